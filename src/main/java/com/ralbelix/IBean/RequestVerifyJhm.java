/*
 * Message payload of five strings with no defaults. Because it is a Message,
 * ClientMessage.setMessageBySign can sign it, and the sorted keys mean field order does not change
 * the signing string.
 */
package com.ralbelix.IBean;

public class RequestVerifyJhm extends Message{


	private String cpbb;//版本号
	private String cpmc;
	private String jhm; //激活码
	private String sbbh;
	private String sbxx;//手机硬件信息
	
	public String getCpbb() {
		return cpbb;
	}
	public String getCpmc() {
		return cpmc;
	}
	public String getJhm() {
		return jhm;
	}
	public String getSbbh() {
		return sbbh;
	}
	public String getSbxx() {
		return sbxx;
	}
	public void setCpbb(String cpbb) {
		this.cpbb = cpbb;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public void setJhm(String jhm) {
		this.jhm = jhm;
	}
	public void setSbbh(String sbbh) {
		this.sbbh = sbbh;
	}
	public void setSbxx(String sbxx) {
		this.sbxx = sbxx;
	}

	


}
