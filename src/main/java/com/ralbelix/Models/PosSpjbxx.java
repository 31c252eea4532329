/*
 * Carries one product's master data as a serializable bean with fifty-seven String fields for
 * identity, barcodes, stock limits, price tiers, units, points and discount flags. Each field has
 * a plain getter and setter with no parsing, defaults or validation. Numbers and flags are
 * therefore stored and returned as the exact text given, and any arithmetic or comparison is left
 * to callers.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * 功能描述：商品基本信息model<br>
 */
public class PosSpjbxx implements Serializable{
	
	/**
	 * Nothing in the class overrides equals or hashCode, so two beans with the same P_ID are still
	 * different objects to collections.
	 */
	private String P_ID;  //商品ID
	private String P_Brand;  //品牌
	private String P_Name;  //商品Name
	private String P_NameShort;  //商品Name简写
	private String P_Tm;  //商品条码
	private String BarCode_Mode;  //商品条码编码方式
	/**
	 * TM_SL is a count kept as text, so any arithmetic on it needs the caller to parse it first.
	 */
	private String TM_SL;  //商品条码数量
	private String P_Specifications;  //商品规格
	/**
	 * The upper and lower stock limits are separate strings, and no rule here checks that the
	 * lower limit stays below the upper one.
	 */
	private String P_StockUp;  //商品库存上限
	private String P_StockDown;  //商品库存下限
	/**
	 * Purchase and trade price tiers are independent fields, with no ordering enforced between
	 * levels one to three.
	 */
	private String P_PurchasePrice1;  //商品一级进价
	private String P_PurchasePrice2;  //商品二级进价
	private String P_PurchasePrice3;  //商品三级进价
	private String P_TradePrice1;  //商品一级批发价
	private String P_TradePrice2;  //商品二级批发价
	private String P_TradePrice3;  //商品三级批发价
	/**
	 * Retail and member prices carry no scale or rounding, unlike the BigDecimal models that round
	 * to two places on read, so "12.5" comes back as "12.5".
	 */
	private String P_RetailPrice;  //商品零售价
	private String P_Member_Price;  //商品会员价
	private String P_A_RetailPrice;  //商品辅助零售价
	private String Lately_PurchasePrice;  //商品最近进价
	private String P_MinimumPrice;  //商品底价
	private String P_BZ;  //商品备注
	/**
	 * The shelf life is stored as given, with no conversion of months into dates.
	 */
	private String P_Useful_Life;  //商品有效期(月)
	private String P_Tm1;  //商品条码1
	private String Tc;  //商品套餐
	/**
	 * Tc and Tc_Money are set separately, and the class does not check that a package amount
	 * exists only when Tc is set.
	 */
	private String Tc_Money;  //套餐金额
	private String P_Unit;  //商品单位
	private String P_A_Unit;  //商品辅助单位
	/**
	 * Unit_Connec and its note are plain text, and no conversion between P_Unit and P_A_Unit is
	 * computed here.
	 */
	private String Unit_Connec;  //商品单位关联
	private String Unit_Connec_BZ;  //商品单位关联备注
	private String P_Address;  //商品存放地址
	/**
	 * The stop flag is text, so callers must test it against strings such as "1" and "0". The
	 * setter accepts any other value too.
	 */
	private String P_StopUse;  //商品是否停用;1为停用，0为未停用
	private String IsChangeIntegral;  //是否停用积分
	private String UseIntegral;  //使用积分数
	private String SpecialIntegral;  //特殊折扣积分
	private String PerNumIntegral;  //整数积分
	/**
	 * NoDiscount and SpecialDiscount are text flags, and this class applies no discount logic of
	 * its own.
	 */
	private String NoDiscount;  //不打折
	private String SpecialDiscount;  //特殊折扣
	private String P_Type;  //商品大类
	private String P_Costing;  //商品核算方式
	private String P_jf;  //商品积分
	private String P_jf_zt;//商品积分状态 
	/**
	 * The a2_ and a3_ groups repeat the price set for auxiliary units, six fields each. They are
	 * stored like the main prices, with no link to Unit_Connec.
	 */
	private String a2_P_TradePrice1;//辅助单位二级批发价
	private String a2_P_TradePrice2;//辅助单位三级批发价
	private String a2_P_TradePrice3;//辅助单位四级批发价
	private String a2_P_RetailPrice;//辅助单位二级零售价
	private String a2_P_MinimumPrice;//辅助单位二级低价
	private String a2_P_Member_Price;//辅助单位二级会员价
	private String a3_P_TradePrice1;//辅助三级批发价
	private String a3_P_TradePrice2;//辅助三级四级批发价
	private String a3_P_TradePrice3;//辅助三级五级批发价
	private String a3_P_RetailPrice;//辅助三级二级零售价
	private String a3_P_MinimumPrice;//辅助三级二级底价
	private String a3_P_Member_Price;//辅助三级二级会员价
	private String ColorGroup;//颜色组
	private String SizeGroup;//尺码组
	
	/**
	 * pp is held and returned as given, like every other field.
	 */
	private String pp;
	 

	/**
	 * Getters return the stored String directly and may return null when the field was never set.
	 * Strings are immutable, so callers cannot alter the bean through them.
	 */
	public String getA2_P_Member_Price() {
		return a2_P_Member_Price;
	}

	public String getA2_P_MinimumPrice() {
		return a2_P_MinimumPrice;
	}

	public String getA2_P_RetailPrice() {
		return a2_P_RetailPrice;
	}

	public String getA2_P_TradePrice1() {
		return a2_P_TradePrice1;
	}

	public String getA2_P_TradePrice2() {
		return a2_P_TradePrice2;
	}

	public String getA2_P_TradePrice3() {
		return a2_P_TradePrice3;
	}

	public String getA3_P_Member_Price() {
		return a3_P_Member_Price;
	}

	public String getA3_P_MinimumPrice() {
		return a3_P_MinimumPrice;
	}

	public String getA3_P_RetailPrice() {
		return a3_P_RetailPrice;
	}

	public String getA3_P_TradePrice1() {
		return a3_P_TradePrice1;
	}

	public String getA3_P_TradePrice2() {
		return a3_P_TradePrice2;
	}

	public String getA3_P_TradePrice3() {
		return a3_P_TradePrice3;
	}

	/**
	 * BarCode_Mode comes back as stored, and the class neither interprets it nor uses it to check
	 * P_Tm.
	 */
	public String getBarCode_Mode() {
		return BarCode_Mode;
	}

	public String getColorGroup() {
		return ColorGroup;
	}

	public String getIsChangeIntegral() {
		return IsChangeIntegral;
	}

	public String getLately_PurchasePrice() {
		return Lately_PurchasePrice;
	}

	public String getNoDiscount() {
		return NoDiscount;
	}

	public String getP_A_RetailPrice() {
		return P_A_RetailPrice;
	}

	public String getP_A_Unit() {
		return P_A_Unit;
	}

	public String getP_Address() {
		return P_Address;
	}

	public String getP_BZ() {
		return P_BZ;
	}

	public String getP_Brand() {
		return P_Brand;
	}

	public String getP_Costing() {
		return P_Costing;
	}

	public String getP_ID() {
		return P_ID;
	}

	public String getP_Member_Price() {
		return P_Member_Price;
	}

	public String getP_MinimumPrice() {
		return P_MinimumPrice;
	}

	public String getP_Name() {
		return P_Name;
	}

	public String getP_NameShort() {
		return P_NameShort;
	}

	public String getP_PurchasePrice1() {
		return P_PurchasePrice1;
	}

	public String getP_PurchasePrice2() {
		return P_PurchasePrice2;
	}

	public String getP_PurchasePrice3() {
		return P_PurchasePrice3;
	}

	/**
	 * No formatting is applied, so the caller decides how many decimal places to show.
	 */
	public String getP_RetailPrice() {
		return P_RetailPrice;
	}

	public String getP_Specifications() {
		return P_Specifications;
	}

	public String getP_StockDown() {
		return P_StockDown;
	}

	public String getP_StockUp() {
		return P_StockUp;
	}

	/**
	 * Returns the raw flag text, so a missing value reads as null, not as "0".
	 */
	public String getP_StopUse() {
		return P_StopUse;
	}

	public String getP_Tm() {
		return P_Tm;
	}

	public String getP_Tm1() {
		return P_Tm1;
	}

	public String getP_TradePrice1() {
		return P_TradePrice1;
	}

	public String getP_TradePrice2() {
		return P_TradePrice2;
	}

	public String getP_TradePrice3() {
		return P_TradePrice3;
	}

	public String getP_Type() {
		return P_Type;
	}

	public String getP_Unit() {
		return P_Unit;
	}

	public String getP_Useful_Life() {
		return P_Useful_Life;
	}

	public String getP_jf() {
		return P_jf;
	}

	public String getP_jf_zt() {
		return P_jf_zt;
	}

	public String getPerNumIntegral() {
		return PerNumIntegral;
	}

	public String getPp() {
		return pp;
	}

	public String getSizeGroup() {
		return SizeGroup;
	}

	public String getSpecialDiscount() {
		return SpecialDiscount;
	}

	public String getSpecialIntegral() {
		return SpecialIntegral;
	}

	public String getTM_SL() {
		return TM_SL;
	}

	public String getTc() {
		return Tc;
	}

	public String getTc_Money() {
		return Tc_Money;
	}

	public String getUnit_Connec() {
		return Unit_Connec;
	}

	public String getUnit_Connec_BZ() {
		return Unit_Connec_BZ;
	}

	public String getUseIntegral() {
		return UseIntegral;
	}

	/**
	 * Setters overwrite the field with whatever is passed, including null, without trimming,
	 * parsing or range checks.
	 */
	public void setA2_P_Member_Price(String a2_P_Member_Price) {
		this.a2_P_Member_Price = a2_P_Member_Price;
	}

	public void setA2_P_MinimumPrice(String a2_P_MinimumPrice) {
		this.a2_P_MinimumPrice = a2_P_MinimumPrice;
	}

	public void setA2_P_RetailPrice(String a2_P_RetailPrice) {
		this.a2_P_RetailPrice = a2_P_RetailPrice;
	}

	public void setA2_P_TradePrice1(String a2_P_TradePrice1) {
		this.a2_P_TradePrice1 = a2_P_TradePrice1;
	}

	public void setA2_P_TradePrice2(String a2_P_TradePrice2) {
		this.a2_P_TradePrice2 = a2_P_TradePrice2;
	}

	public void setA2_P_TradePrice3(String a2_P_TradePrice3) {
		this.a2_P_TradePrice3 = a2_P_TradePrice3;
	}

	public void setA3_P_Member_Price(String a3_P_Member_Price) {
		this.a3_P_Member_Price = a3_P_Member_Price;
	}

	public void setA3_P_MinimumPrice(String a3_P_MinimumPrice) {
		this.a3_P_MinimumPrice = a3_P_MinimumPrice;
	}

	public void setA3_P_RetailPrice(String a3_P_RetailPrice) {
		this.a3_P_RetailPrice = a3_P_RetailPrice;
	}

	public void setA3_P_TradePrice1(String a3_P_TradePrice1) {
		this.a3_P_TradePrice1 = a3_P_TradePrice1;
	}

	public void setA3_P_TradePrice2(String a3_P_TradePrice2) {
		this.a3_P_TradePrice2 = a3_P_TradePrice2;
	}

	public void setA3_P_TradePrice3(String a3_P_TradePrice3) {
		this.a3_P_TradePrice3 = a3_P_TradePrice3;
	}

	public void setBarCode_Mode(String barCode_Mode) {
		BarCode_Mode = barCode_Mode;
	}

	public void setColorGroup(String colorGroup) {
		ColorGroup = colorGroup;
	}

	public void setIsChangeIntegral(String isChangeIntegral) {
		IsChangeIntegral = isChangeIntegral;
	}

	public void setLately_PurchasePrice(String lately_PurchasePrice) {
		Lately_PurchasePrice = lately_PurchasePrice;
	}

	public void setNoDiscount(String noDiscount) {
		NoDiscount = noDiscount;
	}

	public void setP_A_RetailPrice(String p_A_RetailPrice) {
		P_A_RetailPrice = p_A_RetailPrice;
	}

	public void setP_A_Unit(String p_A_Unit) {
		P_A_Unit = p_A_Unit;
	}

	public void setP_Address(String p_Address) {
		P_Address = p_Address;
	}

	public void setP_BZ(String p_BZ) {
		P_BZ = p_BZ;
	}

	public void setP_Brand(String p_Brand) {
		P_Brand = p_Brand;
	}

	public void setP_Costing(String p_Costing) {
		P_Costing = p_Costing;
	}

	/**
	 * Changing P_ID leaves every other field as it was, and the bean keeps no record of an earlier
	 * id.
	 */
	public void setP_ID(String p_ID) {
		P_ID = p_ID;
	}

	public void setP_Member_Price(String p_Member_Price) {
		P_Member_Price = p_Member_Price;
	}

	public void setP_MinimumPrice(String p_MinimumPrice) {
		P_MinimumPrice = p_MinimumPrice;
	}

	public void setP_Name(String p_Name) {
		P_Name = p_Name;
	}

	public void setP_NameShort(String p_NameShort) {
		P_NameShort = p_NameShort;
	}

	public void setP_PurchasePrice1(String p_PurchasePrice1) {
		P_PurchasePrice1 = p_PurchasePrice1;
	}

	public void setP_PurchasePrice2(String p_PurchasePrice2) {
		P_PurchasePrice2 = p_PurchasePrice2;
	}

	public void setP_PurchasePrice3(String p_PurchasePrice3) {
		P_PurchasePrice3 = p_PurchasePrice3;
	}

	public void setP_RetailPrice(String p_RetailPrice) {
		P_RetailPrice = p_RetailPrice;
	}

	public void setP_Specifications(String p_Specifications) {
		P_Specifications = p_Specifications;
	}

	public void setP_StockDown(String p_StockDown) {
		P_StockDown = p_StockDown;
	}

	public void setP_StockUp(String p_StockUp) {
		P_StockUp = p_StockUp;
	}

	/**
	 * Any text is accepted here, and no rule restricts the flag to "1" or "0".
	 */
	public void setP_StopUse(String p_StopUse) {
		P_StopUse = p_StopUse;
	}

	public void setP_Tm(String p_Tm) {
		P_Tm = p_Tm;
	}

	public void setP_Tm1(String p_Tm1) {
		P_Tm1 = p_Tm1;
	}

	public void setP_TradePrice1(String p_TradePrice1) {
		P_TradePrice1 = p_TradePrice1;
	}

	public void setP_TradePrice2(String p_TradePrice2) {
		P_TradePrice2 = p_TradePrice2;
	}

	public void setP_TradePrice3(String p_TradePrice3) {
		P_TradePrice3 = p_TradePrice3;
	}

	public void setP_Type(String p_Type) {
		P_Type = p_Type;
	}

	public void setP_Unit(String p_Unit) {
		P_Unit = p_Unit;
	}

	/**
	 * Stores the shelf life text unchanged, so a non-numeric value is accepted.
	 */
	public void setP_Useful_Life(String p_Useful_Life) {
		P_Useful_Life = p_Useful_Life;
	}

	public void setP_jf(String p_jf) {
		P_jf = p_jf;
	}

	public void setP_jf_zt(String p_jf_zt) {
		P_jf_zt = p_jf_zt;
	}

	public void setPerNumIntegral(String perNumIntegral) {
		PerNumIntegral = perNumIntegral;
	}

	public void setPp(String pp) {
		this.pp = pp;
	}

	public void setSizeGroup(String sizeGroup) {
		SizeGroup = sizeGroup;
	}

	public void setSpecialDiscount(String specialDiscount) {
		SpecialDiscount = specialDiscount;
	}

	public void setSpecialIntegral(String specialIntegral) {
		SpecialIntegral = specialIntegral;
	}

	/**
	 * The barcode count is stored as given, and nothing checks it against how many barcode fields
	 * are actually filled.
	 */
	public void setTM_SL(String tM_SL) {
		TM_SL = tM_SL;
	}

	public void setTc(String tc) {
		Tc = tc;
	}

	/**
	 * Takes the package amount as text, which is neither parsed nor compared with the retail
	 * price.
	 */
	public void setTc_Money(String tc_Money) {
		Tc_Money = tc_Money;
	}

	public void setUnit_Connec(String unit_Connec) {
		Unit_Connec = unit_Connec;
	}

	public void setUnit_Connec_BZ(String unit_Connec_BZ) {
		Unit_Connec_BZ = unit_Connec_BZ;
	}

	/**
	 * The used-points value is stored as text, with no check against P_jf or IsChangeIntegral.
	 */
	public void setUseIntegral(String useIntegral) {
		UseIntegral = useIntegral;
	}

 
}
