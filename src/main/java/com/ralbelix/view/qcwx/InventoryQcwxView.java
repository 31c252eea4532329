package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxKcqkBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inventory screen contract with warehouse choices, a date range and two row forms.
 */
public interface InventoryQcwxView extends BaseView {
    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void refresh();

    void show();

    void hide();

    /**
     * Untyped rows, one map per row keyed by column name.
     */
    void showRows(ArrayList<HashMap<String, String>> data);

    void showLoading();

    void hideLoading();

    /**
     * Lets the caller skip loading again when data is already shown.
     */
    boolean isLoaded();

    String getStartDate();

    String getEndDate();

    void showInventory(ArrayList<CxKcqkBeanQcwx> data);
}
