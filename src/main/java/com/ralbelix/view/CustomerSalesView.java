package com.ralbelix.view;

import com.ralbelix.Models.CxTxKhxsBean;

import java.util.ArrayList;

/**
 * 客户销售提醒视图接口
 */
public interface CustomerSalesView extends BaseView {

    /** 只要久未销售的客户 */
    boolean isIdleFilterOn();

    /** 未销售的天数 */
    int getIdleDays();

    /** 只要销售总额不少于给定金额的客户 */
    boolean isAmountFilterOn();

    /** 销售总额下限（元） */
    int getMinAmount();

    /** 显示客户 */
    void showSalesList(ArrayList<CxTxKhxsBean> records);

    /** 下一页加载完成 */
    void loadMoreComplete();

    /** 没有更多数据 */
    void loadMoreEnd();

    /** 重新加载前隐藏空数据提示 */
    void hideEmptyView();

    /** 显示加载进度 */
    void showLoading();

    /** 隐藏加载进度 */
    void hideLoading();
}
