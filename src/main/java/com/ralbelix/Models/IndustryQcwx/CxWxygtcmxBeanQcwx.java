/*
 * Stores one row as separate String fields exposed through get/set pairs, with no logic between
 * them. Each setter overwrites one field, and each getter returns that field unchanged, or null
 * until it is set. The class is Serializable with the serial warning suppressed, so the runtime
 * computes the serialVersionUID from the class declaration, and that value changes when fields are
 * added or removed.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

/**
 * 提成明细
 */
@SuppressWarnings("serial")
public class CxWxygtcmxBeanQcwx implements Serializable {

	/**
	 * Its accessors are getWxygtcmx_ID and setWxygtcmx_ID, with both final letters uppercase, so
	 * code that builds accessor names from a suffix must match that spelling exactly.
	 */
	private String Wxygtcmx_ID;
	private String Wxygtcmx_Khmc;
	private String Wxygtcmx_Xmmc;
	private String Wxygtcmx_Xmdm;
	private String Wxygtcmx_Rq;
	private String Wxygtcmx_Wxfy;
	private String Wxygtcmx_Tcje;
	private String Wxygtcmx_Msgf;
	private String Wxygtcmx_Ckmc;
	private String Wxygtcmx_Zkl;
	private String Wxygtcmx_Gs;

	public String getWxygtcmx_ID() {
		return Wxygtcmx_ID;
	}

	public String getWxygtcmx_Khmc() {
		return Wxygtcmx_Khmc;
	}

	public String getWxygtcmx_Xmmc() {
		return Wxygtcmx_Xmmc;
	}

	public String getWxygtcmx_Xmdm() {
		return Wxygtcmx_Xmdm;
	}

	public String getWxygtcmx_Rq() {
		return Wxygtcmx_Rq;
	}

	public String getWxygtcmx_Wxfy() {
		return Wxygtcmx_Wxfy;
	}

	public String getWxygtcmx_Tcje() {
		return Wxygtcmx_Tcje;
	}

	public String getWxygtcmx_Msgf() {
		return Wxygtcmx_Msgf;
	}

	public String getWxygtcmx_Ckmc() {
		return Wxygtcmx_Ckmc;
	}

	public String getWxygtcmx_Zkl() {
		return Wxygtcmx_Zkl;
	}

	public String getWxygtcmx_Gs() {
		return Wxygtcmx_Gs;
	}

	public void setWxygtcmx_ID(String wxygtcmx_ID) {
		// The parameter differs from the field only in the case of its first letter, so this
		// unqualified name resolves to the field; giving the parameter the field's exact name
		// would turn this line into a self-assignment.
		Wxygtcmx_ID = wxygtcmx_ID;
	}

	public void setWxygtcmx_Khmc(String wxygtcmx_Khmc) {
		Wxygtcmx_Khmc = wxygtcmx_Khmc;
	}

	public void setWxygtcmx_Xmmc(String wxygtcmx_Xmmc) {
		Wxygtcmx_Xmmc = wxygtcmx_Xmmc;
	}

	public void setWxygtcmx_Xmdm(String wxygtcmx_Xmdm) {
		Wxygtcmx_Xmdm = wxygtcmx_Xmdm;
	}

	public void setWxygtcmx_Rq(String wxygtcmx_Rq) {
		Wxygtcmx_Rq = wxygtcmx_Rq;
	}

	public void setWxygtcmx_Wxfy(String wxygtcmx_Wxfy) {
		Wxygtcmx_Wxfy = wxygtcmx_Wxfy;
	}

	public void setWxygtcmx_Tcje(String wxygtcmx_Tcje) {
		Wxygtcmx_Tcje = wxygtcmx_Tcje;
	}

	public void setWxygtcmx_Msgf(String wxygtcmx_Msgf) {
		Wxygtcmx_Msgf = wxygtcmx_Msgf;
	}

	public void setWxygtcmx_Ckmc(String wxygtcmx_Ckmc) {
		Wxygtcmx_Ckmc = wxygtcmx_Ckmc;
	}

	public void setWxygtcmx_Zkl(String wxygtcmx_Zkl) {
		Wxygtcmx_Zkl = wxygtcmx_Zkl;
	}

	public void setWxygtcmx_Gs(String wxygtcmx_Gs) {
		Wxygtcmx_Gs = wxygtcmx_Gs;
	}
}
