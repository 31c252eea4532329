/*
 * Handles device activation for a settings screen. It reads the stored activation record from the
 * "SbjhInfo" preferences, asks a socket server for this device's code or checks a code the user
 * typed, and writes the result back. Server callbacks never touch the view directly: they post
 * handler codes 10, 20, 30 or 40, and the Handler makes the view calls. Failed checks count down
 * retryCount; when the last attempt fails, the time is saved as SbjhCwsj and input stays disabled
 * for timeoutMillis, a lock that checkActivationStatus restores later. init must run first because
 * it sets view, context and handler.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.IBean.ClientMessage;
import com.ralbelix.IBean.MessageVerifyJhm;
import com.ralbelix.IBean.RequestVerifyJhm;
import com.ralbelix.R;
import com.ralbelix.net.ResponseDispatcher;
import com.ralbelix.net.SocketClient;
import com.ralbelix.net.config.ServerConfig;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.DeviceUtils;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.SettingsView;

import activation.JhmValidator;

public class ActivationPresenter extends ViewPresenter<SettingsView> {
    private Context context;
    private Handler handler;
    /**
     * Attempts left before a lock. It is held only in this object, so every new presenter starts
     * at 5, and handleActivationError sets it back to 5 when a lock begins.
     */
    private int retryCount = 5;
    /**
     * Lock length: 5 * 60 * 1000 = 300000 ms. It is used both for a fresh lock and for computing
     * the time left on a lock after a restart.
     */
    private long timeoutMillis = 5 * 60 * 1000;
    private SettingsView view;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        // Bound to the main looper, so the view calls in handleMessage run on the UI thread
        // whatever thread the response callbacks arrive on.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Codes 10 and 20 come from verifyActivationCode, and 30 and 40 from
                    // requestDeviceCode. Each case calls detachView first, matching the
                    // showProgressDialog call made before the request was sent.
                    case 10:
                        view.detachView();
                        onActivationSuccess((MessageVerifyJhm) msg.obj);
                        break;
                    case 20:
                        view.detachView();
                        handleActivationError((String) msg.obj);
                        break;
                    case 30:
                        view.detachView();
                        applyActivation((MessageVerifyJhm) msg.obj);
                        break;
                    // A failed or unparsable device-code lookup only calls detachView. The text in
                    // msg.obj is not shown, and retryCount is not changed.
                    case 40:
                        view.detachView();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Restores the screen from preferences. Example: if SbjhCwsj was saved 120000 ms ago, interval
     * is 120000, which is below 300000, so input is locked and the countdown runs the remaining
     * 180000 ms. If no time was ever saved, the default 0 makes interval the whole current epoch
     * time, so there is no lock.
     */
    public void checkActivationStatus() {
        Boolean sbjhState = (Boolean) SpUtils.getValue(context, "SbjhInfo", "SbjhState", false);
        String sbjhm = (String) SpUtils.getValue(context, "SbjhInfo", "Sbjhm", "");
        String sbjhSoftName = (String) SpUtils.getValue(context, "SbjhInfo", "SbjhSoftName", "");
        // The stored code only counts if it was saved under the current soft name. A record saved
        // under a different name is treated as not activated.
        if (sbjhState && sbjhSoftName.equals(AppInfo.getSoftName(context))) {
            view.disableInput();
            view.showActivationCode(sbjhm);
            view.setStatusText(context.getString(R.string.tip_activated));
        }
        long sbjhCwsj = (Long) SpUtils.getValue(context, "SbjhInfo", "SbjhCwsj", 0L);
        long interval = System.currentTimeMillis() - sbjhCwsj;
        boolean locked = false;
        if (interval < timeoutMillis) {
            locked = true;
            view.disableInput();
            view.showLockTip(context.getString(R.string.tip_code_error));
            startCountdown(timeoutMillis - interval);
        }
        // && binds tighter than ||. The server is asked for a code when the device is neither
        // activated nor locked, or whenever the stored soft name differs, even during a lock.
        if (!sbjhState && !locked || !sbjhSoftName.equals(AppInfo.getSoftName(context))) {
            requestDeviceCode();
        }
    }

    /**
     * Asks the server (instruct ZDKEY-SBJHM-GET) for a code already bound to this device id and
     * app name. A parsed reply reaches applyActivation through code 30; a parse error or failure
     * goes to code 40.
     */
    public void requestDeviceCode() {
        String sbbh = DeviceUtils.getDeviceId(context);
        String cpmc = AppInfo.getAppName(context);
        view.showProgressDialog();
        RequestVerifyJhm requestVerifyJhm = new RequestVerifyJhm();
        requestVerifyJhm.setSbbh(sbbh);
        requestVerifyJhm.setCpmc(cpmc);
        ClientMessage clientMessage = new ClientMessage();
        clientMessage.setInstruct("ZDKEY-SBJHM-GET");
        clientMessage.setMessageBySign(requestVerifyJhm);
        SocketClient.send(ServerConfig.create(), clientMessage, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                MessageVerifyJhm messageVerifyJhm;
                try {
                    messageVerifyJhm = JSON.parseObject(msg, MessageVerifyJhm.class);
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(40, context.getString(R.string.tip_cannot_convert)));
                    return;
                }
                handler.sendMessage(handler.obtainMessage(30, messageVerifyJhm));
            }

            @Override
            public void onFailure(String msg) {
                handler.sendMessage(handler.obtainMessage(40, msg));
            }
        }));
    }

    /**
     * Checks the typed code locally first: empty, then JhmValidator format. Neither local
     * rejection sends a request or uses up a retry. Only server replies go through codes 10 and
     * 20.
     */
    public void verifyActivationCode() {
        String code = view.getActivationCode();
        String deviceId = DeviceUtils.getDeviceId(context);
        String deviceInfo = DeviceUtils.getDeviceInfo(context);
        String versionName = AppInfo.getVersionName(context);
        String appName = AppInfo.getAppName(context);
        if (TextUtils.isEmpty(code)) {
            view.showErrorResId(R.string.activation_empty);
            return;
        }
        if (!JhmValidator.isValid(code)) {
            view.showMessageResId(R.string.activation_not_standard);
            return;
        }
        view.showProgressDialog();
        RequestVerifyJhm requestVerifyJhm = new RequestVerifyJhm();
        requestVerifyJhm.setCpmc(appName);
        requestVerifyJhm.setCpbb(versionName);
        requestVerifyJhm.setSbbh(deviceId);
        requestVerifyJhm.setSbxx(deviceInfo);
        requestVerifyJhm.setJhm(code);
        ClientMessage clientMessage = new ClientMessage();
        clientMessage.setInstruct("ZDKEY-JHM-CHECK");
        clientMessage.setMessageBySign(requestVerifyJhm);
        SocketClient.send(ServerConfig.create(), clientMessage, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                MessageVerifyJhm messageVerifyJhm;
                try {
                    messageVerifyJhm = JSON.parseObject(msg, MessageVerifyJhm.class);
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.tip_cannot_convert)));
                    return;
                }
                handler.sendMessage(handler.obtainMessage(10, messageVerifyJhm));
            }

            @Override
            public void onFailure(String msg) {
                handler.sendMessage(handler.obtainMessage(20, msg));
            }
        }));
    }

    /**
     * Writes all three SbjhInfo keys so that checkActivationStatus treats the device as activated
     * on the next start. It shows the same screen state as onActivationSuccess but without the
     * success message.
     */
    private void applyActivation(MessageVerifyJhm messageVerifyJhm) {
        String sbjhm = messageVerifyJhm.getJhm();
        SpUtils.putValue(context, "SbjhInfo", "SbjhState", true);
        SpUtils.putValue(context, "SbjhInfo", "Sbjhm", sbjhm);
        SpUtils.putValue(context, "SbjhInfo", "SbjhSoftName", AppInfo.getSoftName(context));
        view.disableInput();
        view.showActivationCode(sbjhm);
        view.setStatusText(context.getString(R.string.tip_activated));
    }

    private void onActivationSuccess(MessageVerifyJhm messageVerifyJhm) {
        String sbjhm = messageVerifyJhm.getJhm();
        SpUtils.putValue(context, "SbjhInfo", "SbjhState", true);
        SpUtils.putValue(context, "SbjhInfo", "Sbjhm", sbjhm);
        SpUtils.putValue(context, "SbjhInfo", "SbjhSoftName", AppInfo.getSoftName(context));
        view.disableInput();
        view.showActivationCode(sbjhm);
        view.setStatusText(context.getString(R.string.tip_activated));
        view.showMessage(context.getString(R.string.tip_activation_success));
    }

    /**
     * Counts one failed server check. Starting from 5, the first four failures show the server's
     * text and lower the count to 1. The fifth failure disables input, stores the current time as
     * SbjhCwsj, starts a 300000 ms countdown and resets the count to 5.
     */
    private void handleActivationError(String errorMessage) {
        if (retryCount == 1) {
            view.disableInput();
            view.showLockTip(context.getString(R.string.tip_code_error));
            retryCount = 5;
            SpUtils.putValue(context, "SbjhInfo", "SbjhCwsj", System.currentTimeMillis());
            startCountdown(timeoutMillis);
        } else {
            view.showMessage(errorMessage);
            retryCount--;
        }
    }

    /**
     * Ticks once per second. Each tick replaces the "x" in activation_retry with the whole seconds
     * left; for example, 179500 ms shows 179. onFinish enables input and clears the tip. SbjhCwsj
     * stays stored, but by then interval is at least timeoutMillis, so checkActivationStatus no
     * longer locks.
     */
    private void startCountdown(long millis) {
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.showLockTip(context.getString(R.string.tip_code_error) + context.getString(R.string.activation_retry).replace("x", String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                view.enableInput();
                view.showLockTip("");
            }
        }.start();
    }
}
