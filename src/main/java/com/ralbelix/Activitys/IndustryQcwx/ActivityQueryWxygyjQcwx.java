/*
 * Lists repair employee commission totals and lets the left drawer choose the staff member, a
 * quick period or explicit start and end dates. onCreate sets the drawer and main layouts. The
 * presenter then sets the range, loads the staff names and fetches the first page. It reads the
 * filters through getSelectedStaff, getStartDate and getEndDate, and answers through setRecords,
 * setStaffNames and the loading callbacks. Submit writes the range into the title and refreshes,
 * and the bottom load-more calls loadMore. Tapping a total opens ActivityQueryWxygtcmxQcwx with
 * the four extras that screen reads.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterWxygyjQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxWxygyjBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.RepairReportPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.WorkshopReportQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Report of repair employee commission totals over a date range and a staff member chosen in the
 * left drawer. Tapping a row opens that employee's commission detail.
 */
public class ActivityQueryWxygyjQcwx extends MDrawerTilteActivity<WorkshopReportQcwxView, RepairReportPresenter> implements WorkshopReportQcwxView, View.OnClickListener, OnLoadmoreListener, MyQuickTime.OnQuickTimeCheckedListener {
    private RecyclerView recyclerView;//维修员工方块佣金统合列表
    private TextView dateRangeText;//日期范围
    private View searchButton;//左抽屉打开按钮
    private MaterialProgressBar progressBar;//初始化时旋转的进度条
    private TextView emptyView;//空数据提示view
    private RefreshLayout refreshLayout;
    private AdapterWxygyjQcwx adapter;//维修员工方块佣金统合适配器
    private TextView staffView;//维修员工

    private ImageView staffArrow;//维修员工
    private MaterialProgressBar loadingBar;//左抽屉加载框
    private View loadingContent;//左抽屉内容视图
    private MyQuickTime quickTimeView;//左抽屉季度
    private TextView startTimeView;//左抽屉开始时间
    private TextView endTimeView;//左抽屉结束时间
    private Button resetButton;//重置按钮
    private Button submitButton;//提交按钮
    /**
     * Starts as an empty list. setStaffNames replaces it rather than adding to it.
     */
    private ArrayList<String> staffNames = new ArrayList<>();
    private RepairReportPresenter presenter;

    /**
     * Opens the repair staff picker. staffNames stays empty until the presenter's loadNames result
     * arrives through setStaffNames.
     */
    private void showStaffPicker() {
        AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.seleChaxunLeixing);
        alert.setItems(staffNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int which, String text) {
                alert.dismiss();
                // Only the staff text view changes here. No query runs until Submit is pressed.
                staffView.setText(text);
            }
        });
        alert.addCancelButton();
        alert.show();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dateRangeText = (TextView) findViewById(R.id.titleTextView);
        searchButton = findViewById(R.id.openLeftDrawer);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        emptyView = (TextView) findViewById(R.id.emptyTextView);

        TouchUtils.forwardTouch(searchButton, findViewById(R.id.leftDrawerLayout), findViewById(R.id.closeLayout));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);

        // Drawer views are found under getLDContentView, which holds the layout set by
        // setLeftDrawerContent earlier in onCreate.
        staffView = (TextView) getLDContentView().findViewById(R.id.typeTextView);
        staffArrow = (ImageView) getLDContentView().findViewById(R.id.typeArrowView);
        loadingBar = (MaterialProgressBar) getLDContentView().findViewById(R.id.loadingBar);
        loadingContent = getLDContentView().findViewById(R.id.loadingContent);

        quickTimeView = (MyQuickTime) getLDContentView().findViewById(R.id.timeView);
        startTimeView = (TextView) getLDContentView().findViewById(R.id.startTimeTextView);
        endTimeView = (TextView) getLDContentView().findViewById(R.id.endTimeTextView);
        resetButton = (Button) getLDContentView().findViewById(R.id.resetButton);
        submitButton = (Button) getLDContentView().findViewById(R.id.submitButton);
        // A quick period choice comes back through onQuickTimeChecked and overwrites both date
        // views.
        quickTimeView.setOnQuickTimeCheckedListener(this);

        searchButton.setOnClickListener(this);
        // The staff text view itself has no listener, so only the arrow opens the picker.
        staffArrow.setOnClickListener(this);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String getSelectedStaff() {
        // The staff filter is whatever text the picker last put in the staff view.
        return staffView.getText().toString();
    }

    public void setQuickTimeSelection(int index) {
        quickTimeView.setItemChecked(index);
    }

    /**
     * Runs when a further page has arrived. It refreshes the adapter if one exists and ends the
     * footer with a successful result.
     */
    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    /**
     * Ends the footer with a false result and does not notify the adapter.
     */
    @Override
    public void loadMoreEnd() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Swaps the drawer content for its loading bar while the filter options load.
     * hideFilterLoading swaps them back.
     */
    @Override
    public void showFilterLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        loadingContent.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        loadingBar.setVisibility(View.GONE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    /**
     * Both dates are read straight from the drawer views' text. The presenter therefore sees
     * whatever a quick period, the date picker or setStartTime/setEndTime last wrote there.
     */
    @Override
    public String getEndDate() {
        return endTimeView.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startTimeView.getText().toString();
    }

    public void setEndTime(String time) {
        endTimeView.setText(time);
    }

    public void setStartTime(String time) {
        startTimeView.setText(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openLeftDrawer:
                openLeftDrawer();
                break;
            case R.id.typeArrowView:
                showStaffPicker();
                break;
            case R.id.startTimeTextView:
                // Picking a date by hand clears the quick-period mark, because the range no longer
                // matches that period.
                quickTimeView.clearChecked();
                showDatePicker(startTimeView);
                break;
            case R.id.endTimeTextView:
                quickTimeView.clearChecked();
                showDatePicker(endTimeView);
                break;
            // Reset only closes the drawer. The staff and date views keep their values.
            case R.id.resetButton:
                closeLeftDrawer();
                break;
            case R.id.submitButton:
                // The title shows the submitted range as start, the rq_split separator, then end.
                // The refresh that follows reads the same drawer views.
                String s = getStartDate()+getString(R.string.rq_split) +getEndDate();
                setDateRangeText(s);
                presenter.refresh();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and given its layout before the main content is set, so both the
        // drawer views and the main views exist when they are looked up.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_ld_maoli);
        setTitleText2(R.string.yuanGongYongJin);
        setContentLayout(R.layout.activity_report_repair);

        // These run after the layouts are set because the presenter works through this activity's
        // view methods, and those use the views found in onContentReady.
        presenter.showDateRange();
        presenter.loadNames();
        presenter.refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new RepairReportPresenter();
        return presenter;
    }

    /**
     * Hides the main progress bar that showLoading shows.
     */
    @Override
    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setDateRangeText(String time) {
        dateRangeText.setText(time);
    }

    @Override
    public void setStaffNames(ArrayList<String> options) {
        // Replaces the list reference, so the next showStaffPicker call uses the new names.
        staffNames = options;
    }

    @Override
    public void showMessageResId(int resId) {
        makeToast(resId);
    }

    @Override
    public void setDateRangeVisibility(int visibility) {
        dateRangeText.setVisibility(visibility);
    }

    /**
     * Writes the chosen period's dates into the drawer. They take effect on the next Submit.
     */
    @Override
    public void onQuickTimeChecked(int position, String startTime, String endTime) {
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public void setRecords(final ArrayList<CxWxygyjBeanQcwx> items) {
        // Zero items shows the empty view, and any more hides it.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter, its click listener, the layout manager and the decoration are set up only
        // on the first call. Later calls only notify, so the decoration does not stack.
        if (adapter == null) {
            adapter = new AdapterWxygyjQcwx(this, items);
            adapter.setOnItemClickListener(new AdapterWxygyjQcwx.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // items is the list from the first setRecords call, captured by this listener,
                    // so position indexes into that list.
                    CxWxygyjBeanQcwx item = items.get(position);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ActivityQueryWxygtcmxQcwx.class);
                    // These four keys are the ones ActivityQueryWxygtcmxQcwx reads. The dates come
                    // from the drawer views at the moment of the tap, not from when the list
                    // loaded.
                    intent.putExtra("IKEY_YGNAME", item.getWxygyj_Name());
                    intent.putExtra("IKEY_STARTTIME", getStartDate());
                    intent.putExtra("IKEY_ENDTIME", getEndDate());
                    intent.putExtra("IKEY_YGTCJE", item.getWxygyj_Tcje());
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
