/*
 * Stores fifteen text properties in a mutable object through paired getters and setters, with no
 * conversion or validation. There is no constructor, so every field starts as null, unlike the
 * holder that defaults its fields to "". Equality is object identity because equals and hashCode
 * are not overridden.
 */
package com.ralbelix.Models.IndustryQcwx;

/**
 * Not Serializable, so instances cannot be written with Java object serialization as the class
 * stands.
 */
public class CxTxKhhkBeanQcwx {
    private String Khhk_Bz;
    private String Khhk_Ckmc;
    private String Khhk_Cph;
    private String Khhk_DateTime;
    private String Khhk_Djzt;
    private String Khhk_Fkfs;
    private String Khhk_Fph;
    private String Khhk_Hkrq;
    private String Khhk_Jbr;
    private String Khhk_KhName;
    private String Khhk_Lxr;
    private String Khhk_Lxrdh;
    /**
     * Held as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String Khhk_Qkje;
    private String Khhk_id;
    /**
     * This field's prefix orders its letters differently from every other field in the class. Its
     * accessors getKhkh_Khid and setKhkh_Khid follow that spelling, so callers must use it
     * exactly.
     */
    private String Khkh_Khid;

    public String getKhhk_Bz() {
        return Khhk_Bz;
    }

    public String getKhhk_Ckmc() {
        return Khhk_Ckmc;
    }

    public String getKhhk_Cph() {
        return Khhk_Cph;
    }

    public String getKhhk_DateTime() {
        return Khhk_DateTime;
    }

    public String getKhhk_Djzt() {
        return Khhk_Djzt;
    }

    public String getKhhk_Fkfs() {
        return Khhk_Fkfs;
    }

    public String getKhhk_Fph() {
        return Khhk_Fph;
    }

    public String getKhhk_Hkrq() {
        return Khhk_Hkrq;
    }

    public String getKhhk_Jbr() {
        return Khhk_Jbr;
    }

    public String getKhhk_KhName() {
        return Khhk_KhName;
    }

    public String getKhhk_Lxr() {
        return Khhk_Lxr;
    }

    public String getKhhk_Lxrdh() {
        return Khhk_Lxrdh;
    }

    public String getKhhk_Qkje() {
        return Khhk_Qkje;
    }

    public String getKhhk_id() {
        return Khhk_id;
    }

    public String getKhkh_Khid() {
        return Khkh_Khid;
    }

    /**
     * Setters overwrite unconditionally and accept null or empty input.
     */
    public void setKhhk_Bz(String Khhk_Bz) {
        this.Khhk_Bz = Khhk_Bz;
    }

    public void setKhhk_Ckmc(String Khhk_Ckmc) {
        this.Khhk_Ckmc = Khhk_Ckmc;
    }

    public void setKhhk_Cph(String Khhk_Cph) {
        this.Khhk_Cph = Khhk_Cph;
    }

    public void setKhhk_DateTime(String Khhk_DateTime) {
        this.Khhk_DateTime = Khhk_DateTime;
    }

    public void setKhhk_Djzt(String Khhk_Djzt) {
        this.Khhk_Djzt = Khhk_Djzt;
    }

    public void setKhhk_Fkfs(String Khhk_Fkfs) {
        this.Khhk_Fkfs = Khhk_Fkfs;
    }

    public void setKhhk_Fph(String Khhk_Fph) {
        this.Khhk_Fph = Khhk_Fph;
    }

    public void setKhhk_Hkrq(String Khhk_Hkrq) {
        this.Khhk_Hkrq = Khhk_Hkrq;
    }

    public void setKhhk_Jbr(String Khhk_Jbr) {
        this.Khhk_Jbr = Khhk_Jbr;
    }

    public void setKhhk_KhName(String Khhk_KhName) {
        this.Khhk_KhName = Khhk_KhName;
    }

    public void setKhhk_Lxr(String Khhk_Lxr) {
        this.Khhk_Lxr = Khhk_Lxr;
    }

    public void setKhhk_Lxrdh(String Khhk_Lxrdh) {
        this.Khhk_Lxrdh = Khhk_Lxrdh;
    }

    public void setKhhk_Qkje(String Khhk_Qkje) {
        this.Khhk_Qkje = Khhk_Qkje;
    }

    public void setKhhk_id(String Khhk_id) {
        this.Khhk_id = Khhk_id;
    }

    /**
     * Assigns only Khkh_Khid; Khhk_id is a separate field and is left untouched.
     */
    public void setKhkh_Khid(String Khkh_Khid) {
        this.Khkh_Khid = Khkh_Khid;
    }
}
