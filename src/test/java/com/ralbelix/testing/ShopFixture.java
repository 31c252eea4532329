package com.ralbelix.testing;

import android.content.Context;
import android.os.Looper;

import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.util.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The state a login leaves behind (the SQL link pointing at the SQL Server stand-in on this
 * machine, the operator and the operator's rights), a JDBC connection to that database for the
 * rows a test puts in and reads back, and waiting for the screens' background database work.
 */
public final class ShopFixture {

    private ShopFixture() {
    }

    /** Logs "admin" in against a fresh database named db and returns a connection to it. */
    public static Connection login(String db) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SqlLinkPreferences.saveLinkInfo(context, "127.0.0.1", "1433", "sa", "", db);
        SpUtils.putValue(context, "LoginInfo", "LoginUser", "admin");
        CzyQxSpxs.saveLocal(context, new CzyQxSpxs());
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        return DriverManager.getConnection("jdbc:jtds:sqlserver://127.0.0.1:1433/" + db + ";charset=GB2312", "sa", "");
    }

    /** Runs one statement with ? arguments. */
    public static void exec(Connection con, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
        }
    }

    /** The first column of the first row, or null when there is no row. */
    public static String value(Connection con, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** Runs the main looper until the condition holds, while the database threads do their work. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /**
     * Lets the database thread a user action started finish before the screen lays itself out
     * again (the presenters fill the lists their adapters show on that thread).
     */
    public static void afterWork() throws Exception {
        Thread.sleep(400);
        settle();
    }

    /** Lets the pending database threads finish and their results reach the screen. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
