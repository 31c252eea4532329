package com.ralbelix.view;

import com.ralbelix.Models.CxYyybbBean;

import java.util.ArrayList;

/**
 * 营业月报视图接口
 */
public interface BusinessReportView extends BaseView {

    /** 开始月份 */
    String getStartDate();

    /** 结束月份 */
    String getEndDate();

    /** 仓库 */
    String getWarehouseName();

    /** 设开始月份 */
    void setStartMonth(String month);

    /** 设结束月份 */
    void setEndMonth(String month);

    /** 显示查询的月份段 */
    void setDateRangeText(String text);

    /** 仓库列表加载中 */
    void showWarehouseLoading();

    /** 仓库列表加载完成 */
    void hideWarehouseLoading();

    /** 可选的仓库 */
    void showWarehouses(ArrayList<String> names);

    /** 显示月报 */
    void showReportRows(ArrayList<CxYyybbBean> rows);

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
