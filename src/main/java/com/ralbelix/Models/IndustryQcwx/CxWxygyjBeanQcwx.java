/*
 * A Serializable holder of String values with get/set pairs, no checks and no values derived from
 * one another, so each getter returns exactly what its setter last received, or null.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CxWxygyjBeanQcwx implements Serializable {
	private String Wxygyj_Tcje;
	private String Wxygyj_Name;
	private String Wxygyj_Wxcs;
	private String Wxygyj_Bzgs;
	private String Wxygyj_Gsf;

	public String getWxygyj_Bzgs() {
		return Wxygyj_Bzgs;
	}

	public String getWxygyj_Gsf() {
		return Wxygyj_Gsf;
	}

	public String getWxygyj_Name() {
		return Wxygyj_Name;
	}

	public String getWxygyj_Tcje() {
		return Wxygyj_Tcje;
	}

	public String getWxygyj_Wxcs() {
		return Wxygyj_Wxcs;
	}

	public void setWxygyj_Bzgs(String wxygyj_Bzgs) {
		// The unqualified assignment reaches the field only because the parameter starts with a
		// lowercase letter; matching the field's case would make the parameter assign to itself.
		Wxygyj_Bzgs = wxygyj_Bzgs;
	}

	public void setWxygyj_Gsf(String wxygyj_Gsf) {
		Wxygyj_Gsf = wxygyj_Gsf;
	}

	public void setWxygyj_Name(String wxygyj_Name) {
		Wxygyj_Name = wxygyj_Name;
	}

	public void setWxygyj_Tcje(String wxygyj_Tcje) {
		Wxygyj_Tcje = wxygyj_Tcje;
	}

	public void setWxygyj_Wxcs(String wxygyj_Wxcs) {
		Wxygyj_Wxcs = wxygyj_Wxcs;
	}
}
