/*
 * Contract for a screen listing CxBxqcxBeanSJ report rows filtered by option, day count, filter
 * kind and warehouse, with paging and a warehouse filter that loads separately.
 */
package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxBxqcxBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface BxqcxView extends BaseView {
    String getOptionName();

    int getDays();

    int getFilterKind();

    String getWarehouse();

    void checkAllOption();

    void setWarehouses(ArrayList<String> warehouses);

    void hideFilterLoading();

    void setFilterText(String s);

    void showLoading();

    void showNoMoreData();

    void showFilterLoading();

    void finishLoadMore();

    void showReportItems(ArrayList<CxBxqcxBeanSJ> cxBxqcxBeans);

    void hideEmptyView();
}
