/*
 * Stores and reads the five database link fields as one SpUtils group named SQLLinkInfo. The key
 * strings in saveLinkInfo and loadLinkInfo must stay identical.
 */
package com.ralbelix.db2;

import android.content.Context;

import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.util.SpUtils;

import java.util.HashMap;

/**
 * 提供SQL数据库连接信息存取服务
 */
public class SqlLinkPreferences {

    /**
     * 存储连接信息
     * @param context 上下文对象
     * @param ip 地址
     * @param port 端口号
     * @param username 用户名
     * @param password 密码
     * @param dbName 数据库名称
     */
    public static void saveLinkInfo(Context context, String ip, String port, String username, String password, String dbName) {
        // Parameters arrive as ip, port, username, password, dbName; callers must match this
        // order.
        HashMap<String, Object> connInfo = new HashMap<>();
        connInfo.put("SQLIP", ip);
        connInfo.put("SQLPort", port);
        connInfo.put("SQLuser", username);
        connInfo.put("SQLpwd", password);
        connInfo.put("SQLname", dbName);
        SpUtils.putValues(context,"SQLLinkInfo",connInfo);
    }

    /**
     * 读取连接信息
     * @param context 上下文对象
     * @return 返回保存的连接信息
     */
    public static SQLLinkInfo loadLinkInfo(Context context) {
        HashMap<String, Object> connInfo = (HashMap<String, Object>) SpUtils.getAll2(context,"SQLLinkInfo");
        SQLLinkInfo sqlLinkInfo = new SQLLinkInfo();
        // A key that was never saved reads as null, and SqlConnector.connectWithInfo then rejects
        // the link data with code 406.
        sqlLinkInfo.setIP((String) connInfo.get("SQLIP"));
        sqlLinkInfo.setPort((String) connInfo.get("SQLPort"));
        sqlLinkInfo.setDBuser((String) connInfo.get("SQLuser"));
        sqlLinkInfo.setDBpwd((String) connInfo.get("SQLpwd"));
        sqlLinkInfo.setDBname((String) connInfo.get("SQLname"));
        return sqlLinkInfo;
    }

}
