/*
 * Runs the login screen. It reads an account and password from two inputs, shows a startup notice
 * carried by the launching Intent, and passes every action to a LoginPresenter2 that it creates
 * itself. onCreate lays out the screen, shows the notice, then has the presenter restore saved
 * credentials. Login, user sync and both settings screens first go through checkPermissions for
 * READ_PHONE_STATE and CALL_PHONE. The trial link goes through a dialog that a saved flag can
 * switch off. The presenter answers through the AttachmentListView methods at the end.
 */
package com.ralbelix.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.IBean.MessageTzxx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.LoginPresenter2;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.AttachmentListView;

import java.util.ArrayList;

public class ActivityLogin extends MTilteActivity<AttachmentListView, LoginPresenter2> implements AttachmentListView, View.OnClickListener {
    /**
     * Assigned only in createPresenter, which stores and returns this same instance; every action
     * below calls through this field, so it stays null until createPresenter has run.
     */
    private   LoginPresenter2  loginPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setStatusBarColor(R.color.app_theme_color);
        setContentLayout(R.layout.activity_login);
        // loginPresenter and the EditText fields are assigned only in createPresenter and
        // initViews, so both must have run before these two calls, or they fail with a
        // NullPointerException.
        showStartNotice();
        loginPresenter.restoreSavedCredentials();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void requestLoginPermission() {
        // The action runs only from the onGranted callback given to checkPermissions, together
        // with READ_PHONE_STATE, CALL_PHONE and a result message resource; this method never logs
        // in by itself.
        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // With the debug flag set, a toast is shown and login is called at once; otherwise
                // checkActivation is called instead and login is left to the presenter.
                if (MyApplication.isDebug) {
                    ToastHelper.show(getContext(), "开发模式登陆");
                    loginPresenter.login();
                } else {
                    loginPresenter.checkActivation();
                }
            }
        }, R.string.permission_readPhone_callPhone_result, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openKeySettings() {
        // Uses the same permission gate as login, then opens ActivitySettingKey from onGranted.
        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(appContext, ActivitySettingKey.class));
            }
        }, R.string.permission_readPhone_callPhone_result, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openLinkSettings() {

        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(appContext, ActivitySettingLink.class));
            }
        }, R.string.permission_readPhone_callPhone_result, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    private View settingsView;
    private View linkView;
    private Button loginButton;
    private EditText accountInput;
    private EditText passwordInput;
    private TextView trialText;
    private ImageView userListButton;

    @Override
    protected void initViews() {
        accountInput = (EditText) findViewById(R.id.input_yhm);
        passwordInput = (EditText) findViewById(R.id.input_dljzjm);
        userListButton = (ImageView) findViewById(R.id.btn_jzmm);
        linkView = findViewById(R.id.btn_fwlj);
        settingsView = findViewById(R.id.btn_xtbb);
        loginButton = (Button) findViewById(R.id.btn_dl);
        trialText = (TextView) findViewById(R.id.btn_jzmm_qx);
        // setFlags replaces the whole flag set of the paint with the underline flag, rather than
        // adding it to the flags already there.
        trialText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // All five views share this activity as their listener; onClick tells them apart by view
        // id.
        userListButton.setOnClickListener(this);
        linkView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        trialText.setOnClickListener(this);
    }

    private void showTrialPrompt() {
        // The LoginCxdltx flag defaults to true, so the first tap shows the dialog. Ticking the
        // box stores !isChecked, that is false, at once, even if the dialog is then cancelled.
        // After that, the next tap skips the dialog and goes straight to connectTestServer.
        // Unticking stores true again.
        if ((boolean) SpUtils.getValue(this, "LoginInfo", "LoginCxdltx", true)) {
            final View v = LayoutInflater.from(this).inflate(R.layout.layout_cxdltx, null);
            SmoothCheckBox checkbox = (SmoothCheckBox) v.findViewById(R.id.check);
            checkbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    SpUtils.putValue(checkBox.getContext(), "LoginInfo", "LoginCxdltx", !isChecked);
                }
            });

            final AlertBuilder dialog = new AlertBuilder(this);
            dialog.showDefaultTitle();
            dialog.setCustomView2(v);
            dialog.setPositiveButton(R.string.alert_btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The test-server connection starts only from the OK button; the cancel button
                    // is given no listener.
                    loginPresenter.connectTestServer();
                }
            });
            dialog.stylePositiveButton();
            dialog.setNegativeButton(R.string.login_trial_cancel, null);
            dialog.show();
        } else {
            loginPresenter.connectTestServer();
        }
    }

    /**
     * A modal dialog that can only be closed with its button.
     */
    private void showNoticeFailure(String content) {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setCancelable(false);
        dialog.showDefaultTitle();
        // The content is concatenated in front of the alert_content string, so a null content
        // shows as the text null followed by that string.
        dialog.setMessage(content + getString(R.string.alert_content));
        dialog.addDefaultNegativeButton();
        dialog.show();
    }

    /**
     * 公告通知
     */
    private void showStartNotice() {
        Intent intent = getIntent();
        // With no TzState extra the value defaults to 201, which takes the failure branch with the
        // TzInfo string. 200 reads TzInfo as a serialized MessageTzxx, and any other value shows
        // nothing.
        int state = intent.getIntExtra("TzState", 201);
        switch (state) {
            case 200:
                MessageTzxx m = (MessageTzxx) intent.getSerializableExtra("TzInfo");
                showNotice(m);
                break;
            case 201:
                String info = intent.getStringExtra("TzInfo");
                showNoticeFailure(info);
                break;
            default:
                break;
        }
    }

    private void showNotice(final MessageTzxx m) {
        // The dialog opens only when at least one of the three flags is set, and each flag shows
        // or hides its own line. For example, with only isTyzt true, the first two lines are GONE
        // and only the notice_jy text remains.
        if (m.isFbgxzt() || m.isFbtzzt() || m.isTyzt()) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_notice_login, null, false);
            TextView tztv1 = (TextView) view.findViewById(R.id.txt_bbh);
            TextView tztv2 = (TextView) view.findViewById(R.id.txt_gxdz);
            TextView tztv3 = (TextView) view.findViewById(R.id.txt_jy);
            if (m.isFbtzzt()) {
                tztv1.setVisibility(View.VISIBLE);
                tztv1.setText(m.getFbtznr());
            } else tztv1.setVisibility(View.GONE);
            if (m.isFbgxzt()) {
                tztv2.setVisibility(View.VISIBLE);
                tztv2.setText(m.getFbgxdz());
            } else tztv2.setVisibility(View.GONE);
            if (m.isTyzt()) {
                tztv3.setVisibility(View.VISIBLE);
                tztv3.setText(R.string.notice_jy);
            } else tztv3.setVisibility(View.GONE);
            final AlertBuilder dialog = new AlertBuilder(this);
            dialog.setTitle(R.string.notice_login);
            dialog.setCancelable(false);
            dialog.setCustomView2(view);
            dialog.setNegativeButton(R.string.alert_btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // When isTyzt is set, OK also calls finishAll on the application instance;
                    // otherwise it only dismisses the dialog.
                    if (m.isTyzt()) {
                        MyApplication.getInstance().finishAll();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public String getInputPwd() {
        return passwordInput.getText().toString();
    }

    @Override
    public String getInputUser() {
        return accountInput.getText().toString();
    }

    @Override
    public void setInputPwd(String password) {
        passwordInput.setText(password);
    }

    @Override
    public void setInputUser(String yhm) {
        accountInput.setText(yhm);
    }

    // 用于同步用户并选择
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void requestSync() {
        // Only asks the presenter to load user names; showUserNames below is the view method that
        // displays such a list as a grid.
        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                loginPresenter.loadUserNames();
            }
        }, R.string.permission_readPhone_callPhone_result, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void showUserNames(ArrayList<String> users) {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.login_user_list_title);

        // Picking a name fills the account field and clears the password, so a password typed for
        // another account is not kept with the new name.
        dialog.setGridItems(users, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder helper, int position, String item) {
                helper.dismiss();
                accountInput.setText(item);
                passwordInput.setText("");
            }
        });
        dialog.highlightPositiveButton();
        dialog.show();

    }
    @Override
    protected ViewPresenter createPresenter() {
           loginPresenter = new  LoginPresenter2  ();
           return loginPresenter ;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        // Maps each view id wired in initViews to its action; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_jzmm:
                requestSync();
                break;
            case R.id.btn_fwlj:
                openLinkSettings();
                break;
            case R.id.btn_xtbb:
                openKeySettings();
                break;
            case R.id.btn_dl:
                requestLoginPermission();
                break;
            case R.id.btn_jzmm_qx:
                showTrialPrompt();
                break;
        }
    }

  /**
   * These lines carry out the AttachmentListView contract. Loading shows or dismisses the base
   * dialog, int messages become toasts or dialogs by resource id, and string messages become
   * dialogs, except showLinkError, which shows a toast.
   */
  @Override public void  showLoading(){showDialog();}
  @Override public void  showError(int id){ToastHelper.show(this,id);}
  @Override public void  hideLoading( ){dismissDialog();}
  @Override public void  showTip(int id){createDialogWithResId(id);}
  @Override public void  showErrorMessage(String msg){createDialogWithText(msg);}
  @Override public void  showLinkError(String msg){ToastHelper.show(this,msg);}
  /**
   * Starts the given Intent and finishes this activity, so the login screen is removed from the
   * back stack.
   */
  @Override public void  onLoginSuccess(Intent intent){ startActivity(intent); finish();}
  @Override public Context  getContext(){return this;}
  @Override public void  detachView(){dismissDialog();}
  @Override public void  showMessageResId(int id){createDialogWithResId(id);}
  @Override public void  showMessage(String msg){createDialogWithText(msg);}
  @Override public void  showErrorResId(int id){makeToastFromResource(id);}
  @Override public void  updateView(){}

}//end ActivityLogin
