package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxWxygyjBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records contract with a summary text, paging and warehouse choices.
 */
public interface WorkshopReportQcwxView  extends BaseView{
    void setKeyword(String mTips);

    void showRecords(ArrayList<CxWxygyjBeanQcwx> mList);

    /**
     * Returns the summary as text; it is not a number.
     */
    String getSummary();

    void refresh();

    void setPosition(int page);

    void setWarehouses(ArrayList<String> warehouses);

    void show();

    void hide();

    void showLoading();

    void hideLoading();

    String getStartDate();

    String getEndDate();

}
