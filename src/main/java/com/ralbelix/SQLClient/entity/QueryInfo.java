/*
 * Groups an SQL string, its argument array and a ColumnIndex. Each field is set on its own, and
 * setArgs stores the varargs array exactly as passed.
 */
package com.ralbelix.SQLClient.entity;

public class QueryInfo {
    private ColumnIndex indexes;
    private Object[] args;
    private String sql;

    public String getSql() {
        return sql;
    }

    public Object[] getArgs() {
        return args;
    }

    public ColumnIndex getIndexes() {
        return indexes;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void setArgs(Object... args) {
        this.args = args;
    }

    public void setIndexes(ColumnIndex indexes) {
        this.indexes = indexes;
    }
}
