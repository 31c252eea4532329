/*
 * Holds sixteen String fields of a Kcqkcx row with plain get/set pairs and implements
 * Serializable. Values are kept as text exactly as set, and no method computes one field from
 * another.
 */
package com.ralbelix.Models;

import java.io.Serializable;

public class CxKcqkBean implements Serializable {
    /**
     * Kcqkcx_CbZje and Kcqkcx_Cbje, like Kcqkcx_XsZje and Kcqkcx_Xsje, are separate fields, so
     * updating one of a pair leaves the other unchanged.
     */
    private String Kcqkcx_CbZje;
    private String Kcqkcx_Cbje;
    private String Kcqkcx_Fzdw;
    /**
     * Kcqkcx_Fzdw, Kcqkcx_Fzdwgx and Kcqkcx_Fzsl are independent strings; this class does not
     * apply Kcqkcx_Fzdwgx to any quantity.
     */
    private String Kcqkcx_Fzdwgx;
    private String Kcqkcx_Fzsl;
    private String Kcqkcx_GGName;
    private String Kcqkcx_Jbdwkc;
    private String Kcqkcx_LxName;
    private String Kcqkcx_PP;
    private String Kcqkcx_SPDW;
    private String Kcqkcx_SPID;
    private String Kcqkcx_SPName;
    private String Kcqkcx_Tm;
    private String Kcqkcx_XsZje;
    private String Kcqkcx_Xsje;
    private String Kcqkcx_Zsl;

    /**
     * Each accessor follows the JavaBeans get/set pattern, so java.beans introspection names this
     * property kcqkcx_CbZje; renaming a method changes that property name.
     */
    public String getKcqkcx_CbZje() {
        return this.Kcqkcx_CbZje;
    }

    public String getKcqkcx_Cbje() {
        return this.Kcqkcx_Cbje;
    }

    public String getKcqkcx_Fzdw() {
        return this.Kcqkcx_Fzdw;
    }

    public String getKcqkcx_Fzdwgx() {
        return this.Kcqkcx_Fzdwgx;
    }

    public String getKcqkcx_Fzsl() {
        return this.Kcqkcx_Fzsl;
    }

    public String getKcqkcx_GGName() {
        return this.Kcqkcx_GGName;
    }

    public String getKcqkcx_Jbdwkc() {
        return this.Kcqkcx_Jbdwkc;
    }

    public String getKcqkcx_LxName() {
        return this.Kcqkcx_LxName;
    }

    public String getKcqkcx_PP() {
        return this.Kcqkcx_PP;
    }

    public String getKcqkcx_SPDW() {
        return this.Kcqkcx_SPDW;
    }

    public String getKcqkcx_SPID() {
        return this.Kcqkcx_SPID;
    }

    public String getKcqkcx_SPName() {
        return this.Kcqkcx_SPName;
    }

    public String getKcqkcx_Tm() {
        return this.Kcqkcx_Tm;
    }

    public String getKcqkcx_XsZje() {
        return this.Kcqkcx_XsZje;
    }

    public String getKcqkcx_Xsje() {
        return this.Kcqkcx_Xsje;
    }

    public String getKcqkcx_Zsl() {
        return this.Kcqkcx_Zsl;
    }

    public void setKcqkcx_CbZje(String value) {
        this.Kcqkcx_CbZje = value;
    }

    public void setKcqkcx_Cbje(String value) {
        this.Kcqkcx_Cbje = value;
    }

    public void setKcqkcx_Fzdw(String value) {
        this.Kcqkcx_Fzdw = value;
    }

    public void setKcqkcx_Fzdwgx(String value) {
        this.Kcqkcx_Fzdwgx = value;
    }

    public void setKcqkcx_Fzsl(String value) {
        this.Kcqkcx_Fzsl = value;
    }

    public void setKcqkcx_GGName(String value) {
        this.Kcqkcx_GGName = value;
    }

    public void setKcqkcx_Jbdwkc(String value) {
        this.Kcqkcx_Jbdwkc = value;
    }

    public void setKcqkcx_LxName(String value) {
        this.Kcqkcx_LxName = value;
    }

    public void setKcqkcx_PP(String value) {
        this.Kcqkcx_PP = value;
    }

    public void setKcqkcx_SPDW(String value) {
        this.Kcqkcx_SPDW = value;
    }

    public void setKcqkcx_SPID(String value) {
        this.Kcqkcx_SPID = value;
    }

    public void setKcqkcx_SPName(String value) {
        this.Kcqkcx_SPName = value;
    }

    public void setKcqkcx_Tm(String value) {
        this.Kcqkcx_Tm = value;
    }

    public void setKcqkcx_XsZje(String value) {
        this.Kcqkcx_XsZje = value;
    }

    public void setKcqkcx_Xsje(String value) {
        this.Kcqkcx_Xsje = value;
    }

    public void setKcqkcx_Zsl(String value) {
        this.Kcqkcx_Zsl = value;
    }
}
