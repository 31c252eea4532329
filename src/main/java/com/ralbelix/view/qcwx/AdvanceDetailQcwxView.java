package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxYfktjmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Detail list contract filtered by customer and date range.
 */
public interface AdvanceDetailQcwxView extends BaseView {
    String getStartDate();

    void refresh();

    void show();

    void hide();

    /**
     * The list given here replaces what the screen shows.
     */
    void showDetails(ArrayList<CxYfktjmxBeanQcwx> yytjbArrayList);

    String getEndDate();

    String getCustomer();
}
