/*
 * Turns one ResultStatus from the socket layer into a callback or an on-screen error. A 400
 * status, unparsable JSON or a failed signature check posts a string resource id to a Handler on a
 * HandlerThread shared by all instances. That Handler detaches the view and shows the message.
 * Otherwise onSuccess or onFailure runs directly on the thread that called onResponse. The Handler
 * is created on the first response.
 */
package com.ralbelix.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbelix.IBean.MessageUitl;
import com.ralbelix.R;
import com.ralbelix.net.config.ResultStatus;
import com.ralbelix.util.RsaUtils;
import com.ralbelix.view.BaseView;

public class ResponseDispatcher implements ResponseListener {
    private ResponseCallback callback;
    private BaseView resultView;
    private JSONObject json;
    private Handler handler;
    /**
     * One thread serves every dispatcher and is started lazily by sharedLooper.
     */
    private static HandlerThread sharedThread;

    /**
     * Synchronized so that concurrent first calls start a single thread; getLooper waits until the
     * started thread has its Looper ready.
     */
    private static synchronized Looper sharedLooper() {
        if (sharedThread == null) {
            sharedThread = new HandlerThread("SHandlerThread");
            sharedThread.start();
        }
        return sharedThread.getLooper();
    }

    public ResponseDispatcher(BaseView resultView, ResponseCallback callback) {
        this.resultView = resultView;
        this.callback = callback;
    }

    private void initHandler() {
        handler = new Handler(sharedLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                // 110 carries a string resource id to show on the view
                if (msg.what == 110) {
                    if (resultView != null) {
                        resultView.detachView();
                        if (resultView.getContext() != null) {
                            resultView.showMessageResId((Integer) msg.obj);
                        }
                    }
                }

                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onResponse(ResultStatus status) {
        if (handler == null)
            initHandler();

        // For 400 the status carries a string resource id in total rather than a message, as set
        // by SocketClient.
        if (status.getCode() == 400) {
            sendMessage(status.getTotal());
        } else {
            try {
                json = JSON.parseObject(status.getMessage());
            } catch (JSONException e) {
                sendMessage(R.string.delivery_error);
                return;
            }

            if (callback != null) {
                // resultCode is compared as text, so only the string "200" counts as success.
                if (json.getString("resultCode").equals(String.valueOf(200))) {
                    if (json.containsKey("sign") && json.containsKey("message")) {
                        String sign = json.getString("sign");
                        String message = json.getString("message");
                        // The signed text is built from the message by MessageUitl.jsonToSignStr
                        // and checked against the sign value using the fixed constant and GBK;
                        // only a passing check delivers the message.
                        String data = MessageUitl.jsonToSignStr(message);

                        if (RsaUtils.verify(data, sign, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgB1F+ZF1P6OSlyrscC4upv0pdEBQNSJDbfTmypTX4eEXIDCB2J4Ynd2qfsMN2nMBxuK5W5ZWsDLsQPpOzVZd3WWusBWcMhZOpTN9tm/6df9tgr+s+8Z9/UTLG8AGnGM6uk0V5diPBTh94wXJS/MKdmvTynpjlySPbJrwq7P4lS4K4nyaS7nmqhEZlJ/9uXq5pEpTpbp9ukYCnYdVplkI0VxQYfFEwdf+pxoOvIEcmNM+KYidTr+zTE+1Xu6QH0JZ/pmec1jxlgfRc0vDtO1/u7J0OLxbav+QPIDAzsEgkBVOs5OoY31yMJufcH/l9m+oH1lVPeRIh9hkB6m8Eb61EQIDAQAB", "GBK")) {
                            callback.onSuccess(message);
                        } else {
                            sendMessage(R.string.alert_delivery_verconv);
                        }
                    } else {
                        // Without both sign and message, a success reports resultMsg, or an empty
                        // string when resultMsg is absent.
                        String message = "";
                        if (json.containsKey("resultMsg"))
                            message = json.getString("resultMsg");

                        callback.onSuccess(message);
                    }
                } else {
                    String message = json.getString("resultMsg");
                    callback.onFailure(message);
                }
            }
        }
    }

    private void sendMessage(int resId) {
        android.os.Message message = handler.obtainMessage();
        message.what = 110;
        // The int is boxed into an Integer here and unboxed by the cast in handleMessage.
        message.obj = resId;
        handler.sendMessage(message);
    }

    public interface ResponseCallback {
        void onSuccess(String message);
        void onFailure(String message);
    }
}
