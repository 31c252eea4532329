/*
 * Holds one on-account bill detail row: product id, name, barcode and unit as text, and five
 * BigDecimal amounts. Each amount getter returns a copy rounded half-up to two places.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

//挂账单明细
public class PosGzdmx {

	private String P_ID;//ID
	private String P_Name;//'商品Name',
	private String p_tm;//'商品tm'
	private String T_P_Unit;//商品单位
	private BigDecimal dj;//'价钱',
	private BigDecimal dzl;//'兑折率'	
	private BigDecimal sl;//'数量',
	private BigDecimal zhj;//'折后价',
	/**
	 * zje and zhj are set independently, and nothing here derives them from dj, dzl or sl.
	 */
	private BigDecimal zje;//'折后金额'
	
	/**
	 * Rounding happens on every read, e.g. a stored 9.999 reads as 10.00. The field keeps full
	 * precision, and a null amount makes its getter throw NullPointerException.
	 */
	public BigDecimal getDj() {
		return dj.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public BigDecimal getDzl() {
		return dzl.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public String getP_ID() {
		return P_ID;
	}
	public String getP_Name() {
		return P_Name;
	}
	public String getP_tm() {
		return p_tm;
	}
	public BigDecimal getSl() {
		return sl.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public String getT_P_Unit() {
		return T_P_Unit;
	}
	public BigDecimal getZhj() {
		return zhj.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public BigDecimal getZje() {
		return zje.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public void setDj(BigDecimal dj) {
		this.dj = dj;
	}
	public void setDzl(BigDecimal dzl) {
		this.dzl = dzl;
	}
	public void setP_ID(String p_ID) {
		P_ID = p_ID;
	}
	public void setP_Name(String p_Name) {
		P_Name = p_Name;
	}
	public void setP_tm(String p_tm) {
		this.p_tm = p_tm;
	}
	public void setSl(BigDecimal sl) {
		this.sl = sl;
	}
	public void setT_P_Unit(String t_P_Unit) {
		T_P_Unit = t_P_Unit;
	}
	public void setZhj(BigDecimal zhj) {
		this.zhj = zhj;
	}
	public void setZje(BigDecimal zje) {
		this.zje = zje;
	}
	
}
