package com.ralbelix.view.yy;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface SalesReturnDetailView extends BaseView {
    String getTitleText();

    void clearTable();

    void showTable(ArrayList<String> items, ArrayList<ArrayList<String>> fields);

    void getView();
}
