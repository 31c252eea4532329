/*
 * Drives the login screen. It checks a stored activation code with a socket server, then asks that
 * server for the database link assigned to this device. It then connects to that database to check
 * the account and password, enforce a login mutex, cache the operator and permission objects
 * locally, and write a login log row. Network and database callbacks never touch the view
 * directly: they post numbered messages to a main-looper Handler built in init(), so init() must
 * run before any other method. fetchSblink stores its callback in a shared field that the
 * Handler's code 205 later invokes.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import activation.JhmValidator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ralbelix.Activitys.ActivityMain;
import com.ralbelix.Activitys.IndustryFz.ActivityMainFz;
import com.ralbelix.Activitys.IndustryQcwx.ActivityMainQcwx;
import com.ralbelix.Activitys.IndustrySj.ActivityMainSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityMainYy;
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
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.net.ResponseDispatcher;
import com.ralbelix.net.SocketClient;
import com.ralbelix.net.config.ServerConfig;
import com.ralbelix.util.AppInfo;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.DeviceUtils;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.AttachmentListView;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class LoginPresenter2 extends ViewPresenter<AttachmentListView> {
    /**
     * Link used by the latest login attempt. doLogin saves this field after a successful check, so
     * login() and connectTestServer both assign it before connecting.
     */
    private SQLLinkInfo linkInfo;
    private Context context;
    private AttachmentListView view;
    private Handler handler;
    /**
     * Filled by loadUserNames on the database callback and read by the Handler when code 201
     * arrives.
     */
    private ArrayList<String> userNames;
    /**
     * Holds only the callback of the most recent fetchSblink call, so a newer fetch replaces the
     * target of an older reply still in flight.
     */
    private SblinkCallback sblinkCallback;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();

        // Codes: 10 means the activation check passed and login() runs; 20 carries activation
        // failure text; 200 means login succeeded; 201 means the user list is ready; 204 carries
        // link fetch failure text; 205 carries the received link; 404 carries a string resource
        // id.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 10:
                        view.hideLoading();
                        // login() shows the loading indicator again through fetchSblink, so the
                        // indicator is hidden and reshown rather than kept from the activation
                        // step.
                        login();
                        break;
                    case 20://检验激活码失败
                        view.hideLoading();
                        view.showErrorMessage((String) msg.obj);
                        break;
                    case 200:
                        view.hideLoading();
                        view.onLoginSuccess(buildLoginIntent());
                        break;
                    case 204:
                        view.hideLoading();
                        view.showLinkError((String) msg.obj);
                        break;
                    case 201:
                        view.hideLoading();
                        view.showUserNames(userNames);
                        break;
                    case 205:
                        // No hideLoading here. The callback either goes on to a database connect
                        // that keeps loading shown, or hides it itself when the account is empty.
                        sblinkCallback.onSblinkMessage((MessageSblink) msg.obj);
                        break;
                    case 404:
                        view.hideLoading();
                        // doLogin boxes an int resource id into obj, and String.valueOf followed
                        // by parseInt turns it back into an int.
                        view.showError(Integer.parseInt(String.valueOf(msg.obj)));
                        break;
                }
            }
        };
    }

    /**
     * 根据行业跳转到对应主界面
     */
    private Intent buildLoginIntent() {
        Intent intent = new Intent();
        intent.putExtra("LoginMark", true);
        // Each check overwrites the class set by an earlier one, so when several groups are true
        // the last true check wins. If none are true, the intent has no target class.
        if (MyApplication.industryInfo.isGroupJxc()) intent.setClass(context, ActivityMain.class);
        if (MyApplication.industryInfo.isGroupSJ()) intent.setClass(context, ActivityMainSJ.class);
        if (MyApplication.industryInfo.isGroupFz()) intent.setClass(context, ActivityMainFz.class);
        if (MyApplication.industryInfo.isGroupYY()) intent.setClass(context, ActivityMainYy.class);
        if (MyApplication.industryInfo.isGroupQcwx()) intent.setClass(context, ActivityMainQcwx.class);
        return intent;
    }

    /**
     * 测试服务器连接
     */
    public void connectTestServer() {
        view.showLoading();
        // Stores the fixed test account and empty password as the current login, matching the pair
        // passed to doLogin below.
        SpUtils.putValue(context, "LoginInfo", "LoginUser", "admin");
        SpUtils.putValue(context, "LoginInfo", "LoginPwd", "");
        linkInfo = new SQLLinkInfo();
        linkInfo.setIP("db.test-server.example");
        linkInfo.setPort("13692");
        linkInfo.setDBuser("YOUR_DB_USER");
        linkInfo.setDBpwd("YOUR_DB_PASSWORD");
        SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connHolder) throws SQLException {
                doLogin(connHolder, "admin", "");
            }
        }));
    }

    /**
     * 检查激活信息
     */
    public void checkActivation() {
        //程序的激活状态、激活码、应用于软件名称
        boolean state = (boolean) SpUtils.getValue(context, "SbjhInfo", "SbjhState", false);
        String AppCode = (String) SpUtils.getValue(context, "SbjhInfo", "Sbjhm", "");
        String AppSoftName = (String) SpUtils.getValue(context, "SbjhInfo", "SbjhSoftName", "");

        //检验激活码基础条件是否具备
        if (!state || TextUtils.isEmpty(AppCode) || !AppSoftName.equals(AppInfo.getSoftName(context))) {
            view.showTip(R.string.tip_please_ask);
            return;
        }

        //开始检验激活码
        String deviceId = DeviceUtils.getDeviceId(context);
        String deviceInfo = DeviceUtils.getDeviceInfo(context);
        String productVersion = AppInfo.getVersionName(context);
        String product = AppInfo.getProductName(context);
        String jhm = AppCode;
        //本地先做激活码格式验证检验
        if (!JhmValidator.isValid(jhm)) {
            view.showError(R.string.warn_verity_jhm);
            return;
        }
        view.showLoading();
        RequestVerifyJhm request = new RequestVerifyJhm();
        request.setCpmc(product);
        request.setCpbb(productVersion);
        request.setSbbh(deviceId);
        request.setSbxx(deviceInfo);
        request.setJhm(jhm);
        ClientMessage appMessage = new ClientMessage();
        appMessage.setInstruct("ZDKEY-JHM-CHECK");
        appMessage.setMessageBySign(request);

        // Both outcomes are routed through the Handler, so view updates always happen on the main
        // looper.
        SocketClient.send(ServerConfig.create(), appMessage, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String message) {
                //交予Json框架进行封装
                MessageVerifyJhm result;
                try {
                    result = JSON.parseObject(message, MessageVerifyJhm.class);
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(20, context.getString(R.string.warn_json_parse_faild)));
                    return;
                }
                // Code 10 goes straight to login(); the Handler never reads the parsed object.
                // Only a JSON parse failure or onFailure stops the flow.
                handler.sendMessage(handler.obtainMessage(10, result));
            }

            @Override
            public void onFailure(String message) {
                handler.sendMessage(handler.obtainMessage(20, message));
            }
        }));
    }

    /**
     * 恢复用户、密码
     */
    public void restoreSavedCredentials() {
        // These keys are written by login() only after a non-empty account has been entered, so
        // they hold the last attempted credentials.
        String user = (String) SpUtils.getValue(context, "LoginInfo", "LoginRightUser", "");
        String pwd = (String) SpUtils.getValue(context, "LoginInfo", "LoginRightPwd", "");
        view.setInputUser(user);
        view.setInputPwd(pwd);
    }

    /**
     * 获取连接信息后登录
     */
    public void login() {
        fetchSblink(new SblinkCallback() {
            @Override
            public void onSblinkMessage(MessageSblink sblink) {
                // Assigns the field rather than a local, unlike loadUserNames, because doLogin
                // later saves the link from this field.
                linkInfo = new SQLLinkInfo();
                linkInfo.setIP(sblink.getSqlip());
                linkInfo.setPort(sblink.getSqldk());
                linkInfo.setDBuser(sblink.getSqluser());
                linkInfo.setDBpwd(sblink.getSqlpwd());
                linkInfo.setDBname(sblink.getSqlname());
                final String account = view.getInputUser();
                final String password = view.getInputPwd();
                // Checked only after the link has arrived, so loading must be hidden here: the
                // code 205 path left it showing. An empty password is allowed through.
                if (TextUtils.isEmpty(account)) {
                    view.hideLoading();
                    view.showTip(R.string.warn_username_not_given);
                    return;
                }
                //登录用户、密码记录
                SpUtils.putValue(context, "LoginInfo", "LoginRightUser", account);
                SpUtils.putValue(context, "LoginInfo", "LoginRightPwd", password);
                SpUtils.putValue(context, "LoginInfo", "LoginUser", account);
                SpUtils.putValue(context, "LoginInfo", "LoginPwd", password);
                //开始登录查询
                SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connHolder) throws SQLException {
                        doLogin(connHolder, account, password);
                    }
                }));
            }
        });
    }

    /**
     * 系统使用者名单
     */
    public void loadUserNames() {
        fetchSblink(new SblinkCallback() {
            @Override
            public void onSblinkMessage(MessageSblink sblink) {
                SQLLinkInfo linkInfo = new SQLLinkInfo();
                linkInfo.setIP(sblink.getSqlip());
                linkInfo.setPort(sblink.getSqldk());
                linkInfo.setDBuser(sblink.getSqluser());
                linkInfo.setDBpwd(sblink.getSqlpwd());
                linkInfo.setDBname(sblink.getSqlname());

                SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connHolder) throws SQLException {
                        ResultSet rs = SqlHelper.query(connHolder.getConnection(), SqlStatements.selectUserNames());
                        // One list is reused across calls, and clearing it first keeps names from
                        // repeating on a second load.
                        if (userNames == null) userNames = new ArrayList<>();
                        else userNames.clear();
                        while (rs.next()) {
                            userNames.add(rs.getString("U_Name"));
                        }
                        // 200 + 1 = 201, which makes the Handler show userNames.
                        handler.sendEmptyMessage(200 + 1);
                    }
                }));
            }
        });
    }

    /**
     * Runs inside the database callback. Checks run in order: account exists, password matches, no
     * mutex row. Each failure posts 404 with a string resource id and returns before anything is
     * saved. Only after all three pass does it save local data, the link and the log row, then
     * post 200.
     */
    public void doLogin(ConnectionHolder connHolder, String account, String password) throws SQLException {
        ResultSet qrySetCzy = SqlHelper.query(connHolder.getConnection(), SqlStatements.selectCzyByName(account));
        if (SqlHelper.countRows(qrySetCzy) == 0) {
            handler.sendMessage(handler.obtainMessage(404, R.string.warn_user_has_been_not_exit));
            return;
        }
        // Only the first matching operator row is used when several share the name.
        Czy czy = (Czy) SqlHelper.queryFirst(qrySetCzy, Czy.class);
        /************************** 检验登录密码 **************************/
        if (!czy.getU_Pass().equals(password)) {
            handler.sendMessage(handler.obtainMessage(404, R.string.warn_pwd_error));
            return;
        }
        /************************** 全平台互斥限定 **************************/
        ResultSet qrySetMutex = SqlHelper.query(connHolder.getConnection(), SqlStatements.selectLoginMutex(MyApplication.industryInfo.getName() + account));
        if (qrySetMutex.first()) {
            handler.sendMessage(handler.obtainMessage(404, R.string.login_faild_has_been_login_mutex));
            return;
        }
        /************************** 登录成功数据填充 **************************/
        Czy.saveLocal(context, czy);

        // Each permission map on the operator becomes a bean whose field names match the map keys,
        // and each bean is stored locally.
        CzyQxSpjh.saveLocal(context, (CzyQxSpjh) copyMapToFields(czy.getU_PurchaseMap(), CzyQxSpjh.class));
        CzyQxSpxs.saveLocal(context, (CzyQxSpxs) copyMapToFields(czy.getU_SaleMap(), CzyQxSpxs.class));
        CzyQxKcgl.saveLocal(context, (CzyQxKcgl) copyMapToFields(czy.getU_KcMap(), CzyQxKcgl.class));
        CzyQxCwgl.saveLocal(context, (CzyQxCwgl) copyMapToFields(czy.getU_MoneyMap(), CzyQxCwgl.class));
        CzyQxQtcz.saveLocal(context, (CzyQxQtcz) copyMapToFields(czy.getU_OtherMap(), CzyQxQtcz.class));

        /************************** 记录本次登录使用连接 **************************/
        com.ralbelix.db2.SqlLinkPreferences.saveLinkInfo(context, linkInfo.getIP(), linkInfo.getPort(), linkInfo.getDBuser(), linkInfo.getDBpwd(), linkInfo.getDBname());
        /************************** 登录成功记录 **************************/
        boolean updateResult = SqlHelper.update(connHolder.getConnection(), SqlStatements.insertLoginLog(CurrentDateUtil.nowDateTime(), account, context.getString(R.string.string_login_in).replace("x", AppInfo.getProductName(context))));
        Log.i(LoginPresenter2.class.getName(), updateResult ? "登录成功日志记录完成。":"登录成功日志记录失败!");
        handler.sendEmptyMessage(200);
    }

    /**
     * Creates clazz through its no-arg constructor and sets every declared field to the map value
     * under the same name. A key missing from the map gives null. Reflection exceptions are
     * swallowed, so the result is null if instantiation fails, or partly filled if a set fails.
     */
    private Object copyMapToFields(HashMap<String, Boolean> dataMap, Class clazz) {
        Object obj = null;
        try {
            obj = clazz.newInstance();

            Field[] childFields = obj.getClass().getDeclaredFields();
            for (int j = 0; j < childFields.length; j++) {
                Field childField = childFields[j];
                // These two names are skipped so they are never written from the map.
                if (childField.getName().equals("serialVersionUID") || childField.getName().equals("$change")) continue;//跳过 serialVersionUID 与 $change 字段

                // Accessibility is restored after each write, so the field's flag is left as it
                // was found.
                boolean childAccessFlag = childField.isAccessible();
                childField.setAccessible(true);

                //按字段名从映射中取值并赋给该字段
                childField.set(obj, dataMap.get(childField.getName()));

                childField.setAccessible(childAccessFlag);
            }
        } catch (InstantiationException | IllegalAccessException ignored) {
        }

        return obj;
    }

    /**
     * 获取短连服务器连接
     */
    private void fetchSblink(SblinkCallback callback) {
        // Assigned before sending, so the code 205 reply goes to whichever callback was stored
        // last.
        this.sblinkCallback = callback;

        //开始短连接获取
        final String deviceId = DeviceUtils.getDeviceId(context);
        view.showLoading();
        MessageSblink request = new MessageSblink();
        request.setSbbh(deviceId);
        ClientMessage appMessage = new ClientMessage();
        // The request carries only the device id, and the instruct string selects the link lookup.
        appMessage.setInstruct("ZDKEY-SBLJXX-GET");
        appMessage.setMessageBySign(request);

        SocketClient.send(ServerConfig.create(), appMessage, new ResponseDispatcher(view, new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String message) {
                //交予Json框架进行封装
                MessageSblink result;
                try {
                    result = JSON.parseObject(message, MessageSblink.class);
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(204, context.getString(R.string.warn_json_parse_faild)));
                    return;
                }
                // Code 205 hands the parsed link to sblinkCallback on the main looper.
                handler.sendMessage(handler.obtainMessage(205, result));
            }

            @Override
            public void onFailure(String message) {
                // Both a transport failure and a JSON parse error reach the view through code 204
                // and showLinkError.
                handler.sendMessage(handler.obtainMessage(204, message));
            }
        }));
    }
}
