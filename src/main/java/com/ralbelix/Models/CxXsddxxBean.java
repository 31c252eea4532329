/*
 * Holds eighteen String values for one record through getter and setter pairs that only store and
 * return the reference. It implements Serializable so instances can be written by Java object
 * serialization, since every field is a String. Alongside the slots it shares with CxTxXsddBean it
 * carries Mrck and UName, and nothing here converts between the two classes. No setter validates,
 * so null, empty or repeated values are stored as given, and a later call overwrites an earlier
 * one.
 */
package com.ralbelix.Models;

import java.io.Serializable;

public class CxXsddxxBean implements Serializable {
    /**
     * The class declares no constructor, so every field is null until its setter is called.
     * Readers must expect null for any slot that the filling code skipped.
     */
    private String Xsdd_ID;
    private String Xsdd_Mrck;
    private String Xsdd_KhName;
    private String Xsdd_LxrName;
    private String Xsdd_LxrAddress;
    private String Xsdd_LxrPhone;
    private String Xsdd_JbrName;
    private String Xsdd_ZT;
    private String Xsdd_Zffs;
    private String Xsdd_DateTime;
    private String Xsdd_Yfje;
    private String Xsdd_Zsl;
    private String Xsdd_Zje;
    private String Xsdd_KhID;
    private String Xsdd_KhQk;
    private String Xsdd_Jhsj;
    private String Xsdd_UName;
    private String Xsdd_Bz;

    public String getXsdd_Bz() {
        return Xsdd_Bz;
    }

    public String getXsdd_DateTime() {
        return Xsdd_DateTime;
    }

    /**
     * Under the JavaBeans decapitalization rule this getter yields the property xsdd_ID. The
     * second character of Xsdd_ID is lowercase, so only the first letter is lowered.
     */
    public String getXsdd_ID() {
        return Xsdd_ID;
    }

    public String getXsdd_JbrName() {
        return Xsdd_JbrName;
    }

    public String getXsdd_Jhsj() {
        return Xsdd_Jhsj;
    }

    public String getXsdd_KhID() {
        return Xsdd_KhID;
    }

    public String getXsdd_KhName() {
        return Xsdd_KhName;
    }

    public String getXsdd_KhQk() {
        return Xsdd_KhQk;
    }

    public String getXsdd_LxrAddress() {
        return Xsdd_LxrAddress;
    }

    public String getXsdd_LxrName() {
        return Xsdd_LxrName;
    }

    public String getXsdd_LxrPhone() {
        return Xsdd_LxrPhone;
    }

    public String getXsdd_Mrck() {
        return Xsdd_Mrck;
    }

    public String getXsdd_UName() {
        return Xsdd_UName;
    }

    public String getXsdd_Yfje() {
        return Xsdd_Yfje;
    }

    public String getXsdd_ZT() {
        return Xsdd_ZT;
    }

    public String getXsdd_Zffs() {
        return Xsdd_Zffs;
    }

    public String getXsdd_Zje() {
        return Xsdd_Zje;
    }

    public String getXsdd_Zsl() {
        return Xsdd_Zsl;
    }

    public void setXsdd_Bz(String xsdd_Bz) {
        Xsdd_Bz = xsdd_Bz;
    }

    public void setXsdd_DateTime(String xsdd_DateTime) {
        Xsdd_DateTime = xsdd_DateTime;
    }

    public void setXsdd_ID(String xsdd_ID) {
        Xsdd_ID = xsdd_ID;
    }

    public void setXsdd_JbrName(String xsdd_JbrName) {
        Xsdd_JbrName = xsdd_JbrName;
    }

    public void setXsdd_Jhsj(String xsdd_Jhsj) {
        Xsdd_Jhsj = xsdd_Jhsj;
    }

    public void setXsdd_KhID(String xsdd_KhID) {
        Xsdd_KhID = xsdd_KhID;
    }

    public void setXsdd_KhName(String xsdd_KhName) {
        Xsdd_KhName = xsdd_KhName;
    }

    public void setXsdd_KhQk(String xsdd_KhQk) {
        Xsdd_KhQk = xsdd_KhQk;
    }

    public void setXsdd_LxrAddress(String xsdd_LxrAddress) {
        Xsdd_LxrAddress = xsdd_LxrAddress;
    }

    public void setXsdd_LxrName(String xsdd_LxrName) {
        Xsdd_LxrName = xsdd_LxrName;
    }

    public void setXsdd_LxrPhone(String xsdd_LxrPhone) {
        Xsdd_LxrPhone = xsdd_LxrPhone;
    }

    public void setXsdd_Mrck(String xsdd_Mrck) {
        Xsdd_Mrck = xsdd_Mrck;
    }

    public void setXsdd_UName(String xsdd_UName) {
        Xsdd_UName = xsdd_UName;
    }

    public void setXsdd_Yfje(String xsdd_Yfje) {
        Xsdd_Yfje = xsdd_Yfje;
    }

    public void setXsdd_ZT(String xsdd_ZT) {
        Xsdd_ZT = xsdd_ZT;
    }

    public void setXsdd_Zffs(String xsdd_Zffs) {
        Xsdd_Zffs = xsdd_Zffs;
    }

    public void setXsdd_Zje(String xsdd_Zje) {
        Xsdd_Zje = xsdd_Zje;
    }

    /**
     * No field depends on another, so setters may run in any order and the resulting state is the
     * same.
     */
    public void setXsdd_Zsl(String xsdd_Zsl) {
        Xsdd_Zsl = xsdd_Zsl;
    }
}
