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


    // ---- 进货单与进货退货 ----


    // ---- 销售单、销售退货与收款 ----


    // ---- 前台收银 POS ----


    // ---- 行业查询：手机、医药、服装 ----

    /** 维修记录的客户名称 (the customer picker of the repair records), as C_Name */
    public static QueryInfo categoryNamesSql() {
        return industryQuery("SELECT DISTINCT CusName AS C_Name FROM TBWxjl WHERE CusName IS NOT NULL ORDER BY C_Name");
    }

    /** 仓库名称 (the warehouse picker of the expiry query), as W_Name */
    public static QueryInfo getWarehouseSql() {
        return industryQuery("SELECT W_Name FROM TBCk ORDER BY id");
    }

    /**
     * Lines of bills of kind billKind carrying an expiry date (Useful_Life, yyyy-MM-dd): a page of
     * them, in warehouse ("" all); kind 0 all of them, kind 1 those whose date falls from today to
     * days days from today. zt tells whether the date has passed.
     */
    static QueryInfo expiryPage(int billKind, int offset, int pageSize, String warehouse, int kind, int days) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        java.util.Calendar c = java.util.Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        String last = day.format(c.getTime());
        return industryQuery("SELECT h.id, h.Date_Time, h.W_Name, m.P_ID, p.P_Name AS P_name, LEFT(m.Useful_Life, 10) AS Useful_Life,"
                + " ABS(m.sl * m.dzl) AS Unit_SL, CASE WHEN LEFT(m.Useful_Life, 10) < ? THEN '已过期' ELSE '未过期' END AS zt"
                + " FROM TBDjmx m JOIN TBDj h ON h.id = m.id LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                + " WHERE h.zt = ? AND m.Useful_Life IS NOT NULL AND m.Useful_Life <> ''"
                + " AND (? IS NULL OR h.W_Name = ?) AND (? = 0 OR LEFT(m.Useful_Life, 10) BETWEEN ? AND ?)"
                + " ORDER BY LEFT(m.Useful_Life, 10), h.id, m.Auto_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                today, billKind, orAll(warehouse), orAll(warehouse), kind, today, last, offset, pageSize);
    }

    private static QueryInfo industryQuery(String sql, Object... args) {
        QueryInfo q = new QueryInfo();
        q.setSql(sql);
        q.setArgs(args);
        return q;
    }

    /** "" (no filter) as null, a value as itself: "(? IS NULL OR col = ?)" takes it twice. */
    private static String orAll(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    /** 分页查询 */
    public static class PagedQuery {
        /** 有效期查询 (医药): the batches bought in (purchase bills, zt 2) by their expiry date. */
        public static QueryInfo build(int offset, int pageSize, String warehouse, int kind, int days) {
            return expiryPage(2, offset, pageSize, warehouse, kind, days);
        }

    }

    /** 分页查询语句 */
    public static class PagedSqlBuilder {
    }

    /** 分页查询语句（手机行业） */
    public static class PagedSqlBuilder2 {
    }

    /** 报表语句 */
    public static class ReportSql {
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
        /**
         * 串号库存变动, a page of the movements of serial-numbered phones: type 0 all, 1 in (sl > 0),
         * 2 out (sl < 0); the keyword in the serial number, product number or name. Kc_sl is the stock
         * after the movement.
         */
        public static QueryInfo stockListPageSql(int offset, int pageSize, int type, String keyword) {
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return industryQuery("SELECT m.id, m.Date_Time, m.W_Name, m.U_Name, m.Personnel_Name, m.DW_Name, m.ztsm,"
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
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return industryQuery("SELECT w.Spid, p.P_Name, p.P_NameShort, p.P_Type, p.P_Brand, p.P_Unit,"
                    + " p.P_Specifications, p.P_Address, p.P_Useful_Life, w.Emei, w.ColorName, w.CusName, w.LinkName,"
                    + " w.LinkTel, w.AddDate, w.saleDate, w.UserName, w.WX_Date, w.WX_BZ, w.WX_ZT"
                    + " FROM TBWxjl w LEFT JOIN TBSpxx p ON p.P_ID = w.Spid"
                    + " WHERE LEFT(w.AddDate, 10) BETWEEN ? AND ? AND (? IS NULL OR w.CusName = ?)"
                    + " AND (w.Emei LIKE ? OR p.P_Name LIKE ? OR w.WX_BZ LIKE ?)"
                    + " ORDER BY w.AddDate DESC, w.id DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    startDate, endDate, orAll(customer), orAll(customer), like, like, like, offset, pageSize);
        }
    }
}
