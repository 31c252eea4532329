/*
 * Holds one presale goods record as plain mutable state: six fields, each read and written through
 * its own getter and setter with no checks, defaults or conversion, so a null that is set comes
 * back as null.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

//抽奖方案预售商品
public class PosCxfaYssp {
	private Integer id;//本地自增ID
	private String goodsType;//'商品大类ID',
	private String spId;//'商品ID'
	private String spName;//'商品name'
	/**
	 * Money and quantity are returned at the scale they were set with, because no rounding happens
	 * on read.
	 */
	private BigDecimal spMoney;//'售卖金额'
	private BigDecimal spSl;//'售卖数量'
	public String getGoodsType() {
		return goodsType;
	}
	public Integer getId() {
		return id;
	}
	public String getSpId() {
		return spId;
	}
	public BigDecimal getSpMoney() {
		return spMoney;
	}
	public String getSpName() {
		return spName;
	}
	public BigDecimal getSpSl() {
		return spSl;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setSpId(String spId) {
		this.spId = spId;
	}
	public void setSpMoney(BigDecimal spMoney) {
		this.spMoney = spMoney;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public void setSpSl(BigDecimal spSl) {
		this.spSl = spSl;
	}
	 
	 
	 
}
