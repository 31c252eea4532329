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


    // ---- 查询：库存报警、会员消费、排行与营业报表 ----

    /** 每页的分页尾 */
    private static final String PAGE = " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

    private static QueryInfo paged(String sql, Object... args) {
        QueryInfo q = new QueryInfo();
        q.setSql(sql);
        q.setArgs(args);
        return q;
    }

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
        return paged("SELECT lx, sl, P_StockUp, P_StockDown, P_ID AS p_id, P_Name AS p_name, P_Unit, P_Type, P_Tm AS P_TM FROM ("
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
        return paged("SELECT d.id, d.Date_Time, d.DW_ID, d.DW_Name, m.P_ID, s.P_Name, s.P_Tm AS p_tm, "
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
        return paged("SELECT P_ID, P_Name, P_Type, NoteName, P_Unit, P_Unit AS T_P_Unit, xssl, xsje, xscb, "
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
        return paged("SELECT W_Name FROM TBCk ORDER BY id");
    }

    public static QueryInfo getPersonnelList() {
        return paged("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    public static QueryInfo getCustomerList() {
        return paged("SELECT C_Name FROM TBKhxx ORDER BY C_ID");
    }

    /** 商品类别（FileType 0）：Child_Num, NoteName */
    public static QueryInfo getChildNoteList() {
        return paged("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    public static QueryInfo selectWarehouses() {
        return getWarehouseList();
    }

    /**
     * 营业报表，period 为日期的前几位：10 按日（rq yyyy-MM-dd），7 按月（rq yyyy-MM）。每期：入库 rk_je（进货 zt 2 减
     * 进货退货 zt 3），出库 ck_je（销售 zt 4），销售 xs_je 与成本 xs_cb（销售减销售退货 zt 5），欠款 qk_je（销售
     * 新欠），收款 jfje（收款单 zt 6），利润 lr_je = xs_je - xs_cb，营业总额 yyzz（销售与收款的实收，减退货实付）。
     */
    private static QueryInfo businessReport(int period, int offset, int pageSize, String start, String end, String warehouse) {
        String from = orEmpty(start), to = orEmpty(end), w = orEmpty(warehouse);
        String sign = "CASE WHEN zt IN (3, 5) THEN -1 ELSE 1 END";
        return paged("SELECT rq, rk_je, ck_je, xs_je, xs_cb, qk_je, jfje, xs_je - xs_cb AS lr_je, yyzz FROM ("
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
        return paged("SELECT d.id, d.Date_Time, d.HK_Date_Time, d.W_Name, d.Personnel_Name, d.DW_Name AS C_Name, "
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
        return paged("SELECT k.C_ID, k.C_Name, k.C_Tel, k.C_Address, k.C_Linkman, k.C_BZ, a.rq, a.zje FROM TBKhxx k "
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
        return paged("SELECT d.id, d.Date_Time, d.W_Name, d.DW_ID AS Provide_id, d.DW_Name AS C_Name, k.C_Linkman, "
                        + "k.C_Tel, k.C_Address, k.C_Money, d.Personnel_Name, d.Settlement, d.JhRQ, d.zje, d.zsl, d.yfje, "
                        + "d.SaveZt, d.dj_bz FROM TBDj d LEFT JOIN TBKhxx k ON k.C_ID = d.DW_ID WHERE d.zt = 8 "
                        + "AND (? = '' OR d.W_Name = ?) AND LEFT(d.JhRQ, 10) >= ? AND LEFT(d.JhRQ, 10) <= ? "
                        + "ORDER BY d.JhRQ, d.id" + PAGE,
                w, w, window[0], window[1], offset, pageSize);
    }



    // ---- 进货单与进货退货 ----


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
