/*
 * Declares a table screen read by bill number and given row names with their cells, plus
 * empty-view and loading calls.
 */
package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface TableView extends BaseView {
    String getBillNo();

    void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void hideEmptyView();

    void showLoading();

    void hideLoading();
}
