/*
 * Shows the detail lines behind one prepayment statistics row. The row's totals appear in a
 * header, and PrepayDetailPresenter loads the detail list in pages. The row and its date range
 * arrive as intent extras from ActivityQueryYfktj; an all-dates search passes empty date strings.
 * The presenter reads the supplier ID and dates back through the view getters and then calls
 * showDetails. On the first call, showDetails attaches the header to the list.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.Adapters.AdapterYfktjmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxYfktjBean;
import com.ralbelix.Models.CxYfktjmxBean;
import com.ralbelix.R;
import com.ralbelix.presenter.PrepayDetailPresenter;
import com.ralbelix.view.AdvanceDetailView;

import java.util.ArrayList;

public class ActivityQueryYfktjmx extends MDrawerTilteActivity<AdvanceDetailView, PrepayDetailPresenter> implements
        AdvanceDetailView, OnLoadmoreListener {
    private TextView idText, nameText, balanceText, emptyView;
    private TextView payableText, paidText;
    private TextView discountText, prepaidText, debtText, unpaidText;
    private View loadingBar, headerView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private PrepayDetailPresenter presenter;
    private CxYfktjBean bean;
    private AdapterYfktjmx adapter;
    private String startDate, endDate;

    private void showSupplierHeader() {
        // The dates may be empty strings when the list screen had all dates on, or null if the
        // extras are missing.
        bean = (CxYfktjBean) getIntent().getSerializableExtra("KEY_DDXX");
        startDate = getIntent().getStringExtra("KEY_KSSJ");
        endDate = getIntent().getStringExtra("KEY_JSSJ");
        if (bean != null) {
            // The balance string is parsed as a float: above 0 turns it red, while 0 or below
            // turns it blue. For example, "12.5" gives red and "-3" gives blue. A value that is
            // not numeric makes parseFloat throw.
            balanceText.setTextColor(ContextCompat.getColor(context2, Float.parseFloat(bean.getYfktj_Qkye()) > 0 ? R.color.color_red2x : R.color.color_blue3));
            nameText.setText(bean.getYfktj_Name());
            // The ID prefix added here is stripped again by getSupplierId, so the two must use the
            // same string resource.
            idText.setText(getString(R.string.text_ID) + bean.getYfktj_ID());
            balanceText.setText(getString(R.string.text_qkye) + bean.getYfktj_Qkye() + getString(R.string.company_cash));
            payableText.setText(bean.getYfktj_Yfje());
            paidText.setText(bean.getYfktj_Sfje());
            discountText.setText(bean.getYfktj_Yhje());
            prepaidText.setText(bean.getYfktj_Yfkje());
            debtText.setText(bean.getYfktj_Qkje());
            unpaidText.setText(bean.getYfktj_Wfyf());
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getSupplierId() {
        // Removes every copy of the prefix. A header showing the prefix and then 1001 yields
        // "1001". Before the header is filled, this returns an empty string.
        return idText.getText().toString().replace(getString(R.string.text_ID), "");
    }

    @Override
    protected void onContentReady() {
        loadingBar = findViewById(R.id.MaterialProgressBar_Loading);
        emptyView = (TextView) findViewById(R.id.TextView_data_null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);
        // Inflated without a parent, so the header sits outside any layout until showDetails gives
        // it to the adapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_yfktjmx, null);
        nameText = (TextView) headerView.findViewById(R.id.TextView_khmc);
        idText = (TextView) headerView.findViewById(R.id.TextView_khID);
        balanceText = (TextView) headerView.findViewById(R.id.TextView_qkye);
        payableText = (TextView) headerView.findViewById(R.id.TextView_ysje);
        paidText = (TextView) headerView.findViewById(R.id.TextView_skje);
        discountText = (TextView) headerView.findViewById(R.id.TextView_yhje);
        prepaidText = (TextView) headerView.findViewById(R.id.TextView_yfkje);
        debtText = (TextView) headerView.findViewById(R.id.TextView_qkje);
        unpaidText = (TextView) headerView.findViewById(R.id.TextView_wfje);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new PrepayDetailPresenter();
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Called by the presenter as a request starts, so an earlier empty result is not shown
        // while loading.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        // A new page has been added to the adapter's list: refresh it, then close the footer as a
        // success.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }

    }

    @Override
    public void showNoMoreData() {
        // Closes the load-more footer with false, meaning the attempt did not succeed.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }

    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showDetails(ArrayList<CxYfktjmxBean> beans) {
        if (beans.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // Created once, with the header added once. Later calls only notify, so the adapter keeps
        // showing the first list it got.
        if (adapter == null) {// 还未创建适配器
            adapter = new AdapterYfktjmx(beans);
            adapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The presenter works out the next page and answers through finishLoadMore or
        // showNoMoreData.
        presenter.loadMoreDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the list screen, no drawer is unlocked or filled here; only the title and content
        // layout are set.
        setTitleText2(R.string.title_queryYfktjmx);
        setContentLayout(R.layout.activity_query_yfktjmx);
        // The header must be filled and the dates read before the first request, because the
        // presenter reads them through getSupplierId and the date getters.
        showSupplierHeader();
        presenter.refreshDetails();
    }

    @Override
    public String getEndDate() {
        // Returns the value read from the intent in showSupplierHeader, unchanged, including an
        // empty string for all dates.
        return endDate;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

}
