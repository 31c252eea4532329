package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;

import java.math.BigDecimal;

/**
 * 数据库语句。Every member returns a QueryInfo: the SQL text with ? for each value, and the values
 * as its args, which SqlHelper binds (query, update, executeQuery, executeUpdate take a QueryInfo).
 * Table and column names follow src/main/resources/schema.sql.
 */
public class SqlStatements {

    // ---- 登录、主页与快捷功能 ----


    // ---- 查询：进货、销售、应收应付与库存 ----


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

    /** Purchase prices of product ?; Lately_PurchasePrice is the last one a purchase-in bill paid. */
    private static QueryInfo purchasePrices(String productId) {
        return withArgs("SELECT s.P_PurchasePrice1, s.P_PurchasePrice2, s.P_PurchasePrice3,"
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


    // ---- 前台收银 POS ----


    /** 分页查询 */
    public static class PagedQuery {
    }

    /** 分页查询语句 */
    public static class PagedSqlBuilder {
    }

    /** 分页查询语句（手机行业） */
    public static class PagedSqlBuilder2 {
    }

    /** 报表语句 */
    public static class ReportSql {

        /** 服装版会员消费明细的下一页 */
        public static QueryInfo memberConsumePage(int offset, int pageSize, String start, String end,
                                                  String memberId, String memberName) {
            return selectMemberConsumeDetails(offset, pageSize, start, end, memberId, memberName);
        }
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
    }
}
