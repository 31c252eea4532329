package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Table contract with headers, rows and a summary text.
 */
public interface ClaimQcwxView extends BaseView {
    /**
     * Row names (the products), and each row's cells.
     */
    void setTableData(ArrayList<String> productNames, ArrayList<ArrayList<String>> rows);

    String getBillId();

    void hideEmptyView();

    void showLoading();
}
