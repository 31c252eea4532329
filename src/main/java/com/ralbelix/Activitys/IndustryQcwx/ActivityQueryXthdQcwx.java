/*
 * Lists sales return orders and keeps every filter as text in left-drawer views. The status picker
 * fills from the ddfs string array. The staff, warehouse and customer pickers fill from lists the
 * presenter passes in through setStaffNames, setWarehouseNames and setCustomerNames. onCreate sets
 * both layouts, then asks the presenter for the range, the option lists and the first page. The
 * presenter reads the filters through the getters here, and getSelectedStatus turns the status
 * text into an index. Submit refreshes with the current drawer values, load-more pages through
 * loadMore, and tapping an order passes the whole bean to ActivityQueryXthdmxQcwx.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterXthdQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxXthdBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.SalesReturnPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.HoursQcwxView;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Sales return order query. It filters by bill status, staff, warehouse, customer, keyword and
 * date range from the left drawer. Tapping an order opens its detail.
 */
public class ActivityQueryXthdQcwx extends MDrawerTilteActivity<HoursQcwxView, SalesReturnPresenter> implements HoursQcwxView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {

    private SalesReturnPresenter presenter;
    private RecyclerView recyclerView;//单据列表
    private TextView dateRangeText;//日期范围
    private View searchButton;//左抽屉打开按钮
    private MaterialProgressBar progressBar;//初始化时旋转的进度条
    private TextView emptyView;//空数据提示view
    private RefreshLayout refreshLayout;
    private AdapterXthdQcwx adapter;//销售列表适配器
    private TextView statusView;//单据状态
    private TextView staffView;//经办人

    private TextView warehouseView;//仓库
    private ImageView statusArrow;//单据状态箭头
    /**
     * customerNames, warehouseNames and staffNames are null until the presenter passes lists
     * through the matching setters. Each picker hands its current list to AlertBuilder as it is.
     */
    private ArrayList<String> customerNames;//客户options
    private XEditText customerInput;//客户
    private XEditText keywordInput;//关键字
    private ImageView staffIcon;//经办人
    private ImageView warehouseArrow;
    private ArrayList<String> warehouseNames;
    private ArrayList<String> staffNames;
    private ImageView customerArrow;
    private TextView startTimeView;
    private TextView endTimeView;
    private MaterialProgressBar loadingBar;//左抽屉加载框
    private View loadingContent;//左抽屉内容视图
    private MyQuickTime quickTimeView;//左抽屉季度
    private Button resetButton;//重置按钮
    private Button submitButton;//提交按钮


    /**
     * The chosen name goes into staffView, and getSelectedStaff returns it on the next refresh.
     */
    private void showStaffPicker() {
        AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.xsdget_type);
        alert.setItems(staffNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int which, String text) {
                alert.dismiss();
                staffView.setText(text);
            }
        });
        alert.addCancelButton();
        alert.show();
    }

    private void showStatusPicker() {
        AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.lst_ddtype);
        // The bill statuses come from the ddfs array, and getSelectedStatus maps the chosen text
        // back to its position.
        alert.setItems(getResources().getStringArray(R.array.ddfs), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int which, String text) {
                alert.dismiss();
                statusView.setText(text);
            }
        });
        alert.addCancelButton();
        alert.show();
    }

    /**
     * The picked name replaces any text typed in customerInput. getSelectedCustomer returns that
     * input.
     */
    private void showCustomerPicker() {
        AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.get_keyword);
        alert.setItems(customerNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int which, String text) {
                alert.dismiss();
                customerInput.setText(text);
            }
        });
        alert.addCancelButton();
        alert.show();
    }

    /**
     * The picked warehouse is written to warehouseView, and getSelectedWarehouse reads it back.
     */
    private void showWarehousePicker() {
        AlertBuilder alert = new AlertBuilder(this);
        alert.setTitle(R.string.xzdat);
        alert.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alert, int which, String text) {
                alert.dismiss();
                warehouseView.setText(text);
            }
        });
        alert.addCancelButton();
        alert.show();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dateRangeText = (TextView) findViewById(R.id.titleTextView);
        searchButton = findViewById(R.id.openLeftDrawer);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        emptyView = (TextView) findViewById(R.id.emptyTextView);

        TouchUtils.forwardTouch(searchButton, findViewById(R.id.leftDrawerLayout), findViewById(R.id.closeLayout));

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);

        // The drawer ids come from the salesment layout and do not follow the filter roles. The
        // order-type views hold the bill status, and the category text and icon hold the staff.
        // The category arrow opens the warehouse list, and the order-status text shows the
        // warehouse.
        statusView = (TextView) getLDContentView().findViewById(R.id.orderTypeTextView);
        statusArrow = (ImageView) getLDContentView().findViewById(R.id.orderTypeArrowView);

        staffView = (TextView) getLDContentView().findViewById(R.id.categoryTextView);
        staffIcon = (ImageView) getLDContentView().findViewById(R.id.categoryIconView);

        customerArrow = (ImageView) getLDContentView().findViewById(R.id.codeArrowView);

        // warehouseView has no listener of its own; it is set from the dialog opened by the
        // warehouse arrow.
        warehouseView = (TextView) getLDContentView().findViewById(R.id.orderStatusTextView);

        warehouseArrow = (ImageView) getLDContentView().findViewById(R.id.categoryArrowView);
        customerInput = (XEditText) getLDContentView().findViewById(R.id.codeInputTextView);

        // The keyword input has no picker. getSearchText returns its text as typed.
        keywordInput = (XEditText) getLDContentView().findViewById(R.id.nameInputTextView);
        loadingBar = (MaterialProgressBar) getLDContentView().findViewById(R.id.loadingBar);
        loadingContent = getLDContentView().findViewById(R.id.loadingContent);

        quickTimeView = (MyQuickTime) getLDContentView().findViewById(R.id.timeView);
        startTimeView = (TextView) getLDContentView().findViewById(R.id.startTimeTextView);
        endTimeView = (TextView) getLDContentView().findViewById(R.id.endTimeTextView);
        resetButton = (Button) getLDContentView().findViewById(R.id.resetButton);
        submitButton = (Button) getLDContentView().findViewById(R.id.submitButton);

        // A quick period choice arrives in onQuickTimeChecked and overwrites both date views.
        quickTimeView.setOnQuickTimeCheckedListener(this);

        // Only the arrows and the staff icon open pickers. The status, staff and warehouse text
        // views next to them have no listeners.
        searchButton.setOnClickListener(this);
        statusArrow.setOnClickListener(this);
        staffIcon.setOnClickListener(this);
        warehouseArrow.setOnClickListener(this);
        customerArrow.setOnClickListener(this);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Ends the footer with a false result without notifying the adapter. loadMoreComplete is the
     * successful counterpart.
     */
    @Override
    public void loadMoreEnd() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }


    /**
     * Hides the drawer content behind its loading bar while the option lists load.
     * hideFilterLoading reverses this.
     */
    @Override
    public void showFilterLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        loadingContent.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        loadingBar.setVisibility(View.GONE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    /**
     * Both dates come from the drawer text. The presenter therefore sees the last value set by a
     * quick period, the date picker or setStartTime/setEndTime.
     */
    @Override
    public String getEndDate() {
        return endTimeView.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startTimeView.getText().toString();
    }

    public void setEndTime(String time) {
        endTimeView.setText(time);
    }

    public void setStartTime(String time) {
        startTimeView.setText(time);
    }

    @Override
    public String getSelectedStatus() {
        // Returns the position of the shown status within ddfs as a string. For example, the third
        // entry gives "2". Unmatched text, such as an empty view, falls back to "0", the first
        // status.
        String[] types = getResources().getStringArray(R.array.ddfs);
        String text = statusView.getText().toString();
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(text)) {
                return String.valueOf(i);
            }
        }
        return "0";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openLeftDrawer:
                openLeftDrawer();
                break;
            case R.id.orderTypeArrowView:
                showStatusPicker();
                break;
            case R.id.startTimeTextView:
                // A hand-picked date clears the quick-period mark, because the range no longer
                // matches that period.
                quickTimeView.clearChecked();
                showDatePicker(startTimeView);
                break;
            case R.id.endTimeTextView:
                quickTimeView.clearChecked();
                showDatePicker(endTimeView);
                break;
            // Reset only closes the drawer, and no filter view is cleared.
            case R.id.resetButton:
                closeLeftDrawer();
                break;
            case R.id.submitButton:
                // Shows the submitted range in the title as start, the rq_split separator, then
                // end. The refresh that follows reads every drawer getter.
                String s = getStartDate() + getString(R.string.rq_split) + getEndDate();
                setDateRangeText(s);
                presenter.refresh();
                closeLeftDrawer();
                break;
            // The customer arrow fills customerInput from customerNames, and the user can still
            // type a value freely.
            case R.id.codeArrowView:
                showCustomerPicker();
                break;
            case R.id.categoryArrowView:
                showWarehousePicker();
                break;
            case R.id.categoryIconView:
                showStaffPicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and its layout set before the main content, so both sets of views
        // exist when onContentReady looks them up.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_ld_salesment);
        setTitleText2(R.string.tv_sale_mng_xthdorder);
        setContentLayout(R.layout.activity_report_sales);

        // The presenter calls come last because they reach the views through the getters and
        // setters in this class.
        presenter.showDateRange();
        presenter.loadNames();
        presenter.refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new SalesReturnPresenter();
        return presenter;
    }

    /**
     * Returns the customer box text, whether it was picked from customerNames or typed by hand.
     */
    @Override
    public String getSelectedCustomer() {
        return customerInput.getText().toString();
    }

    @Override
    public String getSearchText() {
        return keywordInput.getText().toString();
    }

    /**
     * Hides the main progress bar that showLoading shows.
     */
    @Override
    public void detachView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public String getSelectedStaff() {
        return staffView.getText().toString();
    }

    @Override
    public String getSelectedWarehouse() {
        return warehouseView.getText().toString();
    }

    @Override
    public void showMessageResId(int resId) {
        makeToast(resId);
    }

    @Override
    public void setDateRangeText(String time) {
        dateRangeText.setText(time);
    }

    /**
     * Each of these setters replaces its list, so the next picker of that kind shows the new
     * names.
     */
    @Override
    public void setStaffNames(ArrayList<String> options) {
        staffNames = options;
    }

    @Override
    public void setCustomerNames(ArrayList<String> options) {
        customerNames = options;
    }

    @Override
    public void setWarehouseNames(ArrayList<String> options) {
        warehouseNames = options;
    }

    /**
     * Writes the period's dates into the drawer. They are used on the next Submit.
     */
    @Override
    public void onQuickTimeChecked(int position, String startTime, String endTime) {
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public void setDateRangeVisibility(int visibility) {
        dateRangeText.setVisibility(visibility);
    }

    public void setQuickTimeSelection(int index) {
        quickTimeView.setItemChecked(index);
    }

    @Override
    public void setRecords(final ArrayList<CxXthdBeanQcwx> items) {
        // Zero items shows the empty view, and any more hides it.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter, its click listener, the layout manager and the decoration are set up only
        // on the first call. addItemDecoration adds another decoration each time it runs, so
        // repeating it would widen the row gaps. Later calls only notify.
        if (adapter == null) {
            adapter = new AdapterXthdQcwx(this, items);
            adapter.setOnXthdItemListener(new AdapterXthdQcwx.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), ActivityQueryXthdmxQcwx.class);
                    // items is the list captured on the first call. The whole bean travels under
                    // KEY_XTHDD, so the cast needs CxXthdBeanQcwx to implement Serializable, or
                    // the tap throws ClassCastException.
                    intent.putExtra("KEY_XTHDD", (Serializable) items.get(position));
                    startActivity(intent);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows a raw message as a short toast. showMessageResId and showErrorResId both go through
     * makeToast with a resource id instead.
     */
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
}
