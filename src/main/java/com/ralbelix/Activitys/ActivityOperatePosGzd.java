/*
 * Lets the user pick a date range, a person and a keyword, query work orders, inspect one order's
 * detail rows, and hand the chosen order back to the caller. The activity is the view half of a
 * WorkOrderPresenter: it forwards clicks and selections to the presenter. The presenter reads the
 * filters back through getters such as getStartDate, getKeyword and getPersonnelName, and pushes
 * results through showWorkOrders, showWorkOrderDetails and the loading toggles. onCreate asks for
 * personnel first, so the dropdown adapter exists only after showPersonnelList has run. Completing
 * an order ends the activity with result code 300, carrying the order's id and W_Name as extras.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.Adapters.AdapterPosGzd;
import com.ralbelix.Adapters.AdapterPosGzdmx;
import com.ralbelix.Adapters.JbrListAdapter;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Jbr;
import com.ralbelix.Models.PosGzd;
import com.ralbelix.Models.PosGzdmx;
import com.ralbelix.dialog.DateRangePicker;
import com.ralbelix.dialog.PopupListWindow;
import com.ralbelix.presenter.WorkOrderPresenter;
import com.ralbelix.util.DoubleClickUtils;
import com.ralbelix.util.KeyboardUtil;
import com.ralbelix.util.RecyclerScroller;
import com.ralbelix.view.WorkOrderView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityOperatePosGzd extends
        MScreenActivity<WorkOrderView, WorkOrderPresenter> implements
        WorkOrderView, View.OnClickListener,
        DateRangePicker.OnQuickTimeCheckedListener,
        PopupListWindow.ItemSelectedListener,
        AdapterPosGzd.OnGzdItemSelectListener {

    private TextView fromDate, toDate, personnelView;
    private ImageView calendarIcon;
    private XEditText keywordInput;
    private Button queryButton, completeButton;
    private RecyclerView masterList, detailList;
    private View detailEmptyHint;
    private TextView masterEmptyHint;
    /**
     * Both list adapters are created on the first result and then reused; see showWorkOrders and
     * showWorkOrderDetails.
     */
    private AdapterPosGzd masterAdapter;
    private AdapterPosGzdmx detailAdapter;
    /**
     * Built from the list given to showPersonnelList and null until that call.
     */
    private JbrListAdapter jbrAdapter;
    private MaterialProgressBar masterLoading,detailLoading;
    /**
     * Assigned in createPresenter; every presenter call in this class goes through this field.
     */
    private WorkOrderPresenter presenter;

    /**
     * Anchors the popup under the personnel label with an 80 dp width; the chosen index comes back
     * through onItemSelected(AdapterView, View, int).
     */
    private void showPersonnelDropdown() {
        PopupListWindow popup = new PopupListWindow(personnelView, jbrAdapter, this);
        popup.setWidthDp(80);
        popup.show();
    }

    @Override
    public void hideDetailLoading() {
        detailLoading.setVisibility(View.GONE);
    }

    @Override
    public void setPersonnelName(String name) {
        personnelView.setText(name);
    }

    /**
     * Only builds the adapter; nothing is shown until the user opens the dropdown.
     */
    @Override
    public void showPersonnelList(ArrayList<Jbr> jbrs) {
        jbrAdapter = new JbrListAdapter(jbrs);
    }

    @Override
    public void showListLoading() {
        masterLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailLoading() {
        detailLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showWorkOrders(ArrayList<PosGzd> orders) {
        // After the first call the argument only drives the empty hint. The existing adapter keeps
        // the list it was built with, so new rows appear only if that same list instance was
        // changed before this call.
        masterEmptyHint.setVisibility(!orders.isEmpty() ? View.GONE : View.VISIBLE);
        if (masterAdapter == null) {
            masterAdapter = new AdapterPosGzd(orders);
            masterAdapter.setOnItemClickListener(this);
            masterList.setLayoutManager(new LinearLayoutManager(this));
            masterList.setAdapter(masterAdapter);
        } else {
            // Moves the selection back to the first row on every refresh, so getSelectedPosition
            // reports 0 until the user taps another row.
            masterAdapter.setSelectedPosition(0);
            masterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getEndDate() {
        return toDate.getText().toString();
    }

    @Override
    public void showWorkOrderDetails(ArrayList<PosGzdmx> details) {
        // Same reuse rule as the master list: later calls only redraw the list the adapter was
        // created with.
        detailEmptyHint.setVisibility(!details.isEmpty() ? View.GONE : View.VISIBLE);
        if (detailAdapter == null) {
            detailAdapter = new AdapterPosGzdmx(details);
            detailList.setLayoutManager(new LinearLayoutManager(this));
            detailList.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getStartDate() {
        return fromDate.getText().toString();
    }

    @Override
    public void setEndDate(String date) {
        toDate.setText(date);
    }

    @Override
    public void hideListLoading() {
        masterLoading.setVisibility(View.GONE);
    }

    @Override
    public void setStartDate(String date) {
        fromDate.setText(date);
    }

    @Override
    public void onClick(View view) {
        // The query button's id is passed as the throttle key for every click below, not the id of
        // the view that was tapped.
        if (DoubleClickUtils.isFastDoubleClick(R.id.checkbox_and)) {
            return;
        }

        switch (view.getId()) {
            case R.id.checkbox_and:
                KeyboardUtil.hideKeyboard(this);
                // The presenter reads the date, personnel and keyword fields back through this
                // activity's getters, so they must hold their final values when this runs.
                presenter.loadWorkOrders();
                break;
            case R.id.from_date:
                showDatePicker(fromDate);
                break;
            case R.id.sort_dropdown:
                showPersonnelDropdown();
                break;
            case R.id.to_date:
                showDatePicker(toDate);
                break;
            case R.id.calendar_icon:
                showDateRangePicker();
                break;
            case R.id.confirm_button:
                presenter.completeWorkOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_pos_gzd_layout);
        // The presenter field must already be set by createPresenter at this point; the personnel
        // list arrives later through showPersonnelList.
        presenter.loadPersonnel();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new WorkOrderPresenter();
    }

    @Override
    protected void initViews() {
        fromDate = (TextView) findViewById(R.id.from_date);
        toDate = (TextView) findViewById(R.id.to_date);
        calendarIcon = (ImageView) findViewById(R.id.calendar_icon);
        personnelView = (TextView) findViewById(R.id.sort_dropdown);
        keywordInput = (XEditText) findViewById(R.id.keyword_input);
        // The query button is the view with id checkbox_and, which is the id onClick matches on.
        queryButton = (Button) findViewById(R.id.checkbox_and);
        masterList = (RecyclerView) findViewById(R.id.customer_list);
        detailList = (RecyclerView) findViewById(R.id.sales_detail_list);
        masterEmptyHint = (TextView) findViewById(R.id.maskable_text_view);
        detailEmptyHint = findViewById(R.id.maskable_frame);
        completeButton = (Button) findViewById(R.id.confirm_button);
        masterLoading = (MaterialProgressBar) findViewById(R.id.customer_listview_progressbar);
        detailLoading = (MaterialProgressBar) findViewById(R.id.sales_detail_progressbar);

        fromDate.setOnClickListener(this);
        toDate.setOnClickListener(this);
        calendarIcon.setOnClickListener(this);
        personnelView.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    public int getSelectedPosition() {
        // Returns the selected row index, not a count. It throws if called before the first
        // showWorkOrders, because the adapter is still null then.
        return masterAdapter.getSelectedPosition();
    }

    @Override
    public String getKeyword() {
        return keywordInput.getText().toString();
    }

    public void showDateRangePicker() {
        new DateRangePicker(getContext(), this);
    }

    @Override
    public boolean isDetailLoading() {
        // Loading state is not stored separately; it is read from the detail progress bar's
        // visibility, set by showDetailLoading and hideDetailLoading.
        return detailLoading.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showErrorResId(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public String getPersonnelName() {
        return personnelView.getText().toString();
    }

    @Override
    public void onWorkOrderCompleted(PosGzd gzd) {
        Intent intent = new Intent();
        intent.putExtra("GzdDjbh", gzd.getId());
        intent.putExtra("GzdCkmc", gzd.getW_Name());
        // Result code 300 with the order id under GzdDjbh and its W_Name under GzdCkmc; the caller
        // must read the same keys.
        setResult(300, intent);
        finish();
    }

    @Override
    public void showToast(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onQuickTimeChecked(String start, String end) {
        // A quick range choice from DateRangePicker overwrites both date fields, which the
        // presenter later reads back as text.
        setStartDate(start);
        setEndDate(end);
    }

    @Override
    public Context getContext() {
        return ActivityOperatePosGzd.this;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i) {
        // i is the row index in the personnel popup, in the order of the list passed to
        // showPersonnelList.
        presenter.selectPersonnel(i);

    }

    @Override
    public void onItemSelected(PosGzd selectedGzd, int position) {
        // A master-list row was chosen: it is scrolled into view, then the presenter is asked to
        // fetch its detail rows.
        RecyclerScroller.scrollToPosition(masterList, position);
        presenter.loadDetails(selectedGzd);
    }
}
