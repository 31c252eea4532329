package com.ralbelix.view;

import com.ralbelix.Models.CxTxKhhkBean;

import java.util.ArrayList;

/**
 * 客户回款通用视图接口
 */
public interface CustomerPaymentView extends BaseView {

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
     * 显示客户信息
     * @param customerPayments 客户信息
     */
    void showPayments(ArrayList<CxTxKhhkBean> customerPayments);

    /**
     * 设置客户编号
     * @param customerId 客户编号
     */
    void setCustomerId(String customerId);

    /**
     * 设置选项卡
     * @param tabIndex 选项卡
     */
    void setTabIndex(int tabIndex);

    /**
     * 获取状态
     * @param selectedIndex 选中项
     * @return 状态
     */
    String getStatusText(int selectedIndex);
}
