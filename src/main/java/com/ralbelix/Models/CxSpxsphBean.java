/*
 * Bundles ten String values for one entry, each with a getter and setter that pass the reference
 * in and out without computing anything. No field is derived from another, and setting one never
 * changes the rest, so any agreement among the ten values is kept by the code that fills the bean.
 * The class does not implement Serializable, so it cannot go through Java object serialization as
 * it stands.
 */
package com.ralbelix.Models;

public class CxSpxsphBean {
    /**
     * Starts null like every other field here, so a caller that reads before setting gets null,
     * not an empty string.
     */
    private String Spxsph_Spid;
    private String Spxsph_Spname;
    private String Spxsph_Xssl;
    private String Spxsph_Xsje;
    private String Spxsph_Xscb;
    private String Spxsph_Lr;
    private String Spxsph_Ll;
    private String Spxsph_Splx;
    private String Spxsph_Spdw;
    private String Spxsph_Spgg;

    public String getSpxsph_Ll() {
        return Spxsph_Ll;
    }

    public String getSpxsph_Lr() {
        return Spxsph_Lr;
    }

    public String getSpxsph_Spdw() {
        return Spxsph_Spdw;
    }

    public String getSpxsph_Spgg() {
        return Spxsph_Spgg;
    }

    public String getSpxsph_Spid() {
        return Spxsph_Spid;
    }

    public String getSpxsph_Splx() {
        return Spxsph_Splx;
    }

    public String getSpxsph_Spname() {
        return Spxsph_Spname;
    }

    public String getSpxsph_Xscb() {
        return Spxsph_Xscb;
    }

    public String getSpxsph_Xsje() {
        return Spxsph_Xsje;
    }

    public String getSpxsph_Xssl() {
        return Spxsph_Xssl;
    }

    /**
     * Stores the argument reference as it is, with no trimming, parsing or null check.
     */
    public void setSpxsph_Ll(String spxsph_Ll) {
        Spxsph_Ll = spxsph_Ll;
    }

    public void setSpxsph_Lr(String spxsph_Lr) {
        Spxsph_Lr = spxsph_Lr;
    }

    public void setSpxsph_Spdw(String spxsph_Spdw) {
        Spxsph_Spdw = spxsph_Spdw;
    }

    public void setSpxsph_Spgg(String spxsph_Spgg) {
        Spxsph_Spgg = spxsph_Spgg;
    }

    public void setSpxsph_Spid(String spxsph_Spid) {
        Spxsph_Spid = spxsph_Spid;
    }

    public void setSpxsph_Splx(String spxsph_Splx) {
        Spxsph_Splx = spxsph_Splx;
    }

    public void setSpxsph_Spname(String spxsph_Spname) {
        Spxsph_Spname = spxsph_Spname;
    }

    public void setSpxsph_Xscb(String spxsph_Xscb) {
        Spxsph_Xscb = spxsph_Xscb;
    }

    public void setSpxsph_Xsje(String spxsph_Xsje) {
        Spxsph_Xsje = spxsph_Xsje;
    }

    public void setSpxsph_Xssl(String spxsph_Xssl) {
        Spxsph_Xssl = spxsph_Xssl;
    }
}
