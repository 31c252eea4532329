/*
 * Stores nineteen text properties in a mutable, serializable object, read and written through
 * matching getter and setter pairs. The class holds data only: it converts, validates and derives
 * nothing, and no field depends on another. Callers populate it field by field and read the values
 * back as the same String references. Any field not yet set returns null.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the stream version is computed from the
 * class shape. Changing the field list makes earlier serialized copies unreadable.
 */
public class CxKcqkmxBeanQcwx implements Serializable {
    private String Kcqkmx_Bz;
    private String Kcqkmx_Cb;
    private String Kcqkmx_CkName;
    private String Kcqkmx_Cksl;
    private String Kcqkmx_Czy;
    /**
     * Kept as a plain String rather than a date type, so its format is whatever the caller stored.
     * Ordering or comparing these values compares text, not time.
     */
    private String Kcqkmx_DateTime;
    private String Kcqkmx_Djlx;
    private String Kcqkmx_Djlxsm;
    private String Kcqkmx_DwName;
    private String Kcqkmx_Fkfs;
    /**
     * Equality is not based on this value, because Object's identity equals and hashCode apply.
     * Two instances carrying the same Kcqkmx_ID are therefore treated as different objects in sets
     * and maps.
     */
    private String Kcqkmx_ID;
    private String Kcqkmx_Jsr;
    private String Kcqkmx_Kcsl;
    private String Kcqkmx_Rksl;
    private String Kcqkmx_SPID;
    private String Kcqkmx_SPName;
    private String Kcqkmx_Spdj;
    private String Kcqkmx_Spdzl;
    private String Kcqkmx_Spzje;

    public String getKcqkmx_Bz() {
        return Kcqkmx_Bz;
    }

    public String getKcqkmx_Cb() {
        return Kcqkmx_Cb;
    }

    public String getKcqkmx_CkName() {
        return Kcqkmx_CkName;
    }

    public String getKcqkmx_Cksl() {
        return Kcqkmx_Cksl;
    }

    public String getKcqkmx_Czy() {
        return Kcqkmx_Czy;
    }

    public String getKcqkmx_DateTime() {
        return Kcqkmx_DateTime;
    }

    public String getKcqkmx_Djlx() {
        return Kcqkmx_Djlx;
    }

    public String getKcqkmx_Djlxsm() {
        return Kcqkmx_Djlxsm;
    }

    public String getKcqkmx_DwName() {
        return Kcqkmx_DwName;
    }

    public String getKcqkmx_Fkfs() {
        return Kcqkmx_Fkfs;
    }

    public String getKcqkmx_ID() {
        return Kcqkmx_ID;
    }

    public String getKcqkmx_Jsr() {
        return Kcqkmx_Jsr;
    }

    public String getKcqkmx_Kcsl() {
        return Kcqkmx_Kcsl;
    }

    public String getKcqkmx_Rksl() {
        return Kcqkmx_Rksl;
    }

    public String getKcqkmx_SPID() {
        return Kcqkmx_SPID;
    }

    public String getKcqkmx_SPName() {
        return Kcqkmx_SPName;
    }

    public String getKcqkmx_Spdj() {
        return Kcqkmx_Spdj;
    }

    public String getKcqkmx_Spdzl() {
        return Kcqkmx_Spdzl;
    }

    public String getKcqkmx_Spzje() {
        return Kcqkmx_Spzje;
    }

    /**
     * All setters here accept any String, including null or empty, and replace the previous value
     * without comparison.
     */
    public void setKcqkmx_Bz(String Kcqkmx_Bz) {
        this.Kcqkmx_Bz = Kcqkmx_Bz;
    }

    public void setKcqkmx_Cb(String Kcqkmx_Cb) {
        this.Kcqkmx_Cb = Kcqkmx_Cb;
    }

    public void setKcqkmx_CkName(String Kcqkmx_CkName) {
        this.Kcqkmx_CkName = Kcqkmx_CkName;
    }

    public void setKcqkmx_Cksl(String Kcqkmx_Cksl) {
        this.Kcqkmx_Cksl = Kcqkmx_Cksl;
    }

    public void setKcqkmx_Czy(String Kcqkmx_Czy) {
        this.Kcqkmx_Czy = Kcqkmx_Czy;
    }

    public void setKcqkmx_DateTime(String Kcqkmx_DateTime) {
        this.Kcqkmx_DateTime = Kcqkmx_DateTime;
    }

    public void setKcqkmx_Djlx(String Kcqkmx_Djlx) {
        this.Kcqkmx_Djlx = Kcqkmx_Djlx;
    }

    public void setKcqkmx_Djlxsm(String Kcqkmx_Djlxsm) {
        this.Kcqkmx_Djlxsm = Kcqkmx_Djlxsm;
    }

    public void setKcqkmx_DwName(String Kcqkmx_DwName) {
        this.Kcqkmx_DwName = Kcqkmx_DwName;
    }

    public void setKcqkmx_Fkfs(String Kcqkmx_Fkfs) {
        this.Kcqkmx_Fkfs = Kcqkmx_Fkfs;
    }

    public void setKcqkmx_ID(String Kcqkmx_ID) {
        this.Kcqkmx_ID = Kcqkmx_ID;
    }

    public void setKcqkmx_Jsr(String Kcqkmx_Jsr) {
        this.Kcqkmx_Jsr = Kcqkmx_Jsr;
    }

    public void setKcqkmx_Kcsl(String Kcqkmx_Kcsl) {
        this.Kcqkmx_Kcsl = Kcqkmx_Kcsl;
    }

    public void setKcqkmx_Rksl(String Kcqkmx_Rksl) {
        this.Kcqkmx_Rksl = Kcqkmx_Rksl;
    }

    public void setKcqkmx_SPID(String Kcqkmx_SPID) {
        this.Kcqkmx_SPID = Kcqkmx_SPID;
    }

    public void setKcqkmx_SPName(String Kcqkmx_SPName) {
        this.Kcqkmx_SPName = Kcqkmx_SPName;
    }

    public void setKcqkmx_Spdj(String Kcqkmx_Spdj) {
        this.Kcqkmx_Spdj = Kcqkmx_Spdj;
    }

    public void setKcqkmx_Spdzl(String Kcqkmx_Spdzl) {
        this.Kcqkmx_Spdzl = Kcqkmx_Spdzl;
    }

    /**
     * Writes only this field; no other property is recalculated from it.
     */
    public void setKcqkmx_Spzje(String Kcqkmx_Spzje) {
        this.Kcqkmx_Spzje = Kcqkmx_Spzje;
    }
}
