/*
 * Message payload with two string fields, cpmc and cpbb, which both start as empty strings rather
 * than null.
 */
package com.ralbelix.IBean;

public class MessageCpbb extends Message
{
    private String cpmc="";
    private String cpbb="";

    public String getCpbb() {
        return cpbb;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpbb(String cpbb) {
        this.cpbb = cpbb;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }
}
