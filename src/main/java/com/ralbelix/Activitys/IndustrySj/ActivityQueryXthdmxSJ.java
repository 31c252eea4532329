/*
 * Shows one bill's header and item table: the header comes from the CxXthdBean passed in the
 * Intent under "KEY_XTHDD", and the items come from SalesReturnDetailPresenter, which onCreate
 * starts with loadAll and which reads the bill id through getBillNo. The status label is chosen
 * first from the id prefix and only then from the Djzt flag. The two other-payment lines are
 * hidden when they have no name or a zero amount. The presenter reports back through showLoading,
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
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.view.sj.XthdmxView;
import com.ralbelix.g.menu.SalesReturnDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityQueryXthdmxSJ extends MDrawerTilteActivity<XthdmxView, SalesReturnDetailPresenter>
        implements XthdmxView {

    /**
     * Assigned only in createPresenter; onCreate calls loadAll through it.
     */
    private SalesReturnDetailPresenter presenter;
    private TextView customerText;
    private TextView statusText;
    private TextView ysjeText; // 应收金额
    private TextView ssjeText; // 实收金额
    private TextView yhjeText;
    private TextView yfkjeText;
    private TextView qkjeText;
    private TextView fkxjText;
    private TextView fkczkText;
    private TextView fkxykText;
    private TextView fkdjqText;
    private TextView qtfk1Text;
    private TextView qtfk2Text;
    private TextView fkfsText;
    private TextView ckNameText;
    private TextView idText;
    private TextView dateText;
    private TextView jsrText;
    private TextView fpText;
    private TextView bzText;
    private View progressView;
    private TextView emptyView;
    private ExcelPanel excelPanel;
    /**
     * The bill from the Intent; it is null when the extra is absent, and then every header text
     * keeps its layout value.
     */
    private CxXthdBean bean;
    /**
     * Created by the first showTable call and reused by every later one.
     */
    private ExcelTableAdapter adapter;

    @Override
    protected void onContentReady() {

        progressView = findViewById(R.id.main_progress_bar);
        emptyView = findViewById(R.id.main_nodata_text);
        excelPanel = findViewById(R.id.excelPanel);
        customerText = (TextView) findViewById(R.id.detail_kh_name);
        statusText = (TextView) findViewById(R.id.detail_djzt_text);
        idText = (TextView) findViewById(R.id.detail_id_text);
        dateText = (TextView) findViewById(R.id.detail_djrq_text);
        ysjeText = (TextView) findViewById(R.id.detail_zje_text);
        ssjeText = (TextView) findViewById(R.id.detail_ssje_text);
        yhjeText = (TextView) findViewById(R.id.detail_yhje_text);
        yfkjeText = (TextView) findViewById(R.id.detail_yfkje_text);
        qkjeText = (TextView) findViewById(R.id.detail_qk_text);
        fkxjText = (TextView) findViewById(R.id.detail_xjfk_text);
        fkczkText = (TextView) findViewById(R.id.detail_czkfk_text);
        fkxykText = (TextView) findViewById(R.id.detail_xykfk_text);
        fkdjqText = (TextView) findViewById(R.id.detail_djqfk_text);
        qtfk1Text = (TextView) findViewById(R.id.detail_text_1);
        qtfk2Text = (TextView) findViewById(R.id.detail_text_2);
        fkfsText = (TextView) findViewById(R.id.detail_fkfs_text);
        ckNameText = (TextView) findViewById(R.id.detail_ckname_text);
        jsrText = (TextView) findViewById(R.id.detail_jsr_text);
        findViewById(R.id.detail_extra_text);
        fpText = (TextView) findViewById(R.id.detail_fpno_text);
        bzText = (TextView) findViewById(R.id.detail_bz_edit);

        bean = (CxXthdBean) getIntent().getSerializableExtra("KEY_XTHDD");
        if (bean != null) {
            // The id prefix is checked first, in the order CK, LS, XT. For example, an id starting
            // with "CK" shows the sb label whatever its Djzt. Only ids with none of these prefixes
            // use Djzt: "1" gives xthd_traded and anything else gives xthd_no_trade.
            if (bean.getXthd_ID().startsWith("CK")){
                statusText.setText(context2.getString(R.string.sb));
            }else  if (bean.getXthd_ID().startsWith("LS")){
                statusText.setText(context2.getString(R.string.xs));
            }else  if (bean.getXthd_ID().startsWith("XT")){
                statusText.setText(context2.getString(R.string.xj));
            }else {
                statusText.setText(bean.getXthd_Djzt()
                        .equals("1") ? context2.getString(R.string.xthd_traded) :  context2.getString(R.string.xthd_no_trade));
            }
            // The colour always follows Djzt, even when the label came from the id prefix: "1"
            // gives red, anything else grey.
            statusText.setTextColor(ContextCompat.getColor(context2,
                    bean.getXthd_Djzt().equals("1") ? R.color.red : R.color.grey_500));
            customerText.setText(context2.getString(R.string.name) + bean.getXthd_KhName());
            idText.setText(context2.getString(R.string.col_number) + bean.getXthd_ID());
            dateText.setText(context2.getString(R.string.djrq) + bean.getXthd_DateTime());
            ysjeText.setText(context2.getString(R.string.ysje) + bean.getXthd_Ysje());
            ssjeText.setText(context2.getString(R.string.ssje) + bean.getXthd_Ssje());
            yhjeText.setText(context2.getString(R.string.dzje) + bean.getXthd_Yhje());
            yfkjeText.setText(context2.getString(R.string.yfkje) + bean.getXthd_Yfkje());
            qkjeText.setText(context2.getString(R.string.qkje1) + bean.getXthd_Qkje());
            fkxjText.setText(context2.getString(R.string.xjfk) + bean.getXthd_FKXj());
            fkczkText.setText(context2.getString(R.string.yfk) + bean.getXthd_FKCzk());
            fkxykText.setText(context2.getString(R.string.xykfk) + bean.getXthd_FkXyk());
            fkdjqText.setText(context2.getString(R.string.djqfk) + bean.getXthd_FKDjq());
            // Each of these lines joins a payment name and its amount with a colon; the checks
            // below may hide them.
            qtfk1Text.setText(bean.getXthd_Qtfk1() + ":" + bean.getXthd_Qtfkje1());
            qtfk2Text.setText(bean.getXthd_Qtfk2() + ":" + bean.getXthd_Qtfkje2());
            // Hidden when the name equals the none string or the amount parses to zero: "0.00"
            // gives 0.0f and hides the line. The amount must be a number, because Float.parseFloat
            // throws NumberFormatException otherwise. The code only ever hides this line, so in
            // all other cases the layout's visibility applies.
            if (bean.getXthd_Qtfk1().equals(context2.getString(R.string.none))
                    || Float.parseFloat(bean.getXthd_Qtfkje1()) == (float)0.0){
                qtfk1Text.setVisibility(View.GONE);
            }
            // The same rule applies to the second other-payment line, checked independently of the
            // first.
            if (bean.getXthd_Qtfk2().equals(context2.getString(R.string.none))
                    || Float.parseFloat(bean.getXthd_Qtfkje2()) == (float)0.0){
                qtfk2Text.setVisibility(View.GONE);
            }
            fkfsText.setText(context2.getString(R.string.fkfs) + bean.getXthd_Fkfs());
            ckNameText.setText(context2.getString(R.string.warehouse) + bean.getXthd_CkName());
            jsrText.setText(context2.getString(R.string.jsr) + bean.getXthd_Jsr());
            // The invoice line is hidden when its value is null or empty; the text is still set on
            // the next line.
            fpText.setVisibility(TextUtils.isEmpty(bean.getXthd_FP()) ? View.GONE : View.VISIBLE);
            fpText.setText(context2.getString(R.string.fph) + bean.getXthd_FP());
            // The remark line is hidden under the same null-or-empty rule.
            bzText.setVisibility(TextUtils.isEmpty(bean.getXthd_Bz()) ? View.GONE : View.VISIBLE);
            bzText.setText(context2.getString(R.string.Remark_main) + bean.getXthd_Bz());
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
        // The view is only hidden if it is currently visible.
        if (emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.industry_sj_activity_xthdmx_title);
        setContentLayout(R.layout.industrysj_detail_xthdmx);
        // loadAll runs after the layout is set; the presenter reads the order id through
        // getBillNo, so bean must be non-null.
        presenter.loadAll();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new SalesReturnDetailPresenter();
    }

    @Override
    public String getBillNo() {
        // Returns the id of the bean from the Intent; the same id also selected the status label
        // in onContentReady.
        return bean.getXthd_ID();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows) {
        // A null or empty name list shows the empty-state text.
        if (names !=null && names.size() > 0){
            // With names present, the no-data text is hidden; otherwise it is shown, and the
            // adapter still receives the data below.
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The column types are read from the resource array once, when the adapter is created;
        // later calls only run adapter.notifyDataSetChanged().
        if (adapter == null){
            final List<String> colsTypes = Arrays.asList(getResources().getStringArray(R.array.excel_col_xthdmx_sj));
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
