package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Report contract taking headers, one summary row and a list of rows.
 */
public interface ReportRowView extends BaseView {
    /**
     * The data argument is one flat row; mList holds the table body.
     */
    void showReport(ArrayList<String> headers, ArrayList<String> data, ArrayList<ArrayList<String>> mList);

    void clear();

    String getSummary();
}
