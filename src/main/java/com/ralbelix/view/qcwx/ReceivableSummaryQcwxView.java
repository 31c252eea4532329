package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYsktjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Summary contract with typed rows, customer categories and customer and salesman choices.
 */
public interface ReceivableSummaryQcwxView extends BaseView {
    void setCustomers(ArrayList<String> customers);

    void setSalesmen(ArrayList<String> salesmen);

    /** Customer categories, one map per row (Child_Num, NoteName). */
    void setCategories(ArrayList<HashMap<String, String>> categories);

    String getStartDate();

    String getEndDate();

    boolean isAllDates();

    /** The "settled customers too" switch. */
    boolean isWithSettled();

    String getSalesman();

    String getCustomerName();

    void setTitleVisibility(int visibility);

    void setTitle(String title);

    /**
     * The list given first is kept by the screen; later pages arrive in the same list.
     */
    void showItems(ArrayList<CxYsktjBeanQcwx> items);

    void showFilterLoading();

    void hideFilterLoading();

    void showRefreshing();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void hideEmptyView();
}
