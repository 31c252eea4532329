package com.ralbelix.view.sj;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface CgddmxView extends BaseView {
    String getDateRange();

    void showTable(ArrayList<String> headers, ArrayList<ArrayList<String>> rows);

    void release();

    void showProgress();

    void clearList();
}
