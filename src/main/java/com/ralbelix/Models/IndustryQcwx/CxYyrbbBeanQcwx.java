/*
 * Carries nine String values under the Ryybb_ prefix, each exposed through a getter and setter
 * that only read or assign the field. The same seven accessor pairs appear in CxYyybbBeanQcwx. The
 * two classes share no supertype, so code that reads both must handle each type on its own.
 */
package com.ralbelix.Models.IndustryQcwx;

public class CxYyrbbBeanQcwx {
    private String Ryybb_Datatime;
    private String Ryybb_Xscb;
    private String Ryybb_Yyje;
    private String Ryybb_Ckje;
    private String Ryybb_Qkje;
    private String Ryybb_Rkje;
    private String Ryybb_Lrje;
    /**
     * Khyfk and Ghsyfk are the two fields this class has beyond the seven it shares by name with
     * CxYyybbBeanQcwx.
     */
    private String Ryybb_Khyfk;
    private String Ryybb_Ghsyfk;

    /**
     * Each getter returns null until its setter runs, since no constructor or initializer assigns
     * a value.
     */
    public String getRyybb_Ckje() {
        return Ryybb_Ckje;
    }

    public String getRyybb_Datatime() {
        return Ryybb_Datatime;
    }

    public String getRyybb_Ghsyfk() {
        return Ryybb_Ghsyfk;
    }

    public String getRyybb_Khyfk() {
        return Ryybb_Khyfk;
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

    public String getRyybb_Yyje() {
        return Ryybb_Yyje;
    }

    /**
     * Setters accept any String, including null or empty, and apply no format check before storing
     * it.
     */
    public void setRyybb_Ckje(String Ryybb_Ckje) {
        this.Ryybb_Ckje = Ryybb_Ckje;
    }

    public void setRyybb_Datatime(String Ryybb_Datatime) {
        this.Ryybb_Datatime = Ryybb_Datatime;
    }

    public void setRyybb_Ghsyfk(String Ryybb_Ghsyfk) {
        this.Ryybb_Ghsyfk = Ryybb_Ghsyfk;
    }

    public void setRyybb_Khyfk(String Ryybb_Khyfk) {
        this.Ryybb_Khyfk = Ryybb_Khyfk;
    }

    public void setRyybb_Lrje(String Ryybb_Lrje) {
        this.Ryybb_Lrje = Ryybb_Lrje;
    }

    public void setRyybb_Qkje(String Ryybb_Qkje) {
        this.Ryybb_Qkje = Ryybb_Qkje;
    }

    public void setRyybb_Rkje(String Ryybb_Rkje) {
        this.Ryybb_Rkje = Ryybb_Rkje;
    }

    public void setRyybb_Xscb(String Ryybb_Xscb) {
        this.Ryybb_Xscb = Ryybb_Xscb;
    }

    public void setRyybb_Yyje(String Ryybb_Yyje) {
        this.Ryybb_Yyje = Ryybb_Yyje;
    }
}
