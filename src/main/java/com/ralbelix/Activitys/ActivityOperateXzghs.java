/*
 * Supplier picker that lists suppliers page by page, lets the user search by name or add a
 * supplier, and returns the tapped supplier to its caller. XzghsPresenter drives it.
 * refreshSuppliers and loadMoreSuppliers fetch data, read the search text through getSupplierName,
 * and answer through showSuppliers, finishLoadMore or showNoMoreData. Tapping a row sends the bean
 * back under "XzGhsxxInfo" with result code 200 and closes the screen. Coming back from the add
 * screen with result code 300 triggers a new load.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.Adapters.AdapterXzGhsxx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Interfaces.MyFabBindRecycleViewScrollListener;
import com.ralbelix.Models.CxXzGhsxxBean;
import com.ralbelix.R;
import com.ralbelix.presenter.XzghsPresenter;
import com.ralbelix.view.SupplierInfoView;

import java.util.ArrayList;

public class ActivityOperateXzghs extends MDrawerTilteActivity<SupplierInfoView, XzghsPresenter> implements SupplierInfoView,
        View.OnClickListener, AdapterXzGhsxx.GhsxxItemClickListener, OnLoadmoreListener {
    /**
     * The same instance that createPresenter returns to the base class, kept for direct calls.
     */
    private XzghsPresenter presenter;
    /**
     * Created on the first showSuppliers call and kept for the rest of the screen's life.
     */
    private AdapterXzGhsxx adapter;
    private XEditText searchEdit;
    private ImageView searchButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyView;
    private FloatingActionButton addFab;

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new XzghsPresenter();
        return presenter;
    }

    @Override
    protected void onContentReady() {
        searchEdit = findViewById(R.id.et_search_ghs);  //搜索入口
        searchButton = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.srl_refreshLayout);
        recyclerView = findViewById(R.id.rv_list_ghs);
        progressBar = findViewById(R.id.pb_loading);
        emptyView = findViewById(R.id.tv_empty_tip);
        addFab = findViewById(R.id.fab_add_item);

        // Only a load-more listener is registered; new first-page loads come from the search icon
        // or a returning add screen.
        refreshLayout.setOnLoadmoreListener(this);
        searchButton.setOnClickListener(this);
        addFab.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.choose_supplier);
        setContentLayout(R.layout.activity_operate_xzghs);
        // The add button is set up before the first supplier query starts.
        presenter.initAddButton();
        // The first load uses whatever text the search field holds at this point.
        presenter.refreshSuppliers();
    }

    @Override
    public void finishLoadMore() {
        // Both null checks let this run before the list or layout is set up. When an adapter
        // exists, rows added by the page are drawn before the load-more indicator stops.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            // true marks the load-more as done; showNoMoreData passes false for a failed or
            // finished page.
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
    public void showAddButton() {
        // In this FloatingActionButton library the boolean is the animate flag, so showing
        // animates and hiding does not.
        addFab.show(true);
    }

    @Override
    public void hideAddButton() {
        addFab.hide(false);
    }

    @Override
    public void setAddButtonAnimations() {
        // These animations come from the fab_show and fab_hide resources, and the show and hide
        // calls above use them when they animate.
        addFab.setShowAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_show));
        addFab.setHideAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_hide));
    }

    @Override
    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSuppliers(ArrayList<CxXzGhsxxBean> list) {
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The first call builds the adapter from this list, sets the layout manager and a scroll
        // listener bound to the add button. Later calls keep that adapter and only notify it,
        // without passing it the new list.
        if (adapter == null) {
            adapter = new AdapterXzGhsxx(list);
            adapter.setListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setOnScrollListener(new MyFabBindRecycleViewScrollListener(addFab));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getSupplierName() {
        return this.searchEdit.getText().toString();
    }

    /**
     * Shows the progress bar; detachView hides it again.
     */
    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageResId(int msgResId) {
        createDialogWithResId(msgResId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen that returns 300 here triggers a reload;
        // the request code 200 used for the add screen is never compared.
        if (resultCode == 300) {
            presenter.refreshSuppliers();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreSuppliers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_item:
                Intent intent = new Intent(getContext(), ActivityOpersteGhsAdd.class);
                // Started for a result so that the return through onActivityResult can reload the
                // list.
                startActivityForResult(intent, 200);
                break;
            case R.id.iv_back:
                // The search icon (iv_back) reloads the list and does not close the screen.
                presenter.refreshSuppliers();
                break;
        }
    }

    @Override
    public void onItemClick(View view, CxXzGhsxxBean bean) {
        Intent intent = new Intent();
        // putExtra only accepts the bean as a Serializable or Parcelable, so the model must stay
        // one of these.
        intent.putExtra("XzGhsxxInfo", bean);
        setResult(200, intent);
        this.finish();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        // Plain messages are short toasts here, while resource messages open a dialog through
        // showMessageResId.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }
}
