/*
 * Shows one sales order as a header, filled from the order bean passed in the intent, above a list
 * of its detail rows. The base activity's setContentLayout leads to onContentReady, which inflates
 * the header and fills its labels. onCreate then asks SalesOrderDetailPresenter to load rows;
 * getOrderNo gives it the order number from the header, and results come back through showItems,
 * the loading methods and showMessageResId. The header is not placed in the layout directly: it
 * becomes the adapter's header row the first time rows arrive.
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

import com.ralbelix.Adapters.AdapterXsddmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.Models.CxXsddmxBean;
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.R;
import com.ralbelix.presenter.SalesOrderDetailPresenter;
import com.ralbelix.view.SalesOrderItemView;

import java.util.ArrayList;

public class ActivityQueryXsddmx extends MDrawerTilteActivity<SalesOrderItemView,SalesOrderDetailPresenter> implements
        SalesOrderItemView{

    private RecyclerView recyclerView;
    private AdapterXsddmx adapter;
    private SalesOrderDetailPresenter presenter;
    private View loadingView;
    private View headerView;
    private TextView customerNameText;
    private TextView statusText;
    private TextView quantityText;
    private TextView totalText;
    private TextView paidText;
    private TextView warehouseText;
    private TextView operatorText;
    private TextView orderIdText;
    private TextView dateText;
    private TextView remarkText;
    private TextView emptyText;
    private CxXsddxxBean orderInfo;

    @Override
    protected void onContentReady(){
        loadingView = findViewById(R.id.loading);
        emptyText = (TextView) findViewById(R.id.text_empty);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);

        // The header is inflated with no parent because showItems later hands it to the adapter as
        // its header row.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_xsdd,null);
        customerNameText = (TextView) headerView.findViewById(R.id.text_name);
        statusText = (TextView) headerView.findViewById(R.id.text_zt);
        quantityText = (TextView) headerView.findViewById(R.id.text_zsl);
        totalText = (TextView) headerView.findViewById(R.id.text_sumprice);
        paidText = (TextView) headerView.findViewById(R.id.text_fkje);
        warehouseText = (TextView) headerView.findViewById(R.id.text_wh);
        operatorText = (TextView) headerView.findViewById(R.id.text_jbr);
        orderIdText = (TextView) headerView.findViewById(R.id.text_orderinfo);
        dateText = (TextView) headerView.findViewById(R.id.text_datetime);
        remarkText = (TextView) headerView.findViewById(R.id.text_bz);

        // Without the "KEY_XSDD" extra, the header labels stay blank and getOrderNo returns
        // whatever the unfilled label holds.
        orderInfo = (CxXsddxxBean) getIntent().getSerializableExtra("KEY_XSDD");

        if (orderInfo != null){
            customerNameText.setText(getString(R.string.customer_name) + orderInfo.getXsdd_KhName());
            // Status "0" selects the unchecked text and terracotta colour; any other value, such
            // as "1", selects the checked text and orange.
            statusText.setText(orderInfo.getXsdd_ZT().equals("0") ? R.string.unchecked:R.string.checked);
            statusText.setTextColor(ContextCompat.getColor(context2,
                    orderInfo.getXsdd_ZT().equals("0") ? R.color.terracotta : R.color.orange));
            quantityText.setText(getString(R.string.quantity) + orderInfo.getXsdd_Zsl());
            totalText.setText(getString(R.string.total_) + orderInfo.getXsdd_Zje());
            paidText.setText(getString(R.string.p_loss) + orderInfo.getXsdd_Yfje());
            warehouseText.setText(getString(R.string.warehouse_) + orderInfo.getXsdd_Mrck());
            orderIdText.setText(getString(R.string.order_id) + orderInfo.getXsdd_ID());
            operatorText.setText(getString(R.string.operator) + orderInfo.getXsdd_JbrName());
            dateText.setText(orderInfo.getXsdd_DateTime());
            remarkText.setText(getString(R.string.remark) + orderInfo.getXsdd_Bz());
            // The remark line is hidden when the remark is null or empty, but its prefixed text is
            // still set above.
            remarkText.setVisibility(TextUtils.isEmpty(orderInfo.getXsdd_Bz()) ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getOrderNo() {
        // Recovers the number by deleting the order_id label prefix from the header text. With a
        // prefix "No:" and the text "No:A17", the result is "A17". Every occurrence of the prefix
        // is removed, not only the leading one.
        return  orderIdText.getText().toString().replace(getString(R.string.order_id),"");
    }

    @Override
    protected SalesOrderDetailPresenter createPresenter() {
        // Kept in a field because onCreate calls loadRecords on it directly.
        presenter = new SalesOrderDetailPresenter();
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.order_detail);
        setContentLayout(R.layout.activity_mdrawer_list);

        // loadRecords runs after setContentLayout, and that call is where onContentReady binds the
        // views, so the presenter can already read getOrderNo from the header label.
        presenter.loadRecords();
    }

    @Override
    public void showItems(ArrayList<CxXsddmxBean> list) {
        // A null list and an empty list both show the empty label.
        if (list!=null&&list.size()>0){
            emptyText.setVisibility(View.GONE);
        }else {
            emptyText.setVisibility(View.VISIBLE);
        }

        // The adapter and layout manager are created once, on the first call, with the header
        // attached. Later calls only notify, and the list passed then is not given to the adapter.
        if (adapter==null){
            adapter = new AdapterXsddmx(list);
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
    public void hideEmptyView() {
        // Only hides the empty label; this method never shows it.
        if (emptyText.getVisibility()==View.VISIBLE){
            emptyText.setVisibility(View.GONE);
        }
    }

}
