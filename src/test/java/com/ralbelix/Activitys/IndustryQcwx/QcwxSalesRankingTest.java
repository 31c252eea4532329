/*
 * Checks the product sales ranking screen on the Qcwx channel, with two warehouses and oil and
 * brake pad sales inserted by TestShop.twoProductSales. The test waits for both rows, then changes
 * the ranking figure, the warehouse and the name text in turn, each applied with the confirm
 * button. Rows are read through TestShop.row. The filters add up: the name text is tried while the
 * second warehouse stays chosen.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** QC7: the car repair (Qcwx) group's product sales ranking, from its screen, on the shop's sales. */
@RunWith(RobolectricTestRunner.class)
public class QcwxSalesRankingTest {

    @Test
    public void ranksTheSoldProductsByTheChosenFigureAndFilters() throws Exception {
        TestShop shop = new TestShop("qcwxph");
        shop.login(TestShop.channel("industry_qcwx"));
        // Try-with-resources closes the connection before the screen opens and runs its own
        // queries.
        try (Connection con = shop.connection()) {
            TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '分仓')");
            TestShop.twoProductSales(con, "机油", "刹车片", "分仓");
        }

        ActivityQuerySpxsphQcwx screen = Robolectric.buildActivity(ActivityQuerySpxsphQcwx.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_list);
        // Waits both for two rows and for contentBase to be visible.
        TestShop.waitForList(() -> TestShop.rowCount(screen, R.id.recycler_list) == 2
                && TestShop.visible(screen, R.id.contentBase));
        // by quantity sold: 10 cans of oil, then 3 sets of pads
        assertTrue(TestShop.row(list, 0), TestShop.row(list, 0).startsWith("No1|机油"));
        assertTrue(TestShop.row(list, 1), TestShop.row(list, 1).contains("刹车片"));

        // by amount: the pads' 120 before the oil's 50
        QcwxQueriesTest.click(screen.findViewById(R.id.imagePdtType));
        // Entry 1 of the figure picker ranks by amount, so the pads' 120 moves ahead of the oil's
        // 50.
        TestShop.pick(1);
        QcwxQueriesTest.click(screen.findViewById(R.id.btnConfirm));
        TestShop.waitForList(() -> TestShop.row(list, 0).startsWith("No1|刹车片"));

        // the second warehouse sold only one set of pads
        QcwxQueriesTest.click(screen.findViewById(R.id.imageSupplier));
        // Entry 2 of the warehouse picker is 分仓, as the assertion shows; the one set of pads sold
        // there comes to 40.
        TestShop.pick(2);
        assertEquals("分仓", ((TextView) screen.findViewById(R.id.textSupplier)).getText().toString());
        QcwxQueriesTest.click(screen.findViewById(R.id.btnConfirm));
        TestShop.waitForList(() -> TestShop.rowCount(screen, R.id.recycler_list) == 1);
        assertTrue(TestShop.row(list, 0), TestShop.row(list, 0).contains("刹车片") && TestShop.row(list, 0).contains("40"));

        // no oil sold there; the pads found by part of their name
        ((TextView) screen.findViewById(R.id.editPriceDcash)).setText("机油");
        QcwxQueriesTest.click(screen.findViewById(R.id.btnConfirm));
        // With 分仓 still chosen, 机油 matches nothing; 刹车 then matches 刹车片 by part of its name.
        TestShop.waitForList(() -> TestShop.noData(screen, R.id.recycler_list, R.id.empty_text));
        ((TextView) screen.findViewById(R.id.editPriceDcash)).setText("刹车");
        QcwxQueriesTest.click(screen.findViewById(R.id.btnConfirm));
        TestShop.waitForList(() -> TestShop.rowCount(screen, R.id.recycler_list) == 1);
    }
}
