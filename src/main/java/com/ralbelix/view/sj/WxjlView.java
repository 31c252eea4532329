/*
 * Contract for a paged record list filtered by keyword, date range and customer; it offers
 * quick-time choices by index, and the customer choices load separately with their own progress
 * indicator.
 */
package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxWxjlBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface WxjlView extends BaseView {
    String getKeyword();

    void showProgress();

    void checkQuickTime(int index);

    void setTitleText(String title);

    void showNoMoreData();

    void setCustomers(ArrayList<String> customers);

    void finishLoadMore();

    void showFilterLoading();

    void hideEmptyText();

    void hideFilterLoading();

    void hideEmptyView();

    void showRecords(ArrayList<CxWxjlBeanSJ> cxWxjlBeans);

    String getStartDate();

    String getEndDate();

    String getCustomer();
}
