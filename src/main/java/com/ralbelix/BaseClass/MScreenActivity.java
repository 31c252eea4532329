/*
 * Base for full-screen activities without a title bar, adding dialog, toast, loading and date or
 * time picker helpers. onCreate removes the title, sets fullscreen and registers the activity with
 * MyApplication. Both setContentView overloads call the subclass's initViews right after the
 * layout is set, so views can be looked up there. onStart resets the font scale each time the
 * activity becomes visible, and onDestroy dismisses any loading dialog. Permission results for
 * request codes 1 and 2 are answered with a toast or with a dialog leading to the app's settings
 * page.
 */
package com.ralbelix.BaseClass;

import com.ralbelix.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.LoadingDialog;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.ToastHelper;

import java.util.Calendar;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class MScreenActivity<I, P extends ViewPresenter<I>> extends
        BaseActivity {

    protected Context appContext;
    /**
     * Created lazily by showDialog and reused afterwards; dismissed in onDestroy.
     */
    protected LoadingDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper before the activity uses it, so
        // views inflated here go through that wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds, shows and returns the alert; the caller gets it already visible, with the default
     * title and a negative button.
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

    public Toast makeToast(String str) {
        return ToastHelper.showToast(this, str);
    }


    protected abstract void initViews();

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, which is why it sits in
        // onCreate ahead of the subclass's setContentView call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registering lets MyApplication.finishAll close this activity together with the others.
        MyApplication.getInstance().addActivity(this);
        appContext = this;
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
        // Only the first result is read below, so an empty array, as from a cancelled request, is
        // dropped here rather than indexed.
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case 1:  //READ_PHONE_STATE
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("手机状态", "读取手机状态权限被禁止，设备注册等功能将无法使用。是否开启该权限？(步骤：应用信息->权限->'勾选'短信)");
                } else {
                    showToast("用户已经授权读取手机状态权限");
                }
                break;
            case 2:  //CAMERA
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("相机", "摄像头使用权限被禁止，相机扫码无法正常使用。是否开启该权限？(步骤：应用信息->权限->'勾选'相机)");
                } else {
                    showToast("用户已经授予相机权限");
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
                // A package: URI selects this app's details page in system settings, and NEW_TASK
                // lets it start as its own task; if starting it throws, a toast reports it, and
                // the dialog closes either way.
                try {
                    //url:统一资源定位符
                    //uri:统一资源标示符（更广）
                    Uri uri = Uri.parse("package:" + getPackageName());
                    //隐式意图
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("跳转失败");
                }
                dialog.dismiss();
            }
        }).create().show();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so a font size changed in system settings while the app was in
        // the background is undone on return.
        this.resetFontScale();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Called after the layout is attached so subclasses find their views in initViews;
        // initViews therefore runs once per setContentView call.
        initViews();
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
     * setToDefaults resets the whole Configuration, fontScale back to 1.0 included, and applies it
     * to this activity's resources, which are then returned.
     */
    public Resources resetFontScale() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }


    /**
     * The title is chosen by the TextView's id: to_date shows the end-date title, any other id the
     * start-date title. The type flags enable year, month and day only, and years run from 2000 to
     * 2100.
     */
    public void showDatePicker(final TextView dateText) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                dateText.setText(DayDateUtil.formatDay(date));
            }
        })
                .setTitleText(getString(dateText.getId() == R.id.to_date ? R.string.select_end_date : R.string.select_start_date)).setTitleSize(16)
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.base_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))
                .setTitleColor(ContextCompat.getColor(this, R.color.z_text))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRange(2000, 2100).build();
        // Opens on the date already in the field, parsed with DayDateUtil, or on today when the
        // field is empty; an empty field opens on the current date.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateText.getText())) {
            calendar.setTime(DayDateUtil.parseDay(dateText.getText().toString()));
        }
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Same flow as showDatePicker but with all six fields on, year through second, and the text
     * written and read with DateTimeUtil.
     */
    public void showTimePicker(final TextView dateText) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                dateText.setText(DateTimeUtil.formatDateTime(date));
            }
        })
                .setTitleText(getString(dateText.getId() == R.id.to_date ? R.string.select_end_date : R.string.select_start_date)).setTitleSize(16)
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.base_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))
                .setTitleColor(ContextCompat.getColor(this, R.color.z_text))
                .setType(new boolean[]{true, true, true, true, true, true})
                .setRange(2000, 2100).build();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateText.getText())) {
            // Must parse the same format formatDateTime writes above, or a reopened picker cannot
            // read back its own value.
            calendar.setTime(DateTimeUtil.parseDateTime(dateText.getText().toString()));
        }
        pvTime.setDate(calendar);
        pvTime.show();
    }
}
