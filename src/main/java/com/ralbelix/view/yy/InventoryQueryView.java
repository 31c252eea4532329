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

    void showMorePage();

    void showReportItems(ArrayList<CxYxqcxBeanYY> items);

    void hideEmptyHint();

    void checkAllOption();

    void hideFilterLoading();

    void setFilterText(String title);

    void showLoading();

    void setWarehouses(ArrayList<String> warehouseNames);
}
