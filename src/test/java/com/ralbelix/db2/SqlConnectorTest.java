/*
 * Drives SqlConnector.connect through the saved link preferences and checks the result code each
 * attempt reports. It then uses one open connection to check SqlHelper's server time and how
 * SqlHelper maps result columns onto model beans. The connect helper saves a link, reads it back
 * and blocks on a latch until the asynchronous callback hands over its ConnectionHolder, so a test
 * only reads the holder after the callback has run.
 */
package com.ralbelix.db2;

import android.app.Application;
import android.content.Context;

import com.ralbelix.Models.PosXsSphz;
import com.ralbelix.Models.PosYdxm;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SQL Server link through the stand-in driver: connection codes, server time, result mapping. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqlConnectorTest {

    /**
     * Saving and then loading through SqlLinkPreferences means the SQLLinkInfo handed to the
     * connector is what the preferences store yields. The user "sa" and the name "connector_test"
     * are fixed, and only the address, port and password vary.
     */
    private static ConnectionHolder connect(String ip, String port, String password) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SqlLinkPreferences.saveLinkInfo(context, ip, port, "sa", password, "connector_test");
        SQLLinkInfo info = SqlLinkPreferences.loadLinkInfo(context);
        // A one-element array lets the lambda write a result despite capturing only effectively
        // final locals. The countDown after the write lets the awaiting thread see it.
        final ConnectionHolder[] result = new ConnectionHolder[1];
        final CountDownLatch done = new CountDownLatch(1);
        SqlConnector.connect(info, holder -> {
            result[0] = holder;
            done.countDown();
        });
        // If no callback arrives within 20 seconds, the test fails here rather than hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void connectAnswers200ThenRefusesAWrongPasswordAndMissingFields() throws Exception {
        ConnectionHolder ok = connect("127.0.0.1", "1433", "secret");
        // 200 comes with a live connection, and the caller owns it, so it is closed straight away.
        assertEquals(200, ok.getResultCode());
        assertNotNull(ok.getConnection());
        ok.getConnection().close();

        ConnectionHolder wrong = connect("127.0.0.1", "1433", "guess");
        // A wrong password gives 404 and no connection, so there is nothing to close.
        assertEquals(404, wrong.getResultCode());
        assertNull(wrong.getConnection());

        ConnectionHolder missing = connect("", "1433", "secret");
        // An empty address gives 406 before any connection is attempted, so only the code is
        // checked.
        assertEquals(406, missing.getResultCode());
    }

    @Test
    public void serverTimeAndMappingOfColumnsToBeans() throws Exception {
        // This test uses port 1434 with an empty password, unlike the 1433 and "secret" pair used
        // above.
        Connection con = connect("127.0.0.1", "1434", "").getConnection();
        try {
            // The server time only has to fall within two seconds either side of the local clock.
            Date before = new Date(System.currentTimeMillis() - 2000);
            Date serverTime = SqlHelper.getServerTime(con);
            assertTrue(serverTime.after(before) && serverTime.before(new Date(System.currentTimeMillis() + 2000)));

            QueryInfo operator = new QueryInfo();
            // Each alias names a bean property. The bracketed alias 02_P_TradePrice1 is expected
            // to arrive in the property read by getA2_P_TradePrice1.
            operator.setSql("SELECT U_Name AS P_Name, CAST(12.5 AS DECIMAL(18,4)) AS [02_P_TradePrice1],"
                    + " CAST(7 AS INT) AS Auto_ID FROM TBCzy WHERE U_Name = ?");
            operator.setArgs("admin");
            List<PosYdxm> items = SqlHelper.toList(SqlHelper.query(con, operator), PosYdxm.class);
            assertEquals(1, items.size());
            assertEquals("admin", items.get(0).getP_Name());
            // compareTo ignores scale, so 12.5000 from a DECIMAL(18,4) column still equals 12.5.
            assertEquals(0, new BigDecimal("12.5").compareTo(items.get(0).getA2_P_TradePrice1()));
            assertEquals(Integer.valueOf(7), items.get(0).getAuto_ID());

            // toListWithDecimals fills String properties from decimal columns. 3.145 comes back as
            // "3.15", rounded to two places with the half going up, and 2.000 comes back as "2"
            // without trailing zeros.
            List<PosXsSphz> sums = SqlHelper.toListWithDecimals(SqlHelper.query(con,
                    "SELECT CAST(3.145 AS DECIMAL(18,4)) AS xsje, CAST(2 AS DECIMAL(18,3)) AS xssl"), PosXsSphz.class);
            assertEquals("3.15", sums.get(0).getXsje());
            assertEquals("2", sums.get(0).getXssl());
        } finally {
            // SqlHelper's own resources are released before the connection that produced them is
            // closed.
            SqlHelper.closeAll();
            con.close();
        }
    }
}
