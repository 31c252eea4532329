/*
 * Logs a test shop in on a pharmacy channel, seeds warehouses, products, bills and batch lines
 * over a JDBC connection, then drives the batch expiry query screen through its first page,
 * load-more, a 10-day window, a warehouse pick and the all checkbox. The connection is opened
 * before each test and closed after it, and both insert helpers write through it.
 */
package com.ralbelix.Activitys.IndustryYy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pharmacy group's batch expiry query, opened behind the licence gate in a pharmacy channel build. */
@RunWith(RobolectricTestRunner.class)
public class YyQueryScreensTest {
    private Connection con;

    @Before
    public void open() throws Exception {
        TestShop shop = new TestShop("yy");
        shop.login(TestShop.channel("industry_yy_mode_query"));
        // Fails setup early if the channel login did not put the application into the YY group.
        assertTrue(MyApplication.industryInfo.isGroupYY());
        con = shop.connection();
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    /**
     * Every bill gets the same fixed date, which is why the first row's expected text can spell it
     * out; zt is 2 for RK1 and RK2 and 4 for CK1.
     */
    private void bill(String id, int zt, String warehouse) throws Exception {
        TestShop.exec(con, "INSERT INTO TBDj (id, zt, Date_Time, W_Name) VALUES (?, ?, '2026-01-05 10:00:00', ?)", id, zt, warehouse);
    }

    private void batch(String bill, String product, int quantity, String expiry) throws Exception {
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl, dzl, BatchNo, Useful_Life) VALUES (?, ?, ?, 1, 'B1', ?)",
                bill, product, quantity, expiry);
    }

    @Test
    public void batchExpiryListsPurchasedBatchesByDateWithinTheWindowAndWarehouse() throws Exception {
        TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '分仓')");
        TestShop.exec(con, "INSERT INTO TBSpxx (P_ID, P_Name) VALUES ('Y1', '感冒灵'), ('Y2', '阿莫西林')");
        bill("RK1", 2, "总仓");
        bill("RK2", 2, "分仓");
        bill("CK1", 4, "总仓");
        batch("RK1", "Y1", 10, TestShop.day(5));
        batch("RK1", "Y1", 4, TestShop.day(10));
        batch("RK1", "Y2", 3, TestShop.day(-3));
        batch("RK2", "Y2", 6, TestShop.day(20));
        batch("CK1", "Y1", -1, TestShop.day(5));
        // A line with no BatchNo or Useful_Life; the expected count of 34 shows that neither it
        // nor the CK1 line is listed.
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl) VALUES ('RK1', 'Y2', 7)");
        // The 30 extra batches push the total to 34 (3 dated RK1 lines, these 30 and the one RK2
        // line), so the first page holds 30 and loading more adds the last 4.
        for (int i = 0; i < 30; i++) batch("RK1", "Y1", 1, TestShop.day(100));

        ActivityQueryYxqcxYY activity = Robolectric.buildActivity(ActivityQueryYxqcxYY.class).setup().get();
        assertEquals("有效期查询", ((TextView) activity.findViewById(R.id.activity_m_drawer_base_title_text)).getText().toString());
        // Rows come sorted by expiry: the day(-3) batch first, then day(5).
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView) == 30);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("单据号：RK1|日期：2026-01-05 10:00:00|仓库：总仓|商品名称：阿莫西林|商品编号：Y2|数量：3|有效期至："
                + TestShop.day(-3) + "|", TestShop.row(list, 0));
        assertTrue(TestShop.row(list, 1).contains("有效期至：" + TestShop.day(5)));
        // the shown rows change on the main thread only, after the database thread is done
        TestShop.awaitDatabase(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout))::autoLoadmore);
        assertEquals(30, TestShop.rowCount(activity, R.id.recyclerView));
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView) == 34);

        View drawer = activity.getLeftDrawer();
        TestShop.clickFrozen(activity, R.id.recyclerView, drawer.findViewById(R.id.checkboxCustom));
        TestShop.input("10");
        TestShop.awaitDatabase(drawer.findViewById(R.id.buttonConfirm)::performClick);
        // Still 34 right after confirming, since the list only changes later on the main thread.
        assertEquals(34, TestShop.rowCount(activity, R.id.recyclerView));
        // Within 10 days only the day(5) and day(10) batches remain; the expired day(-3) and the
        // day(20) batch drop out.
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView) == 2);
        assertTrue(TestShop.row(list, 1).contains("数量：4|有效期至：" + TestShop.day(10)));
        assertEquals("全部仓库\n10天内到期", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());

        TestShop.clickFrozen(activity, R.id.recyclerView, drawer.findViewById(R.id.viewOptionButton));
        TestShop.pick(2);
        TestShop.clickFrozen(activity, R.id.recyclerView, drawer.findViewById(R.id.buttonConfirm));
        // Option 2 leaves no batch inside the 10-day window.
        TestShop.waitUntil(() -> TestShop.noData(activity, R.id.recyclerView, R.id.textEmptyHint));

        // With checkboxAll ticked the 10-day limit is gone but the picked warehouse still applies,
        // leaving RK2's single 分仓 batch, due in 20 days.
        TestShop.clickFrozen(activity, R.id.recyclerView, drawer.findViewById(R.id.checkboxAll));
        TestShop.clickFrozen(activity, R.id.recyclerView, drawer.findViewById(R.id.buttonConfirm));
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView) == 1);
        assertTrue(TestShop.row(list, 0).contains("仓库：分仓"));
    }
}
