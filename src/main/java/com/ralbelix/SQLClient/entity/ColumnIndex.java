/*
 * Holds two int arrays, keys and values; the varargs setters store whatever array they receive
 * without checking or copying it.
 */
package com.ralbelix.SQLClient.entity;

public class ColumnIndex {
    private int[] keys;
    private int[] values;


    public int[] getKeys() {
        return keys;
    }

    public int[] getValues() {
        return values;
    }

    public void setKeys(int... keys) {
        this.keys = keys;
    }

    public void setValues(int... values) {
        this.values = values;
    }
}
