/*
 * Shows the detail for one customer row picked on the receivables summary screen. fillHeader reads
 * that row and the date range from intent extras and writes them into a header view.
 * getCustomerId, getStartDate and getEndDate return the same values. Detail rows arrive in
 * showItems, which puts the header above them, and load-more gestures go to presenter.loadMore.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.Adapters.IndustryQcwx.AdapterYsktjmxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYsktjBeanQcwx;
import com.ralbelix.Models.IndustryQcwx.CxYsktjmxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.report.ledger.ReceivableDetailPresenter;
import com.ralbelix.view.qcwx.ReceivableDetailQcwxView;

import java.util.ArrayList;

public class ActivityQueryYsktjmxQcwx extends MDrawerTilteActivity<ReceivableDetailQcwxView, ReceivableDetailPresenter> implements ReceivableDetailQcwxView, OnLoadmoreListener
{
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private TextView idText,phoneText;
    private TextView customerNameText, salesmanText, receivableText, paidText, discountText, prepaidText, arrearsText;
    private AdapterYsktjmxQcwx adapter;
    /**
     * Null when the KEY_DDXX extra is missing. getCustomerId dereferences it directly, so this
     * screen needs that extra.
     */
    private CxYsktjBeanQcwx bean;
    private View loadingView;
    private TextView emptyText;
    private ReceivableDetailPresenter presenter;
    private View headerView;
    /**
     * Read from the extras: null if an extra is absent, or an empty string when the summary
     * screen's all-dates switch was on.
     */
    private String endTime,startTime;
    @Override
    protected ViewPresenter createPresenter()
    {
        return presenter = new ReceivableDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_ysktjmx_qcwx);
        setContentLayout(R.layout.layout_content3_report_qcwx);
        // fillHeader writes into TextViews found in onContentReady, so it runs after the content
        // layout is set and before refresh.
        fillHeader();
        presenter.refresh();
    }

    private void fillHeader()
    {
        // The keys must match the ones the summary screen puts. The date extras may be empty
        // strings when the all-dates switch there was on.
        bean = (CxYsktjBeanQcwx) getIntent().getSerializableExtra("KEY_DDXX");
        startTime = getIntent().getStringExtra("KEY_KSSJ");
        endTime = getIntent().getStringExtra("KEY_JSSJ");
        if(bean != null)
        {
            // The salesman and phone lines are hidden when their value is null or empty, but their
            // text is still set below.
            salesmanText.setVisibility(TextUtils.isEmpty(bean.getYsktj_Ywy())?View.GONE:View.VISIBLE);
            phoneText.setVisibility(!TextUtils.isEmpty(bean.getYsktj_Khdh())?View.VISIBLE:View.GONE);
            customerNameText.setText(bean.getYsktj_KhName());
            // Each label is joined to its value with no separator, and Java string joining turns a
            // null value into the text null.
            idText.setText(getString(R.string.label_customer_id_qcwx)+bean.getYsktj_ID());
            salesmanText.setText(getString(R.string.key_list_nn_in2_qcwx)+bean.getYsktj_Ywy());
            phoneText.setText(getString(R.string.label_phone_qcwx) + bean.getYsktj_Khdh());
            // The five amounts are shown exactly as the bean returns them; no formatting happens
            // here.
            receivableText.setText(bean.getYsktj_Ysje());
            paidText.setText(bean.getYsktj_Ssje());
            discountText.setText(bean.getYsktj_Yhje());
            prepaidText.setText(bean.getYsktj_Yfkje());
            arrearsText.setText(bean.getYsktj_Qkje());
        }

    }

    @Override
    protected void onContentReady()
    {
        // The content's progress view, which showRefreshing and finishRefresh show and hide.
        loadingView = findViewById(R.id.pb_function);
        emptyText = (TextView) findViewById(R.id.text_pager_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_base);
        refreshLayout = (RefreshLayout) findViewById(R.id.layout_refresh);
        refreshLayout.setOnLoadmoreListener(this);
        // The header is inflated with no parent and is added to the adapter only in showItems, when
        // the adapter is first created.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_ysktjmx_header_qcwx, null);
        customerNameText = (TextView) headerView.findViewById(R.id.text_KnName);
        idText = (TextView) headerView.findViewById(R.id.text_kehuId);
        salesmanText = (TextView) headerView.findViewById(R.id.text_salesman1);
        phoneText = (TextView) headerView.findViewById(R.id.text_phone_number);
        receivableText = (TextView) headerView.findViewById(R.id.text_yingsk);
        paidText = (TextView) headerView.findViewById(R.id.text_yishou);
        discountText = (TextView) headerView.findViewById(R.id.text_aountOd);
        prepaidText = (TextView) headerView.findViewById(R.id.text_yufukuan);
        arrearsText = (TextView) headerView.findViewById(R.id.text_qiankuan);
    }

    @Override
    public String getCustomerId()
    {
        return bean.getYsktj_ID();
    }

    @Override
    public void showRefreshing()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh()
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void detachView()
    {
        finishRefresh();
    }

    @Override
    public void showItems(final ArrayList<CxYsktjmxBeanQcwx> list)
    {
        if(list.size() > 0)
        {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        if(adapter == null)
        {
            // The header is added only once, when the adapter is built. Later calls only notify,
            // so the adapter keeps the first list object.
            adapter = new AdapterYsktjmxQcwx(list);
            adapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void showMessageResId(int messageResId)
    {
        createDialogWithResId(messageResId);
    }

    @Override
    public void hideEmptyView()
    {
        if(emptyText.getVisibility() == View.VISIBLE)
        {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoadMore()
    {
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout != null)
        {
            // Calls the no-argument finishLoadmore, while the summary screen passes a true or
            // false flag.
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        presenter.loadMore();
    }

    @Override
    public String getEndDate()
    {
        // Returns the extra unchanged, which may be empty or null.
        return endTime;
    }

    @Override
    public String getStartDate()
    {
        return startTime;
    }
}
