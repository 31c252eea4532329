package com.ralbelix.view;

import android.content.Context;

/**
 * 通用视图接口
 */
public interface BaseView {

    /**
     * 销毁视图
     */
    void detachView();

    /**
     * 资源 ID方式显示提示信息
     * @param messageId 提示文字资源
     */
    void showMessageResId(int messageId);

    /**
     * 显示消息
     * @param msg 消息
     */
    void showMessage(String msg);

    /**
     * 获取上下文
     * @return 上下文
     */
    Context getContext();

    /**
     * 更新视图
     */
    void updateView();

    /**
     * 资源 ID方式显示错误信息
     * @param messageId 提示文字资源
     */
    void showErrorResId(int messageId);
}
