/*
 * Receives the holder from SqlConnector and either reports an error or passes the holder to the
 * caller's ResultCallback. Unlike the short-link handler, it does not close the holder's
 * connection after a successful callback. ResponseErrorChecker decides which result codes are
 * errors. Failures are posted as code 202, carrying the holder's message, or code 204, when the
 * query threw SQLException. The Handler is bound to the looper of the thread that built this
 * object, so alerts appear there rather than on the thread that delivered the response. The last
 * holder received stays in response.
 */
package com.ralbelix.db2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.BaseView;

import java.sql.SQLException;

/**
 * 长连接响应管理器。集中处理并反馈查询结果。
 * 该对象持有最近一次的连接结果，查询成功后不关闭Connection。
 */
public class LongLinkResponseHandler implements ResponseCallback {

    private ConnectionHolder response;
    private ResultCallback customResponse;
    private Handler handler;

    public LongLinkResponseHandler(BaseView view, ResultCallback customResponse) {
        this.customResponse = customResponse;
        // Looper.myLooper() is read at construction time, so the alerts run on the constructing
        // thread's looper, not on the thread that calls onResponse.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 202:
                        if (view != null) {
                            // The view is detached before the alert is built; with a null view the
                            // message is dropped and nothing is shown.
                            view.detachView();
                            AlertBuilder alert = new AlertBuilder(view.getContext());
                            alert.showDefaultTitle();
                            alert.setMessage(String.valueOf(msg.obj));
                            alert.addDefaultNegativeButton();
                            alert.show();
                        }
                        break;
                    case 204:
                        if (view != null) {
                            view.detachView();
                            AlertBuilder alert = new AlertBuilder(view.getContext());
                            alert.showDefaultTitle();
                            alert.setMessage("\u6570\u636e\u5e93\u8bbf\u95ee\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u548c\u6570\u636e\u5e93!");
                            alert.addDefaultNegativeButton();
                            alert.show();
                        }
                        break;
                }
            }
        };
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResponse(ConnectionHolder holder) {
        response = holder;
        if (ResponseErrorChecker.isErrorResponse(response)) {
            handler.sendMessage(handler.obtainMessage(202, response.getMessage()));
            SqlConnector.closeConnection(this.response.getConnection());
            return;
        }

        // Only a SQLException from onResult becomes code 204; any other exception leaves this
        // method before SqlHelper.closeAll runs.
        try {
            customResponse.onResult(response);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i("SQLLongLinkResponseManager", "response: " + e.getMessage());
            System.out.println(e.toString());
            handler.sendEmptyMessage(204);
        }

        SqlHelper.closeAll();
    }
}
