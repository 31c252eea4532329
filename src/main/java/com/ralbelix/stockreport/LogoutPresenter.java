/*
 * Logs the current user out: it reads the saved login name, shows progress, opens a database
 * connection, writes a logout log row and then tells the view that logout is finished. init must
 * run first, because it sets view, context and the main-looper handler that the database callback
 * uses to reach the view.
 */
package com.ralbelix.stockreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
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
import com.ralbelix.view.fz.ActionView;

import java.sql.SQLException;

public class LogoutPresenter extends ViewPresenter<ActionView> {

    private ActionView view;
    private Context context;
    private String userName;
    private Handler handler;

    /**
     * Reads the same "LoginInfo"/"LoginUser" preference that logout records, with an empty string
     * as the default when none is saved.
     */
    public void loadLoginUser() {
        String savedName = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showLoginUser(savedName);
    }

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();

        // Message 200 is the only code handled, and it runs the finish step on the main thread
        // whatever the database outcome.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 200) {
                    view.hideProgress();
                    view.onLogoutFinished();
                }
            }
        };
    }

    public void logout() {
        userName = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ResponseCallback() {
            @Override
            public void onResponse(ConnectionHolder connection) {
                // A failed connection still sends 200, so the progress indicator always closes and
                // logout completes without a log row.
                if (ResponseErrorChecker.isErrorResponse(connection)) {
                    handler.sendEmptyMessage(200);
                    SqlConnector.closeConnection(connection.getConnection());
                    return;
                }
                boolean result = false;
                try {
                    // Every "x" in the quit_success text is replaced with the product name. An
                    // SQLException leaves result false, which changes only the logged message, and
                    // logout still completes.
                    result = SqlHelper.update(connection.getConnection(), SqlStatements.insertLog(CurrentDateUtil.nowDateTime(),
                            userName, context.getString(R.string.quit_success).replace("x", AppInfo.getProductName(context))));
                } catch (SQLException ignored) {
                }
                String message = result ? "退出成功日志记录完成。" : "退出成功日志记录失败!";
                Log.v(LoginPresenter2.class.getName(), message);
                // The view is notified before the statement helpers and the connection are closed.
                handler.sendEmptyMessage(200);
                SqlHelper.closeAll();
                SqlConnector.closeConnection(connection.getConnection());
            }
        });
    }
}
