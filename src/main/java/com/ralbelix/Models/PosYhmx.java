/*
 * Carries three BigDecimal amounts and a goods-type name, each read and written through plain
 * accessors with no rounding or checks, so any field may be null.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

/**
 * 优惠明细
 */
public class PosYhmx {
    
    /**
     * AddSubMoney : 59.0
     * BuyFullMoneyOrNum : 57.0
     * GoodsTypeName : 商品
     */

    private BigDecimal AddSubMoney;
    private BigDecimal BuyFullMoneyOrNum;
    private String GoodsTypeName;
    /**
     * Returned exactly as set, so its scale, or a null, passes to callers.
     */
    private BigDecimal SaleTotal;

    public BigDecimal getAddSubMoney() {
        return AddSubMoney;
    }

    public BigDecimal getBuyFullMoneyOrNum() {
        return BuyFullMoneyOrNum;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public BigDecimal getSaleTotal() {
        return SaleTotal;
    }

    public void setAddSubMoney(BigDecimal addSubMoney) {
        AddSubMoney = addSubMoney;
    }

    public void setBuyFullMoneyOrNum(BigDecimal buyFullMoneyOrNum) {
        BuyFullMoneyOrNum = buyFullMoneyOrNum;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public void setSaleTotal(BigDecimal saleTotal) {
        SaleTotal = saleTotal;
    }
}
