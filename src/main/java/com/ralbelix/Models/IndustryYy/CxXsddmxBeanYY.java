/*
 * Carries one product line as nine String properties with plain accessors that neither check nor
 * convert values. Total, quantity and unit price are independent text fields, so a caller must
 * parse them and confirm that they agree. The class is Serializable and relies on a computed
 * serialVersionUID, which any change to its fields alters.
 */
package com.ralbelix.Models.IndustryYy;

import java.io.Serializable;

public class CxXsddmxBeanYY implements Serializable {
    /**
     * 产品ID
     */
    private String SP_ID;
    /**
     * 产品名称
     */
    private String SP_Name;
    /**
     * 总价格
     */
    private String SP_Zje;
    /**
     * 数量
     */
    private String SP_Sl;
    /**
     * 产品批号
     */
    private String SP_Ph;
    /**
     * 产品单位
     */
    private String SP_Unit;
    /**
     * 单价
     */
    private String SP_Dj;
    /**
     * 条码
     */
    private String SP_Tm;
    private String SP_Yjlx;

    public String getSP_Dj() {
        return SP_Dj;
    }

    public String getSP_ID() {
        return SP_ID;
    }

    /**
     * The two capitals after get keep the property name SP_Name under JavaBeans introspection, the
     * same as the field.
     */
    public String getSP_Name() {
        return SP_Name;
    }

    public String getSP_Ph() {
        return SP_Ph;
    }

    public String getSP_Sl() {
        return SP_Sl;
    }

    public String getSP_Tm() {
        return SP_Tm;
    }

    public String getSP_Unit() {
        return SP_Unit;
    }

    public String getSP_Yjlx() {
        return SP_Yjlx;
    }

    public String getSP_Zje() {
        return SP_Zje;
    }

    public void setSP_Dj(String SP_Dj) {
        this.SP_Dj = SP_Dj;
    }

    public void setSP_ID(String SP_ID) {
        this.SP_ID = SP_ID;
    }

    public void setSP_Name(String SP_Name) {
        this.SP_Name = SP_Name;
    }

    public void setSP_Ph(String SP_Ph) {
        this.SP_Ph = SP_Ph;
    }

    public void setSP_Sl(String SP_Sl) {
        this.SP_Sl = SP_Sl;
    }

    public void setSP_Tm(String SP_Tm) {
        this.SP_Tm = SP_Tm;
    }

    public void setSP_Unit(String SP_Unit) {
        this.SP_Unit = SP_Unit;
    }

    public void setSP_Yjlx(String SP_Yjlx) {
        this.SP_Yjlx = SP_Yjlx;
    }

    /**
     * this. is needed because the parameter shadows the field; without it SP_Zje would stay null
     * whatever was passed.
     */
    public void setSP_Zje(String SP_Zje) {
        this.SP_Zje = SP_Zje;
    }
}
