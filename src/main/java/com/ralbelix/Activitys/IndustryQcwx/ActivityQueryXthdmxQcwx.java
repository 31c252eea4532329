/*
 * Shows one order's details. onContentReady binds the header text views and fills them from the
 * order bean passed in the intent; onCreate then asks ProductStockPresenter to load the product
 * table. The presenter reads the order ID back through getBillId and reports through the view
 * methods: setTableData fills the spreadsheet-style panel, and showLoading and detachView toggle
 * the loading layer. Errors arrive as toasts, while resource messages open dialogs.
 * createPresenter stores the presenter in a field that onCreate uses, so it must have run before
 * loadReport is called.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.ralbelix.R;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Adapters.IndustrySj.ExcelTableAdapter;
import com.ralbelix.Models.IndustryQcwx.CxXthdBeanQcwx;
import com.ralbelix.report.ledger.ProductStockPresenter;
import com.ralbelix.view.qcwx.ClaimQcwxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryXthdmxQcwx extends MDrawerTilteActivity<ClaimQcwxView,ProductStockPresenter>
        implements ClaimQcwxView {
    private View loadingPanel;
    private TextView customerNameView;
    private ExcelPanel excelPanel;
    private TextView statusView;
    private TextView orderIdView;
    private TextView dateTimeView;
    private TextView receivableView;
    private TextView actualView;
    private TextView discountView;
    private TextView prepaidView;
    private TextView arrearsView;
    private TextView payTypeView;
    private TextView warehouseView;
    private TextView settlerView;
    private TextView profitView;
    private TextView invoiceView;
    private TextView remarkView;
    private ExcelTableAdapter tableAdapter;

    /**
     * Order handed over by the caller, and the source of the bill ID the presenter queries.
     */
    private CxXthdBeanQcwx orderBean;
    private TextView emptyView;
    private ProductStockPresenter presenter;

    @Override
    protected void onContentReady() {
        loadingPanel = findViewById(R.id.sweetLoadingLayout);
        emptyView = (TextView) findViewById(R.id.popTextLayout);
        excelPanel = (ExcelPanel) findViewById(R.id.excelPanel);
        customerNameView = (TextView) findViewById(R.id.cxXthdm_khName);
        statusView = (TextView) findViewById(R.id.cxXthdm_state);
        orderIdView = (TextView) findViewById(R.id.cxXthdm_hdID);
        dateTimeView = (TextView) findViewById(R.id.cxXthdm_dateTime);
        receivableView = (TextView) findViewById(R.id.cxXthdm_ysje);
        actualView = (TextView) findViewById(R.id.cxXthdm_ssje);
        discountView = (TextView) findViewById(R.id.cxXthdm_yhje);
        prepaidView = (TextView) findViewById(R.id.cxXthdm_yfkje);
        arrearsView = (TextView) findViewById(R.id.cxXthdm_qkje);
        payTypeView = (TextView) findViewById(R.id.cxXthdm_fkfs);
        warehouseView = (TextView) findViewById(R.id.cxXthdm_ckName);
        settlerView = (TextView) findViewById(R.id.cxXthdm_jsr);
        profitView = (TextView) findViewById(R.id.cxXthdm_lr);
        invoiceView = (TextView) findViewById(R.id.cxXthdm_fp);
        remarkView = (TextView) findViewById(R.id.cxXthdm_bz);

        // A missing "KEY_XTHDD" extra leaves every header field at its layout default, but
        // getBillId below still dereferences orderBean, so the presenter's load fails without it.
        orderBean = (CxXthdBeanQcwx) getIntent().getSerializableExtra("KEY_XTHDD");
        if(orderBean!=null){
            // The status text is chosen by ID prefix first: an ID beginning "CK" shows the
            // ck_Count text and one beginning "XT" the pd_Count text, whatever the state. Only
            // other IDs fall back to the state flag, where "1" gives the ok text and any other
            // value the not-ok text.
            if(orderBean.getXthd_ID().startsWith("CK"))
                statusView.setText(context2.getString(R.string.ck_Count));
            else if(orderBean.getXthd_ID().startsWith("XT"))
                statusView.setText(context2.getString(R.string.pd_Count));
            else
                statusView.setText((orderBean.getXthd_Djzt().equals("1"))?context2.getString(R.string.ch_priority_Ok):context2.getString(R.string.ch_priority_No));

            // The colour ignores the prefix and follows the state flag alone, so a "CK" order with
            // state "0" shows the ck_Count text in the not-completed colour.
            statusView.setTextColor(ContextCompat.getColor(context2,(orderBean.getXthd_Djzt().equals("1")?R.color.order_Completed_Ok:R.color.order_Completed_No)));

            // Each line is a label resource followed directly by the bean value, with no separator
            // added here.
            customerNameView.setText(context2.getString(R.string.customer2)+orderBean.getXthd_KhName());  //客户名称
            orderIdView.setText(context2.getString(R.string.item_Xthdmx_OrderID)+orderBean.getXthd_ID());  //单据编号
            dateTimeView.setText(context2.getString(R.string.item_Xthdm_LsOrder)+orderBean.getXthd_DateTime());    //单据时间
            receivableView.setText(context2.getString(R.string.item_Xthdm_Receivable)+orderBean.getXthd_Ysje());     //应收
            actualView.setText(context2.getString(R.string.item_Xthdm_Actual)+orderBean.getXthd_Ssje());     //实收
            discountView.setText(context2.getString(R.string.item_Xthdm_Discount)+orderBean.getXthd_Yhje());      //优惠
            prepaidView.setText(context2.getString(R.string.item_Xthdm_Advance)+orderBean.getXthd_Yfkje());      //预付款
            arrearsView.setText(context2.getString(R.string.item_Xthdm_Arrears)+orderBean.getXthd_Qkje());     //欠款
            profitView.setText(context2.getString(R.string.item_Xthdm_Profit)+orderBean.getXthd_Lr());      //利润
            payTypeView.setText(context2.getString(R.string.item_Xthdm_Payment)+orderBean.getXthd_Fkfs());     //付款方式

            warehouseView.setText(context2.getString(R.string.order_)+orderBean.getXthd_CkName());   //仓库名称
            settlerView.setText(context2.getString(R.string.checkout_id)+orderBean.getXthd_Jsr());     //结算人

            // Invoice and remark rows are hidden when the value is null or empty, but their text
            // is set either way.
            invoiceView.setVisibility(!TextUtils.isEmpty(orderBean.getXthd_FP()) ?View.VISIBLE:View.GONE);
            invoiceView.setText(context2.getString(R.string.item_Xthdm_TextView5)+orderBean.getXthd_FP());    //发票
            remarkView.setVisibility(!TextUtils.isEmpty(orderBean.getXthd_Bz()) ?View.VISIBLE:View.GONE);
            remarkView.setText(context2.getString(R.string.item_Xthdm_Remark)+orderBean.getXthd_Bz());      //备注
        }
    }

    @Override
    public void detachView() {
        // Ending the presenter link only hides the loading layer; no other state is reset.
        loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if(emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.order_details);
        setContentLayout(R.layout.activity_xswc_xthdmx_qcwx);
        // The load starts only after the content layout is set, since the presenter writes into
        // views bound in onContentReady and reads the bill ID from the order loaded there.
        presenter.loadReport();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The field keeps the instance that onCreate calls loadReport on.
        return presenter = new ProductStockPresenter();
    }

    @Override
    public String getBillId() {
        // The presenter uses this order ID as its query key, so onContentReady must have read the
        // order first.
        return orderBean.getXthd_ID();
    }

    @Override
    public void showMessageResId(int resId) {
        // Resource messages open a dialog, whereas showErrorResId shows a short toast.
        createDialogWithResId(resId);
    }

    @Override
    public void setTableData(ArrayList<String> productNames, ArrayList<ArrayList<String>> rows) {
        // A null or empty name list shows the empty-state text; the table is still handed the
        // data below.
        if(productNames != null && productNames.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter is built and given data only on the first call; later calls go through
        // tableAdapter.notifyDataSetChanged() and get no new productNames or rows.
        if(tableAdapter == null){
            // Column headers come from a fixed string array resource rather than from the data.
            List<String> columnHead = Arrays.asList(getResources().getStringArray(R.array.excel_def_column_height));
            tableAdapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(tableAdapter);
            // The data is set after the adapter is attached to the panel.
            tableAdapter.setAllData(productNames, columnHead, rows);
        }else{
            tableAdapter.notifyDataSetChanged();
        }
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
}
