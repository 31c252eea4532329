package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 采购退货选择商品视图接口
 */
public interface GoodsSelectView extends BaseView {

    void getView();

    void getQueryTag();

    void finishRefresh();

    void prepareRefresh();

    void startRefresh();

    void showProducts(ArrayList<CxXzSpxxBean> products);

    void finishLoadMore();

    void showNoMoreData();

    void updatePurchasePrices(ArrayList<XzSpjeBean> prices);

    void showPurchasePrices(ArrayList<XzSpjeBean> prices);

    void showDocumentItems(ArrayList<CxXzydSpxxBean> items);

    void closeWithResult(int resultCode);

    String getDocumentNo();

    String getQueryKey();

    String getQueryOrder();

    String getStoreId();

    String getRate1();

    String getPhone();

    String getAddress();

    String getRemark();

    String getTaxNo();

    String getRate2();

    String getBankAccount();
}
