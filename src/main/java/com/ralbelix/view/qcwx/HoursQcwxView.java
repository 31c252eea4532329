package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxXthdBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records contract with choice lists and text filters.
 */
public interface HoursQcwxView extends BaseView {
    void loadMoreComplete();

    void loadMoreEnd();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void setRecords(ArrayList<CxXthdBeanQcwx> records);

    void setStaffNames(ArrayList<String> names);

    void setWarehouseNames(ArrayList<String> names);

    void setCustomerNames(ArrayList<String> names);

    void setDateRangeVisibility(int visibility);

    void setDateRangeText(String text);

    String getSearchText();

    String getSelectedWarehouse();

    String getSelectedCustomer();

    String getSelectedStaff();

    /**
     * The status as the position of its text in the ddfs array, like "0".
     */
    String getSelectedStatus();

    void hideEmptyView();

    void showLoading();

    void showFilterLoading();

    void hideFilterLoading();

    String getStartDate();

    String getEndDate();
}
