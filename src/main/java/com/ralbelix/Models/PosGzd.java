/*
 * Holds one on-account bill header: id, supplier, warehouse, operator and entry time as text, plus
 * the total zje, which is the only value rounded on read.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

//挂账单
public class PosGzd {

	private String id;//'主键id,礼品类型id',
	private String Provide_id;//'供应商id',
	private String Provide_Name;//'供应商',
	private String W_Name;//'仓库Name',
	private String Personnel_Name;//'操作员',
	/**
	 * The entry time is kept as a String, so no parsing or format check happens here.
	 */
	private String Date_Time;//'录入时间'
	private BigDecimal zje;

	public String getDate_Time() {
		return Date_Time;
	}

	public String getId() {
		return id;
	}

	public String getPersonnel_Name() {
		return Personnel_Name;
	}

	public String getProvide_Name() {
		return Provide_Name;
	}

	public String getProvide_id() {
		return Provide_id;
	}

	public String getW_Name() {
		return W_Name;
	}

	public BigDecimal getZje() {
		// Returns zje rounded half-up to two places, e.g. 120.005 becomes 120.01. The field itself
		// keeps its scale, and a null zje throws NullPointerException.
		return zje.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public void setDate_Time(String date_Time) {
		Date_Time = date_Time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPersonnel_Name(String personnel_Name) {
		Personnel_Name = personnel_Name;
	}

	public void setProvide_Name(String provide_Name) {
		Provide_Name = provide_Name;
	}

	public void setProvide_id(String provide_id) {
		Provide_id = provide_id;
	}

	public void setW_Name(String w_Name) {
		W_Name = w_Name;
	}

	public void setZje(BigDecimal zje) {
		this.zje = zje;
	}
	
}
