/*
 * Hosts the main menu: five nav tabs, a search button and an account button, with the statistics
 * fragment as the only page it switches to. On start it asks ExitPresenter for the login user,
 * selects the statistics tab and shows its fragment. Unless the launching intent carries LoginMark
 * set to true, it then shows a non-cancelable dialog whose OK button closes the app's activities.
 * Back opens a logout confirmation held in the dialog field. Confirming asks the presenter to log
 * out, and the presenter reports back through showProgress, hideProgress and onLogoutFinished.
 */
package com.ralbelix.Activitys.IndustrySj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.ralbelix.AView.MyNavButton;
import com.ralbelix.Aframents.IndustrySj.FragmentTjbbSj;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.g.menu.ExitPresenter;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.sj.ExitView;

public class ActivityMainSJ extends MTilteActivity<ExitView, ExitPresenter> implements ExitView, View.OnClickListener {

    private Button accountButton;
    private View searchButton;


    private MyNavButton navTab1;
    private MyNavButton navStatistics;
    private MyNavButton navTab3;
    private MyNavButton navTab4;
    private MyNavButton navTab5;
    /**
     * The five tabs are held together so updateNavSelection can set their selected state in one
     * pass.
     */
    private MyNavButton[] navTabs;

    private FragmentTjbbSj statsFragment;
    private AlertBuilder dialog;
    private ExitPresenter presenter;
    /**
     * The fragment is created once and reused on later taps of the statistics tab.
     */
    private void showStatsFragment() {
        if (statsFragment==null)
            statsFragment=new FragmentTjbbSj();
        switchFragment(statsFragment);
    }

    private void updateNavSelection(int viewId) {
        // Only a tab whose id equals viewId is selected and all the others are cleared, so an id
        // that matches no tab clears all five.
        for(int i=0;i<navTabs.length;++i){
            if(navTabs[i].getId()==viewId){
                navTabs[i].setNavSelectedState(true);
            }else{
                navTabs[i].setNavSelectedState(false);
            }
        }
    }


    private void initialize() {
        presenter.showLoginUser();
        // These calls read views, so initViews must have filled them before onCreate calls
        // initialize.
        updateNavSelection(navStatistics.getId());
        showStatsFragment();

        // 执行退出或不退出
        if (getIntent().getBooleanExtra("LoginMark", false)) {
            return;
        } else {
            showExitDialog();
        }
    }


    @Override
    public void hideProgress() {
        // The dialog field is only set by showLogoutDialog, so these calls act on the logout
        // confirmation.
        if(dialog != null) {
            dialog.enableButtons();
            dialog.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if(dialog != null) {
            dialog.disableButtons();
            dialog.showProgress();
        }
    }

    /* 显示退出程序对话框，并做相应的处理 */
    public  void showExitDialog() {
        // 弹出退出程序对话框
        AlertBuilder dialog = new AlertBuilder(this);
        // This local dialog is separate from the field, so showProgress and hideProgress never act
        // on it. setCancelable(false) means back or an outside touch won't dismiss it.
        dialog.setMessage(R.string.str_tip05);
        dialog.setCancelable(false);
        dialog.showDefaultTitle();
        dialog.stylePositiveButton();
        dialog.setPositiveButton(R.string.str_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().finishAll();
            }
        });
        dialog.show();
    }

    @Override
    public void showErrorResId(int stringRes) {
        ToastHelper.showToast(this, stringRes);
    }

    @Override
    public void showLoginUser(String showText) {
        accountButton.setText(showText);
    }

    /**
     * 告诉用户，按返回键会退出
     */
    @Override
    public void onBackPressed() {
        // 询问是否退出登陆
        showLogoutDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(appContext,ActivityFuctionSearchSJ.class));
                break;

            case R.id.next_report:
                // These four tabs change neither the selection nor the content; they only show the
                // str_error02 toast.
                showErrorResId(R.string.str_error02);
                break;

            case R.id.report:
                showErrorResId(R.string.str_error02);
                break;

            case R.id.project:
                showErrorResId(R.string.str_error02);
                break;

            case R.id.task:
                showErrorResId(R.string.str_error02);
                break;

            case R.id.which_report:
                // Only the statistics tab updates both the selection and the shown fragment.
                updateNavSelection(v.getId());
                showStatsFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setContentLayout(R.layout.activity_main_menu);
        initialize();

    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter= new ExitPresenter();
        return presenter;
    }

    @Override
    public void onLogoutFinished() {
        // 关闭对话框
        if(dialog != null){
            // The null check covers a logout that finishes before any logout dialog has been
            // built.
            dialog.dismiss();
        }
        MyApplication.getInstance().finishAll();
    }

    /**
     * 初始化各个view
     */
    @Override
    protected void initViews() {
        searchButton = findViewById(R.id.search);
        accountButton = (Button) findViewById(R.id.account);

        // 导航栏
        navTab1 = (MyNavButton) findViewById(R.id.report);
        navStatistics = (MyNavButton) findViewById(R.id.which_report);
        navTab3 = (MyNavButton) findViewById(R.id.project);
        navTab4 = (MyNavButton) findViewById(R.id.next_report);
        navTab5 = (MyNavButton) findViewById(R.id.task);
        navTabs = new MyNavButton[] { navTab1, navStatistics, navTab3, navTab4, navTab5 };

        searchButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);

        navTab1.setOnClickListener(this);
        navStatistics.setOnClickListener(this);
        navTab3.setOnClickListener(this);
        navTab4.setOnClickListener(this);
        navTab5.setOnClickListener(this);

    }


    /* 确认用户是否退出程序 */
    public void showLogoutDialog() {

        // Each back press builds a new dialog and replaces the field, so the progress callbacks
        // act on the most recent one.
        dialog = new AlertBuilder(this);
        dialog.setMessage(R.string.str_tip01);
        dialog.showDefaultTitle();
        dialog.stylePositiveButton();
        dialog.setNegativeButton(R.string.str_cancel, (View.OnClickListener) null);
        dialog.setPositiveButton(R.string.str_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress and closing are left to the presenter's callbacks, not handled here.
                presenter.logoutAndRecordExit();
            }
        });
        dialog.show();
    }

    private void switchFragment(Fragment fragment) {
        // replace swaps whatever is in R.id.content for this fragment; commit schedules the change
        // instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,fragment).commit();
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showMessageResId(int stringRes) {
        createDialogWithResId(stringRes);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showMessage(String msg) {
        createDialogWithText(msg);
    }
}
