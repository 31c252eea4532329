/*
 * Records one member purchase: scalar fields for its ID, member and date-time, plus ten string
 * lists that grow by one entry per setter call. Each list starts null and is created on its first
 * append, so a getter returns null until its setter has run once. Two records count as equal when
 * they share a non-null ID and the same date-time. hashCode mixes the same two fields, so equal
 * records land together in hash-based collections.
 */
package com.ralbelix.Models.IndustryFz;

import java.util.ArrayList;
import java.util.List;

public class CxHyxfmxBeanFz {
    private String Hyxfmx_DateTime;
    private String Hyxfmx_Hyid;
    private String Hyxfmx_Hyname;
    private String Hyxfmx_ID;
    /**
     * The ten lists are independent; index i refers to the same item across lists only if the
     * caller appends exactly once to every list per item, in the same order.
     */
    private List<String> Hyxfmx_SpcolorList;    //颜色
    private List<String> Hyxfmx_SpdjList;       //单价
    private List<String> Hyxfmx_SpidList;       //商品ID
    private List<String> Hyxfmx_SpkhList;       //卡号
    private List<String> Hyxfmx_SpnameList;     //商品名称
    private List<String> Hyxfmx_SpsjList;       //商品折扣
    private List<String> Hyxfmx_SpslList;       //商品数量
    private List<String> Hyxfmx_SptmList;       //条码
    private List<String> Hyxfmx_SpzjeList;      //商品金额
    private List<String> Hyxfmx_SpzklList;      //折扣率

    @Override
    public boolean equals(Object obj) {
        // A record always equals itself; two distinct records are equal only when both IDs are
        // non-null and match and the date-times match.
        if (this == obj) {
            return true;
        }
        // The date-time comparison calls equals on this object's value, so once the IDs match, a
        // null date-time here throws NullPointerException; set it before records are compared.
        if (obj instanceof CxHyxfmxBeanFz) {
            CxHyxfmxBeanFz cxHyxfmxBean = (CxHyxfmxBeanFz) obj;
            return getHyxfmx_ID() != null && cxHyxfmxBean.getHyxfmx_ID() != null
                    && getHyxfmx_ID().equals(cxHyxfmxBean.getHyxfmx_ID()) && getHyxfmx_DateTime().equals(cxHyxfmxBean.getHyxfmx_DateTime());
        }
        // Non-CxHyxfmxBeanFz objects fall back to identity comparison. hashCode is derived from the
        // ID and date-time, so equal records hash alike.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. Example: ID "A" (hash 65) with a null date-time gives 31 *
        // 65 + 0 = 2015.
        int h = Hyxfmx_ID == null ? 0 : Hyxfmx_ID.hashCode();
        return 31 * h + (Hyxfmx_DateTime == null ? 0 : Hyxfmx_DateTime.hashCode());
    }
    public String getHyxfmx_DateTime() {
        return Hyxfmx_DateTime;
    }
    public String getHyxfmx_Hyid() {
        return Hyxfmx_Hyid;
    }
    public String getHyxfmx_Hyname() {
        return Hyxfmx_Hyname;
    }
    public String getHyxfmx_ID() {
        return Hyxfmx_ID;
    }
    /**
     * List getters hand out the live list, not a copy, so a caller's add or remove changes this
     * record.
     */
    public List<String> getHyxfmx_SpcolorList() {
        return Hyxfmx_SpcolorList;
    }
    public List<String> getHyxfmx_SpdjList() {
        return Hyxfmx_SpdjList;
    }
    public List<String> getHyxfmx_SpidList() {
        return Hyxfmx_SpidList;
    }
    public List<String> getHyxfmx_SpkhList() {
        return Hyxfmx_SpkhList;
    }
    public List<String> getHyxfmx_SpnameList() {
        return Hyxfmx_SpnameList;
    }
    public List<String> getHyxfmx_SpsjList() {
        return Hyxfmx_SpsjList;
    }
    public List<String> getHyxfmx_SpslList() {
        return Hyxfmx_SpslList;
    }
    public List<String> getHyxfmx_SptmList() {
        return Hyxfmx_SptmList;
    }
    public List<String> getHyxfmx_SpzjeList() {
        return Hyxfmx_SpzjeList;
    }
    public List<String> getHyxfmx_SpzklList() {
        return Hyxfmx_SpzklList;
    }
    public void setHyxfmx_DateTime(String hyxfmx_DateTime) {
        Hyxfmx_DateTime = hyxfmx_DateTime;
    }
    public void setHyxfmx_Hyid(String hyxfmx_Hyid) {
        Hyxfmx_Hyid = hyxfmx_Hyid;
    }
    public void setHyxfmx_Hyname(String hyxfmx_Hyname) {
        Hyxfmx_Hyname = hyxfmx_Hyname;
    }
    /**
     * Changing the ID or date-time while the record sits in a HashSet or is a HashMap key changes
     * its hash, so it can no longer be found there.
     */
    public void setHyxfmx_ID(String hyxfmx_ID) {
        Hyxfmx_ID = hyxfmx_ID;
    }
    /**
     * Despite the set prefix, each list setter appends: calling it twice leaves two entries rather
     * than replacing the first. Example: calls with "red" then "blue" give ["red", "blue"].
     */
    public void setHyxfmx_SpcolorList(String hyxfmx_Color) {
        if (Hyxfmx_SpcolorList == null) {
            Hyxfmx_SpcolorList = new ArrayList<>();
        }
        Hyxfmx_SpcolorList.add(hyxfmx_Color);
    }
    public void setHyxfmx_SpdjList(String hyxfmx_dj) {
        if (Hyxfmx_SpdjList == null) {
            Hyxfmx_SpdjList = new ArrayList<>();
        }
        Hyxfmx_SpdjList.add(hyxfmx_dj);
    }
    public void setHyxfmx_SpidList(String hyxfmx_id) {
        if (Hyxfmx_SpidList == null) {
            Hyxfmx_SpidList = new ArrayList<>();
        }
        Hyxfmx_SpidList.add(hyxfmx_id);
    }
    public void setHyxfmx_SpkhList(String hyxfmx_kh) {
        if (Hyxfmx_SpkhList == null) {
            Hyxfmx_SpkhList = new ArrayList<>();
        }
        Hyxfmx_SpkhList.add(hyxfmx_kh);
    }
    public void setHyxfmx_SpnameList(String hyxfmx_name) {
        if (Hyxfmx_SpnameList == null) {
            Hyxfmx_SpnameList = new ArrayList<>();
        }
        Hyxfmx_SpnameList.add(hyxfmx_name);
    }
    public void setHyxfmx_SpsjList(String hyxfmx_sj) {
        if (Hyxfmx_SpsjList == null) {
            Hyxfmx_SpsjList = new ArrayList<>();
        }
        Hyxfmx_SpsjList.add(hyxfmx_sj);
    }
    public void setHyxfmx_SpslList(String hyxfmx_sl) {
        if (Hyxfmx_SpslList == null) {
            Hyxfmx_SpslList = new ArrayList<>();
        }
        Hyxfmx_SpslList.add(hyxfmx_sl);
    }
    public void setHyxfmx_SptmList(String hyxfmx_tm) {
        if (Hyxfmx_SptmList == null) {
            Hyxfmx_SptmList = new ArrayList<>();
        }
        Hyxfmx_SptmList.add(hyxfmx_tm);
    }
    public void setHyxfmx_SpzjeList(String hyxfmx_Zjf) {
        if (Hyxfmx_SpzjeList == null) {
            Hyxfmx_SpzjeList = new ArrayList<>();
        }
        Hyxfmx_SpzjeList.add(hyxfmx_Zjf);
    }
    /**
     * Like the other list setters, this accepts null and stores it as an entry, so list length
     * counts calls rather than non-null values.
     */
    public void setHyxfmx_SpzklList(String hyxfmx_Zkl) {
        if (Hyxfmx_SpzklList == null) {
            Hyxfmx_SpzklList = new ArrayList<>();
        }
        Hyxfmx_SpzklList.add(hyxfmx_Zkl);
    }
}
