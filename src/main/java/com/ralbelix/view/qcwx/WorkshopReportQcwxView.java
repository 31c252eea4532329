package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxWxygyjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Repair staff performance: paged records over a date range, by one staff name.
 */
public interface WorkshopReportQcwxView  extends BaseView{
    void loadMoreComplete();

    void loadMoreEnd();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void setRecords(ArrayList<CxWxygyjBeanQcwx> records);

    void setStaffNames(ArrayList<String> names);

    void setDateRangeVisibility(int visibility);

    void setDateRangeText(String text);

    String getSelectedStaff();

    void hideEmptyView();

    void showLoading();

    void showFilterLoading();

    void hideFilterLoading();

    String getStartDate();

    String getEndDate();

}
