/*
 * Contract for a screen that shows one bill, picked by bill number, as a table.
 */
package com.ralbelix.view.sj;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface CgddmxView extends BaseView {
    String getBillNo();

    void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void hideEmptyView();

    void showProgress();

    void hideProgress();
}
