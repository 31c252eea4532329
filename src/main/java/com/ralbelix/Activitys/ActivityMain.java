/*
 * Hosts the main screen after login. A nav bar of five MyNavButtons switches between three lazily
 * created fragments in R.id.content, and LoginPresenter3 handles the user, the login mark and
 * logout. onCreate asks the presenter to refresh the user and check the login mark, picks the
 * start page by the application's mode, then registers with BluetoothHelper and reconnects the
 * last Bluetooth printer on a background thread. Back opens a logout confirmation whose progress
 * and buttons showProgress, dismissProgress and closePage act on. onDestroy unregisters and asks
 * the presenter to close its connection.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralbelix.AView.MyNavButton;
import com.ralbelix.Aframents.FragmentMain;
import com.ralbelix.Aframents.FragmentTjbb;
import com.ralbelix.Aframents.FragmentXtss;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.LoginPresenter3;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.util.bluetooth.BluetoothHelper;
import com.ralbelix.util.bluetooth.BluetoothUtils;
import com.ralbelix.view.NavigationView;

import java.util.HashSet;

public class ActivityMain extends MTilteActivity<NavigationView, LoginPresenter3> implements NavigationView ,View.OnClickListener  {

    /**
     * Set only in createPresenter; onCreate, the logout button and onDestroy all call through it.
     */
    private LoginPresenter3  mainPresenter ;
    private Button titleButton;
    private View functionSearchButton;
    private LinearLayout navBar;
    private MyNavButton navMainButton;
    private MyNavButton navReportButton;
    private MyNavButton navActionButton;
    private MyNavButton navHomeButton;
    private MyNavButton navSystemButton;
    /**
     * Holds all five nav buttons, hidden ones included, so selectNav can update each of them by
     * id.
     */
    private MyNavButton[] navButtons;

    private BluetoothHelper bluetoothHelper;

    private FragmentMain mainFragment;
    private FragmentXtss systemFragment;
    private FragmentTjbb reportFragment;
    /**
     * Holds only the latest dialog built by showLogoutDialog. It is null until the first Back
     * press, and showProgress, dismissProgress and closePage then skip it.
     */
    private AlertBuilder logoutDialog;

    public ActivityMain() {
        new HashSet<>();
    }

    private void hideHomeNav() {
        navHomeButton.setVisibility(View.GONE);
    }

    private void hideActionNav() {
        navActionButton.setVisibility(View.GONE);
    }

    private void initPrinter() {
        bluetoothHelper = BluetoothHelper.getInstance();
        // The registration made here is undone in onDestroy, which guards against bluetoothHelper
        // still being null.
        bluetoothHelper.register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setContentLayout(R.layout.activity_main);

        // initByMode uses navBar and the nav buttons, which are assigned only in initViews, so
        // initViews must have run before this point.
        mainPresenter.refreshUser();

        mainPresenter.checkLoginMark();

         initByMode();

        initPrinter();
        connectLastPrinter();
    }



    private void initByMode() {

        // Normal mode shows the bar, opens the main page through the same onClick path as a tap,
        // and clears login data. Query mode hides the bar and opens the report page. In any other
        // mode initByMode shows no fragment.
        if (MyApplication.aModel.isNormalMode()) {

            showNavBar();
            clickNavMain();
            mainPresenter.clearLoginData();
        }
        else if (MyApplication.aModel.isQueryMode()) {

            hideNavBar();
             clickNavReport();
        }
    }

    @Override
    protected void initViews() {
        functionSearchButton = findViewById(R.id.button);
        titleButton = (Button) findViewById(R.id.btn_dlyh);
        navBar = (LinearLayout) findViewById(R.id.nav_bar);

        navMainButton = (MyNavButton) findViewById(R.id.btn_ztgn);
        navReportButton = (MyNavButton) findViewById(R.id.btn_tjbb);
        navActionButton = (MyNavButton) findViewById(R.id.home);
        navHomeButton = (MyNavButton) findViewById(R.id.btn_shouye);
        navSystemButton = (MyNavButton) findViewById(R.id.btn_xtss);

        navButtons = new MyNavButton[]{navMainButton, navReportButton, navActionButton, navHomeButton, navSystemButton};
        functionSearchButton.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        navMainButton.setOnClickListener(this);
        navReportButton.setOnClickListener(this);
        navActionButton.setOnClickListener(this);
        navHomeButton.setOnClickListener(this);
        navSystemButton.setOnClickListener(this);
        // Both buttons are hidden at once and their clicks only toast label_fcc, so of the five
        // only the main, report and system buttons stay visible.
        hideActionNav();
        hideHomeNav();
        // activity_main also holds the pharmacy main's views, which this screen does not handle.
        findViewById(R.id.logoutButton).setVisibility(View.GONE);
        findViewById(R.id.searchButton).setVisibility(View.GONE);
        findViewById(R.id.yy_nav_bar).setVisibility(View.GONE);
    }

   /**
    * Called on every Back press. It builds a new logout confirmation each time and keeps only the
    * latest in logoutDialog.
    */
   public  void showLogoutDialog() {
        logoutDialog = new AlertBuilder(this);
        logoutDialog.setMessage(R.string.label_logouting);
        logoutDialog.showDefaultTitle();
        logoutDialog.stylePositiveButton();
        logoutDialog.setNegativeButton(R.string.label_returning, null);
        logoutDialog.setPositiveButton(R.string.app_quit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the quit button has a listener; the return button just closes the dialog.
               mainPresenter.logout();
            }
        });
        logoutDialog.show();
    }

    private void showMainFragment() {
        // Each page fragment is created and added once, on its first show; later shows reuse that
        // instance and only hide and show.
        if (mainFragment == null) {
            mainFragment = new FragmentMain();
            addFragment(mainFragment);
        } else {
            switchFragment(mainFragment);
        }
    }

    private void showReportFragment() {
        if (reportFragment == null) {
            reportFragment = new FragmentTjbb();
            addFragment(reportFragment);
        } else {
            switchFragment(reportFragment);
        }
    }

    private void showSystemFragment() {
        if (systemFragment == null) {
            systemFragment = new FragmentXtss();
            addFragment(systemFragment);
        } else {
            switchFragment(systemFragment);
        }
    }

    private void addFragment(Fragment fragment) {
        // The fragment on screen is hidden, so that the new one does not appear on top of it.
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        switchFragment(fragment);
    }

    /**
     * Hides every fragment created so far, the target included, then shows the target; show is the
     * later operation, so it wins. For example, with main on screen, the first report tap creates
     * reportFragment, adds it, then hides main and report and shows report.
     * commitAllowingStateLoss does not throw after the activity state has been saved.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mainFragment != null) transaction.hide(mainFragment);
        if (reportFragment != null) transaction.hide(reportFragment);
        if (systemFragment != null) transaction.hide(systemFragment);
        transaction.show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {

        // clickNavMain and clickNavReport pass the buttons themselves here, so the start page and
        // a real tap take the same path.
        switch (v.getId()) {
            case R.id.button:
                Intent localIntent = new Intent(appContext, ActivityFuctionSearch.class);
                startActivity(localIntent);

                break;

            // the title button shows the user name and does nothing on click
            case R.id.btn_dlyh:
                break;

            case R.id.btn_shouye:
                showErrorResId(R.string.label_fcc);
                break;

            case R.id.btn_ztgn:
                selectNav(v.getId());
                showMainFragment();
                break;

            case R.id.btn_xtss:
                selectNav(v.getId());
                showSystemFragment();
                break;

            case R.id.btn_tjbb:
                selectNav(v.getId());
                showReportFragment();
                break;

            case R.id.home:
                showErrorResId(R.string.label_fcc);
                break;
            default:
                break;
        }
    }

    /**
     * Only the button whose id matches is marked selected and all others are cleared; an id not in
     * navButtons clears them all.
     */
    private void selectNav(int id) {
        for (MyNavButton btn : navButtons) {
            if (btn.getId() ==id) {
                btn.setNavSelectedState(true);
            } else {
                btn.setNavSelectedState(false);
            }
        }
    }

      @Override public void showLoginUser(String username){titleButton.setText(username);}
      /**
       * Re-enables the buttons and hides progress on the latest logout dialog; it does nothing
       * when none was built.
       */
      @Override public void dismissProgress(){ if (logoutDialog != null) {logoutDialog.enableButtons();logoutDialog.hideProgress();}}
      /**
       * Opens a non-cancelable alert whose only button calls finishAll on the application
       * instance.
       */
      @Override public void onLoginMarkMissing(){AlertBuilder dialog = new AlertBuilder(this);dialog.setMessage(R.string.alert_content2);dialog.setCancelable(false);dialog.showDefaultTitle();dialog.stylePositiveButton();dialog.setPositiveButton(R.string.app_quit, new View.OnClickListener() {@Override public void onClick(View v) {MyApplication.getInstance().finishAll();}});dialog.show();}
    public  void  hideNavBar(){navBar.setVisibility(View.GONE);}
    @Override
    public void showProgress(){ if (logoutDialog != null) {logoutDialog.disableButtons();logoutDialog.showProgress();}}
    public  void clickNavMain(){onClick(navMainButton);}
    public  void clickNavReport(){onClick(navReportButton);}
    public  void showNavBar(){navBar.setVisibility(View.VISIBLE);}
    @Override
    public Intent getLaunchIntent(){return  getIntent();}

    @Override
    protected ViewPresenter createPresenter() {
         mainPresenter = new LoginPresenter3 ();
         return mainPresenter ;
    }

    /**
     * Dismisses the logout dialog if there is one, then calls finishAll.
     */
    @Override public  void closePage(){  if (logoutDialog != null) { logoutDialog.dismiss();}MyApplication.getInstance().finishAll();}
    /**
     * Never calls the default Back, so Back does not finish this activity itself; it only opens a
     * fresh logout dialog.
     */
    @Override
    public void onBackPressed() {
          showLogoutDialog();
    }
    @Override
    protected void onDestroy() {
        if (bluetoothHelper != null) {
            bluetoothHelper.unregister(this);
        }
        // Runs before super.onDestroy, after the Bluetooth unregister.
        mainPresenter.closeConnection();
        super.onDestroy();
    }

    private void connectLastPrinter() {
        // Only a saved Bluetooth printer type with a non-empty saved address starts a reconnect;
        // any other type or an empty address does nothing.
        MyPrinter type = PrinterManager.loadPrinterType(this);
        final String address = PrinterManager.loadBluetoothAddress(this);
        // The connect and prepare calls run on a new thread so that they stay off the UI thread.
        // They are skipped when Bluetooth is unsupported or disabled.
        if (type == MyPrinter.BLUE_TOOTH_PRINTER && !TextUtils.isEmpty(address)) {
            // 创建新的蓝牙连接
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BluetoothHelper mBluetoothHelper = BluetoothHelper.getInstance();
                    if (mBluetoothHelper.isSupported()) {
                        if (mBluetoothHelper.isEnabled()) {
                            BluetoothUtils.connect(address);
                            BluetoothUtils.prepare();
                            if (BluetoothUtils.isConnected()) {
                                // The toast is posted back to the UI thread, and only when
                                // isConnected reports success.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.show(ActivityMain.this, "已为您连接到上次使用的蓝牙打印机", 2500);
                                    }
                                });
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * These carry out the NavigationView contract: dialogs for messages, a toast for resource-id
     * errors, and no work in updateView.
     */
    @Override public void detachView(){dismissDialog();}
    @Override public void showMessageResId(int id){createDialogWithResId(id);}
    @Override public void showMessage(String msg){createDialogWithText(msg);}
    @Override public void updateView(){}
    @Override public void showErrorResId(int id){ToastHelper.show(this,id);}
    @Override public Context getContext(){return this;}
}
