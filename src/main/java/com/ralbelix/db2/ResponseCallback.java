package com.ralbelix.db2;

import com.ralbelix.SQLClient.entity.ConnectionHolder;

/**
 * 经过连接对象包装的响应结果
 * 如果Connection为null则连接失败
 */
public interface ResponseCallback {

   /**
    * 返回连接结果
    * @param response 连接结果
    */
   void onResponse(ConnectionHolder response);

}
