package com.ralbelix.view;

import com.ralbelix.Models.CxYsktjmxBean;

import java.util.ArrayList;

/**
 * Detail list contract filtered by date range and customer name.
 */
public interface ReceivableDetailView extends BaseView {
    /**
     * The list given here replaces what the screen shows.
     */
    void showDetails(ArrayList<CxYsktjmxBean> yytjbArrayList);

    String getStartDate();

    void refresh();

    void show();

    String getEndDate();

    String getCustomerName();
}
