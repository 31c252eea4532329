package com.ralbelix.view;

import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYhmx;

import java.util.ArrayList;

/**
 * POS用户视图接口
 */
public interface PosUserView extends BaseView {

    /**
     * 获取用户名称
     * @return 用户名称
     */
    String getUserName();

    /**
     * 显示用户详情
     * @param userDetailsList 用户详情数据
     */
    void showUserDetails(ArrayList<PosYhmx> userDetailsList);

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 设置用户名称
     * @param userName 用户名称
     */
    void setUserName(String userName);

    /**
     * 显示用户信息
     */
    void showUsers();

    /**
     * 获取部门
     * @return 部门
     */
    String getDepartment();

    /**
     * 获取检索关键字
     * @return 检索关键字
     */
    String getSearchText();

    /**
     * 设置检索关键字
     * @param searchText 检索关键字
     */
    void setSearchText(String searchText);

    /**
     * 获取方案信息
     * @return 方案对象
     */
    PosCxfa getUser();

}
