/*
 * Lets the user find goods by typed text, a scanned barcode or category, page through the results,
 * and build a separate list of chosen goods shown in a drawer. The activity is the view for
 * ProductSelectPresenter. The presenter reads inputs through getters such as getKeyword, getBillNo
 * and the detail-panel getters, and pushes results back through showProducts, showMoveProducts,
 * showProductDetail and showPriceList. Tapping a result opens a SalesDialog kept in detailPanel,
 * and tapping a chosen item opens a ThSpxxSimpleEditor kept in ydPanel; the price popups write
 * into whichever of these is current. The done button, and back while goods are chosen, both call
 * submitSelection.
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
import com.ralbelix.R;
import com.ralbelix.AView.BadgeView.MaterialBadgeTextView;
import com.ralbelix.Adapters.AdapterXzSpxxSpth;
import com.ralbelix.Adapters.AdapterXzydSpxx;
import com.ralbelix.Adapters.XzSpjeListAdapter;
import com.ralbelix.Adapters.XzSpjeSimpleAdapter;
import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.dialog.ThSpxxSimpleEditor;
import com.ralbelix.dialog.SalesDialog;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.GoodsDetailView;
import com.ralbelix.presenter.ProductSelectPresenter;
import com.ralbelix.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityOperateXzspToSpth extends MDrawerTilteActivity<GoodsDetailView, ProductSelectPresenter>
    implements GoodsDetailView, OnLoadmoreListener, View.OnClickListener, AdapterXzSpxxSpth.SpthItemClickListener,
    AdapterXzydSpxx.OnDetailClickListener, AdapterXzydSpxx.OnDeleteClickListener {
    //region 条码输入
    // 扫码枪输入以换行结束，收到换行后立即按条码查询
    private TextWatcher barcodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole field text is checked on every change, so a scan is recognised however the
            // characters arrive, in one burst or one at a time.
            String input = s.toString();

            // Only input ending in a newline is treated as a finished scan, so "6901234\n" is
            // searched as "6901234" while typed text without a newline waits for the search icon.
            if ( !TextUtils.isEmpty(input) && input.endsWith("\n")) {
                // The trailing newline is stripped and the trimmed code is written back before
                // searching, because the presenter reads the barcode through getKeyword() at the
                // moment loadProducts runs.
                barcodeEdit.setText(input.substring(0, input.length() - 1));
                // Passing true marks this as a scan search, which lets showProducts open the goods
                // directly when only one result comes back.
                presenter.loadProducts(true);
                // Clearing re-enters onTextChanged, but the empty text has no trailing newline, so
                // it does not trigger a second search.
                barcodeEdit.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Doubles as the search keyword source: getKeyword reads this field whenever the presenter
     * loads products.
     */
    private XEditText barcodeEdit;
    private TextView noteNameText;
    private ImageView searchIcon;
    private ImageView scanIcon;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView spxxRecycler;
    private AdapterXzSpxxSpth spxxAdapter;
    private ProgressBar progressBar;
    private TextView emptyText;
    private FloatingActionButton fab;
    private MaterialBadgeTextView badgeView;
    private RecyclerView ydRecycler;
    private View emptyLayout;
    /**
     * The panel for the goods tapped last; the add-goods getters and showProductDetail all read or
     * fill it.
     */
    private SalesDialog detailPanel;
    private AdapterXzydSpxx ydAdapter;
    private TextView countText;
    private Button doneButton;
    /**
     * The editor for a chosen item; showPriceList writes the picked price into its priceInput.
     */
    private ThSpxxSimpleEditor ydPanel;
    /**
     * Assigned in createPresenter, which must run before onCreate issues its loads.
     */
    private ProductSelectPresenter presenter;
    /**
     * Shared by both price popups so the list click handlers can dismiss whichever popup is open.
     */
    private CustomPopWindow popupWindow;
    //endregion

    //region activity生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText2(R.string.spth);
        showPanel(R.string.scan_input, R.layout.panel_smallcode_switch);
        setContentLayout(R.layout.activity_operate_xzsp_to_spth);

        // Categories, the chosen list and the first result page are requested together; the final
        // false marks the product load as a plain search, not a scan.
        presenter.loadCategories();
        presenter.loadMoveProducts();
        presenter.loadProducts(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only resultCode is checked, so any successful result is read as a scan under the
            // "SCAN_RESULT" key.
            String barcode = data.getStringExtra("SCAN_RESULT");
            barcodeEdit.setText(barcode);
            // The code is put into the edit field first because the presenter takes the keyword
            // from getKeyword, and true marks the load as a scan.
            presenter.loadProducts(true);
        }
    }

    @Override
    protected void onContentReady() {
        // Views are bound here rather than in onCreate, and the null checks in startRefresh,
        // finishRefresh and showNoMoreData cover calls that arrive before this has run.
        barcodeEdit = (XEditText) findViewById(R.id.barcode);
        noteNameText = (TextView) findViewById(R.id.notename);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        scanIcon = (ImageView) findViewById(R.id.scan_icon);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        spxxRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        emptyText = (TextView) findViewById(R.id.empty);
        fab = (FloatingActionButton) findViewById(R.id.fab3);
        badgeView = (MaterialBadgeTextView) findViewById(R.id.star);
        ydRecycler = (RecyclerView) findViewById(R.id.listYd);
        emptyLayout = findViewById(R.id.emptyLayout);
        countText = (TextView) findViewById(R.id.count);
        doneButton = (Button) findViewById(R.id.back);

        refreshLayout.setOnLoadmoreListener(this);
        searchIcon.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        noteNameText.setOnClickListener(this);
        fab.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The badge starts at zero and is updated from showMoveProducts once the chosen list
        // arrives.
        badgeView.setBadgeCount(0);
        barcodeEdit.addTextChangedListener(barcodeWatcher);
    }
    //endregion

    //region 普通方法
    public void showCategoryPicker() {
        final AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.select_notename);
        // Each category entry is a map shown by its "NoteName" value; the picked map's "Child_Num"
        // value becomes the presenter's category filter.
        alert.setItems(presenter.getCategories(), "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int which, HashMap<String, String> value) {
                noteNameText.setText(value.get("NoteName"));
                presenter.setCategory(value.get("Child_Num"));
                // Reloading with false runs a plain search under the new category using the
                // current keyword.
                presenter.loadProducts(false);
                alert.dismiss();
            }
        });
        // Buttons are hidden because picking an item is the only way to close the list other than
        // dismissing it.
        alert.hideButtons();
        alert.show();
    }

    @Override
    public void showAddButton() {
        fab.show(true);
    }

    @Override
    public void hideAddButton() {
        fab.hide(false);
    }
    //endregion

    //region presenter 生命周期
    @Override
    protected ProductSelectPresenter createPresenter() {
        // The same instance is kept in a field so the activity can call the presenter directly.
        presenter = new ProductSelectPresenter();
        return presenter;
    }
    //endregion

    //region 销售列表
    @Override
    public String getBillNo() {
        // A missing bill number comes back as an empty string, so callers never see null here.
        String djbh = getIntent().getStringExtra("XzSpInfoDjbh");
        return TextUtils.isEmpty(djbh) ? "" : djbh;
    }

    @Override
    public String getWarehouseName() {
        // Unlike getBillNo, this returns null when the extra is absent.
        return getIntent().getStringExtra("XzSpInfoCkmc");
    }

    @Override
    public String getKeyword() {
        return barcodeEdit.getText().toString();
    }

    @Override
    public void startRefresh() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreData() {
        // false ends the load-more gesture as unsuccessful; finishLoadMore uses true when a page
        // did arrive.
        if (refreshLayout != null) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showProducts(ArrayList<CxXzSpxxBean> data) {
        // The empty message follows the size of the list passed in on each call.
        if (data.isEmpty()) emptyText.setVisibility(View.VISIBLE);
        else emptyText.setVisibility(View.GONE);

        // The adapter keeps the list given on the first call; later calls only notify it, so new
        // rows appear only if they are in that same list.
        if (spxxAdapter == null) {
            spxxAdapter = new AdapterXzSpxxSpth(data);
            spxxAdapter.setListener(this);
            spxxRecycler.setLayoutManager(new LinearLayoutManager(this));
            spxxRecycler.setAdapter(spxxAdapter);
        } else spxxAdapter.notifyDataSetChanged();

        // 扫码查询只有一条结果时直接打开该商品
        if (presenter.isScanSearch() && spxxAdapter.getData() != null && data.size() == 1) {
            // A scan that matches exactly one goods skips the list and opens its panel, passing
            // the view found at position 0.
            onGoodsClick(spxxRecycler.getLayoutManager().findViewByPosition(0), data.get(0));
        }
    }

    @Override
    public void showMoveProducts(ArrayList<CxXzydSpxxBean> data) {
        // The empty layout and the badge both track the size of the chosen list, so a list of 3
        // shows badge 3 and hides the empty layout.
        emptyLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        badgeView.setBadgeCount(data.size());
        // String.replace swaps every "0" in the template, so a template such as "0 goods" with 3
        // items reads "3 goods".
        countText.setText(getString(R.string.count_goods).replace("0", String.valueOf(data.size())));

        if (ydAdapter == null) {
            ydAdapter = new AdapterXzydSpxx();
            ydAdapter.setData(data);
            // The header is added once, when the adapter is first built, so refreshes do not add
            // it again.
            ydAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_xzydspxx, null));
            ydAdapter.setOnDetailClickListener(this);
            ydAdapter.setOnDeleteClickListener(this);
            ydRecycler.setLayoutManager(new LinearLayoutManager(this));
            ydRecycler.setAdapter(ydAdapter);
        } else ydAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        // Notifying before finishing lets the appended page show as the load-more indicator
        // closes.
        if (spxxAdapter != null) spxxAdapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishLoadmore(true);
    }
    //endregion

    //region 系统动作
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_icon:
                // The scanner starts only after camera permission is granted, and its result
                // returns through onActivityResult.
                checkPermissions(new BaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(getContext(), ScanActivity.class), 200);
                    }
                }, R.string.alert_need_permission_camera, Manifest.permission.CAMERA);
                break;
            case R.id.search_icon:
                // The search icon runs a plain search with whatever is in the barcode field.
                presenter.loadProducts(false);
                break;
            case R.id.notename:
                showCategoryPicker();
                break;
            case R.id.fab3:
                openDrawer();
                break;
            case R.id.back:
                // Submitting the chosen goods is left to the presenter, which reports back through
                // closeWithResult or a message.
                presenter.submitSelection();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Each pull-up asks for the next page, and the presenter answers through finishLoadMore or
        // showNoMoreData.
        presenter.loadProductPage();
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed first; back leaves the screen only when no panel is shown.
        if (isMaskVisible()) {
            clickPanelCancel();
        } else if (ydAdapter != null && !ydAdapter.isEmpty()) {
            // Leaving with selected goods goes through submitSelection, which ends in
            // closeWithResult rather than a plain finish.
            presenter.submitSelection();
        } else super.onBackPressed();
    }

    @Override
    public void onDeleteClick(View v, final CxXzydSpxxBean item) {
        final AlertBuilder alert = new AlertBuilder(this);
        alert.showDefaultTitle();
        // Every "x" in the remove template is replaced by the goods name to build the confirmation
        // text.
        alert.setMessage(getString(R.string.remove).replace("x", item.getXzydSpxx_Name()));
        // A null listener leaves cancel with whatever default the dialog gives that button.
        alert.setNegativeButton(R.string.cancel, (View.OnClickListener) null);
        alert.showButtons();
        alert.setPositiveButton(R.string.done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // The dialog is dismissed before deleting; the presenter then refreshes the
                // selected list through showMoveProducts.
                presenter.deleteMoveProduct(item);
            }
        });
    }

    @Override
    public void onDetailClick(View v, CxXzydSpxxBean item) {
        // The editor is kept in ydPanel so a later showPriceList can fill its price field.
        ydPanel = new ThSpxxSimpleEditor(this, presenter, item);
    }
    //endregion

    @Override
    public void onGoodsClick(View v, CxXzSpxxBean item) {
        // Each tap replaces detailPanel, so the getters below always refer to the goods tapped
        // last.
        detailPanel = new SalesDialog(this, presenter, item);
    }

    //region 添加商品
    @Override
    public String getDiscountRate() {
        // These getters read the panel opened by the last onGoodsClick, so they must only be
        // called while detailPanel is set.
        return detailPanel.discountEdit.getText().toString();
    }

    @Override
    public String getQuantity() {
        // Like the other getters here, this returns the raw field text; any parsing is left to the
        // presenter.
        return detailPanel.quantityEdit.getText().toString();
    }

    @Override
    public String getUnit() {
        return detailPanel.unitView.getText().toString();
    }

    @Override
    public String getPrice() {
        return detailPanel.priceEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        return detailPanel.remarkEdit.getText().toString();
    }

    @Override
    public String getExpiry() {
        // Expiry, id and barcode come from the goods held by the panel, not from any field the
        // user edits.
        return detailPanel.goods.getXzSpxx_Yxq();
    }

    @Override
    public String getProductId() {
        return detailPanel.goods.getXzSpxx_ID();
    }

    @Override
    public String getBarcode() {
        return detailPanel.goods.getXzSpxx_Tm();
    }

    @Override
    public void showProductDetail(final ArrayList<XzSpjeBean> list, String zkl) {
        // The list must hold at least two entries, since the last and second-last prices are read
        // without a size check.
        XzSpjeBean beanOne = list.get(list.size() - 1);
        XzSpjeBean beanTwo = list.get(list.size() - 2);
        final String priceOne = beanOne.getJg();
        final String priceTwo = beanTwo.getJg();

        detailPanel.progressBar.setVisibility(View.GONE);
        detailPanel.priceEdit.setVisibility(View.VISIBLE);
        // The last price is shown unless it parses to zero; with last "0" and second-last "12.5",
        // the field shows "12.5". A price that is not a number makes parseFloat throw.
        detailPanel.priceEdit.setText(Float.parseFloat(priceOne) == 0 ? priceTwo : priceOne);
        detailPanel.discountEdit.setText(zkl);
        detailPanel.priceListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popup = LayoutInflater.from(v.getContext()).inflate(R.layout.popup_spje, null);
                ListView listView = (ListView) popup.findViewById(R.id.listView);

                //绑定适配器
                XzSpjeSimpleAdapter adapter = new XzSpjeSimpleAdapter(list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked price is shown with two decimals, and the field keeps it
                        // until the user edits it or picks again.
                        detailPanel.priceEdit.setText(NumberFormatUtil.formatTwoDecimals(list.get(position).getJg()));
                        if (popupWindow != null) { popupWindow.dissmiss(); }
                    }
                });

                //创建弹出框
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(v.getContext());
                builder.setView(popup);
                builder.setFocusable(true);
                builder.setOutsideTouchable(true);
                // This local shadows the field, and the field is set just after showing so the
                // item click handler above can dismiss this popup.
                CustomPopWindow popupWindow = builder.create();
                popupWindow.showAsDropDown(detailPanel.priceEdit, 0, 10);
                ActivityOperateXzspToSpth.this.popupWindow = popupWindow;
            }
        });
    }

    @Override
    public void showPriceList(final ArrayList<XzSpjeBean> list) {
        View popup = LayoutInflater.from(this).inflate(R.layout.popup_spje, null);
        ListView listView = (ListView) popup.findViewById(R.id.listView);

        //绑定适配器
        XzSpjeListAdapter adapter = new XzSpjeListAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks land in the chosen-item editor, so this assumes onDetailClick has already
                // set ydPanel.
                ydPanel.priceInput.setText(NumberFormatUtil.formatTwoDecimals(list.get(position).getJg()));
                if (popupWindow != null) { popupWindow.dissmiss(); }
            }
        });

        //创建弹出框
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        builder.setView(popup);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        CustomPopWindow popupWindow = builder.create();
        // The popup drops 10 pixels below the price field it fills.
        popupWindow.showAsDropDown(ydPanel.priceInput, 0, 10);
        this.popupWindow = popupWindow;
    }
    //endregion

    //region 操作结果
    @Override
    public void showLoading() {
        // Loading is delegated to the base activity's own indicator.
        showLoading2();
    }

    @Override
    public void detachView() {
        // Only the loading indicator is dismissed here; no other view state is touched.
        dismissLoading();
    }

    @Override
    public void showErrorResId(int message) {
        makeToast(message);
    }

    @Override
    public void showMessageResId(int message) {
        makeToast(message);
    }

    @Override
    public void closeWithResult(int resultCode) {
        // The result code comes from the presenter and is set before finishing so the calling
        // screen receives it.
        setResult(resultCode);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
    //endregion

    @Override
    public void showMessage(String msg) {
        // A short toast shows the presenter's literal text, while the two methods above show
        // string resources.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty, so a presenter request to update the view has no effect on this screen.
     */
    @Override
    public void updateView() {
    }
}
