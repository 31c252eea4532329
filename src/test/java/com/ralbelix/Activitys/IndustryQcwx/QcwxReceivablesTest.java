/*
 * Checks the car repair group's receivables screen and its per-customer bills screen against
 * seeded salesmen, customer categories, customers and bills, using the query test's helpers. setUp
 * logs in, seeds the tables, builds the screen and waits for its first two rows, so every test
 * starts from that list. Filters are set in the left drawer and applied through confirm(), which
 * clicks and waits for the new row count. Drawer switches go through switchOn, which also runs out
 * the switch's animation so the next confirm sees the new state.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.os.Looper;
import android.widget.TextView;

import com.ralbelix.R;
import com.ralbelix.testing.TestShop;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.click;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.filter;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.nextStarted;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.tapRow;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.texts;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.until;
import static com.ralbelix.Activitys.IndustryQcwx.QcwxQueriesTest.untilRows;
import static com.ralbelix.testing.TestShop.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QC4: the car repair group's receivables per customer and a customer's bills, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class QcwxReceivablesTest {
    /**
     * Built in setUp, already showing the two customers who still owe.
     */
    private ActivityQueryYsktjQcwx screen;

    @Before
    public void setUp() throws Exception {
        TestShop shop = new TestShop("qcwxys");
        shop.login(TestShop.channel("industry_qcwx"));
        // K1 owes on a repair order, K2 on a sale, K3 has paid all; a purchase bill and a sales order are no receivables
        shop.sql("INSERT INTO TBJbr (Personnel_Name) VALUES ('张三'), ('李四')",
                "INSERT INTO TBSpfl (Child_Num, NoteName, FileType) VALUES ('T1', '车队', 1), ('T2', '散客', 1)",
                "INSERT INTO TBKhxx (C_ID, C_Name, C_Tel, C_Type, C_Personnel_Name) VALUES"
                        + " ('K1', '城东车队', '13900000001', 'T1', '张三'), ('K2', '李先生', '', 'T2', '李四'),"
                        + " ('K3', '王女士', '', 'T2', '李四')",
                "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, W_Name, YS_je, SS_je, YH_je, yfk_je, qk) VALUES"
                        + " ('WX1', 7, '2026-03-01 09:00:00', 'K1', '主仓', 300, 180, 20, 0, 100),"
                        + " ('XS1', 4, '2026-03-05 09:00:00', 'K1', '主仓', 100, 50, 0, 50, 0),"
                        + " ('XS2', 4, '2026-03-06 09:00:00', 'K2', '主仓', 80, 0, 0, 0, 80),"
                        + " ('XS3', 4, '2026-03-06 09:00:00', 'K3', '主仓', 60, 60, 0, 0, 0),"
                        + " ('JH1', 2, '2026-03-02 09:00:00', 'K1', '主仓', 999, 0, 0, 0, 999),"
                        + " ('DD1', 8, '2026-03-02 09:00:00', 'K2', '主仓', 777, 0, 0, 0, 777)");
        // Two rows: K1 owes 100 and K2 80, while K3's qk is 0, and JH1 with zt 2 and DD1 with zt 8
        // are left out.
        screen = Robolectric.buildActivity(ActivityQueryYsktjQcwx.class).setup().get();
        untilRows(screen, R.id.recycler_base, 2);
    }

    private String list() {
        return texts(screen.findViewById(R.id.recycler_base));
    }

    /**
     * rows is the count expected once the drawer's current filters are applied.
     */
    private void confirm(int rows) throws Exception {
        click(screen.getLeftDrawerView().findViewById(R.id.confirm));
        untilRows(screen, R.id.recycler_base, rows);
    }

    /** Turns a switch of the drawer on, as a tap would: it takes its state at the end of its animation. */
    private void switchOn(int id) {
        ((SwitchButton) screen.getLeftDrawerView().findViewById(id)).setChecked(true);
        // Runs the main looper a second ahead so the switch's animation ends and its checked state
        // holds before the next confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // the customers who still owe, summed over their bills; by customer name; "no data"; a customer's bills
    @Test
    public void receivablesAndACustomersBills() throws Exception {
        String shown = list();
        // K1's row sums WX1 and XS1: YS 300 + 100 = 400.00, SS 180 + 50 = 230.00 and qk 100 + 0 =
        // 100.00, along with its phone and its salesman.
        assertTrue(shown, shown.contains("城东车队") && shown.contains("400.00") && shown.contains("230.00")
                && shown.contains("100.00") && shown.contains("13900000001") && shown.contains("张三"));
        assertTrue(shown, shown.contains("李先生") && shown.contains("80.00"));
        // 999 and 777 belong to the purchase bill and the sales order, neither of them a
        // receivable.
        assertFalse(shown, shown.contains("王女士") || shown.contains("999") || shown.contains("777"));

        QcwxQueriesTest.Filter customer = filter(screen, R.id.input, R.id.confirm, R.id.recycler_base);
        customer.by("李", 1);
        assertTrue(list().contains("李先生"));
        customer.by("无此客户", 0);
        until(() -> visible(screen, R.id.text_pager_empty));

        // An empty name brings both rows back; row 0 is K1, whose bills open next.
        customer.by("", 2);
        tapRow(screen, R.id.recycler_base, 0);
        final ActivityQueryYsktjmxQcwx bills = Robolectric.buildActivity(ActivityQueryYsktjmxQcwx.class,
                nextStarted(screen)).setup().get();
        // Three rows holding the customer's name and id with WX1 and XS1; JH1 is K1's too but is
        // no receivable.
        untilRows(bills, R.id.recycler_base, 3);
        shown = texts(bills.findViewById(R.id.recycler_base));
        assertTrue(shown, shown.contains("城东车队") && shown.contains("K1") && shown.contains("WX1") && shown.contains("XS1"));
        assertFalse(shown, shown.contains("JH1"));
        assertFalse(visible(bills, R.id.text_pager_empty));
    }

    // settled customers only with their switch; the date range unless "all dates"; by salesman and by category
    @Test
    public void theFiltersTheFiguresRestOn() throws Exception {
        // With switch_start on, K3, who has paid everything, appears as well, and the screen's
        // message line shows message_time_start.
        switchOn(R.id.switch_start);
        confirm(3);
        assertTrue(list().contains("王女士"));
        assertEquals(screen.getString(R.string.message_time_start),
                ((TextView) screen.findViewById(R.id.tv_function_message)).getText().toString());

        ((TextView) screen.getLeftDrawerView().findViewById(R.id.text_start)).setText("2026-03-02");
        ((TextView) screen.getLeftDrawerView().findViewById(R.id.text_end)).setText("2026-03-05");
        // The range takes in only XS1's day, so K1's row holds just XS1's 100.00, while WX1, XS2
        // and XS3 fall outside.
        confirm(1);
        String shown = list();
        assertTrue(shown, shown.contains("城东车队") && shown.contains("100.00") && !shown.contains("400.00"));
        // switch_end turns the date range off again, and all three customers come back.
        switchOn(R.id.switch_end);
        confirm(3);

        click(screen.getLeftDrawerView().findViewById(R.id.arrow_text_name));
        // Pick 2 of the salesman list sets 李四, who serves K2 and K3.
        TestShop.pick(2);
        assertEquals("李四", ((TextView) screen.getLeftDrawerView().findViewById(R.id.text_done_by)).getText().toString());
        confirm(2);
        shown = list();
        assertTrue(shown, shown.contains("李先生") && shown.contains("王女士"));

        click(screen.getLeftDrawerView().findViewById(R.id.arrow_name));
        TestShop.pick(0);
        // Category pick 0 together with salesman 李四 matches no customer; changing the salesman to
        // pick 0 then leaves only 城东车队.
        confirm(0);
        click(screen.getLeftDrawerView().findViewById(R.id.arrow_text_name));
        TestShop.pick(0);
        confirm(1);
        assertTrue(list().contains("城东车队"));
    }
}
