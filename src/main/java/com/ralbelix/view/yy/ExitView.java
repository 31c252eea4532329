/*
 * Contract for a logout screen showing the user name and progress.
 */
package com.ralbelix.view.yy;

import com.ralbelix.view.BaseView;

public interface ExitView extends BaseView {
    void showUserName(String user);

    void onLogoutFinished();

    void hideProgress();

    void showProgress();
}
