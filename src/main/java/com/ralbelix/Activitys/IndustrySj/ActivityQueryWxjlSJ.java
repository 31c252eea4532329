/*
 * Lists records page by page in a RecyclerView and lets the user filter them from a left drawer by
 * customer, keyword and a start and end date, entered through date pickers or filled from a
 * MyQuickTime preset. RepairRecordPresenter does the loading: onCreate asks it for the title, the
 * customer list and the first page; the drawer's confirm button asks for a fresh first page; and
 * the refresh layout's load-more gesture asks for the next page. The presenter pulls the filter
 * values through getCustomer, getKeyword, getStartDate and getEndDate, which read the drawer texts
 * at call time, and pushes results back through setCustomers, showRecords, finishLoadMore and
 * showNoMoreData.
 */
package com.ralbelix.Activitys.IndustrySj;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustrySj.AdapterWxjlSJ;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustrySj.CxWxjlBeanSJ;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.sj.WxjlView;
import com.ralbelix.g.menu.RepairRecordPresenter;
import com.ralbelix.util.TouchUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryWxjlSJ extends MDrawerTilteActivity<WxjlView, RepairRecordPresenter>
implements WxjlView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener
        , OnLoadmoreListener {

    /**
     * Set only by createPresenter; onCreate, the click handler and the load-more handler all call
     * through it.
     */
    private RepairRecordPresenter presenter;

    private RecyclerView recyclerView;
    private TextView titleText;
    private View filterView;
    private MaterialProgressBar progressBar;
    private TextView emptyText;
    private RefreshLayout refreshLayout;
    /**
     * Built by the first showRecords call around the list it receives; later calls only notify it.
     */
    private AdapterWxjlSJ adapter;
    private XEditText customerEdit;
    private XEditText keywordEdit;
    private ImageView customerButton;
    private TextView startTimeText;
    private TextView endTimeText;

    private MyQuickTime quickTimeView;
    private MaterialProgressBar loadingProgress;
    private View loadingContent;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Filled by setCustomers and shown as the grid items of the customer dialog; null until then.
     */
    private ArrayList<String> customerNames;

    @Override
    protected void onContentReady() {

        recyclerView = (RecyclerView) findViewById(R.id.main_recycleview);
        titleText = (TextView) findViewById(R.id.main_title_text);
        filterView = findViewById(R.id.main_title_search);
        progressBar = (MaterialProgressBar) findViewById(R.id.main_progress_bar);
        emptyText = (TextView) findViewById(R.id.main_nodata_text);
        TouchUtils.forwardTouch(filterView,
                findViewById(R.id.main_menu_layout2),
                findViewById(R.id.main_menu_img2));
        refreshLayout = (RefreshLayout) findViewById(R.id.main_refresh_layout);
        // Each load-more gesture reaches onLoadmore, and the gesture stays open until
        // finishLoadMore or showNoMoreData closes it.
        refreshLayout.setOnLoadmoreListener(this);

        // These drawer widgets are found through getLeftDrawer(), so onCreate has to install the
        // drawer content before the main content.
        customerButton = (ImageView) getLeftDrawer().findViewById(R.id.drawer_shop_image);
        customerEdit = (XEditText) getLeftDrawer().findViewById(R.id.drawer_shop_edit);
        keywordEdit = (XEditText) getLeftDrawer().findViewById(R.id.drawer_id_edit);
        loadingProgress = ((MaterialProgressBar) getLeftDrawer().findViewById(R.id.drawer_search_progress_bar));
        loadingContent = getLeftDrawer().findViewById(R.id.drawer_search_date_layout);
        quickTimeView = ((MyQuickTime) getLeftDrawer()
                .findViewById(R.id.drawer_search_quick));
        startTimeText = ((TextView) getLeftDrawer()
                .findViewById(R.id.drawer_search_begintime_text));
        endTimeText = ((TextView) getLeftDrawer().findViewById(R.id.drawer_search_endtime_text));
        cancelButton = (Button) getLeftDrawer()
                .findViewById(R.id.drayer_cancel_button);
        confirmButton = (Button) getLeftDrawer()
                .findViewById(R.id.drayer_confirm_button);

        // All clickable drawer and title views share this activity's onClick, which dispatches on
        // the view id.
        quickTimeView.setOnQuickTimeCheckedListener(this);
        filterView.setOnClickListener(this);
        customerButton.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public String getCustomer() {
        // The presenter reads this when it builds a query; the result is whatever the field holds
        // at that moment, typed by hand or picked in the customer dialog.
        return customerEdit.getText().toString();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyText() {
        if (emptyText.getVisibility() == View.VISIBLE){
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Also closes a load-more in progress as successful; showNoMoreData closes it as failed.
     */
    @Override
    public void finishLoadMore() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null){
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null){
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Shows the drawer's loading spinner instead of the date area while customer names load;
     * hideFilterLoading restores the date area.
     */
    @Override
    public void showFilterLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        loadingContent.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        loadingProgress.setVisibility(View.GONE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEndDate() {
        // Read at call time from the end-date text, which a date picker or a quick-time preset
        // fills through setEndTime.
        return endTimeText.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startTimeText.getText().toString();
    }

    /**
     * Used by onQuickTimeChecked to write a preset's end date into the drawer; setStartTime does
     * the same for the start date.
     */
    public void setEndTime(String s){
        endTimeText.setText(s);
    }

    public void setStartTime(String s){
        startTimeText.setText(s);
    }

    /**
     * The grid shows whatever setCustomers last delivered. If the customer names have not arrived
     * yet, customerNames is still null.
     */
    private void showCustomerDialog(){
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.p_select);
        dialog.setGridItems(customerNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int index,String item) {
                // The dialog is closed before the chosen name is copied into the customer field,
                // so the next query's getCustomer returns that name.
                dialog.dismiss();
                customerEdit.setText(item);
            }
        });
        dialog.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_search:
                // 打开搜索 drawer
                openLeftDrawer();
                break;
            case R.id.drawer_shop_image:
                // 搜索 drawer 客户选择按钮点击
                showCustomerDialog();
                break;
            case R.id.drawer_search_begintime_text:
                // 搜索 drawer 开始时间点击
                quickTimeView.clearChecked();
                // Picking a date by hand clears the checked preset, so the preset no longer claims
                // to match the dates shown; the end-date case below does the same.
                showDatePicker(startTimeText);
                break;
            case R.id.drawer_search_endtime_text:
                // 搜索 drawer 结束时间点击
                quickTimeView.clearChecked();
                showDatePicker(endTimeText);
                break;
            case R.id.drayer_confirm_button:
                // 搜索 drawer 确定按钮点击
                setTitleText(getStartDate() + getString(R.string.to2) + getEndDate());
                // Confirming restarts paging with loadFirstPage, while the load-more gesture uses
                // loadMore.
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.drayer_cancel_button:
                // 搜索 drawer 取消按钮点击
                closeLeftDrawer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout();
        setLeftDrawerContent(R.layout.drawer_record);
        // The two industry checks are independent; if both were true, the JD title would remain
        // because it is set second.
        if(MyApplication.industryInfo.isHySJ()){
            setTitleText2(R.string.activity_title_sj_wxjl_main);
        }
        if(MyApplication.industryInfo.isHyJD()){
            setTitleText2(R.string.activity_title_jd_wxjl_main);
        }
        setContentLayout(R.layout.activity_query_record);
        // These three calls, in order, set the title, fetch the customer names for the drawer
        // dialog and load the first page of records.
        presenter.showTitle();
        presenter.loadCustomers();
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the next page; the presenter then ends the gesture through finishLoadMore or
        // showNoMoreData.
        presenter.loadMore();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new RepairRecordPresenter();
    }

    @Override
    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        // hideEmptyView and hideEmptyText both end in the same visibility check on emptyText.
        hideEmptyText();
    }

    @Override
    public String getKeyword() {
        return keywordEdit.getText().toString();
    }

    @Override
    public void setTitleText(String title) {
        // Writes into the main_title_text view found in onContentReady; confirming the drawer
        // calls this with the date range.
        titleText.setText(title);
    }

    @Override
    public void setCustomers(ArrayList<String> items) {
        // Keeps the list as given; a later call replaces it, and the dialog shows whichever list
        // is current when it opens.
        customerNames = items;
    }

    @Override
    public void showMessageResId(int msgRsid) {
        createDialogWithResId(msgRsid);
    }

    @Override
    public void showRecords(ArrayList<CxWxjlBeanSJ> list) {
        // An empty page shows the no-data text, and any record hides it.
        if (list.size() > 0){
            emptyText.setVisibility(View.GONE);
        }else {
            emptyText.setVisibility(View.VISIBLE);
        }
        // The adapter keeps the list object from the first call, so later calls only show new rows
        // if the presenter keeps adding them to that same list.
        if (adapter == null){
            adapter = new AdapterWxjlSJ(this,list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkQuickTime(int type) {
        // Lets the presenter mark which quick-time preset is selected, by the type index it
        // passes.
        quickTimeView.setItemChecked(type);
    }

    @Override
    public void onQuickTimeChecked(int index, String start, String end) {
        // A chosen preset overwrites both date texts, so the next query uses its range.
        setStartTime(start);
        setEndTime(end);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
