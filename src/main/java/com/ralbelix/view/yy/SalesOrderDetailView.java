/*
 * Contract for a screen showing the bill with a given number as a table of rows.
 */
package com.ralbelix.view.yy;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface SalesOrderDetailView extends BaseView {
    String getBillNo();

    void hideEmptyView();

    void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void showLoading();
}
