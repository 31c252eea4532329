/*
 * Shows one sales order. onContentReady binds the header views and fills them from the serialized
 * order under "KEY_XSDD" in the intent. onCreate sets the title and layout and then calls
 * loadSalesDetail on the presenter. The presenter reads the order id through getBillNo, toggles
 * the progress layout through showLoading and hideLoading, and hands names and rows to
 * showDetails. On its first call, showDetails fills an ExcelPanel, pairing that data with the
 * fixed header array list_header_sales.
 */
package com.ralbelix.Activitys.IndustryFz;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.ralbelix.R;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Adapters.IndustrySj.ExcelTableAdapter;
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.stockreport.SalesDetailPresenter;
import com.ralbelix.view.fz.SummaryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sales order detail screen: the header comes from the order in the intent and the line grid from
 * the presenter through showDetails.
 */
public class ActivityQueryXsddmxFZ extends MDrawerTilteActivity<SummaryView, SalesDetailPresenter> implements SummaryView {

    private View progressLayout;
    private TextView emptyView;
    private ExcelPanel excelPanel;

    private TextView customerView;
    private TextView statusView;
    private TextView quantityView;
    private TextView totalView;
    private TextView prepaidView;
    private TextView warehouseView;
    private TextView operatorView;
    private TextView idView;
    private TextView dateView;
    private TextView remarkView;

    private ExcelTableAdapter adapter;
    private CxXsddxxBean orderBean;
    private SalesDetailPresenter presenter;

    @Override
    protected ViewPresenter createPresenter() {
        // Keeps the presenter in a field so that onCreate can call loadSalesDetail on the same
        // instance the base class received.
        return presenter = new SalesDetailPresenter();
    }

    @Override
    protected void onContentReady() {
        progressLayout = findViewById(R.id.loading);
        emptyView = (TextView) findViewById(R.id.empty);
        excelPanel = (ExcelPanel) findViewById(R.id.excel_panel);
        customerView = (TextView) findViewById(R.id.customer);
        statusView = (TextView) findViewById(R.id.state);
        quantityView = (TextView) findViewById(R.id.quantity);
        totalView = (TextView) findViewById(R.id.amount);
        prepaidView = (TextView) findViewById(R.id.payable_amount);
        warehouseView = (TextView) findViewById(R.id.pickup_warehouse);
        operatorView = (TextView) findViewById(R.id.operator);
        idView = (TextView) findViewById(R.id.voucher_id);
        dateView = (TextView) findViewById(R.id.voucher_date);
        remarkView = (TextView) findViewById(R.id.remark);

        orderBean = (CxXsddxxBean) getIntent().getSerializableExtra("KEY_XSDD");
        if (orderBean != null) {
            customerView.setText(getString(R.string.customer) + orderBean.getXsdd_KhName());
            // A status of "0" shows the unfilled text in red, and any other value shows the filled
            // text in the primary colour. The status must be non-null, because equals is called on
            // it.
            statusView.setText(orderBean.getXsdd_ZT().equals("0") ? R.string.state_unfilled : R.string.state_filled_status);
            statusView.setTextColor(ContextCompat.getColor(context2, orderBean.getXsdd_ZT().equals("0") ? R.color.aui_color_red : R.color.colorPrimary));
            quantityView.setText(getString(R.string.total_count) + orderBean.getXsdd_Zsl());
            totalView.setText(getString(R.string.total_amount) + orderBean.getXsdd_Zje());
            prepaidView.setText(getString(R.string.prepaid_amount_2) + orderBean.getXsdd_Yfje());
            warehouseView.setText(getString(R.string.default_pickup_warehouse) + orderBean.getXsdd_Mrck());
            idView.setText(getString(R.string.voucher_id_2) + orderBean.getXsdd_ID());
            operatorView.setText(getString(R.string.operator_2) + orderBean.getXsdd_JbrName());
            // The date is shown bare, without the label prefix the other header fields get.
            dateView.setText(orderBean.getXsdd_DateTime());
            remarkView.setText(getString(R.string.remark_2) + orderBean.getXsdd_Bz());
            // The remark line is hidden when the remark is null or empty.
            remarkView.setVisibility(!TextUtils.isEmpty(orderBean.getXsdd_Bz()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.sales_detail);
        setContentLayout(R.layout.activity_excel_sales);
        // getBillNo reads orderBean, so the "KEY_XSDD" extra must be present before this load
        // asks for the id.
        presenter.loadSalesDetail();
    }

    @Override
    public String getBillNo() {
        // Gives the presenter the id of the order that was passed in the intent.
        return orderBean.getXsdd_ID();
    }

    @Override
    public void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override

    public void hideLoading() {

        // Has the same effect as detachView: the progress layout is hidden.
        detachView();

    }


    @Override

    public void detachView() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int msgId) {
        createDialogWithResId(msgId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void resetView() {
        // Hides only the empty hint. It does not touch the grid or the header fields.
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showDetails(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // Whether the empty hint shows depends only on names; rows are not checked.
        if (names != null && names.size() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            // The column header is read from the resource array, not from the presenter, so the
            // number of header columns is fixed by that array.
            List<String> list = Arrays.asList(getResources().getStringArray(R.array.list_header_sales));
            adapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(adapter);
            // The adapter is created once; later calls only redraw it and do not pass the new
            // names or rows to it.
            adapter.setAllData(names, list, rows);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
