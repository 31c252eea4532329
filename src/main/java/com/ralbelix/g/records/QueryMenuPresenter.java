/*
 * Builds the query menu as a flat list of the same 17 feature entries the grouped main menu uses,
 * in the same order but without group headers, and passes it to QueryMenuView. init stores the
 * view and the context that loadMenuItems needs to resolve labels, so init must run first. Each
 * entry pairs an icon drawable with a label string read through context.
 */
package com.ralbelix.g.records;

import android.content.Context;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.yy.QueryMenuView;

import java.util.ArrayList;

public class QueryMenuPresenter extends ViewPresenter<QueryMenuView> {

    private QueryMenuView view;
    private Context context;
    private ArrayList<FeatureQueryBean> menuItems;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
    }

    public void loadMenuItems() {
        // The list is created on first use and cleared on later calls. Each call therefore leaves
        // exactly 17 entries rather than adding further copies.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        } else {
            menuItems.clear();
        }

        // The blank lines mark where the grouped menu puts its headers; here they are only spacing
        // and add nothing to the list.
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_purchase, context.getString(R.string.Logout)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_stock, context.getString(R.string.MainMenu_kcxx)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_bill, context.getString(R.string.MainMenu_kst)));

        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_sales, context.getString(R.string.MainMenu_xsjhdcx)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_tail, context.getString(R.string.MainMenu_fzzxspdj)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_client, context.getString(R.string.MainMenu_khspcxymd)));

        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_deliver, context.getString(R.string.MainMenu_received)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_receipt, context.getString(R.string.MainMenu_jhkcx)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_invoice, context.getString(R.string.MainMenu_fphxjlcx)));

        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_kit, context.getString(R.string.MainMenu_unitIOQuery)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_turn_forward, context.getString(R.string.MainMenu_workcost)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_return_customer, context.getString(R.string.MainMenu_thmxdcz)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_report_lose, context.getString(R.string.MainMenu_zrqkcdxcx)));

        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_loss_feature, context.getString(R.string.exo)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_scope, context.getString(R.string.prodWarehQuery)));
        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_replenish_features, context.getString(R.string.m13)));

        menuItems.add(FeatureQueryBean.createItem(R.drawable.nav_title, context.getString(R.string.closing)));

        // The list passed here holds items only, so the view gets no header entries to lay out.
        view.showFeatureDetails(menuItems);
    }

}
