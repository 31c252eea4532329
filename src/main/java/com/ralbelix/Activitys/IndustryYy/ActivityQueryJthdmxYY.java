/*
 * Shows one purchase return bill's header and its line items, in the same way as the purchase
 * order detail screen. onContentReady reads the CxJthdxxBean from the "KEY_JTHDD" extra and fills
 * the header; onCreate then sets the title and layout and calls presenter.loadData. Unlike the
 * order screen, getBillNo returns the bean's id directly, so the bean must be present whenever it
 * is called. Line items arrive through showTable, and showLoading and detachView toggle the
 * progress view.
 */
package com.ralbelix.Activitys.IndustryYy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.ralbelix.Adapters.IndustrySj.ExcelTableAdapter;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.R;
import com.ralbelix.g.records.ReturnDetailPresenter;
import com.ralbelix.view.yy.ReturnDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 采购退货明细
 */
public class ActivityQueryJthdmxYY extends MDrawerTilteActivity<ReturnDetailView, ReturnDetailPresenter> implements ReturnDetailView {
    private TextView supplierText;   //供货商
    private TextView statusText;   //单据状态
    private TextView warehouseText;   //仓库
    private TextView receivableText;    //应付金额
    private TextView paidText;    //实付金额
    private TextView discountText;    //优惠金额
    private TextView payableText;   //应付款金额
    private TextView debtText;   //欠款金额
    private TextView paymentMethodText;   //付款方式
    private TextView operatorText;    //经办人
    private TextView orderIdText;    //订单编号
    private TextView dateText;    //日期
    private TextView invoiceNoText;    //发票单号
    private TextView remarkText;    //简要备注

    private ExcelPanel excelPanel;
    private ExcelTableAdapter excelAdapter;
    private TextView emptyView;
    private View progressView;
    private ReturnDetailPresenter presenter;
    /**
     * Set only from the intent. getBillNo dereferences it directly, so it has to be non-null by
     * the time that method is called.
     */
    private CxJthdxxBean orderBean;

    @Override
    protected void onContentReady() {
        // showLoading, hideEmptyView and showTable use the views looked up here, so they must not
        // be called before this method has run.
        progressView = findViewById(R.id.progressView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        excelPanel = (ExcelPanel) findViewById(R.id.returnExcelPanel);

        supplierText = (TextView) findViewById(R.id.supplierText);
        statusText = (TextView) findViewById(R.id.billStatusText);
        warehouseText = (TextView) findViewById(R.id.warehouseNameText);
        receivableText = (TextView) findViewById(R.id.paidAmountText);
        paidText = (TextView) findViewById(R.id.paidText);
        discountText = (TextView) findViewById(R.id.discountText);
        payableText = (TextView) findViewById(R.id.payableText);
        debtText = (TextView) findViewById(R.id.debtText);
        paymentMethodText = (TextView) findViewById(R.id.paymentMethodText);
        operatorText = (TextView) findViewById(R.id.operatorText);
        orderIdText = (TextView) findViewById(R.id.orderIdText);
        dateText = (TextView) findViewById(R.id.dateText);
        invoiceNoText = (TextView) findViewById(R.id.invoiceNoText);
        remarkText = (TextView) findViewById(R.id.remarkText);

        // The cast throws ClassCastException if the extra holds another type. A missing extra
        // gives null, and the header then keeps its layout text.
        orderBean = (CxJthdxxBean) getIntent().getSerializableExtra("KEY_JTHDD");
        if (orderBean != null) {
            supplierText.setText(getString(R.string.return_supplier_name) + orderBean.getJthd_GhsName());
            // A state of "1" means audited and uses the primary color; any other value, including
            // "0", shows as unaudited in the new13 color. This is the opposite test from the order
            // screen, which checks for "0".
            statusText.setTextColor(ContextCompat.getColor(context2, orderBean.getJthd_Djzt().equals("1") ? R.color.ysy_colorPrimary : R.color.ysy_textcolor_new13));
            statusText.setText(getString(orderBean.getJthd_Djzt().equals("1") ? R.string.return_audited : R.string.return_unaudited));
            warehouseText.setText(getString(R.string.warehouse_name) + orderBean.getJthd_CkName());
            receivableText.setText(getString(R.string.receivable) + orderBean.getJthd_Yfje());
            paidText.setText(getString(R.string.paid) + orderBean.getJthd_Sfje());
            debtText.setText(getString(R.string.debt_amount) + orderBean.getJthd_Qk());
            paymentMethodText.setText(getString(R.string.payment_method) + orderBean.getJthd_Fkfs());
            discountText.setText(getString(R.string.discount) + orderBean.getJthd_Yhje());
            payableText.setText(getString(R.string.payable) + orderBean.getJthd_Yfkje());
            orderIdText.setText(getString(R.string.receipt_number) + orderBean.getJthd_ID());
            operatorText.setText(getString(R.string.handler) + orderBean.getJthd_YgName());
            dateText.setText(getString(R.string.return_date) + orderBean.getJthd_DateTime());
            // TextUtils.isEmpty counts null and "" alike, so either one hides the invoice row; the
            // remark row below follows the same rule.
            invoiceNoText.setVisibility(TextUtils.isEmpty(orderBean.getJthd_FpNo()) ? View.GONE : View.VISIBLE);
            invoiceNoText.setText(getString(R.string.invoice_number) + orderBean.getJthd_FpNo());
            remarkText.setVisibility(!TextUtils.isEmpty(orderBean.getJthd_Bz()) ? View.VISIBLE : View.GONE);
            remarkText.setText(getString(R.string.return_remarks) + orderBean.getJthd_Bz());
        }
    }


    @Override
    public void detachView() {
        // Hiding the progress view is all detachView does here.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Visibility is changed only when the empty view is currently shown.
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.return_to_bill_query_detail);
        setContentLayout(R.layout.activity_query_jthdmc_yy);
        presenter.loadData();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new ReturnDetailPresenter();
        return presenter;
    }

    @Override
    public String getBillNo() {
        // Reads the id straight from the bean rather than from orderIdText, whose text also
        // carries the receipt_number label.
        return orderBean.getJthd_ID();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);

    }

    /**
     * The empty view shows when the name list is null or empty. The adapter and its column
     * titles are set up on the first call only; later calls only notify the existing
     * adapter.
     */
    @Override
    public void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {

        if (names != null && names.size() > 0)
            emptyView.setVisibility(View.GONE);
        else emptyView.setVisibility(View.VISIBLE);

        if (excelAdapter == null) {
            //设置列标题
            List<String> scrollTitle = Arrays.asList(getResources().getStringArray(R.array.return_to_bill_query_detail));
            excelAdapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(excelAdapter);
            excelAdapter.setAllData(names, scrollTitle, rows);
        } else
            excelAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
