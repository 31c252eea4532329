/*
 * Contract for a screen that shows a numbered bill's rows as a named-column table.
 */
package com.ralbelix.view.sj;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface XthdmxView extends BaseView {
    String getBillNo();

    void hideEmptyView();

    void showTable(ArrayList<String> names, ArrayList<ArrayList<String>> rows);

    void showLoading();
}
