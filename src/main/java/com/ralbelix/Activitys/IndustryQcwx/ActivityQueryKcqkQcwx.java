/*
 * Shows a paged stock-status list with a left drawer of filters, driven by a StockStatusPresenter.
 * onCreate sets the drawer and list layouts, then has the presenter load the warehouse and
 * product-type options and the first page. The presenter reads the keyword, the include-zero
 * checkbox and the warehouse through getters. The product type is instead pushed to the presenter
 * at the moment it is picked. Confirming the filters sets a title and reloads from the first page,
 * pulling up loads more, and tapping a row opens the detail screen with that product's ID and
 * name.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.IndustryQcwx.AdapterKcqkQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxKcqkBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.StockStatusPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.InventoryQcwxView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryKcqkQcwx extends MDrawerTilteActivity<InventoryQcwxView, StockStatusPresenter> implements InventoryQcwxView, View.OnClickListener, OnLoadmoreListener {
    /**
     * Same instance that createPresenter returns, kept for direct calls from onCreate, onClick and
     * the pickers.
     */
    private StockStatusPresenter presenter;
    private RecyclerView recyclerView;
    private TextView emptyView, warehouseText, productTypeText, titleView;
    private View filterView, contentView, loadingView;
    private ImageView warehouseArrow, productTypeArrow;

    private AdapterKcqkQcwx listAdapter;
    private MaterialProgressBar progressBar;
    /**
     * Also serves as the flag that the list's one-time setup in showStatuses has run.
     */
    private LinearLayoutManager linearLayoutManager;
    private XEditText keywordInput;

    private RefreshLayout refreshLayout;
    private ArrayList<String> warehouseNames;
    private ArrayList<HashMap<String, String>> productTypes;
    private SmoothCheckBox checkBox;
    private Button resetButton, confirmButton;

    /**
     * Picker for the warehouse, filled from warehouseNames and titled stock_org. The choice goes
     * into warehouseText, which getWarehouseName reads.
     */
    private void showWarehousePicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.stock_org);
        dialog.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                // The text lands in warehouseText, so it appears in the title on confirm and is
                // read by the presenter through getWarehouseName.
                warehouseText.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * Shows the txtViewEmpty view. showStatuses calls it when a page comes back empty.
     */
    public void showEmptyView() {

        if (emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Picker for the product types. Each row map must hold NoteName for its label. The selected
     * NoteName and Child_Num are passed straight to the presenter as the product type filter.
     */
    private void showProductTypePicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.spgg);
        dialog.setItems(productTypes, "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, HashMap<String, String> item) {
                dialog.dismiss();
                String typeName = item.get("NoteName");
                String typeCode = item.get("Child_Num");
                productTypeText.setText(typeName);
                // The type goes straight to the presenter instead of being read back through a
                // getter; productTypeText only displays the choice.
                presenter.setProductType(typeName, typeCode);
            }
        });

        dialog.addCancelButton();
        dialog.show();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.commonRecyclerView);
        titleView = (TextView) findViewById(R.id.titleTxtView);
        filterView = findViewById(R.id.titleBarFilter);
        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        emptyView = (TextView) findViewById(R.id.txtViewEmpty);
        TouchUtils.forwardTouch(filterView, findViewById(R.id.titleImgArrow), findViewById(R.id.centerDivider));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Pulling up on the list reaches onLoadmore, which asks the presenter for the next page.
        refreshLayout.setOnLoadmoreListener(this);

        // The filter widgets belong to the drawer content set in onCreate, so they are looked up
        // through getLeftDrawer().
        warehouseText = (TextView) getLeftDrawer().findViewById(R.id.orgValue);
        warehouseArrow = (ImageView) getLeftDrawer().findViewById(R.id.orgArrow);
        productTypeText = (TextView) getLeftDrawer().findViewById(R.id.noteValue);
        productTypeArrow = (ImageView) getLeftDrawer().findViewById(R.id.noteArrow);
        // getKeyword returns this field's text, and isIncludeZero returns the checkbox state
        // below.
        keywordInput = (XEditText) getLeftDrawer().findViewById(R.id.nameInput);
        checkBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.smoothCheckbox);
        // contentView refers to drawer_content and loadingView to drawer_progressBar.
        // showFilterLoading and hideFilterLoading are written against this pairing.
        contentView = getLeftDrawer().findViewById(R.id.drawer_content);
        loadingView = getLeftDrawer().findViewById(R.id.drawer_progressBar);

        resetButton = (Button) getLeftDrawer().findViewById(R.id.resetFilterBtn);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.filterDoBtn);

        // Only these five views get click listeners; the keyword field and the checkbox are read
        // on demand.
        filterView.setOnClickListener(this);
        warehouseArrow.setOnClickListener(this);
        productTypeArrow.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_stock_content_qcwx);
        setTitleText2(R.string.main_menu_kcqk_cx);
        setContentLayout(R.layout.rv_layout2);
        // loadFirstPage is also what the confirm button calls, so the first load and a filtered
        // reload take the same path.
        presenter.loadFilterOptions();
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadNextPage();
    }

    @Override
    public void finishLoadMore() {
        if (listAdapter != null) {
            // No new list is passed: the adapter keeps the list it was built with, so new rows
            // show only if that list was changed in place.
            listAdapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            // true marks a successful load; showNoMoreData passes false.
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new StockStatusPresenter();
        return presenter;
    }

    @Override
    public void hideRefreshing() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showStatuses(final ArrayList<CxKcqkBeanQcwx> list) {
        if (list.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }

        // The layout manager and decoration are created together once, so repeat calls do not
        // stack extra spacing decorations.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
        }

        // Built once with the first list; later calls only notify, and both the adapter and the
        // click listener keep that first list.
        if (listAdapter == null) {
            listAdapter = new AdapterKcqkQcwx(this, list);
            listAdapter.setOnItemClickListener(new AdapterKcqkQcwx.ItemClickListener() {
                @Override
                public void onItemClick(View itemView, int index) {
                    CxKcqkBeanQcwx item = list.get(index);
                    Intent intent = new Intent(itemView.getContext(), ActivityQueryKcqkmxQcwx.class);
                    // The detail screen gets the product's ID and name as two extras rather than
                    // the whole bean.
                    intent.putExtra("KEYKCQK_SPID", item.getKcqkcx_SPID());
                    intent.putExtra("KEYKCQK_SPNAME", item.getKcqkcx_SPName());
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBarFilter:
                openLeftDrawer();
                break;
            case R.id.orgArrow:
                showWarehousePicker();
                break;
            case R.id.noteArrow:
                //点击货品规格下拉箭头，选择相应的类型
                showProductTypePicker();
                break;
            case R.id.resetFilterBtn:
                // Closes the drawer only; the filter values stay and nothing reloads.
                closeLeftDrawer();
                break;
            case R.id.filterDoBtn:
                // The title joins the chosen warehouse and product type with "、". When neither
                // has been picked, it shows only the separator.
                String headerString = warehouseText.getText() + "、" + productTypeText.getText();
                showFilterText(headerString);
                // Confirm restarts paging from the first page with the current filter values.
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    public void showMessageResId(int resId) {
        // Resource messages open a dialog, while showErrorResId uses a toast.
        createDialogWithResId(resId);
    }

    @Override
    public void showFilterText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setWarehouseNames(ArrayList<String> list) {
        // Replaces the list that showWarehousePicker shows the next time it opens.
        warehouseNames = list;
    }

    @Override
    public void setNoteTypes(ArrayList<HashMap<String, String>> types) {
        productTypes = types;
    }

    @Override
    public void hideFilterLoading() {
        // Hides the drawer's progress view and shows its content again, undoing showFilterLoading.
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public String getKeyword() {
        return keywordInput.getText().toString();
    }

    @Override
    public boolean isIncludeZero() {
        // Checked state of the drawer checkbox, read at the time of the call.
        return checkBox.isChecked();
    }

    @Override
    public String getWarehouseName() {
        return warehouseText.getText().toString();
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

    @Override
    public void detachView() {
        // Detaching only hides the progress bar.
        hideRefreshing();
    }
}
