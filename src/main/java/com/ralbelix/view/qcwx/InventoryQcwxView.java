package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxKcqkBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inventory screen contract with warehouse choices, a date range and two row forms.
 */
public interface InventoryQcwxView extends BaseView {
    void showFilterText(String text);

    void showFilterLoading();

    void hideFilterLoading();

    void setWarehouseNames(ArrayList<String> names);

    /** Product types, each a map with Child_Num and NoteName. */
    void setNoteTypes(ArrayList<HashMap<String, String>> types);

    boolean isIncludeZero();

    String getWarehouseName();

    /** The product name or code typed. */
    String getKeyword();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showStatuses(ArrayList<CxKcqkBeanQcwx> statuses);

    void hideEmptyView();

    void showRefreshing();

    void hideRefreshing();

    void finishLoadMore();

    void showNoMoreData();
}
