/*
 * Shows one bill record, passed in the KEY_JTHDD extra, as a header above its line items.
 * onContentReady inflates the header and fills it from the record's getters. onCreate then asks
 * PurchaseDetailPresenter2 for the items, which arrive through showItems. getBillNo gives the
 * presenter the record's ID, while startRefreshing, stopRefreshing and showMessageResId let the
 * presenter drive the progress view and the message dialog.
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

import com.ralbelix.Adapters.AdapterJthddmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxJthdmxBean;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.R;
import com.ralbelix.presenter.PurchaseDetailPresenter2;
import com.ralbelix.view.GroupActivityDetailView;

import java.util.ArrayList;

public class ActivityQueryJthdmx extends MDrawerTilteActivity<GroupActivityDetailView,PurchaseDetailPresenter2> implements GroupActivityDetailView{

    private PurchaseDetailPresenter2 presenter;
    /**
     * The record passed by the list screen. It stays null when the intent carries no such extra.
     */
    private CxJthdxxBean jthd;
    private TextView payableText;
    private TextView paidText;
    private TextView branchText;
    private TextView dateTimeText;
    private TextView nameText;
    private TextView discountText;
    private TextView statusText;
    private TextView paymentPaidText;
    private TextView debtText;
    private TextView paymentMethodText;
    private TextView idText;
    private TextView clerkText;
    private TextView invoiceText;
    private RecyclerView recyclerView;
    private AdapterJthddmx adapter;
    private TextView emptyView;
    private View progressView;
    private View headerView;

    @Override
    protected void onContentReady() {
        progressView=findViewById(R.id.progressBar);
        emptyView=findViewById(R.id.emptyView);
        recyclerView=findViewById(R.id.recyclerView);
        // Inflated without a parent and kept aside. It shows only once showItems builds the
        // adapter and adds it as a header, so the header appears together with the first item
        // list.
        headerView=LayoutInflater.from(this).inflate(R.layout.jthddmx_header,null);
        nameText=headerView.findViewById(R.id.nameText);
        statusText=headerView.findViewById(R.id.stateText);
        branchText=headerView.findViewById(R.id.branchText);
        payableText=headerView.findViewById(R.id.payableText);
        paidText=headerView.findViewById(R.id.paidText);
        discountText=headerView.findViewById(R.id.discountText);
        paymentPaidText=headerView.findViewById(R.id.paymentPaidText);
        debtText=headerView.findViewById(R.id.debtText);
        paymentMethodText=headerView.findViewById(R.id.paymentMethodText);
        clerkText=headerView.findViewById(R.id.clerkText);
        idText=headerView.findViewById(R.id.idText);
        dateTimeText=headerView.findViewById(R.id.dateTimeText);
        invoiceText=headerView.findViewById(R.id.invoiceText);
        // Kept as a local because it is set here and never touched again.
        TextView remarkText=headerView.findViewById(R.id.remarkText);
        // The extra may be absent, so the header fields are filled only when a record was passed.
        // getBillNo, however, dereferences jthd without a check.
        jthd=(CxJthdxxBean) getIntent().getSerializableExtra("KEY_JTHDD");
        if (jthd!=null) {
            nameText.setText(getString(R.string.message_yddw) + jthd.getJthd_GhsName());
            // A status of "1" selects mainColor and message_yshk. Any other value, including an
            // empty one, selects colorSecondaryText and message_wshk.
            statusText.setTextColor(ContextCompat.getColor(context2, jthd.getJthd_Djzt().equals("1") ?
                    R.color.mainColor : R.color.colorSecondaryText));
            statusText.setText(getString(jthd.getJthd_Djzt().equals("1") ? R.string.message_yshk : R.string.message_wshk));
            branchText.setText(getString(R.string.message_bmmc) + jthd.getJthd_CkName());
            // Every header line is a resource label followed directly by the raw field value, with
            // no formatting applied to the amounts.
            payableText.setText(getString(R.string.message_ysje) + jthd.getJthd_Yfje());
            paidText.setText(getString(R.string.message_sfckx) + jthd.getJthd_Sfje());
            discountText.setText(getString(R.string.message_yhje) + jthd.getJthd_Yhje());
            paymentPaidText.setText(getString(R.string.message_znje) + jthd.getJthd_Yfkje());
            debtText.setText(getString(R.string.message_qkzje) + jthd.getJthd_Qk());
            paymentMethodText.setText(getString(R.string.message_fkfs) + jthd.getJthd_Fkfs());
            idText.setText(getString(R.string.message_djid) + jthd.getJthd_ID());
            clerkText.setText(getString(R.string.message_djr) + jthd.getJthd_YgName());
            dateTimeText.setText(getString(R.string.message_dsj) + jthd.getJthd_DateTime());
            // TextUtils.isEmpty treats null and empty alike, so the invoice line hides in both
            // cases. Its text is set whether or not it is visible.
            invoiceText.setVisibility(TextUtils.isEmpty(jthd.getJthd_FpNo())?View.GONE:View.VISIBLE);
            invoiceText.setText(getString(R.string.message_fph) + jthd.getJthd_FpNo());
            // The remark uses the same show-only-when-present rule as the invoice number.
            remarkText.setVisibility(TextUtils.isEmpty(jthd.getJthd_Bz())?View.GONE:View.VISIBLE);
            remarkText.setText(getString(R.string.message_beizhu) + jthd.getJthd_Bz());
        }
    }

    @Override
    public void stopRefreshing() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void startRefreshing() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility()==View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItems(ArrayList<CxJthdmxBean> list) {
            // An empty list still leads to building the adapter on the first call, so the header
            // shows even when the empty hint does.
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        // The adapter and header are attached only on the first call. Later calls just notify the
        // adapter, so addHeaderView is never repeated.
        if (adapter==null) {
            adapter = new AdapterJthddmx(list);
            adapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.activityTitle16);
        setContentLayout(R.layout.activity_query_jthdmx);
        // Items are requested after both layouts are installed. The header comes from the intent
        // in onContentReady, not from the presenter.
        presenter.loadDetails();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Stores the presenter in the typed field that onCreate uses.
        return presenter=new PurchaseDetailPresenter2();
    }

    @Override
    public String getBillNo() {
        // Supplies the ID of the record passed in as the bill number.
        return jthd.getJthd_ID();
    }

    @Override
    public void showMessageResId(int messageId) {
        createDialogWithResId(messageId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
