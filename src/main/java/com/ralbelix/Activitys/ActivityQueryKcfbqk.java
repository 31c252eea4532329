/*
 * Shows report rows from WarehouseProductPresenter, filtered by a warehouse chosen in the drawer
 * and a search keyword, and paged through the refresh layout. onCreate installs the drawer and
 * content layouts, then asks for the warehouse names and the first page. The picker turns the
 * chosen entry into selectedIndex, which is exposed through getSelectedWarehouseIndex together
 * with the keyword from getFilterText. Pressing OK sets the summary and reloads. Each showProducts
 * call builds a fresh adapter over the two lists it receives, while load-more results are drawn by
 * notifying the current adapter.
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
import com.ralbelix.Adapters.AdapterKcfbqk;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.WarehouseProductPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.ReportTableView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Report screen with one warehouse filter and a keyword search. Results arrive as two parallel lists of
 * string maps.
 */
public class ActivityQueryKcfbqk extends MDrawerTilteActivity<ReportTableView, WarehouseProductPresenter> implements ReportTableView, View.OnClickListener,OnLoadmoreListener {

    private TextView warehouseText;
    private View warehouseArrow;
    private XEditText searchInput;
    private MaterialProgressBar progressBar;
    private View filterView;
    private TextView summaryText;
    private RecyclerView recyclerView;
    private WarehouseProductPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until showWarehouseNames delivers it. The picker then uses the caller's list
     * itself.
     */
    private ArrayList<String> warehouseOptions;
    private RefreshLayout refreshLayout;
    private AdapterKcfbqk adapter;
    private Button cancelButton;
    private Button confirmButton;
    private TextView emptyView;
    private View loadingBar;
    private View contentView;
    /**
     * Index sent to the presenter: -1 means no warehouse is chosen, otherwise it is the option's
     * position minus one.
     */
    private int selectedIndex=-1;

    private void showWarehousePicker(){
        AlertBuilder builder=new AlertBuilder(this);
        builder.setTitle(R.string.dialogTitle7);
        builder.setItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int position, String item) {
                alert.dismiss();
                warehouseText.setText(item);
                // the first entry clears the selection
                if(position==0){
                    selectedIndex=-1;
                }else{
                    // Example: picking the third entry gives position 2 and stores 1.
                    selectedIndex=position-1;
                }
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onContentReady() {
        // The warehouse filter uses the drawer views with ids branchText and branchArrow.
        loadingBar=getLeftDrawerView().findViewById(R.id.loadingBar);
        contentView=getLeftDrawerView().findViewById(R.id.contentView);
        warehouseText=getLeftDrawerView().findViewById(R.id.branchText);
        warehouseArrow=getLeftDrawerView().findViewById(R.id.branchArrow);
        searchInput=getLeftDrawerView().findViewById(R.id.searchInput);
        cancelButton=getLeftDrawerView().findViewById(R.id.btnCancel);
        confirmButton=getLeftDrawerView().findViewById(R.id.btnOk);
        refreshLayout=findViewById(R.id.refreshLayout);
        // Load-more requests come back to onLoadmore on this activity.
        refreshLayout.setOnLoadmoreListener(this);
        recyclerView=findViewById(R.id.recyclerView);
        summaryText=findViewById(R.id.summaryText);
        filterView=findViewById(R.id.filterView);
        progressBar=findViewById(R.id.progressBar);
        emptyView=findViewById(R.id.emptyView);

        TouchUtils.forwardTouch(filterView,
                findViewById(R.id.btnFilter),
                findViewById(R.id.drawerFilterImage));
        // Only these four views go through onClick. searchInput is read on demand and has no
        // listener.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        filterView.setOnClickListener(this);
        warehouseArrow.setOnClickListener(this);
    }

    @Override
    public void showWarehouseNames(ArrayList<String> options) {
        warehouseOptions=options;
    }

    /**
     * Shows the empty hint.
     */
    public void showEmptyView() {
        // Only switches GONE to VISIBLE, so a hint that is INVISIBLE is left as it is.
        if (emptyView.getVisibility()==View.GONE){
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        // Only switches VISIBLE to GONE, so a hint that is INVISIBLE stays as it is.
        if (emptyView.getVisibility()==View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProducts(ArrayList<HashMap<String, String>> data1, ArrayList<HashMap<String, String>> data2) {
        // The empty hint depends on data1 alone; data2 is not checked.
        if (data1.size()>0){
            hideEmptyView();
        }else{
            showEmptyView();
        }
        // layoutManager doubles as a first-call marker: the layout manager and spacing decoration
        // are set once, while the adapter is rebuilt on every call.
        if (layoutManager==null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
        }
        // A new adapter replaces the old one, so finishLoadMore notifies the latest one only.
        adapter=new AdapterKcfbqk(this,data1,data2);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout!=null){
            // Passes false to finishLoadmore, while finishLoadMore passes true after notifying the
            // adapter.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void showWarehouseLoading() {
        // INVISIBLE, unlike GONE, keeps the drawer content's space in the layout while the names
        // load, so the drawer does not change size.
        loadingBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideWarehouseLoading() {
        loadingBar.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
    }

    public String getWarehouseName() {
        // Label text only, used for the summary. The position is exposed separately through
        // getSelectedWarehouseIndex.
        return warehouseText.getText().toString();
    }

    @Override
    public String getFilterText() {
        return searchInput.getText().toString();
    }

    @Override
    public int getSelectedWarehouseIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
                closeLeftDrawer();
                break;
            case R.id.btnOk:
                // The summary shows only the chosen warehouse label, not the keyword.
                setSummary(getWarehouseName());
                // loadProducts reads the warehouse index and keyword back from this view.
                presenter.loadProducts();
                closeLeftDrawer();
                break;
            case R.id.branchArrow:
                showWarehousePicker();
                break;
            case R.id.filterView:
                openLeftDrawer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and its layout set before setContentLayout, because
        // onContentReady reads views through getLeftDrawerView.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_query_kcfbqk);
        setTitleText2(R.string.activityTitle18);
        setContentLayout(R.layout.activity_query_report_table);
        // Warehouse names are requested alongside the first product load. The picker is empty until
        // showWarehouseNames runs.
        presenter.loadWarehouseNames();
        presenter.loadProducts();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Paging must end in finishLoadMore or showNoMoreData so the footer stops.
        presenter.loadMoreProducts();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter=new WarehouseProductPresenter();
    }

    /**
     * Returns the search field. hideSoftInput below hides the keyboard for whatever view it is
     * given.
     */
    @Override
    public View getInputView() {
        return searchInput;
    }

    @Override
    public void hideSoftInput(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    public void setSummary(String summary) {
        summaryText.setText(summary);
    }


    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int messageId) {
        createDialogWithResId(messageId);
    }

    @Override
    public void finishLoadMore() {
        // Notifies the adapter set by the latest showProducts call, then ends the load-more footer
        // with true.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout!=null){
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
