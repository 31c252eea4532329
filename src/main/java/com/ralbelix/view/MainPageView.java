package com.ralbelix.view;

import com.ralbelix.Models.MainPageContentFuctionBean;
import com.ralbelix.Models.MainPageShortcutFuctionBean;

import java.util.ArrayList;

/**
 * 首页通用视图接口
 */
public interface MainPageView extends BaseView {

    /**
     * 显示快捷操作区数据
     * @param shortcuts 快捷操作区数据
     */
    void showShortcutItems(ArrayList<MainPageShortcutFuctionBean> shortcuts);

    /**
     * 显示功能栏数据
     * @param contents 功能栏数据
     */
    void showContentItems(ArrayList<MainPageContentFuctionBean> contents);

}
