/*
 * Shows a paged list of CxXsddxxBean records from SalesOrderPresenter, filtered through a drawer
 * with a keyword field, start and end date labels, a quick-time picker and an include check box.
 * Picking a quick-time entry fills both date labels, while tapping a date label clears the
 * quick-time choice and opens showDatePicker on that label. getBillFrom, getBillTo, getCustomerKey
 * and isIncludeDone read the drawer views on each call and return whatever is on screen at that
 * moment. Confirming writes the date summary, refreshes the orders and closes the drawer. Tapping
 * a row opens a detail screen chosen by the industry group in MyApplication.industryInfo and
 * passes the row as a Serializable extra.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryXsddmxFZ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryXsddmxSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryXsddmxYY;
import com.ralbelix.Adapters.AdapterXsdd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.R;
import com.ralbelix.view.SalesOrderDetailView;
import com.ralbelix.presenter.SalesOrderPresenter;
import com.ralbelix.util.TouchUtils;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 查询销售订单的界面
 */
public class ActivityQueryXsdd extends MDrawerTilteActivity<SalesOrderDetailView, SalesOrderPresenter> implements SalesOrderDetailView,
        View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    private RecyclerView orderList;
    private View openDrawerButton;
    private TextView summaryText;
    private AdapterXsdd adapter;
    private TextView emptyView;
    private RefreshLayout refreshLayout;
    private MaterialProgressBar progressBar;
    private SalesOrderPresenter presenter;
    private EditText keywordInput;
    private TextView startDateText;
    private TextView endDateText;
    private MyQuickTime quickTimePicker;
    /**
     * Has no listener here; its state matters only when isIncludeDone reads it.
     */
    private SmoothCheckBox includeDoneBox;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Drawer views are looked up through getLeftDrawer(), so the drawer layout from onCreate must
     * be in place; the picker reports to onQuickTimeChecked, and both date labels route taps into
     * onClick.
     */
    @Override
    protected void onContentReady() {
        orderList = (RecyclerView) findViewById(R.id.content_list);
        openDrawerButton = findViewById(R.id.title_left_button);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb);
        emptyView = (TextView) findViewById(R.id.empty_text);
        TouchUtils.forwardTouch(openDrawerButton, findViewById(R.id.title_center_picker), findViewById(R.id.title_right_button));
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);
        summaryText = (TextView) findViewById(R.id.note_name);
        keywordInput = (EditText) getLeftDrawer().findViewById(R.id.keyword_input);
        startDateText = (TextView) getLeftDrawer().findViewById(R.id.start_time_text);
        endDateText = (TextView) getLeftDrawer().findViewById(R.id.end_time_text);
        quickTimePicker = (MyQuickTime) getLeftDrawer().findViewById(R.id.quick_time);
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.cancel_btn);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.confirm_btn);
        includeDoneBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.check_box);
        quickTimePicker.setOnQuickTimeCheckedListener(this);
        openDrawerButton.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * showDateRangeTitle runs before the first refreshOrders; both use the presenter that
     * createPresenter assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.query_xsdd_drawer_layout);
        setTitleText(R.string.query_xsdd_title);
        setContentLayout(R.layout.activity_query_xsdd);
        presenter.showDateRangeTitle();
        presenter.refreshOrders();
    }

    /**
     * getBillTo reads this text back, so whatever is written here is what the query and summary
     * use.
     */
    public void setEndDate(String date) {
        endDateText.setText(date);
    }

    public void setStartDate(String date) {
        startDateText.setText(date);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each date label clears the quick-time selection before its picker opens.
            case R.id.end_time_text:
                quickTimePicker.clearChecked();
                showDatePicker(endDateText);
                break;
            case R.id.start_time_text:
                quickTimePicker.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.confirm_btn:
                // The summary uses the label text exactly as shown: start date, the
                // connect_date_string resource, then end date.
                setSummaryText(getBillFrom() + getString(R.string.connect_date_string) + getBillTo());
                presenter.refreshOrders();
                closeLeftDrawer();
                break;
            case R.id.title_left_button:
                openLeftDrawer();
                break;
            case R.id.cancel_btn:
                closeLeftDrawer();
                break;
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }
    /**
     * 快速时间被选中的回调
     */
    @Override
    public void onQuickTimeChecked(int i, String fromDate, String toDate) {
        // The index i is not used; only the two dates are copied into the labels, where
        // getBillFrom and getBillTo read them.
        setStartDate(fromDate);
        setEndDate(toDate);
    }


    /**
     * An empty list shows emptyView; the first call makes the adapter with its row-click handler
     * and list setup, and later calls only notify. The click handler indexes the list from that
     * first call, so later data must be changed in that same list.
     */
    @Override
    public void showOrders(ArrayList<CxXsddxxBean> orders) {
        if (orders.isEmpty())
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new AdapterXsdd(this, orders);
            adapter.setOnXsddItemListener(new AdapterXsdd.XsddItemClickListener() {
                @Override
                public void onItemClick(View itemView, int index) {
                    Intent intent = new Intent();
                    // Groups are tested in the order SJ, YY, Fz; the first true one picks the
                    // detail class, and if none is true ActivityQueryXsddmx is used.
                    if (MyApplication.industryInfo.isGroupSJ())
                        intent.setClass(itemView.getContext(), ActivityQueryXsddmxSJ.class);
                    else if (MyApplication.industryInfo.isGroupYY())
                        intent.setClass(itemView.getContext(), ActivityQueryXsddmxYY.class);
                    else if (MyApplication.industryInfo.isGroupFz())
                        intent.setClass(itemView.getContext(), ActivityQueryXsddmxFZ.class);
                    else
                        intent.setClass(itemView.getContext(), ActivityQueryXsddmx.class);
                    // The cast throws ClassCastException unless the row object implements
                    // Serializable; the row is passed under the key KEY_XSDD.
                    intent.putExtra("KEY_XSDD", (Serializable) orders.get(index));
                    startActivity(intent);
                }
            });
            orderList.setLayoutManager(new LinearLayoutManager(this));
            orderList.addItemDecoration(new SpaceBottomDecoration(10));
            orderList.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    /**
     * progressBar stays null until onContentReady assigns it.
     */
    @Override
    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int messageResId) {
        createDialogWithResId(messageResId);
    }

    @Override
    public void setSummaryText(String text) {
        summaryText.setText(text);
    }

    /**
     * Keeps the presenter in the field as well as returning it, so onCreate, onClick and
     * onLoadmore can call it.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new SalesOrderPresenter();
    }
    @Override
    public void selectQuickTime(int position) {
        quickTimePicker.setItemChecked(position);
    }

    /**
     * Returns the label text as written by the date picker or the quick-time callback, not a
     * parsed date.
     */
    @Override
    public String getBillFrom() {
        return startDateText.getText().toString();
    }

    @Override
    public String getBillTo() {
        return endDateText.getText().toString();
    }

    /**
     * Returns the raw keyword text, which may be empty; nothing is trimmed here.
     */
    @Override
    public String getCustomerKey() {
        return keywordInput.getText().toString();
    }

    @Override
    public boolean isIncludeDone() {
        return includeDoneBox.isChecked();
    }

    /**
     * Notifies the adapter of appended rows and ends the load-more with true; showNoMoreData ends
     * it with false without touching the adapter.
     */
    @Override
    public void finishLoadMore() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(true);
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }
}
