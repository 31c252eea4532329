/*
 * Holds eight text properties in a mutable object with one getter and setter per field. There is
 * no validation, conversion or relationship between fields. Unset fields read as null.
 */
package com.ralbelix.Models.IndustryQcwx;

/**
 * Not Serializable, and equality falls back to object identity because equals and hashCode are not
 * overridden.
 */
public class CxKcslbjBeanQcwx {
    private String Kcslbj_Bjlx;
    private String Kcslbj_Kcsl;
    private String Kcslbj_Kcsx;
    private String Kcslbj_Kcxx;
    private String Kcslbj_Spbm;
    private String Kcslbj_Spdw;
    private String Kcslbj_Spgg;
    private String Kcslbj_Spmc;

    public String getKcslbj_Bjlx() {
        return Kcslbj_Bjlx;
    }

    /**
     * Returns the stored String as is. Callers that compare it with another field of this class
     * must parse both values themselves.
     */
    public String getKcslbj_Kcsl() {
        return Kcslbj_Kcsl;
    }

    public String getKcslbj_Kcsx() {
        return Kcslbj_Kcsx;
    }

    public String getKcslbj_Kcxx() {
        return Kcslbj_Kcxx;
    }

    public String getKcslbj_Spbm() {
        return Kcslbj_Spbm;
    }

    public String getKcslbj_Spdw() {
        return Kcslbj_Spdw;
    }

    public String getKcslbj_Spgg() {
        return Kcslbj_Spgg;
    }

    public String getKcslbj_Spmc() {
        return Kcslbj_Spmc;
    }

    /**
     * Setters store the argument directly. Null and empty strings are accepted and overwrite any
     * earlier value.
     */
    public void setKcslbj_Bjlx(String Kcslbj_Bjlx) {
        this.Kcslbj_Bjlx = Kcslbj_Bjlx;
    }

    public void setKcslbj_Kcsl(String Kcslbj_Kcsl) {
        this.Kcslbj_Kcsl = Kcslbj_Kcsl;
    }

    public void setKcslbj_Kcsx(String Kcslbj_Kcsx) {
        this.Kcslbj_Kcsx = Kcslbj_Kcsx;
    }

    public void setKcslbj_Kcxx(String Kcslbj_Kcxx) {
        this.Kcslbj_Kcxx = Kcslbj_Kcxx;
    }

    public void setKcslbj_Spbm(String Kcslbj_Spbm) {
        this.Kcslbj_Spbm = Kcslbj_Spbm;
    }

    public void setKcslbj_Spdw(String Kcslbj_Spdw) {
        this.Kcslbj_Spdw = Kcslbj_Spdw;
    }

    public void setKcslbj_Spgg(String Kcslbj_Spgg) {
        this.Kcslbj_Spgg = Kcslbj_Spgg;
    }

    public void setKcslbj_Spmc(String Kcslbj_Spmc) {
        this.Kcslbj_Spmc = Kcslbj_Spmc;
    }
}
