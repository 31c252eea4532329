package com.ralbelix.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列属性注解，用来设定表格每一列的属性
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnAnnotation {

    // 表头显示名称，默认为空
    String name() default "";

    // 列顺序
    int position() default 0;

    // 是否固定
    boolean fixed() default false;
}
