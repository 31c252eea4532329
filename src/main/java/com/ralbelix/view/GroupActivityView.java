package com.ralbelix.view;

import com.ralbelix.Models.CxJthdxxBean;

import java.util.ArrayList;

/**
 * 活动通用视图接口
 */
public interface GroupActivityView extends BaseView {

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
     * 获取活动名称
     * @return 活动名称
     */
    String getActivityName();

    /**
     * 获取活动状态
     * @return 活动状态
     */
    String getStatus();

    /**
     * 获取经办人
     * @return 经办人
     */
    String getOperator();

    /**
     * 获取渠道
     * @return 渠道
     */
    String getChannel();

    /**
     * 刷新页面数据
     */
    void refreshList();

    /**
     * 显示活动数据
     * @param activityList 活动列表
     */
    void showActivities(ArrayList<CxJthdxxBean> activityList);

    /**
     * 设置会员等级
     * @param memberLevelList 会员等级列表
     */
    void setMemberLevels(ArrayList<String> memberLevelList);

    /**
     * 设置门店名称列表
     * @param storeNameList 门店名称列表
     */
    void setStoreIds(ArrayList<String> storeNameList);

    /**
     * 设置渠道
     * @param channelList 渠道列表
     */
    void setChannels(ArrayList<String> channelList);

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
     * 清除筛选项
     */
    void resetFilter();

    /**
     * 显示为空
     */
    void showEmpty();

    /**
     * 设置活动名称
     *
     * @param activityName 活动名称
     */
    void setActivityName(String activityName);
}
