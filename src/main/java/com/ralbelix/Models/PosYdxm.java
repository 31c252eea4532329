/*
 * Holds one product record: ids, names, barcodes, units, stock limits, points settings and several
 * BigDecimal price tiers, plus per-line fields such as dj, dzl, sl, zhj and zje that are filled
 * through setters. Every field is a reference type with no initializer, so each starts null.
 * Eleven getters return a rounded copy instead of the stored value: dzl to three places, and dj,
 * sl, the member, retail, three trade and three purchase prices to two, all half-up; the rest
 * return fields unchanged. A rounding getter must follow its setter, or it throws
 * NullPointerException.
 */
package com.ralbelix.Models;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 移动项目
 */
public class PosYdxm implements Serializable {

    private Integer BarCode_Mode;       // 条形码模式？
    /**
     * Distinct from the lower-case p_id field further down: the two are stored separately and
     * reached through different accessors (getP_ID versus getP_id), so setting one leaves the
     * other unchanged.
     */
    private String P_ID;                // 商品ID
    private String P_NameShort;         // 拼音简码
    private String P_Name;              // 商品名称
    /**
     * The three trade prices come back from their getters rounded half-up to two places, so each
     * must be set before it is read; the stored value keeps the full scale it was set with.
     */
    private BigDecimal P_TradePrice1;   // 一级批发价
    private BigDecimal P_TradePrice2;   // 二级批发价
    private BigDecimal P_TradePrice3;   // 三级批发价
    /**
     * Retail and member prices are rounded to two places on read, while P_MinimumPrice on the next
     * line but one is returned as stored and may come back null.
     */
    private BigDecimal P_RetailPrice;   // 零售价
    private BigDecimal P_Member_Price;  // 会员价
    private BigDecimal P_MinimumPrice;  // 最低售价

    /**
     * The latest purchase price is returned as stored, while the three numbered purchase prices
     * are rounded half-up to two places on read, e.g. 3.456 reads as 3.46 and 3 reads as 3.00.
     */
    private BigDecimal Lately_PurchasePrice;    // 最近进价
    private BigDecimal P_PurchasePrice1;        // 进价一
    private BigDecimal P_PurchasePrice2;        // 进价二
    private BigDecimal P_PurchasePrice3;        // 进价三

    /**
     * Returned as stored with no rounding; no method here links it to sl or TM_SL.
     */
    private BigDecimal Part_SL;

    /**
     * Neither the a3_ nor the a2_ tier is rounded by its getters, so unlike the base prices these
     * may be read while null and keep whatever scale they were set with.
     */
    private BigDecimal a3_P_TradePrice1;     // 三级以上一级批发价
    private BigDecimal a3_P_TradePrice2;     // 三级以上二级批发价
    private BigDecimal a3_P_TradePrice3;     // 三级以上三级批发价
    private BigDecimal a3_P_RetailPrice;     // 三级以上零售价
    private BigDecimal a3_P_MinimumPrice;    // 三级以上最低售价

    private BigDecimal a2_P_TradePrice1;     // 二级以上一级批发价
    private BigDecimal a2_P_TradePrice2;     // 二级以上二级批发价
    private BigDecimal a2_P_TradePrice3;     // 二级以上三级批发价
    private BigDecimal a2_P_RetailPrice;     // 二级以上零售价
    private BigDecimal a2_P_MinimumPrice;    // 二级以上最低售价
    /**
     * The a2_ tier carries a member price, which the a3_ tier has no field for.
     */
    private BigDecimal a2_P_Member_Price;    // 二级以上会员价

    private Integer Auto_ID;            // 自增ID
    private String T_P_Unit;            // 箱装计量单位
    private String T_P_Tm;              // 箱装条码
    private String P_Address;           // 商品或货存位置信息

    private String P_Type;              // 商品分类
    private String P_BZ;                // 包装
    private Integer P_StockUp;          // 库存上限
    private Integer P_StockDown;        // 库存下限

    private String P_Unit;              // 计量单位

    /**
     * P_jf (Integer) and P_jf_zt (Boolean) are separate fields with separate accessors; nothing
     * here keeps them in step, so a caller that changes one must set the other itself if both are
     * read.
     */
    private Integer P_jf;               // 是否可以积分
    private Boolean P_jf_zt;            // 是否可以积分
    private String P_Brand;             // 品牌型号
    /**
     * Held as a String, unlike the BigDecimal price fields, so no numeric rounding ever applies to
     * it.
     */
    private String P_Costing;           // 成本
    /**
     * P_Useful_Life is an Integer and Useful_Life is free text; neither is derived from the other.
     */
    private Integer P_Useful_Life;      // 保质期
    private String Useful_Life;         // 有效期
    private BigDecimal P_A_RetailPrice; // 一次性折扣价
    private String P_A_Unit;            // 一次性折扣计量单位
    private String P_Tm;                // 条码
    private String P_Tm1;               // 副条码
    /**
     * Tc is a nullable Integer rather than a Boolean; Tc_Money is returned as stored, without
     * rounding.
     */
    private Integer Tc;                 // 是否套餐
    private BigDecimal Tc_Money;        // 套餐价格
    private String P_Specifications;    // 规格型号
    /**
     * Boxed Booleans such as P_StopUse, NoDiscount and IsChangeIntegral start null, so unboxing
     * one in a condition before it is set throws NullPointerException.
     */
    private Boolean P_StopUse;          // 停用
    private Boolean NoDiscount;         // 是否不打折
    private BigDecimal SpecialDiscount; // 特殊折扣
    private String SizeGroup;           // 尺码
    private String ColorGroup;          // 颜色
    private Boolean IsChangeIntegral;   // 积分兑换
    private Integer PerNumIntegral;     // 兑换所需积分
    private BigDecimal UseIntegral;     // 使用积分累计数

    private Boolean sptj;               // 商品特价

    /**
     * Of the per-line fields from here on, only dj, dzl and sl are rounded by their getters; zhj
     * and zje come back exactly as set.
     */
    private String bz;
    private BigDecimal dj;
    private BigDecimal dzl;
    private String pp;
    private String p_id;
    private BigDecimal sl;
    private BigDecimal zhj;
    private BigDecimal zje;
    private String Unit_Connec_BZ;
    private Integer TM_SL;

    public Integer getBarCode_Mode() {
        return BarCode_Mode;
    }

    public void setBarCode_Mode(Integer barCode_Mode) {
        BarCode_Mode = barCode_Mode;
    }

    public String getP_ID() {
        return P_ID;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    /**
     * Returns a new BigDecimal rounded half-up to two places and leaves the stored dj untouched;
     * e.g. 12.345 gives 12.35 and 12.344 gives 12.34. Throws NullPointerException if dj was never
     * set.
     */
    public BigDecimal getDj() {
        return dj.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public void setDj(BigDecimal dj) {
        this.dj = dj;
    }

    /**
     * Rounded half-up to three places instead of two, e.g. 0.8765 reads as 0.877 and 1 reads as
     * 1.000; the stored value keeps its scale, and a null dzl makes this throw.
     */
    public BigDecimal getDzl() {
        return dzl.setScale(3,BigDecimal.ROUND_HALF_UP);
    }

    public void setDzl(BigDecimal dzl) {
        this.dzl = dzl;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }


    /**
     * Read back rounded half-up to two places, so 2.005 reads as 2.01; the raw value stays stored,
     * and a null sl makes this throw.
     */
    public BigDecimal getSl() {
        return sl.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public void setSl(BigDecimal sl) {
        this.sl = sl;
    }

    /**
     * Unlike dj and sl, zhj and zje are returned exactly as set, so their scale, or a null, passes
     * straight to the caller.
     */
    public BigDecimal getZhj() {
        return zhj;
    }

    public void setZhj(BigDecimal zhj) {
        this.zhj = zhj;
    }

    public BigDecimal getZje() {
        return zje;
    }

    public void setZje(BigDecimal zje) {
        this.zje = zje;
    }

    public BigDecimal getP_A_RetailPrice() {
        return P_A_RetailPrice;
    }

    public String getP_A_Unit() {
        return P_A_Unit;
    }

    /**
     * Rounded to two places on read; a2_P_Member_Price is a separate field that its getter returns
     * unrounded.
     */
    public BigDecimal getP_Member_Price() {
        return P_Member_Price.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getP_MinimumPrice() {
        return P_MinimumPrice;
    }

    public BigDecimal getLately_PurchasePrice() {
        return Lately_PurchasePrice;
    }

    /**
     * Each numbered purchase-price getter rounds only its own field, so a null in one throws
     * without affecting reads of the others.
     */
    public BigDecimal getP_PurchasePrice1() {
        return P_PurchasePrice1.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getP_PurchasePrice2() {
        return P_PurchasePrice2.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getP_PurchasePrice3() {
        return P_PurchasePrice3.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public Boolean getP_jf_zt() {
        return P_jf_zt;
    }

    public BigDecimal getPart_SL() {
        return Part_SL;
    }

    public BigDecimal getA3_P_TradePrice1() {
        return a3_P_TradePrice1;
    }

    public BigDecimal getA3_P_TradePrice2() {
        return a3_P_TradePrice2;
    }

    public BigDecimal getA3_P_TradePrice3() {
        return a3_P_TradePrice3;
    }

    public BigDecimal getA3_P_RetailPrice() {
        return a3_P_RetailPrice;
    }

    public BigDecimal getA3_P_MinimumPrice() {
        return a3_P_MinimumPrice;
    }

    public BigDecimal getA2_P_TradePrice1() {
        return a2_P_TradePrice1;
    }

    public BigDecimal getA2_P_TradePrice2() {
        return a2_P_TradePrice2;
    }

    public BigDecimal getA2_P_TradePrice3() {
        return a2_P_TradePrice3;
    }

    public BigDecimal getA2_P_RetailPrice() {
        return a2_P_RetailPrice;
    }

    public BigDecimal getA2_P_MinimumPrice() {
        return a2_P_MinimumPrice;
    }

    public BigDecimal getA2_P_Member_Price() {
        return a2_P_Member_Price;
    }

    public String getT_P_Unit() {
        return T_P_Unit;
    }

    public String getT_P_Tm() {
        return T_P_Tm;
    }

    public String getP_Address() {
        return P_Address;
    }

    public String getP_Type() {
        return P_Type;
    }

    public String getP_BZ() {
        return P_BZ;
    }

    public Integer getP_StockUp() {
        return P_StockUp;
    }

    public Integer getP_StockDown() {
        return P_StockDown;
    }

    public String getP_Unit() {
        return P_Unit;
    }

    public String getP_Brand() {
        return P_Brand;
    }

    public String getP_Costing() {
        return P_Costing;
    }

    public Integer getP_jf() {
        return P_jf;
    }

    public Integer getP_Useful_Life() {
        return P_Useful_Life;
    }

    public String getUseful_Life() {
        return Useful_Life;
    }

    public String getP_Tm() {
        return P_Tm;
    }

    public String getP_Tm1() {
        return P_Tm1;
    }

    public Integer getTc() {
        return Tc;
    }

    public BigDecimal getTc_Money() {
        return Tc_Money;
    }

    public String getP_Specifications() {
        return P_Specifications;
    }

    public String getBz() {
        return bz;
    }

    public Boolean getP_StopUse() {
        return P_StopUse;
    }

    public Boolean getSptj() {
        return sptj;
    }

    public String getPp() {
        return pp;
    }

    public BigDecimal getUseIntegral() {
        return UseIntegral;
    }

    public Boolean getNoDiscount() {
        return NoDiscount;
    }

    public BigDecimal getSpecialDiscount() {
        return SpecialDiscount;
    }

    public String getUnit_Connec_BZ() {
        return Unit_Connec_BZ;
    }

    public Integer getAuto_ID() {
        return Auto_ID;
    }

    public String getP_Name() {
        return P_Name;
    }

    public String getP_NameShort() {
        return P_NameShort;
    }

    /**
     * Retail and trade-price getters all round half-up to two places, so 9.995 reads as 10.00;
     * setters store the unrounded value, so a set followed by a get can differ in scale and in its
     * last digit.
     */
    public BigDecimal getP_RetailPrice() {
        return P_RetailPrice.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getP_TradePrice1() {
        return P_TradePrice1.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getP_TradePrice2() {
        return P_TradePrice2.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getP_TradePrice3() {
        return P_TradePrice3.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public Boolean getIsChangeIntegral() {
        return IsChangeIntegral;
    }

    public Integer getPerNumIntegral() {
        return PerNumIntegral;
    }

    public String getColorGroup() {
        return ColorGroup;
    }

    public String getSizeGroup() {
        return SizeGroup;
    }

    public Integer getTM_SL() {
        return TM_SL;
    }

    public void setTM_SL(Integer tM_SL) {
        TM_SL = tM_SL;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setP_NameShort(String p_NameShort) {
        P_NameShort = p_NameShort;
    }

    public void setP_Name(String p_Name) {
        P_Name = p_Name;
    }

    /**
     * Stores the value at full scale; only getP_RetailPrice rounds it.
     */
    public void setP_RetailPrice(BigDecimal p_RetailPrice) {
        P_RetailPrice = p_RetailPrice;
    }

    public void setP_TradePrice3(BigDecimal p_TradePrice3) {
        P_TradePrice3 = p_TradePrice3;
    }

    public void setP_TradePrice2(BigDecimal p_TradePrice2) {
        P_TradePrice2 = p_TradePrice2;
    }

    public void setP_TradePrice1(BigDecimal p_TradePrice1) {
        P_TradePrice1 = p_TradePrice1;
    }

    public void setAuto_ID(Integer auto_ID) {
        Auto_ID = auto_ID;
    }

    public void setUnit_Connec_BZ(String unit_Connec_BZ) {
        Unit_Connec_BZ = unit_Connec_BZ;
    }

    public void setT_P_Unit(String t_P_Unit) {
        T_P_Unit = t_P_Unit;
    }

    public void setT_P_Tm(String t_P_Tm) {
        T_P_Tm = t_P_Tm;
    }

    public void setP_Address(String p_Address) {
        P_Address = p_Address;
    }

    public void setP_Type(String p_Type) {
        P_Type = p_Type;
    }

    public void setP_BZ(String p_BZ) {
        P_BZ = p_BZ;
    }

    public void setP_StockUp(Integer p_StockUp) {
        P_StockUp = p_StockUp;
    }

    public void setP_StockDown(Integer p_StockDown) {
        P_StockDown = p_StockDown;
    }

    public void setP_Unit(String p_Unit) {
        P_Unit = p_Unit;
    }

    public void setP_jf(Integer p_jf) {
        P_jf = p_jf;
    }

    public void setP_jf_zt(Boolean p_jf_zt) {
        P_jf_zt = p_jf_zt;
    }

    public void setP_Brand(String p_Brand) {
        P_Brand = p_Brand;
    }

    public void setP_Costing(String p_Costing) {
        P_Costing = p_Costing;
    }

    public void setP_Useful_Life(Integer p_Useful_Life) {
        P_Useful_Life = p_Useful_Life;
    }

    public void setUseful_Life(String useful_Life) {
        Useful_Life = useful_Life;
    }

    public void setP_A_RetailPrice(BigDecimal p_A_RetailPrice) {
        P_A_RetailPrice = p_A_RetailPrice;
    }

    public void setP_A_Unit(String p_A_Unit) {
        P_A_Unit = p_A_Unit;
    }

    public void setP_Tm(String p_Tm) {
        P_Tm = p_Tm;
    }

    public void setP_Tm1(String p_Tm1) {
        P_Tm1 = p_Tm1;
    }

    public void setTc(Integer tc) {
        Tc = tc;
    }

    public void setTc_Money(BigDecimal tc_Money) {
        Tc_Money = tc_Money;
    }

    public void setP_Specifications(String p_Specifications) {
        P_Specifications = p_Specifications;
    }

    public void setP_StopUse(Boolean p_StopUse) {
        P_StopUse = p_StopUse;
    }

    public void setP_PurchasePrice3(BigDecimal p_PurchasePrice3) {
        P_PurchasePrice3 = p_PurchasePrice3;
    }

    public void setP_PurchasePrice2(BigDecimal p_PurchasePrice2) {
        P_PurchasePrice2 = p_PurchasePrice2;
    }

    public void setP_PurchasePrice1(BigDecimal p_PurchasePrice1) {
        P_PurchasePrice1 = p_PurchasePrice1;
    }

    public void setLately_PurchasePrice(BigDecimal lately_PurchasePrice) {
        Lately_PurchasePrice = lately_PurchasePrice;
    }

    public void setP_MinimumPrice(BigDecimal p_MinimumPrice) {
        P_MinimumPrice = p_MinimumPrice;
    }

    public void setP_Member_Price(BigDecimal p_Member_Price) {
        P_Member_Price = p_Member_Price;
    }

    public void setSpecialDiscount(BigDecimal specialDiscount) {
        SpecialDiscount = specialDiscount;
    }

    public void setNoDiscount(Boolean noDiscount) {
        NoDiscount = noDiscount;
    }

    public void setUseIntegral(BigDecimal useIntegral) {
        UseIntegral = useIntegral;
    }

    public void setPerNumIntegral(Integer perNumIntegral) {
        PerNumIntegral = perNumIntegral;
    }

    public void setIsChangeIntegral(Boolean isChangeIntegral) {
        IsChangeIntegral = isChangeIntegral;
    }

    public void setSizeGroup(String sizeGroup) {
        SizeGroup = sizeGroup;
    }

    public void setColorGroup(String colorGroup) {
        ColorGroup = colorGroup;
    }

    public void setSptj(Boolean sptj) {
        this.sptj = sptj;
    }

    public void setA3_P_TradePrice1(BigDecimal a3_P_TradePrice1) {
        this.a3_P_TradePrice1 = a3_P_TradePrice1;
    }

    public void setA3_P_TradePrice2(BigDecimal a3_P_TradePrice2) {
        this.a3_P_TradePrice2 = a3_P_TradePrice2;
    }

    public void setA3_P_TradePrice3(BigDecimal a3_P_TradePrice3) {
        this.a3_P_TradePrice3 = a3_P_TradePrice3;
    }

    public void setA3_P_RetailPrice(BigDecimal a3_P_RetailPrice) {
        this.a3_P_RetailPrice = a3_P_RetailPrice;
    }

    public void setA3_P_MinimumPrice(BigDecimal a3_P_MinimumPrice) {
        this.a3_P_MinimumPrice = a3_P_MinimumPrice;
    }

    public void setA2_P_TradePrice1(BigDecimal a2_P_TradePrice1) {
        this.a2_P_TradePrice1 = a2_P_TradePrice1;
    }

    public void setA2_P_TradePrice2(BigDecimal a2_P_TradePrice2) {
        this.a2_P_TradePrice2 = a2_P_TradePrice2;
    }

    public void setA2_P_TradePrice3(BigDecimal a2_P_TradePrice3) {
        this.a2_P_TradePrice3 = a2_P_TradePrice3;
    }

    public void setA2_P_RetailPrice(BigDecimal a2_P_RetailPrice) {
        this.a2_P_RetailPrice = a2_P_RetailPrice;
    }

    public void setA2_P_MinimumPrice(BigDecimal a2_P_MinimumPrice) {
        this.a2_P_MinimumPrice = a2_P_MinimumPrice;
    }

    public void setA2_P_Member_Price(BigDecimal a2_P_Member_Price) {
        this.a2_P_Member_Price = a2_P_Member_Price;
    }

    public void setPart_SL(BigDecimal part_SL) {
        Part_SL = part_SL;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }
}
