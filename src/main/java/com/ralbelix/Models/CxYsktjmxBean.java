/*
 * Groups eighteen String values of one record with getter and setter pairs and no other behaviour.
 * Nothing converts or cross-checks the values, so any relation between fields belongs to the code
 * that fills and reads the bean. Unlike CxYsktjBean it does not implement Serializable, so Java
 * object serialization rejects it as it stands.
 */
package com.ralbelix.Models;

public class CxYsktjmxBean {
    /**
     * No constructor assigns these fields, so every one starts as null and stays null until its
     * setter is called.
     */
    private String Ysktjmx_CkName;
    private String Ysktjmx_Bz;
    /**
     * Kept as plain text with no parsing, so ordering these values is lexical and matches time
     * order only under one fixed, zero-padded layout.
     */
    private String Ysktjmx_DataTime;
    private String Ysktjmx_Djzt;
    private String Ysktjmx_FP;
    private String Ysktjmx_Fkfs;
    private String Ysktjmx_ID;
    private String Ysktjmx_Jbr;
    private String Ysktjmx_KhID;
    private String Ysktjmx_KhName;
    private String Ysktjmx_Qk;
    private String Ysktjmx_SM;
    private String Ysktjmx_Ssje;
    private String Ysktjmx_Yfk;
    private String Ysktjmx_Yfkje;
    private String Ysktjmx_Yhje;
    private String Ysktjmx_Ysje;
    /**
     * This field has a lowercase letter after the underscore, while its accessors are
     * getYsktjmx_Hkrq and setYsktjmx_Hkrq. Code that binds by field name sees Ysktjmx_hkrq, and
     * code that binds by accessor sees the Hkrq spelling, so a mapping must use whichever form its
     * tool reads.
     */
    private String Ysktjmx_hkrq;

    public String getYsktjmx_Bz() {
        return Ysktjmx_Bz;
    }

    public String getYsktjmx_CkName() {
        return Ysktjmx_CkName;
    }

    public String getYsktjmx_DataTime() {
        return Ysktjmx_DataTime;
    }

    public String getYsktjmx_Djzt() {
        return Ysktjmx_Djzt;
    }

    public String getYsktjmx_FP() {
        return Ysktjmx_FP;
    }

    public String getYsktjmx_Fkfs() {
        return Ysktjmx_Fkfs;
    }

    /**
     * Reads Ysktjmx_hkrq. This is the one accessor pair in the class whose suffix casing differs
     * from its field's.
     */
    public String getYsktjmx_Hkrq() {
        return Ysktjmx_hkrq;
    }

    public String getYsktjmx_ID() {
        return Ysktjmx_ID;
    }

    public String getYsktjmx_Jbr() {
        return Ysktjmx_Jbr;
    }

    public String getYsktjmx_KhID() {
        return Ysktjmx_KhID;
    }

    public String getYsktjmx_KhName() {
        return Ysktjmx_KhName;
    }

    public String getYsktjmx_Qk() {
        return Ysktjmx_Qk;
    }

    public String getYsktjmx_SM() {
        return Ysktjmx_SM;
    }

    public String getYsktjmx_Ssje() {
        return Ysktjmx_Ssje;
    }

    public String getYsktjmx_Yfk() {
        return Ysktjmx_Yfk;
    }

    public String getYsktjmx_Yfkje() {
        return Ysktjmx_Yfkje;
    }

    public String getYsktjmx_Yhje() {
        return Ysktjmx_Yhje;
    }

    public String getYsktjmx_Ysje() {
        return Ysktjmx_Ysje;
    }

    /**
     * Setters assign the argument as given, null or empty included. Because String is immutable,
     * no defensive copy is needed.
     */
    public void setYsktjmx_Bz(String ysktjmx_Bz) {
        Ysktjmx_Bz = ysktjmx_Bz;
    }

    public void setYsktjmx_CkName(String ysktjmx_CkName) {
        Ysktjmx_CkName = ysktjmx_CkName;
    }

    public void setYsktjmx_DataTime(String ysktjmx_DataTime) {
        Ysktjmx_DataTime = ysktjmx_DataTime;
    }

    public void setYsktjmx_Djzt(String ysktjmx_Djzt) {
        Ysktjmx_Djzt = ysktjmx_Djzt;
    }

    public void setYsktjmx_FP(String ysktjmx_FP) {
        Ysktjmx_FP = ysktjmx_FP;
    }

    public void setYsktjmx_Fkfs(String ysktjmx_Fkfs) {
        Ysktjmx_Fkfs = ysktjmx_Fkfs;
    }

    /**
     * Writes Ysktjmx_hkrq, the same field getYsktjmx_Hkrq reads. A rename has to update the field
     * and both methods together, or the getter and setter stop sharing one value.
     */
    public void setYsktjmx_Hkrq(String ysktjmx_Hkrq) {
        Ysktjmx_hkrq = ysktjmx_Hkrq;
    }

    public void setYsktjmx_ID(String ysktjmx_ID) {
        Ysktjmx_ID = ysktjmx_ID;
    }

    public void setYsktjmx_Jbr(String ysktjmx_Jbr) {
        Ysktjmx_Jbr = ysktjmx_Jbr;
    }

    public void setYsktjmx_KhID(String ysktjmx_KhID) {
        Ysktjmx_KhID = ysktjmx_KhID;
    }

    public void setYsktjmx_KhName(String ysktjmx_KhName) {
        Ysktjmx_KhName = ysktjmx_KhName;
    }

    public void setYsktjmx_Qk(String ysktjmx_Qk) {
        Ysktjmx_Qk = ysktjmx_Qk;
    }

    public void setYsktjmx_SM(String ysktjmx_SM) {
        Ysktjmx_SM = ysktjmx_SM;
    }

    public void setYsktjmx_Ssje(String ysktjmx_Ssje) {
        Ysktjmx_Ssje = ysktjmx_Ssje;
    }

    public void setYsktjmx_Yfk(String ysktjmx_Yfk) {
        Ysktjmx_Yfk = ysktjmx_Yfk;
    }

    public void setYsktjmx_Yfkje(String ysktjmx_Yfkje) {
        Ysktjmx_Yfkje = ysktjmx_Yfkje;
    }

    public void setYsktjmx_Yhje(String ysktjmx_Yhje) {
        Ysktjmx_Yhje = ysktjmx_Yhje;
    }

    public void setYsktjmx_Ysje(String ysktjmx_Ysje) {
        Ysktjmx_Ysje = ysktjmx_Ysje;
    }
}
