package com.ralbelix.view;

import com.ralbelix.Models.CxCgddxxBean;

import java.util.ArrayList;

public interface PurchaseOrderView extends BaseView {

    void setSummaryVisibility(int checkedId);

    void setSummaryText(String text);

    String getStartDate();

    String getEndDate();

    String getKeyword();

    boolean isIncludeClosed();

    void clearData();

    void showLoading();

    void hideLoading();

    void showOrders(ArrayList<CxCgddxxBean> orders);

    void finishLoadMore();

    void showNoMoreData();
}
