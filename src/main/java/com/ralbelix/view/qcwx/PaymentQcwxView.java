package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxPjfcjlBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records screen contract with paging, warehouse choices and a customer filter.
 */
public interface PaymentQcwxView extends BaseView {

    /**
     * Reads the title text back, so the presenter can use it when building a query.
     */
    String getTitleText();

    void setKeyword(String mTips);

    void showRecords(ArrayList<CxPjfcjlBeanQcwx> cxPjfcjlBeanArrayList);

    void refresh();

    /**
     * Page index as an int, with no range stated here.
     */
    void setPosition(int page);

    void show();

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    void setWarehouses(ArrayList<String> warehouses);

    String getCustomer();
}
