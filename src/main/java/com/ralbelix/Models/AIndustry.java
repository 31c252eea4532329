/*
 * Holds an industry record's dbname, numeric group and name. It answers membership tests in two
 * ways: the group number is compared against IndustryGroup constant ordinals, and the name is
 * compared against Industry constant names.
 */
package com.ralbelix.Models;

public class AIndustry {
    private String dbname;
    /**
     * This is a boxed Integer, so it stays null until setGroup is called; getGroup and every
     * isGroup method unbox it and throw NullPointerException before then.
     */
    private Integer group;
    private String name;

    public String getDbname() {
        return dbname;
    }

    public int getGroup() {
        return group.intValue();
    }

    public String getName() {
        return this.name;
    }

    public boolean isGroupFz() {
        // The match is by declaration position, so reordering or inserting IndustryGroup constants
        // changes which stored numbers count as each group.
        return this.group.intValue() == IndustryGroup.GroupFz.ordinal();
    }

    public boolean isGroupJxc() {
        return this.group.intValue() == IndustryGroup.GroupJxc.ordinal();
    }

    public boolean isGroupQcwx() {
        return this.group.intValue() == IndustryGroup.GroupQcwx.ordinal();
    }

    public boolean isGroupSJ() {
        return this.group.intValue() == IndustryGroup.GroupSj.ordinal();
    }

    public boolean isGroupYY() {
        return this.group.intValue() == IndustryGroup.GroupYy.ordinal();
    }

    public boolean isHyCs() {
        // Calling equals on the constant's name means a null name yields false instead of
        // throwing.
        return Industry.cs.name().equals(this.name);
    }

    public boolean isHyFz() {
        return Industry.fz.name().equals(this.name);
    }

    public boolean isHyJD() {
        return Industry.jd.name().equals(this.name);
    }

    public boolean isHyJxc() {
        return Industry.jxc.name().equals(this.name);
    }

    public boolean isHyMy() {
        return Industry.my.name().equals(this.name);
    }

    public boolean isHyQcpj() {
        return Industry.qcpj.name().equals(this.name);
    }

    public boolean isHyQcwx() {
        return Industry.qcwx.name().equals(this.name);
    }

    public boolean isHySJ() {
        return Industry.sj.name().equals(this.name);
    }

    public boolean isHyXm() {
        return Industry.xm.name().equals(this.name);
    }

    public boolean isHyYy() {
        return Industry.yy.name().equals(this.name);
    }

    public void setDbname(String value) {
        this.dbname = value;
    }

    public void setGroup(int value) {
        this.group = Integer.valueOf(value);
    }

    public void setName(String value) {
        this.name = value;
    }
}
