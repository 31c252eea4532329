package com.ralbelix.view;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 登录通用视图接口
 */
public interface AttachmentListView extends BaseView {

    void showLoading();

    void hideLoading();

    void showErrorMessage(String message);

    void onLoginSuccess(Intent intent);

    void showLinkError(String message);

    void showUserNames(ArrayList<String> userNames);

    void showError(int resId);

    void showTip(int resId);

    void setInputUser(String user);

    void setInputPwd(String pwd);

    String getInputUser();

    String getInputPwd();
}
