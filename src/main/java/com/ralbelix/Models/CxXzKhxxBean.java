/*
 * Holds one record of twenty-two String fields behind plain accessors: sixteen carry the Xzkh_
 * prefix and six have short lowercase names (qk, qkje, ss, yfk, yh, ys). Each setter stores its
 * argument as given and each getter returns the stored reference. No value is computed, validated
 * or linked to another. The class is Serializable and every field is a String, so Java object
 * serialization covers the whole object.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Changing
 * fields or methods makes previously serialized instances unreadable.
 */
public class CxXzKhxxBean implements Serializable {
    private String Xzkh_Bh;
    private String Xzkh_Bz;
    private String Xzkh_Jbr;
    private String Xzkh_Jp;
    private String Xzkh_Lxbh;
    private String Xzkh_Lxdh;
    private String Xzkh_Lxdz;
    private String Xzkh_Lxmc;
    private String Xzkh_Lxr;
    private String Xzkh_Name;
    private String Xzkh_Qcje;
    private String Xzkh_Qkje;
    private String Xzkh_Tyzt;
    private String Xzkh_Xszk;
    private String Xzkh_Xyed;
    private String Xzkh_Zdts;
    /**
     * These six fields are storage separate from the prefixed ones. For example, qkje and
     * Xzkh_Qkje are distinct fields, so setting one leaves the other unchanged and callers must
     * write whichever one they later read.
     */
    private String qk;
    private String qkje;
    private String ss;
    private String yfk;
    private String yh;
    private String ys;

    /**
     * The explicit no-argument constructor sets nothing, so all twenty-two fields start as null.
     */
    public CxXzKhxxBean() {
    }

    public String getQk() {
        return this.qk;
    }

    public String getQkje() {
        return this.qkje;
    }

    public String getSs() {
        return this.ss;
    }

    public String getXzkh_Bh() {
        return this.Xzkh_Bh;
    }

    public String getXzkh_Bz() {
        return this.Xzkh_Bz;
    }

    public String getXzkh_Jbr() {
        return this.Xzkh_Jbr;
    }

    public String getXzkh_Jp() {
        return this.Xzkh_Jp;
    }

    public String getXzkh_Lxbh() {
        return this.Xzkh_Lxbh;
    }

    public String getXzkh_Lxdh() {
        return this.Xzkh_Lxdh;
    }

    public String getXzkh_Lxdz() {
        return this.Xzkh_Lxdz;
    }

    public String getXzkh_Lxmc() {
        return this.Xzkh_Lxmc;
    }

    public String getXzkh_Lxr() {
        return this.Xzkh_Lxr;
    }

    public String getXzkh_Name() {
        return this.Xzkh_Name;
    }

    public String getXzkh_Qcje() {
        return this.Xzkh_Qcje;
    }

    public String getXzkh_Qkje() {
        return this.Xzkh_Qkje;
    }

    public String getXzkh_Tyzt() {
        return this.Xzkh_Tyzt;
    }

    public String getXzkh_Xszk() {
        return this.Xzkh_Xszk;
    }

    public String getXzkh_Xyed() {
        return this.Xzkh_Xyed;
    }

    public String getXzkh_Zdts() {
        return this.Xzkh_Zdts;
    }

    public String getYfk() {
        return this.yfk;
    }

    public String getYh() {
        return this.yh;
    }

    public String getYs() {
        return this.ys;
    }

    /**
     * Setters accept null or any text. With no numeric check, a non-numeric string is stored and
     * later returned as it is.
     */
    public void setQk(String qk) {
        this.qk = qk;
    }

    public void setQkje(String qkje) {
        this.qkje = qkje;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public void setXzkh_Bh(String xzkh_Bh) {
        this.Xzkh_Bh = xzkh_Bh;
    }

    public void setXzkh_Bz(String xzkh_Bz) {
        this.Xzkh_Bz = xzkh_Bz;
    }

    public void setXzkh_Jbr(String xzkh_Jbr) {
        this.Xzkh_Jbr = xzkh_Jbr;
    }

    public void setXzkh_Jp(String xzkh_Jp) {
        this.Xzkh_Jp = xzkh_Jp;
    }

    public void setXzkh_Lxbh(String xzkh_Lxbh) {
        this.Xzkh_Lxbh = xzkh_Lxbh;
    }

    public void setXzkh_Lxdh(String xzkh_Lxdh) {
        this.Xzkh_Lxdh = xzkh_Lxdh;
    }

    public void setXzkh_Lxdz(String xzkh_Lxdz) {
        this.Xzkh_Lxdz = xzkh_Lxdz;
    }

    public void setXzkh_Lxmc(String xzkh_Lxmc) {
        this.Xzkh_Lxmc = xzkh_Lxmc;
    }

    public void setXzkh_Lxr(String xzkh_Lxr) {
        this.Xzkh_Lxr = xzkh_Lxr;
    }

    public void setXzkh_Name(String xzkh_Name) {
        this.Xzkh_Name = xzkh_Name;
    }

    public void setXzkh_Qcje(String xzkh_Qcje) {
        this.Xzkh_Qcje = xzkh_Qcje;
    }

    public void setXzkh_Qkje(String xzkh_Qkje) {
        this.Xzkh_Qkje = xzkh_Qkje;
    }

    public void setXzkh_Tyzt(String xzkh_Tyzt) {
        this.Xzkh_Tyzt = xzkh_Tyzt;
    }

    public void setXzkh_Xszk(String xzkh_Xszk) {
        this.Xzkh_Xszk = xzkh_Xszk;
    }

    public void setXzkh_Xyed(String xzkh_Xyed) {
        this.Xzkh_Xyed = xzkh_Xyed;
    }

    public void setXzkh_Zdts(String xzkh_Zdts) {
        this.Xzkh_Zdts = xzkh_Zdts;
    }

    public void setYfk(String yfk) {
        this.yfk = yfk;
    }

    public void setYh(String yh) {
        this.yh = yh;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }
}
