/*
 * Shows the splash screen: onCreate inflates the layout and binds three views, then onPostCreate
 * starts one animation on each view, sets the app name and asks the presenter to fetch a notice.
 * The presenter later calls startIntent, which launches the given screen and closes this one. The
 * message, error and view-update callbacks do nothing here.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.R;
import com.ralbelix.presenter.SplashPresenter;
import com.ralbelix.util.AppInfo;
import com.ralbelix.view.IntentView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Splash screen: runs the intro animations, then waits for the presenter to hand over the next
 * screen through startIntent.
 */
public class ActivityFlash extends BaseActivity<IntentView, SplashPresenter> implements IntentView{
    /**
     * Bound in findViews during onCreate and used by startAnimations afterwards, so the layout
     * must contain each of these ids.
     */
    private ImageView logoImage;
    private ImageView iconImage;
    private TextView appNameText;
    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
    /**
     * Same instance that createPresenter returns and stores; onPostCreate calls fetchNotice on it.
     */
    private SplashPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flash);
        findViews();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so the views found there are already bound when the
        // animations start.
        startAnimations();
        // The presenter decides when and where to go next, ending in startIntent.
        presenter.fetchNotice();
    }

    private void findViews() {
        logoImage = (ImageView)findViewById(R.id.logoImage);
        iconImage = (ImageView)findViewById(R.id.iconImage);
        appNameText = (TextView)findViewById(R.id.app_name);
    }

    private void startAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.main_scale);
        logoImage.startAnimation(anim);
        anim = AnimationUtils.loadAnimation(this, R.anim.haxing_anim);
        iconImage.startAnimation(anim);
        anim = AnimationUtils.loadAnimation(this, R.anim.iptime_now);
        appNameText.startAnimation(anim);
        // The name is read from AppInfo at runtime and set after the text view's animation has
        // started.
        appNameText.setText(AppInfo.getAppName(this));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return presenter = new SplashPresenter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply custom fonts to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The splash never shows messages or errors, so these view callbacks are left empty.
     */
    @Override
    public void showMessageResId(int resId) {

    }

    @Override
    public void detachView() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showErrorResId(int resId) {
    }
}
