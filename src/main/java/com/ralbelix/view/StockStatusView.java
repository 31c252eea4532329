package com.ralbelix.view;

import com.ralbelix.Models.CxKcqkBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 库存报表通用视图接口
 */
public interface StockStatusView extends BaseView {

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getStoreName();

    /**
     * 获取关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 判断是否已设置筛选项
     * @return 是否已设置筛选项
     */
    boolean isFiltered();

    /**
     * 设置仓库名称
     * @param store 仓库名称
     */
    void setStoreName(String store);

    /**
     * 刷新页面数据
     */
    void refreshList();

    /**
     * 设置分类
     * @param category 分类
     */
    void setCategory(String category);

    /**
     * 设置品牌
     * @param brand 品牌
     */
    void setBrand(String brand);

    /**
     * 设置供应商
     * @param supplier 供应商
     */
    void setSupplier(String supplier);

    /**
     * 显示表头
     * @param headerList 表头
     */
    void showHeaders(ArrayList<String> headerList);

    /**
     * 设置关键字
     * @param keyword 关键字
     */
    void setKeyword(String keyword);

    /**
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 隐藏加载进度
     */
    void hideProgress();

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 显示表格数据
     *
     * @param rowList 表格数据
     */
    void showRows(ArrayList<HashMap<String, String>> rowList);

    /**
     * 显示库存数据
     *
     * @param stockList 库存数据
     */
    void showStatus(ArrayList<CxKcqkBean> stockList);
}
