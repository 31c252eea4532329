/*
 * Shows a paged stock list with a left drawer that collects the filter input. onCreate unlocks and
 * fills the drawer, then starts both the filter-option load and the first stock query on the
 * presenter. The presenter reads the current filter back through getWarehouseFilter, getKeyword,
 * isZeroStockShown and isColorSizeMode. It answers through setWarehouseOptions, setNoteOptions,
 * showStockList, the loading callbacks, and finishLoadMore or showNoMoreData for pages pulled up
 * from the bottom. Confirming the drawer rewrites the title summary and reruns queryStock, and
 * tapping a row opens ActivityQueryKcqkmx for that product.
 */
package com.ralbelix.Activitys.IndustryFz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Activitys.ActivityQueryKcqkmx;
import com.ralbelix.Adapters.IndustryFz.AdapterKcqkFz;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryFz.CxKcqkBeanFz;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.stockreport.StockQueryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.fz.InventoryView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Stock overview list with a left filter drawer for warehouse, goods category, a keyword and two
 * checkboxes; results load in pages through the presenter.
 */
public class ActivityQueryKcqkFZ extends MDrawerTilteActivity<InventoryView, StockQueryPresenter> implements InventoryView,
        View.OnClickListener,
        OnLoadmoreListener {

    private RecyclerView recyclerView;
    private TextView filterTitle;
    private View filterBar;
    private MaterialProgressBar progressBar;
    private TextView emptyView;

    private RefreshLayout refreshLayout;

    // 以下控件在左侧筛选面板
    private TextView warehouseView;
    private ImageView warehouseArrow;
    private TextView filterView;
    private ImageView filterArrow;
    private XEditText keywordEdit;
    private SmoothCheckBox includeBox;
    private SmoothCheckBox colorSizeBox;
    private View contentView;
    private View loadingView;
    private Button cancelButton;
    private Button queryButton;

    private AdapterKcqkFz adapter;
    private StockQueryPresenter presenter;
    /**
     * Note options from the presenter. Each map is shown by its "NoteName" entry and carries its
     * id in "Child_Num".
     */
    private ArrayList<HashMap<String, String>> filters;
    /**
     * Choices for the warehouse dialog, set by setWarehouseOptions.
     */
    private ArrayList<String> warehouseNames;

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new StockQueryPresenter();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        filterTitle = (TextView) findViewById(R.id.title_5);
        filterBar = findViewById(R.id.backs);
        progressBar = (MaterialProgressBar) findViewById(R.id.loading);
        emptyView = (TextView) findViewById(R.id.empty);

        // Touches on the title filter text and its icon are passed on to filterBar, so tapping
        // either opens the drawer.
        TouchUtils.forwardTouch(filterBar, findViewById(R.id.title_filter), findViewById(R.id.image_filter));
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setOnLoadmoreListener(this);

        // These views belong to the left drawer layout, so they are looked up on getLeftDrawer()
        // rather than on the activity's own content.
        warehouseView = getLeftDrawer().findViewById(R.id.warehouse);
        warehouseArrow = getLeftDrawer().findViewById(R.id.arrow_goods_type);
        filterView = getLeftDrawer().findViewById(R.id.stock_filter);
        filterArrow = getLeftDrawer().findViewById(R.id.arrow_stock_filter);
        keywordEdit = getLeftDrawer().findViewById(R.id.keyword);
        includeBox = getLeftDrawer().findViewById(R.id.checkbox_include_no_stock);
        colorSizeBox = getLeftDrawer().findViewById(R.id.checkbox_leisu_stock_only);
        contentView = getLeftDrawer().findViewById(R.id.content);
        loadingView = getLeftDrawer().findViewById(R.id.loading_filter);
        cancelButton = getLeftDrawer().findViewById(R.id.btn_cancel);
        queryButton = getLeftDrawer().findViewById(R.id.btn_ok);

        // The colour-size box starts checked, so isColorSizeMode reports true for the first query
        // unless the user clears it before it runs.
        colorSizeBox.setChecked(true);

        filterBar.setOnClickListener(this);
        warehouseArrow.setOnClickListener(this);
        filterArrow.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_left_kcqk);
        setTitleText2(R.string.title_brand_kcqk);
        setContentLayout(R.layout.activity_qsrkqkgl);
        // Filter options and the first stock query start together; the dialogs read warehouseNames
        // and filters, which stay null until setWarehouseOptions and setNoteOptions arrive.
        presenter.loadFilterOptions();
        presenter.queryStock();
    }

    @Override
    public boolean isColorSizeMode() {
        return colorSizeBox.isChecked();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks the presenter for the next page with the current filter. Closing the load-more
        // spinner is left to finishLoadMore or showNoMoreData.
        presenter.loadMoreStock();
    }

    @Override
    public void resetView() {
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    public void showEmptyHint() {
        if (emptyView.getVisibility() == View.GONE)
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        // adapter stays null until the first showStockList, so before that only the spinner is
        // closed.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(true);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override

    public void hideLoading() {

        detachView();

    }


    @Override
    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isZeroStockShown() {
        return includeBox.isChecked();
    }

    @Override
    public String getWarehouseFilter() {
        // Returns whatever the warehouse text currently shows: the last item picked in the dialog,
        // or the layout's initial text before any pick.
        return warehouseView.getText().toString();
    }

    @Override
    public String getKeyword() {
        return keywordEdit.getText().toString();
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(false);
    }

    @Override
    public void setNoteOptions(ArrayList<HashMap<String, String>> items) {
        filters = items;
    }

    @Override
    public void setWarehouseOptions(ArrayList<String> items) {
        warehouseNames = items;
    }

    @Override
    public void showStockList(final ArrayList<CxKcqkBeanFz> items) {

        // items must be non-null, because size() is called on it directly. An empty list brings up
        // the empty hint.
        if (items.size() > 0) {
            resetView();
        } else {
            showEmptyHint();
        }

        // Only the first call creates the adapter, the click listener, the layout manager and the
        // decoration. Both the adapter and the listener keep the list passed in that call, and
        // later calls only redraw.
        if (adapter == null) {
            adapter = new AdapterKcqkFz(this, items);
            adapter.setOnDdxxItemListener(new AdapterKcqkFz.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked row's product id and name are passed on as "KEYKCQK_SPID" and
                    // "KEYKCQK_SPNAME" for the detail screen.
                    CxKcqkBeanFz bean = items.get(position);
                    Intent intent = new Intent(view.getContext(), ActivityQueryKcqkmx.class);
                    intent.putExtra("KEYKCQK_SPID", bean.getKcqkcx_SPID());
                    intent.putExtra("KEYKCQK_SPNAME", bean.getKcqkcx_SPName());
                    startActivity(intent);
                }
            });
            RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(lm);
            // Decorations stack in RecyclerView, so adding this one only in the first-call branch
            // keeps the bottom spacing from growing on each reload.
            recyclerView.addItemDecoration(new SpaceBottomDecoration
                    (10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFilterText(String text) {
        filterTitle.setText(text);
    }

    @Override
    public void showFilterLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageResId(int msgId) {
        createDialogWithResId(msgId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                openLeftDrawer();
                break;
            case R.id.arrow_goods_type:
                showWarehouseDialog();
                break;
            case R.id.arrow_stock_filter:
                showNoteDialog();
                break;
            case R.id.btn_cancel:
                closeLeftDrawer();
                break;
            case R.id.btn_ok:
                // The title summary joins the warehouse text and the note text with "、". For
                // example, "A" and "B" give "A、B".
                setFilterText(warehouseView.getText() + "、" + filterView.getText());
                // The new query starts before the drawer closes, and its results come back through
                // showStockList.
                presenter.queryStock();
                closeLeftDrawer();
                break;
        }
    }

    private void showWarehouseDialog() {
        final AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.select_goods_type);
        // Picking a warehouse only changes the drawer text. The presenter reads it through
        // getWarehouseFilter when the next query runs.
        alert.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, String item) {
                builder.dismiss();
                warehouseView.setText(item);
            }
        });
        alert.addCancelButton();
        alert.show();
    }

    private void showNoteDialog() {
        final AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.select_note);
        alert.setMapItems(filters, "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, HashMap<String, String> item) {
                builder.dismiss();
                String note = item.get("NoteName");
                String filterId = item.get("Child_Num");
                filterView.setText(note);
                // Unlike the warehouse choice, the note choice is pushed to the presenter right
                // away, with its name and its "Child_Num" id.
                presenter.setFilter(note, filterId);
            }
        });
        alert.addCancelButton();
        alert.show();
    }
}
