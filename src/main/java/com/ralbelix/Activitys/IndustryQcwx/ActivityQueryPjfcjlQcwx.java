/*
 * Lists payment records filtered by a customer name, a part keyword and a date range chosen in a
 * side drawer, driven by a PaymentPresenter that createPresenter makes and stores. onCreate has
 * the presenter set the date range title, load the customer names for the picker and load the
 * first records. The drawer's submit button retitles the screen with the chosen dates and reloads.
 * The presenter reads the filters through getCustomerName, getPartKeyword, getStartDate and
 * getEndDate and returns rows through showRecords, while onLoadmore asks for more until
 * finishLoadMore or showNoMore ends that state.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterPjfcjlQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxPjfcjlBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.PaymentPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.PaymentQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryPjfcjlQcwx extends MDrawerTilteActivity<PaymentQcwxView,PaymentPresenter>  implements
        PaymentQcwxView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener,
        OnLoadmoreListener {

    private TextView titleText;
    private View filterLayout;
    private MaterialProgressBar loadingBar;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private PaymentPresenter presenter;
    private AdapterPjfcjlQcwx adapter;

    /**
     * Customer filter bound to R.id.start_edit; it can be typed into directly or filled by the
     * customer picker.
     */
    private XEditText customerEdit;
    /**
     * Part keyword filter, bound to R.id.end_edit and read by getPartKeyword.
     */
    private XEditText partEdit;
    private MyQuickTime quickTimeView;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView customerArrow;
    private Button queryButton;
    private Button submitButton;
    private View panelContent;
    private MaterialProgressBar panelProgressBar;
    /**
     * Set only by showCustomerNames; the picker shows this very list.
     */
    private ArrayList<String> customerNames;

    /**
     * Shows the customer names held in customerNames and writes the pick into customerEdit.
     * customerNames is null until showCustomerNames has been called.
     */
    private void showCustomerPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.order_customer_name);
        builder.setItems(customerNames,
                new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String item) {
                        builder.dismiss();
                        customerEdit.setText(item);

                    }
                }
        );
        builder.addCancelButton();
        builder.show();
    }
    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView)findViewById(R.id.stock_alert_list);
        titleText = (TextView)findViewById(R.id.title_text);
        filterLayout = findViewById(R.id.filter_layout);
        loadingBar = (MaterialProgressBar)findViewById(R.id.loading_panel);
        emptyView = (TextView)findViewById(R.id.empty_view);
        TouchUtils.forwardTouch(filterLayout, findViewById(R.id.content_layout),
                findViewById(R.id.app_title_bar));
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);

        // customerArrow is the type_arrow view and opens the customer picker; the two date texts
        // open date pickers.
        customerArrow = (ImageView) getDrawerView().findViewById(R.id.type_arrow);
        customerEdit = (XEditText) getDrawerView().findViewById(R.id.start_edit);
        partEdit = (XEditText) getDrawerView().findViewById(R.id.end_edit);
        panelProgressBar = (MaterialProgressBar) getDrawerView().findViewById(R.id.panel_loading);
        panelContent = getDrawerView().findViewById(R.id.content);
        quickTimeView = (MyQuickTime) getDrawerView().findViewById(R.id.quick_time);
        endTimeText = (TextView) getDrawerView().findViewById(R.id.et_date);
        startTimeText = (TextView) getDrawerView().findViewById(R.id.st_date);
        queryButton = (Button) getDrawerView().findViewById(R.id.query_btn);
        submitButton = (Button) getDrawerView().findViewById(R.id.submit_btn);


        // Quick preset picks arrive in onQuickTimeChecked, which fills both date texts.
        quickTimeView.setOnQuickTimeCheckedListener(this);

        filterLayout.setOnClickListener(this);
        customerArrow.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public String getCustomerName() {
        return customerEdit.getText().toString();
    }

    /**
     * There is no null check here, so the presenter must not call this before onContentReady binds
     * loadingBar; hideLoading, and detachView through it, have the same rule.
     */
    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Swaps the drawer content for its progress bar until hideNameLoading swaps them back.
     */
    @Override
    public void showNameLoading() {
        panelProgressBar.setVisibility(View.VISIBLE);
        panelContent.setVisibility(View.GONE);
    }

    @Override
    public void hideNameLoading() {
        panelProgressBar.setVisibility(View.GONE);
        panelContent.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStartDate() {
        return startTimeText.getText().toString();
    }

    @Override
    public String getEndDate() {
        return endTimeText.getText().toString();
    }

    /**
     * Also reached from onQuickTimeChecked; getStartDate reads the text this leaves.
     */
    public void setStartTimeText(String startTime) {
        startTimeText.setText(startTime);
    }

    public void setEndTimeText(String endTime) {
        endTimeText.setText(endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_arrow:
                showCustomerPicker();
                break;
            case R.id.filter_layout:
                openDrawer();
                break;
            // query_btn only closes the drawer; it does not reload.
            case R.id.query_btn:
                closeDrawer();
                break;
            case R.id.submit_btn:
                // The end date comes first: with end text E and start text S the title reads E,
                // then the from string, then S; reload is then called and the drawer closes.
                setTitle(getEndDate() + getString(R.string.from) + getStartDate());
                presenter.reload();
                closeDrawer();
                break;
            case R.id.st_date:
                // Editing a date by hand clears the checked quick preset, so no preset stays
                // checked for a changed range.
                quickTimeView.clearChecked();
                showDatePicker(startTimeText);
                break;
            case R.id.et_date:
                quickTimeView.clearChecked();
                showDatePicker(endTimeText);
                break;
            default:
                break;
        }
    }

    /**
     * presenter comes from createPresenter and must exist by now. The date range title and
     * customer names are requested before the first reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout();
        setLeftDrawerContent(R.layout.drawer_view_payment_qcwx);
        setTitleText(R.string.title_pay_details);
        setContentLayout(R.layout.activity_query_pjfcjl_qcwx);
        presenter.setDateRangeTitle();
        presenter.loadCustomerNames();
        presenter.reload();
    }

    /**
     * Called by the refresh layout when the user pulls up; the presenter ends the state through
     * finishLoadMore or showNoMore.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    /**
     * Keeps the presenter's own list object for showCustomerPicker.
     */
    @Override
    public void showCustomerNames(ArrayList<String> options) {
        this.customerNames = options;
    }

    @Override
    public String getPartKeyword() {
        return partEdit.getText().toString();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new PaymentPresenter();
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String text) {
        titleText.setText(text);
    }

    @Override
    public void showMessageResId(int type) {
        createDialogWithResId(type);
    }

    /**
     * Rows hide emptyView and an empty list shows it. The layout manager, spacing and adapter are
     * set once, when adapter is still null; later calls only notify the adapter built from the
     * first list.
     */
    @Override
    public void showRecords(ArrayList<CxPjfcjlBeanQcwx> data) {
        if (data.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            adapter = new AdapterPjfcjlQcwx(this, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the presenter check a quick preset by its position.
     */
    @Override
    public void selectQuickTime(int position) {
        quickTimeView.setItemChecked(position);
    }

    /**
     * position is unused; the preset's start and end dates are copied into the drawer's date
     * texts.
     */
    @Override
    public void onQuickTimeChecked(int position, String startTime, String endTime) {
        setStartTimeText(startTime);
        setEndTimeText(endTime);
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

    /**
     * Only hides the loading bar, so loadingBar must already be bound.
     */
    @Override
    public void detachView() {
        hideLoading();
    }
}
