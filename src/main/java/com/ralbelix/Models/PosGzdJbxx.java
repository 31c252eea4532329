/*
 * Holds one line of on-account bill detail: product, barcode, unit, colour, size, quantities,
 * price, subtotal and rate. Unlike PosGzdmx, every BigDecimal getter here returns the stored value
 * as is, with no rounding. Nothing links ZE to SL and DJ, so callers set the subtotal themselves.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

//挂账单基本信息
public class PosGzdJbxx {

	private String id;//'主键id,礼品类型id',
	private String P_ID;//'商品ID',
	private String T_P_Tm;//'条码ID',
	private String U_Name;//'商品单位Name',
	private BigDecimal SL;//'数量'
	/**
	 * Part_SL is a second quantity held beside SL, and the class never combines the two.
	 */
	private BigDecimal Part_SL;//'须拓展部分用到的数量'
	private BigDecimal DJ;//'金额'
	private BigDecimal ZE;//'小计'
	private BigDecimal dzl;//'兑折率
	/**
	 * bz is held as text, not as a BigDecimal like the other amounts, so any arithmetic on it
	 * needs the caller to parse it.
	 */
	private String bz;//'维护金额
	private String Color_Name;//'商品color_Name'
	private String Size_Name;//'商品size_Name'
	private String T_P_Unit;//'单位'
	/**
	 * Auto_ID is a boxed Integer and reads as null until it is set.
	 */
	private Integer Auto_ID;//'AutoID'
	private String Useful_Life;//'商品有效期'
	/**
	 * sptj is a primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean sptj;//'商品退货'所需参数
	
	public Integer getAuto_ID() {
		return Auto_ID;
	}
	public String getBz() {
		return bz;
	}
	public String getColor_Name() {
		return Color_Name;
	}
	public BigDecimal getDJ() {
		return DJ;
	}
	public BigDecimal getDzl() {
		return dzl;
	}
	public String getId() {
		return id;
	}
	public String getP_ID() {
		return P_ID;
	}
	public BigDecimal getPart_SL() {
		return Part_SL;
	}
	public BigDecimal getSL() {
		return SL;
	}
	public String getSize_Name() {
		return Size_Name;
	}
	public String getT_P_Tm() {
		return T_P_Tm;
	}
	public String getT_P_Unit() {
		return T_P_Unit;
	}
	public String getU_Name() {
		return U_Name;
	}
	public String getUseful_Life() {
		return Useful_Life;
	}
	public BigDecimal getZE() {
		return ZE;
	}
	
	public boolean isSptj() {
		return sptj;
	}
	public void setAuto_ID(Integer auto_ID) {
		Auto_ID = auto_ID;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public void setColor_Name(String color_Name) {
		Color_Name = color_Name;
	}
	public void setDJ(BigDecimal dJ) {
		DJ = dJ;
	}
	public void setDzl(BigDecimal dzl) {
		this.dzl = dzl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setP_ID(String p_ID) {
		P_ID = p_ID;
	}
	public void setPart_SL(BigDecimal part_SL) {
		Part_SL = part_SL;
	}
	public void setSL(BigDecimal sL) {
		SL = sL;
	}
	public void setSize_Name(String size_Name) {
		Size_Name = size_Name;
	}
	public void setSptj(boolean sptj) {
		this.sptj = sptj;
	}
	public void setT_P_Tm(String t_P_Tm) {
		T_P_Tm = t_P_Tm;
	}
	public void setT_P_Unit(String t_P_Unit) {
		T_P_Unit = t_P_Unit;
	}
	public void setU_Name(String u_Name) {
		U_Name = u_Name;
	}
	public void setUseful_Life(String useful_Life) {
		Useful_Life = useful_Life;
	}
	public void setZE(BigDecimal zE) {
		ZE = zE;
	}
	
	
	
}
