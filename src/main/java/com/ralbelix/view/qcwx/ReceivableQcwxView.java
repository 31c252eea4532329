package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYfktjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records contract with customer and salesman choices and a text total.
 */
public interface ReceivableQcwxView extends BaseView {
    boolean isEnabled();

    void setKeyword(String mTips);

    void showRecords(ArrayList<CxYfktjBeanQcwx> cxYyrbbBeanArrayList);

    void refresh();

    void setPosition(int page);

    void setCustomers(ArrayList<String> customers);

    void show();

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomer();

    void setSalesmen(ArrayList<String> salesmen);

    /**
     * Returns the total as text; parse it before arithmetic.
     */
    String getTotal();
}
