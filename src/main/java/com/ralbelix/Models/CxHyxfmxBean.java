/*
 * Represents one Hyxfmx record whose identity is its ID plus DateTime, and collects its per-item
 * Sp values in eight growable String lists. Scalar fields use plain setters, while every list
 * setter appends one value and creates the list on first use. Both equals and hashCode read only
 * ID and DateTime, so list contents never affect equality.
 */
package com.ralbelix.Models;

import java.util.ArrayList;
import java.util.List;

public class CxHyxfmxBean {
    private String Hyxfmx_DateTime;
    private String Hyxfmx_Hyid;
    private String Hyxfmx_Hyname;
    private String Hyxfmx_ID;
    /**
     * Each list stays null until its setter first runs, so a getter called before any append
     * returns null rather than an empty list. The lists are filled independently, so entry i of
     * one matches entry i of another only if callers append to each in the same order.
     */
    private List<String> Hyxfmx_SpdjList;
    private List<String> Hyxfmx_SpidList;
    private List<String> Hyxfmx_SpnameList;
    private List<String> Hyxfmx_SpsjList;
    private List<String> Hyxfmx_SpslList;
    private List<String> Hyxfmx_SptmList;
    private List<String> Hyxfmx_SpzjeList;
    private List<String> Hyxfmx_SpzklList;

    /**
     * A bean always equals itself; two distinct beans are equal only when both IDs are non-null
     * and equal and the DateTime values match.
     * If the IDs match but this DateTime is null, the comparison throws a NullPointerException.
     * hashCode is derived from the ID and DateTime, so equal beans hash alike in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CxHyxfmxBean) {
            CxHyxfmxBean bean = (CxHyxfmxBean) o;
            return this.getHyxfmx_ID()!=null && bean.getHyxfmx_ID()!=null&& getHyxfmx_ID().equals(bean.getHyxfmx_ID())&&
                getHyxfmx_DateTime().equals(bean.getHyxfmx_DateTime());
        }
        // Reached for null or any argument that is not a CxHyxfmxBean; Object.equals compares
        // identity, which already failed above, so this returns false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so a bean with neither field set hashes to 0. For example,
        // an ID hash of 2 and a DateTime hash of 3 give 31 * 2 + 3 = 65; larger values wrap around
        // on int overflow.
        int h = this.Hyxfmx_ID == null ? 0 : this.Hyxfmx_ID.hashCode();
        return 31 * h + (this.Hyxfmx_DateTime == null ? 0 : this.Hyxfmx_DateTime.hashCode());
    }

    public String getHyxfmx_DateTime() {
        return this.Hyxfmx_DateTime;
    }

    public String getHyxfmx_Hyid() {
        return this.Hyxfmx_Hyid;
    }

    public String getHyxfmx_Hyname() {
        return this.Hyxfmx_Hyname;
    }

    public String getHyxfmx_ID() {
        return this.Hyxfmx_ID;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made through it show up in later reads
     * from this bean.
     */
    public List<String> getHyxfmx_SpdjList() {
        return this.Hyxfmx_SpdjList;
    }

    public List<String> getHyxfmx_SpidList() {
        return this.Hyxfmx_SpidList;
    }

    public List<String> getHyxfmx_SpnameList() {
        return this.Hyxfmx_SpnameList;
    }

    public List<String> getHyxfmx_SpsjList() {
        return this.Hyxfmx_SpsjList;
    }

    public List<String> getHyxfmx_SpslList() {
        return this.Hyxfmx_SpslList;
    }

    public List<String> getHyxfmx_SptmList() {
        return this.Hyxfmx_SptmList;
    }

    public List<String> getHyxfmx_SpzjeList() {
        return this.Hyxfmx_SpzjeList;
    }

    public List<String> getHyxfmx_SpzklList() {
        return this.Hyxfmx_SpzklList;
    }

    public void setHyxfmx_DateTime(String value) {
        this.Hyxfmx_DateTime = value;
    }

    public void setHyxfmx_Hyid(String value) {
        this.Hyxfmx_Hyid = value;
    }

    public void setHyxfmx_Hyname(String value) {
        this.Hyxfmx_Hyname = value;
    }

    public void setHyxfmx_ID(String value) {
        this.Hyxfmx_ID = value;
    }

    /**
     * Despite the set prefix, each call adds one more entry; calling it with a and then b leaves
     * the list as [a, b].
     */
    public void setHyxfmx_SpdjList(String value) {
        if (this.Hyxfmx_SpdjList == null) {
            this.Hyxfmx_SpdjList = new ArrayList<>();
        }
        this.Hyxfmx_SpdjList.add(value);
    }

    public void setHyxfmx_SpidList(String value) {
        if (this.Hyxfmx_SpidList == null) {
            this.Hyxfmx_SpidList = new ArrayList<>();
        }
        this.Hyxfmx_SpidList.add(value);
    }

    public void setHyxfmx_SpnameList(String value) {
        if (this.Hyxfmx_SpnameList == null) {
            this.Hyxfmx_SpnameList = new ArrayList<>();
        }
        this.Hyxfmx_SpnameList.add(value);
    }

    public void setHyxfmx_SpsjList(String value) {
        if (this.Hyxfmx_SpsjList == null) {
            this.Hyxfmx_SpsjList = new ArrayList<>();
        }
        this.Hyxfmx_SpsjList.add(value);
    }

    public void setHyxfmx_SpslList(String value) {
        if (this.Hyxfmx_SpslList == null) {
            this.Hyxfmx_SpslList = new ArrayList<>();
        }
        this.Hyxfmx_SpslList.add(value);
    }

    public void setHyxfmx_SptmList(String value) {
        if (this.Hyxfmx_SptmList == null) {
            this.Hyxfmx_SptmList = new ArrayList<>();
        }
        this.Hyxfmx_SptmList.add(value);
    }

    public void setHyxfmx_SpzjeList(String value) {
        if (this.Hyxfmx_SpzjeList == null) {
            this.Hyxfmx_SpzjeList = new ArrayList<>();
        }
        this.Hyxfmx_SpzjeList.add(value);
    }

    public void setHyxfmx_SpzklList(String value) {
        if (this.Hyxfmx_SpzklList == null) {
            this.Hyxfmx_SpzklList = new ArrayList<>();
        }
        this.Hyxfmx_SpzklList.add(value);
    }
}
