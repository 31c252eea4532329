/*
 * Opens a TestShop database before each test and closes it after. Each test inserts a few rows
 * through the TestShop helpers, runs one SqlStatements query and compares a single column, in row
 * order, with the expected values. strip turns decimal text into its plain shortest form, so
 * expected figures can be written without scale.
 */
package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.testing.TestShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the stock alert, ranking, report and reminder figures rest on, run on the SQL stand-in. */
public class ReportQueriesTest {
    private Connection con;

    @Before
    public void open() throws Exception {
        // Opened before each test and closed in close, so every test gets its own connection.
        con = new TestShop("report_rules").connection();
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    /**
     * Binds each argument by its 1-based position and collects the labelled column in result
     * order.
     */
    private List<String> column(QueryInfo q, String label) throws Exception {
        PreparedStatement ps = con.prepareStatement(q.getSql());
        for (int i = 0; i < q.getArgs().length; i++) {
            ps.setObject(i + 1, q.getArgs()[i]);
        }
        List<String> values = new ArrayList<>();
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            values.add(rs.getString(label));
        }
        ps.close();
        return values;
    }

    /**
     * Builds a list whose equals compares elements in order, the same way the query results are
     * compared.
     */
    private static List<String> list(String... values) {
        List<String> l = new ArrayList<>();
        for (String v : values) l.add(v);
        return l;
    }

    @Test
    public void alertBoundsAreStrictAndAnUpperLimitOfZeroMeansNone() throws Exception {
        // The assertions show which products cross a bound. A1 holds 8 + 3 = 11 against 10 and A2
        // holds 4 against 5, so both are flagged. A3 at exactly 10 is not flagged, and A4 with 0
        // as its bound is never flagged despite 999.
        TestShop.product(con, "A1", "上限外", 10, 2);
        TestShop.product(con, "A2", "下限外", 10, 5);
        TestShop.product(con, "A3", "正好上限", 10, 2);
        TestShop.product(con, "A4", "无上限", 0, 0);
        TestShop.stock(con, "A1", "总仓", 8);
        TestShop.stock(con, "A1", "分仓", 3);
        TestShop.stock(con, "A2", "总仓", 4);
        TestShop.stock(con, "A3", "总仓", 10);
        TestShop.stock(con, "A4", "总仓", 999);

        assertEquals(list("A1", "A2"), column(SqlStatements.queryStockAlert(0, 30, 0, ""), "p_id"));
        // The lx column tells the two kinds of alert apart, one per flagged product.
        assertEquals(list("上限", "下限"), column(SqlStatements.queryStockAlert(0, 30, 0, ""), "lx"));
        // Mode 1 keeps only A1, and mode 2 with its keyword keeps only A2.
        assertEquals(list("A1"), column(SqlStatements.queryStockAlert(0, 30, 1, ""), "p_id"));
        assertEquals(list("A2"), column(SqlStatements.queryStockAlert(0, 30, 2, "下限"), "p_id"));
        // An offset of 1 skips A1 and leaves A2.
        assertEquals(list("A2"), column(SqlStatements.queryStockAlert(1, 30, 0, ""), "p_id"));
    }

    @Test
    public void rankingNetsReturnsAndOrdersByTheChosenFigure() throws Exception {
        TestShop.product(con, "P1", "茶", 0, 0);
        TestShop.product(con, "P2", "糖", 0, 0);
        TestShop.bill(con, "CK1", 4, "2026-03-01 09:00:00", "C1", "甲", "总仓", 0, 0);
        // The comments give quantity × price and the cost per unit.
        TestShop.line(con, "CK1", "P1", 10, 5, 4);   // 10 x 5, cost 4: amount 50, profit 10
        TestShop.line(con, "CK1", "P2", 2, 40, 10);  // 2 x 40, cost 10: amount 80, profit 60
        TestShop.bill(con, "XT1", 5, "2026-03-02 09:00:00", "C1", "甲", "总仓", 0, 0);
        TestShop.line(con, "XT1", "P1", 2, 5, 4);    // return 2 of P1
        TestShop.bill(con, "CK2", 4, "2026-04-01 09:00:00", "C2", "乙", "分仓", 0, 0);
        TestShop.line(con, "CK2", "P2", 1, 40, 10);

        // Within the first month, P1 nets 10 − 2 returned = 8 and P2 has 2; CK2 falls in the next
        // month. Ordering by quantity puts P1 first.
        QueryInfo byQuantity = SqlStatements.buildSalesItemQuery(0, 30, 0, 0, "", "2026-03-01", "2026-03-31", "", "", "", "");
        assertEquals(list("P1", "P2"), column(byQuantity, "P_ID"));
        assertEquals(list("8", "2"), strip(column(byQuantity, "xssl")));
        // Mode 1 over all dates puts P2 first, with amount 80 + 40 = 120 against P1's 50 − 10 =
        // 40.
        assertEquals(list("P2", "P1"), column(SqlStatements.buildSalesItemQuery(0, 30, 1, 0, "", "", "", "", "", "", ""), "P_ID"));
        assertEquals(list("P1", "P2"), column(SqlStatements.buildSalesItemQuery(0, 30, 2, 1, "", "", "", "", "", "", ""), "P_ID"));
        // Profit for P1 is 10 − 2×(5 − 4) = 8, and for P2 it is 60 + 30 = 90. The ordering
        // argument 1 puts the smaller figure first.
        assertEquals(list("8", "90"), strip(column(SqlStatements.buildSalesItemQuery(0, 30, 2, 1, "", "", "", "", "", "", ""), "lr")));
        // Only CK2 is in that warehouse with that customer, so only P2 remains.
        assertEquals(list("P2"), column(SqlStatements.buildSalesItemQuery(0, 30, 0, 0, "分仓", "", "", "乙", "", "", ""), "P_ID"));
    }

    @Test
    public void dailyAndMonthlyReportsGroupBillsByDayAndByMonth() throws Exception {
        // On the first day, sales are 60 + 40 = 100 with costs 40 + 30, giving profit 30. Received
        // is 50 + 40 = 90 and owed is 10. Stock in from RK1 is 100.
        TestShop.bill(con, "RK1", 2, "2026-05-01 08:00:00", "G1", "供", "总仓", 100, 100);
        TestShop.bill(con, "CK1", 4, "2026-05-01 10:00:00", "C1", "甲", "总仓", 60, 50);
        TestShop.cost(con, "CK1", 40);
        TestShop.bill(con, "CK2", 4, "2026-05-01 15:00:00", "C1", "甲", "总仓", 40, 40);
        TestShop.cost(con, "CK2", 30);
        // On the twentieth, the return gives sales of −10 and profit of −10 + 7 = −3. JT1 gives
        // stock in of −20.
        TestShop.bill(con, "XT1", 5, "2026-05-20 15:00:00", "C1", "甲", "总仓", -10, -10);
        TestShop.cost(con, "XT1", 7);
        TestShop.bill(con, "JT1", 3, "2026-05-20 16:00:00", "G1", "供", "总仓", -20, -20);
        TestShop.bill(con, "CK3", 4, "2026-06-02 10:00:00", "C1", "甲", "分仓", 30, 30);

        QueryInfo daily = SqlStatements.selectDailyReport(0, 30, "2026-05-01", "2026-05-31", "");
        assertEquals(list("2026-05-01", "2026-05-20"), column(daily, "rq"));
        assertEquals(list("100", "-10"), strip(column(daily, "xs_je")));
        assertEquals(list("30", "-3"), strip(column(daily, "lr_je")));
        assertEquals(list("100", "-20"), strip(column(daily, "rk_je")));
        assertEquals(list("90", "-10"), strip(column(daily, "yyzz")));
        assertEquals(list("10", "0"), strip(column(daily, "qk_je")));

        // By month, the fifth gives 100 − 10 = 90 and the sixth gives CK3's 30. Filtering on the
        // second warehouse leaves only the sixth month.
        QueryInfo monthly = SqlStatements.queryBusinessReport(0, 30, "2026-01", "2026-12", "");
        assertEquals(list("2026-05", "2026-06"), column(monthly, "rq"));
        assertEquals(list("90", "30"), strip(column(monthly, "xs_je")));
        assertEquals(list("2026-06"), column(SqlStatements.queryBusinessReport(0, 30, "2026-01", "2026-12", "分仓"), "rq"));
    }

    @Test
    public void reminderWindowsCountDaysFromToday() throws Exception {
        TestShop.customer(con, "C1", "甲");
        // Judging by the assertions, the third number is the days from today to the due date and
        // the last is the amount owed.
        TestShop.due(con, "CK1", 4, -3, 20);
        TestShop.due(con, "CK2", 4, 0, 20);
        TestShop.due(con, "CK3", 4, 5, 20);
        TestShop.due(con, "CK4", 4, 12, 20);
        TestShop.due(con, "CK5", 4, 1, 0);   // paid off: never reminded

        // Mode 0 keeps overdue bills and mode 1 keeps those due today. Mode 2 adds CK3, due in 5
        // days, but not CK4, due in 12. Mode 3 with 12 reaches CK4. CK5 owes nothing and never
        // appears.
        assertEquals(list("CK1"), column(SqlStatements.queryCustomerRepayment(0, 30, 0, 0), "id"));
        assertEquals(list("CK2"), column(SqlStatements.queryCustomerRepayment(0, 30, 1, 0), "id"));
        assertEquals(list("CK2", "CK3"), column(SqlStatements.queryCustomerRepayment(0, 30, 2, 0), "id"));
        assertEquals(list("CK2", "CK3", "CK4"), column(SqlStatements.queryCustomerRepayment(0, 30, 3, 12), "id"));

        TestShop.due(con, "DD1", 8, -1, 0);
        TestShop.due(con, "DD2", 8, 2, 0);
        TestShop.due(con, "DD3", 8, 9, 0);
        // For the type 8 orders, mode 0 keeps the overdue DD1. Mode 1 with 3 keeps DD2, due in 2
        // days, but not DD3, due in 9.
        assertEquals(list("DD1"), column(SqlStatements.buildSalesOrderQuery(0, 30, "", 0, 0), "id"));
        assertEquals(list("DD2"), column(SqlStatements.buildSalesOrderQuery(0, 30, "", 1, 3), "id"));
    }

    @Test
    public void customerSalesReminderKeepsIdleAndLargeCustomers() throws Exception {
        TestShop.customer(con, "C1", "久未购");
        TestShop.customer(con, "C2", "常购");
        TestShop.bill(con, "CK1", 4, TestShop.day(-40) + " 10:00:00", "C1", "久未购", "总仓", 500, 500);
        TestShop.bill(con, "CK2", 4, TestShop.day(-2) + " 10:00:00", "C2", "常购", "总仓", 50, 50);

        // With no filters both customers appear. The idle filter of 30 days keeps C1, whose last
        // bill was 40 days ago. An amount of 10 keeps both (500 and 50), while 100 keeps only C1.
        assertEquals(list("C1", "C2"), column(SqlStatements.queryCustomerSales(0, 30, false, 0, false, 0), "C_ID"));
        assertEquals(list("C1"), column(SqlStatements.queryCustomerSales(0, 30, true, 30, false, 0), "C_ID"));
        assertEquals(list("C1", "C2"), column(SqlStatements.queryCustomerSales(0, 30, false, 0, true, 10), "C_ID"));
        assertEquals(list("C1"), column(SqlStatements.queryCustomerSales(0, 30, false, 0, true, 100), "C_ID"));
    }

    @Test
    public void memberConsumptionPagesWholeBillsOfMembersOnly() throws Exception {
        TestShop.member(con, "VIP1", "王五");
        TestShop.product(con, "P1", "茶", 0, 0);
        TestShop.bill(con, "LS1", 4, "2026-07-02 10:00:00", "VIP1", "王五", "总仓", 30, 30);
        TestShop.line(con, "LS1", "P1", 1, 10, 0);
        TestShop.line(con, "LS1", "P1", 2, 10, 0);
        TestShop.bill(con, "LS2", 4, "2026-07-01 10:00:00", "VIP1", "王五", "总仓", 10, 10);
        TestShop.line(con, "LS2", "P1", 1, 10, 0);
        TestShop.bill(con, "CK9", 4, "2026-07-03 10:00:00", "C1", "散客", "总仓", 10, 10);
        TestShop.line(con, "CK9", "P1", 1, 10, 0);

        // A page size of 1 counts bills, not lines, so the first page holds both lines of LS1, the
        // later bill. The second page holds LS2, and CK9 never appears because its customer is no
        // member.
        assertEquals(list("LS1", "LS1"), column(SqlStatements.selectMemberConsumeDetails(0, 1, "2026-07-01", "2026-07-31", "", ""), "id"));
        assertEquals(list("LS2"), column(SqlStatements.selectMemberConsumeDetails(1, 1, "2026-07-01", "2026-07-31", "", ""), "id"));
        // The keyword arguments match the member, and the end date of the first day leaves only
        // LS2.
        assertEquals(list("LS2"), column(SqlStatements.selectMemberConsumeDetails(0, 30, "", "2026-07-01", "VIP", "王"), "id"));
        // A name that matches no member gives an empty list.
        assertEquals(list(), column(SqlStatements.selectMemberConsumeDetails(0, 30, "", "", "", "赵"), "id"));
    }

    /** Decimal text without trailing zeros ("8.0000" -> "8"). */
    private static List<String> strip(List<String> values) {
        List<String> l = new ArrayList<>();
        // stripTrailingZeros turns "8.0000" into 8. toPlainString keeps a value such as 90 from
        // printing in exponent form.
        for (String v : values) l.add(new java.math.BigDecimal(v).stripTrailingZeros().toPlainString());
        return l;
    }
}
