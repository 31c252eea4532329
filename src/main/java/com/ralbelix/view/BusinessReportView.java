package com.ralbelix.view;

import com.ralbelix.Models.CxYyybbBean;

import java.util.ArrayList;

/**
 * 营业月报表通用视图接口
 */
public interface BusinessReportView extends BaseView {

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
     * 获取店铺
     * @return 店铺
     */
    String getStoreName();

    /**
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 显示店铺列表
     * @param storeNames 店铺
     */
    void showStoreNames(ArrayList<String> storeNames);

    /**
     * 设置店铺
     * @param storeName 店铺
     */
    void setStoreName(String storeName);

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 隐藏加载进度
     */
    void hideProgress();

    /**
     * 显示月报表数据
     * @param reportItems 月报表数据
     */
    void showReportItems(ArrayList<CxYyybbBean> reportItems);

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 导出报表数据
     */
    void exportReport();

    /**
     * 设置时间周期
     * @param period 时间周期
     */
    void setPeriod(String period);

    /**
     * 设置区域
     * @param region 区域
     */
    void setRegion(String region);
}
