package com.ralbelix.view;

/**
 * 配置视图接口
 */
public interface ConfigView extends BaseView {

    /**
     * 设备唯一标识
     * @return 唯一标识
     */
    String getDeviceId();

    /**
     * 获取服务器地址
     * @return 服务器地址
     */
    String getServerName();

    /**
     * 设置设备唯一标识
     * @param deviceId 设备唯一标识
     */
    void setDeviceId(String deviceId);

    /**
     * 获取服务端口
     * @return 服务端口
     */
    String getServerPort();

    /**
     * 获取用户名
     * @return 用户名
     */
    String getUserName();

    /**
     * 获取密码
     * @return 密码
     */
    String getPassword();

    /**
     * 获取账套编号
     * @return 账套编号
     */
    String getAccountCode();

    /**
     * 获取门店编号
     * @return 门店编号
     */
    String getStoreCode();

    /**
     * 获取是否调试
     * @return 是否调试
     */
    Boolean isDebug();

    /**
     * 保存配置信息
     */
    void saveConfig();

    /**
     * 重置配置信息
     */
    void resetConfig();

}
