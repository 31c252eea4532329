package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxKcqkmxBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Inventory detail contract filtered by warehouse, product, customer and date range.
 */
public interface InventoryDetailQcwxView extends BaseView {
    void selectQuickTime(int index);

    void setTitle(String title);

    String getStartDate();

    String getEndDate();

    /** The product whose movements are listed. */
    String getProductId();

    String getWarehouseName();

    /** The order picked, as a text of the list_sorting_order array. */
    String getSortName();

    void showFilterLoading();

    void hideFilterLoading();

    void setWarehouseNames(ArrayList<String> names);

    void hideEmptyView();

    void showLoading();

    void hideLoading();

    /**
     * The list given here is kept by the screen; later pages arrive in the same list.
     */
    void showDetails(ArrayList<CxKcqkmxBeanQcwx> details);

    void showMoreAvailable();

    void showNoMore();

    void showTotal(String total);
}
