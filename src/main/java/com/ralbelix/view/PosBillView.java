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
     * 获取会员
     * @return 会员名称
     */
    String getMemberName();

    /**
     * 获取门店名称
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 获取客户名称
     * @return 客户名称
     */
    String getCustomerName();

    /**
     * 获取备注
     * @return 备注
     */
    String getRemark();

    /**
     * 设置会员
     * @param member 会员
     */
    void setMember(Hyxx member);

    /**
     * 设置备注
     * @param remark 备注
     */
    void setRemark(String remark);

    /**
     * 设置客户名称
     * @param customerName 客户名称
     */
    void setCustomerName(String customerName);

    /**
     * 设置门店名称
     * @param storeName 门店名称
     */
    void setStoreName(String storeName);

    /**
     * 设置会员名称
     * @param memberName 会员名称
     */
    void setMemberName(String memberName);

    /**
     * 显示仓库下拉列表
     * @param warehouseItems 仓库下拉列表
     */
    void showWarehouses(ArrayList<Ck> warehouseItems);

    /**
     * 显示经手人
     * @param holdersList 经手人下拉列表
     */
    void showHandlers(ArrayList<Jbr> holdersList);

    /**
     * 设置总金额
     * @param totalAmount 总金额
     */
    void setAmount(String totalAmount);

    /**
     * 设置经手人
     * @param operator 经手人
     */
    void setHandler(String operator);

    /**
     * 设置会员卡
     * @param memberCard 会员卡
     */
    void setMemberCard(Hyxx memberCard);

    /**
     * 清除保存的数据
     */
    void clearItems();

    /**
     * 保存单据数据
     */
    void saveBill();

    /**
     * 显示进度加载中
     */
    void showLoading();

    /**
     * 显示客户视图
     */
    void showCustomers();

    /**
     * 显示会员视图
     */
    void showMembers();

    /**
     * 隐藏进度加载中
     */
    void hideLoading();

    /**
     * 设置单据信息
     * @param saleItems 单据信息
     */
    void showItems(ArrayList<PosYdxm> saleItems);

    /**
     * 刷新数据
     */
    void refreshView();

    /**
     * 设置状态
     * @param status 状态
     */
    void setStatus(String status);

    /**
     * 设置明细值
     */
    void showDetails();
}
