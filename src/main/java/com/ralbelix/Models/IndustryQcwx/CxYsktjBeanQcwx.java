/*
 * Extends CxYsktjBean with two more String values, each behind a plain get/set pair that stores
 * and returns the value unchanged; everything else comes from the parent class.
 */
package com.ralbelix.Models.IndustryQcwx;

import com.ralbelix.Models.CxYsktjBean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CxYsktjBeanQcwx extends CxYsktjBean implements Serializable
{
	private String Ysktj_Khdh;
	private String Ysktj_Ywy;
	
	public String getYsktj_Khdh()
	{
		return Ysktj_Khdh;
	}
	public String getYsktj_Ywy()
	{
		return Ysktj_Ywy;
	}
	
	public void setYsktj_Khdh(String ysktj_Khdh)
	{
		this.Ysktj_Khdh = ysktj_Khdh;
	}
	public void setYsktj_Ywy(String ysktj_Ywy)
	{
		this.Ysktj_Ywy = ysktj_Ywy;
	}
	
}
