/*
 * Shows one purchase order as a header above its detail lines, as the view for
 * PurchaseDetailPresenter. onContentReady inflates the header and fills it from the order bean
 * passed under KEY_CGDD. onCreate then asks the presenter to load the details, which arrive
 * through showDetails. There is no drawer or paging on this screen. getOrderId reads the id back
 * from the header text, so it holds a usable id only once the header has been filled from the
 * extra.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.Adapters.AdapterCgddmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.FullyLinearLayoutManager;
import com.ralbelix.Models.CxCgddmxBean;
import com.ralbelix.Models.CxCgddxxBean;
import com.ralbelix.R;
import com.ralbelix.view.PurchaseDetailView;
import com.ralbelix.presenter.PurchaseDetailPresenter;

import java.util.ArrayList;

public class ActivityQueryCgddmx extends MDrawerTilteActivity<PurchaseDetailView, PurchaseDetailPresenter>
        implements PurchaseDetailView {
    private RecyclerView recyclerView;
    private View loadingBar;
    private TextView emptyText;
    private View headerView;
    private TextView gsNameText;
    private TextView statusText;
    private TextView countText;
    private TextView amountText;
    private TextView prepaidText;
    private TextView warehouseText;
    private TextView operatorText;
    private TextView idText;
    private TextView dateText;
    private TextView remarkText;

    private AdapterCgddmx adapter;

    private CxCgddxxBean order;

    /**
     * Assigned only in createPresenter. onCreate relies on the base activity having called it
     * before loadDetails runs.
     */
    private PurchaseDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText2(R.string.title_cgdd_mx);
        setContentLayout(R.layout.act_query_kc);

        // Details are requested once per creation; nothing on this screen asks for them again.
        presenter.loadDetails();
    }

    @Override
    protected void onContentReady() {
        loadingBar = findViewById(R.id.pb_loading);
        emptyText = (TextView) findViewById(R.id.id_empty_view);

        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerView);

        // Inflated with no parent, so the header is not attached yet. showDetails adds it to the
        // adapter when the adapter is first created.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_query_cgddmx_header, null);

        gsNameText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_gsname);
        statusText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_status);
        countText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_count);
        amountText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_amount);
        prepaidText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_prepaid);
        warehouseText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_warehouse);
        operatorText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_operator);
        idText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_id);
        dateText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_date);
        remarkText = (TextView) headerView.findViewById(R.id.layout_header_cgddmx_text_remark);

        // If the extra is missing, the header keeps its layout defaults, and getOrderId works from
        // whatever idText holds.
        order = (CxCgddxxBean) getIntent().getSerializableExtra("KEY_CGDD");
        if (null != order) {
            gsNameText.setText(getString(R.string.title_text_gongsi) + order.getCgdd_GhsName());
            // A save status of "0" shows the wave string in RedNew. Any other value shows the
            // validate string in colorPrimary.
            statusText.setText(order.getCgdd_SaveZt().equals("0") ? R.string.title_text_danju_wave : R.string.title_text_danju_validate);
            statusText.setTextColor(ContextCompat.getColor(context2, order.getCgdd_SaveZt().equals("0") ? R.color.RedNew : R.color.colorPrimary));
            countText.setText(getString(R.string.title_text_total_count) + order.getCgdd_Zsl());
            amountText.setText(getString(R.string.title_text_total_amount) + order.getCgdd_Zje());
            prepaidText.setText(getString(R.string.title_text_yf) + order.getCgdd_Yfje());
            warehouseText.setText(getString(R.string.title_text_warehouse) + order.getCgdd_MrckName());
            idText.setText(getString(R.string.title_text_order_id) + order.getCgdd_ID());
            operatorText.setText(getString(R.string.title_text_operator) + order.getCgdd_JbrName());
            dateText.setText(getString(R.string.title_text_date) + order.getCgdd_DateTime());
            remarkText.setText(getString(R.string.hint_text_remark) + order.getCgdd_DjBz());
            // The label is written even for an empty remark, but the whole row is hidden when the
            // remark is null or empty.
            remarkText.setVisibility(TextUtils.isEmpty(order.getCgdd_DjBz()) ? View.GONE : View.VISIBLE);
        }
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

    /**
     * Example: with label L and idText showing L123, this returns 123. String.replace removes
     * every occurrence of the label, not just a leading one.
     */
    @Override
    public String getOrderId() {
        // strip the label prefix shown in the header
        return idText.getText().toString().replace(getString(R.string.title_text_order_id), "");
    }

    /**
     * A null or empty list shows the empty text. The adapter and the header are attached on the
     * first call, and later calls only notify, so new lines must be added to the first list passed
     * in.
     */
    @Override
    public void showDetails(ArrayList<CxCgddmxBean> beans) {
        if (beans == null || beans.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new AdapterCgddmx(beans);
            adapter.addHeaderView(headerView);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This call has no null check, unlike the list screens, so it must only be called after
     * onContentReady has bound loadingBar.
     */
    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override

    public void hideLoading() {

        // Delegates to detachView, which here only hides the loading bar.
        detachView();

    }


    @Override

    public void detachView() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void hideEmptyView() {
        // Leaves the empty view alone unless it is currently visible.
        if (emptyText.getVisibility() == View.VISIBLE) {
            emptyText.setVisibility(View.GONE);
        }
    }
}
