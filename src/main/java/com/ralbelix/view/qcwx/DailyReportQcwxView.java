package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYyrbbBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Daily report contract with warehouse choices, paging and a customer filter.
 */
public interface DailyReportQcwxView extends BaseView {
    void selectQuickTime(int index);

    String getStartDate();

    String getEndDate();

    void setTitle(String title);

    void showFilterLoading();

    void hideFilterLoading();

    void setWarehouseNames(ArrayList<String> names);

    String getWarehouseName();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void showMoreAvailable();

    void showNoMore();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showReports(ArrayList<CxYyrbbBeanQcwx> reports);
}
