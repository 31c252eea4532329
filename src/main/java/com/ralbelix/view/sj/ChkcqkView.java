/*
 * Contract for a paged list of CxChkcqkBeanSJ stock rows filtered by keyword and warehouse; the
 * warehouse choices and note options, given as string maps, load separately with their own
 * progress indicator.
 */
package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxChkcqkBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ChkcqkView extends BaseView {
    String getKeyword();

    String getWarehouse();

    void setWarehouses(ArrayList<String> warehouses);

    void hideFilterLoading();

    void setFilterText(String message);

    void showLoading();

    void showNoMoreData();

    void showFilterLoading();

    void finishLoadMore();

    void showStockItems(ArrayList<CxChkcqkBeanSJ> cxChkcqkBeans);

    void setNoteOptions(ArrayList<HashMap<String, String>> childItems);

    void hideEmptyView();
}
