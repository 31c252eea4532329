/*
 * Bundles eight String fields with the Bxqcx_ prefix behind getters and setters, with no
 * constructor, logic or validation. It does not implement Serializable, so Java object streams
 * throw NotSerializableException if asked to write it.
 */
package com.ralbelix.Models.IndustrySj;

public class CxBxqcxBeanSJ {
    private String Bxqcx_ckmc;
    private String Bxqcx_rq;
    private String Bxqcx_spmc;
    private String Bxqcx_spsl;
    private String Bxqcx_bxq;
    private String Bxqcx_zt;
    private String Bxqcx_djh;
    private String Bxqcx_spbh;

    /**
     * Getters return the field as stored, which stays null until the matching setter has been
     * called.
     */
    public String getBxqcx_bxq() {
        return Bxqcx_bxq;
    }

    public String getBxqcx_ckmc() {
        return Bxqcx_ckmc;
    }

    public String getBxqcx_djh() {
        return Bxqcx_djh;
    }

    public String getBxqcx_rq() {
        return Bxqcx_rq;
    }

    public String getBxqcx_spbh() {
        return Bxqcx_spbh;
    }

    public String getBxqcx_spmc() {
        return Bxqcx_spmc;
    }

    public String getBxqcx_spsl() {
        return Bxqcx_spsl;
    }

    public String getBxqcx_zt() {
        return Bxqcx_zt;
    }

    /**
     * Setters keep whatever String they receive, including null, an empty string or a value with
     * surrounding spaces.
     */
    public void setBxqcx_bxq(String Bxqcx_bxq) {
        this.Bxqcx_bxq = Bxqcx_bxq;
    }

    public void setBxqcx_ckmc(String Bxqcx_ckmc) {
        this.Bxqcx_ckmc = Bxqcx_ckmc;
    }

    public void setBxqcx_djh(String Bxqcx_djh) {
        this.Bxqcx_djh = Bxqcx_djh;
    }

    public void setBxqcx_rq(String Bxqcx_rq) {
        this.Bxqcx_rq = Bxqcx_rq;
    }

    public void setBxqcx_spbh(String Bxqcx_spbh) {
        this.Bxqcx_spbh = Bxqcx_spbh;
    }

    public void setBxqcx_spmc(String Bxqcx_spmc) {
        this.Bxqcx_spmc = Bxqcx_spmc;
    }

    public void setBxqcx_spsl(String Bxqcx_spsl) {
        this.Bxqcx_spsl = Bxqcx_spsl;
    }

    public void setBxqcx_zt(String Bxqcx_zt) {
        this.Bxqcx_zt = Bxqcx_zt;
    }
}
