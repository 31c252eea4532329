/*
 * Displays product sales records in a paged list and keeps the filter choices in left-drawer
 * views. onCreate asks the presenter for the date-range title, the picker options and the first
 * page. The option lists come back through the showWarehouseNames, showStaffNames,
 * showCustomerNames and showCategories setters and are held until a picker dialog opens. Each
 * picker writes its choice into a drawer view, so those views, the two date texts and the two edit
 * fields are the filter state the getters return. The query button and the load-more footer both
 * pass control back to the presenter, which reports results through showRecords, finishLoadMore
 * and showNoMore.
 */
package com.ralbelix.Activitys.IndustryQcwx;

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
import com.ralbelix.report.ledger.ProductSalesPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.SalesQcwxView;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Product sales query screen: a result list with paged load-more, plus a left drawer of filters
 * (rank by, rank order, warehouse, staff, category, customer, product keyword, date range) that the
 * presenter reads back through the getters below.
 */
public class ActivityQuerySpxsphQcwx extends MDrawerTilteActivity<SalesQcwxView, ProductSalesPresenter>
        implements SalesQcwxView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener
{
    /**
     * Header text in the content area; showMessage, setTitle and the query button all write into
     * it, so whichever runs last is what the user sees.
     */
    private TextView    messageText;
    private View selectorView;
    private RecyclerView        listView;
    private TextView emptyText;
    /**
     * The list's loading bar, driven by showLoading and detachView; the drawer has its own spinner
     * in progressBar.
     */
    private MaterialProgressBar loadingBar;
    private RefreshLayout       refreshLayout;
    private TextView rankByText;
    private TextView        warehouseText;
    private TextView staffText;
    private TextView  categoryText;
    private XEditText customerEdit;
    private XEditText productEdit;
    private TextView            rankOrderText;
    private ImageView rankByIcon, warehouseIcon, categoryIcon, staffIcon, customerIcon, rankOrderIcon;
    private MaterialProgressBar progressBar;
    private View contentView;
    private MyQuickTime quickTime;
    private TextView          startDateText;
    private TextView            endDateText;
    private Button resetButton;
    private Button queryButton;
    /**
     * Option lists for the pickers, stored exactly as the presenter's show callbacks hand them
     * over; each stays null until its callback has run.
     */
    private ArrayList<String> customerNames;
    /**
     * Holds the same object that createPresenter returns, so the activity can call presenter
     * methods such as reload and loadMore without casting.
     */
    private ProductSalesPresenter        presenter;
    private ArrayList<HashMap<String, String>> categories;
    private ArrayList<String> staffNames;
    private ArrayList<String> warehouseNames;
    /**
     * Created on the first showRecords call and reused for every later page and reload.
     */
    private AdapterSpxsph adapter;

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected ViewPresenter createPresenter()
    {
        // Assigning the field while returning is what gives onCreate and the listeners a presenter
        // to call, so this must have run before onCreate reaches its presenter calls.
        return presenter = new ProductSalesPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_spxsph_qcwx);
        setTitleText(R.string.title_activity_querysales);
        setContentLayout(R.layout.activity_query_spxsph_qcwx);
        // These three run after setContentLayout, so the views bound in onContentReady are expected
        // to exist before the presenter asks for the title, options or first page.
        presenter.setDateRangeTitle();
        presenter.loadFilterOptions();
        presenter.reload();
    }

    @Override
    protected void onContentReady()
    {
        listView = (RecyclerView) findViewById(R.id.recycler_list);
        messageText = (TextView) findViewById(R.id.messageText);
        selectorView = findViewById(R.id.iconSelector);
        loadingBar = (MaterialProgressBar) findViewById(R.id.loading_bar);
        emptyText = (TextView) findViewById(R.id.empty_text);
        TouchUtils.forwardTouch(selectorView, findViewById(R.id.layoutTop), findViewById(R.id.btnRight));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only a load-more listener is set on the refresh layout; a fresh first page comes from
        // presenter.reload instead.
        refreshLayout.setOnLoadmoreListener(this);
        // The filter views are looked up inside getLeftDrawerView rather than the activity
        // content, because they belong to the drawer layout set in onCreate.
        rankByText = (TextView) getLeftDrawerView().findViewById(R.id.textTypePdt);
        warehouseText = (TextView) getLeftDrawerView().findViewById(R.id.textSupplier);
        staffText = (TextView) getLeftDrawerView().findViewById(R.id.textOfIndex);
        categoryText = (TextView) getLeftDrawerView().findViewById(R.id.textNoteRemarks);
        customerEdit = (XEditText) getLeftDrawerView().findViewById(R.id.editKeyword);
        productEdit = (XEditText) getLeftDrawerView().findViewById(R.id.editPriceDcash);
        rankOrderText = (TextView) getLeftDrawerView().findViewById(R.id.textXshjzt);
        rankByIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imagePdtType);
        warehouseIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageSupplier);
        staffIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageOfIndex);
        customerIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageKeyword);
        categoryIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageNoteRemarks);
        rankOrderIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageXshjzt);
        progressBar = (MaterialProgressBar) getLeftDrawerView().findViewById(R.id.progressBar);
        contentView = getLeftDrawerView().findViewById(R.id.contentBase);
        quickTime = (MyQuickTime) getLeftDrawerView().findViewById(R.id.myQuickTime);
        startDateText = (TextView) getLeftDrawerView().findViewById(R.id.textSelectTimeStart);
        endDateText = (TextView) getLeftDrawerView().findViewById(R.id.textSelectTimeEnd);
        resetButton = (Button) getLeftDrawerView().findViewById(R.id.btnCancel);
        queryButton = (Button) getLeftDrawerView().findViewById(R.id.btnConfirm);
        // This activity is the one listener for the quick-range control and every clickable view,
        // so onClick has to dispatch on the view id.
        quickTime.setOnQuickTimeCheckedListener(this);
        selectorView.setOnClickListener(this);
        rankByIcon.setOnClickListener(this);
        warehouseIcon.setOnClickListener(this);
        staffIcon.setOnClickListener(this);
        customerIcon.setOnClickListener(this);
        categoryIcon.setOnClickListener(this);
        rankOrderIcon.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        // Asks the presenter for the next page; finishLoadMore and showNoMore below are the
        // callbacks that end the footer's loading state.
        presenter.loadMore();
    }

    @Override
    public void onQuickTimeChecked(int index, String startDate, String endDate)
    {
        // A quick-range choice overwrites both date texts, and those texts are what getStartDate
        // and getEndDate later return.
        setStartDate(startDate);
        setEndDate(endDate);
    }

    @Override
    public void showMessage(String message)
    {
        // Writes into the header text, not a dialog, so it replaces the current title.
        messageText.setText(message);
    }

    @Override
    public void showMessageResId(int resId)
    {
        // Unlike showMessage, a message given by resource id is shown as a dialog.
        createDialogWithResId(resId);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iconSelector:
                openLeftDrawer();
                break;
            case R.id.imagePdtType:
                showRankByPicker();
                break;
            case R.id.imageOfIndex:
                showStaffPicker();
                break;
            case R.id.imageSupplier:
                showWarehousePicker();
                break;
            case R.id.textSelectTimeStart:
                // Picking a date by hand clears the quick-range selection, so the control no
                // longer marks a range that may not match the dates shown.
                quickTime.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.textSelectTimeEnd:
                quickTime.clearChecked();
                showDatePicker(endDateText);
                break;
            case R.id.imageKeyword:
                showCustomerPicker();
                break;
            case R.id.imageNoteRemarks:
                showCategoryPicker();
                break;
            case R.id.imageXshjzt:
                showRankOrderPicker();
                break;
            case R.id.btnCancel:
                // Only closes the drawer and leaves every filter view as chosen, so the next query
                // still uses those values.
                closeLeftDrawer();
                break;
            case R.id.btnConfirm:
                // The header is rebuilt from the date texts before reload, so it shows the range
                // the presenter is about to use: the start text, then the date_range_connector
                // string, then the end text.
                showMessage(getStartDate() + getString(R.string.date_range_connector) + getEndDate());
                presenter.reload();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    public void hideNameLoading()
    {
        // This shows the drawer's filter content and hides its spinner, the opposite of
        // showNameLoading; it does not control the list's loading bar.
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNameLoading()
    {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void detachView()
    {
        // detachView and showLoading only hide and show the list's loading bar here.
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading()
    {
        // Delegates so that hiding the list bar has one implementation, in detachView.
        detachView();
    }

    @Override
    public void setTitle(String title)
    {
        // The presenter's title goes into the same header text as messages, so a later showMessage
        // replaces it.
        showMessage(title);
    }

    @Override
    public void showLoading()
    {
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void setStartDate(String dateStr)
    {
        startDateText.setText(dateStr);
    }

    public void setEndDate(String dateStr)
    {
        endDateText.setText(dateStr);
    }

    @Override
    public String getStartDate()
    {
        return startDateText.getText().toString();
    }

    @Override
    public String getEndDate()
    {
        return endDateText.getText().toString();
    }

    @Override
    public void selectQuickTime(int index)
    {
        quickTime.setItemChecked(index);
    }

    @Override
    public int getRankBy()
    {
        // Maps the shown label back to its position in spxs_showtype, the array showRankByPicker
        // offers. Choosing the third label gives 2; a text that matches no entry gives 0, so an
        // unmatched label counts as the first option.
        String[] typeNames = getResources().getStringArray(R.array.spxs_showtype);
        String type = rankByText.getText().toString();
        for (int i = 0; i < typeNames.length; i++)
        {
            if (typeNames[i].equals(type))
            {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getRankOrder()
    {
        // Same lookup as getRankBy, against the order array that showRankOrderPicker uses, so the
        // two arrays must stay in step with their pickers.
        String[] typeNames = getResources().getStringArray(R.array.order);
        String type = rankOrderText.getText().toString();
        for (int i = 0; i < typeNames.length; i++)
        {
            if (typeNames[i].equals(type))
            {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getWarehouseName()
    {
        // Returns the shown text as is, so before any pick it is whatever text the drawer layout
        // gave the view.
        return warehouseText.getText().toString();
    }

    @Override
    public String getCategoryCode()
    {
        // The tag holds the Child_Num of the chosen category. It is null until one has been picked,
        // and the cast fails if the tag is set to anything other than a String.
        return (String) categoryText.getTag();
    }

    @Override
    public String getCustomerFilter()
    {
        // Free text from the edit field, which showCustomerPicker can also fill.
        return customerEdit.getText().toString();
    }

    @Override
    public String getProductKeyword()
    {
        // Only the user can fill this field; no picker writes to it.
        return productEdit.getText().toString();
    }

    @Override
    public String getStaffFilter()
    {
        // Plain shown text, which showStaffPicker replaces with the chosen name.
        return staffText.getText().toString();
    }

    @Override
    public void showWarehouseNames(ArrayList<String> warehouseNames)
    {
        // Only stores the list; nothing appears on screen until the warehouse picker is opened.
        this.warehouseNames = warehouseNames;
    }

    @Override
    public void showCategories(ArrayList<HashMap<String, String>> categories)
    {
        // Each map is expected to hold NoteName and Child_Num, the two keys showCategoryPicker
        // reads.
        this.categories = categories;
    }

    @Override
    public void showStaffNames(ArrayList<String> staffNames)
    {
        this.staffNames = staffNames;
    }

    @Override
    public void showCustomerNames(ArrayList<String> customerNames)
    {
        this.customerNames = customerNames;
    }

    /**
     * The list is whatever showWarehouseNames last set; if the options have not loaded yet, it is null
     * when handed to the picker.
     */
    private void showWarehousePicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_warehousechoice);
        alertBuilder.setItems(warehouseNames, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String name)
            {
                // The dialog is dismissed on any pick. The index is ignored because only the name
                // is kept, and getWarehouseName returns that name.
                alertBuilder.dismiss();
                warehouseText.setText(name);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showRankByPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_typechoice);
        // Offers the same array that getRankBy searches, so a picked label always maps back to its
        // index.
        alertBuilder.setItems(getResources().getStringArray(R.array.spxs_showtype), new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String name)
            {
                alertBuilder.dismiss();
                rankByText.setText(name);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showCustomerPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_frequentkeyword);
        // customerNames is null until showCustomerNames has run. The picked name only fills the
        // edit, so the user can still change it before querying.
        alertBuilder.setItems(customerNames, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String keywords)
            {
                alertBuilder.dismiss();
                customerEdit.setText(keywords);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showRankOrderPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_orderchoice);
        // The picked text is stored as shown, and getRankOrder turns it back into its index when
        // the presenter asks.
        alertBuilder.setItems(getResources().getStringArray(R.array.order), new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String status)
            {
                alertBuilder.dismiss();
                rankOrderText.setText(status);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showCategoryPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_notechoice);
        // Entries are labelled by their NoteName value; categories is null until showCategories
        // has run.
        alertBuilder.setMapItems(categories, "NoteName", new AlertBuilder.HashMapItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, HashMap<String, String> map)
            {
                alertBuilder.dismiss();
                // The name is shown and Child_Num is kept as the tag, so getCategoryCode returns
                // the key for the chosen entry, not its label.
                String name = map.get("NoteName");
                String num = map.get("Child_Num");
                categoryText.setText(name);
                categoryText.setTag(num);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showStaffPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_frequemtword);
        // staffNames is null until showStaffNames has run; the chosen name is what getStaffFilter
        // returns on the next query.
        alertBuilder.setItems(staffNames, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String name)
            {
                alertBuilder.dismiss();
                staffText.setText(name);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    public void showEmptyText()
    {
        // Checking the visibility first means repeated calls do nothing.
        if (emptyText.getVisibility() == View.GONE)
        {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView()
    {
        if (emptyText.getVisibility() == View.VISIBLE)
        {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecords(ArrayList<CxSpxsphBean> dataList)
    {
        // An empty list still reaches the adapter code below, so it is created or notified as it
        // would be for data.
        if (dataList.size() > 0)
            hideEmptyView();
        else
            showEmptyText();
        // The adapter is built once with the first list it is given; later calls only notify it,
        // so new rows appear only if the presenter keeps filling that same list object.
        if (adapter == null)
        {
            adapter = new AdapterSpxsph(this, dataList);
            listView.setLayoutManager(new LinearLayoutManager(this));
            // The layout manager and spacing decoration are set up only on this first pass, so
            // reloads do not stack decorations.
            listView.addItemDecoration(new SpaceBottomDecoration(10));
            listView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishLoadMore()
    {
        // Rows the presenter has added to the shared list become visible through this notify;
        // finishLoadmore(true) then ends the footer's loading state as a success.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
        {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMore()
    {
        if (refreshLayout != null)
        {
            // Passing false ends the footer's loading state as unsuccessful; this is the same call
            // finishLoadMore makes with true, and the adapter is not notified here.
            refreshLayout.finishLoadmore(false);
        }
    }
}
