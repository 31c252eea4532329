/*
 * Plain holder for a jhm string and a succMsg string. It does not extend Message, so it cannot be
 * passed to toSignStr.
 */
package com.ralbelix.IBean;

public class MessageVerifyJhm 
{


	private String jhm;
	private String succMsg;
	
	public String getJhm() {
		return jhm;
	}
	public String getSuccMsg() {
		return succMsg;
	}
	public void setJhm(String jhm) {
		this.jhm = jhm;
	}
	public void setSuccMsg(String succMsg) {
		this.succMsg = succMsg;
	}


}
