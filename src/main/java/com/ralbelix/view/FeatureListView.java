package com.ralbelix.view;

import com.ralbelix.Models.FeatureQueryBean;

import java.util.ArrayList;

/**
 * 业务列表通用视图接口
 */
public interface FeatureListView extends BaseView {

    /**
     * 显示业务列表数据
     * @param features 业务列表数据
     */
    void showFeatures(ArrayList<FeatureQueryBean> features);
}
