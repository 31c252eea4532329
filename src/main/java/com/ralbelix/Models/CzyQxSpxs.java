/*
 * Holds twenty boolean flags for one record, each starting as true, with one plain getter and one
 * plain setter per flag. getLocal and saveLocal move a whole instance into and out of storage
 * through SpUtils under the fixed key "CzyQxSpxs", using the Context given. Edits made through
 * setters live only in the object until saveLocal is called with it. getLocal then returns
 * whatever SpUtils rebuilds for that key.
 */
package com.ralbelix.Models;

import android.content.Context;

import com.ralbelix.util.SpUtils;

public class CzyQxSpxs {
    /**
     * Every flag is initialised to true, so an object made with new has all of them set until a
     * setter clears one. Whether a loaded object keeps these defaults for values missing from
     * storage depends on how SpUtils builds it.
     */
    private boolean tj_xsd = true;     //添加新销售单
    private boolean xs_xgxsj = true;
    private boolean tj_xsthd = true;     //添加新销售退货单
    private boolean th_xgthj = true;
    private boolean cx_xs = true;    //查询
    private boolean cx_skfx = true;    //查询
    private boolean tj_skd = true;       //添加新收款单
    private boolean cx_ygtctj = true;
    private boolean bc_xsd = true;
    private boolean xz_lsxsd = true;
    private boolean bc_xsthd = true;
    private boolean xz_lsxsthd = true;
    private boolean xs_hh = true;
    private boolean xs_hh_xgdj = true;
    private boolean tj_xsdd = true;
    private boolean xg_sc_xsdd = true;
    private boolean xs_drdd = true;
    private boolean cx_xsdd = true;
    private boolean fjz = true;
    private boolean cxfa = true;

    /**
     * Returns exactly what SpUtils.getObject yields for this key and class. No default is added
     * here, so the case where nothing was saved is decided inside SpUtils.
     */
    public static CzyQxSpxs getLocal(Context context) {
        return SpUtils.getObject(context, "CzyQxSpxs", CzyQxSpxs.class);
    }

    /**
     * Must use the same key string as getLocal; if the two drift apart, saved flags are never read
     * back.
     */
    public static void saveLocal(Context context,CzyQxSpxs czyQxSpxs) {
        SpUtils.putObject(context, "CzyQxSpxs", czyQxSpxs);
    }

    /**
     * Getters return the field as held, so on a freshly constructed object each one returns true.
     */
    public boolean getBc_xsd() {
        return this.bc_xsd;
    }

    public boolean getBc_xsthd() {
        return this.bc_xsthd;
    }

    public boolean getCx_skfx() {
        return this.cx_skfx;
    }

    public boolean getCx_xs() {
        return this.cx_xs;
    }

    public boolean getCx_xsdd() {
        return this.cx_xsdd;
    }

    public boolean getCx_ygtctj() {
        return this.cx_ygtctj;
    }

    public boolean getCxfa() {
        return this.cxfa;
    }

    public boolean getFjz() {
        return this.fjz;
    }

    public boolean getTh_xgthj() {
        return this.th_xgthj;
    }

    public boolean getTj_skd() {
        return this.tj_skd;
    }

    public boolean getTj_xsd() {
        return this.tj_xsd;
    }

    public boolean getTj_xsdd() {
        return this.tj_xsdd;
    }

    public boolean getTj_xsthd() {
        return this.tj_xsthd;
    }

    public boolean getXg_sc_xsdd() {
        return this.xg_sc_xsdd;
    }

    public boolean getXs_drdd() {
        return this.xs_drdd;
    }

    public boolean getXs_hh() {
        return this.xs_hh;
    }

    public boolean getXs_hh_xgdj() {
        return this.xs_hh_xgdj;
    }

    public boolean getXs_xgxsj() {
        return this.xs_xgxsj;
    }

    public boolean getXz_lsxsd() {
        return this.xz_lsxsd;
    }

    public boolean getXz_lsxsthd() {
        return this.xz_lsxsthd;
    }

    /**
     * Setters change only this in-memory object; call saveLocal afterwards for the change to reach
     * storage.
     */
    public void setBc_xsd(boolean bc_xsd) {
        this.bc_xsd = bc_xsd;
    }

    public void setBc_xsthd(boolean bc_xsthd) {
        this.bc_xsthd = bc_xsthd;
    }

    public void setCx_skfx(boolean cx_skfx) {
        this.cx_skfx = cx_skfx;
    }

    public void setCx_xs(boolean cx_xs) {
        this.cx_xs = cx_xs;
    }

    public void setCx_xsdd(boolean cx_xsdd) {
        this.cx_xsdd = cx_xsdd;
    }

    public void setCx_ygtctj(boolean cx_ygtctj) {
        this.cx_ygtctj = cx_ygtctj;
    }

    public void setCxfa(boolean cxfa) {
        this.cxfa = cxfa;
    }

    public void setFjz(boolean fjz) {
        this.fjz = fjz;
    }

    public void setTh_xgthj(boolean th_xgthj) {
        this.th_xgthj = th_xgthj;
    }

    public void setTj_skd(boolean tj_skd) {
        this.tj_skd = tj_skd;
    }

    public void setTj_xsd(boolean tj_xsd) {
        this.tj_xsd = tj_xsd;
    }

    public void setTj_xsdd(boolean tj_xsdd) {
        this.tj_xsdd = tj_xsdd;
    }

    public void setTj_xsthd(boolean tj_xsthd) {
        this.tj_xsthd = tj_xsthd;
    }

    public void setXg_sc_xsdd(boolean xg_sc_xsdd) {
        this.xg_sc_xsdd = xg_sc_xsdd;
    }

    public void setXs_drdd(boolean xs_drdd) {
        this.xs_drdd = xs_drdd;
    }

    public void setXs_hh(boolean xs_hh) {
        this.xs_hh = xs_hh;
    }

    public void setXs_hh_xgdj(boolean xs_hh_xgdj) {
        this.xs_hh_xgdj = xs_hh_xgdj;
    }

    public void setXs_xgxsj(boolean xs_xgxsj) {
        this.xs_xgxsj = xs_xgxsj;
    }

    public void setXz_lsxsd(boolean xz_lsxsd) {
        this.xz_lsxsd = xz_lsxsd;
    }

    public void setXz_lsxsthd(boolean xz_lsxsthd) {
        this.xz_lsxsthd = xz_lsxsthd;
    }
}
