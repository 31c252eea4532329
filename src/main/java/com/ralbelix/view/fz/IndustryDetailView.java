package com.ralbelix.view.fz;

import com.ralbelix.Models.IndustryFz.CxHyxfmxBeanFz;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * 服装版会员消费明细视图接口
 */
public interface IndustryDetailView extends BaseView {

    /** 开始日期 */
    String getStartDate();

    /** 结束日期 */
    String getEndDate();

    /** 会员卡号 */
    String getMemberId();

    /** 会员名称 */
    String getMemberName();

    /** 选中快捷时间（日期随之设好） */
    void checkQuickTime(int quickTimeIndex);

    /** 显示查询的日期段 */
    void setHeaderText(String text);

    /** 显示消费明细 */
    void showRecords(ArrayList<CxHyxfmxBeanFz> records);

    /** 下一页加载完成 */
    void onLoadMoreFinished();

    /** 没有更多数据 */
    void onNoMoreData();

    /** 重新加载前隐藏空记录提示 */
    void hideEmptyView();

    /** 显示加载进度 */
    void showLoading();

    /** 隐藏加载进度 */
    void hideLoading();
}
