/*
 * Pairs two Integer resource ids, one for an icon and one for a text; Create fills both through
 * the setters, and either may be null, since nothing checks them.
 */
package com.ralbelix.Models;

public class ShortCutResource {
    private Integer resIconId;
    private Integer resTextId;

    public Integer getResIconId() {
        return resIconId;
    }

    public Integer getResTextId() {
        return resTextId;
    }

    public void setResIconId(Integer resIconId) {
        this.resIconId = resIconId;
    }

    public void setResTextId(Integer resTextId) {
        this.resTextId = resTextId;
    }

    public static ShortCutResource Create(Integer resIconId,Integer resTextId){
        ShortCutResource result = new ShortCutResource();
        result.setResIconId(resIconId);
        result.setResTextId(resTextId);
        return result;
    }
}
