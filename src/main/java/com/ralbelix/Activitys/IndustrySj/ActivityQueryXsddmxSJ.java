/*
 * Shows one bill: its header comes from the CxXsddxxBean passed in the Intent under "KEY_XSDD",
 * and its item table is loaded by SalesOrderDetailPresenter, which onCreate starts with loadAll.
 * The presenter asks for the bill id through getBillNo and reports back through showLoading,
 * detachView, hideEmptyView, showTable and showMessageResId, all of which use the views found in
 * onContentReady.
 */
package com.ralbelix.Activitys.IndustrySj;

import android.content.Context;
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
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.view.sj.XsddmxView;
import com.ralbelix.g.menu.SalesOrderDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryXsddmxSJ extends MDrawerTilteActivity<XsddmxView, SalesOrderDetailPresenter>
        implements XsddmxView {

    /**
     * Assigned only in createPresenter; it must be set before onCreate calls loadAll on it.
     */
    private SalesOrderDetailPresenter presenter;
    private TextView customerText;
    private TextView statusText;
    private TextView quantityText;
    private TextView totalAmountText;
    private TextView prepaidText;
    private TextView mrckText;
    private TextView operatorText;
    private TextView idText;
    private TextView dateText;
    private TextView remarkText;
    private View progressView;
    private TextView emptyView;
    private ExcelPanel excelPanel;
    /**
     * The bill passed in by the caller; it is null when the Intent lacks the extra, and then the
     * header keeps its layout texts.
     */
    private CxXsddxxBean bean;

    /**
     * Created by the first showTable call and reused by every later one.
     */
    private ExcelTableAdapter adapter;

    @Override
    protected void onContentReady() {

        progressView = findViewById(R.id.main_progress_bar);
        emptyView = findViewById(R.id.main_nodata_text);
        excelPanel = findViewById(R.id.excelPanel);
        customerText = findViewById(R.id.detail_kh_name);
        statusText = (TextView) findViewById(R.id.detail_status);
        quantityText = (TextView) findViewById(R.id.detail_sl);
        totalAmountText = (TextView) findViewById(R.id.detail_je);
        prepaidText = (TextView) findViewById(R.id.detail_yfje_text);
        mrckText = (TextView) findViewById(R.id.detail_mrck_text);
        operatorText = (TextView) findViewById(R.id.detail_djrmc_text2);
        idText = (TextView) findViewById(R.id.detail_id_text);
        dateText = (TextView) findViewById(R.id.detail_djrq_text);
        remarkText = (TextView) findViewById(R.id.detail_bz_edit);

        // If the extra is missing, bean is null and getBillNo throws when the presenter reads
        // it.
        bean = (CxXsddxxBean) getIntent().getSerializableExtra("KEY_XSDD");
        if (bean != null) {
            customerText.setText(getString(R.string.detail_custom_name) + bean.getXsdd_KhName());
            // Status "0" gives the no_gh label in grey; every other value, for example "1", gives
            // gh_ed in red. Here setText(int) loads the string resource directly.
            statusText.setText(bean.getXsdd_ZT().equals("0") ? R.string.no_gh : R.string.gh_ed);
            statusText.setTextColor(ContextCompat.getColor(context2,
                    bean.getXsdd_ZT().equals("0") ? R.color.grey_500 : R.color.red));
            quantityText.setText(getString(R.string.detail_xsdds_quantity) + bean.getXsdd_Zsl());
            totalAmountText.setText(getString(R.string.detail_xsdds_amount) + bean.getXsdd_Zje());
            prepaidText.setText(getString(R.string.detail_xsdds_prepaid) + bean.getXsdd_Yfje());
            mrckText.setText(getString(R.string.detail_xsdds_mrck) + bean.getXsdd_Mrck());
            idText.setText(getString(R.string.detail_xsdds_id) + bean.getXsdd_ID());
            operatorText.setText(getString(R.string.bd_name) + bean.getXsdd_JbrName());
            // The date is shown on its own, without the label prefix the other header lines get.
            dateText.setText(bean.getXsdd_DateTime());
            remarkText.setText(getString(R.string.detail_remark) + bean.getXsdd_Bz());
            // Hidden when the remark is null or empty, so the text set just above is then not
            // seen.
            remarkText.setVisibility(TextUtils.isEmpty(bean.getXsdd_Bz()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public String getBillNo() {
        // Returns the id of the bean from the Intent, which the presenter uses for its query.
        return bean.getXsdd_ID();
    }

    @Override
    public void detachView() {
        // Hides the progress bar that showLoading made visible.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // The view is only hidden if it is currently visible.
        if (emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.industry_sj_activity_xsddmx_title);
        setContentLayout(R.layout.industrysj_activity_wxjlmx);
        // The callbacks that loadAll triggers use the views and the bean assigned in
        // onContentReady, so those must exist before this call.
        presenter.loadAll();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new SalesOrderDetailPresenter();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // A null or empty name list shows the "no data" text.
        if (names !=null && names.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter is filled only on its first call; later calls run adapter.notifyDataSetChanged() without the
        // new arguments.
        if (adapter == null){
            // The column type strings come from the excel_col_xsddmx_sj array and go to the
            // adapter together with the names and rows.
            final List<String> colsTypes = Arrays.asList(getResources().getStringArray(R.array.excel_col_xsddmx_sj));
            adapter = new ExcelTableAdapter(this);
            excelPanel.setAdapter(adapter);
            adapter.setAllData(names, colsTypes, rows);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
