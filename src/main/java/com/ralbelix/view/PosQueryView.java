package com.ralbelix.view;

import com.ralbelix.Models.PosCxfaKssp;
import com.ralbelix.Models.PosCxfaYssp;
import com.ralbelix.Models.PosCxfalx;

import java.util.ArrayList;

/**
 * POS查询视图接口
 */
public interface PosQueryView extends BaseView {

    /**
     * 显示加载中状态
     */
    void showLoading();

    /**
     * 隐藏加载中状态
     */
    void hideLoading();

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示类型列表
     * @param typeList 类型数据
     */
    void showTypesList(ArrayList<PosCxfalx> typeList);

    /**
     * 显示明细
     */
    void showDetails();

    /**
     * 显示搜索结果
     */
    void showResults();

    /**
     * 显示空状态
     */
    void showEmpty();

    /**
     * 显示待处理列表
     * @param inProgressList 待处理数据
     */
    void showPending(ArrayList<PosCxfaKssp> inProgressList);

    /**
     * 显示已完成列表
     * @param completedList 已完成数据
     */
    void showCompleted(ArrayList<PosCxfaYssp> completedList);

    /**
     * 清空搜索结果
     */
    void clearResults();

    /**
     * 显示类型
     * @param typeList 类型数据
     */
    void showTypes(ArrayList<PosCxfalx> typeList);

    /**
     * 获取搜索关键词
     * @return 搜索关键词
     */
    String getKeyword();

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getStoreName();

    /**
     * 获取日期范围
     * @return 日期范围
     */
    String getDateRange();

    /**
     * 设置选中项索引
     * @param index 选中项索引
     */
    void setSelectedIndex(int index);

    /**
     * 全选
     */
    void selectAll();

    /**
     * 清空选择
     */
    void clearSelection();

    /**
     * 确认选择
     */
    void confirmSelection();

    /**
     * 重置筛选条件
     */
    void resetFilter();

}
