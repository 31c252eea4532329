package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Contract that writes a table out under a file name read from the screen.
 */
public interface ExportQcwxView extends BaseView {

    String getFileName();

    void refresh();

    /**
     * Each inner list is one row aligned with headers by index.
     */
    void exportTable(ArrayList<String> headers, ArrayList<ArrayList<String>> data);
}
