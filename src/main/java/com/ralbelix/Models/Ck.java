/*
 * Wraps a single W_Name string; getInstence builds an instance with that value already set.
 */
package com.ralbelix.Models;

public class Ck {
    private String W_Name;

    public static Ck getInstence(String wName) {
        Ck ck = new Ck();
        ck.setW_Name(wName);
        return ck;
    }


    public String getW_Name() {
        return this.W_Name;
    }

    public void setW_Name(String value) {
        this.W_Name = value;
    }
}
