/*
 * Holds thirteen string fields with plain getters and setters and no defaults or conversion, so
 * each getter returns exactly what was last set, null included. Any numeric or date parsing of
 * these values is left to the caller.
 */
package com.ralbelix.Models;

public class PosSpxxMoney {
    private String Chain_ID;
    /**
     * P_ID has the same name as the P_ID fields in PosSpxx and PosSpxxKcxx.
     */
    private String P_ID;
    private String dxzk;
    private String dzl;
    private String hytjje;
    private String id;
    /**
     * rq1, rq2 and rq3 are independent fields; nothing in this class ties them to each other or to
     * rq_zt.
     */
    private String rq1;
    private String rq2;
    private String rq3;
    private String rq_zt;
    private String sptj;
    private String tjje;
    private String zsz_zt;

    public String getChain_ID() {
        return Chain_ID;
    }

    public String getDxzk() {
        return dxzk;
    }

    public String getDzl() {
        return dzl;
    }

    public String getHytjje() {
        return hytjje;
    }

    public String getId() {
        return id;
    }

    public String getP_ID() {
        return P_ID;
    }

    public String getRq1() {
        return rq1;
    }

    public String getRq2() {
        return rq2;
    }

    public String getRq3() {
        return rq3;
    }

    public String getRq_zt() {
        return rq_zt;
    }

    public String getSptj() {
        return sptj;
    }

    public String getTjje() {
        return tjje;
    }

    public String getZsz_zt() {
        return zsz_zt;
    }

    public void setChain_ID(String chain_ID) {
        Chain_ID = chain_ID;
    }

    /**
     * The lower-case fields need this. in their setters because the parameter has the same name
     * and would otherwise hide the field.
     */
    public void setDxzk(String dxzk) {
        this.dxzk = dxzk;
    }

    public void setDzl(String dzl) {
        this.dzl = dzl;
    }

    public void setHytjje(String hytjje) {
        this.hytjje = hytjje;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    public void setRq1(String rq1) {
        this.rq1 = rq1;
    }

    public void setRq2(String rq2) {
        this.rq2 = rq2;
    }

    public void setRq3(String rq3) {
        this.rq3 = rq3;
    }

    public void setRq_zt(String rq_zt) {
        this.rq_zt = rq_zt;
    }

    public void setSptj(String sptj) {
        this.sptj = sptj;
    }

    public void setTjje(String tjje) {
        this.tjje = tjje;
    }

    public void setZsz_zt(String zsz_zt) {
        this.zsz_zt = zsz_zt;
    }
}
