/*
 * Presenter for an EmptyBaseView whose init only stores the view in a field, reads its context and
 * builds a main-looper Handler that passes messages on to the default handling.
 */
package com.ralbelix.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.view.EmptyBaseView;

public class HomePresenter extends ViewPresenter<EmptyBaseView> {
    private EmptyBaseView view;

    public HomePresenter() {
    }

    @Override
    public void init() {
        view=getView();
        view.getContext();

        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }
}
