/*
 * Holds eight text properties in a mutable object with a getter and setter each. The constructor
 * sets every field to an empty string, so a fresh instance returns "" from each getter instead of
 * null.
 */
package com.ralbelix.Models.IndustryQcwx;

public class CxTxClbyBeanQcwx {
    private String ClbyTx_Bz;
    private String ClbyTx_Cphm;
    private String ClbyTx_Jbr;
    private String ClbyTx_Khmc;
    private String ClbyTx_Lxr;
    private String ClbyTx_Lxrdh;
    private String ClbyTx_Scbysj;
    private String ClbyTx_Txbysj;

    /**
     * Initializing each field to "" lets callers concatenate or call String methods on an unset
     * value without a null check. The order of these assignments does not matter, since no field
     * depends on another.
     */
    public CxTxClbyBeanQcwx() {
        ClbyTx_Scbysj = "";
        ClbyTx_Khmc = "";
        ClbyTx_Cphm = "";
        ClbyTx_Lxr = "";
        ClbyTx_Lxrdh = "";
        ClbyTx_Jbr = "";
        ClbyTx_Txbysj = "";
        ClbyTx_Bz = "";
    }

    public String getClbyTx_Bz() {
        return ClbyTx_Bz;
    }

    public String getClbyTx_Cphm() {
        return ClbyTx_Cphm;
    }

    public String getClbyTx_Jbr() {
        return ClbyTx_Jbr;
    }

    public String getClbyTx_Khmc() {
        return ClbyTx_Khmc;
    }

    public String getClbyTx_Lxr() {
        return ClbyTx_Lxr;
    }

    public String getClbyTx_Lxrdh() {
        return ClbyTx_Lxrdh;
    }

    public String getClbyTx_Scbysj() {
        return ClbyTx_Scbysj;
    }

    public String getClbyTx_Txbysj() {
        return ClbyTx_Txbysj;
    }

    /**
     * Setters store the argument directly, so passing null here reintroduces a null that the
     * constructor's defaults otherwise avoid.
     */
    public void setClbyTx_Bz(String ClbyTx_Bz) {
        this.ClbyTx_Bz = ClbyTx_Bz;
    }

    public void setClbyTx_Cphm(String ClbyTx_Cphm) {
        this.ClbyTx_Cphm = ClbyTx_Cphm;
    }

    public void setClbyTx_Jbr(String ClbyTx_Jbr) {
        this.ClbyTx_Jbr = ClbyTx_Jbr;
    }

    public void setClbyTx_Khmc(String ClbyTx_Khmc) {
        this.ClbyTx_Khmc = ClbyTx_Khmc;
    }

    public void setClbyTx_Lxr(String ClbyTx_Lxr) {
        this.ClbyTx_Lxr = ClbyTx_Lxr;
    }

    public void setClbyTx_Lxrdh(String ClbyTx_Lxrdh) {
        this.ClbyTx_Lxrdh = ClbyTx_Lxrdh;
    }

    public void setClbyTx_Scbysj(String ClbyTx_Scbysj) {
        this.ClbyTx_Scbysj = ClbyTx_Scbysj;
    }

    /**
     * Overwrites only this field; nothing else is recomputed.
     */
    public void setClbyTx_Txbysj(String ClbyTx_Txbysj) {
        this.ClbyTx_Txbysj = ClbyTx_Txbysj;
    }
}
