/*
 * Pairs two strings as one entry of CxKcqkBeanFz's colour/size list; Serializable so the list
 * serializes with its owner.
 */
package com.ralbelix.Models.IndustryFz;

import java.io.Serializable;

public class CxKcqkCmBean implements Serializable {
    private String CmInfo;
    private String CmSize;
    public String getCmInfo() {
        return CmInfo;
    }
    public String getCmSize() {
        return CmSize;
    }
    public void setCmInfo(String cmInfo) {
        CmInfo = cmInfo;
    }
    public void setCmSize(String cmSize) {
        CmSize = cmSize;
    }
}
