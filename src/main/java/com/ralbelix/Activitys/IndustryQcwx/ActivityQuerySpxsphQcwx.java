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
 * (type, category, sort, note, keyword, price, status, date range) that the presenter reads back
 * through the getters below.
 */
public class ActivityQuerySpxsphQcwx extends MDrawerTilteActivity<SalesQcwxView, ProductSalesPresenter>
        implements SalesQcwxView, View.OnClickListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener
{
    private TextView    messageText;
    private View selectorView;
    private RecyclerView        listView;
    private TextView emptyText;
    private MaterialProgressBar loadingBar;
    private RefreshLayout       refreshLayout;
    private TextView productTypeText;
    private TextView        categoryText;
    private TextView sortText;
    private TextView  noteText;
    private XEditText keywordEdit;
    private XEditText priceEdit;
    private TextView            statusText;
    private ImageView typeIcon, categoryIcon, noteIcon, sortIcon, keywordIcon, statusIcon;
    private MaterialProgressBar progressBar;
    private View contentView;
    private MyQuickTime quickTime;
    private TextView          startDateText;
    private TextView            endDateText;
    private Button resetButton;
    private Button queryButton;
    private ArrayList<String> keywordList;
    private ProductSalesPresenter        presenter;
    private ArrayList<HashMap<String, String>> noteList;
    private ArrayList<String> sortList;
    private ArrayList<String> categoryList;
    private AdapterSpxsph adapter;

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected ViewPresenter createPresenter()
    {
        // The presenter is kept in a field as well as returned, because onCreate and the click
        // handlers call it directly.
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
        // These three run after setContentLayout, so the views bound in initViews are expected to
        // exist before the presenter asks for the title, options or first page.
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
        // Touches on the top bar and the right button are passed on to the selector icon, so a tap
        // anywhere there opens the drawer.
        TouchUtils.forwardTouch(selectorView, findViewById(R.id.layoutTop), findViewById(R.id.btnRight));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);
        productTypeText = (TextView) getLeftDrawerView().findViewById(R.id.textTypePdt);
        categoryText = (TextView) getLeftDrawerView().findViewById(R.id.textSupplier);
        sortText = (TextView) getLeftDrawerView().findViewById(R.id.textOfIndex);
        noteText = (TextView) getLeftDrawerView().findViewById(R.id.textNoteRemarks);
        keywordEdit = (XEditText) getLeftDrawerView().findViewById(R.id.editKeyword);
        priceEdit = (XEditText) getLeftDrawerView().findViewById(R.id.editPriceDcash);
        statusText = (TextView) getLeftDrawerView().findViewById(R.id.textXshjzt);
        typeIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imagePdtType);
        categoryIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageSupplier);
        sortIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageOfIndex);
        keywordIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageKeyword);
        noteIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageNoteRemarks);
        statusIcon = (ImageView) getLeftDrawerView().findViewById(R.id.imageXshjzt);
        progressBar = (MaterialProgressBar) getLeftDrawerView().findViewById(R.id.progressBar);
        contentView = getLeftDrawerView().findViewById(R.id.contentBase);
        quickTime = (MyQuickTime) getLeftDrawerView().findViewById(R.id.myQuickTime);
        startDateText = (TextView) getLeftDrawerView().findViewById(R.id.textSelectTimeStart);
        endDateText = (TextView) getLeftDrawerView().findViewById(R.id.textSelectTimeEnd);
        resetButton = (Button) getLeftDrawerView().findViewById(R.id.btnCancel);
        queryButton = (Button) getLeftDrawerView().findViewById(R.id.btnConfirm);
        quickTime.setOnQuickTimeCheckedListener(this);
        selectorView.setOnClickListener(this);
        typeIcon.setOnClickListener(this);
        categoryIcon.setOnClickListener(this);
        sortIcon.setOnClickListener(this);
        keywordIcon.setOnClickListener(this);
        noteIcon.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        presenter.loadMore();
    }

    @Override
    public void onQuickTimeChecked(int index, String startDate, String endDate)
    {
        // A quick-range choice fills both date fields; picking a date by hand instead clears the
        // quick choice, so the two never disagree.
        setStartDate(startDate);
        setEndDate(endDate);
    }

    @Override
    public void showMessage(String message)
    {
        messageText.setText(message);
    }

    @Override
    public void showMessageResId(int resId)
    {
        createPicker(resId);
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
                showTypePicker();
                break;
            case R.id.imageOfIndex:
                showSortPicker();
                break;
            case R.id.imageSupplier:
                showCategoryPicker();
                break;
            case R.id.textSelectTimeStart:
                // The quick-range mark is cleared before the picker opens, because a hand-picked
                // date no longer matches any preset.
                quickTime.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.textSelectTimeEnd:
                quickTime.clearChecked();
                showDatePicker(endDateText);
                break;
            case R.id.imageKeyword:
                showKeywordPicker();
                break;
            case R.id.imageNoteRemarks:
                showNotePicker();
                break;
            case R.id.imageXshjzt:
                showStatusPicker();
                break;
            // Cancel only closes the drawer; the chosen filters stay in their fields and are used
            // by the next query.
            case R.id.btnCancel:
                closeLeftDrawer();
                break;
            case R.id.btnConfirm:
                // The header shows the date range as start, separator, end, and is set before
                // reload so it matches the query that is sent.
                showMessage(getStartDate() + getString(R.string.n_7f0f0405) + getEndDate());
                presenter.reload();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    public void hideNameLoading()
    {
        // This shows the drawer's filter content and hides its spinner, the opposite of
        // showOptionsLoading; it does not control the list's loading bar.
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
        detachView();
    }

    @Override
    public void setTitle(String title)
    {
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
    public void setQuickTimeChecked(int index)
    {
        quickTime.setItemChecked(index);
    }

    /**
     * The position of the shown text in the type array is the index sent. Text not found in the
     * array, such as the layout's initial text, gives 0, the same as the first entry.
     */
    @Override
    public int getCategoryId()
    {
        String[] typeNames = getResources().getStringArray(R.array.spxs_showtype);
        String type = productTypeText.getText().toString();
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
    public int getBrandId()
    {
        // Same lookup as getCategoryId, against the status array that showStatusPicker uses, so the
        // two arrays must stay in step with their pickers.
        String[] typeNames = getResources().getStringArray(R.array.order);
        String type = statusText.getText().toString();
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
    public String getProductFilter()
    {
        return categoryText.getText().toString();
    }

    @Override
    public String getWarehouseId()
    {
        // The tag holds the Child_Num of the chosen note. It is null until a note has been picked,
        // and the cast fails if the tag is set to anything other than a String.
        return (String) noteText.getTag();
    }

    @Override
    public String getCustomerFilter()
    {
        return keywordEdit.getText().toString();
    }

    @Override
    public String getProductType()
    {
        return priceEdit.getText().toString();
    }

    @Override
    public String getStaffFilter()
    {
        return sortText.getText().toString();
    }

    /**
     * The warehouse names, shown by the category picker.
     */
    @Override
    public void showWarehouseNames(ArrayList<String> portCategoryList)
    {
        this.categoryList = portCategoryList;
    }

    @Override
    public void showCategories(ArrayList<HashMap<String, String>> noteList)
    {
        this.noteList = noteList;
    }

    @Override
    public void showStaffNames(ArrayList<String> sortList)
    {
        this.sortList = sortList;
    }

    @Override
    public void showCustomerNames(ArrayList<String> keywordList)
    {
        this.keywordList = keywordList;
    }

    /**
     * The list is whatever showWarehouseNames last set; if the options have not loaded yet, it is null
     * when handed to the picker.
     */
    private void showCategoryPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.n_7f0f0408);
        alertBuilder.setItems(categoryList, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String name)
            {
                alertBuilder.dismiss();
                categoryText.setText(name);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showTypePicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_typechoice);
        alertBuilder.setItems(getResources().getStringArray(R.array.spxs_showtype), new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String name)
            {
                alertBuilder.dismiss();
                productTypeText.setText(name);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showKeywordPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_frequentkeyword);
        alertBuilder.setItems(keywordList, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String keywords)
            {
                alertBuilder.dismiss();
                keywordEdit.setText(keywords);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showStatusPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_orderchoice);
        alertBuilder.setItems(getResources().getStringArray(R.array.order), new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String status)
            {
                alertBuilder.dismiss();
                statusText.setText(status);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showNotePicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_notechoice);
        alertBuilder.setMapItems(noteList, "NoteName", new AlertBuilder.HashMapItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, HashMap<String, String> map)
            {
                alertBuilder.dismiss();
                // The name is shown and Child_Num is kept as the tag, so getWarehouseId returns
                // the key for the chosen entry, not its label.
                String name = map.get("NoteName");
                String num = map.get("Child_Num");
                noteText.setText(name);
                noteText.setTag(num);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    private void showSortPicker()
    {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.dialogtitle_frequemtword);
        alertBuilder.setItems(sortList, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int index, String name)
            {
                alertBuilder.dismiss();
                sortText.setText(name);
            }
        });
        alertBuilder.addCancelButton();
        alertBuilder.show();
    }

    public void showEmptyText()
    {
        // The visibility is checked first, so repeated calls change nothing once the text is
        // already shown.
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

    /**
     * The first call makes the adapter from this list and sets up the RecyclerView once. Later
     * calls only notify, so the presenter has to keep changing the same list object; a new list
     * passed later would not be shown.
     */
    @Override
    public void showRecords(ArrayList<CxSpxsphBean> dataList)
    {
        if (dataList.size() > 0)
            hideEmptyView();
        else
            showEmptyText();
        if (adapter == null)
        {
            adapter = new AdapterSpxsph(this, dataList);
            listView.setLayoutManager(new LinearLayoutManager(this));
            // This runs only when the adapter is made, so the spacing decoration is added once and
            // does not stack on reloads.
            listView.addItemDecoration(new SpaceBottomDecoration(10));
            listView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMorePage()
    {
        // Load-more adds to the shared list, so the adapter is notified before the footer is
        // finished as a success.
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
            refreshLayout.finishLoadmore(false);
        }
    }
}
