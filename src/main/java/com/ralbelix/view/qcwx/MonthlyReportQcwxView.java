package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYyybbBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Monthly report contract; year and month are set as separate strings.
 */
public interface MonthlyReportQcwxView extends BaseView {
    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void refresh();

    void show();

    void showRecords(ArrayList<CxYyybbBeanQcwx> cxYyybbBeanArrayList);

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomer();

    /**
     * Month and year arrive as text, so the screen does not check their range.
     */
    void setMonth(String month);

    void setYear(String year);
}
