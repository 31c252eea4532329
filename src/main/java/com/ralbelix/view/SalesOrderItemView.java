package com.ralbelix.view;

import com.ralbelix.Models.CxXsddmxBean;

import java.util.ArrayList;

/**
 * 销售订单明细视图接口
 */
public interface SalesOrderItemView extends BaseView {

    String getOrderNo();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void showItems(ArrayList<CxXsddmxBean> items);
}
