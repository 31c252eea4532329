package com.ralbelix.view;

import com.ralbelix.Models.CxSpxsphBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品销售排行查询通用视图接口
 */
public interface SalesSummaryView extends BaseView {

    /**
     * 获取开始日期
     * @return 开始日期
     */
    String getStartDate();

    /**
     * 获取结束日期
     * @return 结束日期
     */
    String getEndDate();

    /**
     * 获取门店
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 获取分类
     * @return 分类
     */
    String getCategory();

    /**
     * 获取关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取品牌
     * @return 品牌
     */
    String getBrand();

    /**
     * 获取排序方式
     * @return 排序方式
     */
    String getSortType();

    /**
     * 获取页码
     * @return 页码
     */
    int getPageIndex();

    /**
     * 获取页面大小
     * @return 页面大小
     */
    int getPageSize();

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 设置门店名称
     * @param storeName 门店名称
     */
    void setStoreName(String storeName);

    /**
     * 显示门店列表
     * @param storeNames 门店名称列表
     */
    void showStoreNames(ArrayList<String> storeNames);

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 设置选项卡
     * @param tabIndex 选项卡
     */
    void setTabIndex(int tabIndex);

    /**
     * 隐藏加载进度
     */
    void hideProgress();

    /**
     * 显示表头
     * @param header 表头
     */
    void setHeaders(ArrayList<String> header);

    /**
     * 显示汇总栏数据
     * @param totals 汇总栏数据
     */
    void showTotals(ArrayList<String> totals);

    /**
     * 显示当前页表格数据
     *
     * @param index 当前页表格数据
     */
    void showRows(ArrayList<HashMap<String, String>> index);

    /**
     * 显示商品销售排行数据
     *
     * @param saleList 商品销售排行数据
     */
    void showItems(ArrayList<CxSpxsphBean> saleList);

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 导出报表数据
     */
    void exportReport();

}
