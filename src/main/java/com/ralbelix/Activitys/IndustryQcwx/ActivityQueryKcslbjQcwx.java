/*
 * Lists stock alert rows for an alert type and a product keyword chosen in a side drawer, driven
 * by a StockAlertPresenter that createPresenter makes and stores. onCreate asks the presenter for
 * the type name and then the first page. The drawer's submit button first copies the picked type
 * into the title and then asks for the first page again. The presenter reads the filters through
 * getTypeName and getProductName and sends rows back through showAlarms. onLoadmore requests
 * further pages, and finishLoadMore or showNoMoreData ends that state.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.Adapters.IndustryQcwx.AdapterKcslbjQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxKcslbjBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.StockAlertPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.StockAlertQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryKcslbjQcwx extends MDrawerTilteActivity<StockAlertQcwxView,StockAlertPresenter> implements
        View.OnClickListener, StockAlertQcwxView,OnLoadmoreListener {

    private TextView titleText;
    private View filterLayout;
    private RecyclerView recyclerView;
    private MaterialProgressBar loadingBar;
    private TextView emptyView;
    private RefreshLayout refreshLayout;
    private StockAlertPresenter presenter;
    private AdapterKcslbjQcwx adapter;

    /**
     * Holds the picked alert type; getTypeName and the submit title both read its text.
     */
    private TextView typeText;
    private XEditText keywordEdit;
    private View panelContent;
    private Button queryButton;
    private Button submitButton;

    /**
     * Shows the stock alert choices from the stock_alert string array and copies the picked text
     * into typeText, which getTypeName later reads.
     */
    private void showAlarmTypePicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.stock_alert_title);
        builder.setItems(getResources().getStringArray(R.array.stock_alert),
                new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String item) {
                        builder.dismiss();
                        typeText.setText(item);

                    }
                }
        );
        builder.addCancelButton();
        builder.show();
    }
    /**
     * The main views are bound from the content layout and the filter widgets from
     * getDrawerView(); panelContent itself is the click target that opens the type picker.
     */
    @Override
    protected void onContentReady() {
        titleText =  (TextView)findViewById(R.id.title_text);
        filterLayout = findViewById(R.id.filter_layout);
        recyclerView = (RecyclerView)findViewById(R.id.stock_alert_list);
        loadingBar = (MaterialProgressBar)findViewById(R.id.loading_panel);
        emptyView =  (TextView)findViewById(R.id.empty_view);

        TouchUtils.forwardTouch(filterLayout, findViewById(R.id.content_layout),
                findViewById(R.id.app_title_bar));
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);

        typeText = (TextView) getDrawerView().findViewById(R.id.type_text);
        keywordEdit = (XEditText) getDrawerView().findViewById(R.id.spname_edit);
        panelContent = getDrawerView().findViewById(R.id.panel_content);
        queryButton = (Button) getDrawerView().findViewById(R.id.query_btn);
        submitButton = (Button) getDrawerView().findViewById(R.id.submit_btn);

        filterLayout.setOnClickListener(this);
        panelContent.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);



    }

    /**
     * Null-checked, so a presenter call before onContentReady leaves the bar untouched.
     */
    @Override
    public void showRefreshing() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the list after a new page and ends the load-more state, passing true; showNoMoreData
     * ends it with false instead.
     */
    @Override
    public void finishLoadMore() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Returns the drawer keyword exactly as typed, without trimming.
     */
    @Override
    public String getProductName() {
        return keywordEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panel_content:
                showAlarmTypePicker();
                break;
            case R.id.filter_layout:
                openDrawer();
                break;
            // query_btn only closes the drawer; nothing is reloaded.
            case R.id.query_btn:
                closeDrawer();
                break;
            case R.id.submit_btn:
                // The title shows the picked type, then loadFirstPage is called and the drawer
                // closes.
                showFilterText(getTypeName());
                presenter.loadFirstPage();
                closeDrawer();
                break;
            default:
                break;
        }
    }

    /**
     * presenter is assigned in createPresenter, so it must exist by now; showTypeName runs before
     * loadFirstPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout();
        setLeftDrawerContent(R.layout.drawer_view_stock_alert_qcwx);
        setTitleText(R.string.title_activity_stock_check);
        setContentLayout(R.layout.activity_query_kcslbj_qcwx);
        presenter.showTypeName();
        presenter.loadFirstPage();
    }

    /**
     * Called by the refresh layout when the user pulls up; finishLoadMore or showNoMoreData ends
     * the state it starts.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadNextPage();
    }

    @Override
    public String getTypeName() {
        return typeText.getText().toString();
    }

    /**
     * Stores the presenter in the field so onCreate, onClick and onLoadmore can call it.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new StockAlertPresenter();
    }

    @Override
    public void hideRefreshing() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFilterText(String text) {
        titleText.setText(text);
    }

    @Override
    public void showMessageResId(int type) {
        createDialogWithResId(type);
    }

    /**
     * An empty list shows emptyView. The layout manager, the spacing decoration and the adapter
     * are all set on the first call, keyed on adapter being null, so none of them is added twice.
     * Later calls only notify the adapter built from the first list.
     */
    @Override
    public void showAlarms(ArrayList<CxKcslbjBeanQcwx> data) {
        if (data.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new AdapterKcslbjQcwx(this, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }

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

    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }

    /**
     * Only hides the loading bar; the list is left as it is.
     */
    @Override
    public void detachView() {
        hideRefreshing();
    }
}
