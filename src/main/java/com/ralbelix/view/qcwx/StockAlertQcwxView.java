/*
 * Declares the calls a screen offers its presenter for a paged, filterable list of alarm entries:
 * reading the type and product filters, showing the filter summary and the list, and showing
 * refresh, load-more and no-more-data states.
 */
package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxKcslbjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Contract for a titled list filtered by a date range.
 */
public interface StockAlertQcwxView extends BaseView {
    void showFilterText(String text);

    String getTypeName();

    String getProductName();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showAlarms(ArrayList<CxKcslbjBeanQcwx> alarms);

    void hideEmptyView();

    void showRefreshing();

    void hideRefreshing();

    void finishLoadMore();

    void showNoMoreData();
}
