package com.ralbelix.view;

import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.PosSpxx;

import java.util.ArrayList;

/**
 * 会员通用视图接口
 */
public interface MemberView extends BaseView {
    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 商品已加入单据
     */
    void markItemAdded();

    /**
     * 关闭页面（设好结果码）
     */
    void closePage();

    /**
     * 提示从多个商品中选择
     */
    void showChoicePanel();

    /**
     * 显示可选商品
     * @param goodsItems 商品数据
     */
    void showChoices(ArrayList<PosSpxx> goodsItems);

    /**
     * 未查到商品
     * @param messageId 提示
     */
    void showEmptyMessage(int messageId);

    /**
     * 提示警告
     * @param message 提示
     */
    void showWarning(String message);

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getStoreName();

    /**
     * 获取查询模式
     * @return 查询模式
     */
    int getQueryMode();

    /**
     * 获取查询的商品编号或条码
     * @return 商品编号
     */
    String getProductCode();

    /**
     * 获取会员信息
     * @return 会员信息
     */
    Hyxx getMember();

    /**
     * 是否按会员折扣
     * @return 是否按会员折扣
     */
    Boolean getMemberDiscount();

    /**
     * 获取单号
     * @return 单号
     */
    String getBillNo();
}
