package com.ralbelix.view;

import com.ralbelix.Models.CxXsddxxBean;

import java.util.ArrayList;

/**
 * 销售订单详情通用视图接口
 */
public interface SalesOrderDetailView extends BaseView {

    /**
     * 获取订单编号
     * @return 订单编号
     */
    String getOrderNo();

    /**
     * 获取客户
     * @return 客户名称
     */
    String getCustomerName();

    /**
     * 设置客户
     * @param customerName 客户名称
     */
    void setCustomerName(String customerName);

    /**
     * 获取备注
     * @return 备注
     */
    String getRemark();

    /**
     * 是否可修改
     * @return 是否可修改
     */
    boolean isEditable();

    /**
     * 选中项
     * @param tabIndex 选中项
     */
    void setTabIndex(int tabIndex);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 显示销售明细
     * @param details 销售明细
     */
    void showDetail(ArrayList<CxXsddxxBean> details);
}
