/*
 * Drives the main screens reached after login, using Robolectric and a per-test shop database. The
 * Jxc main opens functions, shortcuts, report tiles and search only as the operator's stored
 * rights allow, and keeps a session table that blocks a second login until the main screen is
 * destroyed. Each other industry group's main is opened through its channel, used to open a report
 * from its tab, and logged out. The helpers tap a view by its text, climbing to the nearest
 * clickable ancestor, and read the next started activity to see which screen a tap opened.
 */
package com.ralbelix.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.Activitys.IndustryFz.ActivityMainFz;
import com.ralbelix.Activitys.IndustryQcwx.ActivityFuctionSearchQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityMainQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryJthdQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryKcqkQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryKcslbjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryPjfcjlQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQuerySpxsphQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryTxClbyQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryTxKhhkQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryWxdQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryWxygyjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryXthdQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYfktjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYsktjQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYyrbbQcwx;
import com.ralbelix.Activitys.IndustryQcwx.ActivityQueryYyybbQcwx;
import com.ralbelix.Activitys.IndustrySj.ActivityMainSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityMainYy;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.R;
import com.ralbelix.testing.TestShop;
import com.ralbelix.util.AppInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import keyserver.KeyServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screens reached by a login (behind the licence gate): the Jxc main's functions, report
 * tiles, shortcuts and search, each opened as the operator's rights allow, and its logout; the
 * main screen of each other industry group with its report tab and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @BeforeClass
    public static void startKeyServer() throws Exception {
        // Started once before any test in the class, so every login step below runs with it up.
        KeyServer.start();
    }

    /** Taps the row or tile under list that shows text, as laid out on a tall screen. */
    static void tap(View list, String text) {
        // Laid out first so the list holds child views for the text search to find.
        TestShop.layout(list);
        View view = find(list, text);
        // The matched view is usually a label inside a tile, so the loop climbs to the first
        // ancestor with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted to the main thread, so callers can check its effects
        // right away.
        shadowOf(getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches a plain
        // String.
        return TestShop.find(view, TextView.class, shown -> text.contentEquals(shown.getText()));
    }

    /** Whether any of the screen's views with these ids is shown. */
    private static boolean anyShown(Activity screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            // An id missing from this screen's layout gives null, which counts as not shown.
            if (view != null && view.isShown()) return true;
        }
        return false;
    }

    private static String opened(Activity screen) {
        // Robolectric removes the intent it returns, so each call reports one new start. Null
        // means the tap started nothing, which is how a refusal is detected.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Confirms the logout that Back asks for, and waits until the screen is closed. */
    private static void logOut(Activity main) throws Exception {
        main.onBackPressed();
        // Back only raises a confirmation dialog; the logout happens when its positive button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        TestShop.waitUntil(main::isFinishing);
    }

    @Test
    public void theJxcMainOpensFunctionsReportsAndShortcutsByRightAndLogsTheLogout() throws Exception {
        TestShop shop = new TestShop("main");
        ActivityLogin login = StartChainTest.loginScreen(shop.database);
        ActivityController<ActivityMain> screen = Robolectric.buildActivity(ActivityMain.class, StartChainTest.loginStep(login, "admin", ""));
        // The intent comes from a successful login step for admin with an empty password, so the
        // main starts as a logged-in screen would.
        ActivityMain main = screen.setup().get();
        assertEquals("admin", ((TextView) main.findViewById(R.id.btn_dlyh)).getText().toString());
        // the pharmacy main's controls, which share the layout, are not shown
        assertFalse(anyShown(main, R.id.logoutButton, R.id.searchButton, R.id.fun2Button));

        // on entry the operator's session table is made: a second login of the operator is refused
        TestShop.waitUntil(() -> shop.value("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = '##jxcadmin'") != null);
        // While the first session's table exists, the same operator's login step returns no intent
        // and shows the mutex toast.
        assertNull(StartChainTest.loginStep(login, "admin", ""));
        assertEquals(main.getString(R.string.login_faild_has_been_login_mutex), ShadowToast.getTextOfLatestToast());

        // the main page: a function, and a shortcut (the header's grid)
        RecyclerView content = main.findViewById(R.id.content_function_recycler_);
        // the shortcut grid spans the list as laid out on screen: four shortcuts side by side, a quarter each
        RecyclerView shortcuts = content.findViewById(R.id.shortcut_recycler_);
        // Integer layout arithmetic: for a width of 1000 the four left edges are 0, 250, 500 and
        // 750, all on the top row.
        assertEquals(content.getWidth(), shortcuts.getWidth());
        for (int i = 0; i < 4; i++) {
            assertEquals(0, shortcuts.getChildAt(i).getTop());
            assertEquals(i * content.getWidth() / 4, shortcuts.getChildAt(i).getLeft());
        }
        tap(content, main.getString(R.string.title_sales));
        assertEquals(ActivityOperateSpxs.class.getName(), opened(main));
        tap(shortcuts, main.getString(R.string.sc_xc));
        assertEquals(ActivityOperateCgrk.class.getName(), opened(main));
        // the till and the receipt, whose payment lowers the customer's bill
        tap(content, main.getString(R.string.title_curent_account));
        assertEquals(ActivityOperatePos.class.getName(), opened(main));
        // Seeds a customer with an unpaid bill; paying both of its bills below brings qk on that
        // bill to 0.00.
        ReceiptScreenTest.owingCustomer(shop);
        tap(content, main.getString(R.string.title_customer_check));
        // The receipt screen is built from the intent the tap just started, so it gets the same
        // extras the main passed.
        ActivityOperateKhsk receipt = Robolectric.buildActivity(ActivityOperateKhsk.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ReceiptScreenTest.payBoth(receipt, ReceiptScreenTest.bills(receipt));
        assertEquals("0.00", shop.value("SELECT qk FROM TBDj WHERE id = 'CK2026121001-0001'"));
        // an operator without the right is refused
        CzyQxSpxs rights = CzyQxSpxs.getLocal(main);
        rights.setTj_xsd(false);
        // Rights are read from and saved back to local storage, and the next tap reads them again;
        // with tj_xsd off, the sales tap starts nothing and only toasts.
        CzyQxSpxs.saveLocal(main, rights);
        tap(content, main.getString(R.string.title_sales));
        assertNull(opened(main));
        assertEquals(main.getString(R.string.LimitsTip), ShadowToast.getTextOfLatestToast());

        // a report tile, and the search; a tab's first visit shows that tab alone
        main.findViewById(R.id.btn_tjbb).performClick();
        // The tab switch is posted, so the looper is run before checking that the function list is
        // hidden.
        shadowOf(getMainLooper()).idle();
        assertFalse(content.isShown());
        tap(main.findViewById(R.id.feature_recycler_tjbb), main.getString(R.string.GetorderInfor));
        assertEquals(ActivityQueryCgdd.class.getName(), opened(main));
        main.findViewById(R.id.button).performClick();
        assertEquals(ActivityFuctionSearch.class.getName(), opened(main));
        main.findViewById(R.id.btn_xtss).performClick();
        shadowOf(getMainLooper()).idle();
        // The system tab hides both the function list and the report tiles.
        assertFalse(anyShown(main, R.id.content_function_recycler_, R.id.feature_recycler_tjbb));

        // the logout is logged and closes the app; the session table goes with the main screen's connection
        logOut(main);
        // The logout writes a TBRz entry made of the word for logging out and the product name.
        assertEquals("退出" + AppInfo.getProductName(main), shop.value("SELECT nr FROM TBRz WHERE nr LIKE '退出%'"));
        // Destroying the main closes its connection, which drops the session table, so the same
        // login now succeeds.
        screen.destroy();
        assertEquals(ActivityMain.class.getName(), StartChainTest.loginStep(login, "admin", "").getComponent().getClassName());
    }

    // text measured as on a device: a label a tile squeezes wraps
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReportTileShowsItsLabelUnderItsIconOnOneLine() throws Exception {
        // Native graphics mode measures text as a device would, so a squeezed label really wraps
        // and the line count means something.
        ActivityLogin login = StartChainTest.loginScreen(new TestShop("tiles").database);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, StartChainTest.loginStep(login, "admin", "")).setup().get();
        main.findViewById(R.id.btn_tjbb).performClick();
        shadowOf(getMainLooper()).idle();
        View tab = main.findViewById(R.id.feature_recycler_tjbb);
        TestShop.layout(tab);
        TextView label = (TextView) find(tab, main.getString(R.string.GetorderInfor));
        assertEquals(1, label.getLineCount());
        // The label's top must sit at or below the bottom of the icon in the same tile.
        assertTrue(label.getTop() >= ((View) label.getParent()).findViewById(R.id.icon_item).getBottom());
    }

    @Test
    public void eachGroupsMainOpensAReportFromItsTabAndLogsTheLogout() throws Exception {
        // Each row holds a channel name, its main activity, the id of the list holding the report
        // tiles, and the label of the tile to tap.
        Object[][] groups = {
                {"industry_sj", ActivityMainSJ.class, R.id.recyclerView, R.string.feature_name_purchasePlan},
                {"industry_fz", ActivityMainFz.class, R.id.recyclerView, R.string.feature_name_purchasePlan},
                {"industry_yy", ActivityMainYy.class, R.id.feature_recycler_tjbb, R.string.purchase_order_query},
                {"industry_qcwx", ActivityMainQcwx.class, R.id.recyclerView, R.string.feature_name_purchasePlan},
        };
        for (Object[] group : groups) {
            TestShop shop = new TestShop("group");
            shop.login(TestShop.channel((String) group[0]));
            // The LoginMark extra marks the start as coming from a login; without it the screen
            // reports a lapsed login, as the phone main test shows.
            Activity main = Robolectric.buildActivity(((Class<?>) group[1]).asSubclass(Activity.class),
                    new Intent().putExtra("LoginMark", true)).setup().get();
            shadowOf(getMainLooper()).idle();
            // texts joins view texts with "|", so this checks the operator's name appears as a
            // whole text followed by a separator.
            assertTrue(TestShop.texts(main.getWindow().getDecorView()).contains(TestShop.OPERATOR + "|"));
            // the pharmacy main shares the Jxc main's layout and shows none of its controls
            assertFalse(anyShown(main, R.id.btn_dlyh, R.id.button, R.id.btn_tjbb));

            tap(main.findViewById((Integer) group[2]), main.getString((Integer) group[3]));
            // The channel name is the assertion message, so a failure names the group.
            assertEquals((String) group[0], ActivityQueryCgdd.class.getName(), opened(main));

            logOut(main);
            // The logout's log row is written under the operator who logged in.
            assertEquals(TestShop.OPERATOR, shop.value("SELECT U_Name FROM TBRz"));
        }
    }

    @Test
    public void thePhoneMainSaysAnUnfinishedTabIsNotOpenAndAMissingLoginHasLapsed() throws Exception {
        new TestShop("sjmain").login(TestShop.channel("industry_sj"));
        // Built without the LoginMark extra, so the screen raises the lapsed-login dialog.
        Activity main = Robolectric.buildActivity(ActivityMainSJ.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(SettingScreensTest.dialogText().contains("登录信息已失效，请重新登录"));
        main.findViewById(R.id.report).performClick();
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCarRepairMainOpensEachOfItsQueriesFromItsReportTabOrSearch() throws Exception {
        new TestShop("qcwxtab").login(TestShop.channel("industry_qcwx"));
        Activity main = Robolectric.buildActivity(ActivityMainQcwx.class, new Intent().putExtra("LoginMark", true)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView tab = main.findViewById(R.id.recyclerView);
        TestShop.layout(tab);
        Set<String> opened = new HashSet<>();
        // Every text in the tab is tried as a label, including group titles.
        for (String label : TestShop.texts(tab).split("\\|")) {
            View tile = find(tab, label);
            while (tile != tab && !tile.hasOnClickListeners()) tile = (View) tile.getParent();
            // A title has no clickable ancestor inside the tab, so the climb reaches the tab
            // itself and the text is skipped.
            if (tile == tab) continue; // a group's title
            tap(tab, label);
            String screen = opened(main);
            // Taps that start nothing are ignored; only started screens are collected.
            if (screen != null) opened.add(screen);
        }
        // and the search opened from the main lists the rest
        main.findViewById(R.id.btnSearch).performClick();
        Activity search = Robolectric.buildActivity(ActivityFuctionSearchQcwx.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView functions = search.findViewById(R.id.queryList);
        for (int i = 0; i < functions.getAdapter().getItemCount(); i++) {
            // Laid out again before each click so getChildAt(i) returns a child for that position.
            TestShop.layout(functions);
            functions.getChildAt(i).performClick();
            String screen = opened(search);
            if (screen != null) opened.add(screen);
        }
        // Between them, the report tab and the search must open all fourteen queries; either
        // source alone may miss some.
        for (Class<?> query : Arrays.asList(ActivityQueryJthdQcwx.class, ActivityQueryYfktjQcwx.class,
                ActivityQueryXthdQcwx.class, ActivityQueryYsktjQcwx.class, ActivityQueryKcqkQcwx.class,
                ActivityQueryKcslbjQcwx.class, ActivityQuerySpxsphQcwx.class, ActivityQueryYyrbbQcwx.class,
                ActivityQueryYyybbQcwx.class, ActivityQueryTxKhhkQcwx.class, ActivityQueryPjfcjlQcwx.class,
                ActivityQueryWxdQcwx.class, ActivityQueryWxygyjQcwx.class, ActivityQueryTxClbyQcwx.class)) {
            assertTrue(query.getSimpleName(), opened.contains(query.getName()));
        }
    }
}
