/*
 * Shows one sales return bill passed in the intent under "KEY_XTHDD" and loads its line items into
 * a grid. onContentReady binds the header views and fills the status, amounts, payment breakdown,
 * warehouse, handler, invoice and remark from the bean, and onCreate then asks the presenter to
 * load the lines. The presenter reports back through the SalesReturnDetailView callbacks:
 * showLoading and detachView toggle the progress bar, and showTable fills the ExcelPanel grid.
 * getBillNo hands the bill ID from the same bean to the presenter, so it depends on the intent
 * extra having been read.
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
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.R;
import com.ralbelix.g.records.SalesReturnDetailPresenter;
import com.ralbelix.view.yy.SalesReturnDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryXthdmxYY extends MDrawerTilteActivity<SalesReturnDetailView, SalesReturnDetailPresenter> implements SalesReturnDetailView {
    private View layoutProgress;
    private TextView textCustomer;//客户
    private TextView textStatus;//状态
    private TextView textReceivable;//应收
    private TextView textPaidAmount;//实收
    private TextView textDiscount;//优惠
    private TextView textPrepayment;//已付款
    private TextView textArrears;//欠款
    private TextView textCash;//现金
    private TextView textCardBalance;//储值卡
    private TextView textCreditBalance;//信用卡
    private TextView textCoupon;//代金券
    private TextView textOtherPay1;//其他1
    private TextView textOtherPay2;//其他2
    private TextView textPaymentType;//付款类型
    private TextView textWarehouse;//仓库
    private TextView textOrderId;//订单Id
    private TextView textDateTime;//日期时间
    private TextView textHandler;//经办人
    private TextView textInvoice;//发票
    private TextView textRemark;//备注
    private TextView textEmptyHint;
    private SalesReturnDetailPresenter presenter;
    private ExcelPanel excelPanel;
    /**
     * Bill read from the intent extra; it stays null when the extra is missing, and then every
     * header view keeps the text from the layout.
     */
    private CxXthdBean order;
    private ExcelTableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_xthddetail);
        setContentLayout(R.layout.activity_yy_queryxthdmx);
        // Called after the layout is set, so the presenter can reach the bound views and
        // getBillNo.
        presenter.loadData();
    }

    @Override
    protected void onContentReady() {
        layoutProgress = findViewById(R.id.progressBar);
        textEmptyHint = (TextView) findViewById(R.id.textEmptyHint);
        excelPanel = (ExcelPanel) findViewById(R.id.excel_panel);
        textCustomer = (TextView) findViewById(R.id.textEmployee);
        textStatus = (TextView) findViewById(R.id.textReturnStatus);
        textOrderId = (TextView) findViewById(R.id.textOrderId);
        textDateTime = (TextView) findViewById(R.id.time);
        textReceivable = (TextView) findViewById(R.id.textReceivable);
        textPaidAmount = (TextView) findViewById(R.id.textActualPaid);
        textDiscount = (TextView) findViewById(R.id.textQTY2);
        textPrepayment = (TextView) findViewById(R.id.textBalance);
        textArrears = (TextView) findViewById(R.id.textAccumulateAmount);
        textCash = (TextView) findViewById(R.id.textCash);
        textCardBalance = (TextView) findViewById(R.id.textStoredCard);
        textCreditBalance = (TextView) findViewById(R.id.textCreditCard);
        textCoupon = (TextView) findViewById(R.id.textBarCode);
        textOtherPay1 = (TextView) findViewById(R.id.textSupplierName);
        textOtherPay2 = (TextView) findViewById(R.id.textGoodsName);
        textPaymentType = (TextView) findViewById(R.id.textStartAmount);
        textWarehouse = (TextView) findViewById(R.id.textSelectedOption);
        textHandler = (TextView) findViewById(R.id.textDate);
        TextView textSupplier = (TextView) findViewById(R.id.textSupplierId);
        textInvoice = (TextView) findViewById(R.id.textInvoice);
        textRemark = (TextView) findViewById(R.id.textRight);
        order = (CxXthdBean) getIntent().getSerializableExtra("KEY_XTHDD");
        if (order != null) {
            // The status text is chosen by the ID prefix first: "CK" gives status0, "LS" gives
            // status1 and "XT" gives status2. Only IDs with none of these prefixes fall back to
            // the Djzt flag, where "1" gives status4 and anything else gives status3.
            if (order.getXthd_ID().startsWith("CK")) {
                textStatus.setText(context2.getString(R.string.cx_xthd_status0));
            } else if (order.getXthd_ID().startsWith("LS")) {
                textStatus.setText(context2.getString(R.string.cx_xthd_status1));
            } else if (order.getXthd_ID().startsWith("XT")) {
                textStatus.setText(context2.getString(R.string.cx_xthd_status2));
            } else {
                textStatus.setText(order.getXthd_Djzt().equals("1") ? context2.getString(R.string.cx_xthd_status4) : context2.getString(R.string.cx_xthd_status3));
            }
            // The colour follows Djzt alone, whatever the prefix: "1" is red and other values are
            // orange. For example, ID "XT01" with Djzt "1" shows the status2 text in red.
            textStatus.setTextColor(ContextCompat.getColor(context2, order.getXthd_Djzt().equals("1") ? R.color.red_f62b4d : R.color.orange_f39800));
            textCustomer.setText(context2.getString(R.string.cx_xa_supplier) + order.getXthd_KhName());
            textOrderId.setText(context2.getString(R.string.cx_xthd_rds) + order.getXthd_ID());
            textDateTime.setText(context2.getString(R.string.cx_xthd_xsrq) + order.getXthd_DateTime());
            textReceivable.setText(context2.getString(R.string.cx_xthd_ysje) + order.getXthd_Ysje());
            textPaidAmount.setText(context2.getString(R.string.cx_xthd_ssje) + order.getXthd_Ssje());
            textDiscount.setText(context2.getString(R.string.cx_xthd_yhje) + order.getXthd_Yhje());
            textPrepayment.setText(context2.getString(R.string.cx_xthd_jdk) + order.getXthd_Yfkje());
            textArrears.setText(context2.getString(R.string.cx_xsdd_qkje) + order.getXthd_Qkje());
            textCash.setText(context2.getString(R.string.cx_xthd_xj) + order.getXthd_FKXj());
            textCardBalance.setText(context2.getString(R.string.cx_xthd_cze) + order.getXthd_FKCzk());
            textCreditBalance.setText(context2.getString(R.string.cx_xthd_xyk) + order.getXthd_FkXyk());
            textCoupon.setText(context2.getString(R.string.cx_xthd_djq) + order.getXthd_FKDjq());
            // Each extra payment is shown as "name:amount", built from the label and amount fields
            // of the bean.
            textOtherPay1.setText(order.getXthd_Qtfk1() + ":" + order.getXthd_Qtfkje1());
            textOtherPay2.setText(order.getXthd_Qtfk2() + ":" + order.getXthd_Qtfkje2());
            // The line is hidden when its name equals the cx_xthd_wu string or its amount parses
            // to zero; "0.00" parses to 0.0 and is hidden. Float.parseFloat throws
            // NumberFormatException for a non-numeric amount, and a null name throws on equals.
            if (order.getXthd_Qtfk1().equals(context2.getString(R.string.cx_xthd_wu)) || Float.parseFloat(order.getXthd_Qtfkje1()) == 0) {
                textOtherPay1.setVisibility(View.GONE);
            }
            // The second extra payment follows the same rule independently, so either line can be
            // shown without the other.
            if (order.getXthd_Qtfk2().equals(context2.getString(R.string.cx_xthd_wu)) || Float.parseFloat(order.getXthd_Qtfkje2()) == 0) {
                textOtherPay2.setVisibility(View.GONE);
            }
            textPaymentType.setText(context2.getString(R.string.cx_xthd_flfs) + order.getXthd_Fkfs());
            textWarehouse.setText(context2.getString(R.string.cx_xthd_ck) + order.getXthd_CkName());
            textHandler.setText(context2.getString(R.string.cx_xthd_jsr) + order.getXthd_Jsr());
            // The invoice line is GONE when the invoice value is null or empty. Its text is still
            // set either way, as is the remark's below.
            textInvoice.setVisibility(TextUtils.isEmpty(order.getXthd_FP()) ? View.GONE : View.VISIBLE);
            textInvoice.setText(context2.getString(R.string.cx_xthd_fp) + order.getXthd_FP());
            textRemark.setVisibility(TextUtils.isEmpty(order.getXthd_Bz()) ? View.GONE : View.VISIBLE);
            textRemark.setText(context2.getString(R.string.cx_xthd_bz) + order.getXthd_Bz());
        }
    }


    @Override
    public void detachView() {
        // Hides the progress bar that showLoading made visible.
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        layoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Visibility changes only when the hint is showing.
        if (textEmptyHint.getVisibility() == View.VISIBLE) {
            textEmptyHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The presenter is kept in a field as well as returned, so that onCreate can call loadData
        // on it.
        presenter = new SalesReturnDetailPresenter();
        return presenter;
    }

    @Override
    public String getBillNo() {
        // Requires order to be non-null, which holds only when the intent carried "KEY_XTHDD".
        return order.getXthd_ID();
    }

    @Override
    public void showMessageResId(int strId) {
        createDialogWithResId(strId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // The hint depends only on the column names: null or empty names show it, even if rows has
        // entries.
        if (names != null && names.size() > 0) {
            textEmptyHint.setVisibility(View.GONE);
        } else {
            textEmptyHint.setVisibility(View.VISIBLE);
        }
        // The adapter is set up once with the first data. Later calls only run adapter.notifyDataSetChanged() and do
        // not pass the new lists.
        if (adapter == null) {
            // Column titles come from the arr_query_xthd string array, separately from the names
            // list passed in by the presenter.
            List<String> title = Arrays.asList(getResources().getStringArray(R.array.arr_query_xthd));
            adapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(adapter);
            adapter.setAllData(names, title, rows);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
