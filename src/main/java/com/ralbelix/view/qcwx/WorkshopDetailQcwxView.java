package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxWxygtcmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * One repair staff member's commission lines over a date range.
 */
public interface WorkshopDetailQcwxView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showCommissions(ArrayList<CxWxygtcmxBeanQcwx> commissions);

    void finishLoadMore();

    void showNoMore();

    void hideEmptyView();

    String getSalesman();

    String getDateFrom();

    String getDateTo();

    void setSummary(String summary);

    String getSummaryDate();
}
