/*
 * Holds one record of twenty-three String fields; most accessors pass values through untouched.
 * The six getters for Jhjj1 to Jhjj3 and Pfjg1 to Pfjg3 instead return
 * NumberFormatUtil.formatTwoDecimals applied to the stored string. Setters always store the raw
 * argument, so formatting happens on every read and never on write. XzSpxx_ID is the only field
 * given an initial value, the empty string, and all others start as null. The class does not
 * implement Serializable, so writing an instance through Java object serialization throws
 * NotSerializableException.
 */
package com.ralbelix.Models;

import com.ralbelix.util.NumberFormatUtil;

public class CxXzSpxxBean {
    private String XzSpxx_Bz;
    private String XzSpxx_Dw;
    private String XzSpxx_FDw;
    private String XzSpxx_FDwgx;
    private String XzSpxx_Gg;
    /**
     * A fresh instance returns "" from getXzSpxx_ID rather than null, so a null check alone will
     * not detect an unset ID. Calling setXzSpxx_ID(null) does make it null.
     */
    private String XzSpxx_ID = "";
    private String XzSpxx_Jhjj1;
    private String XzSpxx_Jhjj2;
    private String XzSpxx_Jhjj3;
    private String XzSpxx_Jp;
    /**
     * None of the fields is numeric, so callers doing arithmetic must parse them. Text that is not
     * a number is stored without complaint.
     */
    private String XzSpxx_Kcsl;
    private String XzSpxx_Kcsx;
    private String XzSpxx_Kcxx;
    private String XzSpxx_Lsj;
    private String XzSpxx_Lx;
    private String XzSpxx_Name;
    private String XzSpxx_Pfjg1;
    private String XzSpxx_Pfjg2;
    private String XzSpxx_Pfjg3;
    private String XzSpxx_Scdz;
    private String XzSpxx_Tm;
    private String XzSpxx_Xh;
    private String XzSpxx_Yxq;

    public CxXzSpxxBean() {
    }

    public String getXzSpxx_Bz() {
        return this.XzSpxx_Bz;
    }

    public String getXzSpxx_Dw() {
        return this.XzSpxx_Dw;
    }

    public String getXzSpxx_FDw() {
        return this.XzSpxx_FDw;
    }

    public String getXzSpxx_FDwgx() {
        return this.XzSpxx_FDwgx;
    }

    public String getXzSpxx_Gg() {
        return this.XzSpxx_Gg;
    }

    public String getXzSpxx_ID() {
        return this.XzSpxx_ID;
    }

    /**
     * No null or emptiness guard comes first, unlike getXzghs_je in CxXzGhsxxBean. Whatever is
     * stored, null included, is handed straight to the formatter, and the formatter's handling of
     * that input decides the result.
     */
    public String getXzSpxx_Jhjj1() {
        return NumberFormatUtil.formatTwoDecimals(this.XzSpxx_Jhjj1);
    }

    public String getXzSpxx_Jhjj2() {
        return NumberFormatUtil.formatTwoDecimals(this.XzSpxx_Jhjj2);
    }

    public String getXzSpxx_Jhjj3() {
        return NumberFormatUtil.formatTwoDecimals(this.XzSpxx_Jhjj3);
    }

    public String getXzSpxx_Jp() {
        return this.XzSpxx_Jp;
    }

    public String getXzSpxx_Kcsl() {
        return this.XzSpxx_Kcsl;
    }

    public String getXzSpxx_Kcsx() {
        return this.XzSpxx_Kcsx;
    }

    public String getXzSpxx_Kcxx() {
        return this.XzSpxx_Kcxx;
    }

    /**
     * This getter returns the raw stored value, unlike the six formatted getters, so its text
     * appears exactly as it was set.
     */
    public String getXzSpxx_Lsj() {
        return this.XzSpxx_Lsj;
    }

    public String getXzSpxx_Lx() {
        return this.XzSpxx_Lx;
    }

    public String getXzSpxx_Name() {
        return this.XzSpxx_Name;
    }

    /**
     * The three Pfjg getters follow the same path as the Jhjj ones. Each numbered field is stored
     * and formatted independently, so setting Pfjg1 has no effect on what getXzSpxx_Pfjg2 returns.
     */
    public String getXzSpxx_Pfjg1() {
        return NumberFormatUtil.formatTwoDecimals(this.XzSpxx_Pfjg1);
    }

    public String getXzSpxx_Pfjg2() {
        return NumberFormatUtil.formatTwoDecimals(this.XzSpxx_Pfjg2);
    }

    public String getXzSpxx_Pfjg3() {
        return NumberFormatUtil.formatTwoDecimals(this.XzSpxx_Pfjg3);
    }

    public String getXzSpxx_Scdz() {
        return this.XzSpxx_Scdz;
    }

    public String getXzSpxx_Tm() {
        return this.XzSpxx_Tm;
    }

    public String getXzSpxx_Xh() {
        return this.XzSpxx_Xh;
    }

    public String getXzSpxx_Yxq() {
        return this.XzSpxx_Yxq;
    }

    public void setXzSpxx_Bz(String xzSpxx_Bz) {
        this.XzSpxx_Bz = xzSpxx_Bz;
    }

    public void setXzSpxx_Dw(String xzSpxx_Dw) {
        this.XzSpxx_Dw = xzSpxx_Dw;
    }

    public void setXzSpxx_FDw(String xzSpxx_FDw) {
        this.XzSpxx_FDw = xzSpxx_FDw;
    }

    public void setXzSpxx_FDwgx(String xzSpxx_FDwgx) {
        this.XzSpxx_FDwgx = xzSpxx_FDwgx;
    }

    public void setXzSpxx_Gg(String xzSpxx_Gg) {
        this.XzSpxx_Gg = xzSpxx_Gg;
    }

    public void setXzSpxx_ID(String xzSpxx_ID) {
        this.XzSpxx_ID = xzSpxx_ID;
    }

    /**
     * The getter returns a computed string while this setter stores its argument as given. Copying
     * a value from one instance to another through get and then set may therefore store a
     * different string from the one the source held.
     */
    public void setXzSpxx_Jhjj1(String xzSpxx_Jhjj1) {
        this.XzSpxx_Jhjj1 = xzSpxx_Jhjj1;
    }

    public void setXzSpxx_Jhjj2(String xzSpxx_Jhjj2) {
        this.XzSpxx_Jhjj2 = xzSpxx_Jhjj2;
    }

    public void setXzSpxx_Jhjj3(String xzSpxx_Jhjj3) {
        this.XzSpxx_Jhjj3 = xzSpxx_Jhjj3;
    }

    public void setXzSpxx_Jp(String xzSpxx_Jp) {
        this.XzSpxx_Jp = xzSpxx_Jp;
    }

    public void setXzSpxx_Kcsl(String xzSpxx_Kcsl) {
        this.XzSpxx_Kcsl = xzSpxx_Kcsl;
    }

    public void setXzSpxx_Kcsx(String xzSpxx_Kcsx) {
        this.XzSpxx_Kcsx = xzSpxx_Kcsx;
    }

    public void setXzSpxx_Kcxx(String xzSpxx_Kcxx) {
        this.XzSpxx_Kcxx = xzSpxx_Kcxx;
    }

    public void setXzSpxx_Lsj(String xzSpxx_Lsj) {
        this.XzSpxx_Lsj = xzSpxx_Lsj;
    }

    public void setXzSpxx_Lx(String xzSpxx_Lx) {
        this.XzSpxx_Lx = xzSpxx_Lx;
    }

    public void setXzSpxx_Name(String xzSpxx_Name) {
        this.XzSpxx_Name = xzSpxx_Name;
    }

    public void setXzSpxx_Pfjg1(String xzSpxx_Pfjg1) {
        this.XzSpxx_Pfjg1 = xzSpxx_Pfjg1;
    }

    public void setXzSpxx_Pfjg2(String xzSpxx_Pfjg2) {
        this.XzSpxx_Pfjg2 = xzSpxx_Pfjg2;
    }

    public void setXzSpxx_Pfjg3(String xzSpxx_Pfjg3) {
        this.XzSpxx_Pfjg3 = xzSpxx_Pfjg3;
    }

    public void setXzSpxx_Scdz(String xzSpxx_Scdz) {
        this.XzSpxx_Scdz = xzSpxx_Scdz;
    }

    public void setXzSpxx_Tm(String xzSpxx_Tm) {
        this.XzSpxx_Tm = xzSpxx_Tm;
    }

    public void setXzSpxx_Xh(String xzSpxx_Xh) {
        this.XzSpxx_Xh = xzSpxx_Xh;
    }

    public void setXzSpxx_Yxq(String xzSpxx_Yxq) {
        this.XzSpxx_Yxq = xzSpxx_Yxq;
    }
}
