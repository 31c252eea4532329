/*
 * Drives a form that edits the database link settings tied to this device: it loads stored
 * settings from the server, saves edited ones back, and tests a direct SQL connection with the
 * entered values. Each operation reads the form through the view, shows loading, and starts an
 * asynchronous call whose callback only posts a numbered message. The main-thread Handler built in
 * init then hides loading and updates the view. init must run before any other method, since view,
 * context and handler are set only there. Saving and testing share validateSqlParams and the same
 * fallback for an empty database name.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.IBean.ClientMessage;
import com.ralbelix.IBean.MessageSblink;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.net.ResponseDispatcher;
import com.ralbelix.net.SocketClient;
import com.ralbelix.net.config.ServerConfig;
import com.ralbelix.util.DeviceUtils;
import com.ralbelix.view.FormView;

public class ConnectionPresenter extends ViewPresenter<FormView> {
    /**
     * Created in init on the main looper; every network and SQL callback in this class reports
     * back only through it, so view calls run on the main thread whichever thread the callback
     * uses.
     */
    private Handler handler;
    private FormView view;
    private Context context;

    public void fetchSblinkInfo() {
        // The prompt resource holds the placeholder text sqlmc, which is swapped for the database
        // name from MyApplication.industryInfo, so the hint shows the default used when the name
        // field is left empty.
        String content = context.getString(R.string.sbmc_prompt_sblinkinfo).replace("sqlmc", MyApplication.industryInfo.getDbname());
        view.setDbNameHint(content);
        // The device id is the key sent with the request; saveSqlConfig sends the same id, so a
        // later fetch can find what was saved for this device.
        String deviceId = DeviceUtils.getDeviceId(context);
        view.showLoading();
        MessageSblink request = new MessageSblink();
        request.setSbbh(deviceId);
        ClientMessage clientMessage = new ClientMessage();
        clientMessage.setInstruct("ZDKEY-SBLJXX-GET");
        clientMessage.setMessageBySign(request);
        ServerConfig config = ServerConfig.create();
        SocketClient.send(config, clientMessage, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                MessageSblink bean;
                try {
                    // A body that is not valid JSON becomes message 204 with a local error text
                    // instead of throwing out of the callback.
                    bean = JSON.parseObject(data, MessageSblink.class);
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(204, context.getString(R.string.connection_get_sblink_error_json)));
                    return;
                }
                // Message 203 carries the parsed bean; the handler copies its four fields into the
                // form.
                handler.sendMessage(handler.obtainMessage(203, bean));
            }

            @Override
            public void onFailure(String error) {
                handler.sendMessage(handler.obtainMessage(204, error));
            }
        }));
    }

    public void saveSqlConfig() {
        String sqlip = view.getSqlIp();
        String sqldk = view.getSqlPort();
        String sqlpwd = view.getSqlPassword();
        String dbName = view.getDbName();

        // validateSqlParams returns true when it has already shown an error, so the method stops
        // before showing loading or sending anything.
        if (validateSqlParams(sqlip, sqldk)) return;

        // An empty database name falls back to the default from industryInfo, the same value shown
        // in the hint.
        dbName = TextUtils.isEmpty(dbName) ? MyApplication.industryInfo.getDbname() : dbName;

        String sbbh = DeviceUtils.getDeviceId(context);
        view.showLoading();
        MessageSblink messageSblink = new MessageSblink();
        messageSblink.setSbbh(sbbh);
        messageSblink.setSqlip(sqlip);
        messageSblink.setSqldk(sqldk);
        // The user is fixed to this literal; the form offers no user field.
        messageSblink.setSqluser("sa");
        messageSblink.setSqlpwd(sqlpwd);
        messageSblink.setSqlname(dbName);

        ClientMessage clientMessage = new ClientMessage();
        clientMessage.setInstruct("ZDKEY-SBLJXX-SAVE");
        clientMessage.setMessageBySign(messageSblink);

        ServerConfig config = ServerConfig.create();
        SocketClient.send(config, clientMessage, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // 201 and 202 only choose between the success and failure message; the response
                // body in data is not inspected.
                handler.sendMessage(handler.obtainMessage(201, data));
            }

            @Override
            public void onFailure(String error) {
                handler.sendMessage(handler.obtainMessage(202, error));
            }
        }));
    }

    public void testSqlConnection() {
        String shortlinkip = view.getSqlIp();
        String shortlinkport = view.getSqlPort();
        String shortlinkpsw = view.getSqlPassword();
        String dbName = view.getDbName();

        if (validateSqlParams(shortlinkip, shortlinkport)) return;

        dbName = TextUtils.isEmpty(dbName) ? MyApplication.industryInfo.getDbname() : dbName;

        SQLLinkInfo sqlLinkInfo = new SQLLinkInfo();
        sqlLinkInfo.setDBuser("sa");
        sqlLinkInfo.setIP(shortlinkip);
        sqlLinkInfo.setPort(shortlinkport);
        sqlLinkInfo.setDBpwd(shortlinkpsw);
        sqlLinkInfo.setDBname(dbName);

        view.showLoading();
        // Only a successful connection reaches onResult, which posts 200; no failure message is
        // posted from this class.
        SqlConnector.connectWithInfo(sqlLinkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) {
                handler.sendEmptyMessage(200);
            }
        }));
    }

    /**
     * Returns true when the input is rejected, after showing exactly one error. Checks run in
     * order: empty host, empty port, non-numeric port, port 0, port above 65535. For example "abc"
     * fails parsing and "70000" hits the upper-bound check, while "8080" passes all checks and
     * returns false.
     */
    private boolean validateSqlParams(String sqlip, String sqldk) {
        if (TextUtils.isEmpty(sqlip)) {
            view.showErrorResId(R.string.sblink_error_server_ip);
            return true;
        }
        if (TextUtils.isEmpty(sqldk)) {
            view.showErrorResId(R.string.sblink_error_server_port);
            return true;
        }
        int port;
        try {
            port = Integer.parseInt(sqldk);
        } catch (NumberFormatException e) {
            view.showErrorResId(R.string.sblink_error_server_port);
            return true;
        }
        if (port == 0) {
            view.showErrorResId(R.string.sblink_error_server_port_eq0);
            return true;
        }
        if (port > 65535) {
            view.showErrorResId(R.string.sblink_error_server_port_gt65535);
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 203 fills the form from fetched settings, 204 ends a failed fetch, 201 and 202
                // report the save outcome, and 200 reports a successful connection test; every
                // branch hides the loading indicator shown by the request.
                switch (msg.what) {
                    case 203:
                        view.hideLoading();
                        MessageSblink sblink = (MessageSblink) msg.obj;
                        view.setSqlIp(sblink.getSqlip());
                        view.setSqlPort(sblink.getSqldk());
                        view.setSqlPassword(sblink.getSqlpwd());
                        view.setDbName(sblink.getSqlname());
                        break;
                    case 204:
                        view.hideLoading();
                        break;
                    case 201:
                        view.hideLoading();
                        view.showMessageResId(R.string.connection_save_success);
                        break;
                    case 202:
                        view.hideLoading();
                        view.showMessageResId(R.string.connection_save_failed);
                        break;
                    case 200:
                        view.hideLoading();
                        view.showMessageResId(R.string.sqllink_connection_success);
                        break;
                }
            }
        };
    }
}
