/*
 * Holds ten String fields of one Jthmx line through plain getters and setters, storing each value
 * exactly as given without conversion or validation.
 */
package com.ralbelix.Models;

/**
 * The class does not implement Serializable, unlike CxJthdxxBean, so Java object serialization
 * cannot write it.
 */
public class CxJthdmxBean {
    private String Jthmx_Dj;
    private String Jthmx_Dw;
    private String Jthmx_Dzl;
    private String Jthmx_ID;
    private String Jthmx_Name;
    private String Jthmx_Sl;
    /**
     * Jthmx_ID, Jthmx_XH and Jthmx_Tm are separate fields; none is derived from another, so each
     * must be set on its own.
     */
    private String Jthmx_Tm;
    private String Jthmx_Type;
    private String Jthmx_XH;
    private String Jthmx_Zje;

    public String getJthmx_Dj() {
        return this.Jthmx_Dj;
    }

    public String getJthmx_Dw() {
        return this.Jthmx_Dw;
    }

    public String getJthmx_Dzl() {
        return this.Jthmx_Dzl;
    }

    public String getJthmx_ID() {
        return this.Jthmx_ID;
    }

    public String getJthmx_Name() {
        return this.Jthmx_Name;
    }

    public String getJthmx_Sl() {
        return this.Jthmx_Sl;
    }

    public String getJthmx_Tm() {
        return this.Jthmx_Tm;
    }

    public String getJthmx_Type() {
        return this.Jthmx_Type;
    }

    public String getJthmx_XH() {
        return this.Jthmx_XH;
    }

    public String getJthmx_Zje() {
        return this.Jthmx_Zje;
    }

    public void setJthmx_Dj(String value) {
        this.Jthmx_Dj = value;
    }

    public void setJthmx_Dw(String value) {
        this.Jthmx_Dw = value;
    }

    public void setJthmx_Dzl(String value) {
        this.Jthmx_Dzl = value;
    }

    public void setJthmx_ID(String value) {
        this.Jthmx_ID = value;
    }

    public void setJthmx_Name(String value) {
        this.Jthmx_Name = value;
    }

    public void setJthmx_Sl(String value) {
        this.Jthmx_Sl = value;
    }

    public void setJthmx_Tm(String value) {
        this.Jthmx_Tm = value;
    }

    public void setJthmx_Type(String value) {
        this.Jthmx_Type = value;
    }

    public void setJthmx_XH(String value) {
        this.Jthmx_XH = value;
    }

    public void setJthmx_Zje(String value) {
        this.Jthmx_Zje = value;
    }
}
