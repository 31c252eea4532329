package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;

/**
 * 数据库语句。Every member returns a QueryInfo: the SQL text with ? for each value, and the values
 * as its args, which SqlHelper binds (query, update, executeQuery, executeUpdate take a QueryInfo).
 * Table and column names follow src/main/resources/schema.sql.
 */
public class SqlStatements {

    // ---- 登录、主页与快捷功能 ----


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

    public static QueryInfo queryWarehouses() {
        return warehouseSql();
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

    /** 业务员 */
    public static QueryInfo selectPersonnel() {
        return personnelNames();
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


    // ---- 进货单与进货退货 ----


    // ---- 销售单、销售退货与收款 ----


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
