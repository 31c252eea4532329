/*
 * Contract for a screen that shows one bill, looked up by number, as a table.
 */
package com.ralbelix.view.yy;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface PurchaseOrderDetailView extends BaseView {
    String getBillNo();

    void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void hideEmptyView();

    void showLoading();
}
