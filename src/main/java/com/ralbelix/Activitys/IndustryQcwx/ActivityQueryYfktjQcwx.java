/*
 * Lists prepayment statistics behind a filter drawer. onCreate installs the drawer layout, then
 * the main layout, and asks AdvancePaymentPresenter for the date-range banner, the staff and
 * supplier name lists and the first page. The presenter reads the filter back through isAllDates,
 * getStartDate, getEndDate, getSelectedStaff and getSelectedProvider, all of which read live
 * widget state. Drawer edits take effect only when confirm is tapped, which rewrites the banner
 * and refreshes. Scrolling to the end asks for more rows, and tapping a row opens
 * ActivityQueryYfktjmxQcwx with that row and the chosen dates.
 */
package com.ralbelix.Activitys.IndustryQcwx;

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
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.suke.widget.SwitchButton;
import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterYfktjQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxYfktjBeanQcwx;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.AdvancePaymentPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.ReceivableQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

//预付款统计
public class ActivityQueryYfktjQcwx extends MDrawerTilteActivity<ReceivableQcwxView,AdvancePaymentPresenter>
        implements ReceivableQcwxView,View.OnClickListener,SwitchButton.OnCheckedChangeListener
        ,MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {
    /**
     * Kept from createPresenter so that onCreate and the listeners can call it.
     */
    private AdvancePaymentPresenter presenter;
    private TextView messageView;
    private View bottomPanel;
    private View datePanel;
    private View drawerButton;
    private TextView startDateView;
    private TextView endDateView;
    /**
     * Drawer body, swapped with loadingView while the filter data loads.
     */
    private View contentView;
    private SwitchButton switchButton;
    private XEditText providerInput;
    private TextView staffText;
    private ImageView providerArrow;
    private ImageView staffArrow;
    private Button resetButton;
    private Button confirmButton;
    private RecyclerView recyclerView;
    private MaterialProgressBar progressBar;
    private RefreshLayout refreshLayout;
    private MyQuickTime quickTime;
    private AdapterYfktjQcwx adapter;
    /**
     * Spinner inside the drawer, separate from the page-level progressBar.
     */
    private MaterialProgressBar loadingView;
    private TextView emptyView;

    /**
     * Name lists supplied by the presenter; each picker shows the list held at the moment it
     * opens.
     */
    private ArrayList<String> staffNames;
    private ArrayList<String> providerNames;

    /**
     * Opens the supplier picker; choosing an item writes it into the supplier field and closes the
     * dialog.
     */
    private void showProviderPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.order_search_keyword);
        builder.setItems(providerNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialogInterface, int i, String value) {
                dialogInterface.dismiss();
                providerInput.setText(value);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Opens the staff picker; the chosen name becomes the text getSelectedStaff returns.
     */
    private void showStaffPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.order_search_title);
        builder.setItems(staffNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialogInterface, int i, String value) {
                dialogInterface.dismiss();
                staffText.setText(value);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageView = (TextView) findViewById(R.id.open_history_tilte_message);
        drawerButton = (View) findViewById(R.id.open_history_button);
        progressBar = (MaterialProgressBar) findViewById(R.id.sweetLoadingLayout);
        emptyView = (TextView) findViewById(R.id.popTextLayout);
        TouchUtils.forwardTouch(drawerButton,findViewById(R.id.open_history_title_layout),findViewById(R.id.open_history_icon));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more events reach onLoadmore below.
        refreshLayout.setOnLoadmoreListener(this);

        // The filter controls live in the drawer layout set in onCreate, so they are looked up
        // inside getLeftDrawer rather than in the main content.
        switchButton = (SwitchButton) getLeftDrawer().findViewById(R.id.open_history_drawer_switch);
        startDateView = (TextView) getLeftDrawer().findViewById(R.id.open_history_drawer_start_date);
        endDateView = (TextView) getLeftDrawer().findViewById(R.id.open_history_drawer_end_date);
        quickTime = (MyQuickTime) getLeftDrawer().findViewById(R.id.open_history_drawer_quick_time);

        staffText = (TextView) getLeftDrawer().findViewById(R.id.open_history_drawer_selector);
        providerInput = (XEditText) getLeftDrawer().findViewById(R.id.open_history_drawer_keyword);
        staffArrow = (ImageView) getLeftDrawer().findViewById(R.id.open_history_drawer_selector_arrow);
        providerArrow = (ImageView) getLeftDrawer().findViewById(R.id.open_history_drawer_keyword_arrow);

        resetButton = (Button) getLeftDrawer().findViewById(R.id.open_history_drawer_reset);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.open_history_drawer_confirm);

        loadingView = (MaterialProgressBar) getLeftDrawer().findViewById(R.id.progress_view);
        contentView = (View)getLeftDrawer().findViewById(R.id.open_history_drawer_content);
        datePanel = getLeftDrawer().findViewById(R.id.open_history_date_panel);
        bottomPanel = getLeftDrawer().findViewById(R.id.open_history_bottom);

        // This activity handles every click, switch and quick-time event itself; onClick and
        // onCheckedChanged dispatch on the view ID.
        quickTime.setOnQuickTimeCheckedListener(this);
        drawerButton.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        staffArrow.setOnClickListener(this);
        providerArrow.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and given its content before setContentLayout, so the drawer
        // views exist when onContentReady looks them up.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.activity_xswc_xthdm_qcwx_drawer);   //抽屉布局
        setTitleText2(R.string.cxYfktj);
        setContentLayout(R.layout.activity_xswc_xthdm_qcwx);
        // The banner text and name lists are requested before the first refresh.
        presenter.showDateRange();
        presenter.loadNames();
        presenter.refresh();
    }

    @Override
    public boolean isAllDates() {
        // A checked switch means all dates; the callers in this class then send empty date strings
        // instead of the field texts.
        return switchButton.isChecked();
    }

    @Override
    public void setRecords(ArrayList<CxYfktjBeanQcwx> items) {
        // An empty list shows the empty-state text; the adapter is still created, so the list gets
        // its layout manager.
        if(items.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        if(adapter == null){
            // The first list becomes the adapter's backing list; later calls pass nothing to the
            // adapter and only notify it of changes.
            adapter = new AdapterYfktjQcwx(this,items);
            adapter.setOnTjbbItemListener(new AdapterYfktjQcwx.OnTjbbItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(view.getContext(),ActivityQueryYfktjmxQcwx.class);  //详情界面
                    // The click listener reads from the list captured on the first call.
                    intent.putExtra("KEY_DDXX",items.get(position));
                    // With the switch on, both date extras are empty strings; otherwise they carry
                    // the current field texts, so the detail screen gets the same range as this
                    // list.
                    intent.putExtra("KEY_KSSJ",isAllDates() ? "":getStartDate());
                    intent.putExtra("KEY_JSSJ",!isAllDates() ? getEndDate():"");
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
    public void hideEmptyView() {
        if(emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreComplete() {
        // Rows appended in place are redrawn first, then the footer is closed as successful;
        // loadMoreEnd closes it as unsuccessful instead. Both skip a null view.
        if(adapter != null) adapter.notifyDataSetChanged();
        if(refreshLayout != null) refreshLayout.finishLoadmore(true);
    }

    @Override
    public void loadMoreEnd() {
        if(refreshLayout != null)  refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showFilterLoading() {
        // Hides the drawer body behind its spinner while names load; hideFilterLoading reverses
        // both steps.
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEndDate() {
        // Dates are read back as the displayed text, in whatever format the date picker or
        // quick-time row wrote.
        return endDateView.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startDateView.getText().toString();
    }

    public void setEndDate(String endDate) {
        endDateView.setText(endDate);
    }

    public void setStartDate(String startDate) {
        startDateView.setText(startDate);
    }

    @Override
    public void setProviderNames(ArrayList<String> names) {
        this.providerNames = names;
    }

    @Override
    public String getSelectedStaff() {
        // The staff filter is the label chosen in the picker; the supplier filter below comes from
        // an editable field, so it may also hold typed text.
        return staffText.getText().toString();
    }

    @Override
    public void setStaffNames(ArrayList<String> options) {
        this.staffNames = options;
    }

    @Override
    public String getSelectedProvider() {
        return providerInput.getText().toString();
    }

    @Override
    public void setDateRangeVisibility(int visibility) {
        // messageView is the date-range banner above the list.
        messageView.setVisibility(visibility);
    }

    public void selectQuickTime(int position) {
        // Marks a quick-time preset as checked.
        quickTime.setItemChecked(position);
    }

    @Override
    public void hideFilterLoading() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDateRangeText(String message) {
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.open_history_button:
                openLeftDrawer();
                break;
            case R.id.open_history_drawer_start_date:
                // Picking a date by hand clears the preset highlight, so the highlight never
                // disagrees with the fields.
                quickTime.clearChecked();
                showDatePicker(startDateView);
                break;
            case R.id.open_history_drawer_end_date:
                quickTime.clearChecked();
                showDatePicker(endDateView);
                break;
            case R.id.open_history_drawer_selector_arrow:
                showStaffPicker();
                break;
            case R.id.open_history_drawer_keyword_arrow:
                showProviderPicker();
                break;
            case R.id.open_history_drawer_reset:
                // Reset only closes the drawer; the fields keep their values and no reload starts.
                closeLeftDrawer();
                break;
            case R.id.open_history_drawer_confirm:
                // The banner is rewritten before the reload. All dates shows the all_date text;
                // otherwise start A and end B give A, then the separator text, then B.
                if(isAllDates()) {
                    setDateRangeText(getString(R.string.all_date));
                }else {
                    setDateRangeText(getStartDate() +
                            getString(R.string.date_separator) +
                            getEndDate());
                }
                // refresh reads the filter values as they stand now, then the drawer closes.
                presenter.refresh();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Only the all-dates switch is handled; any other switch does nothing.
        switch(view.getId()){
            case R.id.open_history_drawer_switch:
                // Over 400 ms the date panel slides right and fades out while the panel below moves
                // up by the date panel's height to fill the gap. The else branch plays the exact
                // reverse. The sizes are read at toggle time, so a toggle before layout animates
                // over zero.
                if (isChecked) {
                    ObjectAnimator
                            .ofFloat(datePanel, "translationX", 0, datePanel.getWidth())
                            .setDuration(400)
                            .start();
                    ObjectAnimator
                            .ofFloat(datePanel,"alpha",1,0)
                            .setDuration(400)
                            .start();
                    ObjectAnimator
                            .ofFloat(bottomPanel, "translationY", 0, -datePanel.getHeight())
                            .setDuration(400)
                            .start();
                } else {
                    ObjectAnimator
                            .ofFloat(datePanel, "translationX", datePanel.getWidth(), 0)
                            .setDuration(400)
                            .start();
                    ObjectAnimator
                            .ofFloat(datePanel,"alpha",0,1)
                            .setDuration(400)
                            .start();
                    ObjectAnimator
                            .ofFloat(bottomPanel, "translationY", -datePanel.getHeight(), 0)
                            .setDuration(400)
                            .start();
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the next page; loadMoreComplete and loadMoreEnd are the view's callbacks that
        // close the footer.
        presenter.loadMore();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new AdvancePaymentPresenter();
    }

    @Override
    public Context getContext() {
        return ActivityQueryYfktjQcwx.this;
    }

    @Override
    public void detachView() {
        // Ending the presenter link hides the page spinner; the null check skips this when the bar
        // is not bound.
        if(progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessageResId(int resId) {
        // Resource messages open a dialog, whereas showErrorResId shows a toast.
        createDialogWithResId(resId);
    }

    @Override
    public void onQuickTimeChecked(int i, String startDate, String endDate) {
        // A quick-time choice writes both dates; the preset index i is not used here.
        setStartDate(startDate);
        setEndDate(endDate);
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
    public void showLoading() {
        // Shows the page-level progress bar, not the drawer spinner.
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }
}
