/*
 * Logs a user out against the configured SQL server. It reads the stored login name, opens a
 * connection, inserts an exit-log record and then tells the view that logout is finished. init
 * must run first, because it caches the view, its context and the main-thread Handler that the
 * other two methods use. The database callback only posts message 200, and the Handler turns that
 * message into view updates.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.QueryInfo;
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
import com.ralbelix.view.sj.ExitView;

import java.sql.SQLException;

public class ExitPresenter extends ViewPresenter<ExitView> {

    private Context context;
    private Handler handler;
    private ExitView view;
    private String userName;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        // Bound to the main looper so that hideProgress and onLogoutFinished run on the UI thread,
        // whatever thread the connection callback uses; 200 is the only code it handles.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 200:
                        view.hideProgress();
                        view.onLogoutFinished();
                        break;
                }
            }
        };
    }

    public void showLoginUser() {
        String loginUser = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showLoginUser(loginUser);
    }

    public void logoutAndRecordExit() {
        // Kept in a field because the callback reads it later; the default passed for a missing
        // entry is an empty string.
        userName = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showProgress();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ResponseCallback() {
            @Override
            public void onResponse(ConnectionHolder holderDb) {
                // When the connection fails, the exit record is skipped but 200 is still sent, so
                // the view still leaves its progress state.
                if (ResponseErrorChecker.isErrorResponse(holderDb)) {
                    handler.sendEmptyMessage(200);
                    SqlConnector.closeConnection(holderDb.getConnection());
                    return;
                }
                boolean flag = false;
                try {
                    // The reason text is the exit_reason resource with every lowercase x replaced
                    // by the product name, because String.replace substitutes all occurrences and
                    // not just the first.
                    QueryInfo sql = SqlStatements.buildExitLogSql(CurrentDateUtil.nowDateTime(), userName, context.getString(R.string.exit_reason).replace("x", AppInfo.getProductName(context)));
                    flag = SqlHelper.update(holderDb.getConnection(), sql);
                } catch (SQLException e) {
                }
                Log.v(LoginPresenter2.class.getName(), flag ? "退出成功日志记录完成。" : "退出成功日志记录失败!");

                // Sent whether or not the update succeeded, so logout always completes for the
                // view; the connection is closed after the message is posted.
                handler.sendEmptyMessage(200);
                SqlHelper.closeAll();
                SqlConnector.closeConnection(holderDb.getConnection());
            }
        });
    }

}
