/*
 * Drives the end of a session for a NavigationView: showing the stored login user, clearing
 * server-side login data, writing a logout log entry and checking the launch intent's login mark.
 * init must run first, because it fills the view, context and main-looper handler that every other
 * method uses. Database work runs in SqlConnector callbacks, and the only route back to the view
 * from there is message 200, which dismisses the progress and closes the page. clearLoginData
 * keeps its connection in a field so that closeConnection can close it later.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.db2.LongLinkResponseHandler;
import com.ralbelix.db2.ResponseCallback;
import com.ralbelix.db2.ResponseErrorChecker;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.NavigationView;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public class LoginPresenter3 extends ViewPresenter<NavigationView> {
    private Context context;
    private String user;
    private NavigationView view;
    private Handler handler;
    /**
     * Set only by clearLoginData's callback; while it is still null, closeConnection does nothing.
     */
    private Connection connection;

    public LoginPresenter3() {
    }

    public void refreshUser() {
        // Reads the saved login name; when none has been stored, an empty string is shown.
        user = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showLoginUser(user);
    }

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();

        // Bound to the main looper so the view calls in handleMessage run on the UI thread,
        // whichever thread sends message 200 from a connection callback.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 200) {
                    view.dismissProgress();
                    view.closePage();
                }
            }
        };
    }

    public void clearLoginData() {
        user = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");

        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new LongLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                connection = connectionHolder.getConnection();
                Date serverTime = SqlHelper.getServerTime(connection);

                // The temp table name is the industry name with the user appended; the drop comes
                // before the create, so the create runs only after any existing table of that name
                // has been removed.
                boolean s1 = SqlHelper.executeUpdate(connection, SqlStatements.dropOperatorTempTable(MyApplication.industryInfo.getName() + user));
                boolean s2 = SqlHelper.executeUpdate(connection, SqlStatements.createOperatorTempTable(MyApplication.industryInfo.getName() + user));
                Log.i(getClass().toString(), "删除操作员临时表:" + s1);
                Log.i(getClass().toString(), "创建操作员临时表:" + s2);

                QueryInfo sqlInfo = new QueryInfo();
                sqlInfo.setSql("call p_LoginClear(?,?)");
                // The day argument comes from the database server's clock fetched above, not from
                // the device.
                sqlInfo.setArgs(user, DayDateUtil.formatDay(serverTime));
                SqlHelper.executeUpdate(connection, sqlInfo);
            }
        }));
    }

    public void closeConnection() {
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException ignored) {
            }
        }
    }

    public void logout() {
        user = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        view.showProgress();

        // A plain ResponseCallback is used here, so error responses are checked by hand rather
        // than by a response handler.
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ResponseCallback() {
            @Override
            public void onResponse(ConnectionHolder connectionHolder) {
                if (ResponseErrorChecker.isErrorResponse(connectionHolder)) {
                    // A failed connection still dismisses the progress and closes the page, so
                    // logout finishes on screen either way.
                    handler.sendEmptyMessage(200);
                    SqlConnector.closeConnection(connectionHolder.getConnection());
                    return;
                }
                // A SQLException while logging leaves flag2 false; it only changes the log
                // message, and the page is still closed below.
                boolean flag2 = false;
                try {
                    String nowDateTime = CurrentDateUtil.nowDateTime();
                    String p = context.getString(R.string.LoginInfo_Logout);
                    // Every lower-case x in the logout text is replaced by the product name before
                    // the text is stored with the current time and user.
                    QueryInfo sql = SqlStatements.insertLoginLog(nowDateTime, user, p.replace("x", AppInfo.getProductName(context)));
                    flag2 = SqlHelper.update(connectionHolder.getConnection(), sql);
                } catch (SQLException ignored) {
                }

                Log.v(LoginPresenter2.class.getName(), flag2 ? "退出成功日志记录完成。" : "退出成功日志记录失败!");

                handler.sendEmptyMessage(200);
                SqlHelper.closeAll();
                SqlConnector.closeConnection(connectionHolder.getConnection());
            }
        });
    }

    public void checkLoginMark() {
        Intent intent = view.getLaunchIntent();
        // A missing extra counts as false, so any launch without the mark is reported as missing.
        boolean loginmark = intent.getBooleanExtra("LoginMark", false);//登录现场对象验证标记

        if (!loginmark) {
            view.onLoginMarkMissing();
        }
    }
}
