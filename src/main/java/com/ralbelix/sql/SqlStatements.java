package com.ralbelix.sql;

/**
 * 数据库语句。Every member returns a QueryInfo: the SQL text with ? for each value, and the values
 * as its args, which SqlHelper binds (query, update, executeQuery, executeUpdate take a QueryInfo).
 * Table and column names follow src/main/resources/schema.sql.
 */
public class SqlStatements {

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
