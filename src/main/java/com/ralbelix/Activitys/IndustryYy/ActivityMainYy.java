/*
 * Main screen of this mode. It hides the title bar, shows FragmentTjbbYy under the second of five
 * bottom nav buttons, and offers search and logout. initData, run from onCreate after the content
 * layout is set, loads the user name through the presenter, selects the second button and shows
 * the fragment. Unless the launching intent carries LoginMark=true, it also shows an exit-only
 * dialog. A back press opens a logout confirmation whose confirm button calls presenter.exit; the
 * progress callbacks and onLogoutFinished then act on that dialog through the shared dialog field.
 * initData uses the views that initViews binds, so initViews has to run first.
 */
package com.ralbelix.Activitys.IndustryYy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.ralbelix.AView.MyNavButton;
import com.ralbelix.Aframents.IndustryYy.FragmentTjbbYy;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.g.records.ExitPresenter;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.yy.ExitView;

public class ActivityMainYy extends MTilteActivity<ExitView, ExitPresenter> implements ExitView, View.OnClickListener {
    private Button actionButton;
    private View searchButton;
    private MyNavButton firstNavButton;
    private MyNavButton secondNavButton;
    private MyNavButton thirdNavButton;
    private MyNavButton fourthNavButton;
    private MyNavButton fifthNavButton;
    /**
     * Holds the five nav buttons so selectNavButton can mark one by id and clear the rest.
     */
    private MyNavButton navButtons[];
    /**
     * The latest logout dialog. It is null until the first back press, so the progress callbacks
     * do nothing before then.
     */
    private AlertBuilder dialog;
    /**
     * Created once and reused, so returning to this tab puts the same fragment instance back into
     * the container.
     */
    private FragmentTjbbYy reportFragment;
    private ExitPresenter presenter;


    private void showReportFragment() {
        if (reportFragment == null) {
            reportFragment = new FragmentTjbbYy();
        }
        switchFragment(reportFragment);
    }

    /**
     * Every button whose id differs is cleared, so with unique ids exactly one button stays
     * selected. An id that matches no button leaves all five unselected.
     */
    private void selectNavButton(int id) {
        for (int i = 0; i < navButtons.length; i++) {
            if (navButtons[i].getId() == id) {
                navButtons[i].setNavSelectedState(true);
            } else {
                navButtons[i].setNavSelectedState(false);
            }
        }
    }

    private void initData() {
        presenter.loadUser();
        selectNavButton(secondNavButton.getId());
        showReportFragment();
        // getBooleanExtra falls back to false, so an intent without LoginMark also gets the exit
        // dialog.
        if (!getIntent().getBooleanExtra("LoginMark", false)) {
            showExitDialog();
        }
    }

    @Override
    public void hideProgress() {
        // Re-enables the buttons that showProgress disabled, so the dialog can be used again once
        // the progress ends.
        if (dialog != null) {
            dialog.enableButtons();
            dialog.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        // Disabling the buttons while progress shows keeps confirm from being pressed again while
        // the progress is visible.
        if (dialog != null) {
            dialog.disableButtons();
            dialog.showProgress();
        }
    }
    /**
     * This dialog cannot be cancelled, and its only button finishes every activity. It is a local
     * variable, not the dialog field, so the progress callbacks and onLogoutFinished never touch
     * it.
     */
    public void showExitDialog() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setMessage(R.string.exit_cloud_service);
        dialog.setCancelable(false);
        dialog.showDefaultTitle();
        dialog.stylePositiveButton();
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().finishAll();
            }
        });
        dialog.show();
    }

    @Override
    public void showErrorResId(int resId) {
        ToastHelper.showToast(this, resId);
    }

    @Override
    public void showUserName(String data) {
        actionButton.setText(data);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; it opens the logout confirmation instead.
        showLogoutDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchButton:
                startActivity(new Intent(appContext, ActivityFuctionSearchYy.class));
                break;
            // Only fun2Button has content. The other nav buttons show a not-finished message and
            // leave the current selection unchanged.
            case R.id.fun1Button:
                showErrorResId(R.string.notFinished);
                break;
            case R.id.fun2Button:
                selectNavButton(v.getId());
                showReportFragment();
                break;
            case R.id.fun3Button:
                showErrorResId(R.string.notFinished);
                break;
            case R.id.fun4Button:
                showErrorResId(R.string.notFinished);
                break;
            case R.id.fun5Button:
                showErrorResId(R.string.notFinished);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setContentLayout(R.layout.activity_main);
        initData();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new ExitPresenter();
        return presenter;
    }


    @Override
    public void onLogoutFinished() {
        // dialog is null if back was never pressed, so it is checked before dismissing; finishAll
        // runs in either case.
        if (dialog != null)
            dialog.dismiss();
        MyApplication.getInstance().finishAll();
    }

    @Override
    protected void initViews() {
        searchButton = findViewById(R.id.searchButton);
        // The text of this logout button is replaced with the user name in showUserName.
        actionButton = (Button) findViewById(R.id.logoutButton);
        firstNavButton = (MyNavButton) findViewById(R.id.fun1Button);
        secondNavButton = (MyNavButton) findViewById(R.id.fun2Button);
        thirdNavButton = (MyNavButton) findViewById(R.id.fun3Button);
        fourthNavButton = (MyNavButton) findViewById(R.id.fun4Button);
        fifthNavButton = (MyNavButton) findViewById(R.id.fun5Button);
        navButtons = new MyNavButton[]{
                firstNavButton, secondNavButton, thirdNavButton, fourthNavButton, fifthNavButton
        };

        searchButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        firstNavButton.setOnClickListener(this);
        secondNavButton.setOnClickListener(this);
        thirdNavButton.setOnClickListener(this);
        fourthNavButton.setOnClickListener(this);
        fifthNavButton.setOnClickListener(this);
        // activity_main also holds the Jxc main's views, which this screen does not handle.
        findViewById(R.id.btn_dlyh).setVisibility(View.GONE);
        findViewById(R.id.button).setVisibility(View.GONE);
        findViewById(R.id.nav_bar).setVisibility(View.GONE);
    }

    /**
     * Each back press builds a new dialog and stores it in the field, so the loading callbacks and
     * onLogoutFinished act on the latest one.
     */
    public void showLogoutDialog() {
        dialog = new AlertBuilder(this);
        dialog.setMessage(R.string.want_logout_alert);
        dialog.showDefaultTitle();
        dialog.stylePositiveButton();
        dialog.setNegativeButton(R.string.cancel, (View.OnClickListener) null);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.exit();
            }
        });
        dialog.show();
    }

    /**
     * replace removes whatever fragment is in contentContainer before adding this one. commit is
     * asynchronous, so the swap happens after this call returns.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentContainer, fragment)
                .commit();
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
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.show(this, msg);
    }

    @Override
    public void updateView() {
    }
}
