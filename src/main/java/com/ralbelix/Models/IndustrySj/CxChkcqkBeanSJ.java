/*
 * Groups sixteen String fields with the Chspkc_ prefix, each exposed by a getter and setter that
 * only return or assign the field. The class implements Serializable, and because all state is
 * String, default serialization carries every field. There is no constructor, derived value or
 * check. A caller decides which fields to fill and in what order, and fields never set stay null.
 */
package com.ralbelix.Models.IndustrySj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape. Adding,
 * removing or renaming a member changes it and breaks reading streams written under the earlier
 * shape.
 */
public class CxChkcqkBeanSJ implements Serializable {

    private String Chspkc_ckmc;
    private String Chspkc_spmc;
    private String Chspkc_sl;
    private String Chspkc_dj;
    private String Chspkc_zje;
    private String Chspkc_rksj;
    private String Chspkc_pz;
    private String Chspkc_djlx;
    private String Chspkc_czy;
    private String Chspkc_jbr;
    private String Chspkc_djh;
    private String Chspkc_ch;
    private String Chspkc_spbm;
    private String Chspkc_dw;
    private String Chspkc_ys;
    private String Chspkc_dz;

    /**
     * Getters return the stored reference. Since String is immutable, a caller cannot alter this
     * object's state through the returned value.
     */
    public String getChspkc_ch() {
        return Chspkc_ch;
    }

    public String getChspkc_ckmc() {
        return Chspkc_ckmc;
    }

    public String getChspkc_czy() {
        return Chspkc_czy;
    }

    public String getChspkc_dj() {
        return Chspkc_dj;
    }

    public String getChspkc_djh() {
        return Chspkc_djh;
    }

    public String getChspkc_djlx() {
        return Chspkc_djlx;
    }

    public String getChspkc_dw() {
        return Chspkc_dw;
    }

    public String getChspkc_dz() {
        return Chspkc_dz;
    }

    public String getChspkc_jbr() {
        return Chspkc_jbr;
    }

    public String getChspkc_pz() {
        return Chspkc_pz;
    }

    public String getChspkc_rksj() {
        return Chspkc_rksj;
    }

    public String getChspkc_sl() {
        return Chspkc_sl;
    }

    public String getChspkc_spbm() {
        return Chspkc_spbm;
    }

    public String getChspkc_spmc() {
        return Chspkc_spmc;
    }

    public String getChspkc_ys() {
        return Chspkc_ys;
    }

    public String getChspkc_zje() {
        return Chspkc_zje;
    }

    /**
     * Setters assign without copying or validating. Passing null puts the field back in the state
     * it had before any setter call.
     */
    public void setChspkc_ch(String Chspkc_ch) {
        this.Chspkc_ch = Chspkc_ch;
    }

    public void setChspkc_ckmc(String Chspkc_ckmc) {
        this.Chspkc_ckmc = Chspkc_ckmc;
    }

    public void setChspkc_czy(String Chspkc_czy) {
        this.Chspkc_czy = Chspkc_czy;
    }

    public void setChspkc_dj(String Chspkc_dj) {
        this.Chspkc_dj = Chspkc_dj;
    }

    public void setChspkc_djh(String Chspkc_djh) {
        this.Chspkc_djh = Chspkc_djh;
    }

    public void setChspkc_djlx(String Chspkc_djlx) {
        this.Chspkc_djlx = Chspkc_djlx;
    }

    public void setChspkc_dw(String Chspkc_dw) {
        this.Chspkc_dw = Chspkc_dw;
    }

    public void setChspkc_dz(String Chspkc_dz) {
        this.Chspkc_dz = Chspkc_dz;
    }

    public void setChspkc_jbr(String Chspkc_jbr) {
        this.Chspkc_jbr = Chspkc_jbr;
    }

    public void setChspkc_pz(String Chspkc_pz) {
        this.Chspkc_pz = Chspkc_pz;
    }

    public void setChspkc_rksj(String Chspkc_rksj) {
        this.Chspkc_rksj = Chspkc_rksj;
    }

    public void setChspkc_sl(String Chspkc_sl) {
        this.Chspkc_sl = Chspkc_sl;
    }

    public void setChspkc_spbm(String Chspkc_spbm) {
        this.Chspkc_spbm = Chspkc_spbm;
    }

    public void setChspkc_spmc(String Chspkc_spmc) {
        this.Chspkc_spmc = Chspkc_spmc;
    }

    public void setChspkc_ys(String Chspkc_ys) {
        this.Chspkc_ys = Chspkc_ys;
    }

    /**
     * As with every setter here, a second call simply replaces the earlier value, with no trace of
     * the old one kept.
     */
    public void setChspkc_zje(String Chspkc_zje) {
        this.Chspkc_zje = Chspkc_zje;
    }
}
