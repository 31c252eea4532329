/*
 * Lists the app's features with a live search box and opens the matching query screen when an item
 * is tapped. onCreate asks FeatureMenuPresenter for the features. showFeatureDetails keeps the
 * full list in allItems and fills filteredItems, which is the list the adapter displays. Each edit
 * to the search text rebuilds filteredItems from allItems and refreshes the adapter and the empty
 * hint. Taps are routed by comparing the item's name with string resources.
 */
package com.ralbelix.Activitys.IndustrySj;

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
import com.ralbelix.Activitys.ActivityQueryHyxfmx;
import com.ralbelix.Activitys.ActivityQueryJthd;
import com.ralbelix.Activitys.ActivityQueryKcfbqk;
import com.ralbelix.Activitys.ActivityQueryKcqk;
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
import com.ralbelix.g.menu.FeatureMenuPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.view.sj.FeatureMenuView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityFuctionSearchSJ extends MActivity<FeatureMenuView,FeatureMenuPresenter> implements FeatureMenuView,
        XEditText.OnXTextChangeListener,View.OnClickListener, AdapterSFuctionList.OnFItemListener {

    private Button backButton;
    private XEditText searchEdit;
    private RecyclerView listView;
    private TextView emptyText;

    // data
    private AdapterSFuctionList adapter;
    // 数据模型
    private ArrayList<FeatureQueryBean> allItems;
    /**
     * This list is created up front and handed to the adapter, so it must stay the same instance;
     * filtering clears and refills it in place.
     */
    private ArrayList<FeatureQueryBean> filteredItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private FeatureMenuPresenter presenter;

    @Override
    public void showMessageResId(int stringRes) {
        createDialogWithResId(stringRes);
    }

    @Override
    public void showFeatureDetails(ArrayList<FeatureQueryBean> beans) {
        // The full list is kept as given, and the shown list starts with clones of its items.
        // Later filtering adds the original items from allItems, not clones.
        allItems = beans;
        for(FeatureQueryBean item : allItems){
            filteredItems.add(item.clone());
        }
        updateEmptyView();
        // The layout manager and the 30 spacing decoration are set once, on the first call.
        if(layoutManager==null) {
            layoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(layoutManager);
            listView.addItemDecoration(new SpaceBottomDecoration(30));
        }
        // adapter stays null until this runs, which keeps onTextChanged idle while the features
        // haven't arrived yet.
        if(adapter == null){
            adapter = new AdapterSFuctionList(filteredItems);
            adapter.setOnFItemListener(this);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 事件处理
     * @param v 事件源
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(R.color.textDark);
        setContentLayout(R.layout.activity_fuction_search);
        presenter.loadFeatures();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 根据s查询item
        if (allItems != null && adapter != null) {
            // Each edit rebuilds the list from scratch, so deleting characters widens the results
            // again.
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); ++i) {
                FeatureQueryBean item = allItems.get(i);

                // 要匹配的项
                String target = item.getJName() + item.getName();
                // Pattern.quote makes the typed text match literally, so characters such as '.' or
                // '*' are not treated as regex syntax and this acts as a plain substring test. An
                // empty search matches every item, which brings back the full list. For example,
                // jName "AB" and name "Stock" give the target "ABStock", so typing "BS" matches
                // across the join.
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()));
                Matcher matcher = pattern.matcher(target);
                // 找到包含s的字符串
                if(matcher.find())
                    filteredItems.add(item);
            }

            // 更新界面
            adapter.setKeyword(s.toString());
            // The adapter gets the current text before the redraw, so the refreshed rows use the
            // new keyword.
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs each time the window regains focus, so the keyboard opens again after
        // returning from a query screen.
        if(hasFocus){
            KeyboardUtils.showSoftInput2(searchEdit );
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The presenter is kept in a field because onCreate calls loadFeatures on it right after
        // super.onCreate.
        presenter= new FeatureMenuPresenter();
        return presenter;
    }

    @Override
    protected void onContentReady() {
        backButton = (Button) findViewById(R.id.back);
        searchEdit = (XEditText) findViewById(R.id.search_edit);
        listView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyText = (TextView) findViewById(R.id.emptyText);

        searchEdit.setOnXTextChangeListener(this);
        // Only the back button and the text watcher are wired here; item taps reach onItemClick
        // through the adapter listener set in showFeatureDetails.
        backButton.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * 显示或者隐藏emptyText
     */
    public void updateEmptyView() {
        // INVISIBLE keeps the hint's space in the layout while it is hidden, unlike GONE.
        if(filteredItems.size() > 0) {
            emptyText.setVisibility(View.INVISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onItemClick(View v,FeatureQueryBean  item) {

        // Names are compared with resource strings in order, and the first equal one wins. Both
        // str_title26 and str_title16 open the same screen, and a name that matches none opens
        // nothing. The match must be exact, so the presenter's names have to equal the resource
        // text for the current locale.
        String featureName =item.getName();
        if (getString(R.string.str_title07).equals(featureName)){
            openActivity(ActivityQueryCgdd.class);
        }else if (getString(R.string.str_title18).equals(featureName)) {
            openActivity(ActivityQueryJthd.class);
        } else if (getString(R.string.str_title59).equals(featureName)) {
           openActivity(ActivityQueryYfktj.class);
        }  else if (getString(R.string.str_title56).equals(featureName)) {
            openActivity(ActivityQueryXsdd.class);
        } else if (getString(R.string.str_title58).equals(featureName)) {
            openActivity(ActivityQueryXthd.class);
        } else if (getString(R.string.str_title60).equals(featureName)) {
            openActivity(ActivityQueryYsktj.class);
        }
        else if (getString(R.string.str_title20).equals(featureName)) {
            openActivity(ActivityQueryKcqk.class);
        } else if (getString(R.string.str_title19).equals(featureName)) {
            openActivity(ActivityQueryKcfbqk.class);
        } else if (getString(R.string.str_title21).equals(featureName)) {
            openActivity(ActivityQueryKcslbj.class);
        }
        else if (getString(R.string.str_title15).equals(featureName)) {
            openActivity(ActivityQueryHyxfmx.class);
        }else if (getString(R.string.str_title27).equals(featureName)) {
            openActivity(ActivityQuerySpxsph.class);
        }
        else if (getString(R.string.str_tile48).equals(featureName)) {
            openActivity(ActivityQueryYyrbb.class);
        } else if (getString(R.string.str_title73).equals(featureName)) {
            openActivity(ActivityQueryYyybb.class);
        }
        else if (getString(R.string.str_title23).equals(featureName)) {
            openActivity(ActivityQueryTxKhhk.class);
        }  else if (getString(R.string.str_title24).equals(featureName)) {
            openActivity(ActivityQueryTxKhxs.class);
        } else if (getString(R.string.str_title57).equals(featureName)) {
            openActivity(ActivityQueryTsXsdd.class);
        }
        else if (getString(R.string.str_title26).equals(featureName)
                ||getString(R.string.str_title16).equals(featureName)){
            openActivity(ActivityQueryWxjlSJ.class);
        }else if (getString(R.string.str_title06).equals(featureName)){
            openActivity(ActivityQueryBxqcxSJ.class);
        }else if (getString(R.string.str_title09).equals(featureName)){
            openActivity(ActivityQueryChKcqkSJ.class);
        }else if (getString(R.string.str_title08).equals(featureName)){
            openActivity(ActivityQueryChkcqkbdSJ.class);
        }

    }

    private void openActivity(Class<?> intentClass) {
        // Each call starts the target screen with no extras.
        Intent intent = new Intent(getContext(), intentClass);
        startActivity(intent);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void showErrorResId(int resId) {
        // Errors and plain messages are both shown as toasts through ToastHelper.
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
