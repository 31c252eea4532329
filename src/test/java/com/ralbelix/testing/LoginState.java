package com.ralbelix.testing;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.util.SpUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The state a login leaves (the SQL link pointing at the SQL Server stand-in on this machine, the
 * operator) and the waits a screen test needs while the data layer works on its own threads.
 */
public class LoginState {
    public static final String USER = "sa";
    public static final String PASSWORD = "pw";

    /** Saves the link to database db and the operator admin; returns a JDBC connection to db for test rows. */
    public static Connection login(Context context, String db) throws SQLException {
        SqlLinkPreferences.saveLinkInfo(context, "127.0.0.1", "1433", USER, PASSWORD, db);
        SpUtils.putValue(context, "LoginInfo", "LoginUser", "admin");
        try {
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new SQLException(e);
        }
        return DriverManager.getConnection("jdbc:jtds:sqlserver://127.0.0.1:1433/" + db, USER, PASSWORD);
    }

    /** Runs the main looper until the condition holds (the database answers on other threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                // a list seen changed may not have posted its update yet: the lock waits for that
                idle();
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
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
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
