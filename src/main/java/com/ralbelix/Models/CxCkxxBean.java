/*
 * Holds four String fields of a Ckxx record, including the Ckxx_Lsd ID and name pair, through
 * plain getters and setters.
 */
package com.ralbelix.Models;

/**
 * Unlike CxCgddxxBean, this class does not implement Serializable, so Java object serialization
 * rejects it with NotSerializableException.
 */
public class CxCkxxBean {
    private String Ckxx_ID;
    private String Ckxx_LsdID;
    private String Ckxx_LsdName;
    private String Ckxx_Name;

    public String getCkxx_ID() {
        return this.Ckxx_ID;
    }

    public String getCkxx_LsdID() {
        return this.Ckxx_LsdID;
    }

    public String getCkxx_LsdName() {
        return this.Ckxx_LsdName;
    }

    public String getCkxx_Name() {
        return this.Ckxx_Name;
    }

    public void setCkxx_ID(String value) {
        this.Ckxx_ID = value;
    }

    public void setCkxx_LsdID(String value) {
        this.Ckxx_LsdID = value;
    }

    public void setCkxx_LsdName(String value) {
        this.Ckxx_LsdName = value;
    }

    public void setCkxx_Name(String value) {
        this.Ckxx_Name = value;
    }
}
