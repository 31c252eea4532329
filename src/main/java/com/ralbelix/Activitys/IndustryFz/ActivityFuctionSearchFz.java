/*
 * Shows a searchable list of feature entries, narrows it as the user types, and opens a query
 * screen for the tapped entry. onCreate sets the layout and asks the presenter to load the menu,
 * and the presenter hands the list back through showFeatures. The views and the search listener
 * are bound in onContentReady. Two lists share the work: allItems keeps everything that was
 * delivered, and displayItems is the one list instance the adapter draws. Filtering therefore
 * rewrites displayItems in place and then notifies the adapter. A tap compares the item's name
 * with string resources to choose the activity to start.
 */
package com.ralbelix.Activitys.IndustryFz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.Activitys.ActivityQueryCgdd;
import com.ralbelix.Activitys.ActivityQueryJthd;
import com.ralbelix.Activitys.ActivityQueryKcfbqk;
import com.ralbelix.Activitys.ActivityQueryKcslbj;
import com.ralbelix.Activitys.ActivityQuerySpxsph;
import com.ralbelix.Activitys.ActivityQueryTsXsdd;
import com.ralbelix.Activitys.ActivityQueryTxKhhk;
import com.ralbelix.Activitys.ActivityQueryTxKhxs;
import com.ralbelix.Activitys.ActivityQueryXsdd;
import com.ralbelix.Activitys.ActivityQueryXthd;
import com.ralbelix.Activitys.ActivityQueryYfktj;
import com.ralbelix.Activitys.ActivityQueryYsktj;
import com.ralbelix.Activitys.ActivityQueryYyrbb;
import com.ralbelix.Activitys.ActivityQueryYyybb;
import com.ralbelix.Adapters.AdapterSFuctionList;
import com.ralbelix.BaseClass.MActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.stockreport.FeatureMenuPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.view.fz.FeatureView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityFuctionSearchFz extends MActivity<FeatureView, FeatureMenuPresenter>
        implements FeatureView, XEditText.OnXTextChangeListener, View.OnClickListener, AdapterSFuctionList.OnFItemListener {

    private Button backButton;
    private XEditText searchEdit;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private FeatureMenuPresenter presenter;

    private LinearLayoutManager layoutManager;
    private AdapterSFuctionList adapter;
    /**
     * Stays null until showFeatures runs, and onTextChanged checks for that, so typing before the
     * menu arrives changes nothing.
     */
    private ArrayList<FeatureQueryBean> allItems;
    /**
     * Handed to the adapter once and only ever cleared and refilled, never replaced, so the
     * adapter always keeps drawing the same list object.
     */
    private ArrayList<FeatureQueryBean> displayItems = new ArrayList<>();

    @Override
    public void detachView() {

    }

    @Override
    public void showMessageResId(int resId) {
        ToastHelper.show(this, resId);
    }

    @Override
    public void showFeatures(ArrayList<FeatureQueryBean> items) {
        // The originals are kept for filtering, while clones fill the list the adapter starts
        // with.
        allItems = items;
        for (FeatureQueryBean item : items) {
            displayItems.add(item.clone());
        }
        updateEmptyView();

        // The layout manager and the spacing decoration are attached only once; adding the
        // decoration on every call would stack the bottom spacing.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(30));
        }

        // The first call builds the adapter around displayItems, and later calls only tell the
        // existing adapter that the shared list has changed.
        if (adapter == null) {
            adapter = new AdapterSFuctionList(displayItems);
            adapter.setOnFItemListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(R.color.red_dark);
        setContentLayout(R.layout.activity_fuction_search_fz);

        // The menu comes back asynchronously through showFeatures, which also builds the list
        // views.
        presenter.loadFeatureMenu();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // 按输入内容过滤功能列表
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each item is matched against its JName and Name joined together. Pattern.LITERAL makes
        // the typed text a plain substring, so characters such as "." or "(" are not treated as
        // regex syntax. For example, "ab" matches an item with JName "xa" and Name "bc", because
        // "xabc" contains it. Empty text matches every item, which brings back the full list.
        if (allItems != null && adapter != null) {
            displayItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                FeatureQueryBean item = allItems.get(i);
                Pattern pattern = Pattern.compile(s.toString(), Pattern.LITERAL);
                Matcher matcher = pattern.matcher(item.getJName() + item.getName());
                if (matcher.find()) {
                    displayItems.add(item);
                }
            }
            // The keyword is set before the redraw so that the rebound rows can use the current
            // text.
            adapter.setKeyword(s.toString());
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The keyboard is requested every time the window regains focus, including on
            // returning from a query screen, so the search box is ready to type into.
            KeyboardUtils.showSoftInput2(searchEdit);
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new FeatureMenuPresenter();
        return presenter;
    }

    @Override
    protected void onContentReady() {
        backButton = (Button) findViewById(R.id.btn_title_left);
        searchEdit = (XEditText) findViewById(R.id.et_Search);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ContentList1);
        emptyView = (TextView) findViewById(R.id.tv_EmptyTip);
        // This listener drives the filtering in onTextChanged.
        searchEdit.setOnXTextChangeListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the tip's space in the layout, so the layout does not shift
     * as results appear and disappear.
     */
    public void updateEmptyView() {
        if (displayItems.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View v, FeatureQueryBean mFeature) {
        // Only getName is compared, not JName, against localized strings from getString. An entry
        // opens a screen only if its name equals one of these resources exactly; any other name
        // does nothing.
        String name = mFeature.getName();
        if (getString(R.string.query_cgdd).equals(name)) {
            openActivity(ActivityQueryCgdd.class);
        } else if (getString(R.string.query_jthd).equals(name)) {
            openActivity(ActivityQueryJthd.class);
        } else if (getString(R.string.query_yfktj).equals(name)) {
            openActivity(ActivityQueryYfktj.class);
        } else if (getString(R.string.query_xsdd).equals(name)) {
            openActivity(ActivityQueryXsdd.class);
        } else if (getString(R.string.query_xthd).equals(name)) {
            openActivity(ActivityQueryXthd.class);
        } else if (getString(R.string.query_ysktj).equals(name)) {
            openActivity(ActivityQueryYsktj.class);
        } else if (getString(R.string.query_kcqk).equals(name)) {
            openActivity(ActivityQueryKcqkFZ.class);
        } else if (getString(R.string.query_kcfbqk).equals(name)) {
            openActivity(ActivityQueryKcfbqk.class);
        } else if (getString(R.string.query_kcslbj).equals(name)) {
            openActivity(ActivityQueryKcslbj.class);
        } else if (getString(R.string.query_hyxfmx).equals(name)) {
            openActivity(ActivityQueryHyxfmxFZ.class);
        } else if (getString(R.string.query_spxsph).equals(name)) {
            openActivity(ActivityQuerySpxsph.class);
        } else if (getString(R.string.query_yyrbb).equals(name)) {
            openActivity(ActivityQueryYyrbb.class);
        } else if (getString(R.string.query_yyybb).equals(name)) {
            openActivity(ActivityQueryYyybb.class);
        } else if (getString(R.string.query_txkhhk).equals(name)) {
            openActivity(ActivityQueryTxKhhk.class);
        } else if (getString(R.string.query_txkhxs).equals(name)) {
            openActivity(ActivityQueryTxKhxs.class);
        } else if (getString(R.string.query_tsxsdd).equals(name)) {
            openActivity(ActivityQueryTsXsdd.class);
        }
    }

    private void openActivity(Class target) {
        // The target activity is started with no extras.
        startActivity(new Intent(getContext(), target));
    }

    @Override
    public void showErrorResId(int resId) {
        ToastHelper.show(this, resId);
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.show(this, msg);
    }
}
