package com.ralbelix.view;

import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;

import java.util.ArrayList;

/**
 * 销售单与销售退货单列表视图接口
 */
public interface ReturnOrderView extends BaseView {

    void showLoading();

    void hideLoading();

    void onRequestStart();

    void showBills(ArrayList<CxXthdBean> bills);

    void onLoadMoreComplete();

    void onLoadMoreEnd();

    void printBill(CxXthdBean bill, ArrayList<CxXthdmxBean> details);

    void showFilterLoading();

    void hideFilterLoading();

    void setPersonnelNames(ArrayList<String> names);

    void setWarehouseNames(ArrayList<String> names);

    void setCustomerNames(ArrayList<String> names);

    void selectQuickTime(int which);

    void showDateRange(String text);

    String getBeginDate();

    String getEndDate();

    String getCustomer();

    String getWarehouse();

    String getBillNo();

    String getPersonnel();

    String getBillKind();
}
