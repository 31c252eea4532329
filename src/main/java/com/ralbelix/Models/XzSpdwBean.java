/*
 * Plain holder of three text values with a static factory that fills all of them.
 */
package com.ralbelix.Models;

public class XzSpdwBean {
	private String dwbl ;
	private String dwdx;
	private String dwmc;

	/**
	 * The argument order is dwdx, dwmc, dwbl, unlike the field order, so swapped arguments
	 * silently land in the wrong fields.
	 */
	public static XzSpdwBean getInstance(String dwdx,String dwmc,String dwbl){
		XzSpdwBean b = new XzSpdwBean();
		b.setDwdx(dwdx);
		b.setDwmc(dwmc);
		b.setDwbl(dwbl);
		return b;
	}
	public String getDwbl() {
		return dwbl;
	}
	public String getDwdx() {
		return dwdx;
	}
	public String getDwmc() {
		return dwmc;
	}
	public void setDwbl(String dwbl) {
		this.dwbl = dwbl;
	}
	public void setDwdx(String dwdx) {
		this.dwdx = dwdx;
	}
	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

}
