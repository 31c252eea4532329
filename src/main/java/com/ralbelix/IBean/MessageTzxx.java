/*
 * Serializable record of two unset strings, three Boolean flags that start false and four strings
 * that start empty. It does not extend Message, so it cannot be passed to ClientMessage.setMessage
 * or MessageUitl.toSignStr.
 */
package com.ralbelix.IBean;

import java.io.Serializable;

public class MessageTzxx implements Serializable {

	private String cpmc;
	private String cpbb;
	/**
	 * The flags are boxed Boolean fields, but the is-getters return primitive boolean and so unbox
	 * them: after a setter is passed null, the matching getter throws NullPointerException.
	 */
	private Boolean fbtzzt = false;
	private String fbtznr = "";
	private Boolean fbgxzt=false;
	private String fbgxdz = "";
	private Boolean tyzt = false;
	private String tyrq = "";
	private String fwsj = "";

	public String getCpbb() {
		return cpbb;
	}

	public String getCpmc() {
		return cpmc;
	}

	public String getFbgxdz() {
		return fbgxdz;
	}

	public String getFbtznr() {
		return fbtznr;
	}

	public String getFwsj() {
		return fwsj;
	}

	public String getTyrq() {
		return tyrq;
	}

	/**
	 * Auto-unboxing of fbgxzt happens here.
	 */
	public boolean isFbgxzt() {
		return fbgxzt;
	}

	public boolean isFbtzzt() {
		return fbtzzt;
	}

	public boolean isTyzt() {
		return tyzt;
	}

	public void setCpbb(String cpbb) {
		this.cpbb = cpbb;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public void setFbgxdz(String fbgxdz) {
		this.fbgxdz = fbgxdz;
	}

	public void setFbgxzt(Boolean fbgxzt) {
		this.fbgxzt = fbgxzt;
	}

	public void setFbtznr(String fbtznr) {
		this.fbtznr = fbtznr;
	}

	public void setFbtzzt(Boolean fbtzzt) {
		this.fbtzzt = fbtzzt;
	}

	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}

	public void setTyrq(String tyrq) {
		this.tyrq = tyrq;
	}

	public void setTyzt(Boolean tyzt) {
		this.tyzt = tyzt;
	}

}
