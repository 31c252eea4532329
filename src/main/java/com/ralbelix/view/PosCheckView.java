package com.ralbelix.view;

import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYdxm;

import java.util.ArrayList;

/**
 * POS单据视图接口
 */
public interface PosCheckView extends BaseView {

    /**
     * 获取状态
     * @return 状态
     */
    String getStatus();

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示详情列表
     * @param detailListList 详情数据列表
     */
    void showDetails(ArrayList<String> detailListList);

    /**
     * 设置操作人名称
     * @param checkerName 操作人名称
     */
    void setCheckerName(String checkerName);

    /**
     * 获取单据编号
     * @return 单据编号
     */
    String getCheckNo();

    /**
     * 设置单据编号
     * @param checkNo 单据编号
     */
    void setCheckNo(String checkNo);

    /**
     * 获取单据日期
     * @return 单据日期
     */
    String getCheckDate();

    /**
     * 获取操作人名称
     * @return 操作人名称
     */
    String getCheckerName();

    /**
     * 获取操作人ID
     * @return 操作人ID
     */
    String getCheckerId();

    /**
     * 获取单据类型
     * @return 单据类型
     */
    String getCheckType();

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getWarehouseName();

    /**
     * 获取经办人名称
     * @return 经办人名称
     */
    String getOperatorName();

    /**
     * 获取票据编号
     * @return 票据编号
     */
    String getBillNo();

    /**
     * 获取总数量
     * @return 总数量
     */
    String getTotalQuantity();

    /**
     * 获取总金额
     * @return 总金额
     */
    String getTotalAmount();

    /**
     * 获取优惠金额
     * @return 优惠金额
     */
    String getDiscountAmount();

    /**
     * 获取实付金额
     * @return 实付金额
     */
    String getPaidAmount();

    /**
     * 获取会员卡号
     * @return 会员卡号
     */
    String getMemberCard();

    /**
     * 获取会员名称
     * @return 会员名称
     */
    String getMemberName();

    /**
     * 获取付款方式
     * @return 付款方式
     */
    String getPayType();

    /**
     * 获取找零金额
     * @return 找零金额
     */
    String getChangeAmount();

    /**
     * 设置状态
     * @param status 状态
     */
    void setStatus(String status);

    /**
     * 获取备注
     * @return 备注信息
     */
    String getRemark();

    /**
     * 设置备注
     * @param remark 备注信息
     */
    void setRemark(String remark);

    /**
     * 显示单据项目
     * @param items 单据项目
     */
    void showCheckItems(ArrayList<String> items);

    /**
     * 获取项目列表
     * @return 项目数据
     */
    ArrayList<PosYdxm> getItems();

    /**
     * 获取门店名称
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 确认提交
     */
    void confirmCheck();

    /**
     * 获取方案信息
     * @return 方案对象
     */
    PosCxfa getCheck();

}
