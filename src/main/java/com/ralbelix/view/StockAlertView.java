package com.ralbelix.view;

import com.ralbelix.Models.CxKcslbjBean;

import java.util.ArrayList;

/**
 * 库存预警通用视图接口
 */
public interface StockAlertView extends BaseView {

    /**
     * 获取报警类型
     * @return 报警类型
     */
    String getCategory();

    /**
     * 显示报警类型
     * @param category 报警类型
     */
    void showCategory(String category);

    /**
     * 获取关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 显示预警数据
     * @param alertList 预警数据
     */
    void showItems(ArrayList<CxKcslbjBean> alertList);

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 下一页加载完成
     */
    void loadMoreComplete();

    /**
     * 没有更多数据
     */
    void loadMoreEnd();

    /**
     * 重新加载前隐藏空列表提示
     */
    void hideEmptyView();
}
