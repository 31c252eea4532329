/*
 * Carries nine String values for one row, exposed only through matching getter and setter pairs
 * with no checks or conversions. Unlike CxKcqkmxBean it does not implement Serializable, so
 * writing an instance with an ObjectOutputStream throws NotSerializableException.
 */
package com.ralbelix.Models;

public class CxKcslbjBean {
    /**
     * Every field stays null until its setter runs, because the implicit no-argument constructor
     * assigns nothing.
     */
    private String Kcslbj_Spmc;
    private String Kcslbj_Sptm;
    private String Kcslbj_Spbm;
    private String Kcslbj_Kcsl;
    private String Kcslbj_Kcxx;
    private String Kcslbj_Spdw;
    private String Kcslbj_Kcsx;
    private String Kcslbj_Bjlx;
    private String Kcslbj_Spgg;

    public String getKcslbj_Bjlx() {
        return Kcslbj_Bjlx;
    }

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

    public String getKcslbj_Sptm() {
        return Kcslbj_Sptm;
    }

    /**
     * Each setter stores its argument as given. Null or empty text passes through unchanged, and a
     * later call simply replaces the earlier value.
     */
    public void setKcslbj_Bjlx(String kcslbj_Bjlx) {
        Kcslbj_Bjlx = kcslbj_Bjlx;
    }

    public void setKcslbj_Kcsl(String kcslbj_Kcsl) {
        Kcslbj_Kcsl = kcslbj_Kcsl;
    }

    public void setKcslbj_Kcsx(String kcslbj_Kcsx) {
        Kcslbj_Kcsx = kcslbj_Kcsx;
    }

    public void setKcslbj_Kcxx(String kcslbj_Kcxx) {
        Kcslbj_Kcxx = kcslbj_Kcxx;
    }

    public void setKcslbj_Spbm(String kcslbj_Spbm) {
        Kcslbj_Spbm = kcslbj_Spbm;
    }

    public void setKcslbj_Spdw(String kcslbj_Spdw) {
        Kcslbj_Spdw = kcslbj_Spdw;
    }

    public void setKcslbj_Spgg(String kcslbj_Spgg) {
        Kcslbj_Spgg = kcslbj_Spgg;
    }

    public void setKcslbj_Spmc(String kcslbj_Spmc) {
        Kcslbj_Spmc = kcslbj_Spmc;
    }

    public void setKcslbj_Sptm(String kcslbj_Sptm) {
        Kcslbj_Sptm = kcslbj_Sptm;
    }
}
