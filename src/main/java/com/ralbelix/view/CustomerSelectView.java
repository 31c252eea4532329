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
     * 加载更多完成，显示新加的客户
     */
    void finishLoadMore();

    /**
     * 没有更多客户
     */
    void showNoMoreData();

    /**
     * 设置添加按钮的显示、隐藏动画
     */
    void setAddButtonAnimations();

    /**
     * 隐藏添加按钮
     */
    void hideAddButton();

    /**
     * 显示添加按钮
     */
    void showAddButton();

    /**
     * 显示查询进度
     */
    void showLoading();

    /**
     * 获取搜索关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取选中的客户类型名称
     * @return 类型名称
     */
    String getCategoryName();
}
