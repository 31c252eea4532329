package com.ralbelix.view;

import com.ralbelix.Models.Jbr;
import com.ralbelix.Models.PosGzd;
import com.ralbelix.Models.PosGzdmx;

import java.util.ArrayList;

/**
 * 工单视图接口
 */
public interface WorkOrderView extends BaseView {
    /**
     * 显示进度对话框
     */
    void showLoading();

    /**
     * 显示列表加载中
     */
    void showListLoading();

    /**
     * 列表加载完毕
     */
    void hideListLoading();

    /**
     * 显示明细加载中
     */
    void showDetailLoading();

    /**
     * 明细加载完毕
     */
    void hideDetailLoading();

    /**
     * 显示工单列表
     * @param orderList 工单数据列表
     */
    void showWorkOrders(ArrayList<PosGzd> orderList);

    /**
     * 显示工单详情
     * @param detailList 工单详情数据列表
     */
    void showWorkOrderDetails(ArrayList<PosGzdmx> detailList);

    /**
     * 设置经手人下拉列表
     * @param holdersList 经手人数据
     */
    void showPersonnelList(ArrayList<Jbr> holdersList);

    /**
     * 获取经手人
     * @return 经手人
     */
    String getPersonnelName();

    /**
     * 设置经手人
     * @param personnelName 经手人
     */
    void setPersonnelName(String personnelName);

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
     * 设置开始日期
     * @param date 开始日期
     */
    void setStartDate(String date);

    /**
     * 设置结束日期
     * @param date 结束日期
     */
    void setEndDate(String date);

    /**
     * 获取检索关键字
     * @return 检索关键字
     */
    String getKeyword();

    /**
     * 明细是否正在加载
     * @return 明细加载中
     */
    boolean isDetailLoading();

    /**
     * 获取选中工单的位置
     * @return 选中位置
     */
    int getSelectedPosition();

    /**
     * 显示提示
     * @param messageId 提示
     */
    void showToast(int messageId);

    /**
     * 工单已取回
     * @param workOrder 工单
     */
    void onWorkOrderCompleted(PosGzd workOrder);
}
