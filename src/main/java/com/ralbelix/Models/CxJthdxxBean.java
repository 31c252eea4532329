/*
 * Carries fifteen String fields of a Jthd record with get/set pairs and implements Serializable;
 * since all state is Strings, an instance serializes as is. Getters return exactly what was last
 * set, or null if it was never set.
 */
package com.ralbelix.Models;

import java.io.Serializable;

public class CxJthdxxBean implements Serializable {
    /**
     * These fields have no access modifier, so any class in com.ralbelix.Models can read or assign
     * them directly, bypassing the setters; making them private would break such direct access.
     */
    String Jthd_Bz;
    String Jthd_CkName;
    String Jthd_DateTime;
    String Jthd_Djzt;
    String Jthd_Fkfs;
    String Jthd_FpNo;
    String Jthd_GhsID;
    String Jthd_GhsName;
    String Jthd_ID;
    String Jthd_Qk;
    /**
     * Jthd_Sfje, Jthd_Yfje, Jthd_Yfkje and Jthd_Yhje are stored independently; nothing here keeps
     * them consistent with one another.
     */
    String Jthd_Sfje;
    String Jthd_Yfje;
    String Jthd_Yfkje;
    String Jthd_YgName;
    String Jthd_Yhje;

    public String getJthd_Bz() {
        return this.Jthd_Bz;
    }

    public String getJthd_CkName() {
        return this.Jthd_CkName;
    }

    public String getJthd_DateTime() {
        return this.Jthd_DateTime;
    }

    public String getJthd_Djzt() {
        return this.Jthd_Djzt;
    }

    public String getJthd_Fkfs() {
        return this.Jthd_Fkfs;
    }

    public String getJthd_FpNo() {
        return this.Jthd_FpNo;
    }

    public String getJthd_GhsID() {
        return this.Jthd_GhsID;
    }

    public String getJthd_GhsName() {
        return this.Jthd_GhsName;
    }

    public String getJthd_ID() {
        return this.Jthd_ID;
    }

    public String getJthd_Qk() {
        return this.Jthd_Qk;
    }

    public String getJthd_Sfje() {
        return this.Jthd_Sfje;
    }

    public String getJthd_Yfje() {
        return this.Jthd_Yfje;
    }

    public String getJthd_Yfkje() {
        return this.Jthd_Yfkje;
    }

    public String getJthd_YgName() {
        return this.Jthd_YgName;
    }

    public String getJthd_Yhje() {
        return this.Jthd_Yhje;
    }

    public void setJthd_Bz(String value) {
        this.Jthd_Bz = value;
    }

    public void setJthd_CkName(String value) {
        this.Jthd_CkName = value;
    }

    public void setJthd_DateTime(String value) {
        this.Jthd_DateTime = value;
    }

    public void setJthd_Djzt(String value) {
        this.Jthd_Djzt = value;
    }

    public void setJthd_Fkfs(String value) {
        this.Jthd_Fkfs = value;
    }

    public void setJthd_FpNo(String value) {
        this.Jthd_FpNo = value;
    }

    public void setJthd_GhsID(String value) {
        this.Jthd_GhsID = value;
    }

    public void setJthd_GhsName(String value) {
        this.Jthd_GhsName = value;
    }

    public void setJthd_ID(String value) {
        this.Jthd_ID = value;
    }

    public void setJthd_Qk(String value) {
        this.Jthd_Qk = value;
    }

    public void setJthd_Sfje(String value) {
        this.Jthd_Sfje = value;
    }

    public void setJthd_Yfje(String value) {
        this.Jthd_Yfje = value;
    }

    public void setJthd_Yfkje(String value) {
        this.Jthd_Yfkje = value;
    }

    public void setJthd_YgName(String value) {
        this.Jthd_YgName = value;
    }

    public void setJthd_Yhje(String value) {
        this.Jthd_Yhje = value;
    }
}
