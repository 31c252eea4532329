/*
 * Carries one record as fifty-one String fields with a getter and setter each, and is Serializable
 * so it can be passed whole. Setters store values as given, and all shaping happens in getters.
 * Six getters turn a null field into an empty string. Three more do the same for null but pass
 * non-null values through NumberFormatUtil.formatDecimalOrZero, so what they return can differ
 * from what was set. The remaining getters hand back the raw field, null included.
 */
package com.ralbelix.Models;

import com.ralbelix.util.NumberFormatUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written under the old shape will no longer deserialize.
 */
public class Hyxx implements Serializable{
    /**
     * Every field is a String, including the three that getters format as numbers, so values stay
     * text until read.
     */
    private String Hy_Bh;
    private String hy_Childbirthday;
    private String hy_ChildbirType;
    private String hy_ChildName;
    private String hy_SrSMS_ZT;
    private String hy_UpdDT;
    private String hy_bate;
    private String hy_birthday;
    private String hy_birType;
    private String hy_bz;
    private String hy_ckbh;
    private String hy_dh;
    private String hy_dz;
    private String hy_dwlx;
    private String hy_edate;
    private String hy_email;
    private String hy_fdbs;
    private String hy_grsr;
    private String hy_gw;
    private String hy_gwbh;
    private String hy_gzdw;
    private String hy_hyzk;
    private String hy_id;
    private String hy_je;
    private String hy_jf;
    private String hy_jp;
    private String hy_jsr;
    private String hy_jtgj;
    private String hy_kye;
    private String hy_ljcz;
    private String hy_lx;
    private String hy_lxbh;
    private String hy_mc;
    private String hy_mm;
    private String hy_name;
    private String hy_qq;
    private String hy_sj;
    private String hy_sr;
    private String hy_usedate;
    private String hy_usesl;
    private String hy_xb;
    private String hy_xfcs;
    private String hy_xfje;
    private String hy_zjbh;
    private String hy_zjlx;
    private String hy_znsl;
    private String hy_zt;
    private String hy_jb;
    private String hy_jbbh;
    private String hyjb_jfM;
    private String dzl;

    /**
     * Like most getters here, returns the field unguarded, so callers must expect null.
     */
    public String getDzl() {
        return dzl;
    }

    /**
     * Null becomes "", so callers can compare or concatenate without a null check. A null field
     * and an empty one look the same to callers.
     */
    public String getHy_Bh() {
        if (Hy_Bh==null){
            return "";
        }
        return Hy_Bh;
    }

    public String getHy_ChildName() {
        return hy_ChildName;
    }

    public String getHy_ChildbirType() {
        return hy_ChildbirType;
    }

    public String getHy_Childbirthday() {
        return hy_Childbirthday;
    }

    public String getHy_SrSMS_ZT() {
        return hy_SrSMS_ZT;
    }

    public String getHy_UpdDT() {
        return hy_UpdDT;
    }

    public String getHy_bate() {
        return hy_bate;
    }

    public String getHy_birType() {
        return hy_birType;
    }

    public String getHy_birthday() {
        return hy_birthday;
    }

    public String getHy_bz() {
        return hy_bz;
    }

    public String getHy_ckbh() {
        return hy_ckbh;
    }

    /**
     * Follows the same null-to-empty rule as getHy_Bh; a stored value is returned untouched, with
     * no trimming or formatting.
     */
    public String getHy_dh() {
        if (hy_dh==null){
            return "";
        }
        return hy_dh;
    }

    public String getHy_dwlx() {
        return hy_dwlx;
    }

    public String getHy_dz() {
        return hy_dz;
    }

    public String getHy_edate() {
        return hy_edate;
    }

    public String getHy_email() {
        return hy_email;
    }

    public String getHy_fdbs() {
        return hy_fdbs;
    }

    public String getHy_grsr() {
        return hy_grsr;
    }

    public String getHy_gw() {
        return hy_gw;
    }

    public String getHy_gwbh() {
        return hy_gwbh;
    }

    public String getHy_gzdw() {
        return hy_gzdw;
    }

    /**
     * Null maps to "", so a caller cannot tell an unset value from one set to an empty string.
     */
    public String getHy_hyzk() {
        if (hy_hyzk==null){
            return "";
        }
        return hy_hyzk;
    }

    public String getHy_id() {
        return hy_id;
    }

    /**
     * Returns "" for null and the raw text otherwise; hy_jbbh beside it has no such guard and can
     * return null.
     */
    public String getHy_jb() {
        if (hy_jb==null){
            return "";
        }
        return hy_jb;
    }

    public String getHy_jbbh() {
        return hy_jbbh;
    }

    public String getHy_je() {
        return hy_je;
    }

    /**
     * The null check runs before formatting, so NumberFormatUtil never sees null here: null gives
     * "". Any other text is handed to formatDecimalOrZero and its result is returned, so the
     * string set through setHy_jf may not come back unchanged.
     */
    public String getHy_jf() {
        if (hy_jf==null){
            return "";
        }
        return NumberFormatUtil.formatDecimalOrZero(hy_jf);
    }

    public String getHy_jp() {
        return hy_jp;
    }

    public String getHy_jsr() {
        return hy_jsr;
    }

    public String getHy_jtgj() {
        return hy_jtgj;
    }

    /**
     * Takes the same two-step path as getHy_jf: null yields "" without formatting, and anything
     * else is formatted by NumberFormatUtil.formatDecimalOrZero. Copying with
     * setHy_kye(getHy_kye()) stores the formatted text, not the original.
     */
    public String getHy_kye() {
        if (hy_kye==null){
            return "";
        }
        return NumberFormatUtil.formatDecimalOrZero(hy_kye);
    }

    public String getHy_ljcz() {
        return hy_ljcz;
    }

    /**
     * Uses the null-to-empty guard as in getHy_Bh; hy_lxbh next to it stays unguarded.
     */
    public String getHy_lx() {
        if (hy_lx==null){
            return "";
        }
        return hy_lx;
    }

    public String getHy_lxbh() {
        return hy_lxbh;
    }

    /**
     * Returns "" for null, while getHy_name below returns its field raw, so the two behave
     * differently when unset.
     */
    public String getHy_mc() {
        if (hy_mc==null){
            return "";
        }
        return hy_mc;
    }

    public String getHy_mm() {
        return hy_mm;
    }

    public String getHy_name() {
        return hy_name;
    }

    public String getHy_qq() {
        return hy_qq;
    }

    public String getHy_sj() {
        return hy_sj;
    }

    public String getHy_sr() {
        return hy_sr;
    }

    public String getHy_usedate() {
        return hy_usedate;
    }

    public String getHy_usesl() {
        return hy_usesl;
    }

    public String getHy_xb() {
        return hy_xb;
    }

    public String getHy_xfcs() {
        return hy_xfcs;
    }

    /**
     * Third formatted getter: null gives "", and other values go through
     * NumberFormatUtil.formatDecimalOrZero. hy_je and hy_xfcs are returned raw, so of those three
     * only this one is formatted.
     */
    public String getHy_xfje() {
        if (hy_xfje==null){
            return "";
        }
        return NumberFormatUtil.formatDecimalOrZero(hy_xfje);
    }

    public String getHy_zjbh() {
        return hy_zjbh;
    }

    public String getHy_zjlx() {
        return hy_zjlx;
    }

    public String getHy_znsl() {
        return hy_znsl;
    }

    /**
     * Returned raw; unlike the flag getter in PosCxfa, no text is converted to a boolean here.
     */
    public String getHy_zt() {
        return hy_zt;
    }

    public String getHyjb_jfM() {
        return hyjb_jfM;
    }

    /**
     * Setters store the argument as given, null and empty strings included; no check, trim or
     * format happens on the way in.
     */
    public void setDzl(String dzl) {
        this.dzl = dzl;
    }

    /**
     * Writes the capitalised field Hy_Bh even though the parameter is spelled hy_Bh.
     */
    public void setHy_Bh(String hy_Bh) {
        this.Hy_Bh = hy_Bh;
    }

    public void setHy_ChildName(String hy_ChildName) {
        this.hy_ChildName = hy_ChildName;
    }

    public void setHy_ChildbirType(String hy_ChildbirType) {
        this.hy_ChildbirType = hy_ChildbirType;
    }

    public void setHy_Childbirthday(String hy_Childbirthday) {
        this.hy_Childbirthday = hy_Childbirthday;
    }

    public void setHy_SrSMS_ZT(String hy_SrSMS_ZT) {
        this.hy_SrSMS_ZT = hy_SrSMS_ZT;
    }

    public void setHy_UpdDT(String hy_UpdDT) {
        this.hy_UpdDT = hy_UpdDT;
    }

    public void setHy_bate(String hy_bate) {
        this.hy_bate = hy_bate;
    }

    public void setHy_birType(String hy_birType) {
        this.hy_birType = hy_birType;
    }

    public void setHy_birthday(String hy_birthday) {
        this.hy_birthday = hy_birthday;
    }

    public void setHy_bz(String hy_bz) {
        this.hy_bz = hy_bz;
    }

    public void setHy_ckbh(String hy_ckbh) {
        this.hy_ckbh = hy_ckbh;
    }

    public void setHy_dh(String hy_dh) {
        this.hy_dh = hy_dh;
    }

    public void setHy_dwlx(String hy_dwlx) {
        this.hy_dwlx = hy_dwlx;
    }

    public void setHy_dz(String hy_dz) {
        this.hy_dz = hy_dz;
    }

    public void setHy_edate(String hy_edate) {
        this.hy_edate = hy_edate;
    }

    public void setHy_email(String hy_email) {
        this.hy_email = hy_email;
    }

    public void setHy_fdbs(String hy_fdbs) {
        this.hy_fdbs = hy_fdbs;
    }

    public void setHy_grsr(String hy_grsr) {
        this.hy_grsr = hy_grsr;
    }

    public void setHy_gw(String hy_gw) {
        this.hy_gw = hy_gw;
    }

    public void setHy_gwbh(String hy_gwbh) {
        this.hy_gwbh = hy_gwbh;
    }

    public void setHy_gzdw(String hy_gzdw) {
        this.hy_gzdw = hy_gzdw;
    }

    public void setHy_hyzk(String hy_hyzk) {
        this.hy_hyzk = hy_hyzk;
    }

    public void setHy_id(String hy_id) {
        this.hy_id = hy_id;
    }

    public void setHy_jb(String hy_jb) {
        this.hy_jb = hy_jb;
    }

    public void setHy_jbbh(String hy_jbbh) {
        this.hy_jbbh = hy_jbbh;
    }

    public void setHy_je(String hy_je) {
        this.hy_je = hy_je;
    }

    public void setHy_jf(String hy_jf) {
        this.hy_jf = hy_jf;
    }

    public void setHy_jp(String hy_jp) {
        this.hy_jp = hy_jp;
    }

    public void setHy_jsr(String hy_jsr) {
        this.hy_jsr = hy_jsr;
    }

    public void setHy_jtgj(String hy_jtgj) {
        this.hy_jtgj = hy_jtgj;
    }

    public void setHy_kye(String hy_kye) {
        this.hy_kye = hy_kye;
    }

    public void setHy_ljcz(String hy_ljcz) {
        this.hy_ljcz = hy_ljcz;
    }

    public void setHy_lx(String hy_lx) {
        this.hy_lx = hy_lx;
    }

    public void setHy_lxbh(String hy_lxbh) {
        this.hy_lxbh = hy_lxbh;
    }

    public void setHy_mc(String hy_mc) {
        this.hy_mc = hy_mc;
    }

    public void setHy_mm(String hy_mm) {
        this.hy_mm = hy_mm;
    }

    public void setHy_name(String hy_name) {
        this.hy_name = hy_name;
    }

    public void setHy_qq(String hy_qq) {
        this.hy_qq = hy_qq;
    }

    public void setHy_sj(String hy_sj) {
        this.hy_sj = hy_sj;
    }

    public void setHy_sr(String hy_sr) {
        this.hy_sr = hy_sr;
    }

    public void setHy_usedate(String hy_usedate) {
        this.hy_usedate = hy_usedate;
    }

    public void setHy_usesl(String hy_usesl) {
        this.hy_usesl = hy_usesl;
    }

    public void setHy_xb(String hy_xb) {
        this.hy_xb = hy_xb;
    }

    public void setHy_xfcs(String hy_xfcs) {
        this.hy_xfcs = hy_xfcs;
    }

    /**
     * Stores the raw text, and formatting is applied only when getHy_xfje reads it. The field
     * holds the formatted form only if a caller writes that back.
     */
    public void setHy_xfje(String hy_xfje) {
        this.hy_xfje = hy_xfje;
    }

    public void setHy_zjbh(String hy_zjbh) {
        this.hy_zjbh = hy_zjbh;
    }

    public void setHy_zjlx(String hy_zjlx) {
        this.hy_zjlx = hy_zjlx;
    }

    public void setHy_znsl(String hy_znsl) {
        this.hy_znsl = hy_znsl;
    }

    public void setHy_zt(String hy_zt) {
        this.hy_zt = hy_zt;
    }

    public void setHyjb_jfM(String hyjb_jfM) {
        this.hyjb_jfM = hyjb_jfM;
    }
}
