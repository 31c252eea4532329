package com.ralbelix.view;

import com.ralbelix.Models.CxJthdmxBean;

import java.util.ArrayList;

/**
 * 活动明细通用视图接口
 */
public interface GroupActivityDetailView extends BaseView {

    /**
     * 获取标题文字
     * @return 标题文字
     */
    String getTitleText();

    /**
     * 刷新页面数据
     */
    void refreshView();

    /**
     * 显示活动明细数据
     * @param details 活动明细数据
     */
    void showDetails(ArrayList<CxJthdmxBean> details);
}
