/*
 * Builds the parameterized T-SQL statements for a retail back office (purchases, sales, stock,
 * receivables and payables, the POS till, and pharmacy, phone, clothing and car repair screens);
 * each public method returns a QueryInfo holding SQL text with ? placeholders and their values in
 * text order. Private helpers assemble the text. withArgs takes fixed SQL, while the cx* family
 * appends a condition and its value only when a filter is given, and cxPage closes a statement
 * with ORDER BY and OFFSET/FETCH. Other statements bind "(? = '' OR col = ?)" with each value
 * twice. Many public methods only delegate, so several screens share one statement. getProducts
 * stores its warehouse list in a static field that getMoreProducts reads, so it must run before
 * paging on.
 */
package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据库语句。Every member returns a QueryInfo: the SQL text with ? for each value, and the values
 * as its args, which SqlHelper binds (query, update, executeQuery, executeUpdate take a QueryInfo).
 * Table and column names follow src/main/resources/schema.sql.
 */
public class SqlStatements {

    // ---- 登录、主页与快捷功能 ----

    /** SQL with ? and its values, as the statements below hand them to SqlHelper. */
    private static QueryInfo withArgs(String sql, Object... args) {
        // Java's varargs make args an empty array, not null, when a statement has no placeholders,
        // so every QueryInfo built here carries an args array SqlHelper can bind as it is.
        QueryInfo info = new QueryInfo();
        info.setSql(sql);
        info.setArgs(args);
        return info;
    }

    /** The operators' names for the login picker, read as U_Name. */
    public static QueryInfo selectUserNames() {
        // Sorted by id rather than by name, so the login picker lists operators in the table's id
        // order; names come back exactly as stored.
        return withArgs("SELECT U_Name FROM TBCzy ORDER BY id");
    }

    /** The operator (Models/Czy) of that name. */
    public static QueryInfo selectCzyByName(String user) {
        // The name is matched exactly, not with LIKE; a name with no row gives an empty result,
        // which the caller has to treat as an unknown operator.
        return withArgs("SELECT id, U_Name, U_Pass, U_Ht, U_Qt, U_Setup, U_Purchase, U_Sale, U_Kc, U_Money, U_Other, U_POS,"
                + " Chain_ID, Chain_Name, maxRate FROM TBCzy WHERE U_Name = ?", user);
    }

    /** The POS login's operator of that name. */
    public static QueryInfo selectUserByName(String user) {
        // Delegates so the POS login and the back-office login read the same operator columns; a
        // column added to selectCzyByName reaches both.
        return selectCzyByName(user);
    }

    /**
     * The operator's session table (created at the main screen's entry, kept while its connection
     * is open): a row means the operator is logged in elsewhere.
     */
    public static QueryInfo selectLoginMutex(String industryUser) {
        // The table name is bound as a value here, so it needs no bracket quoting, unlike the DDL
        // below; SQL Server lists global ## temporary tables in tempdb's INFORMATION_SCHEMA, so a
        // row means some open connection created that operator's table.
        return withArgs("SELECT TABLE_NAME FROM tempdb.INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?", sessionTable(industryUser));
    }

    /** The POS login's check that the operator is logged in elsewhere. */
    public static QueryInfo selectLoggedInUser(String user) {
        // Same check as selectLoginMutex; the POS screen passes the plain operator name, which
        // sessionTable turns into the ## name.
        return selectLoginMutex(user);
    }

    /**
     * The ## prefix makes SQL Server create a global temporary table, visible to every connection
     * and removed once its creating session ends; for example operator "li" gives "##li".
     */
    private static String sessionTable(String industryUser) {
        return "##" + industryUser;
    }

    /**
     * DDL cannot bind a table name, so the name is bracket-quoted and any ] inside is doubled to
     * stay part of the name; for example "a]b" becomes "[##a]]b]".
     */
    private static String quotedSessionTable(String industryUser) {
        return "[" + sessionTable(industryUser).replace("]", "]]") + "]";
    }

    /**
     * IF EXISTS keeps the drop from failing when the operator has no table yet, so it can run
     * before createOperatorTempTable without a prior check.
     */
    public static QueryInfo dropOperatorTempTable(String industryUser) {
        // The name is concatenated, not bound, which is why quotedSessionTable escapes it first.
        return withArgs("DROP TABLE IF EXISTS " + quotedSessionTable(industryUser));
    }

    /**
     * The single id column exists only because a table needs one; selectLoginMutex tests whether
     * the table exists, not what it holds. A CREATE on a name that still exists fails, so a drop
     * normally comes first.
     */
    public static QueryInfo createOperatorTempTable(String industryUser) {
        return withArgs("CREATE TABLE " + quotedSessionTable(industryUser) + " (id INT)");
    }

    /** A log line (TBRz) of an operator's login or logout. */
    public static QueryInfo insertLog(String time, String user, String text) {
        // Binds rq, U_Name and nr in that order; the time is passed as text, so its format is
        // whatever the caller formats it to.
        return withArgs("INSERT INTO TBRz (rq, U_Name, nr) VALUES (?, ?, ?)", time, user, text);
    }

    /** The logout log lines of the phone, pharmacy and car repair groups' main screens. */
    public static QueryInfo buildExitLogSql(String time, String user, String text) {
        // Same insert as insertLog; the industry screens call it under this name.
        return insertLog(time, user, text);
    }

    /**
     * Same TBRz insert as insertLog.
     */
    public static QueryInfo exitLogSql(String time, String user, String text) {
        return insertLog(time, user, text);
    }

    /**
     * Same TBRz insert as insertLog.
     */
    public static QueryInfo logoutLogSql(String time, String user, String text) {
        return insertLog(time, user, text);
    }


    // ---- 查询：进货、销售、应收应付与库存 ----

    /** SQL and its args; conditions are added only for the filters given ("" = no filter). */
    private static QueryInfo cxInfo(StringBuilder sql, java.util.List<Object> args) {
        // toArray copies the list at this moment, so values added to the list afterwards do not
        // reach the returned QueryInfo.
        QueryInfo info = new QueryInfo();
        info.setSql(sql.toString());
        info.setArgs(args.toArray());
        return info;
    }

    /** Date_Time of alias a within [start, end] (yyyy-MM-dd); an empty bound is open. */
    private static void cxDates(StringBuilder sql, java.util.List<Object> args, String a, String start, String end) {
        // Comparing LEFT(Date_Time, 10) as text works because yyyy-MM-dd text sorts in date order;
        // both bounds are inclusive, and null or empty leaves that side open.
        if (start != null && !start.isEmpty()) {
            sql.append(" AND LEFT(").append(a).append(".Date_Time, 10) >= ?");
            args.add(start);
        }
        // The end bound is checked on its own, so a start without an end filters "on or after"
        // only, and the reverse.
        if (end != null && !end.isEmpty()) {
            sql.append(" AND LEFT(").append(a).append(".Date_Time, 10) <= ?");
            args.add(end);
        }
    }

    /**
     * Appends an exact "= ?" match; null or "" appends nothing, so an empty picker value means no
     * filter rather than "equals empty".
     */
    private static void cxEquals(StringBuilder sql, java.util.List<Object> args, String column, String value) {
        if (value != null && !value.isEmpty()) {
            sql.append(" AND ").append(column).append(" = ?");
            args.add(value);
        }
    }

    /**
     * Each column gets its own placeholder bound to "%value%", so the value is added once per
     * column; for example value "ab" with P_ID and P_Name gives " AND (P_ID LIKE ? OR P_Name LIKE
     * ?)" with "%ab%" twice. % or _ typed by the user act as LIKE wildcards.
     */
    private static void cxLike(StringBuilder sql, java.util.List<Object> args, String value, String... columns) {
        if (value != null && !value.isEmpty()) {
            sql.append(" AND (");
            // The first column opens without " OR ", so the parentheses hold a clean OR chain that
            // the outer AND cannot split.
            for (int i = 0; i < columns.length; i++) {
                sql.append(i == 0 ? "" : " OR ").append(columns[i]).append(" LIKE ?");
                args.add("%" + value + "%");
            }
            sql.append(")");
        }
    }

    /**
     * SQL Server's OFFSET/FETCH needs an ORDER BY, so paging and sorting are added together;
     * orderBy is plain text from the callers in this class, and offset then pageSize are added
     * last because their placeholders are the last in the text.
     */
    private static QueryInfo cxPage(StringBuilder sql, java.util.List<Object> args, String orderBy, int offset, int pageSize) {
        sql.append(" ORDER BY ").append(orderBy).append(" OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
        args.add(offset);
        args.add(pageSize);
        return cxInfo(sql, args);
    }

    /** 经办人 */
    public static QueryInfo personnelNames() {
        // Staff names for the handler pickers, sorted by name.
        return withArgs("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    /** 供应商 */
    public static QueryInfo supplierNames() {
        // Supplier names ordered by supplier code, not alphabetically.
        return withArgs("SELECT Provide_Name FROM TBGhsxx ORDER BY Provide_id");
    }

    /**
     * 应付款统计: per supplier, the purchase and purchase-return bills (zt 2, 3) of the period;
     * allDates ignores the period. qkye is the supplier's balance, yfk its prepayment.
     */
    public static QueryInfo payableStats(int offset, int pageSize, boolean allDates, String start, String end,
                                         String supplier, String staff) {
        // The inner JOIN restricts the bills to zt 2 and 3 in its ON clause, so a supplier with no
        // such bill in range is absent rather than shown with zeros.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT g.Provide_id, g.Provide_Name, SUM(d.YS_je) AS YF, SUM(d.SS_je) AS SF,"
                + " SUM(d.YH_je) AS YH, g.yfk, SUM(d.yfk_je) AS yfkje, SUM(d.qk) AS qk, g.Provide_Money AS qkye"
                + " FROM TBGhsxx g JOIN TBDj d ON d.DW_ID = g.Provide_id AND d.zt IN (2, 3) WHERE 1 = 1");
        // With allDates the start and end are ignored entirely, so the sums cover every purchase
        // bill of the supplier.
        if (!allDates) {
            cxDates(sql, args, "d", start, end);
        }
        // Conditions are appended in the order their values are added to args, which keeps each ?
        // paired with its value.
        cxLike(sql, args, supplier, "g.Provide_Name");
        cxEquals(sql, args, "d.Personnel_Name", staff);
        // yfk and Provide_Money are per-supplier columns selected unaggregated, so they have to be
        // in the GROUP BY for SQL Server to accept them.
        sql.append(" GROUP BY g.Provide_id, g.Provide_Name, g.yfk, g.Provide_Money");
        return cxPage(sql, args, "g.Provide_id", offset, pageSize);
    }

    /** 应付款明细: the purchase and purchase-return bills of one supplier in the period. */
    public static QueryInfo selectPayableDetails(int offset, int pageSize, String start, String end, String supplierId) {
        // The supplier id is the first value because its ? sits in the fixed text, before the date
        // conditions cxDates appends.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.DW_ID AS Provide_id, d.DW_Name AS Provide_Name, d.Date_Time,"
                + " d.W_Name, d.InvoiceNO, d.sm, d.qk, d.SS_je AS SF_je, d.YS_je AS YF_je, d.yfk, d.yfk_je, d.YH_je, d.bz,"
                + " d.Personnel_Name, d.Settlement, d.Dj_zt FROM TBDj d WHERE d.zt IN (2, 3) AND d.DW_ID = ?");
        args.add(supplierId);
        cxDates(sql, args, "d", start, end);
        // Newest first; id breaks ties between bills with the same time, so rows do not move
        // between pages.
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 仓库 with their ids */
    public static QueryInfo getWarehouses() {
        // Returns ids with the names; getProducts reads "id" and "W_Name" from maps built from
        // these rows.
        return withArgs("SELECT id, W_Name FROM TBCk ORDER BY id");
    }

    /** The warehouses of the last getProducts: getMoreProducts pages on through the same columns. */
    private static java.util.List<java.util.HashMap<String, String>> kcfbWarehouses = new java.util.ArrayList<>();

    /**
     * 库存分布: per product its stock quantity (sl), cost total (cbzj) and retail total (xszj) over
     * the given warehouses, and for each warehouse id F_id_sl, F_id_cb (unit cost), F_id_cbzj,
     * F_id_xsj (retail price) and F_id_xszj. filter matches the product's number, name or barcode.
     */
    public static QueryInfo getProducts(int offset, int pageSize, String loginUser,
                                        java.util.ArrayList<java.util.HashMap<String, String>> warehouses, String filter) {
        // A copy is stored so later changes to the caller's list do not change the columns of
        // further pages; the field is static, so every caller in the process shares the last list
        // set here.
        kcfbWarehouses = new java.util.ArrayList<>(warehouses);
        // The first page runs through the same builder as the following pages, so both return the
        // same column layout.
        return getMoreProducts(offset, pageSize, loginUser, filter);
    }

    /**
     * Reads kcfbWarehouses as left by the last getProducts; before any getProducts the list is
     * empty, the join condition becomes "1 = 0", and every product is listed with zero stock and
     * no per-warehouse columns.
     */
    public static QueryInfo getMoreProducts(int offset, int pageSize, String loginUser, String filter) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        // sl and cbzj sum over the joined stock rows; xszj multiplies the total quantity by the
        // product's single retail price. ISNULL turns the NULLs of a product without stock rows
        // into 0.
        StringBuilder sql = new StringBuilder("SELECT p.P_ID, p.P_Name, p.P_Unit, SUM(ISNULL(k.Part_SL, 0)) AS sl,"
                + " SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) AS cbzj, SUM(ISNULL(k.Part_SL, 0)) * p.P_RetailPrice AS xszj");
        StringBuilder in = new StringBuilder();
        for (java.util.HashMap<String, String> w : kcfbWarehouses) {
            // Column aliases cannot be bound, so only letters and digits of the warehouse id are
            // kept; id "3" gives prefix "F_3_", id "A-1" gives "F_A1_".
            String f = "F_" + w.get("id").replaceAll("[^A-Za-z0-9]", "") + "_";
            // Each warehouse adds five columns, and four of them (sl, cb, cbzj, xszj) carry a
            // placeholder for the warehouse name; F_id_cb takes MAX of the unit cost, and F_id_xsj
            // is the product's retail price with no placeholder.
            sql.append(", SUM(CASE WHEN k.W_Name = ? THEN k.Part_SL ELSE 0 END) AS ").append(f).append("sl")
                    .append(", MAX(CASE WHEN k.W_Name = ? THEN k.Part_CB ELSE 0 END) AS ").append(f).append("cb")
                    .append(", SUM(CASE WHEN k.W_Name = ? THEN k.Part_SL * k.Part_CB ELSE 0 END) AS ").append(f).append("cbzj")
                    .append(", p.P_RetailPrice AS ").append(f).append("xsj")
                    .append(", SUM(CASE WHEN k.W_Name = ? THEN k.Part_SL ELSE 0 END) * p.P_RetailPrice AS ").append(f).append("xszj");
            // Four copies of the name, one for each placeholder just appended, in the same order.
            for (int i = 0; i < 4; i++) {
                args.add(w.get("W_Name"));
            }
            // Collects one ? per warehouse for the IN list of the join, whose values are added
            // only after the select-list values.
            in.append(in.length() == 0 ? "?" : ", ?");
        }
        // The warehouse restriction sits in the LEFT JOIN's ON clause, so products with no stock
        // in those warehouses still appear with zeros.
        sql.append(" FROM TBSpxx p LEFT JOIN TBSpkc k ON k.P_ID = p.P_ID AND ");
        // With no warehouses an empty IN () would be invalid SQL, so "1 = 0" keeps the join
        // syntactically whole and matching nothing.
        sql.append(in.length() == 0 ? "1 = 0" : "k.W_Name IN (" + in + ")");
        // The IN values go in after the per-warehouse column values because their placeholders
        // come later in the text.
        for (java.util.HashMap<String, String> w : kcfbWarehouses) {
            args.add(w.get("W_Name"));
        }
        sql.append(" WHERE 1 = 1");
        // The filter's values follow the IN values, matching the order of their placeholders in
        // the text.
        cxLike(sql, args, filter, "p.P_ID", "p.P_Name", "p.P_Tm");
        // P_RetailPrice is used outside an aggregate in xszj and F_id_xszj, so it has to be in the
        // GROUP BY.
        sql.append(" GROUP BY p.P_ID, p.P_Name, p.P_Unit, p.P_RetailPrice");
        return cxPage(sql, args, "p.P_ID", offset, pageSize);
    }

    /** 仓库 */
    public static QueryInfo warehouseSql() {
        // Warehouse names ordered by id; the other warehouse list methods return this same
        // statement.
        return withArgs("SELECT W_Name FROM TBCk ORDER BY id");
    }

    /**
     * Same warehouse list as warehouseSql.
     */
    public static QueryInfo warehouseListSql() {
        return warehouseSql();
    }

    /**
     * Same warehouse list as warehouseSql.
     */
    public static QueryInfo getWarehouseSql() {
        return warehouseSql();
    }

    /**
     * Returns the product categories (FileType 0) from productTypeSql despite its name.
     */
    public static QueryInfo getNoteTypeSql() {
        return productTypeSql();
    }

    /** 商品类别 (TBSpfl, FileType 0) */
    public static QueryInfo productTypeSql() {
        // TBSpfl holds product categories (FileType 0) and customer categories (FileType 1); this
        // reads only the product ones.
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    /** Stock rows of the products that the filters select, in one warehouse or in all. */
    private static StringBuilder kcqkFrom(java.util.List<Object> args, String warehouse, String keyword,
                                          String category) {
        // Returns only the FROM and WHERE part with its values already in args, so stockPageSql
        // and stockSummarySql share the same filters and the summary always matches the page.
        StringBuilder from = new StringBuilder(" FROM TBSpxx p LEFT JOIN TBSpfl f ON f.Child_Num = p.Child_Num"
                + " LEFT JOIN TBSpkc k ON k.P_ID = p.P_ID");
        // The warehouse goes into the JOIN condition, not WHERE, so products with no stock in that
        // warehouse still appear with zero quantity instead of vanishing.
        if (warehouse != null && !warehouse.isEmpty()) {
            from.append(" AND k.W_Name = ?");
            args.add(warehouse);
        }
        // "WHERE 1 = 1" lets each following filter start with " AND " whether or not an earlier
        // one was added.
        from.append(" WHERE 1 = 1");
        cxLike(from, args, keyword, "p.P_ID", "p.P_Name", "p.P_Tm");
        cxEquals(from, args, "p.Child_Num", category);
        return from;
    }

    /**
     * 库存情况: per product its stock (zsl), unit cost (cb), cost total (zje) and retail total
     * (xsze); nonZeroOnly leaves out the products without stock.
     */
    public static QueryInfo stockPageSql(int offset, int pageSize, boolean nonZeroOnly, String warehouse,
                                         String keyword, String category) {
        // cb is a weighted unit cost: for rows of 10 at 2.00 and 5 at 3.20, zje is 36.00, zsl 15
        // and cb 2.40; the CASE returns 0 rather than dividing by zero when the total is 0. fzsl
        // is always 0 and BaseUnitNum repeats zsl.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT p.P_ID, p.P_Name, p.P_Type, f.NoteName, p.P_Brand, p.P_Tm AS p_tm,"
                + " p.P_Unit, p.P_A_Unit, p.Unit_Connec_BZ, CASE WHEN SUM(ISNULL(k.Part_SL, 0)) = 0 THEN 0"
                + " ELSE SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) / SUM(ISNULL(k.Part_SL, 0)) END AS cb,"
                + " SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) AS zje, p.P_RetailPrice,"
                + " SUM(ISNULL(k.Part_SL, 0)) * p.P_RetailPrice AS xsze, SUM(ISNULL(k.Part_SL, 0)) AS zsl,"
                + " 0 AS fzsl, SUM(ISNULL(k.Part_SL, 0)) AS BaseUnitNum, p.hjwz");
        // The FROM part's values (warehouse, keyword, category) are in args before the page values
        // cxPage adds.
        sql.append(kcqkFrom(args, warehouse, keyword, category));
        sql.append(" GROUP BY p.P_ID, p.P_Name, p.P_Type, f.NoteName, p.P_Brand, p.P_Tm, p.P_Unit, p.P_A_Unit,"
                + " p.Unit_Connec_BZ, p.P_RetailPrice, p.hjwz");
        // HAVING is needed because the test is on the summed stock; "<> 0" keeps products whose
        // total is negative as well as positive.
        if (nonZeroOnly) {
            sql.append(" HAVING SUM(ISNULL(k.Part_SL, 0)) <> 0");
        }
        return cxPage(sql, args, "p.P_ID", offset, pageSize);
    }

    /** 库存情况合计: product count (spzs), stock (kczs), cost total (cbzj), retail total (xszj). */
    public static QueryInfo stockSummarySql(boolean nonZeroOnly, String warehouse, String keyword, String category) {
        // Each product is summed in the inner query and the outer query adds the products up;
        // COUNT(*) counts products, and ISNULL gives 0 totals when no product matches.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) AS spzs, ISNULL(SUM(s.sl), 0) AS kczs,"
                + " ISNULL(SUM(s.cbzj), 0) AS cbzj, ISNULL(SUM(s.xszj), 0) AS xszj FROM (SELECT p.P_ID,"
                + " SUM(ISNULL(k.Part_SL, 0)) AS sl, SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) AS cbzj,"
                + " SUM(ISNULL(k.Part_SL, 0)) * p.P_RetailPrice AS xszj");
        sql.append(kcqkFrom(args, warehouse, keyword, category));
        // Grouped only by P_ID and P_RetailPrice, the columns the inner query needs.
        sql.append(" GROUP BY p.P_ID, p.P_RetailPrice");
        if (nonZeroOnly) {
            sql.append(" HAVING SUM(ISNULL(k.Part_SL, 0)) <> 0");
        }
        // The derived table needs an alias for SQL Server to accept it.
        sql.append(") s");
        // Not paged: one summary row for the whole filtered set.
        return cxInfo(sql, args);
    }

    /**
     * 库存明细: the stock movements of one product, in one warehouse or all, in the period;
     * kind 1 only the stock coming in, 2 only the stock going out.
     */
    public static QueryInfo inventoryDetailSql(int offset, int pageSize, String warehouse, String productId,
                                               String start, String end, int kind) {
        // One quantity column is split by its sign: a line with sl 5 shows rsl 5 and csl 0, and a
        // line with sl -3 shows rsl 0 and csl 3.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT m.id, m.zt, m.ztsm, m.Date_Time, m.W_Name, m.U_Name, m.DW_Name,"
                + " m.Settlement, m.Personnel_Name, m.P_ID, p.P_Name AS p_name, m.T_P_Unit, m.Cb, m.dj AS Dj, m.dj AS sj,"
                + " m.dzl, CASE WHEN m.sl > 0 THEN m.sl ELSE 0 END AS rsl, CASE WHEN m.sl < 0 THEN -m.sl ELSE 0 END AS csl,"
                + " m.KC_sl, m.zje, m.bz FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID WHERE m.P_ID = ?");
        // The product is required and bound first, ahead of the optional warehouse and date
        // values.
        args.add(productId);
        cxEquals(sql, args, "m.W_Name", warehouse);
        cxDates(sql, args, "m", start, end);
        // Any kind other than 1 or 2 adds no sign condition, so both directions are listed.
        if (kind == 1) {
            sql.append(" AND m.sl > 0");
        } else if (kind == 2) {
            sql.append(" AND m.sl < 0");
        }
        // Newest first, with Auto_ID breaking ties between movements at the same time so pages
        // stay stable.
        return cxPage(sql, args, "m.Date_Time DESC, m.Auto_ID DESC", offset, pageSize);
    }

    /** 库存金额: the stock cost of one product, in one warehouse or all. */
    public static QueryInfo totalAmountSql(String productId, String warehouse) {
        // Sums quantity times unit cost over the product's stock rows; ISNULL gives 0 when there
        // are none, and the CAST returns the value at two decimals.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT CAST(ISNULL(SUM(Part_SL * Part_CB), 0) AS DECIMAL(18, 2))"
                + " FROM TBSpkc WHERE P_ID = ?");
        args.add(productId);
        cxEquals(sql, args, "W_Name", warehouse);
        return cxInfo(sql, args);
    }

    /**
     * 采购订单 (zt 1) of the period; keyword matches the order number or the supplier's name;
     * unless includeClosed only the orders not yet checked (SaveZt 0) are listed.
     */
    public static QueryInfo selectPurchaseOrders(int offset, int pageSize, String start, String end, String keyword,
                                                 Boolean includeClosed) {
        // Purchase orders (zt 1) joined to their supplier; the LEFT JOIN keeps an order whose
        // supplier row is missing, with NULL supplier columns.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id,"
                + " d.DW_Name AS Provide_Name, g.Provide_Linkman, g.Provide_Tel, g.Provide_Address, g.Provide_Money,"
                + " d.Personnel_Name, d.Settlement, d.U_Name, d.JhRQ, d.zje, d.zsl, d.yfje, d.SaveZt, d.dj_bz"
                + " FROM TBDj d LEFT JOIN TBGhsxx g ON g.Provide_id = d.DW_ID WHERE d.zt = 1");
        cxDates(sql, args, "d", start, end);
        // The keyword is matched against the order number and the supplier name with one LIKE
        // each.
        cxLike(sql, args, keyword, "d.id", "d.DW_Name");
        // A null includeClosed counts as false, so by default only unchecked orders are listed.
        if (includeClosed == null || !includeClosed) {
            // SaveZt is compared as the text '0', not the number 0.
            sql.append(" AND d.SaveZt = '0'");
        }
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** Lines of a bill with their products (DET). */
    private static QueryInfo cxBillLines(String billNo) {
        // ABS shows return lines (stored with negative quantity and amount) as positive figures;
        // ordering by Auto_ID keeps the lines in the order they were saved.
        java.util.List<Object> args = new java.util.ArrayList<>();
        args.add(billNo);
        return cxInfo(new StringBuilder("SELECT m.P_ID, p.P_Name, p.P_Tm, p.P_Type, p.P_Brand, p.P_Unit, m.T_P_Unit,"
                + " m.dj, ABS(m.sl) AS sl, m.dzl, ABS(m.zje) AS zje, m.bz, m.W_Name, m.ztsm AS Ztsm, m.Color_Name,"
                + " m.Emei, m.MobileConfig, m.BatchNo, m.Useful_Life FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID WHERE m.id = ?"
                + " ORDER BY m.Auto_ID"), args);
    }

    /** 采购订单明细 */
    public static QueryInfo selectPurchaseOrderDetails(String orderNo) {
        // Order lines come from TBDjmx by bill number like any other bill's lines.
        return cxBillLines(orderNo);
    }

    /**
     * 销售订单 (zt 8) of the period; customerKey matches the order number or the customer's name;
     * unless includeDone only the orders not yet checked (SaveZt 0) are listed.
     */
    public static QueryInfo selectOrders(int offset, int pageSize, String start, String end, String customerKey,
                                         Boolean includeDone) {
        // Sales orders (zt 8); DW_ID is returned as Provide_id, the same column name the purchase
        // order list uses.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id,"
                + " d.DW_Name AS C_Name, k.C_Linkman, k.C_Tel, k.C_Address, k.C_Money, d.Personnel_Name, d.Settlement,"
                + " d.U_Name, d.JhRQ, d.zje, d.zsl, d.yfje, d.SaveZt, d.dj_bz"
                + " FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 8");
        cxDates(sql, args, "d", start, end);
        cxLike(sql, args, customerKey, "d.id", "d.DW_Name");
        // A null includeDone counts as false, so by default only unchecked orders are listed.
        if (includeDone == null || !includeDone) {
            sql.append(" AND d.SaveZt = '0'");
        }
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 销售订单明细 */
    public static QueryInfo querySalesOrderDetails(String orderNo) {
        return cxBillLines(orderNo);
    }

    /**
     * Staff names, the same list as personnelNames.
     */
    public static QueryInfo queryEmployees() {
        return personnelNames();
    }

    /**
     * Supplier names, the same list as supplierNames.
     */
    public static QueryInfo queryProviders() {
        return supplierNames();
    }

    /**
     * 进货单与进货退货单 (zt 2, 3) of the period. payment "1" the settled bills, "2" the pending;
     * supplier matches the supplier's name, billNo the bill number; warehouse and staff are exact.
     */
    public static QueryInfo queryPurchaseReturns(int offset, int pageSize, String start, String end, String payment,
                                                 String supplier, String billNo, String warehouse, String staff) {
        // Purchase and purchase-return bills (zt 2, 3) with their amounts; filters follow in the
        // order their values are added.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.DW_ID AS Provide_id, d.DW_Name AS Provide_Name,"
                + " d.W_Name, d.InvoiceNO, d.YS_je AS YF_je, d.SS_je AS SF_je, d.YH_je, d.yfk_je, d.qk,"
                + " d.Personnel_Name, d.Settlement, d.bz, d.Dj_zt FROM TBDj d WHERE d.zt IN (2, 3)");
        cxDates(sql, args, "d", start, end);
        // "2" selects every bill whose Dj_zt is not 1, including NULL via COALESCE; any other
        // non-empty value is parsed as a number and matched exactly, so "1" selects settled bills,
        // and a non-numeric value makes Integer.valueOf throw before any SQL runs.
        if ("2".equals(payment)) {
            sql.append(" AND COALESCE(d.Dj_zt, 0) <> 1");
        } else if (payment != null && !payment.isEmpty()) {
            sql.append(" AND d.Dj_zt = ?");
            args.add(Integer.valueOf(payment));
        }
        cxLike(sql, args, supplier, "d.DW_Name");
        // The bill number is matched as a part (LIKE), so a partial number finds every bill
        // containing it.
        cxLike(sql, args, billNo, "d.id");
        cxEquals(sql, args, "d.W_Name", warehouse);
        cxEquals(sql, args, "d.Personnel_Name", staff);
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 进货单与进货退货单明细 */
    public static QueryInfo queryPurchaseReturnItems(String billNo) {
        return cxBillLines(billNo);
    }

    /**
     * Warehouse names, the same list as warehouseSql.
     */
    public static QueryInfo warehouseNames() {
        return warehouseSql();
    }

    /** 客户 */
    public static QueryInfo customerNames() {
        // Customer names ordered by customer id.
        return withArgs("SELECT C_Name FROM TBKhxx ORDER BY C_ID");
    }

    /**
     * 销售单与销售退货单 (zt 4, 5) of the period; kind "1" only the sales, "2" only the returns.
     * customer matches the customer's name, billNo the bill number; warehouse and staff are exact.
     */
    public static QueryInfo returnOrders(int offset, int pageSize, String start, String end, String customer,
                                         String warehouse, String staff, String billNo, String kind) {
        // Sales and sales-return bills with the payment breakdown columns (cash, stored-value
        // card, credit card, voucher, two other payments).
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.DW_ID AS C_id, d.DW_Name AS C_Name, d.W_Name,"
                + " d.Personnel_Name, d.Settlement, d.InvoiceNO, d.YS_je, d.SS_je, d.YH_je, d.yfk_je, d.qk, d.lr,"
                + " d.Dj_zt, d.bz, d.FK_Xj, d.FK_Czk, d.FK_Xyk, d.FK_Djq, d.otherPay1, d.otherPay2, d.otherPayMoney1,"
                + " d.otherPayMoney2 FROM TBDj d WHERE d.zt IN (4, 5)");
        cxDates(sql, args, "d", start, end);
        // kind narrows the zt IN (4, 5) above; any other value keeps both kinds.
        if ("1".equals(kind)) {
            sql.append(" AND d.zt = 4");
        } else if ("2".equals(kind)) {
            sql.append(" AND d.zt = 5");
        }
        cxLike(sql, args, customer, "d.DW_Name");
        cxLike(sql, args, billNo, "d.id");
        cxEquals(sql, args, "d.W_Name", warehouse);
        cxEquals(sql, args, "d.Personnel_Name", staff);
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 销售单与销售退货单明细 */
    public static QueryInfo returnOrderDetails(String billNo) {
        // Bill lines via cxBillLines, with return quantities shown positive.
        return cxBillLines(billNo);
    }

    /** 客户类别 (TBSpfl, FileType 1) */
    public static QueryInfo selectCategories() {
        // The customer categories share TBSpfl with the product categories, told apart by FileType
        // 1.
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 1 ORDER BY Child_Num");
    }

    /**
     * 应收款统计: per customer, the sales and sales-return bills (zt 4, 5) of the period; allDates
     * ignores the period, and unless includeSettled only customers who still owe are listed.
     * keyword matches the customer's name, category its type, salesman its salesman.
     */
    public static QueryInfo selectReceivableSummary(int offset, int pageSize, boolean allDates, boolean includeSettled,
                                                    String start, String end, String keyword, String category,
                                                    String salesman) {
        // The inner JOIN limits each customer to zt 4 and 5 bills, so a customer with none in
        // range is absent; qkye is the customer's current balance from TBKhxx, not a sum over the
        // period.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT k.C_ID AS C_id, k.C_Name, SUM(d.YS_je) AS YS, SUM(d.SS_je) AS SS,"
                + " SUM(d.YH_je) AS YH, k.yfk, SUM(d.yfk_je) AS yfkje, SUM(d.qk) AS qk, k.C_Money AS qkye,"
                + " k.C_Personnel_Name, k.C_Tel FROM TBKhxx k JOIN TBDj d ON d.DW_ID = k.C_ID AND d.zt IN (4, 5) WHERE 1 = 1");
        if (!allDates) {
            cxDates(sql, args, "d", start, end);
        }
        // The unsettled test reads the customer's overall balance C_Money, not the period's
        // arrears, so a customer who owes from other periods is still listed.
        if (!includeSettled) {
            sql.append(" AND k.C_Money <> 0");
        }
        cxLike(sql, args, keyword, "k.C_Name");
        // The category is matched exactly against the customer's type code.
        cxEquals(sql, args, "k.C_Type", category);
        cxEquals(sql, args, "k.C_Personnel_Name", salesman);
        // yfk, C_Money, C_Personnel_Name and C_Tel are selected unaggregated, so they appear in
        // the GROUP BY.
        sql.append(" GROUP BY k.C_ID, k.C_Name, k.yfk, k.C_Money, k.C_Personnel_Name, k.C_Tel");
        return cxPage(sql, args, "k.C_ID", offset, pageSize);
    }

    /** 应收款明细: the sales and sales-return bills of one customer in the period. */
    public static QueryInfo selectReceivableDetails(int offset, int pageSize, String start, String end, String customerId) {
        // Sales and sales-return bills of one customer, including the promised repayment date
        // HK_Date_Time.
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.DW_ID AS C_id, d.DW_Name AS C_Name, d.Date_Time, d.W_Name,"
                + " d.InvoiceNO, d.sm, d.YS_je, d.SS_je, d.YH_je, d.yfk, d.yfk_je, d.qk, d.bz, d.Personnel_Name,"
                + " d.Settlement, d.Dj_zt, d.HK_Date_Time FROM TBDj d WHERE d.zt IN (4, 5) AND d.DW_ID = ?");
        // The customer id is bound first, before any date values.
        args.add(customerId);
        cxDates(sql, args, "d", start, end);
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }


    // ---- 查询：库存报警、会员消费、排行与营业报表 ----

    private static String orEmpty(String s) {
        // Turns null into "" so the "(? = '' OR ...)" patterns below treat a missing value as no
        // filter.
        return s == null ? "" : s;
    }

    /** 今天起第 days 天的日期 yyyy-MM-dd（负数为之前） */
    private static String dayFromToday(int days) {
        // Uses the device's current time zone and calendar; Locale.US keeps the digits ASCII so
        // the text compares correctly with the stored yyyy-MM-dd values. For example days -1 gives
        // yesterday's date.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    /**
     * 库存数量报警：各仓库存合计高于上限（上限大于 0 时）或低于下限的商品。alertType 是 R.array.category_kcslbj
     * 的位置：0 全部报警，1 超出上限，2 低于下限。关键字查编号、名称、条码。
     */
    public static QueryInfo queryStockAlert(int offset, int pageSize, int alertType, String keyword) {
        // A null keyword becomes "%%", which matches every non-null value.
        String key = "%" + orEmpty(keyword) + "%";
        // The inner query labels each product: above an upper limit (only checked when the limit
        // is above 0) first, else below the lower limit, else NULL, which the outer WHERE drops.
        // alertType is bound three times, once for each branch, and the ISNULLs let products
        // without a name or barcode still match an empty keyword.
        return withArgs("SELECT lx, sl, P_StockUp, P_StockDown, P_ID AS p_id, P_Name AS p_name, P_Unit, P_Type, P_Tm AS P_TM FROM ("
                        + "SELECT CASE WHEN s.P_StockUp > 0 AND ISNULL(k.sl, 0) > s.P_StockUp THEN '上限' "
                        + "WHEN ISNULL(k.sl, 0) < s.P_StockDown THEN '下限' END AS lx, ISNULL(k.sl, 0) AS sl, "
                        + "s.P_StockUp, s.P_StockDown, s.P_ID, s.P_Name, s.P_Unit, s.P_Type, s.P_Tm FROM TBSpxx s "
                        + "LEFT JOIN (SELECT P_ID, SUM(Part_SL) AS sl FROM TBSpkc GROUP BY P_ID) k ON k.P_ID = s.P_ID) a "
                        + "WHERE lx IS NOT NULL AND (? = 0 OR (? = 1 AND lx = '上限') OR (? = 2 AND lx = '下限')) "
                        + "AND (P_ID LIKE ? OR ISNULL(P_Name, '') LIKE ? OR ISNULL(P_Tm, '') LIKE ?) ORDER BY P_ID" + PAGE,
                alertType, alertType, alertType, key, key, key, offset, pageSize);
    }

    /**
     * 会员消费明细：会员（TBHyxx.hy_id）的销售单（zt 4）在日期段内，按单分页，每行一条商品明细。
     * 会员卡号、会员名称为包含匹配；空日期不限。
     */
    public static QueryInfo selectMemberConsumeDetails(int offset, int pageSize, String start, String end,
                                                       String memberId, String memberName) {
        // Paging is applied to the bills in the inner query, not to the lines, so one page holds
        // pageSize bills and can return more rows; 20 bills of 3 lines each give 60 rows.
        String from = orEmpty(start), to = orEmpty(end);
        // Only sales bills (zt 4) whose DW_ID is a member id in TBHyxx; the outer ORDER BY repeats
        // the bill order and lists each bill's lines in Auto_ID order.
        return withArgs("SELECT d.id, d.Date_Time, d.DW_ID, d.DW_Name, m.P_ID, s.P_Name, s.P_Tm AS p_tm, "
                        + "m.Color_Name AS color_name, m.dj AS Dj, m.sl, m.dzl, m.zhj, m.zje FROM ("
                        + "SELECT id, Date_Time, DW_ID, DW_Name FROM TBDj WHERE zt = 4 "
                        + "AND DW_ID IN (SELECT hy_id FROM TBHyxx) "
                        + "AND (? = '' OR LEFT(Date_Time, 10) >= ?) AND (? = '' OR LEFT(Date_Time, 10) <= ?) "
                        + "AND DW_ID LIKE ? AND ISNULL(DW_Name, '') LIKE ? ORDER BY Date_Time DESC, id" + PAGE + ") d "
                        + "JOIN TBDjmx m ON m.id = d.id LEFT JOIN TBSpxx s ON s.P_ID = m.P_ID "
                        + "ORDER BY d.Date_Time DESC, d.id, m.Auto_ID",
                from, from, to, to, "%" + orEmpty(memberId) + "%", "%" + orEmpty(memberName) + "%", offset, pageSize);
    }

    /** 服装版会员消费明细的第一页：与 selectMemberConsumeDetails 相同（第 6 个参数为会员名称） */
    public static QueryInfo memberConsumeDetail(int offset, int pageSize, String start, String end,
                                                String memberId, String memberName) {
        // Same statement as selectMemberConsumeDetails, with the same argument order.
        return selectMemberConsumeDetails(offset, pageSize, start, end, memberId, memberName);
    }

    /**
     * 商品销售排行：日期段内销售单（zt 4）减去销售退货（zt 5）的明细，按商品合计数量 xssl、金额 xsje、成本 xscb、
     * 利润 lr 和利润率 ll（%）。sortBy 是 R.array.spxs_showtype 的位置（0 数量，1 金额，2 利润），order 是
     * R.array.order 的位置（0 从高到低，1 从低到高）；仓库、客户、经办人、商品类别（Child_Num）为空不限，
     * 关键字查商品编号、名称。
     */
    public static QueryInfo buildSalesItemQuery(int offset, int pageSize, int sortBy, int order, String warehouse,
                                                String start, String end, String customer, String keyword,
                                                String category, String staff) {
        // The sort column comes from a fixed array, so only these three names reach ORDER BY; a
        // sortBy outside 0 to 2 falls back to quantity.
        String[] columns = {"xssl", "xsje", "lr"};
        String column = columns[sortBy >= 0 && sortBy < columns.length ? sortBy : 0];
        // Only order 1 sorts ascending; any other value sorts from high to low.
        String direction = order == 1 ? " ASC" : " DESC";
        // Each optional filter becomes "" when null so its "(? = '' OR ...)" clause lets every row
        // through.
        String from = orEmpty(start), to = orEmpty(end), w = orEmpty(warehouse), c = orEmpty(customer),
                cat = orEmpty(category), p = orEmpty(staff), key = "%" + orEmpty(keyword) + "%";
        // Return lines (zt 5) count as -ABS of their quantity and amount whatever sign they are
        // stored with, so returns reduce the totals; cost is the signed quantity times the line's
        // Cb. With xsje 200 and xscb 150, lr is 50 and ll 25.00; ll is 0 when xsje is 0. P_ID
        // breaks ties between equal sort values.
        return withArgs("SELECT P_ID, P_Name, P_Type, NoteName, P_Unit, P_Unit AS T_P_Unit, xssl, xsje, xscb, "
                        + "xsje - xscb AS lr, CASE WHEN xsje = 0 THEN 0 ELSE CAST((xsje - xscb) * 100 / xsje AS DECIMAL(18,2)) END AS ll "
                        + "FROM (SELECT s.P_ID, s.P_Name, s.P_Type, ISNULL(f.NoteName, '') AS NoteName, s.P_Unit, "
                        + "SUM(CASE WHEN d.zt = 5 THEN -ABS(m.sl) ELSE m.sl END) AS xssl, "
                        + "SUM(CASE WHEN d.zt = 5 THEN -ABS(m.zje) ELSE m.zje END) AS xsje, "
                        + "SUM(CASE WHEN d.zt = 5 THEN -ABS(m.sl) ELSE m.sl END * m.Cb) AS xscb "
                        + "FROM TBDjmx m JOIN TBDj d ON d.id = m.id JOIN TBSpxx s ON s.P_ID = m.P_ID "
                        + "LEFT JOIN TBSpfl f ON f.Child_Num = s.Child_Num WHERE d.zt IN (4, 5) "
                        + "AND (? = '' OR LEFT(d.Date_Time, 10) >= ?) AND (? = '' OR LEFT(d.Date_Time, 10) <= ?) "
                        + "AND (? = '' OR d.W_Name = ?) AND (? = '' OR d.DW_Name = ?) AND (? = '' OR s.Child_Num = ?) "
                        + "AND (? = '' OR d.Personnel_Name = ?) AND (s.P_ID LIKE ? OR ISNULL(s.P_Name, '') LIKE ?) "
                        + "GROUP BY s.P_ID, s.P_Name, s.P_Type, f.NoteName, s.P_Unit) a "
                        + "ORDER BY " + column + direction + ", P_ID" + PAGE,
                from, from, to, to, w, w, c, c, cat, cat, p, p, key, key, offset, pageSize);
    }

    /**
     * Warehouse names via warehouseSql.
     */
    public static QueryInfo getWarehouseList() {
        return warehouseSql();
    }

    /**
     * Staff names via personnelNames.
     */
    public static QueryInfo getPersonnelList() {
        return personnelNames();
    }

    /**
     * Customer names via customerNames.
     */
    public static QueryInfo getCustomerList() {
        return customerNames();
    }

    /** 商品类别（FileType 0）：Child_Num, NoteName */
    public static QueryInfo getChildNoteList() {
        // Product categories via productTypeSql.
        return productTypeSql();
    }

    /**
     * 营业报表，period 为日期的前几位：10 按日（rq yyyy-MM-dd），7 按月（rq yyyy-MM）。每期：入库 rk_je（进货 zt 2 减
     * 进货退货 zt 3），出库 ck_je（销售 zt 4），销售 xs_je 与成本 xs_cb（销售减销售退货 zt 5），欠款 qk_je（销售
     * 新欠），收款 jfje（收款单 zt 6），利润 lr_je = xs_je - xs_cb，营业总额 yyzz（销售与收款的实收，减退货实付）。
     */
    private static QueryInfo businessReport(int period, int offset, int pageSize, String start, String end, String warehouse) {
        // period is the number of leading characters of Date_Time that form a group, so 10 groups
        // by day and 7 by month; start and end must be given with the same length to compare
        // correctly.
        String from = orEmpty(start), to = orEmpty(end), w = orEmpty(warehouse);
        // Flips the sign of the cost for purchase-return and sales-return bills; the amount sums
        // add YS_je and SS_je as stored.
        String sign = "CASE WHEN zt IN (3, 5) THEN -1 ELSE 1 END";
        // Each bill type feeds only its own column through the CASE expressions, and lr_je is
        // taken outside the grouping as xs_je minus xs_cb. The warehouse and both bounds are
        // optional, each value bound twice.
        return withArgs("SELECT rq, rk_je, ck_je, xs_je, xs_cb, qk_je, jfje, xs_je - xs_cb AS lr_je, yyzz FROM ("
                        + "SELECT LEFT(Date_Time, " + period + ") AS rq, "
                        + "SUM(CASE WHEN zt IN (2, 3) THEN YS_je ELSE 0 END) AS rk_je, "
                        + "SUM(CASE WHEN zt = 4 THEN YS_je ELSE 0 END) AS ck_je, "
                        + "SUM(CASE WHEN zt IN (4, 5) THEN YS_je ELSE 0 END) AS xs_je, "
                        + "SUM(CASE WHEN zt IN (4, 5) THEN " + sign + " * cb ELSE 0 END) AS xs_cb, "
                        + "SUM(CASE WHEN zt = 4 THEN qk ELSE 0 END) AS qk_je, "
                        + "SUM(CASE WHEN zt = 6 THEN SS_je ELSE 0 END) AS jfje, "
                        + "SUM(CASE WHEN zt IN (4, 5, 6) THEN SS_je ELSE 0 END) AS yyzz "
                        + "FROM TBDj WHERE zt IN (2, 3, 4, 5, 6) AND (? = '' OR W_Name = ?) "
                        + "AND (? = '' OR LEFT(Date_Time, " + period + ") >= ?) AND (? = '' OR LEFT(Date_Time, " + period + ") <= ?) "
                        + "GROUP BY LEFT(Date_Time, " + period + ")) a ORDER BY rq" + PAGE,
                w, w, from, from, to, to, offset, pageSize);
    }

    /** 营业日报：按日，开始、结束日期 yyyy-MM-dd */
    public static QueryInfo selectDailyReport(int offset, int pageSize, String start, String end, String warehouse) {
        // Daily report: groups by the first ten characters, yyyy-MM-dd.
        return businessReport(10, offset, pageSize, start, end, warehouse);
    }

    /** 营业月报：按月，开始、结束月份 yyyy-MM */
    public static QueryInfo queryBusinessReport(int offset, int pageSize, String startMonth, String endMonth, String warehouse) {
        // Monthly report: groups by the first seven characters, so the bounds must be yyyy-MM.
        return businessReport(7, offset, pageSize, startMonth, endMonth, warehouse);
    }

    /**
     * 日期窗口 [from, to]：kind 0 已过期（今天之前），1 今天，2 七天内，3 days 天内（都从今天算起）。
     */
    private static String[] dayWindow(int kind, int days) {
        // Returns the window as two yyyy-MM-dd texts compared inclusively; kind 0 starts at
        // "0000-00-00", which sorts before any real date text, and ends yesterday, so everything
        // overdue is included.
        switch (kind) {
            case 0:
                return new String[]{"0000-00-00", dayFromToday(-1)};
            case 1:
                // Kind 1 covers today only.
                return new String[]{dayFromToday(0), dayFromToday(0)};
            case 2:
                // Kind 2 runs from today to seven days ahead, eight calendar days inclusive.
                return new String[]{dayFromToday(0), dayFromToday(7)};
            default:
                // Any other kind uses the caller's days; with days 30 it covers today to thirty
                // days ahead.
                return new String[]{dayFromToday(0), dayFromToday(days)};
        }
    }

    /**
     * 客户回款提醒：仍有欠款（qk &gt; 0）的销售单（zt 4），回款日期落在 dayWindow(kind, days) 内，按回款日期排。
     */
    public static QueryInfo queryCustomerRepayment(int offset, int pageSize, int kind, int days) {
        // A bill whose HK_Date_Time is NULL never falls into the window, because comparisons with
        // NULL are not true.
        String[] window = dayWindow(kind, days);
        return withArgs("SELECT d.id, d.Date_Time, d.HK_Date_Time, d.W_Name, d.Personnel_Name, d.DW_Name AS C_Name, "
                        + "k.C_Linkman, k.C_Tel, k.C_Address, d.qk, k.DebtDay, d.Dj_zt, d.bz "
                        + "FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 4 AND d.qk > 0 "
                        + "AND LEFT(d.HK_Date_Time, 10) >= ? AND LEFT(d.HK_Date_Time, 10) <= ? "
                        + "ORDER BY d.HK_Date_Time, d.id" + PAGE,
                window[0], window[1], offset, pageSize);
    }

    /**
     * 客户销售提醒：有销售单（zt 4）的客户，最后销售日期 rq 与销售合计 zje。勾选 idle 时只要 idleDays 天以上没有
     * 销售的客户，勾选 amount 时只要合计不少于 minAmount 的客户。最久未购的排在前面。
     */
    public static QueryInfo queryCustomerSales(int offset, int pageSize, boolean idle, int idleDays, boolean amount, int minAmount) {
        // Only customers with at least one sales bill appear, because of the inner JOIN. The two
        // flags are bound as 1 or 0; with idle and idleDays 30, a customer whose last sale text is
        // on or before the date thirty days ago is kept, and with amount only totals of at least
        // minAmount are kept. Ascending rq puts the longest-idle customers first.
        return withArgs("SELECT k.C_ID, k.C_Name, k.C_Tel, k.C_Address, k.C_Linkman, k.C_BZ, a.rq, a.zje FROM TBKhxx k "
                        + "JOIN (SELECT DW_ID, MAX(LEFT(Date_Time, 10)) AS rq, SUM(YS_je) AS zje FROM TBDj WHERE zt = 4 "
                        + "GROUP BY DW_ID) a ON a.DW_ID = k.C_ID "
                        + "WHERE (? = 0 OR a.rq <= ?) AND (? = 0 OR a.zje >= ?) ORDER BY a.rq, k.C_ID" + PAGE,
                idle ? 1 : 0, dayFromToday(-idleDays), amount ? 1 : 0, minAmount, offset, pageSize);
    }

    /**
     * 销售订单提示：销售订单（zt 8）的交货日期 JhRQ 落在 dayWindow(kind, days) 内（kind 只有 0 已过期和 3 天数内），
     * 仓库为空不限；按交货日期排。
     */
    public static QueryInfo buildSalesOrderQuery(int offset, int pageSize, String warehouse, int kind, int days) {
        // Kind 1 is mapped to 3 so it takes the caller's days window; 0 lists overdue orders and 2
        // keeps dayWindow's seven-day window.
        String[] window = dayWindow(kind == 1 ? 3 : kind, days);
        // An empty warehouse lets "? = ''" pass every order.
        String w = orEmpty(warehouse);
        // Sales orders whose delivery date JhRQ is NULL never fall into the window, since both
        // bounds are required.
        return withArgs("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id, d.DW_Name AS C_Name, k.C_Linkman, "
                        + "k.C_Tel, k.C_Address, k.C_Money, d.Personnel_Name, d.Settlement, d.JhRQ, d.zje, d.zsl, d.yfje, "
                        + "d.SaveZt, d.dj_bz FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 8 "
                        + "AND (? = '' OR d.W_Name = ?) AND LEFT(d.JhRQ, 10) >= ? AND LEFT(d.JhRQ, 10) <= ? "
                        + "ORDER BY d.JhRQ, d.id" + PAGE,
                w, w, window[0], window[1], offset, pageSize);
    }



    // ---- 进货单与进货退货 ----

    /** Product columns of the goods pickers, with the stock in warehouse ? as Part_SL. */
    private static final String PICK_COLUMNS = "s.P_ID, s.P_Name, ISNULL(f.NoteName, '') AS cx, s.P_Unit, s.P_A_Unit,"
            + " s.Unit_Connec_BZ, s.P_Type, s.P_Tm, s.P_Brand, s.P_NameShort, s.P_Address, s.P_BZ, s.P_Useful_Life,"
            + " s.P_StockUp, s.P_StockDown, s.P_PurchasePrice1, s.P_PurchasePrice2, s.P_PurchasePrice3,"
            + " s.P_TradePrice1, s.P_TradePrice2, s.P_TradePrice3, s.P_RetailPrice,"
            + " ISNULL((SELECT SUM(k.Part_SL) FROM TBSpkc k WHERE k.P_ID = s.P_ID AND (? = '' OR k.W_Name = ?)), 0) AS Part_SL"
            + " FROM TBSpxx s LEFT JOIN TBSpfl f ON f.Child_Num = s.Child_Num"
            + " WHERE (? = '' OR s.Child_Num = ?)"
            + " AND (? = '' OR s.P_ID LIKE ? OR s.P_Name LIKE ? OR s.P_Tm LIKE ? OR s.P_NameShort LIKE ?)"
            + " ORDER BY s.P_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

    /**
     * Values follow the placeholder order of PICK_COLUMNS: warehouse twice for the stock subquery
     * in the select list, category twice, then the trimmed keyword once for "? = ''" and four LIKE
     * copies, then offset and pageSize. With an empty warehouse Part_SL sums the product's stock
     * over all warehouses.
     */
    private static QueryInfo pickProducts(int offset, int pageSize, String warehouse, String category, String keyword) {
        String w = warehouse == null ? "" : warehouse;
        String c = category == null ? "" : category;
        String k = keyword == null ? "" : keyword.trim();
        String like = "%" + k + "%";
        // PICK_COLUMNS starts after SELECT, so it is prepended here.
        return withArgs("SELECT " + PICK_COLUMNS, w, w, c, c, k, like, like, like, like, offset, pageSize);
    }

    /** Draft lines of bill ?, with the product, the last purchase price and the stock in warehouse ?. */
    private static final String LINE_COLUMNS = "SELECT y.Auto_ID, y.P_ID, s.P_Name, s.P_Type, s.P_Unit, y.T_P_Unit,"
            + " ISNULL(y.T_P_Tm, s.P_Tm) AS P_Tm, s.P_Brand, y.DJ, y.SL, y.dzl, y.ZE AS zje, y.bz, s.P_MinimumPrice,"
            + " ISNULL((SELECT MAX(j.dj) FROM TBJgjl j WHERE j.P_ID = y.P_ID AND j.lx = 'CGJH'), s.Lately_PurchasePrice)"
            + " AS Lately_PurchasePrice,"
            + " ISNULL((SELECT SUM(k.Part_SL) FROM TBSpkc k WHERE k.P_ID = y.P_ID AND k.W_Name = ?), 0) AS SpkcslForCk"
            + " FROM TBYdxm y JOIN TBSpxx s ON s.P_ID = y.P_ID WHERE y.id = ? AND y.zt = 0 ORDER BY y.Auto_ID";

    /** Purchase and sale prices of product ?; Lately_PurchasePrice is the last one a purchase-in bill paid. */
    private static QueryInfo purchasePrices(String productId) {
        // Lately_PurchasePrice prefers the price recorded in TBJgjl under kind 'CGJH' (MAX if
        // several rows match) and falls back to the column on TBSpxx when there is none.
        return withArgs("SELECT s.P_PurchasePrice1, s.P_PurchasePrice2, s.P_PurchasePrice3, s.P_TradePrice1,"
                + " s.P_TradePrice2, s.P_TradePrice3, s.P_RetailPrice,"
                + " ISNULL((SELECT MAX(j.dj) FROM TBJgjl j WHERE j.P_ID = s.P_ID AND j.lx = 'CGJH'), s.Lately_PurchasePrice)"
                + " AS Lately_PurchasePrice FROM TBSpxx s WHERE s.P_ID = ?", productId);
    }

    /** Adds a draft line (product, bill, price, operator, unit, barcode, expiry, rate, quantity, remark). */
    private static QueryInfo addLine(String productId, String billNo, BigDecimal price, String user, String unit,
                                     String barcode, String usefulLife, String rate, BigDecimal quantity, String remark) {
        // The rate comes as text and is parsed here, so an empty or non-numeric rate throws
        // NumberFormatException before any SQL is built.
        BigDecimal dzl = new BigDecimal(rate);
        // The amount ZE is price times quantity times rate, rounded half up to two decimals in
        // Java: 12.50 x 3 x 0.9 gives 33.75. zt 0 marks the line as a draft.
        return withArgs("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, Useful_Life, DJ, SL, dzl, ZE, bz)"
                        + " VALUES (?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", billNo, user, productId, unit, barcode, usefulLife,
                price, quantity, dzl, price.multiply(quantity).multiply(dzl).setScale(2, BigDecimal.ROUND_HALF_UP), remark);
    }

    /** Recomputes the amounts of bill ?'s draft lines; true when the bill has lines. */
    private static QueryInfo checkLines(String billNo) {
        // Recomputes every draft line of the bill from its stored price, quantity and rate and
        // stores the amount at two decimals, so a bill whose amounts were edited elsewhere is
        // consistent again.
        return withArgs("UPDATE TBYdxm SET ZE = CAST(DJ * SL * dzl AS DECIMAL(18,2)) WHERE id = ? AND zt = 0", billNo);
    }

    private static QueryInfo updateLine(String autoId, BigDecimal price, BigDecimal quantity) {
        // Java binds price times quantity and SQL multiplies by the line's stored dzl, so the line
        // keeps its rate: price 10, quantity 4 and dzl 0.95 give 38.00.
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, ZE = CAST(? * dzl AS DECIMAL(18,2)) WHERE Auto_ID = ?",
                price, quantity, price.multiply(quantity), autoId);
    }

    private static QueryInfo deleteLine(String autoId) {
        // Removes one line by Auto_ID whatever its zt, draft or saved.
        return withArgs("DELETE FROM TBYdxm WHERE Auto_ID = ?", autoId);
    }

    /** The day's last bill of a type: id, time and its 4-digit serial (NULL when there is none). */
    private static QueryInfo lastBill(String day, Integer type) {
        // The serial is the last four characters of the largest id cast to INT and back to text,
        // so "0007" returns "7"; with no bill of that type on that day MAX gives NULL. The day
        // must be yyyy-MM-dd to match LEFT(Date_Time, 10).
        return withArgs("SELECT MAX(id), MAX(Date_Time), CAST(MAX(CAST(RIGHT(id, 4) AS INT)) AS VARCHAR(10))"
                + " FROM TBDj WHERE zt = ? AND LEFT(Date_Time, 10) = ?", type, day);
    }

    /**
     * Shared select list that ends at FROM TBGhsxx; callers append their WHERE clause.
     */
    private static final String SUPPLIER_COLUMNS = "SELECT Provide_id, Provide_Name, Provide_NameShort, Provide_Linkman,"
            + " Provide_Address, Provide_Tel, Provide_Money, Provide_BZ, Provide_Stop, Provide_Qcje FROM TBGhsxx";

    /** Stock of product ? in warehouse ?. */
    private static QueryInfo stockOf(String productId, String warehouse) {
        // Expects at most one stock row per product and warehouse; an empty result means there is
        // none yet, the case insertStock covers.
        return withArgs("SELECT id, P_ID, W_Name, Part_SL, Part_CB, Begin_SL FROM TBSpkc WHERE P_ID = ? AND W_Name = ?",
                productId, warehouse);
    }

    /**
     * A bill header; the supplier owes or is owed its balance: payable - paid - discount + other fee,
     * added to the supplier's Provide_Money. Arguments in the order the purchase presenters pass them.
     */
    private static QueryInfo billHeader(String billNo, String billTime, String supplierCode, String supplierName,
                                        String warehouse, String remark, BigDecimal payable, BigDecimal paid,
                                        BigDecimal discount, String handler, String payMethod, String chainId,
                                        String settlement, String memo, String operator, BigDecimal otherFee,
                                        int type, String typeName) {
        // The balance is computed in Java and bound twice, into the bill's qk and as the amount
        // added to the supplier's Provide_Money: payable 1000, paid 600, discount 50 and other fee
        // 20 give 370.
        BigDecimal owed = payable.subtract(paid).subtract(discount).add(otherFee);
        // Two statements run in one batch, the bill insert and the supplier balance update; Dj_zt
        // is set to the literal 1.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, W_Name, DW_Name, Settlement,"
                        + " Personnel_Name, U_Name, YS_je, SS_je, YH_je, qk, Other_je, sm, bz, Dj_zt, Chain_ID)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?);"
                        + " UPDATE TBGhsxx SET Provide_Money = Provide_Money + ? WHERE Provide_id = ?",
                billNo, type, typeName, billTime, supplierCode, warehouse, supplierName, payMethod,
                handler, operator, payable, paid, discount, owed, otherFee, memo, remark, chainId, owed, supplierCode);
    }

    /** A saved bill line: the product's movement with the stock after it. */
    private static QueryInfo billLine(String billNo, Integer type, String typeName, String productId, BigDecimal price,
                                      BigDecimal quantity, String billTime, String operator, String warehouse,
                                      String supplierCode, String handler, BigDecimal stockAfter, String unit,
                                      String remark, BigDecimal rate) {
        // The amount is price times quantity times rate, rounded half up to two decimals; the
        // price is also stored as the line's unit cost Cb, and stockAfter is the stock after the
        // movement.
        return withArgs("INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, dzl, zje, Cb, KC_sl, Date_Time, W_Name, DW_ID,"
                        + " U_Name, Personnel_Name, T_P_Unit, bz) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                billNo, type, typeName, productId, price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), price, stockAfter,
                billTime, warehouse, supplierCode, operator, handler, unit, remark);
    }

    /**
     * Warehouse names via warehouseSql.
     */
    public static QueryInfo queryWarehouses() {
        return warehouseSql();
    }

    /**
     * Warehouse names via queryWarehouses.
     */
    public static QueryInfo selectWarehouses() {
        return queryWarehouses();
    }

    /**
     * Staff names via personnelNames.
     */
    public static QueryInfo queryPersonnel() {
        return personnelNames();
    }

    /**
     * Staff names via queryPersonnel.
     */
    public static QueryInfo selectPersonnel() {
        return queryPersonnel();
    }

    /**
     * Payment methods ordered by their own name.
     */
    public static QueryInfo querySettlements() {
        return withArgs("SELECT Settlement FROM TBSettlement ORDER BY Settlement");
    }

    /**
     * Payment methods via querySettlements.
     */
    public static QueryInfo selectSettlements() {
        return querySettlements();
    }

    /**
     * Every column of TBSysSet, read as the system settings.
     */
    public static QueryInfo querySysSet() {
        return withArgs("SELECT * FROM TBSysSet");
    }

    /**
     * System settings via querySysSet.
     */
    public static QueryInfo selectSysSet() {
        return querySysSet();
    }

    public static QueryInfo querySupplier(String supplierCode) {
        // One supplier by its exact code.
        return withArgs(SUPPLIER_COLUMNS + " WHERE Provide_id = ?", supplierCode);
    }

    /**
     * One supplier via querySupplier.
     */
    public static QueryInfo selectSupplier(String supplierCode) {
        return querySupplier(supplierCode);
    }

    /** Suppliers whose code, name, short name or contact holds the keyword, a page at a time. */
    public static QueryInfo selectSuppliers(int offset, int pageSize, String keyword) {
        // A null keyword is treated as "", and an empty or blank keyword makes "? = ''" true so
        // every supplier is listed.
        String k = keyword == null ? "" : keyword.trim();
        String like = "%" + k + "%";
        return withArgs(SUPPLIER_COLUMNS + " WHERE ? = '' OR Provide_id LIKE ? OR Provide_Name LIKE ?"
                + " OR Provide_NameShort LIKE ? OR Provide_Linkman LIKE ?"
                + " ORDER BY Provide_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY", k, like, like, like, like, offset, pageSize);
    }

    /**
     * MAX over the code column returns the largest code in that column's sort order.
     */
    public static QueryInfo queryMaxProviderId() {
        return withArgs("SELECT MAX(Provide_id) AS Provide_id FROM TBGhsxx");
    }

    public static QueryInfo queryProviderById(String code) {
        // Returns the code when it exists, so an empty result means the code is still free.
        return withArgs("SELECT Provide_id FROM TBGhsxx WHERE Provide_id = ?", code);
    }

    /** A new supplier: code, name, initials, contact, phone, address, opening amount, remark, stopped. */
    public static QueryInfo insertProvider(String code, String name, String initials, String contact, String phone,
                                           String address, String openingAmount, String remark, Boolean stopped) {
        // openingAmount is parsed as a BigDecimal, so an empty or non-numeric text throws before
        // the insert; a null or false stopped is stored as 0.
        return withArgs("INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_NameShort, Provide_Linkman, Provide_Tel,"
                        + " Provide_Address, Provide_Qcje, Provide_BZ, Provide_Stop) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                code, name, initials, contact, phone, address, new BigDecimal(openingAmount), remark,
                stopped != null && stopped ? 1 : 0);
    }

    /**
     * The opening amount of a new supplier as a payment bill (zt 6, its kind in Dj_zt): what the shop
     * owes, added to the supplier's Provide_Money.
     */
    public static QueryInfo insertPaymentRecord(String billNo, String dateTime, String code, String name, String warehouse,
                                                String amount, String paid, String discount, String handler, String kind,
                                                String settlement, String prepaid, String memo, String other1,
                                                String other2, String operator) {
        // What stays owed is amount minus paid minus discount, computed in Java: 500, 0 and 0 give
        // 500. It is stored as qk and added to the supplier's Provide_Money in the same batch, and
        // kind is parsed into the numeric Dj_zt.
        BigDecimal owed = new BigDecimal(amount).subtract(new BigDecimal(paid)).subtract(new BigDecimal(discount));
        // bz is bound as an empty text, not taken from a parameter.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, W_Name, Settlement, Personnel_Name, U_Name,"
                        + " YS_je, SS_je, YH_je, qk, sm, bz, Dj_zt) VALUES (?, 6, '付款', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);"
                        + " UPDATE TBGhsxx SET Provide_Money = Provide_Money + ? WHERE Provide_id = ?",
                billNo, dateTime, code, warehouse, settlement, handler, operator, new BigDecimal(amount),
                new BigDecimal(paid), new BigDecimal(discount), owed, memo, "", Integer.valueOf(kind), owed, code);
    }

    /**
     * The day's last bill of a type via lastBill.
     */
    public static QueryInfo queryMaxBillNo(String day, Integer type) {
        return lastBill(day, type);
    }

    /**
     * The day's last bill of a type via lastBill.
     */
    public static QueryInfo selectMaxBillNo(String day, Integer type) {
        return lastBill(day, type);
    }

    /**
     * Binds "" as the warehouse; LINE_COLUMNS compares k.W_Name = ? exactly, so SpkcslForCk sums
     * only stock rows whose warehouse name is empty.
     */
    public static QueryInfo queryBillItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo selectBillItems(String billNo, String warehouse) {
        // The warehouse is bound first because its ? sits in the select list, before WHERE y.id =
        // ?.
        return withArgs(LINE_COLUMNS, warehouse, billNo);
    }

    /** Sets a draft line's price, quantity and rate. */
    public static QueryInfo updateBillItem(String autoId, BigDecimal price, BigDecimal quantity, BigDecimal rate) {
        // The amount is price times quantity times rate, rounded half up to two decimals in Java,
        // and replaces the stored one together with the three inputs.
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, dzl = ?, ZE = ? WHERE Auto_ID = ?", price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), autoId);
    }

    /** As updateBillItem, with the line's remark (bz). */
    public static QueryInfo updateBillItem(String autoId, BigDecimal price, BigDecimal quantity, BigDecimal rate, String remark) {
        // The remark is bound just before the Auto_ID, in the order of the SET list.
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, dzl = ?, ZE = ?, bz = ? WHERE Auto_ID = ?", price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), remark, autoId);
    }

    public static QueryInfo deleteBillItem(String autoId) {
        // Deletes one line by Auto_ID via deleteLine.
        return deleteLine(autoId);
    }

    /** Clears the draft lines of bill ? (the bill's rate is not needed to clear them). */
    public static QueryInfo clearBillItems(String rate, String billNo) {
        // Only draft lines (zt 0) are removed, so lines already saved on the bill are kept.
        return withArgs("DELETE FROM TBYdxm WHERE id = ? AND zt = 0", billNo);
    }

    public static QueryInfo deleteBillItems(String rate, String billNo) {
        // Clears a bill's draft lines via clearBillItems.
        return clearBillItems(rate, billNo);
    }

    public static QueryInfo queryPart(String productId) {
        // Purchase and sale prices via purchasePrices.
        return purchasePrices(productId);
    }

    public static QueryInfo selectPurchasePrices(String productId) {
        // Purchase and sale prices via purchasePrices.
        return purchasePrices(productId);
    }

    public static QueryInfo queryProductPrices(String productId) {
        // Purchase and sale prices via purchasePrices.
        return purchasePrices(productId);
    }

    public static QueryInfo queryStock(String productId, String warehouse) {
        // A product's stock row in one warehouse via stockOf.
        return stockOf(productId, warehouse);
    }

    public static QueryInfo selectStock(String productId, String warehouse) {
        // A product's stock row in one warehouse via stockOf.
        return stockOf(productId, warehouse);
    }

    /** Adds quantity ? to the stock of product ? in warehouse ?, at the price ? as its unit cost. */
    public static QueryInfo updateStock(String warehouse, String productId, BigDecimal quantity, BigDecimal price) {
        // A negative quantity lowers the stock; the unit cost is overwritten with price, not
        // averaged. When the product has no row in that warehouse nothing changes, which is why
        // insertStock exists.
        return withArgs("UPDATE TBSpkc SET Part_SL = Part_SL + ?, Part_CB = ? WHERE P_ID = ? AND W_Name = ?",
                quantity, price, productId, warehouse);
    }

    public static QueryInfo insertStock(String warehouse, String productId, BigDecimal quantity, BigDecimal price) {
        // Begin_SL is not set here, unlike insertPartStock, which writes 0.
        return withArgs("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES (?, ?, ?, ?)",
                productId, warehouse, quantity, price);
    }

    /** The last price of a product and kind (the warehouse does not key it). */
    public static QueryInfo queryPartPrice(String productId, String warehouse, String kind) {
        // kind selects the record type, for example 'CGJH' for purchase prices; each product and
        // kind is read regardless of supplier.
        return withArgs("SELECT P_ID, DW_ID, lx, dj FROM TBJgjl WHERE P_ID = ? AND lx = ?", productId, kind);
    }

    public static QueryInfo updatePartPrice(String productId, String supplierCode, String kind, BigDecimal price) {
        // Overwrites the product's record of that kind with the latest supplier and price, so one
        // row per product and kind holds the last price.
        return withArgs("UPDATE TBJgjl SET DW_ID = ?, dj = ? WHERE P_ID = ? AND lx = ?", supplierCode, price, productId,
                kind);
    }

    public static QueryInfo insertPartPrice(String productId, String supplierCode, String kind, BigDecimal price) {
        // Used when queryPartPrice finds no row for the product and kind.
        return withArgs("INSERT INTO TBJgjl (P_ID, DW_ID, lx, dj) VALUES (?, ?, ?, ?)", productId, supplierCode, kind,
                price);
    }

    /** A purchase-in line (StockInPresenter.saveBill). */
    public static QueryInfo insertStockChange(String billNo, Integer type, String typeName, String productId,
                                              BigDecimal price, BigDecimal quantity, BigDecimal cost, String billTime,
                                              String operator, String warehouse, String supplierName, String remark,
                                              String payMethod, String supplierCode, String handler,
                                              BigDecimal stockAfter, String billRemark, String unit, String spec,
                                              String color, BigDecimal inQuantity, BigDecimal unitQuantity,
                                              String chainId, BigDecimal salePrice, BigDecimal tax, BigDecimal rate) {
        // Only the values billLine stores pass on; the purchase price also becomes the line's unit
        // cost Cb.
        return billLine(billNo, type, typeName, productId, price, quantity, billTime, operator, warehouse, supplierCode,
                handler, stockAfter, unit, remark, rate);
    }

    /** A purchase-return line (StockReturnPresenter.saveBill); the quantity comes negative. */
    public static QueryInfo insertBillDetail(String billNo, Integer type, String typeName, String productId,
                                             BigDecimal price, BigDecimal quantity, BigDecimal cost, String billDate,
                                             String operator, String warehouse, String supplierName, String remark,
                                             String payMethod, String supplierCode, String handler,
                                             BigDecimal stockAfter, String account, String unit, String spec,
                                             String color, BigDecimal outQuantity, BigDecimal unitQuantity,
                                             String chainId, BigDecimal salePrice, BigDecimal tax, BigDecimal rate) {
        // Same statement as insertStockChange; the negative quantity makes the movement read as
        // stock going out, and the amount negative too.
        return billLine(billNo, type, typeName, productId, price, quantity, billDate, operator, warehouse, supplierCode,
                handler, stockAfter, unit, remark, rate);
    }

    /** A purchase-in bill header (type 2). */
    public static QueryInfo insertPurchaseBill(String billNo, String billTime, String supplierCode, String supplierName,
                                               String warehouse, String remark, BigDecimal payable, BigDecimal paid,
                                               BigDecimal discount, String handler, String payMethod, String kind,
                                               String settlement, BigDecimal cash, String memo, BigDecimal rebate,
                                               String operator, String chainId, String extra, BigDecimal otherFee) {
        // Type 2 with the name 采购入库; the supplier's balance grows by what the bill leaves owed.
        return billHeader(billNo, billTime, supplierCode, supplierName, warehouse, remark, payable, paid, discount,
                handler, payMethod, chainId, settlement, memo, operator, otherFee, 2, "采购入库");
    }

    /** A purchase-return bill header (type 3); the amounts come negative. */
    public static QueryInfo insertPurchaseReturnBill(String billNo, String billDate, String supplierCode,
                                                     String supplierName, String warehouse, String account,
                                                     BigDecimal payable, BigDecimal paid, BigDecimal discount,
                                                     String handler, String remark, String kind, String payMethod,
                                                     BigDecimal cash, String memo, BigDecimal rebate, String operator,
                                                     String chainId, String chain, BigDecimal otherFee) {
        // Discount and other fee are negated before billHeader, so owed becomes payable - paid +
        // discount - other fee: payable -300, paid -200 and discount 10 give -90, and the
        // supplier's balance drops by 90.
        return billHeader(billNo, billDate, supplierCode, supplierName, warehouse, remark, payable, paid,
                discount.negate(), handler, payMethod, chainId, account, memo, operator, otherFee.negate(), 3, "采购退货");
    }

    public static QueryInfo insertOperationLog(String time, String operator, String text) {
        // Same TBRz insert as insertLog.
        return insertLog(time, operator, text);
    }

    /** A page of products of category ? (Child_Num, "" for all) whose code, name or barcode holds the keyword. */
    public static QueryInfo queryProducts(int offset, int pageSize, boolean all, String category, String keyword) {
        // An empty warehouse makes Part_SL the product's stock summed over all warehouses.
        return pickProducts(offset, pageSize, "", category, keyword);
    }

    /** As queryProducts, with the stock in warehouse ?. */
    public static QueryInfo selectProducts(int offset, int pageSize, boolean all, String category, String keyword,
                                           String warehouse) {
        // Part_SL is the stock in the given warehouse, or in all of them when it is empty.
        return pickProducts(offset, pageSize, warehouse, category, keyword);
    }

    public static QueryInfo queryAllCategories() {
        // No FileType condition, so product and customer categories come back together.
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl ORDER BY Child_Num");
    }

    public static QueryInfo selectNotes() {
        // All categories via queryAllCategories.
        return queryAllCategories();
    }

    public static QueryInfo insertOrderItem(String productId, String billNo, BigDecimal price, String user, String unit,
                                            String barcode, String usefulLife, String rate, BigDecimal quantity,
                                            String remark) {
        // Adds a draft line via addLine.
        return addLine(productId, billNo, price, user, unit, barcode, usefulLife, rate, quantity, remark);
    }

    public static QueryInfo insertDocumentItem(String productId, String billNo, BigDecimal price, String user,
                                               String unit, String barcode, String usefulLife, String rate,
                                               BigDecimal quantity, String remark) {
        // Adds a draft line via addLine.
        return addLine(productId, billNo, price, user, unit, barcode, usefulLife, rate, quantity, remark);
    }

    public static QueryInfo queryOrderItems(String billNo) {
        // Same as queryBillItems: the empty warehouse makes SpkcslForCk count only rows with an
        // empty warehouse name.
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo selectDocumentItems(String billNo) {
        // Same statement and values as queryOrderItems.
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo checkOrder(String billNo) {
        // Recomputes the draft line amounts via checkLines.
        return checkLines(billNo);
    }

    public static QueryInfo checkDocument(String billNo) {
        // Recomputes the draft line amounts via checkLines.
        return checkLines(billNo);
    }

    public static QueryInfo updateOrderItem(String autoId, BigDecimal price, BigDecimal quantity) {
        // Sets price and quantity via updateLine, keeping the line's rate.
        return updateLine(autoId, price, quantity);
    }

    public static QueryInfo updateItemPriceAndQuantity(String autoId, BigDecimal price, BigDecimal quantity) {
        // Sets price and quantity via updateLine.
        return updateLine(autoId, price, quantity);
    }

    public static QueryInfo deleteOrderItem(String autoId) {
        // Deletes one line via deleteLine.
        return deleteLine(autoId);
    }

    public static QueryInfo deleteItem(String autoId) {
        // Deletes one line via deleteLine.
        return deleteLine(autoId);
    }



    // ---- 销售单、销售退货与收款 ----

    /** 客户的一行（CUST）：类型名取自 TBSpfl */
    private static final String CUSTOMER_COLUMNS = "SELECT k.C_ID, k.C_Name, k.C_NameShort, k.C_Type, f.NoteName, "
            + "k.C_Personnel_Name, k.C_Linkman, k.C_Tel, k.C_Address, k.C_BZ, k.Customer_Qcje, k.C_Money, k.C_Stop, "
            + "k.xszk, k.CreditLineM, k.DebtDay FROM TBKhxx k LEFT JOIN TBSpfl f ON f.Child_Num = k.C_Type ";

    /** 选择客户：编号、名称、简拼、电话里含关键字，按类型过滤，分页 */
    public static QueryInfo selectCustomers(int offset, int pageSize, String keyword, String typeCode) {
        // A null keyword becomes "%%", which matches every customer whose code is not null; the
        // same pattern is tried on code, name, short name and phone.
        String key = "%" + (keyword == null ? "" : keyword) + "%";
        // An empty or null type code lets "? = ''" pass every customer.
        String type = typeCode == null ? "" : typeCode;
        return withArgs(CUSTOMER_COLUMNS + "WHERE (k.C_ID LIKE ? OR k.C_Name LIKE ? OR k.C_NameShort LIKE ? OR k.C_Tel LIKE ?) "
                + "AND (? = '' OR k.C_Type = ?) ORDER BY k.C_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                key, key, key, key, type, type, offset, pageSize);
    }

    /** 客户类型（Child_Num, NoteName） */
    public static QueryInfo selectCustomerTypes() {
        // Customer categories via queryCustomerTypes.
        return queryCustomerTypes();
    }

    public static QueryInfo queryCustomerTypes() {
        // Customer categories (FileType 1) via selectCategories.
        return selectCategories();
    }

    public static QueryInfo queryCustomerTypeByNum(String childNum) {
        // One customer category by its code, limited to FileType 1 so a product category with the
        // same code is not returned.
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 1 AND Child_Num = ?", childNum);
    }

    public static QueryInfo queryCustomerById(String customerId) {
        // CUSTOMER_COLUMNS ends with a space, so the WHERE clause follows it directly.
        return withArgs(CUSTOMER_COLUMNS + "WHERE k.C_ID = ?", customerId);
    }

    public static QueryInfo queryCustomer(String customerId) {
        // One customer via queryCustomerById.
        return queryCustomerById(customerId);
    }

    /** 最大的客户编号（C_ID） */
    public static QueryInfo queryMaxCustomerId() {
        // The largest customer code in the column's sort order.
        return withArgs("SELECT MAX(C_ID) AS C_ID FROM TBKhxx");
    }

    /** 新增客户：预付款记为期初金额 */
    public static QueryInfo insertCustomer(String customerId, String name, String tel, String address, String linkman,
                                           String prepayAmount, String remark, Boolean stopFlag, String typeChildNum,
                                           String discount, String staff, String creditLimit, String creditDays) {
        // The prepayment is stored twice, as opening amount Customer_Qcje and as prepayment yfk,
        // and the debt C_Money starts at 0. The amounts and days arrive as text and are parsed
        // here, so an empty or non-numeric value throws before the insert.
        return withArgs("INSERT INTO TBKhxx (C_ID, C_Name, C_Tel, C_Address, C_Linkman, Customer_Qcje, yfk, C_BZ, "
                        + "C_Stop, C_Type, xszk, C_Personnel_Name, CreditLineM, DebtDay, C_Money) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                customerId, name, tel, address, linkman, new BigDecimal(prepayAmount),
                new BigDecimal(prepayAmount), remark, Boolean.TRUE.equals(stopFlag) ? 1 : 0, typeChildNum,
                new BigDecimal(discount), staff, new BigDecimal(creditLimit), Integer.valueOf(creditDays));
    }

    /** 新客户期初预付款的收款单 */
    public static QueryInfo insertReceiptRecord(String no, String dateTime, String customerId, String name, String warehouse,
                                                String invoiceNo, String receivable, String prepaid, String discount,
                                                String personnel, String text, String kind, String settlement,
                                                String received, String remark, String account, String debt,
                                                String allocated, String user) {
        // Values map in order: prepaid into yfk_je, account into W_ID, debt into qk and allocated
        // into T_SS_je; this bill does not touch the customer's balances.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, DW_Name, W_Name, InvoiceNO, YS_je, yfk_je, YH_je, "
                        + "Personnel_Name, sm, lx, Settlement, SS_je, bz, W_ID, qk, T_SS_je, U_Name) "
                        + "VALUES (?, 6, '客户收款', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                no, dateTime, customerId, name, warehouse, invoiceNo, new BigDecimal(receivable), new BigDecimal(prepaid),
                new BigDecimal(discount), personnel, text, kind, settlement, new BigDecimal(received), remark, account,
                new BigDecimal(debt), new BigDecimal(allocated), user);
    }

    /** 客户收款单主记录；未分配的收款记为预付款 */
    public static QueryInfo insertReceiptMain(String no, String time, String customerId, String name, String warehouse,
                                              String invoiceNo, int receivable, float unallocated,
                                              float unallocatedDiscount, String operator, String account, int kind,
                                              String payMethod, float received, String text, float discount,
                                              float left, String user, int state) {
        // The float amounts go through money, rounded to two decimals; unallocated is stored as
        // yfk_je and also added to the customer's yfk in the same batch, while unallocatedDiscount
        // lands in the bill's yfk column.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, DW_Name, W_Name, InvoiceNO, YS_je, yfk_je, yfk, "
                        + "Personnel_Name, sm, lx, Settlement, SS_je, bz, YH_je, T_SS_je, U_Name, Dj_zt) "
                        + "VALUES (?, 6, '客户收款', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); "
                        + "UPDATE TBKhxx SET yfk = yfk + ? WHERE C_ID = ?",
                no, time, customerId, name, warehouse, invoiceNo, money(receivable), money(unallocated),
                money(unallocatedDiscount), operator, account, String.valueOf(kind), payMethod, money(received), text,
                money(discount), money(left), user, state, money(unallocated), customerId);
    }

    /** 收款分配到一张欠款单的明细 */
    public static QueryInfo insertReceiptDetail(String no, String time, float debt, String payMethod, String billId,
                                                int kind, String customerId, String name, float discount,
                                                String operator) {
        // One detail line per bill the receipt settles: Ref_ID holds the bill it pays, zje the
        // amount applied and dzl the discount given on it.
        return withArgs("INSERT INTO TBDjmx (id, zt, ztsm, Date_Time, zje, Settlement, Ref_ID, lx, DW_ID, DW_Name, dzl, "
                        + "Personnel_Name) VALUES (?, 6, '客户收款', ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                no, time, money(debt), payMethod, billId, String.valueOf(kind), customerId, name, money(discount),
                operator);
    }

    /** 一张欠款单收到的优惠和收款：欠款相应减少，还清时付款状态为 1 */
    public static QueryInfo updateInvoicePayment(float discount, float paid, String customerId, String billId) {
        // Each amount is bound twice, once to lower qk and once in the CASE; SQL Server evaluates
        // every SET expression with the row's values before the update, so the CASE tests the same
        // new balance: qk 100, discount 5 and paid 95 give qk 0 and fk_zt 1.
        BigDecimal d = money(discount);
        BigDecimal p = money(paid);
        return withArgs("UPDATE TBDj SET T_YH_je = T_YH_je + ?, T_SS_je = T_SS_je + ?, qk = qk - ? - ?, "
                        + "fk_zt = CASE WHEN qk - ? - ? <= 0 THEN 1 ELSE 0 END WHERE DW_ID = ? AND id = ?",
                d, p, d, p, d, p, customerId, billId);
    }

    /** 收款后客户欠款减少 */
    public static QueryInfo updateCustomerDebt(float received, String customerId) {
        // Lowers the customer's debt by the whole amount received, rounded to two decimals.
        return withArgs("UPDATE TBKhxx SET C_Money = C_Money - ? WHERE C_ID = ?", money(received), customerId);
    }

    /** 客户账目汇总：应收、实收、优惠、预付款、单据欠款合计、当前欠款 */
    public static QueryInfo queryCustomerAccountSummary(String customerId) {
        // The LEFT JOIN yields one row even for a customer without bills, and ISNULL turns the
        // empty sums into 0; k.yfk and k.C_Money repeat on every joined row, so MAX just picks
        // that single value. Received and discount include later receipts (T_SS_je, T_YH_je)
        // booked on the bills.
        return withArgs("SELECT ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.YS_je END), 0) AS ys, "
                        + "ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.SS_je + d.T_SS_je END), 0) AS ss, "
                        + "ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.YH_je + d.T_YH_je END), 0) AS yh, "
                        + "MAX(k.yfk) AS yfk, ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.qk END), 0) AS qkje, "
                        + "MAX(k.C_Money) AS qk FROM TBKhxx k LEFT JOIN TBDj d ON d.DW_ID = k.C_ID WHERE k.C_ID = ?",
                customerId);
    }

    /** 客户还有欠款的销售单，qk 为剩余欠款 */
    public static QueryInfo queryReceivables(String customerId) {
        // Only sales bills still owing, oldest first.
        return withArgs("SELECT id, Date_Time, DW_ID AS C_id, DW_Name AS C_Name, W_Name, InvoiceNO, YS_je, SS_je, YH_je, "
                        + "yfk_je, qk, T_QK_je, T_YH_je, T_SS_je, Personnel_Name, Settlement, bz, Dj_zt, fk_zt "
                        + "FROM TBDj WHERE zt = 4 AND DW_ID = ? AND qk > 0 ORDER BY Date_Time, id",
                customerId);
    }

    /** 某天某类单据的最大流水号：第 3 列是单号末 4 位 */
    private static QueryInfo maxSerial(String day, Integer type) {
        // Returns the day as given, MAX(zt) (the type, or NULL when there is no bill), and the
        // last four characters of the largest id as text; unlike lastBill there is no cast, so
        // zero-padded serials such as "0012" compare correctly as text.
        return withArgs("SELECT ?, MAX(zt), MAX(RIGHT(id, 4)) FROM TBDj WHERE zt = ? AND LEFT(Date_Time, 10) = ?",
                day, type, day);
    }

    public static QueryInfo queryMaxSerial(String day, Integer type) {
        // The day's serial of a type via maxSerial.
        return maxSerial(day, type);
    }

    /** 单据的草稿商品行（LINE），SpkcslForCk 为所在仓库的库存 */
    private static final String BILL_LINES = "SELECT y.Auto_ID, y.P_ID, s.P_Name, s.P_Type, s.P_Unit, y.T_P_Unit, "
            + "ISNULL(y.T_P_Tm, s.P_Tm) AS P_Tm, s.P_Brand, y.DJ, y.SL, y.dzl, y.ZE AS zje, y.bz, s.P_MinimumPrice, "
            + "ISNULL((SELECT SUM(c.Part_SL) FROM TBSpkc c WHERE c.P_ID = y.P_ID AND c.W_Name = ?), 0) AS SpkcslForCk, "
            + "s.Lately_PurchasePrice FROM TBYdxm y LEFT JOIN TBSpxx s ON s.P_ID = y.P_ID "
            + "WHERE y.zt = 0 AND y.id = ? ORDER BY y.Auto_ID";

    public static QueryInfo queryBillItems(String billNo, String warehouse) {
        // The warehouse is bound first because its ? is in the select list, before y.id = ?.
        return withArgs(BILL_LINES, warehouse, billNo);
    }

    public static QueryInfo clearReturnItems(String discountRate, String billNo) {
        // Clears a bill's draft lines via deleteBillItems, which removes only zt 0 lines.
        return deleteBillItems(discountRate, billNo);
    }

    /** 商品在仓库的库存（KC） */
    public static QueryInfo queryPartStock(String productId, String warehouse) {
        // A product's stock row in one warehouse via stockOf.
        return stockOf(productId, warehouse);
    }

    public static QueryInfo updatePartStock(String warehouse, String productId, BigDecimal quantity, BigDecimal cost) {
        // Like updateStock, with the WHERE values in warehouse, product order: the quantity is
        // added and the unit cost overwritten, and no row changes when the product has none in
        // that warehouse.
        return withArgs("UPDATE TBSpkc SET Part_SL = Part_SL + ?, Part_CB = ? WHERE W_Name = ? AND P_ID = ?",
                quantity, cost, warehouse, productId);
    }

    public static QueryInfo insertPartStock(String warehouse, String productId, BigDecimal quantity, BigDecimal cost) {
        // Creates the stock row with Begin_SL 0, for when queryPartStock found none.
        return withArgs("INSERT INTO TBSpkc (W_Name, P_ID, Part_SL, Part_CB, Begin_SL) VALUES (?, ?, ?, ?, 0)",
                warehouse, productId, quantity, cost);
    }

    /** 出入库明细（销售 4、销售退货 5），单据保存后草稿商品行完成 */
    public static QueryInfo insertStockDetail(String billNo, Integer type, String typeText, String productId,
                                              BigDecimal price, BigDecimal quantity, BigDecimal cost, String billTime,
                                              String user, String warehouse, String customerName, String memo,
                                              String payType, String customerCode, String seller, BigDecimal stockAfter,
                                              String account, String unit, String barcode, String color,
                                              BigDecimal outQuantity, BigDecimal signedQuantity, String chain,
                                              BigDecimal salePrice, BigDecimal commission, BigDecimal rate) {
        // Two statements run in one batch: the movement line, then every draft line of this
        // product on this bill marked done (zt 1), so a second draft line of the same product is
        // marked by the first insert. Values map account into sm, barcode into T_P_Tm, outQuantity
        // into csl, signedQuantity into rsl and commission into TC; zje is price times quantity
        // times rate, rounded half up to two decimals.
        return withArgs("INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, Cb, Date_Time, U_Name, W_Name, DW_Name, bz, "
                        + "Settlement, DW_ID, Personnel_Name, KC_sl, sm, T_P_Unit, T_P_Tm, Color_Name, csl, rsl, "
                        + "Chain_ID, sj, TC, dzl, zje) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); "
                        + "UPDATE TBYdxm SET zt = 1 WHERE id = ? AND P_ID = ? AND zt = 0",
                billNo, type, typeText, productId, price, quantity, cost, billTime, user, warehouse, customerName,
                memo, payType, customerCode, seller, stockAfter, account, unit, barcode, color, outQuantity,
                signedQuantity, chain, salePrice, commission, rate, price.multiply(quantity).multiply(rate)
                        .setScale(2, RoundingMode.HALF_UP), billNo, productId);
    }

    public static QueryInfo insertStockRecord(String billNo, Integer type, String typeText, String productId,
                                              BigDecimal price, BigDecimal quantity, BigDecimal cost, String billTime,
                                              String user, String warehouse, String customerName, String memo,
                                              String payType, String customerCode, String seller, BigDecimal stockAfter,
                                              String account, String unit, String barcode, String color,
                                              BigDecimal outQuantity, BigDecimal signedQuantity, String chain,
                                              BigDecimal salePrice, BigDecimal commission, BigDecimal rate) {
        // Same statement and argument order as insertStockDetail.
        return insertStockDetail(billNo, type, typeText, productId, price, quantity, cost, billTime, user, warehouse,
                customerName, memo, payType, customerCode, seller, stockAfter, account, unit, barcode, color,
                outQuantity, signedQuantity, chain, salePrice, commission, rate);
    }

    /** 商品的销售（SPXS）、退货（XSTH）价格记录，与进货价（CGJH）同表 */
    public static QueryInfo queryPriceRecord(String productId, String warehouse, String kind) {
        // Reads the record of that kind via queryPartPrice; the warehouse is not used to find it.
        return queryPartPrice(productId, warehouse, kind);
    }

    public static QueryInfo updatePriceRecord(String productId, String customerCode, String kind, BigDecimal price) {
        // Overwrites the product's record of that kind with this customer and price, so the last
        // customer's price replaces any earlier one.
        return updatePartPrice(productId, customerCode, kind, price);
    }

    public static QueryInfo insertPriceRecord(String productId, String customerCode, String kind, BigDecimal price) {
        // Adds the product's record of that kind via insertPartPrice.
        return insertPartPrice(productId, customerCode, kind, price);
    }

    public static QueryInfo updateCustomerPrice(String productId, String customerCode, String kind, BigDecimal price) {
        // Same statement as updatePriceRecord.
        return updatePriceRecord(productId, customerCode, kind, price);
    }

    public static QueryInfo insertCustomerPrice(String productId, String customerCode, String kind, BigDecimal price) {
        // Same statement as insertPriceRecord.
        return insertPriceRecord(productId, customerCode, kind, price);
    }

    public static QueryInfo queryPartPrices(String productId) {
        // Purchase and sale prices via queryProductPrices.
        return queryProductPrices(productId);
    }

    public static QueryInfo selectPriceDetails(String productId) {
        // Purchase and sale prices via queryProductPrices.
        return queryProductPrices(productId);
    }

    /**
     * 销售单（zt 4）或销售退货单（zt 5）主记录；欠款 qk = 应收 - 实收 - 优惠，计入客户欠款
     */
    public static QueryInfo insertSalesBill(String billNo, String billTime, String customerCode, String customerName,
                                            String warehouse, String account, BigDecimal receivable,
                                            BigDecimal actual, BigDecimal discount, String seller, String deliveryDate,
                                            Integer type, String payType, BigDecimal paid, String payText,
                                            String remark, BigDecimal discount2, BigDecimal cash, BigDecimal card,
                                            BigDecimal creditCard, BigDecimal coupon, String user, BigDecimal totalCost,
                                            String chain, String extraMemo, BigDecimal extraAmount, String extraText,
                                            BigDecimal extraValue) {
        // Only type 1 gives a sale (zt 4); any other value gives a sales return (zt 5), and a null
        // type throws when unboxed.
        int zt = type == 1 ? 4 : 5;
        // With receivable 500, actual 300 and discount 20, qk is 180: the bill stores it as qk and
        // T_QK_je, fk_zt 0, and the customer's C_Money grows by 180. A qk of 0 or less sets fk_zt
        // 1.
        BigDecimal qk = receivable.subtract(actual).subtract(discount);
        // SS_je is bound from paid and YH_je from discount2, separately from the actual and
        // discount used for qk; lr is receivable minus discount2 minus totalCost, dj_bz joins the
        // two texts and Other_je adds the two extra amounts.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, DW_Name, W_Name, W_ID, YS_je, SS_je, YH_je, qk, "
                        + "T_QK_je, Personnel_Name, JhRQ, Settlement, sm, bz, FK_Xj, FK_Czk, FK_Xyk, FK_Djq, U_Name, cb, "
                        + "lr, Chain_ID, dj_bz, Other_je, fk_zt) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); "
                        + "UPDATE TBKhxx SET C_Money = C_Money + ? WHERE C_ID = ?",
                billNo, zt, zt == 4 ? "商品销售" : "销售退货", billTime, customerCode, customerName, warehouse, account,
                receivable, paid, discount2, qk, qk, seller, deliveryDate, payType, payText, remark, cash, card, creditCard,
                coupon, user, totalCost, receivable.subtract(discount2).subtract(totalCost), chain,
                extraMemo + extraText, extraAmount.add(extraValue), qk.signum() > 0 ? 0 : 1, qk, customerCode);
    }

    public static QueryInfo insertBill(String billNo, String billTime, String customerCode, String customerName,
                                       String warehouse, String account, BigDecimal payable, BigDecimal paid,
                                       BigDecimal discount, String handler, String memo, int type, String payType,
                                       BigDecimal paid2, String payText, String createTime, BigDecimal discount2,
                                       BigDecimal cash, BigDecimal card, BigDecimal creditCard, BigDecimal voucher,
                                       String user, BigDecimal totalCost, String chain, String createNo,
                                       BigDecimal balance, String extraCharge, BigDecimal extraDiscount) {
        // discount and discount2 are negated before insertSalesBill, so qk becomes payable - paid
        // + discount: payable -200, paid -150 and discount 10 give -40, lowering the customer's
        // debt by 40.
        return insertSalesBill(billNo, billTime, customerCode, customerName, warehouse, account, payable,
                paid, discount.negate(), handler, memo, type, payType, paid2, payText, createTime, discount2.negate(),
                cash, card, creditCard, voucher, user, totalCost, chain, createNo, balance, extraCharge, extraDiscount);
    }

    // 选择商品：草稿商品行（TBYdxm，以单号为键）

    /** 商品类型（Child_Num, NoteName） */
    public static QueryInfo selectNoteList() {
        // Product categories via productTypeSql.
        return productTypeSql();
    }

    public static QueryInfo queryNotes() {
        // Product categories via selectNoteList.
        return selectNoteList();
    }

    /** 商品上次在仓库销售的折扣率（dzl）和售价（je），录入商品时作默认 */
    public static QueryInfo selectPriceItems(String warehouse, String productId) {
        // A SELECT made only of scalar subqueries always returns exactly one row; each subquery
        // takes the product's newest sale line (highest Auto_ID), so a product never sold in that
        // warehouse gives NULL in both columns. An empty warehouse searches all warehouses.
        String w = warehouse == null ? "" : warehouse;
        return withArgs("SELECT (SELECT TOP 1 dzl FROM TBDjmx WHERE P_ID = ? AND zt = 4 AND (? = '' OR W_Name = ?) "
                        + "ORDER BY Auto_ID DESC) AS dzl, "
                        + "(SELECT TOP 1 dj FROM TBDjmx WHERE P_ID = ? AND zt = 4 AND (? = '' OR W_Name = ?) "
                        + "ORDER BY Auto_ID DESC) AS je",
                productId, w, w, productId, w, w);
    }

    public static QueryInfo queryLastSalePrice(String warehouse, String productId) {
        return selectPriceItems(warehouse, productId);
    }

    /** 加入一行草稿商品：商品、单号、单价、操作员、单位、数量、条码、有效期、折扣率、备注 */
    public static QueryInfo insertXzydItem(String productId, String billNo, BigDecimal price, String user, String unit,
                                           String quantity, String barcode, String expiry, BigDecimal rate,
                                           String remark) {
        // The quantity arrives as text and is parsed, so an empty or non-numeric value throws
        // before the insert; the amount is price times quantity times rate, rounded half up to two
        // decimals by amount.
        BigDecimal q = new BigDecimal(quantity);
        return withArgs("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, Useful_Life, DJ, SL, dzl, ZE, bz) "
                        + "VALUES (?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                billNo, user, productId, unit, barcode, expiry, price, q, rate, amount(price, q, rate), remark);
    }

    public static QueryInfo insertMoveProduct(String productId, String billNo, BigDecimal price, String user,
                                              String unit, String quantity, String barcode, String expiry,
                                              BigDecimal rate, String remark) {
        // Adds a draft line via insertXzydItem.
        return insertXzydItem(productId, billNo, price, user, unit, quantity, barcode, expiry, rate, remark);
    }

    /** 单据的草稿商品行（选择商品页面） */
    public static QueryInfo selectXzydItems(String billNo) {
        // The same draft lines as BILL_LINES, without the stock and price columns but with the
        // expiry Useful_Life; the LEFT JOIN keeps a line whose product row is missing.
        return withArgs("SELECT y.Auto_ID, y.P_ID, s.P_Name, s.P_Type, s.P_Unit, y.T_P_Unit, ISNULL(y.T_P_Tm, s.P_Tm) AS P_Tm, "
                + "s.P_Brand, y.DJ, y.SL, y.dzl, y.ZE AS zje, y.bz, y.Useful_Life FROM TBYdxm y "
                + "LEFT JOIN TBSpxx s ON s.P_ID = y.P_ID WHERE y.zt = 0 AND y.id = ? ORDER BY y.Auto_ID", billNo);
    }

    public static QueryInfo queryMoveProducts(String billNo) {
        // Draft lines via selectXzydItems.
        return selectXzydItems(billNo);
    }

    public static QueryInfo updateXzydItem(String autoId, BigDecimal price, BigDecimal quantity) {
        // The Auto_ID text is parsed to an Integer, so a non-numeric id throws; the amount is
        // computed in SQL from the bound price and quantity and the stored dzl, without rounding
        // here.
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, ZE = ? * ? * dzl WHERE Auto_ID = ?",
                price, quantity, price, quantity, Integer.valueOf(autoId));
    }

    public static QueryInfo updateMoveProduct(String autoId, BigDecimal price, BigDecimal quantity) {
        // Sets price and quantity via updateXzydItem.
        return updateXzydItem(autoId, price, quantity);
    }

    public static QueryInfo deleteXzydItem(String autoId) {
        // Deletes one line via deleteBillItem.
        return deleteBillItem(autoId);
    }

    public static QueryInfo deleteMoveProduct(String autoId) {
        // Deletes one line via deleteBillItem.
        return deleteBillItem(autoId);
    }

    /** 完成选择：单据的草稿商品行金额重算（有行时为真） */
    public static QueryInfo recalcXzydItems(String billNo) {
        // Recomputes every draft line of the bill from its stored price, quantity and rate,
        // without the rounding the inserts apply.
        return withArgs("UPDATE TBYdxm SET ZE = DJ * SL * dzl WHERE zt = 0 AND id = ?", billNo);
    }

    public static QueryInfo checkXzydItems(String billNo) {
        // Recomputes via recalcXzydItems.
        return recalcXzydItems(billNo);
    }

    public static QueryInfo recalcMoveProducts(String billNo) {
        // Recomputes via recalcXzydItems.
        return recalcXzydItems(billNo);
    }

    public static QueryInfo checkMoveProducts(String billNo) {
        // Recomputes via recalcXzydItems.
        return recalcXzydItems(billNo);
    }

    private static BigDecimal money(float value) {
        // Goes through String.valueOf so the float's short decimal text is used: 0.1f becomes
        // 0.10, where new BigDecimal(0.1f) would carry the float's long binary expansion; 2.675f
        // becomes 2.68 half up.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(BigDecimal price, BigDecimal quantity, BigDecimal rate) {
        // Rounds the product half up to two decimals: 3.333 x 3 x 1 gives 10.00.
        return price.multiply(quantity).multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }


    // ---- 前台收银 POS ----

    /** Lines of the cart: TBYdxm.id is the LS order number, zt 0 the lines still in the cart. */
    private static final String POS_CART = "SELECT y.Auto_ID, y.P_ID, y.P_ID AS p_id, s.P_Name,"
            + " y.T_P_Unit AS P_Unit, y.T_P_Tm AS P_Tm, s.P_Type, s.P_Brand, y.DJ AS dj, y.SL AS sl, y.dzl, y.zhj,"
            + " y.ZE AS zje, y.bz, y.Part_SL, y.sptj, y.Tc_Money, s.P_RetailPrice, s.P_TradePrice1, s.P_TradePrice2,"
            + " s.P_TradePrice3, s.P_Member_Price FROM TBYdxm y JOIN TBSpxx s ON s.P_ID = y.P_ID"
            + " WHERE y.id = ? AND y.zt = 0 ORDER BY y.Auto_ID";

    /** The per-operator tables are named after the operator. */
    private static String posTable(String kind, String czy) {
        // Table names cannot be bound, so the operator's name is put in brackets with any ]
        // removed; kind "Temp" and operator "li" give "[TBTemp_li]". A null operator throws.
        return "[TB" + kind + "_" + czy.replace("]", "") + "]";
    }

    /** Marks cart line ? with the text ? (the line menu: gift, sample, tax free). */
    private static QueryInfo posMarkLine(String mark, Integer autoId) {
        // Sets the remark of one cart line by its Auto_ID.
        return withArgs("UPDATE TBYdxm SET bz = ? WHERE Auto_ID = ?", mark, autoId);
    }

    public static QueryInfo updateSaleField(String mark, Integer autoId) {
        // Marks a cart line via posMarkLine.
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateStoreField(String mark, Integer autoId) {
        // Marks a cart line via posMarkLine.
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateOperatorField(String mark, Integer autoId) {
        // Marks a cart line via posMarkLine.
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo markSampleLine(String mark, Integer autoId) {
        // Marks a cart line via posMarkLine.
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo markGiftLine(String mark, Integer autoId) {
        // Marks a cart line via posMarkLine.
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo markTaxFreeLine(String mark, Integer autoId) {
        // Marks a cart line via posMarkLine.
        return posMarkLine(mark, autoId);
    }

    /** Takes the lines of order ? out of the cart; they stay, held, under the order number. */
    public static QueryInfo clearOperatorSales(String orderNo) {
        // Moving the lines to zt 1 empties the cart while keeping them under the order number,
        // where queryWorkOrders and finishWorkOrder find them again.
        return withArgs("UPDATE TBYdxm SET zt = 1 WHERE id = ? AND zt = 0", orderNo);
    }

    /** The member in status ? whose card number, member number or phone is ?. */
    public static QueryInfo selectMemberByField(String status, String cardNo) {
        // The one value is tried against the card number, member number and phone, within the
        // given status.
        return withArgs("SELECT * FROM TBHyxx WHERE hy_zt = ? AND (hy_id = ? OR Hy_Bh = ? OR hy_dh = ?)",
                status, cardNo, cardNo, cardNo);
    }

    /** Members last changed before day ? are back in status ?. */
    public static QueryInfo updateMemberStatus(String status, String dayStart) {
        // Sets the update time to dayStart itself, so a member once changed no longer matches "<
        // dayStart", and a second call with the same day changes nothing.
        return withArgs("UPDATE TBHyxx SET hy_zt = ?, hy_UpdDT = ? WHERE hy_UpdDT < ?", status, dayStart, dayStart);
    }

    public static QueryInfo selectCartByOperator(String czy) {
        // The operator's open cart lines from any order.
        return withArgs("SELECT Auto_ID FROM TBYdxm WHERE U_Name = ? AND zt = 0", czy);
    }

    /** The operator's POS cart lines left open by an earlier run (held orders stay). */
    public static QueryInfo deletePosSalesByOperator(String czy) {
        // Held lines are zt 1 and stay; only open lines whose number starts with LS are removed.
        return withArgs("DELETE FROM TBYdxm WHERE U_Name = ? AND zt = 0 AND id LIKE 'LS%'", czy);
    }

    /** The operator's open lines that belong to no order. */
    public static QueryInfo deleteOrphanLinesByOperator(String czy) {
        // Open lines with no order number, such as a gift inserted by insertSendRecord when no LS
        // order was open.
        return withArgs("DELETE FROM TBYdxm WHERE U_Name = ? AND zt = 0 AND id IS NULL", czy);
    }

    /** The counters the operator can sell from. */
    public static QueryInfo selectCounters(String czy) {
        // Delegates to warehouseSql, listing warehouse names in id order.
        return warehouseSql();
    }

    public static QueryInfo selectStaffs() {
        // Staff names via personnelNames.
        return personnelNames();
    }

    /**
     * The last serial of the day's POS orders (type 4, LS + yyyyMMdd + 4 digits) in column 3,
     * NULL when there is none yet; held orders count too.
     */
    public static QueryInfo selectOrderSequence(String day, Integer type) {
        // The prefix is "LS" plus the day without dashes, and "____" matches exactly four more
        // characters, so only numbers of the form LS + yyyyMMdd + four characters count. TBYdxm is
        // included so numbers used only by held or open carts are counted too; MAX compares the
        // serials as text, and rq and zt echo the inputs.
        String prefix = "LS" + day.replace("-", "");
        return withArgs("SELECT CAST(? AS VARCHAR(10)) AS rq, CAST(? AS INT) AS zt, MAX(seq) FROM (SELECT RIGHT(id, 4) AS seq FROM TBDj WHERE id LIKE ?"
                + " UNION ALL SELECT RIGHT(id, 4) FROM TBYdxm WHERE id LIKE ?) t", day, type, prefix + "____", prefix + "____");
    }

    public static QueryInfo selectCartItemsByOrderNo(String orderNo) {
        // The cart lines of one order, via POS_CART.
        return withArgs(POS_CART, orderNo);
    }

    public static QueryInfo selectOrderItems(String orderNo) {
        // Same statement as selectCartItemsByOrderNo.
        return withArgs(POS_CART, orderNo);
    }

    /** The held header of order ? is replaced when the order is held again. */
    public static QueryInfo deleteHeldOrder(String orderNo) {
        // Only the held header (zt 10) is removed, so a sale header with the same number is kept.
        return withArgs("DELETE FROM TBDj WHERE id = ? AND zt = 10", orderNo);
    }

    /** Header of a held order (zt 10): counter, member, time, remark, salesperson, operator. */
    public static QueryInfo insertHeldOrder(String orderNo, String counter, String memberId, String memberName,
                                            String time, String remark, String salesperson, String czy) {
        // zt 10 marks the header as held, ztsm '挂单', and Dj_zt starts at 0.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, W_Name, DW_ID, DW_Name, Date_Time, bz, Personnel_Name, U_Name, Dj_zt)"
                + " VALUES (?, 10, '挂单', ?, ?, ?, ?, ?, ?, ?, 0)", orderNo, counter, memberId, memberName, time, remark,
                salesperson, czy);
    }

    public static QueryInfo selectItemAttrs(String productId) {
        // A product's price and unit attributes via getItemAttrsQuery.
        return getItemAttrsQuery(productId);
    }

    public static QueryInfo selectItemMoney(String productId) {
        // A product's special price via getItemMoneyQuery.
        return getItemMoneyQuery(productId);
    }

    /** Sets price ? and discount ? (and whether they are special) on the cart lines of product ?. */
    public static QueryInfo updateItemPrice(BigDecimal price, BigDecimal discount, Boolean special, String productId) {
        // Changes every open line (zt 0) of the product, whatever order or operator it belongs to.
        // zhj is price times discount, multiplied in SQL by each line's own bill discount zdzk:
        // price 20, discount 0.9 and zdzk 0.95 give zhj 17.10, and with SL 2 ZE 34.20.
        BigDecimal zhj = price.multiply(discount);
        return withArgs("UPDATE TBYdxm SET DJ = ?, dzl = ?, sptj = ?, zhj = ? * zdzk, ZE = ROUND(? * zdzk * SL, 2)"
                + " WHERE P_ID = ? AND zt = 0", price, discount, special, zhj, zhj, productId);
    }

    /** Price ? of cart line ?. */
    public static QueryInfo updateLinePrice(BigDecimal price, Integer autoId) {
        // The line keeps its own discount dzl and bill discount zdzk; only the price and the two
        // derived amounts change.
        return withArgs("UPDATE TBYdxm SET DJ = ?, zhj = ? * dzl * zdzk, ZE = ROUND(? * dzl * zdzk * SL, 2) WHERE Auto_ID = ?",
                price, price, price, autoId);
    }

    /** Discount rate ? of cart line ? (multiply: the rate is applied on top of the line's own). */
    public static QueryInfo updateLineDiscount(BigDecimal rate, Integer autoId, boolean multiply) {
        // With multiply the new rate is the old one times the bound rate: dzl 0.9 times 0.9 gives
        // 0.81. SQL Server reads the old dzl in all three SET expressions, which is why the full
        // expression is repeated for zhj and ZE; DJ 10, zdzk 1 and SL 1 then give 8.10 each. The
        // rate is bound three times.
        String dzl = multiply ? "dzl * ?" : "?";
        return withArgs("UPDATE TBYdxm SET dzl = " + dzl + ", zhj = DJ * " + dzl + " * zdzk, ZE = ROUND(DJ * " + dzl
                + " * zdzk * SL, 2) WHERE Auto_ID = ?", rate, rate, rate, autoId);
    }

    /** Discount rate ? of every line of order ? in the cart. */
    public static QueryInfo updateOrderDiscount(BigDecimal rate, String orderNo, boolean multiply) {
        // The same rate update as updateLineDiscount, applied to every open line of the order.
        String dzl = multiply ? "dzl * ?" : "?";
        return withArgs("UPDATE TBYdxm SET dzl = " + dzl + ", zhj = DJ * " + dzl + " * zdzk, ZE = ROUND(DJ * " + dzl
                + " * zdzk * SL, 2) WHERE id = ? AND zt = 0", rate, rate, rate, orderNo);
    }

    public static QueryInfo updateItemQuantity(String quantity, Integer autoId) {
        // The quantity text is cast in SQL, so a non-numeric value makes the statement fail; ZE is
        // the line's current zhj times the new quantity, rounded to two decimals.
        return withArgs("UPDATE TBYdxm SET SL = CAST(? AS DECIMAL(18,4)), ZE = ROUND(zhj * CAST(? AS DECIMAL(18,4)), 2)"
                + " WHERE Auto_ID = ?", quantity, quantity, autoId);
    }

    public static QueryInfo deleteCartItem(Integer autoId) {
        // Removes one cart line by Auto_ID, open or held.
        return withArgs("DELETE FROM TBYdxm WHERE Auto_ID = ?", autoId);
    }

    public static QueryInfo deleteOrderLine(String autoId, String orderNo, String czy) {
        // Also requires the order and the operator, so another operator's line with that Auto_ID
        // is not removed.
        return withArgs("DELETE FROM TBYdxm WHERE Auto_ID = ? AND id = ? AND U_Name = ?", autoId, orderNo, czy);
    }

    public static QueryInfo deleteRecordsByNumber(String productId, String orderNo, String czy) {
        // Removes every open line of the product on that order for that operator.
        return withArgs("DELETE FROM TBYdxm WHERE P_ID = ? AND id = ? AND U_Name = ? AND zt = 0", productId, orderNo, czy);
    }

    /** The promotion scheme in force today. */
    public static QueryInfo selectPromotion() {
        // A scheme needs SchemeIsUse '1'; the date range is checked only when SchemeDateState is
        // '1', against the database server's date. With several matching schemes the lowest
        // SchemeId wins.
        return withArgs("SELECT TOP 1 * FROM TBCxfa WHERE SchemeIsUse = '1'"
                + " AND (SchemeDateState IS NULL OR SchemeDateState <> '1'"
                + " OR CAST(GETDATE() AS DATE) BETWEEN SchemeBeginDate AND SchemeEndDate) ORDER BY SchemeId");
    }

    /** Gift goods the operator picked (满M/N赠送). */
    public static QueryInfo createGiftItems(String czy) {
        // Per-operator working table named by posTable; CREATE fails if the table already exists,
        // so deleteGiftItems normally comes first.
        return withArgs("CREATE TABLE " + posTable("Yssp", czy) + " (id INT IDENTITY(1,1) PRIMARY KEY, goodsType VARCHAR(20),"
                + " spId VARCHAR(20), spName NVARCHAR(100), spMoney DECIMAL(18,2) NOT NULL DEFAULT 0,"
                + " spSl DECIMAL(18,4) NOT NULL DEFAULT 0, zt INT NOT NULL DEFAULT 0)");
    }

    public static QueryInfo deleteGiftItems(String czy) {
        // IF EXISTS lets the drop run whether or not the table was created.
        return withArgs("DROP TABLE IF EXISTS " + posTable("Yssp", czy));
    }

    /** The operator's hours in force (when promotion schemes apply). */
    public static QueryInfo createTimeInfo(String czy) {
        // Per-operator table of scheme hours; CREATE fails on an existing table, so deleteTimeInfo
        // comes first.
        return withArgs("CREATE TABLE " + posTable("Sjxx", czy) + " (id INT IDENTITY(1,1) PRIMARY KEY,"
                + " SchemeId INT, BeginTime VARCHAR(8), EndTime VARCHAR(8))");
    }

    public static QueryInfo deleteTimeInfo(String czy) {
        // IF EXISTS lets the drop run whether or not the table was created.
        return withArgs("DROP TABLE IF EXISTS " + posTable("Sjxx", czy));
    }

    /** The operator's working table: the sale totals per goods type, which the schemes read. */
    public static QueryInfo createTempTable(String czy) {
        // Per-operator table of sale totals per goods type; CREATE fails on an existing table, so
        // deleteTempTable comes first.
        return withArgs("CREATE TABLE " + posTable("Temp", czy) + " (id INT IDENTITY(1,1) PRIMARY KEY,"
                + " GoodsTypeId VARCHAR(20), SaleTotal DECIMAL(18,2) NOT NULL DEFAULT 0)");
    }

    public static QueryInfo deleteTempTable(String czy) {
        // IF EXISTS lets the drop run whether or not the table was created.
        return withArgs("DROP TABLE IF EXISTS " + posTable("Temp", czy));
    }

    /**
     * Goods with code, barcode or (mode 0, typed) a name like ?, with their stock at counter ?.
     */
    public static QueryInfo buildPosItemQuery(String counter, int mode, String code) {
        // The code must equal the product number, either barcode or GBarcode; only mode 0 adds a
        // LIKE on the name. The stock join is limited to the counter, so a product with no stock
        // row there shows Part_SL and Part_CB as 0.
        return withArgs("SELECT s.P_ID, s.P_Name, s.P_Tm AS P_tm, s.P_Tm1 AS P_tm1, s.GBarcode, s.P_Type, s.P_Brand,"
                + " s.P_Unit, s.P_A_Unit, s.P_Address, s.P_RetailPrice, s.P_TradePrice1, s.P_TradePrice2, s.P_TradePrice3,"
                + " s.P_Member_Price, s.P_A_RetailPrice, ISNULL(k.Part_SL, 0) AS Part_SL, ISNULL(k.Part_CB, 0) AS Part_CB"
                + " FROM TBSpxx s LEFT JOIN TBSpkc k ON k.P_ID = s.P_ID AND k.W_Name = ?"
                + " WHERE s.P_ID = ? OR s.P_Tm = ? OR s.P_Tm1 = ? OR s.GBarcode = ? OR (? = 0 AND s.P_Name LIKE ?)"
                + " ORDER BY s.P_ID", counter, code, code, code, code, mode, "%" + code + "%");
    }

    public static QueryInfo getItemAttrsQuery(String productId) {
        // Price and unit columns plus SpecialDiscount of one product.
        return withArgs("SELECT P_A_RetailPrice, P_A_Unit, P_Member_Price, P_RetailPrice, SpecialDiscount FROM TBSpxx"
                + " WHERE P_ID = ?", productId);
    }

    /** The special price of product ?, when it has one. */
    public static QueryInfo getItemMoneyQuery(String productId) {
        // Only a record whose sptj is '1' counts as a special price, so an empty result means the
        // product has none.
        return withArgs("SELECT id, Chain_ID, P_ID, sptj, tjje FROM TBSptj WHERE P_ID = ? AND sptj = '1'", productId);
    }

    /**
     * A line in the cart of order ?: product, price, line and bill discount, operator, the stock it
     * was added with, mark, unit, barcode, special price; quantity 1.
     */
    public static QueryInfo buildInsertItem(String orderNo, String productId, BigDecimal price, BigDecimal discount,
                                            BigDecimal billDiscount, String czy, BigDecimal stock, String mark,
                                            String unit, String barcode, Boolean special) {
        // SL is the literal 1; zhj is price times line discount times bill discount, unrounded,
        // and ZE is it rounded half up to two decimals: 9.99 x 0.9 x 1 gives zhj 8.991 and ZE
        // 8.99.
        BigDecimal zhj = price.multiply(discount).multiply(billDiscount);
        return withArgs("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, DJ, SL, dzl, zdzk, zhj, ZE, bz, Part_SL, sptj)"
                + " VALUES (?, 0, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?)", orderNo, czy, productId, unit, barcode,
                price, discount, billDiscount, zhj, zhj.setScale(2, RoundingMode.HALF_UP), mark, stock, special);
    }

    /** Held orders (zt 10) of the operator in a time range, of salesperson ? ('' all), number or member like ?. */
    public static QueryInfo queryWorkOrders(String czy, String start, String end, String salesperson, String keyword) {
        // zje sums the order's held lines (zt 1); BETWEEN includes both ends, so start and end
        // must be in the same text form as Date_Time. An empty salesperson or keyword matches all.
        return withArgs("SELECT d.id, d.DW_ID AS Provide_id, d.DW_Name AS Provide_Name, d.W_Name, d.Personnel_Name, d.Date_Time,"
                + " (SELECT ISNULL(SUM(y.ZE), 0) FROM TBYdxm y WHERE y.id = d.id AND y.zt = 1) AS zje FROM TBDj d"
                + " WHERE d.zt = 10 AND d.U_Name = ? AND d.Date_Time BETWEEN ? AND ? AND (? = '' OR d.Personnel_Name = ?)"
                + " AND (? = '' OR d.id LIKE ? OR d.DW_Name LIKE ?) ORDER BY d.Date_Time DESC, d.id DESC",
                czy, start, end, salesperson, salesperson, keyword, "%" + keyword + "%", "%" + keyword + "%");
    }

    public static QueryInfo queryWorkOrderDetails(String orderNo) {
        // The held lines (zt 1) of one order.
        return withArgs("SELECT y.P_ID, s.P_Name, y.T_P_Tm AS p_tm, y.T_P_Unit, y.DJ AS dj, y.dzl, y.SL AS sl, y.zhj,"
                + " y.ZE AS zje FROM TBYdxm y JOIN TBSpxx s ON s.P_ID = y.P_ID WHERE y.id = ? AND y.zt = 1 ORDER BY y.Auto_ID",
                orderNo);
    }

    /** Order ? goes back into operator ?'s cart; its held header is removed. */
    public static QueryInfo finishWorkOrder(String czy, String orderNo) {
        // The lines come back as open (zt 0) under the given operator first, then the held header
        // is deleted; both statements run in one batch.
        return withArgs("UPDATE TBYdxm SET zt = 0, U_Name = ? WHERE id = ? AND zt = 1; DELETE FROM TBDj WHERE id = ? AND zt = 10",
                czy, orderNo, orderNo);
    }

    public static QueryInfo queryWorkOrderItems(String orderNo) {
        // Reads the order's open lines (zt 0), so after finishWorkOrder it lists the order that
        // was just taken back.
        return withArgs("SELECT Auto_ID, id, P_ID, T_P_Tm, T_P_Unit, U_Name, bz, SL, Part_SL, DJ, ZE, dzl, sptj FROM TBYdxm"
                + " WHERE id = ? AND zt = 0 ORDER BY Auto_ID", orderNo);
    }

    /** POS sales (LS numbers) of operator ? in a time range. */
    private static final String POS_SALES = " FROM TBDj d WHERE d.zt = 4 AND d.id LIKE 'LS%' AND d.U_Name = ?"
            + " AND d.Date_Time BETWEEN ? AND ?";

    /** POS sales of operator ? from ? to ?, with order number like ? ('' all). */
    public static QueryInfo selectSalesOrders(String start, String end, String czy, String keyword) {
        // POS_SALES's three values (operator, start, end) come first, then the keyword twice for
        // "? = ''" and the LIKE.
        return withArgs("SELECT d.id, d.Date_Time, d.DW_ID AS C_id, d.DW_Name AS C_Name, d.W_Name, d.Personnel_Name, d.YS_je,"
                + " d.SS_je, d.YH_je, d.FK_Xj, d.FK_Czk, d.FK_Xyk, d.FK_Djq, d.otherPay1, d.otherPayMoney1, d.otherPay2,"
                + " d.otherPayMoney2, d.bz, d.Dj_zt" + POS_SALES + " AND (? = '' OR d.id LIKE ?) ORDER BY d.Date_Time DESC, d.id DESC",
                czy, start, end, keyword, "%" + keyword + "%");
    }

    /** Quantity and amount sold per product, of order or product ? and category ? ('' all). */
    public static QueryInfo selectSalesGoodsSummary(String start, String end, String czy, String keyword, String category) {
        // The category is a prefix match (category + "%"), so a parent code also takes in the
        // codes that start with it; the keyword must equal an order number or a product number.
        return withArgs("SELECT m.P_ID, s.P_Name, f.NoteName, s.P_Tm AS p_tm, SUM(m.sl) AS xssl, SUM(m.zje) AS xsje"
                + " FROM TBDjmx m JOIN TBSpxx s ON s.P_ID = m.P_ID LEFT JOIN TBSpfl f ON f.Child_Num = s.Child_Num"
                + " WHERE m.id IN (SELECT d.id" + POS_SALES + ") AND (? = '' OR m.id = ? OR m.P_ID = ?)"
                + " AND (? = '' OR s.Child_Num LIKE ?) GROUP BY m.P_ID, s.P_Name, f.NoteName, s.P_Tm ORDER BY m.P_ID",
                czy, start, end, keyword, keyword, keyword, category, category + "%");
    }

    /** Every line sold, of order or product ? and category ? ('' all). */
    public static QueryInfo selectSalesGoodsFlow(String start, String end, String czy, String keyword, String category) {
        // Same filters as selectSalesGoodsSummary, one row per sold line with its bill's fields.
        return withArgs("SELECT d.id, d.zt AS Zt, d.ztsm AS Ztsm, d.Date_Time, d.DW_ID AS DW_id, d.DW_Name, d.W_Name, d.U_Name,"
                + " d.Personnel_Name, m.P_ID, s.P_Name, s.P_Tm AS p_tm, m.T_P_Tm, m.T_P_Unit, s.P_RetailPrice, m.dj AS Dj, m.dzl,"
                + " m.zhj, m.sl, m.zje FROM TBDjmx m JOIN TBDj d ON d.id = m.id JOIN TBSpxx s ON s.P_ID = m.P_ID"
                + " WHERE d.zt = 4 AND d.id LIKE 'LS%' AND d.U_Name = ? AND d.Date_Time BETWEEN ? AND ?"
                + " AND (? = '' OR m.id = ? OR m.P_ID = ?) AND (? = '' OR s.Child_Num LIKE ?)"
                + " ORDER BY d.Date_Time DESC, m.Auto_ID", czy, start, end, keyword, keyword, keyword, category, category + "%");
    }

    /** Product categories. */
    public static QueryInfo selectGoodsCategories() {
        // Product categories with their parent codes.
        return withArgs("SELECT Child_Num, Father_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    /** The goods types of the scheme in force, with what buying over BuyFullMoneyOrNum gives (AddSubMoney). */
    private static final String POS_SCHEME_TYPES = " FROM TBCxfalx l JOIN TBCxfa f ON f.SchemeId = l.SchemeId"
            + " AND f.SchemeIsUse = '1'";

    public static QueryInfo selectScheme() {
        // The scheme in force via selectPromotion.
        return selectPromotion();
    }

    /** 满M减: what the highest tier reached by amount ? takes off. */
    public static QueryInfo selectPromotePreDecM(String amount) {
        // The tiers of every scheme with SchemeIsUse '1' are searched, and TOP 1 with descending
        // threshold takes the highest reached: tiers 100 take 10 and 200 take 30 give 30 for
        // amount 250. Below every tier no row comes back.
        return withArgs("SELECT TOP 1 l.AddSubMoney AS PromotePre" + POS_SCHEME_TYPES
                + " WHERE l.BuyFullMoneyOrNum <= CAST(? AS DECIMAL(18,2)) ORDER BY l.BuyFullMoneyOrNum DESC", amount);
    }

    /** 每满M减: the highest tier reached by amount ?, taken off once per full M. */
    public static QueryInfo selectPromotePreDecFM(String amount) {
        // The highest tier reached is applied once per full threshold: with one tier 100 taking
        // 10, amount 250 gives FLOOR(2.5) x 10 = 20. "> 0" keeps the division from hitting a zero
        // threshold.
        return withArgs("SELECT TOP 1 FLOOR(CAST(? AS DECIMAL(18,2)) / l.BuyFullMoneyOrNum) * l.AddSubMoney AS PromotePre"
                + POS_SCHEME_TYPES + " WHERE l.BuyFullMoneyOrNum > 0 AND l.BuyFullMoneyOrNum <= CAST(? AS DECIMAL(18,2))"
                + " ORDER BY l.BuyFullMoneyOrNum DESC", amount, amount);
    }

    /** 满M送: the gift types that amount ? reaches and operator ? has not picked a gift of yet. */
    public static QueryInfo selectGiftItemsM(String amount, String czy) {
        // SaleTotal simply echoes the amount; types the operator already has in their Yssp table
        // are left out, so that table must exist, as createGiftItems makes it.
        return withArgs("SELECT l.GoodsTypeId, l.GoodsTypeName, l.BuyFullMoneyOrNum, CAST(? AS DECIMAL(18,2)) AS SaleTotal,"
                + " l.AddSubMoney" + POS_SCHEME_TYPES + " WHERE l.BuyFullMoneyOrNum <= CAST(? AS DECIMAL(18,2))"
                + " AND NOT EXISTS (SELECT 1 FROM " + posTable("Yssp", czy) + " y WHERE y.goodsType = l.GoodsTypeId)"
                + " ORDER BY l.BuyFullMoneyOrNum", amount, amount);
    }

    /** 满N送: the gift types that the quantity in operator ?'s cart reaches and that have no gift picked yet. */
    public static QueryInfo selectGiftItemsN(String amount, String czy) {
        // The total is the quantity of the operator's open LS cart lines, summed once and joined
        // to every tier; tiers reached and not yet picked are listed, lowest threshold first.
        return withArgs("SELECT l.GoodsTypeId, l.GoodsTypeName, l.BuyFullMoneyOrNum, t.SaleTotal, l.AddSubMoney" + POS_SCHEME_TYPES
                + " CROSS JOIN (SELECT ISNULL(SUM(SL), 0) AS SaleTotal FROM TBYdxm WHERE U_Name = ? AND zt = 0 AND id LIKE 'LS%') t"
                + " WHERE l.BuyFullMoneyOrNum <= t.SaleTotal"
                + " AND NOT EXISTS (SELECT 1 FROM " + posTable("Yssp", czy) + " y WHERE y.goodsType = l.GoodsTypeId)"
                + " ORDER BY l.BuyFullMoneyOrNum", czy);
    }

    /** A gift picked by operator ?: goods type, goods, name, quantity, the price it costs, state. */
    public static QueryInfo insertYsspItem(String czy, String goodsType, String goodsId, String goodsName,
                                           BigDecimal quantity, BigDecimal money, int state) {
        // Writes into the operator's Yssp table; the columns are named in the order the values are
        // bound.
        return withArgs("INSERT INTO " + posTable("Yssp", czy) + " (goodsType, spId, spName, spSl, spMoney, zt) VALUES (?, ?, ?, ?, ?, ?)",
                goodsType, goodsId, goodsName, quantity, money, state);
    }

    public static QueryInfo selectYsspItems(String czy, int state) {
        // Only the picks in the given state, in the order they were added.
        return withArgs("SELECT id, goodsType, spId, spName, spMoney, spSl FROM " + posTable("Yssp", czy) + " WHERE zt = ? ORDER BY id",
                state);
    }

    public static QueryInfo deleteYsspItem(String czy, Integer id) {
        // Removes one pick by its id.
        return withArgs("DELETE FROM " + posTable("Yssp", czy) + " WHERE id = ?", id);
    }

    /** The goods the scheme in force can give. */
    public static QueryInfo selectSendItems() {
        // Gift goods of every enabled scheme, in Id order.
        return withArgs("SELECT k.Id, k.SchemeId, k.GoodsId, k.GoodsName, k.SendGoodsNum FROM TBCxfaKssp k"
                + " JOIN TBCxfa f ON f.SchemeId = k.SchemeId AND f.SchemeIsUse = '1' ORDER BY k.Id");
    }

    public static QueryInfo selectGoodsInfo(String productId) {
        // Every column of one product.
        return withArgs("SELECT * FROM TBSpxx WHERE P_ID = ?", productId);
    }

    /**
     * A gift line in operator ?'s open cart: product, price, quantity, mark, unit, barcode (the bill
     * amount and the list price are not kept on the line).
     */
    public static QueryInfo insertSendRecord(String amount, String productId, BigDecimal money, BigDecimal listPrice,
                                             BigDecimal quantity, String czy, BigDecimal stock, String mark, String unit,
                                             String barcode, boolean special) {
        // INSERT ... SELECT MAX(id) puts the gift on the operator's current open LS order; an
        // aggregate without GROUP BY always returns one row, so with no open LS line the gift is
        // inserted with a NULL id. dzl and zdzk are 1, zhj is the gift price, and ZE is price
        // times quantity rounded half up to two decimals.
        return withArgs("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, DJ, SL, dzl, zdzk, zhj, ZE, bz, Part_SL, sptj)"
                + " SELECT MAX(id), 0, ?, ?, ?, ?, ?, ?, 1, 1, ?, ?, ?, ?, ? FROM TBYdxm"
                + " WHERE U_Name = ? AND zt = 0 AND id LIKE 'LS%'", czy, productId, unit, barcode, money, quantity, money,
                money.multiply(quantity).setScale(2, RoundingMode.HALF_UP), mark, stock, special, czy);
    }

    /** The gifts operator ? picked are in the cart now. */
    public static QueryInfo clearSendRecords(String czy) {
        // Empties the operator's Yssp table without dropping it, so createGiftItems is not needed
        // again.
        return withArgs("DELETE FROM " + posTable("Yssp", czy));
    }

    /** Discount detail of order ?: the tiers of the 满M减 scheme in force that its amount reaches. */
    public static QueryInfo decMDiscountItems(String orderNo) {
        // SaleTotal is the sum of the order's open line amounts; every tier it reaches is listed,
        // highest first.
        return withArgs("SELECT l.GoodsTypeName, l.BuyFullMoneyOrNum, l.AddSubMoney, t.SaleTotal" + POS_SCHEME_TYPES
                + " CROSS JOIN (SELECT ISNULL(SUM(ZE), 0) AS SaleTotal FROM TBYdxm WHERE id = ? AND zt = 0) t"
                + " WHERE l.BuyFullMoneyOrNum <= t.SaleTotal ORDER BY l.BuyFullMoneyOrNum DESC", orderNo);
    }

    /** Discount detail of order ? under 每满M减: each tier reached, taken off once per full M. */
    public static QueryInfo decFMDiscountItems(String orderNo) {
        // Each tier reached is multiplied by the number of full thresholds; "> 0" guards the
        // division.
        return withArgs("SELECT l.GoodsTypeName, l.BuyFullMoneyOrNum, FLOOR(t.SaleTotal / l.BuyFullMoneyOrNum) * l.AddSubMoney"
                + " AS AddSubMoney, t.SaleTotal" + POS_SCHEME_TYPES
                + " CROSS JOIN (SELECT ISNULL(SUM(ZE), 0) AS SaleTotal FROM TBYdxm WHERE id = ? AND zt = 0) t"
                + " WHERE l.BuyFullMoneyOrNum > 0 AND l.BuyFullMoneyOrNum <= t.SaleTotal ORDER BY l.BuyFullMoneyOrNum DESC", orderNo);
    }

    /** Payment methods besides the built-in ones. */
    public static QueryInfo queryPaymentMethods() {
        // Payment methods via querySettlements.
        return querySettlements();
    }

    /** Order ? before it is paid (warehouse ?). */
    public static QueryInfo checkBill(String orderNo, String counter) {
        // Returns a row only when the order exists at that counter.
        return withArgs("SELECT id, W_Name FROM TBDj WHERE id = ? AND W_Name = ?", orderNo, counter);
    }

    public static QueryInfo checkBillItems(String orderNo) {
        // Returns the order's open lines; an empty result means there is nothing to pay.
        return withArgs("SELECT Auto_ID FROM TBYdxm WHERE id = ? AND zt = 0", orderNo);
    }

    /**
     * Header of a paid POS sale: type, type name, time, operator, counter, discount number,
     * settlement, salesperson, chain, order number (the two blank texts are not kept).
     */
    public static QueryInfo insertSaleRecord(String type, String typeName, String time, String czy, String counter,
                                             String discountNo, String settlement, String remark2, String salesperson,
                                             String remark3, String blank, String chainId, String orderNo) {
        // The type text is cast to INT in SQL; Dj_zt starts at 0 and finishBill sets it to 1.
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, U_Name, W_Name, InvoiceNO, Settlement, Personnel_Name, Chain_ID, Dj_zt)"
                + " VALUES (?, CAST(? AS INT), ?, ?, ?, ?, ?, ?, ?, ?, 0)", orderNo, type, typeName, time, czy, counter, discountNo,
                settlement, salesperson, chainId);
    }

    /**
     * The payment of POS sale ?, set on the header insertSaleRecord wrote: member card and name,
     * amounts (total, paid, discount), the payment breakdown text, cash, card, 银联余额, 银联交易,
     * the two other payments and their amounts.
     */
    public static QueryInfo updateSalePayment(String orderNo, String time, String cardNo, String memberName, String counter,
                                              String memo, BigDecimal total, BigDecimal paid, BigDecimal discount,
                                              String salesperson, String typeName, Integer state, String settlement,
                                              BigDecimal received, String breakdown, String memo2, BigDecimal discount2,
                                              BigDecimal cash, BigDecimal card, BigDecimal credit, BigDecimal coupon,
                                              String czy, BigDecimal integral, String paymentCode, String drawer,
                                              Integer count, BigDecimal points, Integer details, String otherPay1,
                                              BigDecimal otherPayMoney1, String otherPay2, BigDecimal otherPayMoney2) {
        // Only an existing header is updated, so insertSaleRecord must have written it; the WHERE
        // is on the id alone.
        return withArgs("UPDATE TBDj SET DW_ID = ?, DW_Name = ?, YS_je = ?, SS_je = ?, YH_je = ?, Settlement = ?, sm = ?, FK_Xj = ?,"
                + " FK_Czk = ?, FK_Xyk = ?, FK_Djq = ?, otherPay1 = ?, otherPayMoney1 = ?, otherPay2 = ?, otherPayMoney2 = ?,"
                + " Dj_zt = ? WHERE id = ?", cardNo, memberName, total, paid, discount, settlement, breakdown, cash, card, credit,
                coupon, otherPay1, otherPayMoney1, otherPay2, otherPayMoney2, state, orderNo);
    }

    /** The cart lines of POS sale ? become its sale lines. */
    public static QueryInfo finishBillItems(String orderNo) {
        // Copies the order's open lines with zt 4 and the header's warehouse; the JOIN needs the
        // header from insertSaleRecord. It must run before finishBill, which moves the lines to zt
        // 1 so this WHERE would find none.
        return withArgs("INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, dzl, zhj, zje, T_P_Unit, T_P_Tm, W_Name, U_Name, bz)"
                + " SELECT y.id, 4, y.P_ID, y.DJ, y.SL, y.dzl, y.zhj, y.ZE, y.T_P_Unit, y.T_P_Tm, d.W_Name, y.U_Name, y.bz"
                + " FROM TBYdxm y JOIN TBDj d ON d.id = y.id WHERE y.id = ? AND y.zt = 0 ORDER BY y.Auto_ID", orderNo);
    }

    public static QueryInfo queryGoodsStock(String productId, String counter) {
        // A product's stock row at the counter via selectStock.
        return selectStock(productId, counter);
    }

    /** Quantity ? (negative for a sale) into the stock of product ? at counter ?; price ? is not kept. */
    public static QueryInfo updateGoodsStock(String counter, String productId, BigDecimal quantity, BigDecimal price) {
        // A negative quantity lowers the stock; the unit cost is left as it is, unlike
        // updateStock.
        return withArgs("UPDATE TBSpkc SET Part_SL = Part_SL + ? WHERE P_ID = ? AND W_Name = ?", quantity, productId, counter);
    }

    /** A paid cart line: price, stock after the sale, mark, quantity, package price. */
    public static QueryInfo updateMoveItem(BigDecimal price, BigDecimal stockAfter, String mark, BigDecimal quantity,
                                           BigDecimal quantity2, BigDecimal packagePrice, Integer autoId) {
        // A null package price is stored as 0.
        return withArgs("UPDATE TBYdxm SET DJ = ?, Part_SL = ?, bz = ?, SL = ?, Tc_Money = ISNULL(?, 0) WHERE Auto_ID = ?",
                price, stockAfter, mark, quantity, packagePrice, autoId);
    }

    /** Points ? earned and card payment ? taken from the balance of member ?. */
    public static QueryInfo updateCardPoints(int points, String cardPayment, String memberNo) {
        // The card payment arrives as text and is cast in SQL; it lowers the balance hy_kye and
        // raises the total spent hy_xfje, and the member is found by number Hy_Bh.
        return withArgs("UPDATE TBHyxx SET hy_jf = hy_jf + ?, hy_kye = hy_kye - CAST(? AS DECIMAL(18,2)),"
                + " hy_xfje = hy_xfje + CAST(? AS DECIMAL(18,2)) WHERE Hy_Bh = ?", points, cardPayment, cardPayment, memberNo);
    }

    /** Points record of member ?: time, points, operator, text. */
    public static QueryInfo insertPointsRecord(String memberNo, String time, BigDecimal points, String czy, String text) {
        // Points records share TBRz with the operator log lines, using its Hy_id and jf columns.
        return withArgs("INSERT INTO TBRz (Hy_id, rq, jf, U_Name, nr) VALUES (?, ?, ?, ?, ?)", memberNo, time, points, czy, text);
    }

    /** POS sale ? is paid: its lines leave the cart. */
    public static QueryInfo finishBill(String orderNo) {
        // The lines leave the cart (zt 1) and the header is marked paid (Dj_zt 1) in one batch.
        return withArgs("UPDATE TBYdxm SET zt = 1 WHERE id = ? AND zt = 0; UPDATE TBDj SET Dj_zt = 1 WHERE id = ?", orderNo, orderNo);
    }

    /** Login log line: time, operator, text. Shared with the login screens. */
    public static QueryInfo insertLoginLog(String time, String czy, String text) {
        // Same TBRz insert as insertLog.
        return insertLog(time, czy, text);
    }

    /** The stock ? now held by cart line ?. */
    public static QueryInfo updateWorkOrderItemStock(BigDecimal stock, Integer autoId) {
        // Stores the stock figure on a cart line by its Auto_ID.
        return withArgs("UPDATE TBYdxm SET Part_SL = ? WHERE Auto_ID = ?", stock, autoId);
    }



    // ---- 汽车维修 (Qcwx) ----

    public static QueryInfo selectStaffNames() {
        // Staff names via personnelNames.
        return personnelNames();
    }

    public static QueryInfo selectProviderNames() {
        // Supplier names via supplierNames.
        return supplierNames();
    }

    /** "(no start or on/after start) and (no end or on/before end)" on a column of date text. */
    private static String dateRange(String column) {
        // Four placeholders: start twice, then end twice, which is the order dates binds; an empty
        // bound leaves that side open.
        return "(? = '' OR LEFT(" + column + ", 10) >= ?) AND (? = '' OR LEFT(" + column + ", 10) <= ?)";
    }

    /** The values dateRange binds. */
    private static Object[] dates(String start, String end) {
        // The values in the placeholder order of dateRange.
        return new Object[]{start, start, end, end};
    }

    /** Args in order: the leading ones, then more. */
    private static Object[] args(Object[] head, Object... more) {
        // Joins the arrays in order, so nested calls such as args(args(first, dates), more) keep
        // each value next to its placeholder.
        Object[] all = new Object[head.length + more.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(more, 0, all, head.length, more.length);
        return all;
    }

    public static QueryInfo selectWarehouseNames() {
        // Warehouse names via warehouseSql.
        return warehouseSql();
    }

    public static QueryInfo selectCustomerNames() {
        // Customer names via customerNames.
        return customerNames();
    }

    public static QueryInfo noteTypeSql() {
        // Product categories via productTypeSql.
        return productTypeSql();
    }

    public static QueryInfo totalAmount(String productId, String warehouse) {
        // A product's stock cost via totalAmountSql.
        return totalAmountSql(productId, warehouse);
    }

    public static QueryInfo staffNames() {
        // Staff names via selectStaffNames.
        return selectStaffNames();
    }

    /** 商品类别：Child_Num, NoteName */
    public static QueryInfo categories() {
        // Product categories via getChildNoteList.
        return getChildNoteList();
    }

    /**
     * 商品销售排行 (QC7): sortBy 0 quantity, 1 amount, 2 profit; order 0 high to low, 1 low to high; keyword
     * matches the product's id or name; an empty warehouse, customer, category (Child_Num) or staff matches all.
     */
    public static QueryInfo productSalesPage(int offset, int pageSize, int sortBy, int order, String warehouse,
                                             String start, String end, String keyword, String customer,
                                             String category, String staff) {
        // Passes the customer before the keyword, the order buildSalesItemQuery takes them in.
        return buildSalesItemQuery(offset, pageSize, sortBy, order, warehouse, start, end, customer, keyword, category, staff);
    }

    /**
     * Appended after an ORDER BY; its two placeholders take offset then pageSize as the last
     * values.
     */
    private static final String PAGE = " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

    // ---- 行业查询：手机、医药、服装 ----

    /** 维修记录的客户名称 (the customer picker of the repair records), as C_Name */
    public static QueryInfo repairCustomerNamesSql() {
        // DISTINCT gives each customer name once, and NULL names are left out.
        return withArgs("SELECT DISTINCT CusName AS C_Name FROM TBWxjl WHERE CusName IS NOT NULL ORDER BY C_Name");
    }

    /** 商品类别 (the category picker of the serial-number stock): Child_Num, NoteName */
    public static QueryInfo queryNoteRecords() {
        // Product categories via productTypeSql.
        return productTypeSql();
    }

    /**
     * Lines of bills of kind billKind carrying an expiry date (Useful_Life, yyyy-MM-dd): a page of
     * them, in warehouse ("" all); kind 0 all of them, kind 1 those whose date falls from today to
     * days days from today. zt tells whether the date has passed.
     */
    static QueryInfo expiryPage(int billKind, int offset, int pageSize, String warehouse, int kind, int days) {
        // today and the window's last day are formatted in Java from the device's calendar; the
        // text comparison works because LEFT(Useful_Life, 10) is yyyy-MM-dd.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        java.util.Calendar c = java.util.Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        String last = day.format(c.getTime());
        // kind 0 skips the window, so expired lines are listed too; any other kind keeps today to
        // today plus days, and a negative days makes that window empty. An empty warehouse goes in
        // as NULL so "? IS NULL" passes every warehouse, and Unit_SL is the quantity times the
        // unit rate, made positive.
        return withArgs("SELECT h.id, h.Date_Time, h.W_Name, m.P_ID, p.P_Name AS P_name, LEFT(m.Useful_Life, 10) AS Useful_Life,"
                + " ABS(m.sl * m.dzl) AS Unit_SL, CASE WHEN LEFT(m.Useful_Life, 10) < ? THEN '已过期' ELSE '未过期' END AS zt"
                + " FROM TBDjmx m JOIN TBDj h ON h.id = m.id LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                + " WHERE h.zt = ? AND m.Useful_Life IS NOT NULL AND m.Useful_Life <> ''"
                + " AND (? IS NULL OR h.W_Name = ?) AND (? = 0 OR LEFT(m.Useful_Life, 10) BETWEEN ? AND ?)"
                + " ORDER BY LEFT(m.Useful_Life, 10), h.id, m.Auto_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                today, billKind, orAll(warehouse), orAll(warehouse), kind, today, last, offset, pageSize);
    }

    /** "" (no filter) as null, a value as itself: "(? IS NULL OR col = ?)" takes it twice. */
    private static String orAll(String value) {
        // Turns "" into null because these statements test "? IS NULL" rather than "? = ''".
        return value == null || value.isEmpty() ? null : value;
    }

    /** 分页查询 */
    public static class PagedQuery {
        /** 有效期查询 (医药): the batches bought in (purchase bills, zt 2) by their expiry date. */
        public static QueryInfo build(int offset, int pageSize, String warehouse, int kind, int days) {
            // Purchase bills (zt 2) by the expiry on their lines.
            return expiryPage(2, offset, pageSize, warehouse, kind, days);
        }

        /** 销售单与销售退货单明细 (医药) */
        public static QueryInfo salesReturnSql(String billNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(billNo);
        }
        /** 进货单与进货退货单明细 (医药) */
        public static QueryInfo returnSql(String billNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(billNo);
        }
        /** 销售订单明细 (医药) */
        public static QueryInfo salesOrderSql(String orderNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(orderNo);
        }
        /** 采购订单明细 (医药: with batch numbers) */
        public static QueryInfo purchaseOrderSql(String orderNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(orderNo);
        }
    }

    /** 分页查询语句 */
    public static class PagedSqlBuilder {

        /**
         * Per supplier, its purchase bills (in and return) summed: payable YF, paid SF, discount YH,
         * arrears qk, prepayment yfk; allDates drops the date range; an empty name or staff matches all.
         */
        public static QueryInfo selectPayableSummary(int offset, int pageSize, boolean allDates, String start, String end,
                                                     String provider, String staff) {
            // The allDates flag is bound first, then the four date values, then name and staff
            // twice each, then the page. Unlike payableStats there are no supplier balance
            // columns, and yfk here is the summed prepayment used on the bills.
            return withArgs("SELECT g.Provide_id, g.Provide_Name, SUM(d.YS_je) AS YF, SUM(d.SS_je) AS SF, SUM(d.YH_je) AS YH,"
                    + " SUM(d.qk) AS qk, SUM(d.yfk_je) AS yfk FROM TBGhsxx g JOIN TBDj d ON d.DW_ID = g.Provide_id"
                    + " WHERE d.zt IN (2, 3) AND (? = 1 OR (" + dateRange("d.Date_Time") + "))"
                    + " AND (? = '' OR g.Provide_Name LIKE ?) AND (? = '' OR d.Personnel_Name = ?)"
                    + " GROUP BY g.Provide_id, g.Provide_Name ORDER BY g.Provide_id" + PAGE,
                    args(args(new Object[]{allDates ? 1 : 0}, dates(start, end)), provider, "%" + provider + "%", staff, staff,
                            offset, pageSize));
        }

        /**
         * Sales return bills (zt 5), newest first; status "0" all, "1" checked, "2" not checked (the ddfs
         * positions); an empty text filter matches all.
         */
        public static QueryInfo selectSalesReturns(int offset, int pageSize, String start, String end, String keyword,
                                                   String warehouse, String staff, String customer, String status) {
            // Values: four dates, then each text filter twice, then the status three times,
            // compared as text; the customer name comes from TBKhxx, so a bill whose customer row
            // is missing drops out once a customer filter is given.
            return withArgs("SELECT d.id, d.Date_Time, d.DW_ID AS C_id, k.C_Name, d.W_Name, d.Personnel_Name, d.Settlement,"
                    + " d.InvoiceNO, d.YS_je, d.SS_je, d.YH_je, d.yfk_je, d.qk, d.lr, d.Dj_zt, d.bz"
                    + " FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 5 AND " + dateRange("d.Date_Time")
                    + " AND (? = '' OR d.id LIKE ?) AND (? = '' OR d.W_Name = ?) AND (? = '' OR d.Personnel_Name = ?)"
                    + " AND (? = '' OR k.C_Name LIKE ?) AND (? = '0' OR (? = '1' AND d.Dj_zt = 1) OR (? = '2' AND COALESCE(d.Dj_zt, 0) <> 1))"
                    + " ORDER BY d.Date_Time DESC, d.id DESC" + PAGE,
                    args(dates(start, end), keyword, "%" + keyword + "%", warehouse, warehouse, staff, staff,
                            customer, "%" + customer + "%", status, status, status, offset, pageSize));
        }

        /** The lines of one bill with their warehouse. */
        public static QueryInfo selectBillLines(String billNo) {
            // Quantities and amounts keep their stored sign, unlike cxBillLines; the line's own
            // unit is preferred over the product's.
            return withArgs("SELECT m.P_ID, s.P_Name, COALESCE(m.T_P_Unit, s.P_Unit) AS P_Unit, m.W_Name, m.dj AS Dj, m.sl, m.dzl, m.zje"
                    + " FROM TBDjmx m LEFT JOIN TBSpxx s ON s.P_ID = m.P_ID WHERE m.id = ? ORDER BY m.Auto_ID", billNo);
        }

        /**
         * Products whose stock (summed over warehouses) is below their lower limit (低于下限) or above
         * their upper limit (高于上限); alarmType 0 both, 1 below, 2 above; an empty name matches all.
         */
        public static QueryInfo stockAlarmSql(int offset, int pageSize, int alarmType, String productName) {
            // The CASE tests the lower limit first, so a product that meets both conditions shows
            // 低于下限. Unlike queryStockAlert, an upper limit of 0 counts: a product with P_StockUp 0
            // and stock 1 is above it.
            String low = "s.P_StockDown IS NOT NULL AND COALESCE(k.sl, 0) < s.P_StockDown";
            String high = "s.P_StockUp IS NOT NULL AND COALESCE(k.sl, 0) > s.P_StockUp";
            return withArgs("SELECT CASE WHEN " + low + " THEN N'低于下限' ELSE N'高于上限' END AS lx, COALESCE(k.sl, 0) AS sl,"
                    + " s.P_StockUp, s.P_StockDown, s.P_ID AS p_id, s.P_Name AS p_name, s.P_Unit, s.P_Type, s.P_Tm AS P_TM"
                    + " FROM TBSpxx s LEFT JOIN (SELECT P_ID, SUM(Part_SL) AS sl FROM TBSpkc GROUP BY P_ID) k ON k.P_ID = s.P_ID"
                    + " WHERE ((? = 0 AND ((" + low + ") OR (" + high + "))) OR (? = 1 AND " + low + ") OR (? = 2 AND " + high + "))"
                    + " AND (? = '' OR s.P_Name LIKE ?) ORDER BY s.P_ID" + PAGE,
                    alarmType, alarmType, alarmType, productName, "%" + productName + "%", offset, pageSize);
        }

        /**
         * Stock per product (in one warehouse, or all for an empty name): quantity zsl, cost zje, unit cost
         * cb, retail value xsze; products without stock only with includeZero; an empty name or type matches all.
         */
        public static QueryInfo stockStatusSql(int offset, int pageSize, boolean includeZero, String warehouse,
                                               String keyword, String typeCode) {
            // The warehouse filter sits inside the derived table, so products without stock there
            // keep their row with zeros and drop out only when includeZero is false. cb guards the
            // division when the quantity is 0.
            return withArgs("SELECT s.P_ID, s.P_Name, s.P_Type, f.NoteName, s.P_Unit, COALESCE(k.zsl, 0) AS zsl,"
                    + " COALESCE(k.zje, 0) AS zje, CASE WHEN COALESCE(k.zsl, 0) = 0 THEN 0 ELSE k.zje / k.zsl END AS cb,"
                    + " s.P_RetailPrice, COALESCE(k.zsl, 0) * s.P_RetailPrice AS xsze, s.hjwz"
                    + " FROM TBSpxx s LEFT JOIN TBSpfl f ON f.Child_Num = s.Child_Num"
                    + " LEFT JOIN (SELECT P_ID, SUM(Part_SL) AS zsl, SUM(Part_SL * Part_CB) AS zje FROM TBSpkc"
                    + " WHERE (? = '' OR W_Name = ?) GROUP BY P_ID) k ON k.P_ID = s.P_ID"
                    + " WHERE (? = 1 OR COALESCE(k.zsl, 0) <> 0) AND (? = '' OR s.P_Name LIKE ? OR s.P_ID LIKE ?)"
                    + " AND (? = '' OR s.Child_Num = ?) ORDER BY s.P_ID" + PAGE,
                    warehouse, warehouse, includeZero ? 1 : 0, keyword, "%" + keyword + "%", "%" + keyword + "%",
                    typeCode, typeCode, offset, pageSize);
        }

        /**
         * One product's stock movements (bill lines; in rsl, out csl by the sign of sl), in one warehouse
         * or all, in the date range; order 0 oldest first, 1 newest first.
         */
        public static QueryInfo stockDetail(int offset, int pageSize, String warehouse, String productId, String start,
                                            String end, int order) {
            // Columns missing on the line fall back to its bill header through COALESCE; order 1
            // sorts newest first, anything else oldest first.
            String by = order == 1 ? "DESC" : "ASC";
            return withArgs("SELECT m.id, m.zt, COALESCE(m.ztsm, d.ztsm) AS ztsm, m.Date_Time, m.W_Name, COALESCE(m.U_Name, d.U_Name) AS U_Name,"
                    + " COALESCE(m.DW_Name, d.DW_Name) AS DW_Name, COALESCE(m.Settlement, d.Settlement) AS Settlement,"
                    + " COALESCE(m.Personnel_Name, d.Personnel_Name) AS Personnel_Name, m.P_ID, s.P_Name AS p_name, m.Cb,"
                    + " m.dj AS Dj, m.dzl, CASE WHEN m.sl > 0 THEN m.sl ELSE 0 END AS rsl, CASE WHEN m.sl < 0 THEN -m.sl ELSE 0 END AS csl,"
                    + " m.KC_sl, m.zje, m.bz FROM TBDjmx m LEFT JOIN TBSpxx s ON s.P_ID = m.P_ID LEFT JOIN TBDj d ON d.id = m.id"
                    + " WHERE m.P_ID = ? AND (? = '' OR m.W_Name = ?) AND " + dateRange("m.Date_Time")
                    + " ORDER BY m.Date_Time " + by + ", m.Auto_ID " + by + PAGE,
                    args(args(new Object[]{productId, warehouse, warehouse}, dates(start, end)), offset, pageSize));
        }

        /**
         * Takings per day (rq yyyy-MM-dd) or month (rq yyyy-MM, periodLength 7) of the bills in one
         * warehouse or all: purchase-in rk_je (zt 2), sales-out ck_je (zt 4 receivable), takings xs_je (zt 4
         * received), sales cost xs_cb, sales arrears qk_je, profit lr_je, supplier (zt 2, 3) and customer
         * (zt 4, 5) prepayments used g_yfk / k_yfk; periods from start to end, an empty bound bounding nothing.
         */
        private static QueryInfo takings(int periodLength, int offset, int pageSize, String start, String end, String warehouse) {
            // Sums bills by period as stored, with no sign flipping: rk_je counts only purchase-in
            // bills, and lr_je adds the profit each sale stored.
            String rq = "LEFT(Date_Time, " + periodLength + ")";
            return withArgs("SELECT " + rq + " AS rq,"
                    + " SUM(CASE WHEN zt = 2 THEN YS_je ELSE 0 END) AS rk_je, SUM(CASE WHEN zt = 4 THEN YS_je ELSE 0 END) AS ck_je,"
                    + " SUM(CASE WHEN zt = 4 THEN SS_je ELSE 0 END) AS xs_je, SUM(CASE WHEN zt = 4 THEN cb ELSE 0 END) AS xs_cb,"
                    + " SUM(CASE WHEN zt = 4 THEN qk ELSE 0 END) AS qk_je, SUM(CASE WHEN zt = 4 THEN lr ELSE 0 END) AS lr_je,"
                    + " SUM(CASE WHEN zt IN (2, 3) THEN yfk_je ELSE 0 END) AS g_yfk, SUM(CASE WHEN zt IN (4, 5) THEN yfk_je ELSE 0 END) AS k_yfk"
                    + " FROM TBDj WHERE zt IN (2, 3, 4, 5) AND (? = '' OR W_Name = ?)"
                    + " AND (? = '' OR " + rq + " >= ?) AND (? = '' OR " + rq + " <= ?)"
                    + " GROUP BY " + rq + " ORDER BY rq" + PAGE,
                    warehouse, warehouse, start, start, end, end, offset, pageSize);
        }

        public static QueryInfo dailyReport(int offset, int pageSize, String start, String end, String warehouse) {
            // Daily: the first ten characters, yyyy-MM-dd.
            return takings(10, offset, pageSize, start, end, warehouse);
        }

        public static QueryInfo monthlyReport(int offset, int pageSize, String startMonth, String endMonth, String warehouse) {
            // Monthly: the first seven characters, so the bounds must be yyyy-MM.
            return takings(7, offset, pageSize, startMonth, endMonth, warehouse);
        }

        /**
         * Parts sent back for repair (TBWxjl), newest first, taken in between start and end; customer and
         * part (name or code) as typed, an empty text matching all.
         */
        public static QueryInfo partsRepairs(int offset, int pageSize, String start, String end, String customer, String part) {
            // The part text is tried against the product name and the code with separate LIKE
            // values; the LEFT JOIN keeps a record whose product row is missing.
            return withArgs("SELECT w.AddDate AS Date_Time, w.CusName AS DW_Name, w.LinkName AS Linkman, w.LinkTel AS Tel,"
                    + " w.Spid AS P_ID, s.P_Name, s.P_Type, s.P_Brand, s.P_Address, w.WX_Date, w.WX_BZ, w.WX_ZT"
                    + " FROM TBWxjl w LEFT JOIN TBSpxx s ON s.P_ID = w.Spid WHERE " + dateRange("w.AddDate")
                    + " AND (? = '' OR w.CusName LIKE ?) AND (? = '' OR s.P_Name LIKE ? OR w.Spid LIKE ?)"
                    + " ORDER BY w.AddDate DESC, w.id DESC" + PAGE,
                    args(dates(start, end), customer, "%" + customer + "%", part, "%" + part + "%", "%" + part + "%",
                            offset, pageSize));
        }

        /** One supplier's purchase bills (in and return) in the date range, an empty date bounding nothing. */
        public static QueryInfo payableDetail(int offset, int pageSize, String start, String providerId, String end) {
            // The parameters come as start, providerId, end, but the values are bound as provider
            // first, then the dates, in the order of the placeholders; oldest first.
            return withArgs("SELECT d.id, g.Provide_id, g.Provide_Name, d.Date_Time, d.W_Name, d.InvoiceNO, d.sm, d.qk,"
                    + " d.SS_je AS SF_je, d.YS_je AS YF_je, d.yfk_je, d.YH_je, d.bz, d.Personnel_Name, d.Settlement, d.Dj_zt"
                    + " FROM TBDj d JOIN TBGhsxx g ON g.Provide_id = d.DW_ID WHERE d.zt IN (2, 3) AND d.DW_ID = ? AND "
                    + dateRange("d.Date_Time") + " ORDER BY d.Date_Time, d.id" + PAGE,
                    args(args(new Object[]{providerId}, dates(start, end)), offset, pageSize));
        }

        /** A customer's bills: sales (zt 4), sales returns (zt 5) and repair orders (zt 7). */
        private static final String RECEIVABLE_BILLS = "d.zt IN (4, 5, 7)";

        /**
         * Per customer, its bills summed: receivable YS, received SS, discount YH, prepayment used yfk, arrears
         * qk; allDates drops the date range, and unless withSettled only those still owing (qk) are listed; an
         * empty customer name (part of it), category (C_Type) or salesman matches all.
         */
        public static QueryInfo receivableSummary(int offset, int pageSize, boolean allDates, boolean withSettled,
                                                  String start, String end, String customer, String category,
                                                  String salesman) {
            // Repair orders (zt 7) count with the sales and returns; withSettled is bound last
            // before the page, in the HAVING clause, so without it only customers whose summed qk
            // is not 0 remain.
            return withArgs("SELECT k.C_ID AS C_id, k.C_Name, SUM(d.YS_je) AS YS, SUM(d.SS_je) AS SS, SUM(d.YH_je) AS YH,"
                    + " SUM(d.yfk_je) AS yfk, SUM(d.qk) AS qk, k.C_Personnel_Name, k.C_Tel FROM TBKhxx k"
                    + " JOIN TBDj d ON d.DW_ID = k.C_ID WHERE " + RECEIVABLE_BILLS + " AND (? = 1 OR (" + dateRange("d.Date_Time") + "))"
                    + " AND (? = '' OR k.C_Name LIKE ?) AND (? = '' OR k.C_Type = ?) AND (? = '' OR k.C_Personnel_Name = ?)"
                    + " GROUP BY k.C_ID, k.C_Name, k.C_Personnel_Name, k.C_Tel HAVING ? = 1 OR SUM(d.qk) <> 0"
                    + " ORDER BY k.C_ID" + PAGE,
                    args(args(new Object[]{allDates ? 1 : 0}, dates(start, end)), customer, "%" + customer + "%",
                            category, category, salesman, salesman, withSettled ? 1 : 0, offset, pageSize));
        }

        /** One customer's bills in the date range, an empty date bounding nothing. */
        public static QueryInfo receivableDetail(int offset, int pageSize, String start, String customerId, String end) {
            // The parameters come as start, customerId, end; the customer is bound first, then the
            // dates.
            return withArgs("SELECT d.id, d.DW_ID AS C_id, k.C_Name, d.Date_Time, d.W_Name, d.InvoiceNO, d.sm, d.qk, d.SS_je,"
                    + " d.YS_je, d.yfk_je, d.YH_je, d.bz, d.Personnel_Name, d.Settlement, d.Dj_zt, d.HK_Date_Time"
                    + " FROM TBDj d JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE " + RECEIVABLE_BILLS + " AND d.DW_ID = ? AND "
                    + dateRange("d.Date_Time") + " ORDER BY d.Date_Time, d.id" + PAGE,
                    args(args(new Object[]{customerId}, dates(start, end)), offset, pageSize));
        }

        /** The lines of one purchase(-return) bill. */
        public static QueryInfo groupDetailSql(String billNo) {
            // The line's own unit is preferred over the product's; quantities keep their stored
            // sign.
            return withArgs("SELECT m.P_ID, s.P_Name, COALESCE(m.T_P_Unit, s.P_Unit) AS P_Unit, m.sl, m.dj AS Dj, m.zje"
                    + " FROM TBDjmx m LEFT JOIN TBSpxx s ON s.P_ID = m.P_ID WHERE m.id = ? ORDER BY m.Auto_ID", billNo);
        }

        // ---- car repair: repair orders (TBDj zt 7), staff performance, reminders, parts returned ----

        /** A repair order's header: zt 7 in TBDj, its car in CarNO, its next maintenance date (yyyy-MM-dd) in next_by. */
        private static final int REPAIR_ORDER = 7;

        /** The day that lies days after today, as yyyy-MM-dd. */
        private static String dayFromToday(int days) {
            // Same date arithmetic as the outer dayFromToday, used by the repair reminders.
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DAY_OF_MONTH, days);
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
        }

        /**
         * Per car, its last repair order with a next maintenance date, soonest first; kind 0 all, 1 due within
         * two days, 2 within three days, 3 within days days (overdue ones included).
         */
        public static QueryInfo maintenanceReminderSql(int offset, int pageSize, int kind, int days) {
            // Kind 1 looks two days ahead, kind 2 three, any other kind the caller's days; kind 0
            // is bound so "? = 0" disables the limit. NOT EXISTS keeps only each car's latest
            // repair order, and since only an upper bound is set, overdue dates are included.
            int within = kind == 1 ? 2 : kind == 2 ? 3 : days;
            return withArgs("SELECT COALESCE(k.C_Name, d.DW_Name) AS C_Name, k.C_Linkman AS Linkman, k.C_Tel AS Tel, d.CarNO,"
                    + " d.Personnel_Name, d.Date_Time, d.next_by, d.bz FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID"
                    + " WHERE d.zt = " + REPAIR_ORDER + " AND COALESCE(d.next_by, '') <> '' AND NOT EXISTS (SELECT 1 FROM TBDj n"
                    + " WHERE n.zt = " + REPAIR_ORDER + " AND n.CarNO = d.CarNO AND n.Date_Time > d.Date_Time)"
                    + " AND (? = 0 OR d.next_by <= ?) ORDER BY d.next_by, d.CarNO OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    kind, dayFromToday(within), offset, pageSize);
        }

        /**
         * Customers' repayment reminder: the sales (zt 4) and repair orders still owing (qk &gt; 0) whose repayment day
         * falls in dayWindow(kind, days), soonest first.
         */
        public static QueryInfo repayments(int offset, int pageSize, int kind, int days) {
            // Uses the outer dayWindow, so kind 0 covers overdue, 1 today, 2 seven days ahead,
            // anything else days ahead.
            String[] window = dayWindow(kind, days);
            return withArgs("SELECT d.id, d.Date_Time, COALESCE(k.C_Name, d.DW_Name) AS C_Name, d.CarNO, k.C_Linkman AS Linkman,"
                    + " k.C_Tel AS Tel, d.Personnel_Name, d.qk, d.HK_Date_Time, d.bz, d.W_Name, d.Dj_zt FROM TBDj d"
                    + " LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt IN (4, " + REPAIR_ORDER + ") AND d.qk > 0"
                    + " AND LEFT(d.HK_Date_Time, 10) >= ? AND LEFT(d.HK_Date_Time, 10) <= ? ORDER BY d.HK_Date_Time, d.id" + PAGE,
                    window[0], window[1], offset, pageSize);
        }

        /** The staff who can do repair work. */
        public static QueryInfo selectRepairStaffNames() {
            // Staff names via personnelNames.
            return personnelNames();
        }

        /** A repair order's labour line: the worker in Personnel_Name_wx, the job R_Name, hours sl, fee zje, commission TC. */
        private static final String REPAIR_LABOUR = " FROM TBDjmx m JOIN TBDj d ON d.id = m.id WHERE d.zt = " + REPAIR_ORDER
                + " AND COALESCE(m.Personnel_Name_wx, '') <> ''";

        /**
         * Per worker, over the repair orders in the date range: repairs cs, hours zsl, labour fees zje, commission
         * tcje; an empty staff name matches all.
         */
        public static QueryInfo selectRepairStaffPerformance(int offset, int pageSize, String start, String end, String staff) {
            // COUNT(DISTINCT m.id) counts repair orders, not lines, so a worker with three labour
            // lines on one order counts once.
            return withArgs("SELECT m.Personnel_Name_wx, COUNT(DISTINCT m.id) AS cs, SUM(m.sl) AS zsl, SUM(m.zje) AS zje,"
                    + " SUM(m.TC) AS tcje" + REPAIR_LABOUR + " AND " + dateRange("d.Date_Time")
                    + " AND (? = '' OR m.Personnel_Name_wx = ?) GROUP BY m.Personnel_Name_wx ORDER BY m.Personnel_Name_wx" + PAGE,
                    args(dates(start, end), staff, staff, offset, pageSize));
        }

        /** One worker's labour lines over the repair orders in the date range, oldest first. */
        public static QueryInfo commissionPage(int offset, int pageSize, String start, String end, String staff) {
            // The replace inserts the customer join just before WHERE in REPAIR_LABOUR; the worker
            // here is required and matched exactly, with no empty-means-all clause.
            return withArgs("SELECT d.id, d.Date_Time, COALESCE(k.C_Name, d.DW_Name) AS DW_Name, d.W_Name, m.P_ID, m.R_Name,"
                    + " m.sl AS Sl, m.dj AS Dj, m.dzl, m.TC, m.zje" + REPAIR_LABOUR.replace(" WHERE ", " LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE ")
                    + " AND m.Personnel_Name_wx = ? AND " + dateRange("d.Date_Time") + " ORDER BY d.Date_Time, d.id, m.Auto_ID" + PAGE,
                    args(args(new Object[]{staff}, dates(start, end)), offset, pageSize));
        }

        /**
         * Repair orders in the date range, newest first, with their customer; an empty salesman, car type,
         * customer, warehouse or invoice no matches all (customer, warehouse and invoice no as part of the text);
         * settledOnly keeps the settled ones (Dj_zt 1).
         */
        public static QueryInfo repairOrderPage(int offset, int pageSize, String start, String end, String salesman,
                                                String carType, String customer, String warehouse, String invoiceNo,
                                                Boolean settledOnly) {
            // Each text filter is bound twice; settledOnly is bound as 1 or 0, with null counted
            // as 0, so only Boolean.TRUE keeps the settled orders alone.
            return withArgs("SELECT d.id, d.Date_Time, d.DW_ID AS C_id, COALESCE(k.C_Name, d.DW_Name) AS C_Name, k.C_Tel,"
                    + " k.C_Personnel_Name, d.CarNO, d.CType, d.lcs, d.InvoiceNO, d.pj_je, d.wx_je, d.Other_je, d.YS_je,"
                    + " d.SS_je, d.YH_je, d.qk, d.HK_Date_Time, d.yfk_je, d.Settlement, d.lr, d.W_Name, d.Personnel_Name, d.bz"
                    + " FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = " + REPAIR_ORDER + " AND "
                    + dateRange("d.Date_Time") + " AND (? = '' OR d.Personnel_Name = ?) AND (? = '' OR d.CType = ?)"
                    + " AND (? = '' OR COALESCE(k.C_Name, d.DW_Name) LIKE ?) AND (? = '' OR d.W_Name LIKE ?)"
                    + " AND (? = '' OR d.InvoiceNO LIKE ?) AND (? = 0 OR d.Dj_zt = 1) ORDER BY d.Date_Time DESC, d.id DESC" + PAGE,
                    args(dates(start, end), salesman, salesman, carType, carType, customer, "%" + customer + "%",
                            warehouse, "%" + warehouse + "%", invoiceNo, "%" + invoiceNo + "%",
                            Boolean.TRUE.equals(settledOnly) ? 1 : 0, offset, pageSize));
        }

        /** 商品销售排行的第一页及其后各页 (QC7), as productSalesPage. */
        public static QueryInfo productSales(int offset, int pageSize, int sortBy, int order, String warehouse,
                                             String start, String end, String keyword, String customer,
                                             String category, String staff) {
            // Sales ranking via productSalesPage with the same argument order.
            return productSalesPage(offset, pageSize, sortBy, order, warehouse, start, end, keyword, customer, category, staff);
        }

        /** The car types of the repair orders. */
        public static QueryInfo typeNames() {
            // Each car type once, blanks and NULLs left out.
            return withArgs("SELECT DISTINCT CType FROM TBDj WHERE zt = " + REPAIR_ORDER + " AND COALESCE(CType, '') <> ''"
                    + " ORDER BY CType");
        }

        /** A repair order's lines, parts and labour (a labour line's name is its job). */
        public static QueryInfo orderItems(String orderId) {
            // A labour line has no product row, so its name falls back to R_Name; the line's
            // warehouse falls back to the header's.
            return withArgs("SELECT m.P_ID, COALESCE(s.P_Name, m.R_Name) AS P_Name, COALESCE(m.T_P_Unit, s.P_Unit) AS P_Unit,"
                    + " m.dj AS Dj, m.dzl, m.sl, m.zje, COALESCE(m.W_Name, d.W_Name) AS W_Name, m.ztsm AS Ztsm FROM TBDjmx m"
                    + " JOIN TBDj d ON d.id = m.id LEFT JOIN TBSpxx s ON s.P_ID = m.P_ID WHERE m.id = ? ORDER BY m.Auto_ID",
                    orderId);
        }
    }

    /** 分页查询语句（手机行业） */
    public static class PagedSqlBuilder2 {
        /**
         * 串号库存 (手机): the serial-numbered phones in stock (their movements add up to more than
         * none), each by the line that last brought it in; in warehouse ("" all), of product category
         * ("" all), the keyword in the serial number, product number or name.
         */
        public static QueryInfo buildInventoryPagedQuery(int offset, int pageSize, String warehouse, String keyword,
                                                         String category) {
            // A phone counts as in stock when the quantities of all lines with its serial number
            // add up to more than 0; it is shown by its latest incoming line. A serial that came
            // in and went out sums to 0 and is left out, and one that came in again reappears with
            // the later line; the warehouse and category filters apply to that line.
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return withArgs("SELECT m.id, m.Date_Time, m.W_Name, m.U_Name, m.Personnel_Name, m.DW_Name, m.ztsm AS Ztsm,"
                    + " m.P_ID, p.P_Name, p.P_Unit, m.T_P_Unit, m.Color_Name, m.Emei, m.MobileConfig, m.Cb, m.dj AS Dj,"
                    + " m.sj, m.dzl, m.sl AS Sl, m.KC_sl AS Kc_sl, m.zje"
                    + " FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                    + " WHERE m.sl > 0 AND m.Emei IS NOT NULL AND m.Emei <> ''"
                    + " AND m.Auto_ID = (SELECT MAX(i.Auto_ID) FROM TBDjmx i WHERE i.Emei = m.Emei AND i.sl > 0)"
                    + " AND (SELECT SUM(a.sl) FROM TBDjmx a WHERE a.Emei = m.Emei) > 0"
                    + " AND (? IS NULL OR m.W_Name = ?) AND (? IS NULL OR p.Child_Num = ?)"
                    + " AND (m.Emei LIKE ? OR m.P_ID LIKE ? OR p.P_Name LIKE ?)"
                    + " ORDER BY m.Date_Time DESC, m.Auto_ID DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    orAll(warehouse), orAll(warehouse), orAll(category), orAll(category), like, like, like, offset, pageSize);
        }

        /** 保修期查询 (手机): the phones sold (sales bills, zt 4) by the end of their warranty. */
        public static QueryInfo buildPagedQuery(int offset, int pageSize, String warehouse, int kind, int days) {
            // Sales bills (zt 4) by the date stored on their lines.
            return expiryPage(4, offset, pageSize, warehouse, kind, days);
        }

        /** 采购订单明细 (手机: with colours, IMEI and configuration) */
        public static QueryInfo buildDetailQuery(String orderNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(orderNo);
        }
    }

    /** 报表语句 */
    public static class ReportSql {
        /**
         * 库存情况 (服装). Without colourSize as stockPageSql; with it, one row per product and colour
         * from the stock movements, with [均码] (lines without a size) and one column per size, which
         * the caller's select list "sum([size]) as [size]," adds up.
         */
        public static QueryInfo getStockQuerySql(int offset, int pageSize, boolean showZero, String warehouse,
                                                 String keyword, String category, boolean colourSize, String sizeColumns) {
            // Without colour and size the plain stock page is used, with showZero inverted into
            // its nonZeroOnly.
            if (!colourSize) {
                return stockPageSql(offset, pageSize, !showZero, warehouse, keyword, category);
            }
            java.util.List<Object> args = new java.util.ArrayList<>();
            StringBuilder sizes = new StringBuilder();
            // Takes each size name from the "as [size]" parts of the caller's list; "sum([S]) as
            // [S], sum([M]) as [M]," gives S and M. The match is case-sensitive, so an uppercase
            // "AS [x]" is not picked up.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("as \\[([^\\]]+)\\]").matcher(sizeColumns);
            while (m.find()) {
                // Each size becomes a column of the inner query whose value is bound; the regex
                // excludes ], so the name cannot end the bracketed alias early.
                sizes.append(", CASE WHEN m.Size_Name = ? THEN m.sl ELSE 0 END AS [").append(m.group(1)).append("]");
                args.add(m.group(1));
            }
            // The caller's list is written in unchanged and must end with a comma, since SUM([均码])
            // follows it directly. Lines without a size or sized 均码 go to [均码]; the unit cost cb
            // and zje use the product's stock over every warehouse, whatever the warehouse filter.
            StringBuilder sql = new StringBuilder("SELECT ").append(sizeColumns).append(" SUM(t.[均码]) AS [均码], p.P_ID,"
                    + " p.P_Name, p.P_Type, f.NoteName, p.P_Brand, p.P_Tm AS p_tm, p.P_Unit, p.P_A_Unit, t.color_name,"
                    + " SUM(t.zsl) AS zsl, ISNULL((SELECT SUM(k.Part_SL * k.Part_CB) / NULLIF(SUM(k.Part_SL), 0) FROM TBSpkc k"
                    + " WHERE k.P_ID = p.P_ID), 0) AS cb, p.P_RetailPrice, SUM(t.zsl) * p.P_RetailPrice AS xsze,"
                    + " SUM(t.zsl) * ISNULL((SELECT SUM(k.Part_SL * k.Part_CB) / NULLIF(SUM(k.Part_SL), 0) FROM TBSpkc k"
                    + " WHERE k.P_ID = p.P_ID), 0) AS zje FROM (SELECT m.P_ID, m.Color_Name AS color_name, m.sl AS zsl,"
                    + " CASE WHEN m.Size_Name IS NULL OR m.Size_Name = '均码' THEN m.sl ELSE 0 END AS [均码]")
                    .append(sizes).append(" FROM TBDjmx m WHERE m.P_ID IS NOT NULL");
            // The warehouse filter applies to the movements inside the derived table; its value
            // follows the size names, whose placeholders come earlier in the text.
            cxEquals(sql, args, "m.W_Name", warehouse);
            sql.append(") t JOIN TBSpxx p ON p.P_ID = t.P_ID LEFT JOIN TBSpfl f ON f.Child_Num = p.Child_Num WHERE 1 = 1");
            cxLike(sql, args, keyword, "p.P_ID", "p.P_Name", "p.P_Tm");
            cxEquals(sql, args, "p.Child_Num", category);
            sql.append(" GROUP BY p.P_ID, p.P_Name, p.P_Type, f.NoteName, p.P_Brand, p.P_Tm, p.P_Unit, p.P_A_Unit,"
                    + " p.P_RetailPrice, t.color_name");
            // Without showZero, products and colours whose movements add up to 0 are left out.
            if (!showZero) {
                sql.append(" HAVING SUM(t.zsl) <> 0");
            }
            // Ordered by product, then colour, so a product's colours sit together.
            return cxPage(sql, args, "p.P_ID, t.color_name", offset, pageSize);
        }
        public static QueryInfo getSizeNamesSql() {
            // Size names via sizeList.
            return sizeList();
        }

        /** 销售单与销售退货单尺码明细 (服装) */
        public static QueryInfo getSizeSummarySql(String sizeColumns, String billNo) {
            // A bill's size breakdown via sizeReport.
            return sizeReport(sizeColumns, billNo);
        }
        /** 尺码 in their order */
        public static QueryInfo sizeList() {
            // Sizes ordered by px, then by name.
            return withArgs("SELECT size_name FROM TBCm ORDER BY px, size_name");
        }

        /**
         * 尺码明细 of a bill: its lines by product, colour and price, with one column per size.
         * sizeColumns is the caller's select list "abs([size]) as [size]," of those columns.
         */
        public static QueryInfo sizeReport(String sizeColumns, String billNo) {
            // The same regex gives the size columns; the bill number is added after the size names
            // because WHERE m.id = ? comes after the select list.
            java.util.List<Object> args = new java.util.ArrayList<>();
            StringBuilder inner = new StringBuilder();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("as \\[([^\\]]+)\\]").matcher(sizeColumns);
            while (m.find()) {
                inner.append(", SUM(CASE WHEN m.Size_Name = ? THEN m.sl ELSE 0 END) AS [").append(m.group(1)).append("]");
                args.add(m.group(1));
            }
            args.add(billNo);
            // ABS makes return lines read positive; grouping by price, rate and ztsm splits a
            // product and colour sold at two prices into two rows.
            return cxInfo(new StringBuilder("SELECT ").append(sizeColumns).append(" t.p_id, t.p_name, t.color_Name, t.P_tm,"
                    + " t.P_Unit, t.dj, t.dzl, t.sl, t.zje, t.ztsm FROM (SELECT m.P_ID AS p_id, p.P_Name AS p_name,"
                    + " m.Color_Name AS color_Name, p.P_Tm AS P_tm, p.P_Unit, m.dj, m.dzl, SUM(ABS(m.sl)) AS sl,"
                    + " SUM(ABS(m.zje)) AS zje, m.ztsm").append(inner).append(" FROM TBDjmx m LEFT JOIN TBSpxx p"
                    + " ON p.P_ID = m.P_ID WHERE m.id = ? GROUP BY m.P_ID, p.P_Name, m.Color_Name, p.P_Tm, p.P_Unit,"
                    + " m.dj, m.dzl, m.ztsm) t ORDER BY t.p_id, t.color_Name"), args);
        }
        /** 销售订单明细 (服装) */
        public static QueryInfo getSalesDetailSql(String orderNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(orderNo);
        }
        /** 采购订单明细 (服装: with colours) */
        public static QueryInfo purchaseOrderDetail(String orderNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(orderNo);
        }

        /** 服装版会员消费明细的下一页 */
        public static QueryInfo memberConsumePage(int offset, int pageSize, String start, String end,
                                                  String memberId, String memberName) {
            // Same statement as selectMemberConsumeDetails.
            return selectMemberConsumeDetails(offset, pageSize, start, end, memberId, memberName);
        }
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
        /**
         * 串号库存变动, a page of the movements of serial-numbered phones: type 0 all, 1 in (sl > 0),
         * 2 out (sl < 0); the keyword in the serial number, product number or name. Kc_sl is the stock
         * after the movement.
         */
        public static QueryInfo stockListPageSql(int offset, int pageSize, int type, String keyword) {
            // type is bound three times, once per branch; any type other than 1 or 2 that is not 0
            // matches no row. A null keyword becomes "%%".
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return withArgs("SELECT m.id, m.Date_Time, m.W_Name, m.U_Name, m.Personnel_Name, m.DW_Name, m.ztsm,"
                    + " m.P_ID, p.P_Name AS p_name, p.P_Unit, m.T_P_Unit, m.Color_Name, m.Emei AS EMei, m.MobileConfig,"
                    + " m.Cb, m.dj AS Dj, m.sj, m.dzl, m.sl AS Sl, m.KC_sl AS Kc_sl, m.zje"
                    + " FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                    + " WHERE m.Emei IS NOT NULL AND m.Emei <> ''"
                    + " AND (? = 0 OR (? = 1 AND m.sl > 0) OR (? = 2 AND m.sl < 0))"
                    + " AND (m.Emei LIKE ? OR m.P_ID LIKE ? OR p.P_Name LIKE ?)"
                    + " ORDER BY m.Date_Time DESC, m.Auto_ID DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    type, type, type, like, like, like, offset, pageSize);
        }

        /**
         * 维修记录, a page of them: registered (AddDate) from startDate to endDate (yyyy-MM-dd), of one
         * customer (CusName, "" all), the keyword in the serial number, product name or repair note.
         */
        public static QueryInfo repairRecordPageSql(int offset, int pageSize, String startDate, String endDate,
                                                    String customer, String keyword) {
            // Both dates are required here: there is no empty-means-open clause as in dateRange,
            // and an empty endDate matches no row. An empty customer goes in as NULL via orAll and
            // passes every customer.
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return withArgs("SELECT w.Spid, p.P_Name, p.P_NameShort, p.P_Type, p.P_Brand, p.P_Unit,"
                    + " p.P_Specifications, p.P_Address, p.P_Useful_Life, w.Emei, w.ColorName, w.CusName, w.LinkName,"
                    + " w.LinkTel, w.AddDate, w.saleDate, w.UserName, w.WX_Date, w.WX_BZ, w.WX_ZT"
                    + " FROM TBWxjl w LEFT JOIN TBSpxx p ON p.P_ID = w.Spid"
                    + " WHERE LEFT(w.AddDate, 10) BETWEEN ? AND ? AND (? IS NULL OR w.CusName = ?)"
                    + " AND (w.Emei LIKE ? OR p.P_Name LIKE ? OR w.WX_BZ LIKE ?)"
                    + " ORDER BY w.AddDate DESC, w.id DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    startDate, endDate, orAll(customer), orAll(customer), like, like, like, offset, pageSize);
        }

        /** 销售单与销售退货单明细 (手机) */
        public static QueryInfo salesReturnDetailSql(String billNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(billNo);
        }
        /** 进货单与进货退货单明细 (手机) */
        public static QueryInfo purchaseReturnDetailSql(String billNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(billNo);
        }
        /** 销售订单明细 (手机) */
        public static QueryInfo salesOrderDetailSql(String orderNo) {
            // Bill lines via cxBillLines.
            return cxBillLines(orderNo);
        }
    }
}
