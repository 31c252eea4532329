/*
 * Shows one purchase order's header fields and its detail lines in a spreadsheet-style panel. The
 * order arrives as a serializable extra under "KEY_CGDD". onContentReady binds the views and
 * writes each header value after its label string. onCreate then asks the presenter to load the
 * lines, which come back through showTable. The presenter also switches the loading spinner and
 * the empty tip through showLoading, hideLoading and hideEmptyView.
 */
package com.ralbelix.Activitys.IndustryFz;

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
import com.ralbelix.stockreport.PurchaseDetailPresenter;
import com.ralbelix.view.fz.TableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
* 采购订单明细
* */
public class ActivityQueryCgddmxFZ extends MDrawerTilteActivity<TableView, PurchaseDetailPresenter>
        implements TableView {

    private PurchaseDetailPresenter presenter;
    private View progressView;
    private TextView emptyView;
    private ExcelPanel excelPanel;
    private TextView supplierText;
    private TextView saveStatusText;
    private TextView quantityText;
    private TextView amountText;
    private TextView prepaidText;
    private TextView warehouseText;
    private TextView operatorText;
    private TextView orderIdText;
    private TextView dateText;
    private TextView noteText;
    /**
     * Null when the extra is missing; the header then keeps the layout's text, and getBillNo works
     * from that text.
     */
    private CxCgddxxBean order;
    private ExcelTableAdapter excelAdapter;

    @Override
    protected void onContentReady() {
        progressView = findViewById(R.id.pb_Loading2);
        emptyView = (TextView) findViewById(R.id.tv_EmptyView);
        excelPanel = (ExcelPanel) findViewById(R.id.excelPanel);
        supplierText = (TextView) findViewById(R.id.tv_GysName);
        saveStatusText = (TextView) findViewById(R.id.tv_CgddSaveZt);
        quantityText = (TextView) findViewById(R.id.tv_CgddTotalCount);
        amountText = (TextView) findViewById(R.id.tv_CgddTotalAmount);
        prepaidText = (TextView) findViewById(R.id.tv_CgddYfkAmount);
        warehouseText = (TextView) findViewById(R.id.tv_MrckName);
        operatorText = (TextView) findViewById(R.id.tv_CgddJbrName);
        orderIdText = (TextView) findViewById(R.id.tv_CgddId);
        dateText = (TextView) findViewById(R.id.tv_CgddDatetime);
        noteText = (TextView) findViewById(R.id.tv_DjNote);

        order = (CxCgddxxBean) getIntent().getSerializableExtra("KEY_CGDD");
        if (order != null) {
            supplierText.setText(getString(R.string.supplier_cgdd) + order.getCgdd_GhsName());
            // A save state of "0" shows the cancel_have text in black2; any other value shows
            // have_save in blue_normal.
            saveStatusText.setText(order.getCgdd_SaveZt().equals("0") ? R.string.cancel_have : R.string.have_save);
            saveStatusText.setTextColor(ContextCompat.getColor(context2, order.getCgdd_SaveZt().equals("0") ? R.color.black2 : R.color.blue_normal));
            quantityText.setText(getString(R.string.quantity_cgdd) + order.getCgdd_Zsl());
            amountText.setText(getString(R.string.amount_cgdd) + order.getCgdd_Zje());
            prepaidText.setText(getString(R.string.ykpePrepaid) + order.getCgdd_Yfje());
            warehouseText.setText(getString(R.string.warehouse_cgdd) + order.getCgdd_MrckName());
            orderIdText.setText(getString(R.string.docNo_cgdd) + order.getCgdd_ID());
            operatorText.setText(getString(R.string.operator_cgdd) + order.getCgdd_JbrName());
            dateText.setText(getString(R.string.date_cgdd) + order.getCgdd_DateTime());
            noteText.setText(getString(R.string.note_cgdd) + order.getCgdd_DjBz());
            // The note label is always written, but the whole line is hidden when the order has no
            // note.
            noteText.setVisibility(TextUtils.isEmpty(order.getCgdd_DjBz()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public String getBillNo() {
        // Recovers the id by removing the label from the displayed text, so it relies on the same
        // label string used when filling the header. For example, a text of "No.123" with the
        // label "No." gives "123".
        return orderIdText.getText().toString().replace(getString(R.string.docNo_cgdd), "");
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Only a visible tip is hidden, so a tip that is already gone is left untouched.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.cgdd_detail_title);
        setContentLayout(R.layout.activity_cgdd_detail_zd);
        // The presenter reads the order id through getBillNo, so the header must already be
        // filled in onContentReady.
        presenter.loadData();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new PurchaseDetailPresenter();
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessageResId(int id) {
        showErrorResId(id);
    }

    @Override
    public void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // The empty tip depends only on whether column names arrived; the rows are not checked.
        if (names != null && names.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The first call creates the adapter and loads the column names, the titles from
        // cgdd_detail_header2, and the rows. Later calls only notify that existing adapter.
        if (excelAdapter == null) {
            List<String> title = Arrays.asList(getResources().getStringArray(R.array.cgdd_detail_header2));
            excelAdapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(excelAdapter);
            excelAdapter.setAllData(names, title, rows);
        } else {
            excelAdapter.notifyDataSetChanged();
        }
    }
}
