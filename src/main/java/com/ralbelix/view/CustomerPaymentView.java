package com.ralbelix.view;

import com.ralbelix.Models.CxTxKhhkBean;

import java.util.ArrayList;

/**
 * 客户回款提醒视图接口
 */
public interface CustomerPaymentView extends BaseView {

    /** 选中的回款期限（0 已过期，1 今天，2 七天内，3 自定天数） */
    int getDateRangeIndex();

    /** 自定的天数 */
    int getCustomDays();

    /** 选中一个回款期限 */
    void selectDateRange(int index);

    /** 回款期限的名称 */
    String getDateRangeLabel(int index);

    /** 显示选中的回款期限 */
    void showDateRange(String label);

    /** 显示待回款的单据 */
    void showRecords(ArrayList<CxTxKhhkBean> records);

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
