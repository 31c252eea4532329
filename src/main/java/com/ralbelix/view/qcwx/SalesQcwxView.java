package com.ralbelix.view.qcwx;

import com.ralbelix.Models.CxSpxsphBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sales records contract with paging, several choice lists and many filters.
 */
public interface SalesQcwxView extends BaseView {
    /**
     * Page index and page size come from the screen, so the presenter must read both before each
     * request.
     */
    int getPageIndex();

    String getOrderNo();

    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void showRecords(ArrayList<CxSpxsphBean> data);

    void refresh();

    void setPosition(int page);

    void setCustomers(ArrayList<String> customers);

    void show();

    void hide();

    /**
     * Untyped rows, one map per row keyed by column name, besides the typed showRecords.
     */
    void showRows(ArrayList<HashMap<String, String>> mData);

    void showLoading();

    void setProducts(ArrayList<String> products);

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomer();

    String getProduct();

    String getSalesman();

    /**
     * Page size as an int. Zero or negative values are not ruled out by this contract.
     */
    int getPageSize();

    String getOrderType();
}
