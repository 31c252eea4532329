/*
 * Shows one bill passed in from the list screen, with a header of its fields above a list of
 * detail rows loaded by a GroupDetailPresenter. onContentReady inflates the header and fills it
 * from the bean in the KEY_JTHDD extra. onCreate sets the layout and asks the presenter to load
 * the details. getBillId gives the presenter the bill's ID. showDetails attaches the header to the
 * adapter when it first creates the adapter, so the header scrolls with the rows.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.Adapters.IndustryQcwx.AdapterJthddmxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.Models.IndustryQcwx.CxJthdmxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.report.ledger.GroupDetailPresenter;
import com.ralbelix.view.qcwx.TransportQcwxView;

import java.util.ArrayList;

public class ActivityQueryJthdmxQcwx extends MDrawerTilteActivity<TransportQcwxView, GroupDetailPresenter> implements TransportQcwxView {
    private TextView emptyView, supplierText, statusText, warehouseText, payableText, paidText, discountText, paidAmountText, arrearsText,
            payMethodText, staffText, billIdText, dateText, invoiceText, remarkText;
    private RecyclerView recyclerView;
    private View progressBar, headerView;
    private AdapterJthddmxQcwx listAdapter;
    /**
     * Bean read from the intent; null when the extra is missing, and then the header is left
     * unfilled.
     */
    private CxJthdxxBean bill;
    private GroupDetailPresenter presenter;

    @Override
    protected void onContentReady() {
        progressBar = findViewById(R.id.progressBar);
        emptyView = (TextView) findViewById(R.id.txtViewEmpty);
        recyclerView = (RecyclerView) findViewById(R.id.commonRecyclerView);

        // Inflated without a parent and not shown until showDetails adds it as the adapter header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_bill_detail_qcwx, null);
        supplierText = (TextView) headerView.findViewById(R.id.group_org);
        statusText = (TextView) headerView.findViewById(R.id.checkoutStatus);
        warehouseText = (TextView) headerView.findViewById(R.id.orgValue);
        payableText = (TextView) headerView.findViewById(R.id.payable_value);
        paidText = (TextView) headerView.findViewById(R.id.paid_value);
        discountText = (TextView) headerView.findViewById(R.id.discount_value);
        paidAmountText = (TextView) headerView.findViewById(R.id.paid_amount_text);
        arrearsText = (TextView) headerView.findViewById(R.id.arrears_value);
        payMethodText = (TextView) headerView.findViewById(R.id.payMethod);
        staffText = (TextView) headerView.findViewById(R.id.billStaff);
        billIdText = (TextView) headerView.findViewById(R.id.bill_id_text);
        dateText = (TextView) headerView.findViewById(R.id.header_dateText);
        invoiceText = (TextView) headerView.findViewById(R.id.invoice_unit);
        remarkText = (TextView) headerView.findViewById(R.id.remarkTxtView);

        // The key must match the one ActivityQueryJthdQcwx uses when it starts this screen.
        bill = (CxJthdxxBean) getIntent().getSerializableExtra("KEY_JTHDD");
        if (bill != null) {
            // Each header line is a label string resource followed by the raw bean value, with no
            // formatting of amounts or dates.
            supplierText.setText(getString(R.string.bill_org) + bill.getJthd_GhsName());
            // A status of "1" counts as checked, with purple text and the checked label; any other
            // value gives teal text and the unchecked label.
            boolean status = bill.getJthd_Djzt().equals("1");
            statusText.setTextColor(ContextCompat.getColor(context2, status ? R.color.purple_A400 : R.color.teal_A400));
            statusText.setText(getString(status ? R.string.checked : R.string.unchecked));
            warehouseText.setText(getString(R.string.bill_ck) + bill.getJthd_CkName());
            payableText.setText(getString(R.string.contract_payable) + bill.getJthd_Yfje());
            paidText.setText(getString(R.string.traffic_paid) + bill.getJthd_Sfje());
            discountText.setText(getString(R.string.ledger_discount) + bill.getJthd_Yhje());
            paidAmountText.setText(getString(R.string.traffic_pay_amount) + bill.getJthd_Yfkje());
            arrearsText.setText(getString(R.string.traffic_arrears) + bill.getJthd_Qk());
            payMethodText.setText(getString(R.string.report_pay_method) + bill.getJthd_Fkfs());
            billIdText.setText(getString(R.string.traffic_id) + bill.getJthd_ID());
            staffText.setText(getString(R.string.traffic_staff) + bill.getJthd_YgName());
            dateText.setText(getString(R.string.purchase_date) + bill.getJthd_DateTime());
            // The invoice and remark lines are hidden when their value is null or empty; their
            // text is still set either way.
            invoiceText.setVisibility(TextUtils.isEmpty(bill.getJthd_FpNo()) ? View.GONE : View.VISIBLE);
            invoiceText.setText(getString(R.string.edit_invoice_id) + bill.getJthd_FpNo());
            remarkText.setVisibility(TextUtils.isEmpty(bill.getJthd_Bz()) ? View.GONE : View.VISIBLE);
            remarkText.setText(getString(R.string.edit_remark) + bill.getJthd_Bz());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.jthdd_jthdmx_title);
        setContentLayout(R.layout.rv_layout);
        // Detail loading starts right after the layout is set; getBillId is how the presenter
        // learns which bill to load.
        presenter.loadDetails();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new GroupDetailPresenter();
        return presenter;
    }

    @Override
    public void hideRefreshing() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDetails(final ArrayList<CxJthdmxBeanQcwx> list) {
        // An empty result shows the empty label, but the adapter and header are still set up
        // below.
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if (listAdapter == null) {
            // The header is added only once, when the adapter is created, so it stays at the top
            // when later results only trigger a notify.
            listAdapter = new AdapterJthddmxQcwx(list);
            listAdapter.addHeaderView(headerView);
            // Vertical and not reversed, so rows run top to bottom below the header.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void detachView() {
        // Detaching only hides the progress indicator.
        hideRefreshing();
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
    public String getBillId() {
        // Reads from bill, so it depends on the KEY_JTHDD extra being present when the screen was
        // started.
        return bill.getJthd_ID();
    }
}
