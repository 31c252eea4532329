package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxTxClbyBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Paged list contract where item names are read by position.
 */
public interface TxClearQcwxView extends BaseView {
    /** Checks the filter option at this position. */
    void selectFilter(int index);

    String getFilterText(int index);

    void showFilterText(String text);

    /** The option checked: 0 all, 1 due in two days, 2 in three days, 3 in the days entered. */
    int getQueryFilterA();

    /** The days entered for option 3. */
    int getQueryFilterB();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showReminders(ArrayList<CxTxClbyBeanQcwx> reminders);

    void resetLoadMore();

    void showRefreshing();

    void hideRefreshing();

    void finishLoadMore();

    void showNoMoreData();
}
