package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Profit report contract with headers, one flat row and a table body.
 */
public interface ProfitView extends BaseView{
    /**
     * data is a single row; mList holds the body rows.
     */
    void showProfit(ArrayList<String> headers, ArrayList<String> data, ArrayList<ArrayList<String>> mList);

    void clear();

    String getSummary();
}
