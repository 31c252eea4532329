/*
 * Runs a goods-picking screen for an order. It searches a paged product list by keyword, scanned
 * barcode or category, opens an entry panel for a chosen product, and keeps a second list of the
 * items already added, each of which can be edited or deleted. ProductListPresenter drives loading
 * and saving. This class acts as its view: it pushes results into the two adapters and returns
 * field values read from the search box or the most recently opened panel. A search starts from
 * the search button, a camera scan result, or a newline at the end of the search box text, and
 * only scan-started searches let a single hit open its panel at once. Back and the done button
 * hand a non-empty selection to the presenter's submitSelection.
 */
package com.ralbelix.Activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.ScanActivity;

import com.example.zhouwei.library.CustomPopWindow;
import com.github.clans.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.AView.BadgeView.MaterialBadgeTextView;
import com.ralbelix.Adapters.AdapterXzSpxxCgrk;
import com.ralbelix.Adapters.AdapterXzydSpxx;
import com.ralbelix.Adapters.XzSpjeListAdapter;
import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.JhSpxxEditor;
import com.ralbelix.dialog.PurchaseDialog;
import com.ralbelix.view.GoodsOrderView;
import com.ralbelix.presenter.ProductListPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the view interface for the presenter and every listener the screen needs (load-more,
 * clicks, product row clicks, and the detail and delete callbacks of added items), so one instance
 * receives all events.
 */
public class ActivityOperateXzspToCgrk extends MDrawerTilteActivity<GoodsOrderView, ProductListPresenter> implements GoodsOrderView, OnLoadmoreListener, View.OnClickListener
        ,AdapterXzSpxxCgrk.CgrkItemClickListener, AdapterXzydSpxx.OnDetailClickListener, AdapterXzydSpxx.OnDeleteClickListener{

    private SmartRefreshLayout refreshLayout;
    private RecyclerView productList;
    private TextView emptyView,countText,noteNameView;
    private ProgressBar progressBar;
    private AdapterXzSpxxCgrk productAdapter;
    private FloatingActionButton floatingButton;
    private RecyclerView subItemList;
    private View subItemEmptyView;
    private AdapterXzydSpxx subItemAdapter;
    private XEditText barcodeInput;
    private ImageView scanButton,searchButton;
    private Button doneButton;
    private MaterialBadgeTextView badgeView;
    /**
     * Panel for the product clicked most recently. It is null until the first onGoodsClick, and
     * getGoodsName, getQuantity, getPrice and the other panel getters read from it without a null
     * check.
     */
    private PurchaseDialog productPanel;
    private JhSpxxEditor subItemPanel;
    private ProductListPresenter presenter;
    /**
     * Shared by both price pickers. Each new picker overwrites it, and a pick dismisses only the
     * one stored here.
     */
    private CustomPopWindow popupWindow;
    /**
     * Only onTextChanged acts. The before and after callbacks are left empty.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = s.toString();
            // a trailing newline ends a scanned code and starts the search
            if (!TextUtils.isEmpty(string) && (string.endsWith("\n"))) {
                // Drops the trailing newline so the presenter reads the bare code through
                // getKeyword, then clears the box for the next scan. setText re-enters this
                // watcher, but the shortened text no longer ends in a newline, so the search runs
                // only once.
                barcodeInput.setText(string.substring(0, string.length() - 1));
                presenter.reload(true);
                // Clearing the box re-enters the watcher too, but empty text fails the isEmpty
                // check, so no extra search starts.
                barcodeInput.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reads the name shown on the open product panel, so it depends on onGoodsClick having created
     * one.
     */
    @Override
    public String getGoodsName() {
        return productPanel.nameView.getText().toString();
    }

    /**
     * Binds the content layout's views, registers this activity for clicks and load-more, zeros
     * the selected-items badge and attaches the newline watcher to the search box.
     */
    @Override
    protected void onContentReady() {
        barcodeInput = findViewById(R.id.kw);
        noteNameView = findViewById(R.id.title2);
        searchButton = findViewById(R.id.search);
        scanButton = findViewById(R.id.scan);
        refreshLayout = findViewById(R.id.XzSpxxList_refreshLayout);
        productList = findViewById(R.id.GoodsList);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.name);
        floatingButton = findViewById(R.id.add);
        badgeView = findViewById(R.id.typeCounter);
        subItemList = findViewById(R.id.selectedProductList);
        subItemEmptyView = findViewById(R.id.emptyPanel);
        countText = findViewById(R.id.summary);
        doneButton = findViewById(R.id.close);

        refreshLayout.setOnLoadmoreListener(this);
        searchButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        noteNameView.setOnClickListener(this);
        floatingButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        badgeView.setBadgeCount(0);
        barcodeInput.addTextChangedListener(inputWatcher);
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * progressBar is null until onContentReady binds it, so calls that arrive earlier are ignored
     * rather than crashing.
     */
    @Override
    public void startRefreshing() {
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefreshing() {
        if(progressBar!=null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is built once from the first list it receives and afterwards is only notified.
     * Rows therefore follow that first list instance, while the empty view and the single-hit
     * check use whichever list is passed in.
     */
    @Override
    public void showProducts(ArrayList<CxXzSpxxBean> productList) {
        if(productList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if(productAdapter==null) {
            productAdapter = new AdapterXzSpxxCgrk(productList);
            productAdapter.setListener(this);
            this.productList.setLayoutManager(new LinearLayoutManager(this));
            this.productList.setAdapter(productAdapter);
        } else {
            productAdapter.notifyDataSetChanged();
        }

        // a single hit opens its panel right away
        if(presenter.isScanSearch() && productAdapter.getListener()!=null && productList.size()==1) {
            // findViewByPosition returns null when row 0 is not yet laid out. The view is only
            // passed through, and onGoodsClick does not use it.
            View view = this.productList.getLayoutManager().findViewByPosition(0);
            onGoodsClick(view,productList.get(0));
        }
    }


    /**
     * Refreshes rows for the appended page and closes the load-more state as successful.
     * loadMoreEnd closes it with false instead.
     */
    @Override
    public void loadMoreComplete() {
        if(productAdapter!=null) {
            productAdapter.notifyDataSetChanged();
        }
        if(refreshLayout!=null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void loadMoreEnd() {
        if(refreshLayout!=null) {
            refreshLayout.finishLoadmore(false);
        }
    }


    @Override
    public void updatePrices(final ArrayList<XzSpjeBean> priceList) {
        // Preselects the last entry of the price list, so an empty list throws here. The full list
        // stays reachable through the price-list icon for picking another price.
        XzSpjeBean bean = priceList.get(priceList.size()-1);
        // Swaps the panel's loading indicator for the editable price field.
        productPanel.progressBar.setVisibility(View.GONE);
        productPanel.priceEdit.setVisibility(View.VISIBLE);
        productPanel.priceEdit.setText(bean.getJg());
        // The listener is reset on each call, so the picker always lists the prices from the
        // latest call.
        productPanel.priceListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View content2 = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_view265, null);
                ListView listView =  content2.findViewById(R.id.dispatch);
                XzSpjeListAdapter adapter = new XzSpjeListAdapter(priceList);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A picked price is reformatted to two decimals, while the preselected
                        // price above is shown exactly as received.
                        productPanel.priceEdit.setText(NumberFormatUtil.formatTwoDecimals(priceList.get(position).getJg()));
                        if(popupWindow!=null) {
                            popupWindow.dissmiss();
                        }
                    }
                });
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(v.getContext());
                builder.setView(content2);
                builder.setFocusable(true);
                builder.setOutsideTouchable(true);
                popupWindow=builder.create();
                // Drops the list 10 pixels below the price field, and tapping outside closes it.
                popupWindow.showAsDropDown(productPanel.priceEdit, 0, 10);
            }
        });

    }

    /**
     * Builds the same price list as the picker in updatePrices, but opens it at once under the
     * added-item editor's price field and writes the choice there.
     */
    @Override
    public void showPriceDialog(final ArrayList<XzSpjeBean> priceList) {
        View content2 = LayoutInflater.from(this).inflate(R.layout.custom_view265, null);
        ListView listView =  content2.findViewById(R.id.dispatch);
        XzSpjeListAdapter adapter = new XzSpjeListAdapter(priceList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subItemPanel.priceInput.setText(NumberFormatUtil.formatTwoDecimals(priceList.get(position).getJg()));
                if(popupWindow!=null) {
                    popupWindow.dissmiss();
                }
            }
        });

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        builder.setView(content2);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        popupWindow=builder.create();
        popupWindow.showAsDropDown(subItemPanel.priceInput, 0, 10);

    }

    /**
     * Like showProducts, the adapter keeps the first list it was given. The empty panel, badge and
     * summary count are recomputed from the list passed in on every call.
     */
    @Override
    public void showOrderItems(ArrayList<CxXzydSpxxBean> productList) {
        subItemEmptyView.setVisibility(productList.isEmpty()?View.VISIBLE:View.GONE);
        badgeView.setBadgeCount(productList.size());
        // replace swaps every '0' character in the resource text for the count, so with 3 items a
        // text reading "Added 0" becomes "Added 3".
        countText.setText(getString(R.string.kuaisuruku).replace("0", String.valueOf(productList.size())));
        if(subItemAdapter==null) {
            subItemAdapter = new AdapterXzydSpxx();
            subItemAdapter.setData(productList);
            // The footer is attached only when the adapter is first created, so it is never added
            // twice.
            subItemAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.horizontalrecyclerview_item,null));
            subItemAdapter.setOnDetailClickListener(this);
            subItemAdapter.setOnDeleteClickListener(this);
            subItemList.setLayoutManager(new LinearLayoutManager(this));
            subItemList.setAdapter(subItemAdapter);
        } else {
            subItemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Asks the presenter for the next page. The layout's load-more state stays open until
     * loadMoreComplete or loadMoreEnd closes it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadProducts();
    }

    /**
     * Shows the add button with animation. hideAddButton hides it without one.
     */
    @Override
    public void showAddButton() {
        floatingButton.show(true);
    }

    @Override
    public void hideAddButton() {
        floatingButton.hide(false);
    }

    /**
     * Keeps a typed reference, so the rest of the class calls ProductListPresenter methods
     * directly.
     */
    @Override
    protected ViewPresenter createPresenter() {
        presenter = new ProductListPresenter();
        return presenter;
    }

    public void showCategoryPicker() {
        final AlertBuilder listBuilder = new AlertBuilder(this);
        listBuilder.setTitle(R.string.select_warehouse);
        // Each category map is shown by its "NoteName" entry. Picking one filters by its "Child_Num"
        // entry and reloads without the scan flag, so the single-hit shortcut does not fire.
        listBuilder.setMapItems(presenter.getCategories(), "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, HashMap<String, String> itemMap) {
                showCategoryName(itemMap.get("NoteName"));
                presenter.setCategory(itemMap.get("Child_Num"));
                presenter.reload(false);
                builder.dismiss();
            }
        });
        listBuilder.addCancelButton();
        listBuilder.show();
    }

    public void showCategoryName(String content) {
        noteNameView.setText(content);
    }




    /**
     * Comes from the launching intent's "XzSpInfoDjbh" extra, and is null if the caller did not
     * set it.
     */
    @Override
    public String getOrderNo() {
        return getIntent().getStringExtra("XzSpInfoDjbh");
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open panel. If selected items remain, it defers to the presenter's
        // submitSelection instead of leaving directly, and only an empty selection falls through
        // to the normal back.
        if(isMaskVisible()) {
            clickPanelCancel();
        } else if(subItemAdapter!=null && !subItemAdapter.isEmpty()) {
            presenter.submitSelection();
        } else {
            super.onBackPressed();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.search:
                presenter.reload(false);
                break;
            case R.id.scan:
                // The scanner opens only after camera permission is granted, and its result
                // returns to onActivityResult under request code 200.
                checkPermissions(new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startActivityForResult(new Intent(getContext(), ScanActivity.class), 200);
                            }
                        },R.string.rationale_camera,Manifest.permission.CAMERA);
                break;
            case R.id.title2:
                showCategoryPicker();
                break;
            case R.id.close:
                // Unlike back, the done button submits even when nothing has been selected.
                presenter.submitSelection();
                break;
            case R.id.add:
                openDrawer();
                break;

        }
    }

    /**
     * Sets the title, the side panel and the content layout, then starts the presenter's work: a
     * delayed dismiss, the category list and a first non-scan search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.purchase);
        showPanel(R.string.gooditempanel,R.layout.custom_view243);
        setContentLayout(R.layout.guangyizi_xzxx);
        presenter.dismissDelayed();
        presenter.loadCategories();
        presenter.reload(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result returned with RESULT_OK is read as a scan.
        if (resultCode == RESULT_OK) {
            // The scanned text goes into the search box, where getKeyword picks it up.
            // reload(true) marks this as a scan, which lets a single result open its panel.
            String result = data.getStringExtra("SCAN_RESULT");
            barcodeInput.setText(result);
            presenter.reload(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each click creates a new PurchaseDialog and overwrites productPanel, so every panel getter
     * reads the latest product. The clicked view is not used.
     */
    @Override
    public void onGoodsClick(View view, CxXzSpxxBean bean) {
        productPanel = new PurchaseDialog(this,presenter,bean);

    }

    @Override
    public void onDetailClick(View view, CxXzydSpxxBean bean) {
        // showPriceDialog writes into the most recently opened editor, so it needs one to exist
        // first.
        subItemPanel = new JhSpxxEditor(this,presenter,bean);

    }

    /**
     * Confirms before removing an item. The message replaces each 'x' in the resource text with
     * the item name, and presenter.deleteItem runs only from the confirm button, after the dialog
     * closes.
     */
    @Override
    public void onDeleteClick(View view,final CxXzydSpxxBean bean) {
        final AlertBuilder dialog = new AlertBuilder(this);

        dialog.showDefaultTitle();
        dialog.setMessage(getString(R.string.Project_Clearsure).replace("x", bean.getXzydSpxx_Name()));
        dialog.setNegativeButton(R.string.cancel,(View.OnClickListener) null);
        dialog.stylePositiveButton();
        dialog.setPositiveButton(R.string.confirm,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.deleteItem(bean);
                    }
                });

    }

    /**
     * Returns the box text at the moment of the call, which is why the watcher and
     * onActivityResult set the text before calling reload.
     */
    @Override
    public String getKeyword() {
        return barcodeInput.getText().toString();
    }



    /**
     * The panel getters read from the latest product panel: typed fields come back as raw text,
     * while the id, barcode and expiry come straight from the product bean the panel holds.
     */
    @Override
    public String getQuantity() {
        return productPanel.quantityEdit.getText().toString();
    }

    @Override
    public String getDiscountRate() {
        return productPanel.discountEdit.getText().toString();
    }

    @Override
    public String getMemo() {
        return productPanel.remarkEdit.getText().toString();
    }
    @Override
    public String getExpiry() {
        return productPanel.goods.getXzSpxx_Yxq();
    }
    @Override
    public String getProductId() {
        return productPanel.goods.getXzSpxx_ID();
    }
    @Override
    public String getBarcode() {
        return productPanel.goods.getXzSpxx_Tm();
    }
    @Override
    public String getUnit() {
        return productPanel.unitView.getText().toString();
    }

    @Override
    public String getPrice() {
        return productPanel.priceEdit.getText().toString();
    }

    /**
     * showToast, showError, showErrorResId and showMessageResId all show the same toast, so errors
     * look no different from other messages.
     */
    @Override
    public void showToast(int resId) {
        makeToast(resId);
    }

    @Override
    public void showError(int resId) {
        makeToast(resId);
    }

    @Override
    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(barcodeInput);
    }

    @Override
    public void dismissPanel() {
        clickPanelCancel();
    }

    /**
     * Ending an edit only hides the keyboard. Any open panel stays open.
     */
    @Override
    public void finishEditing() {
        hideSoftInput();
    }

    /**
     * Hands the code to the launching activity through setResult before closing.
     */
    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty, so update requests from the presenter change nothing on this screen.
     */
    @Override
    public void updateView() {
    }

    /**
     * Only closes the loading dialog. The activity itself keeps running.
     */
    @Override
    public void detachView() {
        dismissLoading();
    }

    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }

    @Override
    public void showMessageResId(int resId) {
        makeToast(resId);
    }
}
