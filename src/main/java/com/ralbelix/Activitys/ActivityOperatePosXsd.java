/*
 * Sales query screen that lets the user switch between three reports and browse each one in a
 * single shared table. The activity is the view for SalesSummaryPresenter. Picking a tab asks the
 * presenter for that report, and the presenter answers through showXsdList, showSphzList or
 * showSplsList, each of which swaps in new table data and registers this activity as the row
 * listener. The presenter reads the filters through getStartDate, getEndDate and getKeyword, and
 * hands categories in through showSpflList. The selected index held by tabAdapter is shared state:
 * the confirm button and the row-click handler both read it.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.core.SmartTable;
import com.xw.repo.XEditText;
import com.ralbelix.Adapters.AdapterPosXsdgn;
import com.ralbelix.Adapters.PosSpflListAdapter;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.PosSpfl;
import com.ralbelix.Models.PosXsSphz;
import com.ralbelix.Models.PosXsSpls;
import com.ralbelix.Models.PosXsd;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.PopupListWindow;
import com.ralbelix.presenter.SalesSummaryPresenter;
import com.ralbelix.table.ColumnHeaderBuilder;
import com.ralbelix.util.DensityUtils;
import com.ralbelix.util.DoubleClickUtils;
import com.ralbelix.util.KeyboardUtil;
import com.ralbelix.view.PosSalesView;

import java.util.ArrayList;
import java.util.Arrays;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen with three views picked from a tab list: index 0 sales orders, 1 summary by product, 2
 * line-by-line sales. One SmartTable shows whichever is selected, and its row clicks come back
 * through onClick(Column, ...).
 */
public class ActivityOperatePosXsd extends MScreenActivity<PosSalesView, SalesSummaryPresenter> implements PosSalesView,
        View.OnClickListener, AdapterPosXsdgn.OnItemSelectedListener, TableData.OnRowClickListener {

    private TextView titleText, startDateText, endDateText;
    private TextView categoryText;
    private XEditText searchEdit;
    private Button confirmButton;
    private LinearLayout topLayout, detailLayout;
    private RecyclerView listView;
    private LinearLayout emptyLayout;
    private MaterialProgressBar loadingBar;
    /**
     * One table serves all three reports; configTable sets its look once, and after that only its
     * data is replaced.
     */
    private SmartTable table;

    /**
     * The same instance that createPresenter returns to the base class, kept so the screen can
     * call it directly.
     */
    private SalesSummaryPresenter presenter;
    /**
     * Stays null until the presenter calls showSpflList, and is replaced by a new adapter on each
     * such call.
     */
    private PosSpflListAdapter spflAdapter;
    /**
     * Holds the selected tab index that both click handlers read to learn which report, and which
     * row type, is showing.
     */
    private AdapterPosXsdgn tabAdapter;

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new SalesSummaryPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.tv_top_content);
        startDateText = findViewById(R.id.QueryClass);
        endDateText = findViewById(R.id.QueryType);
        categoryText = findViewById(R.id.tv_sum);
        searchEdit = findViewById(R.id.et_search);
        confirmButton = findViewById(R.id.btn_back);
        topLayout = findViewById(R.id.ll_top);
        detailLayout = findViewById(R.id.ll_tip_bar);
        LinearLayout layout = findViewById(R.id.ll_tabs);
        listView = findViewById(R.id.rv_list_tabs);
        emptyLayout = findViewById(R.id.ll_empty);

        loadingBar = findViewById(R.id.mpb_loading);
        table = findViewById(R.id.table);
        // Only these four views get click listeners here; the tab list and the table report
        // through their own listeners, set in initTabAdapter and the show methods.
        categoryText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_posxsd);

        // configTable reads the table field, so the view lookups must have run by this point.
        configTable();

        // The tab adapter must exist before onItemSelected(0), which writes the selected index
        // into it and starts the first sales order load.
        initTabAdapter();

        onItemSelected(0);

        // initDateRange is called after the first load has started, so that load reads whatever
        // text the date views hold at that moment.
        presenter.initDateRange();
    }

    /**
     * Applies the table style once: no row or column sequence headers and no table title, 8dp
     * padding for cells and column titles, 13sp text in textColor1 for both titles and content,
     * listContentBackground behind both, and grid lines of width 1.0 in item_border.
     */
    private void configTable() {
        com.bin.david.form.core.TableConfig config = table.getConfig();
        config.setShowXSequence(false);
        config.setShowYSequence(false);
        config.setHorizontalPadding(DensityUtils.dp2px(this, 8.0F));
        config.setVerticalPadding(DensityUtils.dp2px(this, 8.0F));
        config.setColumnTitleVerticalPadding(DensityUtils.dp2px(this, 8.0F));
        config.setColumnTitleHorizontalPadding(DensityUtils.dp2px(this, 8.0F));
        config.setShowTableTitle(false);
        com.bin.david.form.data.style.FontStyle columnFontStyle = new com.bin.david.form.data.style.FontStyle(DensityUtils.sp2px(this, 13.0F), ContextCompat.getColor(this, R.color.textColor1));
        com.bin.david.form.data.style.FontStyle tableFontStyle = new com.bin.david.form.data.style.FontStyle(DensityUtils.sp2px(this, 13.0F), ContextCompat.getColor(this, R.color.textColor1));
        config.setColumnTitleStyle(columnFontStyle);
        config.setContentStyle(tableFontStyle);
        config.setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(ContextCompat.getColor(this, R.color.listContentBackground)));
        config.setContentBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(ContextCompat.getColor(this, R.color.listContentBackground)));
        config.setContentGridStyle(new LineStyle(1.0F, ContextCompat.getColor(this, R.color.item_border)));
    }


    @Override
    public void onClick(View v) {
        // Taps that DoubleClickUtils reports as coming too soon after the previous one are dropped
        // before any branch runs.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                KeyboardUtil.hideKeyboard(this);
                // The confirm button (btn_back) does not leave the screen; it hides the keyboard and
                // reloads the tab that is selected now.
                onItemSelected(tabAdapter.getSelectedIndex());
                break;
            case R.id.QueryType:
                // Each date view opens a picker that is given that view itself; getStartDate and
                // getEndDate later return the view's text.
                showTimePicker(endDateText);
                break;
            case R.id.QueryClass:
                showTimePicker(startDateText);
                break;
            case R.id.tv_sum:
                // spflAdapter is only set by showSpflList, so the category popup gets null if it is
                // opened before the presenter has delivered categories.
                showSpflPicker();
                break;
        }
    }

    /**
     * The popup is anchored to the category text and backed by whatever spflAdapter was stored
     * last. The tapped position goes to presenter.selectCategory as an index into the list that
     * adapter was built from.
     */
    private void showSpflPicker() {
        new PopupListWindow(categoryText, spflAdapter, new PopupListWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position) {
                presenter.selectCategory(position);
            }
        }).show();
    }

    /**
     * The tab labels come from the posxsd string array, and their order must match the indices 0,
     * 1 and 2 that onItemSelected and the row-click handler switch on.
     */
    public void initTabAdapter() {
        String[] arr = getResources().getStringArray(R.array.posxsd);
        tabAdapter = new AdapterPosXsdgn(Arrays.asList(arr));
        tabAdapter.setOnItemSelectedListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(tabAdapter);
    }

    @Override
    public void onItemSelected(int position) {
        // The highlight is stored and redrawn first, so getSelectedIndex already reports the new
        // tab when its rows arrive and are clicked. An index other than 0, 1 or 2 moves the
        // highlight and loads nothing.
        tabAdapter.setSelectedIndex(position);
        tabAdapter.notifyDataSetChanged();
        switch (position) {
            case 0:
                toggleDetailLayout(false);
                presenter.loadXsdList();
                break;
            case 1:
                toggleDetailLayout(true);
                presenter.loadSphzList();
                break;
            case 2:
                toggleDetailLayout(true);
                presenter.loadSplsList();
                break;
        }
    }

    private void toggleDetailLayout(boolean visible) {  //toggleDetailLayout(true)方法，用于显示或隐藏详细信息布局。
        if (visible) {
            // The parent check makes both branches safe to repeat, because adding a view that
            // already has a parent throws an IllegalStateException.
            if (detailLayout.getParent() == null) {
                // Inserts before the current last child. For example, with three children it goes
                // in at index 2, so the former last child stays last.
                topLayout.addView(detailLayout, topLayout.getChildCount() - 1);
            }
        } else {
            if (detailLayout.getParent() != null) {
                // The view is still referenced by the field, so a later call with true can put it
                // back.
                topLayout.removeView(detailLayout);
            }
        }
    }

    @Override
    public void onClick(com.bin.david.form.data.column.Column column, final Object t, int columnIndex, int rowIndex) {
        // The row object t is cast to the model type of the selected tab, which only works while
        // the table holds the data loaded for that tab. Tab 2 (sales lines) has no case, so its
        // rows open no menu.
        switch (tabAdapter.getSelectedIndex()) {
            case 0:  //销售单
                final PosXsd xsd = (PosXsd) t;
                AlertBuilder dialog = new AlertBuilder(getContext());
                dialog.setTitle(xsd.getId());
                // The menu labels come from posxsd_menu, and the dialog title is the order id.
                dialog.setItems(getResources().getStringArray(R.array.posxsd_menu), new AlertBuilder.ListItemListener() {
                    @Override
                    public void onItemClick(AlertBuilder dialog, int position, String text) {
                        // Whatever menu item is chosen, the id goes into the search box (see
                        // setSearchText) and the screen moves to the sales line tab.
                        setSearchText(xsd.getId());
                        onItemSelected(2);
                    }
                });
                dialog.show();
                break;
            case 1:  //销售汇总
                final PosXsSphz sphz = (PosXsSphz) t;
                AlertBuilder alertBuilder = new AlertBuilder(getContext());
                alertBuilder.setTitle(sphz.getP_Name());
                // Whichever item is chosen, the product id, not the name shown as the title,
                // becomes the search text for the sales line load.
                alertBuilder.setItems(getResources().getStringArray(R.array.posxsd1_menu), new AlertBuilder.ListItemListener() {
                    @Override
                    public void onItemClick(AlertBuilder dialog, int position, String text) {
                        setSearchText(sphz.getP_ID());
                        onItemSelected(2);  //跳转到销售流水页面
                    }
                });

                alertBuilder.show();
                break;
        }

    }



    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showSplsList(ArrayList<PosXsSpls> list) {
        // Each show method updates the empty view first, then builds new TableData whose columns
        // come from the model class, so the previous report and its row listener are replaced. The
        // list must not be null, because updateEmptyState calls isEmpty on it.
        updateEmptyState(list);
        TableData<PosXsSpls> tabData = new TableData<>(getString(R.string.sales_overview), list,
                ColumnHeaderBuilder.buildColumnHeaders(PosXsSpls.class));
        tabData.setOnRowClickListener(this);
        table.setTableData(tabData);
    }

    @Override
    public void setOperatorText(String text) {
        titleText.setText(text);
    }

    @Override
    public void showXsdList(ArrayList<PosXsd> list) {
        updateEmptyState(list);
        TableData<PosXsd> tabData = new TableData<>(getString(R.string.order_overview), list,
                ColumnHeaderBuilder.buildColumnHeaders(PosXsd.class));
        tabData.setOnRowClickListener(this);
        table.setTableData(tabData);
    }

    @Override
    public void setCategoryName(String text) {
        categoryText.setText(text);
    }

    @Override
    public void showSphzList(ArrayList<PosXsSphz> list) {
        updateEmptyState(list);
        TableData<PosXsSphz> tabData = new TableData<>(getString(R.string.complete_summary), list,
                ColumnHeaderBuilder.buildColumnHeaders(PosXsSphz.class));
        tabData.setOnRowClickListener(this);
        table.setTableData(tabData);
    }

    @Override
    public String getEndDate() {
        // The text is returned exactly as shown, with no parsing, so the presenter gets the raw
        // date string.
        return endDateText.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startDateText.getText().toString();
    }

    @Override
    public void showSpflList(ArrayList<PosSpfl> spflList) {
        // This only stores the adapter; the popup is built from it the next time the category text
        // is tapped.
        spflAdapter = new PosSpflListAdapter(spflList);
    }

    @Override
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void setEndDate(String text) {
        endDateText.setText(text);
    }

    @Override
    public void setStartDate(String text) {
        startDateText.setText(text);
    }

    /**
     * The row menus rely on it to set the search text for the next tab's load.
     */
    public void setSearchText(String message) {
        searchEdit.setText(message);
    }

    private void updateEmptyState(ArrayList list) {
        // An empty list shows the empty layout while the table still gets the empty data; any
        // other size hides the empty layout.
        emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageResId(int msgResId) {
        // Plain messages appear as a dialog, while error resources appear as a toast through
        // showErrorResId.
        createDialogWithResId(msgResId);
    }

    @Override
    public void detachView() {
        // Only dismisses the base class dialog; the loading bar is left as it is.
        dismissDialog();
    }

    @Override
    public void showErrorResId(int msgResId) {
        makeToastFromResource(msgResId);
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void updateView() {
    }
}
