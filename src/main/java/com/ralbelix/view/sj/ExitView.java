package com.ralbelix.view.sj;

import com.ralbelix.view.BaseView;

public interface ExitView extends BaseView {
    void showMessage(String msg);

    void showEmpty();

    void showLoading();

    void hideLoading();
}
