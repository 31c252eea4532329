/*
 * Seeds two warehouses and 31 products, giving only the first product stock in both warehouses,
 * then checks the stock-by-warehouse screen. It checks that product's row figures, a second page
 * loaded by pull-up, the product filter and the empty view.
 */
package com.ralbelix.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock by warehouse: each product's stock in every warehouse, the next page on pull-up, a filter. */
@RunWith(RobolectricTestRunner.class)
public class QueryStockByWarehouseTest {

    @Test
    public void showsStockPerWarehouseAndPagesOn() throws Exception {
        TestShop shop = TestShop.loggedIn("q8");
        shop.sql("INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '门店')");
        for (int i = 1; i <= 31; i++) {
            // Thirty-one products is one more than the first page of 30, so the pull-up must bring
            // in exactly one more row.
            shop.sql(String.format("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_RetailPrice) VALUES ('P%02d', '商品%02d', '个', 10)", i, i));
        }
        // P01 is renamed so that it is the only product matching 苹果. Its two stock rows are what
        // the first list row sums.
        shop.sql("UPDATE TBSpxx SET P_Name = '苹果' WHERE P_ID = 'P01'",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P01', '总仓', 6, 2), ('P01', '门店', 4, 3)");

        ActivityQueryKcfbqk screen = Robolectric.buildActivity(ActivityQueryKcfbqk.class).setup().get();
        RecyclerView rows = TestShop.filledList(screen, R.id.recyclerView, 30);
        String first = TestShop.row(rows, 0);
        // 10 in all, cost 6x2 + 4x3 = 24, retail 100; per warehouse 6 and 4
        assertTrue(first, first.contains("苹果") && first.contains("10个") && first.contains("24") && first.contains("100")
                && first.contains("总仓") && first.contains("门店"));

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadmore();
        // The 31st product appears on the second page even though it has no TBSpkc row at all.
        TestShop.waitForList(() -> rows.getAdapter().getItemCount() == 31);

        TestShop.filter(screen, R.id.searchInput, R.id.btnOk, "苹果", rows, 1);
        TestShop.filter(screen, R.id.searchInput, R.id.btnOk, "梨", rows, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
    }
}
