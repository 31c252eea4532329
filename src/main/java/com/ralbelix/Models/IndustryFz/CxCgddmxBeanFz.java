/*
 * Holds one line item as ten string fields, each with a plain getter and setter. Nothing parses,
 * checks or derives any value, so a field reads back exactly what was last set, and null before
 * that. Equality is identity, since equals and hashCode are not overridden.
 */
package com.ralbelix.Models.IndustryFz;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or renaming a field changes it and stops older serialized copies from being
 * read.
 */
public class CxCgddmxBeanFz implements Serializable {
    /**
     * Every field is a String, so the caller must parse any numeric value and must handle null or
     * non-numeric text.
     */
    private String SP_Brand;
    private String SP_Color;
    private String SP_Dj;
    private String SP_ID;
    private String SP_Name;
    private String SP_Sl;
    private String SP_Tm;
    private String SP_Type;
    private String SP_Unit;
    private String SP_Zje;

    public String getSP_Brand() {
        return SP_Brand;
    }

    public void setSP_Brand(String SP_Brand) {
        this.SP_Brand = SP_Brand;
    }

    public String getSP_Color() {
        return SP_Color;
    }

    public void setSP_Color(String SP_Color) {
        this.SP_Color = SP_Color;
    }

    public String getSP_Dj() {
        return SP_Dj;
    }

    public void setSP_Dj(String SP_Dj) {
        this.SP_Dj = SP_Dj;
    }

    public String getSP_ID() {
        return SP_ID;
    }

    public void setSP_ID(String SP_ID) {
        this.SP_ID = SP_ID;
    }

    public String getSP_Name() {
        return SP_Name;
    }

    public void setSP_Name(String SP_Name) {
        this.SP_Name = SP_Name;
    }

    public String getSP_Sl() {
        return SP_Sl;
    }

    public void setSP_Sl(String SP_Sl) {
        this.SP_Sl = SP_Sl;
    }

    public String getSP_Tm() {
        return SP_Tm;
    }

    public void setSP_Tm(String SP_Tm) {
        this.SP_Tm = SP_Tm;
    }

    public String getSP_Type() {
        return SP_Type;
    }

    public void setSP_Type(String SP_Type) {
        this.SP_Type = SP_Type;
    }

    public String getSP_Unit() {
        return SP_Unit;
    }

    public void setSP_Unit(String SP_Unit) {
        this.SP_Unit = SP_Unit;
    }

    public String getSP_Zje() {
        return SP_Zje;
    }

    public void setSP_Zje(String SP_Zje) {
        this.SP_Zje = SP_Zje;
    }
}
