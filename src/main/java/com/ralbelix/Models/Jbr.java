/*
 * Wraps one Personnel_Name string; getInstence builds an instance and sets that name through the
 * setter, null included.
 */
package com.ralbelix.Models;

public class Jbr {
    private String Personnel_Name;

    public static Jbr getInstence(String name) {
        Jbr jbr = new Jbr();
        jbr.setPersonnel_Name(name);
        return jbr;
    }

    public String getPersonnel_Name() {
        return Personnel_Name;
    }

    public void setPersonnel_Name(String personnel_Name) {
        Personnel_Name = personnel_Name;
    }
}
