/*
 * Attaches a view that records tile names to each menu presenter, loads its tiles, and checks each
 * name against the string behind a given resource id, in tile order. assertLabels compares by
 * identity, so a name passes only if it is the very String instance getString returns, not merely
 * equal text. Most tests run two label arrays against one list of names. Position i of the tab
 * labels and position i of the search labels must then resolve to that same string. The car repair
 * test sets the static industry name and restores it afterwards.
 */
package com.ralbelix.presenter;

import android.content.Context;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.R;
import com.ralbelix.view.FeatureListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The report tiles are dispatched by label in the report tab and in the function search: each
 * tile's label must be the very string both of them compare with.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureLabelsTest {

    /** A view of each kind the presenters show their tiles on: it keeps the tiles' names (no group titles). */
    private static class Tiles extends ArrayList<String> implements FeatureListView, com.ralbelix.view.sj.GroupedFeatureView,
            com.ralbelix.view.fz.FeatureQueryView, com.ralbelix.view.yy.MainMenuView,
            com.ralbelix.view.qcwx.FeatureQueryQcwxView, com.ralbelix.view.qcwx.FeatureQueryQcwxListView {
        /**
         * Only TypeItem entries are kept, so group titles never shift the positions the label
         * arrays are matched against.
         */
        public void showFeatures(ArrayList<FeatureQueryBean> features) {
            for (FeatureQueryBean feature : features) {
                if (feature.getType() == FeatureQueryBean.Type.TypeItem) {
                    add(feature.getName());
                }
            }
        }
        /**
         * Grouped presenters deliver through showFeatureGroups, and their items are recorded the
         * same way.
         */
        public void showFeatureGroups(ArrayList<FeatureQueryBean> features) { showFeatures(features); }
        public void detachView() { }
        public void showMessageResId(int messageId) { }
        public void showMessage(String msg) { }
        /**
         * Every other view call is a no-op, and the context is the Robolectric application the
         * labels are read from.
         */
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void updateView() { }
        public void showErrorResId(int messageId) { }
    }

    /** As many names as labels, each the very string of its label. */
    private static void assertLabels(List<String> names, int[] labels) {
        // Checking the size first makes a missing or extra tile fail here, and keeps the loop from
        // reading past the end of names.
        assertEquals(labels.length, names.size());
        for (int i = 0; i < labels.length; i++) {
            // Identity, not equals: the tile must carry the exact String that getString returns
            // for this id.
            assertSame(names.get(i), RuntimeEnvironment.getApplication().getString(labels[i]));
        }
    }

    @Test
    public void eachReportTileIsTheLabelItsScreensAreOpenedBy() {
        Tiles names = new Tiles();
        FeatureMenuPresenter presenter = new FeatureMenuPresenter();
        // The view is attached before init and loading, so the loaded tiles reach it.
        presenter.attachView(names);
        presenter.init();
        presenter.loadFeatures();

        // Sixteen tab labels in tile order.
        int[] tabLabels = {R.string.GetorderInfor, R.string.PurchaseReject, R.string.PaymentInforQuery, R.string.CardSubmitTwo,
                R.string.CloseSale, R.string.TakePayment, R.string.InventoryInquiry, R.string.InventoryDistribution,
                R.string.InventorySumDifference, R.string.MemberInsuranceInquiry, R.string.SellingInquiry,
                R.string.BusinessReportDaily, R.string.FrmYycxbb, R.string.Membership, R.string.MembershipSell, R.string.PosCardSubmission};
        // The search labels, index for index with the tab labels.
        int[] searchLabels = {R.string.Functions_choucgdd, R.string.Functions_choujthd, R.string.Functions_chouyfkjhtj,
                R.string.Functions_choupfxsdd, R.string.Functions_choupfxsth, R.string.Functions_chouysktj, R.string.Functions_choukcqk,
                R.string.Functions_choukcfbqk, R.string.Functions_choukcslbj, R.string.Functions_chouhyxfmx, R.string.Functions_choucxspph,
                R.string.Functions_choucxyyrbb, R.string.Functions_choucxyyybb, R.string.Functions_choutxkhhk, R.string.Functions_choutxkhxs,
                R.string.Functions_choutsxsdd};
        // Both arrays are checked against the same names, so each tab label and the search label
        // at its index must give one and the same string.
        assertLabels(names, tabLabels);
        assertLabels(names, searchLabels);
    }

    @Test
    public void eachPhoneGroupTileIsTheLabelItsScreensAreOpenedBy() {
        Tiles names = new Tiles();
        // Same pattern for the grouped phone menu, loaded through loadFeatures.
        com.ralbelix.g.menu.GroupedFeaturePresenter presenter = new com.ralbelix.g.menu.GroupedFeaturePresenter();
        presenter.attachView(names);
        presenter.init();
        presenter.loadFeatures();

        // the tab's and the search's names, in the order of the tiles (this build is no phone channel:
        // the channel-only tile is left out, as the presenter leaves it out)
        int[] tabLabels = {R.string.feature_name_purchasePlan, R.string.feature_name_purchaseAndRefund,
                R.string.feature_name_payAmountToSuppliers, R.string.feature_name_saleOrder, R.string.feature_name_refundOrder,
                R.string.feature_name_amountWillCollected, R.string.feature_name_stockCondition, R.string.feature_name_stockCost,
                R.string.feature_name_slowmoving_stock, R.string.feature_name_memberConsume, R.string.feature_name_sellingProductAnalysis,
                R.string.feature_name_callToMonitor, R.string.feature_name_telMarketingReport, R.string.feature_name_tel_customerFollowup,
                R.string.feature_name_tel_customerSales, R.string.feature_name_tel_salesOrder, R.string.feature_name_bxqcxcz,
                R.string.feature_name_chakucunkuangkuang, R.string.feature_name_chahuoming};
        // Nineteen search labels, matching the nineteen tab labels position by position.
        int[] searchLabels = {R.string.str_title07, R.string.str_title18, R.string.str_title59, R.string.str_title56,
                R.string.str_title58, R.string.str_title60, R.string.str_title20, R.string.str_title19, R.string.str_title21,
                R.string.str_title15, R.string.str_title27, R.string.str_tile48, R.string.str_title73, R.string.str_title23,
                R.string.str_title24, R.string.str_title57, R.string.str_title06, R.string.str_title09, R.string.str_title08};
        assertLabels(names, tabLabels);
        assertLabels(names, searchLabels);
    }

    @Test
    public void eachClothingGroupTileIsTheLabelItsScreensAreOpenedBy() {
        Tiles names = new Tiles();
        // This presenter loads through loadFeatureMenuWithTitles, whose group titles Tiles drops.
        com.ralbelix.stockreport.FeatureGroupPresenter presenter = new com.ralbelix.stockreport.FeatureGroupPresenter();
        presenter.attachView(names);
        presenter.init();
        presenter.loadFeatureMenuWithTitles();

        int[] tabLabels = {R.string.feature_name_purchasePlan, R.string.feature_name_purchaseAndRefund,
                R.string.feature_name_payAmountToSuppliers, R.string.feature_name_saleOrder, R.string.feature_name_refundOrder,
                R.string.feature_name_amountWillCollected, R.string.feature_name_stockCondition, R.string.feature_name_stockCost,
                R.string.feature_name_slowmoving_stock, R.string.feature_name_memberConsume, R.string.feature_name_sellingProductAnalysis,
                R.string.feature_name_callToMonitor, R.string.feature_name_telMarketingReport, R.string.feature_name_tel_customerFollowup,
                R.string.feature_name_tel_customerSales, R.string.feature_name_tel_salesOrder};
        // The search labels, index for index with the tab labels.
        int[] searchLabels = {R.string.query_cgdd, R.string.query_jthd, R.string.query_yfktj, R.string.query_xsdd, R.string.query_xthd,
                R.string.query_ysktj, R.string.query_kcqk, R.string.query_kcfbqk, R.string.query_kcslbj, R.string.query_hyxfmx,
                R.string.query_spxsph, R.string.query_yyrbb, R.string.query_yyybb, R.string.query_txkhhk, R.string.query_txkhxs,
                R.string.query_tsxsdd};
        assertLabels(names, tabLabels);
        // Search labels here are compared with equals over the tiles that were recorded, so only
        // their text has to match.
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), RuntimeEnvironment.getApplication().getString(searchLabels[i]));
        }
    }

    @Test
    public void eachPharmacyGroupTileIsTheLabelItsScreensAreOpenedBy() {
        Tiles names = new Tiles();
        // One label array serves as both the report tab's and the search's names for this menu.
        com.ralbelix.g.records.GroupedMenuPresenter presenter = new com.ralbelix.g.records.GroupedMenuPresenter();
        presenter.attachView(names);
        presenter.init();
        presenter.loadGroupedItems();

        // the report tab's and the search's names, in the order of the tiles
        int[] labels = {R.string.purchase_order_query, R.string.return_to_bill, R.string.payment_summary, R.string.order_query,
                R.string.return_from_bill, R.string.receipt_summary, R.string.inventory_status, R.string.inventory_distribution,
                R.string.low_inventory_warning, R.string.manager_statement, R.string.bestselling_product_ranking,
                R.string.sales_rebate_statement, R.string.sales_ledger_statement, R.string.credit_payment_statement,
                R.string.credit_sale_statement, R.string.return_order_query, R.string.traffic_statistics};
        assertLabels(names, labels);
    }

    @Test
    public void eachCarRepairGroupTileIsTheLabelItsScreensAreOpenedBy() {
        Tiles tabNames = new Tiles();
        Tiles searchNames = new Tiles();
        // industryInfo is static state shared with every other test. Its name is saved here, set
        // to "qcwx" for building both menus, and put back in finally even if a presenter throws.
        String industry = com.ralbelix.BaseClass.MyApplication.industryInfo.getName();
        com.ralbelix.BaseClass.MyApplication.industryInfo.setName("qcwx");
        try {
            // The tab and the search are built by separate presenters into separate Tiles, because
            // their orders differ.
            com.ralbelix.report.ledger.FeatureMenuPresenter2 tab = new com.ralbelix.report.ledger.FeatureMenuPresenter2();
            tab.attachView(tabNames);
            tab.init();
            // The tab presenter loads through buildFeatureList, while the search presenter loads
            // through loadFeatures.
            tab.buildFeatureList();
            com.ralbelix.report.ledger.FeatureMenuPresenter search = new com.ralbelix.report.ledger.FeatureMenuPresenter();
            search.attachView(searchNames);
            search.init();
            search.loadFeatures();
        } finally {
            com.ralbelix.BaseClass.MyApplication.industryInfo.setName(industry);
        }

        // Sixteen tab labels in the tab's tile order.
        int[] tabLabels = {R.string.feature_name_tel_customerFollowup, R.string.feature_name_tel_customerSales,
                R.string.feature_name_slowmoving_stock, R.string.feature_name_tel_callBackRec, R.string.feature_name_tel_clientlevel,
                R.string.feature_name_ucm_orderDetail, R.string.feature_name_ucm_spare, R.string.feature_name_stockCondition,
                R.string.feature_name_saleOrder, R.string.feature_name_purchasePlan, R.string.feature_name_refundOrder,
                R.string.feature_name_purchaseAndRefund, R.string.feature_name_stockCost, R.string.feature_name_callToMonitor,
                R.string.feature_name_telMarketingReport, R.string.feature_name_qcwx_sellingRank};
        // Sixteen search labels in the search presenter's order, which differs from the tab's
        // order.
        int[] searchLabels = {R.string.kcqk, R.string.xthd, R.string.jthd, R.string.cpxsph, R.string.wxygyj, R.string.wxd,
                R.string.pjfc, R.string.cgdd, R.string.xsdd, R.string.ysktj, R.string.yyrbb, R.string.yfktj, R.string.khhk_tx,
                R.string.yyybb, R.string.kcfbqk, R.string.khxs};
        // Each list is checked against its own labels, unlike the tests above that share one list.
        assertLabels(tabNames, tabLabels);
        assertLabels(searchNames, searchLabels);
    }
}
