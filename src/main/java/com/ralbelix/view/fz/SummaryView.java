/*
 * Declares a table screen looked up by bill number that takes row names and each row's cells, plus
 * reset and loading calls.
 */
package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface SummaryView extends BaseView{
    String getBillNo();

    void resetView();

    void showLoading();

    void hideLoading();

    void showDetails(ArrayList<String> names, ArrayList<ArrayList<String>> rows);
}
