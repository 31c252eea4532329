/*
 * Shows a paged list of bills with a left drawer of filters, driven by a PurchaseListPresenter.
 * onCreate sets the drawer and content layouts, then asks the presenter for the summary, the
 * picker option lists and the first load. onContentReady binds the views. The presenter reads the
 * filter values back through the getter methods, which return the current text of the drawer's
 * views and inputs. It pushes results in through showBills, the set...Options methods and the
 * loading callbacks. Picking a quick-time entry fills both date fields, the confirm button copies
 * the range into the title and reloads, and tapping a row opens the detail screen with that row's
 * bean.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.AdapterJthdd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.PurchaseListPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.GroupActivityView;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryJthdQcwx extends MDrawerTilteActivity<GroupActivityView, PurchaseListPresenter> implements GroupActivityView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    /**
     * Same instance that createPresenter returns, kept so onCreate and the listeners can call it
     * directly.
     */
    private PurchaseListPresenter presenter;
    private RecyclerView recyclerView;
    private TextView titleView, typeValueView, orgValueView, staffValueView, startDateView, endDateView, emptyView;
    private View filterView, contentView;
    private MyQuickTime quickTimeBar;
    private AdapterJthdd listAdapter;
    private XEditText keywordInput, codeInput;
    private ImageView typeArrow, orgArrow, staffArrow, keywordArrow;
    private MaterialProgressBar progressBar, loadingBar;
    /**
     * Option lists handed in by the presenter; each stays null until its set...Options call
     * arrives, and a picker uses whatever list is held when it opens.
     */
    private ArrayList<String> warehouseNames, employeeNames, supplierNames;
    private RefreshLayout refreshLayout;
    private Button resetButton, confirmButton;

    /**
     * Warehouse picker, filled from warehouseNames. If setWarehouseOptions has not run yet, the
     * picker gets null items.
     */
    private void showWarehousePicker() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.inventory_org);
        dialog.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                // Dismissing first and then writing the text puts the choice in orgValueView,
                // which getWarehouseFilter hands back to the presenter.
                dialog.dismiss();
                orgValueView.setText(text);
            }
        });

        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * Bill-type picker, built from the jthddd_type string array. The choice goes into
     * typeValueView, which getPaymentFilter reads back.
     */
    private void showTypePicker() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.bill_type);
        dialog.setItems(getResources().getStringArray(R.array.jthddd_type), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                typeValueView.setText(text);
            }
        });

        dialog.addCancelButton();
        dialog.show();
    }

    @Override
    protected void onContentReady() {

        recyclerView = (RecyclerView) findViewById(R.id.commonRecyclerView);
        titleView = (TextView) findViewById(R.id.titleTxtView);
        filterView = findViewById(R.id.titleBarFilter);
        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        emptyView = (TextView) findViewById(R.id.txtViewEmpty);
        TouchUtils.forwardTouch(filterView, findViewById(R.id.titleImgArrow), findViewById(R.id.centerDivider));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Pulling up on the list reaches onLoadmore, which only asks the presenter for the next
        // page.
        refreshLayout.setOnLoadmoreListener(this);


        // The filter widgets belong to the left drawer content set in onCreate, not the main
        // layout, so they are looked up through getLeftDrawer().
        typeValueView = (TextView) getLeftDrawer().findViewById(R.id.typeValue);
        orgValueView = (TextView) getLeftDrawer().findViewById(R.id.orgValue);
        staffValueView = (TextView) getLeftDrawer().findViewById(R.id.staffValue);
        keywordInput = (XEditText) getLeftDrawer().findViewById(R.id.keywordInput);
        codeInput = (XEditText) getLeftDrawer().findViewById(R.id.codeInput);
        typeArrow = (ImageView) getLeftDrawer().findViewById(R.id.typeArrow);
        orgArrow = (ImageView) getLeftDrawer().findViewById(R.id.orgArrow);
        staffArrow = (ImageView) getLeftDrawer().findViewById(R.id.staffArrow);
        keywordArrow = (ImageView) getLeftDrawer().findViewById(R.id.keywordArrow);

        loadingBar = (MaterialProgressBar) getLeftDrawer().findViewById(R.id.drawer_progressBar);
        contentView = getLeftDrawer().findViewById(R.id.drawer_content);
        quickTimeBar = (MyQuickTime) getLeftDrawer().findViewById(R.id.quickTimeBar);
        startDateView = (TextView) getLeftDrawer().findViewById(R.id.startDateText);
        endDateView = (TextView) getLeftDrawer().findViewById(R.id.endDateText);

        resetButton = (Button) getLeftDrawer().findViewById(R.id.resetFilterBtn);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.filterDoBtn);

        // One listener handles every control and onClick dispatches on the view id; keywordInput
        // and codeInput get no listener because their text is read on demand.
        quickTimeBar.setOnQuickTimeCheckedListener(this);
        filterView.setOnClickListener(this);
        typeArrow.setOnClickListener(this);
        orgArrow.setOnClickListener(this);
        staffArrow.setOnClickListener(this);
        keywordArrow.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter calls come after both layouts are set; they show the summary, fetch the
        // option lists for the pickers and load the first page with the current filter values.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_jthdd_content);
        setTitleText2(R.string.jthdd);
        setContentLayout(R.layout.rv_container);
        presenter.showSummary();
        presenter.loadFilterOptions();
        presenter.reloadList();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The load-more spinner is closed by one of two callbacks: finishLoadMore when rows were
        // added, or showNoMoreData.
        presenter.loadNextPage();
    }

    @Override
    public void finishLoadMore() {
        // No new list is passed: the adapter keeps the list it was built with in showBills, so new
        // rows appear only if that list was changed in place.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            // true marks the load as successful; showNoMoreData passes false instead.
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
    protected ViewPresenter createPresenter() {
        presenter = new PurchaseListPresenter();
        return presenter;
    }

    @Override
    public void stopRefreshing() {
        // progressBar is null until onContentReady binds it, so calls that arrive earlier do
        // nothing.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshing() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showBills(final ArrayList<CxJthdxxBean> list) {
        // An empty result shows the empty label but still goes through the adapter step below, so
        // an empty first result still creates the adapter.
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The adapter, layout manager and decoration are set up only on the first call. Later
        // calls only notify the existing adapter, which, like the click listener, keeps using the
        // first list.
        if (listAdapter == null) {
            listAdapter = new AdapterJthdd(this, list);
            listAdapter.setOnJthddItemListener(new AdapterJthdd.OnJthddItemListener() {
                @Override
                public void onItemClick(View itemView, int index) {
                    Intent intent = new Intent();
                    intent.setClass(itemView.getContext(), ActivityQueryJthdmxQcwx.class);
                    // The row bean goes in as a Serializable extra under KEY_JTHDD;
                    // ActivityQueryJthdmxQcwx reads it back with the same key to fill its header.
                    intent.putExtra("KEY_JTHDD", (Serializable) list.get(index));
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Added only in the first-call branch; each further addItemDecoration call would stack
            // another spacing.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBarFilter:
                openLeftDrawer();
                break;
            case R.id.typeArrow:
                showTypePicker();
                break;
            case R.id.startDateText:
                // Setting a date by hand unchecks the quick-time entry, because the range no
                // longer matches a preset.
                quickTimeBar.clearChecked();
                showDatePicker(startDateView);
                break;
            case R.id.endDateText:
                quickTimeBar.clearChecked();
                showDatePicker(endDateView);
                break;
            case R.id.resetFilterBtn:
                // Closes the drawer only; the filter fields keep their values and nothing reloads.
                closeLeftDrawer();
                break;
            case R.id.filterDoBtn:
                // The title is the begin-date text, then the bill_date_to string, then the
                // end-date text. It is set before reloadList, which reads the same date fields
                // through getBeginDate and getEndDate.
                String headerString = getBeginDate() + getString(R.string.bill_date_to) + getEndDate();
                setDateRangeText(headerString);
                presenter.reloadList();
                closeLeftDrawer();
                break;
            case R.id.orgArrow:
                showWarehousePicker();
                break;
            case R.id.staffArrow:
                showEmployeePicker();
                break;
            case R.id.keywordArrow:
                showKeywordPicker();
                break;
        }
    }

    /**
     * Keyword picker, filled from supplierNames (setProviderOptions). The chosen text overwrites the keyword input,
     * which can still be edited afterwards.
     */
    private void showKeywordPicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.keyword);
        dialog.setItems(supplierNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                keywordInput.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * Staff picker, filled from employeeNames. The result goes into staffValueView, which
     * getEmployeeFilter reads.
     */
    private void showEmployeePicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.order_staff);
        dialog.setItems(employeeNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                staffValueView.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    @Override
    public void showMessageResId(int resId) {
        // Resource messages open a dialog from the base class, while showErrorResId shows a toast.
        createDialogWithResId(resId);
    }

    @Override
    public void setDateRangeText(String text) {
        titleView.setText(text);
    }

    @Override
    public String getBeginDate() {
        // Returns the field's current text as is, possibly empty, with no date parsing or
        // checking.
        return startDateView.getText().toString();
    }

    @Override
    public String getEndDate() {
        return endDateView.getText().toString();
    }

    public void setStartDate(String date) {
        startDateView.setText(date);
    }

    public void setEndDate(String date) {
        endDateView.setText(date);
    }

    @Override
    public String getPaymentFilter() {
        // Returns the bill type chosen in showTypePicker, as shown in typeValueView.
        return typeValueView.getText().toString();
    }

    @Override
    public String getWarehouseFilter() {
        return orgValueView.getText().toString();
    }

    @Override
    public String getEmployeeFilter() {
        return staffValueView.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void detachView() {
        // Detaching only hides the progress bar; the views and adapter stay as they are.
        stopRefreshing();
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

    @Override
    public String getSupplierFilter() {
        // The keyword is either typed or filled in by showKeywordPicker; both end up as this
        // input's text.
        return keywordInput.getText().toString();
    }

    @Override
    public String getBillNoFilter() {
        return codeInput.getText().toString();
    }

    @Override
    public void showFilterLoading() {
        // Swaps the drawer contents for its progress bar while options load; hideFilterLoading
        // swaps them back, so the two must come as a pair or the drawer stays blank.
        contentView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        loadingBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProviderOptions(ArrayList<String> list) {
        // Each set...Options call replaces the list that the matching picker shows the next time
        // it opens.
        supplierNames = list;
    }

    @Override
    public void setWarehouseOptions(ArrayList<String> list) {
        warehouseNames = list;
    }


    @Override
    public void setEmployeeOptions(ArrayList<String> list) {
        employeeNames = list;
    }

    @Override
    public void selectQuickTime(int index) {
        // Lets the presenter check a quick-time entry by its index.
        quickTimeBar.setItemChecked(index);
    }

    @Override
    public void onQuickTimeChecked(int i, String startTime, String endTime) {
        // Both date fields are overwritten with the checked entry's range; the list reloads only
        // when the confirm button is pressed.
        setStartDate(startTime);
        setEndDate(endTime);
    }
}
