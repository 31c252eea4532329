/*
 * Form for the SQL link with the same four fields, reload, help and save actions as the plain link
 * screen, drawn with the pos theme colour and its own layout. As the view of ConnectionPresenter,
 * it exposes each field through a getter that returns raw text and a setter that overwrites it.
 * onCreate runs init and then fetchSblinkInfo to fill the form. The reload link fetches again, and
 * save calls saveSqlConfig. Errors appear as a toast, and messages appear in a titleless alert or
 * a text dialog.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.ConnectionPresenter;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.FormView;

public class ActivitySettingLinkPos extends MTilteActivity<FormView, ConnectionPresenter> implements View.OnClickListener,FormView {

    private XEditText addressInput;
    private XEditText portInput;
    private XEditText passwordInput;
    private XEditText dbNameInput;
    private Button saveButton;
    private TextView reloadView;
    private TextView helpView;
    /**
     * Set only in createPresenter, which must have run before onCreate calls init.
     */
    private ConnectionPresenter presenter;

    @Override
    public void setDbName(String dbName) {
        dbNameInput.setText(dbName);
    }

    @Override
    public void setSqlPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public void setSqlPort(String port) {
        portInput.setText(port);
    }

    /**
     * The port is returned as text; no number parsing happens here.
     */
    @Override
    public String getSqlPort() {
        return portInput.getText().toString();
    }

    @Override
    public String getDbName() {
        return dbNameInput.getText().toString();
    }

    /**
     * Changes only the hint, so a database name already typed stays in place.
     */
    @Override
    public void setDbNameHint(String hintText) {
        dbNameInput.setHint(hintText);
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public String getSqlPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void setSqlIp(String address) {
        addressInput.setText(address);
    }

    @Override
    public String getSqlIp() {
        return addressInput.getText().toString();
    }

    /**
     * Loading maps onto the base dialog, which hideLoading and detachView both dismiss.
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void updateView() {
    }

    /**
     * Help dialog whose single close button is given no click listener of its own.
     */
    private void showHelp() {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(R.string.setting_link_help_title);
        alertBuilder.setMessage(R.string.setting_link_help_message);
        alertBuilder.setNegativeButton(R.string.setting_link_help_close, (View.OnClickListener) null);
        alertBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.setting_link_title);
        // The status bar and title bar take the pos theme colour before the content layout is set.
        setStatusBarColor(R.color.pos_theme_color);
        setTitleBarColor(R.color.pos_theme_color);
        setContentLayout(R.layout.activity_setting_link_pos);
        // init runs before fetchSblinkInfo, so the fetch starts after the presenter's setup.
        presenter.init();
        presenter.fetchSblinkInfo();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new ConnectionPresenter();
    }

    @Override
    protected void initViews() {
        addressInput = (XEditText) findViewById(R.id.et_address);
        portInput = (XEditText) findViewById(R.id.et_port);
        passwordInput = (XEditText) findViewById(R.id.et_pwd);
        dbNameInput = (XEditText) findViewById(R.id.et_name);
        saveButton = (Button) findViewById(R.id.btn_save);
        reloadView = (TextView) findViewById(R.id.default_proxy_cancel);
        helpView = (TextView) findViewById(R.id.default_proxy_help);
        saveButton.setOnClickListener(this);
        reloadView.setOnClickListener(this);
        helpView.setOnClickListener(this);
    }

    /**
     * A resource message uses a titleless AlertBuilder with the default negative button, while
     * showMessage uses the base text dialog.
     */
    @Override
    public void showMessageResId(int resId) {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.hideTitle();
        alertBuilder.setMessage(resId);
        alertBuilder.addDefaultNegativeButton();
        alertBuilder.show();
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void showErrorResId(int resId) {
        ToastHelper.showToast(this,resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads the stored link into the form again, overwriting unsaved edits through the
            // setters.
            case R.id.default_proxy_cancel:
                presenter.fetchSblinkInfo();
                break;
            case R.id.default_proxy_help:
                showHelp();
                break;
            case R.id.btn_save:
                presenter.saveSqlConfig();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
