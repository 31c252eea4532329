package com.ralbelix.view;

import com.ralbelix.Models.CxHyxfmxBean;

import java.util.ArrayList;

/**
 * 会员消费明细通用视图接口
 */
public interface MemberConsumeDetailView extends BaseView {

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
     * 获取门店名称
     * @return 门店名称
     */
    String getStoreName();

    /**
     * 获取会员卡号
     * @return 会员卡号
     */
    String getMemberId();

    /**
     * 刷新页面数据
     */
    void refreshList();

    /**
     * 显示会员消费明细列表数据
     * @param consumeDetailList 会员消费明细列表
     */
    void showDetails(ArrayList<CxHyxfmxBean> consumeDetailList);

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 设置选项卡
     * @param tabIndex 选项卡
     */
    void setTabIndex(int tabIndex);

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 设置会员卡号
     * @param memberId 会员卡号
     */
    void setMemberId(String memberId);
}
