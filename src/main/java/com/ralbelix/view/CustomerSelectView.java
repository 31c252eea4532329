package com.ralbelix.view;

import com.ralbelix.Models.CxXzKhxxBean;

import java.util.ArrayList;

/**
 * 客户选择通用视图接口
 */
public interface CustomerSelectView extends BaseView {

    /**
     * 显示客户列表
     * @param customers 客户列表
     */
    void showCustomers(ArrayList<CxXzKhxxBean> customers);

    /**
     * 刷新客户列表
     */
    void refreshList();

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 获取搜索关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取客户编号
     * @return 客户编号
     */
    String getCustomerId();

    /**
     * 清空客户选中状态
     */
    void clearSelection();

    /**
     * 设置返回结果并关闭页面
     */
    void finishWithResult();
}
