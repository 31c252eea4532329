/*
 * Carries six string fields with plain accessors. Only the Part_SL getter fills in a default, so
 * every other getter can return null.
 */
package com.ralbelix.Models;

public class PosSpxxKcxx {
    private String Begin_SL;
    private String P_ID;
    private String Part_CB;
    private String Part_SL;
    private String W_Name;
    private String id;

    public String getBegin_SL() {
        return Begin_SL;
    }

    public String getId() {
        return id;
    }

    public String getP_ID() {
        return P_ID;
    }

    public String getPart_CB() {
        return Part_CB;
    }

    public String getPart_SL() {
        // A missing Part_SL reads as the string 0, while PosSpxx.getPart_SL gives a rounded
        // BigDecimal for the same name.
        return Part_SL == null ? "0" : Part_SL;
    }

    public String getW_Name() {
        return W_Name;
    }

    public void setBegin_SL(String begin_SL) {
        Begin_SL = begin_SL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    public void setPart_CB(String part_CB) {
        Part_CB = part_CB;
    }

    public void setPart_SL(String part_SL) {
        Part_SL = part_SL;
    }

    public void setW_Name(String w_Name) {
        W_Name = w_Name;
    }
}
