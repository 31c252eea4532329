/*
 * Sales-item query screen: the main area shows a result list, and a left drawer holds the filter
 * controls. onContentReady binds the widgets of both areas and registers this activity as their
 * listener, so onClick dispatches every tap by view id. onCreate then asks the presenter for a
 * summary, the filter option lists and a first load. The getters read each filter widget's current
 * text or tag, while the setters and display callbacks take option lists, results and loading
 * states back from the presenter. Confirming the drawer rebuilds the date-range header and
 * reloads, and reaching the list end calls loadMore through onLoadmore.
 */
package com.ralbelix.Activitys;

import android.content.Context;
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
import com.ralbelix.Adapters.AdapterSpxsph;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxSpxsphBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.SalesItemQueryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.SalesSummaryView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQuerySpxsph extends MDrawerTilteActivity<SalesSummaryView, SalesItemQueryPresenter> implements SalesSummaryView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener {

    private RecyclerView recyclerView;

    private TextView titleText, emptyText;

    private View drawerButton;

    private RefreshLayout refreshLayout;

    /**
     * Each option list stays null until its setter runs, and the matching dialog is handed
     * whatever reference is stored when it opens.
     */
    private ArrayList<String> warehouseOptions, personnelOptions, customerOptions;

    /**
     * Each map is one note entry keyed by "NoteName" and "Child_Num", filled by setChildNoteMaps.
     */
    private ArrayList<HashMap<String, String>> noteList;

    private AdapterSpxsph adapter;

    private SalesItemQueryPresenter presenter;

    private TextView typeText, warehouseText, personnelText, noteText, orderText;
    private XEditText customerEdit, keywordEdit;
    private ImageView typeIcon, warehouseIcon, noteIcon, personnelIcon, customerIcon, orderIcon;
    private TextView beginDateText, endDateText;
    private MyQuickTime quickTimeBar;
    private MaterialProgressBar progressBar, searchProgress;
    private View searchContent;
    private Button cancelButton, confirmButton;

    /**
     * Widgets of the list area come from the activity layout, while the filter widgets are looked
     * up inside getLeftDrawer(), so both layouts must already be inflated when this runs.
     */
    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleText = (TextView) findViewById(R.id.titletext);
        drawerButton = findViewById(R.id.backview);
        progressBar = (MaterialProgressBar) findViewById(R.id.progresss);
        emptyText = (TextView) findViewById(R.id.emptytext);
        // Touches on the title and content areas are forwarded to drawerButton, so tapping them
        // also opens the drawer.
        TouchUtils.forwardTouch(drawerButton, findViewById(R.id.titlearea), findViewById(R.id.contentarea));
        refreshLayout = (RefreshLayout) findViewById(R.id.smart_refresh);
        // Only load-more is wired here, and no pull-to-refresh listener is registered.
        refreshLayout.setOnLoadmoreListener(this);
        typeText = (TextView) getLeftDrawer().findViewById(R.id.typetext);
        warehouseText = (TextView) getLeftDrawer().findViewById(R.id.categorytext);
        personnelText = (TextView) getLeftDrawer().findViewById(R.id.sorttext);
        noteText = (TextView) getLeftDrawer().findViewById(R.id.notetext);
        customerEdit = (XEditText) getLeftDrawer().findViewById(R.id.namekey);
        keywordEdit = (XEditText) getLeftDrawer().findViewById(R.id.codekey);
        orderText = (TextView) getLeftDrawer().findViewById(R.id.ordertext);
        typeIcon = (ImageView) getLeftDrawer().findViewById(R.id.typeicon);
        warehouseIcon = (ImageView) getLeftDrawer().findViewById(R.id.categoryicon);
        personnelIcon = (ImageView) getLeftDrawer().findViewById(R.id.sorticon);
        customerIcon = (ImageView) getLeftDrawer().findViewById(R.id.keyicon);
        noteIcon = (ImageView) getLeftDrawer().findViewById(R.id.noteicon);
        orderIcon = (ImageView) getLeftDrawer().findViewById(R.id.ordericon);
        searchProgress = (MaterialProgressBar) getLeftDrawer().findViewById(R.id.progress);
        searchContent = getLeftDrawer().findViewById(R.id.content);
        quickTimeBar = (MyQuickTime) getLeftDrawer().findViewById(R.id.quicktime);
        beginDateText = (TextView) getLeftDrawer().findViewById(R.id.begintext);
        endDateText = (TextView) getLeftDrawer().findViewById(R.id.endtext);
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.top);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.dismiss);
        quickTimeBar.setOnQuickTimeCheckedListener(this);
        drawerButton.setOnClickListener(this);
        typeIcon.setOnClickListener(this);
        warehouseIcon.setOnClickListener(this);
        personnelIcon.setOnClickListener(this);
        customerIcon.setOnClickListener(this);
        noteIcon.setOnClickListener(this);
        orderIcon.setOnClickListener(this);
        beginDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Shows the warehouse choices; the chosen text becomes the value returned by getWarehouseFilter.
     */
    private void showWarehouseDialog() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_categorychoice);
        // warehouseOptions stays null until setWarehouseNames has been called, which happens once
        // loadFilters has delivered its data.
        dialog.setGridItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                // Only the visible text changes; the presenter sees the new value only after the
                // confirm button calls reload.
                warehouseText.setText(item);
            }
        });
        dialog.build();
        dialog.show();
    }

    private void showPersonnelDialog() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_frequemtword);
        // personnelOptions is null until setPersonnelNames has stored a list.
        dialog.setGridItems(personnelOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                personnelText.setText(item);
            }
        });
        dialog.build();
        dialog.show();
    }

    private void showCustomerDialog() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_frequentkeyword);
        dialog.setGridItems(customerOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                // The chosen name goes into an editable field, so the user can still change it,
                // and getCustomerFilter returns whatever text is there at confirm time.
                customerEdit.setText(item);
            }
        });
        dialog.build();
        dialog.show();
    }

    private void showNoteDialog() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_notechoice);
        // Each note entry is a map; "NoteName" is the text shown, and "Child_Num" is kept in the
        // tag for getCategoryFilter.
        dialog.setMapItems(noteList, "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, HashMap<String, String> item) {
                dialog.dismiss();
                String typeName = item.get("NoteName");
                String childNum = item.get("Child_Num");
                noteText.setText(typeName);
                // getCategoryFilter returns this tag, which is null until a note has been picked,
                // or when the chosen map has no "Child_Num" key.
                noteText.setTag(childNum);
            }
        });
        dialog.build();
        dialog.show();
    }

    private void showOrderDialog() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_orderchoice);
        // getSortOrder maps the chosen label back to its position in this same array.
        dialog.setGridItems(getResources().getStringArray(R.array.order), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                orderText.setText(item);
            }
        });
        dialog.build();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and given its layout before the content layout is set, because
        // onContentReady reads filter views through getLeftDrawer().
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_querysales);
        setTitleText2(R.string.title_activity_querysales);
        setContentLayout(R.layout.recycler_list);
        // The presenter field is assigned only in createPresenter, so that must have run by this
        // point or these calls fail on null.
        presenter.showSummary();
        presenter.loadFilters();
        presenter.reload();
    }

    private void showTypeDialog() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.dialogtitle_typechoice);
        // getSortBy looks up the chosen label's index in this same array.
        dialog.setGridItems(getResources().getStringArray(R.array.spxs_showtype), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String item) {
                dialog.dismiss();
                typeText.setText(item);
            }
        });
        dialog.build();
        dialog.show();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The assignment also keeps the presenter in the field that onCreate and the click
        // handlers use.
        return presenter = new SalesItemQueryPresenter();
    }

    /**
     * Shows the empty-state text.
     */
    public void showEmptyView() {
        // Only the GONE to VISIBLE change is made, so a view set to INVISIBLE elsewhere stays
        // hidden.
        if (emptyText.getVisibility() == View.GONE) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessageResId(int id) {
        createDialogWithResId(id);
    }

    @Override
    public String getCategoryFilter() {
        // The cast of a null tag returns null, so callers get null until a note is chosen.
        return (String) noteText.getTag();
    }

    @Override
    public String getWarehouseFilter() {
        return warehouseText.getText().toString();
    }

    @Override
    public String getPersonnelFilter() {
        return personnelText.getText().toString();
    }

    @Override
    public void setWarehouseNames(ArrayList<String> list) {
        // The list is stored by reference, and the next showWarehouseDialog shows its contents at
        // that moment.
        this.warehouseOptions = list;
    }

    @Override
    public String getKeyword() {
        return keywordEdit.getText().toString();
    }

    @Override
    public void setSummaryText(String text) {
        titleText.setText(text);
    }

    @Override
    public void setPersonnelNames(ArrayList<String> list) {
        this.personnelOptions = list;
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    @Override
    public String getStartDate() {
        return beginDateText.getText().toString();
    }

    public void setEndDate(String text) {
        endDateText.setText(text);
    }

    public void setBeginDate(String text) {
        beginDateText.setText(text);
    }

    @Override
    public void hideEmptyView() {
        if (emptyText.getVisibility() == View.VISIBLE) {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the position of the current type label in R.array.spxs_showtype. For example, with
     * three labels, matching the third returns 2, while text that matches none of them returns 0,
     * the same as the first label.
     */
    @Override
    public int getSortBy() {
        String[] types = getResources().getStringArray(R.array.spxs_showtype);
        String currentType = typeText.getText().toString();
        for (int i = 0; i < types.length; i ++) {
            if (types[i].equals(currentType))
                return i;
        }
        return 0;
    }

    /**
     * Uses the same lookup as getSortBy but against R.array.order; an unmatched label gives
     * index 0.
     */
    @Override
    public int getSortOrder() {
        String[] orders = getResources().getStringArray(R.array.order);
        String currentOrder = orderText.getText().toString();
        for (int i = 0; i < orders.length; i ++) {
            if (orders[i].equals(currentOrder))
                return i;
        }
        return 0;
    }

    @Override
    public void setChildNoteMaps(ArrayList<HashMap<String, String>> list) {
        this.noteList = list;
    }

    @Override
    public void setCustomerNames(ArrayList<String> list) {
        this.customerOptions = list;
    }

    @Override
    public String getCustomerFilter() {
        return customerEdit.getText().toString();
    }

    @Override
    public void detachView() {
        // Only the list progress bar is hidden, and hideLoading reuses this.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        detachView();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(ArrayList<CxSpxsphBean> list) {
        // An empty list shows the empty text and a non-empty one hides it, decided on every call.
        if (list.size() > 0)
            hideEmptyView();
        else
            showEmptyView();
        // The adapter is built only on the first call, with that first list. Later calls ignore
        // the list argument except for its size and only call notifyDataSetChanged, so new data
        // shows only if the first list instance was changed.
        if (adapter == null) {
            adapter = new AdapterSpxsph(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Because this branch runs only once, the spacing decoration is not stacked on
            // repeated loads.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void selectQuickTime(int buttonId) {
        quickTimeBar.setItemChecked(buttonId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The "top" button only closes the drawer, while "dismiss" applies the filters.
            case R.id.top:
                closeLeftDrawer();
                break;
            case R.id.dismiss:
                // The header is the start date, then the R.string.beilunpingjia text, then the end
                // date, all read from the date fields at the moment of confirming.
                setSummaryText(getStartDate() + getString(R.string.beilunpingjia) + getEndDate());
                presenter.reload();
                closeLeftDrawer();
                break;
            case R.id.backview:
                openLeftDrawer();
                break;
            case R.id.typeicon:
                showTypeDialog();
                break;
            case R.id.categoryicon:
                showWarehouseDialog();
                break;
            case R.id.noteicon:
                showNoteDialog();
                break;
            case R.id.sorticon:
                showPersonnelDialog();
                break;
            case R.id.keyicon:
                showCustomerDialog();
                break;
            case R.id.ordericon:
                showOrderDialog();
                break;
            case R.id.begintext:
                // The preset is unchecked so that a hand-picked date is not shown under a
                // quick-time button.
                quickTimeBar.clearChecked();
                showDatePicker(beginDateText);
                break;
            case R.id.endtext:
                quickTimeBar.clearChecked();
                showDatePicker(endDateText);
                break;
        }
    }

    @Override
    public void onQuickTimeChecked(int buttonId, String beginTime, String endTime) {
        // buttonId is not used; only the two date texts change, and nothing reloads until confirm.
        setBeginDate(beginTime);
        setEndDate(endTime);
    }

    @Override
    public void showFilterLoading() {
        // While the filter options load, the drawer content is set to GONE and the spinner takes
        // its place.
        searchProgress.setVisibility(View.VISIBLE);
        searchContent.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterLoading() {
        searchProgress.setVisibility(View.GONE);
        searchContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        // Null checks are needed because a load-more callback can arrive before the first
        // showItems has created the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(true);
    }

    @Override
    public void showNoMoreData() {
        // Ends the load-more state with false instead of the true that finishLoadMore passes.
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The refresh layout stays in its load-more state until finishLoadMore or showNoMoreData
        // calls finishLoadmore.
        presenter.loadMore();
    }

    @Override
    public Context getContext() {
        // The activity itself is the context given to the presenter.
        return this;
    }
}
