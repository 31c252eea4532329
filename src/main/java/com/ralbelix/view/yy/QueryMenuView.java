/*
 * Contract for a screen that shows FeatureQueryBean summaries as a list.
 */
package com.ralbelix.view.yy;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface QueryMenuView extends BaseView {
    void showFeatureDetails(ArrayList<FeatureQueryBean> summaries);
}
