/*
 * Main screen holding the report fragment under a five-button bottom bar, with a search entry and
 * a logout flow. onCreate hides the title bar and sets the layout, then initMainView asks the
 * presenter for the logged-in user, whose name showLoginUser puts on the title button. It also
 * selects the report tab and shows that tab's fragment. Pressing back opens a confirmation dialog
 * whose confirm button calls presenter.logout. While that dialog exists, showProgress and
 * hideProgress act on it, and onLogoutFinished dismisses it and finishes every activity through
 * the application. Only the report tab switches content; the other tabs only show a toast.
 */
package com.ralbelix.Activitys.IndustryFz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.ralbelix.AView.MyNavButton;
import com.ralbelix.Aframents.IndustryFz.FragmentTjbbFz;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.stockreport.LogoutPresenter;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.fz.ActionView;

/*
 *   主页面
 */
public class ActivityMainFz extends MTilteActivity<ActionView, LogoutPresenter> implements ActionView, View.OnClickListener {

    private MyNavButton navButtonHome, navButtonReport, navButtonSetting, navButtonMenu, navButtonMore;
    /**
     * The five buttons are grouped so that updateNavState can select one by id and clear the
     * others.
     */
    private MyNavButton[] navButtons;
    private View contentView;
    private Button titleButton;
    private LogoutPresenter presenter;
    /**
     * Holds the most recent logout dialog and stays null until the first back press, so before
     * that the progress callbacks do nothing.
     */
    private AlertBuilder dialogBuilder;
    /**
     * Created lazily and then reused, so repeated report taps do not build new fragment instances.
     */
    private FragmentTjbbFz tjbbFragment;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly; leaving always goes
        // through the logout confirmation.
        showLogoutDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setContentLayout(R.layout.activity_main_fz);
        initMainView();
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void hideProgress() {
        // The buttons are re-enabled together with hiding the progress, reversing showProgress,
        // which disables them so the dialog cannot be pressed again while logout runs.
        if (dialogBuilder != null) {
            dialogBuilder.enableButtons();
            dialogBuilder.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (dialogBuilder != null) {
            dialogBuilder.disableButtons();
            dialogBuilder.showProgress();
        }
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new LogoutPresenter();
        return presenter;
    }

    //    退出
    @Override
    public void onLogoutFinished() {
        if (dialogBuilder != null) {
            // The dialog is dismissed before the activities finish, so it is not left attached to
            // a finishing window.
            dialogBuilder.dismiss();
        }
        MyApplication.getInstance().finishAll();
    }

    //    按钮
    @Override
    protected void initViews() {
        contentView = findViewById(R.id.ll_Search);
        titleButton = (Button) findViewById(R.id.btn_title);
        navButtonHome = (MyNavButton) findViewById(R.id.nav_btn_home);
        navButtonReport = (MyNavButton) findViewById(R.id.nav_btn_report);
        navButtonSetting = (MyNavButton) findViewById(R.id.nav_btn_setting);
        navButtonMenu = (MyNavButton) findViewById(R.id.nav_btn_menu);
        navButtonMore = (MyNavButton) findViewById(R.id.nav_btn_more);

        navButtons = new MyNavButton[]{navButtonHome, navButtonReport, navButtonSetting, navButtonMenu, navButtonMore};

        contentView.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        navButtonHome.setOnClickListener(this);
        navButtonReport.setOnClickListener(this);
        navButtonSetting.setOnClickListener(this);
        navButtonMenu.setOnClickListener(this);
        navButtonMore.setOnClickListener(this);
    }

    //退出登录确认
    public void showLogoutDialog() {
        // Each back press builds a new dialog, and the field then points at it, replacing any
        // earlier one.
        dialogBuilder = new AlertBuilder(this);
        dialogBuilder.setMessage(R.string.tip_out_login);
        dialogBuilder.showDefaultTitle();
        dialogBuilder.stylePositiveButton();
        dialogBuilder.setNegativeButton(R.string.canel, null);
        dialogBuilder.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_btn_report:
                // Only the report tab changes the selection and the content; the other tabs leave
                // the current selection as it is.
                updateNavState(v.getId());
                showTjbbFragment();
                break;
            case R.id.nav_btn_home:

                showErrorResId(R.string.coming_soon);
                break;
            case R.id.nav_btn_setting:
                showErrorResId(R.string.coming_soon);

                break;
            case R.id.nav_btn_menu:
                showErrorResId(R.string.coming_soon);

                break;
            case R.id.nav_btn_more:
                showErrorResId(R.string.coming_soon);

                break;
            case R.id.ll_Search:
//                点击进入查询

                startActivity(new Intent(appContext, ActivityFuctionSearchFz.class));

                break;
        }
    }

    private void showTjbbFragment() {
        if (tjbbFragment == null) {
            tjbbFragment = new FragmentTjbbFz();
        }
        switchFragment(tjbbFragment);
    }

    /**
     * replace removes whatever fragment is in fl_Content, so only one tab's fragment is shown at a
     * time.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_Content, fragment)
                .commit();
    }

    private void updateNavState(int id) {
        for (int i = 0; i < navButtons.length; i++) {
            // A button is selected only when its id equals the given id, so passing the report
            // button's id selects that button and clears the other four.
            if (navButtons[i].getId() == id) {
                navButtons[i].setNavSelectedState(true);
            } else {
                navButtons[i].setNavSelectedState(false);
            }
        }
    }

    private void initMainView() {
        presenter.loadLoginUser();
        updateNavState(navButtonReport.getId());
        showTjbbFragment();

        // If the LoginMark extra is missing or false, the quit dialog is shown; it cannot be
        // cancelled and its only button finishes all activities.
        if (!getIntent().getBooleanExtra("LoginMark", false)) {
            showQuitDialog();
        }
    }

    @Override
    public void showErrorResId(int resId) {
        ToastHelper.showToast(this, resId);
    }

    @Override
    public void showLoginUser(String name) {
        titleButton.setText(name);
    }

    public void showQuitDialog() {
        // This dialog is kept in a local variable, not in dialogBuilder, so the progress callbacks
        // never touch it.
        AlertBuilder quitDailog = new AlertBuilder(this);
        quitDailog.setMessage(R.string.app_quit_confirm);
        quitDailog.setCancelable(false);
        quitDailog.showDefaultTitle();
        quitDailog.stylePositiveButton();
        quitDailog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().finishAll();
            }
        });
        quitDailog.show();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.show(this, msg);
    }
}
