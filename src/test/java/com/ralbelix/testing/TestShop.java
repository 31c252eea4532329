package com.ralbelix.testing;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.R;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.util.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop database of its own on the SQL Server stand-in (127.0.0.1), and the state a login saves
 * (the SQL link, the operator, the operator's rights), so that a screen starts behind the licence
 * gate; rows are put in through JDBC.
 */
public final class TestShop {
    private static final AtomicInteger COUNT = new AtomicInteger();
    public static final String OPERATOR = "admin";

    public final String database;

    public TestShop(String name) {
        database = name + COUNT.incrementAndGet() + "_" + System.nanoTime();
    }

    /** Saves what a login leaves: the link to this shop's database, the operator and all bill rights (purchase and sale). */
    public void login(Context context) {
        SqlLinkPreferences.saveLinkInfo(context, "127.0.0.1", "1433", "sa", "", database);
        SpUtils.putValue(context, "LoginInfo", "LoginUser", OPERATOR);
        CzyQxSpjh rights = new CzyQxSpjh();
        rights.setJh_xgjhj(true);
        rights.setBc_jhd(true);
        rights.setBc_thd(true);
        CzyQxSpjh.saveLocal(context, rights);
        CzyQxSpxs.saveLocal(context, new CzyQxSpxs());
    }

    /** Starts the application on a build channel (the manifest's CHANNEL, e.g. "industry_qcwx"), as that build would. */
    public static MyApplication channel(String channel) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("CHANNEL", channel);
        app.onCreate();
        return app;
    }

    public Connection connection() throws SQLException {
        try {
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new SQLException(e);
        }
        return DriverManager.getConnection("jdbc:jtds:sqlserver://127.0.0.1:1433/" + database, "sa", "");
    }

    public void sql(String... statements) throws SQLException {
        try (Connection con = connection(); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    /** The first column of the first row, or null when there is none. */
    public String value(String query) throws SQLException {
        try (Connection con = connection(); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery(query)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds, while the database threads do their work. */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the database threads started so far finish and their results reach the screen. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- rows and dialogs of the query screens (stock, bills, members, customers) ----

    /** One statement with its values bound in order. */
    public static void exec(Connection con, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
        }
    }

    /** The day days from today, yyyy-MM-dd. */
    public static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    public static void product(Connection con, String id, String name, int upper, int lower) throws Exception {
        exec(con, "INSERT INTO TBSpxx (P_ID, P_Name, P_Tm, P_Type, P_Unit, P_StockUp, P_StockDown) VALUES (?, ?, ?, '标准', '个', ?, ?)",
                id, name, "69" + id, upper, lower);
    }

    public static void stock(Connection con, String id, String warehouse, int quantity) throws Exception {
        exec(con, "INSERT INTO TBSpkc (P_ID, W_Name, Part_SL) VALUES (?, ?, ?)", id, warehouse, quantity);
    }

    public static void customer(Connection con, String id, String name) throws Exception {
        exec(con, "INSERT INTO TBKhxx (C_ID, C_Name, C_Tel, C_Linkman, C_Address, DebtDay) VALUES (?, ?, '0571-1', '联系人', '地址', 30)",
                id, name);
    }

    public static void member(Connection con, String card, String name) throws Exception {
        exec(con, "INSERT INTO TBHyxx (Hy_Bh, hy_id, hy_mc) VALUES (?, ?, ?)", card, card, name);
    }

    /** A bill header: zt 2 purchase in, 3 purchase return, 4 sale, 5 sales return, 6 receipt, 8 sales order. */
    public static void bill(Connection con, String id, int zt, String time, String partyId, String partyName,
                            String warehouse, double amount, double paid) throws Exception {
        exec(con, "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, Personnel_Name, YS_je, SS_je, qk) "
                + "VALUES (?, ?, ?, ?, ?, ?, '张三', ?, ?, ?)", id, zt, time, partyId, partyName, warehouse, amount, paid, amount - paid);
    }

    public static void cost(Connection con, String id, double cost) throws Exception {
        exec(con, "UPDATE TBDj SET cb = ? WHERE id = ?", cost, id);
    }

    /** A sale (zt 4) owing debt, due in days, or a sales order (zt 8) to deliver in days, for customer C1. */
    public static void due(Connection con, String id, int zt, int days, double debt) throws Exception {
        exec(con, "INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, Personnel_Name, qk, HK_Date_Time, JhRQ, zje, zsl, SaveZt) "
                + "VALUES (?, ?, ?, 'C1', '甲', '总仓', '张三', ?, ?, ?, 100, 2, '0')", id, zt, day(-30) + " 09:00:00", debt, day(days), day(days));
    }

    /** A bill line: quantity x price, unit cost. */
    public static void line(Connection con, String id, String product, double quantity, double price, double cost) throws Exception {
        exec(con, "INSERT INTO TBDjmx (id, P_ID, sl, dj, zhj, dzl, zje, Cb) VALUES (?, ?, ?, ?, ?, 1, ?, ?)",
                id, product, quantity, price, price, quantity * price, cost);
    }

    /** Taps item position of the grid or list in the dialog shown last. */
    public static void pick(int position) {
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AdapterView<?> items = content.findViewById(R.id.alert_grid);
        if (items == null || items.getVisibility() != View.VISIBLE) items = content.findViewById(R.id.alert_list);
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the input of the dialog shown last and confirms it. */
    public static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alert_input)).setText(text);
        dialog.findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the wheels of the date picker shown last to date (yyyy-MM or yyyy-MM-dd) and taps 确定. */
    public static void pickDate(String date) {
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] parts = date.split("-");
        for (int i = 0; i < parts.length; i++) {
            String label = "年月日".substring(i, i + 1);
            find(content, NumberPicker.class, wheel -> label.contentEquals(wheel.getContentDescription())).setValue(Integer.parseInt(parts[i]));
        }
        tappable(content, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of row position, '|' after each, as its adapter binds them. */
    public static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        StringBuilder text = new StringBuilder();
        texts(holder.itemView, text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * Runs a user action, waits for the database threads it started (SqlConnector's) to finish, then
     * runs the main looper: the presenters refill their lists on those threads, so no layout pass
     * sees a list changed behind its adapter's back.
     */
    public static void act(Runnable action) throws InterruptedException {
        awaitDatabase(action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a user action and waits for the database threads it started, the main looper not run. */
    public static void awaitDatabase(Runnable action) throws InterruptedException {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getClass().getName().startsWith("com.ralbelix.db2.SqlConnector")) {
                thread.join(20000);
            }
        }
    }

    /**
     * As waitUntil, for screens whose presenter fills the shown list on the connector's thread: the
     * looper runs only between database answers, and once more after the condition holds so that
     * the update posted with that answer arrives.
     */
    public static void waitForList(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.holds()) {
                idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper while no database answer is being handled: a presenter fills the list a
     * screen shows on the connector's thread (which holds the connector's lock) and posts the update
     * after, so the screen is never laid out in between.
     */
    public static void idle() {
        synchronized (SqlConnector.class) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Measures and lays out a view tree, as a screen of 480x4000 would, so that lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** The texts of the TextViews under a view, '|' after each, to check what a screen shows. */
    public static String texts(View view) {
        StringBuilder text = new StringBuilder();
        texts(view, text);
        return text.toString();
    }

    // ---- steps the screen tests share ----

    /** A shop of its own, logged in on the application (see login). */
    public static TestShop loggedIn(String name) {
        TestShop shop = new TestShop(name);
        shop.login(RuntimeEnvironment.getApplication());
        return shop;
    }

    /** The list listId of a screen once (as waitForList) its adapter holds count rows. */
    public static RecyclerView filledList(android.app.Activity screen, int listId, int count) throws Exception {
        final RecyclerView list = screen.findViewById(listId);
        waitForList(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Types text into a screen's filter input, taps its button and waits until list holds count rows. */
    public static void filter(android.app.Activity screen, int inputId, int buttonId, String text, RecyclerView list,
                              int count) throws Exception {
        ((EditText) screen.findViewById(inputId)).setText(text);
        screen.findViewById(buttonId).performClick();
        waitForList(() -> list.getAdapter().getItemCount() == count);
    }

    /** Taps a view of screen, checks that the screen it starts is next, and starts that one. */
    public static <T extends android.app.Activity> T open(android.app.Activity screen, View tapped, Class<T> next) {
        tapped.performClick();
        android.content.Intent intent = shadowOf(screen).getNextStartedActivity();
        org.junit.Assert.assertEquals(next.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The texts under a view once laid out (see layout and texts). */
    public static String laidOutTexts(View view) {
        layout(view);
        return texts(view);
    }

    /** Taps a button of screen, waits until the screen closes and checks the result it hands back. */
    public static void finishesWith(android.app.Activity screen, int buttonId, int resultCode) throws Exception {
        screen.findViewById(buttonId).performClick();
        waitUntil(screen::isFinishing);
        org.junit.Assert.assertEquals(resultCode, shadowOf(screen).getResultCode());
    }

    // ---- lists and views of the query screens ----

    /** The rows the adapter of the screen's list holds, or -1 while it has none. */
    public static int rowCount(android.app.Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static boolean visible(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether the screen's list holds no rows and its "no data" view shows. */
    public static boolean noData(android.app.Activity screen, int listId, int emptyId) {
        return rowCount(screen, listId) == 0 && visible(screen, emptyId);
    }

    /** Taps the view as act runs an action, the list kept from laying out while the presenter refills it on its thread. */
    public static void clickFrozen(android.app.Activity screen, int listId, View view) throws InterruptedException {
        ((RecyclerView) screen.findViewById(listId)).setLayoutFrozen(true);
        act(view::performClick);
    }

    /** Pulls up the screen's refresh layout for the next page, the list kept as clickFrozen keeps it, and waits until it holds rows. */
    public static void nextPage(android.app.Activity screen, int refreshId, int listId, int rows) throws Exception {
        ((RecyclerView) screen.findViewById(listId)).setLayoutFrozen(true);
        act(((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(refreshId))::autoLoadmore);
        waitUntil(() -> rowCount(screen, listId) == rows);
    }

    /** The first view of the type under view (itself included) that the test holds for, or null. */
    public static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first TextView under view that shows the text and takes taps, or null. */
    public static TextView tappable(View view, String text) {
        return find(view, TextView.class, shown -> text.contentEquals(shown.getText()) && shown.hasOnClickListeners());
    }

    /** Today's sales of two products: CK1 to 甲 of 10 x P1 at 5 and 2 x P2 at 40, CK2 to 乙 from the warehouse of 1 x P2 at 40. */
    public static void twoProductSales(Connection con, String first, String second, String warehouse) throws Exception {
        product(con, "P1", first, 0, 0);
        product(con, "P2", second, 0, 0);
        bill(con, "CK1", 4, day(0) + " 09:00:00", "C1", "甲", "总仓", 130, 130);
        line(con, "CK1", "P1", 10, 5, 4);
        line(con, "CK1", "P2", 2, 40, 10);
        bill(con, "CK2", 4, day(0) + " 10:00:00", "C2", "乙", warehouse, 40, 40);
        line(con, "CK2", "P2", 1, 40, 10);
    }
}
