package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Summary table contract with a title text.
 */
public interface SummaryView extends BaseView{
    String getTitleText();

    void clear();

    /**
     * Inner lists are rows aligned with headers by index.
     */
    void showSummary(ArrayList<String> headers, ArrayList<ArrayList<String>> mList);

}
