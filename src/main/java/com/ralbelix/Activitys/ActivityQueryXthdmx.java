/*
 * Shows one return order as a header, filled from the CxXthdBean sent under "KEY_XTHDD", above a
 * list of the bill's detail rows. onContentReady, reached through setContentLayout, inflates and
 * fills the header. onCreate then calls SaleDetailPresenter.loadDetails; getBillId supplies the
 * bill number from the header, and rows arrive through showDetails and the loading methods. The
 * header joins the list as the adapter's header row on the first showDetails call.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.Adapters.AdapterXthddmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.R;
import com.ralbelix.presenter.SaleDetailPresenter;
import com.ralbelix.view.ReturnOrderItemView;

import java.util.ArrayList;

public class ActivityQueryXthdmx extends MDrawerTilteActivity<ReturnOrderItemView,SaleDetailPresenter> implements
        ReturnOrderItemView{

    private RecyclerView recyclerView;
    private AdapterXthddmx adapter;
    private CxXthdBean orderBean;
    private SaleDetailPresenter presenter;
    private View loadingView;
    private View headerView;
    private TextView customerNameText;
    private TextView typeText;
    private TextView receivableText;
    private TextView actualText;
    private TextView discountText;
    private TextView prepaidText;
    private TextView arrearsText;
    private TextView cashText;
    private TextView cardPayText;
    private TextView creditCardText;
    private TextView couponText;
    private TextView otherPay1Text;
    private TextView paymentMethodText;
    private TextView warehouseText;
    private TextView handlerText;
    private TextView orderIdText;
    private TextView dateText;
    private TextView remarkText;
    private TextView invoiceText;
    private TextView otherPay2Text;
    private TextView emptyText;

    @Override
    protected void onContentReady(){
        loadingView = findViewById(R.id.loading);
        emptyText = (TextView) findViewById(R.id.text_empty);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);

        // Inflated with no parent because showDetails later hands it to the adapter as a header
        // row.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_xthd,null);
        customerNameText = (TextView) headerView.findViewById(R.id.text_name);
        typeText = (TextView) headerView.findViewById(R.id.text_type);
        orderIdText = (TextView) headerView.findViewById(R.id.text_orderinfo);
        dateText = (TextView) headerView.findViewById(R.id.text_datetime);
        receivableText = (TextView) headerView.findViewById(R.id.text_ysje);
        actualText = (TextView) headerView.findViewById(R.id.text_ssje);
        discountText = (TextView) headerView.findViewById(R.id.text_yhje);
        prepaidText = (TextView) headerView.findViewById(R.id.text_yfkje);
        arrearsText = (TextView) headerView.findViewById(R.id.text_qkje);
        cashText = (TextView) headerView.findViewById(R.id.text_xj);
        cardPayText = (TextView) headerView.findViewById(R.id.text_czk);
        creditCardText = (TextView) headerView.findViewById(R.id.text_xyk);
        couponText = (TextView) headerView.findViewById(R.id.text_djq);
        otherPay1Text = (TextView) headerView.findViewById(R.id.text_qtfk1);
        otherPay2Text = (TextView) headerView.findViewById(R.id.text_qtfk2);
        paymentMethodText = (TextView) headerView.findViewById(R.id.text_zffs);
        warehouseText = (TextView) headerView.findViewById(R.id.text_ck);
        handlerText = (TextView) headerView.findViewById(R.id.text_jsr);
        invoiceText = (TextView) headerView.findViewById(R.id.text_fp);
        remarkText = (TextView) headerView.findViewById(R.id.text_bz);

        // The tv_frfyk label and value are always hidden on this screen.
        headerView.findViewById(R.id.tv_frfyk).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_frfyk_value).setVisibility(View.GONE);


        // Without this extra, every header label keeps its layout text, and the type colour is
        // never set.
        orderBean = (CxXthdBean) getIntent().getSerializableExtra("KEY_XTHDD");
        if (orderBean!=null){
            // The type label comes from the ID prefix first: "CK", "LS" and "XT" each pick a fixed
            // text. Only an ID with none of these prefixes shows the checked or unchecked status.
            if (orderBean.getXthd_ID().startsWith("CK")) {
                typeText.setText(context2.getString(R.string.chuku));
            } else if (orderBean.getXthd_ID().startsWith("LS")) {
                typeText.setText(context2.getString(R.string.lingshou));
            } else if (orderBean.getXthd_ID().startsWith("XT")) {
                typeText.setText(context2.getString(R.string.xttuihuo));
            }else {
                typeText.setText(orderBean.getXthd_Djzt().equals("1") ? context2.getString(R.string.shenhe):context2.getString(R.string.weishenhe));
            }
            // The colour depends only on the status: "1" gives orange and anything else
            // terracotta, even when the text came from a prefix. An ID "LS01" with status "0"
            // shows the lingshou string in terracotta.
            typeText.setTextColor(ContextCompat.getColor(context2,orderBean.getXthd_Djzt().equals("1") ?
                    R.color.orange :R.color.terracotta));
            customerNameText.setText(context2.getString(R.string.hd_customer)+orderBean.getXthd_KhName());
            orderIdText.setText(context2.getString(R.string.hd_orderid)+orderBean.getXthd_ID());
            dateText.setText(context2.getString(R.string.hd_date)+orderBean.getXthd_DateTime());
            receivableText.setText(context2.getString(R.string.hd_total_price)+orderBean.getXthd_Ysje());
            actualText.setText(context2.getString(R.string.hd_actually)+orderBean.getXthd_Ssje());
            discountText.setText(context2.getString(R.string.hd_discount)+orderBean.getXthd_Yhje());
            prepaidText.setText(context2.getString(R.string.hd_paid)+orderBean.getXthd_Yfkje());
            arrearsText.setText(context2.getString(R.string.p_shouldpay)+orderBean.getXthd_Qkje());
            cashText.setText(context2.getString(R.string.xianjin_p)+orderBean.getXthd_FKXj());
            cardPayText.setText(context2.getString(R.string.card)+orderBean.getXthd_FKCzk());
            creditCardText.setText(context2.getString(R.string.xinyongka_p)+orderBean.getXthd_FkXyk());
            couponText.setText(context2.getString(R.string.djq)+orderBean.getXthd_FKDjq());
            // Each other-payment line shows its name and amount joined by a colon.
            otherPay1Text.setText(orderBean.getXthd_Qtfk1()+":"+orderBean.getXthd_Qtfkje1());
            otherPay2Text.setText(orderBean.getXthd_Qtfk2()+":"+orderBean.getXthd_Qtfkje2());
            // A line is hidden when its name equals the none1 string or its amount parses to zero.
            // "0.00" parses to 0 and hides the line, while "5" keeps it.
            if (orderBean.getXthd_Qtfk1().equals(context2.getString(R.string.none1)) || Float.parseFloat(orderBean.getXthd_Qtfkje1())==0){
                otherPay1Text.setVisibility(View.GONE);
            }
            if (orderBean.getXthd_Qtfk2().equals(context2.getString(R.string.none1)) || Float.parseFloat(orderBean.getXthd_Qtfkje2())==0){
                otherPay2Text.setVisibility(View.GONE);
            }
            paymentMethodText.setText(context2.getString(R.string.fkfs)+orderBean.getXthd_Fkfs());
            warehouseText.setText(context2.getString(R.string.warehouse_id)+orderBean.getXthd_CkName());
            handlerText.setText(context2.getString(R.string.hd_handled)+orderBean.getXthd_Jsr());
            // The invoice and remark lines are hidden when null or empty, but their prefixed text
            // is still set.
            invoiceText.setVisibility(TextUtils.isEmpty(orderBean.getXthd_FP()) ? View.GONE:View.VISIBLE);
            invoiceText.setText(context2.getString(R.string.fp_p)+orderBean.getXthd_FP());
            remarkText.setVisibility(TextUtils.isEmpty(orderBean.getXthd_Bz()) ? View.GONE:View.VISIBLE);
            remarkText.setText(context2.getString(R.string.bz_p)+orderBean.getXthd_Bz());
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getBillId() {
        // Deletes the hd_orderid prefix from the header text: with a prefix "ID:" and the text
        // "ID:XT9", the result is "XT9". If no bean arrived, the label is unfilled and its text is
        // returned as it stands.
        return  orderIdText.getText().toString().replace(getString(R.string.hd_orderid),"");
    }

    @Override
    protected SaleDetailPresenter createPresenter() {
        // Kept in a field because onCreate calls loadDetails on it directly.
        presenter = new SaleDetailPresenter();
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.xsxs);
        setContentLayout(R.layout.activity_xthdmx);
        // loadDetails runs after setContentLayout has bound the header, so getBillId can already
        // read it.
        presenter.loadDetails();
    }

    @Override
    public void showDetails(ArrayList<CxXthdmxBean> list) {
        // A null list and an empty list both show the empty label.
        if (list!=null&&list.size()>0){
            emptyText.setVisibility(View.GONE);
        }else {
            emptyText.setVisibility(View.VISIBLE);
        }

        // The adapter is built once, with the header, on the first call. Later calls only notify
        // and do not pass the new list on.
        if (adapter==null){
            adapter = new AdapterXthddmx(list);
            adapter.addHeaderView(headerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override

    public void hideLoading() {

        // detachView here only hides the loading view, so hideLoading and detachView do the same
        // thing.
        detachView();

    }


    @Override

    public void detachView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestStart() {
        // Hides a stale empty label when a request starts; this method never shows it.
        if (emptyText.getVisibility()==View.VISIBLE){
            emptyText.setVisibility(View.GONE);
        }
    }
}
