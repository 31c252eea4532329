package com.ralbelix.view;

import android.content.Intent;

/**
 * 主页导航通用视图接口
 */
public interface NavigationView extends BaseView {

    /**
     * 显示登录用户
     * @param user 用户
     */
    void showLoginUser(String user);

    void showProgress();

    void dismissProgress();

    void closePage();

    /**
     * 获取启动 Intent
     * @return Intent
     */
    Intent getLaunchIntent();

    /**
     * 缺少登录标记
     */
    void onLoginMarkMissing();
}
