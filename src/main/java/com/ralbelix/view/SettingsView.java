package com.ralbelix.view;

/**
 * 设置通用视图接口
 */
public interface SettingsView extends BaseView {

    /**
     * 获取服务器地址
     * @return 服务器地址
     */
    String getHostText();

    /**
     * 输出服务器地址
     * @param host 服务器地址
     */
    void setHost(String host);

    /**
     * 输出服务端口
     * @param port 端口
     */
    void setPort(String port);

    /**
     * 保存设置
     */
    void saveSettings();

    /**
     * 输出主题
     * @param theme 主题
     */
    void setTheme(String theme);

    /**
     * 重置设置
     */
    void resetSettings();
}
