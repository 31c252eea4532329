/*
 * Builds the main menu as one flat list in which six group headers are each followed by their
 * feature entries, then hands that list to MainMenuView. init must run first, because it stores
 * the view and the context that loadGroupedItems uses to resolve item labels. Which group an item
 * belongs to is decided only by where it sits in the list, directly after its header.
 */
package com.ralbelix.g.records;

import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.yy.MainMenuView;

import java.util.ArrayList;

public class GroupedMenuPresenter extends ViewPresenter<MainMenuView> {

    private MainMenuView view;
    private Context context;
    /**
     * Only loadGroupedItems fills this list, and it is never cleared. A second call therefore
     * appends another full set of 23 entries: 6 headers and 17 items.
     */
    private ArrayList<FeatureQueryBean> menuItems = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        context.getResources();
    }

    public void loadGroupedItems() {
        // Headers are given the string resource id itself, while items are given a label already
        // resolved through context.
        menuItems.add(FeatureQueryBean.createTitle(R.string.MainMenu_GROUP_1));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_purchase, context.getString(R.string.Logout)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_stock, context.getString(R.string.MainMenu_kcxx)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_bill, context.getString(R.string.MainMenu_kst)));
        menuItems.add(FeatureQueryBean.createTitle(R.string.MainMenu_GROUP_2));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_sales, context.getString(R.string.MainMenu_xsjhdcx)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_tail, context.getString(R.string.MainMenu_fzzxspdj)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_client, context.getString(R.string.MainMenu_khspcxymd)));
        menuItems.add(FeatureQueryBean.createTitle(R.string.MainMenu_GROUP_3));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_deliver, context.getString(R.string.MainMenu_received)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_receipt, context.getString(R.string.MainMenu_jhkcx)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_invoice, context.getString(R.string.MainMenu_fphxjlcx)));
        menuItems.add(FeatureQueryBean.createTitle(R.string.MainMenu_GROUP_4));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_kit, context.getString(R.string.MainMenu_unitIOQuery)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_turn_forward, context.getString(R.string.MainMenu_workcost)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_return_customer, context.getString(R.string.MainMenu_thmxdcz)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_report_lose, context.getString(R.string.MainMenu_zrqkcdxcx)));
        menuItems.add(FeatureQueryBean.createTitle(R.string.MainMenu_GROUP_5));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_loss_feature, context.getString(R.string.exo)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_scope, context.getString(R.string.prodWarehQuery)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_replenish_features, context.getString(R.string.m13)));
        menuItems.add(FeatureQueryBean.createTitle(R.string.MainMenu_GROUP_6));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_title, context.getString(R.string.closing)));

        view.showFeatures(menuItems);
    }
}
