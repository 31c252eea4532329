/*
 * Holds eighteen String fields under the Chspkcbd_ prefix, each paired with a getter and setter
 * that only return or assign it. The class implements Serializable, and since every field is a
 * String, default serialization writes them all. Nothing is derived or cross-checked between
 * fields. Each value read back is exactly what was last set, or null if it was never set.
 */
package com.ralbelix.Models.IndustrySj;

import java.io.Serializable;

/**
 * Description : 产品库存变动表
 */
public class CxChspkcbdBeanSJ implements Serializable {

    /**
     * The class declares no serialVersionUID, so the runtime derives one from its fields and
     * methods. Any change to them alters that value, and serialized copies made before the change
     * then fail to deserialize.
     */
    private String Chspkcbd_ckmc;
    private String Chspkcbd_rq;
    private String Chspkcbd_lwdw;
    private String Chspkcbd_czy;
    private String Chspkcbd_spmc;
    private String Chspkcbd_pz;
    private String Chspkcbd_cb;
    private String Chspkcbd_djh;
    private String Chspkcbd_sj;
    private String Chspkcbd_dzl;
    private String Chspkcbd_sl;
    private String Chspkcbd_spbh;
    private String Chspkcbd_dj;
    private String Chspkcbd_dw;
    private String Chspkcbd_ch;
    private String Chspkcbd_zje;
    private String Chspkcbd_ys;
    private String Chspkcbd_ztsm;

    /**
     * Getters return the field reference directly. No fallback replaces null, so callers that
     * display or compare values must handle a missing one themselves.
     */
    public String getChspkcbd_cb() {
        return Chspkcbd_cb;
    }

    public String getChspkcbd_ch() {
        return Chspkcbd_ch;
    }

    public String getChspkcbd_ckmc() {
        return Chspkcbd_ckmc;
    }

    public String getChspkcbd_czy() {
        return Chspkcbd_czy;
    }

    public String getChspkcbd_dj() {
        return Chspkcbd_dj;
    }

    public String getChspkcbd_djh() {
        return Chspkcbd_djh;
    }

    public String getChspkcbd_dw() {
        return Chspkcbd_dw;
    }

    public String getChspkcbd_dzl() {
        return Chspkcbd_dzl;
    }

    public String getChspkcbd_lwdw() {
        return Chspkcbd_lwdw;
    }

    public String getChspkcbd_pz() {
        return Chspkcbd_pz;
    }

    public String getChspkcbd_rq() {
        return Chspkcbd_rq;
    }

    public String getChspkcbd_sj() {
        return Chspkcbd_sj;
    }

    public String getChspkcbd_sl() {
        return Chspkcbd_sl;
    }

    public String getChspkcbd_spbh() {
        return Chspkcbd_spbh;
    }

    public String getChspkcbd_spmc() {
        return Chspkcbd_spmc;
    }

    public String getChspkcbd_ys() {
        return Chspkcbd_ys;
    }

    public String getChspkcbd_zje() {
        return Chspkcbd_zje;
    }

    public String getChspkcbd_ztsm() {
        return Chspkcbd_ztsm;
    }

    /**
     * Setters store the given String as is: no trimming, no null check and no format check. An
     * empty string stays distinct from null.
     */
    public void setChspkcbd_cb(String Chspkcbd_cb) {
        this.Chspkcbd_cb = Chspkcbd_cb;
    }

    public void setChspkcbd_ch(String Chspkcbd_ch) {
        this.Chspkcbd_ch = Chspkcbd_ch;
    }

    public void setChspkcbd_ckmc(String Chspkcbd_ckmc) {
        this.Chspkcbd_ckmc = Chspkcbd_ckmc;
    }

    public void setChspkcbd_czy(String Chspkcbd_czy) {
        this.Chspkcbd_czy = Chspkcbd_czy;
    }

    public void setChspkcbd_dj(String Chspkcbd_dj) {
        this.Chspkcbd_dj = Chspkcbd_dj;
    }

    public void setChspkcbd_djh(String Chspkcbd_djh) {
        this.Chspkcbd_djh = Chspkcbd_djh;
    }

    public void setChspkcbd_dw(String Chspkcbd_dw) {
        this.Chspkcbd_dw = Chspkcbd_dw;
    }

    public void setChspkcbd_dzl(String Chspkcbd_dzl) {
        this.Chspkcbd_dzl = Chspkcbd_dzl;
    }

    public void setChspkcbd_lwdw(String Chspkcbd_lwdw) {
        this.Chspkcbd_lwdw = Chspkcbd_lwdw;
    }

    public void setChspkcbd_pz(String Chspkcbd_pz) {
        this.Chspkcbd_pz = Chspkcbd_pz;
    }

    public void setChspkcbd_rq(String Chspkcbd_rq) {
        this.Chspkcbd_rq = Chspkcbd_rq;
    }

    public void setChspkcbd_sj(String Chspkcbd_sj) {
        this.Chspkcbd_sj = Chspkcbd_sj;
    }

    public void setChspkcbd_sl(String Chspkcbd_sl) {
        this.Chspkcbd_sl = Chspkcbd_sl;
    }

    public void setChspkcbd_spbh(String Chspkcbd_spbh) {
        this.Chspkcbd_spbh = Chspkcbd_spbh;
    }

    public void setChspkcbd_spmc(String Chspkcbd_spmc) {
        this.Chspkcbd_spmc = Chspkcbd_spmc;
    }

    public void setChspkcbd_ys(String Chspkcbd_ys) {
        this.Chspkcbd_ys = Chspkcbd_ys;
    }

    public void setChspkcbd_zje(String Chspkcbd_zje) {
        this.Chspkcbd_zje = Chspkcbd_zje;
    }

    /**
     * The last setter follows the same rule as the rest, replacing any earlier value outright.
     */
    public void setChspkcbd_ztsm(String Chspkcbd_ztsm) {
        this.Chspkcbd_ztsm = Chspkcbd_ztsm;
    }
}
