/*
 * Declares a table screen looked up by bill number, given a size list, row names and each row's
 * cells, plus empty-view and loading calls.
 */
package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface ReportRowView extends BaseView {
    void showSizeTable(ArrayList<String> sizes, ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void hideEmptyView();

    String getBillNo();

    void showLoading();

    void hideLoading();
}
