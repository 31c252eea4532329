package com.ralbelix.view;

import com.ralbelix.Models.CxXsddxxBean;

import java.util.ArrayList;

/**
 * 销售订单列表视图接口
 */
public interface SalesOrderDetailView extends BaseView {

    void showLoading();

    void hideLoading();

    void showOrders(ArrayList<CxXsddxxBean> orders);

    void finishLoadMore();

    void showNoMoreData();

    void selectQuickTime(int index);

    void setSummaryText(String title);

    String getBillFrom();

    String getBillTo();

    String getCustomerKey();

    boolean isIncludeDone();

    void hideEmptyView();
}
