package com.ralbelix.view;

/**
 * 设置通用视图接口
 */
public interface SettingsView extends BaseView {

    /**
     * 禁止输入
     */
    void disableInput();

    /**
     * 允许输入
     */
    void enableInput();

    /**
     * 输出激活码
     * @param code 激活码
     */
    void showActivationCode(String code);

    /**
     * 输出激活状态
     * @param status 状态
     */
    void setStatusText(String status);

    /**
     * 输出锁定提示
     * @param tip 提示
     */
    void showLockTip(String tip);

    /**
     * 显示进度对话框
     */
    void showProgressDialog();

    /**
     * 获取激活码
     * @return 激活码
     */
    String getActivationCode();
}
