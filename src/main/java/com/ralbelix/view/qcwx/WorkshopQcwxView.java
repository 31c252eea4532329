package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxWxdcxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Repair orders screen contract: paged orders, the drawer's filters and their choice lists.
 */
public interface WorkshopQcwxView extends BaseView {

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showOrders(ArrayList<CxWxdcxBeanQcwx> orders);

    void finishLoadMore();

    void showNoMore();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void showFilterLoading();

    void hideFilterLoading();

    void setPersonnelNames(ArrayList<String> names);

    void setTypeNames(ArrayList<String> names);

    void setCustomerNames(ArrayList<String> names);

    String getStartDate();

    String getEndDate();

    String getCarType();

    String getSalesman();

    String getCustomer();

    String getWarehouse();

    String getInvoiceNo();

    Boolean isSettledOnly();

    void setOrderCount(int count);

    void setSummary(String summary);
}
