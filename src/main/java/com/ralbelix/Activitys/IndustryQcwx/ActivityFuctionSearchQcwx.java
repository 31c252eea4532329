/*
 * Shows a searchable list of report features and opens the matching report screen when an item is
 * tapped. onCreate sets the layout and asks the presenter to loadFeatures. showFeatures keeps the
 * full list and fills a working list with clones, and the adapter is built on that working list.
 * Each text change refills the working list from the full list by literal substring match, then
 * refreshes the adapter and the empty hint. onItemClick maps the tapped item's name to an activity
 * class.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.Activitys.ActivityQueryCgdd;
import com.ralbelix.Activitys.ActivityQueryKcfbqk;
import com.ralbelix.Activitys.ActivityQueryTxKhxs;
import com.ralbelix.Activitys.ActivityQueryXsdd;
import com.ralbelix.Adapters.AdapterSFuctionList;
import com.ralbelix.BaseClass.MActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.report.ledger.FeatureMenuPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.view.qcwx.FeatureQueryQcwxListView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityFuctionSearchQcwx extends MActivity<FeatureQueryQcwxListView, FeatureMenuPresenter>
        implements FeatureQueryQcwxListView, View.OnClickListener, XEditText.OnXTextChangeListener,
        AdapterSFuctionList.OnFItemListener {

    private FeatureMenuPresenter presenter;

    private Button backButton;
    private XEditText searchEdit;
    private RecyclerView recyclerView;
    private TextView emptyView;

    /**
     * Full list from the presenter, null until showFeatures runs; onTextChanged checks for that
     * null before filtering.
     */
    private ArrayList<FeatureQueryBean> allFeatures;
    /**
     * The adapter's backing list. It is cleared and refilled in place and never reassigned, so the
     * adapter always holds this same instance.
     */
    private ArrayList<FeatureQueryBean> filteredFeatures = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private AdapterSFuctionList adapter;

    @Override
    public void showMessageResId(int restId) {
        createDialogWithResId(restId);
    }

    /**
     * Starts clz with an explicit intent built from getContext(), which is this activity, and
     * passes no extras.
     */
    private void openActivity(Class clz) {
        startActivity(new Intent(getContext(), clz));
    }

    /**
     * The first fill copies a clone of each feature. A later call replaces allFeatures but appends
     * more clones without clearing, whereas filtering adds the originals from allFeatures.
     */
    @Override
    public void showFeatures(ArrayList<FeatureQueryBean> ls) {
        this.allFeatures = ls;
        for (FeatureQueryBean obj : ls) {
            this.filteredFeatures.add(obj.clone());
        }

        updateEmptyView();

        // The layout manager and the bottom spacing decoration of 30 are added only once, so
        // repeated calls do not stack decorations.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(30));
        }

        if (adapter == null) {
            adapter = new AdapterSFuctionList(filteredFeatures);
            adapter.setOnFItemListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(R.color.pf_report_main_bg_system_tint);
        setContentLayout(R.layout.qcwx_report_activity_search);
        presenter.loadFeatures();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text typed before the list arrives is ignored, and it is not applied when showFeatures
        // runs later.
        if (allFeatures == null || adapter == null) {
            return;
        }
        filteredFeatures.clear();
        for (int i = 0; i < allFeatures.size(); i++) {
            FeatureQueryBean obj = allFeatures.get(i);
            // Pattern.quote makes the query match literally and case-sensitively, so '.' or '('
            // are not regex syntax, and an empty query matches every item. The name parts are
            // joined before matching, so JName "ab" with Name "cd" matches the query "bc".
            Pattern p = Pattern.compile(Pattern.quote(s.toString()));
            Matcher m = p.matcher(obj.getJName() + obj.getName());
            if (m.find()) {
                this.filteredFeatures.add(obj);
            }
        }

        // The keyword is set before notifyDataSetChanged so that the redrawn rows see the new
        // keyword.
        adapter.setKeyword(s.toString());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Shows the soft keyboard for the search field each time the window regains focus, including
     * on return from an opened report.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            KeyboardUtils.showSoftInput2(searchEdit);
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new FeatureMenuPresenter();
        return presenter;
    }

    @Override
    public void detachView() {
    }

    /**
     * searchEdit must be bound here before onWindowFocusChanged passes it to KeyboardUtils.
     */
    @Override
    protected void onContentReady() {
        backButton = ((Button) this.findViewById(R.id.backButton));
        searchEdit = ((XEditText) this.findViewById(R.id.searchEdit));
        recyclerView = ((RecyclerView) this.findViewById(R.id.queryList));
        emptyView = ((TextView) findViewById(R.id.searchEmptyView));

        searchEdit.setOnXTextChangeListener(this);

        backButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable ss) {
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hint keeps its layout space while hidden.
     */
    public void updateEmptyView() {
        if (filteredFeatures.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first resource string that equals the name wins, and a name that matches none of them
     * opens nothing.
     */
    @Override
    public void onItemClick(View v, FeatureQueryBean bean) {
        // Titles are compared by value with the resource strings, so an equal but separate string
        // instance still opens the matching report.
        String title = bean.getName();
        if (getString(R.string.cgdd).equals(title)) {//采购订单
            openActivity(ActivityQueryCgdd.class);
        } else if (getString(R.string.jthd).equals(title)) {//进退货单
            openActivity(ActivityQueryJthdQcwx.class);
        } else if (getString(R.string.yfktj).equals(title)) {//应付款统计
            openActivity(ActivityQueryYfktjQcwx.class);
        } else if (getString(R.string.xsdd).equals(title)) {//销售单
            openActivity(ActivityQueryXsdd.class);
        } else if (getString(R.string.xthd).equals(title)) {//销退货单
            openActivity(ActivityQueryXthdQcwx.class);
        } else if (getString(R.string.ysktj).equals(title)) {//应收款统计
            openActivity(ActivityQueryYsktjQcwx.class);
        } else if (getString(R.string.kcqk).equals(title)) {//库存情况
            openActivity(ActivityQueryKcqkQcwx.class);
        } else if (getString(R.string.kcfbqk).equals(title)) {
            openActivity(ActivityQueryKcfbqk.class);
        } else if (getString(R.string.kcslbj).equals(title)) {//库存数量报警
            openActivity(ActivityQueryKcslbjQcwx.class);
        } else if (getString(R.string.cpxsph).equals(title)) {//产品销售排行
            openActivity(ActivityQuerySpxsphQcwx.class);
        } else if (getString(R.string.yyrbb).equals(title)) {//营业日报表
            openActivity(ActivityQueryYyrbbQcwx.class);
        } else if (getString(R.string.yyybb).equals(title)) {//营业月报表
            openActivity(ActivityQueryYyybbQcwx.class);
        } else if (getString(R.string.khhk_tx).equals(title)) {//客户还款
            openActivity(ActivityQueryTxKhhkQcwx.class);
        } else if (getString(R.string.khxs).equals(title)) {
            openActivity(ActivityQueryTxKhxs.class);
        } else if (getString(R.string.pjfc).equals(title)) {
            openActivity(ActivityQueryPjfcjlQcwx.class);
        } else if (getString(R.string.wxd).equals(title)) {//维修单
            openActivity(ActivityQueryWxdQcwx.class);
        } else if (getString(R.string.wxygyj).equals(title)) {//维修员工业绩
            openActivity(ActivityQueryWxygyjQcwx.class);
        } else if (getString(R.string.txcl_by).equals(title)) {
            openActivity(ActivityQueryTxClbyQcwx.class);
        }
    }

    /**
     * Errors and plain messages go to toasts, while showMessageResId uses a dialog.
     */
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
