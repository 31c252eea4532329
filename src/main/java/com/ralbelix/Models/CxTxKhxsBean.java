/*
 * Stores eight String values for one record behind getter and setter pairs that pass values
 * through untouched. Every field begins null and no setter validates its input, so readers must
 * handle null themselves. It does not implement Serializable, so Java object serialization rejects
 * it.
 */
package com.ralbelix.Models;

public class CxTxKhxsBean {
    private String Khxstx_Khid;
    private String Khxstx_Khname;
    private String Khxstx_Lxrmc;
    private String Khxstx_Lxrdh;
    private String Khxstx_Lxrdz;
    private String Khxstx_Zje;
    private String Khxstx_Bz;
    private String Khxstx_DateTime;

    public String getKhxstx_Bz() {
        return Khxstx_Bz;
    }

    public String getKhxstx_DateTime() {
        return Khxstx_DateTime;
    }

    public String getKhxstx_Khid() {
        return Khxstx_Khid;
    }

    public String getKhxstx_Khname() {
        return Khxstx_Khname;
    }

    public String getKhxstx_Lxrdh() {
        return Khxstx_Lxrdh;
    }

    public String getKhxstx_Lxrdz() {
        return Khxstx_Lxrdz;
    }

    public String getKhxstx_Lxrmc() {
        return Khxstx_Lxrmc;
    }

    public String getKhxstx_Zje() {
        return Khxstx_Zje;
    }

    /**
     * Setters only assign: calling one twice keeps the second value, and nothing records the
     * first.
     */
    public void setKhxstx_Bz(String khxstx_Bz) {
        Khxstx_Bz = khxstx_Bz;
    }

    public void setKhxstx_DateTime(String khxstx_DateTime) {
        Khxstx_DateTime = khxstx_DateTime;
    }

    public void setKhxstx_Khid(String khxstx_Khid) {
        Khxstx_Khid = khxstx_Khid;
    }

    public void setKhxstx_Khname(String khxstx_Khname) {
        Khxstx_Khname = khxstx_Khname;
    }

    public void setKhxstx_Lxrdh(String khxstx_Lxrdh) {
        Khxstx_Lxrdh = khxstx_Lxrdh;
    }

    public void setKhxstx_Lxrdz(String khxstx_Lxrdz) {
        Khxstx_Lxrdz = khxstx_Lxrdz;
    }

    public void setKhxstx_Lxrmc(String khxstx_Lxrmc) {
        Khxstx_Lxrmc = khxstx_Lxrmc;
    }

    public void setKhxstx_Zje(String khxstx_Zje) {
        Khxstx_Zje = khxstx_Zje;
    }
}
