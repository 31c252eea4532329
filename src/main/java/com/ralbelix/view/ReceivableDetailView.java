package com.ralbelix.view;

import com.ralbelix.Models.CxYsktjmxBean;

import java.util.ArrayList;

/**
 * Detail list contract filtered by date range and customer.
 */
public interface ReceivableDetailView extends BaseView {

    void showDetails(ArrayList<CxYsktjmxBean> details);

    String getStartDate();

    String getEndDate();

    String getCustomerId();

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void finishLoadMore();
}
