/*
 * Holds one record of twelve String fields behind getters and setters that store and return values
 * unchanged, with no formatting, validation or derived values. It does not implement Serializable,
 * so writing an instance through Java object serialization throws NotSerializableException.
 */
package com.ralbelix.Models;

public class CxXzydSpxxBean {
    /**
     * XzydSpxx_AutoID and XzydSpxx_ID are two independent fields and nothing here keeps them in
     * step, so each must be set on its own.
     */
    private String XzydSpxx_AutoID;
    private String XzydSpxx_Bz;
    /**
     * Like every field here, Dj, Sl and Zje are independent strings: setting one never changes
     * another. None is parsed, so text that is not a number is stored and returned as given.
     */
    private String XzydSpxx_Dj;
    private String XzydSpxx_Dw;
    private String XzydSpxx_Dzl;
    private String XzydSpxx_Gg;
    private String XzydSpxx_ID;
    private String XzydSpxx_Name;
    private String XzydSpxx_Sl;
    private String XzydSpxx_Tm;
    private String XzydSpxx_Xh;
    private String XzydSpxx_Zje;

    /**
     * The empty constructor leaves every field null, so each getter returns null until its setter
     * has been called.
     */
    public CxXzydSpxxBean() {
    }

    public String getXzydSpxx_AutoID() {
        return this.XzydSpxx_AutoID;
    }

    public String getXzydSpxx_Bz() {
        return this.XzydSpxx_Bz;
    }

    public String getXzydSpxx_Dj() {
        return this.XzydSpxx_Dj;
    }

    public String getXzydSpxx_Dw() {
        return this.XzydSpxx_Dw;
    }

    public String getXzydSpxx_Dzl() {
        return this.XzydSpxx_Dzl;
    }

    public String getXzydSpxx_Gg() {
        return this.XzydSpxx_Gg;
    }

    public String getXzydSpxx_ID() {
        return this.XzydSpxx_ID;
    }

    public String getXzydSpxx_Name() {
        return this.XzydSpxx_Name;
    }

    public String getXzydSpxx_Sl() {
        return this.XzydSpxx_Sl;
    }

    public String getXzydSpxx_Tm() {
        return this.XzydSpxx_Tm;
    }

    public String getXzydSpxx_Xh() {
        return this.XzydSpxx_Xh;
    }

    public String getXzydSpxx_Zje() {
        return this.XzydSpxx_Zje;
    }

    public void setXzydSpxx_AutoID(String xzydSpxx_AutoID) {
        this.XzydSpxx_AutoID = xzydSpxx_AutoID;
    }

    public void setXzydSpxx_Bz(String xzydSpxx_Bz) {
        this.XzydSpxx_Bz = xzydSpxx_Bz;
    }

    public void setXzydSpxx_Dj(String xzydSpxx_Dj) {
        this.XzydSpxx_Dj = xzydSpxx_Dj;
    }

    public void setXzydSpxx_Dw(String xzydSpxx_Dw) {
        this.XzydSpxx_Dw = xzydSpxx_Dw;
    }

    public void setXzydSpxx_Dzl(String xzydSpxx_Dzl) {
        this.XzydSpxx_Dzl = xzydSpxx_Dzl;
    }

    public void setXzydSpxx_Gg(String xzydSpxx_Gg) {
        this.XzydSpxx_Gg = xzydSpxx_Gg;
    }

    public void setXzydSpxx_ID(String xzydSpxx_ID) {
        this.XzydSpxx_ID = xzydSpxx_ID;
    }

    public void setXzydSpxx_Name(String xzydSpxx_Name) {
        this.XzydSpxx_Name = xzydSpxx_Name;
    }

    public void setXzydSpxx_Sl(String xzydSpxx_Sl) {
        this.XzydSpxx_Sl = xzydSpxx_Sl;
    }

    public void setXzydSpxx_Tm(String xzydSpxx_Tm) {
        this.XzydSpxx_Tm = xzydSpxx_Tm;
    }

    public void setXzydSpxx_Xh(String xzydSpxx_Xh) {
        this.XzydSpxx_Xh = xzydSpxx_Xh;
    }

    public void setXzydSpxx_Zje(String xzydSpxx_Zje) {
        this.XzydSpxx_Zje = xzydSpxx_Zje;
    }
}
