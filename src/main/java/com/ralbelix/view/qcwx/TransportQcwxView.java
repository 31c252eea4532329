/*
 * Declares a detail list screen looked up by bill id, with a refreshing indicator that the driving
 * code shows and hides around each load.
 */
package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxJthdmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface TransportQcwxView extends BaseView {
    void showDetails(ArrayList<CxJthdmxBeanQcwx> cxJthdmxBeanArrayList);

    String getBillId();

    void hideEmptyView();

    void showRefreshing();

    void hideRefreshing();
}
