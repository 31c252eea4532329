/*
 * Serializable holder for one line item's fields, all stored as text, with a static method that
 * builds a field-by-field copy. newInstanceForCopy reads each of the fourteen fields through its
 * getter and writes it to a new instance through the matching setter. The copy can therefore be
 * edited without touching the source. Getters and setters do no conversion or checks.
 */
package com.ralbelix.Models;

import java.io.Serializable;

public class YdxmBean implements Serializable {
	private String Ydsp_AutoID;
	private String Ydsp_Bz;
	private String Ydsp_DKcsl;
	private String Ydsp_Dj;
	private String Ydsp_Dw;
	private String Ydsp_Dzl;
	private String Ydsp_Gg;
	private String Ydsp_ID;
	private String Ydsp_Name;
	private String Ydsp_Sl;
	private String Ydsp_Tm;
	private String Ydsp_Ze;
	private String Ydsp_Zjje;
	private String Ydsp_Zxsj;
	/**
	 * Every field is an immutable String, so copying the references gives a fully independent
	 * copy. A field added to the class must also get a line here, or the copy will leave it null.
	 * Passing null for yb throws NullPointerException at the first getter call.
	 */
	public static YdxmBean newInstanceForCopy(YdxmBean yb){
		YdxmBean ybRTemp = new YdxmBean();
		// The order of these copies does not matter, because no setter reads another field.
		ybRTemp.setYdsp_AutoID(yb.getYdsp_AutoID());
		ybRTemp.setYdsp_ID(yb.getYdsp_ID());
		ybRTemp.setYdsp_Name(yb.getYdsp_Name());
		ybRTemp.setYdsp_Dw(yb.getYdsp_Dw());
		ybRTemp.setYdsp_Gg(yb.getYdsp_Gg());
		ybRTemp.setYdsp_Tm(yb.getYdsp_Tm());
		ybRTemp.setYdsp_Sl(yb.getYdsp_Sl());
		ybRTemp.setYdsp_Dzl(yb.getYdsp_Dzl());
		ybRTemp.setYdsp_Dj(yb.getYdsp_Dj());
		ybRTemp.setYdsp_Ze(yb.getYdsp_Ze());
		ybRTemp.setYdsp_Bz(yb.getYdsp_Bz());
		ybRTemp.setYdsp_Zjje(yb.getYdsp_Zjje());
		ybRTemp.setYdsp_Zxsj(yb.getYdsp_Zxsj());
		ybRTemp.setYdsp_DKcsl(yb.getYdsp_DKcsl());
		return ybRTemp;
	}
	public String getYdsp_AutoID() {
		return Ydsp_AutoID;
	}
	public String getYdsp_Bz() {
		return Ydsp_Bz;
	}
	public String getYdsp_DKcsl() {
		return Ydsp_DKcsl;
	}
	public String getYdsp_Dj() {
		return Ydsp_Dj;
	}
	public String getYdsp_Dw() {
		return Ydsp_Dw;
	}
	public String getYdsp_Dzl() {
		return Ydsp_Dzl;
	}
	public String getYdsp_Gg() {
		return Ydsp_Gg;
	}
	public String getYdsp_ID() {
		return Ydsp_ID;
	}
	public String getYdsp_Name() {
		return Ydsp_Name;
	}
	public String getYdsp_Sl() {
		return Ydsp_Sl;
	}
	public String getYdsp_Tm() {
		return Ydsp_Tm;
	}
	public String getYdsp_Ze() {
		return Ydsp_Ze;
	}
	public String getYdsp_Zjje() {
		return Ydsp_Zjje;
	}
	public String getYdsp_Zxsj() {
		return Ydsp_Zxsj;
	}
	public void setYdsp_AutoID(String ydsp_AutoID) {
		Ydsp_AutoID = ydsp_AutoID;
	}
	public void setYdsp_Bz(String ydsp_Bz) {
		Ydsp_Bz = ydsp_Bz;
	}
	public void setYdsp_DKcsl(String ydsp_DKcsl) {
		Ydsp_DKcsl = ydsp_DKcsl;
	}
	public void setYdsp_Dj(String ydsp_Dj) {
		Ydsp_Dj = ydsp_Dj;
	}
	public void setYdsp_Dw(String ydsp_Dw) {
		Ydsp_Dw = ydsp_Dw;
	}
	public void setYdsp_Dzl(String ydsp_Dzl) {
		Ydsp_Dzl = ydsp_Dzl;
	}
	public void setYdsp_Gg(String ydsp_Gg) {
		Ydsp_Gg = ydsp_Gg;
	}
	public void setYdsp_ID(String ydsp_ID) {
		Ydsp_ID = ydsp_ID;
	}
	public void setYdsp_Name(String ydsp_Name) {
		Ydsp_Name = ydsp_Name;
	}
	public void setYdsp_Sl(String ydsp_Sl) {
		Ydsp_Sl = ydsp_Sl;
	}
	public void setYdsp_Tm(String ydsp_Tm) {
		Ydsp_Tm = ydsp_Tm;
	}
	public void setYdsp_Ze(String ydsp_Ze) {
		Ydsp_Ze = ydsp_Ze;
	}
	public void setYdsp_Zjje(String ydsp_Zjje) {
		Ydsp_Zjje = ydsp_Zjje;
	}
	public void setYdsp_Zxsj(String ydsp_Zxsj) {
		Ydsp_Zxsj = ydsp_Zxsj;
	}


}
