/*
 * Displays maintenance reminder records in a paged list, with four drawer checkboxes that act as a
 * single choice of filter; the last one takes a custom number of days. onCreate has the presenter
 * set the default filter and load the first page, and the presenter then reports results through
 * showReminders, finishLoadMore and showNoMoreData. The checkbox states and the integer tag on the
 * custom value text hold the filter state, which getFilterIndex, getFilterText and getCustomDays
 * expose. The confirm button writes the chosen label into the header before asking for a fresh
 * first page.
 */
package com.ralbelix.Activitys.IndustryQcwx;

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
import com.ralbelix.Adapters.IndustryQcwx.AdapterClbytxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxTxClbyBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.MaintenanceReminderPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.TxClearQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryTxClbyQcwx extends MDrawerTilteActivity<TxClearQcwxView, MaintenanceReminderPresenter> implements
        TxClearQcwxView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener
{
    private TextView         titleText;
    private View selectorView;
    private RecyclerView        listView;
    private TextView emptyText;
    private MaterialProgressBar loadingBar;
    private RefreshLayout       refreshLayout;
    private SmoothCheckBox checkBoxAll, checkBoxTwo, checkBoxThree, checkBoxCustom;
    private Button resetButton;
    private Button queryButton;
    /**
     * Fixed order All, Two, Three, Custom; positions in this array are the filter indexes used by
     * selectFilter, getFilterText and getFilterIndex.
     */
    private SmoothCheckBox[] checkBoxes;
    private MaintenanceReminderPresenter presenter;
    private TextView customValueText;
    private AdapterClbytxQcwx            adapter;

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected ViewPresenter createPresenter()
    {
        // Keeping the returned presenter in the field lets onCreate, onClick and onLoadmore call
        // it directly.
        return presenter = new MaintenanceReminderPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_tx_clby_qcwx);
        setTitleText2(R.string.title_tx_clby_qcwx);
        setContentLayout(R.layout.activity_query_tx_clby_qcwx);
        // The default filter is set first, so the first page request that follows sees that
        // selection.
        presenter.showDefaultFilter();
        presenter.loadFirstPage();
    }

    @Override
    protected void onContentReady()
    {
        listView = (RecyclerView) findViewById(R.id.recycler_list);
        titleText = (TextView) findViewById(R.id.messageText);
        selectorView = findViewById(R.id.iconSelector);
        loadingBar = (MaterialProgressBar) findViewById(R.id.loading_bar);
        emptyText = (TextView) findViewById(R.id.empty_text);
        TouchUtils.forwardTouch(selectorView, findViewById(R.id.layoutTop), findViewById(R.id.btnRight));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadmoreListener(this);
        checkBoxAll = (SmoothCheckBox) getLeftDrawerView().findViewById(R.id.checkBoxAll);
        checkBoxTwo = (SmoothCheckBox) getLeftDrawerView().findViewById(R.id.checkBox_Two);
        checkBoxThree = (SmoothCheckBox) getLeftDrawerView().findViewById(R.id.checkBox_Three);
        checkBoxCustom = (SmoothCheckBox) getLeftDrawerView().findViewById(R.id.checkBox_Custom);
        checkBoxes = new SmoothCheckBox[]{checkBoxAll, checkBoxTwo, checkBoxThree, checkBoxCustom};
        customValueText = (TextView) getLeftDrawerView().findViewById(R.id.checkbox_Custom_value);
        resetButton = (Button) getLeftDrawerView().findViewById(R.id.btnCancel);
        queryButton = (Button) getLeftDrawerView().findViewById(R.id.btnConfirm);
        selectorView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        // All four boxes share one listener, which keeps at most one of them checked.
        checkBoxAll.setOnCheckedChangeListener(this);
        checkBoxTwo.setOnCheckedChangeListener(this);
        checkBoxThree.setOnCheckedChangeListener(this);
        checkBoxCustom.setOnCheckedChangeListener(this);
    }

    @Override
    public void showFilterText(String message)
    {
        titleText.setText(message);
    }

    @Override
    public void showMessageResId(int resId)
    {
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
            case R.id.btnCancel:
                // Only closes the drawer; the checked box and the custom days value stay as they
                // were.
                closeLeftDrawer();
                break;
            case R.id.btnConfirm:
                // The header shows the label of the first checked box, or the All label at index 0
                // if none is checked, and the first page is then reloaded with that filter.
                showFilterText(getFilterText(getFilterIndex()));
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked)
    {
        // The box that fired is passed true to setWListenerCheck, and every other checked box is
        // passed false. isChecked is not read, so the firing box gets true whether it was checked
        // or unchecked. Choosing Custom also opens the days input.
        for (int i = 0; i < checkBoxes.length; i++)
        {
            if (checkBoxes[i].getId() == checkBox.getId())
            {
                checkBoxes[i].setWListenerCheck(true);
                if (checkBoxes[i].getId() == R.id.checkBox_Custom)
                {
                    showCustomDaysInput();
                }
            } else
            {
                if (checkBoxes[i].isChecked()) checkBoxes[i].setWListenerCheck(false);
            }
        }
    }

    @Override
    public void showRefreshing()
    {
        if (loadingBar != null)
            loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefreshing()
    {
        if (loadingBar != null)
            loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showReminders(ArrayList<CxTxClbyBeanQcwx> detailList)
    {
        if (detailList.size() == 0)
        {
            emptyText.setVisibility(View.VISIBLE);
        } else
        {
            emptyText.setVisibility(View.GONE);
        }
        // As in the first call, later calls only notify the adapter, so new data shows only when
        // it arrives in the list object that was passed first.
        if (adapter == null)
        {
            adapter = new AdapterClbytxQcwx(this, detailList);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.addItemDecoration(new SpaceBottomDecoration(10));
            listView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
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
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        // The presenter's answer comes back through finishLoadMore or showNoMoreData, which end
        // the footer's loading state.
        presenter.loadNextPage();
    }

    @Override
    public void finishLoadMore()
    {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (refreshLayout != null)
        {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMoreData()
    {
        if (refreshLayout != null)
        {
            // false ends the footer's loading state as unsuccessful, without notifying the
            // adapter.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void selectFilter(int index)
    {
        // index must be 0 to 3, the order of the checkboxes array.
        checkBoxes[index].setChecked(true, false);
    }

    @Override
    public String getFilterText(int index)
    {
        // Returns the box's own name, so for Custom the label includes the day count that
        // showCustomDaysInput wrote.
        return checkBoxes[index].getName();
    }

    @Override
    public int getCustomDays()
    {
        // An unset tag counts as 0. The tag is only ever set to an Integer by showCustomDaysInput,
        // so the unboxing cast works.
        if (customValueText.getTag() == null) return 0;
        return (int) customValueText.getTag();
    }

    @Override
    public int getFilterIndex()
    {
        for (int i = 0; i < checkBoxes.length; i++)
        {
            // The first checked box wins; with none checked, 0 (All) is returned.
            if (checkBoxes[i].isChecked()) return i;
        }
        return 0;
    }

    private void showCustomDaysInput()
    {
        // The label and tag are reset to 0 before the dialog opens, so if the input is never
        // confirmed the custom filter stays at 0 days rather than an earlier value.
        checkBoxCustom.setName(getString(R.string.clby_custom_days).replace(getString(R.string.clby_days_token), "0"));
        customValueText.setText(checkBoxCustom.getName());
        customValueText.setTag(Integer.parseInt("0"));
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.clby_custom_days);
        // Digits only and at most four of them, so the parsed value lies between 0 and 9999 and
        // parseInt cannot overflow.
        alertBuilder.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        alertBuilder.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        alertBuilder.setInputHint(R.string.clby_days_hint, new AlertBuilder.InputListener()
        {
            @Override
            public void onInputConfirmed(String inputText)
            {
                // Empty input counts as 0. Entering 30 puts 30 in place of the day token in the
                // label and stores Integer 30 as the tag.
                if (TextUtils.isEmpty(inputText)) inputText = "0";
                // The label and the value tag are set together, so the shown text and
                // getCustomDays always agree.
                checkBoxCustom.setName(getString(R.string.clby_custom_days).replace(getString(R.string.clby_days_token), inputText));
                customValueText.setText(checkBoxCustom.getName());
                customValueText.setTag(Integer.parseInt(inputText));
            }
        });
        // The dialog opens with the soft keyboard already raised on its input field.
        alertBuilder.showWithSoftInput(alertBuilder.getInputEdit());
    }
}
