package com.ralbelix.view;

import com.ralbelix.Models.MainPageShortcutFuctionBean;

import java.util.ArrayList;

/**
 * 快捷操作通用视图接口
 */
public interface ShortcutView extends BaseView{

    /**
     * 显示快捷操作数据
     * @param shortcuts 快捷操作数据
     */
    void showShortcuts(ArrayList<MainPageShortcutFuctionBean> shortcuts);

    /**
     * 刷新快捷操作区
     * @param shortcuts 快捷操作区数据
     */
    void refreshShortcuts(ArrayList<MainPageShortcutFuctionBean> shortcuts);

    /**
     * 显示加载中
     */
    void showLoading();
}
