package com.ralbelix.view;

import com.ralbelix.Models.CxCgddmxBean;

import java.util.ArrayList;

public interface PurchaseDetailView extends BaseView {

    String getOrderId();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void showDetails(ArrayList<CxCgddmxBean> detailItems);
}
