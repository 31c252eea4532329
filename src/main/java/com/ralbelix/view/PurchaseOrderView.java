package com.ralbelix.view;

import com.ralbelix.Models.CxCgddxxBean;

import java.util.ArrayList;

/**
 * 采购单据通用视图接口
 */
public interface PurchaseOrderView extends BaseView {

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 设置供应商
     * @param supplierName 供应商
     */
    void setSupplier(String supplierName);

    /**
     * 设置选中项
     * @param tabIndex 选项卡选中项
     */
    void setTabIndex(int tabIndex);

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 显示采购单据数据
     * @param orders 采购单据数据
     */
    void showOrders(ArrayList<CxCgddxxBean> orders);

    /**
     * 刷新采购单据数据
     */
    void refreshOrders();

    /**
     * 获取单据编号
     * @return 单据编号
     */
    String getOrderNo();

    /**
     * 获取订单日期
     * @return 订单日期
     */
    String getOrderDate();

    /**
     * 获取是否可以修改
     * @return 是否可以修改
     */
    boolean isEditable();

    /**
     * 获取供应商
     * @return 供应商
     */
    String getSupplierName();
}
