/*
 * Shows a paged list of purchase orders, with a left drawer of filters, as the view for
 * PurchaseOrderPresenter. onCreate sets the drawer and content layouts, then asks the presenter
 * for the summary and the first page. Results come back through showOrders, and later pages
 * through finishLoadMore or showNoMoreData. The presenter can read the keyword, date range and
 * checkbox state through the getters. Confirming the drawer rewrites the summary from the chosen
 * dates and reloads from the first page, and reaching the bottom of the list asks for the next
 * page. Tapping an order opens a detail screen chosen by the app-wide industry group.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryCgddmxFZ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryCgddmxSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryCgddmxYY;
import com.ralbelix.Adapters.AdapterCgdd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxCgddxxBean;
import com.ralbelix.R;
import com.ralbelix.view.PurchaseOrderView;
import com.ralbelix.presenter.PurchaseOrderPresenter;
import com.ralbelix.util.TouchUtils;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryCgdd extends MDrawerTilteActivity<PurchaseOrderView, PurchaseOrderPresenter> implements
        PurchaseOrderView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    private TextView summaryText;
    private View filterView;
    private RecyclerView recyclerView;
    private MaterialProgressBar loadingBar;
    private TextView emptyText;
    private RefreshLayout refreshLayout;
    private AdapterCgdd adapter;
    private EditText searchInput;
    private TextView startDateText;
    private TextView endDateText;
    private MyQuickTime quickTimeView;
    private SmoothCheckBox checkBox;
    private Button cancelButton, confirmButton;

    /**
     * Assigned only in createPresenter. onCreate uses it right after super.onCreate returns, so
     * the base activity must have called createPresenter by then.
     */
    private PurchaseOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        // The drawer layout holds the search box, the date fields, the quick-time picker, the
        // checkbox and the two action buttons. onContentReady looks all of these up through
        // getLeftDrawer.
        setLeftDrawerContent(R.layout.layout_left_query_cgdd);

        setTitleText2(R.string.title_query_cgdd);
        setContentLayout(R.layout.act_query_cgdd);

        // Loading starts only after both layouts have been set.
        presenter.showSummary();
        presenter.loadFirstPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new PurchaseOrderPresenter();
        return presenter;
    }


    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerView);
        summaryText = (TextView) findViewById(R.id.act_query_cgdd_text_summary);
        filterView = findViewById(R.id.act_query_cgdd_view_title_bar);
        loadingBar = (MaterialProgressBar) findViewById(R.id.pb_loading);
        emptyText = (TextView) findViewById(R.id.id_empty_view);

        TouchUtils.forwardTouch(filterView,
                findViewById(R.id.act_query_cgdd_text_title),
                findViewById(R.id.act_query_cgdd_img_search));

        refreshLayout = (RefreshLayout) findViewById(R.id.id_swipe_refresh);
        // This listener is the only trigger for loadNextPage, through onLoadmore below.
        refreshLayout.setOnLoadmoreListener(this);

        // These lookups go through the drawer view rather than the activity, because the filter
        // controls are in the drawer layout.
        searchInput = (EditText) getLeftDrawer().findViewById(R.id.act_query_cgdd_edit_search);
        startDateText = (TextView) getLeftDrawer().findViewById(R.id.act_query_cgdd_text_start_date);
        endDateText = (TextView) getLeftDrawer().findViewById(R.id.act_query_cgdd_text_end_date);
        quickTimeView = (MyQuickTime) getLeftDrawer().findViewById(R.id.act_query_cgdd_quicktime_view);

        cancelButton = (Button) getLeftDrawer().findViewById(R.id.layout_two_action_button_action1);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.layout_two_action_button_action2);

        checkBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.act_query_cgdd_checkbox);


        // Picking a preset range writes both date fields through onQuickTimeChecked.
        quickTimeView.setOnQuickTimeCheckedListener(this);

        filterView.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows or hides the empty text by list size. The adapter is built on the first call, and
     * later calls only notify it. New rows therefore appear only when they are added to the list
     * instance passed the first time, which is also the list the click listener reads from.
     */
    @Override
    public void showOrders(final ArrayList<CxCgddxxBean> list) {
        if (list.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new AdapterCgdd(this, list);
            adapter.setOnCgddItemListener(new AdapterCgdd.OnCgddItemListener() {
                @Override
                public void onItemClick(View view, int posotion) {
                    Intent intent = new Intent();
                    // The detail screen is chosen from the global industry group, checked in this
                    // order. The first match wins, and any other group gets the generic
                    // ActivityQueryCgddmx.
                    if(MyApplication.industryInfo.isGroupSJ()){
                        intent.setClass(view.getContext(), ActivityQueryCgddmxSJ.class);

                    }else if(MyApplication.industryInfo.isGroupYY()){
                        intent.setClass(view.getContext(),ActivityQueryCgddmxYY.class);

                    }else if(MyApplication.industryInfo.isGroupFz()){
                        intent.setClass(view.getContext(),ActivityQueryCgddmxFZ.class);
                    }else {
                        intent.setClass(view.getContext(), ActivityQueryCgddmx.class);
                    }
                    // The tapped bean travels under KEY_CGDD, which ActivityQueryCgddmx reads back
                    // with getSerializableExtra.
                    intent.putExtra("KEY_CGDD", (Serializable) list.get(posotion));
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Added only on the first call, so repeated calls do not stack spacing decorations.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getKeyword() {
        return searchInput.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startDateText.getText().toString();
    }

    /**
     * Not part of the view interface; used by onQuickTimeChecked to write a preset range.
     */
    public void setStartDate(String date) {
        startDateText.setText(date);
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    public void setEndDate(String date) {
        endDateText.setText(date);
    }


    @Override
    public boolean isIncludeClosed() {
        // True when the drawer checkbox is ticked.
        return checkBox.isChecked();
    }

    @Override
    public void setSummaryText(String text) {
        summaryText.setText(text);
    }

    /**
     * The null check covers calls made before onContentReady has bound the bar.
     */
    @Override
    public void showLoading() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delegates to detachView, which here only hides the loading bar.
     */
    @Override
    public void hideLoading() {
        detachView();
    }

    @Override
    public void detachView() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void hideEmptyView() {
        // Checks visibility first, so a hidden empty view is left untouched.
        if (emptyText.getVisibility() == View.VISIBLE) {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectQuickTime(int checkedId) {
        // Lets the presenter mark a preset range in the drawer's quick-time view.
        quickTimeView.setItemChecked(checkedId);
    }

    @Override
    public void onQuickTimeChecked(int checkedId, String startTime, String endTime) {
        setStartDate(startTime);
        setEndDate(endTime);
    }


    @Override
    public void showNoMoreData() {
        if (null != refreshLayout) {
            // Ends the load-more animation as unsuccessful without notifying the adapter, so the
            // list stays as it was.
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Notifies the adapter so rows appended to the shared list become visible, then ends load-more
     * as successful. Both steps are null-checked, so a call made before showOrders has created the
     * adapter does nothing to it.
     */
    @Override
    public void finishLoadMore() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (null != refreshLayout) {
            refreshLayout.finishLoadmore(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_query_cgdd_view_title_bar:
                openLeftDrawer();
                break;
            case R.id.layout_two_action_button_action1:
                // Cancel only closes the drawer. The edited fields are not reset, so they carry
                // over to the next confirm.
                closeLeftDrawer();
                break;
            // With start text A and end text B, the summary becomes A, then the hint_text_to
            // string, then B. The list then reloads from page one, and the drawer closes.
            case R.id.layout_two_action_button_action2:
                setSummaryText(getStartDate() + getString(R.string.hint_text_to) + getEndDate());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.act_query_cgdd_text_start_date:
                // Picking a date by hand clears the preset selection, so the highlighted preset
                // never disagrees with the date fields.
                quickTimeView.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.act_query_cgdd_text_end_date:
                quickTimeView.clearChecked();
                showDatePicker(endDateText);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The refreshLayout argument is not used; the presenter ends the load-more through
        // finishLoadMore or showNoMoreData.
        presenter.loadNextPage();
    }
}
