package com.ralbelix.view;

import com.ralbelix.Models.CxTxXsddBean;

import java.util.ArrayList;

/**
 * 销售订单提示视图接口
 */
public interface SalesOrderView extends BaseView {

    /** 仓库 */
    String getWarehouseFilter();

    /** 选中的交货期限（0 已过交货日期，1 给定天数内） */
    int getDeadlineKind();

    /** 给定的天数 */
    int getDays();

    /** 选中默认的交货期限 */
    void selectDefaultDeadline();

    /** 选中的交货期限的名称 */
    String getDeadlineName();

    /** 显示查询条件 */
    void setSummaryText(String text);

    /** 仓库列表加载中 */
    void showFilterLoading();

    /** 仓库列表加载完成 */
    void hideFilterLoading();

    /** 可选的仓库 */
    void setWarehouseNames(ArrayList<String> names);

    /** 显示订单 */
    void showOrders(ArrayList<CxTxXsddBean> orders);

    /** 下一页加载完成 */
    void finishLoadMore();

    /** 没有更多数据 */
    void showNoMoreData();

    /** 重新加载前隐藏空列表提示 */
    void hideEmptyView();

    /** 显示加载进度 */
    void showLoading();

    /** 隐藏加载进度 */
    void hideLoading();
}
