/*
 * Pairs two int ids for one entry; createItem sets both through the setters and accepts any int
 * value without checks.
 */
package com.ralbelix.Models;

public class MainPageShortcutFuctionBean {

    /**
     * Both fields default to 0 when an instance is made with new rather than through createItem.
     */
    private int resIconId;
    private int resTextId;

    public static MainPageShortcutFuctionBean createItem(int resIconId, int resTextId) {
        MainPageShortcutFuctionBean bean = new MainPageShortcutFuctionBean();
        bean.setResIconId(resIconId);
        bean.setResTextId(resTextId);
        return bean;
    }

    public int getResIconId() {
        return resIconId;
    }

    public int getResTextId() {
        return resTextId;
    }

    public void setResIconId(int resIconId) {
        this.resIconId = resIconId;
    }

    public void setResTextId(int resTextId) {
        this.resTextId = resTextId;
    }
}
