package com.ralbelix.view.sj;

import com.ralbelix.view.BaseView;

public interface ExitView extends BaseView {
    void showMessage12(String showText);

    void showEmpty();

    void showLoading();

    void hideLoading();
}
