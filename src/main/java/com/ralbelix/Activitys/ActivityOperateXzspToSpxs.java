/*
 * Runs a product-picking screen where the user searches products by keyword, category or barcode
 * and adds them to a list of selected items shown in a side panel. SalesItemPresenter drives all
 * loading and saving, and this activity acts as its GoodsEditView: the presenter pushes lists in
 * through showProductList, showMoreProducts and showXzydList, and reads form values back through
 * the getters. Tapping a product opens a ProductEntryForm, and tapping a selected item opens an
 * XsSpxxEditor. The price getters and price popups read whichever form was opened last, so they
 * are only valid after the matching click.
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
import com.ralbelix.Adapters.AdapterXzSpxxSpxs;
import com.ralbelix.Adapters.AdapterXzydSpxx;
import com.ralbelix.Adapters.XzSpjeListAdapter;
import com.ralbelix.Adapters.XzSpjeSimpleAdapter;
import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.ProductEntryForm;
import com.ralbelix.dialog.XsSpxxEditor;
import com.ralbelix.presenter.SalesItemPresenter;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.GoodsEditView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityOperateXzspToSpxs extends MDrawerTilteActivity<GoodsEditView, SalesItemPresenter>
        implements GoodsEditView, OnLoadmoreListener, View.OnClickListener, AdapterXzSpxxSpxs.SpxsItemClickListener
        , AdapterXzydSpxx.OnDetailClickListener, AdapterXzydSpxx.OnDeleteClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView goodsRecycler;
    private RecyclerView xzydRecycler;

    private TextView noteNameText;
    private TextView totalText;

    private Button doneButton;
    private FloatingActionButton addButton;

    private MaterialBadgeTextView badgeText;

    private XEditText searchField;

    private View emptyPanel;
    private TextView emptyText;

    private ProgressBar progressBar;

    private ImageView searchButton;
    private ImageView scanButton;

    /**
     * Replaced by a new form on every product click, and null until the first one;
     * getDiscountRate, getUnit, getBarcode, getExpiry, getPrice, getRemark, getProductId and
     * getQuantity all dereference it.
     */
    private ProductEntryForm xzSpxxPopup;
    private XsSpxxEditor xzydPopup;
    /**
     * Holds the price dropdown shown last, so that a pick from its list can dismiss it.
     */
    private CustomPopWindow pricePopup;

    /**
     * Assigned only in createPresenter; every call below assumes that has already happened.
     */
    private SalesItemPresenter presenter;

    private AdapterXzSpxxSpxs xzSpxxAdapter;
    private AdapterXzydSpxx xzydAdapter;

    @Override
    protected void onContentReady() {
        // Views are looked up here rather than in onCreate. The Done button is the view with id
        // CancelButton, and the product list is the view with id ContactRecycler.
        this.searchField = (XEditText) this.findViewById(R.id.SearchField);
        this.noteNameText = (TextView) this.findViewById(R.id.NoteNameText);
        this.searchButton = (ImageView) this.findViewById(R.id.SearchButton);
        this.scanButton = (ImageView) this.findViewById(R.id.ScanButton);

        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.RefreshLayout);
        this.goodsRecycler = (RecyclerView) this.findViewById(R.id.ContactRecycler);
        this.progressBar = (ProgressBar) this.findViewById(R.id.ProgressBar);
        this.emptyText = (TextView) this.findViewById(R.id.EmptyText);
        this.addButton = (FloatingActionButton) this.findViewById(R.id.AddButton);
        this.badgeText = (MaterialBadgeTextView) this.findViewById(R.id.BadgeText);
        this.xzydRecycler = (RecyclerView) this.findViewById(R.id.SelectedRecycler);
        this.emptyPanel = this.findViewById(R.id.EmptyPanel);
        this.totalText = (TextView) this.findViewById(R.id.TotalText);
        this.doneButton = (Button) this.findViewById(R.id.CancelButton);

        this.refreshLayout.setOnLoadmoreListener(this);
        this.searchButton.setOnClickListener(this);
        this.scanButton.setOnClickListener(this);
        this.noteNameText.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);

        // Starts at zero; showXzydList later sets the real count of selected items.
        this.badgeText.setBadgeCount(0);

        // Watches for barcode-scanner input typed into the search field; see inputWatcher.
        this.searchField.addTextChangedListener(inputWatcher);
    }

    /**
     * Lists the presenter's categories by their "NoteName" key. A pick shows that name, sets the
     * presenter's filter from the item's "Child_Num" value, and reloads the first page as a
     * non-scan search.
     */
    public void showCategoryPicker() {
        final AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.TitleNoteName);
        builder.setItems(this.presenter.getCategories(), "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(final AlertBuilder dialog, final int index, final HashMap<String, String> item) {
                noteNameText.setText(item.get("NoteName"));
                ActivityOperateXzspToSpxs.this.presenter.setCategoryFilter(item.get("Child_Num"));
                ActivityOperateXzspToSpxs.this.presenter.loadProducts(false);
                dialog.dismiss();
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onClick(final View v) {
        // Done does not finish directly; the presenter's submitSelection decides how to leave
        // the screen.
        switch (v.getId()) {
            case R.id.SearchButton:
                this.presenter.loadProducts(false);
                break;
            case R.id.ScanButton:
                // The scanner opens only after the camera permission is granted, using request
                // code 200; its result comes back through onActivityResult.
                this.checkPermissions(new BaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(getContext(), ScanActivity.class), 200);
                    }
                }, R.string.PermissionCameraRequest, Manifest.permission.CAMERA);
                break;
            case R.id.NoteNameText:
                this.showCategoryPicker();
                break;
            case R.id.AddButton:
                this.openDrawer();
                break;
            case R.id.CancelButton:
                this.presenter.submitSelection();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. requestCode is not checked, so any OK result is read as a
        // scan, and data must then be non-null.
        if (resultCode == -1) {
            final String result = data.getStringExtra("SCAN_RESULT");
            this.searchField.setText(result);
            // true marks a scan-driven load; showProductList then opens the entry form by itself
            // when exactly one product matches.
            this.presenter.loadProducts(true);
        }
    }

    /**
     * Back closes the open panel first; if items are already added, it goes through
     * submitSelection instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (this.isMaskVisible()) {
            this.clickPanelCancel();
        }
        else if (this.xzydAdapter != null && !this.xzydAdapter.isEmpty()) {
            this.presenter.submitSelection();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void showXzydList(final ArrayList<CxXzydSpxxBean> xzydList) {
        // Shows the empty panel only when nothing is selected, and puts the count on the badge and
        // in the total line.
        this.emptyPanel.setVisibility((xzydList.isEmpty() ? View.VISIBLE : View.GONE));
        this.badgeText.setBadgeCount(xzydList.size());
        final String totalTemlate = this.getString(R.string.TitleXzspxx01);
        // Every "0" character in the template becomes the count; with 3 items, each 0 in the text
        // is shown as 3.
        this.totalText.setText(totalTemlate.replace("0", String.valueOf(xzydList.size())));

        // The adapter is built once from the first list, and the footer and listeners are attached
        // only then. Later calls only notifyDataSetChanged, which redraws the adapter's existing
        // data; a different list passed later is not handed to the adapter here. onBackPressed
        // relies on this adapter to tell whether anything is selected.
        if (this.xzydAdapter == null) {
            (this.xzydAdapter = new AdapterXzydSpxx()).setData(xzydList);
            this.xzydAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.view_message_footer, null));
            this.xzydAdapter.setOnDetailClickListener(this);
            this.xzydAdapter.setOnDeleteClickListener(this);
            this.xzydRecycler.setLayoutManager(new LinearLayoutManager(this));
            this.xzydRecycler.setAdapter(this.xzydAdapter);
        }
        else {
            this.xzydAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // The presenter ends this load through showMoreProducts on success or showNoMoreProducts
        // otherwise; both stop the SmartRefreshLayout loading state.
        this.presenter.loadMoreProducts();
    }

    @Override
    public String getDiscountRate() {
        // Reads from the open product form and throws NullPointerException if no product has been
        // tapped yet.
        return this.xzSpxxPopup.discountEdit.getText().toString();
    }

    @Override
    public String getUnit() {
        return this.xzSpxxPopup.unitView.getText().toString();
    }

    @Override
    public void startRefreshing() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefreshing() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoMoreProducts() {
        if (this.refreshLayout != null) {
            // finishLoadmore(false) stops the footer's loading state and reports it as
            // unsuccessful.
            this.refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void showAddButton() {
        this.addButton.show(true);
    }

    public void hideFab() {
        this.addButton.hide(false);
    }

    @Override
    public String getKeyword() {
        return this.searchField.getText().toString();
    }

    @Override
    public void showMoreProducts() {
        if (this.xzSpxxAdapter != null) {
            // The next page is expected to be in the adapter's list already, so a redraw is all
            // that is needed here.
            this.xzSpxxAdapter.notifyDataSetChanged();
        }

        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showProductList(final ArrayList<CxXzSpxxBean> xzspxxList) {
        // The empty text follows the list passed in, even when an existing adapter is only
        // redrawn.
        if (xzspxxList.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
        else {
            this.emptyText.setVisibility(View.GONE);
        }

        // The same build-once pattern as showXzydList: the first list is bound to a new adapter,
        // and later calls only redraw.
        if (this.xzSpxxAdapter == null) {
            (this.xzSpxxAdapter = new AdapterXzSpxxSpxs(xzspxxList)).setListener(this);
            this.goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
            this.goodsRecycler.setAdapter(this.xzSpxxAdapter);
        }
        else {
            this.xzSpxxAdapter.notifyDataSetChanged();
        }

        // A single result opens its entry form directly
        if (this.presenter.isScanSearch() && this.xzSpxxAdapter.getListener() != null && xzspxxList.size() == 1) {
            this.onGoodsClick(this.goodsRecycler.getLayoutManager().findViewByPosition(0), xzspxxList.get(0));
        }
    }

    @Override
    public String getBarcode() {
        return this.xzSpxxPopup.productInfo.getXzSpxx_Tm();
    }

    @Override
    public String getExpiry() {
        return this.xzSpxxPopup.productInfo.getXzSpxx_Yxq();
    }

    @Override
    public String getPrice() {
        return this.xzSpxxPopup.priceEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        return xzSpxxPopup.remarkEdit.getText().toString();
    }

    @Override
    public String getProductId() {
        return this.xzSpxxPopup.productInfo.getXzSpxx_ID();
    }

    @Override
    public String getQuantity() {
        return xzSpxxPopup.quantityEdit.getText().toString();
    }

    @Override
    public String getBillNo() {
        // A missing or empty bill number comes back as "" rather than null.
        String billNo = this.getIntent().getStringExtra("XzSpInfoDjbh");
        if (TextUtils.isEmpty(billNo)) {
            billNo = "";
        }
        return billNo;
    }

    @Override
    public String getWarehouseName() {
        return this.getIntent().getStringExtra("XzSpInfoCkmc");
    }

    @Override
    public String getStockWarehouse() {
        // The stock warehouse is the same intent extra as the warehouse name.
        return getWarehouseName();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subtitle appends the warehouse name passed in the intent to a fixed prefix.
        this.setTitleText2(R.string.TitleXzspDetailByCustomer);
        this.setSubtitle((CharSequence) (this.getString(R.string.TitleSaleGoodsInfo01) + this.getWarehouseName()));
        this.showPanel(R.string.TitleMenuAddedList, R.layout.view_popup_xzydsp);
        // The presenter calls run after the content layout is set, so the views they update
        // already exist.
        this.setContentLayout(R.layout.activity_operate_goods);
        this.presenter.showAddButtonAndDismissLoading();
        this.presenter.loadCategories();
        // The first page is loaded as a non-scan search, so a single result does not open its form
        // on its own.
        this.presenter.loadProducts(false);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return this.presenter = new SalesItemPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        this.showLoading2();
    }

    @Override
    public void closeWithResult(final int resultCode) {
        this.setResult(resultCode);
        this.finish();
    }

    @Override
    public void hideLoading() {
        this.dismissLoading();
    }

    @Override
    public void showMessageResId(final int Messages) {
        this.makeToast(Messages);
    }

    @Override
    public void showErrorResId(final int Messages) {
        // Errors and messages both appear as toasts.
        this.makeToast(Messages);
    }

    /**
     * Barcode scanners that act as keyboards end their input with a line break, which is how a
     * finished scan is detected here.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            final String input = s.toString();

            // A trailing line break marks a finished scanner input
            if (!TextUtils.isEmpty(input) && input.endsWith("\n")) {
                // Drops the trailing break: "6901234\n" becomes "6901234". That code is put in the
                // field before the load, and the field is cleared right after. Both setText calls
                // fire this watcher again, but neither new text ends with "\n", so there is no
                // loop.
                final String code = input.substring(0, input.length() - 1);
                searchField.setText(code);
                presenter.loadProducts(true);
                searchField.setText("");
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };

    @Override
    public void showPriceDetail(final ArrayList<XzSpjeBean> priceList, final String previousDiscount) {
        // Needs at least two entries: the last one holds the last price and the one before it the
        // retail price. A shorter list throws IndexOutOfBoundsException.
        final XzSpjeBean lastPriceItem = priceList.get(priceList.size() - 1);
        final XzSpjeBean retailPriceItem = priceList.get(priceList.size() - 2);
        final String lastPrice = lastPriceItem.getJg();
        final String retailPrice = retailPriceItem.getJg();

        this.xzSpxxPopup.progressBar.setVisibility(View.GONE);
        this.xzSpxxPopup.priceEdit.setVisibility(View.VISIBLE);
        // A last price of zero falls back to the retail price; last "0" and retail "12.5" fill the
        // field with 12.5. A non-numeric last price throws NumberFormatException.
        this.xzSpxxPopup.priceEdit.setText((Float.parseFloat(lastPrice) == 0.0f) ? retailPrice : lastPrice);
        this.xzSpxxPopup.discountEdit.setText(previousDiscount);

        // The arrow is rebound on each call, so its dropdown always lists the prices from the
        // latest lookup.
        this.xzSpxxPopup.arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.popup_list, null);
                final ListView itemListView = (ListView) contentView.findViewById(R.id.PopupList);
                itemListView.setAdapter(new XzSpjeSimpleAdapter(priceList));

                itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // A picked price is written with two decimals, and the dropdown is then
                        // dismissed through the stored pricePopup.
                        xzSpxxPopup.priceEdit.setText(NumberFormatUtil.formatTwoDecimals(priceList.get(position).getJg()));
                        if (ActivityOperateXzspToSpxs.this.pricePopup != null) {
                            ActivityOperateXzspToSpxs.this.pricePopup.dissmiss();
                        }
                    }
                });

                final CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(v.getContext());
                builder.setView(contentView);
                builder.setFocusable(true);
                builder.setOutsideTouchable(true);

                final CustomPopWindow popup = builder.create();
                popup.showAsDropDown(xzSpxxPopup.priceEdit, 0, 10);

                // Stored so that the item-click handler above can dismiss this popup.
                ActivityOperateXzspToSpxs.this.pricePopup = popup;
            }
        });
    }

    /**
     * Same dropdown as in showPriceDetail, but it fills the price input of the selected-item
     * editor, so onDetailClick must have opened xzydPopup first.
     */
    @Override
    public void showPriceItems(final ArrayList<XzSpjeBean> priceList) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_list, null);
        final ListView itemListView = (ListView) contentView.findViewById(R.id.PopupList);

        itemListView.setAdapter(new XzSpjeListAdapter(priceList));
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The price is formatted to two decimals before it is shown.
                xzydPopup.priceInput.setText(NumberFormatUtil.formatTwoDecimals(priceList.get(position).getJg()));
                if (ActivityOperateXzspToSpxs.this.pricePopup != null) {
                    ActivityOperateXzspToSpxs.this.pricePopup.dissmiss();
                }
            }
        });

        final CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        builder.setView(contentView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);

        final CustomPopWindow popup = builder.create();
        popup.showAsDropDown(xzydPopup.priceInput, 0, 10);
        pricePopup = popup;
    }

    @Override
    public void onGoodsClick(final View v, final CxXzSpxxBean item) {
        // A new form for each tap; it replaces the previous one that all the getters read.
        this.xzSpxxPopup = new ProductEntryForm(this, this.presenter, item);
    }

    @Override
    public void onDetailClick(final View v, final CxXzydSpxxBean item) {
        // Opens the editor for an item already in the selected list; showPriceItems writes into
        // it.
        this.xzydPopup = new XsSpxxEditor(this, this.presenter, item);
    }

    @Override
    public void onDeleteClick(final View v, final CxXzydSpxxBean item) {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.showDefaultTitle();
        // Every "x" in the confirm message is replaced by the item name. Cancel has no listener,
        // and OK dismisses the dialog before asking the presenter to delete the item.
        dialog.setMessage(this.getString(R.string.MessageConfirmDelete).replace("x", item.getXzydSpxx_Name()));
        dialog.setNegativeButton(R.string.ButtonCancel, (View.OnClickListener) null);
        dialog.showButtons();
        dialog.setPositiveButton(R.string.ButtonOk, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                presenter.deleteXzydItem(item);
            }
        });
    }

    @Override
    public void detachView() {
        // Clears any loading indicator still on screen.
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
