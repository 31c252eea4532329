/*
 * Holds the ten financial-management permission flags as primitive booleans, each initialised to
 * true. The object is stored and loaded whole under the key "CzyQxCwgl" through SpUtils. The field
 * names and their order match the keys Czy.getU_MoneyMap produces for positions 0–9.
 */
package com.ralbelix.Models;

import android.content.Context;

import com.ralbelix.util.SpUtils;

/** 操作员权限-财务管理 */
public class CzyQxCwgl {
	// 各项权限默认开启
	private boolean fy_zccz = true;
	private boolean qt_sycz = true;
	private boolean xj_yhcz = true;
	private boolean cx_jyqk = true;

	/**
	 * These fields, together with sc_qtsr, xg_crk and sc_crk below, match positions 4–9 of the
	 * money permission string.
	 */
	private boolean xg_fyzc = true;
	private boolean sc_fyzc = true;
	private boolean xg_qtsr = true;
	
	private boolean sc_qtsr = true;

	private boolean xg_crk = true;
	private boolean sc_crk = true;

	/**
	 * The key must stay identical to the one in saveLocal, or saved flags will not be found on
	 * load.
	 */
	public static CzyQxCwgl getLocal(Context c) {
		return (CzyQxCwgl) SpUtils.getObject(c, "CzyQxCwgl", CzyQxCwgl.class);
	}

	public static void saveLocal(Context c, CzyQxCwgl item) {
		SpUtils.putObject(c, "CzyQxCwgl", item);
	}

	public boolean getFy_zccz() {
		return fy_zccz;
	}

	public void setFy_zccz(boolean fy_zccz) {
		this.fy_zccz = fy_zccz;
	}

	public boolean getQt_sycz() {
		return qt_sycz;
	}

	public void setQt_sycz(boolean qt_sycz) {
		this.qt_sycz = qt_sycz;
	}

	public boolean getXj_yhcz() {
		return xj_yhcz;
	}

	public void setXj_yhcz(boolean xj_yhcz) {
		this.xj_yhcz = xj_yhcz;
	}

	public boolean getCx_jyqk() {
		return cx_jyqk;
	}

	public void setCx_jyqk(boolean cx_jyqk) {
		this.cx_jyqk = cx_jyqk;
	}

	public boolean getXg_fyzc() {
		return xg_fyzc;
	}

	public void setXg_fyzc(boolean xg_fyzc) {
		this.xg_fyzc = xg_fyzc;
	}

	public boolean getSc_fyzc() {
		return sc_fyzc;
	}

	public void setSc_fyzc(boolean sc_fyzc) {
		this.sc_fyzc = sc_fyzc;
	}

	public boolean getSc_qtsr() {
		return sc_qtsr;
	}

	public void setSc_qtsr(boolean sc_qtsr) {
		this.sc_qtsr = sc_qtsr;
	}

	public boolean getXg_crk() {
		return xg_crk;
	}

	public void setXg_crk(boolean xg_crk) {
		this.xg_crk = xg_crk;
	}

	public boolean getSc_crk() {
		return sc_crk;
	}

	public void setSc_crk(boolean sc_crk) {
		this.sc_crk = sc_crk;
	}

	/**
	 * This accessor pair comes after sc_crk even though its field sits before sc_qtsr. The order
	 * here has no effect on behaviour.
	 */
	public boolean getXg_qtsr() {
		return xg_qtsr;
	}

	public void setXg_qtsr(boolean xg_qtsr) {
		this.xg_qtsr = xg_qtsr;
	}

}
