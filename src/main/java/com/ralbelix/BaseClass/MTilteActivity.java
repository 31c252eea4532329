/*
 * Base for activities shown inside a shared title-bar shell. onCreate sets the activity_m_title
 * layout, looks up the bar, the title, the left and right buttons and the content frame, tints the
 * status bar and applies the title-bar defaults. Subclasses put their own layout into the content
 * frame through setContentLayout or setMContentView, which then call initViews. By default the bar
 * shows the app name, a back button that finishes the activity and a disabled, blank right button
 * that setRightButton turns on. The loading dialog, font-scale reset, permission handling and
 * alert helpers match those in MScreenActivity.
 */
package com.ralbelix.BaseClass;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.LoadingDialog;
import com.ralbelix.util.ToastHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class MTilteActivity<I, P extends ViewPresenter<I>> extends BaseActivity {
    protected Context appContext;
    protected FrameLayout titleBar;
    protected TextView titleView;
    protected Button leftButton;
    protected Button rightButton;
    protected SystemBarTintManager tintManager;
    protected FrameLayout contentContainer;
    /**
     * Created lazily by showDialog and reused; dismissed in onDestroy.
     */
    protected LoadingDialog progressDialog;
    protected LayoutInflater inflater;

    private void makeToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected abstract void initViews();

    /**
     * Needs the views looked up in onCreate. It is called with null listeners, so the left button
     * gets its finish default and the right button's listener stays unchanged.
     */
    private void initTitleBar() {
        this.setTitleText(R.string.app_name);
        this.setRightButtonEnabled(false);
        this.setLeftButtonBackground(R.drawable.sel_btn_back);
        this.setMTitleLeftBtnOnClickListener(null);
        this.setMTitleRightBtnOnClickListener(null);
    }

    /**
     * Disabling also clears the text and removes the background (resource 0), leaving the button
     * blank without changing its visibility.
     */
    protected void setRightButtonEnabled(boolean enable) {
        rightButton.setEnabled(enable);
        rightButton.setClickable(enable);
        rightButton.setFocusable(enable);
        if (!enable) {
            rightButton.setText("");
            rightButton.setBackgroundResource(0);
        }
    }

    /**
     * Inflates with no parent and hands the view to setMContentView; the inflater is created here
     * if onCreate has not set it yet.
     */
    public void setContentLayout(int layoutid) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        View inflate = inflater.inflate(layoutid, null);
        this.setMContentView(inflate);
    }

    protected void setTitleText(int resid) {
        titleView.setText(resid);
    }

    protected void setTitleBarColor(int resid) {
        titleBar.setBackgroundColor(ContextCompat.getColor(this, resid));
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    protected void setLeftButtonEnabled(boolean enable) {
        leftButton.setEnabled(enable);
        leftButton.setClickable(enable);
        leftButton.setFocusable(enable);
        if (!enable) {
            leftButton.setBackgroundResource(0);
            leftButton.setText("");
        }
    }


    /**
     * A disabled button is re-enabled first, since disabling had cleared it. The null check lets
     * this run safely before the views are looked up, which setLeftButtonEnabled does not do.
     */
    protected void setLeftButtonBackground(int resid) {
        if (leftButton != null) {
            if (!leftButton.isEnabled()) {
                this.setLeftButtonEnabled(true);
            }
            leftButton.setText("");
            leftButton.setBackgroundResource(resid);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status flag is only requested from API 19, where it exists;
        // SystemBarTintManager then colours the area behind the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The superclass is called directly so the shell layout becomes the window content; the
        // subclass's own layout goes into m_title_content later.
        super.setContentView(R.layout.activity_m_title);

        appContext = this;
        MyApplication.getInstance().addActivity(this);

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.base_color);

        LinearLayout root = (LinearLayout) findViewById(R.id.m_title_root);
        contentContainer = (FrameLayout) findViewById(R.id.m_title_content);
        titleBar = (FrameLayout) findViewById(R.id.m_title_bar);
        titleView = (TextView) findViewById(R.id.m_title_text);
        // These lookups must come before initTitleBar, which uses titleView and both buttons.
        leftButton = (Button) findViewById(R.id.m_title_left);
        rightButton = (Button) findViewById(R.id.tv_right);
        inflater = LayoutInflater.from(this);
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first result is read below, so an empty array is dropped here rather than
        // indexed.
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case 1:  //READ_PHONE_STATE
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("手机状态", "读取手机状态权限被禁止，设备注册等功能将无法使用。是否开启该权限？(步骤：应用信息->权限->'勾选'短信)");
                } else {
                    makeToast("用户已经授权读取手机状态权限");
                }
                break;
            case 2:  //CAMERA
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("相机", "摄像头使用权限被禁止，相机扫码无法正常使用。是否开启该权限？(步骤：应用信息->权限->'勾选'相机)");
                } else {
                    makeToast("用户已经授予相机权限");
                }
                break;
            // Codes other than 1 and 2 go to BaseActivity's handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }

    private void showPermissionDialog(String title, String msg) {
        new AlertDialog.Builder(this).setTitle("使用警告").setMessage(msg).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A package: URI opens this app's details page in system settings. Any exception
                // while starting it becomes a toast, and the dialog closes in both cases.
                try {
                    //url:统一资源定位符
                    //uri:统一资源标示符（更广）
                    Uri uri = Uri.parse("package:" + getPackageName());
                    //隐式意图
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    makeToast("跳转失败");
                }
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so a font size changed in system settings while away is reset
        // when the activity returns.
        this.resetFontScale();
    }

    protected void setStatusBarColor(int resid) {
        tintManager.setStatusBarTintResource(resid);
    }


    /**
     * Replaces whatever the content frame held, so each call swaps the whole page.
     * onContentChanged is the Activity hook that setContentView would normally fire, and initViews
     * runs once the new views are in place.
     */
    public void setMContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        onContentChanged();
        initViews();
    }

    /**
     * A null listener installs the default that finishes this activity, so the left button acts as
     * back.
     */
    public void setMTitleLeftBtnOnClickListener(View.OnClickListener l) {
        if (l != null) {
            leftButton.setOnClickListener(l);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MTilteActivity.this.finish();
                }
            });
        }
    }

    /**
     * Enables the button if needed, then sets the text, the title-button selector background and
     * the listener; a null listener is passed through as given.
     */
    protected void setRightButton(int textId, View.OnClickListener l) {
        if (rightButton != null) {
            if (!rightButton.isEnabled()) {
                this.setRightButtonEnabled(true);
            }
            rightButton.setText(textId);
            rightButton.setBackgroundResource(R.drawable.sel_title_btn);
            rightButton.setOnClickListener(l);
        }
    }

    /**
     * Unlike the left button, null leaves the current listener in place instead of installing a
     * default.
     */
    public void setMTitleRightBtnOnClickListener(View.OnClickListener l) {
        if (l != null) {
            rightButton.setOnClickListener(l);
        }
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public LoadingDialog showDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        } else {
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * setToDefaults resets the whole Configuration, fontScale back to 1.0 included, on this
     * activity's resources.
     */
    public Resources resetFontScale() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Returns the alert already shown, with the default title and negative button.
     */
    public AlertBuilder createDialogWithResId(int resId) {
        AlertBuilder ab = new AlertBuilder(this);
        ab.showDefaultTitle();
        ab.setMessage(resId);
        ab.addDefaultNegativeButton();
        ab.show();
        return ab;
    }

    public Toast makeToastFromResource(int id) {
        return ToastHelper.showToast(this, id);
    }

    public AlertBuilder createDialogWithText(String string) {
        AlertBuilder ab = new AlertBuilder(this);
        ab.showDefaultTitle();
        ab.setMessage(string);
        ab.addDefaultNegativeButton();
        ab.show();
        return ab;
    }
}
