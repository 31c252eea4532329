package com.ralbelix.view;

import com.ralbelix.Models.CxYfktjBean;

import java.util.ArrayList;

/**
 * 应付统计通用视图接口
 */
public interface PaymentStatView extends BaseView {

    /**
     * 获取门店名称
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 获取日期区间
     * @return 日期区间
     */
    String getDateRange();

    /**
     * 获取经办人
     * @return 经办人
     */
    String getOwner();

    /**
     * 获取类别
     * @return 类别
     */
    String getCategory();

    /**
     * 获取是否选中
     * @return 是否选中
     */
    boolean isChecked();

    /**
     * 设置门店名称
     * @param storeName 门店名称
     */
    void setStoreName(String storeName);

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 设置选项卡
     * @param tabIndex 选项卡
     */
    void setTabIndex(int tabIndex);

    /**
     * 显示支付方式数据
     * @param payments 支付方式数据
     */
    void showPayments(ArrayList<String> payments);

    /**
     * 显示类别数据
     * @param categories 类别数据
     */
    void showCategories(ArrayList<String> categories);

    /**
     * 显示应付汇总数据
     * @param paymentStats 应付汇总数据
     */
    void showItems(ArrayList<CxYfktjBean> paymentStats);

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 导出统计数据
     */
    void exportStat();
}
