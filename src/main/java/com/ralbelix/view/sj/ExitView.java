/*
 * Contract for a logout screen showing the logged-in user and progress.
 */
package com.ralbelix.view.sj;

import com.ralbelix.view.BaseView;

public interface ExitView extends BaseView {
    void showLoginUser(String showText);

    void onLogoutFinished();

    void hideProgress();

    void showProgress();
}
