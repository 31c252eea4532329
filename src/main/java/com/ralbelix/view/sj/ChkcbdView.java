/*
 * Contract for a paged list of CxChspkcbdBeanSJ stock rows, filtered by keyword and an integer
 * movement type, with title and status text.
 */
package com.ralbelix.view.sj;

import com.ralbelix.Models.IndustrySj.CxChspkcbdBeanSJ;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface ChkcbdView extends BaseView {
    String getKeyword();

    int getMovementType();

    String getStatusText();

    void showNoMoreData();

    void finishLoadMore();

    void setTitleText(String title);

    void showStockItems(ArrayList<CxChspkcbdBeanSJ> cxChspkcbdBeans);

    void hideEmptyView();

    void showLoading();
}
