/*
 * Shows one sales order passed in the intent under "KEY_XSDD" and loads its line items into a
 * grid. onContentReady binds the header views and fills them from the order bean, and onCreate
 * then asks the presenter to load the lines. The presenter drives the screen through the
 * SalesOrderDetailView callbacks: showLoading and detachView toggle the progress bar, and
 * showTable fills the ExcelPanel. getBillNo returns the order ID from the same bean, so it depends
 * on the intent extra having been read.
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
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.R;
import com.ralbelix.g.records.SalesOrderDetailPresenter;
import com.ralbelix.view.yy.SalesOrderDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryXsddmxYY extends MDrawerTilteActivity<SalesOrderDetailView, SalesOrderDetailPresenter> implements SalesOrderDetailView {
    /**
     * Order read from the intent extra; it stays null when the extra is missing, and then the
     * header keeps the text from the layout.
     */
    private CxXsddxxBean order;
    private View layoutProgress;
    private TextView textCustomer;//客户
    private TextView textStatus;//状态
    private TextView textQuantity;//总数量
    private TextView textTotalAmount;//金额
    private TextView textPaidAmount;//已付款
    private TextView textWarehouse;//仓库
    private TextView textOperator;//经办人
    private TextView textOrderId;//订单Id
    private TextView textDateTime;//日期时间
    private TextView textRemark;//备注
    private TextView textEmptyHint;
    private SalesOrderDetailPresenter presenter;
    private ExcelPanel excelPanel;
    private ExcelTableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_activity_orderdetail);
        setContentLayout(R.layout.activity_yy_queryxsddmx);
        // getBillNo dereferences order, so if the presenter asks for the bill number during
        // loading, the order must already have been read from the intent.
        presenter.loadData();
    }

    @Override
    protected void onContentReady() {
        layoutProgress = findViewById(R.id.progressBar);
        textEmptyHint = (TextView) findViewById(R.id.textEmptyHint);
        excelPanel = (ExcelPanel) findViewById(R.id.excel_panel);
        textCustomer = (TextView) findViewById(R.id.textEmployee);
        textStatus = (TextView) findViewById(R.id.textStatus);
        textQuantity = (TextView) findViewById(R.id.textQuantity);
        textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
        textPaidAmount = (TextView) findViewById(R.id.textPaidAmount);
        textWarehouse = (TextView) findViewById(R.id.textWarehouse);
        textOperator = (TextView) findViewById(R.id.textFilter);
        textOrderId = (TextView) findViewById(R.id.textOrderId);
        textDateTime = (TextView) findViewById(R.id.time);
        textRemark = (TextView) findViewById(R.id.textRight);
        order = (CxXsddxxBean) getIntent().getSerializableExtra("KEY_XSDD");
        if (order != null) {
            textCustomer.setText(getString(R.string.text_employee) + order.getXsdd_KhName());
            // A status code of "0" picks the status0 text in orange; any other value, such as "1",
            // picks the status1 text in red. getXsdd_ZT must not return null, since equals is
            // called on it.
            textStatus.setText(order.getXsdd_ZT().equals("0") ? R.string.cx_xsdd_status0 : R.string.cx_xsdd_status1);
            textStatus.setTextColor(ContextCompat.getColor(context2, order.getXsdd_ZT().equals("0") ? R.color.orange_f39800 : R.color.red_f62b4d));
            textQuantity.setText(getString(R.string.text_total_quantity) + order.getXsdd_Zsl());
            textTotalAmount.setText(getString(R.string.text_total_amount2) + order.getXsdd_Zje());
            textPaidAmount.setText(getString(R.string.text_prepayment) + order.getXsdd_Yfje());
            textWarehouse.setText(getString(R.string.text_warehouse) + order.getXsdd_Mrck());
            textOrderId.setText(getString(R.string.text_orderid) + order.getXsdd_ID());
            textOperator.setText(getString(R.string.text_operator) + order.getXsdd_JbrName());
            textDateTime.setText(order.getXsdd_DateTime());
            textRemark.setText(getString(R.string.text_remark) + order.getXsdd_Bz());
            // The remark text is always set, but the line is GONE when the remark is null or
            // empty.
            textRemark.setVisibility(TextUtils.isEmpty(order.getXsdd_Bz()) ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public String getBillNo() {
        // Requires order to be non-null, which holds only when the intent carried "KEY_XSDD".
        return order.getXsdd_ID();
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
        presenter = new SalesOrderDetailPresenter();
        return presenter;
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
        // The adapter is built and given data only on the first call; later calls go through
        // adapter.notifyDataSetChanged() and do not pass the new lists.
        if (adapter == null) {
            // Column titles come from the arr_query_xsdd string array, separately from the names
            // list, and the adapter receives names, titles and rows together.
            List<String> title = Arrays.asList(getResources().getStringArray(R.array.arr_query_xsdd));
            adapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(adapter);
            adapter.setAllData(names, title, rows);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
