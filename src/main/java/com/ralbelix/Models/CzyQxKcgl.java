/*
 * Holds the ten stock-management permission flags as primitive booleans, each initialised to true.
 * The object is stored and loaded whole under the key "CzyQxKcgl" through SpUtils. The field names
 * and their order match the keys Czy.getU_KcMap produces for positions 0–9.
 */
package com.ralbelix.Models;

import android.content.Context;

import com.ralbelix.util.SpUtils;

/** 操作员权限-库存管理 */
public class CzyQxKcgl {
	// 各项权限默认开启
	private boolean tj_kcdb = true;
	private boolean tj_spbs = true;
	private boolean tj_spby = true;
	private boolean lr_kcpd = true;
	private boolean pd_xzkc = true;

	/**
	 * These three fields match positions 5–7 of the stock permission string, and cfsp and kbsp
	 * match positions 8 and 9.
	 */
	private boolean cx_dbd = true;
	private boolean cx_bsby = true;
	private boolean cx_kcbj = true;

	private boolean cfsp = true;
	private boolean kbsp = true;
	
	/**
	 * Reads the same "CzyQxKcgl" key that saveLocal writes. The two strings must change together.
	 */
	public static CzyQxKcgl getLocal(Context c) {
		return (CzyQxKcgl) SpUtils.getObject(c, "CzyQxKcgl", CzyQxKcgl.class);
	}

	public static void saveLocal(Context c, CzyQxKcgl item) {
		SpUtils.putObject(c, "CzyQxKcgl", item);
	}
	
	/**
	 * The getters return primitive booleans, so a value read here can never be null.
	 */
	public boolean getTj_kcdb() {
		return tj_kcdb;
	}

	public void setTj_kcdb(boolean tj_kcdb) {
		this.tj_kcdb = tj_kcdb;
	}

	public boolean getTj_spbs() {
		return tj_spbs;
	}

	public void setTj_spbs(boolean tj_spbs) {
		this.tj_spbs = tj_spbs;
	}

	public boolean getTj_spby() {
		return tj_spby;
	}

	public void setTj_spby(boolean tj_spby) {
		this.tj_spby = tj_spby;
	}

	public boolean getLr_kcpd() {
		return lr_kcpd;
	}

	public void setLr_kcpd(boolean lr_kcpd) {
		this.lr_kcpd = lr_kcpd;
	}

	public boolean getPd_xzkc() {
		return pd_xzkc;
	}

	public void setPd_xzkc(boolean pd_xzkc) {
		this.pd_xzkc = pd_xzkc;
	}

	public boolean getCx_dbd() {
		return cx_dbd;
	}

	public void setCx_dbd(boolean cx_dbd) {
		this.cx_dbd = cx_dbd;
	}

	public boolean getCx_bsby() {
		return cx_bsby;
	}

	public void setCx_bsby(boolean cx_bsby) {
		this.cx_bsby = cx_bsby;
	}

	public boolean getCx_kcbj() {
		return cx_kcbj;
	}

	public void setCx_kcbj(boolean cx_kcbj) {
		this.cx_kcbj = cx_kcbj;
	}

	public boolean getCfsp() {
		return cfsp;
	}

	public void setCfsp(boolean cfsp) {
		this.cfsp = cfsp;
	}

	public boolean getKbsp() {
		return kbsp;
	}

	public void setKbsp(boolean kbsp) {
		this.kbsp = kbsp;
	}

	

}
