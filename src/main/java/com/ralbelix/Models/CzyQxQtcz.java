/*
 * Holds the twelve miscellaneous-operation permission flags, each initialised to Boolean.TRUE. The
 * object is stored and loaded whole under the key "CzyQxQtcz" through SpUtils. The field names and
 * their order match the keys Czy.getU_OtherMap produces for positions 0–11.
 */
package com.ralbelix.Models;

import android.content.Context;

import com.ralbelix.util.SpUtils;

/** 操作员权限-其他操作 */
public class CzyQxQtcz {
	// 各项权限默认开启
	private Boolean jy_lccx = true;
	/**
	 * Unlike the other permission classes, these fields are boxed Boolean. The setters therefore
	 * accept null, and a null read back would throw NullPointerException if a caller unboxes it,
	 * for example in an if condition.
	 */
	private Boolean hcdj = true;
	private Boolean cx_kczk = true;
	private Boolean dc_dy_kcxx = true;
	private Boolean tz_spjj = true;
	private Boolean cx_yybb = true;
	private Boolean dc_ydyybb = true;
	private Boolean xs_phcx = true;
	private Boolean sz_bg_xsl = true;
	private Boolean hyjftj = true;
	private Boolean hyxftj = true;
	private Boolean sptj = true;

	/**
	 * Must use the same "CzyQxQtcz" key as saveLocal so that the loaded object is the one stored.
	 */
	public static CzyQxQtcz getLocal(Context c) {
		return (CzyQxQtcz) SpUtils.getObject(c, "CzyQxQtcz", CzyQxQtcz.class);
	}

	public static void saveLocal(Context c, CzyQxQtcz item) {
		SpUtils.putObject(c, "CzyQxQtcz", item);
	}
	
	/**
	 * Returns the boxed value unchanged, so null passes straight through to the caller.
	 */
	public Boolean getJy_lccx() {
		return jy_lccx;
	}
	public void setJy_lccx(Boolean jy_lccx) {
		this.jy_lccx = jy_lccx;
	}
	public Boolean getHcdj() {
		return hcdj;
	}
	public void setHcdj(Boolean hcdj) {
		this.hcdj = hcdj;
	}
	public Boolean getCx_kczk() {
		return cx_kczk;
	}
	public void setCx_kczk(Boolean cx_kczk) {
		this.cx_kczk = cx_kczk;
	}
	public Boolean getDc_dy_kcxx() {
		return dc_dy_kcxx;
	}
	public void setDc_dy_kcxx(Boolean dc_dy_kcxx) {
		this.dc_dy_kcxx = dc_dy_kcxx;
	}
	public Boolean getTz_spjj() {
		return tz_spjj;
	}
	public void setTz_spjj(Boolean tz_spjj) {
		this.tz_spjj = tz_spjj;
	}
	public Boolean getCx_yybb() {
		return cx_yybb;
	}
	public void setCx_yybb(Boolean cx_yybb) {
		this.cx_yybb = cx_yybb;
	}
	public Boolean getDc_ydyybb() {
		return dc_ydyybb;
	}
	public void setDc_ydyybb(Boolean dc_ydyybb) {
		this.dc_ydyybb = dc_ydyybb;
	}
	public Boolean getXs_phcx() {
		return xs_phcx;
	}
	public void setXs_phcx(Boolean xs_phcx) {
		this.xs_phcx = xs_phcx;
	}
	public Boolean getSz_bg_xsl() {
		return sz_bg_xsl;
	}
	public void setSz_bg_xsl(Boolean sz_bg_xsl) {
		this.sz_bg_xsl = sz_bg_xsl;
	}
	public Boolean getHyjftj() {
		return hyjftj;
	}
	public void setHyjftj(Boolean hyjftj) {
		this.hyjftj = hyjftj;
	}
	public Boolean getHyxftj() {
		return hyxftj;
	}
	public void setHyxftj(Boolean hyxftj) {
		this.hyxftj = hyxftj;
	}
	public Boolean getSptj() {
		return sptj;
	}
	public void setSptj(Boolean sptj) {
		this.sptj = sptj;
	}

}
