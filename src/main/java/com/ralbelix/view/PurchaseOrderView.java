package com.ralbelix.view;

import com.ralbelix.Models.CxCgddxxBean;

import java.util.ArrayList;

public interface PurchaseOrderView extends BaseView {

    void selectQuickTime(int checkedId);

    void setSummaryText(String text);

    String getStartDate();

    String getEndDate();

    String getKeyword();

    boolean isIncludeClosed();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void showOrders(ArrayList<CxCgddxxBean> orders);

    void finishLoadMore();

    void showNoMoreData();
}
