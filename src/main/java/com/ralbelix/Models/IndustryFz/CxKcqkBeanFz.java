/*
 * Holds one row of string fields, a Boolean flag and an optional list of CxKcqkCmBean entries, all
 * with plain getters and setters. Values are stored exactly as set, with no parsing or
 * cross-checking. Nothing keeps the amount fields, the flag and the list consistent with each
 * other, so callers fill and read them as a set.
 */
package com.ralbelix.Models.IndustryFz;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, with its colour/size list of CxKcqkCmBean.
 */
public class CxKcqkBeanFz implements Serializable{
    /**
     * Fields spelled with a capital K start null. The two lower-case string fields below start as
     * empty strings, so their getters return null only if null is set explicitly.
     */
    private String Kcqkcx_CbZje         ;//成本总金额
    private String Kcqkcx_Cbje          ;//成本金额
    private String Kcqkcx_Fzdw          ;//辅助单位
    private String Kcqkcx_GGName        ;//规格
    private String Kcqkcx_LxName        ;//类型
    private String Kcqkcx_SPDW          ;//单位
    private String Kcqkcx_SPID          ;//商品ID
    private String Kcqkcx_SPName        ;//商品名称
    private String Kcqkcx_Tm            ;//条码
    private String Kcqkcx_XhName        ;//型号
    private String Kcqkcx_XsZje         ;//销售总金额
    private String Kcqkcx_Xsje          ;//销售金额
    private String Kcqkcx_Zsl           ;//库存
    private String kcqkcx_Color = "";    //颜色
    private String kcqkcx_Jm = "";       //简码
    /**
     * Boxed Boolean, null until set; testing getKcqkcx_XsColorCm() directly in an if unboxes it
     * and throws NullPointerException when unset.
     */
    private Boolean kcqkcx_XsColorCm;    //是否包括颜色和Cm
    /**
     * Stays null until setKcqkcx_Cm runs. Its declared type ArrayList and the Serializable element
     * class let the whole object, list included, go through Java serialization.
     */
    private ArrayList<CxKcqkCmBean> kcqkcx_Cm;         //颜色/尺码信息
    public String getKcqkcx_CbZje() {
        return Kcqkcx_CbZje;
    }
    public String getKcqkcx_Cbje() {
        return Kcqkcx_Cbje;
    }
    public ArrayList<CxKcqkCmBean> getKcqkcx_Cm() {
        return kcqkcx_Cm;
    }
    public String getKcqkcx_Color() {
        return kcqkcx_Color;
    }
    public String getKcqkcx_Fzdw() {
        return Kcqkcx_Fzdw;
    }
    public String getKcqkcx_GGName() {
        return Kcqkcx_GGName;
    }
    public String getKcqkcx_Jm() {
        return kcqkcx_Jm;
    }
    public String getKcqkcx_LxName() {
        return Kcqkcx_LxName;
    }
    public String getKcqkcx_SPDW() {
        return Kcqkcx_SPDW;
    }
    public String getKcqkcx_SPID() {
        return Kcqkcx_SPID;
    }
    public String getKcqkcx_SPName() {
        return Kcqkcx_SPName;
    }
    public String getKcqkcx_Tm() {
        return Kcqkcx_Tm;
    }
    public String getKcqkcx_XhName() {
        return Kcqkcx_XhName;
    }
    public Boolean getKcqkcx_XsColorCm() {
        return kcqkcx_XsColorCm;
    }
    public String getKcqkcx_XsZje() {
        return Kcqkcx_XsZje;
    }
    public String getKcqkcx_Xsje() {
        return Kcqkcx_Xsje;
    }
    public String getKcqkcx_Zsl() {
        return Kcqkcx_Zsl;
    }
    /**
     * Here the parameter differs from the field only in case, so a plain assignment already
     * targets the field.
     */
    public void setKcqkcx_CbZje(String kcqkcx_CbZje) {
        Kcqkcx_CbZje = kcqkcx_CbZje;
    }
    public void setKcqkcx_Cbje(String kcqkcx_Cbje) {
        Kcqkcx_Cbje = kcqkcx_Cbje;
    }
    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setKcqkcx_Cm(ArrayList<CxKcqkCmBean> kcqkcx_Cm) {
        this.kcqkcx_Cm = kcqkcx_Cm;
    }
    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would assign to itself and the field would keep its old value.
     */
    public void setKcqkcx_Color(String kcqkcx_Color) {
        this.kcqkcx_Color = kcqkcx_Color;
    }
    public void setKcqkcx_Fzdw(String kcqkcx_Fzdw) {
        Kcqkcx_Fzdw = kcqkcx_Fzdw;
    }
    public void setKcqkcx_GGName(String kcqkcx_GGName) {
        Kcqkcx_GGName = kcqkcx_GGName;
    }
    public void setKcqkcx_Jm(String kcqkcx_Jm) {
        this.kcqkcx_Jm = kcqkcx_Jm;
    }
    public void setKcqkcx_LxName(String kcqkcx_LxName) {
        Kcqkcx_LxName = kcqkcx_LxName;
    }
    public void setKcqkcx_SPDW(String kcqkcx_SPDW) {
        Kcqkcx_SPDW = kcqkcx_SPDW;
    }
    public void setKcqkcx_SPID(String kcqkcx_SPID) {
        Kcqkcx_SPID = kcqkcx_SPID;
    }
    public void setKcqkcx_SPName(String kcqkcx_SPName) {
        Kcqkcx_SPName = kcqkcx_SPName;
    }
    public void setKcqkcx_Tm(String kcqkcx_Tm) {
        Kcqkcx_Tm = kcqkcx_Tm;
    }
    public void setKcqkcx_XhName(String kcqkcx_XhName) {
        Kcqkcx_XhName = kcqkcx_XhName;
    }
    public void setKcqkcx_XsColorCm(Boolean kcqkcx_XsColorCm) {
        this.kcqkcx_XsColorCm = kcqkcx_XsColorCm;
    }
    public void setKcqkcx_XsZje(String kcqkcx_XsZje) {
        Kcqkcx_XsZje = kcqkcx_XsZje;
    }
    public void setKcqkcx_Xsje(String kcqkcx_Xsje) {
        Kcqkcx_Xsje = kcqkcx_Xsje;
    }
    public void setKcqkcx_Zsl(String kcqkcx_Zsl) {
        Kcqkcx_Zsl = kcqkcx_Zsl;
    }
}
