/*
 * Holds one detail row as independent String fields with plain get/set pairs, no validation and no
 * computed values. Unlike the Serializable beans beside it, it does not implement Serializable, so
 * passing an instance to ObjectOutputStream throws NotSerializableException.
 */
package com.ralbelix.Models.IndustryQcwx;

public class CxWxdmxBeanQcwx
{
	private String Wxdmx_Ckmc;
	private String Wxdmx_Dj;
	private String Wxdmx_Dzl;
	private String Wxdmx_Sl;
	private String Wxdmx_Spbh;
	private String Wxdmx_Spdw;
	private String Wxdmx_Spmc;
	/**
	 * Nothing here derives this field from the others or updates it when they change; it holds
	 * exactly the last value passed to its setter.
	 */
	private String Wxdmx_Zje;
	private String Wxdmx_Ztsm;

	public String getWxdmx_Ckmc()
	{
		return Wxdmx_Ckmc;
	}

	public String getWxdmx_Dj()
	{
		return Wxdmx_Dj;
	}

	public String getWxdmx_Dzl()
	{
		return Wxdmx_Dzl;
	}

	public String getWxdmx_Sl()
	{
		return Wxdmx_Sl;
	}

	public String getWxdmx_Spbh()
	{
		return Wxdmx_Spbh;
	}

	public String getWxdmx_Spdw()
	{
		return Wxdmx_Spdw;
	}

	public String getWxdmx_Spmc()
	{
		return Wxdmx_Spmc;
	}

	public String getWxdmx_Zje()
	{
		return Wxdmx_Zje;
	}

	public String getWxdmx_Ztsm()
	{
		return Wxdmx_Ztsm;
	}

	/**
	 * The setters accept null and empty strings and overwrite the previous value without any
	 * check.
	 */
	public void setWxdmx_Ckmc(String wxdmx_Ckmc)
	{
		this.Wxdmx_Ckmc = wxdmx_Ckmc;
	}

	public void setWxdmx_Dj(String wxdmx_Dj)
	{
		this.Wxdmx_Dj = wxdmx_Dj;
	}

	public void setWxdmx_Dzl(String wxdmx_Dzl)
	{
		this.Wxdmx_Dzl = wxdmx_Dzl;
	}

	public void setWxdmx_Sl(String wxdmx_Sl)
	{
		this.Wxdmx_Sl = wxdmx_Sl;
	}

	public void setWxdmx_Spbh(String wxdmx_Spbh)
	{
		this.Wxdmx_Spbh = wxdmx_Spbh;
	}

	public void setWxdmx_Spdw(String wxdmx_Spdw)
	{
		this.Wxdmx_Spdw = wxdmx_Spdw;
	}

	public void setWxdmx_Spmc(String wxdmx_Spmc)
	{
		this.Wxdmx_Spmc = wxdmx_Spmc;
	}

	public void setWxdmx_Zje(String wxdmx_Zje)
	{
		this.Wxdmx_Zje = wxdmx_Zje;
	}

	public void setWxdmx_Ztsm(String wxdmx_Ztsm)
	{
		this.Wxdmx_Ztsm = wxdmx_Ztsm;
	}

}
