/*
 * Holds one record of product, repair and customer details as twenty String properties, each
 * behind a plain getter and setter pair with no logic in between. Nothing is computed, checked or
 * shared: every field starts null and keeps exactly what the last setter call stored. Dates, the
 * status and the contact phone are all text, so any parsing, ordering or format checking is left
 * to the caller. Instances implement Serializable and can go through Java object serialization.
 */
package com.ralbelix.Models.IndustrySj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or renaming any field changes that value, and bytes written before such a change no longer
 * deserialize into the new class.
 */
public class CxWxjlBeanSJ implements Serializable {
    /**
     * 产品ID
     */
    private String Wxjl_Spid;
    /**
     * Undocumented fields such as Wxjl_Spsysm behave like the rest: null at construction, replaced
     * wholesale by each setter call, and returned untouched by the getter.
     */
    private String Wxjl_Spsysm;
    /**
     * 产品名称
     */
    private String Wxjl_Spmc;
    /**
     * 产品单位
     */
    private String Wxjl_Spdw;
    private String Wxjl_Emei;
    /**
     * 产品规格
     */
    private String Wxjl_Spgg;
    private String Wxjl_Color;
    private String Wxjl_Sppp;
    private String Wxjl_Splx;
    /**
     * 商品简称
     */
    private String Wxjl_Spjc;
    /**
     * 维修人名
     */
    private String Wxjl_UserName;
    /**
     * 维修日期
     */
    private String Wxjl_Wxrq;
    /**
     * 维修状态
     */
    private String Wxjl_Wxzt;
    /**
     * 维修备注
     */
    private String Wxjl_Wxbz;
    /**
     * 客户名称
     */
    private String Wxjl_Khmc;
    /**
     * 联系人
     */
    private String Wxjl_Lxr;
    /**
     * 联系人电话
     */
    private String Wxjl_Lxrdh;
    /**
     * 发生日期
     */
    private String Wxjl_Djrq;
    /**
     * 销售日期
     */
    private String Wxjl_Xsrq;
    /**
     * Wxjl_Address is declared last, but its accessor pair comes first below, because the getters
     * and setters run in alphabetical order of the field suffix rather than in declaration order.
     */
    private String Wxjl_Address;

    /**
     * JavaBeans introspection lowercases the first letter after get, so this pair exposes the
     * property wxjl_Address, while a tool that reads fields directly sees Wxjl_Address; both names
     * shift when a field or accessor is renamed.
     */
    public String getWxjl_Address() {
        return Wxjl_Address;
    }

    public String getWxjl_Color() {
        return Wxjl_Color;
    }

    public String getWxjl_Djrq() {
        return Wxjl_Djrq;
    }

    public String getWxjl_Emei() {
        return Wxjl_Emei;
    }

    public String getWxjl_Khmc() {
        return Wxjl_Khmc;
    }

    public String getWxjl_Lxr() {
        return Wxjl_Lxr;
    }

    public String getWxjl_Lxrdh() {
        return Wxjl_Lxrdh;
    }

    public String getWxjl_Spdw() {
        return Wxjl_Spdw;
    }

    public String getWxjl_Spgg() {
        return Wxjl_Spgg;
    }

    public String getWxjl_Spid() {
        return Wxjl_Spid;
    }

    public String getWxjl_Spjc() {
        return Wxjl_Spjc;
    }

    public String getWxjl_Splx() {
        return Wxjl_Splx;
    }

    public String getWxjl_Spmc() {
        return Wxjl_Spmc;
    }

    public String getWxjl_Sppp() {
        return Wxjl_Sppp;
    }

    public String getWxjl_Spsysm() {
        return Wxjl_Spsysm;
    }

    public String getWxjl_UserName() {
        return Wxjl_UserName;
    }

    public String getWxjl_Wxbz() {
        return Wxjl_Wxbz;
    }

    /**
     * Dates come back exactly as stored, so comparing two of them as Strings orders them by
     * character, which matches calendar order only when every value uses one zero-padded layout.
     */
    public String getWxjl_Wxrq() {
        return Wxjl_Wxrq;
    }

    public String getWxjl_Wxzt() {
        return Wxjl_Wxzt;
    }

    public String getWxjl_Xsrq() {
        return Wxjl_Xsrq;
    }

    /**
     * The parameter starts with a lowercase w, so it does not shadow the field and the bare
     * assignment reaches Wxjl_Address without this; naming the parameter exactly like the field
     * would turn the line into a self-assignment and leave the field null.
     */
    public void setWxjl_Address(String wxjl_Address) {
        Wxjl_Address = wxjl_Address;
    }

    public void setWxjl_Color(String wxjl_Color) {
        Wxjl_Color = wxjl_Color;
    }

    public void setWxjl_Djrq(String wxjl_Djrq) {
        Wxjl_Djrq = wxjl_Djrq;
    }

    public void setWxjl_Emei(String wxjl_Emei) {
        Wxjl_Emei = wxjl_Emei;
    }

    public void setWxjl_Khmc(String wxjl_Khmc) {
        Wxjl_Khmc = wxjl_Khmc;
    }

    public void setWxjl_Lxr(String wxjl_Lxr) {
        Wxjl_Lxr = wxjl_Lxr;
    }

    public void setWxjl_Lxrdh(String wxjl_Lxrdh) {
        Wxjl_Lxrdh = wxjl_Lxrdh;
    }

    public void setWxjl_Spdw(String wxjl_Spdw) {
        Wxjl_Spdw = wxjl_Spdw;
    }

    public void setWxjl_Spgg(String wxjl_Spgg) {
        Wxjl_Spgg = wxjl_Spgg;
    }

    public void setWxjl_Spid(String wxjl_Spid) {
        Wxjl_Spid = wxjl_Spid;
    }

    public void setWxjl_Spjc(String wxjl_Spjc) {
        Wxjl_Spjc = wxjl_Spjc;
    }

    public void setWxjl_Splx(String wxjl_Splx) {
        Wxjl_Splx = wxjl_Splx;
    }

    public void setWxjl_Spmc(String wxjl_Spmc) {
        Wxjl_Spmc = wxjl_Spmc;
    }

    public void setWxjl_Sppp(String wxjl_Sppp) {
        Wxjl_Sppp = wxjl_Sppp;
    }

    public void setWxjl_Spsysm(String wxjl_Spsysm) {
        Wxjl_Spsysm = wxjl_Spsysm;
    }

    public void setWxjl_UserName(String wxjl_UserName) {
        Wxjl_UserName = wxjl_UserName;
    }

    public void setWxjl_Wxbz(String wxjl_Wxbz) {
        Wxjl_Wxbz = wxjl_Wxbz;
    }

    public void setWxjl_Wxrq(String wxjl_Wxrq) {
        Wxjl_Wxrq = wxjl_Wxrq;
    }

    public void setWxjl_Wxzt(String wxjl_Wxzt) {
        Wxjl_Wxzt = wxjl_Wxzt;
    }

    /**
     * Like every setter here, this stores the given text as is, with no trimming, date check or
     * null guard, so a null argument sets the field back to its starting value.
     */
    public void setWxjl_Xsrq(String wxjl_Xsrq) {
        Wxjl_Xsrq = wxjl_Xsrq;
    }
}
