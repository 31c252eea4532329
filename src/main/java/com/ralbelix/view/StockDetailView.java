package com.ralbelix.view;

import com.ralbelix.Models.CxKcqkmxBean;

import java.util.ArrayList;

/**
 * 库存明细视图接口
 */
public interface StockDetailView extends BaseView {

    void showLoading();

    void hideProgress();

    void hideEmptyView();

    void showRecords(ArrayList<CxKcqkmxBean> records);

    void finishLoadMore();

    void showNoMore();

    void showWarehouseLoading();

    void hideWarehouseLoading();

    void setWarehouseNames(ArrayList<String> names);

    void setTotalAmount(String amount);

    void selectQuickTime(int index);

    void setHeaderText(String text);

    String getStartDate();

    String getEndDate();

    String getProductId();

    String getWarehouseFilter();

    String getCategoryName();
}
