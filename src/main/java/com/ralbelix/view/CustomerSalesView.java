package com.ralbelix.view;

import com.ralbelix.Models.CxTxKhxsBean;

import java.util.ArrayList;

/**
 * 客户销售统计通用视图接口
 */
public interface CustomerSalesView extends BaseView {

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
     * 获取是否加载中
     * @return 是否加载中
     */
    boolean isLoading();

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 获取是否还有数据
     * @return 是否有下一页
     */
    boolean hasMore();

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 显示客户信息
     * @param sales 客户信息
     */
    void showSales(ArrayList<CxTxKhxsBean> sales);

    /**
     * 设置客户编号
     * @param customerId 客户编号
     */
    void setCustomerId(String customerId);
}
