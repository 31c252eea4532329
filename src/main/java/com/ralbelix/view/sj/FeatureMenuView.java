/*
 * Contract for a screen that shows a list of FeatureQueryBean summaries.
 */
package com.ralbelix.view.sj;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface FeatureMenuView extends BaseView {
    void showFeatureDetails(ArrayList<FeatureQueryBean> summaries);
}
