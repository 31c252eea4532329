package com.ralbelix.view;

import com.ralbelix.Models.CxKcqkBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 库存情况视图接口
 */
public interface StockStatusView extends BaseView {

    boolean isNonZeroOnly();

    String getWarehouseFilter();

    String getKeyword();

    void showLoading();

    void hideLoading();

    void hideEmptyView();

    void setFilterHint(String hint);

    void showFilterProgress();

    void dismissFilterProgress();

    void showItems(ArrayList<CxKcqkBean> items);

    void finishLoadMore();

    void showNoMoreData();

    void showProductCount(String count);

    void showStockQuantity(String quantity);

    void showCostTotal(String total);

    void showSalesTotal(String total);

    void showWarehouses(ArrayList<String> names);

    void showProductTypes(ArrayList<HashMap<String, String>> types);
}
