package com.ralbelix.view;

import com.ralbelix.Models.CxKcqkmxBean;

import java.util.ArrayList;

/**
 * 库存明细通用视图接口
 */
public interface StockDetailView extends BaseView {

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getStoreName();

    /**
     * 获取日期区间
     * @return 日期区间
     */
    String getDateRange();

    /**
     * 获取关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取分类
     * @return 分类
     */
    String getCategory();

    /**
     * 获取货号
     * @return 货号
     */
    String getProductCode();

    /**
     * 设置仓库名称
     * @param store 仓库名称
     */
    void setStoreName(String store);

    /**
     * 设置分类
     * @param category 分类
     */
    void setCategory(String category);

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 隐藏加载进度
     */
    void hideProgress();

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
     * 显示表头
     * @param headerList 表头
     */
    void showHeaders(ArrayList<String> headerList);

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 显示库存数据
     * @param stockList 库存数据
     */
    void showDetails(ArrayList<CxKcqkmxBean> stockList);
}
