/*
 * Shows one repair order: its header labels are filled from the order object passed in the intent
 * under KEY_WXDD, and its line items arrive from RepairDetailPresenter as a table. onContentReady
 * reads the order and writes each label as a localised prefix followed by the order's value,
 * hiding invoice and remark when they are empty. The presenter asks which order to load through
 * getOrderId and answers through showItems, showLoading, hideLoading and showMessageResId.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Adapters.IndustrySj.ExcelTableAdapter;
import com.ralbelix.Models.IndustryQcwx.CxWxdcxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.report.ledger.RepairDetailPresenter;
import com.ralbelix.view.qcwx.ExportQcwxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryWxdmxQcwx extends MDrawerTilteActivity<ExportQcwxView, RepairDetailPresenter>
        implements ExportQcwxView {
    /**
     * createPresenter assigns this field as it returns the new presenter, so onCreate can call
     * loadItems on it.
     */
    private RepairDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.StringWxddetails);
        setContentLayout(R.layout.activity_qcwx_repair_details);
        // getOrderId depends on orderData, which is only set in onContentReady. If loadItems calls
        // it synchronously, that has to happen after setContentLayout.
        presenter.loadItems();
    }

    @Override
    protected void onContentReady() {
        progressContainer = findViewById(R.id.progress);
        emptyText = (TextView) findViewById(R.id.empty);
        excelPanel = (ExcelPanel) findViewById(R.id.excel_panel);
        code = (TextView) findViewById(R.id.code);
        date = (TextView) findViewById(R.id.date);
        customer = (TextView) findViewById(R.id.customer);
        phone = (TextView) findViewById(R.id.phone);
        salesman = (TextView) findViewById(R.id.salesman);
        model = (TextView) findViewById(R.id.text_info);
        plateNo = (TextView) findViewById(R.id.plateNo);
        km = (TextView) findViewById(R.id.km);
        partsFee = (TextView) findViewById(R.id.unitPrice);
        maintenanceFee = (TextView) findViewById(R.id.maintenanceFee);
        otherFees = (TextView) findViewById(R.id.otherFees);
        totalFee = (TextView) findViewById(R.id.totalFee);
        actualFee = (TextView) findViewById(R.id.actualFee);
        discount = (TextView) findViewById(R.id.discount);
        preFee = (TextView) findViewById(R.id.preFee);
        deficitFee = (TextView) findViewById(R.id.deficitFee);
        payStyle = (TextView) findViewById(R.id.payStyle);
        repository = (TextView) findViewById(R.id.repository);
        operator = (TextView) findViewById(R.id.operator);
        profit = (TextView) findViewById(R.id.left);
        invoice = (TextView) findViewById(R.id.invoice);
        remark = (TextView) findViewById(R.id.remark);
        // If the extra is absent, orderData stays null, no label is filled, and getOrderId throws
        // NullPointerException when called.
        orderData = (CxWxdcxBeanQcwx) getIntent().getSerializableExtra("KEY_WXDD");
        if (orderData != null) {
            // Each label is a prefix string plus the value; for example, the code label becomes
            // the string_code_space text followed by the order id. A null value is appended as the
            // text null.
            code.setText(context.getString(R.string.string_code_space) + orderData.getWxdcx_Id());
            date.setText(context.getString(R.string.StringBilldate) + orderData.getWxdcx_DateTime());
            customer.setText(context.getString(R.string.StringClientLabel) + orderData.getWxdcx_Khmc());
            phone.setText(context.getString(R.string.StringClientFone) + orderData.getWxdcx_Khdh());
            salesman.setText(context.getString(R.string.StringSalesman) + orderData.getWxdcx_Ywy());
            model.setText(context.getString(R.string.StringHPPH) + orderData.getWxdcx_Ppcx());
            plateNo.setText(context.getString(R.string.StringCPHM) + orderData.getWxdcx_Cphm());
            km.setText(context.getString(R.string.StringKMS) + orderData.getWxdcx_Lcs());
            partsFee.setText(context.getString(R.string.StringJjdj) + orderData.getWxdcx_Pjje());
            maintenanceFee.setText(context.getString(R.string.StringWxje) + orderData.getWxdcx_Wxje());
            otherFees.setText(context.getString(R.string.StringQtje) + orderData.getWxdcx_Qtje());
            totalFee.setText(context.getString(R.string.StringYsje) + orderData.getWxdcx_Ysje());
            actualFee.setText(context.getString(R.string.StringSsje) + orderData.getWxdcx_Ssje());
            discount.setText(context.getString(R.string.StringHjje) + orderData.getWxdcx_Yhje());
            preFee.setText(context.getString(R.string.StringYfkje) + orderData.getWxdcx_Yfkje());
            deficitFee.setText(context.getString(R.string.StringQkje) + orderData.getWxdcx_Qkje());
            payStyle.setText(context.getString(R.string.StringPayment) + orderData.getWxdcx_Fkfs());
            repository.setText(context.getString(R.string.StringWarehouse) + orderData.getWxdcx_Ckmc());
            operator.setText(context.getString(R.string.StringOperator) + orderData.getWxdcx_Jbr());
            profit.setText(context.getString(R.string.StringEntryperson) + orderData.getWxdcx_Bdlr());
            invoice.setText(context.getString(R.string.StringInvoiceno) + orderData.getWxdcx_Fphm());
            remark.setText(context.getString(R.string.StringRemark) + orderData.getWxdcx_Bz());
            // TextUtils.isEmpty treats null and an empty string alike, so both hide the row; every
            // other row stays visible.
            invoice.setVisibility(TextUtils.isEmpty(orderData.getWxdcx_Fphm()) ? View.GONE : View.VISIBLE);
            remark.setVisibility(TextUtils.isEmpty(orderData.getWxdcx_Bz()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showItems(ArrayList<String> productNames, ArrayList<ArrayList<String>> rows) {
        // An empty or null name list counts as no data. The table is still built below with
        // whatever was passed in.
        if (productNames == null || productNames.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        // Only the first call builds the adapter and hands it data; later calls just notify, so
        // their new arguments are not passed on.
        if (excelAdapter == null) {
            // The column headers come from the string array resource, not from the server data.
            List<String> columnNames = Arrays.asList(getResources().getStringArray(R.array.qcwx_wxd));
            excelAdapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(excelAdapter);
            excelAdapter.setAllData(productNames, columnNames, rows);
        } else {
            excelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getOrderId() {
        // Returns the id of the order from the intent; with no order in the intent this throws
        // NullPointerException.
        return orderData.getWxdcx_Id();
    }

    @Override
    public void hideEmptyView() {
        if (emptyText.getVisibility() == View.VISIBLE)
            emptyText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // No null check, so the presenter must not call this before onContentReady has bound
        // progressContainer.
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Initialised to the activity itself when the object is built, and used for the getString
     * calls in onContentReady.
     */
    private Context context = this;
    private CxWxdcxBeanQcwx orderData;
    private View progressContainer;
    private ExcelPanel excelPanel;
    /**
     * Header labels are filled once in onContentReady and are not changed afterwards.
     */
    private TextView emptyText, code, date, customer, phone, salesman, model, plateNo, km, partsFee, maintenanceFee;
    private TextView otherFees, totalFee, actualFee, discount, preFee, deficitFee, payStyle, repository, operator, profit;
    private TextView invoice, remark;
    private ExcelTableAdapter excelAdapter;

    public void requestPicker(int requestCode) {
        // Shows a dialog built from the given resource id.
        createDialogWithResId(requestCode);
    }

    @Override
    public void showMessageResId(int resId) {
        // Messages on this screen are toasts.
        makeToast(resId);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new RepairDetailPresenter();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context the presenter works with.
        return this;
    }
}
