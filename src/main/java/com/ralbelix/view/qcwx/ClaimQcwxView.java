package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Table contract with headers, rows and a summary text.
 */
public interface ClaimQcwxView extends BaseView {
    /**
     * Column names, and rows aligned with them by index.
     */
    void setTableData(ArrayList<String> headers, ArrayList<ArrayList<String>> rows);

    /** The bill whose lines are shown. */
    String getKeyword();

    void hideEmptyView();

    void showLoading();
}
