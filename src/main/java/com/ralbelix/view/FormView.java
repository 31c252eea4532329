package com.ralbelix.view;

/**
 * 表单通用视图接口
 */
public interface FormView extends BaseView {

    /**
     * 输出提示信息
     * @param info 提示信息
     */
    void setInfoText(String info);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    String getSqlIp();

    String getSqlPort();

    String getSqlPassword();

    String getDbName();

    void setSqlIp(String sqlIp);

    void setSqlPort(String sqlPort);

    void setSqlPassword(String sqlPassword);

    void setDbName(String dbName);
}
