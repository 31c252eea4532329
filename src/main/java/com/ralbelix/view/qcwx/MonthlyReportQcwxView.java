package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYyybbBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Monthly report contract; year and month are set as separate strings.
 */
public interface MonthlyReportQcwxView extends BaseView {
    void setStartMonth(String month);

    void setEndMonth(String month);

    String getStartMonth();

    String getEndMonth();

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
    void showReports(ArrayList<CxYyybbBeanQcwx> reports);
}
