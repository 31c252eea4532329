/*
 * Declares a paged list screen contract. The driving code reads the date range, an all-dates
 * switch and the chosen provider and staff, then fills the staff and provider choice lists. It
 * pushes records into the list the screen keeps, and ends each load-more step with
 * loadMoreComplete, or with loadMoreEnd once nothing is left.
 */
package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYfktjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface ReceivableQcwxView extends BaseView {
    void loadMoreComplete();

    void loadMoreEnd();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void setRecords(ArrayList<CxYfktjBeanQcwx> records);

    void setStaffNames(ArrayList<String> staffNames);

    void setProviderNames(ArrayList<String> providerNames);

    void setDateRangeVisibility(int visibility);

    void setDateRangeText(String text);

    boolean isAllDates();

    String getSelectedProvider();

    String getSelectedStaff();

    void hideEmptyView();

    void showLoading();

    void showFilterLoading();

    void hideFilterLoading();

    String getStartDate();

    String getEndDate();
}
