package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 退货单选择商品视图接口
 */
public interface GoodsDetailView extends BaseView {

    /** 单号：已选商品以它为键 */
    String getBillNo();

    String getWarehouseName();

    /** 搜索内容 */
    String getKeyword();

    void startRefresh();

    void finishRefresh();

    void showProducts(ArrayList<CxXzSpxxBean> products);

    void finishLoadMore();

    void showNoMoreData();

    void showMoveProducts(ArrayList<CxXzydSpxxBean> items);

    void showPriceList(ArrayList<XzSpjeBean> prices);

    /** 商品价格及上次折扣率 */
    void showProductDetail(ArrayList<XzSpjeBean> prices, String discountRate);

    /** 录入的商品：商品编号、单价、单位、数量、条码、有效期、折扣率、备注 */
    String getProductId();

    String getPrice();

    String getUnit();

    String getQuantity();

    String getBarcode();

    String getExpiry();

    String getDiscountRate();

    String getRemark();

    void showLoading();

    void showAddButton();

    void hideAddButton();

    void closeWithResult(int resultCode);
}
