/*
 * Builds the table's header columns from a bean class. Fields marked with ColumnAnnotation are
 * collected into ColumnInfo entries, sorted ascending by position, and turned into columns titled
 * by the annotation name and bound to the field name. If the class cannot be instantiated, the
 * field array stays empty and an empty list is returned.
 */
package com.ralbelix.table;

import com.bin.david.form.data.column.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于构建表头节点
 * @see ColumnInfo
 */
public class ColumnHeaderBuilder {

    /**
     * 运用反射机制构建表头节点
     *
     * @param returnType 表头JavaBean
     */
    public static List<Column> buildColumnHeaders(Class returnType) {
        Field[] fields = new Field[0];
        try {
            Class c =returnType.newInstance().getClass();
            fields = c.getDeclaredFields();
        } catch (InstantiationException | IllegalAccessException e) {
            // 无法实例化时不生成表头
        }

        List<ColumnInfo> list = new ArrayList<ColumnInfo>();
        for (Field field : fields) {
            if (field.isAnnotationPresent(ColumnAnnotation.class)) {
                String columnName = field.getAnnotation(ColumnAnnotation.class).name();
                int position = field.getAnnotation(ColumnAnnotation.class).position();
                boolean isFixed = field.getAnnotation(ColumnAnnotation.class).fixed();
                ColumnInfo info = new ColumnInfo(field.getName(), columnName, position, isFixed);
                list.add(info);
            }
        }
        // The sort uses ColumnInfo.compareTo and is stable, so fields with equal positions keep
        // the order in which getDeclaredFields listed them.
        Collections.sort(list);

        List<Column> columnHeaders = new ArrayList<>();
        for (ColumnInfo columnInfo : list) {
            Column<String> tempColumHeader = new Column<>(columnInfo.getTitle(), columnInfo.getFieldName());
            // setFixed is called only for fixed columns; the others keep the column's own default.
            if (columnInfo.fixed) {
                tempColumHeader.setFixed(columnInfo.isFixed());
            }
            columnHeaders.add(tempColumHeader);
        }
        return columnHeaders;
    }
}
