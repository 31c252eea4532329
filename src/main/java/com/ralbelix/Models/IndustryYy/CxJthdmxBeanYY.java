/*
 * Holds one detail row as twelve String properties, each exposed through a plain getter and setter
 * with no logic. Batch number, expiry, amounts and weight are stored as text, so any ordering or
 * arithmetic on them needs parsing by the caller. The class does not implement Serializable, so
 * Java object serialization rejects it with NotSerializableException.
 */
package com.ralbelix.Models.IndustryYy;

public class CxJthdmxBeanYY {
    /**
     * 商品ID
     */
    private String Jthmx_ID;
    /**
     * 商品名称
     */
    private String Jthmx_Name;
    /**
     * 总金额
     */
    private String Jthmx_Zje;
    /**
     * 数量
     */
    private String Jthmx_Sl;
    /**
     * 产品批号
     */
    private String Jthmx_Ph;
    /**
     * 条码
     */
    private String Jthmx_Tm;
    /**
     * 单价
     */
    private String Jthmx_Dj;
    private String Jthmx_Yjlx;
    /**
     * 单位
     */
    private String Jthmx_Dw;
    /**
     * 有效期
     */
    private String Jthmx_Yxq;
    /**
     * 系列码
     */
    private String Jthmx_Type;
    /**
     * 吨重量
     */
    private String Jthmx_Dzl;

    /**
     * JavaBeans introspection lowercases the J, so this pair forms the property jthmx_Dj, while
     * tools that read fields directly see Jthmx_Dj.
     */
    public String getJthmx_Dj() {
        return Jthmx_Dj;
    }

    public String getJthmx_Dw() {
        return Jthmx_Dw;
    }

    public String getJthmx_Dzl() {
        return Jthmx_Dzl;
    }

    public String getJthmx_ID() {
        return Jthmx_ID;
    }

    public String getJthmx_Name() {
        return Jthmx_Name;
    }

    public String getJthmx_Ph() {
        return Jthmx_Ph;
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

    public String getJthmx_Yjlx() {
        return Jthmx_Yjlx;
    }

    /**
     * The expiry text comes back as stored; comparing two values as Strings gives date order only
     * if both use one zero-padded layout.
     */
    public String getJthmx_Yxq() {
        return Jthmx_Yxq;
    }

    public String getJthmx_Zje() {
        return Jthmx_Zje;
    }

    /**
     * Parameters start lowercase and so do not shadow the fields, which lets the unqualified
     * assignment write the field.
     */
    public void setJthmx_Dj(String jthmx_Dj) {
        Jthmx_Dj = jthmx_Dj;
    }

    public void setJthmx_Dw(String jthmx_Dw) {
        Jthmx_Dw = jthmx_Dw;
    }

    public void setJthmx_Dzl(String jthmx_Dzl) {
        Jthmx_Dzl = jthmx_Dzl;
    }

    public void setJthmx_ID(String jthmx_ID) {
        Jthmx_ID = jthmx_ID;
    }

    public void setJthmx_Name(String jthmx_Name) {
        Jthmx_Name = jthmx_Name;
    }

    public void setJthmx_Ph(String jthmx_Ph) {
        Jthmx_Ph = jthmx_Ph;
    }

    public void setJthmx_Sl(String jthmx_Sl) {
        Jthmx_Sl = jthmx_Sl;
    }

    public void setJthmx_Tm(String jthmx_Tm) {
        Jthmx_Tm = jthmx_Tm;
    }

    public void setJthmx_Type(String jthmx_Type) {
        Jthmx_Type = jthmx_Type;
    }

    public void setJthmx_Yjlx(String jthmx_Yjlx) {
        Jthmx_Yjlx = jthmx_Yjlx;
    }

    public void setJthmx_Yxq(String jthmx_Yxq) {
        Jthmx_Yxq = jthmx_Yxq;
    }

    /**
     * Jthmx_Zje is set on its own; nothing recomputes it from Jthmx_Dj and Jthmx_Sl when those
     * change.
     */
    public void setJthmx_Zje(String jthmx_Zje) {
        Jthmx_Zje = jthmx_Zje;
    }
}
