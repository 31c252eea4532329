/*
 * Carries one record as independent String fields, each with a get/set pair that stores and
 * returns the value untouched, with no validation, formatting or cross-field calculation. The
 * class implements Serializable, but unlike the annotated beans beside it, it neither declares a
 * serialVersionUID nor suppresses the serial warning. As a result, compiling with serial lint
 * reports it, and the JVM computes the UID from the class shape.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

public class CxXthdBeanQcwx implements Serializable
{
	private String Xthd_Bz;
	private String Xthd_CkName;
	/**
	 * Kept as text with no format check, so comparing or sorting these values orders them
	 * character by character, and whether that matches chronological order depends on the format
	 * callers use.
	 */
	private String Xthd_DateTime;
	/**
	 * Any string is accepted; no allowed set of values is enforced here.
	 */
	private String Xthd_Djzt;
	private String Xthd_FP;
	private String Xthd_Fkfs;
	private String Xthd_ID;
	private String Xthd_Jsr;
	/**
	 * Stored beside Xthd_KhName with nothing keeping the two in step, so setting one leaves the
	 * other as it was.
	 */
	private String Xthd_KhID;
	private String Xthd_KhName;
	private String Xthd_Lr;
	private String Xthd_Qkje;
	private String Xthd_Ssje;
	private String Xthd_Yfkje;
	private String Xthd_Yhje;
	private String Xthd_Ysje;

	/**
	 * The getters return the stored reference directly, and because String is immutable, callers
	 * cannot change the bean's state through the result.
	 */
	public String getXthd_Bz()
	{
		return Xthd_Bz;
	}

	public String getXthd_CkName()
	{
		return Xthd_CkName;
	}

	public String getXthd_DateTime()
	{
		return Xthd_DateTime;
	}

	public String getXthd_Djzt()
	{
		return Xthd_Djzt;
	}

	public String getXthd_FP()
	{
		return Xthd_FP;
	}

	public String getXthd_Fkfs()
	{
		return Xthd_Fkfs;
	}

	public String getXthd_ID()
	{
		return Xthd_ID;
	}

	public String getXthd_Jsr()
	{
		return Xthd_Jsr;
	}

	public String getXthd_KhID()
	{
		return Xthd_KhID;
	}

	public String getXthd_KhName()
	{
		return Xthd_KhName;
	}

	public String getXthd_Lr()
	{
		return Xthd_Lr;
	}

	public String getXthd_Qkje()
	{
		return Xthd_Qkje;
	}

	public String getXthd_Ssje()
	{
		return Xthd_Ssje;
	}

	public String getXthd_Yfkje()
	{
		return Xthd_Yfkje;
	}

	public String getXthd_Yhje()
	{
		return Xthd_Yhje;
	}

	public String getXthd_Ysje()
	{
		return Xthd_Ysje;
	}

	public void setXthd_Bz(String xthd_Bz)
	{
		this.Xthd_Bz = xthd_Bz;
	}

	public void setXthd_CkName(String xthd_CkName)
	{
		this.Xthd_CkName = xthd_CkName;
	}

	public void setXthd_DateTime(String xthd_DateTime)
	{
		this.Xthd_DateTime = xthd_DateTime;
	}

	public void setXthd_Djzt(String xthd_Djzt)
	{
		this.Xthd_Djzt = xthd_Djzt;
	}

	public void setXthd_FP(String xthd_FP)
	{
		this.Xthd_FP = xthd_FP;
	}

	public void setXthd_Fkfs(String xthd_Fkfs)
	{
		this.Xthd_Fkfs = xthd_Fkfs;
	}

	public void setXthd_ID(String xthd_ID)
	{
		this.Xthd_ID = xthd_ID;
	}

	public void setXthd_Jsr(String xthd_Jsr)
	{
		this.Xthd_Jsr = xthd_Jsr;
	}

	public void setXthd_KhID(String xthd_KhID)
	{
		this.Xthd_KhID = xthd_KhID;
	}

	public void setXthd_KhName(String xthd_KhName)
	{
		this.Xthd_KhName = xthd_KhName;
	}

	public void setXthd_Lr(String xthd_Lr)
	{
		this.Xthd_Lr = xthd_Lr;
	}

	public void setXthd_Qkje(String xthd_Qkje)
	{
		this.Xthd_Qkje = xthd_Qkje;
	}

	public void setXthd_Ssje(String xthd_Ssje)
	{
		this.Xthd_Ssje = xthd_Ssje;
	}

	public void setXthd_Yfkje(String xthd_Yfkje)
	{
		this.Xthd_Yfkje = xthd_Yfkje;
	}

	public void setXthd_Yhje(String xthd_Yhje)
	{
		this.Xthd_Yhje = xthd_Yhje;
	}

	public void setXthd_Ysje(String xthd_Ysje)
	{
		this.Xthd_Ysje = xthd_Ysje;
	}

}
