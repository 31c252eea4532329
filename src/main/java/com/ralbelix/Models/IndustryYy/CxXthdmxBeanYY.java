/*
 * Holds one detail row as fourteen String properties with getter and setter pairs that store and
 * return values untouched. Batch, expiry, amount, quantity, unit price and weight all stay text;
 * nothing parses them or keeps them consistent, so that work sits with the caller. The class does
 * not implement Serializable, and Java object serialization throws NotSerializableException for
 * it.
 */
package com.ralbelix.Models.IndustryYy;

public class CxXthdmxBeanYY {
    /**
     * 商品ID
     */
    private String Xthdmx_ID;
    /**
     * 商品名称
     */
    private String Xthdmx_Name;
    /**
     * 产品批号
     */
    private String Xthdmx_Ph;
    /**
     * 总金额
     */
    private String Xthdmx_Zje;
    /**
     * 数量
     */
    private String Xthdmx_SL;
    /**
     * 条码
     */
    private String Xthdmx_Tm;
    /**
     * 单价
     */
    private String Xthdmx_DJ;
    /**
     * 有效期至
     */
    private String Xthdmx_Yxq;
    /**
     * 系列码
     */
    private String Xthdmx_Type;
    /**
     * 商品单位
     */
    private String Xthdmx_Unit;
    /**
     * 投料单位
     */
    private String Xthdmx_TUnit;
    /**
     * 品牌
     */
    private String Xthdmx_Brand;
    /**
     * Xthdmx_Ztsm is declared between Brand and Dzl, but its accessors sit last, after Zje,
     * because the accessors follow the character order of the field suffixes.
     */
    private String Xthdmx_Ztsm;
    /**
     * 吨重量
     */
    private String Xthdmx_Dzl;

    public String getXthdmx_Brand() {
        return Xthdmx_Brand;
    }

    /**
     * JavaBeans introspection lowercases only the leading X, giving the property xthdmx_DJ; the
     * same rule turns getXthdmx_TUnit into xthdmx_TUnit.
     */
    public String getXthdmx_DJ() {
        return Xthdmx_DJ;
    }

    public String getXthdmx_Dzl() {
        return Xthdmx_Dzl;
    }

    public String getXthdmx_ID() {
        return Xthdmx_ID;
    }

    public String getXthdmx_Name() {
        return Xthdmx_Name;
    }

    public String getXthdmx_Ph() {
        return Xthdmx_Ph;
    }

    public String getXthdmx_SL() {
        return Xthdmx_SL;
    }

    public String getXthdmx_TUnit() {
        return Xthdmx_TUnit;
    }

    public String getXthdmx_Tm() {
        return Xthdmx_Tm;
    }

    public String getXthdmx_Type() {
        return Xthdmx_Type;
    }

    public String getXthdmx_Unit() {
        return Xthdmx_Unit;
    }

    /**
     * The expiry text is returned as stored and nothing compares it to the current date, so any
     * expiry check belongs to the caller.
     */
    public String getXthdmx_Yxq() {
        return Xthdmx_Yxq;
    }

    public String getXthdmx_Zje() {
        return Xthdmx_Zje;
    }

    public String getXthdmx_Ztsm() {
        return Xthdmx_Ztsm;
    }

    /**
     * Parameter names start lowercase and differ from the fields, so the bare assignment needs no
     * this.
     */
    public void setXthdmx_Brand(String xthdmx_Brand) {
        Xthdmx_Brand = xthdmx_Brand;
    }

    public void setXthdmx_DJ(String xthdmx_DJ) {
        Xthdmx_DJ = xthdmx_DJ;
    }

    public void setXthdmx_Dzl(String xthdmx_Dzl) {
        Xthdmx_Dzl = xthdmx_Dzl;
    }

    public void setXthdmx_ID(String xthdmx_ID) {
        Xthdmx_ID = xthdmx_ID;
    }

    public void setXthdmx_Name(String xthdmx_Name) {
        Xthdmx_Name = xthdmx_Name;
    }

    public void setXthdmx_Ph(String xthdmx_Ph) {
        Xthdmx_Ph = xthdmx_Ph;
    }

    public void setXthdmx_SL(String xthdmx_SL) {
        Xthdmx_SL = xthdmx_SL;
    }

    public void setXthdmx_TUnit(String xthdmx_TUnit) {
        Xthdmx_TUnit = xthdmx_TUnit;
    }

    public void setXthdmx_Tm(String xthdmx_Tm) {
        Xthdmx_Tm = xthdmx_Tm;
    }

    public void setXthdmx_Type(String xthdmx_Type) {
        Xthdmx_Type = xthdmx_Type;
    }

    public void setXthdmx_Unit(String xthdmx_Unit) {
        Xthdmx_Unit = xthdmx_Unit;
    }

    public void setXthdmx_Yxq(String xthdmx_Yxq) {
        Xthdmx_Yxq = xthdmx_Yxq;
    }

    public void setXthdmx_Zje(String xthdmx_Zje) {
        Xthdmx_Zje = xthdmx_Zje;
    }

    /**
     * Like every setter here, this accepts null or any text; a null argument puts the field back
     * to its starting value.
     */
    public void setXthdmx_Ztsm(String xthdmx_Ztsm) {
        Xthdmx_Ztsm = xthdmx_Ztsm;
    }
}
