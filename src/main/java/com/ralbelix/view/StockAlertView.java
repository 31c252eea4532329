package com.ralbelix.view;

import com.ralbelix.Models.CxKcslbjBean;

import java.util.ArrayList;

/**
 * 库存预警通用视图接口
 */
public interface StockAlertView extends BaseView {

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getStoreName();

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 设置仓库名称
     * @param store 仓库名称
     */
    void setStoreName(String store);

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
    void showAlerts(ArrayList<CxKcslbjBean> alertList);

    /**
     * 显示加载进度
     */
    void showLoading();
}
