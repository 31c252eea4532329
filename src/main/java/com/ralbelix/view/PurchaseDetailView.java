package com.ralbelix.view;

import com.ralbelix.Models.CxCgddmxBean;

import java.util.ArrayList;

/**
 * 采购详情通用视图接口
 */
public interface PurchaseDetailView extends BaseView {

    /**
     * 刷新采购详情页面
     */
    void refreshView();

    /**
     * 显示采购详细清单数据
     * @param detailItems 详细清单数据
     */
    void showItems(ArrayList<CxCgddmxBean> detailItems);

    /**
     * 获取货号
     * @return 货号
     */
    String getItemName();
}
