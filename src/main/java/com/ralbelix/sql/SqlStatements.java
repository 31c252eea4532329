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

    private static QueryInfo loginSql(String sql, Object... args) {
        QueryInfo info = new QueryInfo();
        info.setSql(sql);
        info.setArgs(args);
        return info;
    }

    /** The operators' names for the login picker, read as U_Name. */
    public static QueryInfo selectUserNames() {
        return loginSql("SELECT U_Name FROM TBCzy ORDER BY id");
    }

    /** The operator (Models/Czy) of that name. */
    public static QueryInfo selectCzyByName(String user) {
        return loginSql("SELECT id, U_Name, U_Pass, U_Ht, U_Qt, U_Setup, U_Purchase, U_Sale, U_Kc, U_Money, U_Other, U_POS,"
                + " Chain_ID, Chain_Name, maxRate FROM TBCzy WHERE U_Name = ?", user);
    }

    /** The POS login's operator of that name. */
    public static QueryInfo selectUserByName(String user) {
        return selectCzyByName(user);
    }

    /**
     * The operator's session table (created at the main screen's entry, kept while its connection
     * is open): a row means the operator is logged in elsewhere.
     */
    public static QueryInfo selectLoginMutex(String industryUser) {
        return loginSql("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?", sessionTable(industryUser));
    }

    /** The POS login's check that the operator is logged in elsewhere. */
    public static QueryInfo selectLoggedInUser(String user) {
        return selectLoginMutex(user);
    }

    private static String sessionTable(String industryUser) {
        return "##" + industryUser;
    }

    private static String quotedSessionTable(String industryUser) {
        return "[" + sessionTable(industryUser).replace("]", "]]") + "]";
    }

    public static QueryInfo dropOperatorTempTable(String industryUser) {
        return loginSql("DROP TABLE IF EXISTS " + quotedSessionTable(industryUser));
    }

    public static QueryInfo createOperatorTempTable(String industryUser) {
        return loginSql("CREATE TABLE " + quotedSessionTable(industryUser) + " (id INT)");
    }

    /** A log line (TBRz) of an operator's login or logout. */
    public static QueryInfo insertLog(String time, String user, String text) {
        return loginSql("INSERT INTO TBRz (rq, U_Name, nr) VALUES (?, ?, ?)", time, user, text);
    }


    // ---- 查询：进货、销售、应收应付与库存 ----

    /** SQL and its args; conditions are added only for the filters given ("" = no filter). */
    private static QueryInfo cxInfo(StringBuilder sql, java.util.List<Object> args) {
        QueryInfo info = new QueryInfo();
        info.setSql(sql.toString());
        info.setArgs(args.toArray());
        return info;
    }

    /** Date_Time of alias a within [start, end] (yyyy-MM-dd); an empty bound is open. */
    private static void cxDates(StringBuilder sql, java.util.List<Object> args, String a, String start, String end) {
        if (start != null && !start.isEmpty()) {
            sql.append(" AND LEFT(").append(a).append(".Date_Time, 10) >= ?");
            args.add(start);
        }
        if (end != null && !end.isEmpty()) {
            sql.append(" AND LEFT(").append(a).append(".Date_Time, 10) <= ?");
            args.add(end);
        }
    }

    private static void cxEquals(StringBuilder sql, java.util.List<Object> args, String column, String value) {
        if (value != null && !value.isEmpty()) {
            sql.append(" AND ").append(column).append(" = ?");
            args.add(value);
        }
    }

    private static void cxLike(StringBuilder sql, java.util.List<Object> args, String value, String... columns) {
        if (value != null && !value.isEmpty()) {
            sql.append(" AND (");
            for (int i = 0; i < columns.length; i++) {
                sql.append(i == 0 ? "" : " OR ").append(columns[i]).append(" LIKE ?");
                args.add("%" + value + "%");
            }
            sql.append(")");
        }
    }

    private static QueryInfo cxPage(StringBuilder sql, java.util.List<Object> args, String orderBy, int offset, int pageSize) {
        sql.append(" ORDER BY ").append(orderBy).append(" OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
        args.add(offset);
        args.add(pageSize);
        return cxInfo(sql, args);
    }

    private static QueryInfo cxList(String sql) {
        return cxInfo(new StringBuilder(sql), new java.util.ArrayList<Object>());
    }

    /** 经办人 */
    public static QueryInfo personnelNames() {
        return cxList("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    /** 供应商 */
    public static QueryInfo supplierNames() {
        return cxList("SELECT Provide_Name FROM TBGhsxx ORDER BY Provide_id");
    }

    /**
     * 应付款统计: per supplier, the purchase and purchase-return bills (zt 2, 3) of the period;
     * allDates ignores the period. qkye is the supplier's balance, yfk its prepayment.
     */
    public static QueryInfo payableStats(int offset, int pageSize, boolean allDates, String start, String end,
                                         String supplier, String staff) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT g.Provide_id, g.Provide_Name, SUM(d.YS_je) AS YF, SUM(d.SS_je) AS SF,"
                + " SUM(d.YH_je) AS YH, g.yfk, SUM(d.yfk_je) AS yfkje, SUM(d.qk) AS qk, g.Provide_Money AS qkye"
                + " FROM TBGhsxx g JOIN TBDj d ON d.DW_ID = g.Provide_id AND d.zt IN (2, 3) WHERE 1 = 1");
        if (!allDates) {
            cxDates(sql, args, "d", start, end);
        }
        cxLike(sql, args, supplier, "g.Provide_Name");
        cxEquals(sql, args, "d.Personnel_Name", staff);
        sql.append(" GROUP BY g.Provide_id, g.Provide_Name, g.yfk, g.Provide_Money");
        return cxPage(sql, args, "g.Provide_id", offset, pageSize);
    }

    /** 应付款明细: the purchase and purchase-return bills of one supplier in the period. */
    public static QueryInfo selectPrepaymentDetails(int offset, int pageSize, String start, String end, String supplierId) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.DW_ID AS Provide_id, d.DW_Name AS Provide_Name, d.Date_Time,"
                + " d.W_Name, d.InvoiceNO, d.sm, d.qk, d.SS_je AS SF_je, d.YS_je AS YF_je, d.yfk, d.yfk_je, d.YH_je, d.bz,"
                + " d.Personnel_Name, d.Settlement, d.Dj_zt FROM TBDj d WHERE d.zt IN (2, 3) AND d.DW_ID = ?");
        args.add(supplierId);
        cxDates(sql, args, "d", start, end);
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 仓库 with their ids */
    public static QueryInfo getWarehouses() {
        return cxList("SELECT id, W_Name FROM TBCk ORDER BY id");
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
        kcfbWarehouses = new java.util.ArrayList<>(warehouses);
        return getMoreProducts(offset, pageSize, loginUser, filter);
    }

    public static QueryInfo getMoreProducts(int offset, int pageSize, String loginUser, String filter) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT p.P_ID, p.P_Name, p.P_Unit, SUM(ISNULL(k.Part_SL, 0)) AS sl,"
                + " SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) AS cbzj, SUM(ISNULL(k.Part_SL, 0)) * p.P_RetailPrice AS xszj");
        StringBuilder in = new StringBuilder();
        for (java.util.HashMap<String, String> w : kcfbWarehouses) {
            String f = "F_" + w.get("id").replaceAll("[^A-Za-z0-9]", "") + "_";
            sql.append(", SUM(CASE WHEN k.W_Name = ? THEN k.Part_SL ELSE 0 END) AS ").append(f).append("sl")
                    .append(", MAX(CASE WHEN k.W_Name = ? THEN k.Part_CB ELSE 0 END) AS ").append(f).append("cb")
                    .append(", SUM(CASE WHEN k.W_Name = ? THEN k.Part_SL * k.Part_CB ELSE 0 END) AS ").append(f).append("cbzj")
                    .append(", p.P_RetailPrice AS ").append(f).append("xsj")
                    .append(", SUM(CASE WHEN k.W_Name = ? THEN k.Part_SL ELSE 0 END) * p.P_RetailPrice AS ").append(f).append("xszj");
            for (int i = 0; i < 4; i++) {
                args.add(w.get("W_Name"));
            }
            in.append(in.length() == 0 ? "?" : ", ?");
        }
        sql.append(" FROM TBSpxx p LEFT JOIN TBSpkc k ON k.P_ID = p.P_ID AND ");
        sql.append(in.length() == 0 ? "1 = 0" : "k.W_Name IN (" + in + ")");
        for (java.util.HashMap<String, String> w : kcfbWarehouses) {
            args.add(w.get("W_Name"));
        }
        sql.append(" WHERE 1 = 1");
        cxLike(sql, args, filter, "p.P_ID", "p.P_Name", "p.P_Tm");
        sql.append(" GROUP BY p.P_ID, p.P_Name, p.P_Unit, p.P_RetailPrice");
        return cxPage(sql, args, "p.P_ID", offset, pageSize);
    }

    /** 仓库 */
    public static QueryInfo warehouseSql() {
        return cxList("SELECT W_Name FROM TBCk ORDER BY id");
    }

    public static QueryInfo warehouseListSql() {
        return warehouseSql();
    }

    /** 商品类别 (TBSpfl, FileType 0) */
    public static QueryInfo productTypeSql() {
        return cxList("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    /** Stock rows of the products that the filters select, in one warehouse or in all. */
    private static StringBuilder kcqkFrom(java.util.List<Object> args, String warehouse, String keyword,
                                          String category) {
        StringBuilder from = new StringBuilder(" FROM TBSpxx p LEFT JOIN TBSpfl f ON f.Child_Num = p.Child_Num"
                + " LEFT JOIN TBSpkc k ON k.P_ID = p.P_ID");
        if (warehouse != null && !warehouse.isEmpty()) {
            from.append(" AND k.W_Name = ?");
            args.add(warehouse);
        }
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
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT p.P_ID, p.P_Name, p.P_Type, f.NoteName, p.P_Brand, p.P_Tm AS p_tm,"
                + " p.P_Unit, p.P_A_Unit, p.Unit_Connec_BZ, CASE WHEN SUM(ISNULL(k.Part_SL, 0)) = 0 THEN 0"
                + " ELSE SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) / SUM(ISNULL(k.Part_SL, 0)) END AS cb,"
                + " SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) AS zje, p.P_RetailPrice,"
                + " SUM(ISNULL(k.Part_SL, 0)) * p.P_RetailPrice AS xsze, SUM(ISNULL(k.Part_SL, 0)) AS zsl,"
                + " 0 AS fzsl, SUM(ISNULL(k.Part_SL, 0)) AS BaseUnitNum, p.hjwz");
        sql.append(kcqkFrom(args, warehouse, keyword, category));
        sql.append(" GROUP BY p.P_ID, p.P_Name, p.P_Type, f.NoteName, p.P_Brand, p.P_Tm, p.P_Unit, p.P_A_Unit,"
                + " p.Unit_Connec_BZ, p.P_RetailPrice, p.hjwz");
        if (nonZeroOnly) {
            sql.append(" HAVING SUM(ISNULL(k.Part_SL, 0)) <> 0");
        }
        return cxPage(sql, args, "p.P_ID", offset, pageSize);
    }

    /** 库存情况合计: product count (spzs), stock (kczs), cost total (cbzj), retail total (xszj). */
    public static QueryInfo stockSummarySql(boolean nonZeroOnly, String warehouse, String keyword, String category) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) AS spzs, ISNULL(SUM(s.sl), 0) AS kczs,"
                + " ISNULL(SUM(s.cbzj), 0) AS cbzj, ISNULL(SUM(s.xszj), 0) AS xszj FROM (SELECT p.P_ID,"
                + " SUM(ISNULL(k.Part_SL, 0)) AS sl, SUM(ISNULL(k.Part_SL * k.Part_CB, 0)) AS cbzj,"
                + " SUM(ISNULL(k.Part_SL, 0)) * p.P_RetailPrice AS xszj");
        sql.append(kcqkFrom(args, warehouse, keyword, category));
        sql.append(" GROUP BY p.P_ID, p.P_RetailPrice");
        if (nonZeroOnly) {
            sql.append(" HAVING SUM(ISNULL(k.Part_SL, 0)) <> 0");
        }
        sql.append(") s");
        return cxInfo(sql, args);
    }

    /**
     * 库存明细: the stock movements of one product, in one warehouse or all, in the period;
     * kind 1 only the stock coming in, 2 only the stock going out.
     */
    public static QueryInfo inventoryDetailSql(int offset, int pageSize, String warehouse, String productId,
                                               String start, String end, int kind) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT m.id, m.zt, m.ztsm, m.Date_Time, m.W_Name, m.U_Name, m.DW_Name,"
                + " m.Settlement, m.Personnel_Name, m.P_ID, p.P_Name AS p_name, m.T_P_Unit, m.Cb, m.dj AS Dj, m.dj AS sj,"
                + " m.dzl, CASE WHEN m.sl > 0 THEN m.sl ELSE 0 END AS rsl, CASE WHEN m.sl < 0 THEN -m.sl ELSE 0 END AS csl,"
                + " m.KC_sl, m.zje, m.bz FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID WHERE m.P_ID = ?");
        args.add(productId);
        cxEquals(sql, args, "m.W_Name", warehouse);
        cxDates(sql, args, "m", start, end);
        if (kind == 1) {
            sql.append(" AND m.sl > 0");
        } else if (kind == 2) {
            sql.append(" AND m.sl < 0");
        }
        return cxPage(sql, args, "m.Date_Time DESC, m.Auto_ID DESC", offset, pageSize);
    }

    /** 库存金额: the stock cost of one product, in one warehouse or all. */
    public static QueryInfo totalAmountSql(String productId, String warehouse) {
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
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id,"
                + " d.DW_Name AS Provide_Name, g.Provide_Linkman, g.Provide_Tel, g.Provide_Address, g.Provide_Money,"
                + " d.Personnel_Name, d.Settlement, d.U_Name, d.JhRQ, d.zje, d.zsl, d.yfje, d.SaveZt, d.dj_bz"
                + " FROM TBDj d LEFT JOIN TBGhsxx g ON g.Provide_id = d.DW_ID WHERE d.zt = 1");
        cxDates(sql, args, "d", start, end);
        cxLike(sql, args, keyword, "d.id", "d.DW_Name");
        if (includeClosed == null || !includeClosed) {
            sql.append(" AND d.SaveZt = '0'");
        }
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** Lines of a bill with their products (DET). */
    private static QueryInfo cxBillLines(String billNo) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        args.add(billNo);
        return cxInfo(new StringBuilder("SELECT m.P_ID, p.P_Name, p.P_Tm, p.P_Type, p.P_Brand, p.P_Unit, m.T_P_Unit,"
                + " m.dj, ABS(m.sl) AS sl, m.dzl, ABS(m.zje) AS zje, m.bz, m.W_Name, m.ztsm AS Ztsm, m.Color_Name,"
                + " m.Emei, m.MobileConfig, m.BatchNo, m.Useful_Life FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID WHERE m.id = ?"
                + " ORDER BY m.Auto_ID"), args);
    }

    /** 采购订单明细 */
    public static QueryInfo selectPurchaseOrderDetails(String orderNo) {
        return cxBillLines(orderNo);
    }

    /**
     * 销售订单 (zt 6) of the period; customerKey matches the order number or the customer's name;
     * unless includeDone only the orders not yet checked (SaveZt 0) are listed.
     */
    public static QueryInfo selectOrders(int offset, int pageSize, String start, String end, String customerKey,
                                         Boolean includeDone) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id,"
                + " d.DW_Name AS C_Name, k.C_Linkman, k.C_Tel, k.C_Address, k.C_Money, d.Personnel_Name, d.Settlement,"
                + " d.U_Name, d.JhRQ, d.zje, d.zsl, d.yfje, d.SaveZt, d.dj_bz"
                + " FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 6");
        cxDates(sql, args, "d", start, end);
        cxLike(sql, args, customerKey, "d.id", "d.DW_Name");
        if (includeDone == null || !includeDone) {
            sql.append(" AND d.SaveZt = '0'");
        }
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 销售订单明细 */
    public static QueryInfo querySalesOrderDetails(String orderNo) {
        return cxBillLines(orderNo);
    }

    public static QueryInfo queryEmployees() {
        return personnelNames();
    }

    public static QueryInfo queryProviders() {
        return supplierNames();
    }

    /**
     * 进货单与进货退货单 (zt 2, 3) of the period. payment "1" the settled bills, "2" the pending;
     * supplier matches the supplier's name, billNo the bill number; warehouse and staff are exact.
     */
    public static QueryInfo queryPurchaseReturns(int offset, int pageSize, String start, String end, String payment,
                                                 String supplier, String billNo, String warehouse, String staff) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.DW_ID AS Provide_id, d.DW_Name AS Provide_Name,"
                + " d.W_Name, d.InvoiceNO, d.YS_je AS YF_je, d.SS_je AS SF_je, d.YH_je, d.yfk_je, d.qk,"
                + " d.Personnel_Name, d.Settlement, d.bz, d.Dj_zt FROM TBDj d WHERE d.zt IN (2, 3)");
        cxDates(sql, args, "d", start, end);
        if (payment != null && !payment.isEmpty()) {
            sql.append(" AND d.Dj_zt = ?");
            args.add(Integer.valueOf(payment));
        }
        cxLike(sql, args, supplier, "d.DW_Name");
        cxLike(sql, args, billNo, "d.id");
        cxEquals(sql, args, "d.W_Name", warehouse);
        cxEquals(sql, args, "d.Personnel_Name", staff);
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }

    /** 进货单与进货退货单明细 */
    public static QueryInfo queryPurchaseReturnItems(String billNo) {
        return cxBillLines(billNo);
    }

    public static QueryInfo warehouseNames() {
        return warehouseSql();
    }

    /** 客户 */
    public static QueryInfo customerNames() {
        return cxList("SELECT C_Name FROM TBKhxx ORDER BY C_ID");
    }

    /**
     * 销售单与销售退货单 (zt 4, 5) of the period; kind "1" only the sales, "2" only the returns.
     * customer matches the customer's name, billNo the bill number; warehouse and staff are exact.
     */
    public static QueryInfo returnOrders(int offset, int pageSize, String start, String end, String customer,
                                         String warehouse, String staff, String billNo, String kind) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.Date_Time, d.DW_ID AS C_id, d.DW_Name AS C_Name, d.W_Name,"
                + " d.Personnel_Name, d.Settlement, d.InvoiceNO, d.YS_je, d.SS_je, d.YH_je, d.yfk_je, d.qk, d.lr,"
                + " d.Dj_zt, d.bz, d.FK_Xj, d.FK_Czk, d.FK_Xyk, d.FK_Djq, d.otherPay1, d.otherPay2, d.otherPayMoney1,"
                + " d.otherPayMoney2 FROM TBDj d WHERE d.zt IN (4, 5)");
        cxDates(sql, args, "d", start, end);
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
        return cxBillLines(billNo);
    }

    /** 客户类别 (TBSpfl, FileType 1) */
    public static QueryInfo selectCategories() {
        return cxList("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 1 ORDER BY Child_Num");
    }

    /**
     * 应收款统计: per customer, the sales and sales-return bills (zt 4, 5) of the period; allDates
     * ignores the period, and unless includeSettled only customers who still owe are listed.
     * keyword matches the customer's name, category its type, salesman its salesman.
     */
    public static QueryInfo selectReceivableSummary(int offset, int pageSize, boolean allDates, boolean includeSettled,
                                                    String start, String end, String keyword, String category,
                                                    String salesman) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT k.C_ID AS C_id, k.C_Name, SUM(d.YS_je) AS YS, SUM(d.SS_je) AS SS,"
                + " SUM(d.YH_je) AS YH, k.yfk, SUM(d.yfk_je) AS yfkje, SUM(d.qk) AS qk, k.C_Money AS qkye,"
                + " k.C_Personnel_Name, k.C_Tel FROM TBKhxx k JOIN TBDj d ON d.DW_ID = k.C_ID AND d.zt IN (4, 5) WHERE 1 = 1");
        if (!allDates) {
            cxDates(sql, args, "d", start, end);
        }
        if (!includeSettled) {
            sql.append(" AND k.C_Money <> 0");
        }
        cxLike(sql, args, keyword, "k.C_Name");
        cxEquals(sql, args, "k.C_Type", category);
        cxEquals(sql, args, "k.C_Personnel_Name", salesman);
        sql.append(" GROUP BY k.C_ID, k.C_Name, k.yfk, k.C_Money, k.C_Personnel_Name, k.C_Tel");
        return cxPage(sql, args, "k.C_ID", offset, pageSize);
    }

    /** 应收款明细: the sales and sales-return bills of one customer in the period. */
    public static QueryInfo selectReceivableDetails(int offset, int pageSize, String start, String end, String customerId) {
        java.util.List<Object> args = new java.util.ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT d.id, d.DW_ID AS C_id, d.DW_Name AS C_Name, d.Date_Time, d.W_Name,"
                + " d.InvoiceNO, d.sm, d.YS_je, d.SS_je, d.YH_je, d.yfk, d.yfk_je, d.qk, d.bz, d.Personnel_Name,"
                + " d.Settlement, d.Dj_zt, d.HK_Date_Time FROM TBDj d WHERE d.zt IN (4, 5) AND d.DW_ID = ?");
        args.add(customerId);
        cxDates(sql, args, "d", start, end);
        return cxPage(sql, args, "d.Date_Time DESC, d.id DESC", offset, pageSize);
    }


    // ---- 查询：库存报警、会员消费、排行与营业报表 ----

    /** 每页的分页尾 */
    private static final String PAGE = " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** 今天起第 days 天的日期 yyyy-MM-dd（负数为之前） */
    private static String dayFromToday(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    /**
     * 库存数量报警：各仓库存合计高于上限（上限大于 0 时）或低于下限的商品。alertType 是 R.array.category_kcslbj
     * 的位置：0 全部报警，1 超出上限，2 低于下限。关键字查编号、名称、条码。
     */
    public static QueryInfo queryStockAlert(int offset, int pageSize, int alertType, String keyword) {
        String key = "%" + orEmpty(keyword) + "%";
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
        String from = orEmpty(start), to = orEmpty(end);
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
        String[] columns = {"xssl", "xsje", "lr"};
        String column = columns[sortBy >= 0 && sortBy < columns.length ? sortBy : 0];
        String direction = order == 1 ? " ASC" : " DESC";
        String from = orEmpty(start), to = orEmpty(end), w = orEmpty(warehouse), c = orEmpty(customer),
                cat = orEmpty(category), p = orEmpty(staff), key = "%" + orEmpty(keyword) + "%";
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

    public static QueryInfo getWarehouseList() {
        return withArgs("SELECT W_Name FROM TBCk ORDER BY id");
    }

    public static QueryInfo getPersonnelList() {
        return withArgs("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    public static QueryInfo getCustomerList() {
        return withArgs("SELECT C_Name FROM TBKhxx ORDER BY C_ID");
    }

    /** 商品类别（FileType 0）：Child_Num, NoteName */
    public static QueryInfo getChildNoteList() {
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    /**
     * 营业报表，period 为日期的前几位：10 按日（rq yyyy-MM-dd），7 按月（rq yyyy-MM）。每期：入库 rk_je（进货 zt 2 减
     * 进货退货 zt 3），出库 ck_je（销售 zt 4），销售 xs_je 与成本 xs_cb（销售减销售退货 zt 5），欠款 qk_je（销售
     * 新欠），收款 jfje（收款单 zt 6），利润 lr_je = xs_je - xs_cb，营业总额 yyzz（销售与收款的实收，减退货实付）。
     */
    private static QueryInfo businessReport(int period, int offset, int pageSize, String start, String end, String warehouse) {
        String from = orEmpty(start), to = orEmpty(end), w = orEmpty(warehouse);
        String sign = "CASE WHEN zt IN (3, 5) THEN -1 ELSE 1 END";
        return withArgs("SELECT rq, rk_je, ck_je, xs_je, xs_cb, qk_je, jfje, xs_je - xs_cb AS lr_je, yyzz FROM ("
                        + "SELECT LEFT(Date_Time, " + period + ") AS rq, "
                        + "SUM(CASE WHEN zt IN (2, 3) THEN " + sign + " * YS_je ELSE 0 END) AS rk_je, "
                        + "SUM(CASE WHEN zt = 4 THEN YS_je ELSE 0 END) AS ck_je, "
                        + "SUM(CASE WHEN zt IN (4, 5) THEN " + sign + " * YS_je ELSE 0 END) AS xs_je, "
                        + "SUM(CASE WHEN zt IN (4, 5) THEN " + sign + " * cb ELSE 0 END) AS xs_cb, "
                        + "SUM(CASE WHEN zt = 4 THEN qk ELSE 0 END) AS qk_je, "
                        + "SUM(CASE WHEN zt = 6 THEN SS_je ELSE 0 END) AS jfje, "
                        + "SUM(CASE WHEN zt IN (4, 5, 6) THEN " + sign + " * SS_je ELSE 0 END) AS yyzz "
                        + "FROM TBDj WHERE zt IN (2, 3, 4, 5, 6) AND (? = '' OR W_Name = ?) "
                        + "AND (? = '' OR LEFT(Date_Time, " + period + ") >= ?) AND (? = '' OR LEFT(Date_Time, " + period + ") <= ?) "
                        + "GROUP BY LEFT(Date_Time, " + period + ")) a ORDER BY rq" + PAGE,
                w, w, from, from, to, to, offset, pageSize);
    }

    /** 营业日报：按日，开始、结束日期 yyyy-MM-dd */
    public static QueryInfo selectDailyReport(int offset, int pageSize, String start, String end, String warehouse) {
        return businessReport(10, offset, pageSize, start, end, warehouse);
    }

    /** 营业月报：按月，开始、结束月份 yyyy-MM */
    public static QueryInfo queryBusinessReport(int offset, int pageSize, String startMonth, String endMonth, String warehouse) {
        return businessReport(7, offset, pageSize, startMonth, endMonth, warehouse);
    }

    /**
     * 日期窗口 [from, to]：kind 0 已过期（今天之前），1 今天，2 七天内，3 days 天内（都从今天算起）。
     */
    private static String[] dayWindow(int kind, int days) {
        switch (kind) {
            case 0:
                return new String[]{"0000-00-00", dayFromToday(-1)};
            case 1:
                return new String[]{dayFromToday(0), dayFromToday(0)};
            case 2:
                return new String[]{dayFromToday(0), dayFromToday(7)};
            default:
                return new String[]{dayFromToday(0), dayFromToday(days)};
        }
    }

    /**
     * 客户回款提醒：仍有欠款（qk &gt; 0）的销售单（zt 4），回款日期落在 dayWindow(kind, days) 内，按回款日期排。
     */
    public static QueryInfo queryCustomerRepayment(int offset, int pageSize, int kind, int days) {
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
        String[] window = dayWindow(kind == 1 ? 3 : kind, days);
        String w = orEmpty(warehouse);
        return withArgs("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id, d.DW_Name AS C_Name, k.C_Linkman, "
                        + "k.C_Tel, k.C_Address, k.C_Money, d.Personnel_Name, d.Settlement, d.JhRQ, d.zje, d.zsl, d.yfje, "
                        + "d.SaveZt, d.dj_bz FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 8 "
                        + "AND (? = '' OR d.W_Name = ?) AND LEFT(d.JhRQ, 10) >= ? AND LEFT(d.JhRQ, 10) <= ? "
                        + "ORDER BY d.JhRQ, d.id" + PAGE,
                w, w, window[0], window[1], offset, pageSize);
    }



    // ---- 进货单与进货退货 ----

    /** SQL with ? and its values, as the statements below hand them to SqlHelper. */
    private static QueryInfo withArgs(String sql, Object... args) {
        QueryInfo info = new QueryInfo();
        info.setSql(sql);
        info.setArgs(args);
        return info;
    }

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

    private static QueryInfo pickProducts(int offset, int pageSize, String warehouse, String category, String keyword) {
        String w = warehouse == null ? "" : warehouse;
        String c = category == null ? "" : category;
        String k = keyword == null ? "" : keyword.trim();
        String like = "%" + k + "%";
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
        return withArgs("SELECT s.P_PurchasePrice1, s.P_PurchasePrice2, s.P_PurchasePrice3, s.P_TradePrice1,"
                + " s.P_TradePrice2, s.P_TradePrice3, s.P_RetailPrice,"
                + " ISNULL((SELECT MAX(j.dj) FROM TBJgjl j WHERE j.P_ID = s.P_ID AND j.lx = 'CGJH'), s.Lately_PurchasePrice)"
                + " AS Lately_PurchasePrice FROM TBSpxx s WHERE s.P_ID = ?", productId);
    }

    /** Adds a draft line (product, bill, price, operator, unit, barcode, expiry, rate, quantity, remark). */
    private static QueryInfo addLine(String productId, String billNo, BigDecimal price, String user, String unit,
                                     String barcode, String usefulLife, String rate, BigDecimal quantity, String remark) {
        BigDecimal dzl = new BigDecimal(rate);
        return withArgs("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, Useful_Life, DJ, SL, dzl, ZE, bz)"
                        + " VALUES (?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", billNo, user, productId, unit, barcode, usefulLife,
                price, quantity, dzl, price.multiply(quantity).multiply(dzl).setScale(2, BigDecimal.ROUND_HALF_UP), remark);
    }

    /** Recomputes the amounts of bill ?'s draft lines; true when the bill has lines. */
    private static QueryInfo checkLines(String billNo) {
        return withArgs("UPDATE TBYdxm SET ZE = CAST(DJ * SL * dzl AS DECIMAL(18,2)) WHERE id = ? AND zt = 0", billNo);
    }

    private static QueryInfo updateLine(String autoId, BigDecimal price, BigDecimal quantity) {
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, ZE = CAST(? * dzl AS DECIMAL(18,2)) WHERE Auto_ID = ?",
                price, quantity, price.multiply(quantity), autoId);
    }

    private static QueryInfo deleteLine(String autoId) {
        return withArgs("DELETE FROM TBYdxm WHERE Auto_ID = ?", autoId);
    }

    /** The day's last bill of a type: id, time and its 4-digit serial (NULL when there is none). */
    private static QueryInfo lastBill(String day, Integer type) {
        return withArgs("SELECT MAX(id), MAX(Date_Time), CAST(MAX(CAST(RIGHT(id, 4) AS INT)) AS VARCHAR(10))"
                + " FROM TBDj WHERE zt = ? AND LEFT(Date_Time, 10) = ?", type, day);
    }

    private static final String SUPPLIER_COLUMNS = "SELECT Provide_id, Provide_Name, Provide_NameShort, Provide_Linkman,"
            + " Provide_Address, Provide_Tel, Provide_Money, Provide_BZ, Provide_Stop, Provide_Qcje FROM TBGhsxx";

    /** Stock of product ? in warehouse ?. */
    private static QueryInfo stockOf(String productId, String warehouse) {
        return withArgs("SELECT id, P_ID, W_Name, Part_SL, Part_CB, Begin_SL FROM TBSpkc WHERE P_ID = ? AND W_Name = ?",
                productId, warehouse);
    }

    /**
     * A bill header; the supplier owes or is owed its balance: payable - paid - discount + other fee,
     * added to the supplier's Provide_Money. Arguments in the order the purchase presenters pass them.
     */
    private static QueryInfo billHeader(String billNo, String billTime, String supplierCode, String supplierName,
                                        String warehouse, String remark, BigDecimal payable, BigDecimal paid,
                                        BigDecimal discount, String handler, String payMethod, String status,
                                        String settlement, String memo, String operator, BigDecimal otherFee,
                                        int type, String typeName) {
        BigDecimal owed = payable.subtract(paid).subtract(discount).add(otherFee);
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, W_Name, InvoiceNO, Settlement,"
                        + " Personnel_Name, U_Name, YS_je, SS_je, YH_je, qk, Other_je, sm, bz, Dj_zt, Chain_ID)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?);"
                        + " UPDATE TBGhsxx SET Provide_Money = Provide_Money + ? WHERE Provide_id = ?",
                billNo, type, typeName, billTime, supplierCode, warehouse, supplierName, payMethod,
                handler, operator, payable, paid, discount, owed, otherFee, memo, remark, status, owed, supplierCode);
    }

    /** A saved bill line: the product's movement with the stock after it. */
    private static QueryInfo billLine(String billNo, Integer type, String typeName, String productId, BigDecimal price,
                                      BigDecimal quantity, String billTime, String operator, String warehouse,
                                      String supplierCode, String handler, BigDecimal stockAfter, String unit,
                                      String remark, BigDecimal rate) {
        return withArgs("INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, dzl, zje, Cb, KC_sl, Date_Time, W_Name, DW_ID,"
                        + " U_Name, Personnel_Name, T_P_Unit, bz) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                billNo, type, typeName, productId, price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), price, stockAfter,
                billTime, warehouse, supplierCode, operator, handler, unit, remark);
    }

    public static QueryInfo queryWarehouses() {
        return withArgs("SELECT W_Name FROM TBCk ORDER BY id");
    }

    public static QueryInfo selectWarehouses() {
        return queryWarehouses();
    }

    public static QueryInfo queryPersonnel() {
        return withArgs("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    public static QueryInfo selectPersonnel() {
        return queryPersonnel();
    }

    public static QueryInfo querySettlements() {
        return withArgs("SELECT Settlement FROM TBSettlement ORDER BY Settlement");
    }

    public static QueryInfo selectSettlements() {
        return querySettlements();
    }

    public static QueryInfo querySysSet() {
        return withArgs("SELECT * FROM TBSysSet");
    }

    public static QueryInfo selectSysSet() {
        return querySysSet();
    }

    public static QueryInfo querySupplier(String supplierCode) {
        return withArgs(SUPPLIER_COLUMNS + " WHERE Provide_id = ?", supplierCode);
    }

    public static QueryInfo selectSupplier(String supplierCode) {
        return querySupplier(supplierCode);
    }

    /** Suppliers whose code, name, short name or contact holds the keyword, a page at a time. */
    public static QueryInfo selectSuppliers(int offset, int pageSize, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        String like = "%" + k + "%";
        return withArgs(SUPPLIER_COLUMNS + " WHERE ? = '' OR Provide_id LIKE ? OR Provide_Name LIKE ?"
                + " OR Provide_NameShort LIKE ? OR Provide_Linkman LIKE ?"
                + " ORDER BY Provide_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY", k, like, like, like, like, offset, pageSize);
    }

    public static QueryInfo queryMaxProviderId() {
        return withArgs("SELECT MAX(Provide_id) AS Provide_id FROM TBGhsxx");
    }

    public static QueryInfo queryProviderById(String code) {
        return withArgs("SELECT Provide_id FROM TBGhsxx WHERE Provide_id = ?", code);
    }

    /** A new supplier: code, name, initials, contact, phone, address, opening amount, remark, stopped. */
    public static QueryInfo insertProvider(String code, String name, String initials, String contact, String phone,
                                           String address, String openingAmount, String remark, Boolean stopped) {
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
        BigDecimal owed = new BigDecimal(amount).subtract(new BigDecimal(paid)).subtract(new BigDecimal(discount));
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, W_Name, Settlement, Personnel_Name, U_Name,"
                        + " YS_je, SS_je, YH_je, qk, sm, bz, Dj_zt) VALUES (?, 6, '付款', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);"
                        + " UPDATE TBGhsxx SET Provide_Money = Provide_Money + ? WHERE Provide_id = ?",
                billNo, dateTime, code, warehouse, settlement, handler, operator, new BigDecimal(amount),
                new BigDecimal(paid), new BigDecimal(discount), owed, memo, "", Integer.valueOf(kind), owed, code);
    }

    public static QueryInfo queryMaxBillNo(String day, Integer type) {
        return lastBill(day, type);
    }

    public static QueryInfo selectMaxBillNo(String day, Integer type) {
        return lastBill(day, type);
    }

    public static QueryInfo queryBillItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo selectBillItems(String billNo, String warehouse) {
        return withArgs(LINE_COLUMNS, warehouse, billNo);
    }

    /** Sets a draft line's price, quantity and rate. */
    public static QueryInfo updateBillItem(String autoId, BigDecimal price, BigDecimal quantity, BigDecimal rate) {
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, dzl = ?, ZE = ? WHERE Auto_ID = ?", price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), autoId);
    }

    public static QueryInfo deleteBillItem(String autoId) {
        return deleteLine(autoId);
    }

    /** Clears the draft lines of bill ? (the bill's rate is not needed to clear them). */
    public static QueryInfo updateBillItems(String rate, String billNo) {
        return withArgs("DELETE FROM TBYdxm WHERE id = ? AND zt = 0", billNo);
    }

    public static QueryInfo deleteBill(String rate, String billNo) {
        return updateBillItems(rate, billNo);
    }

    public static QueryInfo queryPart(String productId) {
        return purchasePrices(productId);
    }

    public static QueryInfo selectPurchasePrices(String productId) {
        return purchasePrices(productId);
    }

    public static QueryInfo queryProductPrices(String productId) {
        return purchasePrices(productId);
    }

    public static QueryInfo queryStock(String productId, String warehouse) {
        return stockOf(productId, warehouse);
    }

    public static QueryInfo selectStock(String productId, String warehouse) {
        return stockOf(productId, warehouse);
    }

    /** Adds quantity ? to the stock of product ? in warehouse ?, at the price ? as its unit cost. */
    public static QueryInfo updateStock(String warehouse, String productId, BigDecimal quantity, BigDecimal price) {
        return withArgs("UPDATE TBSpkc SET Part_SL = Part_SL + ?, Part_CB = ? WHERE P_ID = ? AND W_Name = ?",
                quantity, price, productId, warehouse);
    }

    public static QueryInfo insertStock(String warehouse, String productId, BigDecimal quantity, BigDecimal price) {
        return withArgs("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES (?, ?, ?, ?)",
                productId, warehouse, quantity, price);
    }

    /** The last price of a product and kind (the warehouse does not key it). */
    public static QueryInfo queryPartPrice(String productId, String warehouse, String kind) {
        return withArgs("SELECT P_ID, DW_ID, lx, dj FROM TBJgjl WHERE P_ID = ? AND lx = ?", productId, kind);
    }

    public static QueryInfo updatePartPrice(String productId, String supplierCode, String kind, BigDecimal price) {
        return withArgs("UPDATE TBJgjl SET DW_ID = ?, dj = ? WHERE P_ID = ? AND lx = ?", supplierCode, price, productId,
                kind);
    }

    public static QueryInfo insertPartPrice(String productId, String supplierCode, String kind, BigDecimal price) {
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
                                              String status, BigDecimal salePrice, BigDecimal tax, BigDecimal rate) {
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
                                             String status, BigDecimal salePrice, BigDecimal tax, BigDecimal rate) {
        return billLine(billNo, type, typeName, productId, price, quantity, billDate, operator, warehouse, supplierCode,
                handler, stockAfter, unit, remark, rate);
    }

    /** A purchase-in bill header (type 2). */
    public static QueryInfo insertPurchaseBill(String billNo, String billTime, String supplierCode, String supplierName,
                                               String warehouse, String remark, BigDecimal payable, BigDecimal paid,
                                               BigDecimal discount, String handler, String payMethod, String kind,
                                               String settlement, BigDecimal cash, String memo, BigDecimal rebate,
                                               String operator, String status, String extra, BigDecimal otherFee) {
        return billHeader(billNo, billTime, supplierCode, supplierName, warehouse, remark, payable, paid, discount,
                handler, payMethod, status, settlement, memo, operator, otherFee, 2, "采购入库");
    }

    /** A purchase-return bill header (type 3); the amounts come negative. */
    public static QueryInfo insertFinance(String billNo, String billDate, String supplierCode, String supplierName,
                                          String warehouse, String account, BigDecimal payable, BigDecimal paid,
                                          BigDecimal discount, String handler, String remark, String kind,
                                          String payMethod, BigDecimal cash, String memo, BigDecimal rebate,
                                          String operator, String status, String chain, BigDecimal otherFee) {
        return billHeader(billNo, billDate, supplierCode, supplierName, warehouse, remark, payable, paid,
                discount.negate(), handler, payMethod, status, account, memo, operator, otherFee.negate(), 3, "采购退货");
    }

    public static QueryInfo insertOperationLog(String time, String operator, String text) {
        return withArgs("INSERT INTO TBRz (rq, U_Name, nr) VALUES (?, ?, ?)", time, operator, text);
    }

    /** A page of products of category ? (Child_Num, "" for all) whose code, name or barcode holds the keyword. */
    public static QueryInfo queryProducts(int offset, int pageSize, boolean all, String category, String keyword) {
        return pickProducts(offset, pageSize, "", category, keyword);
    }

    /** As queryProducts, with the stock in warehouse ?. */
    public static QueryInfo selectProducts(int offset, int pageSize, boolean all, String category, String keyword,
                                           String warehouse) {
        return pickProducts(offset, pageSize, warehouse, category, keyword);
    }

    public static QueryInfo queryUnits() {
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl ORDER BY Child_Num");
    }

    public static QueryInfo selectNotes() {
        return queryUnits();
    }

    public static QueryInfo saveOrder(String productId, String billNo, BigDecimal price, String user, String unit,
                                      String barcode, String usefulLife, String rate, BigDecimal quantity, String remark) {
        return addLine(productId, billNo, price, user, unit, barcode, usefulLife, rate, quantity, remark);
    }

    public static QueryInfo saveDocument(String productId, String billNo, BigDecimal price, String user, String unit,
                                         String barcode, String usefulLife, String rate, BigDecimal quantity,
                                         String remark) {
        return addLine(productId, billNo, price, user, unit, barcode, usefulLife, rate, quantity, remark);
    }

    public static QueryInfo queryOrderItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo selectDocumentItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo checkOrder(String billNo) {
        return checkLines(billNo);
    }

    public static QueryInfo checkDocument(String billNo) {
        return checkLines(billNo);
    }

    public static QueryInfo updateOrderItem(String autoId, BigDecimal price, BigDecimal quantity) {
        return updateLine(autoId, price, quantity);
    }

    public static QueryInfo updateItemPriceAndQuantity(String autoId, BigDecimal price, BigDecimal quantity) {
        return updateLine(autoId, price, quantity);
    }

    public static QueryInfo deleteOrderItem(String autoId) {
        return deleteLine(autoId);
    }

    public static QueryInfo deleteItem(String autoId) {
        return deleteLine(autoId);
    }



    // ---- 销售单、销售退货与收款 ----

    private static QueryInfo info(String sql, Object... args) {
        QueryInfo q = new QueryInfo();
        q.setSql(sql);
        q.setArgs(args);
        return q;
    }

    /** 客户的一行（CUST）：类型名取自 TBSpfl */
    private static final String CUSTOMER_COLUMNS = "SELECT k.C_ID, k.C_Name, k.C_NameShort, k.C_Type, f.NoteName, "
            + "k.C_Personnel_Name, k.C_Linkman, k.C_Tel, k.C_Address, k.C_BZ, k.Customer_Qcje, k.C_Money, k.C_Stop, "
            + "k.xszk, k.CreditLineM, k.DebtDay FROM TBKhxx k LEFT JOIN TBSpfl f ON f.Child_Num = k.C_Type ";

    /** 选择客户：编号、名称、简拼、电话里含关键字，按类型过滤，分页 */
    public static QueryInfo selectCustomers(int offset, int pageSize, String keyword, String typeCode) {
        String key = "%" + (keyword == null ? "" : keyword) + "%";
        String type = typeCode == null ? "" : typeCode;
        return info(CUSTOMER_COLUMNS + "WHERE (k.C_ID LIKE ? OR k.C_Name LIKE ? OR k.C_NameShort LIKE ? OR k.C_Tel LIKE ?) "
                + "AND (? = '' OR k.C_Type = ?) ORDER BY k.C_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                key, key, key, key, type, type, offset, pageSize);
    }

    /** 客户类型（Child_Num, NoteName） */
    public static QueryInfo selectCustomerTypes() {
        return queryCustomerTypes();
    }

    public static QueryInfo queryCustomerTypes() {
        return info("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 1 ORDER BY Child_Num");
    }

    public static QueryInfo queryCustomerTypeByNum(String childNum) {
        return info("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 1 AND Child_Num = ?", childNum);
    }

    public static QueryInfo queryCustomerById(String customerId) {
        return info(CUSTOMER_COLUMNS + "WHERE k.C_ID = ?", customerId);
    }

    public static QueryInfo queryCustomer(String customerId) {
        return queryCustomerById(customerId);
    }

    /** 最大的客户编号（C_ID） */
    public static QueryInfo queryMaxCustomerId() {
        return info("SELECT MAX(C_ID) AS C_ID FROM TBKhxx");
    }

    /** 新增客户：预付款记为期初金额，应收记为信用额度 */
    public static QueryInfo insertCustomer(String customerId, String name, String tel, String address, String linkman,
                                           String prepayAmount, String remark, Boolean stopFlag, String typeChildNum,
                                           String discount, String staff, String receivable, String creditDays) {
        return info("INSERT INTO TBKhxx (C_ID, C_Name, C_Tel, C_Address, C_Linkman, Customer_Qcje, yfk, C_BZ, "
                        + "C_Stop, C_Type, xszk, C_Personnel_Name, CreditLineM, DebtDay, C_Money) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                customerId, name, tel, address, linkman, new BigDecimal(prepayAmount),
                new BigDecimal(prepayAmount), remark, Boolean.TRUE.equals(stopFlag) ? 1 : 0, typeChildNum,
                new BigDecimal(discount), staff, new BigDecimal(receivable), Integer.valueOf(creditDays));
    }

    /** 新客户期初预付款的收款单 */
    public static QueryInfo insertReceiptRecord(String no, String dateTime, String customerId, String name, String warehouse,
                                                String invoiceNo, String receivable, String prepaid, String discount,
                                                String personnel, String text, String kind, String settlement,
                                                String received, String remark, String account, String debt,
                                                String allocated, String user) {
        return info("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, DW_Name, W_Name, InvoiceNO, YS_je, yfk_je, YH_je, "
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
        return info("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, DW_Name, W_Name, InvoiceNO, YS_je, yfk_je, yfk, "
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
        return info("INSERT INTO TBDjmx (id, zt, ztsm, Date_Time, zje, Settlement, Ref_ID, lx, DW_ID, DW_Name, dzl, "
                        + "Personnel_Name) VALUES (?, 6, '客户收款', ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                no, time, money(debt), payMethod, billId, String.valueOf(kind), customerId, name, money(discount),
                operator);
    }

    /** 一张欠款单收到的优惠和收款：欠款相应减少，还清时付款状态为 1 */
    public static QueryInfo updateInvoicePayment(float discount, float paid, String customerId, String billId) {
        BigDecimal d = money(discount);
        BigDecimal p = money(paid);
        return info("UPDATE TBDj SET T_YH_je = T_YH_je + ?, T_SS_je = T_SS_je + ?, qk = qk - ? - ?, "
                        + "fk_zt = CASE WHEN qk - ? - ? <= 0 THEN 1 ELSE 0 END WHERE DW_ID = ? AND id = ?",
                d, p, d, p, d, p, customerId, billId);
    }

    /** 收款后客户欠款减少 */
    public static QueryInfo updateCustomerDebt(float received, String customerId) {
        return info("UPDATE TBKhxx SET C_Money = C_Money - ? WHERE C_ID = ?", money(received), customerId);
    }

    /** 客户账目汇总：应收、实收、优惠、预付款、单据欠款合计、当前欠款 */
    public static QueryInfo queryCustomerAccountSummary(String customerId) {
        return info("SELECT ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.YS_je END), 0) AS ys, "
                        + "ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.SS_je + d.T_SS_je END), 0) AS ss, "
                        + "ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.YH_je + d.T_YH_je END), 0) AS yh, "
                        + "MAX(k.yfk) AS yfk, ISNULL(SUM(CASE WHEN d.zt IN (4, 5) THEN d.qk END), 0) AS qkje, "
                        + "MAX(k.C_Money) AS qk FROM TBKhxx k LEFT JOIN TBDj d ON d.DW_ID = k.C_ID WHERE k.C_ID = ?",
                customerId);
    }

    /** 客户还有欠款的销售单，qk 为剩余欠款 */
    public static QueryInfo queryReceivables(String customerId) {
        return info("SELECT id, Date_Time, DW_ID AS C_id, DW_Name AS C_Name, W_Name, InvoiceNO, YS_je, SS_je, YH_je, "
                        + "yfk_je, qk, T_QK_je, T_YH_je, T_SS_je, Personnel_Name, Settlement, bz, Dj_zt, fk_zt "
                        + "FROM TBDj WHERE zt = 4 AND DW_ID = ? AND qk > 0 ORDER BY Date_Time, id",
                customerId);
    }

    /** 某天某类单据的最大流水号：第 3 列是单号末 4 位 */
    private static QueryInfo maxSerial(String day, Integer type) {
        return info("SELECT ?, MAX(zt), MAX(RIGHT(id, 4)) FROM TBDj WHERE zt = ? AND LEFT(Date_Time, 10) = ?",
                day, type, day);
    }

    public static QueryInfo queryMaxSerial(String day, Integer type) {
        return maxSerial(day, type);
    }

    /** 单据的草稿商品行（LINE），SpkcslForCk 为所在仓库的库存 */
    private static final String BILL_LINES = "SELECT y.Auto_ID, y.P_ID, s.P_Name, s.P_Type, s.P_Unit, y.T_P_Unit, "
            + "ISNULL(y.T_P_Tm, s.P_Tm) AS P_Tm, s.P_Brand, y.DJ, y.SL, y.dzl, y.ZE AS zje, y.bz, s.P_MinimumPrice, "
            + "ISNULL((SELECT SUM(c.Part_SL) FROM TBSpkc c WHERE c.P_ID = y.P_ID AND c.W_Name = ?), 0) AS SpkcslForCk, "
            + "s.Lately_PurchasePrice FROM TBYdxm y LEFT JOIN TBSpxx s ON s.P_ID = y.P_ID "
            + "WHERE y.zt = 0 AND y.id = ? ORDER BY y.Auto_ID";

    public static QueryInfo queryBillItems(String billNo, String warehouse) {
        return info(BILL_LINES, warehouse, billNo);
    }

    public static QueryInfo updateDiscountRate(String discountRate, String billNo) {
        return deleteBill(discountRate, billNo);
    }

    /** 商品在仓库的库存（KC） */
    public static QueryInfo queryPartStock(String productId, String warehouse) {
        return info("SELECT id, P_ID, W_Name, Part_SL, Part_CB, Begin_SL FROM TBSpkc WHERE P_ID = ? AND W_Name = ?",
                productId, warehouse);
    }

    public static QueryInfo updatePartStock(String warehouse, String productId, BigDecimal quantity, BigDecimal cost) {
        return info("UPDATE TBSpkc SET Part_SL = Part_SL + ?, Part_CB = ? WHERE W_Name = ? AND P_ID = ?",
                quantity, cost, warehouse, productId);
    }

    public static QueryInfo insertPartStock(String warehouse, String productId, BigDecimal quantity, BigDecimal cost) {
        return info("INSERT INTO TBSpkc (W_Name, P_ID, Part_SL, Part_CB, Begin_SL) VALUES (?, ?, ?, ?, 0)",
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
        return info("INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, Cb, Date_Time, U_Name, W_Name, DW_Name, bz, "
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
        return insertStockDetail(billNo, type, typeText, productId, price, quantity, cost, billTime, user, warehouse,
                customerName, memo, payType, customerCode, seller, stockAfter, account, unit, barcode, color,
                outQuantity, signedQuantity, chain, salePrice, commission, rate);
    }

    /** 商品的销售（SPXS）、退货（XSTH）价格记录，与进货价（CGJH）同表 */
    public static QueryInfo queryPriceRecord(String productId, String warehouse, String kind) {
        return queryPartPrice(productId, warehouse, kind);
    }

    public static QueryInfo updatePriceRecord(String productId, String customerCode, String kind, BigDecimal price) {
        return updatePartPrice(productId, customerCode, kind, price);
    }

    public static QueryInfo insertPriceRecord(String productId, String customerCode, String kind, BigDecimal price) {
        return insertPartPrice(productId, customerCode, kind, price);
    }

    public static QueryInfo updateCustomerPrice(String productId, String customerCode, String kind, BigDecimal price) {
        return updatePriceRecord(productId, customerCode, kind, price);
    }

    public static QueryInfo insertCustomerPrice(String productId, String customerCode, String kind, BigDecimal price) {
        return insertPriceRecord(productId, customerCode, kind, price);
    }

    public static QueryInfo queryPartPrices(String productId) {
        return queryProductPrices(productId);
    }

    public static QueryInfo selectPriceDetails(String productId) {
        return queryProductPrices(productId);
    }

    /**
     * 销售单（zt 4）或销售退货单（zt 5）主记录；欠款 qk = 应收 - 实收 - 优惠，计入客户欠款
     */
    public static QueryInfo insertSalesBill(String billNo, String billTime, String customerCode, String customerName,
                                            String warehouse, String account, BigDecimal receivable,
                                            BigDecimal actual, BigDecimal discount, String seller, String memo,
                                            Integer type, String payType, BigDecimal paid, String payText,
                                            String remark, BigDecimal discount2, BigDecimal cash, BigDecimal card,
                                            BigDecimal creditCard, BigDecimal coupon, String user, BigDecimal totalCost,
                                            String chain, String extraMemo, BigDecimal extraAmount, String extraText,
                                            BigDecimal extraValue) {
        int zt = type == 1 ? 4 : 5;
        BigDecimal qk = receivable.subtract(actual).subtract(discount);
        return info("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, DW_Name, W_Name, W_ID, YS_je, SS_je, YH_je, qk, "
                        + "T_QK_je, Personnel_Name, JhRQ, Settlement, sm, bz, FK_Xj, FK_Czk, FK_Xyk, FK_Djq, U_Name, cb, "
                        + "lr, Chain_ID, dj_bz, Other_je, fk_zt) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); "
                        + "UPDATE TBKhxx SET C_Money = C_Money + ? WHERE C_ID = ?",
                billNo, zt, zt == 4 ? "商品销售" : "销售退货", billTime, customerCode, customerName, warehouse, account,
                receivable, paid, discount2, qk, qk, seller, memo, payType, payText, remark, cash, card, creditCard,
                coupon, user, totalCost, receivable.subtract(discount2).subtract(totalCost), chain,
                extraMemo + extraText, extraAmount.add(extraValue), qk.signum() > 0 ? 0 : 1, qk, customerCode);
    }

    public static QueryInfo insertBill(String billNo, String billTime, String customerCode, String customerName,
                                       String warehouse, String account, BigDecimal payable, BigDecimal paid,
                                       BigDecimal discount, String handler, String memo, int type, String payType,
                                       BigDecimal paid2, String remark, String createTime, BigDecimal discount2,
                                       BigDecimal cash, BigDecimal card, BigDecimal creditCard, BigDecimal voucher,
                                       String user, BigDecimal totalCost, String chain, String createNo,
                                       BigDecimal balance, String extraCharge, BigDecimal extraDiscount) {
        return insertSalesBill(billNo, billTime, customerCode, customerName, warehouse, account, payable,
                paid, discount.negate(), handler, memo, type, payType, paid2, remark, createTime, discount2.negate(),
                cash, card, creditCard, voucher, user, totalCost, chain, createNo, balance, extraCharge, extraDiscount);
    }

    // 选择商品：草稿商品行（TBYdxm，以单号为键）

    /** 商品类型（Child_Num, NoteName） */
    public static QueryInfo selectNoteList() {
        return info("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    public static QueryInfo queryNotes() {
        return selectNoteList();
    }

    /** 商品上次在仓库销售的折扣率（dzl）和售价（je），录入商品时作默认 */
    public static QueryInfo selectPriceItems(String warehouse, String productId) {
        String w = warehouse == null ? "" : warehouse;
        return info("SELECT (SELECT TOP 1 dzl FROM TBDjmx WHERE P_ID = ? AND zt = 4 AND (? = '' OR W_Name = ?) "
                        + "ORDER BY Auto_ID DESC) AS dzl, "
                        + "(SELECT TOP 1 dj FROM TBDjmx WHERE P_ID = ? AND zt = 4 AND (? = '' OR W_Name = ?) "
                        + "ORDER BY Auto_ID DESC) AS je",
                productId, w, w, productId, w, w);
    }

    public static QueryInfo queryProductStock(String warehouse, String productId) {
        return selectPriceItems(warehouse, productId);
    }

    /** 加入一行草稿商品：商品、单号、单价、操作员、单位、数量、条码、有效期、折扣率、备注 */
    public static QueryInfo insertXzydItem(String productId, String billNo, BigDecimal price, String user, String unit,
                                           String quantity, String barcode, String expiry, BigDecimal rate,
                                           String remark) {
        BigDecimal q = new BigDecimal(quantity);
        return info("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, Useful_Life, DJ, SL, dzl, ZE, bz) "
                        + "VALUES (?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                billNo, user, productId, unit, barcode, expiry, price, q, rate, amount(price, q, rate), remark);
    }

    public static QueryInfo insertMoveProduct(String productId, String billNo, BigDecimal price, String user,
                                              String unit, String quantity, String barcode, String expiry,
                                              BigDecimal rate, String remark) {
        return insertXzydItem(productId, billNo, price, user, unit, quantity, barcode, expiry, rate, remark);
    }

    /** 单据的草稿商品行（选择商品页面） */
    public static QueryInfo selectXzydItems(String billNo) {
        return info("SELECT y.Auto_ID, y.P_ID, s.P_Name, s.P_Type, s.P_Unit, y.T_P_Unit, ISNULL(y.T_P_Tm, s.P_Tm) AS P_Tm, "
                + "s.P_Brand, y.DJ, y.SL, y.dzl, y.ZE AS zje, y.bz, y.Useful_Life FROM TBYdxm y "
                + "LEFT JOIN TBSpxx s ON s.P_ID = y.P_ID WHERE y.zt = 0 AND y.id = ? ORDER BY y.Auto_ID", billNo);
    }

    public static QueryInfo queryMoveProducts(String billNo) {
        return selectXzydItems(billNo);
    }

    public static QueryInfo updateXzydItem(String autoId, BigDecimal price, BigDecimal quantity) {
        return info("UPDATE TBYdxm SET DJ = ?, SL = ?, ZE = ? * ? * dzl WHERE Auto_ID = ?",
                price, quantity, price, quantity, Integer.valueOf(autoId));
    }

    public static QueryInfo updateMoveProduct(String autoId, BigDecimal price, BigDecimal quantity) {
        return updateXzydItem(autoId, price, quantity);
    }

    public static QueryInfo deleteXzydItem(String autoId) {
        return deleteBillItem(autoId);
    }

    public static QueryInfo checkMoveProduct(String autoId) {
        return deleteBillItem(autoId);
    }

    /** 完成选择：单据的草稿商品行金额重算（有行时为真） */
    public static QueryInfo checkCodeExists(String billNo) {
        return info("UPDATE TBYdxm SET ZE = DJ * SL * dzl WHERE zt = 0 AND id = ?", billNo);
    }

    public static QueryInfo checkNameExists(String billNo) {
        return checkCodeExists(billNo);
    }

    public static QueryInfo clearMoveProducts(String billNo) {
        return checkCodeExists(billNo);
    }

    public static QueryInfo clearMoveRecords(String billNo) {
        return checkCodeExists(billNo);
    }

    private static BigDecimal money(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(BigDecimal price, BigDecimal quantity, BigDecimal rate) {
        return price.multiply(quantity).multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }


    // ---- 前台收银 POS ----


    /** 分页查询 */
    public static class PagedQuery {
        /** 销售单与销售退货单明细 (医药) */
        public static QueryInfo salesReturnSql(String billNo) {
            return cxBillLines(billNo);
        }
        /** 进货单与进货退货单明细 (医药) */
        public static QueryInfo returnSql(String billNo) {
            return cxBillLines(billNo);
        }
        /** 销售订单明细 (医药) */
        public static QueryInfo salesOrderSql(String orderNo) {
            return cxBillLines(orderNo);
        }
        /** 采购订单明细 (医药: with batch numbers) */
        public static QueryInfo purchaseOrderSql(String orderNo) {
            return cxBillLines(orderNo);
        }
    }

    /** 分页查询语句 */
    public static class PagedSqlBuilder {
    }

    /** 分页查询语句（手机行业） */
    public static class PagedSqlBuilder2 {
        /** 采购订单明细 (手机: with colours, IMEI and configuration) */
        public static QueryInfo buildDetailQuery(String orderNo) {
            return cxBillLines(orderNo);
        }
    }

    /** 报表语句 */
    public static class ReportSql {
        public static QueryInfo getSizeNamesSql() {
            return sizeList();
        }

        /** 销售单与销售退货单尺码明细 (服装) */
        public static QueryInfo getSizeSummarySql(String sizeColumns, String billNo) {
            return sizeReport(sizeColumns, billNo);
        }
        /** 尺码 in their order */
        public static QueryInfo sizeList() {
            return cxList("SELECT size_name FROM TBCm ORDER BY px, size_name");
        }

        /**
         * 尺码明细 of a bill: its lines by product, colour and price, with one column per size.
         * sizeColumns is the caller's select list "abs([size]) as [size]," of those columns.
         */
        public static QueryInfo sizeReport(String sizeColumns, String billNo) {
            java.util.List<Object> args = new java.util.ArrayList<>();
            StringBuilder inner = new StringBuilder();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("as \\[([^\\]]+)\\]").matcher(sizeColumns);
            while (m.find()) {
                inner.append(", SUM(CASE WHEN m.Size_Name = ? THEN m.sl ELSE 0 END) AS [").append(m.group(1)).append("]");
                args.add(m.group(1));
            }
            args.add(billNo);
            return cxInfo(new StringBuilder("SELECT ").append(sizeColumns).append(" t.p_id, t.p_name, t.color_Name, t.P_tm,"
                    + " t.P_Unit, t.dj, t.dzl, t.sl, t.zje, t.ztsm FROM (SELECT m.P_ID AS p_id, p.P_Name AS p_name,"
                    + " m.Color_Name AS color_Name, p.P_Tm AS P_tm, p.P_Unit, m.dj, m.dzl, SUM(ABS(m.sl)) AS sl,"
                    + " SUM(ABS(m.zje)) AS zje, m.ztsm").append(inner).append(" FROM TBDjmx m LEFT JOIN TBSpxx p"
                    + " ON p.P_ID = m.P_ID WHERE m.id = ? GROUP BY m.P_ID, p.P_Name, m.Color_Name, p.P_Tm, p.P_Unit,"
                    + " m.dj, m.dzl, m.ztsm) t ORDER BY t.p_id, t.color_Name"), args);
        }
        /** 销售订单明细 (服装) */
        public static QueryInfo getSalesDetailSql(String orderNo) {
            return cxBillLines(orderNo);
        }
        /** 采购订单明细 (服装: with colours) */
        public static QueryInfo purchaseOrderDetail(String orderNo) {
            return cxBillLines(orderNo);
        }

        /** 服装版会员消费明细的下一页 */
        public static QueryInfo memberConsumePage(int offset, int pageSize, String start, String end,
                                                  String memberId, String memberName) {
            return selectMemberConsumeDetails(offset, pageSize, start, end, memberId, memberName);
        }
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
        /** 销售单与销售退货单明细 (手机) */
        public static QueryInfo salesReturnDetailSql(String billNo) {
            return cxBillLines(billNo);
        }
        /** 进货单与进货退货单明细 (手机) */
        public static QueryInfo purchaseReturnDetailSql(String billNo) {
            return cxBillLines(billNo);
        }
        /** 销售订单明细 (手机) */
        public static QueryInfo salesOrderDetailSql(String orderNo) {
            return cxBillLines(orderNo);
        }
    }
}
