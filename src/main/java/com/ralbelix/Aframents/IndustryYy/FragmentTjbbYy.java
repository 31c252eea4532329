/*
 * createPresenter makes the GroupedMenuPresenter and also keeps it in a field. onViewCreated uses
 * that field to set the presenter up and to ask it for the grouped items. The presenter answers
 * through showFeatures with one flat list that mixes group headers and items. That list drives a
 * four-column grid and the click handling. A click is routed by comparing the item's label text
 * with string resources. The remaining MainMenuView callbacks only forward to BaseFragment or show
 * a toast.
 */
package com.ralbelix.Aframents.IndustryYy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.ralbelix.Activitys.IndustryYy.ActivityQueryYxqcxYY;
import com.ralbelix.Adapters.AdapterFeatureList;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.g.records.GroupedMenuPresenter;
import com.ralbelix.view.yy.MainMenuView;

import java.util.ArrayList;

/**
 * Report tab of the pharmacy group's main screen: the grouped report menu of GroupedMenuPresenter,
 * each item opening the query its label names (the labels of the group's function search).
 */
public class FragmentTjbbYy extends BaseFragment<MainMenuView, GroupedMenuPresenter> implements MainMenuView {
    private RecyclerView featureRecycler;
    /**
     * Set only in createPresenter, so onViewCreated depends on that having run first, or
     * presenter.init fails on null.
     */
    private GroupedMenuPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tjbb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before loadGroupedItems, and the items arrive later through showFeatures.
        presenter.init();
        presenter.loadGroupedItems();
    }

    @Override
    protected void initViews(View contentView) {
        featureRecycler = (RecyclerView) contentView.findViewById(R.id.feature_recycler_tjbb);
    }

    @Override
    protected GroupedMenuPresenter createPresenter() {
        presenter = new GroupedMenuPresenter();
        return presenter;
    }

    @Override
    public void showFeatures(final ArrayList<FeatureQueryBean> features) {
        // The grid has four columns; the span lookup below decides how wide each entry is.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group headers span all four columns and items span one, so a header followed by
                // five items lays out as a header row, a row of four items and a row of one.
                return features.get(position).getType() == FeatureQueryBean.Type.TypeGroup ? 4 : 1;
            }
        });
        featureRecycler.setLayoutManager(layoutManager);
        AdapterFeatureList adapter = new AdapterFeatureList(getContext(), features);
        adapter.setOnItemClickListener(new AdapterFeatureList.OnFeatureClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions, such as RecyclerView.NO_POSITION (-1), are skipped so
                // features.get is never called with them.
                if (position >= 0) {
                    openFeature(features.get(position).getName());
                }
            }
        });
        featureRecycler.setAdapter(adapter);
    }

    private void openFeature(String name) {
        // The label is compared with the resolved resource strings, so labels and resources must
        // come from the same locale. The first match wins, and a label that matches none opens
        // nothing.
        if (getString(R.string.purchase_order_query).equals(name)) openActivity(ActivityQueryCgdd.class);
        else if (getString(R.string.return_to_bill).equals(name)) openActivity(ActivityQueryJthd.class);
        else if (getString(R.string.payment_summary).equals(name)) openActivity(ActivityQueryYfktj.class);
        else if (getString(R.string.order_query).equals(name)) openActivity(ActivityQueryXsdd.class);
        else if (getString(R.string.return_from_bill).equals(name)) openActivity(ActivityQueryXthd.class);
        else if (getString(R.string.receipt_summary).equals(name)) openActivity(ActivityQueryYsktj.class);
        else if (getString(R.string.inventory_status).equals(name)) openActivity(ActivityQueryKcqk.class);
        else if (getString(R.string.inventory_distribution).equals(name)) openActivity(ActivityQueryKcfbqk.class);
        else if (getString(R.string.low_inventory_warning).equals(name)) openActivity(ActivityQueryKcslbj.class);
        else if (getString(R.string.manager_statement).equals(name)) openActivity(ActivityQueryHyxfmx.class);
        else if (getString(R.string.bestselling_product_ranking).equals(name)) openActivity(ActivityQuerySpxsph.class);
        else if (getString(R.string.sales_rebate_statement).equals(name)) openActivity(ActivityQueryYyrbb.class);
        else if (getString(R.string.sales_ledger_statement).equals(name)) openActivity(ActivityQueryYyybb.class);
        else if (getString(R.string.credit_payment_statement).equals(name)) openActivity(ActivityQueryTxKhhk.class);
        else if (getString(R.string.credit_sale_statement).equals(name)) openActivity(ActivityQueryTxKhxs.class);
        else if (getString(R.string.return_order_query).equals(name)) openActivity(ActivityQueryTsXsdd.class);
        else if (getString(R.string.traffic_statistics).equals(name)) openActivity(ActivityQueryYxqcxYY.class);
    }

    private void openActivity(Class<?> activityClass) {
        // Each query screen is started with an empty intent; it gets no filters from this menu.
        startActivity(new Intent(getContext(), activityClass));
    }

    @Override
    public void detachView() {
        // The view interface's detach is routed to BaseFragment's onDetachView.
        onDetachView();
    }

    @Override
    public void showMessageResId(int resId) {
        // Resource-id messages are passed on to BaseFragment's showMessage and showError.
        showMessage(resId);
    }

    @Override
    public void showErrorResId(int resId) {
        showError(resId);
    }

    @Override
    public void showMessage(String msg) {
        // Plain string messages are shown here as a short toast.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
