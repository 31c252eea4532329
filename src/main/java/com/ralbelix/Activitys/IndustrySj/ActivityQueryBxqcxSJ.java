/*
 * Lists CxBxqcxBeanSJ records page by page for WarrantyExpiryPresenter and lets the user filter
 * them from a left drawer that holds a warehouse name, two mutually exclusive check boxes and a
 * day count. onCreate sets up the drawer and the content, then asks the presenter to init the
 * filter, load the warehouses and load the first page. The presenter sends results back through
 * the BxqcxView methods and reads the filter through getWarehouse, getFilterKind, getDays and
 * getOptionName. The drawer's confirm button rewrites the title and reloads the first page, and
 * scrolling to the end asks for the next page.
 */
package com.ralbelix.Activitys.IndustrySj;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.IndustrySj.AdapterBxqcx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustrySj.CxBxqcxBeanSJ;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.g.menu.WarrantyExpiryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.sj.BxqcxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Query screen whose filter drawer offers two mutually exclusive options (all, itemTotal); their
 * index in itemCheckBoxes is what getFilterKind reports.
 */
public class ActivityQueryBxqcxSJ extends MDrawerTilteActivity<BxqcxView, WarrantyExpiryPresenter>
        implements BxqcxView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener {
    /**
     * Set in createPresenter and kept with its concrete type, so onCreate and the click and
     * load-more handlers can call presenter-specific methods.
     */
    private WarrantyExpiryPresenter presenter;
    private RecyclerView recyclerView_no_scroll;
    private TextView tvTitle;
    private View bar_cancel;
    private MaterialProgressBar bar_progress;
    private TextView tvNoRecord;
    private RefreshLayout refreshLayout;
    private AdapterBxqcx adapter;
    private TextView tvMessage;
    private View bar_right;
    /**
     * Null until setWarehouses runs, and showWarehouseDialog hands it to the picker as is.
     */
    private ArrayList<String> warehouseNames;
    /**
     * Drawer content that swaps visibility with loading while the filter loads.
     */
    private View vertical;
    private View loading;
    /**
     * Order matters: index 0 is all and index 1 is itemTotal, and getFilterKind and getOptionName
     * rely on that position.
     */
    private SmoothCheckBox[] itemCheckBoxes;
    private SmoothCheckBox all;  //期限时间 0
    private SmoothCheckBox itemTotal; //期限 1
    /**
     * Shows the day-count label, and its tag carries the parsed Integer that getDays returns.
     */
    private TextView tv_quantity;
    private Button bt_detail_cancel;
    private Button bt_confirm;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // bar_progress is only assigned in onContentReady, so the guard turns an earlier call into
        // a no-op.
        if (null != bar_progress) {
            bar_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (tvNoRecord.getVisibility() == View.VISIBLE) {
            tvNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void detachView() {
        // Only hides the progress bar. Nothing else is released here.
        if (null != bar_progress) {
            bar_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWarehouses(ArrayList<String> items) {
        this.warehouseNames = items;
    }

    @Override
    public void showMessageResId(int resID) {
        createDialogWithResId(resID);
    }

    @Override
    public void showReportItems(ArrayList<CxBxqcxBeanSJ> items) {
        // An empty list shows the no-record hint and a non-empty one hides it. A null list would
        // throw here.
        if (items.size() == 0) {
            tvNoRecord.setVisibility(View.VISIBLE);
        } else {
            tvNoRecord.setVisibility(View.GONE);
        }
        // The adapter is built only from the first list. On later calls the items argument is not
        // passed on, so the refresh shows whatever list the adapter already holds.
        if (null == adapter) {
            adapter = new AdapterBxqcx(this, items);
            recyclerView_no_scroll.setLayoutManager(new LinearLayoutManager(ActivityQueryBxqcxSJ.this));
            // This branch runs once, so the 10-unit bottom spacing is added once. Adding it on
            // every call would stack the decorations.
            recyclerView_no_scroll.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView_no_scroll.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreData() {
        // Ends the pending load-more with finishLoadmore(false), the opposite of the true passed
        // in finishLoadMore.
        if (null != refreshLayout) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showFilterLoading() {
        // loading and vertical are swapped as a pair; showFilterLoading shows loading and
        // hideFilterLoading restores vertical.
        loading.setVisibility(View.VISIBLE);
        vertical.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        loading.setVisibility(View.INVISIBLE);
        vertical.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFilterText(String title) {
        tvTitle.setText(title);
    }

    @Override
    public String getWarehouse() {
        return tvMessage.getText().toString();
    }

    @Override
    public void checkAllOption() {
        // Selects the first option, index 0 in itemCheckBoxes.
        all.setChecked(true, false);
    }

    @Override
    public int getFilterKind() {
        // Returns the index of the first checked box. For example, with itemTotal checked and all
        // unchecked it returns 1. With neither checked it falls back to 0.
        for (int i = 0; i < itemCheckBoxes.length; i++) {
            if (itemCheckBoxes[i].isChecked()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getDays() {
        // The tag holds the Integer written in showDaysInput; with no tag yet the count is 0.
        return tv_quantity.getTag() == null ? 0 : (int) tv_quantity.getTag();
    }

    @Override
    public String getOptionName() {
        int position = getFilterKind();
        // Uses the same index as getFilterKind, so with nothing checked this returns the name of
        // all.
        return itemCheckBoxes[position].getName();
    }

    @Override
    public void finishLoadMore() {
        // Refreshes the existing adapter before closing the load-more state, and each step is
        // skipped if its object does not exist yet.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    protected void onContentReady() {
        // Main-layout views come from findViewById, and drawer views come through getLeftDrawer,
        // which onCreate fills with setLeftDrawerContent before setContentLayout.
        recyclerView_no_scroll = (RecyclerView) findViewById(R.id.recyclerView_no_scroll);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        bar_cancel = findViewById(R.id.bar_cancel);
        // 进度条
        bar_progress = (MaterialProgressBar) findViewById(R.id.bar_progress);
        // 空记录提示
        tvNoRecord = (TextView) findViewById(R.id.tvNoRecord);
//        设置 touch 事件分发到 指定 View 或 ViewGroup
        TouchUtils.forwardTouch(bar_cancel, findViewById(R.id.bar_right), findViewById(R.id.bar_left));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);

        // 可用仓库右
        vertical = getLeftDrawer().findViewById(R.id.vertical);
        loading = getLeftDrawer().findViewById(R.id.loading);
        tvMessage = (TextView) getLeftDrawer().findViewById(R.id.tvMessage);
        bar_right = getLeftDrawer().findViewById(R.id.ivBarRight);
        all = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.all);
        itemTotal = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.itemTotal);
        tv_quantity = (TextView) getLeftDrawer().findViewById(R.id.tv_quantity);
        // Built only after both boxes are found. A null lookup here would later fail in
        // getFilterKind and onCheckedChanged.
        itemCheckBoxes = new SmoothCheckBox[]{all, itemTotal};
        // 取消、确认
        bt_detail_cancel = (Button) getLeftDrawer().findViewById(R.id.bt_detail_cancel);
        bt_confirm = (Button) getLeftDrawer().findViewById(R.id.bt_confirm);
        bar_cancel.setOnClickListener(this);
        bar_right.setOnClickListener(this);
        bt_detail_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        // Listeners are attached after itemCheckBoxes exists, because onCheckedChanged walks that
        // array.
        all.setOnCheckedChangeListener(this);
        itemTotal.setOnCheckedChangeListener(this);
    }

    /**
     * Picker for the warehouse list; warehouseNames comes from setWarehouses and may still be unset
     * if the presenter has not supplied it.
     */
    private void showWarehouseDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.title_query_baseinfo);
        builder.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int which, String item) {
                dialog.dismiss();
                // The picked name lands in tvMessage, which getWarehouse later reads back for the
                // presenter.
                tvMessage.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and filled before the content layout is set, and the presenter is
        // called last so the views it updates have already been looked up.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.left_drawer_bxqcx);
        setTitleText2(R.string.title_query_baozhigq);
        setContentLayout(R.layout.activity_cx_bxqcx);
        // Three calls in order: initFilter, then loadWarehouses (which feeds warehouseNames), then
        // loadFirstPage.
        presenter.initFilter();
        presenter.loadWarehouses();
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Paging state is kept by the presenter. This handler only forwards the refresh layout's
        // request.
        presenter.loadNextPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The same instance is returned to the base class and kept in the field.
        presenter = new WarrantyExpiryPresenter();
        return presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_cancel:
                openLeftDrawer();
                break;
            case R.id.bt_detail_cancel:
                closeLeftDrawer();
                break;
            case R.id.bt_confirm:
                // Builds a two-line title from the drawer state, for example warehouse "W1" and
                // option name "N" give "W1\nN". Then it reloads from the first page and closes the
                // drawer.
                setFilterText(getWarehouse() + "\n" + getOptionName());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.ivBarRight:
                showWarehouseDialog();
                break;
        }
    }

    // 选项互斥；选中 itemTotal 时弹出输入框
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // The box matching the changed one is set checked whatever isChecked is, and any other
        // checked box is unchecked. For example, tapping itemTotal while all is checked leaves
        // itemTotal checked and all unchecked.
        for (int i = 0; i < itemCheckBoxes.length; i++) {
            if ((itemCheckBoxes[i].getId() == checkBox.getId())) {
                itemCheckBoxes[i].setWListenerCheck(true);
                // Each change reported for itemTotal reopens the day dialog, and that dialog
                // resets the count to 0 first.
                if (itemCheckBoxes[i].getId() == itemTotal.getId()) {
                    showDaysInput();
                }
            } else {
                if (itemCheckBoxes[i].isChecked()) {
                    itemCheckBoxes[i].setWListenerCheck(false);
                }
            }
        }
    }

    private void showDaysInput() {
        // Fills the template's R.string.pcs placeholder with "0" and stores 0 as the tag before
        // the dialog opens, so closing the dialog without confirming leaves a count of 0.
        String title = getString(R.string.text_cx_hp_bxqcx).replace(getString(R.string.pcs), "0");
        itemTotal.setName(title);
        tv_quantity.setText(title);
        // The parsed int is autoboxed to an Integer, which the cast in getDays unboxes.
        tv_quantity.setTag(Integer.parseInt("0"));
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.text_cx_hp_bxqcx);
        // 只能输入数字
        builder.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        // A limit of four characters caps the number at 9999, well within int range for the
        // parseInt in the confirm callback.
        builder.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        builder.setInputHint(R.string.confirm, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String text) {
                // Empty input is treated as "0" so that parseInt gets a number. For example, "30"
                // fills the placeholder with "30" and stores 30.
                if (TextUtils.isEmpty(text)) {
                    text = "0";
                }
                String itemTitle = getString(R.string.text_cx_hp_bxqcx).replace(getString(R.string.pcs), text);
                itemTotal.setName(itemTitle);
                tv_quantity.setText(itemTitle);
                // The tag stores the parsed number that getDays reads back.
                tv_quantity.setTag(Integer.parseInt(text));
            }
        });
        // Shows the dialog with the keyboard raised on the input field.
        builder.showWithSoftInput(builder.getInputEdit());
    }
}
