/*
 * Declares the receivable summary screen contract. The driving code reads the date range, the
 * all-dates and include-settled switches, the salesman and the keyword. It pushes back summary
 * rows, the personnel and note choice lists, a quick-time selection and a title, with one pair of
 * calls for filter progress and another for list progress.
 */
package com.ralbelix.view;

import com.ralbelix.Models.CxYsktjBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应收款统计视图接口
 */
public interface ReceivableSummaryView extends BaseView {

    void hideLoading();

    void showSummary(ArrayList<CxYsktjBean> summaries);

    void showNoMoreData();

    void finishLoadMore();

    void showFilterLoading();

    void hideFilterLoading();

    void setPersonnelNames(ArrayList<String> names);

    /**
     * Each note is passed as a string-to-string map; its keys are not fixed here.
     */
    void setNoteMaps(ArrayList<HashMap<String, String>> notes);

    void selectQuickTime(int position);

    void setSummaryTitle(String title);

    String getStartDate();

    String getEndDate();

    boolean isAllDates();

    boolean isIncludeSettledChecked();

    String getSalesman();

    String getKeyword();

    void hideEmptyView();

    void showLoading();
}
