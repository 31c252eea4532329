/*
 * Declares a table screen looked up by sheet id, given a size list, row names and one list of
 * cells per row, plus reset and loading calls.
 */
package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface ProfitView extends BaseView{
    void showSizeSummary(ArrayList<String> sizes, ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void resetView();

    String getSheetId();

    void showLoading();

    void hideLoading();
}
