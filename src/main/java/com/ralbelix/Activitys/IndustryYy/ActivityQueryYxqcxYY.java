/*
 * Lists report items in a paged RecyclerView, filtered by a warehouse and an option chosen in the
 * left drawer. onCreate unlocks the drawer and inflates its content, then asks the presenter to
 * set up the filter, load the warehouse names and load the first page. The presenter reads the
 * filter back through getWarehouse, getFilterKind, getDays and getOptionName, and it pushes
 * results through showReportItems, finishLoadMore and showNoMoreData. Confirming the drawer
 * rewrites the title and reloads from the first page, while a pull-up loads the next page. The
 * option is one of two check boxes, "all" and "custom", and custom carries a day count kept as the
 * tag of textCustomValue.
 */
package com.ralbelix.Activitys.IndustryYy;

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
import com.ralbelix.Adapters.IndustryYY.AdapterYxqcx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryYy.CxYxqcxBeanYY;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.g.records.InventoryQueryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.yy.InventoryQueryView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryYxqcxYY extends MDrawerTilteActivity<InventoryQueryView, InventoryQueryPresenter> implements InventoryQueryView, View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, OnLoadmoreListener {
    private RecyclerView recyclerView;
    private AdapterYxqcx adapter;
    private TextView textTitle;
    /**
     * Header row that opens the drawer when tapped.
     */
    private View viewSelectFilter;
    private InventoryQueryPresenter presenter;
    private MaterialProgressBar progressBar;
    private TextView textEmpty;
    private RefreshLayout refreshLayout;

    private View layoutList;
    private View layoutPlaceholder;

    private TextView textSelectedOption;
    private View viewOptionButton;
    /**
     * Option boxes, indexed by option code.
     */
    private SmoothCheckBox[] checkBoxes;

    private SmoothCheckBox checkBoxCustom;
    private SmoothCheckBox checkBoxAll;
    private TextView textCustomValue;

    private Button buttonCancel;
    private Button buttonConfirm;

    /**
     * Names offered by the warehouse dialog, set by the presenter through setWarehouses.
     */
    private ArrayList<String> warehouseNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.ly2_checkitem);
        setTitleText2(R.string.cx_query_xsb_title);
        setContentLayout(R.layout.activity_jx_queryxsb);
        // initFilter and loadWarehouses are issued before loadFirstPage, so any filter state they
        // set up is in place for the first query.
        presenter.initFilter();
        presenter.loadWarehouses();
        presenter.loadFirstPage();
    }

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        textTitle = (TextView) findViewById(R.id.textTitle);
        viewSelectFilter = findViewById(R.id.viewSelectFilter);
        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        textEmpty = (TextView) findViewById(R.id.textEmptyHint);
        TouchUtils.forwardTouch(viewSelectFilter, findViewById(R.id.imageFilter), findViewById(R.id.viewSelectedFilter));
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // A pull-up on the list ends in onLoadmore, which calls presenter.loadNextPage.
        refreshLayout.setOnLoadmoreListener(this);
        layoutList = getLeftDrawer().findViewById(R.id.layoutList);
        layoutPlaceholder = getLeftDrawer().findViewById(R.id.layoutPlaceholder);
        // Holds the chosen warehouse name: the warehouse dialog writes it and getWarehouse reads
        // it.
        textSelectedOption = (TextView) getLeftDrawer().findViewById(R.id.textSelectedOption);
        viewOptionButton = getLeftDrawer().findViewById(R.id.viewOptionButton);

        checkBoxAll = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkboxAll);
        checkBoxCustom = (SmoothCheckBox) getLeftDrawer().findViewById(R.id.checkboxCustom);
        textCustomValue = (TextView) getLeftDrawer().findViewById(R.id.textCustomValue);

        // The array position is the option code: 0 is "all" and 1 is "custom". getFilterKind and
        // getOptionName depend on this order.
        checkBoxes = new SmoothCheckBox[]{checkBoxAll, checkBoxCustom};

        buttonCancel = (Button) getLeftDrawer().findViewById(R.id.buttonCancel);
        buttonConfirm = (Button) getLeftDrawer().findViewById(R.id.buttonConfirm);

        viewSelectFilter.setOnClickListener(this);
        viewOptionButton.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);
        checkBoxAll.setOnCheckedChangeListener(this);
        checkBoxCustom.setOnCheckedChangeListener(this);
    }

    @Override
    public void showReportItems(ArrayList<CxYxqcxBeanYY> items) {
        // The empty hint follows the size of the list passed in this call.
        if (items.size() == 0) {
            textEmpty.setVisibility(View.VISIBLE);
        } else {
            textEmpty.setVisibility(View.GONE);
        }
        // The adapter and list setup happen once, with the first list. Later calls only notify the
        // adapter and do not hand it the new list.
        if (adapter == null) {
            adapter = new AdapterYxqcx(this, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getWarehouse() {
        // Returns whatever the drawer label shows, including the text from the layout before any
        // warehouse is picked.
        return textSelectedOption.getText().toString();
    }

    @Override
    public void checkAllOption() {
        // Checks "all" without telling listeners, so showDaysInput and its input dialog do not
        // open.
        checkBoxAll.setChecked(true, false);
    }

    @Override
    public int getFilterKind() {
        // index of the checked option, 0 when none is checked
        for (int i = 0; i < checkBoxes.length; i++) {
            // The first checked box wins, so if both boxes were checked the result would be 0.
            if (checkBoxes[i].isChecked()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getDays() {
        // The day count comes from the Integer tag set in showDaysInput and is unboxed by the
        // cast. It is 0 until "custom" has been picked at least once.
        return textCustomValue.getTag() == null ? 0 : (int) textCustomValue.getTag();
    }

    @Override
    public String getOptionName() {
        // Name of the checked box, or of "all" when none is checked. For "custom", showDaysInput
        // writes the day count into the name.
        return checkBoxes[getFilterKind()].getName();
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout != null) {
            // Ends the pull-up with finishLoadmore(false), which marks the load as unsuccessful.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void setFilterText(String s) {
        textTitle.setText(s);//标题
    }

    @Override
    public void hideFilterLoading() {
        // INVISIBLE rather than GONE keeps the placeholder's space, so the drawer layout does not
        // shift when the list appears.
        layoutPlaceholder.setVisibility(View.INVISIBLE);
        layoutList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterLoading() {
        layoutPlaceholder.setVisibility(View.VISIBLE);
        layoutList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void detachView() {
        // The null checks cover calls made before onContentReady binds the progress bar.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (textEmpty.getVisibility() == View.VISIBLE)
            textEmpty.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMore() {
        if (adapter != null) {
            // The list is refreshed before the footer closes, so rows added to the adapter's data
            // appear as loading ends.
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void showMessageResId(int strId) {
        createDialogWithResId(strId);
    }

    @Override
    public void setWarehouses(ArrayList<String> list) {
        // Only the reference is stored; the warehouse dialog reads it each time it opens.
        warehouseNames = list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewSelectFilter:
                openLeftDrawer();
                break;
            case R.id.viewOptionButton:
                showWarehouseDialog();
                break;
            case R.id.buttonCancel:
                closeLeftDrawer();
                break;
            case R.id.buttonConfirm:
                // The title becomes two lines, the warehouse and then the option name. The first
                // page is reloaded with the new filter, and then the drawer closes. Cancel closes
                // the drawer without reloading, but the choices made in the drawer remain and are
                // used by the next load.
                setFilterText(getWarehouse() + "\n" + getOptionName());
                presenter.loadFirstPage();
                closeLeftDrawer();
                break;
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new InventoryQueryPresenter();
        return presenter;
    }


    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        //这里要判断当前需要选中和需要取消选中的checkbox
        for (int i = 0; i < checkBoxes.length; i++) {
            // This runs for both check and uncheck events, because isChecked of the sender is not
            // read. The sender gets setWListenerCheck(true), and any other checked box gets
            // setWListenerCheck(false). Picking "custom" opens showDaysInput every time, and that
            // method resets the day count to 0 first.
            if (checkBoxes[i].getId() == checkBox.getId()) {
                checkBoxes[i].setWListenerCheck(true);
                if (checkBoxes[i].getId() == R.id.checkboxCustom) {
                    showDaysInput();
                }
            } else if (checkBoxes[i].isChecked()) {
                checkBoxes[i].setWListenerCheck(false);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Each pull-up requests one further page. The presenter answers with finishLoadMore, or
        // with showNoMoreData when there are no more pages.
        presenter.loadNextPage();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showWarehouseDialog() {
        AlertBuilder ab = new AlertBuilder(this);
        ab.setTitle(R.string.prompt_selectspinner);
        // Tapping an item closes the dialog and writes the name into textSelectedOption. The
        // choice is not applied until Confirm is pressed.
        ab.setItems(warehouseNames, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder alertBuilder, int position, String option) {
                alertBuilder.dismiss();
                textSelectedOption.setText(option);
            }
        });
        ab.addCancelButton();
        ab.show();
    }

    private void showDaysInput() {
        // The label is the cx_query_xsb_custom string with the isnumber placeholder replaced by
        // the count. It is first reset to 0, so the label, name and tag all stay at 0 unless
        // onInputConfirmed runs.
        String s = getString(R.string.cx_query_xsb_custom).replace(getString(R.string.isnumber), String.valueOf(0));
        checkBoxCustom.setName(s);
        textCustomValue.setText(s);
        textCustomValue.setTag(Integer.parseInt("0"));
        AlertBuilder ab = new AlertBuilder(ActivityQueryYxqcxYY.this);
        ab.setTitle(R.string.cx_query_xsb_custom);
        // Only digits are accepted, with at most 4 characters, so the parsed count lies between 0
        // and 9999.
        ab.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        ab.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        ab.setInputHint(R.string.isconfirm, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String text) {
                if (TextUtils.isEmpty(text))
                    text = String.valueOf(0);
                String s = getString(R.string.cx_query_xsb_custom).replace(getString(R.string.isnumber), text);
                checkBoxCustom.setName(s);
                textCustomValue.setText(s);
                textCustomValue.setTag(Integer.parseInt(text));
            }
        });
        ab.showWithSoftInput(ab.getInputEdit());
    }
}
