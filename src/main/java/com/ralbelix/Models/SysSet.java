/*
 * Holds settings as strings and turns some of them into flags on read. getCK_TS, getFkc and
 * getP_MinimumPrice_TS return true for any stored value other than "0", so "1", "2" or an empty
 * string all read as true. They call equals on the field, so the field must be set before they are
 * called. getPurchasePrice_TS substitutes "0" when unset but still returns text. The other getters
 * hand back the stored string unchanged.
 */
package com.ralbelix.Models;

public class SysSet {
	/*
	 * 参数设置
	 */
	private String CK_TS;			//是否有仓库提示 0否 1是
	private String CarID;			//员工是否扫卡
	private String Fkc;				//允许负库存 0 否 1是
	private String MemberID;		//是否使用会员编号1是
	
	private String tsspnojf;		//特殊商品超出不计入积分规则
	
	private String POSMType;
	private String POSws;
	private String POSws_zt;
	private String SPid;
	private String SPidws;
	
	private String yxtmcf;			//有效条码超出规则 1、使用上次保存的商品数据 2、给与提示不允许保存
	
	private String PerIntegral;
	private String P_MinimumPrice_TS;
	private String PurchasePrice_TS;
	private String SMS_TX;
	private String SelectMH;

	private String Tel;
	
	/*计算积分 加积分  减积分*/
	private String jfbz_add;
	private String jfbz_dec;

	/**
	 * Example: after setCK_TS("0") this returns false, and after setCK_TS("1") it returns true; if
	 * the field was never set, this throws NullPointerException.
	 */
	public boolean getCK_TS() {
		return !CK_TS.equals("0");
	}
	public String getCarID() {
		return CarID;
	}	
	public boolean getFkc() {
		return !Fkc.equals("0");
	}
	public String getJfbz_add() {
		return jfbz_add;
	}
	public String getJfbz_dec() {
		return jfbz_dec;
	}
	public String getMemberID() {
		return MemberID;
	}
	public String getPOSMType() {
		return POSMType;
	}
	public String getPOSws() {
		return POSws;
	}
	public String getPOSws_zt() {
		return POSws_zt;
	}
	public boolean getP_MinimumPrice_TS() {
		return !P_MinimumPrice_TS.equals("0");
	}
	public String getPerIntegral() {
		return PerIntegral;
	}

	public String getPurchasePrice_TS() {
		// An unset value reads as "0", so a caller comparing against "0" sees the same result
		// whether the value was never set or was set to "0".
		if(PurchasePrice_TS == null){
			return "0";
		}
		return PurchasePrice_TS;
	}
	public String getSMS_TX() {
		return SMS_TX;
	}
	public String getSPid() {
		return SPid;
	}
	public String getSPidws() {
		return SPidws;
	}
	public String getSelectMH() {
		return SelectMH;
	}
	public String getTel() {
		return Tel;
	}



	public String getTsspnojf() {
		return tsspnojf;
	}
	public String getYxtmcf() {
		return yxtmcf;
	}
	/**
	 * Setters store values as given with no validation, so a value other than "0" or "1" is
	 * accepted and later read as true by the matching boolean getter.
	 */
	public void setCK_TS(String cK_TS) {
		CK_TS = cK_TS;
	}
	public void setCarID(String carID) {
		CarID = carID;
	}
	public void setFkc(String fkc) {
		Fkc = fkc;
	}
	public void setJfbz_add(String jfbz_add) {
		this.jfbz_add = jfbz_add;
	}
	public void setJfbz_dec(String jfbz_dec) {
		this.jfbz_dec = jfbz_dec;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public void setPOSMType(String pOSMType) {
		POSMType = pOSMType;
	}
	public void setPOSws(String pOSws) {
		POSws = pOSws;
	}
	public void setPOSws_zt(String pOSws_zt) {
		POSws_zt = pOSws_zt;
	}
	public void setP_MinimumPrice_TS(String p_MinimumPrice_TS) {
		P_MinimumPrice_TS = p_MinimumPrice_TS;
	}
	public void setPerIntegral(String perIntegral) {
		PerIntegral = perIntegral;
	}
	public void setPurchasePrice_TS(String purchasePrice_TS) {
		PurchasePrice_TS = purchasePrice_TS;
	}
	public void setSMS_TX(String sMS_TX) {
		SMS_TX = sMS_TX;
	}
	public void setSPid(String sPid) {
		SPid = sPid;
	}
	public void setSPidws(String sPidws) {
		SPidws = sPidws;
	}
	public void setSelectMH(String selectMH) {
		SelectMH = selectMH;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public void setTsspnojf(String tsspnojf) {
		this.tsspnojf = tsspnojf;
	}
	public void setYxtmcf(String yxtmcf) {
		this.yxtmcf = yxtmcf;
	}




}
