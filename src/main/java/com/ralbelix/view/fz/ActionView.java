/*
 * Declares calls for showing the logged-in user, a progress indicator and a callback once logout
 * has finished.
 */
package com.ralbelix.view.fz;

import com.ralbelix.view.BaseView;

/**
 * 主页退出通用视图接口
 */
public interface ActionView extends BaseView {

    void showLoginUser(String user);

    void showProgress();

    void hideProgress();

    void onLogoutFinished();
}
