/*
 * Scans a list of YdxmBean lines in order, comparing the product id, and for one check also the
 * price, as strings with equals.
 */
package com.ralbelix.util;

import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;

/**
 * Looks up bill lines by product id.
 */
public class YdxmBeanUtils {

    /** The first line of the product, or null. */
    public static YdxmBean findById(ArrayList<YdxmBean> list, String id) {
        for (YdxmBean bean : list) {
            // Lines with a null id are skipped, so a null id argument never matches; a null list
            // throws.
            if (bean.getYdsp_ID() != null && bean.getYdsp_ID().equals(id)) {
                return bean;
            }
        }
        return null;
    }

    public static boolean containsId(ArrayList<YdxmBean> list, String id) {
        return findById(list, id) != null;
    }

    /** True when a line has the product at this price. */
    public static boolean containsIdAndPrice(ArrayList<YdxmBean> list, String id, String price) {
        for (YdxmBean bean : list) {
            // The price is compared as text, so "10" and "10.00" count as different prices.
            if (bean.getYdsp_ID() != null && bean.getYdsp_ID().equals(id)
                    && bean.getYdsp_Dj() != null && bean.getYdsp_Dj().equals(price)) {
                return true;
            }
        }
        return false;
    }
}
