/*
 * Carries nine String values for one record through plain getter and setter pairs, with no logic
 * linking the fields. It is the only bean in this package listing marked Serializable, so its
 * instances can pass through Java object serialization.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * 应收账款统计
 * */
public class CxYsktjBean implements Serializable {
    /**
     * Default serialization writes each of these non-transient String fields. The stream
     * identifier is derived from the class shape, so adding, removing or renaming a member stops
     * older serialized data from reading back.
     */
    private String Ysktj_ID;
    private String Ysktj_KhName;
    private String Ysktj_Qkje;
    private String Ysktj_Qkye;
    private String Ysktj_Ssje;
    private String Ysktj_Yfkje;
    private String Ysktj_Yhje;
    private String Ysktj_Ysje;
    private String Ysktj_khyf;

    public String getYsktj_ID() {
        return Ysktj_ID;
    }

    public String getYsktj_KhName() {
        return Ysktj_KhName;
    }

    public String getYsktj_Qkje() {
        return Ysktj_Qkje;
    }

    public String getYsktj_Qkye() {
        return Ysktj_Qkye;
    }

    public String getYsktj_Ssje() {
        return Ysktj_Ssje;
    }

    public String getYsktj_Yfkje() {
        return Ysktj_Yfkje;
    }

    public String getYsktj_Yhje() {
        return Ysktj_Yhje;
    }

    public String getYsktj_Ysje() {
        return Ysktj_Ysje;
    }

    public String getYsktj_khyf() {
        return Ysktj_khyf;
    }

    /**
     * Setters store the argument unchanged, null included. No getter substitutes a default, so a
     * value never set reaches readers as null.
     */
    public void setYsktj_ID(String ysktj_ID) {
        Ysktj_ID = ysktj_ID;
    }

    public void setYsktj_KhName(String ysktj_KhName) {
        Ysktj_KhName = ysktj_KhName;
    }

    public void setYsktj_Qkje(String ysktj_Qkje) {
        Ysktj_Qkje = ysktj_Qkje;
    }

    public void setYsktj_Qkye(String ysktj_Qkye) {
        Ysktj_Qkye = ysktj_Qkye;
    }

    public void setYsktj_Ssje(String ysktj_Ssje) {
        Ysktj_Ssje = ysktj_Ssje;
    }

    public void setYsktj_Yfkje(String ysktj_Yfkje) {
        Ysktj_Yfkje = ysktj_Yfkje;
    }

    public void setYsktj_Yhje(String ysktj_Yhje) {
        Ysktj_Yhje = ysktj_Yhje;
    }

    public void setYsktj_Ysje(String ysktj_Ysje) {
        Ysktj_Ysje = ysktj_Ysje;
    }

    public void setYsktj_khyf(String ysktj_khyf) {
        Ysktj_khyf = ysktj_khyf;
    }
}
