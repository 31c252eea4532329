package com.ralbelix.view;

import com.ralbelix.Models.Ck;
import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.Jbr;
import com.ralbelix.Models.PosYdxm;

import java.util.ArrayList;

/**
 * POS单据通用视图接口
 */
public interface PosBillView extends BaseView {
    /**
     * 显示进度对话框
     */
    void showProgressDialog();

    /**
     * 设置总金额
     * @param totalAmount 总金额
     */
    void setTotalAmount(String totalAmount);

    /**
     * 设置总数量
     * @param totalQty 总数量
     */
    void setTotalQty(String totalQty);

    /**
     * 设置操作员
     * @param operatorName 操作员
     */
    void setOperatorName(String operatorName);

    /**
     * 设置账套（数据库）名称
     * @param dbName 数据库名称
     */
    void setDbName(String dbName);

    /**
     * 设置单号
     * @param orderNo 单号
     */
    void setOrderNo(String orderNo);

    /**
     * 获取单号
     * @return 单号
     */
    String getOrderNo();

    /**
     * 获取输入的会员卡号
     * @return 会员卡号
     */
    String getMemberCardNo();

    /**
     * 设置柜台（仓库）
     * @param counterName 柜台名称
     */
    void setCounterName(String counterName);

    /**
     * 获取柜台（仓库）
     * @return 柜台名称
     */
    String getCounterName();

    /**
     * 设置营业员（经办人）
     * @param staffName 营业员
     */
    void setStaffName(String staffName);

    /**
     * 获取营业员（经办人）
     * @return 营业员
     */
    String getSalesperson();

    /**
     * 设置柜台下拉列表
     * @param counters 柜台列表
     */
    void setCounters(ArrayList<Ck> counters);

    /**
     * 设置营业员下拉列表
     * @param staffs 营业员列表
     */
    void setStaffs(ArrayList<Jbr> staffs);

    /**
     * 显示购物车商品
     * @param cartItems 购物车商品
     */
    void setCartItems(ArrayList<PosYdxm> cartItems);

    /**
     * 购物车为空时禁用相关操作
     */
    void disableCartControls();

    /**
     * 购物车不为空时启用相关操作
     */
    void enableCartControls();

    /**
     * 显示空购物车
     */
    void showEmptyCart();

    /**
     * 显示购物车商品列表
     */
    void showCartItems();

    /**
     * 购物车加载完毕
     */
    void onCartLoaded();

    /**
     * 显示选中的会员
     * @param member 会员
     */
    void showMemberDetail(Hyxx member);

    /**
     * 会员设有密码，需验证
     * @param member 会员
     */
    void askMemberPassword(Hyxx member);

    /**
     * 隐藏会员栏
     */
    void hideMemberPanel();

    /**
     * 购物车已清空
     */
    void onCartCleared();

    /**
     * 重新加载完毕，继续结算
     */
    void showLoadComplete();
}
