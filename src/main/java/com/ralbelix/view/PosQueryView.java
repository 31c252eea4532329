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
     * 开始加载方案
     */
    void showSchemeLoading();

    /**
     * 方案加载完毕
     */
    void finishSchemeLoad();

    /**
     * 无赠送：带优惠金额返回
     */
    void finishWithDiscount();

    /**
     * 赠送方案：开始加载赠品类型
     */
    void showGiftTypeLoading();

    /**
     * 显示方案标题
     * @param messageId 标题
     */
    void showSchemeTitle(int messageId);

    /**
     * 显示赠送面板
     */
    void showGiftViews();

    /**
     * 赠品类型加载完毕
     */
    void hideGiftTypeLoading();

    /**
     * 显示满额赠送的类型
     * @param typeList 类型数据
     */
    void showGiftTypesByMoney(ArrayList<PosCxfalx> typeList);

    /**
     * 显示满量赠送的类型
     * @param typeList 类型数据
     */
    void showGiftTypesByCount(ArrayList<PosCxfalx> typeList);

    /**
     * 显示已选赠品
     * @param completedList 已选赠品
     */
    void showSelectedGifts(ArrayList<PosCxfaYssp> completedList);

    /**
     * 开始加载可赠商品
     */
    void showSendLoading();

    /**
     * 可赠商品加载完毕
     */
    void hideSendLoading();

    /**
     * 显示可赠商品
     * @param inProgressList 可赠商品
     */
    void showSendItems(ArrayList<PosCxfaKssp> inProgressList);

    /**
     * 开始添加赠品
     */
    void showAddingProgress();

    /**
     * 已选赠品更新完毕
     */
    void hideAddingProgress();

    /**
     * 赠品已加入单据
     */
    void onSendRecordsSaved();

    /**
     * 获取单据金额
     * @return 单据金额
     */
    String getBillAmount();

    /**
     * 获取单号
     * @return 单号
     */
    String getBillNo();

    /**
     * 获取仓库名称
     * @return 仓库名称
     */
    String getWarehouse();
}
