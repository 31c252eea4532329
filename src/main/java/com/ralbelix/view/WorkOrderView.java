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
     * 获取页码
     * @return 页码
     */
    int getPageIndex();

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 刷新工单视图
     */
    void refreshView();

    /**
     * 保存工单
     */
    void saveOrder();

    /**
     * 显示工单列表
     * @param orderList 工单数据列表
     */
    void showOrders(ArrayList<PosGzd> orderList);

    /**
     * 显示工单详情
     * @param detailList 工单详情数据列表
     */
    void showDetails(ArrayList<PosGzdmx> detailList);

    /**
     * 设置工单编号
     * @param orderNo 工单编号
     */
    void setOrderNo(String orderNo);

    /**
     * 设置客户编号
     * @param customerNo 客户编号
     */
    void setCustomerNo(String customerNo);

    /**
     * 获取备注
     * @return 备注信息
     */
    String getRemark();

    /**
     * 获取工单编号
     * @return 工单编号
     */
    String getOrderNo();

    /**
     * 获取状态
     * @return 状态
     */
    String getStatus();

    /**
     * 获取客户编号
     * @return 客户编号
     */
    String getCustomerNo();

    /**
     * 设置备注
     * @param remark 备注信息
     */
    void setRemark(String remark);

    /**
     * 设置处理人
     * @param holdersList 处理人数据
     */
    void showHandlers(ArrayList<Jbr> holdersList);

    /**
     * 是否加急
     * @return 是否加急
     */
    boolean isUrgent();

    /**
     * 设置工单
     * @param priceInfo 工单数据
     */
    void setHandler(PosGzd priceInfo);

}
