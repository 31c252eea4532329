package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxJthdmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Contract for a keyword-filtered detail list.
 */
public interface TransportQcwxView extends BaseView {
    /**
     * Clear old rows before showing a new result, so old and new rows do not mix.
     */
    void clear();

    void showDetails(ArrayList<CxJthdmxBeanQcwx> cxJthdmxBeanArrayList);

    String getKeyword();
}
