/*
 * A Serializable record of ten String fields with getters and setters. Only getSchemeIsUse
 * interprets its value, turning the stored text into a Boolean. Every other getter returns its
 * field raw, so the Date-named fields stay unparsed text.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and older
 * serialized forms can no longer be read.
 */
public class PosCxfa implements Serializable {
    private String SchemeId;
    private String SchemeName;
    private String SchemeText;
    private String SchemeIsUse;
    private String SchemeDateState;
    private String SchemeBeginDate;
    private String SchemeEndDate;
    private String SchemeWeekDate;
    private String SchemeType;
    private String SchemeItemType;

    public String getSchemeBeginDate() {
        return SchemeBeginDate;
    }

    public String getSchemeDateState() {
        return SchemeDateState;
    }

    public String getSchemeEndDate() {
        return SchemeEndDate;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    /**
     * Only the exact string "1" yields true; null, "0", " 1" or "true" all yield false. Checking
     * null first keeps equals from throwing, and the boxed result is never null.
     */
    public Boolean getSchemeIsUse() {
        if(SchemeIsUse==null){
            return false;
        }else if(SchemeIsUse.equals("1")){
            return true;
        }else{
            return false;
        }
    }

    public String getSchemeItemType() {
        return SchemeItemType;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public String getSchemeText() {
        return SchemeText;
    }

    public String getSchemeType() {
        return SchemeType;
    }

    public String getSchemeWeekDate() {
        return SchemeWeekDate;
    }

    public void setSchemeBeginDate(String schemeBeginDate) {
        SchemeBeginDate = schemeBeginDate;
    }

    public void setSchemeDateState(String schemeDateState) {
        SchemeDateState = schemeDateState;
    }

    public void setSchemeEndDate(String schemeEndDate) {
        SchemeEndDate = schemeEndDate;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    /**
     * Takes the raw String while the getter returns Boolean.
     * setSchemeIsUse(String.valueOf(getSchemeIsUse())) would store "true", which then reads back
     * as false.
     */
    public void setSchemeIsUse(String schemeIsUse) {
        SchemeIsUse = schemeIsUse;
    }

    public void setSchemeItemType(String schemeItemType) {
        SchemeItemType = schemeItemType;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public void setSchemeText(String schemeText) {
        SchemeText = schemeText;
    }

    public void setSchemeType(String schemeType) {
        SchemeType = schemeType;
    }

    public void setSchemeWeekDate(String schemeWeekDate) {
        SchemeWeekDate = schemeWeekDate;
    }
}
