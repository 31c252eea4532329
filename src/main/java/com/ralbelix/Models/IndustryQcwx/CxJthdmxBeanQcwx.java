/*
 * Holds six text values in a mutable object, each read and written through its own getter and
 * setter with no parsing, checks or side effects. Callers fill an instance through the setters and
 * read the same references back later. A field stays null until its setter runs.
 */
package com.ralbelix.Models.IndustryQcwx;

/**
 * Does not implement Serializable, so instances cannot go through Java object serialization as
 * written.
 */
public class CxJthdmxBeanQcwx {
    private String Jthmx_Dj;
    private String Jthmx_Dw;
    private String Jthmx_ID;
    private String Jthmx_Name;
    private String Jthmx_Sl;
    private String Jthmx_Zje;

    /**
     * Returns the reference stored by the last setJthmx_Dj call, or null if it was never set.
     */
    public String getJthmx_Dj() {
        return Jthmx_Dj;
    }

    public String getJthmx_Dw() {
        return Jthmx_Dw;
    }

    public String getJthmx_ID() {
        return Jthmx_ID;
    }

    public String getJthmx_Name() {
        return Jthmx_Name;
    }

    public String getJthmx_Sl() {
        return Jthmx_Sl;
    }

    public String getJthmx_Zje() {
        return Jthmx_Zje;
    }

    public void setJthmx_Dj(String Jthmx_Dj) {
        this.Jthmx_Dj = Jthmx_Dj;
    }

    public void setJthmx_Dw(String Jthmx_Dw) {
        this.Jthmx_Dw = Jthmx_Dw;
    }

    public void setJthmx_ID(String Jthmx_ID) {
        this.Jthmx_ID = Jthmx_ID;
    }

    public void setJthmx_Name(String Jthmx_Name) {
        this.Jthmx_Name = Jthmx_Name;
    }

    public void setJthmx_Sl(String Jthmx_Sl) {
        this.Jthmx_Sl = Jthmx_Sl;
    }

    public void setJthmx_Zje(String Jthmx_Zje) {
        this.Jthmx_Zje = Jthmx_Zje;
    }
}
