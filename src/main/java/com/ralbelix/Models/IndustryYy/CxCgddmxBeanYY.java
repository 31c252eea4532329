/*
 * Stores one product line as eight String properties behind getter and setter pairs that copy
 * values in and out unchanged. Total, quantity and unit price are text, and no link between them
 * is enforced. It implements Serializable without a serialVersionUID, so the computed one changes
 * whenever a field is added, removed or renamed.
 */
package com.ralbelix.Models.IndustryYy;

import java.io.Serializable;

public class CxCgddmxBeanYY implements Serializable {

    /**
     * 产品ID
     */
    private String SP_ID;
    /**
     * 商品名称
     */
    private String SP_Name;
    /**
     * 总金额
     */
    private String SP_Zje;
    /**
     * 数量
     */
    private String SP_Sl;
    /**
     * 产品批号
     */
    private String SP_Cpph;
    /**
     * 单价
     */
    private String SP_Dj;
    private String SP_Yjlx;
    /**
     * 单位
     */
    private String SP_Dw;

    public String getSP_Cpph() {
        return SP_Cpph;
    }

    public String getSP_Dj() {
        return SP_Dj;
    }

    public String getSP_Dw() {
        return SP_Dw;
    }

    /**
     * With two leading capitals after get, JavaBeans introspection keeps SP_ID as the property
     * name, unchanged from the field.
     */
    public String getSP_ID() {
        return SP_ID;
    }

    public String getSP_Name() {
        return SP_Name;
    }

    public String getSP_Sl() {
        return SP_Sl;
    }

    public String getSP_Yjlx() {
        return SP_Yjlx;
    }

    public String getSP_Zje() {
        return SP_Zje;
    }

    public void setSP_Cpph(String SP_Cpph) {
        this.SP_Cpph = SP_Cpph;
    }

    public void setSP_Dj(String SP_Dj) {
        this.SP_Dj = SP_Dj;
    }

    public void setSP_Dw(String SP_Dw) {
        this.SP_Dw = SP_Dw;
    }

    public void setSP_ID(String SP_ID) {
        this.SP_ID = SP_ID;
    }

    public void setSP_Name(String SP_Name) {
        this.SP_Name = SP_Name;
    }

    public void setSP_Sl(String SP_Sl) {
        this.SP_Sl = SP_Sl;
    }

    public void setSP_Yjlx(String SP_Yjlx) {
        this.SP_Yjlx = SP_Yjlx;
    }

    /**
     * Each setter takes the field's own name as its parameter, so this. is required for the value
     * to land in the field rather than on the parameter.
     */
    public void setSP_Zje(String SP_Zje) {
        this.SP_Zje = SP_Zje;
    }
}
