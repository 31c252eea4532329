package com.ralbelix.view;

import com.ralbelix.Models.CxJthdmxBean;

import java.util.ArrayList;

/**
 * 进货单与进货退货单明细视图接口
 */
public interface GroupActivityDetailView extends BaseView {

    String getBillNo();

    void startRefreshing();

    void stopRefreshing();

    void hideEmptyView();

    void showItems(ArrayList<CxJthdmxBean> items);
}
