package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Table contract with headers, rows and a summary text.
 */
public interface ClaimQcwxView extends BaseView {

    /**
     * Inner lists are rows aligned with headers by index.
     */
    void showClaims(ArrayList<String> headers, ArrayList<ArrayList<String>> data);

    void clear();

    String getSummary();
}
