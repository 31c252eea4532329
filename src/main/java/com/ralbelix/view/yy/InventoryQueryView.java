package com.ralbelix.view.yy;

import com.ralbelix.Models.IndustryYy.CxYxqcxBeanYY;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface InventoryQueryView extends BaseView {
    String getKeyword();

    String getWarehouse();

    int getTotalCount();

    int getPageSize();

    void showEmptyView();

    void showError();

    void hideProgress();

    void showReportItems(ArrayList<CxYxqcxBeanYY> items);

    void showProgress();

    void refreshReport();

    void clearReport();

    void setSummaryText(String title);

    void getView();

    void setWarehouses(ArrayList<String> warehouseNames);
}
