/*
 * Describes one entry of a list that mixes group headers and items, told apart by type.
 * createTitle makes a header carrying only an int Title. createItem makes an item with an int
 * Icon, the Name, and a JName derived from Name by MoneyFormat.getPinyinInitials.
 */
package com.ralbelix.Models;

import com.ralbelix.util.MoneyFormat;

public class FeatureQueryBean {

    private String Name;
    private String JName;
    private int Icon;
    private int Title;

    private Type type;

    public enum Type {
        TypeGroup, TypeItem
    }

    /**
     * JName is computed once here, and calling setName later does not refresh it.
     */
    public static FeatureQueryBean createItem(int icon, String name) {
        FeatureQueryBean bean = new FeatureQueryBean();
        bean.setType(Type.TypeItem);
        bean.setIcon(icon);
        bean.setName(name);
        bean.setJName(MoneyFormat.getPinyinInitials(name));
        return bean;
    }

    /**
     * Name and JName stay null and Icon stays 0 on a header, so callers must check type before
     * reading them.
     */
    public static FeatureQueryBean createTitle(int title) {
        FeatureQueryBean bean = new FeatureQueryBean();
        bean.setType(Type.TypeGroup);
        bean.setTitle(title);
        return bean;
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

    public int getTitle() {
        return Title;
    }

    public Type getType() {
        return type;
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

    public void setTitle(int title) {
        Title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Copies each field into a new instance instead of calling Object.clone, so the class needs no
     * Cloneable. Any field added later must be copied here by hand.
     */
    @Override
    public FeatureQueryBean clone() {
        FeatureQueryBean bean = new FeatureQueryBean();
        bean.Name = this.Name;
        bean.JName = this.JName;
        bean.Icon = this.Icon;
        bean.Title = this.Title;
        bean.type = this.type;
        return bean;
    }
}
