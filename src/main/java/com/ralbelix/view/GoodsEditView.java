package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 销售单选择商品视图接口
 */
public interface GoodsEditView extends BaseView {

    /** 单号：已选商品以它为键 */
    String getBillNo();

    String getWarehouseName();

    String getKeyword();

    /** 商品库存所在的仓库 */
    String getStockWarehouse();

    void startRefreshing();

    void stopRefreshing();

    void showProductList(ArrayList<CxXzSpxxBean> products);

    void showMoreProducts();

    void showNoMoreProducts();

    void showXzydList(ArrayList<CxXzydSpxxBean> items);

    /** 商品价格及上次折扣率 */
    void showPriceDetail(ArrayList<XzSpjeBean> prices, String discount);

    void showPriceItems(ArrayList<XzSpjeBean> prices);

    /** 录入的商品：商品编号、单价、单位、数量、条码、有效期、折扣率、备注 */
    String getProductId();

    String getPrice();

    String getUnit();

    String getQuantity();

    String getBarcode();

    String getExpiry();

    String getDiscountRate();

    String getRemark();

    void showAddButton();

    void dismissLoading();

    void showLoading();

    void hideLoading();

    void closeWithResult(int resultCode);
}
