package com.ralbelix.view;

import android.content.Intent;

/**
 * 导航通用视图接口
 */
public interface NavigationView extends BaseView {

    /**
     * 打开页面
     */
    void openPage();

    /**
     * 跳转到指定页面
     * @param className 要跳转的页面
     */
    void navigate(String className);

    /**
     * 获取页面 Intent
     * @return Intent
     */
    Intent getPageIntent();

    /**
     * 加载界面提示
     */
    void showLoading();

    /**
     * 关闭页面
     */
    void finishPage();

    /**
     * 隐藏加载界面提示
     */
    void hideLoading();
}
