/*
 * Describes one row of nineteen fields. Seventeen of them are tagged with ColumnAnnotation header
 * names and positions 1 to 17, each position used once. id alone is marked fixed at position 1.
 * All tagged values are strings, so any arithmetic across them needs parsing first. Dj_zt and bz
 * carry no annotation.
 */
package com.ralbelix.Models;

import com.ralbelix.table.ColumnAnnotation;

public class PosXsd {
    @ColumnAnnotation(name = "会员名称", position = 4)
    private String C_Name;
    @ColumnAnnotation(name = "会员编号", position = 3)
    private String C_id;
    @ColumnAnnotation(name = "日期", position = 2)
    private String Date_Time;
    /**
     * Dj_zt is the only non-string field, a nullable Integer, and it has no position.
     */
    private Integer Dj_zt;
    /**
     * The FK_ fields take positions 9 to 12 in an order different from their declaration: FK_Xj 9,
     * FK_Czk 10, FK_Xyk 11, FK_Djq 12.
     */
    @ColumnAnnotation(name = "储值卡", position = 10)
    private String FK_Czk;
    @ColumnAnnotation(name = "代金券", position = 12)
    private String FK_Djq;
    @ColumnAnnotation(name = "现金", position = 9)
    private String FK_Xj;
    @ColumnAnnotation(name = "信用卡", position = 11)
    private String FK_Xyk;
    /**
     * Personnel_Name is declared early but takes the last position, 17.
     */
    @ColumnAnnotation(name = "经办人", position = 17)
    private String Personnel_Name;
    /**
     * SS_je, YH_je and YS_je take positions 7, 8 and 6, so in position order YS_je comes first.
     */
    @ColumnAnnotation(name = "实收金额", position = 7)
    private String SS_je;
    @ColumnAnnotation(name = "仓库名称", position = 5)
    private String W_Name;
    @ColumnAnnotation(name = "优惠金额", position = 8)
    private String YH_je;
    @ColumnAnnotation(name = "应收金额", position = 6)
    private String YS_je;
    /**
     * bz has accessors but no annotation, so it has no header name or position here.
     */
    private String bz;
    /**
     * id alone is marked fixed and holds position 1, the same pairing used in PosXsSpls.
     */
    @ColumnAnnotation(name = "编号", position = 1, fixed = true)
    private String id;
    /**
     * The four other-pay fields interleave by position: otherPay1 13, otherPayMoney1 14, otherPay2
     * 15, otherPayMoney2 16. Each pay field therefore sits next to its Money field.
     */
    @ColumnAnnotation(name = "支付方式1", position = 13)
    private String otherPay1;
    @ColumnAnnotation(name = "支付方式2", position = 15)
    private String otherPay2;
    @ColumnAnnotation(name = "支付金额1", position = 14)
    private String otherPayMoney1;
    @ColumnAnnotation(name = "支付金额2", position = 16)
    private String otherPayMoney2;

    public String getBz() {
        return bz;
    }

    public String getC_Name() {
        return C_Name;
    }

    public String getC_id() {
        return C_id;
    }

    public String getDate_Time() {
        return Date_Time;
    }

    /**
     * Returns the boxed value, which is null if it was never set.
     */
    public Integer getDj_zt() {
        return Dj_zt;
    }

    public String getFK_Czk() {
        return FK_Czk;
    }

    public String getFK_Djq() {
        return FK_Djq;
    }

    public String getFK_Xj() {
        return FK_Xj;
    }

    public String getFK_Xyk() {
        return FK_Xyk;
    }

    public String getId() {
        return id;
    }

    public String getOtherPay1() {
        return otherPay1;
    }

    public String getOtherPay2() {
        return otherPay2;
    }

    public String getOtherPayMoney1() {
        return otherPayMoney1;
    }

    public String getOtherPayMoney2() {
        return otherPayMoney2;
    }

    public String getPersonnel_Name() {
        return Personnel_Name;
    }

    public String getSS_je() {
        return SS_je;
    }

    public String getW_Name() {
        return W_Name;
    }

    public String getYH_je() {
        return YH_je;
    }

    public String getYS_je() {
        return YS_je;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setC_Name(String c_Name) {
        C_Name = c_Name;
    }

    public void setC_id(String c_id) {
        C_id = c_id;
    }

    public void setDate_Time(String date_Time) {
        Date_Time = date_Time;
    }

    public void setDj_zt(Integer dj_zt) {
        Dj_zt = dj_zt;
    }

    public void setFK_Czk(String FK_Czk) {
        this.FK_Czk = FK_Czk;
    }

    public void setFK_Djq(String FK_Djq) {
        this.FK_Djq = FK_Djq;
    }

    public void setFK_Xj(String FK_Xj) {
        this.FK_Xj = FK_Xj;
    }

    public void setFK_Xyk(String FK_Xyk) {
        this.FK_Xyk = FK_Xyk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOtherPay1(String otherPay1) {
        this.otherPay1 = otherPay1;
    }

    public void setOtherPay2(String otherPay2) {
        this.otherPay2 = otherPay2;
    }

    public void setOtherPayMoney1(String otherPayMoney1) {
        this.otherPayMoney1 = otherPayMoney1;
    }

    public void setOtherPayMoney2(String otherPayMoney2) {
        this.otherPayMoney2 = otherPayMoney2;
    }

    public void setPersonnel_Name(String personnel_Name) {
        Personnel_Name = personnel_Name;
    }

    public void setSS_je(String SS_je) {
        this.SS_je = SS_je;
    }

    public void setW_Name(String w_Name) {
        W_Name = w_Name;
    }

    public void setYH_je(String YH_je) {
        this.YH_je = YH_je;
    }

    public void setYS_je(String YS_je) {
        this.YS_je = YS_je;
    }
}
