/*
 * Lists repair orders from RepairOrderPresenter, paged with load-more, and lets the user narrow
 * them in the left drawer by date range, warehouse text, a settled-only box, car type, salesman,
 * customer and invoice number. onCreate asks the presenter for the summary title, the drawer's
 * picker options and the first page; the presenter hands back option lists through the set...Names
 * methods and results through showOrders, finishLoadMore and showNoMore. Filter values are not
 * stored separately: each getter reads the current text or check state of its drawer view, so the
 * presenter gets whatever is on screen when it asks. Tapping an order opens the detail screen with
 * that order passed in the intent.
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
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.IndustryQcwx.AdapterWxdcxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxWxdcxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.RepairOrderPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.WorkshopQcwxView;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen listing repair orders, filtered by date range, warehouse, settlement state, car type,
 * salesman, customer name and invoice number from the drawer.
 */
public class ActivityQueryWxdQcwx extends MDrawerTilteActivity<WorkshopQcwxView, RepairOrderPresenter>
        implements WorkshopQcwxView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    /**
     * createPresenter assigns this field as it returns the new presenter, so handlers can call
     * refreshOrders and loadMoreOrders on its concrete type.
     */
    private RepairOrderPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * carTypeText and salesmanText hold the picked car type and salesman, and getCarType and
     * getSalesman read them back as filter values.
     */
    private TextView titleView, emptyText, carTypeText, salesmanText;
    private MaterialProgressBar progressBar;
    /**
     * menuButton is the back view, which opens the drawer; contentPanel is the drawer body hidden
     * while filter options load.
     */
    private View menuButton, contentPanel;
    /**
     * Option lists start empty, not null, and the three set...Names methods replace each reference
     * wholesale with the presenter's list.
     */
    private ArrayList<String> carTypes = new ArrayList<>();
    private ArrayList<String> customerNames = new ArrayList<>();
    private ArrayList<String> salesmanNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.include_drawer_wxdcx);
        setTitleText2(R.string.StringWxd);
        setContentLayout(R.layout.activity_xpbj_module);
        presenter.showSummary();
        presenter.loadFilterOptions();
        presenter.refreshOrders();
    }

    @Override
    public void setPersonnelNames(ArrayList<String> items) {
        salesmanNames = items;
    }

    @Override
    public void setCustomerNames(ArrayList<String> items) {
        customerNames = items;
    }

    @Override
    public void setTypeNames(ArrayList<String> items) {
        carTypes = items;
    }

    /**
     * Opens the salesman picker; the chosen text becomes the salesman filter.
     */
    private void showSalesmanPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.StringOrderStatus);
        // The dialog is built from salesmanNames as it is at this moment, so names set later
        // appear only when the picker is opened again.
        builder.setItems(salesmanNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                // Dismisses before writing; the position is unused and only the displayed text
                // becomes the filter value.
                dialog.dismiss();
                salesmanText.setText(text);
            }
        });
        builder.create();
        builder.show();
    }

    private void showCarTypePicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.StringOrderType);
        // Same pattern as the salesman picker, writing the chosen car type into carTypeText.
        builder.setItems(carTypes, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                carTypeText.setText(text);
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Opens the customer picker and writes the chosen name into the customer field, where it can
     * still be edited.
     */
    private void showCustomerPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.StringClient);
        builder.setItems(customerNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                // The customer field is an editable text input, so the user can also type a name
                // that is not in the list.
                customerInput.setText(text);
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.viewholder);
        titleView = (TextView) findViewById(R.id.title2);
        menuButton = findViewById(R.id.back);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress);
        emptyText = (TextView) findViewById(R.id.empty);
        TouchUtils.forwardTouch(menuButton, findViewById(R.id.title), findViewById(R.id.back_icon));
        // refreshLayout and the other drawer fields are declared at the end of the class.
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnLoadmoreListener(this);
        carTypeText = (TextView) getLeftDrawer().findViewById(R.id.text_type_options);
        salesmanText = (TextView) getLeftDrawer().findViewById(R.id.text_info);
        warehouseInput = (XEditText) getLeftDrawer().findViewById(R.id.edit_keywords);
        settledCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkbox_settled);
        salesmanButton = (ImageView) getLeftDrawer().findViewById(R.id.btn_status);
        customerButton = (ImageView) getLeftDrawer().findViewById(R.id.btn_name);
        carTypeButton = (ImageView) getLeftDrawer().findViewById(R.id.btn_type);
        customerInput = (XEditText) getLeftDrawer().findViewById(R.id.edit_name);
        invoiceInput = (XEditText) getLeftDrawer().findViewById(R.id.edit_code);
        // loadingBar and contentPanel swap visibility through showFilterLoading and
        // hideFilterLoading while picker options load.
        loadingBar = (MaterialProgressBar) getLeftDrawer().findViewById(R.id.loading);
        contentPanel = getLeftDrawer().findViewById(R.id.content);
        quickTimeView = (MyQuickTime) getLeftDrawer().findViewById(R.id.quick_time);
        startText = (TextView) getLeftDrawer().findViewById(R.id.text_start_date);
        endText = (TextView) getLeftDrawer().findViewById(R.id.text_end_date);
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.cancel);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.confirm);
        // Quick presets report back through onQuickTimeChecked; date labels and picker buttons
        // report through onClick.
        quickTimeView.setOnQuickTimeCheckedListener(this);
        menuButton.setOnClickListener(this);
        carTypeButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
        salesmanButton.setOnClickListener(this);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void finishLoadMore() {
        // Only notifies the adapter, so the new page appears only if it is already in the data the
        // adapter holds; finishLoadmore(true) ends the gesture as successful.
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMore() {
        // Passing false ends load-more without success when the presenter has no further page.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreOrders();
    }

    @Override
    public void showFilterLoading() {
        // No null checks, so this must not run before onContentReady has bound loadingBar and
        // contentPanel.
        loadingBar.setVisibility(View.VISIBLE);
        contentPanel.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        loadingBar.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStartDate() {
        // Returns the label text as shown, in whatever form the date picker or quick preset wrote
        // it; an untouched label gives its layout text.
        return startText.getText().toString();
    }

    @Override
    public String getWarehouse() {
        // Warehouse is free text typed in the drawer and is returned as typed.
        return warehouseInput.getText().toString();
    }

    @Override
    public Boolean isSettledOnly() {
        // Boxed from the primitive isChecked, so it is never null.
        return settledCheckBox.isChecked();
    }

    @Override
    public String getCarType() {
        return carTypeText.getText().toString();
    }

    @Override
    public String getSalesman() {
        return salesmanText.getText().toString();
    }

    @Override
    public String getEndDate() {
        return endText.getText().toString();
    }

    @Override
    public String getInvoiceNo() {
        return invoiceInput.getText().toString();
    }

    @Override
    public String getCustomer() {
        return customerInput.getText().toString();
    }

    @Override
    public void showOrders(ArrayList<CxWxdcxBeanQcwx> items) {
        // Empty text visibility follows this call's items, even when the adapter is only notified
        // below.
        if (items.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (orderAdapter == null) {
            orderAdapter = new AdapterWxdcxQcwx(this, items);
            // The listener is attached once, together with the adapter, and captures the items
            // list from the first call, so click positions are looked up in that list.
            orderAdapter.setOnItemClickListener(new AdapterWxdcxQcwx.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), ActivityQueryWxdmxQcwx.class);
                    // The cast requires the bean to be Serializable at run time or it throws
                    // ClassCastException; the detail screen reads it back under the same KEY_WXDD
                    // key.
                    intent.putExtra("KEY_WXDD", (Serializable) items.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Set only on the first call, since each addItemDecoration call adds another spacing
            // decoration.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyText.getVisibility() == View.VISIBLE)
            emptyText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setSummary(String title) {
        titleView.setText(title);
    }

    public void setStartText(String date) {
        startText.setText(date);
    }

    public void setEndText(String date) {
        endText.setText(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                openLeftDrawer();
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            case R.id.confirm:
                // The summary joins the start label, the StringTo text and the end label with no
                // added spaces, and is set before the orders are reloaded.
                setSummary(getStartDate() + getString(R.string.StringTo) + getEndDate());
                // Every filter getter reads its drawer view live, so nothing needs saving before
                // this reload.
                presenter.refreshOrders();
                closeLeftDrawer();
                break;
            case R.id.btn_type:
                showCarTypePicker();
                break;
            case R.id.btn_status:
                showSalesmanPicker();
                break;
            case R.id.btn_name:
                showCustomerPicker();
                break;
            case R.id.text_start_date:
                // Clearing the preset first keeps it from staying selected while the range is set
                // by hand.
                quickTimeView.clearChecked();
                showDatePicker(startText);
                break;
            case R.id.text_end_date:
                quickTimeView.clearChecked();
                showDatePicker(endText);
                break;
        }
    }

    public void selectQuickTime(int position) {
        quickTimeView.setItemChecked(position);
    }

    public void requestPicker(int requestCode) {
        // Shows a dialog built from the given resource id.
        createDialogWithResId(requestCode);
    }

    @Override
    public void setOrderCount(int count) {
        // the screen shows no count of its own
    }

    @Override
    public void showMessageResId(int resId) {
        // Messages on this screen are toasts rather than dialogs.
        makeToast(resId);
    }

    @Override
    public void onQuickTimeChecked(int position, String start, String end) {
        // A preset sets both labels at once, so getStartDate and getEndDate then return the
        // preset's range; the position is unused.
        setStartText(start);
        setEndText(end);
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Assigning while returning keeps the typed presenter field and the returned presenter the
        // same instance.
        return presenter = new RepairOrderPresenter();
    }

    /**
     * Declared after the methods but ordinary instance fields; the views are bound in
     * onContentReady, and orderAdapter stays null until the first showOrders call.
     */
    private MaterialProgressBar loadingBar;
    private AdapterWxdcxQcwx orderAdapter;
    private ImageView carTypeButton, customerButton, salesmanButton;
    private TextView startText, endText;
    private XEditText customerInput, invoiceInput, warehouseInput;
    private SmoothCheckBox settledCheckBox;
    private MyQuickTime quickTimeView;
    private Button cancelButton, confirmButton;
    private RefreshLayout refreshLayout;
}
