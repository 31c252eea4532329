/*
 * Runs SQL built by SqlStatements over a jTDS connection to a local server. A small fixed set of
 * warehouses, products, stock rows and bills is inserted once for the class. Each check executes
 * one statement with its bound arguments and reads a single column. The tests cover paging
 * offsets, empty strings as "no filter", and stock totals added up over warehouses.
 */
package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;

import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the query screens rest on: paging offsets, "" as no filter, the totals. */
public class QueryStatementsTest {
    /**
     * A static connection opened in setUp is shared by both tests and their data.
     */
    private static Connection con;

    @BeforeClass
    public static void setUp() throws Exception {
        // Loading the jTDS driver class registers it, so DriverManager can resolve the jdbc:jtds
        // URL.
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        con = DriverManager.getConnection("jdbc:jtds:sqlserver://127.0.0.1:1433/querystatements", "sa", "pw");
        try (Statement st = con.createStatement()) {
            st.execute("INSERT INTO TBCk (id, W_Name) VALUES (1, '总仓'), (2, '门店')");
            st.execute("INSERT INTO TBSpxx (P_ID, P_Name, P_Unit, P_RetailPrice) VALUES ('P1', '苹果', '个', 5), ('P2', '香蕉', '把', 8)");
            // Stock: P1 has 10 at cost 2 in the first warehouse and 4 at cost 2.5 in the second,
            // and P2 has 3 at cost 6 in the second.
            st.execute("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES ('P1', '总仓', 10, 2), ('P1', '门店', 4, 2.5),"
                    + " ('P2', '门店', 3, 6)");
            // 35 bills, CK01 to CK35, all with status 4, one customer and the first warehouse. The
            // day of month is i % 28 + 1, so i = 1 and i = 29 both land on day 2.
            for (int i = 1; i <= 35; i++) {
                st.execute(String.format("INSERT INTO TBDj (id, zt, Date_Time, DW_ID, DW_Name, W_Name, YS_je, SS_je, qk)"
                        + " VALUES ('CK%02d', 4, '2026-03-%02d 10:00:00', 'K1', '张三', '总仓', 100, 60, 40)", i, i % 28 + 1));
            }
        }
    }

    /**
     * Binds the arguments by position, which starts at 1 in JDBC. A null label reads the first
     * column instead of a named one.
     */
    private static List<String> column(QueryInfo info, String label) throws Exception {
        List<String> values = new ArrayList<>();
        try (PreparedStatement ps = con.prepareStatement(info.getSql())) {
            for (int i = 0; i < info.getArgs().length; i++) {
                ps.setObject(i + 1, info.getArgs()[i]);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                values.add(label == null ? rs.getString(1) : rs.getString(label));
            }
        }
        return values;
    }

    @Test
    public void pagesFollowOnAndEmptyFiltersSelectAll() throws Exception {
        // Offset 0 and offset 30 with a page size of 30 give 30 and then 5 rows. The set of 35
        // distinct ids shows the pages neither overlap nor skip a bill.
        List<String> first = column(SqlStatements.returnOrders(0, 30, "", "", "", "", "", "", ""), "id");
        List<String> second = column(SqlStatements.returnOrders(30, 30, "", "", "", "", "", "", ""), "id");
        assertEquals(30, first.size());
        assertEquals(5, second.size());
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        assertEquals(35, new java.util.HashSet<>(all).size());
        // A date range, a warehouse and a customer keyword narrow the same bills.
        assertEquals(2, column(SqlStatements.returnOrders(0, 30, "2026-03-02", "2026-03-02", "张", "总仓", "", "", ""), "id").size());
        // A keyword that matches no customer name gives no rows.
        assertEquals(0, column(SqlStatements.returnOrders(0, 30, "", "", "李", "", "", "", ""), "id").size());
    }

    @Test
    public void stockTotalsAddUpOverWarehouses() throws Exception {
        // The cost total over all warehouses is 10×2 + 4×2.5 + 3×6 = 20 + 10 + 18 = 48.
        List<String> summary = column(SqlStatements.stockSummarySql(false, "", "", ""), "cbzj");
        assertEquals(0, new java.math.BigDecimal("48.00").compareTo(new java.math.BigDecimal(summary.get(0))));
        // The second warehouse holds two distinct products.
        assertEquals("2", column(SqlStatements.stockSummarySql(false, "门店", "", ""), "spzs").get(0));
        // P1 in the second warehouse is 4×2.5 = 10.00. With no warehouse it is 10×2 + 4×2.5 =
        // 30.00.
        assertEquals("10.00", column(SqlStatements.totalAmountSql("P1", "门店"), null).get(0));
        assertEquals("30.00", column(SqlStatements.totalAmountSql("P1", ""), null).get(0));

        ArrayList<HashMap<String, String>> warehouses = new ArrayList<>();
        HashMap<String, String> shop = new HashMap<>();
        shop.put("id", "2");
        shop.put("W_Name", "门店");
        warehouses.add(shop);
        // The warehouse with id "2" gives the quantity column F_2_sl. Both products are listed,
        // and P1's quantity in that warehouse is 4.
        List<String> qty = column(SqlStatements.getProducts(0, 30, "admin", warehouses, ""), "F_2_sl");
        assertEquals(2, qty.size());
        assertEquals(0, new java.math.BigDecimal("4").compareTo(new java.math.BigDecimal(qty.get(0))));
        // With 1 as its first argument, getMoreProducts returns one of the two products.
        assertEquals(1, column(SqlStatements.getMoreProducts(1, 30, "admin", ""), "F_2_sl").size());
    }
}
