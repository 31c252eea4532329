/*
 * Shows one purchase order's header and its line items. The header comes from the CxCgddxxBean
 * passed as the "KEY_CGDD" serializable extra and is written into the text views in
 * onContentReady. onCreate then sets the title and layout and calls presenter.loadData. getBillNo
 * derives the order id back from orderIdText, so the header must already be filled whenever
 * getBillNo is called. The table arrives through showTable, and showLoading and detachView toggle
 * the progress view.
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
import com.ralbelix.Models.CxCgddxxBean;
import com.ralbelix.R;
import com.ralbelix.g.records.PurchaseOrderDetailPresenter;
import com.ralbelix.view.yy.PurchaseOrderDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 采购订单明细
 */
public class ActivityQueryCgddmxYY extends MDrawerTilteActivity<PurchaseOrderDetailView, PurchaseOrderDetailPresenter> implements PurchaseOrderDetailView {
    private TextView supplierText;   //供货商
    private TextView statusText;   //单据状态
    private TextView quantityText;   //总数量
    private TextView totalAmountText;   //总金额
    private TextView paidAmountText;   //已付金额
    private TextView warehouseText;    //入库仓库
    private TextView operatorText;    //经办人
    private TextView orderIdText;    //订单编号
    private TextView dateText;    //日期
    private TextView remarkText;    //简要备注

    private ExcelPanel excelPanel;
    private ExcelTableAdapter excelAdapter;
    private TextView emptyView;
    private View progressView;
    private PurchaseOrderDetailPresenter presenter;

    /**
     * Null when the intent lacks the extra; the header views then keep their layout text.
     */
    private CxCgddxxBean orderBean;

    @Override
    protected void onContentReady() {

        progressView = findViewById(R.id.progressView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        excelPanel = (ExcelPanel) findViewById(R.id.excelPanel);

        supplierText = (TextView) findViewById(R.id.supplierText);
        statusText = (TextView) findViewById(R.id.statusText);
        quantityText = (TextView) findViewById(R.id.quantityText);
        totalAmountText = (TextView) findViewById(R.id.totalAmountText);
        paidAmountText = (TextView) findViewById(R.id.paidAmountText);
        warehouseText = (TextView) findViewById(R.id.warehouseText);
        operatorText = (TextView) findViewById(R.id.operatorText);
        orderIdText = (TextView) findViewById(R.id.orderIdText);
        dateText = (TextView) findViewById(R.id.dateText);
        remarkText = (TextView) findViewById(R.id.remarkText);

        orderBean = (CxCgddxxBean) getIntent().getSerializableExtra("KEY_CGDD");
        if (orderBean != null) {
            supplierText.setText(getString(R.string.supplier_name) + orderBean.getCgdd_GhsName());
            // A save state of "0" shows as unaudited in the new13 color, and every other value
            // shows as audited in the primary color. The int overload of setText resolves the
            // string resource itself.
            statusText.setText(orderBean.getCgdd_SaveZt().equals("0") ? R.string.unaudited : R.string.audited);
            statusText.setTextColor(ContextCompat.getColor(context2, orderBean.getCgdd_SaveZt().equals("0") ? R.color.ysy_textcolor_new13 : R.color.ysy_colorPrimary));
            quantityText.setText(getString(R.string.total_quantity) + orderBean.getCgdd_Zsl());
            totalAmountText.setText(getString(R.string.total_amount) + orderBean.getCgdd_Zje());
            paidAmountText.setText(getString(R.string.paid_amount) + orderBean.getCgdd_Yfje());
            warehouseText.setText(getString(R.string.in_storage) + orderBean.getCgdd_MrckName());
            orderIdText.setText(getString(R.string.order_id) + orderBean.getCgdd_ID());
            operatorText.setText(getString(R.string.operator) + orderBean.getCgdd_JbrName());
            dateText.setText(getString(R.string.sales_date) + orderBean.getCgdd_DateTime());
            remarkText.setText(getString(R.string.remarks) + orderBean.getCgdd_DjBz());
            // TextUtils.isEmpty treats null and "" alike, so the remark line is hidden in both
            // cases.
            remarkText.setVisibility(TextUtils.isEmpty(orderBean.getCgdd_DjBz()) ? View.GONE : View.VISIBLE);
        }
    }



    @Override
    public String getBillNo() {
        // Strips the order_id label back off the displayed text. With label L and id 1001, the
        // view holds L + "1001" and this returns "1001". Every occurrence of L is removed, and if
        // the header was never filled, the layout's own text comes back.
        return orderIdText.getText().toString().replace(getString(R.string.order_id), "");
    }



    @Override
    public void detachView() {
        // Here detachView only hides the progress view.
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
        setTitleText2(R.string.purchase_order_query_detail);
        setContentLayout(R.layout.activity_query_cgddmc_yy);
        // Called last, so the title and layout are in place before loading starts.
        presenter.loadData();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new PurchaseOrderDetailPresenter();
        return presenter;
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
            List<String> scrollTitle = Arrays.asList(getResources().getStringArray(R.array.purchase_order_query_new_detail));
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
