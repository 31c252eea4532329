/*
 * Holds one record as seventeen private String fields, each read and written only through its own
 * getter and setter pair. No method reads a second field, converts a value or checks input, so the
 * class keeps no rule between fields. Formats and consistency are left to the code that fills and
 * reads it. Instances come from the implicit no-argument constructor and can be filled by setters
 * in any order.
 */
package com.ralbelix.Models;

/**
 * 应付款统计实体类
 * */
public class CxYfktjmxBean {
    /**
     * No constructor or initializer assigns these fields, so each starts as null and its getter
     * returns null until the matching setter has run.
     */
    private String Yfktjmx_CkName;
    private String Yfktjmx_Bz;
    /**
     * Kept as plain text with no date parsing or format check. Two values compare character by
     * character, so their order follows time order only if every writer uses one fixed,
     * zero-padded layout.
     */
    private String Yfktjmx_DataTime;
    private String Yfktjmx_Djzt;
    private String Yfktjmx_FP;
    private String Yfktjmx_Fkfs;
    private String Yfktjmx_GhsID;
    private String Yfktjmx_GhsName;
    private String Yfktjmx_ID;
    private String Yfktjmx_Jbr;
    private String Yfktjmx_Qk;
    private String Yfktjmx_SM;
    /**
     * Kept as text rather than a number. Sorting by this getter is lexical, so "10".compareTo("9")
     * is negative, and a sum needs parsing first, which fails on null or non-numeric text.
     */
    private String Yfktjmx_Sfje;
    private String Yfktjmx_Yfje;
    private String Yfktjmx_Yfk;
    private String Yfktjmx_Yfkkc;
    private String Yfktjmx_Yhje;

    public String getYfktjmx_Bz() {
        return Yfktjmx_Bz;
    }

    public String getYfktjmx_CkName() {
        return Yfktjmx_CkName;
    }

    public String getYfktjmx_DataTime() {
        return Yfktjmx_DataTime;
    }

    public String getYfktjmx_Djzt() {
        return Yfktjmx_Djzt;
    }

    public String getYfktjmx_FP() {
        return Yfktjmx_FP;
    }

    public String getYfktjmx_Fkfs() {
        return Yfktjmx_Fkfs;
    }

    public String getYfktjmx_GhsID() {
        return Yfktjmx_GhsID;
    }

    public String getYfktjmx_GhsName() {
        return Yfktjmx_GhsName;
    }

    public String getYfktjmx_ID() {
        return Yfktjmx_ID;
    }

    public String getYfktjmx_Jbr() {
        return Yfktjmx_Jbr;
    }

    public String getYfktjmx_Qk() {
        return Yfktjmx_Qk;
    }

    public String getYfktjmx_SM() {
        return Yfktjmx_SM;
    }

    public String getYfktjmx_Sfje() {
        return Yfktjmx_Sfje;
    }

    public String getYfktjmx_Yfje() {
        return Yfktjmx_Yfje;
    }

    public String getYfktjmx_Yfk() {
        return Yfktjmx_Yfk;
    }

    public String getYfktjmx_Yfkkc() {
        return Yfktjmx_Yfkkc;
    }

    public String getYfktjmx_Yhje() {
        return Yfktjmx_Yhje;
    }

    /**
     * Each setter assigns its argument directly and accepts null or an empty string. Because
     * String is immutable, the bean can share the caller's value without copying it.
     */
    public void setYfktjmx_Bz(String yfktjmx_Bz) {
        Yfktjmx_Bz = yfktjmx_Bz;
    }

    public void setYfktjmx_CkName(String yfktjmx_CkName) {
        Yfktjmx_CkName = yfktjmx_CkName;
    }

    public void setYfktjmx_DataTime(String yfktjmx_DataTime) {
        Yfktjmx_DataTime = yfktjmx_DataTime;
    }

    public void setYfktjmx_Djzt(String yfktjmx_Djzt) {
        Yfktjmx_Djzt = yfktjmx_Djzt;
    }

    public void setYfktjmx_FP(String yfktjmx_FP) {
        Yfktjmx_FP = yfktjmx_FP;
    }

    public void setYfktjmx_Fkfs(String yfktjmx_Fkfs) {
        Yfktjmx_Fkfs = yfktjmx_Fkfs;
    }

    public void setYfktjmx_GhsID(String yfktjmx_GhsID) {
        Yfktjmx_GhsID = yfktjmx_GhsID;
    }

    public void setYfktjmx_GhsName(String yfktjmx_GhsName) {
        Yfktjmx_GhsName = yfktjmx_GhsName;
    }

    public void setYfktjmx_ID(String yfktjmx_ID) {
        Yfktjmx_ID = yfktjmx_ID;
    }

    public void setYfktjmx_Jbr(String yfktjmx_Jbr) {
        Yfktjmx_Jbr = yfktjmx_Jbr;
    }

    public void setYfktjmx_Qk(String yfktjmx_Qk) {
        Yfktjmx_Qk = yfktjmx_Qk;
    }

    public void setYfktjmx_SM(String yfktjmx_SM) {
        Yfktjmx_SM = yfktjmx_SM;
    }

    public void setYfktjmx_Sfje(String yfktjmx_Sfje) {
        Yfktjmx_Sfje = yfktjmx_Sfje;
    }

    public void setYfktjmx_Yfje(String yfktjmx_Yfje) {
        Yfktjmx_Yfje = yfktjmx_Yfje;
    }

    public void setYfktjmx_Yfk(String yfktjmx_Yfk) {
        Yfktjmx_Yfk = yfktjmx_Yfk;
    }

    public void setYfktjmx_Yfkkc(String yfktjmx_Yfkkc) {
        Yfktjmx_Yfkkc = yfktjmx_Yfkkc;
    }

    public void setYfktjmx_Yhje(String yfktjmx_Yhje) {
        Yfktjmx_Yhje = yfktjmx_Yhje;
    }
}
