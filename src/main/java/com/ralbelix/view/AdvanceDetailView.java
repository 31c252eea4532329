/*
 * Declares the screen contract for a detail list filtered by start date, end date and supplier id,
 * with paged loading and loading indicators.
 */
package com.ralbelix.view;

import com.ralbelix.Models.CxYfktjmxBean;

import java.util.ArrayList;

public interface AdvanceDetailView extends BaseView {
    void showDetails(ArrayList<CxYfktjmxBean> yytjbArrayList);

    String getStartDate();

    void hideEmptyView();

    void showNoMoreData();

    String getEndDate();

    String getSupplierId();

    void showLoading();

    void hideLoading();

    void finishLoadMore();
}
