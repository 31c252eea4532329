package com.ralbelix.view;

import com.ralbelix.Models.CxSpxsphBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品销售排行视图接口
 */
public interface SalesSummaryView extends BaseView {

    /** 开始日期 */
    String getStartDate();

    /** 结束日期 */
    String getEndDate();

    /** 排行方式（R.array.spxs_showtype 的位置） */
    int getSortBy();

    /** 排序（R.array.order 的位置） */
    int getSortOrder();

    /** 仓库 */
    String getWarehouseFilter();

    /** 经办人 */
    String getPersonnelFilter();

    /** 客户 */
    String getCustomerFilter();

    /** 商品类别编号，未选为 null */
    String getCategoryFilter();

    /** 商品关键字 */
    String getKeyword();

    /** 选中快捷时间（日期随之设好） */
    void selectQuickTime(int quickTimeIndex);

    /** 显示查询的日期段 */
    void setSummaryText(String text);

    /** 筛选项加载中 */
    void showFilterLoading();

    /** 筛选项加载完成 */
    void hideFilterLoading();

    /** 可选的仓库 */
    void setWarehouseNames(ArrayList<String> names);

    /** 可选的经办人 */
    void setPersonnelNames(ArrayList<String> names);

    /** 可选的客户 */
    void setCustomerNames(ArrayList<String> names);

    /** 可选的商品类别（Child_Num, NoteName） */
    void setChildNoteMaps(ArrayList<HashMap<String, String>> notes);

    /** 显示排行 */
    void showItems(ArrayList<CxSpxsphBean> items);

    /** 下一页加载完成 */
    void finishLoadMore();

    /** 没有更多数据 */
    void showNoMoreData();

    /** 重新加载前隐藏空列表提示 */
    void hideEmptyView();

    /** 显示加载进度 */
    void showLoading();

    /** 隐藏加载进度 */
    void hideLoading();
}
