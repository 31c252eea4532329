/*
 * Declares the stock list screen contract. The driving code reads the zero-stock and color-size
 * switches, the warehouse filter and the keyword, and fills the warehouse and note choice lists.
 * It then pushes pages of stock rows, with separate progress calls for the filters and for the
 * list.
 */
package com.ralbelix.view.fz;

import com.ralbelix.Models.IndustryFz.CxKcqkBeanFz;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface InventoryView extends BaseView {
    void setFilterText(String text);

    void showFilterLoading();

    void hideFilterLoading();

    void setWarehouseOptions(ArrayList<String> warehouses);

    void setNoteOptions(ArrayList<HashMap<String, String>> notes);

    boolean isZeroStockShown();

    boolean isColorSizeMode();

    String getWarehouseFilter();

    String getKeyword();

    void resetView();

    void showLoading();

    void hideLoading();

    void showStockList(ArrayList<CxKcqkBeanFz> data);

    void finishLoadMore();

    void showNoMoreData();
}
