/*
 * Runs a login screen on the activity_login_pos layout, handing every action to a LoginPresenter
 * it creates and answering it through the AttachmentView methods. onCreate shows the notice
 * carried by the launching Intent and then asks the presenter to restore saved credentials.
 * onClick routes each button by view id. Login, user sync and the two Pos settings screens wait
 * for READ_PHONE_STATE and CALL_PHONE through checkPermissions. The trial link either asks first
 * or calls loginWithDefaults directly, depending on a saved flag.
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
import com.ralbelix.presenter.LoginPresenter;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.AttachmentView;

import java.util.ArrayList;

public class ActivityLoginPos extends MTilteActivity<AttachmentView, LoginPresenter> implements AttachmentView ,View.OnClickListener {

    /**
     * Set only in createPresenter; every click path and onCreate call through it, so it is null
     * until createPresenter has run.
     */
    private   LoginPresenter  loginPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setStatusBarColor(R.color.app_theme_color);
        setContentLayout(R.layout.activity_login_pos);
        showStartNotice();
        // Needs createPresenter and initViews to have run already, since the presenter and the
        // account and password fields are assigned only there.
        loginPresenter.restoreSavedCredentials();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void requestLoginPermission() {
        // Nothing here runs until checkPermissions calls onGranted for READ_PHONE_STATE and
        // CALL_PHONE.
        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // The debug flag picks loginWithTerminal after a toast; otherwise checkActivation
                // is called and no login call is made here.
                if (MyApplication.isDebug) {
                    ToastHelper.show(getContext(), "开发模式登陆");
                   loginPresenter.loginWithTerminal();
                } else {
                    loginPresenter.checkActivation();
                }
            }
        }, R.string.permission_readPhone_callPhone_result, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openKeySettings() {
        // Opens ActivitySettingKeyPos behind the same permission gate as login.
        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(appContext, ActivitySettingKeyPos.class));
            }
        }, R.string.permission_readPhone_callPhone_result, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openLinkSettings() {

        // Opens ActivitySettingLinkPos behind the same permission gate.
        checkPermissions(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(appContext, ActivitySettingLinkPos.class));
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
        // setFlags overwrites every flag of the paint with the underline flag instead of adding
        // it.
        trialText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userListButton.setOnClickListener(this);
        linkView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        trialText.setOnClickListener(this);
    }

    private void showTrialPrompt() {
        // LoginCxdltx defaults to true, so the dialog shows until the box is ticked. A tick stores
        // false at once, whichever button then closes the dialog. After that, each tap calls
        // loginWithDefaults directly.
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
                    // Both branches of this method end in the same loginWithDefaults call; the
                    // dialog only puts a confirmation in front of it.
                    loginPresenter.loginWithDefaults();
                }
            });
            dialog.styleNegativeButton().stylePositiveButton();
            dialog.setNegativeButton(R.string.login_trial_cancel, null);
            dialog.show();
        } else {
           loginPresenter.loginWithDefaults();
        }
    }

    /**
     * A non-cancelable dialog. A null content is shown as "null".
     */
    private void showNoticeFailure(String content) {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setCancelable(false);
        dialog.showDefaultTitle();
        // The content comes first and the alert_content string after it.
        dialog.setMessage(content + getString(R.string.alert_content));
        dialog.addDefaultNegativeButton();
        dialog.show();
    }

    /**
     * 公告通知
     */
    private void showStartNotice() {
        Intent intent = getIntent();
        // A missing TzState defaults to 201, so the failure dialog opens with the TzInfo string.
        // 200 expects TzInfo to hold a serialized MessageTzxx, and other values open nothing.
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
        // No dialog opens unless one of the three flags is true. Each TextView is shown only for
        // its own flag: with isFbtzzt and isFbgxzt true and isTyzt false, the first two lines show
        // the notice text and address and the third is GONE.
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
            // Not cancelable, so closing it always goes through the OK button and its isTyzt
            // check.
            dialog.setCancelable(false);
            dialog.setCustomView2(view);
            dialog.setNegativeButton(R.string.alert_btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // With isTyzt set, OK calls finishAll on the application instance after
                    // dismissing.
                    if (m.isTyzt()) {
                        MyApplication.getInstance().finishAll();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public String getAccount() {
        return accountInput.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public void setAccount(String yhm) {
        accountInput.setText(yhm);
    }

    // 用于同步用户并选择
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void requestSync() {
        // The presenter is only asked to load user names once both permissions are granted;
        // showUserNames is the view method that shows such a list.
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

        dialog.setGridItems(users, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder helper, int position, String item) {
                // Choosing a name replaces the account text and empties the password field, so no
                // earlier password stays with the chosen account.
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
           // Stores the presenter in loginPresenter and returns the same object.
           loginPresenter = new LoginPresenter ();
           return loginPresenter ;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        // Each case matches a view id wired in initViews; other ids are ignored.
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
     * These methods carry out the AttachmentView contract. showToast, showLinkError and
     * showErrorResId give toasts, while showPrompt, showError, showMessage and showMessageResId
     * open dialogs.
     */
    @Override public void  showLoading(){ showDialog();}
    @Override public void  showToast(int id){ ToastHelper.show(this,id);}
    @Override public void  hideLoading( ){dismissDialog();}
    @Override public void  showPrompt(int id){createDialogWithResId(id);}
    @Override public void  showError(String msg){createDialogWithText(msg);}
    @Override public void  showLinkError(String msg){ToastHelper.show(this,msg);}
    /**
     * Starts the target screen and finishes this one, so it leaves the back stack.
     */
    @Override public void  navigateTo(Intent intent){ startActivity(intent); finish();}

    @Override public Context  getContext(){return this;}
  @Override public void  detachView(){dismissDialog();}
  @Override public void  showMessageResId(int id){createDialogWithResId(id);}
  @Override public void  showMessage(String msg){createDialogWithText(msg);}
  @Override public void  showErrorResId(int id){makeToastFromResource(id);}
  @Override public void  updateView(){}

}//end ActivityLoginPos
