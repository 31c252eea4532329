/*
 * Holds one detail record as independent String fields, each behind a get/set pair that stores and
 * returns the value unchanged, with no checks and no field computed from another. It does not
 * implement Serializable, so it cannot be written with Java object serialization the way the
 * Serializable beans beside it can. The fields and accessors run alphabetically up to Yhje, then
 * list CkName, Djzt, ID, GhsName and Jbr out of that order.
 */
package com.ralbelix.Models.IndustryQcwx;

public class CxYfktjmxBeanQcwx
{
	private String Yfktjmx_Bz;
	/**
	 * Held as text, so any string, formatted or not, is stored as given.
	 */
	private String Yfktjmx_DataTime;
	private String Yfktjmx_FP;
	private String Yfktjmx_Fkfs;
	private String Yfktjmx_GhsID;
	/**
	 * Stored independently of Yfktjmx_Sfje and Yfktjmx_Yfje, and nothing here checks that these
	 * values agree with one another.
	 */
	private String Yfktjmx_Qk;
	private String Yfktjmx_SM;
	private String Yfktjmx_Sfje;
	private String Yfktjmx_Yfje;
	private String Yfktjmx_Yfkkc;
	private String Yfktjmx_Yhje;
	private String Yfktjmx_CkName;
	private String Yfktjmx_Djzt;
	/**
	 * Nothing here generates or checks this value, so uniqueness across instances depends entirely
	 * on the caller.
	 */
	private String Yfktjmx_ID;
	private String Yfktjmx_GhsName;
	private String Yfktjmx_Jbr;

	public String getYfktjmx_Bz()
	{
		return Yfktjmx_Bz;
	}

	public String getYfktjmx_DataTime()
	{
		return Yfktjmx_DataTime;
	}

	public String getYfktjmx_FP()
	{
		return Yfktjmx_FP;
	}

	public String getYfktjmx_Fkfs()
	{
		return Yfktjmx_Fkfs;
	}

	/**
	 * The getters return null for every field whose setter has not been called, so readers must
	 * handle null for any field the caller skipped.
	 */
	public String getYfktjmx_GhsID()
	{
		return Yfktjmx_GhsID;
	}

	public String getYfktjmx_Qk()
	{
		return Yfktjmx_Qk;
	}

	public String getYfktjmx_SM()
	{
		return Yfktjmx_SM;
	}

	public String getYfktjmx_Sfje()
	{
		return Yfktjmx_Sfje;
	}

	public String getYfktjmx_Yfje()
	{
		return Yfktjmx_Yfje;
	}

	public String getYfktjmx_Yfkkc()
	{
		return Yfktjmx_Yfkkc;
	}

	public String getYfktjmx_Yhje()
	{
		return Yfktjmx_Yhje;
	}

	public String getYfktjmx_CkName()
	{
		return Yfktjmx_CkName;
	}

	public String getYfktjmx_Djzt()
	{
		return Yfktjmx_Djzt;
	}

	public String getYfktjmx_ID()
	{
		return Yfktjmx_ID;
	}

	public String getYfktjmx_GhsName()
	{
		return Yfktjmx_GhsName;
	}

	public String getYfktjmx_Jbr()
	{
		return Yfktjmx_Jbr;
	}

	/**
	 * The setters overwrite the old value without comparing against it, and they accept null or
	 * empty strings alike.
	 */
	public void setYfktjmx_Bz(String yfktjmx_Bz)
	{
		this.Yfktjmx_Bz = yfktjmx_Bz;
	}

	public void setYfktjmx_DataTime(String yfktjmx_DataTime)
	{
		this.Yfktjmx_DataTime = yfktjmx_DataTime;
	}

	public void setYfktjmx_FP(String yfktjmx_FP)
	{
		this.Yfktjmx_FP = yfktjmx_FP;
	}

	public void setYfktjmx_Fkfs(String yfktjmx_Fkfs)
	{
		this.Yfktjmx_Fkfs = yfktjmx_Fkfs;
	}

	public void setYfktjmx_GhsID(String yfktjmx_GhsID)
	{
		this.Yfktjmx_GhsID = yfktjmx_GhsID;
	}

	public void setYfktjmx_Qk(String yfktjmx_Qk)
	{
		this.Yfktjmx_Qk = yfktjmx_Qk;
	}

	public void setYfktjmx_SM(String yfktjmx_SM)
	{
		this.Yfktjmx_SM = yfktjmx_SM;
	}

	public void setYfktjmx_Sfje(String yfktjmx_Sfje)
	{
		this.Yfktjmx_Sfje = yfktjmx_Sfje;
	}

	public void setYfktjmx_Yfje(String yfktjmx_Yfje)
	{
		this.Yfktjmx_Yfje = yfktjmx_Yfje;
	}

	public void setYfktjmx_Yfkkc(String yfktjmx_Yfkkc)
	{
		this.Yfktjmx_Yfkkc = yfktjmx_Yfkkc;
	}

	public void setYfktjmx_Yhje(String yfktjmx_Yhje)
	{
		this.Yfktjmx_Yhje = yfktjmx_Yhje;
	}

	public void setYfktjmx_CkName(String yfktjmx_CkName)
	{
		this.Yfktjmx_CkName = yfktjmx_CkName;
	}

	public void setYfktjmx_Djzt(String yfktjmx_Djzt)
	{
		this.Yfktjmx_Djzt = yfktjmx_Djzt;
	}

	public void setYfktjmx_ID(String yfktjmx_ID)
	{
		this.Yfktjmx_ID = yfktjmx_ID;
	}

	public void setYfktjmx_GhsName(String yfktjmx_GhsName)
	{
		this.Yfktjmx_GhsName = yfktjmx_GhsName;
	}

	public void setYfktjmx_Jbr(String yfktjmx_Jbr)
	{
		this.Yfktjmx_Jbr = yfktjmx_Jbr;
	}

}
