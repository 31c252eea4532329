/*
 * Sales-order query screen: a list of orders is filtered by warehouse and by one of two deadline
 * options set in a left drawer. onCreate asks the presenter for a summary, the warehouse names and
 * a first load of orders. The two deadline check boxes act as a single choice, which
 * onCheckedChanged maintains. Choosing the second box runs askDays, which stores the day count as
 * an Integer tag on daysText and writes it into that box's label. getDeadlineKind, getDays and
 * getDeadlineName read these back, while confirming the drawer rebuilds the header and calls
 * loadOrders again.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterTxXsdd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxTxXsddBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.SalesOrderQueryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.SalesOrderView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryTsXsdd extends MDrawerTilteActivity<SalesOrderView, SalesOrderQueryPresenter> implements SalesOrderView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener {

    private RecyclerView recyclerView;

    private TextView titleText, emptyText;

    private View drawerButton;

    private RefreshLayout refreshLayout;

    private AdapterTxXsdd adapter;

    private SalesOrderQueryPresenter presenter;

    private View progressView, contentView, dropdownIcon;
    private MaterialProgressBar progressBar;
    private TextView warehouseText, daysText;
    private SmoothCheckBox overdueCheckBox, withinDaysCheckBox;
    private SmoothCheckBox[] checkBoxes;
    private Button cancelButton, confirmButton;

    private ArrayList<String> warehouseOptions;

    @Override
    protected void onContentReady() {
        // Widgets of the list area come from the activity layout, and the filter widgets come from
        // inside getLeftDrawer().
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleText = (TextView) findViewById(R.id.titletext);
        drawerButton = findViewById(R.id.backview);
        progressBar = (MaterialProgressBar) findViewById(R.id.progresss);
        emptyText = (TextView) findViewById(R.id.emptytext);
        TouchUtils.forwardTouch(drawerButton, findViewById(R.id.titlearea), findViewById(R.id.contentarea));
        refreshLayout = (RefreshLayout) findViewById(R.id.smart_refresh);
        refreshLayout.setOnLoadmoreListener(this);
        // showFilterLoading and hideFilterLoading swap these two views.
        progressView = getLeftDrawer().findViewById(R.id.progress);
        contentView = getLeftDrawer().findViewById(R.id.content);
        warehouseText = (TextView) getLeftDrawer().findViewById(R.id.categorytext);
        dropdownIcon = getLeftDrawer().findViewById(R.id.categoryicon);
        overdueCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.option_0);
        withinDaysCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.option_1);
        daysText = (TextView) getLeftDrawer().findViewById(R.id.dayvalue);
        // The order of this array defines the indices returned by getDeadlineKind: 0 is option_0
        // and 1 is option_1.
        checkBoxes = new SmoothCheckBox[]{overdueCheckBox, withinDaysCheckBox};
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.top);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.dismiss);
        drawerButton.setOnClickListener(this);
        dropdownIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        overdueCheckBox.setOnCheckedChangeListener(this);
        withinDaysCheckBox.setOnCheckedChangeListener(this);
    }

    private void showWarehousePicker() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_categorychoice);
        dialog.setGridItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                warehouseText.setText(item);
            }
        });
        dialog.build();
        dialog.show();
    }

    private void askDays() {
        // The label and tag are reset to 0 before the dialog opens, so cancelling it leaves 0 days
        // rather than an earlier count. Every occurrence of the R.string.ts_unit text inside
        // R.string.ts_nodown_day is replaced by the number.
        String title = getString(R.string.ts_nodown_day).replace(getString(R.string.ts_unit), "0");
        withinDaysCheckBox.setName(title);
        daysText.setText(title);
        daysText.setTag(Integer.parseInt("0"));
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.ts_nodown_day);
        // Number input capped at four characters keeps the value at 9999 or less, well within int
        // range for parseInt.
        dialog.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        dialog.setInputHint(R.string.ts_confirm, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String text) {
                // A blank confirm becomes "0", so parseInt does not throw on an empty string.
                if (TextUtils.isEmpty(text))
                    text = "0";
                String title = getString(R.string.ts_nodown_day).replace(getString(R.string.ts_unit), text);
                withinDaysCheckBox.setName(title);
                daysText.setText(title);
                // The Integer tag is what getDays unboxes, so it must always hold an
                // Integer, never a String.
                daysText.setTag(Integer.parseInt(text));
            }
        });
        // The dialog opens with the soft keyboard on its input field.
        dialog.showWithSoftInput(dialog.getInputEdit());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_ts_xsdd);
        setTitleText2(R.string.title_activity_ts_orders);
        setContentLayout(R.layout.content_ts_xsdd);
        // The presenter field is set only by createPresenter, which must have run by now.
        presenter.showSummary();
        presenter.loadWarehouses();
        presenter.loadOrders();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new SalesOrderQueryPresenter();
    }

    @Override
    public void onClick(View view) {
        // "dismiss" applies the filters and reloads, while "top" only closes the drawer.
        switch (view.getId()) {
            case R.id.top:
                closeLeftDrawer();
                break;
            case R.id.dismiss:
                // The header puts the warehouse on the first line and the checked option's label on the
                // second.
                setSummaryText(getWarehouseFilter() + "\n" + getDeadlineName());
                // loadOrders rather than loadMore, so the list restarts with the new filters.
                presenter.loadOrders();
                closeLeftDrawer();
                break;
            case R.id.backview:
                openLeftDrawer();
                break;
            case R.id.categoryicon:
                showWarehousePicker();
                break;
        }
    }

    @Override
    public void showLoading() {
        // The null checks allow calls before onContentReady has bound progressBar.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void detachView() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        detachView();
    }

    @Override
    public void showMessageResId(int id) {
        createDialogWithResId(id);
    }

    @Override
    public void setSummaryText(String text) {
        titleText.setText(text);
    }

    @Override
    public String getWarehouseFilter() {
        return warehouseText.getText().toString();
    }

    @Override
    public void setWarehouseNames(ArrayList<String> list) {
        // warehouseOptions is null until this runs, and showWarehousePicker passes whatever is
        // stored when opened.
        this.warehouseOptions = list;
    }

    @Override
    public void finishLoadMore() {
        // Changes already made to the adapter's list are shown before the load-more state ends
        // with true.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(true);
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(false);
    }

    @Override
    public void hideEmptyView() {
        if (emptyText.getVisibility() == View.VISIBLE) {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    // Keeps only one option checked; picking the second one asks for the day count
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // isChecked is ignored: the box that fired is set checked again even when it was just
        // unchecked, and every other checked box is cleared. Tapping option_0 while option_1 is
        // checked checks option_0 at i = 0 and clears option_1 at i = 1. Any change on option_1
        // calls askDays again.
        for (int i = 0; i < checkBoxes.length; i ++) {
            if (checkBoxes[i].getId() == checkBox.getId()) {
                checkBoxes[i].setWListenerCheck(true);
                if (checkBoxes[i].getId() == R.id.option_1) {
                    askDays();
                }
            }
            else {
                if (checkBoxes[i].isChecked())
                    checkBoxes[i].setWListenerCheck(false);
            }
        }
    }

    @Override
    public int getDeadlineKind() {
        // The first checked box wins, and when none is checked the result is 0, so getDeadlineName
        // then uses option_0's name.
        for (int i = 0; i < checkBoxes.length; i ++) {
            if (checkBoxes[i].isChecked())
                return i;
        }
        return 0;
    }

    @Override
    public int getDays() {
        // Returns 0 before askDays has ever run, since the tag is unset until then.
        if (daysText.getTag() == null)
            return 0;
        // The Object tag is cast and unboxed to int.
        return (int) daysText.getTag();
    }

    @Override
    public String getDeadlineName() {
        // For option_1 the name is the label askDays last set, so it includes the day count.
        return checkBoxes[getDeadlineKind()].getName();
    }

    @Override
    public void showFilterLoading() {
        // INVISIBLE keeps the drawer content's space in the layout while the spinner shows.
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void selectDefaultDeadline() {
        // option_0 is the default deadline, which is index 0 of getDeadlineKind.
        overdueCheckBox.setChecked(true, false);
    }

    @Override
    public void showOrders(ArrayList<CxTxXsddBean> list) {
        // The empty text is set directly here rather than through hideEmptyView.
        if (list.size() == 0)
            emptyText.setVisibility(View.VISIBLE);
        else
            emptyText.setVisibility(View.GONE);
        // As in the first load, the adapter keeps the list from its first call, and later calls
        // only notify it of changes.
        if (adapter == null) {
            adapter = new AdapterTxXsdd(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        // The activity itself is the context given to the presenter.
        return this;
    }
}
