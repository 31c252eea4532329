package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYsktjmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Detail list contract filtered by customer and date range.
 */
public interface ReceivableDetailQcwxView extends BaseView {
    String getStartDate();

    String getEndDate();

    String getCustomerId();

    /**
     * The list given first is kept by the screen; later pages arrive in the same list.
     */
    void showItems(ArrayList<CxYsktjmxBeanQcwx> items);

    void showRefreshing();

    void finishRefresh();

    void finishLoadMore();

    void hideEmptyView();
}
