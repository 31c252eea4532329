package com.ralbelix.view.qcwx;

import com.ralbelix.Models.CxSpxsphBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sales records contract with paging, several choice lists and many filters.
 */
public interface SalesQcwxView extends BaseView {
    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showRecords(ArrayList<CxSpxsphBean> data);

    void finishLoadMore();

    void showNoMore();

    void showNameLoading();

    void hideNameLoading();

    void showStaffNames(ArrayList<String> names);

    void showWarehouseNames(ArrayList<String> names);

    void showCustomerNames(ArrayList<String> names);

    /** Product categories, each with Child_Num and NoteName. */
    void showCategories(ArrayList<HashMap<String, String>> categories);

    void selectQuickTime(int quickTimeIndex);

    void setTitle(String title);

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    /** Rank by: 0 quantity, 1 amount, 2 profit. */
    int getRankBy();

    /** Order: 0 high to low, 1 low to high. */
    int getRankOrder();

    String getWarehouseName();

    String getStaffFilter();

    /** Part of a product's id or name. */
    String getProductKeyword();

    /** The category's Child_Num, null until one is picked. */
    String getCategoryCode();

    String getCustomerFilter();
}
