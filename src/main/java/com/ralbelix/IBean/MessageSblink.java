/*
 * Message payload of eight string fields with no defaults, so any field that is never set stays
 * null. It is the type SblinkCallback hands to its listener. gettime and savetime are plain
 * strings as well, so nothing here parses or checks their format.
 */
package com.ralbelix.IBean;

public class MessageSblink extends Message
{
    /**
     * When signed through ClientMessage.setMessageBySign, keys are sorted first, so the order
     * these fields are declared in has no effect on the signature.
     */
    private String sqlname;
    private String sqlip;
    private String sqluser;
    private String sqlpwd;
    private String sqldk;
    private String gettime;
    private String savetime;
    private String sbbh;

    public String getGettime() {
        return gettime;
    }

    public String getSavetime() {
        return savetime;
    }

    public String getSbbh() {
        return sbbh;
    }

    public String getSqldk() {
        return sqldk;
    }

    public String getSqlip() {
        return sqlip;
    }

    public String getSqlname() {
        return sqlname;
    }

    public String getSqlpwd() {
        return sqlpwd;
    }

    public String getSqluser() {
        return sqluser;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }

    public void setSbbh(String sbbh) {
        this.sbbh = sbbh;
    }

    public void setSqldk(String sqldk) {
        this.sqldk = sqldk;
    }

    public void setSqlip(String sqlip) {
        this.sqlip = sqlip;
    }

    public void setSqlname(String sqlname) {
        this.sqlname = sqlname;
    }

    public void setSqlpwd(String sqlpwd) {
        this.sqlpwd = sqlpwd;
    }

    public void setSqluser(String sqluser) {
        this.sqluser = sqluser;
    }
}
