/*
 * Opens SQL Server connections through the jTDS JDBC driver and reports each outcome as a
 * ConnectionHolder passed to a ResponseCallback. A success gives code 200 with an open Connection.
 * A missing driver class gives 401, any other connect failure gives 404, and incomplete link data
 * gives 406. The connect overloads route into connectWithInfo, which validates the data and then
 * starts a thread that runs openConnection. The 406 result calls back on the caller's own thread,
 * while the other results arrive on the worker thread. closeConnection is the shared way handlers
 * release a holder's connection.
 */
package com.ralbelix.db2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 定义数据连接提供类。负责建立/关闭数据库连接以及处理连接信息的获取。
 * 连接在后台线程中建立，连接结果通过响应接口返回。
 */
public class SqlConnector {

    private static final String TAG = SqlConnector.class.getName();

    /**
     * 通过已保存连接信息连接到数据库
     * @param context 上下文对象
     * @param responseCallback 包含连接结果的响应
     */
    public static void connect(Context context, ResponseCallback responseCallback) {
        // The saved fields are read again on each call, so link data saved through
        // SqlLinkPreferences applies to the next connect.
        SQLLinkInfo sqlLinkInfo = SqlLinkPreferences.loadLinkInfo(context);
        connectWithInfo(sqlLinkInfo, responseCallback);
    }

    /**
     * 使用封装的连接信息连接到数据库，同connectWithInfo
     * @param sqlLinkInfo 连接信息
     * @param responseCallback 包含连接结果的响应
     */
    public static void connect(SQLLinkInfo sqlLinkInfo, ResponseCallback responseCallback) {
        connectWithInfo(sqlLinkInfo, responseCallback);
    }

    /**
     * 异步连接数据库。如连接失败，通过响应接口返回错误信息
     * @param ip 服务器IP
     * @param port jtds端口
     * @param dbname 数据库名
     * @param dbuser 数据库用户
     * @param dbpwd 数据库密码
     * @param responseCallback 包含连接结果的响应
     */
    public static void connectInBackground(final String ip, final String port, final String dbname, final String dbuser, final String dbpwd, final ResponseCallback responseCallback) {
        // Each call starts a new thread, and nothing limits how many start. openConnection's class
        // lock makes them run one after another.
        new Thread() {
            @Override
            public void run() {
                openConnection(ip, port, dbname, dbuser, dbpwd, responseCallback);
            }
        }.start();
    }

    /**
     * 使用封装的连接信息请求打开SQLserver连接。连接信息不完整时返回406错误
     * @param sqlLinkInfo 连接信息
     * @param responseCallback 包含连接结果的响应
     */
    public static void connectWithInfo(SQLLinkInfo sqlLinkInfo, ResponseCallback responseCallback) {
        final String ip = sqlLinkInfo.getIP();
        final String port = sqlLinkInfo.getPort();
        final String dbname = sqlLinkInfo.getDBname();
        final String dbuser = sqlLinkInfo.getDBuser();
        final String dbpwd = sqlLinkInfo.getDBpwd();

        // The other four fields must be non-empty, but the password only has to be non-null, so an
        // empty password passes. A null sqlLinkInfo throws before any callback.
        if (TextUtils.isEmpty(ip)
                || TextUtils.isEmpty(port)
                || TextUtils.isEmpty(dbname)
                || TextUtils.isEmpty(dbuser)
                || dbpwd == null) {
            Log.e(TAG, "\u8fde\u63a5\u4fe1\u606f\u9519\u8bef\uff0c\u8bf7\u914d\u7f6e\u8fde\u63a5\u4fe1\u606f!");
            ConnectionHolder holder = new ConnectionHolder();
            holder.setResultCode(406);
            holder.setMessage("\u8fde\u63a5\u4fe1\u606f\u9519\u8bef\uff0c\u8bf7\u914d\u7f6e\u8fde\u63a5\u4fe1\u606f!");
            responseCallback.onResponse(holder);
            return;
        }

        // The password is left out of these log lines.
        Log.i(TAG, "IP:" + ip);
        Log.i(TAG, "Port:" + port);
        Log.i(TAG, "Dbname:" + dbname);
        Log.i(TAG, "Dbuser:" + dbuser);

        connectInBackground(ip, port, dbname, dbuser, dbpwd, responseCallback);
    }

    /**
     * 连接SQLserver。连接信息由客户端传入
     * @param ip 服务器IP
     * @param port jtds端口
     * @param dbname 数据库名
     * @param dbuser 数据库用户
     * @param dbpwd 数据库密码
     * @param responseCallback 包含连接结果的响应
     */
    private static void openConnection(String ip, String port, String dbname, String dbuser, String dbpwd, ResponseCallback responseCallback) {
        // The lock is held while responseCallback runs, so one request's connect and its query
        // work finish before another thread can open a connection.
        synchronized (SqlConnector.class) {
            try {
                Log.i(TAG, "\u5f00\u59cb\u5efa\u7acb\u8fde\u63a5\uff1aIP:" + ip + " Port:" + port + " dbname:" + dbname);
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                Connection conn = DriverManager.getConnection("jdbc:jtds:sqlserver://" + ip + ":" + port +
                        "/" + dbname + ";charset=GB2312", dbuser, dbpwd);
                Log.i(TAG, "SQL\u5efa\u7acb\u8fde\u63a5\u6210\u529f!");
                ConnectionHolder holder = new ConnectionHolder();
                holder.setConnection(conn);
                holder.setResultCode(200);
                holder.setMessage("\u5efa\u7acb\u8fde\u63a5\u6210\u529f!");
                // The callback runs inside this try, so an unchecked exception thrown from it is
                // caught below. The same callback is then called a second time, with code 404.
                responseCallback.onResponse(holder);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "SQL\u9a71\u52a8\u672a\u627e\u5230!\u65e0\u6cd5\u7ee7\u7eed\u6267\u884c!");
                ConnectionHolder holder = new ConnectionHolder();
                holder.setResultCode(401);
                holder.setMessage("\u9a71\u52a8\u672a\u627e\u5230!\u65e0\u6cd5\u7ee7\u7eed\u6267\u884c!");
                responseCallback.onResponse(holder);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "SQL\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u65b0\u8fde\u63a5!");
                ConnectionHolder holder = new ConnectionHolder();
                holder.setResultCode(404);
                holder.setMessage("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8fde\u63a5\u540e\u5c1d\u8bd5\u91cd\u65b0\u8fde\u63a5!");
                responseCallback.onResponse(holder);
            }
        }
    }

    /**
     * 关闭SQLserver连接
     * @param conn 已建立的SQL连接
     */
    public static void closeConnection(Connection conn) {
        try {
            // A null connection is accepted. The closing message is logged either way, and a
            // failed close is only logged, never rethrown.
            if (conn != null) {
                conn.close();
            }
            Log.i(TAG, "\u5173\u95ed\u6570\u636e\u5e93\u8fde\u63a5");
        } catch (SQLException e) {
            Log.e(TAG, "\u5173\u95ed\u6570\u636e\u5e93\u8fde\u63a5\u5f02\u5e38");
        }
    }

}
