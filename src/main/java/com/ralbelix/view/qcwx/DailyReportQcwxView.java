package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYyrbbBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Daily report contract with warehouse choices, paging and a customer filter.
 */
public interface DailyReportQcwxView extends BaseView {
    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void refresh();

    /**
     * Page is an int, with no bounds stated here.
     */
    void setPosition(int page);

    void show();

    void showRecords(ArrayList<CxYyrbbBeanQcwx> cxYyrbbBeanArrayList);

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomer();
}
