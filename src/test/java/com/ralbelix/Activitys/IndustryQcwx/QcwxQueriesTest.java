/*
 * Robolectric tests that drive the car repair group's query screens against rows written into the
 * shop's database, and check the text each screen's list shows. Each test seeds tables through
 * TestShop, builds a screen, and waits with untilRows or until for the presenters' database thread
 * before reading the list through texts(). Filtering goes through a drawer's input and confirm
 * button (the Filter lambdas). Tapping a row and starting the next screen from the intent it
 * recorded moves a test from a summary screen to a detail screen. setUp logs into the car repair
 * channel first, so every screen sees that group and the two shared products P1 and P2.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.Models.IndustryGroup;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ralbelix.testing.TestShop.rowCount;
import static com.ralbelix.testing.TestShop.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car repair (Qcwx) group's queries, each from its screen, on the shop's rows. */
@RunWith(RobolectricTestRunner.class)
public class QcwxQueriesTest {
    private TestShop shop;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh TestShop for this group; the login must come before any screen is
        // built, since the screens read MyApplication.industryInfo.
        shop = new TestShop("qcwx");
        // the car repair channel, as the build's manifest would name it
        shop.login(TestShop.channel("industry_qcwx"));
        // Guards the premise of every test: if the channel resolved to another group, the screens
        // would query other tables or labels and the failures would be misleading.
        assertEquals(IndustryGroup.GroupQcwx.ordinal(), MyApplication.industryInfo.getGroup());
        // Products P1 and P2 are shared by the tests; their names are what the lists are searched
        // for, as bills and stock rows carry only the product id.
        shop.sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P1', '机油', '桶')",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P2', '刹车片', '套')");
    }

    /** All the text a view shows, its children's included, after laying it out. */
    static String texts(View view) {
        // A RecyclerView only binds rows once measured and laid out, so it is given a 480-wide, up
        // to 20000-tall box; without this a list hidden by untilRows, or never laid out, would
        // yield no row text.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 480, 20000);
        }
        StringBuilder text = new StringBuilder();
        // Only visible TextViews count, so a GONE label in a row, or in the list's children, adds
        // nothing to the result.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // Recurses depth-first, so the text follows child order; the tests rely on this to compare
        // positions with indexOf.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Waits for the condition, then lets the screen take in what the database thread handed it. */
    static void until(TestShop.Condition condition) throws Exception {
        TestShop.waitUntil(condition);
        TestShop.settle();
    }

    /**
     * Waits, without running the screen, until the list's data holds n rows (the presenters fill it on
     * their database thread), then lets the screen take the rows in. The list is kept out of the
     * screen's own layout passes, which could fall between that thread's change and the adapter's
     * notice of it; texts() lays it out once the rows are in.
     */
    static void untilRows(Activity activity, int listId, int n) throws Exception {
        // Hiding the list keeps the screen's layout passes from binding it mid-update; texts()
        // still lays it out explicitly later.
        activity.findViewById(listId).setVisibility(View.GONE);
        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds, without running the main looper; it also stops
        // early once rowCount returns a negative value.
        while (rowCount(activity, listId) >= 0 && rowCount(activity, listId) != n && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // A short grace period after the count matches, before until() lets the main thread take
        // in the change and rechecks the count.
        Thread.sleep(200);
        until(() -> rowCount(activity, listId) == n);
    }

    /** Clicks, and waits for the database work the click set off before the screen runs on. */
    static void click(View view) throws InterruptedException {
        // TestShop.act runs the click and waits for the database work it set off, so a following
        // untilRows sees the new query's rows, not the old ones.
        TestShop.act(view::performClick);
    }

    /** Types into a drawer's input, confirms, and waits until the list holds the rows. */
    interface Filter {
        void by(String text, int rows) throws Exception;
    }

    /**
     * The drawer views are looked up in getLeftDrawer(), not the activity, because the inputs and
     * confirm buttons live in the drawer layout.
     */
    static Filter filter(MDrawerTilteActivity screen, int inputId, int confirmId, int listId) {
        return (text, rows) -> {
            ((TextView) screen.getLeftDrawer().findViewById(inputId)).setText(text);
            click(screen.getLeftDrawer().findViewById(confirmId));
            // With rows set to 0, untilRows returns once the list is empty; callers then wait
            // separately for the screen's empty view.
            untilRows(screen, listId, rows);
        };
    }

    // QC1: a purchase bill's lines, under the bill's header
    @Test
    public void purchaseBillDetail() throws Exception {
        // JH001 has two lines and JH002 one; only JH001's lines should be shown, so JH002's unit
        // price (shown as 9.00) must not appear.
        shop.sql("INSERT INTO TBDjmx (id, P_ID, sl, dj, zje) VALUES ('JH001', 'P1', 2, 45.5, 91)",
                "INSERT INTO TBDjmx (id, P_ID, sl, dj, zje) VALUES ('JH001', 'P2', 1, 120, 120)",
                "INSERT INTO TBDjmx (id, P_ID, sl, dj, zje) VALUES ('JH002', 'P2', 9, 1, 9)");
        CxJthdxxBean bill = new CxJthdxxBean();
        bill.setJthd_ID("JH001");
        bill.setJthd_GhsName("东风配件");
        // A state of "1" is expected to be shown as 已审核 in the header, and 211 is the bill's
        // payable amount.
        bill.setJthd_Djzt("1");
        bill.setJthd_Yfje("211");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityQueryJthdmxQcwx.class)
                .putExtra("KEY_JTHDD", bill);
        final ActivityQueryJthdmxQcwx screen = Robolectric.buildActivity(ActivityQueryJthdmxQcwx.class, intent).setup().get();
        // Three rows: the bill's header plus its two lines.
        untilRows(screen, R.id.commonRecyclerView, 3);
        String shown = texts(screen.findViewById(R.id.commonRecyclerView));
        assertTrue(shown, shown.contains("东风配件") && shown.contains("已审核") && shown.contains("211"));
        assertTrue(shown, shown.contains("机油") && shown.contains("刹车片") && shown.contains("91"));
        assertFalse(shown, shown.contains("9.00") || shown.contains("JH002"));
        assertFalse(visible(screen, R.id.txtViewEmpty));

        // Reusing the bean with an id that has no lines; the copied intent carries the changed
        // bean, and the screen should fall back to its empty view.
        bill.setJthd_ID("JH404");
        final ActivityQueryJthdmxQcwx none = Robolectric.buildActivity(ActivityQueryJthdmxQcwx.class,
                new Intent(intent).putExtra("KEY_JTHDD", bill)).setup().get();
        until(() -> visible(none, R.id.txtViewEmpty));
    }

    /** Taps the row of a list at the given adapter position, after laying the list out. */
    static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Laying the list out first makes the view holder at that position exist; otherwise
        // findViewHolderForAdapterPosition returns null.
        texts(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Intent nextStarted(Activity activity) {
        // Returns the intent the tapped row started, which the tests pass to
        // Robolectric.buildActivity to open the detail screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    // QC2: payables per supplier from its purchase bills, filtered by supplier, and one supplier's bills
    @Test
    public void payablesAndTheirBills() throws Exception {
        // Supplier G1 has JH1 and JH2 (due 300 + 100 = 400, paid 200 + 100 = 300, owed 90 + 0 =
        // 90); G2 has JH3. XS1 has zt 1 and must not count, so its 999 is absent.
        shop.sql("INSERT INTO TBGhsxx (Provide_id, Provide_Name) VALUES ('G1', '东风配件')",
                "INSERT INTO TBGhsxx (Provide_id, Provide_Name) VALUES ('G2', '长城轮胎')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, YS_je, SS_je, YH_je, qk, yfk_je) VALUES"
                        + " ('JH1', 2, '2026-03-01 09:00:00', 'G1', 300, 200, 10, 90, 0),"
                        + " ('JH2', 2, '2026-03-05 09:00:00', 'G1', 100, 100, 0, 0, 50),"
                        + " ('JH3', 2, '2026-03-02 09:00:00', 'G2', 80, 0, 0, 80, 0),"
                        + " ('XS1', 1, '2026-03-02 09:00:00', 'G2', 999, 0, 0, 999, 0)");
        final ActivityQueryYfktjQcwx screen = Robolectric.buildActivity(ActivityQueryYfktjQcwx.class).setup().get();
        untilRows(screen, R.id.recyclerView, 2);
        String shown = texts(screen.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("东风配件") && shown.contains("400") && shown.contains("300") && shown.contains("90"));
        assertTrue(shown, shown.contains("长城轮胎") && !shown.contains("999"));

        // the shown rows change on the main thread only, after the database thread is done
        ((TextView) screen.getLeftDrawer().findViewById(R.id.open_history_drawer_keyword)).setText("长城");
        // awaitDatabase runs the confirm and waits only for the database thread; the count is
        // still 2 right after, because the list changes on the main thread.
        TestShop.awaitDatabase(screen.getLeftDrawer().findViewById(R.id.open_history_drawer_confirm)::performClick);
        assertEquals(2, rowCount(screen, R.id.recyclerView));
        // Only once the main thread runs does the keyword leave the one matching supplier.
        untilRows(screen, R.id.recyclerView, 1);
        Filter supplier = filter(screen, R.id.open_history_drawer_keyword, R.id.open_history_drawer_confirm, R.id.recyclerView);
        assertTrue(texts(screen.findViewById(R.id.recyclerView)).contains("长城轮胎"));
        // A keyword matching no supplier leaves no rows, and this screen then shows 暂无数据 in
        // popTextLayout.
        supplier.by("无此供货商", 0);
        until(() -> visible(screen, R.id.popTextLayout));
        assertEquals("暂无数据", ((TextView) screen.findViewById(R.id.popTextLayout)).getText().toString());

        // An empty keyword restores both suppliers; row 0 is then tapped to open that supplier's
        // bills.
        supplier.by("", 2);
        tapRow(screen, R.id.recyclerView, 0);
        Intent detail = nextStarted(screen);
        final ActivityQueryYfktjmxQcwx bills = Robolectric.buildActivity(ActivityQueryYfktjmxQcwx.class, detail).setup().get();
        // Three rows with JH1 and JH2 but not JH3, so row 0 is expected to be supplier G1;
        // presumably a header row plus its two bills.
        untilRows(bills, R.id.recyclerView, 3);
        shown = texts(bills.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("JH1") && shown.contains("JH2") && !shown.contains("JH3"));
    }

    // QC3: sales return bills, filtered by customer, and a bill's lines
    @Test
    public void salesReturnsAndTheirLines() throws Exception {
        // Three return bills with zt 5 are expected in the list; XS9 has zt 4 and must stay out.
        // Only XT1 has a line.
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name) VALUES ('00001', '王先生'), ('00002', '李女士')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, W_Name, YS_je, SS_je, qk) VALUES"
                        + " ('XT1', 5, '2026-03-01 09:00:00', '00001', '主仓', 120, 100, 20),"
                        + " ('TH2', 5, '2026-03-02 09:00:00', '00002', '主仓', 50, 50, 0),"
                        + " ('XT3', 5, '2026-03-03 09:00:00', '00001', '主仓', 30, 30, 0),"
                        + " ('XS9', 4, '2026-03-03 09:00:00', '00001', '主仓', 999, 999, 0)",
                "INSERT INTO TBDjmx (id, P_ID, W_Name, sl, dj, zje) VALUES ('XT1', 'P1', '主仓', 2, 60, 120)");
        final ActivityQueryXthdQcwx screen = Robolectric.buildActivity(ActivityQueryXthdQcwx.class).setup().get();
        untilRows(screen, R.id.recycler_view, 3);
        String shown = texts(screen.findViewById(R.id.recycler_view));
        // XT bills say 退货单; TH2, of no such prefix, shows its state (Dj_zt 1) as its detail screen does
        assertTrue(shown, shown.contains("XT1") && shown.contains("TH2") && shown.contains("XT3") && !shown.contains("XS9")
                && shown.contains("已审核"));
        // Newest first: XT3 (3 March) comes before XT1 (1 March).
        assertTrue(shown, shown.indexOf("XT3") < shown.indexOf("XT1"));

        Filter customer = filter(screen, R.id.codeInputTextView, R.id.submitButton, R.id.recycler_view);
        // Customer 王先生 has XT1 and XT3, so the filter leaves two rows.
        customer.by("王", 2);
        shown = texts(screen.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("王先生") && !shown.contains("李女士"));
        customer.by("赵", 0);
        until(() -> visible(screen, R.id.emptyTextView));

        customer.by("王", 2);
        // With newest first, position 1 of 王先生's two rows is XT1, the only bill with a line (P1,
        // 主仓, 120).
        tapRow(screen, R.id.recycler_view, 1);
        final ActivityQueryXthdmxQcwx lines = Robolectric.buildActivity(ActivityQueryXthdmxQcwx.class, nextStarted(screen)).setup().get();
        // The lines screen uses an excelPanel rather than a RecyclerView, so the wait is on its
        // text instead of a row count.
        until(() -> texts(lines.findViewById(R.id.excelPanel)).contains("机油"));
        shown = texts(lines.findViewById(R.id.excelPanel));
        assertTrue(shown, shown.contains("主仓") && shown.contains("120"));
    }

    // QC6: products whose stock crosses a limit, by kind of alarm and by name
    @Test
    public void stockAlarms() throws Exception {
        // P1 holds 1 + 2 = 3 across two warehouses, below its lower limit 5; P2 holds 25, above
        // 20; P3 holds 10, inside 1 to 30, so only two alarms.
        shop.sql("UPDATE TBSpxx SET P_StockDown = 5, P_StockUp = 20 WHERE P_ID = 'P1'",
                "UPDATE TBSpxx SET P_StockDown = 1, P_StockUp = 20 WHERE P_ID = 'P2'",
                "INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_StockDown, P_StockUp) VALUES ('P3', '雨刮器', '个', 1, 30)",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL) VALUES ('P1', '主仓', 1), ('P1', '二仓', 2),"
                        + " ('P2', '主仓', 25), ('P3', '主仓', 10)");
        final ActivityQueryKcslbjQcwx screen = Robolectric.buildActivity(ActivityQueryKcslbjQcwx.class).setup().get();
        untilRows(screen, R.id.stock_alert_list, 2);
        String shown = texts(screen.findViewById(R.id.stock_alert_list));
        assertTrue(shown, shown.contains("机油") && shown.contains("3") && shown.contains("低于下限5"));
        assertTrue(shown, shown.contains("刹车片") && shown.contains("高于上限20") && !shown.contains("雨刮器"));

        click(screen.getLeftDrawer().findViewById(R.id.panel_content));
        // The test expects choice 2 to be the above-upper-limit kind, leaving only P2 and titling
        // the screen 高于上限.
        TestShop.pick(2);
        click(screen.getLeftDrawer().findViewById(R.id.submit_btn));
        untilRows(screen, R.id.stock_alert_list, 1);
        assertTrue(texts(screen.findViewById(R.id.stock_alert_list)).contains("刹车片"));
        assertEquals("高于上限", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());

        // P1 is below its lower limit, so searching for it under the above-upper-limit kind finds
        // nothing.
        filter(screen, R.id.spname_edit, R.id.submit_btn, R.id.stock_alert_list).by("机油", 0);
        until(() -> visible(screen, R.id.empty_view));
    }

    // QC5: stock per product, filtered by name, and one product's movements with its stock value
    @Test
    public void stockAndItsMovements() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // P1's stock value is 1 × 40 + 2 × 40 = 120; P3 has no stock row and should not be listed.
        shop.sql("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit) VALUES ('P3', '雨刮器', '个')",
                "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '主仓', 1, 40), ('P1', '二仓', 2, 40),"
                        + " ('P2', '主仓', 25, 100)",
                // the movements screen opens on today's movements
                "INSERT INTO TBDjmx (id, zt, ztsm, P_ID, W_Name, sl, dj, zje, Date_Time) VALUES"
                        + " ('RK0', 2, '进货', 'P1', '主仓', 1, 40, 40, '2020-01-01 09:00:00'),"
                        + " ('RK1', 2, '进货', 'P1', '主仓', 4, 40, 160, '" + today + " 09:00:00'),"
                        + " ('XS1', 4, '销售', 'P1', '主仓', -1, 60, 60, '" + today + " 10:00:00'),"
                        + " ('RK2', 2, '进货', 'P2', '主仓', 25, 100, 2500, '" + today + " 09:00:00')");
        final ActivityQueryKcqkQcwx screen = Robolectric.buildActivity(ActivityQueryKcqkQcwx.class).setup().get();
        untilRows(screen, R.id.commonRecyclerView, 2);
        String shown = texts(screen.findViewById(R.id.commonRecyclerView));
        assertTrue(shown, shown.contains("机油") && shown.contains("120") && shown.contains("刹车片") && !shown.contains("雨刮器"));

        Filter name = filter(screen, R.id.nameInput, R.id.filterDoBtn, R.id.commonRecyclerView);
        name.by("刹车", 1);
        name.by("轮胎", 0);
        until(() -> visible(screen, R.id.txtViewEmpty));

        name.by("机油", 1);
        // The name filter leaves one row, so position 0 is P1.
        tapRow(screen, R.id.commonRecyclerView, 0);
        final ActivityQueryKcqkmxQcwx moves = Robolectric.buildActivity(ActivityQueryKcqkmxQcwx.class, nextStarted(screen)).setup().get();
        untilRows(moves, R.id.stock_alert_list, 2);
        shown = texts(moves.findViewById(R.id.stock_alert_list));
        assertTrue(shown, shown.contains("RK1") && shown.contains("XS1") && !shown.contains("RK2") && !shown.contains("RK0"));
        // Movements are in time order: RK1 at 09:00 before XS1 at 10:00.
        assertTrue(shown, shown.indexOf("RK1") < shown.indexOf("XS1"));
        until(() -> ((TextView) moves.findViewById(R.id.sum_txt)).getText().toString().contains("120"));
    }

    // QC8: takings per day (the last month) and per month (this year), in all warehouses or one
    @Test
    public void dailyAndMonthlyTakings() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate yesterday = today.minusDays(1);
        // Today's sales: XS1 250 + XS2 40 = 290 taken, profit 80 + 15 = 95; yesterday's XS3 brings
        // 33 profit. JH1 (zt 2) and the 2020 sale fall outside.
        shop.sql("INSERT INTO TBCk (W_Name) VALUES ('主仓'), ('二仓'), ('三仓')",
                "INSERT INTO TBDj (id, zt, Date_Time, W_Name, YS_je, SS_je, qk, lr) VALUES"
                        + " ('JH1', 2, '" + today + " 08:00:00', '主仓', 100, 100, 0, 0),"
                        + " ('XS1', 4, '" + today + " 09:00:00', '主仓', 300, 250, 50, 80),"
                        + " ('XS2', 4, '" + today + " 10:00:00', '二仓', 40, 40, 0, 15),"
                        + " ('XS3', 4, '" + yesterday + " 10:00:00', '主仓', 70, 70, 0, 33),"
                        + " ('XS0', 4, '2020-05-01 10:00:00', '主仓', 900, 900, 0, 500)");
        final ActivityQueryYyrbbQcwx daily = Robolectric.buildActivity(ActivityQueryYyrbbQcwx.class).setup().get();
        untilRows(daily, R.id.recycler_base, 2);
        String shown = texts(daily.findViewById(R.id.recycler_base));
        assertTrue(shown, shown.contains("290") && shown.contains("95") && shown.contains("33") && !shown.contains("900"));
        // Yesterday's row is expected before today's, so 33 precedes 290.
        assertTrue(shown, shown.indexOf("33") < shown.indexOf("290"));

        daily.getLeftDrawer().findViewById(R.id.mingcheng).performClick();
        // The test expects choice 2 to pick 二仓, leaving only XS2 (40 taken, 15 profit); choice 3
        // then picks 三仓, which sold nothing.
        TestShop.pick(2);
        click(daily.getLeftDrawer().findViewById(R.id.confirm));
        untilRows(daily, R.id.recycler_base, 1);
        shown = texts(daily.findViewById(R.id.recycler_base));
        assertTrue(shown, shown.contains("40") && shown.contains("15") && !shown.contains("290"));
        daily.getLeftDrawer().findViewById(R.id.mingcheng).performClick();
        TestShop.pick(3);
        click(daily.getLeftDrawer().findViewById(R.id.confirm));
        untilRows(daily, R.id.recycler_base, 0);
        until(() -> visible(daily, R.id.text_pager_empty));

        final ActivityQueryYyybbQcwx monthly = Robolectric.buildActivity(ActivityQueryYyybbQcwx.class).setup().get();
        // This month's total of 250 + 40 + 70 = 360 holds only when yesterday is in the same
        // month; otherwise XS3 falls into last month, so the block is skipped.
        if (today.getMonthValue() == yesterday.getMonthValue()) {
            untilRows(monthly, R.id.recyclerView, 1);
            shown = texts(monthly.findViewById(R.id.recyclerView));
            assertTrue(shown, shown.contains(today.toString().substring(0, 7)) && shown.contains("360") && !shown.contains("900"));
            // 三仓 sold nothing; the shown rows change on the main thread only
            monthly.getDrawerView().findViewById(R.id.selector).performClick();
            TestShop.pick(3);
            // As with the payables screen, the row count stays 1 right after the database work,
            // and drops to 0 only once the main thread runs.
            TestShop.awaitDatabase(monthly.getDrawerView().findViewById(R.id.submit)::performClick);
            assertEquals(1, rowCount(monthly, R.id.recyclerView));
            untilRows(monthly, R.id.recyclerView, 0);
        }
    }

    // QC10: parts sent back to the factory in the last month, by customer and by part
    @Test
    public void partsReturnedToTheFactory() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Two records added today are expected; the 2020 one falls outside the last month, so no
        // 2020 date may appear.
        shop.sql("INSERT INTO TBKhxx (C_ID, C_Name) VALUES ('00001', '王先生'), ('00002', '李女士')",
                "INSERT INTO TBWxjl (Spid, CusName, LinkName, AddDate, WX_Date, WX_ZT) VALUES"
                        + " ('P1', '王先生', '老王', '" + today + " 09:00:00', '" + today + "', '未返厂'),"
                        + " ('P2', '李女士', '小李', '" + today + " 10:00:00', '" + today + "', '已返厂'),"
                        + " ('P2', '王先生', '老王', '2020-01-01 10:00:00', '2020-01-02', '已返厂')");
        final ActivityQueryPjfcjlQcwx screen = Robolectric.buildActivity(ActivityQueryPjfcjlQcwx.class).setup().get();
        untilRows(screen, R.id.stock_alert_list, 2);
        String shown = texts(screen.findViewById(R.id.stock_alert_list));
        assertTrue(shown, shown.contains("机油") && shown.contains("刹车片") && shown.contains("小李") && !shown.contains("2020"));
        // The later record (P2 at 10:00) comes first, so its part's name precedes the other
        // part's.
        assertTrue(shown, shown.indexOf("刹车片") < shown.indexOf("机油"));

        screen.getLeftDrawer().findViewById(R.id.type_arrow).performClick();
        // The test expects choice 0 to leave only P1's record, the one whose WX_ZT is 未返厂.
        TestShop.pick(0);
        click(screen.getLeftDrawer().findViewById(R.id.submit_btn));
        untilRows(screen, R.id.stock_alert_list, 1);
        assertTrue(texts(screen.findViewById(R.id.stock_alert_list)).contains("机油"));
        filter(screen, R.id.end_edit, R.id.submit_btn, R.id.stock_alert_list).by("刹车", 0);
        until(() -> visible(screen, R.id.empty_view));
    }

    // QC1: today's purchase and return bills, by supplier, and a bill's lines from its row
    @Test
    public void purchaseBills() throws Exception {
        String today = java.time.LocalDate.now().toString();
        // Today's JH1 (zt 2) and CT1 (zt 3) should be listed; JH0 is dated 2020 and XS1 has zt 4,
        // so both stay out.
        shop.sql("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, qk, Dj_zt) VALUES"
                        + " ('JH1', 2, '" + today + " 09:00:00', 'G1', '东风配件', '主仓', 211, 200, 11, 1),"
                        + " ('CT1', 3, '" + today + " 10:00:00', 'G2', '长城轮胎', '主仓', 80, 80, 0, 1),"
                        + " ('JH0', 2, '2020-01-01 09:00:00', 'G1', '东风配件', '主仓', 999, 999, 0, 1),"
                        + " ('XS1', 4, '" + today + " 09:00:00', 'K1', '王先生', '主仓', 555, 555, 0, 1)",
                "INSERT INTO TBDjmx (id, P_ID, sl, dj, zje) VALUES ('JH1', 'P1', 2, 45.5, 91), ('JH1', 'P2', 1, 120, 120)");
        final ActivityQueryJthdQcwx screen = Robolectric.buildActivity(ActivityQueryJthdQcwx.class).setup().get();
        untilRows(screen, R.id.commonRecyclerView, 2);
        String shown = texts(screen.findViewById(R.id.commonRecyclerView));
        assertTrue(shown, shown.contains("JH1") && shown.contains("CT1") && !shown.contains("JH0") && !shown.contains("XS1"));

        Filter supplier = filter(screen, R.id.keywordInput, R.id.filterDoBtn, R.id.commonRecyclerView);
        supplier.by("长城", 1);
        assertTrue(texts(screen.findViewById(R.id.commonRecyclerView)).contains("CT1"));
        supplier.by("无此供货商", 0);
        until(() -> visible(screen, R.id.txtViewEmpty));

        // Narrowing to one supplier first makes position 0 JH1, whose two lines were inserted
        // above.
        supplier.by("东风", 1);
        tapRow(screen, R.id.commonRecyclerView, 0);
        final ActivityQueryJthdmxQcwx lines = Robolectric.buildActivity(ActivityQueryJthdmxQcwx.class, nextStarted(screen)).setup().get();
        // As in purchaseBillDetail, the bill's header plus its two lines make three rows.
        untilRows(lines, R.id.commonRecyclerView, 3);
        shown = texts(lines.findViewById(R.id.commonRecyclerView));
        assertTrue(shown, shown.contains("东风配件") && shown.contains("机油") && shown.contains("刹车片"));
    }
}
