/*
 * Holds the fifteen purchase permission flags as primitive booleans, each initialised to true. The
 * object is stored and loaded whole under the key "CzyQxSpjh" through SpUtils. The field names and
 * their order match the keys Czy.getU_PurchaseMap produces for positions 0–14. Keeping that order
 * in step means position i of the purchase string and field i here describe the same permission.
 */
package com.ralbelix.Models;

import android.content.Context;

import com.ralbelix.util.SpUtils;

/** 操作员权限-商品进货管理*/
public class CzyQxSpjh {
	// 各项权限默认开启
	private boolean tj_jhd = true;
	private boolean jh_xgjhj = true;
	private boolean tj_thd = true;
	/**
	 * th_xgthj is also a key in Czy.getU_SaleMap, at index 3. This field is tied only to the
	 * purchase string's index 3.
	 */
	private boolean th_xgthj = true;
	private boolean cx_jth = true;
	private boolean cx_fkfx = true;
	
	/**
	 * Fields tj_fkd through xz_lsthd match positions 6–10 of the purchase string.
	 */
	private boolean tj_fkd = true;
	private boolean bc_jhd = true;
	private boolean xz_lsjhd = true;
	private boolean bc_thd = true;
	private boolean xz_lsthd = true;
	
	/**
	 * These two fields match positions 11 and 12, and jh_drdd and cx_cgdd below match 13 and 14.
	 */
	private boolean tj_cgdd = true;
	private boolean xg_sc_cgdd = true;
	
	private boolean jh_drdd = true;
	private boolean cx_cgdd = true;
	
	
	/**
	 * The key must equal the one saveLocal uses, otherwise a stored set of flags is never read
	 * back.
	 */
	public static CzyQxSpjh getLocal(Context c) {
		return (CzyQxSpjh) SpUtils.getObject(c, "CzyQxSpjh", CzyQxSpjh.class);
	}

	public static void saveLocal(Context c, CzyQxSpjh item) {
		SpUtils.putObject(c, "CzyQxSpjh", item);
	}
	
	/**
	 * The getters return primitive booleans, so none of them can yield null.
	 */
	public boolean getTj_jhd() {
		return tj_jhd;
	}
	public void setTj_jhd(boolean tj_jhd) {
		this.tj_jhd = tj_jhd;
	}
	public boolean getJh_xgjhj() {
		return jh_xgjhj;
	}
	public void setJh_xgjhj(boolean jh_xgjhj) {
		this.jh_xgjhj = jh_xgjhj;
	}
	public boolean getTj_thd() {
		return tj_thd;
	}
	public void setTj_thd(boolean tj_thd) {
		this.tj_thd = tj_thd;
	}
	public boolean getTh_xgthj() {
		return th_xgthj;
	}
	public void setTh_xgthj(boolean th_xgthj) {
		this.th_xgthj = th_xgthj;
	}
	public boolean getCx_jth() {
		return cx_jth;
	}
	public void setCx_jth(boolean cx_jth) {
		this.cx_jth = cx_jth;
	}
	public boolean getCx_fkfx() {
		return cx_fkfx;
	}
	public void setCx_fkfx(boolean cx_fkfx) {
		this.cx_fkfx = cx_fkfx;
	}
	
	public boolean getTj_fkd() {
		return tj_fkd;
	}

	public void setTj_fkd(boolean tj_fkd) {
		this.tj_fkd = tj_fkd;
	}

	public boolean getBc_jhd() {
		return bc_jhd;
	}
	public void setBc_jhd(boolean bc_jhd) {
		this.bc_jhd = bc_jhd;
	}
	public boolean getXz_lsjhd() {
		return xz_lsjhd;
	}

	public void setXz_lsjhd(boolean xz_lsjhd) {
		this.xz_lsjhd = xz_lsjhd;
	}
	public boolean getBc_thd() {
		return bc_thd;
	}
	public void setBc_thd(boolean bc_thd) {
		this.bc_thd = bc_thd;
	}
	public boolean getXz_lsthd() {
		return xz_lsthd;
	}
	public void setXz_lsthd(boolean xz_lsthd) {
		this.xz_lsthd = xz_lsthd;
	}
	
	public boolean getTj_cgdd() {
		return tj_cgdd;
	}

	public void setTj_cgdd(boolean tj_cgdd) {
		this.tj_cgdd = tj_cgdd;
	}

	public boolean getXg_sc_cgdd() {
		return xg_sc_cgdd;
	}

	public void setXg_sc_cgdd(boolean xg_sc_cgdd) {
		this.xg_sc_cgdd = xg_sc_cgdd;
	}
	

	public boolean getJh_drdd() {
		return jh_drdd;
	}

	public void setJh_drdd(boolean jh_drdd) {
		this.jh_drdd = jh_drdd;
	}

	/**
	 * The last flag matches position 14, the final index Czy.getU_PurchaseMap reads.
	 */
	public boolean getCx_cgdd() {
		return cx_cgdd;
	}

	public void setCx_cgdd(boolean cx_cgdd) {
		this.cx_cgdd = cx_cgdd;
	}

}
