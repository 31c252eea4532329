package com.ralbelix.view;

import com.ralbelix.Models.CxTxXsddBean;

import java.util.ArrayList;

/**
 * 销售订单通用视图接口
 */
public interface SalesOrderView extends BaseView {

    /**
     * 获取订单状态
     * @return 订单状态
     */
    String getOrderStatus();

    /**
     * 获取关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取页码
     * @return 页码
     */
    int getPageIndex();

    /**
     * 获取页面大小
     * @return 页面大小
     */
    int getPageSize();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 刷新视图
     */
    void refreshOrders();

    /**
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 加载下一页
     */
    void loadMore();

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 显示状态列表
     * @param statusList 状态列表
     */
    void showStatusList(ArrayList<String> statusList);

    /**
     * 显示销售订单
     * @param orders 销售订单
     */
    void showOrders(ArrayList<CxTxXsddBean> orders);

    /**
     * 设置客户编号
     * @param orderId 客户编号
     */
    void setCustomerId(String orderId);

}
