package com.ralbelix.sql;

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
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
    }
}
