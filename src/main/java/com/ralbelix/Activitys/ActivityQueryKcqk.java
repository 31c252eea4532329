/*
 * Shows a paged list of product stock rows under a header of four summary figures, with a left
 * drawer holding warehouse, category note, keyword and non-zero filters. InventoryQueryPresenter
 * does the loading, and this activity serves it as StockStatusView. The presenter reads the
 * current filter values back through the getters and sends results through the show methods.
 * onCreate builds the drawer, the content and the header before it asks the presenter for the
 * warehouse and note choices and the first page, and later pages come from load-more. Tapping a
 * row opens ActivityQueryKcqkmx for that product.
 */
package com.ralbelix.Activitys;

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
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterKcqk;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxKcqkBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.InventoryQueryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.StockStatusView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryKcqk extends MDrawerTilteActivity<StockStatusView, InventoryQueryPresenter> implements StockStatusView, View.OnClickListener, OnLoadmoreListener {

    private TextView titleView, productCountText, stockQuantityText, costTotalText, salesTotalText, warehouseText, noteNameView, emptyView;
    private ImageView warehouseIcon, noteIcon;
    private XEditText searchEdit;
    private SmoothCheckBox nonZeroCheckBox;
    private Button cancelButton, confirmButton;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MaterialProgressBar progressBar;
    private View drawerButton, filterContent, filterLoadingView, headerView;
    private RefreshLayout refreshLayout;
    private AdapterKcqk adapter;
    private InventoryQueryPresenter presenter;
    /**
     * Choices for the warehouse picker, set by the presenter through showWarehouses; until then it
     * stays null.
     */
    private ArrayList<String> warehouseOptions;
    /**
     * Rows for the note picker; each map is read for its NoteName and Child_Num keys.
     */
    private ArrayList<HashMap<String, String>> noteList;

    /**
     * Inflates the summary header with no parent and keeps its four number labels. It must run
     * before the presenter delivers totals or the first page, because the total setters write to
     * these labels and showItems hands headerView to the adapter; onCreate calls it before any
     * load.
     */
    private void initHeader() {
        headerView = inflater.inflate(R.layout.layout_kcqk_header, null);
        productCountText = headerView.findViewById(R.id.label_num1);
        stockQuantityText = headerView.findViewById(R.id.label_num2);
        costTotalText = headerView.findViewById(R.id.label_num3);
        salesTotalText = headerView.findViewById(R.id.label_num4);
    }

    /**
     * Binds the list screen and the drawer views and routes their clicks to onClick. The drawer
     * lookups go through getLeftDrawer, so they depend on setLeftDrawerContent having run, which
     * onCreate does before setContentLayout.
     */
    @Override
    protected void onContentReady() {
        recyclerView = findViewById(R.id.list);
        titleView = findViewById(R.id.title_tv);
        drawerButton = findViewById(R.id.action_back);
        progressBar = findViewById(R.id.progress);
        emptyView = findViewById(R.id.empty);
        TouchUtils.forwardTouch(drawerButton, findViewById(R.id.icon), findViewById(R.id.title_arrow));
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only load-more is wired here: pulling asks for further pages through onLoadmore, while a
        // fresh first page comes from Confirm or onCreate.
        refreshLayout.setOnLoadmoreListener(this);

        warehouseText = getLeftDrawer().findViewById(R.id.selected_name);
        warehouseIcon = getLeftDrawer().findViewById(R.id.select_icon);
        noteNameView = getLeftDrawer().findViewById(R.id.note_name);
        noteIcon = getLeftDrawer().findViewById(R.id.select_note);
        searchEdit = getLeftDrawer().findViewById(R.id.search_text);
        nonZeroCheckBox = getLeftDrawer().findViewById(R.id.checkbox);
        filterContent = getLeftDrawer().findViewById(R.id.list_state);
        filterLoadingView = getLeftDrawer().findViewById(R.id.empty_state);
        cancelButton = getLeftDrawer().findViewById(R.id.cancel);
        confirmButton = getLeftDrawer().findViewById(R.id.confirm);

        drawerButton.setOnClickListener(this);
        warehouseIcon.setOnClickListener(this);
        noteIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Changes visibility only when the view is hidden, so repeated calls do nothing.
     */
    public void showEmptyView() {
        if (emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStockQuantity(String text) {
        stockQuantityText.setText(text);
    }

    @Override
    public void showSalesTotal(String text) {
        salesTotalText.setText(text);
    }

    @Override
    public void showCostTotal(String text) {
        costTotalText.setText(text);
    }

    @Override
    public void showProductCount(String text) {
        productCountText.setText(text);
    }

    /**
     * The adapter still holds the list it was built with, so notifying it shows rows that were
     * added to that list; the load-more footer is then closed with success true. Both fields are
     * null-checked because the adapter does not exist before the first showItems.
     */
    @Override
    public void finishLoadMore() {
        if (adapter != null) adapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishLoadmore(true);
    }

    @Override
    public void showProductTypes(ArrayList<HashMap<String, String>> list) {
        // Only stored; the note dialog reads it the next time it is opened.
        this.noteList = list;
    }

    /**
     * Swaps the drawer's loading view out for the filter content; showFilterProgress does the
     * reverse.
     */
    @Override
    public void dismissFilterProgress() {
        filterLoadingView.setVisibility(View.GONE);
        filterContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterProgress() {
        filterLoadingView.setVisibility(View.VISIBLE);
        filterContent.setVisibility(View.GONE);
    }

    /**
     * These getters read the drawer's live state, so a load uses whatever is shown at the moment
     * the presenter calls them, whether or not Confirm has been pressed.
     */
    @Override
    public boolean isNonZeroOnly() {
        return nonZeroCheckBox.isChecked();
    }

    @Override
    public String getWarehouseFilter() {
        return warehouseText.getText().toString();
    }

    @Override
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    /**
     * The layout manager and adapter are built on the first call only. Later calls just notify the
     * adapter, so the list argument is then used only for the empty check, and new rows appear
     * only if they were put into the list passed on the first call. Building them once also keeps
     * the spacing decoration from being added again on every page.
     */
    @Override
    public void showItems(final ArrayList<CxKcqkBean> list) {
        if (list.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
        }
        if (adapter == null) {
            adapter = new AdapterKcqk(this, list);
            adapter.setHeaderView(headerView);
            adapter.setOnDdxxItemListener(new AdapterKcqk.OnDdxxItemListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The listener reads the final list captured on the first call, so positions
                    // index into that same list.
                    CxKcqkBean bean = list.get(position);
                    Intent intent = new Intent(view.getContext(), ActivityQueryKcqkmx.class);
                    // These extra keys must match the ones read in ActivityQueryKcqkmx.showIntentProduct.
                    // That screen stores the id as the search field's tag and later calls toString
                    // on it.
                    intent.putExtra("KEYKCQK_SPID", bean.getKcqkcx_SPID());
                    intent.putExtra("KEYKCQK_SPNAME", bean.getKcqkcx_SPName());
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                openLeftDrawer();
                break;
            case R.id.select_icon:
                showWarehouseDialog();
                break;
            case R.id.select_note:
                showNoteDialog();
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            case R.id.confirm:
                // The title joins the two drawer labels with an ideographic comma; for example,
                // warehouse A and note B give "A、B". The drawer closes only after the reload has
                // been requested.
                setFilterHint(warehouseText.getText() + "、" + noteNameView.getText());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
        }
    }

    /**
     * Offers the warehouse names. Picking one only updates the label, and nothing reloads until
     * Confirm.
     */
    private void showWarehouseDialog() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.text_select_kcqk_type);
        dialog.setGridItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String value) {
                dialog.dismiss();
                warehouseText.setText(value);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    private void showNoteDialog() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.text_select_note);
        // noteList comes from showProductTypes, called by the presenter. If the drawer is opened before
        // loadWarehousesAndNotes has delivered, this passes null.
        dialog.setMapItems(noteList, "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, HashMap<String, String> item) {
                dialog.dismiss();
                // Child_Num is taken as the id that goes with the displayed note name.
                String noteName = item.get("NoteName");
                String noteId = item.get("Child_Num");
                noteNameView.setText(noteName);
                // The category filter is pushed to the presenter immediately. The warehouse choice
                // is only read back through getWarehouseFilter at load time.
                presenter.setFilter(noteName, noteId);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * The order matters: the drawer layout must exist before setContentLayout binds the drawer
     * views, and initHeader must come before the loads whose results fill the header and the
     * adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_kcqk_drawer);
        setTitleText2(R.string.title_query_status);
        setContentLayout(R.layout.content_query_kcqk);
        initHeader();
        presenter.loadWarehousesAndNotes();
        presenter.loadFirstPage();
    }

    /**
     * Each load-more gesture asks the presenter for the next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    /**
     * The presenter field is assigned only here, so the presenter calls in onCreate rely on the
     * base class having called this during super.onCreate.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new InventoryQueryPresenter();
    }

    /**
     * Hiding the loading indicator is delegated to detachView, which here only hides the progress
     * bar.
     */
    @Override

    public void hideLoading() {

        detachView();

    }


    @Override

    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the load-more footer with success false, where finishLoadMore passes true.
     */
    @Override
    public void showNoMoreData() {
        if (refreshLayout != null) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    /**
     * Confirm uses this to show the chosen filters in the title bar.
     */
    @Override
    public void setFilterHint(String text) {
        titleView.setText(text);
    }

    @Override
    public void showWarehouses(ArrayList<String> list) {
        this.warehouseOptions = list;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
