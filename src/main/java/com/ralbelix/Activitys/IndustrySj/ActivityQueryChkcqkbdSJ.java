/*
 * Lists CxChspkcbdBeanSJ stock movement records page by page for StockListPresenter and filters
 * them from a left drawer that holds a type chosen from R.array.array_stocklist and a keyword
 * field. onCreate sets up the drawer and content, then asks the presenter for initTitle and the
 * first page. The presenter reads the filter through getMovementType, getStatusText and
 * getKeyword. The status picker only writes the chosen text into tvStatus, and getMovementType
 * turns that text back into its array index. Confirm puts the status text in the title and reloads
 * the first page, and scrolling to the end asks for the next page.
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
import com.ralbelix.Adapters.IndustrySj.AdapterChkcbd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustrySj.CxChspkcbdBeanSJ;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.g.menu.StockListPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.sj.ChkcbdView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryChkcqkbdSJ extends MDrawerTilteActivity<ChkcbdView, StockListPresenter>
        implements ChkcbdView, View.OnClickListener, OnLoadmoreListener {
    private StockListPresenter presenter;
    private RecyclerView recyclerView_no_scroll;
    private TextView tvTitle;
    private View bar_cancel;
    private MaterialProgressBar bar_progress;
    private TextView tvNoRecord;
    private RefreshLayout refreshLayout;
    private AdapterChkcbd adapter;
    private ImageView ivBarRight;
    private XEditText etKeyword;
    /**
     * Holds the chosen status text, which is both the filter value and, after confirm, the title.
     */
    private TextView tvStatus;
    private Button bt_detail_cancel;
    private Button bt_confirm;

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
    public int getMovementType() {
        // Finds the index of tvStatus's text in R.array.array_stocklist. For example, with entries
        // [a, b, c] and text "b" it returns 1. Text not in the array, such as untouched layout
        // text, gives 0, the same as the first entry.
        int select = 0;
        String[] statu = getResources().getStringArray(R.array.array_stocklist);
        String s = tvStatus.getText().toString();
        for (int j = 0; j < statu.length; j++) {
            if (statu[j].equals(s)) {
                select = j;
                break;
            }
        }
        return select;
    }

    @Override
    public String getKeyword() {
        return etKeyword.getText().toString();
    }

    @Override
    public String getStatusText() {
        return tvStatus.getText().toString();
    }

    @Override
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showMessageResId(int resID) {
        createDialogWithResId(resID);
    }

    @Override
    public void showStockItems(ArrayList<CxChspkcbdBeanSJ> items) {
        // An empty list shows the no-record hint and a non-empty one hides it. A null list would
        // throw here.
        if (items.size() > 0) {
            tvNoRecord.setVisibility(View.GONE);
        } else {
            tvNoRecord.setVisibility(View.VISIBLE);
        }
        // The adapter is built only from the first list, and later calls only notify it, so the
        // new items argument is not passed on.
        if (null == adapter) {
            adapter = new AdapterChkcbd(this, items);
            recyclerView_no_scroll.setLayoutManager(new LinearLayoutManager(ActivityQueryChkcqkbdSJ.this));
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

        // 弹窗 类别
        tvStatus = (TextView) getLeftDrawer().findViewById(R.id.tvStatus);
        // Bound to R.id.ivStatusRight, the id that onClick matches to open the status picker.
        ivBarRight = (ImageView) getLeftDrawer().findViewById(R.id.ivStatusRight);
        // 关键词
        etKeyword = (XEditText) getLeftDrawer().findViewById(R.id.etKeyword);

        MaterialProgressBar bar = (MaterialProgressBar) getLeftDrawer().findViewById(R.id.loading);
        getLeftDrawer().findViewById(R.id.vertical);
        // 取消、确认
        bt_detail_cancel = (Button) getLeftDrawer().findViewById(R.id.bt_detail_cancel);
        bt_confirm = (Button) getLeftDrawer().findViewById(R.id.bt_confirm);
        bar_cancel.setOnClickListener(this);
        ivBarRight.setOnClickListener(this);
        bt_detail_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
    }

    /**
     * Picking an item only updates tvStatus, and the list is not reloaded until confirm is
     * pressed.
     */
    private void showStatusDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.hint_order_status);
        // The picker offers the same array that getMovementType searches, so a picked value
        // always maps back to its index.
        builder.setItems(getResources().getStringArray(R.array.array_stocklist), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int which, String item) {
                dialog.dismiss();
                tvStatus.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.left_drawer_chkcbd);
        setTitleText2(R.string.title_query_warehouse_inventory);
        setContentLayout(R.layout.activity_cx_chkcbd);
        // initTitle runs before the first page is requested.
        presenter.initTitle();
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadNextPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new StockListPresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_cancel:
                openLeftDrawer();
                break;
            case R.id.bt_detail_cancel:
                closeLeftDrawer();
                break;
            case R.id.bt_confirm:
                // The title shows the raw status text. The reload then reads the same text through
                // getMovementType.
                setTitleText(getStatusText());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.ivStatusRight:
                showStatusDialog();
                break;
        }
    }
}
