package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYsktjmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Detail list contract filtered by customer and date range.
 */
public interface ReceivableDetailQcwxView extends BaseView {
    String getStartDate();

    void refresh();

    void show();

    /**
     * The list given here replaces what the screen shows.
     */
    void showDetails(ArrayList<CxYsktjmxBeanQcwx> yytjbArrayList);

    String getEndDate();

    String getCustomer();
}
