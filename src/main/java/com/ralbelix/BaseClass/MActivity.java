/*
 * Base activity that wraps each screen's own layout in a shared shell with a tinted status bar and
 * custom-font inflation. onCreate installs the shell layout, registers the activity with the
 * application and stores the content frame and inflater. Screens then call setContentLayout or
 * setMContentView, which swap the frame's child and fire the onContentReady hook. onStart resets
 * the resource configuration to defaults each time the screen becomes visible. Permission results
 * for request codes 1 and 2 end in either a toast or a dialog that links to the app's system
 * settings.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.LoadingDialog;
import com.ralbelix.util.ToastHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 项目封装的Activity基类
 */
public abstract class MActivity<I, P extends ViewPresenter<I>> extends BaseActivity {


    protected SystemBarTintManager tintManager;
    protected FrameLayout contentContainer;
    protected LoadingDialog loadingDialog;
    protected LayoutInflater inflater;

    /**
     * Subclass hook run at the end of every setMContentView, after the new view is attached, so
     * lookups inside it can find the new content.
     */
    protected abstract void onContentReady();

    /**
     * Builds and shows a warning dialog with only the detail text; "cancel" just dismisses it,
     * while "settings" opens this app's details page in system settings.
     */
    private void showPermissionDialog(String permissionStr, String detailPermissionStr) {
        new AlertDialog.Builder(this)
                .setTitle("使用警告")
                .setMessage(detailPermissionStr)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failed startActivity (for example no activity for the intent) is
                        // caught and reported by a toast, and the dialog is still dismissed
                        // afterwards.
                        try {
                            //进入该应用的系统设置页面
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            showToast("跳转失败");
                        }
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy routes all view inflation in this activity
        // through its font-applying wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * 显示提示信息弹出窗口
     */
    public AlertBuilder createDialogWithResId(int resId) {
        // The dialog is built and shown right away, and it is returned so the caller can still
        // change it; no reference to it is kept here.
        AlertBuilder dialog=new AlertBuilder(this);
        dialog.showDefaultTitle();
        dialog.setMessage(resId);
        dialog.addDefaultNegativeButton();
        dialog.show();
        return dialog;
    }

    public Toast makeToast(int textId) {
        return ToastHelper.showToast(this, textId);
    }


    /**
     * 设置原生界面的内容视图，调用后回调onContentChanged和onContentReady方法
     */
    public void setContentLayout(int layoutResID) {
        // Lazy fallback, since the inflater is normally set at the end of onCreate.
        if (inflater == null) inflater = LayoutInflater.from(this);
        // Inflating with a null root drops the XML root's layout params; the view gets the
        // FrameLayout's defaults when it is added.
        setMContentView(inflater.inflate(layoutResID, null));
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarTint(int colorResId) {
        // Only valid after onCreate has created tintManager; earlier calls hit a null field.
        tintManager.setStatusBarTintResource(colorResId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent so the tint view from
            // SystemBarTintManager can draw behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The shell layout goes in through super.setContentView; screen content is placed later
        // inside its content frame.
        super.setContentView(R.layout.activity_m);

        // application添加该Activity
        MyApplication.getInstance().addActivity(this);

        // 创建系统状态栏代理类
        tintManager = new SystemBarTintManager(this);
        // 开启状态栏代理
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏颜色
        tintManager.setStatusBarTintResource(R.color.base_color);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.activity_m_main);
        // setMContentView needs this frame, so content can only be set once onCreate has run.
        contentContainer = (FrameLayout) findViewById(R.id.content);
        inflater = LayoutInflater.from(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that a subclass may have assigned, so it does not outlive the
        // window.
        dismissLoading();

    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array means the request was interrupted; it returns here and does not
        // reach the super call either.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked, so a request for several permissions is
                // judged by the first one alone.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 判断用户是否同意获取权限
                    showPermissionDialog("手机状态", "读取手机状态权限被禁止，设备注册等功能将无法使用。是否开启该权限？(" +
                            "步骤：应用信息->权限->'勾选'短信)");
                } else {
                    showToast("用户已经授权读取手机状态权限");// 用户同意授权
                }
                break;
            case 2:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 判断用户是否同意获取权限
                    showPermissionDialog("相机", "摄像头使用权限被禁止，相机扫码无法正常使用。是否开启该权限？(" +
                            "步骤：应用信息->权限->'勾选'相机)");
                } else {
                    showToast("用户已经授予相机权限");// 用户同意授权
                }
                break;
            default:
                // Codes other than 1 and 2 go to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so configuration changes made while the app was in the background
        // are overwritten when the screen comes back.
        resetConfiguration(); // 重定义配置信息
    }



    /**
     * 设置原生界面的内容视图，在setContentView后调用
     */
    public void setMContentView(View view) {
        // Any earlier content view is removed first, so the frame holds at most one child; it then
        // calls the framework's onContentChanged followed by the subclass hook.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        onContentChanged();
        onContentReady();
    }

    public void dismissLoading() {
        // Null when no loading dialog was ever assigned, so calling this is a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }




    public Resources resetConfiguration() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        // Starts from framework default values, such as a font scale of 1, and applies them over
        // the current resources, so the system font-size setting does not scale this app's text.
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }


}
