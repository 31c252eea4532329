package com.ralbelix.view;

/**
 * 用户中心通用视图接口
 */
public interface ProfileView extends BaseView {

    /**
     * 获取用户名称
     *
     * @return 用户名称
     */
    String getName();

    /**
     * 设置用户名称
     * @param name 用户名称
     */
    void setName(String name);

    /**
     * 获取用户编号
     * @return 用户编号
     */
    String getUserId();

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    String getPhone();

    /**
     * 设置手机号
     * @param phone 手机号
     */
    void setPhone(String phone);

    /**
     * 获取邮箱
     * @return 邮箱
     */
    String getEmail();

    /**
     * 获取账户地址
     *
     * @return 账户地址
     */
    String getAddress();

    /**
     * 获取是否启用
     *
     * @return 是否启用
     */
    Boolean isEnabled();

    /**
     * 获取密码
     * @return 密码
     */
    String getPassword();

    /**
     * 获取新密码
     * @return 新密码
     */
    String getNewPassword();

    /**
     * 获取确认密码
     * @return 确认密码
     */
    String getConfirmPassword();

    /**
     * 获取性别
     * @return 性别
     */
    String getGender();

    /**
     * 获取生日
     * @return 生日
     */
    String getBirthday();

    /**
     * 获取备注
     * @return 备注
     */
    String getRemark();

    /**
     * 获取头像地址
     * @return 头像地址
     */
    String getAvatarUrl();

    /**
     * 设置头像地址
     * @param avatarUrl 头像地址
     */
    void setAvatarUrl(String avatarUrl);

    /**
     * 保存用户数据
     */
    void saveProfile();

    /**
     * 退出系统
     */
    void logout();

    /**
     * 修改密码
     */
    void changePassword();

}
