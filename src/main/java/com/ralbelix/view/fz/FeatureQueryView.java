/*
 * Declares a single call through which the screen receives the list of feature groups to display.
 */
package com.ralbelix.view.fz;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface FeatureQueryView extends BaseView {
    void showFeatureGroups(ArrayList<FeatureQueryBean> featureQueryBeanArrayList);
}
