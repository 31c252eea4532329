package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxWxjlBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface WxjlView extends BaseView {
    String getKeyword();

    void showProgress();

    void selectTab(int k);

    void setTitleText(String cx_wxjl);

    void clearReport();

    void setWarehouses(ArrayList<String> warehouses);

    void showEmptyView();

    void showError();

    void hideProgress();

    void hideError();

    void getView();

    void showRecords(ArrayList<CxWxjlBeanSJ> cxWxjlBeans);

    String getStartDate();

    String getEndDate();

    String getDateRange();
}
