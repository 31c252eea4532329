package com.ralbelix.view;

import com.ralbelix.Models.CxYsktjBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Summary screen contract with a typed list view and a row-map view of the same data.
 */
public interface ReceivableSummaryView extends BaseView {
    boolean isEnabled();

    String getTitleText();

    void setSummary(String mTips);

    /**
     * Takes typed beans, while showRows takes one String-to-String map per row.
     */
    void showSummaries(ArrayList<CxYsktjBean> data);

    void refresh();

    /**
     * Receives a page as an int; the contract does not say whether it counts from zero or one.
     */
    void setPosition(int page);

    void setCustomers(ArrayList<String> customers);

    void show();

    void hide();

    void clearList();

    void hideLoading();

    String getStartDate();

    String getEndDate();

    String getCustomerName();

    void showRows(ArrayList<HashMap<String, String>> data);

    boolean isVisible();
}
