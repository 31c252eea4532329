package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYfktjmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Detail list contract filtered by customer and date range.
 */
public interface AdvanceDetailQcwxView extends BaseView {
    String getStartDate();

    String getEndDate();

    String getSupplierId();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showItems(ArrayList<CxYfktjmxBeanQcwx> items);

    void showRefreshing();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void hideEmptyView();
}
