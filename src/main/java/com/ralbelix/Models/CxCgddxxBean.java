/*
 * Holds eighteen String fields of one Cgdd record through matching get/set pairs. The class
 * implements Serializable, and since all fields are Strings, a whole instance can be serialized
 * and restored. No method validates or derives anything, so each getter returns exactly what its
 * setter last received, or null if it was never set.
 */
package com.ralbelix.Models;

import java.io.Serializable;

public class CxCgddxxBean implements Serializable {
    private String Cgdd_DateTime;
    private String Cgdd_DjBz;
    private String Cgdd_FkfsName;
    private String Cgdd_GhsDh;
    private String Cgdd_GhsDz;
    /**
     * Six fields share the Ghs prefix (Dh, Dz, Id, Lxr, Name, Qk); they are independent of one
     * another, so setting Cgdd_GhsId does not fill in the name or any other Ghs value.
     */
    private String Cgdd_GhsId;
    private String Cgdd_GhsLxr;
    private String Cgdd_GhsName;
    private String Cgdd_GhsQk;
    private String Cgdd_ID;
    private String Cgdd_JbrName;
    private String Cgdd_Jhrq;
    private String Cgdd_MrckName;
    private String Cgdd_SaveZt;
    private String Cgdd_UName;
    /**
     * Cgdd_Yfje, Cgdd_Zje and Cgdd_Zsl are plain strings with no link between them; nothing here
     * recomputes one when another changes.
     */
    private String Cgdd_Yfje;
    private String Cgdd_Zje;
    private String Cgdd_Zsl;

    public String getCgdd_DateTime() {
        return this.Cgdd_DateTime;
    }

    public String getCgdd_DjBz() {
        return this.Cgdd_DjBz;
    }

    public String getCgdd_FkfsName() {
        return this.Cgdd_FkfsName;
    }

    public String getCgdd_GhsDh() {
        return this.Cgdd_GhsDh;
    }

    public String getCgdd_GhsDz() {
        return this.Cgdd_GhsDz;
    }

    public String getCgdd_GhsId() {
        return this.Cgdd_GhsId;
    }

    public String getCgdd_GhsLxr() {
        return this.Cgdd_GhsLxr;
    }

    public String getCgdd_GhsName() {
        return this.Cgdd_GhsName;
    }

    public String getCgdd_GhsQk() {
        return this.Cgdd_GhsQk;
    }

    public String getCgdd_ID() {
        return this.Cgdd_ID;
    }

    public String getCgdd_JbrName() {
        return this.Cgdd_JbrName;
    }

    public String getCgdd_Jhrq() {
        return this.Cgdd_Jhrq;
    }

    public String getCgdd_MrckName() {
        return this.Cgdd_MrckName;
    }

    public String getCgdd_SaveZt() {
        return this.Cgdd_SaveZt;
    }

    public String getCgdd_UName() {
        return this.Cgdd_UName;
    }

    public String getCgdd_Yfje() {
        return this.Cgdd_Yfje;
    }

    public String getCgdd_Zje() {
        return this.Cgdd_Zje;
    }

    public String getCgdd_Zsl() {
        return this.Cgdd_Zsl;
    }

    public void setCgdd_DateTime(String value) {
        this.Cgdd_DateTime = value;
    }

    public void setCgdd_DjBz(String value) {
        this.Cgdd_DjBz = value;
    }

    public void setCgdd_FkfsName(String value) {
        this.Cgdd_FkfsName = value;
    }

    public void setCgdd_GhsDh(String value) {
        this.Cgdd_GhsDh = value;
    }

    public void setCgdd_GhsDz(String value) {
        this.Cgdd_GhsDz = value;
    }

    public void setCgdd_GhsId(String value) {
        this.Cgdd_GhsId = value;
    }

    public void setCgdd_GhsLxr(String value) {
        this.Cgdd_GhsLxr = value;
    }

    public void setCgdd_GhsName(String value) {
        this.Cgdd_GhsName = value;
    }

    public void setCgdd_GhsQk(String value) {
        this.Cgdd_GhsQk = value;
    }

    public void setCgdd_ID(String value) {
        this.Cgdd_ID = value;
    }

    public void setCgdd_JbrName(String value) {
        this.Cgdd_JbrName = value;
    }

    public void setCgdd_Jhrq(String value) {
        this.Cgdd_Jhrq = value;
    }

    public void setCgdd_MrckName(String value) {
        this.Cgdd_MrckName = value;
    }

    public void setCgdd_SaveZt(String value) {
        this.Cgdd_SaveZt = value;
    }

    public void setCgdd_UName(String value) {
        this.Cgdd_UName = value;
    }

    public void setCgdd_Yfje(String value) {
        this.Cgdd_Yfje = value;
    }

    public void setCgdd_Zje(String value) {
        this.Cgdd_Zje = value;
    }

    public void setCgdd_Zsl(String value) {
        this.Cgdd_Zsl = value;
    }
}
