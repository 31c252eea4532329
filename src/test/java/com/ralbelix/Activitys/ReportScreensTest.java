/*
 * Robolectric tests of the report and reminder screens plus two clothing variants, each opened
 * against rows inserted through one shared JDBC connection. Before each test, a TestShop named
 * screens logs in on the application and hands over its connection, which the seeding helpers
 * write through and the After method closes. Each test seeds rows, builds the activity and waits
 * for an expected row count. It then applies a filter or option through the screen's controls and
 * waits again, usually ending on the empty state. await and click wrap the waiting that the
 * screens' database work needs.
 */
package com.ralbelix.Activitys;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbelix.Activitys.IndustryFz.ActivityQueryHyxfmxFZ;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock alert, member consumption, ranking, report and reminder screens, opened behind the
 * licence gate with the state a login saves, on rows put into the shop's database.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    /**
     * The connection is opened in open() and closed in close(), so each test gets a fresh one;
     * every TestShop seeding call writes through it.
     */
    private Connection con;

    @Before
    public void open() throws Exception {
        TestShop shop = new TestShop("screens");
        // The login must come before any activity is built, since the screens start from the state
        // it saves.
        shop.login(RuntimeEnvironment.getApplication());
        con = shop.connection();
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    /** Waits for the condition, then lets the reload's message run (the list is filled before it is posted). */
    private static void await(TestShop.Condition condition) throws Exception {
        TestShop.waitUntil(condition);
        // The sleep and the idle of the main looper come after the condition because the list can
        // already match before the message that finishes the reload has run.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, and waits for the database work it starts before the screen runs on. */
    private static void click(Activity activity, int id) throws InterruptedException {
        TestShop.act(() -> activity.findViewById(id).performClick());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void stockAlertShowsProductsOutsideTheirLimitsPagesAndFiltersThem() throws Exception {
        // With limits 10 and 2, a stock of 12 puts 多余的茶 above its upper limit, and 缺货的糖 at 1 is
        // below its lower limit of 5. 正常的盐 at 6 lies within 2 to 10 and is not listed.
        TestShop.product(con, "A1", "多余的茶", 10, 2);
        TestShop.product(con, "A2", "缺货的糖", 10, 5);
        TestShop.product(con, "A3", "正常的盐", 10, 2);
        TestShop.stock(con, "A1", "总仓", 12);
        TestShop.stock(con, "A2", "总仓", 1);
        TestShop.stock(con, "A3", "总仓", 6);
        // Thirty more products with limits 10 and 1 and no stock row are listed as well. That
        // gives 32 rows in all, with 30 on the first page.
        for (int i = 10; i < 40; i++) TestShop.product(con, "B" + i, "待补货", 10, 1);

        ActivityQueryKcslbj activity = Robolectric.buildActivity(ActivityQueryKcslbj.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.list) == 30);
        RecyclerView list = activity.findViewById(R.id.list);
        // The over-limit product comes first and the under-limit one second, each row naming the
        // limit it breaks.
        assertTrue(TestShop.row(list, 0), TestShop.row(list, 0).contains("库存上限10"));
        assertTrue(TestShop.row(list, 1), TestShop.row(list, 1).contains("库存下限5"));
        TestShop.act(() -> ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadmore());
        await(() -> TestShop.rowCount(activity, R.id.list) == 32);

        click(activity, R.id.select_category);
        // Category entry 1 keeps only the over-limit product and sets the title to 超出上限.
        TestShop.pick(1);
        click(activity, R.id.confirm);
        await(() -> TestShop.rowCount(activity, R.id.list) == 1);
        assertTrue(TestShop.row(list, 0).contains("多余的茶"));
        assertEquals("超出上限", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        type(activity, R.id.search_edit, "盐");
        click(activity, R.id.confirm);
        // 盐 matches only the product within its limits, so within the chosen category nothing is
        // left.
        await(() -> TestShop.noData(activity, R.id.list, R.id.empty));
    }

    /**
     * Adds one member bill, LS1, with two lines, and one bill, CK1, for C1, who is not added as a
     * member. Both bills are dated today.
     */
    private void memberBills() throws Exception {
        TestShop.member(con, "VIP8", "王五");
        TestShop.product(con, "P1", "茶", 0, 0);
        TestShop.product(con, "P2", "糖", 0, 0);
        String today = TestShop.day(0);
        TestShop.bill(con, "LS1", 4, today + " 10:00:00", "VIP8", "王五", "总仓", 30, 30);
        TestShop.line(con, "LS1", "P1", 1, 10, 0);
        TestShop.line(con, "LS1", "P2", 2, 10, 0);
        TestShop.bill(con, "CK1", 4, today + " 11:00:00", "C1", "散客", "总仓", 10, 10);
        TestShop.line(con, "CK1", "P1", 1, 10, 0);
    }

    @Test
    public void memberConsumptionShowsTodaysMemberBillsWithTheirLines() throws Exception {
        memberBills();
        ActivityQueryHyxfmx activity = Robolectric.buildActivity(ActivityQueryHyxfmx.class).setup().get();
        // Only LS1 is a member's bill, so there is one row, and it lists both of its lines.
        await(() -> TestShop.rowCount(activity, R.id.id_recyclerView) == 1);
        String row = TestShop.row(activity.findViewById(R.id.id_recyclerView), 0);
        assertTrue(row, row.contains("LS1") && row.contains("王五") && row.contains("茶") && row.contains("糖"));

        // 赵 typed into the act_query_hyxfmx_edit_end field matches no bill, so the list empties.
        type(activity, R.id.act_query_hyxfmx_edit_end, "赵");
        click(activity, R.id.layout_two_action_button_action2);
        await(() -> TestShop.noData(activity, R.id.id_recyclerView, R.id.id_empty_view));
    }

    @Test
    public void clothingMemberConsumptionFiltersByCard() throws Exception {
        memberBills();
        ActivityQueryHyxfmxFZ activity = Robolectric.buildActivity(ActivityQueryHyxfmxFZ.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.rv_ContentList1) == 1);
        assertTrue(TestShop.row(activity.findViewById(R.id.rv_ContentList1), 0).contains("VIP8"));

        // VIP9 is no member's card, so the clothing list empties.
        type(activity, R.id.et_KhCode, "VIP9");
        click(activity, R.id.btn_Confirm);
        await(() -> TestShop.noData(activity, R.id.rv_ContentList1, R.id.tv_EmptyView));
    }

    // a further page of bills shows its lines as the first page does
    @Test
    public void clothingMemberConsumptionLoadsAFurtherPage() throws Exception {
        TestShop.member(con, "VIP8", "王五");
        TestShop.product(con, "P1", "茶", 0, 0);
        // Thirty-one member bills of today, one more than the first page of 30.
        for (int i = 100; i < 131; i++) {
            TestShop.bill(con, "LS" + i, 4, TestShop.day(0) + " 10:00:00", "VIP8", "王五", "总仓", 10, 10);
            TestShop.line(con, "LS" + i, "P1", 1, 10, 0);
        }
        ActivityQueryHyxfmxFZ activity = Robolectric.buildActivity(ActivityQueryHyxfmxFZ.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.rv_ContentList1) == 30);
        SmartRefreshLayout refresh = activity.findViewById(R.id.pullRefreshLayout);
        TestShop.act(refresh::autoLoadmore);
        await(() -> TestShop.rowCount(activity, R.id.rv_ContentList1) == 31);
        // Row 30 is the first row of the second page and must still show its 茶 line.
        assertTrue(TestShop.row(activity.findViewById(R.id.rv_ContentList1), 30).contains("茶"));
    }

    @Test
    public void salesRankingOrdersProductsAndFiltersByCustomer() throws Exception {
        TestShop.twoProductSales(con, "茶", "糖", "总仓");

        ActivityQuerySpxsph activity = Robolectric.buildActivity(ActivityQuerySpxsph.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.recycler_view) == 2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // In the default ranking built by twoProductSales, 茶 ranks first.
        assertTrue(TestShop.row(list, 0), TestShop.row(list, 0).startsWith("No1|茶"));

        click(activity, R.id.typeicon);
        // Ranking entry 1 puts 糖 first instead.
        TestShop.pick(1);
        click(activity, R.id.dismiss);
        await(() -> TestShop.row(list, 0).startsWith("No1|糖"));

        // 乙 narrows the list to one row, and 丙 below leaves none.
        type(activity, R.id.namekey, "乙");
        click(activity, R.id.dismiss);
        await(() -> TestShop.rowCount(activity, R.id.recycler_view) == 1);
        type(activity, R.id.namekey, "丙");
        click(activity, R.id.dismiss);
        await(() -> TestShop.noData(activity, R.id.recycler_view, R.id.emptytext));
    }

    @Test
    public void dailyReportSumsEachDayOfTheChosenWarehouse() throws Exception {
        TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '分仓')");
        // CK1 is yesterday's bill and CK2 and CK3 are today's, all in 总仓, so there are two day
        // rows.
        TestShop.bill(con, "CK1", 4, TestShop.day(-1) + " 09:00:00", "C1", "甲", "总仓", 60, 50);
        TestShop.bill(con, "CK2", 4, TestShop.day(0) + " 09:00:00", "C1", "甲", "总仓", 40, 40);
        TestShop.bill(con, "CK3", 4, TestShop.day(0) + " 10:00:00", "C1", "甲", "总仓", 20, 20);

        ActivityQueryYyrbb activity = Robolectric.buildActivity(ActivityQueryYyrbb.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.id_activity_rv_list) == 2);
        RecyclerView list = activity.findViewById(R.id.id_activity_rv_list);
        // Today's row sums 40 + 20 = 60.
        assertTrue(TestShop.row(list, 1), TestShop.row(list, 1).startsWith(TestShop.day(0)) && TestShop.row(list, 1).contains("60"));

        click(activity, R.id.id_yhlx_iv_select_icon);
        // Warehouse entry 2 has no bills, so the list empties.
        TestShop.pick(2);
        click(activity, R.id.id_bt_qd);
        await(() -> TestShop.noData(activity, R.id.id_activity_rv_list, R.id.id_activity_tv_empty));
    }

    @Test
    public void monthlyReportGroupsTheMonthsOfTheRange() throws Exception {
        // month is the yyyy-MM part of today's date.
        String month = TestShop.day(0).substring(0, 7);
        TestShop.bill(con, "CK1", 4, month + "-01 09:00:00", "C1", "甲", "总仓", 60, 60);
        TestShop.bill(con, "CK2", 4, TestShop.day(0) + " 09:00:00", "C1", "甲", "总仓", 40, 40);
        // CK1 on the first of the month and CK2 today both fall in the current month, 60 + 40 =
        // 100. The 2001 bill lies outside the default range.
        TestShop.bill(con, "CK3", 4, "2001-03-05 09:00:00", "C1", "甲", "总仓", 7, 7);

        ActivityQueryYyybb activity = Robolectric.buildActivity(ActivityQueryYyybb.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.rv) == 1);
        String row = TestShop.row(activity.findViewById(R.id.rv), 0);
        assertTrue(row, row.startsWith(month + "|") && row.contains("100"));

        click(activity, R.id.tv1);
        TestShop.pickDate("2001-03");
        click(activity, R.id.btn2);
        // Starting the range at 2001-03 adds that month, giving two rows; the months in between
        // have no bills and give no row.
        await(() -> TestShop.rowCount(activity, R.id.rv) == 2);
        // A range within 2002 holds no bill.
        type(activity, R.id.tv1, "2002-01");
        type(activity, R.id.tv2, "2002-12");
        click(activity, R.id.btn2);
        await(() -> TestShop.noData(activity, R.id.rv, R.id.tv_empty));
    }

    @Test
    public void repaymentReminderListsOverdueDebtsThenThoseDueWithinAWeek() throws Exception {
        TestShop.customer(con, "C1", "甲");
        // CK1 and CK2 fell due 3 days and 1 day ago, and CK3 falls due in 5 days.
        TestShop.due(con, "CK1", 4, -3, 20);
        TestShop.due(con, "CK2", 4, -1, 20);
        TestShop.due(con, "CK3", 4, 5, 20);

        ActivityQueryTxKhhk activity = Robolectric.buildActivity(ActivityQueryTxKhhk.class).setup().get();
        // The two overdue debts are listed, with the longer overdue CK1 at the top.
        await(() -> TestShop.rowCount(activity, R.id.content_list) == 2);
        assertTrue(TestShop.row(activity.findViewById(R.id.content_list), 0).contains("CK1"));

        // check_box_3 switches the list to debts due within seven days, leaving CK3 and the 7天内到期
        // title.
        click(activity, R.id.check_box_3);
        click(activity, R.id.confirm_btn);
        await(() -> TestShop.rowCount(activity, R.id.content_list) == 1);
        assertEquals("7天内到期", ((TextView) activity.findViewById(R.id.note_name)).getText().toString());

        // check_box_2 then leaves no row.
        click(activity, R.id.check_box_2);
        click(activity, R.id.confirm_btn);
        await(() -> TestShop.noData(activity, R.id.content_list, R.id.empty_text));
    }

    @Test
    public void customerSalesReminderKeepsCustomersIdleForTheGivenDays() throws Exception {
        TestShop.customer(con, "C1", "久未购");
        TestShop.customer(con, "C2", "常购");
        // 久未购 last bought 40 days ago, for 500, and 常购 bought 2 days ago, for 50.
        TestShop.bill(con, "CK1", 4, TestShop.day(-40) + " 10:00:00", "C1", "久未购", "总仓", 500, 500);
        TestShop.bill(con, "CK2", 4, TestShop.day(-2) + " 10:00:00", "C2", "常购", "总仓", 50, 50);

        ActivityQueryTxKhxs activity = Robolectric.buildActivity(ActivityQueryTxKhxs.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.content_list) == 2);

        click(activity, R.id.first_value_box);
        // A first value of 30 keeps only 久未购, which has been idle for 40 days.
        TestShop.input("30");
        click(activity, R.id.confirm_btn);
        await(() -> TestShop.rowCount(activity, R.id.content_list) == 1);
        assertTrue(TestShop.row(activity.findViewById(R.id.content_list), 0).contains("久未购"));

        click(activity, R.id.second_value_box);
        // 1000 in the second box removes 久未购 too, whose only bill is 500.
        TestShop.input("1000");
        click(activity, R.id.confirm_btn);
        await(() -> TestShop.noData(activity, R.id.content_list, R.id.empty_text));
    }

    @Test
    public void salesOrderPromptListsOrdersPastTheirDeliveryDayThenThoseDueSoon() throws Exception {
        TestShop.exec(con, "INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '分仓')");
        // DD1 and DD2 are past their delivery day by 2 days and 1 day, and DD3 is due in 2 days.
        TestShop.due(con, "DD1", 8, -2, 0);
        TestShop.due(con, "DD2", 8, -1, 0);
        TestShop.due(con, "DD3", 8, 2, 0);

        ActivityQueryTsXsdd activity = Robolectric.buildActivity(ActivityQueryTsXsdd.class).setup().get();
        await(() -> TestShop.rowCount(activity, R.id.recycler_view) == 2);

        click(activity, R.id.option_1);
        // An option_1 value of 3 switches to orders due within 3 days, leaving only DD3.
        TestShop.input("3");
        click(activity, R.id.dismiss);
        await(() -> TestShop.rowCount(activity, R.id.recycler_view) == 1);
        assertTrue(TestShop.row(activity.findViewById(R.id.recycler_view), 0).contains("DD3"));

        click(activity, R.id.categoryicon);
        // Category entry 2 leaves no order.
        TestShop.pick(2);
        click(activity, R.id.dismiss);
        await(() -> TestShop.noData(activity, R.id.recycler_view, R.id.emptytext));
    }
}
