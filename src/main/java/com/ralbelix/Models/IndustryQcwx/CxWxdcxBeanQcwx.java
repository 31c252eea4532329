/*
 * Holds one record as independent String fields, each read and written through its own get/set
 * pair with no checks, parsing or derived values. Whatever a caller stores, including null or an
 * empty string, comes back unchanged. No field is computed from another, and the setters can be
 * called in any order. The class implements Serializable with the serial warning suppressed, so
 * its stream identity is the serialVersionUID that the JVM computes.
 */
package com.ralbelix.Models.IndustryQcwx;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape. Adding, removing or
 * retyping a field or a non-private method therefore makes previously serialized instances fail to
 * deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class CxWxdcxBeanQcwx implements Serializable
{
	/**
	 * Every field starts as null and stays null until its setter runs, so readers must expect null
	 * for any value the caller did not set.
	 */
	private String Wxdcx_Bdlr;
	private String Wxdcx_Bz;
	private String Wxdcx_Ckmc;
	private String Wxdcx_Cphm;
	/**
	 * Held as plain text with no format enforced, so any string, valid or not, is stored as given.
	 */
	private String Wxdcx_DateTime;
	private String Wxdcx_Fkfs;
	private String Wxdcx_Fphm;
	private String Wxdcx_Hkrq;
	/**
	 * Nothing here generates this value or checks it for uniqueness; it is whatever the caller
	 * sets, so two instances can carry the same one.
	 */
	private String Wxdcx_Id;
	private String Wxdcx_Jbr;
	private String Wxdcx_Khbh;
	private String Wxdcx_Khdh;
	private String Wxdcx_Khmc;
	private String Wxdcx_Lcs;
	private String Wxdcx_Pjje;
	private String Wxdcx_Ppcx;
	private String Wxdcx_Qkje;
	private String Wxdcx_Qtje;
	private String Wxdcx_Ssje;
	private String Wxdcx_Wxje;
	private String Wxdcx_Yfkje;
	private String Wxdcx_Yhje;
	private String Wxdcx_Ysje;
	private String Wxdcx_Ywy;

	/**
	 * The getters follow the get-plus-capitalized-name pattern, so JavaBeans naming reports this
	 * property as wxdcx_Bdlr, with a lowercase first letter, rather than as the field name
	 * Wxdcx_Bdlr.
	 */
	public String getWxdcx_Bdlr()
	{
		return Wxdcx_Bdlr;
	}

	public String getWxdcx_Bz()
	{
		return Wxdcx_Bz;
	}

	public String getWxdcx_Ckmc()
	{
		return Wxdcx_Ckmc;
	}

	public String getWxdcx_Cphm()
	{
		return Wxdcx_Cphm;
	}

	public String getWxdcx_DateTime()
	{
		return Wxdcx_DateTime;
	}

	public String getWxdcx_Fkfs()
	{
		return Wxdcx_Fkfs;
	}

	public String getWxdcx_Fphm()
	{
		return Wxdcx_Fphm;
	}

	public String getWxdcx_Hkrq()
	{
		return Wxdcx_Hkrq;
	}

	public String getWxdcx_Id()
	{
		return Wxdcx_Id;
	}

	public String getWxdcx_Jbr()
	{
		return Wxdcx_Jbr;
	}

	public String getWxdcx_Khbh()
	{
		return Wxdcx_Khbh;
	}

	public String getWxdcx_Khdh()
	{
		return Wxdcx_Khdh;
	}

	public String getWxdcx_Khmc()
	{
		return Wxdcx_Khmc;
	}

	public String getWxdcx_Lcs()
	{
		return Wxdcx_Lcs;
	}

	public String getWxdcx_Pjje()
	{
		return Wxdcx_Pjje;
	}

	public String getWxdcx_Ppcx()
	{
		return Wxdcx_Ppcx;
	}

	public String getWxdcx_Qkje()
	{
		return Wxdcx_Qkje;
	}

	public String getWxdcx_Qtje()
	{
		return Wxdcx_Qtje;
	}

	public String getWxdcx_Ssje()
	{
		return Wxdcx_Ssje;
	}

	public String getWxdcx_Wxje()
	{
		return Wxdcx_Wxje;
	}

	public String getWxdcx_Yfkje()
	{
		return Wxdcx_Yfkje;
	}

	public String getWxdcx_Yhje()
	{
		return Wxdcx_Yhje;
	}

	public String getWxdcx_Ysje()
	{
		return Wxdcx_Ysje;
	}

	public String getWxdcx_Ywy()
	{
		return Wxdcx_Ywy;
	}

	/**
	 * The setters qualify the field with this., although each parameter already differs from its
	 * field in the case of the first letter; either form assigns the field.
	 */
	public void setWxdcx_Bdlr(String wxdcx_Bdlr)
	{
		this.Wxdcx_Bdlr = wxdcx_Bdlr;
	}

	public void setWxdcx_Bz(String wxdcx_Bz)
	{
		this.Wxdcx_Bz = wxdcx_Bz;
	}

	public void setWxdcx_Ckmc(String wxdcx_Ckmc)
	{
		this.Wxdcx_Ckmc = wxdcx_Ckmc;
	}

	public void setWxdcx_Cphm(String wxdcx_Cphm)
	{
		this.Wxdcx_Cphm = wxdcx_Cphm;
	}

	public void setWxdcx_DateTime(String wxdcx_DateTime)
	{
		this.Wxdcx_DateTime = wxdcx_DateTime;
	}

	public void setWxdcx_Fkfs(String wxdcx_Fkfs)
	{
		this.Wxdcx_Fkfs = wxdcx_Fkfs;
	}

	public void setWxdcx_Fphm(String wxdcx_Fphm)
	{
		this.Wxdcx_Fphm = wxdcx_Fphm;
	}

	public void setWxdcx_Hkrq(String wxdcx_Hkrq)
	{
		this.Wxdcx_Hkrq = wxdcx_Hkrq;
	}

	public void setWxdcx_Id(String wxdcx_Id)
	{
		this.Wxdcx_Id = wxdcx_Id;
	}

	public void setWxdcx_Jbr(String wxdcx_Jbr)
	{
		this.Wxdcx_Jbr = wxdcx_Jbr;
	}

	public void setWxdcx_Khbh(String wxdcx_Khbh)
	{
		this.Wxdcx_Khbh = wxdcx_Khbh;
	}

	public void setWxdcx_Khdh(String wxdcx_Khdh)
	{
		this.Wxdcx_Khdh = wxdcx_Khdh;
	}

	public void setWxdcx_Khmc(String wxdcx_Khmc)
	{
		this.Wxdcx_Khmc = wxdcx_Khmc;
	}

	public void setWxdcx_Lcs(String wxdcx_Lcs)
	{
		this.Wxdcx_Lcs = wxdcx_Lcs;
	}

	public void setWxdcx_Pjje(String wxdcx_Pjje)
	{
		this.Wxdcx_Pjje = wxdcx_Pjje;
	}

	public void setWxdcx_Ppcx(String wxdcx_Ppcx)
	{
		this.Wxdcx_Ppcx = wxdcx_Ppcx;
	}

	public void setWxdcx_Qkje(String wxdcx_Qkje)
	{
		this.Wxdcx_Qkje = wxdcx_Qkje;
	}

	public void setWxdcx_Qtje(String wxdcx_Qtje)
	{
		this.Wxdcx_Qtje = wxdcx_Qtje;
	}

	public void setWxdcx_Ssje(String wxdcx_Ssje)
	{
		this.Wxdcx_Ssje = wxdcx_Ssje;
	}

	public void setWxdcx_Wxje(String wxdcx_Wxje)
	{
		this.Wxdcx_Wxje = wxdcx_Wxje;
	}

	public void setWxdcx_Yfkje(String wxdcx_Yfkje)
	{
		this.Wxdcx_Yfkje = wxdcx_Yfkje;
	}

	public void setWxdcx_Yhje(String wxdcx_Yhje)
	{
		this.Wxdcx_Yhje = wxdcx_Yhje;
	}

	public void setWxdcx_Ysje(String wxdcx_Ysje)
	{
		this.Wxdcx_Ysje = wxdcx_Ysje;
	}

	public void setWxdcx_Ywy(String wxdcx_Ywy)
	{
		this.Wxdcx_Ywy = wxdcx_Ywy;
	}

}
