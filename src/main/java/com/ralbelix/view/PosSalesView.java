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
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 显示销售单
     * @param items 销售单数据
     */
    void showXsdList(ArrayList<PosXsd> items);

    /**
     * 显示商品汇总
     * @param summaryList 汇总数据
     */
    void showSphzList(ArrayList<PosXsSphz> summaryList);

    /**
     * 显示商品流水
     * @param retailItemList 流水数据
     */
    void showSplsList(ArrayList<PosXsSpls> retailItemList);

    /**
     * 设置商品分类列表
     * @param result 分类数据
     */
    void showSpflList(ArrayList<PosSpfl> result);

    /**
     * 设置选中的分类名称
     * @param category 分类名称
     */
    void setCategoryName(String category);

    /**
     * 获取查询关键字（单号或商品编号）
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取开始时间
     * @return 开始时间
     */
    String getStartDate();

    /**
     * 获取结束时间
     * @return 结束时间
     */
    String getEndDate();

    /**
     * 设置开始时间
     * @param date 开始时间
     */
    void setStartDate(String date);

    /**
     * 设置结束时间
     * @param date 结束时间
     */
    void setEndDate(String date);

    /**
     * 设置操作员
     * @param text 操作员
     */
    void setOperatorText(String text);
}
