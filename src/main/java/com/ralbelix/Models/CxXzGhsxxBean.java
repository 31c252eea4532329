/*
 * Holds a record of ten String fields with plain accessors, except for getXzghs_je. That getter
 * derives its result from two fields and passes through NumberFormatUtil.formatTwoDecimals. The
 * class is Serializable with no declared serialVersionUID, so its computed identifier changes
 * whenever members change.
 */
package com.ralbelix.Models;

import android.text.TextUtils;

import com.ralbelix.util.NumberFormatUtil;

import java.io.Serializable;

public class CxXzGhsxxBean implements Serializable {
    private String Xzghs_bh;
    private String Xzghs_bz;
    private String Xzghs_je;
    private String Xzghs_jp;
    private String Xzghs_lxdh;
    private String Xzghs_lxdz;
    private String Xzghs_lxr;
    private String Xzghs_name;
    private String Xzghs_qcje;
    private String Xzghs_ty;

    /**
     * The explicit constructor sets nothing, so all ten fields start as null.
     */
    public CxXzGhsxxBean() {
    }

    public String getXzghs_bh() {
        return this.Xzghs_bh;
    }

    public String getXzghs_bz() {
        return this.Xzghs_bz;
    }

    /**
     * The emptiness check is on Xzghs_bh, not on the amount field. TextUtils.isEmpty treats both
     * null and a zero-length string as empty, and in that case the result is the literal "0.00"
     * whatever Xzghs_je holds; for example, Xzghs_bh "" with Xzghs_je "12.5" gives "0.00".
     * Otherwise the stored Xzghs_je, possibly null, goes straight to the formatter.
     */
    public String getXzghs_je() {
        return TextUtils.isEmpty(this.Xzghs_bh) ? "0.00" : NumberFormatUtil.formatTwoDecimals(this.Xzghs_je);
    }

    public String getXzghs_jp() {
        return this.Xzghs_jp;
    }

    public String getXzghs_lxdh() {
        return this.Xzghs_lxdh;
    }

    public String getXzghs_lxdz() {
        return this.Xzghs_lxdz;
    }

    public String getXzghs_lxr() {
        return this.Xzghs_lxr;
    }

    public String getXzghs_name() {
        return this.Xzghs_name;
    }

    public String getXzghs_qcje() {
        return this.Xzghs_qcje;
    }

    public String getXzghs_ty() {
        return this.Xzghs_ty;
    }

    public void setXzghs_bh(String xzghs_bh) {
        this.Xzghs_bh = xzghs_bh;
    }

    public void setXzghs_bz(String xzghs_bz) {
        this.Xzghs_bz = xzghs_bz;
    }

    /**
     * This setter keeps the raw string while the getter returns a computed one. Reading the value
     * and writing it back may therefore store a different string from the one first set.
     */
    public void setXzghs_je(String xzghs_je) {
        this.Xzghs_je = xzghs_je;
    }

    public void setXzghs_jp(String xzghs_jp) {
        this.Xzghs_jp = xzghs_jp;
    }

    public void setXzghs_lxdh(String xzghs_lxdh) {
        this.Xzghs_lxdh = xzghs_lxdh;
    }

    public void setXzghs_lxdz(String xzghs_lxdz) {
        this.Xzghs_lxdz = xzghs_lxdz;
    }

    public void setXzghs_lxr(String xzghs_lxr) {
        this.Xzghs_lxr = xzghs_lxr;
    }

    public void setXzghs_name(String xzghs_name) {
        this.Xzghs_name = xzghs_name;
    }

    public void setXzghs_qcje(String xzghs_qcje) {
        this.Xzghs_qcje = xzghs_qcje;
    }

    public void setXzghs_ty(String xzghs_ty) {
        this.Xzghs_ty = xzghs_ty;
    }
}
