package com.ralbelix.view;

/**
 * 表单通用视图接口
 */
public interface FormView extends BaseView {

    /**
     * 数据库名称输入框的提示
     * @param hint 提示信息
     */
    void setDbNameHint(String hint);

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
