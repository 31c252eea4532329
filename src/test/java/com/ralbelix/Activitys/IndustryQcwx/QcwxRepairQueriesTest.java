/*
 * Drives the car repair group's maintenance reminder, repair staff performance and repair order
 * screens under Robolectric, against a shop database seeded through TestShop. Each test inserts
 * rows with SQL built by the static helpers and starts a screen with setup(). It then polls with
 * until() for an expected row count and asserts on the rendered text's order, content and totals.
 * Filters are changed in the screen's left drawer and applied with its confirm button. A detail
 * screen is built from the intent the list screen last started, so a row must be tapped before
 * nextStarted is read.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.Models.IndustryGroup;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.click;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.nextStarted;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.tapRow;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.texts;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.until;
import static com.ralbelix.testing.TestShop.rowCount;
import static com.ralbelix.testing.TestShop.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The car repair (Qcwx) group's repair queries and reminders, each from its screen, on the shop's rows. */
@RunWith(RobolectricTestRunner.class)
public class QcwxRepairQueriesTest {
    /**
     * Built fresh in setUp for every test, so each test adds its own rows on top of the two
     * customers from carOwners.
     */
    private TestShop shop;

    @Before
    public void setUp() throws Exception {
        shop = carOwners("qcwxr");
        // Stops setup at once if logging in on the industry_qcwx channel left
        // MyApplication.industryInfo on another group, before any screen is built.
        assertEquals(IndustryGroup.GroupQcwx.ordinal(), MyApplication.industryInfo.getGroup());
    }

    /** A shop on the car repair channel (as the build's manifest would name it) with a fleet (K1) and a private owner (K2). */
    static TestShop carOwners(String name) throws Exception {
        // Static and package-visible so QcwxRepaymentReminderTest builds its shop the same way.
        TestShop shop = new TestShop(name);
        shop.login(TestShop.channel("industry_qcwx"));
        // K1's linkman and phone are what the reminder test expects beside its car, and K1's name
        // is what the detail screens show as the customer.
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name, C_Linkman, C_Tel) VALUES ('K1', '城东车队', '王师傅', '13900000001')",
                "INSERT INTO TBKhxx (C_ID, C_Name, C_Linkman, C_Tel) VALUES ('K2', '李先生', '李先生', '13900000002')");
        return shop;
    }

    /** A repair order (zt 7) of a customer's car. */
    static String repairOrder(String id, String customer, String car, String date, String nextMaintenance) {
        // Every order gets zt 7, the same worker and the remark 换机油. A null nextMaintenance writes
        // SQL NULL rather than a quoted string, which is how a car with no next maintenance date
        // is made.
        return "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, CarNO, Personnel_Name, next_by, bz) VALUES ('" + id
                + "', 7, '" + date + "', '" + customer + "', '" + car + "', '张工', "
                + (nextMaintenance == null ? "NULL" : "'" + nextMaintenance + "'") + ", '换机油')";
    }

    // QC13: the cars due for maintenance, per car its last order, by the chosen window
    @Test
    public void maintenanceReminder() throws Exception {
        // Car 苏A11111 has two orders due on day 1 and day 10, and only its later one should count.
        // 苏B22222 is due on day 1, 苏C33333 on day 40, and 苏D44444 has no date. Expected order is
        // B22222, A11111, C33333: three rows.
        shop.sql(repairOrder("WX1", "K1", "苏A11111", "2026-01-05 10:00:00", TestShop.day(1)),
                repairOrder("WX2", "K1", "苏A11111", "2026-06-05 10:00:00", TestShop.day(10)),
                repairOrder("WX3", "K2", "苏B22222", "2026-03-01 09:00:00", TestShop.day(1)),
                repairOrder("WX4", "K2", "苏C33333", "2026-03-02 09:00:00", TestShop.day(40)),
                repairOrder("WX5", "K2", "苏D44444", "2026-03-03 09:00:00", null));
        // setup() takes the activity through create, start, resume and visible before any polling
        // starts.
        final ActivityQueryTxClbyQcwx screen = Robolectric.buildActivity(ActivityQueryTxClbyQcwx.class).setup().get();
        // Polls instead of reading at once because the rows arrive after setup returns; three rows
        // also shows that the car with no date is dropped.
        until(() -> rowCount(screen, R.id.recycler_list) == 3);
        String shown = texts(screen.findViewById(R.id.recycler_list));
        // soonest first; the car's earlier order and a car with no date are left out
        assertTrue(shown, shown.indexOf("苏B22222") < shown.indexOf("苏A11111")
                && shown.indexOf("苏A11111") < shown.indexOf("苏C33333"));
        // Day 10 must appear, being the date on the car's later order, while the earlier order's
        // date must not. The linkman and phone come from customer K1, not from the order row.
        assertTrue(shown, shown.contains(TestShop.day(10)) && !shown.contains("苏D44444") && shown.contains("王师傅")
                && shown.contains("13900000001") && shown.contains("经办人：张工") && shown.contains("备注：换机油"));
        assertFalse(shown, shown.contains("2026-01-05"));
        assertEquals("全部", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());

        // within two days
        View drawer = screen.getLeftDrawer();
        // Only 苏B22222 (day 1) falls within two days. 苏A11111's earlier order is also due on day
        // 1, so getting one row confirms that only each car's last order is used.
        drawer.findViewById(R.id.checkBox_Two).performClick();
        drawer.findViewById(R.id.btnConfirm).performClick();
        until(() -> rowCount(screen, R.id.recycler_list) == 1);
        assertTrue(texts(screen.findViewById(R.id.recycler_list)).contains("苏B22222"));
        assertEquals("两天内到期", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
        // The three-day option is checked here only for its label; no row count is asserted.
        drawer.findViewById(R.id.checkBox_Three).performClick();
        click(drawer.findViewById(R.id.btnConfirm));
        assertEquals("三天内到期", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());

        // a custom window of 15 days, typed in
        drawer.findViewById(R.id.checkBox_Custom).performClick();
        // A 15-day window takes B22222 (day 1) and A11111 (day 10) but not C33333 (day 40), giving
        // two rows.
        TestShop.input("15");
        drawer.findViewById(R.id.btnConfirm).performClick();
        until(() -> rowCount(screen, R.id.recycler_list) == 2);
        assertEquals("自定义：15天内到期", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
        assertFalse(visible(screen, R.id.empty_text));

        // an empty custom window is 0 days: nothing is due today, no data
        drawer.findViewById(R.id.checkBox_Custom).performClick();
        // An empty entry counts as 0 days, so only cars due today would qualify, and none are.
        TestShop.input("");
        drawer.findViewById(R.id.btnConfirm).performClick();
        until(() -> visible(screen, R.id.empty_text));
        assertEquals(0, rowCount(screen, R.id.recycler_list));
    }

    // QC13: a page holds 30 cars; pulling up loads the rest
    @Test
    public void maintenanceReminderPages() throws Exception {
        // There are 35 cars with one order each, due on days 0 to 34. Soonest-first order puts
        // 苏E10000 first and 苏E10034 last, on the second page.
        String[] orders = new String[35];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = repairOrder("P" + i, "K2", "苏E" + (10000 + i), "2026-02-01 08:00:00", TestShop.day(i));
        }
        shop.sql(orders);
        final ActivityQueryTxClbyQcwx screen = Robolectric.buildActivity(ActivityQueryTxClbyQcwx.class).setup().get();
        until(() -> rowCount(screen, R.id.recycler_list) == 30);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadmore();
        // 35 rows means the second page was appended to the first 30, not put in their place.
        until(() -> rowCount(screen, R.id.recycler_list) == 35);
        assertTrue(texts(screen.findViewById(R.id.recycler_list)).contains("苏E10034"));
    }

    /** A labour line of a repair order: the worker, the job, hours, fee and the worker's commission. */
    static String labour(String order, String job, String name, String worker, String hours, String fee, String commission) {
        // sl carries the hours and zje the fee, while dj is fixed at 80 and dzl at 1. The fee
        // therefore need not equal hours times 80, which lets the test tell which column a total
        // is summed from.
        return "INSERT INTO TBDjmx (id, P_ID, R_Name, Personnel_Name_wx, sl, dj, dzl, zje, TC) VALUES ('" + order + "', '"
                + job + "', '" + name + "', '" + worker + "', " + hours + ", 80, 1, " + fee + ", " + commission + ")";
    }

    // QC12: per repair worker, repairs, hours, fees and commission in a date range; a worker's commission lines
    @Test
    public void repairStaffPerformance() throws Exception {
        // The first worker has lines on WX1 (1.5 h, 120, 12), WX2 (1 h, 80, 8) and the older WX3
        // (1 h, 30, 3); the other worker has one line on WX1 (1 h, 100, 10). The UPDATE gives
        // every order the same warehouse. The part line has no worker, so it must add no row and
        // no total.
        shop.sql("INSERT INTO TBJbr (Personnel_Name) VALUES ('张工'), ('李工')",
                "INSERT INTO TBCk (W_Name) VALUES ('维修车间')",
                repairOrder("WX1", "K1", "苏A11111", "2026-03-01 10:00:00", null),
                repairOrder("WX2", "K2", "苏B22222", "2026-03-05 10:00:00", null),
                repairOrder("WX3", "K1", "苏A11111", "2025-12-30 10:00:00", null),
                "UPDATE TBDj SET W_Name = '维修车间'",
                labour("WX1", "X01", "更换机油", "张工", "1.5", "120", "12"),
                labour("WX1", "X02", "四轮定位", "李工", "1", "100", "10"),
                labour("WX2", "X01", "更换机油", "张工", "1", "80", "8"),
                labour("WX3", "X03", "补胎", "张工", "1", "30", "3"),
                // a part sold on the order, no one's labour
                "INSERT INTO TBDjmx (id, P_ID, sl, dj, zje) VALUES ('WX1', 'P1', 1, 200, 200)");
        final ActivityQueryWxygyjQcwx screen = Robolectric.buildActivity(ActivityQueryWxygyjQcwx.class).setup().get();
        // Two rows, one per worker; the part line without a worker adds none.
        until(() -> rowCount(screen, R.id.recycler_view) == 2);
        String shown = texts(screen.findViewById(R.id.recycler_view));
        // With no date range the first worker shows 3 repairs, hours 1.5+1+1 = 3.5, fee 120+80+30
        // = 230 and commission 12+8+3 = 23. Hours times dj would give 280, so the fee is the sum
        // of zje.
        assertTrue(shown, shown.contains("张工\n维修次数：3\n标准工时：3.5") && shown.contains("工时费：230")
                && shown.contains("提成金额：23"));
        assertTrue(shown, shown.contains("李工\n维修次数：1") && shown.contains("工时费：100"));

        // this year's repairs of one worker, picked from the staff list
        View drawer = screen.getLeftDrawer();
        ((TextView) drawer.findViewById(R.id.startTimeTextView)).setText("2026-01-01");
        ((TextView) drawer.findViewById(R.id.endTimeTextView)).setText("2026-12-31");
        // pick(1) takes the second entry of the staff list opened by the arrow, which the next
        // assertion confirms is the first worker.
        drawer.findViewById(R.id.typeArrowView).performClick();
        TestShop.pick(1);
        assertEquals("张工", ((TextView) drawer.findViewById(R.id.typeTextView)).getText().toString());
        drawer.findViewById(R.id.submitButton).performClick();
        // The range drops WX3, dated before it. That leaves 2 repairs, fee 120+80 = 200 and
        // commission 12+8 = 20.
        until(() -> rowCount(screen, R.id.recycler_view) == 1);
        shown = texts(screen.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("维修次数：2") && shown.contains("工时费：200") && shown.contains("提成金额：20"));
        assertEquals("2026-01-01 至 2026-12-31", ((TextView) screen.findViewById(R.id.titleTextView)).getText().toString());

        // the worker's commission lines
        tapRow(screen, R.id.recycler_view, 0);
        // nextStarted supplies the intent the tapped row launched, so the detail screen gets the
        // same worker and range as the list.
        final ActivityQueryWxygtcmxQcwx detail = Robolectric.buildActivity(ActivityQueryWxygtcmxQcwx.class, nextStarted(screen))
                .setup().get();
        until(() -> rowCount(detail, R.id.recycler_view) == 2);
        shown = texts(detail.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.indexOf("单号：WX1") < shown.indexOf("单号：WX2") && shown.contains("客户：城东车队")
                && shown.contains("仓库：维修车间") && shown.contains("项目名称：更换机油") && shown.contains("提成金额：12"));
        // WX3 falls outside the range, and 四轮定位 is the other worker's line on the same order, so
        // neither may show.
        assertFalse(shown, shown.contains("WX3") || shown.contains("四轮定位"));
        // The title joins worker and range with three tab characters.
        assertEquals("员工：张工\t\t\t日期：2026-01-01 至 2026-12-31",
                ((TextView) detail.findViewById(R.id.titleTextView)).getText().toString());

        // a range with no repairs: no data
        ((TextView) drawer.findViewById(R.id.startTimeTextView)).setText("2027-01-01");
        ((TextView) drawer.findViewById(R.id.endTimeTextView)).setText("2027-12-31");
        // The picked worker is left as it was; the new range holds no orders at all.
        drawer.findViewById(R.id.submitButton).performClick();
        until(() -> visible(screen, R.id.emptyTextView));
        assertEquals(0, rowCount(screen, R.id.recycler_view));
    }

    // QC11: repair orders by date, car type and settlement; an order's header and lines
    @Test
    public void repairOrders() throws Exception {
        // WX1 and WX3 share one car type and are settled (Dj_zt 1). WX2 has the other type, is
        // unsettled and owes qk 150. Only WX1 gets mileage, invoice and money fields. WX2's part
        // line of 400 lets the detail screen be shown listing only WX1's lines.
        shop.sql(repairOrder("WX1", "K1", "苏A11111", "2026-03-01 10:00:00", null),
                repairOrder("WX2", "K2", "苏B22222", "2026-03-05 10:00:00", null),
                repairOrder("WX3", "K1", "苏A11111", "2025-12-30 10:00:00", null),
                "UPDATE TBDj SET CType = '大众朗逸', W_Name = '维修车间', Dj_zt = 1 WHERE id IN ('WX1', 'WX3')",
                "UPDATE TBDj SET CType = '丰田卡罗拉', W_Name = '二店', Dj_zt = 0, qk = 150 WHERE id = 'WX2'",
                "UPDATE TBDj SET lcs = '52000', InvoiceNO = 'FP001', pj_je = 200, wx_je = 120, YS_je = 320, SS_je = 300,"
                        + " YH_je = 20 WHERE id = 'WX1'",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '机油', '桶')",
                "INSERT INTO TBDjmx (id, P_ID, sl, dj, dzl, zje, ztsm) VALUES ('WX1', 'P1', 1, 200, 1, 200, '配件')",
                labour("WX1", "X01", "更换机油", "张工", "1.5", "120", "12"),
                "INSERT INTO TBDjmx (id, P_ID, sl, dj, zje) VALUES ('WX2', 'P1', 2, 200, 400)");
        final ActivityQueryWxdQcwx screen = Robolectric.buildActivity(ActivityQueryWxdQcwx.class).setup().get();
        // The default view lists all three orders whatever their year or settlement.
        until(() -> rowCount(screen, R.id.viewholder) == 3);
        String shown = texts(screen.findViewById(R.id.viewholder));
        // newest first
        assertTrue(shown, shown.indexOf("单号：WX2") < shown.indexOf("单号：WX1") && shown.indexOf("单号：WX1") < shown.indexOf("单号：WX3"));
        // The customer shown is the TBKhxx name for DW_ID, here K2's.
        assertTrue(shown, shown.contains("品牌车型：丰田卡罗拉") && shown.contains("欠款金额：150") && shown.contains("客户：李先生"));

        // one car type, from this year
        View drawer = screen.getLeftDrawer();
        // The third entry of the type list is WX1 and WX3's type. With a start date at the new
        // year, only WX1 is left.
        drawer.findViewById(R.id.btn_type).performClick();
        TestShop.pick(2);
        assertEquals("大众朗逸", ((TextView) drawer.findViewById(R.id.text_type_options)).getText().toString());
        ((TextView) drawer.findViewById(R.id.text_start_date)).setText("2026-01-01");
        drawer.findViewById(R.id.confirm).performClick();
        until(() -> rowCount(screen, R.id.viewholder) == 1);
        assertTrue(texts(screen.findViewById(R.id.viewholder)).contains("单号：WX1"));

        // the order's header and its part and labour lines
        tapRow(screen, R.id.viewholder, 0);
        // Built from the intent the tapped row started, so it opens WX1.
        final ActivityQueryWxdmxQcwx detail = Robolectric.buildActivity(ActivityQueryWxdmxQcwx.class, nextStarted(screen)).setup().get();
        until(() -> texts(detail.findViewById(R.id.excel_panel)).contains("更换机油"));
        // Header fields are read from the whole window because they sit outside the lines panel.
        String header = texts(detail.getWindow().getDecorView());
        assertTrue(header, header.contains("车牌号码：苏A11111") && header.contains("里程数：52000") && header.contains("发票号码：FP001")
                && header.contains("应收金额：320") && header.contains("客户：城东车队"));
        shown = texts(detail.findViewById(R.id.excel_panel));
        // WX1's part (机油, 200, 配件) and its labour fee of 120 must be present, and WX2's 400 must
        // not.
        assertTrue(shown, shown.contains("机油") && shown.contains("200") && shown.contains("配件") && shown.contains("120"));
        assertFalse(shown, shown.contains("400"));

        // the settled ones of all types at any date, then of the other type: none
        drawer.findViewById(R.id.btn_type).performClick();
        // Entry 0 drops the type filter and the empty start date drops the date bound. With
        // settled checked, WX1 and WX3 stay and WX2 (Dj_zt 0) goes.
        TestShop.pick(0);
        ((TextView) drawer.findViewById(R.id.text_start_date)).setText("");
        drawer.findViewById(R.id.checkbox_settled).performClick();
        drawer.findViewById(R.id.confirm).performClick();
        until(() -> rowCount(screen, R.id.viewholder) == 2);
        assertFalse(texts(screen.findViewById(R.id.viewholder)).contains("WX2"));
        drawer.findViewById(R.id.btn_type).performClick();
        // Entry 1 is the other type and settled stays checked; that type's only order, WX2, is
        // unsettled, so nothing is listed.
        TestShop.pick(1);
        drawer.findViewById(R.id.confirm).performClick();
        until(() -> visible(screen, R.id.empty));
        assertEquals(0, rowCount(screen, R.id.viewholder));
    }
}
