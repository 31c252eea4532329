package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxWxdcxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records screen contract with choice lists and many text filters.
 */
public interface WorkshopQcwxView extends BaseView {

    void setKeyword(String mTips);

    void showRecords(ArrayList<CxWxdcxBeanQcwx> data);

    void refresh();

    void setPosition(int page);

    void setCustomers(ArrayList<String> customers);

    void show();

    String getStartDate();

    void hide();

    void showLoading();

    void setProducts(ArrayList<String> products);

    void setWarehouses(ArrayList<String> warehouses);

    void hideLoading();

    String getSalesman();

    String getCustomer();

    /**
     * A boxed Boolean that may be null; guard before unboxing.
     */
    Boolean isSelected();

    /**
     * Keyword, order number, plate and remark are read as separate filters.
     */
    String getKeyword();

    String getOrderNo();

    String getPlate();

    String getRemark();
}
