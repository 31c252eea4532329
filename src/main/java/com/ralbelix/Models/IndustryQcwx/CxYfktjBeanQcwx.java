/*
 * A Serializable holder of String values read and written through get/set pairs with no logic, so
 * each getter returns what its setter last stored, or null before then.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, the JVM-computed one changes whenever the class
 * declaration changes, so serialized copies stop loading after fields or non-private methods are
 * altered.
 */
@SuppressWarnings("serial")
public class CxYfktjBeanQcwx implements Serializable {
	
	private String Yfktj_ID;
	private String Yfktj_Name;
	private String Yfktj_Qkje;
	private String Yfktj_Sfje;
	private String Yfktj_Yfje;
	private String Yfktj_Yfkje;
	private String Yfktj_Yhje;
	
	public String getYfktj_ID() {
		return Yfktj_ID;
	}
	public String getYfktj_Name() {
		return Yfktj_Name;
	}
	public String getYfktj_Qkje() {
		return Yfktj_Qkje;
	}
	public String getYfktj_Sfje() {
		return Yfktj_Sfje;
	}
	public String getYfktj_Yfje() {
		return Yfktj_Yfje;
	}
	public String getYfktj_Yfkje() {
		return Yfktj_Yfkje;
	}
	public String getYfktj_Yhje() {
		return Yfktj_Yhje;
	}
	public void setYfktj_ID(String yfktj_ID) {
		Yfktj_ID = yfktj_ID;
	}
	public void setYfktj_Name(String yfktj_Name) {
		Yfktj_Name = yfktj_Name;
	}
	public void setYfktj_Qkje(String yfktj_Qkje) {
		Yfktj_Qkje = yfktj_Qkje;
	}
	public void setYfktj_Sfje(String yfktj_Sfje) {
		Yfktj_Sfje = yfktj_Sfje;
	}
	public void setYfktj_Yfje(String yfktj_Yfje) {
		Yfktj_Yfje = yfktj_Yfje;
	}
	public void setYfktj_Yfkje(String yfktj_Yfkje) {
		Yfktj_Yfkje = yfktj_Yfkje;
	}
	public void setYfktj_Yhje(String yfktj_Yhje) {
		Yfktj_Yhje = yfktj_Yhje;
	}
	
}
