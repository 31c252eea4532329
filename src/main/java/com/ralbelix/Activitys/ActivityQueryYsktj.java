/*
 * Shows a paged list of summary rows, with filter controls in a left drawer. onCreate installs the
 * drawer and main layouts and then asks the presenter for the title, the filter options and the
 * first page. The presenter reads the filter state back through this view's getters (dates,
 * keyword, salesman label, switch states). It pushes results in through showSummary, setNoteMaps
 * and setPersonnelNames. Paging runs from onLoadmore to loadMoreSummary and ends in finishLoadMore
 * or showNoMoreData. Tapping a row opens ActivityQueryYsktjmx with that row's bean and the current
 * date range.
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
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.AdapterYsktj;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxYsktjBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.ReceivableSummaryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.ReceivableSummaryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryYsktj extends MDrawerTilteActivity<ReceivableSummaryView, ReceivableSummaryPresenter> implements ReceivableSummaryView, View.OnClickListener, com.suke.widget.SwitchButton.OnCheckedChangeListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {

    private RecyclerView recyclerView;
    private TextView messageView;
    private View drawerButton;
    private MaterialProgressBar loadingBar;
    private TextView emptyView;
    private RefreshLayout refreshLayout;
    /**
     * Null until the first showSummary call and reused after that, which is why finishLoadMore
     * checks it for null.
     */
    private AdapterYsktj adapter;

    /**
     * Despite its start_date id, checking this switch removes the date range from the submit title
     * and from the detail extras, and animates the filter panel away.
     */
    private com.suke.widget.SwitchButton allDatesSwitch;
    /**
     * Read only through isIncludeSettledChecked. It has no case in onCheckedChanged, so toggling
     * it does nothing until submit.
     */
    private com.suke.widget.SwitchButton includeSettledSwitch;
    private TextView startDateText;
    private TextView endDateText;
    private TextView salesmanText;
    private TextView noteNameText;
    private MyQuickTime quickTimeView;
    private ImageView salesmanIcon;
    private ImageView noteIcon;
    private XEditText keywordInput;
    private MaterialProgressBar filterLoadingBar;
    private View contentView;
    private Button cancelButton;
    private Button submitButton;
    /**
     * Set by setPersonnelNames and shown by showSalesmanPicker.
     */
    private ArrayList<String> salesmanOptions;
    /**
     * Each map must hold "NoteName" for the label and "Child_Num" for the category filter.
     */
    private ArrayList<HashMap<String, String>> noteList;
    /**
     * Assigned inside createPresenter, so this typed reference can call methods that ViewPresenter
     * lacks.
     */
    private ReceivableSummaryPresenter presenter;
    private View filterPanel;
    private View headerView;

    @Override
    public Context getContext() {
        return this;
    }
    /**
     * The cancel button closes the dialog without changing the label or the presenter's category.
     */
    private void showCustomerTypePicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.title_tjbb_choose_department);
        // Choosing an entry sets the category filter from "Child_Num" and the category name from
        // "NoteName". A null noteList here means setNoteMaps has not been called yet.
        builder.setMapItems(noteList, "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, HashMap<String, String> stringStringHashMap) {
                dialog.dismiss();
                noteNameText.setText(stringStringHashMap.get("NoteName"));
                presenter.setCategoryFilter(stringStringHashMap.get("Child_Num"));
                presenter.setCategoryName(stringStringHashMap.get("NoteName"));
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Only the label text changes. getSalesman reads that text back, so the visible label is
     * itself the salesman filter value.
     */
    private void showSalesmanPicker() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.title_cxtjfs);
        builder.setItems(salesmanOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String s) {
                dialog.dismiss();
                salesmanText.setText(s);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * Filter controls are looked up through getLeftDrawer(), so setLeftDrawerContent must run
     * before setContentLayout, as it does in onCreate.
     */
    @Override
    protected void onContentReady() {
        recyclerView = findViewById(R.id.id_activity_rv_list);
        messageView = findViewById(R.id.id_activity_tv_message3);
        drawerButton = findViewById(R.id.id_activity_iv_back);
        loadingBar = findViewById(R.id.id_activity_pb_progress);
        emptyView = findViewById(R.id.id_activity_tv_empty);
        View icon=findViewById(R.id.id_activity_iv_menu);
        View text = findViewById(R.id.id_activity_tv_title);
        // Touches on the title text and menu icon are passed to drawerButton, so tapping any of them
        // opens the drawer.
        TouchUtils.forwardTouch(drawerButton,text,icon);

        //加载更多
        refreshLayout = findViewById(R.id.id_activity_srl_refresh);
        refreshLayout.setOnLoadmoreListener(this);
//开始日期
        allDatesSwitch = getLeftDrawer().findViewById(R.id.id_qcsj_sb_start_date);
        includeSettledSwitch = getLeftDrawer().findViewById(R.id.id_qcsj_sb_end_date);
        startDateText = getLeftDrawer().findViewById(R.id.id_qcsj_tv_start_date);
        endDateText = getLeftDrawer().findViewById(R.id.id_qcsj_tv_end_date);
        quickTimeView = getLeftDrawer().findViewById(R.id.id_qcsj_qt_quick_time);
        salesmanText = getLeftDrawer().findViewById(R.id.id_tjfs_tv_selected_item);
        salesmanIcon = getLeftDrawer().findViewById(R.id.id_tjfs_iv_select_icon);
        noteNameText = getLeftDrawer().findViewById(R.id.id_bmzf_tv_selected_item);
        noteIcon = getLeftDrawer().findViewById(R.id.id_bmzf_iv_select_icon);
        keywordInput = getLeftDrawer().findViewById(R.id.id_xed_keyword);
        cancelButton = getLeftDrawer().findViewById(R.id.id_bt_cz);
        submitButton = getLeftDrawer().findViewById(R.id.id_bt_qd);
        filterLoadingBar = getLeftDrawer().findViewById(R.id.id_bmzf_pb_progress);
        contentView = getLeftDrawer().findViewById(R.id.id_ll_content);
        // filterPanel and headerView are only the targets of the all-dates switch animation.
        filterPanel = getLeftDrawer().findViewById(R.id.id_activity_fl_filter_panel);
        headerView = getLeftDrawer().findViewById(R.id.id_rl_drawer_header);

        //初始化quickTimeView的监听事件
        quickTimeView.setOnQuickTimeCheckedListener(this);
        // Every click listener below is this activity, and onClick routes the events by view id.
        drawerButton.setOnClickListener(this);
        allDatesSwitch.setOnCheckedChangeListener(this);
        includeSettledSwitch.setOnCheckedChangeListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        salesmanIcon.setOnClickListener(this);
        noteIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * A checked switch means the date range is not applied: see the submit message and the empty
     * KSSJ extra.
     */
    @Override
    public boolean isAllDates() {
        return allDatesSwitch.isChecked();
    }

    @Override
    public String getKeyword() {
        return keywordInput.getText().toString();
    }

    @Override
    public void finishLoadMore() {
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout!=null) {
            // True marks the load-more as successful so the footer can accept further pulls.
            // showNoMoreData passes false instead.
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMoreData() {
        if(refreshLayout!=null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Hides the drawer's filter content behind a spinner until hideFilterLoading restores it.
     */
    @Override
    public void showFilterLoading() {
        contentView.setVisibility(View.GONE);
        filterLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        filterLoadingBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    @Override
    public String getStartDate() {
        return startDateText.getText().toString();
    }

    /**
     * Called from onQuickTimeChecked so that a chosen preset fills in both date labels.
     */
    public void setEndDate(String string) {
        endDateText.setText(string);
    }

    public void setStartDate(String string) {
        startDateText.setText(string);
    }

    /**
     * The cancel button only closes the drawer. It does not reset any control or refresh the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_iv_back:
                openLeftDrawer();
                break;
            case R.id.id_bt_cz:
                closeLeftDrawer();
                break;
            case R.id.id_bt_qd:
                // The message priority is the include-settled switch, then the all-dates switch, then the literal
                // range. The refresh runs in all three cases; only the shown text differs.
                if (isIncludeSettledChecked()) {
                    setSummaryTitle(getString(R.string.message_qrqr));
                } else if (isAllDates()) {
                    setSummaryTitle(getString(R.string.message_qrrq));
                } else {
                    setSummaryTitle(getStartDate() + getString(R.string.message_to) + getEndDate());
                }
                presenter.refreshSummary();
                closeLeftDrawer();
                break;
            // Clearing the quick-time choice first means no preset stays highlighted once a date
            // is picked by hand.
            case R.id.id_qcsj_tv_start_date:
                quickTimeView.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.id_qcsj_tv_end_date:
                quickTimeView.clearChecked();
                showDatePicker(endDateText);
                break;
            case R.id.id_tjfs_iv_select_icon:
                showSalesmanPicker();
                break;
            case R.id.id_bmzf_iv_select_icon:
                showCustomerTypePicker();
                break;
        }
    }

    /**
     * The drawer is unlocked and filled before the content layout is set, because onContentReady
     * looks up views inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.activity_drawer_selection_time_and_note_dept);
        setTitleText2(R.string.title_ysktj);
        setContentLayout(R.layout.activity_base_smart_recycler);
        // Title, filter options, then the first page. Each request goes through the presenter,
        // which calls back into this view.
        presenter.showTitle();
        presenter.loadFilterOptions();
        presenter.refreshSummary();
    }

    /**
     * The presenter replies through finishLoadMore when more rows arrived, or through
     * showNoMoreData.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMoreSummary();
    }

    @Override
    public void setNoteMaps(ArrayList<HashMap<String, String >> noteList) {
        this.noteList = noteList;
    }

    /**
     * Stores the new presenter in the field before returning it.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new ReceivableSummaryPresenter();
    }

    /**
     * onClick tests it before isAllDates, so it takes precedence in the submit message.
     */
    @Override
    public boolean isIncludeSettledChecked() {
        return includeSettledSwitch.isChecked();
    }

    /**
     * Only the all-dates switch id has a case here.
     */
    @Override
    public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.id_qcsj_sb_start_date:
                if (isChecked) {
                    // Checking the all-dates switch slides the filter panel right by its own
                    // width and fades it out, while the header moves up by the panel's height.
                    // Widths and heights are read at toggle time, so a panel not yet laid out
                    // (size 0) does not move.
                    ObjectAnimator.ofFloat(filterPanel, "translationX", 0, filterPanel.getWidth()).setDuration(400).start();
                    ObjectAnimator.ofFloat(filterPanel, "alpha", 1f,0).setDuration(400).start();
                    ObjectAnimator.ofFloat(headerView, "translationY",0,-filterPanel.getHeight()).setDuration(400).start();
                } else {
                    // Reverses the check animation from the current width. For example, a
                    // 600px-wide panel returns from 600 to 0 while alpha goes from 0 to 1.
                    ObjectAnimator.ofFloat(filterPanel, "translationX", filterPanel.getWidth(),0).setDuration(400).start();
                    ObjectAnimator.ofFloat(filterPanel, "alpha", 0f,1).setDuration(400).start();
                    ObjectAnimator.ofFloat(headerView, "translationY",-filterPanel.getHeight(),0).setDuration(400).start();
                }
                break;
        }
    }

    @Override
    public void setSummaryTitle(String str) {
        messageView.setText(str);
    }

    /**
     * Only changes visibility when the empty view is showing.
     */
    @Override
    public void hideEmptyView() {
        if(emptyView.getVisibility()==View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getSalesman() {
        return salesmanText.getText().toString();
    }

    @Override
    public void showLoading() {
        if(loadingBar!=null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPersonnelNames(ArrayList<String> salesmanOptions) {
        this.salesmanOptions = salesmanOptions;
    }

    /**
     * The empty view follows the size of each list passed in. Zero rows shows it, and one or more
     * hides it.
     */
    @Override
    public void showSummary(final ArrayList<CxYsktjBean> beans) {
        if(beans.size()>0) {
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter and the row-click listener keep the list from the first call. Later calls
        // only notify, so new rows appear only if they were put into that same list object.
        if(adapter==null) {
            adapter=new AdapterYsktj(this,beans);
            adapter.setOnTjbbItemListener(new AdapterYsktj.YsktjItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent=new Intent(itemView.getContext(),ActivityQueryYsktjmx.class);
                    // The position indexes the list captured on the first call, so it must match
                    // the rows the adapter is showing.
                    intent.putExtra("KEY_DDXX",(Serializable) beans.get(position));
                    // With the all-dates switch on, both extras are empty strings, so the detail
                    // screen is opened without a range. With it off, both carry the drawer's
                    // current dates.
                    intent.putExtra("KEY_KSSJ",isAllDates()?"":getStartDate());
                    intent.putExtra("KEY_JSSJ",!isAllDates()?getEndDate():"");
                    startActivity(intent);
                }
            });
            // Runs only when the adapter is first created, so the 10-unit bottom spacing is added
            // once and never stacks.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectQuickTime(int position) {
        quickTimeView.setItemChecked(position);
    }

    /**
     * Hides the loading bar by delegating to detachView.
     */
    @Override

    public void hideLoading() {

        detachView();

    }


    /**
     * Only hides the main loading bar. The null check covers calls made before onContentReady has
     * found it.
     */
    @Override

    public void detachView() {
        if(loadingBar!=null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessageResId(int im) {
        makeToast(im);
    }

    /**
     * Both labels are overwritten together. The submit button and the presenter read them back as
     * text.
     */
    @Override
    public void onQuickTimeChecked(int position, String startTime, String endTime) {
        setStartDate(startTime);
        setEndDate(endTime);
    }
}
