/*
 * Shows a paged list of CxTxKhxsBean records from SalesListPresenter with two independent drawer
 * filters, each a check box plus a number typed into a dialog. Checking a box opens its dialog,
 * and the confirmed value is kept both in a field, idleDays or minAmount, and in the label beside
 * the box. The box states and values are exposed separately through isIdleFilterOn, getIdleDays,
 * isAmountFilterOn and getMinAmount. Confirming the drawer joins the labels of the checked filters
 * into the note view and reloads the first page, and a bottom pull calls loadMore.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterKhxstx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxTxKhxsBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.CustomerSalesView;
import com.ralbelix.presenter.SalesListPresenter;
import com.ralbelix.util.TouchUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryTxKhxs extends MDrawerTilteActivity<CustomerSalesView, SalesListPresenter> implements CustomerSalesView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener {
    private RecyclerView customerList;
    private View openDrawerButton;
    private TextView noteNameView;
    private AdapterKhxstx adapter;
    private TextView emptyView;
    private RefreshLayout refreshLayout;
    private MaterialProgressBar progressBar;
    private SalesListPresenter presenter;
    private TextView idleDaysText, minAmountText;
    private SmoothCheckBox idleBox, amountBox;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Last confirmed day count; starts at 0 and is kept when idleBox is unchecked.
     */
    private int idleDays = 0;
    /**
     * Last confirmed amount; 0 until a dialog confirms a value, and kept when amountBox is
     * unchecked.
     */
    private int minAmount = 0;

    /**
     * Both filter boxes and their labels sit in the drawer, so they are looked up through
     * getLeftDrawer(); the drawer content set in onCreate must be in place first.
     */
    @Override
    protected void onContentReady() {
        customerList = (RecyclerView) findViewById(R.id.content_list);
        openDrawerButton = findViewById(R.id.title_left_button);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb);
        emptyView = (TextView) findViewById(R.id.empty_text);
        TouchUtils.forwardTouch(openDrawerButton, findViewById(R.id.title_center_picker), findViewById(R.id.title_right_button));
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);
        noteNameView = (TextView) findViewById(R.id.note_name);
        idleBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.first_value_box);
        idleDaysText = (TextView) getLeftDrawer().findViewById(R.id.value_text_1);
        amountBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.second_value_box);
        minAmountText = (TextView) getLeftDrawer().findViewById(R.id.value_text_2);
        SmoothCheckBox[] checkBoxes = new SmoothCheckBox[]{idleBox, amountBox};
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.cancel_btn);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.confirm_btn);
        openDrawerButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        idleBox.setOnCheckedChangeListener(this);
        amountBox.setOnCheckedChangeListener(this);
    }

    /**
     * The presenter calls come after both layouts are set and use the field that createPresenter
     * assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.query_tx_khxs_drawer_layout);
        setTitleText(R.string.query_tx_khxs_title);
        setContentLayout(R.layout.activity_query_tx_khxs);
        presenter.showNoCondition();
        presenter.loadFirstPage();
    }

    /**
     * An empty list shows emptyView; the adapter is made only on the first call and holds that
     * list, so later calls show only changes made to that same list.
     */
    @Override
    public void showSalesList(ArrayList<CxTxKhxsBean> list) {
        if (list.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new AdapterKhxstx(this, list);
            customerList.setLayoutManager(new LinearLayoutManager(this));
            customerList.addItemDecoration(new SpaceBottomDecoration(10));
            customerList.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    /**
     * 弹出对话框输入未销售的天数
     */
    private void editIdleDays() {
        // The label is first set from the current idleDays, so it matches the field before any new
        // input; unless onInputConfirmed runs, both keep their previous value.
        idleDaysText.setText(getString(R.string.customer_sales_first_hint).replace(getString(R.string.variable_string),
                idleDays + ""));
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.customer_sales_first_hint);
        builder.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Four digits at most for the days, so parseInt stays within int range.
        builder.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        builder.setInputHint(R.string.alert_confirm, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String result) {
                String number;
                // Empty input is stored as 0; example: confirming 45 puts 45 in place of the
                // placeholder in the label and sets idleDays to 45.
                if (TextUtils.isEmpty(result))
                    number = "0";
                else
                    number = result;
                idleDaysText.setText(getString(R.string.customer_sales_first_hint).replace(getString(R.string.variable_string), number));
                idleDays = Integer.parseInt(number);
            }
        });
        builder.showWithSoftInput(builder.getInputEdit());
    }
    /**
     * Works like editIdleDays but for minAmount, with a 9-character limit and alert_ok passed to
     * setInputHint instead of alert_confirm.
     */
    private void editMinAmount() {
        minAmountText.setText(getString(R.string.customer_sales_second_hint).replace(getString(R.string.variable_string),
                minAmount + ""));
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.customer_sales_second_hint);
        builder.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Nine digits keeps the amount below Integer.MAX_VALUE (999999999 < 2147483647).
        builder.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        builder.setInputHint(R.string.alert_ok, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String result) {
                String number;
                if (TextUtils.isEmpty(result))
                    number = "0";
                else
                    number = result;
                minAmountText.setText(getString(R.string.customer_sales_second_hint).replace(getString(R.string.variable_string), number));
                // Example: confirming 1500 sets minAmount to 1500; an empty confirm sets it to 0.
                minAmount = Integer.parseInt(number);
            }
        });
        builder.showWithSoftInput(builder.getInputEdit());
    }
    /**
     * Returns the stored value even when idleBox is unchecked, so read it together with
     * isIdleFilterOn.
     */
    @Override
    public int getIdleDays() {
        return idleDays;
    }

    @Override
    public boolean isIdleFilterOn() {
        return idleBox.isChecked();
    }

    /**
     * Like getIdleDays, returns the value whether or not amountBox is checked; isAmountFilterOn
     * gives the box state.
     */
    @Override
    public int getMinAmount() {
        return minAmount;
    }

    @Override
    public boolean isAmountFilterOn() {
        return amountBox.isChecked();
    }

    @Override
    public void showMessage(String text) {
        noteNameView.setText(text);
    }

    /**
     * Confirm shows the checked filters' labels in the note view before reloading and closing the
     * drawer; cancel only closes it, leaving boxes and values as they are.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                String text = "";
                if (isIdleFilterOn())
                    text += idleDaysText.getText().toString() + "\n";
                if (isAmountFilterOn())
                    text += minAmountText.getText().toString() + "\n";
                // Example: with both boxes checked the text is first label, newline, second label,
                // newline, and substring drops the final newline; with neither checked the text is
                // empty and R.string.none is shown instead.
                text = TextUtils.isEmpty(text) ? getString(R.string.none) : text.substring(0, text.length() - 1);
                showMessage(text);
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.title_left_button:
                openLeftDrawer();
                break;
            case R.id.cancel_btn:
                closeLeftDrawer();
                break;
        }

    }

    /**
     * Only a box turning on opens its dialog; turning it off opens nothing and leaves idleDays or
     * minAmount unchanged. The boxes do not clear each other, so both can be on.
     */
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        if(isChecked)
            switch (checkBox.getId()){
                case R.id.first_value_box:
                    editIdleDays();
                    break;
                case R.id.second_value_box:
                    editMinAmount();
                    break;
            }
    }
    /**
     * progressBar stays null until onContentReady assigns it.
     */
    @Override
    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void detachView() {
        hideLoading();
    }

    @Override
    public void showMessageResId(int messageResId) {
        createDialogWithResId(messageResId);
    }

    /**
     * Stores the presenter in the field as well as returning it, so onCreate and onLoadmore can
     * call it.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter =new SalesListPresenter();
    }
    /**
     * The refresh layout stays in its loading state until loadMoreComplete or loadMoreEnd finishes
     * it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Notifies the adapter of appended rows and ends the load-more with true; loadMoreEnd ends it
     * with false without touching the adapter.
     */
    @Override
    public void loadMoreComplete() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(true);
    }

    @Override
    public void loadMoreEnd() {
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }
}
