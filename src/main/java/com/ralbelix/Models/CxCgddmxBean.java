/*
 * Carries nine String values through plain getters and setters and implements Serializable; since
 * every field is a String, an instance can be written with Java object serialization as is.
 */
package com.ralbelix.Models;

import java.io.Serializable;

public class CxCgddmxBean implements Serializable {
    /**
     * Every field is stored exactly as set, with no parsing, trimming or null checks, so callers
     * must convert any text they need in another form themselves.
     */
    private String SP_Brand;
    private String SP_Dj;
    private String SP_ID;
    private String SP_Name;
    private String SP_Sl;
    private String SP_Tm;
    private String SP_Type;
    private String SP_Unit;
    private String SP_Zje;

    public String getSP_Brand() {
        return this.SP_Brand;
    }

    public String getSP_Dj() {
        return this.SP_Dj;
    }

    public String getSP_ID() {
        return this.SP_ID;
    }

    public String getSP_Name() {
        return this.SP_Name;
    }

    public String getSP_Sl() {
        return this.SP_Sl;
    }

    public String getSP_Tm() {
        return this.SP_Tm;
    }

    public String getSP_Type() {
        return this.SP_Type;
    }

    public String getSP_Unit() {
        return this.SP_Unit;
    }

    public String getSP_Zje() {
        return this.SP_Zje;
    }

    public void setSP_Brand(String value) {
        this.SP_Brand = value;
    }

    public void setSP_Dj(String value) {
        this.SP_Dj = value;
    }

    public void setSP_ID(String value) {
        this.SP_ID = value;
    }

    public void setSP_Name(String value) {
        this.SP_Name = value;
    }

    public void setSP_Sl(String value) {
        this.SP_Sl = value;
    }

    public void setSP_Tm(String value) {
        this.SP_Tm = value;
    }

    public void setSP_Type(String value) {
        this.SP_Type = value;
    }

    public void setSP_Unit(String value) {
        this.SP_Unit = value;
    }

    public void setSP_Zje(String value) {
        this.SP_Zje = value;
    }
}
