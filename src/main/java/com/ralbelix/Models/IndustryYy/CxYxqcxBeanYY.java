/*
 * Holds one row of expiry data as eight String properties behind plain getters and setters that
 * store and return values unchanged. Date, status and quantity are text, so sorting by date or
 * summing quantities requires parsing first. The class does not implement Serializable.
 */
package com.ralbelix.Models.IndustryYy;

public class CxYxqcxBeanYY {
    /**
     * 到期日期
     */
    private String Yxqcx_rq;
    /**
     * 单据号
     */
    private String Yxqcx_djh;
    /**
     * 状态
     */
    private String Yxqcx_zt;
    /**
     * 产品编号
     */
    private String Yxqcx_spbh;
    /**
     * 产品名称
     */
    private String Yxqcx_spmc;
    /**
     * 库存名称
     */
    private String Yxqcx_ckmc;
    /**
     * 有效期
     */
    private String Yxqcx_bxq;
    /**
     * 产品数量
     */
    private String Yxqcx_spsl;

    /**
     * The part after get starts with a single capital, so introspection turns getYxqcx_bxq into
     * the property yxqcx_bxq, while field-based tools see Yxqcx_bxq.
     */
    public String getYxqcx_bxq() {
        return Yxqcx_bxq;
    }

    public String getYxqcx_ckmc() {
        return Yxqcx_ckmc;
    }

    public String getYxqcx_djh() {
        return Yxqcx_djh;
    }

    public String getYxqcx_rq() {
        return Yxqcx_rq;
    }

    public String getYxqcx_spbh() {
        return Yxqcx_spbh;
    }

    public String getYxqcx_spmc() {
        return Yxqcx_spmc;
    }

    public String getYxqcx_spsl() {
        return Yxqcx_spsl;
    }

    public String getYxqcx_zt() {
        return Yxqcx_zt;
    }

    public void setYxqcx_bxq(String yxqcx_bxq) {
        Yxqcx_bxq = yxqcx_bxq;
    }

    public void setYxqcx_ckmc(String yxqcx_ckmc) {
        Yxqcx_ckmc = yxqcx_ckmc;
    }

    public void setYxqcx_djh(String yxqcx_djh) {
        Yxqcx_djh = yxqcx_djh;
    }

    public void setYxqcx_rq(String yxqcx_rq) {
        Yxqcx_rq = yxqcx_rq;
    }

    public void setYxqcx_spbh(String yxqcx_spbh) {
        Yxqcx_spbh = yxqcx_spbh;
    }

    public void setYxqcx_spmc(String yxqcx_spmc) {
        Yxqcx_spmc = yxqcx_spmc;
    }

    public void setYxqcx_spsl(String yxqcx_spsl) {
        Yxqcx_spsl = yxqcx_spsl;
    }

    /**
     * The status is stored as given and not checked against any fixed set of values, so any
     * String, null included, is accepted.
     */
    public void setYxqcx_zt(String yxqcx_zt) {
        Yxqcx_zt = yxqcx_zt;
    }
}
