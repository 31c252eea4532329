package com.ralbelix.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计报表通用视图接口
 */
public interface ReportTableView extends BaseView {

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
     * 获取每页显示条数
     * @return 每页显示条数
     */
    int getPageSize();

    /**
     * 设置标题
     * @param columnName 标题
     */
    void setColumnName(String columnName);

    /**
     * 显示表头
     * @param headers 表头数据
     */
    void setHeaders(ArrayList<String> headers);

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 隐藏加载进度
     */
    void hideProgress();

    /**
     * 显示当前页表格数据
     * @param currentRows 当前页数据
     * @param totals 汇总数据
     */
    void showRows(ArrayList<HashMap<String, String>> currentRows, ArrayList<HashMap<String, String>> totals);

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 导出报表数据
     */
    void exportReport();
}
