/*
 * Shows the prepayment statistics list, with a side drawer of filters: a date range with quick
 * presets, an all-dates switch, a personnel choice and a supplier keyword. The activity is the
 * passive view for PayableStatPresenter. onCreate sets up the drawer and content, then asks the
 * presenter for the default range, the filter option lists and the first page. The presenter can
 * read the drawer's state through the getter methods, and it pushes results back through the show,
 * set and load-more callbacks. Tapping a row opens ActivityQueryYfktjmx with that row and the
 * current date range.
 */
package com.ralbelix.Activitys;

import android.animation.ObjectAnimator;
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
import com.suke.widget.SwitchButton;
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.AdapterYfktj;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxYfktjBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.PayableStatPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.PaymentStatView;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 查询-预付款统计Activity
 */
public class ActivityQueryYfktj extends MDrawerTilteActivity<PaymentStatView, PayableStatPresenter> implements
        PaymentStatView, View.OnClickListener,
        SwitchButton.OnCheckedChangeListener,
        MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    private RecyclerView recyclerView;
    private TextView messageText, emptyView;
    private View searchButton;
    private MaterialProgressBar loadingBar, progressIndicator;
    private RefreshLayout refreshLayout;
    private PayableStatPresenter presenter;
    private AdapterYfktj adapter;// 适配器
    private SwitchButton switchButton;
    private TextView startTimeText, endTimeText, personnelText;
    private MyQuickTime quickTime;
    private XEditText supplierInput;
    private ImageView personnelDropdownIcon, supplierDropdownIcon;
    /**
     * Stays null until the presenter calls setPersonnelNames; showPersonnelPicker hands this list
     * to the dialog unchanged.
     */
    private ArrayList<String> personnelOptions;
    private Button cancelButton, confirmButton;
    private View contentView, filterPanel, filterBody;
    private ArrayList<String> supplierOptions;

    @Override
    public Context getContext() {
        // The presenter reaches Android resources through the view interface, so the activity
        // returns itself as the context.
        return this;
    }

    @Override
    protected void onContentReady() {
        // Main-content widgets come from the activity layout, while the filter widgets below are
        // looked up in getDrawerView, the drawer layout set in onCreate.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageText = (TextView) findViewById(R.id.TextView_Message);
        searchButton = findViewById(R.id.floatingActionButton_Search);
        loadingBar = (MaterialProgressBar) findViewById(R.id.MaterialProgressBar_Loading);
        emptyView = (TextView) findViewById(R.id.TextView_data_null);
        TouchUtils.forwardTouch(searchButton, findViewById(R.id.view_cover), findViewById(R.id.FrameLayout_drawer));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Scrolling to the bottom triggers onLoadmore, which asks the presenter for the next page.
        refreshLayout.setOnLoadmoreListener(this);
        switchButton = (SwitchButton) getDrawerView().findViewById(R.id.switchButton);
        startTimeText = (TextView) getDrawerView().findViewById(R.id.TextView_kssj);
        endTimeText = (TextView) getDrawerView().findViewById(R.id.TextView_jssj);
        quickTime = (MyQuickTime) getDrawerView().findViewById(R.id.MyQuickTime);
        personnelText = (TextView) getDrawerView().findViewById(R.id.TextView_sjwfType);
        supplierInput = (XEditText) getDrawerView().findViewById(R.id.edit_query);
        personnelDropdownIcon = (ImageView) getDrawerView().findViewById(R.id.ImageView_dropdownType);
        supplierDropdownIcon = (ImageView) getDrawerView().findViewById(R.id.ImageView_downIcon);
        cancelButton = (Button) getDrawerView().findViewById(R.id.btn_cancel);
        confirmButton = (Button) getDrawerView().findViewById(R.id.btn_search);
        progressIndicator = (MaterialProgressBar) getDrawerView().findViewById(R.id.ProgressBar_load2);
        contentView = getDrawerView().findViewById(R.id.layout_normal2);
        filterPanel = getDrawerView().findViewById(R.id.linearLayout_filter);
        filterBody = getDrawerView().findViewById(R.id.LinearLayout_top);

        // This activity is the single click listener for the search button and every drawer
        // control; onClick dispatches on the view id.
        quickTime.setOnQuickTimeCheckedListener(this);
        searchButton.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        personnelDropdownIcon.setOnClickListener(this);
        supplierDropdownIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.switchButton:
                // Checked means all dates. The date panel slides right by its own width and fades
                // out, and the block below moves up by the panel's height to close the gap.
                // Unchecking plays the same 400 ms animations in reverse. For example, with a
                // panel 300 px wide and 80 px tall, translationX goes from 0 to 300 and the body
                // moves from 0 to -80.
                if (isChecked) {
                    ObjectAnimator.ofFloat(filterPanel, "translationX", 0, filterPanel.getWidth())
                            .setDuration(400).start();
                    ObjectAnimator.ofFloat(filterPanel, "alpha", 1, 0).setDuration(400).start();
                    ObjectAnimator.ofFloat(filterBody, "translationY", 0, -filterPanel.getHeight()).setDuration(400).start();
                } else {
                    ObjectAnimator.ofFloat(filterPanel, "translationX", filterPanel.getWidth(), 0)
                            .setDuration(400).start();
                    ObjectAnimator.ofFloat(filterPanel, "alpha", 0, 1).setDuration(400).start();
                    ObjectAnimator.ofFloat(filterBody, "translationY", -filterPanel.getHeight(), 0).setDuration(400).start();
                }
                break;
        }
    }

    @Override
    public void showMessage(String MSG) {
        // showDateRange reuses this same message line, so a date range and any other text replace
        // each other.
        messageText.setText(MSG);
    }

    @Override
    public void showDateRange(String text) {
        showMessage(text);
    }

    @Override
    public void showLoading() {
        // Null-checked because the presenter may call this before onContentReady has found the
        // view.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQuickTimeChecked(int which, String startTime, String endTime) {
        // A preset fills both date fields at once, so the shown range always matches the chosen
        // tab.
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public String getBeginDate() {
        return startTimeText.getText().toString();
    }

    public void setStartTime(String startTime) {
        startTimeText.setText(startTime);
    }

    public void setEndTime(String endTime) {
        endTimeText.setText(endTime);
    }

    @Override
    public String getEndDate() {
        return endTimeText.getText().toString();
    }

    @Override
    public boolean isAllDates() {
        // When this returns true, the date texts are still kept but are not sent to the detail
        // screen; empty strings are passed instead.
        return switchButton.isChecked();
    }

    @Override
    public void showPayables(final ArrayList<CxYfktjBean> beans) {
        // The empty label shows only for a zero-size list; onRequestStart hides it again when the
        // next request begins.
        if (beans.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter and the click listener are created on the first call only, and both keep the
        // list passed that time. Later calls just notify, so new rows appear only if that same
        // list is changed in place.
        if (adapter == null) {// 还未创建适配器
            adapter = new AdapterYfktj(this, beans);

            adapter.setOnTjbbItemListener(new AdapterYfktj.YfktjItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(view.getContext(), ActivityQueryYfktjmx.class);
                    // The detail screen reads the row back from KEY_DDXX and the range from
                    // KEY_KSSJ and KEY_JSSJ; these keys must match on both sides.
                    intent.putExtra("KEY_DDXX", (Serializable) beans.get(position));
                    intent.putExtra("KEY_KSSJ", isAllDates() ? "" : getBeginDate());
                    intent.putExtra("KEY_JSSJ", isAllDates() ? "" : getEndDate());
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The decoration is added only in this first-call branch; adding it on each refresh
            // would stack the 10-unit spacing.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        // A page loaded: refresh the list, then close the footer as a success.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onLoadMoreEnd() {
        // Closes the footer with false, meaning the load-more attempt did not succeed.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void showFilterLoading() {
        // Swaps the drawer's filter content for a spinner while the filter option lists are being
        // fetched.
        contentView.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        progressIndicator.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPersonnel() {
        return personnelText.getText().toString();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The presenter is also kept in a field, because onCreate, the search button and load-more
        // call it directly. onCreate uses it right after super.onCreate, so it must be assigned by
        // then.
        return presenter = new PayableStatPresenter();
    }

    @Override
    public String getSupplier() {
        return supplierInput.getText().toString();
    }

    @Override
    public void setSelectedTab(int which) {
        // Lets the presenter mark the preset that matches the default range it chose.
        quickTime.setItemChecked(which);
    }

    @Override
    public void setPersonnelNames(ArrayList<String> options) {
        personnelOptions = options;
    }


    @Override
    public void onRequestStart() {
        // Clears the empty label of an earlier result so it does not show while new data loads.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSupplierNames(ArrayList<String> options) {
        supplierOptions = options;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatingActionButton_Search:
                openLeftDrawer();
                break;
            case R.id.TextView_kssj:
                // Picking a date by hand unchecks the preset tabs, since the range may no longer
                // match any of them.
                quickTime.clearChecked();
                showDatePicker(startTimeText);
                break;
            case R.id.TextView_jssj:
                quickTime.clearChecked();
                showDatePicker(endTimeText);
                break;
            case R.id.ImageView_dropdownType:
                showPersonnelPicker();
                break;
            case R.id.ImageView_downIcon:
                showSupplierPicker();
                break;
            case R.id.btn_cancel:
                closeLeftDrawer();
                break;
            case R.id.btn_search:
                // Updates the message line before reloading: either the all-dates text, or the
                // begin date, the localized "to" text and the end date joined together.
                if (isAllDates()) {
                    showMessage(getString(R.string.tip_all));
                } else {
                    showMessage(getBeginDate() + getString(R.string.to) + getEndDate());
                }
                // Reload happens before the drawer closes; the presenter reads the filter values
                // through the getters.
                presenter.reload();
                closeLeftDrawer();
                break;
        }
    }

    /**
     * The list comes from setSupplierNames. If the filters have not loaded yet, supplierOptions is
     * still null.
     */
    private void showSupplierPicker() {
        AlertBuilder supplierDialog = new AlertBuilder(this);
        supplierDialog.setTitle(R.string.titleText_keyword);
        supplierDialog.setItems(supplierOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int which, String item) {
                // The chosen name fills the keyword box, which getSupplier reads on the next
                // search.
                dialog.dismiss();
                supplierInput.setText(item);
            }
        });
        supplierDialog.addCancelButton();
        supplierDialog.show();
    }

    /**
     * Works like the supplier dialog. personnelOptions stays null until setPersonnelNames has been called.
     */
    private void showPersonnelPicker() {
        AlertBuilder personnelDialog = new AlertBuilder(this);
        personnelDialog.setTitle(R.string.titleText_queryYfktj);
        personnelDialog.setItems(personnelOptions, new AlertBuilder.GridItemListener() {

            @Override
            public void onItemSelected(AlertBuilder dialog, int which, String item) {
                // The chosen name goes into the personnel label, whose text getPersonnel returns.
                dialog.dismiss();
                personnelText.setText(item);
            }
        });
        personnelDialog.addCancelButton();
        personnelDialog.show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and filled before the content layout is set. The presenter calls
        // come last so every view they touch exists: default range first, then filter lists, then
        // the first page.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_yfktj);
        setTitleText2(R.string.title_queryYfktj);
        setContentLayout(R.layout.activity_query_yfktj);
        presenter.showDefaultRange();
        presenter.loadFilters();
        presenter.reload();
    }


}
