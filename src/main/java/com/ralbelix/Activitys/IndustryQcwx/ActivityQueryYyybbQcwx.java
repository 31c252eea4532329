/*
 * Shows a monthly report list driven by MonthlyReportPresenter, with a left drawer for choosing
 * the month range and the warehouse. onCreate sets up the drawer and the content, then asks the
 * presenter for the title, the warehouse names and the first page. The presenter reads the filter
 * back through getStartMonth, getEndMonth and getWarehouseName. It answers through view callbacks
 * such as showReports, showLoading and the filter-loading pair. Submitting the drawer rewrites the
 * title from the chosen months and refreshes the list. Reaching the end of the list asks the
 * presenter for another page, which finishes with showMoreAvailable or showNoMore.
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
import com.ralbelix.Adapters.IndustryQcwx.AdapterYyybbQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxYyybbBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.MonthlyReportPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.MonthlyReportQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Monthly report screen: the presenter fills the list, and a left drawer holds the start and end
 * month, a warehouse field and the submit and cancel buttons.
 */
public class ActivityQueryYyybbQcwx extends MDrawerTilteActivity<MonthlyReportQcwxView,MonthlyReportPresenter> implements
        MonthlyReportQcwxView,View.OnClickListener, OnLoadmoreListener {


    private TextView titleView;
    private RecyclerView recyclerView;
    private AdapterYyybbQcwx adapter;
    private MaterialProgressBar progressBar;
    private RefreshLayout refreshLayout;
    private MonthlyReportPresenter presenter;
    private View queryView;
    private TextView emptyHint;
    private View dataPanel;
    private View messagePanel;
    private TextView startDateView;
    private TextView endDateView;
    private TextView warehouseText;
    private View warehouseRow;
    private Button cancelButton;
    private Button submitButton;
    private ArrayList<String> warehouseNames;

    /**
     * Opens a grid dialog over warehouseNames and writes the tapped item into the warehouse
     * field. warehouseNames is set only by setWarehouseNames, so this relies on the presenter
     * having loaded it before the selector is tapped.
     */
    private void showWarehousePicker() {
        // The buttons are hidden, so choosing a grid item is what dismisses the dialog and fills
        // the warehouse field.
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.str_tip12);
        dialog.setGridItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                warehouseText.setText(item);
            }
        });
        dialog.hideButtons();
        dialog.show();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleView = (TextView) findViewById(R.id.title2);
        queryView = findViewById(R.id.query);
        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        emptyHint = (TextView) findViewById(R.id.emptyHint);

        TouchUtils.forwardTouch(queryView,findViewById(R.id.search_touch),findViewById(R.id.back_touch));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only load-more is hooked up here; a refresh is started from onCreate and from the submit
        // button through presenter.refresh.
        refreshLayout.setOnLoadmoreListener(this);

        // These views live in the drawer layout set in onCreate, so they are looked up through
        // getDrawerView rather than in the activity content.
        dataPanel = getDrawerView().findViewById(R.id.dataPanel);
        messagePanel = getDrawerView().findViewById(R.id.messagePanel);
        warehouseText = (TextView) getDrawerView().findViewById(R.id.selection);
        warehouseRow = getDrawerView().findViewById(R.id.selector);

        startDateView = (TextView) getDrawerView().findViewById(R.id.startDate);
        endDateView = (TextView) getDrawerView().findViewById(R.id.endDate);
        cancelButton = (Button) getDrawerView().findViewById(R.id.cancel);
        submitButton = (Button) getDrawerView().findViewById(R.id.submit);
        
        // All six clickable views share this activity as their listener, and onClick tells them
        // apart by id.
        warehouseRow.setOnClickListener(this);
        queryView.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // The null check covers the presenter calling this before onContentReady has run.
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if(emptyHint.getVisibility() == View.VISIBLE)
            emptyHint.setVisibility(View.GONE);
    }

    @Override
    public void showReports(ArrayList<CxYyybbBeanQcwx> beans) {
        // An empty list shows the hint but still goes through the adapter step below, so an empty
        // list is still attached or refreshed.
        if(beans.size() == 0){
            emptyHint.setVisibility(View.VISIBLE);
        }else{
            emptyHint.setVisibility(View.GONE);
        }
        // The adapter is built once, from the first list passed in, and later calls only notify
        // it. New rows appear only if the presenter changed that same list instance. The layout
        // manager and the 10 spacing decoration are added only on this first pass, so decorations
        // don't stack.
        if(adapter == null){
            adapter = new AdapterYyybbQcwx(this,beans);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMore() {
        if(refreshLayout != null) {
            // false marks the load-more as failed; showMoreAvailable passes true for success.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void hideFilterLoading() {
        // This and showFeatureLoading are exact opposites: one shows the filter fields and hides
        // the message panel, the other does the reverse.
        dataPanel.setVisibility(View.VISIBLE);
        messagePanel.setVisibility(View.GONE);
    }

    @Override
    public void showFilterLoading() {
        dataPanel.setVisibility(View.GONE);
        messagePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEndMonth() {
        // The presenter reads this when it builds a query; the text is whatever the picker or
        // setEndMonth last put in the field.
        return endDateView.getText().toString();
    }

    @Override
    public String getStartMonth() {
        return startDateView.getText().toString();
    }

    @Override
    public void setEndMonth(String date) {
        endDateView.setText(date);
    }

    @Override
    public void setStartMonth(String date) {
        startDateView.setText(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector:
                showWarehousePicker();
                break;

            case R.id.startDate:
                // Each date field is passed to the shared year-month picker, so each field keeps
                // its own month.
                showYearMonthPicker(startDateView);
                break;

            case R.id.endDate:
                showYearMonthPicker(endDateView);
                break;

            case R.id.cancel:
                closeDrawer();
                break;

            // 重新查询
            case R.id.submit:
                // The title is set from the field values before refresh, so it matches the range
                // the new query reads through the getters. The drawer closes only after the
                // request is sent.
                setTitle(getStartMonth() +getString(R.string.str_tip66)+ getEndMonth());
                presenter.refresh();
                closeDrawer();
                break;

            case R.id.query:
                openDrawer();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer must be enabled and its content set before setContentLayout, since
        // onContentReady looks up views inside the drawer.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.mdrawer_yearmonth);
        setTitleText2(R.string.str_title39);
        setContentLayout(R.layout.activity_query_category);
        // The title, warehouse names and first page are requested in this order once the views
        // exist.
        presenter.loadTitle();
        presenter.loadWarehouses();
        presenter.refresh();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Paging is left to the presenter, which answers with showMoreAvailable or showNoMore.
        presenter.loadMore();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // A typed reference is kept so the activity can call presenter methods such as
        // loadWarehouses and loadMore; onCreate and the click handlers rely on this having run
        // first.
        presenter = new MonthlyReportPresenter();
        return presenter;
    }

    @Override
    public void hideLoading() {

        // This hides the progress bar that showLoading shows.
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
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
        // Hiding the progress bar here stops it from staying visible once the presenter lets go of
        // this view.
        hideLoading();
    }

    @Override
    public String getWarehouseName() {
        return warehouseText.getText().toString();
    }

    @Override
    public void setTitle(String string) {
        // Text goes to the title2 view found in onContentReady, so a call before that would hit a
        // null titleView.
        titleView.setText(string);
    }

    @Override
    public void showMessageResId(int stringRes) {
        createDialogWithResId(stringRes);
    }


    @Override
    public void setWarehouseNames(ArrayList<String> items) {
        // The list is stored as passed, without a copy, and is read only when the picker opens.
        warehouseNames = items;
    }

    @Override
    public void showMoreAvailable() {
        // Redraws the rows from the adapter's list, then ends the load-more spinner as a success.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        if(refreshLayout!=null)
            refreshLayout.finishLoadmore(true);
    }
}
