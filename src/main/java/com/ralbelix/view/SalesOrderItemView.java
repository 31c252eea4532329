package com.ralbelix.view;

import com.ralbelix.Models.CxXsddmxBean;

import java.util.ArrayList;

/**
 * 销售订单明细通用视图接口
 */
public interface SalesOrderItemView extends BaseView {

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示销售订单明细数据
     * @param items 销售订单明细数据
     */
    void showItems(ArrayList<CxXsddmxBean> items);

    /**
     * 获取货号
     * @return 货号
     */
    String getItemName();
}
