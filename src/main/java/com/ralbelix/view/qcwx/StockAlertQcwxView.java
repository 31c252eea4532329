package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxKcslbjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Contract for a titled list filtered by a date range.
 */
public interface StockAlertQcwxView extends BaseView {
    void setTitle(String mTips);

    /**
     * The list given here replaces what the screen shows.
     */
    void showScraps(ArrayList<CxKcslbjBeanQcwx> data);

    void refresh();

    void show();

    void hide();

    String getStartDate();

    String getEndDate();
}
