/*
 * Holds one annotated field's header data, and it orders columns by position so that lower
 * positions sort first.
 */
package com.ralbelix.table;

import android.support.annotation.NonNull;

/**
 * 列属性
 */
public class ColumnInfo implements Comparable<ColumnInfo> {
    String title;
    String fieldName;
    int position;
    boolean fixed;

    public ColumnInfo(String fieldName, String title, int position, boolean fixed) {
        this.fieldName = fieldName;
        this.title = title;
        this.position = position;
        this.fixed = fixed;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFixed() {
        return fixed;
    }

    @Override
    public int compareTo(@NonNull ColumnInfo o) {
        // Returns a negative value when this column's position is lower: position 1 compared with
        // 3 gives -2.
        return position - o.getPosition();
    }
}
