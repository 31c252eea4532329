/*
 * Fills a read-only detail screen for one order. onContentReady binds the views and fills the
 * header from the serialized order stored under "KEY_JTHDD" in the launching intent. onCreate sets
 * the title and content layout and then calls the presenter's loadData. The presenter reads the
 * order id back through getBillNo, toggles the progress layout through showLoading and
 * hideLoading, and delivers the size grid through showSizeTable, which builds an ExcelTableAdapter
 * on its first call and only redraws it after that.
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
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.stockreport.SizeReportPresenter;
import com.ralbelix.view.fz.ReportRowView;

import java.util.ArrayList;

/**
 * Detail screen for one order passed in the launching intent; the header fields come from that
 * order and the size grid is filled by the presenter through showSizeTable.
 */
public class ActivityQueryJthdmxFZ extends MDrawerTilteActivity<ReportRowView, SizeReportPresenter> implements ReportRowView {

    private View progressLayout;
    private TextView emptyView;
    private ExcelPanel excelPanel;
    private TextView supplierView;
    private TextView statusView;
    private TextView warehouseView;
    private TextView payableView;
    private TextView paidView;
    private TextView discountView;
    private TextView prepaidView;
    private TextView shortageView;
    private TextView paymentView;
    private TextView employeeView;
    private TextView idView;
    private TextView dateView;
    private TextView invoiceView;
    private TextView remarkView;

    private ExcelTableAdapter adapter;
    private CxJthdxxBean orderBean;
    private SizeReportPresenter presenter;

    @Override
    protected ViewPresenter createPresenter() {
        // Stores the new presenter in the field as well as returning it, so the instance handed to
        // the base class is the same one onCreate later calls loadData on.
        return presenter = new SizeReportPresenter();
    }

    @Override
    protected void onContentReady() {
        progressLayout = findViewById(R.id.loading);
        emptyView = (TextView) findViewById(R.id.empty);
        excelPanel = (ExcelPanel) findViewById(R.id.excel_panel);
        supplierView = (TextView) findViewById(R.id.supplier);
        statusView = (TextView) findViewById(R.id.voucher_state);
        warehouseView = (TextView) findViewById(R.id.warehouse);
        payableView = (TextView) findViewById(R.id.payable_amount);
        paidView = (TextView) findViewById(R.id.paid_amount);
        discountView = (TextView) findViewById(R.id.discount_amount);
        prepaidView = (TextView) findViewById(R.id.prepaid_amount);
        shortageView = (TextView) findViewById(R.id.shortage_amount);
        paymentView = (TextView) findViewById(R.id.payment_method);
        employeeView = (TextView) findViewById(R.id.employee);
        idView = (TextView) findViewById(R.id.voucher_id);
        dateView = (TextView) findViewById(R.id.voucher_date);
        invoiceView = (TextView) findViewById(R.id.invoice_number);
        remarkView = (TextView) findViewById(R.id.remark);

        // The header stays unfilled when the extra is absent, but getBillNo still dereferences
        // orderBean, so the extra must be present before loadData asks for the id.
        orderBean = (CxJthdxxBean) getIntent().getSerializableExtra("KEY_JTHDD");
        if (orderBean != null) {
            supplierView.setText(getString(R.string.supplier) + orderBean.getJthd_GhsName());
            // A status of "1" shows the archived text in the primary colour, and any other value
            // shows the draft text in red. equals is called on the status itself, so the bean must
            // carry a non-null status.
            statusView.setTextColor(ContextCompat.getColor(context2, orderBean.getJthd_Djzt().equals("1") ? R.color.colorPrimary : R.color.aui_color_red));
            statusView.setText(getString(orderBean.getJthd_Djzt().equals("1") ? R.string.voucher_state_archived : R.string.voucher_state_draft));
            warehouseView.setText(getString(R.string.warehouse) + orderBean.getJthd_CkName());
            payableView.setText(getString(R.string.payable_amount) + orderBean.getJthd_Yfje());
            paidView.setText(getString(R.string.paid_amount) + orderBean.getJthd_Sfje());
            discountView.setText(getString(R.string.discount_amount) + orderBean.getJthd_Yhje());
            prepaidView.setText(getString(R.string.prepaid_amount) + orderBean.getJthd_Yfkje());
            shortageView.setText(getString(R.string.shortage_amount) + orderBean.getJthd_Qk());
            paymentView.setText(getString(R.string.payment_method) + orderBean.getJthd_Fkfs());
            idView.setText(getString(R.string.voucher_id) + orderBean.getJthd_ID());
            employeeView.setText(getString(R.string.employee) + orderBean.getJthd_YgName());
            dateView.setText(getString(R.string.voucher_date) + orderBean.getJthd_DateTime());
            // The invoice line is hidden when the number is null or empty, but its text is still
            // set, so the label is ready if the view is shown later.
            invoiceView.setVisibility(!TextUtils.isEmpty(orderBean.getJthd_FpNo()) ? View.VISIBLE : View.GONE);
            invoiceView.setText(getString(R.string.invoice_number) + orderBean.getJthd_FpNo());
            remarkView.setVisibility(!TextUtils.isEmpty(orderBean.getJthd_Bz()) ? View.VISIBLE : View.GONE);
            remarkView.setText(getString(R.string.remark) + orderBean.getJthd_Bz());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_brand_icr_count);
        setContentLayout(R.layout.activity_excel);
        // loadData is called last, after the title and content layout are in place.
        presenter.loadData();
    }

    @Override
    public String getBillNo() {
        // Returns the id of the order taken from the intent; the presenter uses it to know which
        // order's grid to load.
        return orderBean.getJthd_ID();
    }

    @Override
    public void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override

    public void hideLoading() {

        // hideLoading and detachView have the same visible effect, since both end up only hiding
        // the progress layout.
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
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showSizeTable(ArrayList<String> sizes,
                         ArrayList<String> names,
                         ArrayList<ArrayList<String>> rows) {
        // The empty hint depends only on the product names, not on the sizes.
        if (names != null && names.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The first call builds the top header from three fixed columns, one column per size, and
        // five more fixed columns. For example, sizes [S, M, L] give 11 headers: size, qty,
        // pieces, S, M, L, unit, money, rebate, tax, barcode. sizes must be non-null here, because
        // addAll on null throws a NullPointerException.
        if (adapter == null) {
            ArrayList<String> topOrder = new ArrayList<>();
            topOrder.add(getString(R.string.size_size));
            topOrder.add(getString(R.string.size_qty));
            topOrder.add(getString(R.string.size_pieces));
            topOrder.addAll(sizes);
            topOrder.add(getString(R.string.size_unit));
            topOrder.add(getString(R.string.size_money));
            topOrder.add(getString(R.string.size_rebate));
            topOrder.add(getString(R.string.size_tax));
            topOrder.add(getString(R.string.size_barcode));
            adapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(adapter);
            adapter.setAllData(names, topOrder, rows);
        } else {
            // Once the adapter exists, later calls only redraw it. The sizes, names and rows
            // passed to those calls are not handed to the adapter, so the column header stays as
            // first built.
            adapter.notifyDataSetChanged();
        }
    }
}
