/*
 * Holds an Integer Id and SchemeId, GoodsId and GoodsName strings, and a BigDecimal SendGoodsNum,
 * with plain accessors and no validation.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

public class PosCxfaKssp {
    /**
     * Id and SchemeId are boxed Integers and can be null, and unboxing a null into int throws
     * NullPointerException. PosCxfa keeps SchemeId as a String, so matching the two needs a
     * conversion.
     */
    private Integer Id;
    private Integer SchemeId;
    private String GoodsId;
    private java.math.BigDecimal SendGoodsNum;
    private String GoodsName;

    public String getGoodsId() {
        return GoodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public Integer getId() {
        return Id;
    }

    public Integer getSchemeId() {
        return SchemeId;
    }

    public java.math.BigDecimal getSendGoodsNum() {
        return SendGoodsNum;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setSchemeId(Integer schemeId) {
        SchemeId = schemeId;
    }

    public void setSendGoodsNum(BigDecimal sendGoodsNum) {
        SendGoodsNum = sendGoodsNum;
    }
}
