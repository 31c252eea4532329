/*
 * Follows the same path as the long-link handler, with one difference: the holder's connection is
 * closed in finally once the ResultCallback has finished. Error codes from ResponseErrorChecker
 * post code 202 with the holder's message, and a SQLException from the query posts code 204. Both
 * are shown as alerts on the looper of the thread that built this handler. onResult only ever sees
 * holders whose code passed the error check.
 */
package com.ralbelix.db2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.BaseView;

import java.sql.SQLException;

/**
 * 定义短连接响应管理器。集中处理并反馈查询结果。
 * 该对象在结果处理结束后关闭Connection，确保不出现未处理的连接状态。
 * 提供SQL访问的返回值和结果处理的分离流程。
 */
public class ShortLinkResponseHandler implements ResponseCallback {

    private ConnectionHolder response;
    private ResultCallback customResponse;
    private Handler handler;

    public ShortLinkResponseHandler(BaseView view, ResultCallback customResponse) {
        this.customResponse = customResponse;
        // Bound to the constructing thread's looper, so alert dialogs are created there even
        // though onResponse usually runs on SqlConnector's worker thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 202:
                        if (view != null) {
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

    @Override
    public void onResponse(ConnectionHolder holder) {
        response = holder;

        // For error codes, isErrorResponse has already closed the connection. The alert is posted,
        // and onResult is never called.
        if (ResponseErrorChecker.isErrorResponse(response)) {
            handler.sendMessage(handler.obtainMessage(202, response.getMessage()));
            SqlConnector.closeConnection(this.response.getConnection());
            return;
        }

        try {
            customResponse.onResult(response);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i("SQLResponseManager", "response: " + e.getMessage());
            System.out.println(e.toString());
            handler.sendEmptyMessage(204);
        } finally {
            SqlHelper.closeAll();
            SqlConnector.closeConnection(this.response.getConnection());
        }

    }

}
