/*
 * Describes one entry in a list of group headers and items, told apart by type. Unlike
 * FeatureQueryBean, whose header carries an int, a header here holds its text in Name. An item
 * adds an int Icon, a Describe text, and a JName derived from Name by
 * MoneyFormat.getPinyinInitials.
 */
package com.ralbelix.Models;

import com.ralbelix.util.MoneyFormat;

public class MainPageContentFuctionBean {


    private String Name;
    private String Describe;
    private String JName;
    private int Icon;

    private Type type;

    public enum Type {
        TypeGroup, TypeItem
    }

    public static MainPageContentFuctionBean createItem(int icon, String name, String describe) {
        MainPageContentFuctionBean bean = new MainPageContentFuctionBean();
        bean.setType(Type.TypeItem);
        bean.setIcon(icon);
        bean.setName(name);
        bean.setDescribe(describe);
        bean.setJName(MoneyFormat.getPinyinInitials(name));
        return bean;
    }

    /**
     * Only type and Name are set, so JName stays null for a header even though Name is present.
     * Code that reads JName must skip or handle headers.
     */
    public static MainPageContentFuctionBean createTitle(String name) {
        MainPageContentFuctionBean bean = new MainPageContentFuctionBean();
        bean.setType(Type.TypeGroup);
        bean.setName(name);
        return bean;
    }

    public String getDescribe() {
        return Describe;
    }

    public int getIcon() {
        return Icon;
    }

    public String getJName() {
        return JName;
    }

    public String getName() {
        return Name;
    }

    public Type getType() {
        return type;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public void setJName(String JName) {
        this.JName = JName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Builds a fresh object field by field without Object.clone, so a new field must be added here
     * or copies will lose it.
     */
    @Override
    public MainPageContentFuctionBean clone() {
        MainPageContentFuctionBean bean = new MainPageContentFuctionBean();
        bean.Name = this.Name;
        bean.JName = this.JName;
        bean.Describe = this.Describe;
        bean.Icon = this.Icon;
        bean.type = this.type;
        return bean;
    }


}
