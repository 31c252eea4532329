/*
 * Shows one bill: its header fields come from the CxJthdxxBean passed in the launching Intent
 * under "KEY_JTHDD", and its line-item table comes from PurchaseReturnDetailPresenter, which
 * onCreate starts with loadAll. The presenter reads the bill id back through getBillNo, then
 * drives the screen through showLoading, detachView, hideEmptyView, showTable and
 * showMessageResId. The views and the bean are looked up once in onContentReady and kept as
 * fields, and every one of those callbacks uses them.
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
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.view.sj.JthdmxView;
import com.ralbelix.g.menu.PurchaseReturnDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryJthdmxSJ extends MDrawerTilteActivity<JthdmxView, PurchaseReturnDetailPresenter>
        implements JthdmxView {

    /**
     * Assigned only in createPresenter; onCreate calls loadAll on it, so createPresenter must
     * already have run by then.
     */
    private PurchaseReturnDetailPresenter presenter;
    private TextView ghsNameText;
    private TextView djztText;
    private TextView ckNameText;
    private TextView yfjeText;
    private TextView sfjeText;
    private TextView yhjeText;
    private TextView yfkjeText;
    private TextView qkText;
    private TextView fkfsText;
    private TextView ygNameText;
    private TextView idText;
    private TextView dateTimeText;
    private TextView fpNoText;
    private TextView bzText;
    private View progressView;
    private TextView emptyView;
    private ExcelPanel excelPanel;
    /**
     * Holds the bill taken from the Intent; it is null when the extra is absent, and then the
     * header texts keep whatever the layout gives them.
     */
    private CxJthdxxBean bean;
    /**
     * Created by the first showTable call and reused by every later one.
     */
    private ExcelTableAdapter adapter;

    @Override
    protected void onContentReady() {

        progressView = findViewById(R.id.main_progress_bar);
        emptyView = findViewById(R.id.main_nodata_text);
        excelPanel = findViewById(R.id.excelPanel);
        ghsNameText = findViewById(R.id.detail_ghsname_text);
        djztText = findViewById(R.id.detail_djzt_text);
        ckNameText = findViewById(R.id.detail_ckname_text);
        yfjeText = findViewById(R.id.detail_yfje_text);
        sfjeText = findViewById(R.id.detail_sfje_text);
        yhjeText = findViewById(R.id.detail_yhje_text);
        yfkjeText = findViewById(R.id.detail_yfkje_text);
        qkText = findViewById(R.id.detail_qk_text);
        fkfsText = findViewById(R.id.detail_fkfs_text);
        ygNameText = findViewById(R.id.detail_jsr_text);
        idText = findViewById(R.id.detail_id_text);
        dateTimeText = findViewById(R.id.detail_djrq_text);
        fpNoText = findViewById(R.id.detail_fpno_text);
        bzText = findViewById(R.id.detail_bz_edit);
        // Without this extra, bean stays null: the header stays blank and getBillNo throws when
        // the presenter asks for the id.
        bean = (CxJthdxxBean) getIntent().getSerializableExtra("KEY_JTHDD");
        if (bean != null) {
            ghsNameText.setText(getString(R.string.Client_name) + bean.getJthd_GhsName());
            // Status "1" gives red text with the traded label; any other value, such as "0", gives
            // grey text with the no_trade label. Both lines test the same value, so the colour and
            // the label always agree.
            djztText.setTextColor(ContextCompat.getColor(context2, bean.getJthd_Djzt()
                    .equals("1") ? R.color.red : R.color.grey_500));
            djztText.setText(getString(bean.getJthd_Djzt()
                    .equals("1") ? R.string.traded : R.string.no_trade));
            ckNameText.setText(getString(R.string.warehouse1) + bean.getJthd_CkName());
            yfjeText.setText(getString(R.string.col_receivable) + bean.getJthd_Yfje());
            sfjeText.setText(getString(R.string.col_received) + bean.getJthd_Sfje());
            yhjeText.setText(getString(R.string.drecived) + bean.getJthd_Yhje());
            yfkjeText.setText(getString(R.string.orignal_receivable) + bean.getJthd_Yfkje());
            qkText.setText(getString(R.string.uncollected) + bean.getJthd_Qk());
            fkfsText.setText(getString(R.string.payment_method) + bean.getJthd_Fkfs());
            idText.setText(getString(R.string.order_id) + bean.getJthd_ID());
            ygNameText.setText(getString(R.string.salman) + bean.getJthd_YgName());
            dateTimeText.setText(getString(R.string.order_date_label) + bean.getJthd_DateTime());
            // TextUtils.isEmpty is true for both null and "", so a missing invoice number hides
            // the line. The text is still set afterwards, where a null value would read "null",
            // but the line stays hidden.
            fpNoText.setVisibility(TextUtils.isEmpty(bean.getJthd_FpNo()) ? View.GONE : View.VISIBLE);
            fpNoText.setText(getString(R.string.invoice_number) + bean.getJthd_FpNo());
            // The remark line follows the same rule: it is hidden when the remark is null or
            // empty.
            bzText.setVisibility(TextUtils.isEmpty(bean.getJthd_Bz()) ? View.GONE : View.VISIBLE);
            bzText.setText(getString(R.string.Remark) + bean.getJthd_Bz());
        }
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
        // The view is only hidden if it is currently visible; otherwise nothing changes.
        if (emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new PurchaseReturnDetailPresenter();
    }

    @Override
    public String getBillNo() {
        // Gives the presenter the id of the bean read from the Intent, which it uses to load this
        // bill's rows.
        return bean.getJthd_ID();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // A null or empty name list shows the "no data" text; the table is still handed to the
        // adapter below.
        if (names != null && names.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter is built and filled only on the first call. Later calls only invoke
        // adapter.notifyDataSetChanged() and never pass the new names or rows, so refreshing depends on the adapter
        // still holding the same list objects.
        if (adapter == null){
            // The column type strings come from the excel_col_jthdmx_sj array and are passed to
            // the adapter together with the names and rows.
            final List<String> colsTypes = Arrays.asList(getResources().getStringArray(R.array.excel_col_jthdmx_sj));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's callbacks use the views and the bean assigned in onContentReady, so
        // those must be in place before loadAll is called below.
        setTitleText2(R.string.industry_sj_activity_jthdmx_title);
        setContentLayout(R.layout.industrysj_activity_wxjl);
        presenter.loadAll();
    }

}
