package com.ralbelix.view;

import com.ralbelix.Models.MainPageShortcutFuctionBean;

import java.util.ArrayList;

/**
 * 快捷操作通用视图接口
 */
public interface ShortcutView extends BaseView{

    /**
     * 显示全部快捷操作
     * @param shortcuts 快捷操作数据
     */
    void showAllShortcuts(ArrayList<MainPageShortcutFuctionBean> shortcuts);

    /**
     * 显示已选快捷操作
     * @param shortcuts 快捷操作区数据
     */
    void showSelectedShortcuts(ArrayList<MainPageShortcutFuctionBean> shortcuts);

    /**
     * 提示
     * @param resId 提示文字资源
     */
    void showToast(int resId);

    /**
     * 关闭页面
     */
    void closePage();
}
