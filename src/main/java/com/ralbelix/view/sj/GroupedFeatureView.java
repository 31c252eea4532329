/*
 * Contract for a screen that receives its features as FeatureQueryBean items.
 */
package com.ralbelix.view.sj;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface GroupedFeatureView extends BaseView {
    void showFeatures(ArrayList<FeatureQueryBean> items);
}
