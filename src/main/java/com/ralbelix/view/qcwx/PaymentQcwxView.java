package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxPjfcjlBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Records screen contract with paging, warehouse choices and a customer filter.
 */
public interface PaymentQcwxView extends BaseView {
    void selectQuickTime(int index);

    void setTitle(String title);

    String getStartDate();

    String getEndDate();

    String getCustomerName();

    /** The part's name or code typed. */
    String getPartKeyword();

    void showNameLoading();

    void hideNameLoading();

    void showCustomerNames(ArrayList<String> names);

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showRecords(ArrayList<CxPjfcjlBeanQcwx> records);

    void finishLoadMore();

    void showNoMore();
}
