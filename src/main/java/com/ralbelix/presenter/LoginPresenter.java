/*
 * Runs the login flow for an AttachmentView: it checks the stored activation, asks a socket server
 * for this device's SQL settings, verifies the operator against that database, caches the operator
 * and permission records locally, and then opens the next screen. Network and SQL callbacks never
 * pass results to the view directly; they post numbered messages to the handler built in init, so
 * init must run before any other method. requestSbInfo parks its callback in sbCallback, and the
 * handler runs it when code 205 arrives. loginWithTerminal and loginWithDefaults fill sqlLinkInfo,
 * and performLogin saves it only after every check passes.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralbelix.Activitys.ActivityOperatePos;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.IBean.ClientMessage;
import com.ralbelix.IBean.MessageSblink;
import com.ralbelix.IBean.MessageVerifyJhm;
import com.ralbelix.IBean.RequestVerifyJhm;
import com.ralbelix.Interfaces.SblinkCallback;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.CzyQxCwgl;
import com.ralbelix.Models.CzyQxKcgl;
import com.ralbelix.Models.CzyQxQtcz;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.net.ResponseDispatcher;
import com.ralbelix.net.SocketClient;
import com.ralbelix.net.config.ServerConfig;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.DeviceUtils;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.AttachmentView;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class LoginPresenter extends ViewPresenter<AttachmentView> {

    private AttachmentView view;
    private Context context;
    private Handler handler;

    /**
     * Filled by loadUserNames inside the SQL callback and read by the handler on code 201; one
     * list instance is reused and cleared on each load, so the view always receives the same
     * object.
     */
    private ArrayList<String> userNames;
    /**
     * Connection settings of the current login attempt; performLogin persists whatever this holds,
     * so it must be set before SqlConnector.connect is called for a login.
     */
    private SQLLinkInfo sqlLinkInfo;

    /**
     * Callback of the most recent requestSbInfo call, run on the main thread for code 205; a
     * second request made before the first answers replaces it, so only the later callback runs.
     */
    private SblinkCallback sbCallback;

    /**
     * The intent always carries LoginMark=true, but a target class is set only when
     * industryInfo.isGroupJxc() is true; otherwise it is returned with no component.
     */
    private Intent buildLoginIntent() {
        Intent intent = new Intent();
        intent.putExtra("LoginMark", true);

        if (MyApplication.industryInfo.isGroupJxc()) {
            intent.setClass(context, ActivityOperatePos.class);
        }

        return intent;
    }

    /**
     * Skips the terminal lookup: it stores user admin with an empty password under LoginInfo,
     * builds fixed connection settings, and runs performLogin with the same account, so results
     * arrive through the same handler codes as a terminal login.
     */
    public void loginWithDefaults() {
        view.showLoading();

        // 登录用户的信息
        SpUtils.putValue(context, "LoginInfo", "LoginUser", "admin");
        SpUtils.putValue(context, "LoginInfo", "LoginPwd", "");

        // sql连接信息
        sqlLinkInfo = new SQLLinkInfo();
        sqlLinkInfo.setIP("db.example");
        sqlLinkInfo.setPort("13692");
        sqlLinkInfo.setDBuser("demo_user");
        sqlLinkInfo.setDBpwd("<DB_PASSWORD>");

        SqlConnector.connect(sqlLinkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                performLogin(holder, "admin", "");
            }
        }));
    }

    @Override
    public void init() {
        // Until this runs, view, context and handler are null, and every other public method would
        // fail on them.
        view = getView();
        context = getView().getContext();
        // Bound to the main looper, so view calls made here run on the UI thread whichever thread
        // posted the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 终端登录
                    case 10:
                        view.hideLoading();
                        loginWithTerminal();
                        break;
                    // 激活码验证失败
                    case 20:
                        view.hideLoading();
                        view.showError((String) msg.obj);
                        break;
                    // 加载用户名称成功
                    case 201:
                        view.hideLoading();
                        view.showUserNames(userNames);
                        break;
                    // 登录SQL服务器成功
                    case 200:
                        view.hideLoading();
                        view.navigateTo(buildLoginIntent());
                        break;
                    // 登录SQL失败
                    case 404:
                        view.hideLoading();
                        // msg.obj is a string resource id boxed as Integer by performLogin;
                        // String.valueOf followed by parseInt turns it back into the int that
                        // showToast takes.
                        view.showToast(Integer.parseInt(String.valueOf(msg.obj)));
                        break;
                    // 获取终端信息失败
                    case 204:
                        view.hideLoading();
                        view.showLinkError((String) msg.obj);
                        break;
                    // 获取终端信息成功
                    case 205:
                        // Loading is not hidden here because the callback goes on to the SQL
                        // connection; the spinner stays until a later code, or the callback hides
                        // it itself.
                        sbCallback.onSblinkMessage((MessageSblink) msg.obj);
                        break;
                }

            }
        };
    }

    /**
     * 检查是否激活
     */
    public void checkActivation() {
        // 获取激活码 软件名称
        Boolean flag = (Boolean) SpUtils.getValue(context, "SbjhInfo", "SbjhState", false);
        // Activation counts only when the stored state is true, the code is non-empty and the
        // stored software name equals the current one; any other case shows the not-activated
        // prompt.
        String jhm = (String) SpUtils.getValue(context, "SbjhInfo", "Sbjhm", "");
        String jhSoftName = (String) SpUtils.getValue(context, "SbjhInfo", "SbjhSoftName", "");

        if (flag && !TextUtils.isEmpty(jhm) && jhSoftName.equals(AppInfo.getSoftName(context))) {

            // 終端ID
            final String terminalId = DeviceUtils.getDeviceId(context);
            // 设备信息
            final String terminalInfo = DeviceUtils.getDeviceInfo(context);
            // 软件版本
            final String versionName = AppInfo.getVersionName(context);
            // 产品名称
            final String pdtName = AppInfo.getProductName(context);

            // 激活码验证。
            if (!activation.JhmValidator.isValid(jhm)) {
                // Codes that fail the local check are rejected with a toast before any spinner or
                // network call.
                view.showToast(R.string.msg_jhmwxxy);
                return;
            }

            view.showLoading();

            RequestVerifyJhm requestBody = new RequestVerifyJhm();
            requestBody.setCpmc(pdtName);
            requestBody.setCpbb(versionName);
            requestBody.setSbbh(terminalId);
            requestBody.setSbxx(terminalInfo);
            requestBody.setJhm(jhm);

            // The request body carries product name, version, device id, device info and the code,
            // and is sent under instruct ZDKEY-JHM-CHECK.
            ClientMessage clientMsg = new ClientMessage();
            clientMsg.setInstruct("ZDKEY-JHM-CHECK");
            clientMsg.setMessageBySign(requestBody);

            SocketClient.send(ServerConfig.create(), clientMsg, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
                @Override
                public void onSuccess(String jsonString) {
                    MessageVerifyJhm msg;
                    try {
                        // 解析返回信息
                        msg = JSON.parseObject(jsonString, MessageVerifyJhm.class);
                    } catch (JSONException e) {
                        // A reply that isn't valid MessageVerifyJhm JSON is reported like a
                        // transport failure, on code 20, but with a fixed server-message text.
                        handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.ServerMsg_ZJCNBXGF)));
                        return;
                    }

                    handler.sendMessage(handler.obtainMessage(10, msg));
                }

                @Override
                public void onFailure(String cause) {
                    handler.sendMessage(handler.obtainMessage(20, cause));
                }
            }));
        } else {
            view.showPrompt(R.string.ZDKEY_JH_CHECK_WEIJH);
        }
    }

    /**
     * 恢复登录信息
     */
    public void restoreSavedCredentials() {
        // These keys are written by loginWithTerminal before the SQL connection is tried, so they
        // hold the last non-empty account entered, whether or not that login succeeded; empty
        // strings when nothing is stored.
        String userName = (String) SpUtils.getValue(context, "LoginInfo", "LoginRightUser", "");
        String userPwd = (String) SpUtils.getValue(context, "LoginInfo", "LoginRightPwd", "");

        view.setAccount(userName);
        view.setPassword(userPwd);
    }

    /**
     * 终端方式登录
     */
    public void loginWithTerminal() {

        // 请求终端信息
        requestSbInfo(new SblinkCallback() {
            // Runs on the main thread through handler code 205, after the server has returned this
            // device's SQL settings.
            @Override
            public void onSblinkMessage(MessageSblink message) {
                // 设置临时sql连接信息
                sqlLinkInfo = new SQLLinkInfo();
                // Overwrites the shared sqlLinkInfo, so performLogin later saves these settings
                // rather than any earlier ones.
                sqlLinkInfo.setIP(message.getSqlip());
                sqlLinkInfo.setPort(message.getSqldk());
                sqlLinkInfo.setDBuser(message.getSqluser());
                sqlLinkInfo.setDBpwd(message.getSqlpwd());
                sqlLinkInfo.setDBname(message.getSqlname());

                final String account = view.getAccount();
                final String password = view.getPassword();

                // The account check runs only after the server round trip; loading is hidden here
                // because code 205 left it on.
                if (TextUtils.isEmpty(account)) {
                    view.hideLoading();
                    view.showPrompt(R.string.Login_UAE);
                    return;
                }

                // 保存登录用户凭证
                SpUtils.putValue(context, "LoginInfo", "LoginRightUser", account);
                SpUtils.putValue(context, "LoginInfo", "LoginRightPwd", password);
                SpUtils.putValue(context, "LoginInfo", "LoginUser", account);
                SpUtils.putValue(context, "LoginInfo", "LoginPwd", password);

                SqlConnector.connect(sqlLinkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        performLogin(holder, account, password);
                    }
                }));
            }
        });
    }

    /**
     * 加载用户名称
     */
    public void loadUserNames() {

        // 请求终端信息
        requestSbInfo(new SblinkCallback() {
            // Builds a local SQLLinkInfo so a user-name lookup never replaces the settings of a
            // login in progress.
            @Override
            public void onSblinkMessage(MessageSblink message) {
                // 设置临时sql连接信息
                SQLLinkInfo sqlInfo = new SQLLinkInfo();
                sqlInfo.setIP(message.getSqlip());
                sqlInfo.setPort(message.getSqldk());
                sqlInfo.setDBuser(message.getSqluser());
                sqlInfo.setDBpwd(message.getSqlpwd());
                sqlInfo.setDBname(message.getSqlname());

                // 连接SQL服务器获取用户名
                SqlConnector.connect(sqlInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectUserNames());

                        // Cleared rather than replaced, so repeated loads don't append duplicates
                        // and the view keeps the same list.
                        if (userNames == null) userNames = new ArrayList<>();
                        else userNames.clear();

                        while (rs.next()) {
                            userNames.add(rs.getString("U_Name"));
                        }
                        // Code 201 hides loading and passes userNames to the view on the main
                        // thread.
                        handler.sendEmptyMessage(201);
                    }
                }));
            }
        });
    }

    /**
     * 使用SQL服务器登录并验证用户凭证
     *
     * @param holder 《SQLClient》中的连接数据记录器
     * @param account 用户名
     * @param password 用户密码
     */
    public void performLogin(ConnectionHolder holder, String account, String password) throws SQLException {
        // 查询用户名和密码
        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectUserByName(account));
        // Three checks in order, each ending with code 404 and a message resource: no row for the
        // account, a password that isn't an exact equals match, and an existing logged-in record
        // for the account.
        if (SqlHelper.countRows(rs) == 0) {
            handler.sendMessage(handler.obtainMessage(404, R.string.Msg_USEINFOERR));
            return;
        }
        Czy czy = (Czy) SqlHelper.queryFirst(rs, Czy.class);
        if (!czy.getU_Pass().equals(password)) {
            handler.sendMessage(handler.obtainMessage(404, R.string.Msg_USEINFOERR1));
            return;
        }

        // first() is true when the logged-in query returns any row, which blocks a second
        // concurrent login of the same account.
        if (SqlHelper.query(holder.getConnection(), SqlStatements.selectLoggedInUser(account)).first()) {
            handler.sendMessage(handler.obtainMessage(404, R.string.Msg_IsLogin));
            return;
        }

        // Nothing is cached locally until all three checks have passed.
        Czy.saveLocal(context, czy);

        // 保存权限信息
        CzyQxSpjh qxSpjh = (CzyQxSpjh) copyMapToObject(czy.getU_PurchaseMap(), CzyQxSpjh.class);
        // Each of the five permission maps on the operator row is copied onto a fresh permission
        // object by field name and saved on its own.
        CzyQxSpjh.saveLocal(context, qxSpjh);
        CzyQxSpxs qxSpxs = (CzyQxSpxs) copyMapToObject(czy.getU_SaleMap(), CzyQxSpxs.class);
        CzyQxSpxs.saveLocal(context, qxSpxs);
        CzyQxKcgl qxKcgl = (CzyQxKcgl) copyMapToObject(czy.getU_KcMap(), CzyQxKcgl.class);
        CzyQxKcgl.saveLocal(context, qxKcgl);
        CzyQxCwgl qxCwgl = (CzyQxCwgl) copyMapToObject(czy.getU_MoneyMap(), CzyQxCwgl.class);
        CzyQxCwgl.saveLocal(context, qxCwgl);
        CzyQxQtcz qxQtcz = (CzyQxQtcz) copyMapToObject(czy.getU_OtherMap(), CzyQxQtcz.class);
        CzyQxQtcz.saveLocal(context, qxQtcz);

        // 保存sql连接信息--登录成功后才保存sql连接信息
        SqlLinkPreferences.saveLinkInfo(context,
                sqlLinkInfo.getIP(),
                sqlLinkInfo.getPort(),
                sqlLinkInfo.getDBuser(),
                sqlLinkInfo.getDBpwd(),
                sqlLinkInfo.getDBname());

        // 日志
        QueryInfo logSql = SqlStatements.insertLog(CurrentDateUtil.nowDateTime(), account, context.getString(R.string.SaveLogOpen).replace("x", AppInfo.getProductName(context)));
        // The SQL settings saved just above are what the purchase presenters later read through
        // SqlLinkPreferences.loadLinkInfo. The log insert's result is only written to Logcat; a
        // failed insert doesn't stop the login.
        boolean successWriteLog = SqlHelper.update(holder.getConnection(), logSql);
        Log.i(LoginPresenter.class.getName(), successWriteLog ? "登录成功日志记录完成。" : "登录成功日志记录失败!");

        // Code 200 hides loading and navigates with buildLoginIntent.
        handler.sendEmptyMessage(200);

    }

    /**
     * 新建对象，并按字段名把权限表中的值填入其字段
     */
    private Object copyMapToObject(final HashMap<String, Boolean> map, final Class clazz) {
        // obj stays null when newInstance throws, because the catch below is empty, so the caller
        // then casts and saves null.
        Object obj = null;
        try {
            obj = clazz.newInstance();
            // getDeclaredFields returns only fields declared on clazz itself, not inherited ones,
            // so only those are filled.
            Field[] fields = obj.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i ++) {
                Field field = fields[i];
                // These two names are never written from the map.
                if (field.getName().equals("serialVersionUID")) {
                    continue;
                }
                if (field.getName().equals("$change")) {
                    continue;
                }

                final boolean accessible = field.isAccessible();
                field.setAccessible(true);
                // Keys are matched to field names exactly; for a map {a=true} and fields a and b,
                // a gets true and b is passed null.
                final Object o = map.get(field.getName());
                field.set(obj, o);
                // Puts back the accessibility flag the field had before it was written.
                field.setAccessible(accessible);
            }
        } catch (InstantiationException | IllegalAccessException ignore) {
        }

        return obj;
    }


    /**
     * Stores the callback before sending; code 205 carries the parsed MessageSblink to it, and
     * code 204 carries error text when parsing or the socket call fails.
     */
    private void requestSbInfo(SblinkCallback callback) {
        this.sbCallback = callback;

        final String terminalId = DeviceUtils.getDeviceId(context);

        view.showLoading();

        MessageSblink sblink = new MessageSblink();
        sblink.setSbbh(terminalId);
        ClientMessage msg = new ClientMessage();
        // Asks for this device's SQL settings under instruct ZDKEY-SBLJXX-GET, keyed by its device
        // id.
        msg.setInstruct("ZDKEY-SBLJXX-GET");
        msg.setMessageBySign(sblink);

        // 连接Socket服务器获取终端信息
        SocketClient.send(ServerConfig.create(), msg, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String jsonString) {
                MessageSblink message;
                try {
                    message = JSON.parseObject(jsonString, MessageSblink.class);
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(204, context.getString(R.string.ServerMsg_ZJCNBXGF)));
                    return;
                }

                handler.sendMessage(handler.obtainMessage(205, message));
            }

            @Override
            public void onFailure(String cause) {
                handler.sendMessage(handler.obtainMessage(204, cause));
            }
        }));
    }

}
