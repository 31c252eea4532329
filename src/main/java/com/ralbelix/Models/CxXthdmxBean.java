/*
 * Carries one record as twelve String fields reached only through matching getters and setters
 * that store and return values unchanged. Unlike several neighbouring models it does not implement
 * Serializable, so writing an instance through Java object serialization throws
 * NotSerializableException.
 */
package com.ralbelix.Models;

/**
 * With no constructor written, the compiler supplies a public no-argument one and every field
 * starts as null. Each getter returns null until the matching setter runs.
 */
public class CxXthdmxBean {
	
	private String Xthdmx_Brand;
	private String Xthdmx_Bz;
	private String Xthdmx_DJ;
	private String Xthdmx_Dzl;
	private String Xthdmx_ID;
	private String Xthdmx_Name;
	private String Xthdmx_SL;
	private String Xthdmx_TUnit;
	private String Xthdmx_Tm;
	private String Xthdmx_Type;
	private String Xthdmx_Unit;
	private String Xthdmx_Zje;
	
	public String getXthdmx_Brand() {
		return Xthdmx_Brand;
	}
	public String getXthdmx_Bz() {
		return Xthdmx_Bz;
	}
	public String getXthdmx_DJ() {
		return Xthdmx_DJ;
	}
	public String getXthdmx_Dzl() {
		return Xthdmx_Dzl;
	}
	public String getXthdmx_ID() {
		return Xthdmx_ID;
	}
	public String getXthdmx_Name() {
		return Xthdmx_Name;
	}
	public String getXthdmx_SL() {
		return Xthdmx_SL;
	}
	public String getXthdmx_TUnit() {
		return Xthdmx_TUnit;
	}
	public String getXthdmx_Tm() {
		return Xthdmx_Tm;
	}
	public String getXthdmx_Type() {
		return Xthdmx_Type;
	}
	public String getXthdmx_Unit() {
		return Xthdmx_Unit;
	}
	public String getXthdmx_Zje() {
		return Xthdmx_Zje;
	}
	/**
	 * Setters accept any string, null included, with no parsing or trimming. Values later read
	 * through getXthdmx_SL or getXthdmx_Zje therefore reach callers exactly as they were stored.
	 */
	public void setXthdmx_Brand(String xthdmx_Brand) {
		Xthdmx_Brand = xthdmx_Brand;
	}
	public void setXthdmx_Bz(String xthdmx_Bz) {
		Xthdmx_Bz = xthdmx_Bz;
	}
	public void setXthdmx_DJ(String xthdmx_DJ) {
		Xthdmx_DJ = xthdmx_DJ;
	}
	public void setXthdmx_Dzl(String xthdmx_Dzl) {
		Xthdmx_Dzl = xthdmx_Dzl;
	}
	public void setXthdmx_ID(String xthdmx_ID) {
		Xthdmx_ID = xthdmx_ID;
	}
	public void setXthdmx_Name(String xthdmx_Name) {
		Xthdmx_Name = xthdmx_Name;
	}
	public void setXthdmx_SL(String xthdmx_SL) {
		Xthdmx_SL = xthdmx_SL;
	}
	public void setXthdmx_TUnit(String xthdmx_TUnit) {
		Xthdmx_TUnit = xthdmx_TUnit;
	}
	public void setXthdmx_Tm(String xthdmx_Tm) {
		Xthdmx_Tm = xthdmx_Tm;
	}
	public void setXthdmx_Type(String xthdmx_Type) {
		Xthdmx_Type = xthdmx_Type;
	}
	public void setXthdmx_Unit(String xthdmx_Unit) {
		Xthdmx_Unit = xthdmx_Unit;
	}
	public void setXthdmx_Zje(String xthdmx_Zje) {
		Xthdmx_Zje = xthdmx_Zje;
	}


}
