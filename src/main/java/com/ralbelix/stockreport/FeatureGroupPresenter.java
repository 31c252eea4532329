/*
 * Builds a fixed navigation menu split into titled sections and hands it to a FeatureQueryView.
 * init caches the view and its Context. loadFeatureMenuWithTitles then appends five title entries,
 * each followed by three or four icon-and-label items, and passes the whole list to the view. init
 * must run first, because the loader reads both cached fields.
 */
package com.ralbelix.stockreport;

import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.fz.FeatureQueryView;

import java.util.ArrayList;

/**
 * 已分组的功能列表
 */
public class FeatureGroupPresenter extends ViewPresenter<FeatureQueryView> {
    /**
     * Cached from getView() in init and null until then, so calling the loader before init fails
     * at the first use of context or view.
     */
    private FeatureQueryView view;
    private Context context;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        context.getResources();
    }

    /**
     * Shared list that the loader appends to in display order, so each title entry comes right
     * before the items of its section; the same instance is handed to the view.
     */
    private ArrayList<FeatureQueryBean> features = new ArrayList<>();

    /**
     * 获取带标题的功能目录
     */
    public void loadFeatureMenuWithTitles() {
        // Titles take a string resource id as is, while items take an icon id and a label already
        // resolved through context.getString, so the two factory calls need different inputs.
        features.add(FeatureQueryBean.createTitle(R.string.nav_business));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_query, context.getString(R.string.nav_query)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_stock, context.getString(R.string.nav_stock)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_statistics, context.getString(R.string.nav_statistics)));

        features.add(FeatureQueryBean.createTitle(R.string.nav_capital));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_attention, context.getString(R.string.nav_attention)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_find, context.getString(R.string.nav_find)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_analysis, context.getString(R.string.nav_analysis)));

        features.add(FeatureQueryBean.createTitle(R.string.nav_other));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_amount, context.getString(R.string.nav_amount)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_credit, context.getString(R.string.nav_credit)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_general, context.getString(R.string.nav_general)));

        features.add(FeatureQueryBean.createTitle(R.string.nav_parameter));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_account, context.getString(R.string.nav_account)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_store, context.getString(R.string.nav_store)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_goods, context.getString(R.string.nav_goods)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_customer, context.getString(R.string.nav_customer)));

        features.add(FeatureQueryBean.createTitle(R.string.nav_setting));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_supplier, context.getString(R.string.nav_supplier)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_staff, context.getString(R.string.nav_staff)));
        features.add(FeatureQueryBean.createItem(R.drawable.nav_sync, context.getString(R.string.nav_sync)));

        // Hands over the list this presenter still holds, not a copy made here.
        view.showFeatureGroups(features);
    }
}
