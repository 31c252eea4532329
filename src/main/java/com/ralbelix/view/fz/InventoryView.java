package com.ralbelix.view.fz;

import com.ralbelix.Models.IndustryFz.CxKcqkBeanFz;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inventory screen contract with warehouse choices, a date range and two row forms.
 */
public interface InventoryView extends BaseView {

    /**
     * A primitive boolean, so it never returns null.
     */
    boolean isAllChecked();

    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void refresh();

    void show();

    void hide();

    /**
     * Untyped rows, one map per row keyed by column name.
     */
    void showRows(ArrayList<HashMap<String, String >> data);

    void showLoading();

    void hideLoading();

    /**
     * Lets the caller tell whether data is already present before loading again.
     */
    boolean isLoaded();

    String getStartDate();

    String getEndDate();

    void showInventory(ArrayList<CxKcqkBeanFz> data);

}
