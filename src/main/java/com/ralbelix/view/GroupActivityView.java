package com.ralbelix.view;

import com.ralbelix.Models.CxJthdxxBean;

import java.util.ArrayList;

/**
 * 进货单与进货退货单列表视图接口
 */
public interface GroupActivityView extends BaseView {

    void startRefreshing();

    void stopRefreshing();

    void hideEmptyView();

    void showBills(ArrayList<CxJthdxxBean> bills);

    void finishLoadMore();

    void showNoMoreData();

    void showFilterLoading();

    void hideFilterLoading();

    void setWarehouseOptions(ArrayList<String> options);

    void setEmployeeOptions(ArrayList<String> options);

    void setProviderOptions(ArrayList<String> options);

    void selectQuickTime(int which);

    void setDateRangeText(String text);

    String getBeginDate();

    String getEndDate();

    String getSupplierFilter();

    String getBillNoFilter();

    String getWarehouseFilter();

    String getEmployeeFilter();

    String getPaymentFilter();
}
