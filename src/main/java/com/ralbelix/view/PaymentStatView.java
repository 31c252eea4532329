package com.ralbelix.view;

import com.ralbelix.Models.CxYfktjBean;

import java.util.ArrayList;

/**
 * 应付统计通用视图接口
 */
public interface PaymentStatView extends BaseView {

    void showLoading();

    void hideLoading();

    void showPayables(ArrayList<CxYfktjBean> payables);

    void onLoadMoreComplete();

    void onLoadMoreEnd();

    void showFilterLoading();

    void hideFilterLoading();

    void setPersonnelNames(ArrayList<String> names);

    void setSupplierNames(ArrayList<String> names);

    void setSelectedTab(int which);

    void showDateRange(String text);

    String getBeginDate();

    String getEndDate();

    boolean isAllDates();

    String getSupplier();

    String getPersonnel();

    void onRequestStart();
}
