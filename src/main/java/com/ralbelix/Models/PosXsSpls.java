/*
 * Describes one row of twenty fields. Thirteen of them are tagged with ColumnAnnotation header
 * names and positions 1 to 13, each position used once. The positions do not follow declaration
 * order; for example, id is declared near the end but has position 1. The remaining seven fields
 * carry no annotation and are reached only through their accessors.
 */
package com.ralbelix.Models;

import com.ralbelix.table.ColumnAnnotation;

public class PosXsSpls {
    /**
     * Here the annotations list name before position, the reverse of PosXsSphz; the order of
     * annotation attributes has no effect in Java.
     */
    @ColumnAnnotation(name = "会员名称", position = 4)
    private String DW_Name;
    @ColumnAnnotation(name = "会员编号", position = 3)
    private String DW_id;
    @ColumnAnnotation(name = "日期", position = 2)
    private String Date_Time;
    @ColumnAnnotation(name = "单价", position = 9)
    private String Dj;
    @ColumnAnnotation(name = "商品编号", position = 6)
    private String P_ID;
    @ColumnAnnotation(name = "商品名称", position = 7)
    private String P_Name;
    @ColumnAnnotation(name = "原价", position = 8)
    private String P_RetailPrice;
    /**
     * Personnel_Name, T_P_Tm, T_P_Unit and U_Name carry no annotation, so they have no header name
     * or position here.
     */
    private String Personnel_Name;
    private String T_P_Tm;
    private String T_P_Unit;
    private String U_Name;
    @ColumnAnnotation(name = "仓库名称", position = 5)
    private String W_Name;
    /**
     * Zt is the only non-string field, a nullable Integer; unboxing it into an int without a check
     * throws NullPointerException when it is unset.
     */
    private Integer Zt;
    private String Ztsm;
    @ColumnAnnotation(name = "折扣率", position = 11)
    private String dzl;
    /**
     * id is the only field here with fixed set to true, and it also takes position 1.
     */
    @ColumnAnnotation(name = "单据号", position = 1, fixed = true)
    private String id;
    /**
     * p_tm and T_P_Tm are separate fields whose names differ in case and prefix; each has its own
     * accessors and neither is annotated.
     */
    private String p_tm;
    /**
     * dzl is declared above but takes position 11, between sl at 10 and zhj at 12.
     */
    @ColumnAnnotation(name = "销售数量", position = 10)
    private String sl;
    @ColumnAnnotation(name = "售价", position = 12)
    private String zhj;
    @ColumnAnnotation(name = "总金额", position = 13)
    private String zje;

    public String getDW_Name() {
        return DW_Name;
    }

    public String getDW_id() {
        return DW_id;
    }

    public String getDate_Time() {
        return Date_Time;
    }

    public String getDj() {
        return Dj;
    }

    public String getDzl() {
        return dzl;
    }

    public String getId() {
        return id;
    }

    public String getP_ID() {
        return P_ID;
    }

    public String getP_Name() {
        return P_Name;
    }

    public String getP_RetailPrice() {
        return P_RetailPrice;
    }

    public String getP_tm() {
        return p_tm;
    }

    public String getPersonnel_Name() {
        return Personnel_Name;
    }

    public String getSl() {
        return sl;
    }

    public String getT_P_Tm() {
        return T_P_Tm;
    }

    public String getT_P_Unit() {
        return T_P_Unit;
    }

    public String getU_Name() {
        return U_Name;
    }

    public String getW_Name() {
        return W_Name;
    }

    public String getZhj() {
        return zhj;
    }

    public String getZje() {
        return zje;
    }

    /**
     * Returns the boxed value, which is null if it was never set.
     */
    public Integer getZt() {
        return Zt;
    }

    public String getZtsm() {
        return Ztsm;
    }

    public void setDW_Name(String DW_Name) {
        this.DW_Name = DW_Name;
    }

    public void setDW_id(String DW_id) {
        this.DW_id = DW_id;
    }

    public void setDate_Time(String date_Time) {
        Date_Time = date_Time;
    }

    public void setDj(String dj) {
        Dj = dj;
    }

    public void setDzl(String dzl) {
        this.dzl = dzl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    public void setP_Name(String p_Name) {
        P_Name = p_Name;
    }

    public void setP_RetailPrice(String p_RetailPrice) {
        P_RetailPrice = p_RetailPrice;
    }

    public void setP_tm(String p_tm) {
        this.p_tm = p_tm;
    }

    public void setPersonnel_Name(String personnel_Name) {
        Personnel_Name = personnel_Name;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public void setT_P_Tm(String t_P_Tm) {
        T_P_Tm = t_P_Tm;
    }

    public void setT_P_Unit(String t_P_Unit) {
        T_P_Unit = t_P_Unit;
    }

    public void setU_Name(String u_Name) {
        U_Name = u_Name;
    }

    public void setW_Name(String w_Name) {
        W_Name = w_Name;
    }

    public void setZhj(String zhj) {
        this.zhj = zhj;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public void setZt(Integer zt) {
        Zt = zt;
    }

    public void setZtsm(String ztsm) {
        Ztsm = ztsm;
    }
}
