/*
 * Shows one bill's header fields and a size table of its lines. onContentReady binds the views,
 * reads the bill from the intent extra "KEY_XTHDD" and fills the header text, colours and
 * visibility from it. onCreate then starts the presenter's loadSizeSummary, which reads the bill
 * ID through getSheetId. The remaining overrides are the ProfitView callbacks through which
 * loading state, the table data and messages reach the screen. The table adapter is built on the
 * first showSizeSummary call and only refreshed after that.
 */
package com.ralbelix.Activitys.IndustryFz;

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
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.stockreport.SizeSummaryPresenter;
import com.ralbelix.view.fz.ProfitView;

import java.util.ArrayList;

/**
 * Detail screen for one bill passed in the intent under "KEY_XTHDD"; the header fields come from
 * that bill and the line table is filled by the presenter, which reads the bill id back through
 * getSheetId.
 */
public class ActivityQueryXthdmxFZ extends MDrawerTilteActivity<ProfitView, SizeSummaryPresenter> implements ProfitView {


    private TextView payMethodView;
    private TextView actualAmountView;
    private TextView arrearsView;
    /**
     * Read from the intent in onContentReady and null if the extra is missing; getSheetId returns
     * its ID.
     */
    private CxXthdBean bill;
    private TextView cashView;
    private TextView creditCardView;
    private TextView customerNameView;
    private TextView dateView;
    private TextView discountView;
    private TextView emptyView;
    private ExcelPanel excelPanel;
    private TextView handlerView;
    private TextView invoiceView;
    private View loadingView;
    private TextView orderIdView;
    private TextView otherPayment1View;
    private TextView otherPayment2View;
    private TextView prepaidView;
    private TextView receivableView;
    private TextView remarkView;
    private TextView statusView;
    private TextView storedCardView;
    private TextView voucherView;
    private TextView warehouseView;

    /**
     * Created on the first showSizeSummary call and reused afterwards, so the first sizes list
     * fixes the column headers.
     */
    private ExcelTableAdapter adapter;
    /**
     * The same instance that createPresenter returns, kept so that onCreate can start loading on
     * it directly.
     */
    private SizeSummaryPresenter presenter;

    /**
     * Binds every view first and only then touches the bill, so the view fields are set even when
     * no bill was passed.
     */
    @Override
    protected void onContentReady() {

        loadingView = this.findViewById(R.id.loadingView);
        emptyView = ((TextView) this.findViewById(R.id.emptyHintView));
        excelPanel = ((ExcelPanel) this.findViewById(R.id.main_kucun_jieshuan_list));
        customerNameView = ((TextView) this.findViewById(R.id.type_name));
        statusView = ((TextView) this.findViewById(R.id.status));
        orderIdView = ((TextView) this.findViewById(R.id.orderId));
        dateView = ((TextView) this.findViewById(R.id.date));
        receivableView = ((TextView) this.findViewById(R.id.receivable));
        actualAmountView = ((TextView) this.findViewById(R.id.total_amount));
        discountView = ((TextView) this.findViewById(R.id.discount));
        prepaidView = ((TextView) this.findViewById(R.id.prepaid));
        arrearsView = ((TextView) this.findViewById(R.id.arrears));
        cashView = ((TextView) this.findViewById(R.id.cash));
        storedCardView = ((TextView) this.findViewById(R.id.stored_card));
        creditCardView = ((TextView) this.findViewById(R.id.credit_card));
        voucherView = ((TextView) this.findViewById(R.id.voucher));
        otherPayment1View = ((TextView) this.findViewById(R.id.other_payment1));
        otherPayment2View = ((TextView) this.findViewById(R.id.other_payment2));
        payMethodView = ((TextView) this.findViewById(R.id.payMethod));
        warehouseView = ((TextView) this.findViewById(R.id.selectedWarehouse));
        handlerView = ((TextView) this.findViewById(R.id.handler));
        TextView customView = (TextView) this.findViewById(R.id.tvCustom);
        this.invoiceView = ((TextView) this.findViewById(R.id.invoice));
        this.remarkView = ((TextView) this.findViewById(R.id.remark));

        // The bill may be absent, in which case every header field keeps its layout text, but
        // getSheetId will still be called by the presenter and dereferences the bill.
        bill = ((CxXthdBean) this.getIntent().getSerializableExtra("KEY_XTHDD"));
        if (bill != null) {
            // The status text comes from the ID prefix, checked in the order CK, LS, XT. Any other
            // ID falls back to getXthd_Djzt: an ID "AB1" with Djzt "1" shows have_settle_account,
            // and any other value shows unsettled.
            if (bill.getXthd_ID().startsWith("CK")) {
                statusView.setText(context2.getString(R.string.stockout));
            } else if (bill.getXthd_ID().startsWith("LS")) {
                statusView.setText(context2.getString(R.string.retail));
            } else if (bill.getXthd_ID().startsWith("XT")) {
                statusView.setText(context2.getString(R.string.extant_marketable_commodity));
            } else {
                statusView.setText(bill.getXthd_Djzt().equals("1") ? context2.getString(R.string.have_settle_account) : context2.getString(R.string.unsettled));
            }

            // The colour follows getXthd_Djzt for every ID, the prefixed ones included: "1" gets
            // the hint colour and anything else gets orange.
            statusView.setTextColor(bill.getXthd_Djzt().equals("1") ? ContextCompat.getColor(context2, R.color.confirm_order_text_hint)
                    : ContextCompat.getColor(context2, R.color.common_text_orange));

            // Each header line is a label resource joined to the raw bean value by string
            // concatenation, so a null value prints as "null".
            customerNameView.setText(context2.getString(R.string.customer_name_p) + bill.getXthd_KhName());
            orderIdView.setText(context2.getString(R.string.order_id_p) + bill.getXthd_ID());
            dateView.setText(context2.getString(R.string.order_date_p) + bill.getXthd_DateTime());
            receivableView.setText(context2.getString(R.string.receivable) + bill.getXthd_Ysje());
            actualAmountView.setText(context2.getString(R.string.actual_amount_p) + bill.getXthd_Ssje());
            discountView.setText(context2.getString(R.string.discount) + bill.getXthd_Yhje());
            prepaidView.setText(context2.getString(R.string.prepaid) + bill.getXthd_Yfkje());
            arrearsView.setText(context2.getString(R.string.arrears_p) + bill.getXthd_Qkje());
            cashView.setText(context2.getString(R.string.cash) + bill.getXthd_FKXj());
            storedCardView.setText(context2.getString(R.string.stored_card) + bill.getXthd_FKCzk());
            creditCardView.setText(context2.getString(R.string.credit_card) + bill.getXthd_FkXyk());
            voucherView.setText(context2.getString(R.string.voucher) + bill.getXthd_FKDjq());
            // Joins the payment name and amount with a colon, so a name X with amount 12.5 gives
            // "X:12.5".
            otherPayment1View.setText(bill.getXthd_Qtfk1() + ":" + bill.getXthd_Qtfkje1());
            otherPayment2View.setText(bill.getXthd_Qtfk2() + ":" + bill.getXthd_Qtfkje2());

            // Hides the line when the name equals the none string, which skips the parse, or when
            // the amount parses to zero, so "0" and "0.00" both hide it. An amount that is not a
            // float makes parseFloat throw NumberFormatException.
            if (bill.getXthd_Qtfk1().equals(context2.getString(R.string.none))
                    || Float.parseFloat(bill.getXthd_Qtfkje1()) == 0) {
                otherPayment1View.setVisibility(View.GONE);
            }
            if (bill.getXthd_Qtfk2().equals(context2.getString(R.string.none))
                    || Float.parseFloat(bill.getXthd_Qtfkje2()) == 0) {
                otherPayment2View.setVisibility(View.GONE);
            }

            payMethodView.setText(context2.getString(R.string.pay_method) + bill.getXthd_Fkfs());
            warehouseView.setText(context2.getString(R.string.warehouse_p) + bill.getXthd_CkName());
            handlerView.setText(context2.getString(R.string.handler_p) + bill.getXthd_Jsr());

            // The invoice and remark lines hide when their value is null or empty, but their text
            // is set in either case.
            invoiceView.setVisibility(TextUtils.isEmpty(bill.getXthd_FP()) ? View.GONE : View.VISIBLE);
            invoiceView.setText(context2.getString(R.string.invoice_number) + bill.getXthd_FP());
            remarkView.setVisibility(TextUtils.isEmpty(bill.getXthd_Bz()) ? View.GONE : View.VISIBLE);
            remarkView.setText(context2.getString(R.string.remark) + bill.getXthd_Bz());

        }

    }

    /**
     * Delegates to detachView, which here only hides the loading view, so both calls leave the
     * screen in the same state.
     */
    @Override

    public void hideLoading() {

        detachView();

    }


    @Override

    public void detachView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the empty hint and leaves the table and header fields unchanged.
     */
    @Override
    public void resetView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The only place in the class that calls loadSizeSummary, so the table loads once per creation
     * of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.order_detail);
        setContentLayout(R.layout.pf_report_activity_kucun_jiehsuan_result);
        // Loading starts in onCreate after setContentLayout, so onContentReady must already have
        // run and read the bill by the time the presenter asks for getSheetId.
        presenter.loadSizeSummary();
    }

    /**
     * Stores the new presenter in the field as well as returning it, which lets onCreate call it
     * directly.
     */
    @Override
    protected ViewPresenter createPresenter() {
        presenter = new SizeSummaryPresenter();
        return presenter;
    }

    /**
     * Returns the bill's ID unchanged, the same value that the prefix checks in onContentReady
     * use.
     */
    @Override
    public String getSheetId() {
        return bill.getXthd_ID();
    }

    /**
     * Presenter messages show as a base-class dialog built from the resource id.
     */
    @Override
    public void showMessageResId(int restId) {
        createDialogWithResId(restId);
    }

    @Override
    public void showSizeSummary(ArrayList<String> sizes, ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // The empty hint depends only on the product names; null and empty lists both show it.
        if (names != null && names.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // Column headers are built once, with the presenter's sizes placed between price and
        // the fixed trailing columns; later calls only refresh the existing adapter and do not
        // pass the new lists in.
        if (adapter == null) {
            // With sizes [S, M], the headers are code, name, price, S, M, whole number, pieces,
            // discount code, totals and P, which is 10 columns in all.
            ArrayList<String> headerData = new ArrayList<>();
            headerData.add(getString(R.string.product_code));
            headerData.add(getString(R.string.product_name));
            headerData.add(getString(R.string.price));
            headerData.addAll(sizes);
            headerData.add(getString(R.string.whole_number));
            headerData.add(getString(R.string.pieces));
            headerData.add(getString(R.string.discount_code));
            headerData.add(getString(R.string.totals));
            headerData.add(getString(R.string.P));

            adapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(adapter);
            // The names, headers and rows reach the adapter only in this call.
            adapter.setAllData(names, headerData, rows);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }




}
