/*
 * Runs the splash screen: fetchNotice records the start time and sends a signed product-name and
 * version request through SocketClient. The reply is parsed, its signature checked, and its
 * message decoded into a MessageTzxx. Success posts code 10 and any failure posts 20 with an error
 * text. The handler builds an Intent to the login or module-select screen with TzState and TzInfo
 * extras. It then delays the final code 30 so that at least minDelay passes after startTime before
 * the view starts that Intent. init must run before fetchNotice.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbelix.Activitys.ActivityLogin;
import com.ralbelix.Activitys.ActivityModuleSelect;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.IBean.ClientMessage;
import com.ralbelix.IBean.MessageCpbb;
import com.ralbelix.IBean.MessageTzxx;
import com.ralbelix.IBean.MessageUitl;
import com.ralbelix.R;
import com.ralbelix.net.ResponseListener;
import com.ralbelix.net.SocketClient;
import com.ralbelix.net.config.ResultStatus;
import com.ralbelix.net.config.ServerConfig;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.RsaUtils;
import com.ralbelix.view.IntentView;

public class SplashPresenter extends ViewPresenter<IntentView> {

    //最小启动时长 3秒
    private final Long minDelay = 3000L;

    private IntentView view;
    private Context context;
    /**
     * Built by the 10 or 20 branch and consumed by the 30 branch, so 30 must never be posted
     * before one of those.
     */
    private Intent nextIntent;
    private Handler handler;
    private Long startTime;
    private Long endTime;
    /**
     * Set by the response callback just before code 10 is posted, and read by the handler when it
     * builds the Intent.
     */
    private MessageTzxx tzInfo;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        handler = new Handler(Looper.getMainLooper()) {

            /**
             * 等待到最小延迟
             */
            private void waitMinimumDelay() {
                //结束时间
                endTime = System.currentTimeMillis();
                //已经流逝的毫秒数
                long time = endTime - startTime;
                //如果已经超过最小延迟,直接启动后续Activity
                if (time > minDelay) {
                    // Example: a reply after 3500 ms starts at once; a reply after 1200 ms waits
                    // 1800 ms; exactly 3000 ms takes the else branch with a 0 ms delay.
                    handler.sendEmptyMessage(30);
                } else {
                    //否则等待到最小延迟
                    handler.sendEmptyMessageDelayed(30, new Long(minDelay - time).intValue());
                }
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //获取公告成功之后启动定时器进行跳转
                    case 10:
                        // The target screen depends on aModel.isQueryMode, the same way in both
                        // the success and failure branches.
                        if (MyApplication.aModel.isQueryMode()) {
                            nextIntent = new Intent(context, ActivityLogin.class);
                        } else {
                            nextIntent = new Intent(context, ActivityModuleSelect.class);
                        }
                        // On success TzInfo carries the MessageTzxx object; on failure (TzState
                        // 201) it carries the error String instead.
                        nextIntent.putExtra("TzState", 200);
                        nextIntent.putExtra("TzInfo", tzInfo);
                        waitMinimumDelay();
                        break;
                    //获取公告失败,带上错误信息进行跳转
                    case 20:
                        if (MyApplication.aModel.isQueryMode()) {
                            nextIntent = new Intent(context, ActivityLogin.class);
                        } else {
                            nextIntent = new Intent(context, ActivityModuleSelect.class);
                        }
                        nextIntent.putExtra("TzState", 201);
                        nextIntent.putExtra("TzInfo", (String) msg.obj);
                        waitMinimumDelay();
                        break;
                    //启动后续Activity
                    case 30:
                        // nextIntent was set by the 10 or 20 branch that scheduled this message.
                        view.startIntent(nextIntent);
                        break;
                }
            }
        };
    }

    public void fetchNotice() {
        // Must be set before any reply arrives, since waitMinimumDelay subtracts it from the end
        // time.
        startTime = System.currentTimeMillis();
        //获取程序名称
        String cpmc = AppInfo.getAppName(context);
        //获取版本号信息
        String cpbb = AppInfo.getVersionName(context);
        //创建产品版本请求
        MessageCpbb data = new MessageCpbb();
        data.setCpmc(cpmc);
        data.setCpbb(cpbb);
        ClientMessage messageClient = new ClientMessage();
        // The request carries this instruct string plus the product data signed by
        // setMessageBySign.
        messageClient.setInstruct("ZDKEY-TZXX-GET");
        messageClient.setMessageBySign(data);
        SocketClient.send(ServerConfig.create(), messageClient, new ResponseListener() {
            private JSONObject jsonResult;

            @Override
            public void onResponse(ResultStatus result) {
                // For this code the error text comes from the string resource whose id is
                // result.getTotal().
                if (result.getCode() == 400) {
                    handler.sendMessage(handler.obtainMessage(20, context.getString(result.getTotal())));
                } else {
                    try {
                        // A parse exception and a null parse result both end with the
                        // server_data_error text.
                        jsonResult = JSON.parseObject(result.getMessage());
                    } catch (JSONException e) {
                        handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.server_data_error)));
                        return;
                    }
                    if (jsonResult == null) {
                        handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.server_data_error)));
                        return;
                    }
                    // resultCode is compared as the string "200", so a missing field falls to the
                    // else branch.
                    if (String.valueOf(200).equals(jsonResult.getString("resultCode"))) {
                        try {
                            String sign = jsonResult.getString("sign");
                            String message = jsonResult.getString("message");
                            // The signed string is built from the message by
                            // MessageUitl.jsonToSignStr and checked against the embedded constant,
                            // using the GBK charset.
                            boolean verified = RsaUtils.verify(MessageUitl.jsonToSignStr(message), sign,
                                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgB1F+ZF1P6OSlyrscC4upv0pdEBQNSJDbfTmypTX4eEXIDCB2J4Ynd2qfsMN2nMBxuK5W5ZWsDLsQPpOzVZd3WWusBWcMhZOpTN9tm/6df9tgr+s+8Z9/UTLG8AGnGM6uk0V5diPBTh94wXJS/MKdmvTynpjlySPbJrwq7P4lS4K4nyaS7nmqhEZlJ/9uXq5pEpTpbp9ukYCnYdVplkI0VxQYfFEwdf+pxoOvIEcmNM+KYidTr+zTE+1Xu6QH0JZ/pmec1jxlgfRc0vDtO1/u7J0OLxbav+QPIDAzsEgkBVOs5OoY31yMJufcH/l9m+oH1lVPeRIh9hkB6m8Eb61EQIDAQAB",
                                    "GBK");
                            // On a failed check, tzInfo is left unchanged and the
                            // sign_matching_error_3 text is sent.
                            if (!verified) {
                                handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.sign_matching_error_3)));
                                return;
                            }
                            // Decoded only after the signature passes; malformed JSON here also
                            // ends with server_data_error.
                            tzInfo = JSON.parseObject(message, MessageTzxx.class);
                        } catch (JSONException e) {
                            handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.server_data_error)));
                            return;
                        }
                        handler.sendMessage(handler.obtainMessage(10));
                    } else {
                        // Any other resultCode forwards the server's resultMsg unchanged as the
                        // error text.
                        String string = jsonResult.getString("resultMsg");
                        handler.sendMessage(handler.obtainMessage(20, string));
                    }
                }
            }
        });
    }
}
