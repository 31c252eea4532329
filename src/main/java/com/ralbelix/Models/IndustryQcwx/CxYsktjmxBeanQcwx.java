/*
 * Holds one record of seventeen String fields, each reached through a getter and setter pair with
 * no logic between them. Nothing is computed, checked or converted: a caller fills the object
 * through the setters and later reads the same references back through the getters. The class
 * declares no constructor, so the implicit no-argument one leaves every field null until its
 * setter runs. It does not implement Serializable, so Java object streams reject it with
 * NotSerializableException.
 */
package com.ralbelix.Models.IndustryQcwx;

public class CxYsktjmxBeanQcwx {
    private String Ysktjmx_ID;
    private String Ysktjmx_KhID;
    private String Ysktjmx_KhName;
    private String Ysktjmx_Jbr;
    private String Ysktjmx_Ysje;
    private String Ysktjmx_Yhje;
    private String Ysktjmx_Ssje;
    private String Ysktjmx_Yfkje;
    private String Ysktjmx_FP;
    private String Ysktjmx_Djzt;
    private String Ysktjmx_DataTime;
    private String Ysktjmx_Qk;
    private String Ysktjmx_SM;
    /**
     * This is the only field whose suffix starts in lower case, while its accessors spell it Hkrq.
     * A tool that maps by field name sees Ysktjmx_hkrq, and one that maps by accessor name sees
     * Hkrq. Renaming either side changes what such a tool reads or writes.
     */
    private String Ysktjmx_hkrq;
    private String Ysktjmx_Fkfs;
    private String Ysktjmx_Bz;
    private String Ysktjmx_CkName;

    /**
     * Each getter returns the stored reference as is. That is null when the matching setter was
     * never called or was given null.
     */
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
     * Reads the lower-case Ysktjmx_hkrq field even though the method name uses a capital H.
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
     * Setters store the argument without trimming or null checks. Because String is immutable,
     * keeping the caller's reference cannot let later outside changes leak in.
     */
    public void setYsktjmx_Bz(String Ysktjmx_Bz) {
        this.Ysktjmx_Bz = Ysktjmx_Bz;
    }

    public void setYsktjmx_CkName(String Ysktjmx_CkName) {
        this.Ysktjmx_CkName = Ysktjmx_CkName;
    }

    public void setYsktjmx_DataTime(String Ysktjmx_DataTime) {
        this.Ysktjmx_DataTime = Ysktjmx_DataTime;
    }

    public void setYsktjmx_Djzt(String Ysktjmx_Djzt) {
        this.Ysktjmx_Djzt = Ysktjmx_Djzt;
    }

    public void setYsktjmx_FP(String Ysktjmx_FP) {
        this.Ysktjmx_FP = Ysktjmx_FP;
    }

    public void setYsktjmx_Fkfs(String Ysktjmx_Fkfs) {
        this.Ysktjmx_Fkfs = Ysktjmx_Fkfs;
    }

    /**
     * Writes the lower-case hkrq field; the parameter uses the field's spelling while the method
     * name uses Hkrq.
     */
    public void setYsktjmx_Hkrq(String Ysktjmx_hkrq) {
        this.Ysktjmx_hkrq = Ysktjmx_hkrq;
    }

    public void setYsktjmx_ID(String Ysktjmx_ID) {
        this.Ysktjmx_ID = Ysktjmx_ID;
    }

    public void setYsktjmx_Jbr(String Ysktjmx_Jbr) {
        this.Ysktjmx_Jbr = Ysktjmx_Jbr;
    }

    public void setYsktjmx_KhID(String Ysktjmx_KhID) {
        this.Ysktjmx_KhID = Ysktjmx_KhID;
    }

    public void setYsktjmx_KhName(String Ysktjmx_KhName) {
        this.Ysktjmx_KhName = Ysktjmx_KhName;
    }

    public void setYsktjmx_Qk(String Ysktjmx_Qk) {
        this.Ysktjmx_Qk = Ysktjmx_Qk;
    }

    public void setYsktjmx_SM(String Ysktjmx_SM) {
        this.Ysktjmx_SM = Ysktjmx_SM;
    }

    public void setYsktjmx_Ssje(String Ysktjmx_Ssje) {
        this.Ysktjmx_Ssje = Ysktjmx_Ssje;
    }

    public void setYsktjmx_Yfkje(String Ysktjmx_Yfkje) {
        this.Ysktjmx_Yfkje = Ysktjmx_Yfkje;
    }

    public void setYsktjmx_Yhje(String Ysktjmx_Yhje) {
        this.Ysktjmx_Yhje = Ysktjmx_Yhje;
    }

    public void setYsktjmx_Ysje(String Ysktjmx_Ysje) {
        this.Ysktjmx_Ysje = Ysktjmx_Ysje;
    }
}
