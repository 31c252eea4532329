package com.ralbelix.testing;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.util.SpUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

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

    /** The texts of the visible TextViews under a view, joined with "|", to check what a row shows. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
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
}
