package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYsktjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Summary contract with typed rows, map rows and customer and salesman choices.
 */
public interface ReceivableSummaryQcwxView extends BaseView {
    void setCustomers(ArrayList<String> customers);

    boolean isEnabled();

    String getTitleText();

    void setSummary(String mTips);

    void showSummaries(ArrayList<CxYsktjBeanQcwx> data);

    void refresh();

    void setPosition(int page);

    void setSalesmen(ArrayList<String> salesmen);

    void show();

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomer();

    /**
     * Untyped rows, one map per row, besides the typed showSummaries.
     */
    void showRows(ArrayList<HashMap<String, String>> data);

    /**
     * A primitive boolean that reports whether the screen is visible, so it never returns null.
     */
    boolean isVisible();
}
