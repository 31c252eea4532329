package com.ralbelix.view;

import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;

import java.util.ArrayList;

/**
 * 退货订单通用视图接口
 */
public interface ReturnOrderView extends BaseView {

    /**
     * 设置选项卡
     * @param tabIndex 选项卡
     */
    void setTabIndex(int tabIndex);

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 显示退货订单数据
     * @param orders 退货订单数据
     */
    void showOrders(ArrayList<CxXthdBean> orders);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示退货明细
     * @param order 退货总单据
     * @param items 退货订单明细数据
     */
    void showReturn(CxXthdBean order, ArrayList<CxXthdmxBean> items);

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 设置退货编号
     * @param orderNo 退货编号
     */
    void setOrderNo(String orderNo);

    /**
     * 获取退货编号
     * @return 退货编号
     */
    String getOrderNo();

    /**
     * 获取客户名称
     * @return 客户名称
     */
    String getCustomerName();

    /**
     * 获取门店名称
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 获取开单日期
     * @return 开单日期
     */
    String getDate();

    /**
     * 获取状态
     * @return 状态
     */
    String getStatus();

    /**
     * 获取备注
     * @return 备注
     */
    String getRemark();

    /**
     * 获取经手人
     * @return 经手人
     */
    String getHandler();

    /**
     * 设置客户编号列表
     * @param customerNo 客户编号
     */
    void setCustomerNo(ArrayList<String> customerNo);

    /**
     * 设置经手人列表
     * @param handlerNo 经手人编号
     */
    void setHandlers(ArrayList<String> handlerNo);

    /**
     * 设置备注列表
     * @param remarkNo 备注编号
     */
    void setRemarks(ArrayList<String> remarkNo);
}
