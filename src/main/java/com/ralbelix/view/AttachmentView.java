package com.ralbelix.view;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 附件通用视图接口
 */
public interface AttachmentView extends BaseView {

    /**
     * 设置文件类型
     * @param mimeType 文件类型
     */
    void setMimeType(String mimeType);

    /**
     * 显示文件名称
     * @param fileName 文件名称
     */
    void showFileName(String fileName);

    /**
     * 显示附件列表
     * @param attachmentList 附件列表
     */
    void showAttachments(ArrayList<String> attachmentList);

    /**
     * 获取本地文件名称
     * @return 文件名称
     */
    String getFileName();

    /**
     * 获取文件路径
     * @return 文件路径
     */
    String getFilePath();

    /**
     * 打开本地文件
     * @param intent Intent
     */
    void openFile(Intent intent);

    /**
     * 设置本地文件路径
     * @param filePath 本地文件路径
     */
    void setFilePath(String filePath);
}
