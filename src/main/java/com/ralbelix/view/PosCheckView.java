package com.ralbelix.view;

import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYdxm;

import java.util.ArrayList;

/**
 * POS单据视图接口
 */
public interface PosCheckView extends BaseView {
    /**
     * 显示进度对话框
     */
    void showLoading();

    /**
     * 隐藏进度对话框
     */
    void hideLoading();

    /**
     * 设置第一种其他付款方式的下拉列表
     */
    void setPrimaryPaymentOptions(ArrayList<String> options);

    /**
     * 设置第二种其他付款方式的下拉列表
     */
    void setSecondaryPaymentOptions(ArrayList<String> options);

    /**
     * 设置第一种其他付款方式
     */
    void setPrimaryPayment(String name);

    /**
     * 设置第二种其他付款方式
     */
    void setSecondaryPayment(String name);

    /**
     * 显示提示
     */
    void showToast(int messageId);

    /**
     * 结账完毕，关闭页面
     */
    void finishCheckout();

    /**
     * 获取单号
     */
    String getBillNo();

    /**
     * 获取单据金额
     */
    String getTotalAmount();

    /**
     * 获取促销优惠金额
     */
    String getPromotionDiscount();

    /**
     * 获取柜台（仓库）名称
     */
    String getCounterName();

    /**
     * 获取营业员
     */
    String getSalesperson();

    /**
     * 获取会员编号
     */
    String getMemberNo();

    /**
     * 获取会员名称
     */
    String getMemberName();

    /**
     * 获取会员卡余额
     */
    String getCardBalance();

    /**
     * 获取会员积分比率
     */
    String getPointRate();

    /**
     * 获取促销方案
     */
    PosCxfa getPromotion();

    /**
     * 获取单据商品
     */
    ArrayList<PosYdxm> getMoveItems();

    /**
     * 准备付款输入
     */
    void initPaymentInput();

    /**
     * 显示应收金额
     */
    void showTotalAmount(String amount);

    /**
     * 显示优惠总额
     */
    void showTotalDiscount(String amount);

    /**
     * 用现金付款
     */
    void selectCashPayment();

    /**
     * 用会员卡付款
     */
    void selectCardPayment();

    /**
     * 获取优惠总额
     */
    String getDiscount();

    /**
     * 获取实付合计
     */
    String getPayAmount();

    /**
     * 获取现金
     */
    String getCashPayment();

    /**
     * 获取会员卡付款
     */
    String getCardPayment();

    /**
     * 获取银联余额付款
     */
    String getCreditPayment();

    /**
     * 获取银联交易付款
     */
    String getVoucherPayment();

    /**
     * 获取第一种其他付款方式
     */
    String getPrimaryPaymentName();

    /**
     * 获取第二种其他付款方式
     */
    String getSecondaryPaymentName();

    /**
     * 获取第一种其他付款金额
     */
    String getPrimaryPaymentAmount();

    /**
     * 获取第二种其他付款金额
     */
    String getSecondaryPaymentAmount();
}
