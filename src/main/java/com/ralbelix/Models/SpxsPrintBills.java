/*
 * Mutable holder for one document's header values, all kept as text, plus a list of YdxmBean line
 * items. Each getter returns exactly what its setter last stored, or null if it was never set.
 * Nothing here formats, parses or cross-checks the values.
 */
package com.ralbelix.Models;

import java.util.ArrayList;

public class SpxsPrintBills {
	private String Ckmc;
	private String Czy;
	private String Djbh;
	private String Djsj;
	private String Khbh;
	private String Khmc;
	/**
	 * setListYdxm keeps the caller's list reference, so later changes to that list show through
	 * getListYdxm, and the reverse.
	 */
	private ArrayList<YdxmBean> ListYdxm;
	private String Ssje;
	
	private String Ysje;
	private String Yhje;
	public SpxsPrintBills() {
		super();
	}
	public String getCkmc() {
		return Ckmc;
	}
	public String getCzy() {
		return Czy;
	}
	public String getDjbh() {
		return Djbh;
	}
	public String getDjsj() {
		return Djsj;
	}
	public String getKhbh() {
		return Khbh;
	}
	public String getKhmc() {
		return Khmc;
	}
	public ArrayList<YdxmBean> getListYdxm() {
		return ListYdxm;
	}
	public String getSsje() {
		return Ssje;
	}



	public String getYsje() {
		return Ysje;
	}
	public String getYhje() {
		return Yhje;
	}
	public void setCkmc(String ckmc) {
		Ckmc = ckmc;
	}
	public void setCzy(String czy) {
		Czy = czy;
	}
	public void setDjbh(String djbh) {
		Djbh = djbh;
	}
	public void setDjsj(String djsj) {
		Djsj = djsj;
	}
	public void setKhbh(String khbh) {
		Khbh = khbh;
	}
	public void setKhmc(String khmc) {
		Khmc = khmc;
	}
	public void setListYdxm(ArrayList<YdxmBean> listYdxm) {
		ListYdxm = listYdxm;
	}
	public void setSsje(String ssje) {
		Ssje = ssje;
	}

	public void setYsje(String ysje) {
		Ysje = ysje;
	}
	public void setYhje(String yhje) {
		Yhje = yhje;
	}


}
