package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * One repair order's lines, shown as a table.
 */
public interface ExportQcwxView extends BaseView {

    String getOrderId();

    void showLoading();

    void hideLoading();

    void hideEmptyView();

    /**
     * Row names (the products), and each row's cells.
     */
    void showItems(ArrayList<String> names, ArrayList<ArrayList<String>> rows);
}
