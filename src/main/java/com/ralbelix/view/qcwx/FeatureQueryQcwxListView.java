/*
 * Declares a single call through which the screen receives a list of feature entries to display.
 */
package com.ralbelix.view.qcwx;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface FeatureQueryQcwxListView extends BaseView{
    void showFeatures(ArrayList<FeatureQueryBean> featureQueryBeanArrayList);
}
