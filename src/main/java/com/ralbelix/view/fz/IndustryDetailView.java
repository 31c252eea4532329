package com.ralbelix.view.fz;

import com.ralbelix.Models.IndustryFz.CxHyxfmxBeanFz;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Detail screen contract filtered by date range, keyword and customer.
 */
public interface IndustryDetailView extends BaseView {
    void setTitle(String title);

    void clear();

    /**
     * Page is passed as an int, with no bounds stated in the contract.
     */
    void setPosition(int page);

    void show();

    /**
     * Shows typed detail rows. Clear removes the current rows before a new query.
     */
    void showDetails(ArrayList<CxHyxfmxBeanFz> data);

    void hide();

    String getStartDate();

    String getEndDate();

    String getKeyword();

    String getCustomer();
}
