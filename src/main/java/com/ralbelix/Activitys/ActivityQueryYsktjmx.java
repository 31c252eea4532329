/*
 * Shows the detail rows for one summary entry, topped by a header that describes that entry.
 * showHeader reads the bean and two date strings from the intent extras that ActivityQueryYsktj
 * puts there, then fills a header view inflated in onContentReady. showDetails attaches that
 * header to the adapter when the adapter is created. The presenter takes the customer id from the
 * header text and the dates from the intent, then delivers rows through showDetails. Paging goes
 * from onLoadmore to loadMoreDetails and then finishLoadMore.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.Adapters.AdapterYsktjmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYsktjBean;
import com.ralbelix.Models.CxYsktjmxBean;
import com.ralbelix.R;
import com.ralbelix.presenter.ReceivableDetailPresenter;
import com.ralbelix.view.ReceivableDetailView;

import java.util.ArrayList;

public class ActivityQueryYsktjmx extends MDrawerTilteActivity<ReceivableDetailView, ReceivableDetailPresenter> implements ReceivableDetailView, OnLoadmoreListener {

    private ReceivableDetailPresenter presenter;
    private View loadingView;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private AdapterYsktjmx adapter;
    /**
     * Null if the KEY_DDXX extra is missing. In that case the header labels keep their layout
     * defaults.
     */
    private CxYsktjBean bean;
    private View headerView;

    private TextView customerNameText;
    private TextView customerIdText;
    private TextView balanceText;
    private TextView receivableText;
    private TextView receivedText;
    private TextView discountText;
    private TextView arrearsText;
    private TextView prepaidText;
    private TextView monthText;
    /**
     * Both dates come straight from the extras. Empty strings mean the summary screen had its
     * all-dates switch on, and null means the extra was missing.
     */
    private String startDate;
    private String endDate;

    /**
     * The balance colour depends on parsing the balance string as a float. "12.5" is above zero
     * and turns red, while "0" or "-3" turns teal. A non-numeric or null value throws.
     */
    private void showHeader() {
        bean = (CxYsktjBean) getIntent().getSerializableExtra("KEY_DDXX");
        startDate = getIntent().getStringExtra("KEY_KSSJ");
        endDate = getIntent().getStringExtra("KEY_JSSJ");
        if(bean!=null) {
            if(Float.parseFloat(bean.getYsktj_Qkye())>0) {
                balanceText.setTextColor(ContextCompat.getColor(context2, R.color.Red1));
            }else {
                balanceText.setTextColor(ContextCompat.getColor(context2, R.color.Teal0));
            }
            customerNameText.setText(bean.getYsktj_KhName());
            // The id label is a resource prefix followed by the id, and getCustomerId strips the
            // prefix off again.
            customerIdText.setText(getString(R.string.title_cgdh)+ bean.getYsktj_ID());
            balanceText.setText(getString(R.string.title_qkye)+bean.getYsktj_Qkye()+getString(R.string.title_units));
            receivableText.setText(bean.getYsktj_Ysje());
            receivedText.setText(bean.getYsktj_Ssje());
            discountText.setText(bean.getYsktj_Yhje());
            prepaidText.setText(bean.getYsktj_Yfkje());
            arrearsText.setText(bean.getYsktj_Qkje());
            monthText.setText(bean.getYsktj_khyf());
        }
    }

    @Override
    protected void onContentReady() {
        loadingView = findViewById(R.id.id_activity_pb_progress);
        emptyView=findViewById(R.id.id_activity_tv_empty);
        recyclerView=findViewById(R.id.id_activity_rv_list);
        refreshLayout = findViewById(R.id.id_activity_srl_refresh);
        refreshLayout.setOnLoadmoreListener(this);

        // Inflated with no parent, so the header is not on screen until showDetails adds it to the
        // adapter. Its views still exist early enough for showHeader to fill them.
        headerView = LayoutInflater.from(this).inflate(R.layout.component_rv_receivable_summary_header, null);
        customerNameText = headerView.findViewById(R.id.id_tv_customer_name);
        customerIdText = headerView.findViewById(R.id.id_tv_customer_id);
        receivableText = headerView.findViewById(R.id.id_tv_receivable);
        receivedText = headerView.findViewById(R.id.id_tv_received);
        discountText = headerView.findViewById(R.id.id_tv_discount);
        arrearsText = headerView.findViewById(R.id.id_tv_arrears);
        prepaidText = headerView.findViewById(R.id.id_tv_prepaid);
        monthText = headerView.findViewById(R.id.id_tv_date);
        balanceText = headerView.findViewById(R.id.id_tv_balance);
    }

    @Override
    public String getCustomerId() {
        // Removes every occurrence of the prefix string. A label of prefix plus "1001" gives
        // "1001", and if the prefix resource is empty the text comes back unchanged.
        return customerIdText.getText().toString().replace(getString(R.string.title_cgdh),"");
    }

    /**
     * Hides the loading view by delegating to detachView.
     */
    @Override

    public void hideLoading() {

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
        if(emptyView.getVisibility()==View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Calls finishLoadmore with no success flag, and this screen has no separate no-more-data
     * path.
     */
    @Override
    public void finishLoadMore() {
        if(adapter!=null) {
           adapter.notifyDataSetChanged();
        }
        if(refreshLayout!=null){
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * The header is added only when the adapter is created. Later calls just notify, so rows must
     * be changed inside the list passed the first time.
     */
    @Override
    public void showDetails(final ArrayList<CxYsktjmxBean> beans) {
        if(beans.size()>0) {
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        if(adapter == null) {
            adapter = new AdapterYsktjmx(beans);
            adapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new ReceivableDetailPresenter();
    }
    @Override
    public String getEndDate() {
        return endDate;
    }


    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreDetails();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_activity_customer_details);
        setContentLayout(R.layout.activity_query_ysktjmx);
        // showHeader must run after setContentLayout has triggered onContentReady, since it writes
        // into the header views. It must also run before refreshDetails, which reads the customer
        // id and dates.
        showHeader();
        presenter.refreshDetails();
    }

    @Override
    public void showMessageResId(int im) {
        makeToast(im);
    }
}
