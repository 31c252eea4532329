/*
 * Classifies a holder by its result code. Codes 400, 401, 404, 405 and 406 count as errors and
 * close the holder's connection. Any other code, including 200, counts as valid.
 */
package com.ralbelix.db2;

import com.ralbelix.SQLClient.entity.ConnectionHolder;

/**
 * 处理响应消息判断的工具类
 */
public class ResponseErrorChecker {

    /**
     * 检查响应，无效响应时关闭其连接
     * @param response 连接结果
     * @return 如果不是有效响应，返回{@code true}
     */
    public static boolean isErrorResponse(ConnectionHolder response) {
        switch (response.getResultCode()) {
            case 400:
            case 404:
            case 405:
            case 406:
            case 401:
                SqlConnector.closeConnection(response.getConnection());
                return true;
        }
        return false;
    }

}
