/*
 * Shows the detail records of the single product passed in by ActivityQueryKcqk, with a paged
 * list, a total line and a left drawer for date range, warehouse and category.
 * InventoryDetailPresenter does the loading, and the activity serves it as StockDetailView. It
 * answers getters for the dates, warehouse, category and product id, and it takes results through
 * showRecords, setTotalAmount and setHeaderText. Dates come either from a quick-time preset, which
 * fills both ends, or from the date pickers, which clear the preset. onCreate reads the product
 * from the intent before the presenter's first requests, and Confirm reloads both the total and
 * the first page.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.Adapterkcqkmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxKcqkmxBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.InventoryDetailPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.StockDetailView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryKcqkmx extends MDrawerTilteActivity<StockDetailView, InventoryDetailPresenter> implements StockDetailView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {

    private TextView startDateView, endDateView, totalText, warehouseView, categoryView, titleView, emptyView;
    private EditText spNameEdit;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MaterialProgressBar progressBar, filterLoadingBar;
    private RefreshLayout refreshLayout;
    private Adapterkcqkmx adapter;
    /**
     * Choices for the warehouse picker, filled by setWarehouseNames.
     */
    private ArrayList<String> warehouseOptions;
    private InventoryDetailPresenter presenter;
    private ImageView selectWarehouseIcon, selectCategoryIcon;
    private View drawerButton, contentView;
    private MyQuickTime quickTimeView;
    private Button cancelButton, confirmButton;
    /**
     * Product id and name from the launching intent. The id is also kept on spNameEdit's tag,
     * which is what getProductId reads.
     */
    private String spId, spName;

    /**
     * This must run after setContentLayout, because spNameEdit is bound in onContentReady. The id
     * rides on the view tag so getProductId can read it back.
     */
    private void showIntentProduct() {
        if (getIntent() != null) {
            spId = getIntent().getStringExtra("KEYKCQK_SPID");
            spName = getIntent().getStringExtra("KEYKCQK_SPNAME");
            spNameEdit.setText(spName);
            // getProductId calls toString on this tag. If the extra is missing, the tag is null and
            // that call fails.
            spNameEdit.setTag(spId);
        }
    }

    /**
     * Opens the warehouse picker. warehouseOptions is only set once the presenter calls
     * setWarehouseNames, and until then it is null.
     */
    private void showWarehousePicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.text_select_type);
        dialog.setGridItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String value) {
                dialog.dismiss();
                warehouseView.setText(value);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * Binds the list screen and the drawer, then routes quick-time presets to onQuickTimeChecked
     * and every button and date field to onClick. The drawer views come from getLeftDrawer, so
     * setLeftDrawerContent has to run first, as it does in onCreate.
     */
    @Override
    protected void onContentReady() {
        spNameEdit = findViewById(R.id.sp_name);
        totalText = findViewById(R.id.sy_total_id);
        recyclerView = findViewById(R.id.list);
        titleView = findViewById(R.id.title_tv);
        drawerButton = findViewById(R.id.action_back);
        progressBar = findViewById(R.id.progress);
        emptyView = findViewById(R.id.empty);
        TouchUtils.forwardTouch(drawerButton, findViewById(R.id.icon), findViewById(R.id.title_arrow));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);

        startDateView = getLeftDrawer().findViewById(R.id.start_date);
        endDateView = getLeftDrawer().findViewById(R.id.end_date);
        quickTimeView = getLeftDrawer().findViewById(R.id.quick_time);
        warehouseView = getLeftDrawer().findViewById(R.id.selected_name);
        selectWarehouseIcon = getLeftDrawer().findViewById(R.id.select_icon);
        categoryView = getLeftDrawer().findViewById(R.id.category_name);
        selectCategoryIcon = getLeftDrawer().findViewById(R.id.car_type_icon);
        cancelButton = getLeftDrawer().findViewById(R.id.cancel);
        confirmButton = getLeftDrawer().findViewById(R.id.confirm);
        // filterLoadingBar and contentView swap visibility in showWarehouseLoading and
        // hideWarehouseLoading.
        filterLoadingBar = getLeftDrawer().findViewById(R.id.list_state);
        contentView = getLeftDrawer().findViewById(R.id.empty_state);

        quickTimeView.setOnQuickTimeCheckedListener(this);
        drawerButton.setOnClickListener(this);
        selectWarehouseIcon.setOnClickListener(this);
        selectCategoryIcon.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public String getCategoryName() {
        return categoryView.getText().toString();
    }

    /**
     * Touches the view only when it is visible; showRecords sets the empty view directly instead.
     */
    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility()== View.VISIBLE)emptyView.setVisibility(View.GONE);
    }

    /**
     * Refreshes the adapter over the list it was built with, so appended records appear, then
     * closes the load-more footer as successful.
     */
    @Override
    public void finishLoadMore() {
        if (adapter !=null)adapter.notifyDataSetChanged();
        if (refreshLayout !=null)refreshLayout.finishLoadmore(true);
    }

    /**
     * Closes the load-more footer with success false.
     */
    @Override
    public void showNoMore() {
        if (refreshLayout != null) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showWarehouseLoading() {
        contentView.setVisibility(View.GONE);
        filterLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWarehouseLoading() {
        filterLoadingBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The date getters return the labels exactly as shown, in whatever form the picker or preset
     * wrote them.
     */
    @Override
    public String getEndDate() {
        return endDateView.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startDateView.getText().toString();
    }

    @Override
    public String getWarehouseFilter() {
        return warehouseView.getText().toString();
    }

    /**
     * Setters used by onQuickTimeChecked to fill the range from a preset.
     */
    public void setEndDate(String endDate) {
        endDateView.setText(endDate);
    }

    public void setStartDate(String startDate) {
        startDateView.setText(startDate);
    }

    /**
     * Sets the empty view from this list, then builds the layout manager, spacing decoration and
     * adapter once. On later calls only notifyDataSetChanged runs, so the rows shown come from the
     * list passed first; a new list instance would only affect the empty check.
     */
    @Override
    public void showRecords(ArrayList<CxKcqkmxBean> list) {
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
        }
        if (adapter == null) {
            adapter = new Adapterkcqkmx(this, list);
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
                showWarehousePicker();
                break;
            case R.id.car_type_icon:
                showCategoryDialog();
                break;
            // Picking a date by hand clears the preset selection, so no preset stays marked for a
            // range it no longer matches.
            case R.id.start_date:// 点击时间选择器
                quickTimeView.clearChecked();
                showDatePicker(startDateView);
                break;
            case R.id.end_date:
                quickTimeView.clearChecked();
                showDatePicker(endDateView);
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            case R.id.confirm:
                // The total is reloaded along with the first page, so the summary line matches the
                // new date range and warehouse.
                setHeaderText(getStartDate() + getString(R.string.text_to) + getEndDate());
                presenter.loadTotalAmount();
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
        }
    }

    /**
     * The category choices come from a fixed string array. Picking one only sets the label that
     * getCategoryName returns.
     */
    private void showCategoryDialog() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.text_select_category);
        dialog.setGridItems(getResources().getStringArray(R.array.category_kcqkcx), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String value) {
                dialog.dismiss();
                categoryView.setText(value);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * The order matters: the layouts bind the views, and showIntentProduct then fills the product
     * tag that getProductId needs. Only after that does the presenter set up the header and load
     * the warehouses, the total and the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_kcqkmx_drawer);
        setTitleText2(R.string.title_check_status_detail);
        setContentLayout(R.layout.content_query_kcqkmx);
        showIntentProduct();
        presenter.showHeader();
        presenter.loadWarehouses();
        presenter.loadTotalAmount();
        presenter.loadFirstPage();
    }

    /**
     * Each load-more gesture asks the presenter for the next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void setTotalAmount(String summary) {
        // The summary is prefixed with the warehouse selected at the moment the result arrives.
        // Changing the warehouse without confirming would relabel the old total when it next updates.
        totalText.setText(getWarehouseFilter() + getString(R.string.text_combination_colon) + summary);
    }

    /**
     * The field is assigned only here, so the presenter calls in onCreate rely on the base class
     * having called this during super.onCreate.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new InventoryDetailPresenter();
    }

    /**
     * Returns the id stored on the tag rather than the field's text, so editing the product name
     * by hand does not change which product is queried.
     */
    @Override
    public String getProductId() {
        return spNameEdit.getTag().toString();
    }

    /**
     * Hiding progress is delegated to detachView, which only hides the progress bar and checks it
     * for null first.
     */
    @Override

    public void hideProgress() {

        detachView();

    }


    @Override

    public void detachView() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHeaderText(String text) {
        titleView.setText(text);
    }

    /**
     * Lets the presenter mark a quick-time preset by its index.
     */
    @Override
    public void selectQuickTime(int index) {
        quickTimeView.setItemChecked(index);

    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void setWarehouseNames(ArrayList<String> warehouseOptions) {
        this.warehouseOptions = warehouseOptions;
    }

    /**
     * A preset fills both ends of the range at once; nothing reloads until Confirm.
     */
    @Override
    public void onQuickTimeChecked(int position, String startDate, String endDate) {
        setStartDate(startDate);
        setEndDate(endDate);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
