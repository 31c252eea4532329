/*
 * Shows the commission detail list for one repair employee over a date range given by the intent
 * that starts it. onCreate reads the staff name, dates and amount from the extras and sets the
 * layout. It then asks the presenter for the summary and the first page. The presenter reads its
 * filters back through getSalesman, getDateFrom, getDateTo and getSummaryDate, and answers through
 * setSummary, showCommissions and the loading and load-more callbacks. Paging comes from the
 * refresh layout's load-more listener, which calls the presenter again. The extras have to be read
 * before any presenter call.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.Adapters.IndustryQcwx.AdapterWxygtcmxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxWxygtcmxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.report.ledger.CommissionDetailPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.WorkshopDetailQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryWxygtcmxQcwx extends MDrawerTilteActivity<WorkshopDetailQcwxView, CommissionDetailPresenter> implements WorkshopDetailQcwxView, View.OnClickListener, OnLoadmoreListener {
    private TextView summaryText;//员工与日期
    private View searchButton;//左抽屉打开
    private RecyclerView recyclerView;//职工提成列表
    private MaterialProgressBar progressBar;//进度条
    private TextView emptyView;//空view
    private RefreshLayout refreshLayout;//列表刷新框架
    private AdapterWxygtcmxQcwx adapter;//职工提成列表适配器
    /**
     * The four strings start empty and readIntentExtras overwrites them. getStringExtra returns
     * null for a missing key, so a field can end up null rather than empty.
     */
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    private String ygName = "";//查询员工姓名
    private String ygTcje = "";//员工提成金额
    private CommissionDetailPresenter presenter;

    /**
     * Reads the keys that ActivityQueryWxygyjQcwx puts in when one of its rows is tapped: staff
     * name, end date, start date and commission amount.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            ygName = intent.getStringExtra("IKEY_YGNAME");
            endTime = intent.getStringExtra("IKEY_ENDTIME");
            startTime = intent.getStringExtra("IKEY_STARTTIME");
            ygTcje = intent.getStringExtra("IKEY_YGTCJE");
        }
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        summaryText = (TextView) findViewById(R.id.titleTextView);
        searchButton = findViewById(R.id.openLeftDrawer);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        emptyView = (TextView) findViewById(R.id.emptyTextView);

        TouchUtils.forwardTouch(searchButton, findViewById(R.id.leftDrawerLayout), findViewById(R.id.closeLayout));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only load-more is wired here. Each pull at the bottom of the list reaches onLoadmore
        // and, from there, the presenter's loadMoreDetails.
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public String getSalesman() {
        return ygName;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        // The adapter is created on the first showCommissions call, so a load-more that finishes earlier
        // only stops the footer.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    /**
     * Ends the load-more footer with a false result and leaves the adapter untouched.
     * finishLoadMore is the successful counterpart.
     */
    @Override
    public void showNoMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    public String getYgTcje() {
        return ygTcje;
    }

    @Override
    public String getDateTo() {
        return endTime;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.mes_day_query);
        // The views used by the presenter callbacks are looked up in onContentReady, so the
        // content layout is set before the presenter is asked for anything.
        setContentLayout(R.layout.activity_repair_details);

        // This has to come before the presenter calls below, because the presenter gets the staff
        // name and dates back through getSalesman, getDateFrom and getDateTo.
        readIntentExtras();

        presenter.showSummary();

        presenter.refreshDetails();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreDetails();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Keeps its own typed reference to the presenter it returns, so onCreate and onLoadmore
        // can call CommissionDetailPresenter methods directly.
        presenter = new CommissionDetailPresenter();
        return presenter;
    }

    @Override
    public String getDateFrom() {
        return startTime;
    }

    @Override
    public void showMessageResId(int resId) {
        makeToast(resId);
    }

    @Override
    public String getSummaryDate() {
        // Joins the two dates with the rq_split string, so start S and end E give S, then the
        // separator, then E. A null date left by a missing extra appears as the text "null".
        return startTime + getString(R.string.rq_split) + endTime;
    }

    @Override
    public void setSummary(String title) {
        summaryText.setText(title);
    }

    /**
     * The list size decides the empty view: zero items shows it, and one or more hides it.
     */
    @Override
    public void showCommissions(ArrayList<CxWxygtcmxBeanQcwx> items) {
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The first call builds the adapter from this list and sets up the layout manager and
        // decoration once. Later calls only call notifyDataSetChanged and do not hand their list
        // to the adapter.
        if (adapter == null) {
            adapter = new AdapterWxygtcmxQcwx(this, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // addItemDecoration adds another decoration each time it runs, so keeping it inside
            // the first-call branch stops the row spacing from growing on every refresh.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
