/*
 * Shows the stored login user name and, on logout, writes a logout record to the database before
 * telling the view it is done. recordLogout shows a progress indicator and connects with the saved
 * link settings. Whether the connection fails or the insert succeeds or fails, it posts code 200,
 * and the main-looper Handler then dismisses the progress and calls onLogoutFinished.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResponseCallback;
import com.ralbelix.db2.ResponseErrorChecker;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.presenter.LoginPresenter2;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.qcwx.ActionQcwxView;

import java.sql.SQLException;

/**
 * 退出登录的Presenter,记录一下退出的操作日志
 */

public class LogoutPresenter extends ViewPresenter<ActionQcwxView> {

    private Context context;
    //主线程的Handler
    private Handler handler;
    private ActionQcwxView view;
    private String loginUser;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 200){
                    view.dismissProgress();
                    view.onLogoutFinished();
                }
            }
        };
    }

    public void showLoginUser(){
        // Reads the LoginUser key from the LoginInfo preferences, falling back to an empty string
        // when the key is absent.
        String user = (String) SpUtils.getValue(
                context, "LoginInfo", "LoginUser", "");
        view.showLoginUser(user);
    }

    /**
     * 记录一下退出登录的用户名与退出登录的操作时间
     */
    public void recordLogout(){
        // The user name is read again here rather than taken from showLoginUser, so recordLogout
        // does not depend on that call having run first.
        loginUser = (String) SpUtils.getValue(
                context, "LoginInfo", "LoginUser", "");
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ResponseCallback() {
            @Override
            public void onResponse(ConnectionHolder holder) {
                //检查连接的返回结果
                if(ResponseErrorChecker.isErrorResponse(holder)){
                    // On a failed connection nothing is written, but the view still gets the
                    // finished signal, so logout goes on without the record.
                    handler.sendEmptyMessage(200);
                    SqlConnector.closeConnection(holder.getConnection());
                    return;
                }

                boolean result = false;

                try {
                    // Every letter x in the description string resource is replaced with the
                    // product name, and the result is stored with the current time and the user.
                    QueryInfo sql = SqlStatements.logoutLogSql(CurrentDateUtil.nowDateTime(),
                            loginUser,context.getString(R.string.qcwx_breakdown_result_qcwx)
                            .replace("x", AppInfo.getProductName(context)));
                    result = SqlHelper.update(holder.getConnection(),sql);
                } catch (SQLException e) {
                }
                //记录日志成功与否，都输出一条日志
                Log.v(LoginPresenter2.class.getName(),
                        result ? "退出成功日志记录完成。" : "退出成功日志记录失败!");
                // The finished signal is sent before the connection is closed, so the view can
                // move on while cleanup runs.
                handler.sendEmptyMessage(200);
                SqlHelper.closeAll();
                SqlConnector.closeConnection(holder.getConnection());
            }
        });
    }
}
