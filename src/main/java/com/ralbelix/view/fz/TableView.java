package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface TableView extends BaseView {
    String getBillNo();

    void showTable(ArrayList<String> headers, ArrayList<ArrayList<String>> data);

    void hideEmptyHint();

    void showLoading();

    void hideLoading();
}
