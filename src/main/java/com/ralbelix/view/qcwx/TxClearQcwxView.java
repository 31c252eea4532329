package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxTxClbyBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Paged list contract of the maintenance reminder, with its single-choice filter.
 */
public interface TxClearQcwxView extends BaseView {
    void finishLoadMore();

    void showNoMoreData();

    void showRefreshing();

    void hideRefreshing();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showReminders(ArrayList<CxTxClbyBeanQcwx> reminders);

    void hideEmptyView();

    /**
     * index is 0 to 3: all, two, three, custom.
     */
    void selectFilter(int index);

    String getFilterText(int index);

    void showFilterText(String text);

    /** The chosen filter, 0 to 3. */
    int getFilterIndex();

    int getCustomDays();
}
