package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxChkcqkBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ChkcqkView extends BaseView {
    String getKeyword();

    String getWarehouse();

    void setWarehouses(ArrayList<String> warehouses);

    void clearReport();

    void setTitle7(String message);

    void getView();

    void showEmptyView();

    void showError();

    void hideProgress();

    void showCheckRecords(ArrayList<CxChkcqkBeanSJ> cxChkcqkBeans);

    void showChildItems(ArrayList<HashMap<String, String>> childItems);

    void release();
}
