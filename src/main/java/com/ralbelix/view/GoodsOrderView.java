package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 采购入库选择商品视图接口
 */
public interface GoodsOrderView extends BaseView {

    void showLoading();

    void hideLoading();

    void showToast(int messageId);

    void showError(int messageId);

    void startRefreshing();

    void stopRefreshing();

    void showProducts(ArrayList<CxXzSpxxBean> products);

    void loadMoreComplete();

    void loadMoreEnd();

    void updatePrices(ArrayList<XzSpjeBean> prices);

    void showPriceDialog(ArrayList<XzSpjeBean> prices);

    void showOrderItems(ArrayList<CxXzydSpxxBean> items);

    void showAddButton();

    void hideAddButton();

    void hideSoftInput();

    void dismissPanel();

    void finishEditing();

    void finishWithResult(int resultCode);

    String getOrderNo();

    String getKeyword();

    String getGoodsName();

    String getProductId();

    String getPrice();

    String getUnit();

    String getBarcode();

    String getExpiry();

    String getDiscountRate();

    String getQuantity();

    String getMemo();
}
