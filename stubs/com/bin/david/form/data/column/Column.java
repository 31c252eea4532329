/*
 * Stand-in for the SmartTable library (com.bin.david.form), which the registry does not serve:
 * a column of a table: its title and the name of the field of each row object that it shows.
 */
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    /** A fixed column stays in place when the table scrolls sideways. */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    public String getColumnName() {
        return columnName;
    }

    /** The text of this column's field in the row object ("" for null). */
    public String format(Object row) {
        try {
            // This stub only finds a field declared in the row's own class. The library's Column
            // also follows dotted paths to fields of nested objects.
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(row);
            return value == null ? "" : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("no field " + fieldName + " in " + row.getClass().getName(), e);
        }
    }
}
