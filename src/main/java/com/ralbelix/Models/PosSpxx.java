/*
 * Holds one product record whose prices and quantities are BigDecimal and whose other values are
 * strings, filled through setters and read back through getters. Some getters fill in defaults.
 * The P_A_RetailPrice, P_Member_Price and Part_SL getters turn null into zero and round set values
 * to two places. The P_ID, P_Unit and P_tm getters turn null into an empty string. Every other
 * getter returns the stored field unchanged, null included.
 */
package com.ralbelix.Models;

import java.math.BigDecimal;

public class PosSpxx {
    private String GBarcode;
    private BigDecimal P_A_RetailPrice;
    private String P_A_Unit;
    private String P_Address;
    private String P_Brand;
    private String P_ID;
    private BigDecimal P_Member_Price;
    private String P_Name;
    private BigDecimal P_RetailPrice;
    private BigDecimal P_TradePrice1;
    private BigDecimal P_TradePrice2;
    private BigDecimal P_TradePrice3;
    private String P_Type;
    private String P_Unit;
    private String P_tm;
    private String P_tm1;
    private BigDecimal Part_CB;
    private BigDecimal Part_SL;

    public String getGBarcode() {
        return GBarcode;
    }

    /**
     * Never returns null. An unset value comes back as zero, and a set one is rounded half-up to
     * two places, so 3.145 reads as 3.15, 3.144 as 3.14 and 5 as 5.00.
     */
    public BigDecimal getP_A_RetailPrice() {
        // This zero has scale 0, so it prints as 0 rather than 0.00, unlike the rounded branch
        // below; a new object is built on each call.
        if (P_A_RetailPrice == null) return new BigDecimal(0);
        // setScale returns a new BigDecimal, so the field keeps its full precision and each read
        // rounds again.
        return P_A_RetailPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String getP_A_Unit() {
        return P_A_Unit;
    }

    public String getP_Address() {
        return P_Address;
    }

    public String getP_Brand() {
        return P_Brand;
    }

    public String getP_ID() {
        // Null becomes an empty string, so callers can use string methods on the result without a
        // null check; the field itself stays null.
        return P_ID == null ? "" : P_ID;
    }

    public BigDecimal getP_Member_Price() {
        if (P_Member_Price == null) return new BigDecimal(0);
        return P_Member_Price.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String getP_Name() {
        return P_Name;
    }

    public BigDecimal getP_RetailPrice() {
        // Unlike the alternate retail price and member price, this one is returned raw: unscaled
        // and possibly null.
        return P_RetailPrice;
    }

    public BigDecimal getP_TradePrice1() {
        return P_TradePrice1;
    }

    public BigDecimal getP_TradePrice2() {
        return P_TradePrice2;
    }

    public BigDecimal getP_TradePrice3() {
        return P_TradePrice3;
    }

    public String getP_Type() {
        return P_Type;
    }

    public String getP_Unit() {
        return P_Unit == null ? "" : P_Unit;
    }

    public String getP_tm() {
        return P_tm == null ? "" : P_tm;
    }

    public String getP_tm1() {
        return P_tm1;
    }

    public BigDecimal getPart_CB() {
        // Returned raw and possibly null, while the Part_SL getter below defaults to zero and
        // rounds.
        return Part_CB;
    }

    public BigDecimal getPart_SL() {
        // Same zero default and two-place half-up rounding as the price getters; half-up rounds
        // away from zero, so -1.005 reads as -1.01.
        if (Part_SL == null) return new BigDecimal(0);
        return Part_SL.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setGBarcode(String GBarcode) {
        this.GBarcode = GBarcode;
    }

    /**
     * Setters store the value as given, null included; defaults and rounding happen only in the
     * getters.
     */
    public void setP_A_RetailPrice(BigDecimal p_A_RetailPrice) {
        P_A_RetailPrice = p_A_RetailPrice;
    }

    public void setP_A_Unit(String p_A_Unit) {
        P_A_Unit = p_A_Unit;
    }

    public void setP_Address(String p_Address) {
        P_Address = p_Address;
    }

    public void setP_Brand(String p_Brand) {
        P_Brand = p_Brand;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    public void setP_Member_Price(BigDecimal p_Member_Price) {
        P_Member_Price = p_Member_Price;
    }

    public void setP_Name(String p_Name) {
        P_Name = p_Name;
    }

    public void setP_RetailPrice(BigDecimal p_RetailPrice) {
        P_RetailPrice = p_RetailPrice;
    }

    public void setP_TradePrice1(BigDecimal p_TradePrice1) {
        P_TradePrice1 = p_TradePrice1;
    }

    public void setP_TradePrice2(BigDecimal p_TradePrice2) {
        P_TradePrice2 = p_TradePrice2;
    }

    public void setP_TradePrice3(BigDecimal p_TradePrice3) {
        P_TradePrice3 = p_TradePrice3;
    }

    public void setP_Type(String p_Type) {
        P_Type = p_Type;
    }

    public void setP_Unit(String p_Unit) {
        P_Unit = p_Unit;
    }

    public void setP_tm(String p_tm) {
        P_tm = p_tm;
    }

    public void setP_tm1(String p_tm1) {
        P_tm1 = p_tm1;
    }

    public void setPart_CB(BigDecimal part_CB) {
        Part_CB = part_CB;
    }

    public void setPart_SL(BigDecimal part_SL) {
        Part_SL = part_SL;
    }
}
