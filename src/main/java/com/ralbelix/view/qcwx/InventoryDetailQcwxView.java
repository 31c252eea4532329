package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxKcqkmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Inventory detail contract filtered by warehouse, product, customer and date range.
 */
public interface InventoryDetailQcwxView extends BaseView{

    String getWarehouse();

    void setWarehouses(ArrayList<String> warehouses);

    void setKeyword(String mTips);

    void refresh();

    /**
     * Page is an int; the contract states no base or upper bound.
     */
    void setPosition(int page);

    void show();

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getProduct();

    void showDetails(ArrayList<CxKcqkmxBeanQcwx> data);

    /**
     * Sets the title, while setKeyword sets the keyword field; both take a plain String.
     */
    void setTitle(String mTips);

    String getCustomer();

}
