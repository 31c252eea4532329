/*
 * Carries thirteen String fields behind getters and setters that only read or assign them. Fields
 * and accessors use the Jthmx_ prefix rather than the class name's Jthdmx, so searches for
 * accessors must use Jthmx_. The class declares no constructor, so every field starts as null. It
 * does not implement Serializable, so Java object streams throw NotSerializableException for it.
 */
package com.ralbelix.Models.IndustrySj;

public class CxJthdmxBeanSJ {

    private String Jthmx_Color;
    private String Jthmx_Config;
    private String Jthmx_Dj;
    private String Jthmx_Dw;
    private String Jthmx_Dzl;
    private String Jthmx_Emei;
    private String Jthmx_ID;
    private String Jthmx_Name;
    private String Jthmx_Sl;
    private String Jthmx_Tm;
    private String Jthmx_Type;
    private String Jthmx_XH;
    private String Jthmx_Zje;

    /**
     * Getters return the stored reference unchanged, including null for fields whose setter never
     * ran.
     */
    public String getJthmx_Color() {
        return Jthmx_Color;
    }

    public String getJthmx_Config() {
        return Jthmx_Config;
    }

    public String getJthmx_Dj() {
        return Jthmx_Dj;
    }

    public String getJthmx_Dw() {
        return Jthmx_Dw;
    }

    public String getJthmx_Dzl() {
        return Jthmx_Dzl;
    }

    public String getJthmx_Emei() {
        return Jthmx_Emei;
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

    public String getJthmx_Tm() {
        return Jthmx_Tm;
    }

    public String getJthmx_Type() {
        return Jthmx_Type;
    }

    public String getJthmx_XH() {
        return Jthmx_XH;
    }

    public String getJthmx_Zje() {
        return Jthmx_Zje;
    }

    /**
     * Setters keep the argument as given, with no validation; because String is immutable, no
     * defensive copy is needed.
     */
    public void setJthmx_Color(String Jthmx_Color) {
        this.Jthmx_Color = Jthmx_Color;
    }

    public void setJthmx_Config(String Jthmx_Config) {
        this.Jthmx_Config = Jthmx_Config;
    }

    public void setJthmx_Dj(String Jthmx_Dj) {
        this.Jthmx_Dj = Jthmx_Dj;
    }

    public void setJthmx_Dw(String Jthmx_Dw) {
        this.Jthmx_Dw = Jthmx_Dw;
    }

    public void setJthmx_Dzl(String Jthmx_Dzl) {
        this.Jthmx_Dzl = Jthmx_Dzl;
    }

    public void setJthmx_Emei(String Jthmx_Emei) {
        this.Jthmx_Emei = Jthmx_Emei;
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

    public void setJthmx_Tm(String Jthmx_Tm) {
        this.Jthmx_Tm = Jthmx_Tm;
    }

    public void setJthmx_Type(String Jthmx_Type) {
        this.Jthmx_Type = Jthmx_Type;
    }

    public void setJthmx_XH(String Jthmx_XH) {
        this.Jthmx_XH = Jthmx_XH;
    }

    /**
     * The final setter behaves like the others: a later call overwrites the value and keeps no
     * earlier one.
     */
    public void setJthmx_Zje(String Jthmx_Zje) {
        this.Jthmx_Zje = Jthmx_Zje;
    }
}
