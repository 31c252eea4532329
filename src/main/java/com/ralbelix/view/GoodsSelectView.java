package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 采购退货选择商品视图接口
 */
public interface GoodsSelectView extends BaseView {

    void showLoading();

    void startRefreshing();

    void stopRefreshing();

    void hideAddButton();

    void showAddButton();

    void showProducts(ArrayList<CxXzSpxxBean> products);

    void finishLoadMore();

    void showNoMoreData();

    void updatePurchasePrices(ArrayList<XzSpjeBean> prices);

    void showPurchasePrices(ArrayList<XzSpjeBean> prices);

    void showDocumentItems(ArrayList<CxXzydSpxxBean> items);

    void closeWithResult(int resultCode);

    String getDocumentNo();

    String getKeyword();

    String getWarehouseName();

    String getProductId();

    String getPrice();

    String getUnit();

    String getBarcode();

    String getExpiry();

    String getDiscountRate();

    String getQuantity();

    String getRemark();
}
