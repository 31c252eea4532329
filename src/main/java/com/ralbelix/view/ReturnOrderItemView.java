package com.ralbelix.view;

import com.ralbelix.Models.CxXthdmxBean;

import java.util.ArrayList;

/**
 * 退货单详情视图接口
 */
public interface ReturnOrderItemView extends BaseView {

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示退货单明细
     * @param salesItemList 退货单明细数据
     */
    void showItems(ArrayList<CxXthdmxBean> salesItemList);

    /**
     * 获取货号
     * @return 货号
     */
    String getItemText();

}
