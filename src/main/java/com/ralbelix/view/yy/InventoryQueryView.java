/*
 * Contract for a paged list of CxYxqcxBeanYY rows, filtered by option name, warehouse, day count
 * and filter kind; warehouse names load separately with their own progress indicator.
 */
package com.ralbelix.view.yy;

import com.ralbelix.Models.IndustryYy.CxYxqcxBeanYY;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface InventoryQueryView extends BaseView {
    String getOptionName();

    String getWarehouse();

    int getDays();

    int getFilterKind();

    void showNoMoreData();

    void showFilterLoading();

    void finishLoadMore();

    void showReportItems(ArrayList<CxYxqcxBeanYY> items);

    void hideEmptyView();

    void checkAllOption();

    void hideFilterLoading();

    void setFilterText(String title);

    void showLoading();

    void setWarehouses(ArrayList<String> warehouseNames);
}
