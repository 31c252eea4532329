/*
 * Customer picker that lists customers page by page, with keyword search, a filter by customer
 * type, and an add action. XzkhPresenter loads the customer types and then the customers. It reads
 * the keyword through getKeyword and the filter label through getCategoryName, and answers through
 * showCustomers, finishLoadMore and showNoMoreData. Choosing a type stores its code in the
 * presenter and reloads, and the add screen returning result code 300 also reloads.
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
import com.ralbelix.Adapters.AdapterXzKhxx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Interfaces.MyFabBindRecycleViewScrollListener;
import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.XzkhPresenter;
import com.ralbelix.view.CustomerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Customer picker. Works like the supplier picker, plus a filter chosen from customer types. A
 * tapped row goes back with result code 200 under the key "XzKhxxInfo".
 */
public class ActivityOperateXzkh extends MDrawerTilteActivity<CustomerSelectView, XzkhPresenter> implements CustomerSelectView,
        View.OnClickListener, AdapterXzKhxx.KhxxItemClickListener, OnLoadmoreListener {

    /**
     * The same instance that createPresenter returns to the base class, kept for direct calls.
     */
    private XzkhPresenter presenter;
    /**
     * Created on the first showCustomers call and kept; later results only notify it.
     */
    private AdapterXzKhxx adapter;
    private XEditText searchEdit;
    private ImageView reloadView;
    /**
     * Serves both as the filter button and as the label of the active customer type, which
     * getCategoryName returns.
     */
    private TextView noteText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyView;
    private FloatingActionButton addFab;

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new XzkhPresenter();
        return presenter;
    }

    @Override
    protected void onContentReady() {
        searchEdit = findViewById(R.id.et_search_kh);
        reloadView = findViewById(R.id.iv_back);
        noteText = findViewById(R.id.tv_note);
        refreshLayout = findViewById(R.id.srl_refreshLayout);
        recyclerView = findViewById(R.id.rv_list_kh);
        progressBar = findViewById(R.id.pb_loading);
        emptyView = findViewById(R.id.tv_empty_tip);
        addFab = findViewById(R.id.fab_add_item);

        // Only load-more is registered; a new first page comes from the reload icon, a filter
        // choice, or a returning add screen.
        refreshLayout.setOnLoadmoreListener(this);
        noteText.setOnClickListener(this);
        reloadView.setOnClickListener(this);
        addFab.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.choose_customer);
        setContentLayout(R.layout.activity_operate_xzkh);
        presenter.showAddButtonAnimated();
        // Customer types are asked for before the first customer load; the filter dialog reads them
        // later from the presenter.
        presenter.loadCustomerTypes();
        presenter.refreshCustomers();
    }

    @Override
    public void showLoading() {
        // Paired with detachView, which hides the bar again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int msgResId) {
        createDialogWithResId(msgResId);
    }

    @Override
    public String getCategoryName() {
        // Returns the label text itself, not the Child_Num code passed to setFilterCode.
        return noteText.getText().toString();
    }

    @Override
    public void showAddButton() {
        // The boolean is the library's animate flag: showing animates, hiding is immediate.
        addFab.show(true);
    }

    @Override
    public void hideAddButton() {
        addFab.hide(false);
    }

    @Override
    public void setAddButtonAnimations() {
        addFab.setShowAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_show));
        addFab.setHideAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_hide));
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null) {
            // Passing false ends the load-more indicator without marking the page as loaded.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void showCustomers(ArrayList<CxXzKhxxBean> list) {
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The first call wires the adapter, layout manager and add-button scroll listener. Later
        // calls reuse that adapter and only notify it, without passing it the new list.
        if (adapter == null) {
            adapter = new AdapterXzKhxx(list);
            adapter.setListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setOnScrollListener(new MyFabBindRecycleViewScrollListener(addFab));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishLoadMore() {
        // Null checks let this run before the list or layout exists. Rows added by the page are
        // drawn before the indicator stops with success.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 300 reloads; the request code is not checked.
        if (resultCode == 300) {
            presenter.refreshCustomers();
        }
    }

    /**
     * Builds the filter dialog each time it is opened. Each map entry needs "NoteName" for the
     * label and "Child_Num" for the filter code. The note text is set before the reload, so
     * getCategoryName already returns the new choice.
     */
    private void showTypePicker() {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.menu_customer);
        alertBuilder.setItems(presenter.getCustomerTypes(), "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, HashMap<String, String> map) {
                noteText.setText(map.get("NoteName"));
                presenter.setFilterCode(map.get("Child_Num"));
                presenter.refreshCustomers();
                // The dialog is closed by hand after a choice, and addCancelButton gives a way out
                // that leaves the current filter unchanged.
                dialog.dismiss();
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreCustomers();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_item:
                Intent intent = new Intent(getContext(), ActivityOpersteKhAdd.class);
                // Started for a result so that returning with 300 reloads the customer list.
                startActivityForResult(intent, 200);
                break;
            // The reload icon reloads the customers.
            case R.id.iv_back:
                presenter.refreshCustomers();
                break;
            case R.id.tv_note:
                showTypePicker();
                break;
        }
    }

    @Override
    public void onItemClick(View view, CxXzKhxxBean bean) {
        Intent intent = new Intent();
        // The bean goes in as an intent extra, so it must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("XzKhxxInfo", bean);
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
    public void showErrorResId(int messageId) {
        makeToast(messageId);
    }
}
