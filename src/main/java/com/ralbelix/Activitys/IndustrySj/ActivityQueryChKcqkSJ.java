/*
 * Lists CxChkcqkBeanSJ stock records page by page for InventoryPresenter and filters them from a
 * left drawer that holds a warehouse picker, a note-name picker and a keyword field. onCreate sets
 * up the drawer and content, then asks the presenter to load the filter options and the first
 * page. The presenter fills the picker lists through setWarehouses and setNoteOptions and reads
 * getWarehouse and getKeyword when it queries. A picked note goes to the presenter at once through
 * setFilter, while the warehouse and keyword are read later. Confirm rewrites the title and
 * reloads the first page, and scrolling to the end asks for the next page.
 */
package com.ralbelix.Activitys.IndustrySj;

import android.content.Context;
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
import com.ralbelix.Adapters.IndustrySj.AdapterChkcqk;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustrySj.CxChkcqkBeanSJ;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.g.menu.InventoryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.sj.ChkcqkView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryChKcqkSJ extends MDrawerTilteActivity<ChkcqkView, InventoryPresenter>
        implements ChkcqkView, View.OnClickListener, OnLoadmoreListener {
    private InventoryPresenter presenter;
    private RecyclerView recyclerView_no_scroll;
    private TextView tvTitle;
    private View bar_cancel;
    private MaterialProgressBar bar_progress;
    private RefreshLayout refreshLayout;
    private TextView tvNoRecord;
    private TextView tvMessage;
    private TextView tv_message2;
    private ImageView ivBarRight;
    private ImageView ivBarRight2;
    private XEditText etKeyword;
    private View vertical;
    private View loading;
    private Button bt_detail_cancel;
    private Button bt_confirm;
    /**
     * Null until setWarehouses runs.
     */
    private ArrayList<String> warehouseNames;
    /**
     * Each map is read by the keys "NoteName" and "Child_Num" in showNotePicker, and the list
     * stays null until setNoteOptions runs.
     */
    private ArrayList<HashMap<String, String>> notes;
    private AdapterChkcqk adapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Has no null guard, so it expects onContentReady to have assigned bar_progress already.
        bar_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (tvNoRecord.getVisibility() == View.VISIBLE) {
            tvNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void detachView() {
        bar_progress.setVisibility(View.GONE);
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
    public void showStockItems(ArrayList<CxChkcqkBeanSJ> items) {
        // A non-empty list hides the no-record hint; an empty one shows it through showEmptyHint.
        if (items.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyHint();
        }
        // The adapter is built only from the first list, and later calls only notify it, so the
        // new items argument is not passed on.
        if (null == adapter) {
            adapter = new AdapterChkcqk(this, items);
            recyclerView_no_scroll.setLayoutManager(new LinearLayoutManager(ActivityQueryChKcqkSJ.this));
            recyclerView_no_scroll.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView_no_scroll.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Only acts when the hint is GONE. A hint in any other hidden state is left unchanged.
     */
    public void showEmptyHint() {
        if (tvNoRecord.getVisibility() == View.GONE) {
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoMoreData() {
        // Ends the pending load-more with finishLoadmore(false), the opposite of the true passed
        // in finishLoadMore.
        if (null != refreshLayout) refreshLayout.finishLoadmore(false);
    }

    @Override
    public void setNoteOptions(ArrayList<HashMap<String, String>> items) {
        this.notes = items;
    }

    @Override
    public void setFilterText(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void hideFilterLoading() {
        // loading and vertical are toggled as a pair, opposite to showFilterLoading.
        loading.setVisibility(View.GONE);
        vertical.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterLoading() {
        // Shows loading in place of the drawer content.
        loading.setVisibility(View.VISIBLE);
        vertical.setVisibility(View.GONE);
    }

    @Override
    public String getWarehouse() {
        return tvMessage.getText().toString();
    }

    @Override
    public String getKeyword() {
        // Returns the raw field text without trimming, so surrounding spaces reach the presenter.
        return etKeyword.getText().toString();
    }

    @Override
    public void finishLoadMore() {
        // Refreshes the list before ending the load-more state. Each step is skipped if its object
        // is still null.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    protected void onContentReady() {
        recyclerView_no_scroll = (RecyclerView) findViewById(R.id.recyclerView_no_scroll);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        bar_cancel = findViewById(R.id.bar_cancel);
        bar_progress = (MaterialProgressBar) findViewById(R.id.bar_progress);
        tvNoRecord = (TextView) findViewById(R.id.tvNoRecord);
//        设置 touch 事件分发到 指定 View 或 ViewGroup
        TouchUtils.forwardTouch(bar_cancel, findViewById(R.id.bar_right), findViewById(R.id.bar_left));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);

        // 可用仓库右
        tvMessage = (TextView) getLeftDrawer().findViewById(R.id.tvMessage);
        ivBarRight = (ImageView) getLeftDrawer().findViewById(R.id.ivBarRight);
        // 单据名称右
        tv_message2 = (TextView) getLeftDrawer().findViewById(R.id.tv_message2);
        ivBarRight2 = (ImageView) getLeftDrawer().findViewById(R.id.ivBarRight2);
        // 关键词
        etKeyword = (XEditText) getLeftDrawer().findViewById(R.id.etKeyword);

        vertical = getLeftDrawer().findViewById(R.id.vertical);
        loading = getLeftDrawer().findViewById(R.id.loading);
        // 取消、确认
        bt_detail_cancel = (Button) getLeftDrawer().findViewById(R.id.bt_detail_cancel);
        bt_confirm = (Button) getLeftDrawer().findViewById(R.id.bt_confirm);
        bar_cancel.setOnClickListener(this);
        ivBarRight.setOnClickListener(this);
        ivBarRight2.setOnClickListener(this);
        bt_detail_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
    }

    /**
     * Warehouse picker; warehouseNames is set by setWarehouses and may still be unset if that has
     * not run yet.
     */
    private void showWarehouseDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.title_query_baseinfo);
        builder.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int which, String item) {
                dialog.dismiss();
                tvMessage.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    private void showNotePicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.text_note_name);
        // "NoteName" is the map key the picker displays for each entry.
        builder.setItems(notes, "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int which, HashMap<String, String> item) {
                dialog.dismiss();
                String noteName = item.get("NoteName");
                // Both values are pushed to the presenter as soon as a note is picked, but no
                // reload happens until confirm.
                String childNum = item.get("Child_Num");
                tv_message2.setText(noteName);
                presenter.setFilter(noteName, childNum);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.left_drawer_chkcqk);
        setTitleText2(R.string.title_query_out_store_inventory);
        setContentLayout(R.layout.activity_cx_chkcqk);
        // Filter options are requested before the first page, and both run after the views are
        // bound.
        presenter.loadFilterOptions();
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadNextPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new InventoryPresenter();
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
                // Joins the two drawer labels with "、". For example, "W1" and "N" give "W1、N".
                // Then it reloads from the first page and closes the drawer.
                setFilterText(tvMessage.getText() + "、" + tv_message2.getText());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.ivBarRight:
                showWarehouseDialog();
                break;
            case R.id.ivBarRight2:
                showNotePicker();
                break;
        }
    }
}
