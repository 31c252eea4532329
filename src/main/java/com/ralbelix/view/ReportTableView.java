package com.ralbelix.view;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计报表通用视图接口
 */
public interface ReportTableView extends BaseView {

    void showWarehouseLoading();

    void hideWarehouseLoading();

    void showWarehouseNames(ArrayList<String> names);

    void showLoading();

    void hideLoading();

    void showProducts(ArrayList<HashMap<String, String>> products, ArrayList<HashMap<String, String>> warehouses);

    void finishLoadMore();

    void showNoMoreData();

    void hideEmptyView();

    View getInputView();

    void hideSoftInput(View view);

    String getFilterText();

    int getSelectedWarehouseIndex();
}
