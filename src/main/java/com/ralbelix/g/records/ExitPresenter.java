/*
 * Records a logout entry in the database, then tells the view the logout is finished. exit reads
 * the stored login user, shows progress and asks SqlConnector for a connection with a callback.
 * That callback writes the log row and posts message 200 to a main-looper Handler, which hides
 * progress and calls onLogoutFinished. init must run first, because it creates that Handler and
 * caches the view and Context that exit and its callback use.
 */
package com.ralbelix.g.records;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.ResponseCallback;
import com.ralbelix.db2.ResponseErrorChecker;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.presenter.LoginPresenter2;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.yy.ExitView;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Writes the exit log entry to the database and then notifies the view.
 */

public class ExitPresenter extends ViewPresenter<ExitView> {
    private Context context;
    private ExitView view;
    private String userName;
    /**
     * Bound to the main looper, so the view methods it calls run on the main thread whichever
     * thread posts the message.
     */
    private Handler handler;

    public void loadUser() {
        // Falls back to an empty string when nothing is stored under LoginInfo/LoginUser.
        String user = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showUserName(user);
    }

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only code 200 is handled. Both the error path and the normal path of exit post
                // it, so progress is always hidden once the callback runs.
                if (msg.what == 200){
                    view.hideProgress();
                    view.onLogoutFinished();
                }
            }
        };
    }

    public void exit() {
        // Kept in a field so the callback can use it when the connection response arrives.
        userName = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");


        view.showProgress();

        SQLLinkInfo sql = SqlLinkPreferences.loadLinkInfo(context);
        SqlConnector.connectWithInfo(sql, new ResponseCallback() {
            @Override
            public void onResponse(ConnectionHolder holder) {
                // On an error response no log row is written. 200 is still posted so the view does
                // not stay in its progress state, and then the connection is closed.
                if (ResponseErrorChecker.isErrorResponse(holder)) {
                    handler.sendEmptyMessage(200);
                    SqlConnector.closeConnection(holder.getConnection());
                    return;
                }

                boolean r = false;
                try {
                    Connection connection = holder.getConnection();
                    QueryInfo exitLogSql = SqlStatements.exitLogSql(CurrentDateUtil.nowDateTime(),
                            userName, context.getString(R.string.tui_chu_cheng_xu).replace("x", AppInfo.getProductName(context)));
                    // r stays false if building or running the update throws SQLException, and
                    // that selects the failure text logged below.
                    r = SqlHelper.update(connection, exitLogSql);
                } catch (SQLException e) {
                }

                // Uses LoginPresenter2's class name as the log tag. The first message is logged
                // when r is true and the second when it is false.
                Log.v(LoginPresenter2.class.getName(), r ? "退出成功日志记录完成。" : "退出成功日志记录失败!");
                // Posted before the resources are closed, so the view is notified whether or not
                // the log row was written.
                handler.sendEmptyMessage(200);
                SqlHelper.closeAll();
                SqlConnector.closeConnection(holder.getConnection());
            }
        });
    }
}
