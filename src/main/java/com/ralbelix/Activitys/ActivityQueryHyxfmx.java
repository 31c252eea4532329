/*
 * Lists member consumption records page by page, as the view for MemberConsumePresenter. onCreate
 * sets the drawer and content layouts, then asks the presenter for the header text and the first
 * page. Rows arrive through showRecords, and later pages end through finishLoadMore or
 * showNoMoreData. The getters expose the drawer fields as raw text. Confirming the drawer rewrites
 * the header from the dates and reloads from the first page.
 */
package com.ralbelix.Activitys;

import android.content.Context;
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
import com.ralbelix.Adapters.AdapterHyxfmx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxHyxfmxBean;
import com.ralbelix.R;
import com.ralbelix.view.MemberConsumeDetailView;
import com.ralbelix.presenter.MemberConsumePresenter;
import com.ralbelix.util.TouchUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Member consumption detail screen. Same drawer and paging layout as the purchase-order list, but
 * the filters are the member card and name inputs plus a date range, with no checkbox.
 */
public class ActivityQueryHyxfmx extends MDrawerTilteActivity<MemberConsumeDetailView, MemberConsumePresenter> implements
        MemberConsumeDetailView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    private TextView summaryText;
    private View filterView;
    private RecyclerView recyclerView;
    private MaterialProgressBar loadingBar;
    private TextView emptyText;
    private RefreshLayout refreshLayout;
    private AdapterHyxfmx adapter;
    private EditText memberIdInput;
    private EditText memberNameInput;
    private TextView startDateText;
    private TextView endDateText;
    private MyQuickTime quickTimeView;
    private Button cancelButton, confirmButton;


    /**
     * Assigned only in createPresenter. onCreate calls it right after super.onCreate, so the base
     * activity must have created it by then.
     */
    private MemberConsumePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        // This drawer layout must contain the hyxfmx inputs as well as the date, quick-time and
        // button ids looked up in onContentReady.
        setLeftDrawerContent(R.layout.layout_left_query_hyxfmx);

        setTitleText2(R.string.title_query_hyxfmx);
        setContentLayout(R.layout.act_query_hyxfmx);

        presenter.showHeader();
        // The header is requested before the first page, and both are requested only after the
        // layouts are set.
        presenter.loadFirstPage();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new MemberConsumePresenter();
        return presenter;
    }


    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerView);
        // The content views reuse the act_query_cgdd ids, so onClick switches on those same ids.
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

        // The member inputs and date views come from the drawer layout set in onCreate.
        memberIdInput = (EditText) getLeftDrawer().findViewById(R.id.act_query_hyxfmx_edit_start);
        memberNameInput = (EditText) getLeftDrawer().findViewById(R.id.act_query_hyxfmx_edit_end);
        startDateText = (TextView) getLeftDrawer().findViewById(R.id.act_query_cgdd_text_start_date);
        endDateText = (TextView) getLeftDrawer().findViewById(R.id.act_query_cgdd_text_end_date);
        quickTimeView = (MyQuickTime) getLeftDrawer().findViewById(R.id.act_query_cgdd_quicktime_view);

        cancelButton = (Button) getLeftDrawer().findViewById(R.id.layout_two_action_button_action1);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.layout_two_action_button_action2);


        // A preset writes both date fields through onQuickTimeChecked.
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
     * Shows or hides the empty text by list size, then builds the adapter once. No item listener
     * is set, so rows do not open anything. Later calls only notify, so new rows must be added to
     * the first list instance passed in.
     */
    @Override
    public void showRecords(final ArrayList<CxHyxfmxBean> list) {
        if (list.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new AdapterHyxfmx(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Added only on the first call, so spacing does not stack.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getStartDate() {
        // Returns the date text as shown, with no parsing or range check.
        return startDateText.getText().toString();
    }

    /**
     * Returns the typed card number as it is.
     */
    @Override
    public String getMemberId() {
        return memberIdInput.getText().toString();
    }

    /**
     * Not part of the view interface; used by onQuickTimeChecked.
     */
    public void setStartDate(String date) {
        startDateText.setText(date);
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    @Override
    public String getMemberName() {
        // Returns the typed name as it is, including an empty string when nothing was entered.
        return memberNameInput.getText().toString();
    }

    public void setEndDate(String date) {
        endDateText.setText(date);
    }


    @Override
    public void setHeaderText(String text) {
        // The header text is written into the summary view bound from the
        // act_query_cgdd_text_summary id.
        summaryText.setText(text);
    }

    @Override
    public void showLoading() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void detachView() {
        // The null check covers calls made before onContentReady has bound the bar.
        if (null != loadingBar) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends in detachView, which here only hides the bar.
        detachView();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void hideEmptyView() {
        // Leaves the empty view alone unless it is currently visible.
        if (emptyText.getVisibility() == View.VISIBLE) {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectQuickTime(int checkedId) {
        // Lets the presenter mark a preset range in the drawer.
        quickTimeView.setItemChecked(checkedId);
    }

    @Override
    public void onQuickTimeChecked(int checkedId, String startTime, String endTime) {
        // Both dates are replaced together, overriding any range picked by hand.
        setStartDate(startTime);
        setEndDate(endTime);
    }


    @Override
    public void showNoMoreData() {
        if (null != refreshLayout) {
            // Ends load-more as unsuccessful and leaves the adapter untouched.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void finishLoadMore() {
        // Notifies first so appended rows show up, then ends load-more as successful. Each step is
        // skipped while its target is still null.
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
                // Cancel keeps the edited fields, so they apply on the next confirm.
                closeLeftDrawer();
                break;
            case R.id.layout_two_action_button_action2:
                // With start A and end B, the header reads A, then the hint_text_to string, then
                // B. The member fields are not shown in it.
                setHeaderText(getStartDate() + getString(R.string.hint_text_to) + getEndDate());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
            case R.id.act_query_cgdd_text_start_date:
                // Picking a date by hand drops the preset highlight so it cannot disagree with the
                // fields.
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
        // Paging is driven entirely by the presenter, which calls back finishLoadMore or
        // showNoMoreData.
        presenter.loadNextPage();
    }
}
