/*
 * Declares the supplier list screen contract: the typed supplier name is read back, result pages
 * are pushed in, and an add button is shown, hidden or animated.
 */
package com.ralbelix.view;

import com.ralbelix.Models.CxXzGhsxxBean;

import java.util.ArrayList;

public interface SupplierInfoView extends BaseView {
    void showSuppliers(ArrayList<CxXzGhsxxBean> xzGhsxxBeanArrayList);

    void showAddButton();

    String getSupplierName();

    void showNoMoreData();

    void finishLoadMore();

    void hideAddButton();

    void setAddButtonAnimations();

    void showLoading();
}
