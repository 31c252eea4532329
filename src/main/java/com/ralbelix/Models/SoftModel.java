package com.ralbelix.Models;

/**
 * 程序模式
 */

public enum SoftModel {
    /**
     * The order is Normal then Query, so Normal has ordinal 0 and Query has ordinal 1.
     */
    Normal,// 普通模式
    Query// 查询模式
}
