/*
 * Lists repayment reminders fetched by RepaymentPresenter and lets the user choose one of four
 * drawer options before querying again. The presenter calls back through the TxRefundQcwxView
 * methods: it reads the chosen option through getFilterIndex, getFilterText and getDays,
 * preselects one with selectFilter, and delivers pages through showRecords, finishLoadMore and
 * showNoMore. Views are bound in onContentReady, and most callbacks use them without null checks,
 * so the presenter must not call back before that. Confirming the drawer sets the title to the
 * chosen option's name, then queries again.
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
import com.ralbelix.Adapters.IndustryQcwx.AdapterKhhktxQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxTxKhhkBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.RepaymentPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.TxRefundQcwxView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen listing repayment reminders, with a drawer of four mutually exclusive options; the last
 * one also carries a number of days shown in the drawer text.
 */
public class ActivityQueryTxKhhkQcwx extends MDrawerTilteActivity<TxRefundQcwxView, RepaymentPresenter>
        implements TxRefundQcwxView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener {
    /**
     * createPresenter assigns this field as it returns the new presenter, so click and load-more
     * handlers can call it directly with its concrete type.
     */
    private RepaymentPresenter presenter;
    private RecyclerView recyclerView;
    private View backButton;
    private MaterialProgressBar progressBar;
    /**
     * daysText shows the days option label and also stores the entered day count as an Integer
     * tag.
     */
    private TextView emptyText, titleView, daysText;
    private RefreshLayout refreshLayout;
    /**
     * Null until the first showRecords call builds it; finishLoadMore checks for that null.
     */
    private AdapterKhhktxQcwx adapter;
    private SmoothCheckBox firstCheckBox, secondCheckBox, thirdCheckBox, daysCheckBox;
    /**
     * Order matters: the index returned by getFilterIndex and accepted by selectFilter and
     * getFilterText is the position in this array (0 to 3).
     */
    private SmoothCheckBox[] checkBoxes;
    private Button cancelButton, confirmButton;

    // Only one option stays checked; checking the days option asks for the days
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // The isChecked argument is not read: the box that fired is always passed true, and every
        // other box that is still checked is passed false, so at most one stays checked. For
        // example, checking the third box while the first is checked passes false to the first and
        // true to the third.
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].getId() == checkBox.getId()) {
                checkBoxes[i].setWListenerCheck(true);
                // Boxes are matched by view id, so the days box is recognised by
                // R.id.checkbox_quantity rather than by the daysCheckBox reference.
                if (checkBoxes[i].getId() == R.id.checkbox_quantity) {
                    // Every check of the days box resets the days to 0 before the input
                    // dialog opens.
                    showDaysInput();
                }
            } else if (checkBoxes[i].isChecked())
                checkBoxes[i].setWListenerCheck(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first so the presenter exists before showDefaultFilter and
        // query below.
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        // onContentReady looks up the option boxes and the cancel and confirm buttons inside the
        // left drawer, so this drawer layout has to be in place before they are searched for.
        setLeftDrawerContent(R.layout.include_drawer_khhktx);
        setTitleText2(R.string.StringKhhktx);
        setContentLayout(R.layout.activity_qcwx);
        // showDefaultFilter runs before the first query so the query sees initialised state.
        presenter.showDefaultFilter();
        presenter.query();
    }

    private void showDaysInput() {
        // The label is the StringLimitNums text with its StringOption placeholder replaced by the
        // day count, here 0; entering 15 later replaces the placeholder with 15 instead.
        daysCheckBox.setName(getString(R.string.StringLimitNums).replace(getString(R.string.StringOption), "0"));
        daysText.setText(daysCheckBox.getName());
        // The tag holds the days as an Integer; getDays reads it back. Until the user
        // enters a value, it stays 0.
        daysText.setTag(Integer.parseInt("0"));
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.StringLimitNums);
        builder.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and at most four of them, so the value later passed to parseInt is at most
        // 9999 and cannot overflow an int.
        builder.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        builder.setInputHint(R.string.StringInput, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String key) {
                // Confirming an empty field counts as 0 days, so parseInt never receives an empty
                // string.
                if (TextUtils.isEmpty(key)) key = "0";
                daysCheckBox.setName(
                        getString(R.string.StringLimitNums).replace(getString(R.string.StringOption), key));
                daysText.setText(daysCheckBox.getName());
                daysText.setTag(Integer.parseInt(key));
            }
        });
        // Opens the dialog with the soft keyboard on the number field; until the user confirms,
        // the label and tag keep the 0 set above.
        builder.showWithSoftInput(builder.getInputEdit());
    }

    @Override
    public void finishLoadMore() {
        if (adapter != null) {
            // The adapter gets no new list here, only a notify, so the new page shows only if it
            // is already in the data the adapter holds.
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showNoMore() {
        if (refreshLayout != null) {
            // Passing false ends the load-more gesture without a success state when no further
            // page exists.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void showRecords(ArrayList<CxTxKhhkBeanQcwx> items) {
        // Empty text visibility follows this call's items, even when the adapter is only notified
        // below.
        if (items.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        // The layout manager and the 10-unit bottom spacing are set only on the first call;
        // addItemDecoration adds a further decoration on each call, so repeating it would stack
        // the spacing.
        if (adapter == null) {
            adapter = new AdapterKhhktxQcwx(this, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.viewholder);
        titleView = (TextView) findViewById(R.id.title2);
        backButton = findViewById(R.id.back);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress);
        emptyText = (TextView) findViewById(R.id.empty);
        TouchUtils.forwardTouch(backButton, findViewById(R.id.title), findViewById(R.id.back_icon));
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        // Pulling up at the end of the list triggers onLoadmore, which asks the presenter for the
        // next page.
        refreshLayout.setOnLoadmoreListener(this);
        firstCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkbox_backDate);
        secondCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkbox_person);
        thirdCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkbox_branch);
        daysCheckBox = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkbox_quantity);
        checkBoxes = new SmoothCheckBox[]{
                firstCheckBox, secondCheckBox, thirdCheckBox, daysCheckBox
        };
        daysText = (TextView) getLeftDrawer().findViewById(R.id.text_quantity);
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.cancel);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.confirm);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Only the four option boxes get the checked listener; back, cancel and confirm go through
        // onClick.
        firstCheckBox.setOnCheckedChangeListener(this);
        secondCheckBox.setOnCheckedChangeListener(this);
        thirdCheckBox.setOnCheckedChangeListener(this);
        daysCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Here the back view opens the drawer instead of leaving the screen.
                openLeftDrawer();
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            case R.id.confirm:
                // The title uses the first checked option's name, or option 0's name when none is
                // checked, and is set before the new query starts.
                setTitle(getFilterText(getFilterIndex()));
                presenter.query();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void hideEmptyView() {
        if (emptyText.getVisibility() == View.VISIBLE)
            emptyText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getDays() {
        // Before showDaysInput has ever run, the tag is unset and the days are treated as 0.
        if (daysText.getTag() == null) return 0;
        // The unboxing cast relies on the tag having been set to an Integer, as showDaysInput
        // always does.
        return (int) daysText.getTag();
    }

    @Override
    public int getFilterIndex() {
        // Returns the first checked position; for example, only the days box checked gives 3, and
        // nothing checked falls back to 0, the same as the first option.
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getFilterText(int index) {
        return checkBoxes[index].getName();
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectFilter(int checkBoxIndex) {
        // The index must be 0 to 3 or the array access throws; this line checks the given box and
        // does not itself clear the others.
        checkBoxes[checkBoxIndex].setChecked(true, false);
    }

    @Override
    public void showMessageResId(int requestCode) {
        // Messages here appear as a dialog built from the resource id, whereas the repair order
        // screens use a toast.
        createDialogWithResId(requestCode);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new RepaymentPresenter();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context the presenter works with.
        return this;
    }
}
