/*
 * Holds one record of nine String fields with getters and setters that store and return values
 * unchanged. The class is Serializable with only String fields, so Java object serialization
 * covers an entire instance.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime computes one from the class structure. Changing
 * any member therefore breaks reading instances serialized earlier.
 */
public class CxYfktjBean implements Serializable {
    private String Yfktj_ID;
    private String Yfktj_Name;
    /**
     * Yfktj_Qkje and Yfktj_Qkye are separate fields: setting one leaves the other as it was, and
     * neither is computed from other fields.
     */
    private String Yfktj_Qkje;
    private String Yfktj_Qkye;
    private String Yfktj_Sfje;
    private String Yfktj_Wfyf;
    private String Yfktj_Yfje;
    private String Yfktj_Yfkje;
    private String Yfktj_Yhje;

    /**
     * The empty constructor leaves all nine fields null.
     */
    public CxYfktjBean() {
    }

    public String getYfktj_ID() {
        return this.Yfktj_ID;
    }

    public String getYfktj_Name() {
        return this.Yfktj_Name;
    }

    public String getYfktj_Qkje() {
        return this.Yfktj_Qkje;
    }

    public String getYfktj_Qkye() {
        return this.Yfktj_Qkye;
    }

    public String getYfktj_Sfje() {
        return this.Yfktj_Sfje;
    }

    public String getYfktj_Wfyf() {
        return this.Yfktj_Wfyf;
    }

    public String getYfktj_Yfje() {
        return this.Yfktj_Yfje;
    }

    public String getYfktj_Yfkje() {
        return this.Yfktj_Yfkje;
    }

    public String getYfktj_Yhje() {
        return this.Yfktj_Yhje;
    }

    public void setYfktj_ID(String yfktj_ID) {
        this.Yfktj_ID = yfktj_ID;
    }

    public void setYfktj_Name(String yfktj_Name) {
        this.Yfktj_Name = yfktj_Name;
    }

    public void setYfktj_Qkje(String yfktj_Qkje) {
        this.Yfktj_Qkje = yfktj_Qkje;
    }

    public void setYfktj_Qkye(String yfktj_Qkye) {
        this.Yfktj_Qkye = yfktj_Qkye;
    }

    public void setYfktj_Sfje(String yfktj_Sfje) {
        this.Yfktj_Sfje = yfktj_Sfje;
    }

    public void setYfktj_Wfyf(String yfktj_Wfyf) {
        this.Yfktj_Wfyf = yfktj_Wfyf;
    }

    public void setYfktj_Yfje(String yfktj_Yfje) {
        this.Yfktj_Yfje = yfktj_Yfje;
    }

    public void setYfktj_Yfkje(String yfktj_Yfkje) {
        this.Yfktj_Yfkje = yfktj_Yfkje;
    }

    public void setYfktj_Yhje(String yfktj_Yhje) {
        this.Yfktj_Yhje = yfktj_Yhje;
    }
}
