/*
 * Main screen with a bottom navigation row. Only the statistics tab shows content, and the other
 * tabs toast a coming-soon message. onCreate hides the title bar, sets the layout and runs
 * initData, which asks the presenter for the login user, selects statistics and shows its
 * fragment. initData also shows a non-cancelable exit dialog unless the intent carries LoginMark
 * true. A back press opens a logout dialog kept in the dialog field, whose confirm button calls
 * recordLogout; showProgress, dismissProgress and onLogoutFinished all act on that stored dialog.
 */
package com.ralbelix.Activitys.IndustryQcwx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.ralbelix.R;
import com.ralbelix.AView.MyNavButton;
import com.ralbelix.Aframents.IndustryQcwx.FragmentTjbbQcwx;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.LogoutPresenter;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.qcwx.ActionQcwxView;

public class ActivityMainQcwx extends MTilteActivity<ActionQcwxView, LogoutPresenter> implements ActionQcwxView, View.OnClickListener {

    /**
     * Filled in initViews in the order sales, statistics, orders, stock, settings; selectNavButton
     * walks it, so initViews must run before any selection.
     */
    private MyNavButton[] navButtons;
    private MyNavButton navSales;
    private MyNavButton navStatistics;
    private MyNavButton navOrders;
    private MyNavButton navStock;
    private MyNavButton navSettings;
    private Button titleButton;
    private View searchButtonView;


    private LogoutPresenter presenter;
    /**
     * Set only by showLogoutDialog and null until the first back press, which is why the progress
     * methods check it.
     */
    private AlertBuilder dialog;

    /**
     * Selects exactly the button whose id matches and clears the others; an id that matches no
     * button clears them all.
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

    private FragmentTjbbQcwx statisticsFragment;

    /**
     * Relies on navStatistics and navButtons already being set by initViews and on the presenter
     * from createPresenter.
     */
    private void initData() {
        presenter.showLoginUser();

        selectNavButton(navStatistics.getId());
        showStatisticsFragment();

        // A missing extra defaults to false, so opening this screen without LoginMark shows the
        // exit dialog, whose only button finishes all activities.
        boolean mark = this.getIntent().getBooleanExtra("LoginMark", false);
        if (!mark) {
            showExitDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (dialog != null) {
            dialog.enableButtons();
            dialog.hideProgress();
        }
    }

    /**
     * Disables the stored dialog's buttons while progress shows; dismissProgress enables them
     * again.
     */
    @Override
    public void showProgress() {
        if (dialog != null) {
            dialog.disableButtons();
            dialog.showProgress();
        }
    }

    public void showExitDialog() {
        // Local on purpose-like shadowing of the field: this dialog is not seen by
        // show/hideProgress or onLogoutFinished.
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setMessage(R.string.exit_context);
        dialog.setCancelable(false);
        dialog.showDefaultTitle();
        dialog.stylePositiveButton();
        dialog.setPositiveButton(R.string.QUIT2, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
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
    public void showLoginUser(String text) {
        titleButton.setText(text);
    }

    /**
     * Back never finishes the activity directly; each press builds a new logout dialog and
     * replaces the field.
     */
    @Override
    public void onBackPressed() {
        showLogoutDialog();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.nav_sales:
                showErrorResId(R.string.coming_soon);
                break;

            case R.id.nav_orders:
                showErrorResId(R.string.coming_soon);
                break;

            case R.id.nav_stock:
                showErrorResId(R.string.coming_soon);
                break;

            case R.id.nav_statistics:
                selectNavButton(v.getId());
                showStatisticsFragment();
                break;

            case R.id.nav_settings:
                showErrorResId(R.string.coming_soon);
                break;

            // Title taps arrive here but do nothing.
            case R.id.title_text:

                break;

            // The intent is built from the base-class field appContext rather than from this
            // activity.
            case R.id.btnSearch:

                startActivity(new Intent(appContext, ActivityFuctionSearchQcwx.class));
                break;

            default:
                break;

        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setContentLayout(R.layout.qcwx_report_activity_main);
        initData();
    }



    /**
     * The fragment is created once and reused, so repeated statistics taps replace the container
     * with the same instance.
     */
    private void showStatisticsFragment() {
        if (statisticsFragment == null) {
            statisticsFragment = new FragmentTjbbQcwx();
        }
        switchFragment(statisticsFragment);
    }



    @Override
    protected ViewPresenter createPresenter() {
        presenter = new LogoutPresenter();
        return presenter;
    }

    /**
     * Dismisses the stored logout dialog if there is one, then finishes all activities through
     * MyApplication.
     */
    @Override
    public void onLogoutFinished() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyApplication.getInstance().finishAll();
    }



    /**
     * The search button, the title and every nav button share this activity as their click
     * listener, so onClick dispatches by view id.
     */
    @Override
    protected void initViews() {
        searchButtonView = findViewById(R.id.btnSearch);
        titleButton = (Button) this.findViewById(R.id.title_text);
        navSales = (MyNavButton) this.findViewById(R.id.nav_sales);
        navStatistics = (MyNavButton) this.findViewById(R.id.nav_statistics);
        navOrders = (MyNavButton) this.findViewById(R.id.nav_orders);
        navStock = (MyNavButton) this.findViewById(R.id.nav_stock);
        navSettings = (MyNavButton) this.findViewById(R.id.nav_settings);

        navButtons = new MyNavButton[]{navSales, navStatistics, navOrders,
                navStock, navSettings};
        searchButtonView.setOnClickListener(this);
        titleButton.setOnClickListener(this);

        navSales.setOnClickListener(this);
        navStatistics.setOnClickListener(this);
        navOrders.setOnClickListener(this);
        navStock.setOnClickListener(this);
        navSettings.setOnClickListener(this);
    }

    public void showLogoutDialog() {
        dialog = new AlertBuilder(this);
        dialog.setMessage(R.string.confirm_exist_major);
        dialog.showDefaultTitle();
        dialog.stylePositiveButton();
        dialog.setNegativeButton(R.string.view_synchronize_cancel, (View.OnClickListener) null);
        dialog.setPositiveButton(R.string.QUIT2, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Logging out goes through the presenter, which calls onLogoutFinished once
                // done.
                presenter.recordLogout();
            }
        });
        dialog.show();
    }



    /**
     * The replace swaps out whatever is in flContent, and the transaction is not added to the back
     * stack.
     */
    private void switchFragment(Fragment targetFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, targetFragment)
                .commit();
    }


    /**
     * Calls the base class's dismissDialog.
     */
    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showMessageResId(int restId) {
        createDialogWithResId(restId);
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.show(this, msg);
    }
}
