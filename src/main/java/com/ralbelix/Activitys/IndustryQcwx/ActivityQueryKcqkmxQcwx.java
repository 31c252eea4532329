/*
 * Lists detail rows for one product passed in through the intent, with a side drawer of filters
 * (start and end dates, quick date presets, warehouse and sort choices) that drive a
 * StockDetailPresenter. The presenter is created in createPresenter and driven from onCreate and
 * from the drawer's submit button. It reads the filters back through getStartDate, getEndDate,
 * getWarehouseName, getSortName and getProductId, and it sends results in through showDetails,
 * showTotal, setWarehouseNames and the loading callbacks. onLoadmore asks for further rows, and
 * showMoreAvailable or showNoMore ends that load-more state. View fields stay null until
 * onContentReady binds them, so methods that use them without a null check need onContentReady to
 * have run first.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterkcqkmxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxKcqkmxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.StockDetailPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.InventoryDetailQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryKcqkmxQcwx extends MDrawerTilteActivity<InventoryDetailQcwxView,StockDetailPresenter> implements
        InventoryDetailQcwxView ,View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener,
        OnLoadmoreListener {
    private EditText spNameEdit;
    private TextView summaryText;
    private RecyclerView recyclerView;
    private TextView titleText;
    private View filterLayout;
    private MaterialProgressBar loadingBar;
    private RefreshLayout refreshLayout;
    private TextView emptyView;
    /**
     * Product id from the KEYKCQK_SPID extra; it stays null when that extra is absent, and
     * getProductId returns it unchanged.
     */
    private String spId;
    private String spName;
    private StockDetailPresenter presenter;
    private AdapterkcqkmxQcwx adapter;
    private RecyclerView.LayoutManager layoutManager;

    //筛选面板
    private MaterialProgressBar panelProgressBar;
    private View panelContent;
    private TextView endTimeText;
    private TextView startTimeText;
    private MyQuickTime quickTimeView;
    private TextView warehouseText;
    private TextView sortText;
    private ImageView warehouseArrow;
    private ImageView sortArrow;
    private Button queryButton;
    private Button submitButton;
    /**
     * Set only by setWarehouseNames and handed straight to the warehouse picker, so it stays null
     * until the presenter supplies it.
     */
    private ArrayList<String> warehouseNames;

    /**
     * Copies the product id and name extras into fields and shows the name in spNameEdit; because
     * it dereferences spNameEdit, it must run after onContentReady.
     */
    private void readIntentProduct() {
        if (getIntent() != null) {
            spId = getIntent().getStringExtra("KEYKCQK_SPID");
            spName = getIntent().getStringExtra("KEYKCQK_SPNAME");
            spNameEdit.setText(spName);
        }
    }
    /**
     * Shows the warehouse names in a grid dialog and copies the picked text into warehouseText.
     * warehouseNames is null until setWarehouseNames has been called.
     */
    private void showWarehousePicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.period_title);
        builder.setItems(warehouseNames,
                new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String item) {
                        builder.dismiss();
                        warehouseText.setText(item);

                    }
                }
        );
        builder.addCancelButton();
        builder.show();
    }

    //显示排序选择界面
    private void showSortPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.stat_type_title);
        // Choices come from the stat_type string array; the picked string itself, not its
        // position, goes into sortText, and getSortName later returns that text.
        builder.setItems(getResources().getStringArray(R.array.stat_type),
                new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String item) {
                        builder.dismiss();
                        sortText.setText(item);

                    }
                }
        );
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Binds the main layout views first and then the drawer views; the drawer widgets are looked
     * up under getDrawerView() rather than in the activity content.
     */
    @Override
    protected void onContentReady() {
        spNameEdit =  (EditText)findViewById(R.id.sp_name);
        summaryText = (TextView)findViewById(R.id.sum_txt);
        recyclerView = (RecyclerView)findViewById(R.id.stock_alert_list);
        titleText =  (TextView)findViewById(R.id.title_text);

        filterLayout = findViewById(R.id.filter_layout);
        loadingBar = (MaterialProgressBar)findViewById(R.id.loading_panel);
        emptyView =  (TextView)findViewById(R.id.empty_view);
        TouchUtils.forwardTouch(filterLayout, findViewById(R.id.content_layout), findViewById(R.id.app_title_bar));
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);


        endTimeText = (TextView) getDrawerView().findViewById(R.id.et_date);
        startTimeText = (TextView) getDrawerView().findViewById(R.id.st_date);
        quickTimeView = (MyQuickTime) getDrawerView().findViewById(R.id.quick_time);
        warehouseText = (TextView) getDrawerView().findViewById(R.id.period_text);
        warehouseArrow = (ImageView) getDrawerView().findViewById(R.id.period_arrow);
        sortText = (TextView) getDrawerView().findViewById(R.id.stat_type_text);
        sortArrow = (ImageView) getDrawerView().findViewById(R.id.stat_arrow);
        queryButton = (Button) getDrawerView().findViewById(R.id.query_btn);
        submitButton = (Button) getDrawerView().findViewById(R.id.submit_btn);
        panelProgressBar = (MaterialProgressBar) getDrawerView().findViewById(R.id.panel_loading);
        panelContent = getDrawerView().findViewById(R.id.content);


        // Quick preset picks come back through onQuickTimeChecked, which fills both date texts.
        quickTimeView.setOnQuickTimeCheckedListener(this);

        // Only the arrows open the warehouse and sort pickers; warehouseText and sortText get no
        // click listener of their own.
        filterLayout.setOnClickListener(this);
        warehouseArrow.setOnClickListener(this);
        sortArrow.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


    }

    @Override
    public String getSortName() {
        return sortText.getText().toString();
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the list after the presenter adds rows and ends the load-more state started by
     * onLoadmore, passing true; both members are null-checked, so a call before the first
     * showDetails does nothing to the list.
     */
    @Override
    public void showMoreAvailable() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    /**
     * Ends the load-more state, passing false, and leaves the list as it is.
     */
    @Override
    public void showNoMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Swaps the drawer content for the panel progress bar; hideFilterLoading swaps them back.
     */
    @Override
    public void showFilterLoading() {
        panelContent.setVisibility(View.GONE);
        panelProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        panelProgressBar.setVisibility(View.GONE);
        panelContent.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStartDate() {
        return startTimeText.getText().toString();
    }

    @Override
    public String getEndDate() {
        return endTimeText.getText().toString();
    }

    /**
     * Also reached from onQuickTimeChecked; getStartDate reads whatever text this leaves in the
     * view.
     */
    public void setStartTimeText(String startTime) {
        startTimeText.setText(startTime);
    }

    public void setEndTimeText(String endTime) {
        endTimeText.setText(endTime);
    }

    /**
     * An empty list shows emptyView and any rows hide it. The layout manager and the bottom
     * spacing decoration are added once, guarded by layoutManager being null, so repeated calls do
     * not stack the spacing. The adapter is built from the list of the first call; later calls
     * only notify it, so the data argument of those calls is never handed to the adapter.
     */
    @Override
    public void showDetails(ArrayList<CxKcqkmxBeanQcwx> data) {
        if (data.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }
        if (layoutManager == null) {
            layoutManager  = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
        }
        if (adapter == null) {
            adapter = new AdapterkcqkmxQcwx(this, data);
            recyclerView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.period_arrow:
                showWarehousePicker();
                break;
            case R.id.stat_arrow:
                showSortPicker();
                break;
            case R.id.filter_layout:
                openDrawer();
                break;
            // query_btn only closes the drawer and reloads nothing.
            case R.id.query_btn:
                closeDrawer();
                break;
            case R.id.submit_btn:
                // The title puts the end date first: with end text E and start text S it reads E,
                // then the from string, then S. loadTotal is called before query, and the drawer
                // closes after both calls.
                setTitle(getEndDate() + getString(R.string.from) + getStartDate());
                presenter.loadTotal();
                presenter.query();
                closeDrawer();
                break;
            case R.id.st_date:
                // Picking a date by hand clears the checked quick preset, so no preset stays
                // checked for a range the user has edited.
                quickTimeView.clearChecked();
                showDatePicker(startTimeText);
                break;
            case R.id.et_date:
                quickTimeView.clearChecked();
                showDatePicker(endTimeText);
                break;
            default:
                break;
        }
    }

    /**
     * The layouts are set before readIntentProduct and the presenter calls, since those touch
     * views bound in onContentReady. presenter is assigned only in createPresenter, so these calls
     * rely on it having already run. The calls load the title and the warehouse list, then the
     * total, then the first rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout();
        setLeftDrawerContent(R.layout.drawer_view_inventory_detail_qcwx);
        setTitleText(R.string.title_activity_inventory_detail);
        setContentLayout(R.layout.activity_query_kcqkmx_qcwx);
        readIntentProduct();
        presenter.loadTitle();
        presenter.loadWarehouses();
        presenter.loadTotal();
        presenter.query();
    }

    /**
     * Called by the refresh layout when the user pulls up; the presenter answers through
     * showMoreAvailable or showNoMore, which end the load-more state.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    /**
     * With warehouse text W and total T, the summary reads W, then the sum_txt string, then T;
     * before any warehouse is picked, it starts with whatever warehouseText already shows.
     */
    @Override
    public void showTotal(String text) {
        // Puts the chosen warehouse name in front of the summary text.
        summaryText.setText(getWarehouseName() + getString(R.string.sum_txt) + text);

    }

    /**
     * Stores the new presenter in the field as well as returning it, which lets the other methods
     * call presenter directly.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new StockDetailPresenter();
    }

    @Override
    public String getProductId() {
        return spId;
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return this;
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

    /**
     * Only hides the main loading bar; the list and the filters keep their state.
     */
    @Override
    public void detachView() {
        hideLoading();
    }

    @Override
    public String getWarehouseName() {
        return warehouseText.getText().toString();
    }

    /**
     * Lets the presenter check a quick preset by its position.
     */
    @Override
    public void selectQuickTime(int position) {
        quickTimeView.setItemChecked(position);
    }

    @Override
    public void showMessageResId(int type) {
        createDialogWithResId(type);
    }

    @Override
    public void setTitle(String text) {
        titleText.setText(text);
    }

    /**
     * Keeps the presenter's own list object rather than a copy.
     */
    @Override
    public void setWarehouseNames(ArrayList<String> options) {
        this.warehouseNames = options;
    }

    /**
     * position is not used; only the two dates are copied into the drawer's date texts.
     */
    @Override
    public void onQuickTimeChecked(int position, String startTime, String endTime) {
        setStartTimeText(startTime);
        setEndTimeText(endTime);
    }
}
