/*
 * Shows a paged list of report rows, with a date range and a warehouse choice in a left drawer.
 * onCreate installs the drawer and main layouts, then asks the presenter for the initial date
 * range, the warehouse list and the first page. The presenter reads the date labels and the
 * warehouse label back through the getters and delivers rows through showReportItems. Load-more
 * goes through loadMoreReports and ends in finishLoadMore or showNoMoreData. Drawer clicks all go
 * through onClick, and the quick-time control writes preset ranges into the date labels.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.AdapterRyybb;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxYyrbbBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.YyrbbPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.StaffReportView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryYyrbb extends MDrawerTilteActivity<StaffReportView,YyrbbPresenter> implements StaffReportView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {

    private RecyclerView recyclerView;
    private TextView messageView;
    private View drawerButton;
    private MaterialProgressBar loadingBar;
    private TextView emptyView;
    private RefreshLayout refreshLayout;
    /**
     * Created on the first showReportItems call and reused after that.
     */
    private AdapterRyybb adapter;
    /**
     * Set by setWarehouses and listed by showWarehousePicker.
     */
    private ArrayList<String> warehouseOptions;

    //左侧抽屉菜单的布局
    private TextView startDateText;
    private TextView endDateText;
    private MyQuickTime quickTimeView;
    private TextView warehouseText;
    private View warehouseIcon;
    private View filterLoadingBar;
    private View contentView;
    private Button cancelButton;
    private Button submitButton;
    private YyrbbPresenter presenter;


    /**
     * The warehouse dialog only updates the label text. getWarehouse reads it back at query time,
     * and a null warehouseOptions means setWarehouses has not been called yet.
     */
    private void showWarehousePicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.title_yhlxfs);
        builder.setItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String s) {
                dialog.dismiss();
                warehouseText.setText(s);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Main views come from the activity and drawer views from getLeftDrawer(), so the drawer
     * content must already be set, as onCreate does before setContentLayout.
     */
    @Override
    protected void onContentReady() {
        recyclerView = findViewById(R.id.id_activity_rv_list);
        messageView = findViewById(R.id.id_activity_tv_message3);
        drawerButton = findViewById(R.id.id_activity_iv_back);
        loadingBar = findViewById(R.id.id_activity_pb_progress);
        emptyView = findViewById(R.id.id_activity_tv_empty);
        View icon=findViewById(R.id.id_activity_iv_menu);
        View text = findViewById(R.id.id_activity_tv_title);
        // Tapping the title text or menu icon is forwarded to drawerButton, which opens the drawer.
        TouchUtils.forwardTouch(drawerButton,text,icon);

        //加载更多
        refreshLayout = findViewById(R.id.id_activity_srl_refresh);
        refreshLayout.setOnLoadmoreListener(this);
        filterLoadingBar = getLeftDrawer().findViewById(R.id.id_bmzf_pb_progress);
        contentView = getLeftDrawer().findViewById(R.id.id_ll_content);
        warehouseText = getLeftDrawer().findViewById(R.id.id_yh_tv_selected_item);
        warehouseIcon = getLeftDrawer().findViewById(R.id.id_yhlx_iv_select_icon);

        startDateText = getLeftDrawer().findViewById(R.id.id_qcsj_tv_start_date);
        endDateText = getLeftDrawer().findViewById(R.id.id_qcsj_tv_end_date);
        quickTimeView = getLeftDrawer().findViewById(R.id.id_qcsj_qt_quick_time);
        cancelButton = getLeftDrawer().findViewById(R.id.id_bt_cz);
        submitButton = getLeftDrawer().findViewById(R.id.id_bt_qd);

        //初始化quickTimeView的监听事件
        quickTimeView.setOnQuickTimeCheckedListener(this);
        warehouseIcon.setOnClickListener(this);
        drawerButton.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        if(loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if(emptyView.getVisibility()==View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Zero rows shows the empty view. The adapter keeps the first list it receives, and later
     * calls only notify it.
     */
    @Override
    public void showReportItems(final ArrayList<CxYyrbbBean> beans) {
        if(beans.size()==0) {
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
        if(adapter==null) {
            adapter = new AdapterRyybb(this,beans);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Added only when the adapter is created, so the spacing is never applied twice.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreData() {
        if(refreshLayout!=null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Swaps the drawer content for a spinner while the presenter loads warehouses.
     */
    @Override
    public void showFilterLoading() {
        filterLoadingBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        filterLoadingBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startDateText.getText().toString();
    }

    public void setEndDate(String string) {
        endDateText.setText(string);
    }

    public void setStartDate(String string) {
        startDateText.setText(string);
    }

    /**
     * Cancel only closes the drawer and leaves the controls as they are.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_iv_back:
                openLeftDrawer();
                break;
            case R.id.id_bt_cz:
                closeLeftDrawer();
                break;
            case R.id.id_bt_qd:
                // Unlike the summary screen, there is no switch here, so the title is always the
                // literal range from the two labels.
                setSummaryText(getStartDate() + getString(R.string.message_to) + getEndDate());
                presenter.refreshReports();
                closeLeftDrawer();
                break;
            // Clearing the preset before a manual pick keeps the quick-time highlight from
            // disagreeing with the chosen date.
            case R.id.id_qcsj_tv_start_date:
                quickTimeView.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.id_qcsj_tv_end_date:
                quickTimeView.clearChecked();
                showDatePicker(endDateText);
                break;
            case R.id.id_yhlx_iv_select_icon:
                showWarehousePicker();
                break;
        }
    }

    /**
     * The drawer layout goes in before the content layout because onContentReady looks up the
     * drawer's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.activity_drawer_warehouse_disables_and_enables);
        setTitleText2(R.string.title_yyrbb);
        setContentLayout(R.layout.activity_query_yyrbb);
        // Date range first, then warehouses, then the first page, all requested through the
        // presenter.
        presenter.showDateRange();
        presenter.loadWarehouses();
        presenter.refreshReports();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreReports();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Stores the new presenter in the field so onCreate and onLoadmore can call its report
     * methods.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new YyrbbPresenter();
    }

    /**
     * Only hides the main loading bar, and skips this if it has not been found yet.
     */
    @Override
    public void detachView() {
        if(loadingBar!=null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the label text, which is whatever the picker last set or the layout default.
     */
    @Override
    public String getWarehouse() {
        return warehouseText.getText().toString();
    }

    @Override
    public void setSummaryText(String str) {
        messageView.setText(str);
    }

    @Override
    public void selectQuickTime(int position) {
        quickTimeView.setItemChecked(position);
    }

    @Override
    public void showMessageResId(int im) {
        makeToast(im);
    }

    @Override
    public void setWarehouses(ArrayList<String> warehouseOptions) {
        this.warehouseOptions = warehouseOptions;
    }

    /**
     * Writes both labels together. The submit button then reads them back for the title and the
     * query.
     */
    @Override
    public void onQuickTimeChecked(int position, String startTime, String endTime) {
        setStartDate(startTime);
        setEndDate(endTime);
    }

    /**
     * The rows are notified first, and then load-more is finished as successful so the footer
     * accepts further pulls. showNoMoreData passes false instead.
     */
    @Override
    public void finishLoadMore() {
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout!=null) {
            refreshLayout.finishLoadmore(true);
        }
    }
}
