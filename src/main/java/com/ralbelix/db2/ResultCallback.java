package com.ralbelix.db2;

import com.ralbelix.SQLClient.entity.ConnectionHolder;

import java.sql.SQLException;

/**
 * Holds the result handling that runs on the background thread once the connection succeeds. Any
 * SQLException it throws becomes a code 204 alert.
 */
public interface ResultCallback {

    /**
     * 处理响应结果
     * @param response 包装后的响应结果
     * @throws SQLException 数据库访问异常
     */
    void onResult(ConnectionHolder response) throws SQLException;

}
