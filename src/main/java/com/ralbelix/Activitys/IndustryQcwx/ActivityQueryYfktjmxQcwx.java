/*
 * Shows prepayment details for one supplier chosen on the statistics list. onContentReady binds
 * the list and inflates a header card; onCreate then fills that card from the intent's bean and
 * date extras and starts PrepayDetailPresenter's refresh. The presenter reads its query through
 * getStartDate, getEndDate and getSupplierId. It reports back through showItems, the loading
 * methods and the two load-more finishers. The header card joins the list only when the first
 * items arrive and the adapter is created.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.R;
import com.ralbelix.Adapters.IndustryQcwx.AdapterYfktjmxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxYfktjBeanQcwx;
import com.ralbelix.Models.IndustryQcwx.CxYfktjmxBeanQcwx;
import com.ralbelix.report.ledger.PrepayDetailPresenter;
import com.ralbelix.view.qcwx.AdvanceDetailQcwxView;

import java.util.ArrayList;

//预付款统计明细
public class ActivityQueryYfktjmxQcwx extends MDrawerTilteActivity<AdvanceDetailQcwxView,
        PrepayDetailPresenter> implements AdvanceDetailQcwxView, OnLoadmoreListener {
    private View loadingView;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private View headerView;
    private TextView nameView;
    private TextView supplierIdView;
    private TextView prepayAmountView;
    private TextView paidAmountView;
    private TextView discountView;
    private TextView paymentView;
    private TextView arrearsView;
    private AdapterYfktjmxQcwx adapter;
    private CxYfktjBeanQcwx bean;
    private String startTime;
    private String endTime;

    private PrepayDetailPresenter presenter;

    private void loadIntentData() {
        bean = (CxYfktjBeanQcwx) getIntent().getSerializableExtra("KEY_DDXX");
        // getStringExtra gives null for a missing extra; the list screen sends empty strings for
        // an all-dates query.
        startTime = getIntent().getStringExtra("KEY_KSSJ");
        endTime = getIntent().getStringExtra("KEY_JSSJ");

        // Without a bean, the header keeps its layout text and getSupplierId returns whatever that
        // text contains.
        if(bean != null){
            nameView.setText(bean.getYfktj_Name());
            // The supplier ID is stored behind the order label, and getSupplierId strips that
            // label again: with label P and ID S01 the text is PS01, which yields S01.
            supplierIdView.setText(getString(R.string.order)+bean.getYfktj_ID());
            prepayAmountView.setText(bean.getYfktj_Yfje());   //预付金额
            paidAmountView.setText(bean.getYfktj_Sfje());       //实付金额
            discountView.setText(bean.getYfktj_Yhje());   //优惠金额
            paymentView.setText(bean.getYfktj_Yfkje());  //预付款
            arrearsView.setText(bean.getYfktj_Qkje());       //欠款
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishRefresh() {
        // Hides the loading layer; detachView reuses this method.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void detachView() {
        finishRefresh();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }

    @Override
    public void showMessageResId(int i) {
        createDialogWithResId(i);
    }

    @Override
    public void showRefreshing() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if(emptyView.getVisibility() == View.VISIBLE) emptyView.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMore() {
        // Rows added to the adapter's list are redrawn, then the footer closes as successful; the
        // no-more-data variant closes it as unsuccessful.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishLoadmore(true);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        if (refreshLayout != null) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showItems(ArrayList<CxYfktjmxBeanQcwx> details) {
        // Zero details shows the empty text, but the header card still appears once the adapter
        // exists.
        if(details.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }

        if(adapter == null){
            // The header is added before the adapter is attached. The first list stays the
            // adapter's list, and later calls only notify.
            adapter = new AdapterYfktjmxQcwx(details);
            adapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else adapter.notifyDataSetChanged();
    }

    @Override
    public String getStartDate() {
        // Returns the extra unchanged, including an empty string or null.
        return startTime;
    }

    @Override
    public String getEndDate() {
        return endTime;
    }

    @Override
    public String getSupplierId() {
        // replace removes every occurrence of the label, not only the leading one.
        return supplierIdView.getText().toString().replace(getString(R.string.order),"");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.advance_payment_details);
        setContentLayout(R.layout.activity_rbdg_xjlr_qcwx);

        loadIntentData();

        // The refresh runs after the intent data is loaded, because the presenter reads the dates
        // and the supplier ID from the views set there.
        presenter.refresh();
    }

    @Override
    protected void onContentReady() {
        loadingView = findViewById(R.id.sweetLoadingLayout);
        emptyView = (TextView) findViewById(R.id.popTextLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setOnLoadmoreListener(this);
        // Inflated without a parent so it can be handed to the adapter as a header. The header
        // fields are bound here, so loadIntentData must run after this method.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_rbdg_xkfk_qcwx,null);
        nameView = (TextView) headerView.findViewById(R.id.item_rbdg_yfk_khName);
        supplierIdView = (TextView) headerView.findViewById(R.id.item_rbdg_yfk_orderId);
        prepayAmountView = (TextView) headerView.findViewById(R.id.item_rbdg_yfk_yfje);
        paidAmountView = (TextView) headerView.findViewById(R.id.item_rbdg_yfk_sfje);
        discountView = (TextView) headerView.findViewById(R.id.cxXthdm_yhje);
        paymentView = (TextView) headerView.findViewById(R.id.item_rbdg_yfk_yfkje);
        arrearsView = (TextView) headerView.findViewById(R.id.cxXthdm_qkje);
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The field keeps the instance used by onCreate and onLoadmore.
        return presenter = new PrepayDetailPresenter();
    }
}
