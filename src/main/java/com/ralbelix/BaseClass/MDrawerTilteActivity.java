/*
 * Base activity for screens with a title bar, left and right drawers, and a sliding bottom panel
 * over a dimming mask, all inside one shell layout. onCreate installs the shell, looks up its
 * views, sets up default title-bar buttons and locks the drawers closed; subclasses then set
 * content through setContentLayout or setMContentView, which fire onContentReady. The bottom panel
 * is shown by showPanel or showPanelView and animated by startEntryAnimations; the back key closes
 * an open drawer first, then the panel, and only then the activity. It also offers date and month
 * pickers, an option list dialog and a loading dialog, and dismisses the tracked dialogs in
 * onDestroy.
 */
package com.ralbelix.BaseClass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.LoadingDialog;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.util.MonthDateUtil;
import com.ralbelix.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 项目封装的Activity基类
 */
public abstract class MDrawerTilteActivity<I, P extends ViewPresenter<I>> extends BaseActivity {


    /**
     * Bottom-panel views, looked up by showPanelView the first time a panel is shown; they stay
     * null until then.
     */
    private View maskView, bottomPanel;
    private TextView panelTitle, panelCancelButton;
    private FrameLayout panelContainer;
    /**
     * Measured height of the bottom panel in pixels, used as the off-screen start and end offset
     * for the slide animations.
     */
    private int panelHeight;
    protected LoadingDialog loadingDialog;
    /**
     * 选择弹出窗口
     */
    protected AlertBuilder messageDialog;

    protected SystemBarTintManager tintManager;
    protected DrawerLayout drawerLayout;
    protected FrameLayout leftDrawer;
    protected FrameLayout rightDrawer;
    protected FrameLayout topContainer;
    protected FrameLayout contentContainer;
    protected Button leftButton, rightButton;
    protected TextView titleView, subtitleView;
    protected LayoutInflater inflater;
    /**
     * Holds this activity itself, set in onCreate.
     */
    protected Context context2;
    /**
     * Created by showPanelView; fade-in makes the mask clickable when it ends, fade-out makes it
     * unclickable again.
     */
    private ObjectAnimator fadeInAnimator, fadeOutAnimator;
    /**
     * Created only inside the panel's first layout pass, so they stay null until that pass has run
     * after showPanelView.
     */
    private ObjectAnimator slideInAnimator, slideOutAnimator;


    // 初始化左侧边栏
    private void initDrawer() {
        // Swiping cannot open the drawers; unlockLeftDrawer lifts this for the left drawer only.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁用侧滑
        drawerLayout.setScrimColor(Color.parseColor("#80000000")); // 设置抽屉弹出时背景阴影的颜色
    }

    // 初始化标题栏
    private void initTitleBar() {
        // Default state: app name as title, right button blanked out, back-arrow left button.
        setTitleText2(R.string.app_name);// 设置默认标题内容
        setRightButtonEnabled(false);// 先隐藏右侧按钮
        setLeftButton(R.drawable.page_back);// 设置左侧按钮
        // A null listener makes the left button call onBackPressed, so it closes an open drawer or
        // panel before leaving the screen.
        setMTitleLeftBtnOnClickListener(null);// 设置左侧按钮点击事件
        // A null listener sets nothing here, so the right button has no click handler until one is
        // given.
        setMTitleRightBtnOnClickListener(null);// 设置右侧按钮点击事件
    }

    private void showToast(String Msg) {
        Toast.makeText(this, Msg, Toast.LENGTH_LONG).show();
    }

    protected abstract void onContentReady();

    public boolean isMaskVisible() {

        // True only when the mask alpha is exactly 1, meaning fade-in has finished and fade-out
        // has not started; it is false during either fade and before any panel was shown, since
        // maskView is still null then.
        if (maskView != null && maskView.getAlpha() == 1.0f) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开左侧边栏
     */
    public void openLeftDrawer() {
        if (leftDrawer != null) {
            drawerLayout.openDrawer(leftDrawer);
        }
    }


    public Resources resetConfiguration() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * 解锁左侧边栏
     */
    public void unlockLeftDrawer() {
        // Reverses the LOCKED_CLOSED mode set in initDrawer, but for the left drawer only;
        // setupDrawerLayout locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, leftDrawer);
    }

    /**
     * 启动进入动画
     */
    public void startEntryAnimations() {
        KeyboardUtils.hideSoftInput(topContainer);
        // A null check is needed because the fade-in animator exists only after showPanelView; a
        // running animation is not restarted.
        if (fadeInAnimator != null && !fadeInAnimator.isRunning()) {
            fadeInAnimator.start();
        }

        // The slide-in animator is created only after the panel's first layout pass, so calling
        // this too soon starts just the fade.
        if (slideInAnimator != null && !slideInAnimator.isRunning()) {
            slideInAnimator.start();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * 显示提示信息弹出窗口
     */
    public AlertBuilder createDialogWithResId(int resId) {
        // Kept in a field so that onDestroy can dismiss it. A new call replaces the reference to
        // the previous dialog.
        messageDialog = new AlertBuilder(this);
        messageDialog.showDefaultTitle();
        messageDialog.setMessage(resId);
        messageDialog.addDefaultNegativeButton();
        messageDialog.show();
        return messageDialog;
    }

    public Toast makeToast(int textId) {
        return ToastHelper.showToast(this, textId);
    }

    /** The screens' view interfaces (BaseView) take their messages, error prompts and loading end from here. */
    public void showMessage(String message) {
        ToastHelper.showToast(this, message);
    }

    public void showErrorResId(int messageId) {
        // Errors are shown as a modal dialog via createDialogWithResId, which also replaces the
        // reference that dismissPicker closes.
        createDialogWithResId(messageId);
    }

    public void updateView() {
    }

    public void detachView() {
        // Detaching the view only ends any loading indicator; other dialogs stay open.
        dismissLoading();
    }


    /**
     * 设置原生界面的内容视图，调用后回调onContentChanged和onContentReady方法
     */
    public void setContentLayout(int layoutResID) {
        // Same inflate-and-swap path as setMContentView; the inflater is created lazily if
        // onCreate has not set it yet.
        if (inflater == null) inflater = LayoutInflater.from(this);
        setMContentView(inflater.inflate(layoutResID, null));
    }

    /**
     * 设置标题文本内容
     */
    protected void setTitleText2(int textId) {
        titleView.setText(textId);
    }

    /**
     * 设置左侧按钮背景
     */
    protected void setLeftButton(int imageId) {

        // A disabled button is re-enabled first, because setLeftButtonEnabled(false) left it with
        // no background and not clickable.
        if (leftButton != null) {
            if (!leftButton.isEnabled()) {
                setLeftButtonEnabled(true);
            }
            // The text is cleared so only the drawable background shows.
            leftButton.setText("");
            leftButton.setBackgroundResource(imageId);

        }
    }

    /**
     * 设置左侧边栏内容
     */
    public void setLeftDrawerContent(int layoutID) {
        // The drawer's previous content is removed, so repeated calls replace it rather than
        // stacking views.
        if (inflater == null) inflater = LayoutInflater.from(this);
        leftDrawer.removeAllViews();
        leftDrawer.addView(inflater.inflate(layoutID, null));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back-key priority: left drawer, right drawer, bottom panel, then normal back navigation;
        // each press handles only the first open layer.
        if (drawerLayout.isDrawerOpen(leftDrawer)) { // 如果左侧边栏可见，则点击返回键时先关闭侧边栏
            closeLeftDrawer();
        } else if (drawerLayout.isDrawerOpen(rightDrawer)) { // 如果右侧边栏可见，则点击返回键时先关闭侧边栏
            closeRightDrawer();
        } else if (isMaskVisible()) {
            clickPanelCancel();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The drawer shell layout goes in through super.setContentView; screen content later goes
        // into its content frame.
        super.setContentView(R.layout.activity_m_drawer_base);
        context2 = this;
        MyApplication.getInstance().addActivity(this);// application添加该Activity
        // 创建系统状态栏代理类
        tintManager = new SystemBarTintManager(this);
        // 开启状态栏代理
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏颜色
        tintManager.setStatusBarTintResource(R.color.base_color_statusbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightDrawer = (FrameLayout) findViewById(R.id.activity_m_drawer_base_right);
        leftDrawer = (FrameLayout) findViewById(R.id.activity_m_drawer_base_left);
        topContainer = (FrameLayout) findViewById(R.id.activity_m_main);
        contentContainer = (FrameLayout) findViewById(R.id.content);

        FrameLayout titleLayout = (FrameLayout) findViewById(R.id.activity_m_drawer_base_title);
        titleView = (TextView) findViewById(R.id.activity_m_drawer_base_title_text);
        subtitleView = (TextView) findViewById(R.id.activity_m_drawer_base_subtitle_text);
        leftButton = (Button) findViewById(R.id.activity_m_drawer_base_btn_left);
        rightButton = (Button) findViewById(R.id.activity_m_drawer_base_btn_right);
        findViewById(R.id.activity_m_drawer_base_frame);

        inflater = LayoutInflater.from(this);

        // The title bar and drawer setup must run after the lookups above, since they use the
        // found buttons and drawer layout.
        initTitleBar();
        initDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Closes the dialog held in messageDialog; option pickers from showOptionPicker are not
        // stored there and are not closed here.
        dismissPicker();

    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An interrupted request gives an empty result array; it returns here without reaching the
        // super call.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked for request code 1.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 判断用户是否同意获取权限
                    showPermissionDialog("手机状态", "读取手机状态权限被禁止，设备注册等功能将无法使用。是否开启该权限？(" +
                            "步骤：应用信息->权限->'勾选'短信)");
                } else {
                    showToast("用户已经授权读取手机状态权限");// 用户同意授权
                }
                break;
            case 2:
                // Request code 2 follows the same pattern for the camera prompt.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 判断用户是否同意获取权限
                    showPermissionDialog("相机", "摄像头使用权限被禁止，相机扫码无法正常使用。是否开启该权限？(" +
                            "步骤：应用信息->权限->'勾选'相机)");
                } else {
                    showToast("用户已经授予相机权限");// 用户同意授权
                }
                break;
            default:
                // Request codes other than 1 and 2 are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, reapplying default configuration values such as a font scale of 1
        // each time the screen becomes visible.
        resetConfiguration(); // 重定义配置信息
    }

    /**
     * 设置原生界面的内容视图，在setContentView后调用
     */
    public void setMContentView(View view) {
        // The frame holds at most one child: old content is removed, then onContentChanged and the
        // subclass hook onContentReady run in that order.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        onContentChanged();
        onContentReady();
    }

    /**
     * 设置标题栏左侧按钮事件,默认表现为退出当前Activity
     */
    public void setMTitleLeftBtnOnClickListener(View.OnClickListener listener) {
        // A null listener puts back the default behaviour, which routes clicks through
        // onBackPressed.
        if (listener != null) {
            leftButton.setOnClickListener(listener);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    /**
     * 设置标题栏右侧按钮事件
     */
    public void setMTitleRightBtnOnClickListener(View.OnClickListener listener) {

        // A null listener leaves the current listener in place, unlike setRightButton, which sets
        // whatever it is given.
        if (listener != null) {
            rightButton.setOnClickListener(listener);
        }
    }

    public void dismissPicker() {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public LoadingDialog showLoading2() {
        // One loading dialog is created lazily and reused; later calls show the same instance and
        // return it.
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
        return loadingDialog;
    }


    /**
     * 模拟点击cancel按钮
     */
    public void clickPanelCancel() {
        // Needs showPanelView to have run, since panelCancelButton is found there.
        panelCancelButton.callOnClick();
    }

    /**
     * 关闭右侧边栏
     */
    public void closeRightDrawer() {
        if (rightDrawer != null) {
            drawerLayout.closeDrawer(rightDrawer);
        }
    }

    /**
     * 关闭左侧边栏
     */
    public void closeLeftDrawer() {
        if (leftDrawer != null) {
            drawerLayout.closeDrawer(leftDrawer);
        }
    }

    public View getLeftDrawer() {
        return leftDrawer;
    }

    /**
     * The getters below all return the same left drawer frame, and openDrawer and closeDrawer act
     * on the left drawer only.
     */
    public View getLeftDrawerView() { return getLeftDrawer(); }

    public View getDrawerView() { return getLeftDrawer(); }

    public View getDrawerMenuView() { return getLeftDrawer(); }

    public View getLDContentView() { return getLeftDrawer(); }

    public void openDrawer() { openLeftDrawer(); }

    public void closeDrawer() { closeLeftDrawer(); }

    /**
     * Locks both drawers closed again and resets the scrim, undoing unlockLeftDrawer.
     */
    protected void setupDrawerLayout() { initDrawer(); }

    protected void setTitleText(int textId) { setTitleText2(textId); }

    /**
     * 显示月份数据选择
     */
    public void showYearMonthPicker(final TextView targetView) {
        // Year-and-month picker (type flags enable year and month only) limited to 2000 through
        // 2100; the title depends on whether the target view has the id monthdate_trigger, and a
        // chosen date is written back to the view as formatted month text.
        TimePickerView pve = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                targetView.setText(MonthDateUtil.formatMonth(date));

            }
        }).setTitleText(getString(targetView.getId() == R.id.monthdate_trigger ? R.string.select_monthdate : R.string.select_startmonth)).setTitleSize(16)
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.base_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))
                .setTitleColor(ContextCompat.getColor(this, R.color.z_text)).setType(new boolean[]{true, true, false, false, false, false})
                .setRange(2000, 2100).build();
        Calendar calendar = Calendar.getInstance();
        // Empty text starts the picker at the current date; otherwise the view's text is parsed as
        // a month to preselect it.
        if (!TextUtils.isEmpty(targetView.getText())) {
            calendar.setTime(MonthDateUtil.parseMonth(targetView.getText().toString()));
        }

        pve.setDate(calendar);
        pve.show();
    }

    /**
     * 显示日期数据选择
     */
    public void showDatePickerWithListener(final TextView targetView, String pickerTitle, TimePickerView.OnTimeSelectListener listener) {
        // Unlike showDatePicker, the caller's listener handles the chosen date; targetView only
        // gives the starting date.
        TimePickerView pve = new TimePickerView.Builder(this, listener).setTitleText(pickerTitle).setTitleSize(16).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.base_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))
                .setTitleColor(ContextCompat.getColor(this, R.color.z_text)).setType(new boolean[]{true, true, true, false, false, false})
                .setRange(2000, 2100).build();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(targetView.getText())) {
            // Non-empty text is parsed as a day to preselect it; empty text keeps today's date.
            calendar.setTime(DayDateUtil.parseDay(targetView.getText().toString()));
        }

        pve.setDate(calendar);
        pve.show();
    }

    /**
     * 设置标题栏右侧按钮状态
     * <p>
     * isEnable = true,显示按钮
     * isEnable = false,隐藏按钮
     */
    protected void setRightButtonEnabled(boolean isEnable) {
        // Enabled, clickable and focusable are switched together so a hidden button gets neither
        // touches nor focus.
        rightButton.setEnabled(isEnable);
        rightButton.setClickable(isEnable);
        rightButton.setFocusable(isEnable);

        // Disabling clears text and background, so the button draws nothing; enabling does not
        // bring them back, and setRightButton sets them again.
        if (!isEnable) {
            rightButton.setText("");
            rightButton.setBackgroundResource(0);
        }
    }

    /**
     * 显示年月日数据选择
     */
    public void showDatePicker(final TextView targetView) {
        // Year-month-day picker over 2000 through 2100; a target whose id is to_date gets the
        // end-date title, any other view the start-date title.
        TimePickerView pve = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                targetView.setText(DayDateUtil.formatDay(date));

            }
        }).setTitleText(getString(targetView.getId() == R.id.to_date ? R.string.select_end_date : R.string.select_start_date)).setTitleSize(16).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.base_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.base_color))
                .setTitleColor(ContextCompat.getColor(this, R.color.z_text)).setType(new boolean[]{true, true, true, false, false, false})
                .setRange(2000, 2100).build();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(targetView.getText())) {
            calendar.setTime(DayDateUtil.parseDay(targetView.getText().toString()));
        }

        pve.setDate(calendar);
        pve.show();
    }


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
                        // A failed startActivity is caught and reported by a toast, and the dialog
                        // is dismissed in both cases.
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

    /**
     * 显示列表选择弹出窗口
     */
    public void showOptionPicker(String titleId, ArrayList<String> imageResIds, AlertBuilder.GridItemListener listener) {
        // This picker is not kept in a field, so onDestroy does not dismiss it.
        AlertBuilder optionPicker = new AlertBuilder(this);
        // An empty or null title string falls back to the builder's default title.
        if (TextUtils.isEmpty(titleId)) {
            optionPicker.showDefaultTitle();
        } else {
            optionPicker.setTitle(titleId);
        }
        optionPicker.setItems(imageResIds, listener);
        optionPicker.addCancelButton();
        optionPicker.show();
    }

    public void showPanel(int titleResId, int contentLayoutId) {
        // Inflated with a null root, then shown through showPanelView, which gives it match-parent
        // params.
        View layout = LayoutInflater.from(this).inflate(contentLayoutId, null);
        showPanelView(titleResId, layout);
    }

    public void showPanelView(int titleResId, View contentView) {
        // A null view leaves the panel untouched, and no animators or listeners are set up.
        if (contentView == null) {
            return;
        }
        maskView = findViewById(R.id.activity_m_drawer_base_panel_mask);

        bottomPanel = findViewById(R.id.activity_m_drawer_base_panel_container);
        panelTitle = (TextView) findViewById(R.id.activity_m_drawer_base_panel_title);
        panelCancelButton = (TextView) findViewById(R.id.activity_m_drawer_base_panel_cancel);
        panelContainer = (FrameLayout) findViewById(R.id.activity_m_drawer_base_panel_content);
        // The mask starts fully transparent, and the panel is laid out but not drawn, so its
        // height can be measured before it is moved off-screen.
        maskView.setAlpha(0);
        maskView.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.INVISIBLE);
        panelTitle.setText(titleResId);

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelCancelButton.callOnClick();
            }
        });
        // The mask cannot be clicked until fade-in ends, so a tap during the fade cannot cancel
        // the panel.
        maskView.setClickable(false);

        // New animators are made on every call and replace any earlier ones; both fades last 300
        // ms.
        fadeInAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(300).setInterpolator(new LinearInterpolator());
        fadeOutAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(300).setInterpolator(new LinearInterpolator());
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                maskView.setClickable(true);
            }

        });
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                maskView.setClickable(false);
            }

        });
        // Height is only known after layout, so the panel is placed and its slide animators are
        // built in the first layout pass; the listener removes itself so this runs once per call.
        bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                bottomPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // For example, a 600 px panel is shifted down by 600 px, made visible off-screen,
                // and slides from 600 to 0 on entry and back to 600 on exit, each over 300 ms.
                panelHeight = bottomPanel.getHeight();
                bottomPanel.setTranslationY(panelHeight);
                bottomPanel.setVisibility(View.VISIBLE);

                slideInAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", panelHeight, 0);
                slideInAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                slideOutAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", 0, panelHeight);
                slideOutAnimator.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        });
        // Earlier panel content is removed, so one content view fills the panel at a time.
        panelContainer.removeAllViews();
        panelContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panelCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel only starts the fade-out and slide-out, which leave the mask at alpha 0
                // (so isMaskVisible turns false) without hiding the views; a running animation is
                // not restarted.
                if (fadeOutAnimator != null && !fadeOutAnimator.isRunning()) {
                    fadeOutAnimator.start();
                }
                if (slideOutAnimator != null && !slideOutAnimator.isRunning()) {
                    slideOutAnimator.start();
                }

            }
        });

    }

    /**
     * 设置副标题
     */
    protected void setSubtitle(CharSequence subtitle) {
        // Only GONE is turned into VISIBLE; an INVISIBLE subtitle stays invisible while its text
        // changes.
        if (subtitleView.getVisibility() == View.GONE) {
            subtitleView.setVisibility(View.VISIBLE);
        }

        subtitleView.setText(subtitle);
    }

    /**
     * 设置标题栏左侧按钮状态
     * <p>
     * isEnable = true,显示按钮
     * isEnable = false,隐藏按钮
     */
    protected void setLeftButtonEnabled(boolean isEnable) {
        leftButton.setEnabled(isEnable);
        leftButton.setClickable(isEnable);
        leftButton.setFocusable(isEnable);

        // Disabling also removes the background and text, so the button is blank; setLeftButton
        // restores an image.
        if (!isEnable) {
            leftButton.setBackgroundResource(0);
            leftButton.setText("");
        }
    }

    /**
     * Drawable used as the right button's background each time setRightButton is called.
     */
    private int rightButtonBackground = R.drawable.page_save;

    /**
     * 设置标题栏右侧按钮
     */
    protected void setRightButton(int textId, View.OnClickListener listener) {

        if (rightButton != null) {
            if (!rightButton.isEnabled()) {
                setRightButtonEnabled(true);
            }
            rightButton.setText(textId);
            rightButton.setBackgroundResource(rightButtonBackground);
            // The listener is set as given, so passing null removes any click handler.
            rightButton.setOnClickListener(listener);
        }
    }



}
