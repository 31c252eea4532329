/*
 * Runs the phone group's repair record, serial stock movement, warranty expiry and serial stock
 * screens on a shop logged in on the industry_sj_mode_query channel. open() logs in, checks the
 * group and keeps one JDBC connection, which the insert helpers share and close() releases after
 * each test. Each test inserts more than 30 matching rows, so the first page holds 30 and
 * TestShop.nextPage must bring in the rest. It then narrows the list through the left drawer,
 * clicking with TestShop.clickFrozen, and ends on a filter that leaves no rows.
 */
package com.ralbelix.Activitys.IndustrySj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The phone group's own queries (repair records, warranty expiry, serial-number stock and its
 * movements), opened behind the licence gate with the state a login saves, in a phone channel build.
 */
@RunWith(RobolectricTestRunner.class)
public class SjQueryScreensTest {
    private Connection con;

    @Before
    public void open() throws Exception {
        TestShop shop = new TestShop("sj");
        shop.login(TestShop.channel("industry_sj_mode_query"));
        // Fails before any insert if the channel did not select the phone group.
        assertTrue(MyApplication.industryInfo.isGroupSJ());
        con = shop.connection();
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    private void product(String id, String name) throws Exception {
        // Every product gets the same type, brand and unit; only id and name vary.
        TestShop.exec(con, "INSERT INTO TBSpxx (P_ID, P_Name, P_Type, P_Brand, P_Unit) VALUES (?, ?, '64G', '华为', '台')",
                id, name);
    }

    private void repair(String phone, String imei, String customer, int daysAgo, String state, String note) throws Exception {
        // AddDate is daysAgo days back at 09:00 and WX_Date is that day without a time. The state
        // goes into WX_ZT and the note into WX_BZ.
        TestShop.exec(con, "INSERT INTO TBWxjl (Spid, Emei, ColorName, CusName, LinkName, LinkTel, AddDate, WX_Date, WX_BZ, WX_ZT)"
                        + " VALUES (?, ?, '黑色', ?, '联系人', '138', ?, ?, ?, ?)", phone, imei, customer,
                TestShop.day(-daysAgo) + " 09:00:00", TestShop.day(-daysAgo), note, state);
    }

    @Test
    public void repairRecordsListTheLastMonthPageAndFilterByCustomerAndKeyword() throws Exception {
        product("P1", "华为手机");
        // Within the last month are 乙 at 3 days, 甲 at 5 days and 31 rows of 丙 at 20 days, 33 in
        // all. 甲's record from 60 days back is outside it.
        repair("P1", "861111", "乙", 3, "维修中", "换屏");
        repair("P1", "862222", "甲", 5, "已取机", "换电池");
        repair("P1", "869999", "甲", 60, "已取机", "过期的");
        for (int i = 10; i < 41; i++) repair("P1", "8700" + i, "丙", 20, "已取机", "进水");

        ActivityQueryWxjlSJ activity = Robolectric.buildActivity(ActivityQueryWxjlSJ.class).setup().get();
        assertEquals("维修记录", ((TextView) activity.findViewById(R.id.activity_m_drawer_base_title_text)).getText().toString());
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.main_recycleview) == 30);
        RecyclerView list = activity.findViewById(R.id.main_recycleview);
        String first = TestShop.row(list, 0);
        // Newest first, so 乙's record from 3 days ago leads, then 甲's from 5.
        assertTrue(first, first.startsWith("华为手机|维修中|串号：861111|"));
        assertTrue(TestShop.row(list, 1).contains("客户：甲"));
        // A total of 33 after the next page confirms the 60-day-old record never appears.
        TestShop.nextPage(activity, R.id.main_refresh_layout, R.id.main_recycleview, 33);

        View drawer = activity.getLeftDrawer();
        TestShop.clickFrozen(activity, R.id.main_recycleview, drawer.findViewById(R.id.drawer_shop_image));
        // Customers are listed 乙, 丙, 甲, so entry 2 is 甲.
        TestShop.pick(2); // 乙, 丙, 甲
        assertEquals("甲", ((TextView) drawer.findViewById(R.id.drawer_shop_edit)).getText().toString());
        TestShop.clickFrozen(activity, R.id.main_recycleview, drawer.findViewById(R.id.drayer_confirm_button));
        // Only 甲's recent 862222 remains; the older record is out of range.
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.main_recycleview) == 1);
        assertTrue(TestShop.row(list, 0).contains("串号：862222"));

        ((TextView) drawer.findViewById(R.id.drawer_id_edit)).setText("换屏");
        // 换屏 is 乙's note, and customer 甲 is still set, so nothing matches.
        TestShop.clickFrozen(activity, R.id.main_recycleview, drawer.findViewById(R.id.drayer_confirm_button));
        TestShop.waitUntil(() -> TestShop.noData(activity, R.id.main_recycleview, R.id.main_nodata_text));
    }

    private void movement(String bill, String phone, String imei, int quantity, int stockAfter, String time) throws Exception {
        // ztsm is 进货 for a positive quantity and 销售 otherwise, and zje is 1000 times the absolute
        // quantity. KC_sl holds the stock after the movement.
        TestShop.exec(con, "INSERT INTO TBDjmx (id, ztsm, P_ID, Emei, Color_Name, MobileConfig, sl, KC_sl, dj, zje, Date_Time,"
                        + " W_Name, DW_Name, T_P_Unit) VALUES (?, ?, ?, ?, '黑色', '8+128G', ?, ?, 1000, ?, ?, '总仓', '甲', '台')",
                bill, quantity > 0 ? "进货" : "销售", phone, imei, quantity, stockAfter, 1000 * Math.abs(quantity), time);
    }

    @Test
    public void serialStockMovementsListPageAndFilterByDirectionAndKeyword() throws Exception {
        product("P1", "华为手机");
        product("P2", "小米手机");
        movement("RK1", "P1", "861111", 1, 1, "2026-01-01 09:00:00");
        movement("CK1", "P1", "861111", -1, 0, "2026-01-02 09:00:00");
        movement("RK2", "P2", "862222", 1, 1, "2026-01-03 09:00:00");
        // RK0 has no serial and no ztsm. It is the newest row yet must never be listed, so the
        // first row is RK2 and the full count is 33.
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl, Date_Time) VALUES ('RK0', 'P2', 5, '2026-01-04 09:00:00')");
        for (int i = 10; i < 40; i++) movement("RK" + i, "P2", "8633" + i, 1, 1, "2025-12-01 09:00:00");

        ActivityQueryChkcqkbdSJ activity = Robolectric.buildActivity(ActivityQueryChkcqkbdSJ.class).setup().get();
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView_no_scroll) == 30);
        RecyclerView list = activity.findViewById(R.id.recyclerView_no_scroll);
        String first = TestShop.row(list, 0);
        assertTrue(first, first.startsWith("进货|单据号：RK2|") && first.contains("串号：862222|"));
        // Row 1 is CK1. Its quantity shows as 0, the stock after it, not its sl of -1.
        assertTrue(TestShop.row(list, 1), TestShop.row(list, 1).contains("数量：0台|"));
        TestShop.nextPage(activity, R.id.refreshLayout, R.id.recyclerView_no_scroll, 33);

        View drawer = activity.getLeftDrawer();
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.ivStatusRight));
        // Entry 2 of the direction picker is 出库, per the title. With keyword 8611 only CK1 is
        // left: RK1 shares the serial but goes the other way.
        TestShop.pick(2);
        ((TextView) drawer.findViewById(R.id.etKeyword)).setText("8611");
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.bt_confirm));
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView_no_scroll) == 1);
        assertTrue(TestShop.row(list, 0).startsWith("销售|单据号：CK1|"));
        assertEquals("出库", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        ((TextView) drawer.findViewById(R.id.etKeyword)).setText("小米");
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.bt_confirm));
        TestShop.waitUntil(() -> TestShop.noData(activity, R.id.recyclerView_no_scroll, R.id.tvNoRecord));
    }

    private void sale(String bill, int zt, String warehouse, String phone, String warrantyEnd) throws Exception {
        // The bill id doubles as the serial in Emei. The line's sl is -1 and Useful_Life holds the
        // warranty end.
        TestShop.exec(con, "INSERT INTO TBDj (id, zt, Date_Time, W_Name) VALUES (?, ?, '2026-01-05 10:00:00', ?)", bill, zt, warehouse);
        TestShop.exec(con, "INSERT INTO TBDjmx (id, P_ID, sl, dzl, Emei, Useful_Life) VALUES (?, ?, -1, 1, ?, ?)",
                bill, phone, bill, warrantyEnd);
    }

    @Test
    public void warrantyExpiryListsSoldPhonesByWarrantyEndWithinTheWindowAndWarehouse() throws Exception {
        TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总店'), (2, '分店')");
        product("P1", "华为手机");
        // Only zt 4 sales count: CK1 ends in 30 days, CK2 in 200 at 分店, CK3 ended yesterday, and
        // 30 more end at 365 days, 33 in all. RK1 has zt 2 and is left out despite its 30-day end.
        sale("CK1", 4, "总店", "P1", TestShop.day(30));
        sale("CK2", 4, "分店", "P1", TestShop.day(200));
        sale("CK3", 4, "总店", "P1", TestShop.day(-1));
        sale("RK1", 2, "总店", "P1", TestShop.day(30));
        for (int i = 10; i < 40; i++) sale("CK" + i, 4, "总店", "P1", TestShop.day(365));

        ActivityQueryBxqcxSJ activity = Robolectric.buildActivity(ActivityQueryBxqcxSJ.class).setup().get();
        assertEquals("保修期查询", ((TextView) activity.findViewById(R.id.activity_m_drawer_base_title_text)).getText().toString());
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView_no_scroll) == 30);
        // The two-line title shows the warehouse and then the window, both at their defaults.
        assertEquals("全部仓库\n全部", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView_no_scroll);
        // CK3 leads with the earliest warranty end, though it has already expired; its sl of -1
        // shows as quantity 1.
        assertEquals("单据号：CK3|销售日期：2026-01-05 10:00:00|仓库：总店|商品名称：华为手机|商品编号：P1|数量：1|保修期至："
                + TestShop.day(-1) + "|", TestShop.row(list, 0));
        TestShop.nextPage(activity, R.id.refreshLayout, R.id.recyclerView_no_scroll, 33);

        View drawer = activity.getLeftDrawer();
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.itemTotal));
        // A 60-day window keeps only CK1, at 30 days; the expired CK3 and every later end drop
        // out.
        TestShop.input("60");
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.bt_confirm));
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView_no_scroll) == 1);
        assertTrue(TestShop.row(list, 0).startsWith("单据号：CK1|"));
        assertEquals("全部仓库\n60天内保修到期", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.ivBarRight));
        // The 60-day window is kept, and the warehouse at entry 2 has no warranty ending within
        // it.
        TestShop.pick(2);
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.bt_confirm));
        TestShop.waitUntil(() -> TestShop.noData(activity, R.id.recyclerView_no_scroll, R.id.tvNoRecord));
    }

    private void phoneMoved(String bill, String warehouse, String phone, String imei, int quantity, String time) throws Exception {
        // The same sign rule for ztsm as movement(), but no stock-after column is written here.
        TestShop.exec(con, "INSERT INTO TBDjmx (id, ztsm, W_Name, P_ID, Emei, Color_Name, sl, dj, Date_Time) VALUES (?, ?, ?, ?, ?, '白色', ?, 2000, ?)",
                bill, quantity > 0 ? "进货" : "销售", warehouse, phone, imei, quantity, time);
    }

    @Test
    public void serialStockListsThePhonesStillInStockPagedAndFilteredByWarehouseCategoryAndKeyword() throws Exception {
        TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总店'), (2, '分店')");
        TestShop.exec(con, "INSERT INTO TBSpfl (Child_Num, NoteName, FileType) VALUES ('01', '手机', 0), ('02', '配件', 0), ('09', '批发客户', 1)");
        TestShop.exec(con, "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, Child_Num) VALUES ('P1', '华为手机', '台', '01'), ('P2', '耳机', '个', '02')");
        // 861111 goes in and out, so it is gone. 862222 goes in, out and back in with XT2, so it
        // is in stock and shown by XT2. 863333 sits in 分店 under category 02. With the 30 others,
        // 32 are in stock.
        phoneMoved("RK1", "总店", "P1", "861111", 1, "2026-01-01 09:00:00");
        phoneMoved("CK1", "总店", "P1", "861111", -1, "2026-01-02 09:00:00");
        phoneMoved("RK2", "总店", "P1", "862222", 1, "2026-01-03 09:00:00");
        phoneMoved("CK2", "总店", "P1", "862222", -1, "2026-01-04 09:00:00");
        phoneMoved("XT2", "总店", "P1", "862222", 1, "2026-01-05 09:00:00");
        phoneMoved("RK3", "分店", "P2", "863333", 1, "2026-01-06 09:00:00");
        for (int i = 10; i < 40; i++) phoneMoved("RK" + i, "总店", "P1", "8644" + i, 1, "2025-12-01 09:00:00");

        ActivityQueryChKcqkSJ activity = Robolectric.buildActivity(ActivityQueryChKcqkSJ.class).setup().get();
        assertEquals("串号库存", ((TextView) activity.findViewById(R.id.activity_m_drawer_base_title_text)).getText().toString());
        // The default title can be read before the rows arrive.
        assertEquals("全部仓库、全部类别", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView_no_scroll) == 30);
        RecyclerView list = activity.findViewById(R.id.recyclerView_no_scroll);
        // Newest in-stock entries come first: RK3, the latest inbound, then XT2.
        assertTrue(TestShop.row(list, 0), TestShop.row(list, 0).startsWith("进货|单据号：RK3|"));
        assertTrue(TestShop.row(list, 1), TestShop.row(list, 1).startsWith("进货|单据号：XT2|") && TestShop.row(list, 1).contains("串号：862222|"));
        TestShop.nextPage(activity, R.id.refreshLayout, R.id.recyclerView_no_scroll, 32);

        View drawer = activity.getLeftDrawer();
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.ivBarRight2));
        TestShop.pick(0);
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.ivBarRight));
        // Both picks plus keyword 8622 leave only 862222, and the title shows the picks as 总店 and
        // 手机.
        TestShop.pick(1);
        ((TextView) drawer.findViewById(R.id.etKeyword)).setText("8622");
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.bt_confirm));
        TestShop.waitUntil(() -> TestShop.rowCount(activity, R.id.recyclerView_no_scroll) == 1);
        assertEquals("总店、手机", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        ((TextView) drawer.findViewById(R.id.etKeyword)).setText("861111");
        TestShop.clickFrozen(activity, R.id.recyclerView_no_scroll, drawer.findViewById(R.id.bt_confirm));
        TestShop.waitUntil(() -> TestShop.noData(activity, R.id.recyclerView_no_scroll, R.id.tvNoRecord));
    }
}
