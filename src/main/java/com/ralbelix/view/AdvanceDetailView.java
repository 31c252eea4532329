package com.ralbelix.view;

import com.ralbelix.Models.CxYfktjmxBean;

import java.util.ArrayList;

/**
 * Screen contract for a detail list filtered by date range and customer name.
 */
public interface AdvanceDetailView extends BaseView {
    void showDetails(ArrayList<CxYfktjmxBean> yytjbArrayList);

    /**
     * Dates are returned as text, and this contract sets no format for them.
     */
    String getStartDate();

    void refresh();

    void show();

    void hide();

    String getEndDate();

    String getCustomerName();
}
