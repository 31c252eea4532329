package com.ralbelix.view;

import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.PosSpxx;

import java.util.ArrayList;

/**
 * 会员通用视图接口
 */
public interface MemberView extends BaseView {

    /**
     * 设置会员名称
     * @param memberName 会员名称
     */
    void setMemberName(String memberName);

    /**
     * 是否可赊销
     * @return 是否可赊销
     */
    Boolean isCredit();

    /**
     * 获取会员信息
     * @return 会员信息
     */
    Hyxx getMember();

    /**
     * 获取会员编号
     * @return 会员编号
     */
    String getMemberCode();

    /**
     * 获取关键字
     * @return 关键字
     */
    String getKeyword();

    /**
     * 获取选中编号
     * @return 选中编号
     */
    String getSelectedCode();

    /**
     * 显示商品
     * @param goodsItems 商品数据
     */
    void showGoods(ArrayList<PosSpxx> goodsItems);

    /**
     * 获取页码
     * @return 页码
     */
    int getPageIndex();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 清空选择
     */
    void clearSelection();

    /**
     * 刷新页面数据
     */
    void refreshView();
}
