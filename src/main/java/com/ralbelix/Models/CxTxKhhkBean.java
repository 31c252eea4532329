/*
 * Holds thirteen String values for one record, read and written through getter and setter pairs
 * that only store and return the reference. No field is derived from another and no setter checks
 * its input, so null or empty values are kept exactly as given. The class declares no constructor,
 * so instances come from the implicit no-argument constructor with every field null, and it does
 * not implement Serializable.
 */
package com.ralbelix.Models;

public class CxTxKhhkBean {
    /**
     * Field names mix case: Khhk_id and Khhk_khName begin their suffix in lowercase, while the
     * rest begin in uppercase. The accessor names copy each field's spelling exactly, so
     * getKhhk_id and setKhhk_khName are the names to call.
     */
    private String Khhk_id;
    private String Khhk_khName;
    private String Khhk_Zqts;
    private String Khhk_Qkje;
    private String Khhk_Lxr;
    private String Khhk_Lxrdh;
    private String Khhk_Lxrdz;
    private String Khhk_Bz;
    private String Khhk_Jbr;
    private String Khhk_Ckmc;
    private String Khhk_Hkrq;
    private String Khhk_DateTime;
    private String Khhk_Djzt;


    public String getKhhk_Bz() {
        return Khhk_Bz;
    }

    public String getKhhk_Ckmc() {
        return Khhk_Ckmc;
    }

    public String getKhhk_DateTime() {
        return Khhk_DateTime;
    }

    public String getKhhk_Djzt() {
        return Khhk_Djzt;
    }

    public String getKhhk_Hkrq() {
        return Khhk_Hkrq;
    }

    public String getKhhk_Jbr() {
        return Khhk_Jbr;
    }

    public String getKhhk_Lxr() {
        return Khhk_Lxr;
    }

    public String getKhhk_Lxrdh() {
        return Khhk_Lxrdh;
    }

    public String getKhhk_Lxrdz() {
        return Khhk_Lxrdz;
    }

    public String getKhhk_Qkje() {
        return Khhk_Qkje;
    }

    public String getKhhk_Zqts() {
        return Khhk_Zqts;
    }

    public String getKhhk_id() {
        return Khhk_id;
    }

    public String getKhhk_khName() {
        return Khhk_khName;
    }

    public void setKhhk_Bz(String khhk_Bz) {
        Khhk_Bz = khhk_Bz;
    }

    public void setKhhk_Ckmc(String khhk_Ckmc) {
        Khhk_Ckmc = khhk_Ckmc;
    }

    public void setKhhk_DateTime(String khhk_DateTime) {
        Khhk_DateTime = khhk_DateTime;
    }

    public void setKhhk_Djzt(String khhk_Djzt) {
        Khhk_Djzt = khhk_Djzt;
    }

    public void setKhhk_Hkrq(String khhk_Hkrq) {
        Khhk_Hkrq = khhk_Hkrq;
    }

    public void setKhhk_Jbr(String khhk_Jbr) {
        Khhk_Jbr = khhk_Jbr;
    }

    public void setKhhk_Lxr(String khhk_Lxr) {
        Khhk_Lxr = khhk_Lxr;
    }

    public void setKhhk_Lxrdh(String khhk_Lxrdh) {
        Khhk_Lxrdh = khhk_Lxrdh;
    }

    public void setKhhk_Lxrdz(String khhk_Lxrdz) {
        Khhk_Lxrdz = khhk_Lxrdz;
    }

    public void setKhhk_Qkje(String khhk_Qkje) {
        Khhk_Qkje = khhk_Qkje;
    }

    public void setKhhk_Zqts(String khhk_Zqts) {
        Khhk_Zqts = khhk_Zqts;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter. That is
     * enough for the plain assignment to target the field.
     */
    public void setKhhk_id(String khhk_id) {
        Khhk_id = khhk_id;
    }

    public void setKhhk_khName(String khhk_khName) {
        Khhk_khName = khhk_khName;
    }
}
