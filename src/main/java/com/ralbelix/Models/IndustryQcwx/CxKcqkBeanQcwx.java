/*
 * Carries eleven text properties in a mutable, serializable object, one getter and setter pair per
 * field. Values go in through the setters and come back unchanged through the getters. Nothing is
 * parsed or checked, so a field holds whatever the last caller stored, including null or an empty
 * string. With no equals or hashCode override, two instances with identical contents are still
 * distinct keys in hash-based collections.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value and stops previously serialized instances from
 * being read back.
 */
public class CxKcqkBeanQcwx implements Serializable {
    /**
     * Every property is a String, so any caller that computes with a value must convert it first.
     */
    private String Kcqkcx_CbZje;
    private String Kcqkcx_Cbje;
    private String Kcqkcx_GGName;
    private String Kcqkcx_Hjwz;
    private String Kcqkcx_LxName;
    private String Kcqkcx_SPDW;
    private String Kcqkcx_SPID;
    private String Kcqkcx_SPName;
    private String Kcqkcx_XsZje;
    private String Kcqkcx_Xsje;
    private String Kcqkcx_Zsl;

    public String getKcqkcx_CbZje() {
        return Kcqkcx_CbZje;
    }

    public String getKcqkcx_Cbje() {
        return Kcqkcx_Cbje;
    }

    public String getKcqkcx_GGName() {
        return Kcqkcx_GGName;
    }

    public String getKcqkcx_Hjwz() {
        return Kcqkcx_Hjwz;
    }

    public String getKcqkcx_LxName() {
        return Kcqkcx_LxName;
    }

    public String getKcqkcx_SPDW() {
        return Kcqkcx_SPDW;
    }

    public String getKcqkcx_SPID() {
        return Kcqkcx_SPID;
    }

    public String getKcqkcx_SPName() {
        return Kcqkcx_SPName;
    }

    public String getKcqkcx_XsZje() {
        return Kcqkcx_XsZje;
    }

    public String getKcqkcx_Xsje() {
        return Kcqkcx_Xsje;
    }

    public String getKcqkcx_Zsl() {
        return Kcqkcx_Zsl;
    }

    /**
     * Each setter overwrites the field unconditionally. The last write wins, and passing null
     * clears the value.
     */
    public void setKcqkcx_CbZje(String Kcqkcx_CbZje) {
        this.Kcqkcx_CbZje = Kcqkcx_CbZje;
    }

    public void setKcqkcx_Cbje(String Kcqkcx_Cbje) {
        this.Kcqkcx_Cbje = Kcqkcx_Cbje;
    }

    public void setKcqkcx_GGName(String Kcqkcx_GGName) {
        this.Kcqkcx_GGName = Kcqkcx_GGName;
    }

    public void setKcqkcx_Hjwz(String Kcqkcx_Hjwz) {
        this.Kcqkcx_Hjwz = Kcqkcx_Hjwz;
    }

    public void setKcqkcx_LxName(String Kcqkcx_LxName) {
        this.Kcqkcx_LxName = Kcqkcx_LxName;
    }

    public void setKcqkcx_SPDW(String Kcqkcx_SPDW) {
        this.Kcqkcx_SPDW = Kcqkcx_SPDW;
    }

    public void setKcqkcx_SPID(String Kcqkcx_SPID) {
        this.Kcqkcx_SPID = Kcqkcx_SPID;
    }

    public void setKcqkcx_SPName(String Kcqkcx_SPName) {
        this.Kcqkcx_SPName = Kcqkcx_SPName;
    }

    public void setKcqkcx_XsZje(String Kcqkcx_XsZje) {
        this.Kcqkcx_XsZje = Kcqkcx_XsZje;
    }

    public void setKcqkcx_Xsje(String Kcqkcx_Xsje) {
        this.Kcqkcx_Xsje = Kcqkcx_Xsje;
    }

    public void setKcqkcx_Zsl(String Kcqkcx_Zsl) {
        this.Kcqkcx_Zsl = Kcqkcx_Zsl;
    }
}
