package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxBxqcxBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface BxqcxView extends BaseView {
    String getKeyword();

    int getTotalCount();

    int getPageSize();

    String getWarehouse();

    void refreshReport();

    void setWarehouses(ArrayList<String> warehouses);

    void clearReport();

    void setTitle6(String s);

    void getView();

    void showEmptyView();

    void showError();

    void hideProgress();

    void showReportItems(ArrayList<CxBxqcxBeanSJ> cxBxqcxBeans);

    void release();
}
