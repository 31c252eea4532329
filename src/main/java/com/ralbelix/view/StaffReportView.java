package com.ralbelix.view;

import com.ralbelix.Models.CxYyrbbBean;

import java.util.ArrayList;

/**
 * 营业日报视图接口
 */
public interface StaffReportView extends BaseView {

    /** 开始日期 */
    String getStartDate();

    /** 结束日期 */
    String getEndDate();

    /** 仓库 */
    String getWarehouse();

    /** 选中快捷时间（日期随之设好） */
    void selectQuickTime(int quickTimeIndex);

    /** 显示查询的日期段 */
    void setSummaryText(String text);

    /** 仓库列表加载中 */
    void showFilterLoading();

    /** 仓库列表加载完成 */
    void hideFilterLoading();

    /** 可选的仓库 */
    void setWarehouses(ArrayList<String> names);

    /** 显示日报 */
    void showReportItems(ArrayList<CxYyrbbBean> reportItems);

    /** 下一页加载完成 */
    void finishLoadMore();

    /** 没有更多数据 */
    void showNoMoreData();

    /** 重新加载前隐藏空列表提示 */
    void hideEmptyView();

    /** 显示加载进度 */
    void showLoading();
}
