/*
 * Holds one detail row as fifteen String properties reached only through plain getter and setter
 * pairs, with no computation or checks. Amount, quantity, unit price and weight are all text, so
 * parsing them and checking that they agree falls to the caller. Unlike CxWxjlBeanSJ and
 * CxXsddmxBeanSJ, this class does not implement Serializable, so passing an instance to
 * ObjectOutputStream throws NotSerializableException.
 */
package com.ralbelix.Models.IndustrySj;

public class CxXthdmxBeanSJ {
    /**
     * Every field starts null, so a getter called before its setter returns null, and callers that
     * format these values need their own null check.
     */
    private String Xthdmx_ID;
    /**
     * 商品名称
     */
    private String Xthdmx_Name;
    /**
     * 商品配置
     */
    private String Xthdmx_Config;
    /**
     * 总金额
     */
    private String Xthdmx_Zje;
    /**
     * 数量
     */
    private String Xthdmx_SL;
    /**
     * 品牌
     */
    private String Xthdmx_Brand;
    /**
     * 颜色
     */
    private String Xthdmx_Color;
    private String Xthdmx_Emei;
    /**
     * 系列码
     */
    private String Xthdmx_Type;
    /**
     * 单位
     */
    private String Xthdmx_Unit;
    /**
     * 吨重量
     */
    private String Xthdmx_Dzl;
    /**
     * 条码
     */
    private String Xthdmx_Tm;
    /**
     * 单价
     */
    private String Xthdmx_DJ;
    /**
     * 投料单位
     */
    private String Xthdmx_TUnit;
    /**
     * 备注
     */
    private String Xthdmx_Bz;

    public String getXthdmx_Brand() {
        return Xthdmx_Brand;
    }

    public String getXthdmx_Bz() {
        return Xthdmx_Bz;
    }

    public String getXthdmx_Color() {
        return Xthdmx_Color;
    }

    public String getXthdmx_Config() {
        return Xthdmx_Config;
    }

    /**
     * Introspection lowercases only the first letter, so this getter names the property xthdmx_DJ
     * and getXthdmx_SL names xthdmx_SL; the trailing capitals stay as written.
     */
    public String getXthdmx_DJ() {
        return Xthdmx_DJ;
    }

    public String getXthdmx_Dzl() {
        return Xthdmx_Dzl;
    }

    public String getXthdmx_Emei() {
        return Xthdmx_Emei;
    }

    public String getXthdmx_ID() {
        return Xthdmx_ID;
    }

    public String getXthdmx_Name() {
        return Xthdmx_Name;
    }

    public String getXthdmx_SL() {
        return Xthdmx_SL;
    }

    /**
     * Xthdmx_TUnit and Xthdmx_Unit are separate fields with separate values; nothing converts
     * between them, through Xthdmx_Dzl or otherwise.
     */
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

    public String getXthdmx_Zje() {
        return Xthdmx_Zje;
    }

    /**
     * Parameters here begin with a lowercase x, unlike the fields, so the bare assignment writes
     * the field without this.
     */
    public void setXthdmx_Brand(String xthdmx_Brand) {
        Xthdmx_Brand = xthdmx_Brand;
    }

    public void setXthdmx_Bz(String xthdmx_Bz) {
        Xthdmx_Bz = xthdmx_Bz;
    }

    public void setXthdmx_Color(String xthdmx_Color) {
        Xthdmx_Color = xthdmx_Color;
    }

    public void setXthdmx_Config(String xthdmx_Config) {
        Xthdmx_Config = xthdmx_Config;
    }

    public void setXthdmx_DJ(String xthdmx_DJ) {
        Xthdmx_DJ = xthdmx_DJ;
    }

    public void setXthdmx_Dzl(String xthdmx_Dzl) {
        Xthdmx_Dzl = xthdmx_Dzl;
    }

    public void setXthdmx_Emei(String xthdmx_Emei) {
        Xthdmx_Emei = xthdmx_Emei;
    }

    public void setXthdmx_ID(String xthdmx_ID) {
        Xthdmx_ID = xthdmx_ID;
    }

    public void setXthdmx_Name(String xthdmx_Name) {
        Xthdmx_Name = xthdmx_Name;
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

    /**
     * Xthdmx_Zje is kept apart from Xthdmx_DJ and Xthdmx_SL, and setting either of those does not
     * update it.
     */
    public void setXthdmx_Zje(String xthdmx_Zje) {
        Xthdmx_Zje = xthdmx_Zje;
    }
}
