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

import com.github.clans.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.BadgeView.MaterialBadgeTextView;
import com.ralbelix.Adapters.AdapterXzSpxxCgth;
import com.ralbelix.Adapters.AdapterXzydSpxx;
import com.ralbelix.Adapters.XzSpjeListAdapter;
import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.dialog.ThSpxxEditor;
import com.ralbelix.dialog.ReturnDialog;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.GoodsSelectView;
import com.ralbelix.presenter.GoodsQueryPresenter;
import com.ralbelix.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view and also as the listener for paging, clicks and the two adapters'
 * row callbacks, so every interaction is routed through this one instance.
 */
public class ActivityOperateXzspToCgth extends MDrawerTilteActivity<GoodsSelectView, GoodsQueryPresenter> implements GoodsSelectView, OnLoadmoreListener, View.OnClickListener,
    AdapterXzSpxxCgth.CgthItemClickListener, AdapterXzydSpxx.OnDetailClickListener, AdapterXzydSpxx.OnDeleteClickListener {

    /**
     * Assigned inside createPresenter, so it is the same instance the base class manages; it is
     * used from onCreate onward.
     */
    private GoodsQueryPresenter presenter;
    private XEditText barcodeInput;
    private TextView noteNameText;
    private ImageView cameraButton,searchButton;
    private TextView countText,emptyText;
    private RecyclerView itemList;
    private SmartRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    /**
     * The product editor opened most recently by onGoodsClick. The getters for price, barcode,
     * product id, unit, expiry, remark, quantity and discount read from it and throw a
     * NullPointerException if no product has been opened yet.
     */
    private ReturnDialog xzSpxxSelector;
    private FloatingActionButton fab;
    private RecyclerView ydItemList;
    private View ydEmptyView;
    private MaterialBadgeTextView badgeView;
    private AdapterXzydSpxx xzydAdapter;
    /**
     * Editor for a line already in the document, replaced on each onDetailClick;
     * showPurchasePrices fills its price field.
     */
    private ThSpxxEditor xzydSpxxSelector;
    /**
     * The last price-list popup shown by either price method; list item clicks dismiss through
     * this field, not through their own local.
     */
    private com.example.zhouwei.library.CustomPopWindow popupWindow;
    private AdapterXzSpxxCgth xzSpxxAdapter;
    private Button doneButton;
    /**
     * Treats a trailing newline as the end of an entry, which is how a scanner or the Enter key
     * finishes a barcode. For example, "6901\n" sets the field to "6901", runs a scan search, then
     * empties the field.
     */
    private TextWatcher barcodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            // Empty text, including the text produced by the clearing setText below, does nothing.
            if (!TextUtils.isEmpty(text)) {
                if (text.endsWith("\n")) {
                    // The newline is stripped first because reload reads the field through
                    // getKeyword; setText fires this watcher again, but the new text no longer
                    // ends in a newline, so it does not recurse.
                    barcodeInput.setText(text.substring(0,text.length() - 1));
                    // true marks this as a scan search, which showProducts uses to auto-open a
                    // single result.
                    presenter.reload(true);
                    // Clearing fires the watcher again with empty text, which the isEmpty check
                    // above ignores.
                    barcodeInput.setText("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * View已绑定
     */
    @Override
    protected void onContentReady() {
        // All views and click listeners are bound here; the other callbacks use these fields, so
        // they must not run before this method.
        barcodeInput = (XEditText) findViewById(R.id.barcodeEdit);
        noteNameText = (TextView) findViewById(R.id.noteName);
        searchButton = (ImageView) findViewById(R.id.bt_search);
        cameraButton = (ImageView) findViewById(R.id.bt_camera);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        itemList = (RecyclerView) findViewById(R.id.itemList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyText = (TextView) findViewById(R.id.emptyText);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        badgeView = (MaterialBadgeTextView) findViewById(R.id.badgeView);
        ydItemList = (RecyclerView) findViewById(R.id.ydItemList);
        ydEmptyView = findViewById(R.id.ydEmptyView);
        countText = (TextView) findViewById(R.id.countText);
        // The done button has the id backButton, and onClick maps that id to submitting the
        // selection.
        doneButton = (Button) findViewById(R.id.backButton);
        refreshLayout.setOnLoadmoreListener(this);
        searchButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        noteNameText.setOnClickListener(this);
        fab.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The badge starts at zero and only changes when the presenter delivers the selected
        // lines.
        badgeView.setBadgeCount(0);
        barcodeInput.addTextChangedListener(barcodeWatcher);
    }

    @Override
    public String getPrice() {
        return xzSpxxSelector.priceEdit.getText().toString();
    }

    @Override
    public String getKeyword() {
        return barcodeInput.getText().toString();
    }

    /**
     * 弹出商品类别选择框
     */
    public void showCategoryPicker() {
        // The categories are maps: "NoteName" is shown in the list and as the label, and
        // "Child_Num" becomes the presenter's category filter before a fresh non-scan search.
        AlertBuilder notePicker = new AlertBuilder(this);
        notePicker.setTitle(R.string.date_noteName);
        notePicker.setMapItems(presenter.getCategories(), "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, HashMap<String, String> itemProps) {
                showCategoryName(itemProps.get("NoteName"));
                presenter.setCategory(itemProps.get("Child_Num"));
                presenter.reload(false);
                dialog.dismiss();
            }
        });
        notePicker.addCancelButton();
        notePicker.show();
    }

    @Override
    public String getBarcode() {
        return xzSpxxSelector.goods.getXzSpxx_Tm();
    }

    @Override
    public void stopRefreshing() {
        // The null check skips the call if it arrives before the views are bound; startRefreshing
        // has the same guard.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getProductId() {
        return xzSpxxSelector.goods.getXzSpxx_ID();
    }

    @Override
    public String getUnit() {
        return xzSpxxSelector.unitView.getText().toString();
    }

    @Override
    public String getWarehouseName() {
        // Both the warehouse name and the document number come from the launching Intent's extras;
        // a missing extra gives null, and the subtitle built in onCreate would then end in the
        // text "null".
        return getIntent().getStringExtra("XzSpInfoCkmc");
    }

    @Override
    public void startRefreshing() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String getExpiry() {
        return xzSpxxSelector.goods.getXzSpxx_Yxq();
    }

    @Override
    public String getRemark() {
        return xzSpxxSelector.remarkEdit.getText().toString();
    }

    @Override
    public String getQuantity() {
        return xzSpxxSelector.quantityEdit.getText().toString();
    }

    @Override
    public String getDiscountRate() {
        return xzSpxxSelector.discountEdit.getText().toString();
    }

    @Override
    public void showDocumentItems(ArrayList<CxXzydSpxxBean> detailBeans) {
        //判断空数据视图是否需要显示
        ydEmptyView.setVisibility(detailBeans.isEmpty() ? View.VISIBLE : View.GONE);
        //设置商品种数
        badgeView.setBadgeCount(detailBeans.size());
        //设置商品数量
        countText.setText(getString(R.string.goodsCount).replace("0", String.valueOf(detailBeans.size())));
        //设置商品列表数据
        if (xzydAdapter == null) {
            // The adapter is built once from the first list. Later calls only call
            // notifyDataSetChanged, so the presenter must keep updating that same list object for
            // changes to appear.
            xzydAdapter = new AdapterXzydSpxx();
            xzydAdapter.setData(detailBeans);
            // The header is inflated without a parent and added as the adapter's header row above
            // the selected lines.
            View headView = LayoutInflater.from(this).inflate(R.layout.head_ydlist, null);
            xzydAdapter.addHeaderView(headView);
            xzydAdapter.setOnDetailClickListener(this);
            xzydAdapter.setOnDeleteClickListener(this);
            ydItemList.setLayoutManager(new LinearLayoutManager(this));
            ydItemList.setAdapter(xzydAdapter);
        } else {
            xzydAdapter.notifyDataSetChanged();
        }
    }

    public void showCategoryName(String categoryName) {
        noteNameText.setText(categoryName);
    }

    @Override
    public void showNoMoreData() {
        // Ends the load-more animation with false, the flag for a load that brought nothing.
        if (refreshLayout != null) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showAddButton() {
        fab.show(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result is read as a scan. The code is
        // put in the field and searched with the scan flag, so a single match opens its editor at
        // once.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            barcodeInput.setText(result);
            presenter.reload(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: first close the open side panel; if that is not open, submit
        // when the adapter holds selected lines; only with nothing selected does the activity
        // close normally.
        if (isMaskVisible()) {
            clickPanelCancel();
            return;
        }
        if (xzydAdapter != null && !xzydAdapter.isEmpty()){
            presenter.submitSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                presenter.reload(false);
                break;
            case R.id.noteName:
                showCategoryPicker();
                break;
            case R.id.bt_camera:
                // The scanner opens only after the camera permission is granted, with request code
                // 200.
                checkPermissions(new BaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(getContext(), ScanActivity.class),200);
                    }
                },R.string.camera,Manifest.permission.CAMERA);
                break;
            case R.id.fab:
                // The floating button triggers the base class's entry animations.
                startEntryAnimations();
                break;
            case R.id.backButton:
                presenter.submitSelection();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title, the subtitle with the warehouse from the Intent, and the side panel holding
        // the selected-lines layout are set up before the main content layout.
        setTitleText2(R.string.goodsSelect);
        setSubtitle(getString(R.string.djWarehouse) + getWarehouseName());
        showPanel(R.string.orderList, R.layout.layout_yd_list);
        setContentLayout(R.layout.activity_select_goods);
        // Order matters: loadCategories prepares the state that the selected-list load and the
        // first search rely on.
        presenter.loadCategories();
        presenter.loadDetailItems();
        presenter.reload(false);
    }

    @Override
    public void hideAddButton() {
        fab.hide(false);
    }

    @Override
    public void finishLoadMore() {
        if(xzSpxxAdapter != null) xzSpxxAdapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishLoadmore(true);
    }

    @Override
    public String getDocumentNo() {
        return getIntent().getStringExtra("XzSpInfoDjbh");
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Storing the new presenter in the field and returning it keeps this field and the base
        // class on one instance.
        return presenter = new GoodsQueryPresenter();
    }

    @Override
    public void showProducts(ArrayList<CxXzSpxxBean> productInfoBeans) {
        if (productInfoBeans.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        if (xzSpxxAdapter == null) {
            // Same adapter rule as the selected lines: built once, then only refreshed, so later
            // lists must be the same object.
            xzSpxxAdapter = new AdapterXzSpxxCgth(productInfoBeans);
            xzSpxxAdapter.setListener(this);
            itemList.setLayoutManager(new LinearLayoutManager(this));
            itemList.setAdapter(xzSpxxAdapter);
        } else {
            xzSpxxAdapter.notifyDataSetChanged();
        }
        // 扫码查询且只有一条结果时直接选中
        if (presenter.isScanSearch() && xzSpxxAdapter.getListener() != null && productInfoBeans.size() == 1) {
            onGoodsClick(itemList.getLayoutManager().findViewByPosition(0), productInfoBeans.get(0));
        }
    }

    @Override
    public void updatePurchasePrices(final ArrayList<XzSpjeBean> priceBeans) {
        // Fills the open product editor with the last entry of the price list as the current
        // price; with three entries, index 2 is used. An empty list throws
        // IndexOutOfBoundsException here.
        xzSpxxSelector.progressBar.setVisibility(View.GONE);    //移除加载圈
        xzSpxxSelector.priceEdit.setVisibility(View.VISIBLE);   //显示价格编辑
        xzSpxxSelector.priceEdit.setText(priceBeans.get(priceBeans.size() - 1).getJg());    //显示最新价格
        // Tapping the price-list icon opens the price history.
        xzSpxxSelector.priceListIcon.setOnClickListener(new View.OnClickListener() {       //点击显示价格列表
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup listing every price; picking one writes it with two
                // decimals into the editor's price field and closes the popup.
                View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.layout_xzsp_jelist, null);  //创建一个布局，用于显示列表
                ListView listView = (ListView) contentView.findViewById(R.id.listView);
                listView.setAdapter(new XzSpjeListAdapter(priceBeans));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        xzSpxxSelector.priceEdit.setText(NumberFormatUtil.formatTwoDecimals(priceBeans.get(i).getJg()));
                        if (popupWindow != null) popupWindow.dissmiss();
                    }
                });
                // The local popupWindow hides the field, so the activity reference is used to
                // store the popup where the item listener looks for it.
                ActivityOperateXzspToCgth activity = ActivityOperateXzspToCgth.this;
                com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder builder = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(v.getContext());
                builder.setView(contentView);
                builder.setFocusable(true);
                builder.setOutsideTouchable(true);
                com.example.zhouwei.library.CustomPopWindow popupWindow = builder.create(); //创建PopueWindow
                popupWindow.showAsDropDown(xzSpxxSelector.priceEdit, 0, 10);    //显示PopueWindow
                activity.popupWindow = popupWindow;
            }
        });
    }

    @Override
    public void showPurchasePrices(final ArrayList<XzSpjeBean> priceBeans) {
        // Shows the price list at once under the selected-line editor's price input, rather than
        // on an icon tap; picking an entry formats it to two decimals and closes the popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_xzsp_jelist, null);  //创建一个布局，用于显示列表
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new XzSpjeListAdapter(priceBeans));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                xzydSpxxSelector.priceInput.setText(NumberFormatUtil.formatTwoDecimals(priceBeans.get(i).getJg()));
                if (popupWindow != null) popupWindow.dissmiss();
            }
        });
        ActivityOperateXzspToCgth activity = ActivityOperateXzspToCgth.this;
        com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder builder = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this);
        builder.setView(contentView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        com.example.zhouwei.library.CustomPopWindow popupWindow = builder.create(); //创建PopueWindow
        popupWindow.showAsDropDown(xzydSpxxSelector.priceInput, 0, 10);    //显示PopueWindow
        // Stored in the field so the item click above can dismiss it.
        activity.popupWindow = popupWindow;
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void closeWithResult(int resultCode) {
        // Sets only the result code, with no data Intent, then closes the screen.
        setResult(resultCode);
        finish();
    }

    @Override
    public void detachView() {
        // When detached, this only dismisses the loading indicator started by showLoading.
        dismissLoading();
    }

    @Override
    public void showErrorResId(int errorResId) {
        makeToast(errorResId);
    }

    @Override
    public void showMessageResId(int msgResId) {
        makeToast(msgResId);
    }

    @Override
    public void onDetailClick(View v, CxXzydSpxxBean detailBean) {
        // Opening the editor replaces the earlier one, so showPurchasePrices always writes into
        // the editor opened most recently.
        xzydSpxxSelector = new ThSpxxEditor(this, presenter, detailBean);
    }

    @Override
    public void onGoodsClick(View clickView, CxXzSpxxBean productInfoBean) {
        // Each product tap opens a new editor and replaces the field, so the getters always read
        // the dialog opened most recently; clickView is not used.
        xzSpxxSelector = new ReturnDialog(this, presenter, productInfoBean);
    }

    @Override
    public void onDeleteClick(View v, final CxXzydSpxxBean rowsBean) {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.showDefaultTitle();
        // The confirmation text is the ifDeleteGood string with each "x" replaced by the line's
        // product name.
        dialog.setMessage(getString(R.string.ifDeleteGood).replace("x", rowsBean.getXzydSpxx_Name()));
        // The negative button gets no listener, so it does not delete the line.
        dialog.setNegativeButton(R.string.notAgree,(View.OnClickListener) null);
        dialog.stylePositiveButton();
        dialog.setPositiveButton(R.string.agree, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before asking the presenter to delete, so it is closed
                // before the deletion starts.
                dialog.dismiss();
                presenter.deleteDetail(rowsBean);
            }
        });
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
}
