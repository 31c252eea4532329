/*
 * Keeps several price and unit values as plain strings under the same names that PosSpxx keeps as
 * BigDecimal, plus a SpecialDiscount value. Only the discount getter supplies a default.
 */
package com.ralbelix.Models;

public class PosSpxxAttrs {
    private String P_A_RetailPrice;
    private String P_A_Unit;
    private String P_Member_Price;
    private String P_RetailPrice;
    private String SpecialDiscount;

    public String getP_A_RetailPrice() {
        return P_A_RetailPrice;
    }

    public String getP_A_Unit() {
        return P_A_Unit;
    }

    public String getP_Member_Price() {
        return P_Member_Price;
    }

    public String getP_RetailPrice() {
        return P_RetailPrice;
    }

    public String getSpecialDiscount() {
        // A missing discount reads as the string 0, so a caller parsing it as a number gets zero
        // rather than a null; the other getters here return null when unset.
        return SpecialDiscount == null ? "0" : SpecialDiscount;
    }

    public void setP_A_RetailPrice(String p_A_RetailPrice) {
        P_A_RetailPrice = p_A_RetailPrice;
    }

    public void setP_A_Unit(String p_A_Unit) {
        P_A_Unit = p_A_Unit;
    }

    public void setP_Member_Price(String p_Member_Price) {
        P_Member_Price = p_Member_Price;
    }

    public void setP_RetailPrice(String p_RetailPrice) {
        P_RetailPrice = p_RetailPrice;
    }

    public void setSpecialDiscount(String specialDiscount) {
        SpecialDiscount = specialDiscount;
    }
}
