package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxTxKhhkBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Paged list contract where option names are read by position.
 */
public interface TxRefundQcwxView extends BaseView{
    /** Checks the filter option at this position (0 to 3). */
    void selectFilter(int index);

    String getFilterText(int index);

    void setTitle(String title);

    /** The option checked: 0 overdue, 1 due today, 2 within seven days, 3 within the days entered. */
    int getFilterIndex();

    /** The days entered for option 3. */
    int getDays();

    /** The list given here is kept by the screen; later pages arrive in the same list. */
    void showRecords(ArrayList<CxTxKhhkBeanQcwx> records);

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    void finishLoadMore();

    void showNoMore();
}
