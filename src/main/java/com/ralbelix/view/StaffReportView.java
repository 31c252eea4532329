package com.ralbelix.view;

import com.ralbelix.Models.CxYyrbbBean;

import java.util.ArrayList;

/**
 * 日报表通用视图接口
 */
public interface StaffReportView extends BaseView {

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
     * 获取员工
     * @return 员工
     */
    String getStaffName();

    /**
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 显示已加载的员工
     * @param staffNames 员工
     */
    void showStaffNames(ArrayList<String> staffNames);

    /**
     * 设置员工
     * @param staffName 员工
     */
    void setStaffName(String staffName);

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 设置员工选中项
     * @param selectedIndex 选中项
     */
    void setSelectedIndex(int selectedIndex);

    /**
     * 隐藏加载进度
     */
    void hideProgress();

    /**
     * 显示日报表数据
     * @param reportItems 日报表数据
     */
    void showReportItems(ArrayList<CxYyrbbBean> reportItems);

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 导出报表数据
     */
    void exportReport();
}
