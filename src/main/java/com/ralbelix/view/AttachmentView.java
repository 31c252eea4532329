package com.ralbelix.view;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 前台登录通用视图接口
 */
public interface AttachmentView extends BaseView {

    void showLoading();

    void hideLoading();

    void showToast(int resId);

    void setAccount(String account);

    void setPassword(String password);

    String getAccount();

    String getPassword();

    void showError(String message);

    void showUserNames(ArrayList<String> userNames);

    void navigateTo(Intent intent);

    void showLinkError(String message);

    void showPrompt(int resId);
}
