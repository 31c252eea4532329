package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxWxygtcmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Detail contract filtered by order number, workshop and date range.
 */
public interface WorkshopDetailQcwxView extends BaseView {
    String getOrderNo();

    void setKeyword(String mTips);

    void showDetails(ArrayList<CxWxygtcmxBeanQcwx> data);

    void refresh();

    void show();

    void hide();

    String getStartDate();

    String getEndDate();

    /**
     * Read together with the date range when a detail query is built.
     */
    String getWorkshop();
}
