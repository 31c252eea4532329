package com.ralbelix.view;

import com.ralbelix.Models.PosSpfl;
import com.ralbelix.Models.PosXsSphz;
import com.ralbelix.Models.PosXsSpls;
import com.ralbelix.Models.PosXsd;

import java.util.ArrayList;

/**
 * POS销售视图接口
 */
public interface PosSalesView extends BaseView {

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 显示零售商品列表
     * @param retailItemList 零售商品列表数据
     */
    void showRetailItems(ArrayList<PosXsSpls> retailItemList);

    /**
     * 获取门店名称
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 显示销售单
     * @param items 销售单数据
     */
    void showOrders(ArrayList<PosXsd> items);

    /**
     * 设置类型
     * @param category 类型
     */
    void setCategory(String category);

    /**
     * 设置日期范围
     * @param dateRange 日期范围
     */
    void setDateRange(String dateRange);

    /**
     * 设置关键字
     * @param keyword 关键字
     */
    void setKeyword(String keyword);

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示汇总列表
     * @param summaryList 汇总数据
     */
    void showSummaries(ArrayList<PosXsSphz> summaryList);

    /**
     * 获取日期范围
     * @return 日期范围
     */
    String getDateRange();

    /**
     * 获取类型
     * @return 类型
     */
    String getCategory();

    /**
     * 设置门店名称
     * @param storeName 门店名称
     */
    void setStoreName(String storeName);

    /**
     * 显示分类列表
     * @param result 分类数据
     */
    void showCategories(ArrayList<PosSpfl> result);

}
