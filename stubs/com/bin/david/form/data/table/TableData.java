/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * the data of a table: its title, its row objects and its columns, and who hears a tap on a row.
 */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class TableData<T> {

    private final String tableName;
    private final List<T> rows;
    private final List<Column> columns;
    private OnRowClickListener<T> onRowClickListener;

    public TableData(String tableName, List<T> rows, List<Column> columns) {
        this.tableName = tableName;
        this.rows = rows;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getRows() {
        return rows;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setOnRowClickListener(OnRowClickListener<T> listener) {
        onRowClickListener = listener;
    }

    public OnRowClickListener<T> getOnRowClickListener() {
        return onRowClickListener;
    }

    public interface OnRowClickListener<T> {

        /** A tap on the cell of the given column and row; t is that row's object. */
        void onClick(Column column, T t, int col, int row);
    }
}
