/*
 * Carries seventeen String values for one record, set and read through plain accessor pairs with
 * no validation or conversion. Its fields match CxXsddxxBean suffix for suffix in most cases, such
 * as KhID, KhName, LxrName, ZT, Zffs, Jhsj and Bz. This class has Ckmc where that one has Mrck,
 * and it has no UName. Neither class contains code to copy one into the other. Unlike CxXsddxxBean
 * it does not implement Serializable, so only that class can go through Java object serialization.
 */
package com.ralbelix.Models;

public class CxTxXsddBean {
    /**
     * Every field is a String that starts null. A reader wanting numbers or dates from any of them
     * must parse the text itself and handle null or unparsable values.
     */
    private String Xsddtx_Id;
    private String Xsddtx_Ckmc;
    private String Xsddtx_KhID;
    private String Xsddtx_KhName;
    private String Xsddtx_LxrName;
    private String Xsddtx_LxrAddress;
    private String Xsddtx_LxrPhone;
    private String Xsddtx_JbrName;
    private String Xsddtx_ZT;
    private String Xsddtx_Zffs;
    private String Xsddtx_DateTime;
    private String Xsddtx_Zsl;
    private String Xsddtx_Zje;
    private String Xsddtx_Yfje;
    private String Xsddtx_KhQk;
    private String Xsddtx_Jhsj;
    private String Xsddtx_Bz;

    public String getXsddtx_Bz() {
        return Xsddtx_Bz;
    }

    public String getXsddtx_Ckmc() {
        return Xsddtx_Ckmc;
    }

    public String getXsddtx_DateTime() {
        return Xsddtx_DateTime;
    }

    /**
     * The suffix is Id here but ID in CxXsddxxBean, so code moving this value between the two must
     * call getXsddtx_Id and setXsdd_ID.
     */
    public String getXsddtx_Id() {
        return Xsddtx_Id;
    }

    public String getXsddtx_JbrName() {
        return Xsddtx_JbrName;
    }

    public String getXsddtx_Jhsj() {
        return Xsddtx_Jhsj;
    }

    public String getXsddtx_KhID() {
        return Xsddtx_KhID;
    }

    public String getXsddtx_KhName() {
        return Xsddtx_KhName;
    }

    public String getXsddtx_KhQk() {
        return Xsddtx_KhQk;
    }

    public String getXsddtx_LxrAddress() {
        return Xsddtx_LxrAddress;
    }

    public String getXsddtx_LxrName() {
        return Xsddtx_LxrName;
    }

    public String getXsddtx_LxrPhone() {
        return Xsddtx_LxrPhone;
    }

    public String getXsddtx_Yfje() {
        return Xsddtx_Yfje;
    }

    public String getXsddtx_ZT() {
        return Xsddtx_ZT;
    }

    public String getXsddtx_Zffs() {
        return Xsddtx_Zffs;
    }

    public String getXsddtx_Zje() {
        return Xsddtx_Zje;
    }

    public String getXsddtx_Zsl() {
        return Xsddtx_Zsl;
    }

    public void setXsddtx_Bz(String xsddtx_Bz) {
        Xsddtx_Bz = xsddtx_Bz;
    }

    public void setXsddtx_Ckmc(String xsddtx_Ckmc) {
        Xsddtx_Ckmc = xsddtx_Ckmc;
    }

    public void setXsddtx_DateTime(String xsddtx_DateTime) {
        Xsddtx_DateTime = xsddtx_DateTime;
    }

    public void setXsddtx_Id(String xsddtx_Id) {
        Xsddtx_Id = xsddtx_Id;
    }

    public void setXsddtx_JbrName(String xsddtx_JbrName) {
        Xsddtx_JbrName = xsddtx_JbrName;
    }

    public void setXsddtx_Jhsj(String xsddtx_Jhsj) {
        Xsddtx_Jhsj = xsddtx_Jhsj;
    }

    public void setXsddtx_KhID(String xsddtx_KhID) {
        Xsddtx_KhID = xsddtx_KhID;
    }

    public void setXsddtx_KhName(String xsddtx_KhName) {
        Xsddtx_KhName = xsddtx_KhName;
    }

    public void setXsddtx_KhQk(String xsddtx_KhQk) {
        Xsddtx_KhQk = xsddtx_KhQk;
    }

    public void setXsddtx_LxrAddress(String xsddtx_LxrAddress) {
        Xsddtx_LxrAddress = xsddtx_LxrAddress;
    }

    public void setXsddtx_LxrName(String xsddtx_LxrName) {
        Xsddtx_LxrName = xsddtx_LxrName;
    }

    public void setXsddtx_LxrPhone(String xsddtx_LxrPhone) {
        Xsddtx_LxrPhone = xsddtx_LxrPhone;
    }

    public void setXsddtx_Yfje(String xsddtx_Yfje) {
        Xsddtx_Yfje = xsddtx_Yfje;
    }

    /**
     * ZT is spelled with two capitals, so the accessors are getXsddtx_ZT and setXsddtx_ZT, and a
     * call using any other casing does not compile.
     */
    public void setXsddtx_ZT(String xsddtx_ZT) {
        Xsddtx_ZT = xsddtx_ZT;
    }

    public void setXsddtx_Zffs(String xsddtx_Zffs) {
        Xsddtx_Zffs = xsddtx_Zffs;
    }

    public void setXsddtx_Zje(String xsddtx_Zje) {
        Xsddtx_Zje = xsddtx_Zje;
    }

    public void setXsddtx_Zsl(String xsddtx_Zsl) {
        Xsddtx_Zsl = xsddtx_Zsl;
    }
}
