/*
 * Builds the daily business report screen and acts as the view for DailyReportPresenter. onCreate
 * sets up the drawer and the content, then asks the presenter for the title, the warehouse list
 * and the first page, in that order. Dates come from quick-time presets or the date picker and the
 * warehouse from a grid picker; getStartDate, getEndDate and getWarehouseName return what those
 * widgets show. Confirming the drawer writes the range into the message line, refreshes and closes
 * the drawer. Rows arrive in showReports and have no click handler here.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;
import android.widget.Button;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterRyybbQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxYyrbbBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.DailyReportPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.DailyReportQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Daily business report screen. Its filters are a date range and a warehouse, chosen in the
 * left drawer, and the list pages through load-more.
 */
public class ActivityQueryYyrbbQcwx extends MDrawerTilteActivity<DailyReportQcwxView, DailyReportPresenter> implements DailyReportQcwxView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener
{
    private RecyclerView recyclerView;
    private TextView messageText, startTimeText, endTimeText, warehouseText;
    private MyQuickTime quickTime;
    private View filterView, warehouseRow;
    private RefreshLayout refreshLayout;
    private MaterialProgressBar progressBar;
    /**
     * Null until setWarehouseNames runs; the picker shows whatever reference is held at tap time.
     */
    private ArrayList<String> warehouseNames;
    private AdapterRyybbQcwx adapter;
    private View contentView, loadingView;
    private Button cancelButton, confirmButton;
    /**
     * Assigned in createPresenter, so it is the same instance the base class receives.
     */
    private DailyReportPresenter presenter;
    private TextView emptyText;

    @Override
    protected ViewPresenter createPresenter()
    {
        return presenter = new DailyReportPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Unlocks the drawer and gives it the filter layout whose views onContentReady looks up.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_filter6_report_qcwx);
        setTitleText2(R.string.title_yyrbb_qcwx);
        setContentLayout(R.layout.layout_content4_report_qcwx);
        // The presenter calls come after the layout setup, because the view methods they may reach
        // dereference fields bound in onContentReady.
        presenter.loadTitle();
        presenter.loadWarehouses();
        presenter.refresh();
    }

    /**
     * Opens the warehouse picker. warehouseNames is null until setWarehouseNames is called. The
     * choice is kept only as the text of warehouseText.
     */
    private void showWarehousePicker()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_select_type);
        builder.setGridItems(warehouseNames, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, String item)
            {
                builder.dismiss();
                warehouseText.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onContentReady()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_base);
        messageText = (TextView) findViewById(R.id.tv_function_message);
        filterView = findViewById(R.id.view_input);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb_function);
        emptyText = (TextView) findViewById(R.id.text_pager_empty);
        // text_scan and image_view pass their touches on to filterView, whose click opens the
        // drawer.
        TouchUtils.forwardTouch(filterView, findViewById(R.id.text_scan), findViewById(R.id.image_view));
        refreshLayout = (RefreshLayout) findViewById(R.id.layout_refresh);
        refreshLayout.setOnLoadmoreListener(this);

        // contentView holds R.id.content_view, and loadingView holds
        // R.id.loading_bar. showFilterLoading and hideFilterLoading act on these fields as they are
        // assigned.
        contentView = getLeftDrawerView().findViewById(R.id.content_view);
        loadingView = getLeftDrawerView().findViewById(R.id.loading_bar);
        warehouseText = (TextView) getLeftDrawerView().findViewById(R.id.text_mingcheng);
        warehouseRow = getLeftDrawerView().findViewById(R.id.mingcheng);
        startTimeText = (TextView) getLeftDrawerView().findViewById(R.id.text_start);
        endTimeText = (TextView) getLeftDrawerView().findViewById(R.id.text_end);
        quickTime = (MyQuickTime) getLeftDrawerView().findViewById(R.id.quick_time_view);
        cancelButton = (Button) getLeftDrawerView().findViewById(R.id.cancel);
        confirmButton = (Button) getLeftDrawerView().findViewById(R.id.confirm);
        quickTime.setOnQuickTimeCheckedListener(this);
        // The row view carries the click that opens the warehouse picker, not the text inside it.
        warehouseRow.setOnClickListener(this);
        filterView.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public String getStartDate()
    {
        return startTimeText.getText().toString();
    }

    @Override
    public String getEndDate()
    {
        return endTimeText.getText().toString();
    }

    /**
     * Returns the row text even when no warehouse was picked, so any text the layout puts there
     * becomes the value.
     */
    @Override
    public String getWarehouseName()
    {
        return warehouseText.getText().toString();
    }

    /**
     * Public but not an override; here only onQuickTimeChecked calls it.
     */
    public void setStartTime(String start)
    {
        startTimeText.setText(start);
    }

    public void setEndTime(String end)
    {
        endTimeText.setText(end);
    }

    @Override
    public void setWarehouseNames(ArrayList<String> options)
    {
        warehouseNames = options;
    }

    @Override
    public void setTitle(String message)
    {
        messageText.setText(message);
    }

    @Override
    public void showLoading()
    {
        // Checks progressBar for null because it is assigned only in onContentReady.
        if(progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading()
    {
        if(progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.view_input:
                openLeftDrawer();
                break;
            case R.id.text_start:
                // Clears the preset so it is not left checked after a manual date choice.
                quickTime.clearChecked();
                showDatePicker(startTimeText);
                break;
            case R.id.text_end:
                quickTime.clearChecked();
                showDatePicker(endTimeText);
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            case R.id.confirm:
                // Unlike the summary screen, this always writes the range: the start text, then
                // the message_time_to string, then the end text.
                setTitle(getStartDate() + getString(R.string.message_time_to) + getEndDate());
                presenter.refresh();
                closeLeftDrawer();
                break;
            case R.id.mingcheng:
                showWarehousePicker();
                break;
        }
    }

    /**
     * This screen has three message paths: showMessage shows a toast for a string, showErrorResId
     * shows a toast for a resource through makeToast, and showMessageResId opens a dialog.
     */
    @Override
    public void showMessageResId(int messageResId)
    {
        createDialogWithResId(messageResId);
    }

    @Override
    public void selectQuickTime(int checkedId)
    {
        quickTime.setItemChecked(checkedId);
    }

    @Override
    public void onQuickTimeChecked(int checkedId, String start, String end)
    {
        setStartTime(start);
        setEndTime(end);
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }

    @Override
    public void detachView() {
        // Detaching only hides the progress bar.
        hideLoading();
    }

    /**
     * Ends the load-more with false and leaves the adapter untouched. showMoreAvailable notifies
     * the adapter first and then passes true.
     */
    @Override
    public void showNoMore()
    {
        if(refreshLayout != null)
        {
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void showMoreAvailable()
    {
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout != null)
        {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        presenter.loadMore();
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
    public void hideFilterLoading()
    {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showFilterLoading()
    {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReports(final ArrayList<CxYyrbbBeanQcwx> list)
    {
        // The empty text follows the size of the list passed in now, even after the adapter
        // exists.
        if(list.size() == 0)
        {
            emptyText.setVisibility(View.VISIBLE);
        } else
        {
            emptyText.setVisibility(View.GONE);
        }
        // The first call builds the adapter with this list object and the spacing of 10. Later
        // calls only notify the adapter, so new rows show only if they are put into that first
        // list.
        if(adapter == null)
        {
            adapter = new AdapterRyybbQcwx(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
    }
}
