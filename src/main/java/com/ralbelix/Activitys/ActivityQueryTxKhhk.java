/*
 * Shows a paged list of CxTxKhhkBean records, driven by the CustomerRepaymentPresenter that
 * createPresenter creates, and filtered by one of four check boxes in the left drawer. The fourth
 * box takes a day count typed into a numeric dialog. onCreate asks the presenter for a default
 * range and the first page, and getDateRangeIndex, getDateRangeLabel and getCustomDays expose the
 * drawer state through the view interface. Confirming the drawer writes the chosen label into the
 * note view and reloads from the first page, and a bottom pull asks for the next page. The adapter
 * is built once, on the list from the first showRecords call.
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
import com.ralbelix.Adapters.AdapterKhhktx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxTxKhhkBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.CustomerPaymentView;
import com.ralbelix.presenter.CustomerRepaymentPresenter;
import com.ralbelix.util.TouchUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Drawer filter screen for this list: four mutually exclusive check boxes, the last of which
 * carries a typed number of days kept as an Integer tag on daysText.
 */
public class ActivityQueryTxKhhk extends MDrawerTilteActivity<CustomerPaymentView, CustomerRepaymentPresenter> implements CustomerPaymentView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener {

    private RecyclerView recordList;
    private View openDrawerButton;
    private TextView noteNameView;
    private AdapterKhhktx adapter;
    /**
     * Assigned inside createPresenter; onCreate uses it only after super.onCreate, so
     * createPresenter must have run by then.
     */
    private CustomerRepaymentPresenter presenter;
    private MaterialProgressBar progressBar;
    private TextView emptyView;
    private RefreshLayout refreshLayout;
    /**
     * Filled in onContentReady, so selectDateRange and the index and label getters need that to
     * have run first; valid positions are 0 to 3.
     */
    private SmoothCheckBox[] checkBoxes;
    private SmoothCheckBox firstBox, secondBox, thirdBox, daysBox;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Shows the days box label; its tag holds the day count as an Integer, or null before editDays
     * first runs.
     */
    private TextView daysText;


    /**
     * Main views come from findViewById and drawer views from getLeftDrawer(), so the drawer
     * layout set in onCreate must be in place before this runs; one listener object handles all
     * three buttons and all four boxes.
     */
    @Override
    protected void onContentReady() {
        recordList = (RecyclerView) findViewById(R.id.content_list);
        openDrawerButton = findViewById(R.id.title_left_button);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb);
        emptyView = (TextView) findViewById(R.id.empty_text);
        TouchUtils.forwardTouch(openDrawerButton, findViewById(R.id.title_center_picker), findViewById(R.id.title_right_button));
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);
        noteNameView = (TextView) findViewById(R.id.note_name);
        firstBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.check_box_1);
        secondBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.check_box_2);
        thirdBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.check_box_3);
        daysBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.check_box_4);
        // Array order defines the position indices used by selectDateRange, getDateRangeLabel and
        // getDateRangeIndex, so index 3 must stay the days box.
        checkBoxes = new SmoothCheckBox[]{firstBox, secondBox, thirdBox, daysBox};
        daysText = (TextView) getLeftDrawer().findViewById(R.id.value_text);
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.cancel_btn);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.confirm_btn);

        openDrawerButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        firstBox.setOnCheckedChangeListener(this);
        secondBox.setOnCheckedChangeListener(this);
        thirdBox.setOnCheckedChangeListener(this);
        daysBox.setOnCheckedChangeListener(this);
    }

    /**
     * The drawer content is set before the content layout, and both come before the presenter
     * calls, whose view callbacks such as selectDateRange index checkBoxes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.query_tx_khhk_drawer_layout);
        setTitleText(R.string.query_tx_khhk_title);
        setContentLayout(R.layout.activity_query_tx_khhk);
        presenter.selectDefaultDateRange();
        presenter.loadFirstPage();
    }

    /**
     * An empty list shows emptyView, otherwise it is hidden; the first call wraps the given list
     * in the adapter and sets up the RecyclerView, and later calls only notify, so they show new
     * rows only if that same list object was changed in place.
     */
    @Override
    public void showRecords(ArrayList<CxTxKhhkBean> list) {
        if (list.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new AdapterKhhktx(this, list);
            recordList.setLayoutManager(new LinearLayoutManager(this));
            recordList.addItemDecoration(new SpaceBottomDecoration(10));
            recordList.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    /**
     * 弹出一个对话框用来获取用户输入的数值
     */
    private void editDays() {
        // Resets the label and tag to 0 before the dialog opens, so unless onInputConfirmed runs
        // the count reads 0 rather than the earlier value.
        daysBox.setName(getString(R.string.customer_repayment_quantity_limit_hint).replace(getString(R.string.variable_string),
                "0"));
        daysText.setText(daysBox.getName());
        // The tag is an Integer, which getCustomDays unboxes with an int cast.
        daysText.setTag(Integer.parseInt("0"));
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.customer_repayment_quantity_limit_hint);
        builder.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        // With the number input type and a 4-character limit the value is at most 9999, so the
        // parseInt below fits an int.
        builder.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        builder.setInputHint(R.string.alert_confirm, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String result) {
                String number;
                // Empty input is treated as 0, so parseInt does not throw NumberFormatException.
                if (TextUtils.isEmpty(result))
                    number = "0";
                else
                    number = result;
                // Example: confirming 30 puts 30 in place of the variable_string placeholder in
                // the hint, uses that as the box name and label, and stores Integer 30 as the tag.
                daysBox.setName(getString(R.string.customer_repayment_quantity_limit_hint).replace(getString(R.string.variable_string)
                        , number));
                daysText.setText(daysBox.getName());
                daysText.setTag(Integer.parseInt(number));
            }
        });
        builder.showWithSoftInput(builder.getInputEdit());
    }

    /**
     * position must be 0 to 3, or the array access throws.
     */
    @Override
    public void selectDateRange(int position) {
        checkBoxes[position].setChecked(true, false);
    }

    // 只保留当前点中的选项，点中最后一项时弹出输入框
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        for (int i = 0; i < checkBoxes.length; i++) {
            // Boxes are matched by view id, not by reference.
            if (checkBoxes[i].getId() == checkBox.getId()) {
                checkBoxes[i].setWListenerCheck(true);
                if (checkBoxes[i].getId() == R.id.check_box_4)
                    editDays();
            } else {
                if (checkBoxes[i].isChecked())
                    checkBoxes[i].setWListenerCheck(false);
            }
        }
    }

    /**
     * For index 3 this is the name editDays last set, which includes the day count.
     */
    @Override
    public String getDateRangeLabel(int position) {
        return checkBoxes[position].getName();
    }

    /**
     * Returns the first checked box in array order.
     */
    @Override
    public int getDateRangeIndex() {
        for (int i = 0; i < checkBoxes.length; i++)
            if (checkBoxes[i].isChecked())
                return i;
        //默认 0
        return 0;
    }

    /**
     * Reads the count from the tag whether or not the days box is checked; the (int) cast unboxes
     * the Integer that editDays stores.
     */
    @Override
    public int getCustomDays() {
        // Tag is null until the days dialog has run once, which reads as 0.
        if (daysText.getTag() == null)
            return 0;
        else
            return (int) daysText.getTag();
    }

    @Override
    public void showDateRange(String text) {
        noteNameView.setText(text);
    }

    /**
     * Confirm writes the checked box's label into the note view, then reloads from the first page
     * and closes the drawer; cancel only closes it and leaves the boxes as they were changed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                showDateRange(getDateRangeLabel(getDateRangeIndex()));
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
     * progressBar stays null until onContentReady assigns it, hence the check.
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
     * Keeps the new presenter in the field as well as returning it, so this class can call its
     * typed methods such as loadFirstPage.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter =new CustomerRepaymentPresenter();
    }
    /**
     * The layout stays in its loading state until loadMoreComplete or loadMoreEnd calls
     * finishLoadmore.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    /**
     * Refreshes the adapter for appended rows and ends the load-more with true; loadMoreEnd ends
     * it with false and no refresh.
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
