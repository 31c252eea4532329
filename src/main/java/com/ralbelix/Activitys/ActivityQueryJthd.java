/*
 * Shows a paged, filterable list of bill records (CxJthdxxBean) and leaves the loading to
 * PurchaseListPresenter. onCreate installs the drawer layout, then the content layout, then asks
 * the presenter for the summary, the picker options and the first page. onContentReady binds views
 * from both layouts. The drawer holds the filters (supplier, bill number, start and end dates,
 * type, employee and warehouse), and the getters hand out each one's current text as a plain
 * string. Pressing OK rewrites the date summary and reloads the list, reaching the end asks for
 * the next page, and tapping a row opens a detail screen chosen by industry group.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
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
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryJthdmxFZ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryJthdmxSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryJthdmxYY;
import com.ralbelix.Adapters.AdapterJthdd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.PurchaseListPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.GroupActivityView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryJthd extends MDrawerTilteActivity<GroupActivityView,PurchaseListPresenter> implements GroupActivityView, View.OnClickListener,MyQuickTime.OnQuickTimeCheckedListener,OnLoadmoreListener {

    private XEditText supplierInput;
    private XEditText billNoInput;
    private TextView startDateText;
    private TextView endDateText;
    private TextView typeText;
    private TextView employeeText;
    private TextView warehouseText;
    private ImageView supplierArrow;
    private ImageView warehouseArrow;
    private ImageView typeArrow;
    private ImageView employeeArrow;
    private MyQuickTime quickTimeView;
    private View filterView;
    private TextView summaryText;
    private RecyclerView recyclerView;
    private AdapterJthdd adapter;
    /**
     * Typed presenter reference, assigned inside createPresenter. It is null until that method has
     * run, and onCreate, onClick and onLoadmore all dereference it.
     */
    private PurchaseListPresenter presenter;
    /**
     * The three option lists start null and are replaced whole by setEmployeeOptions,
     * setProviderOptions and setWarehouseOptions. The field keeps the caller's list itself, not a
     * copy.
     */
    private ArrayList<String> employeeOptions;
    private ArrayList<String> supplierOptions;
    private MaterialProgressBar progressBar;
    private Button cancelButton;
    private Button confirmButton;
    private RefreshLayout refreshLayout;
    private TextView emptyView;
    private MaterialProgressBar loadingBar;
    private View contentView;
    private ArrayList<String> warehouseOptions;

    /**
     * Opens a picker over warehouseOptions. The list is filled by setWarehouseOptions, so it must
     * have been delivered before the arrow is tapped.
     */
    private void showWarehousePicker() {
        AlertBuilder builder=new AlertBuilder(this);
        builder.setTitle(R.string.dialogTitle2);
        builder.setItems(this.warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int position, String item) {
                alert.dismiss();
                warehouseText.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Unlike the other pickers, this one needs no presenter data: its entries come from the
     * jthdTypeOptions string array, so it works before any options arrive.
     */
    private void showTypePicker() {

        AlertBuilder builder=new AlertBuilder(this);
        builder.setTitle(R.string.dialogTitle3);
        builder.setItems(getResources().getStringArray(R.array.jthdTypeOptions), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int position, String item) {
                alert.dismiss();
                typeText.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Picks a supplier from the options set by setProviderOptions. The choice replaces any text
     * typed into supplierInput.
     */
    private void showSupplierPicker() {
        AlertBuilder builder=new AlertBuilder(this);
        builder.setTitle(R.string.dialogTitle4);
        builder.setItems(this.supplierOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int position, String item) {
                alert.dismiss();
                // supplierInput stays editable, so getSupplierFilter returns either this picked
                // name or whatever the user types over it afterwards.
                supplierInput.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }
    /**
     * Staff picker over employeeOptions, which setEmployeeOptions fills.
     */
    private void showEmployeePicker(){
        AlertBuilder builder=new AlertBuilder(this);
        builder.setTitle(R.string.dialogTitle6);
        builder.setItems(this.employeeOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int position, String item) {
                alert.dismiss();
                employeeText.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onContentReady() {


        recyclerView = findViewById(R.id.recyclerView);
        summaryText = findViewById(R.id.summaryText);
        filterView = findViewById(R.id.filterView);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);

        TouchUtils.forwardTouch(filterView,
                findViewById(R.id.btnFilter),
                findViewById(R.id.drawerFilterImage));

        refreshLayout = findViewById(R.id.refreshLayout);
        // Paging is driven by the refresh layout. Each load-more must end in finishLoadMore or
        // showNoMoreData, or the footer keeps spinning.
        refreshLayout.setOnLoadmoreListener(this);


        //抽屉
        typeText=getLeftDrawerView().findViewById(R.id.typeText);
        // The warehouse is kept in the view with id branchText. onClick routes branchArrow to
        // the warehouse picker to match.
        warehouseText=getLeftDrawerView().findViewById(R.id.branchText);
        // The drawer ids do not follow the field names: the employee filter lives in statusText
        // and statusArrow, the supplier in keywordInput and keywordArrow, and the bill number in
        // jthdCodeInput.
        employeeText=getLeftDrawerView().findViewById(R.id.statusText);
        supplierInput=getLeftDrawerView().findViewById(R.id.keywordInput);
        billNoInput=getLeftDrawerView().findViewById(R.id.jthdCodeInput);
        typeArrow=getLeftDrawerView().findViewById(R.id.typeArrow);
        warehouseArrow=getLeftDrawerView().findViewById(R.id.branchArrow);
        employeeArrow=getLeftDrawerView().findViewById(R.id.statusArrow);
        supplierArrow=getLeftDrawerView().findViewById(R.id.keywordArrow);
        // loadingBar and contentView are the drawer's own pair, which showFilterLoading and
        // hideFilterLoading swap while the filter options load.
        loadingBar=getLeftDrawerView().findViewById(R.id.loadingBar);
        contentView=getLeftDrawerView().findViewById(R.id.contentView);
        quickTimeView=getLeftDrawerView().findViewById(R.id.quickTime);
        endDateText=getLeftDrawerView().findViewById(R.id.endDateText);
        startDateText=getLeftDrawerView().findViewById(R.id.startDateText);
        cancelButton=getLeftDrawerView().findViewById(R.id.btnCancel);
        confirmButton=getLeftDrawerView().findViewById(R.id.btnOk);

        quickTimeView.setOnQuickTimeCheckedListener(this);

        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id. A new control needs both a registration here and a case there.
        filterView.setOnClickListener(this);
        typeArrow.setOnClickListener(this);
        warehouseArrow.setOnClickListener(this);
        employeeArrow.setOnClickListener(this);
        supplierArrow.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public String getEmployeeFilter() {
        return employeeText.getText().toString();
    }

    @Override
    public void showNoMoreData() {
        // refreshLayout is bound in onContentReady, so a call that arrives before that is ignored.
        // This passes false, while finishLoadMore passes true after notifying the adapter.
        if (refreshLayout!=null){
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public String getSupplierFilter() {
        return supplierInput.getText().toString();
    }

    @Override
    public void showFilterLoading() {
        contentView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        loadingBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    @Override
    public String getBeginDate() {
        return startDateText.getText().toString();
    }

    /**
     * Writes the start date label that getBeginDate later reads back as a query filter.
     */
    public void setStartDate(String startDate) {
        startDateText.setText(startDate);
    }

    public void setEndDate(String endDate) {
        endDateText.setText(endDate);
    }

    @Override
    public void setProviderOptions(ArrayList<String> optionLists) {
        supplierOptions=optionLists;
    }

    @Override
    public String getPaymentFilter() {
        // Returns the type picker's choice, since typeText is the view that showTypePicker writes
        // into.
        return typeText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
                closeLeftDrawer();
                break;
            case R.id.btnOk:
                // The summary is the begin date text, the message_output string and the end date
                // text, joined with no added spacing.
                setDateRangeText(getBeginDate()+getString(R.string.message_output)+getEndDate());
                // The summary is set before reloadList, so it shows the same date texts that
                // getBeginDate and getEndDate now return.
                presenter.reloadList();
                closeLeftDrawer();
                break;
            case R.id.branchArrow:
                showWarehousePicker();
                break;
            case R.id.typeArrow:
                showTypePicker();
                break;
            case R.id.keywordArrow:
                showSupplierPicker();
                break;
            case R.id.statusArrow:
                showEmployeePicker();
                break;
            case R.id.filterView:
                openLeftDrawer();
                break;
            case R.id.startDateText:
                // Choosing a date by hand unchecks the quick-time entry, so no preset stays marked
                // that the new date may no longer match.
                quickTimeView.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.endDateText:
                quickTimeView.clearChecked();
                showDatePicker(endDateText);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and its layout set before setContentLayout, because
        // onContentReady looks up views through getLeftDrawerView. The presenter calls come last,
        // once both layouts are installed.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_query_jthdxx);
        setTitleText2(R.string.activityTitle9);
        setContentLayout(R.layout.activity_query_billing);
        presenter.showSummary();
        presenter.loadFilterOptions();
        presenter.reloadList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // This activity keeps no page counter. Each request to load more simply asks the presenter
        // for the next page.
        presenter.loadNextPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Returns the new presenter and also stores it in the typed presenter field, so later
        // calls need no cast.
        return presenter=new PurchaseListPresenter();
    }

    @Override
    public String getBillNoFilter() {
        return billNoInput.getText().toString();
    }

    @Override
    public void stopRefreshing() {
        // progressBar is null until onContentReady binds it, so both toggles are skipped before
        // then.
        if (progressBar!=null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshing() {
        if (progressBar!=null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility()==View.VISIBLE){
            //隐藏空白提示
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBills(final ArrayList<CxJthdxxBean> list) {
        // An empty list shows the empty hint, and any other size hides it.
        if (list.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        // The adapter, layout manager, click listener and item decoration are created only on the
        // first call. Later calls only notify the adapter, so the spacing decoration is never
        // added twice.
        if (adapter==null) {
            adapter = new AdapterJthdd(this, list);
            adapter.setOnJthddItemListener(new AdapterJthdd.OnJthddItemListener() {
                @Override
                public void onItemClick(View itemView, int index) {
                    Intent intent=new Intent();
                    // The detail screen is chosen by industry group, checked in the order SJ, YY,
                    // Fz. The first match wins, and ActivityQueryJthdmx is the fallback.
                    if (MyApplication.industryInfo.isGroupSJ()){
                        intent.setClass(itemView.getContext(), ActivityQueryJthdmxSJ.class);
                    }else if (MyApplication.industryInfo.isGroupYY()){
                        intent.setClass(itemView.getContext(), ActivityQueryJthdmxYY.class);
                    }else if (MyApplication.industryInfo.isGroupFz()){
                        intent.setClass(itemView.getContext(), ActivityQueryJthdmxFZ.class);
                    }else {
                        intent.setClass(itemView.getContext(), ActivityQueryJthdmx.class);
                    }
                    // The tapped bean travels under KEY_JTHDD, and ActivityQueryJthdmx reads it
                    // back with getSerializableExtra, so the bean must stay Serializable. index is
                    // a position in the list captured when the adapter was first built.
                    intent.putExtra("KEY_JTHDD",list.get(index));
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getWarehouseFilter() {
        return warehouseText.getText().toString();
    }

    @Override
    public void showMessageResId(int messageId) {
        // Messages are shown in the base class message dialog, from a string resource id.
        createDialogWithResId(messageId);
    }

    @Override
    public void setDateRangeText(String summary) {
        // Also called from onClick on OK, with the composed begin and end date text.
        summaryText.setText(summary);
    }

    @Override
    public void setEmployeeOptions(ArrayList<String> options) {
        employeeOptions=options;
    }

    @Override
    public void setWarehouseOptions(ArrayList<String> options) {
        warehouseOptions=options;
    }

    @Override
    public void selectQuickTime(int which) {
        // Checks a quick-time entry by index when the presenter asks for it.
        quickTimeView.setItemChecked(which);
    }

    @Override
    public void onQuickTimeChecked(int i, String startDate, String endDate) {

        // The entry index i is not used. Only the two dates are copied into the labels that
        // getBeginDate and getEndDate read.
        setStartDate(startDate);
        setEndDate(endDate);
    }

    @Override
    public void finishLoadMore() {
        // Notifies the adapter before ending the load, so changes to the list the adapter holds
        // are drawn as the footer closes.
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
