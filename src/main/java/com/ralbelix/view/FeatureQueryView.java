package com.ralbelix.view;

import com.ralbelix.Models.FeatureQueryBean;

import java.util.ArrayList;

/**
 * 业务查询通用视图接口
 */
public interface FeatureQueryView extends BaseView {

    /**
     * 显示业务查询数据
     * @param features 业务查询数据
     */
    void showFeatures(ArrayList<FeatureQueryBean> features);
}
