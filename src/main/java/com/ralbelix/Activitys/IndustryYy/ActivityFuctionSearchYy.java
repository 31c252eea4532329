/*
 * Lists the app's query screens as a searchable menu and opens the one the user taps. onCreate
 * asks the presenter for the menu, and showFeatureDetails keeps the full list in features while
 * filling displayItems, the list the adapter renders, with clones of it. Each text change rebuilds
 * displayItems from features by a literal substring match, then refreshes the adapter and the
 * empty-result label. A click maps the item's name to a query activity. onContentReady must have
 * bound the views before showFeatureDetails runs, because that method writes to recyclerView and
 * emptyView.
 */
package com.ralbelix.Activitys.IndustryYy;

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
import com.ralbelix.g.records.QueryMenuPresenter;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.view.yy.QueryMenuView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ActivityFuctionSearchYy extends MActivity<QueryMenuView, QueryMenuPresenter> implements QueryMenuView, View.OnClickListener, XEditText.OnXTextChangeListener, AdapterSFuctionList.OnFItemListener {
    private XEditText searchEdit;
    private Button backButton;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private AdapterSFuctionList adapter;
    private QueryMenuPresenter presenter;
    /**
     * The adapter is built over this same list object, so filtering clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<FeatureQueryBean> displayItems=new ArrayList<FeatureQueryBean>();
    /**
     * The full, unfiltered menu from the presenter. It stays null until showFeatureDetails runs,
     * and onTextChanged checks for that before filtering.
     */
    private ArrayList<FeatureQueryBean> features;
    private LinearLayoutManager layoutManager;


    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showFeatureDetails(ArrayList<FeatureQueryBean> items) {
        this.features=items;
        // the list shows copies, the full set is kept for filtering
        for (FeatureQueryBean s : features)
            displayItems.add(s.clone());
        updateEmptyView();
        // The layout manager and the spacing decoration are set up only once; adding the
        // decoration on every call would stack the bottom space.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceBottomDecoration(30));
        }
        // The adapter is created only once, so it stays bound to displayItems; later calls only
        // tell it that the list changed.
        if (adapter == null) {
            adapter = new AdapterSFuctionList(displayItems);
            adapter.setOnFItemListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(R.color.ysy_button);
        setContentLayout(R.layout.activity_function_searchyy);

        // presenter is assigned in createPresenter, which must already have run when this line is
        // reached. The menu arrives later through showFeatureDetails.
        presenter.loadMenuItems();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Text can change before the menu has loaded or before the adapter exists. With nothing to
        // filter or notify, the change is ignored.
        if (features == null || adapter == null) {
            return;
        }
        // filter the menu by the typed text
        displayItems.clear();

        String search = s.toString();
        for (int i = 0; i < features.size(); i++) {
            FeatureQueryBean item=features.get(i);
            // Pattern.quote makes the typed text match literally, so characters such as "." or "("
            // are not read as regex syntax, and find() accepts a match anywhere in the joined
            // JName and Name. The match is case-sensitive. An empty box gives an empty pattern,
            // which matches every item, so clearing the text brings back the whole menu. This adds
            // the entries from features themselves rather than clones.
            if (Pattern.compile(Pattern.quote(s.toString()))
                    .matcher(item.getJName() + item.getName()).find())
                displayItems.add(item);



        }
        // The adapter receives the typed text together with the refreshed list.
        adapter.setKeyword(search);
        adapter.notifyDataSetChanged();

        updateEmptyView();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This runs each time the window regains focus, including after returning from an
            // opened query screen, so the keyboard comes back up every time.
            KeyboardUtils.showSoftInput2(searchEdit);
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new QueryMenuPresenter();
        return presenter;
    }


    @Override
    protected void onContentReady() {
        // These lookups and the listener registration must happen before showFeatureDetails or
        // onTextChanged touch the views.
        backButton = (Button) findViewById(R.id.backButton);
        searchEdit = (XEditText) findViewById(R.id.searchEdit);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = ((TextView) findViewById(R.id.noResultText));
        searchEdit.setOnXTextChangeListener(this);
        backButton.setOnClickListener(this);
    }
    /**
     * INVISIBLE, rather than GONE, keeps the label's space in the layout while it is hidden.
     */
    public void updateEmptyView() {
        if (displayItems.size() > 0)
            emptyView.setVisibility(View.INVISIBLE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View v, FeatureQueryBean feature) {
      // Only the item's Name, not its JName, is compared against each localized title in turn. The
      // first equal title decides the screen, and a name that matches none opens nothing.
      String name=feature.getName();
      if(getString(R.string.purchase_order_query).equals(name))
          openActivity(ActivityQueryCgdd.class);
      else if(getString(R.string.return_to_bill).equals(name))
          openActivity(ActivityQueryJthd.class);
      else if(getString(R.string.payment_summary).equals(name))
          openActivity(ActivityQueryYfktj.class);
      else if(getString(R.string.order_query).equals(name))
          openActivity(ActivityQueryXsdd.class);
      else if(getString(R.string.return_from_bill).equals(name))
          openActivity(ActivityQueryXthd.class);
      else if(getString(R.string.receipt_summary).equals(name))
          openActivity(ActivityQueryYsktj.class);
      else if(getString(R.string.inventory_status).equals(name))
          openActivity(ActivityQueryKcqk.class);
      else if(getString(R.string.inventory_distribution).equals(name))
          openActivity(ActivityQueryKcfbqk.class);
      else if(getString(R.string.low_inventory_warning).equals(name))
          openActivity(ActivityQueryKcslbj.class);
      else if(getString(R.string.manager_statement).equals(name))
          openActivity(ActivityQueryHyxfmx.class);
      else if(getString(R.string.bestselling_product_ranking).equals(name))
          openActivity(ActivityQuerySpxsph.class);
      else if(getString(R.string.sales_rebate_statement).equals(name))
          openActivity(ActivityQueryYyrbb.class);
      else if(getString(R.string.sales_ledger_statement).equals(name))
          openActivity(ActivityQueryYyybb.class);
      else if(getString(R.string.credit_payment_statement).equals(name))
          openActivity(ActivityQueryTxKhhk.class);
      else if(getString(R.string.credit_sale_statement).equals(name))
          openActivity(ActivityQueryTxKhxs.class);
      else if(getString(R.string.return_order_query).equals(name))
          openActivity(ActivityQueryTsXsdd.class);
      else if(getString(R.string.traffic_statistics).equals(name))
          openActivity(ActivityQueryYxqcxYY.class);
    }

    /**
     * Each call starts a new instance of the given activity class with no extras.
     */
    private void openActivity(Class<?> c) {
        startActivity(new Intent(getContext(), c));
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
