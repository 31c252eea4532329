/*
 * Carries twelve text properties in a mutable, serializable object accessed through paired getters
 * and setters. Values pass through unchanged, with no parsing or checks. A field reads as null
 * until its setter has run.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Editing the
 * fields changes it and breaks reading of instances serialized earlier.
 */
public class CxPjfcjlBeanQcwx implements Serializable {
    private String Pjfcjl_Lxr;
    private String Pjfcjl_Lxrdh;
    /**
     * Stored as text, so no date handling happens here; sorting by this field sorts strings.
     */
    private String Pjfcjl_Rq;
    private String Pjfcjl_Scdz;
    private String Pjfcjl_Spbh;
    private String Pjfcjl_Spgg;
    private String Pjfcjl_Spmc;
    private String Pjfcjl_Sppp;
    private String Pjfcjl_Wxsj;
    private String Pjfcjl_Wxsm;
    private String Pjfcjl_Wxzt;
    /**
     * Unlike the other fields, this name continues in lowercase, and its accessors getPjfcjl_khmc
     * and setPjfcjl_khmc use the same spelling. Renaming one must rename all three.
     */
    private String Pjfcjl_khmc;

    public String getPjfcjl_Lxr() {
        return Pjfcjl_Lxr;
    }

    public String getPjfcjl_Lxrdh() {
        return Pjfcjl_Lxrdh;
    }

    public String getPjfcjl_Rq() {
        return Pjfcjl_Rq;
    }

    public String getPjfcjl_Scdz() {
        return Pjfcjl_Scdz;
    }

    public String getPjfcjl_Spbh() {
        return Pjfcjl_Spbh;
    }

    public String getPjfcjl_Spgg() {
        return Pjfcjl_Spgg;
    }

    public String getPjfcjl_Spmc() {
        return Pjfcjl_Spmc;
    }

    public String getPjfcjl_Sppp() {
        return Pjfcjl_Sppp;
    }

    public String getPjfcjl_Wxsj() {
        return Pjfcjl_Wxsj;
    }

    public String getPjfcjl_Wxsm() {
        return Pjfcjl_Wxsm;
    }

    public String getPjfcjl_Wxzt() {
        return Pjfcjl_Wxzt;
    }

    public String getPjfcjl_khmc() {
        return Pjfcjl_khmc;
    }

    /**
     * Setters overwrite without checks, so null or empty input is stored as given.
     */
    public void setPjfcjl_Lxr(String Pjfcjl_Lxr) {
        this.Pjfcjl_Lxr = Pjfcjl_Lxr;
    }

    public void setPjfcjl_Lxrdh(String Pjfcjl_Lxrdh) {
        this.Pjfcjl_Lxrdh = Pjfcjl_Lxrdh;
    }

    public void setPjfcjl_Rq(String Pjfcjl_Rq) {
        this.Pjfcjl_Rq = Pjfcjl_Rq;
    }

    public void setPjfcjl_Scdz(String Pjfcjl_Scdz) {
        this.Pjfcjl_Scdz = Pjfcjl_Scdz;
    }

    public void setPjfcjl_Spbh(String Pjfcjl_Spbh) {
        this.Pjfcjl_Spbh = Pjfcjl_Spbh;
    }

    public void setPjfcjl_Spgg(String Pjfcjl_Spgg) {
        this.Pjfcjl_Spgg = Pjfcjl_Spgg;
    }

    public void setPjfcjl_Spmc(String Pjfcjl_Spmc) {
        this.Pjfcjl_Spmc = Pjfcjl_Spmc;
    }

    public void setPjfcjl_Sppp(String Pjfcjl_Sppp) {
        this.Pjfcjl_Sppp = Pjfcjl_Sppp;
    }

    public void setPjfcjl_Wxsj(String Pjfcjl_Wxsj) {
        this.Pjfcjl_Wxsj = Pjfcjl_Wxsj;
    }

    public void setPjfcjl_Wxsm(String Pjfcjl_Wxsm) {
        this.Pjfcjl_Wxsm = Pjfcjl_Wxsm;
    }

    public void setPjfcjl_Wxzt(String Pjfcjl_Wxzt) {
        this.Pjfcjl_Wxzt = Pjfcjl_Wxzt;
    }

    public void setPjfcjl_khmc(String Pjfcjl_khmc) {
        this.Pjfcjl_khmc = Pjfcjl_khmc;
    }
}
