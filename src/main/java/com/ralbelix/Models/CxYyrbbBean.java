/*
 * Holds nine String values for one report row through getter and setter pairs. It has the same
 * field set as CxYyybbBean under a different prefix but shares no type with it. The two stay in
 * step only through edits made to both.
 */
package com.ralbelix.Models;

/**
 * 日营业报表
 * */
public class CxYyrbbBean {
    /**
     * No constructor assigns these fields, so each getter returns null until its setter runs.
     */
    private String Ryybb_Ckje;
    /**
     * Stored as raw text with no parsing or format check. Order between rows is lexical and
     * follows time only under one fixed, zero-padded layout.
     */
    private String Ryybb_Datatime;
    private String Ryybb_Dryye;
    private String Ryybb_Jfje;
    private String Ryybb_Lrje;
    private String Ryybb_Qkje;
    private String Ryybb_Rkje;
    private String Ryybb_Xscb;
    private String Ryybb_Xsje;

    public String getRyybb_Ckje() {
        return Ryybb_Ckje;
    }

    public String getRyybb_Datatime() {
        return Ryybb_Datatime;
    }

    public String getRyybb_Dryye() {
        return Ryybb_Dryye;
    }

    public String getRyybb_Jfje() {
        return Ryybb_Jfje;
    }

    public String getRyybb_Lrje() {
        return Ryybb_Lrje;
    }

    public String getRyybb_Qkje() {
        return Ryybb_Qkje;
    }

    public String getRyybb_Rkje() {
        return Ryybb_Rkje;
    }

    public String getRyybb_Xscb() {
        return Ryybb_Xscb;
    }

    public String getRyybb_Xsje() {
        return Ryybb_Xsje;
    }

    /**
     * Setters store the argument unchanged, null included. Values kept as text sort lexically, so
     * "10" comes before "9" unless a caller parses them first.
     */
    public void setRyybb_Ckje(String ryybb_Ckje) {
        Ryybb_Ckje = ryybb_Ckje;
    }

    public void setRyybb_Datatime(String ryybb_Datatime) {
        Ryybb_Datatime = ryybb_Datatime;
    }

    public void setRyybb_Dryye(String ryybb_Dryye) {
        Ryybb_Dryye = ryybb_Dryye;
    }

    public void setRyybb_Jfje(String ryybb_Jfje) {
        Ryybb_Jfje = ryybb_Jfje;
    }

    public void setRyybb_Lrje(String ryybb_Lrje) {
        Ryybb_Lrje = ryybb_Lrje;
    }

    public void setRyybb_Qkje(String ryybb_Qkje) {
        Ryybb_Qkje = ryybb_Qkje;
    }

    public void setRyybb_Rkje(String ryybb_Rkje) {
        Ryybb_Rkje = ryybb_Rkje;
    }

    public void setRyybb_Xscb(String ryybb_Xscb) {
        Ryybb_Xscb = ryybb_Xscb;
    }

    public void setRyybb_Xsje(String ryybb_Xsje) {
        Ryybb_Xsje = ryybb_Xsje;
    }
}
