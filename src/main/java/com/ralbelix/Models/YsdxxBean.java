/*
 * Mutable record for one document, with text fields, one boolean selection flag, and three fields
 * declared among the methods (id, yfk_je, fk_zt). Each getter returns what was last set, or null
 * for an unset text field. The T_ amount fields are stored separately from SS_je, YH_je and YS_je.
 * Nothing here sums, derives or compares them, so callers must keep them consistent.
 */
package com.ralbelix.Models;

/**
 * 尚未打印的应收单 
 *
 */
public class YsdxxBean {
	
	private String bz;
	private String C_Name;
	private String C_id;
	/**
	 * This is the only primitive field. A new instance starts unselected (false), and the flag is
	 * read through isChoose rather than a get method.
	 */
	private boolean choose;
	private String Date_Time;
	private String Dj_zt;
	private String InvoiceNO;
	private String Personnel_Name;
	
	private String qk;
	private String SS_je;
	private String Settlement;
	
	private String T_QK_je;
	private String T_SS_je;
	private String T_YH_je;
	private String W_Name;
	private String YH_je;
	private String YS_je;

	public String getBz() {
		return bz;
	}
	public String getC_Name() {
		return C_Name;
	}

	/** @return 可以是客户 员工等*/
	public String getC_id() {
		return C_id;
	}
	public String getDate_Time() {
		return Date_Time;
	}

	public String getDj_zt() {
		return Dj_zt;
	}

	/**
	 * Declared here among the accessors but behaves like the fields above. id is separate from
	 * C_id, and nothing in this class assigns either one.
	 */
	private String id;
	public String getId() {
		return id;
	}
	public String getInvoiceNO() {
		return InvoiceNO;
	}

	public String getPersonnel_Name() {
		return Personnel_Name;
	}

	public String getQk() {
		return qk;
	}
	public String getSS_je() {
		return SS_je;
	}
	public String getSettlement() {
		return Settlement;
	}

	public String getT_QK_je() {
		return T_QK_je;
	}
	public String getT_SS_je() {
		return T_SS_je;
	}
	public String getT_YH_je() {
		return T_YH_je;
	}
	public String getW_Name() {
		return W_Name;
	}
	public String getYH_je() {
		return YH_je;
	}
	public String getYS_je() {
		return YS_je;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public void setC_Name(String c_Name) {
		C_Name = c_Name;
	}
	public void setC_id(String c_id) {
		C_id = c_id;
	}
	public void setDate_Time(String date_Time) {
		Date_Time = date_Time;
	}
	public void setDj_zt(String dj_zt) {
		Dj_zt = dj_zt;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInvoiceNO(String invoiceNO) {
		InvoiceNO = invoiceNO;
	}
	public void setPersonnel_Name(String personnel_Name) {
		Personnel_Name = personnel_Name;
	}
	public void setQk(String qk) {
		this.qk = qk;
	}


	public void setSS_je(String sS_je) {
		SS_je = sS_je;
	}

	public void setSettlement(String settlement) {
		Settlement = settlement;
	}
	public void setT_QK_je(String t_QK_je) {
		T_QK_je = t_QK_je;
	}

	public void setT_SS_je(String t_SS_je) {
		T_SS_je = t_SS_je;
	}


	public void setT_YH_je(String t_YH_je) {
		T_YH_je = t_YH_je;
	}


	public void setW_Name(String w_Name) {
		W_Name = w_Name;
	}

	public void setYH_je(String yH_je) {
		YH_je = yH_je;
	}

	public void setYS_je(String yS_je) {
		YS_je = yS_je;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	/**
	 * Held as text and set on its own; no other amount field feeds it.
	 */
	private String yfk_je;

	public void setYfk_je(String yfk_je) {
		this.yfk_je = yfk_je;
	}

	public String getYfk_je() {
		return yfk_je;
	}

	/**
	 * Stored as a plain string, so any value passes through unchecked; callers testing for the
	 * values listed below must compare strings.
	 */
	private String fk_zt;
	// 0 挂单 1已结算

	public String getFk_zt() {
		return fk_zt;
	}

	public void setFk_zt(String fk_zt) {
		this.fk_zt = fk_zt;
	}
}
