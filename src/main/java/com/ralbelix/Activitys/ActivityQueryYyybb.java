/*
 * Shows a paged Yyybb report list with a left drawer that holds three filters: a start month, an
 * end month and a warehouse. The activity is the view for ReportPresenter. onCreate has the
 * presenter fill default dates, load warehouses and run a first query, and the presenter then
 * pushes rows, warehouse names and loading states back through the view methods. The filter
 * getters return the raw text of the drawer fields, with no parsing. Confirming the drawer runs
 * the query again, and pulling past the bottom of the list asks the presenter for more rows.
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
import com.ralbelix.Adapters.AdapterYyybb;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxYyybbBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.ReportPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.BusinessReportView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryYyybb extends MDrawerTilteActivity<BusinessReportView, ReportPresenter>
        implements BusinessReportView, View.OnClickListener, OnLoadmoreListener {

    /**
     * Assigned only inside createPresenter, and every presenter call in this class needs that to
     * have happened first.
     */
    private ReportPresenter presenter;
    private RecyclerView recyclerView;
    private TextView messageView;
    private View searchButton;
    private MaterialProgressBar progressBar;
    private TextView emptyView;
    private AdapterYyybb adapter;
    private RefreshLayout refreshLayout;
    private View contentPanel;
    private View loadingPanel;
    private TextView startMonthView;
    private TextView endMonthView;
    private TextView warehouseView;
    private View warehousePickerView;
    /**
     * Names offered by the warehouse picker, set by showWarehouses; the list object is kept as
     * passed.
     */
    private ArrayList<String> warehouseNames;
    private Button cancelButton;
    private Button confirmButton;

    // lets the user pick one of the loaded warehouses
    private void showWarehousePicker() {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_warehousechoice);
        // Selecting an item closes the dialog and writes only the chosen text into the warehouse
        // field. The index is dropped, so getWarehouseName later returns that text.
        alertBuilder.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int i, String value) {
                alertBuilder.dismiss();
                warehouseView.setText(value);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    /**
     * Binds the list views and the drawer views and routes all six clickable views to onClick.
     * Drawer widgets are looked up through getDrawerView(), so the drawer layout must already be
     * set; onCreate sets it before setContentLayout.
     */
    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        messageView = (TextView) findViewById(R.id.tv_message);
        searchButton = findViewById(R.id.search_btn);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        TouchUtils.forwardTouch(searchButton, findViewById(R.id.search_btn_icon), findViewById(R.id.search_btn_text));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only load-more is wired here; onLoadmore forwards it to the presenter.
        refreshLayout.setOnLoadmoreListener(this);

        contentPanel = getDrawerView().findViewById(R.id.ll_content);
        loadingPanel = getDrawerView().findViewById(R.id.ll_loading);
        warehouseView = (TextView) getDrawerView().findViewById(R.id.tv3);
        warehousePickerView = getDrawerView().findViewById(R.id.iv1);
        startMonthView = (TextView) getDrawerView().findViewById(R.id.tv1);
        endMonthView = (TextView) getDrawerView().findViewById(R.id.tv2);
        cancelButton = (Button) getDrawerView().findViewById(R.id.btn1);
        confirmButton = (Button) getDrawerView().findViewById(R.id.btn2);

        warehousePickerView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        startMonthView.setOnClickListener(this);
        endMonthView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Changes visibility only while the empty label is showing, so repeated calls leave it
        // gone.
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty label for a list of zero rows and hides it otherwise. The first call creates
     * the adapter around the given list and sets the layout manager, spacing decoration and
     * adapter once, so the decoration is not stacked by later calls. Later calls only notify the
     * existing adapter, which redraws the list it was built with; the list passed in on those
     * calls is not handed to it.
     */
    @Override
    public void showReportRows(ArrayList<CxYyybbBean> items) {
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new AdapterYyybb(ActivityQueryYyybb.this, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(ActivityQueryYyybb.this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finishes the refresh layout's load-more with success set to false; the null check covers
     * calls before onContentReady has bound it.
     */
    @Override
    public void loadMoreEnd() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Shows the filter content and hides the drawer's loading panel; showWarehouseLoading does the
     * reverse.
     */
    @Override
    public void hideWarehouseLoading() {
        contentPanel.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void showWarehouseLoading() {
        contentPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the end month text as displayed, whether it came from setEndMonth or from the
     * year-month picker.
     */
    @Override
    public String getEndDate() {
        return endMonthView.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startMonthView.getText().toString();
    }

    @Override
    public void setEndMonth(String value) {
        endMonthView.setText(value);
    }

    @Override
    public void setStartMonth(String value) {
        startMonthView.setText(value);
    }

    /**
     * search_btn opens the filter drawer, and btn1 closes it without querying. btn2 first writes
     * the start text, the connector string and the end text as one summary into the message view,
     * then queries and closes the drawer. tv1 and tv2 each open the year-month picker for their
     * own field, and iv1 opens the warehouse picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                openLeftDrawer();
                break;
            case R.id.btn1:
                closeLeftDrawer();
                break;
            case R.id.btn2:
                setDateRangeText(getStartDate() + getString(R.string.date_range_connector) + getEndDate());
                presenter.query();
                closeLeftDrawer();
                break;
            case R.id.tv1:
                showYearMonthPicker(startMonthView);
                break;
            case R.id.tv2:
                showYearMonthPicker(endMonthView);
                break;
            case R.id.iv1:
                showWarehousePicker();
                break;
        }
    }

    /**
     * The drawer is unlocked and given its layout before the content layout is set.
     * initDefaultDates runs before loadWarehouses and the first query, so any date read during
     * that query comes after the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_query_yyybb);
        setTitleText(R.string.title_yyybb);
        setContentLayout(R.layout.activity_query_yyybb);
        presenter.initDefaultDates();
        presenter.loadWarehouses();
        presenter.query();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    /**
     * Stores the new presenter in the field as well as returning it to the base class.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new ReportPresenter();
    }

    /**
     * Hides the progress bar, and hideLoading reuses this method. The null check covers calls made
     * before the bar is bound.
     */
    @Override
    public void detachView() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        detachView();
    }

    @Override
    public String getWarehouseName() {
        return warehouseView.getText().toString();
    }

    /**
     * Sets the range summary line; onClick builds it from the two month fields.
     */
    @Override
    public void setDateRangeText(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    /**
     * Only stores the names; nothing is shown until the picker icon is tapped.
     */
    @Override
    public void showWarehouses(ArrayList<String> items) {
        warehouseNames = items;
    }

    /**
     * Redraws the existing adapter, if there is one, and finishes the load-more footer with
     * success set to true.
     */
    @Override
    public void loadMoreComplete() {
        if (adapter != null) adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
