package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Generic table contract; column headers and rows are passed together.
 */
public interface TableView extends BaseView {
    String getHeader();

    /**
     * Each inner list is one row and should line up with headers by index.
     */
    void showTable(ArrayList<String> headers, ArrayList<ArrayList<String>> data);

    void clearTable();
}
