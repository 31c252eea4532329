/*
 * Describes one promotion type for a goods category with two String fields and three BigDecimal
 * amounts. Each amount getter returns a copy rounded to two places, not the stored value.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

//促销方案类型
public class PosCxfalx {

	private String GoodsTypeId;
	private String GoodsTypeName;
	private BigDecimal BuyFullMoneyOrNum;
	private BigDecimal SaleTotal;
	private BigDecimal AddSubMoney;
	/**
	 * Uses ROUND_HALF_UP to two places, e.g. 3.145 reads as 3.15 and 7 reads as 7.00. A null field
	 * makes this throw NullPointerException, so set all three amounts before reading any of them.
	 */
	public BigDecimal getAddSubMoney() {
		return AddSubMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public BigDecimal getBuyFullMoneyOrNum() {
		return BuyFullMoneyOrNum.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public String getGoodsTypeId() {
		return GoodsTypeId;
	}
	public String getGoodsTypeName() {
		return GoodsTypeName;
	}
	public BigDecimal getSaleTotal() {
		return SaleTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public void setAddSubMoney(BigDecimal addSubMoney) {
		AddSubMoney = addSubMoney;
	}
	public void setBuyFullMoneyOrNum(BigDecimal buyFullMoneyOrNum) {
		BuyFullMoneyOrNum = buyFullMoneyOrNum;
	}
	public void setGoodsTypeId(String goodsTypeId) {
		GoodsTypeId = goodsTypeId;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		GoodsTypeName = goodsTypeName;
	}
	public void setSaleTotal(BigDecimal saleTotal) {
		SaleTotal = saleTotal;
	}
	
	
}
