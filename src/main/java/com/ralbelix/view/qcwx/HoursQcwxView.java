package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxXthdBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records contract with choice lists and text filters.
 */
public interface HoursQcwxView extends BaseView {
    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void showRecords(ArrayList<CxXthdBeanQcwx> cxYyrbbBeanArrayList);

    void refresh();

    void setPosition(int page);

    void setCustomers(ArrayList<String> customers);

    void show();

    void hide();

    void showLoading();

    void setProducts(ArrayList<String> products);

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomer();

    String getSalesman();

    String getProduct();

    /**
     * Order type comes back as text, like every other filter here.
     */
    String getOrderType();

    String getRemark();
}
