/*
 * Shows one purchase order: its header fields come from the CxCgddxxBean passed as the "KEY_CGDD"
 * intent extra, and its detail lines appear in an ExcelPanel table filled by
 * PurchaseDetailPresenter. onContentReady binds the header text views and writes each field as a
 * label string plus the order value. onCreate sets the content layout and then calls loadDetails.
 * The presenter reads the order number back through getBillNo and delivers rows through showTable,
 * toggling the progress bar with showProgress and hideProgress.
 */
package com.ralbelix.Activitys.IndustrySj;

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
import com.ralbelix.g.menu.PurchaseDetailPresenter;
import com.ralbelix.view.sj.CgddmxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 采购订单明细
 */

public class ActivityQueryCgddmxSJ extends MDrawerTilteActivity<CgddmxView, PurchaseDetailPresenter>
        implements CgddmxView {
    private PurchaseDetailPresenter presenter;
    private View bar_progress;
    private TextView tvNoRecord;
    private ExcelPanel excelPanel;
    private TextView tvSupplier;
    private TextView tvOrderState;
    private TextView tvOrderTotal;
    private TextView tvOrderSum;
    private TextView tvOrderPaid;
    private TextView tvStore;
    private TextView tvBuilder;
    private TextView tvOrderNo;
    private TextView tvOrderDate;
    private TextView tvOrderNote;
    private CxCgddxxBean order;
    private ExcelTableAdapter excelAdapter;

    @Override
    public String getBillNo() {
        // Recovers the id by stripping the R.string.text_order_id label that onContentReady put in
        // front of it. For example, label "No:" and text "No:123" give "123". replace removes
        // every occurrence of the label.
        return tvOrderNo.getText().toString().replace(getString(R.string.text_order_id), "");
    }

    @Override
    public void hideProgress() {
        bar_progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        bar_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (tvNoRecord.getVisibility() == View.VISIBLE) {
            tvNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessageResId(int resID) {
        createDialogWithResId(resID);
    }

    @Override
    public void showTable(ArrayList<String> rowTitles, ArrayList<ArrayList<String>> rows) {
        // A null or empty rowTitles list shows the no-record hint, and anything else hides it.
        if (rowTitles != null && rowTitles.size() > 0) {
            tvNoRecord.setVisibility(View.GONE);
        } else {
            tvNoRecord.setVisibility(View.VISIBLE);
        }
        // The adapter is created and given data only once, with column titles from
        // R.array.array_purchase_detail. Later calls only notify it, so their rowTitles and rows
        // are not passed on.
        if (null == excelAdapter) {
            List<String> columnTitles = Arrays.asList(getResources().getStringArray(R.array.array_purchase_detail));
            excelAdapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(excelAdapter);
            excelAdapter.setAllData(rowTitles, columnTitles, rows);
        } else {
            //刷新
            excelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onContentReady() {
        bar_progress = findViewById(R.id.bar_progress);
        // 空记录提示
        tvNoRecord = (TextView) findViewById(R.id.tvNoRecord);
        // 表格
        excelPanel = (ExcelPanel) findViewById(R.id.excelPanel);
        tvSupplier = (TextView) findViewById(R.id.tvSupplier);
        tvOrderState = (TextView) findViewById(R.id.tvOrderState);
        tvOrderTotal = (TextView) findViewById(R.id.tvOrderTotal);
        tvOrderSum = (TextView) findViewById(R.id.tvOrderSum);
        tvOrderPaid = (TextView) findViewById(R.id.tvOrderPaid);
        tvStore = (TextView) findViewById(R.id.tvStore);
        tvBuilder = (TextView) findViewById(R.id.tvBuilder);
        tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
        tvOrderDate = (TextView) findViewById(R.id.tvOrderDate);
        tvOrderNote = (TextView) findViewById(R.id.tvOrderNote);
        // Without the extra, order stays null and every header view keeps its layout text.
        order = (CxCgddxxBean) getIntent().getSerializableExtra("KEY_CGDD");
        if (null != order) {
            tvSupplier.setText(getString(R.string.text_supplier) + order.getCgdd_GhsName());
            // A save state of "0" shows the not-checked text in red, and any other value shows the
            // checked text in green.
            tvOrderState.setText(order.getCgdd_SaveZt().equals("0") ? R.string.text_not_checked : R.string.text_has_been_checked);
            tvOrderState.setTextColor(ContextCompat.getColor(context2, order.getCgdd_SaveZt().equals("0") ? R.color.red_FF0164 : R.color.green_00AE4E));
            tvOrderTotal.setText(getString(R.string.text_order_amount) + order.getCgdd_Zsl());
            tvOrderSum.setText(getString(R.string.text_order_sum) + order.getCgdd_Zje());
            tvOrderPaid.setText(getString(R.string.text_order_paid) + order.getCgdd_Yfje());
            tvStore.setText(getString(R.string.text_warehouse2) + order.getCgdd_MrckName());
            tvOrderNo.setText(getString(R.string.text_order_id) + order.getCgdd_ID());
            tvBuilder.setText(getString(R.string.text_builder) + order.getCgdd_JbrName());
            tvOrderDate.setText(getString(R.string.text_order_date) + order.getCgdd_DateTime());
            tvOrderNote.setText(getString(R.string.text_note) + order.getCgdd_DjBz());
            // The note line is hidden when the note is null or empty, and shown otherwise.
            tvOrderNote.setVisibility(TextUtils.isEmpty(order.getCgdd_DjBz()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_query_store_room);
        setContentLayout(R.layout.activity_cx_cgdm);
        // Called after setContentLayout, so the header, including the order number that getBillNo
        // parses, is already filled in.
        presenter.loadDetails();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new PurchaseDetailPresenter();
        return presenter;
    }

}
