/*
 * Shows a paged stock alert list, with a left drawer that holds a category picker and a keyword
 * field. StockAlertPresenter loads the rows and reads the filters through getCategory and
 * getKeyword. The activity receives rows through showItems and closes the load-more footer through
 * loadMoreComplete or loadMoreEnd. Confirm copies the category into the title and reloads the
 * first page, while load-more asks for further pages.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.Adapters.AdapterKcslbj;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxKcslbjBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.StockAlertPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.StockAlertView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryKcslbj extends MDrawerTilteActivity<StockAlertView, StockAlertPresenter> implements StockAlertView, View.OnClickListener, OnLoadmoreListener {

    private TextView titleView, emptyView, categoryView;
    private XEditText searchEdit;
    private RecyclerView recyclerView;
    private MaterialProgressBar progressBar;
    private View drawerButton, categoryButtonView;
    private Button cancelButton, confirmButton;
    private RefreshLayout refreshLayout;
    private AdapterKcslbj adapter;
    private StockAlertPresenter presenter;

    /**
     * Opens the category picker. It only changes the label; nothing reloads until Confirm.
     */
    private void showCategoryPicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.text_select_kcslbj_category);
        dialog.setGridItems(getResources().getStringArray(R.array.category_kcslbj), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String value) {
                dialog.dismiss();
                categoryView.setText(value);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * Binds the list and drawer views, wires load-more, and routes the drawer button, category
     * button, Cancel and Confirm to onClick. The drawer lookups rely on setLeftDrawerContent
     * having run first, as it does in onCreate.
     */
    @Override
    protected void onContentReady() {
        titleView = findViewById(R.id.title_tv);
        drawerButton = findViewById(R.id.action_back);
        recyclerView = findViewById(R.id.list);
        progressBar = findViewById(R.id.progress);
        emptyView = findViewById(R.id.empty);
        TouchUtils.forwardTouch(drawerButton, findViewById(R.id.icon), findViewById(R.id.title_arrow));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);
        categoryView = getLeftDrawer().findViewById(R.id.selected_category);
        searchEdit = getLeftDrawer().findViewById(R.id.search_edit);
        categoryButtonView = getLeftDrawer().findViewById(R.id.select_category);
        cancelButton = getLeftDrawer().findViewById(R.id.cancel);
        confirmButton = getLeftDrawer().findViewById(R.id.confirm);
        drawerButton.setOnClickListener(this);
        categoryButtonView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) emptyView.setVisibility(View.GONE);
    }

    /**
     * Refreshes the adapter over its original list so appended rows appear, then ends the
     * load-more footer as successful; loadMoreEnd ends it with success false instead.
     */
    @Override
    public void loadMoreComplete() {
        if (adapter != null) adapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishLoadmore(true);
    }

    @Override
    public void loadMoreEnd() {
        if (refreshLayout != null) refreshLayout.finishLoadmore(false);
    }

    /**
     * Read when the presenter asks, so it reflects the field's current text, confirmed or not.
     */
    @Override
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                openLeftDrawer();
                break;
            case R.id.select_category:
                showCategoryPicker();
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            case R.id.confirm:
                // The title is set from the category label before the reload, so it matches the
                // value the presenter reads through getCategory.
                showCategory(getCategory());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_kcslbj_drawer);
        setTitleText2(R.string.title_storage_alert);
        setContentLayout(R.layout.content_query_kcslbj);
        // The title shows the drawer's category label before the first load.
        presenter.showCategoryTitle();
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public String getCategory() {
        return categoryView.getText().toString();
    }

    /**
     * The field is assigned only here, so the presenter calls in onCreate rely on the base class
     * having called this during super.onCreate.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new StockAlertPresenter();
    }

    /**
     * Only hides the progress bar; hideLoading delegates to it.
     */
    @Override
    public void detachView() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        detachView();
    }

    @Override
    public void showCategory(String text) {
        titleView.setText(text);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    /**
     * The empty view follows each list, but the adapter, layout manager and spacing decoration are
     * set up once. Later calls only notify the adapter, so new rows must be added to the list
     * first passed in, and the decoration is never stacked.
     */
    @Override
    public void showItems(ArrayList<CxKcslbjBean> list) {
        if(list.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new AdapterKcslbj(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
