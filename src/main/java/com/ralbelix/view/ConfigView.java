package com.ralbelix.view;

/**
 * 新增供货商视图接口
 */
public interface ConfigView extends BaseView {

    void setProviderId(String providerId);

    void focusProviderName();

    void showLoading();

    void hideLoading();

    void showToast(int messageId);

    void closePage();

    String getProviderId();

    String getProviderName();

    String getContact();

    String getPhone();

    String getAddress();

    String getOpeningAmount();

    String getRemark();

    Boolean isStopped();
}
