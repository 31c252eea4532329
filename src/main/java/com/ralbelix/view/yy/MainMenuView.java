/*
 * Contract for a menu screen that shows FeatureQueryBean items.
 */
package com.ralbelix.view.yy;

import com.ralbelix.Models.FeatureQueryBean;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

public interface MainMenuView extends BaseView {
    void showFeatures(ArrayList<FeatureQueryBean> items);
}
