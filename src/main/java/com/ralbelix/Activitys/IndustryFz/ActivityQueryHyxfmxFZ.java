/*
 * Lists member consumption records, with a side drawer for date and member filters and paging on
 * pull-up. onCreate installs the drawer layout and the main layout, then has the presenter set up
 * the date range and load the first page, whose rows arrive in showRecords. The view interface
 * getters expose the drawer's fields: two date views and two text boxes. Paging runs from
 * onLoadmore to presenter.loadNextPage and ends in onLoadMoreFinished or onNoMoreData, both of
 * which close the refresh layout's load-more state. The quick-time selector and the date pickers
 * both write the same two date views that the getters read.
 */
package com.ralbelix.Activitys.IndustryFz;

import android.content.Context;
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
import com.ralbelix.Adapters.IndustryFz.AdapterHyxfmxFz;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryFz.CxHyxfmxBeanFz;
import com.ralbelix.R;
import com.ralbelix.stockreport.MemberConsumePresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.fz.IndustryDetailView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryHyxfmxFZ extends MDrawerTilteActivity<IndustryDetailView, MemberConsumePresenter>
        implements IndustryDetailView, View.OnClickListener ,MyQuickTime.OnQuickTimeCheckedListener,OnLoadmoreListener{


    private MemberConsumePresenter presenter;
    private RecyclerView recyclerView;
    private TextView headerView;
    private MaterialProgressBar progressBar;
    private TextView emptyView;
    private View filterButton;
    /**
     * Built on the first showRecords call around the list it receives; later calls only notify it,
     * without swapping in the new list.
     */
    private AdapterHyxfmxFz adapter;

    /**
     * Its load-more gesture calls onLoadmore, and the two paging callbacks close that gesture
     * again.
     */
    private RefreshLayout refreshLayout;


    private EditText nameEdit;
    private EditText codeEdit;
    private TextView startTimeView;
    private TextView endTimeView;
    private MyQuickTime quickTimeView;
    private Button resetButton;
    private Button confirmButton;

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_ContentList1);
        headerView = (TextView) findViewById(R.id.tv_Title5);
        filterButton = findViewById(R.id.root_Paixu);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb_Loading2);
        emptyView = (TextView) findViewById(R.id.tv_EmptyView);

        TouchUtils.forwardTouch(filterButton, findViewById(R.id.iv_Paixu),findViewById(R.id.tv_Paixu));
        refreshLayout = (RefreshLayout) findViewById(R.id.pullRefreshLayout);
        refreshLayout.setOnLoadmoreListener(this);

        // These views live in the drawer layout, not the content layout, so they are found through
        // getDrawerMenuView.
        nameEdit = (EditText) getDrawerMenuView().findViewById(R.id.et_KhName);
        codeEdit = (EditText) getDrawerMenuView().findViewById(R.id.et_KhCode);
        startTimeView = (TextView) getDrawerMenuView().findViewById(R.id.tv_TimeStart);
        endTimeView = (TextView) getDrawerMenuView().findViewById(R.id.tv_TimeEnd);
        quickTimeView = (MyQuickTime) getDrawerMenuView().findViewById(R.id.quickTimeView);
        resetButton = (Button) getDrawerMenuView().findViewById(R.id.btn_Reset);
        confirmButton = (Button) getDrawerMenuView().findViewById(R.id.btn_Confirm);
        quickTimeView.setOnQuickTimeCheckedListener(this);
        filterButton.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void detachView() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecords(ArrayList<CxHyxfmxBeanFz> data) {
        // An empty page shows the tip, and any rows hide it.
        if (data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The layout manager and the decoration are attached only together with the first adapter,
        // so they are never added twice.
        if (adapter == null) {
            adapter = new AdapterHyxfmxFz(this, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoMoreData() {
        if (refreshLayout != null) {
            // Ends the load-more with false, unlike onLoadMoreFinished, which passes true after
            // redrawing.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void setHeaderText(String tips) {
        headerView.setText(tips);
    }

    @Override
    public String getEndDate() {
        return endTimeView.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startTimeView.getText().toString();
    }

    @Override
    public void showMessageResId(int id) {
        createDialogWithResId(id);
    }

    public void setEndTime(String time) {
        endTimeView.setText(time);

    }

    @Override
    public String getMemberId() {
        // The member id is read from the code field; getMemberName reads the separate name field.
        return codeEdit.getText().toString();
    }

    public void setStartTime(String time) {
        startTimeView.setText(time);
    }

    @Override
    public void checkQuickTime(int id) {
        // Selecting a quick range goes through onQuickTimeChecked, which overwrites both date
        // views.
        quickTimeView.setItemChecked(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_Paixu:
                openDrawer();
                break;
            case R.id.btn_Confirm:
                // The header range is set from the fields before querying, so it reflects what the
                // presenter reads through getStartDate and getEndDate.
                setHeaderText(getStartDate() + getString(R.string.to) + getEndDate());
                presenter.loadFirstPage();
                // The drawer closes only after the query has been started with the current fields.
                closeDrawer();
                break;
            case R.id.btn_Reset:
                // Reset only closes the drawer and keeps the typed values and dates for the next
                // confirm.
                closeDrawer();
                break;
            case R.id.tv_TimeStart:
                // Choosing a date by hand clears the quick-range mark, so the selector does not
                // show a range that no longer matches the fields.
                quickTimeView.clearChecked();
                showDatePicker(startTimeView);
                break;
            case R.id.tv_TimeEnd:
                quickTimeView.clearChecked();
                showDatePicker(endTimeView);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout must be set before the content layout, because onContentReady looks
        // up views in it.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.menu_xiaofeimingxi_fz);
        setTitleText2(R.string.flag_hyxfmxcx_fz);
        setContentLayout(R.layout.activity_member_consume);

        // initDateRange runs before the first query: checking the first quick time fills the
        // dates it then reads.
        presenter.initDateRange();
        presenter.loadFirstPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new MemberConsumePresenter();
        return presenter;
    }

    @Override
    public void onQuickTimeChecked(int day, String startTime, String endTime) {
        // Both strings go into the views that getStartDate and getEndDate read, so the next query
        // uses this range.
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public String getMemberName() {
        return nameEdit.getText().toString();
    }

    @Override
    public void onLoadMoreFinished() {
        // Rows added by the next page are shown by notifying the existing adapter before the
        // load-more is marked finished.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Each pull-up asks the presenter for the next page, which ends in onLoadMoreFinished or
        // onNoMoreData.
        presenter.loadNextPage();
    }
}
