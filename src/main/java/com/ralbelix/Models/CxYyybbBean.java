/*
 * Holds nine String values for one report row. Its fields mirror CxYyrbbBean one for one, with the
 * prefix Yyybb_ in place of Ryybb_. Behaviour is plain getting and setting, with no conversion or
 * validation.
 */
package com.ralbelix.Models;

/**
 * 月营业报表
 * */
public class CxYyybbBean {
    /**
     * No constructor assigns these fields, so every value begins as null and stays null until set.
     */
    private String Yyybb_Ckje;
    /**
     * Kept as text with no date handling. Comparing two values follows characters, not time,
     * unless every writer uses one fixed, zero-padded layout.
     */
    private String Yyybb_Datatime;
    private String Yyybb_Dryye;
    private String Yyybb_Jfje;
    private String Yyybb_Lrje;
    private String Yyybb_Qkje;
    private String Yyybb_Rkje;
    private String Yyybb_Xscb;
    private String Yyybb_Xsje;

    public String getYyybb_Ckje() {
        return Yyybb_Ckje;
    }

    public String getYyybb_Datatime() {
        return Yyybb_Datatime;
    }

    public String getYyybb_Dryye() {
        return Yyybb_Dryye;
    }

    public String getYyybb_Jfje() {
        return Yyybb_Jfje;
    }

    public String getYyybb_Lrje() {
        return Yyybb_Lrje;
    }

    public String getYyybb_Qkje() {
        return Yyybb_Qkje;
    }

    public String getYyybb_Rkje() {
        return Yyybb_Rkje;
    }

    public String getYyybb_Xscb() {
        return Yyybb_Xscb;
    }

    public String getYyybb_Xsje() {
        return Yyybb_Xsje;
    }

    /**
     * Setters accept any String, null or empty included, and store it directly. Sorting these
     * values by text puts "10" before "9", so callers must parse before comparing or adding.
     */
    public void setYyybb_Ckje(String yyybb_Ckje) {
        Yyybb_Ckje = yyybb_Ckje;
    }

    public void setYyybb_Datatime(String yyybb_Datatime) {
        Yyybb_Datatime = yyybb_Datatime;
    }

    public void setYyybb_Dryye(String yyybb_Dryye) {
        Yyybb_Dryye = yyybb_Dryye;
    }

    public void setYyybb_Jfje(String yyybb_Jfje) {
        Yyybb_Jfje = yyybb_Jfje;
    }

    public void setYyybb_Lrje(String yyybb_Lrje) {
        Yyybb_Lrje = yyybb_Lrje;
    }

    public void setYyybb_Qkje(String yyybb_Qkje) {
        Yyybb_Qkje = yyybb_Qkje;
    }

    public void setYyybb_Rkje(String yyybb_Rkje) {
        Yyybb_Rkje = yyybb_Rkje;
    }

    public void setYyybb_Xscb(String yyybb_Xscb) {
        Yyybb_Xscb = yyybb_Xscb;
    }

    public void setYyybb_Xsje(String yyybb_Xsje) {
        Yyybb_Xsje = yyybb_Xsje;
    }
}
