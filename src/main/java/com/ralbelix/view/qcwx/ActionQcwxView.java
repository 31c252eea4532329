/*
 * Declares calls for showing the logged-in user, a progress indicator and its dismissal, and a
 * callback once logout has finished.
 */
package com.ralbelix.view.qcwx;

import com.ralbelix.view.BaseView;

/**
 * 主页退出通用视图接口
 */
public interface ActionQcwxView extends BaseView {

    void showLoginUser(String user);

    void showProgress();

    void dismissProgress();

    void onLogoutFinished();
}
