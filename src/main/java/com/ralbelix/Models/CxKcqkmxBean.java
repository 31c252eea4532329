/*
 * Holds one record of eighteen String values, each read and written only through its own getter
 * and setter, with no logic in between. Because every field is a String, any parsing, arithmetic
 * or formatting of these values happens in the code that fills or reads the bean. The class
 * declares no constructor and no defaults, so an instance from the implicit no-argument
 * constructor has every field null. Setters accept null, empty or repeated values unchanged and
 * keep only the last value written.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization, which works
 * because every field is a String and String is itself serializable.
 */
public class CxKcqkmxBean implements Serializable {
    private String Kcqkmx_ID;
    private String Kcqkmx_SPID;
    private String Kcqkmx_SPName;
    private String Kcqkmx_CkName;
    private String Kcqkmx_SPDw;
    private String Kcqkmx_DateTime;
    private String Kcqkmx_Czy;
    private String Kcqkmx_Djlx;
    private String Kcqkmx_Djlxsm;
    private String Kcqkmx_Cksl;
    private String Kcqkmx_Rksl;
    private String Kcqkmx_Kcsl;
    private String Kcqkmx_Fkfs;
    private String Kcqkmx_Cb;
    private String Kcqkmx_Spdj;
    private String Kcqkmx_Spzje;
    private String Kcqkmx_Jsr;
    private String Kcqkmx_Bz;

    public String getKcqkmx_Bz() {
        return Kcqkmx_Bz;
    }

    public String getKcqkmx_Cb() {
        return Kcqkmx_Cb;
    }

    public String getKcqkmx_CkName() {
        return Kcqkmx_CkName;
    }

    public String getKcqkmx_Cksl() {
        return Kcqkmx_Cksl;
    }

    public String getKcqkmx_Czy() {
        return Kcqkmx_Czy;
    }

    public String getKcqkmx_DateTime() {
        return Kcqkmx_DateTime;
    }

    public String getKcqkmx_Djlx() {
        return Kcqkmx_Djlx;
    }

    public String getKcqkmx_Djlxsm() {
        return Kcqkmx_Djlxsm;
    }

    public String getKcqkmx_Fkfs() {
        return Kcqkmx_Fkfs;
    }

    public String getKcqkmx_ID() {
        return Kcqkmx_ID;
    }

    public String getKcqkmx_Jsr() {
        return Kcqkmx_Jsr;
    }

    public String getKcqkmx_Kcsl() {
        return Kcqkmx_Kcsl;
    }

    public String getKcqkmx_Rksl() {
        return Kcqkmx_Rksl;
    }

    public String getKcqkmx_SPDw() {
        return Kcqkmx_SPDw;
    }

    public String getKcqkmx_SPID() {
        return Kcqkmx_SPID;
    }

    public String getKcqkmx_SPName() {
        return Kcqkmx_SPName;
    }

    public String getKcqkmx_Spdj() {
        return Kcqkmx_Spdj;
    }

    public String getKcqkmx_Spzje() {
        return Kcqkmx_Spzje;
    }

    /**
     * Parameter names start lowercase and field names start uppercase. Java is case-sensitive, so
     * the plain assignment reaches the field without needing this.
     */
    public void setKcqkmx_Bz(String kcqkmx_Bz) {
        Kcqkmx_Bz = kcqkmx_Bz;
    }

    public void setKcqkmx_Cb(String kcqkmx_Cb) {
        Kcqkmx_Cb = kcqkmx_Cb;
    }

    public void setKcqkmx_CkName(String kcqkmx_CkName) {
        Kcqkmx_CkName = kcqkmx_CkName;
    }

    public void setKcqkmx_Cksl(String kcqkmx_Cksl) {
        Kcqkmx_Cksl = kcqkmx_Cksl;
    }

    public void setKcqkmx_Czy(String kcqkmx_Czy) {
        Kcqkmx_Czy = kcqkmx_Czy;
    }

    public void setKcqkmx_DateTime(String kcqkmx_DateTime) {
        Kcqkmx_DateTime = kcqkmx_DateTime;
    }

    public void setKcqkmx_Djlx(String kcqkmx_Djlx) {
        Kcqkmx_Djlx = kcqkmx_Djlx;
    }

    public void setKcqkmx_Djlxsm(String kcqkmx_Djlxsm) {
        Kcqkmx_Djlxsm = kcqkmx_Djlxsm;
    }

    public void setKcqkmx_Fkfs(String kcqkmx_Fkfs) {
        Kcqkmx_Fkfs = kcqkmx_Fkfs;
    }

    public void setKcqkmx_ID(String kcqkmx_ID) {
        Kcqkmx_ID = kcqkmx_ID;
    }

    public void setKcqkmx_Jsr(String kcqkmx_Jsr) {
        Kcqkmx_Jsr = kcqkmx_Jsr;
    }

    public void setKcqkmx_Kcsl(String kcqkmx_Kcsl) {
        Kcqkmx_Kcsl = kcqkmx_Kcsl;
    }

    public void setKcqkmx_Rksl(String kcqkmx_Rksl) {
        Kcqkmx_Rksl = kcqkmx_Rksl;
    }

    public void setKcqkmx_Spdj(String kcqkmx_Spdj) {
        Kcqkmx_Spdj = kcqkmx_Spdj;
    }

    /**
     * The setters from here through setKcqkmx_Spname spell their suffix differently from the
     * matching getters: Spdw against SPDw, Spid against SPID, and Spname against SPName. Callers
     * must use these exact spellings. Tools that pair accessors by the JavaBeans naming rule treat
     * each such setter and its getter as two separate properties.
     */
    public void setKcqkmx_Spdw(String kcqkmx_Spdw) {
        Kcqkmx_SPDw = kcqkmx_Spdw;
    }

    public void setKcqkmx_Spid(String kcqkmx_Spid) {
        Kcqkmx_SPID = kcqkmx_Spid;
    }

    public void setKcqkmx_Spname(String kcqkmx_Spname) {
        Kcqkmx_SPName = kcqkmx_Spname;
    }

    public void setKcqkmx_Spzje(String kcqkmx_Spzje) {
        Kcqkmx_Spzje = kcqkmx_Spzje;
    }
}
