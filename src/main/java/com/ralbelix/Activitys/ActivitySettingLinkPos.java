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

/**
 * Same form as ActivitySettingLink, with its own layout and colors.
 */
public class ActivitySettingLinkPos extends MTilteActivity<FormView, ConnectionPresenter> implements View.OnClickListener,FormView {

    private XEditText addressInput;
    private XEditText portInput;
    private XEditText passwordInput;
    private XEditText usernameInput;
    private Button saveButton;
    private TextView cancelView;
    private TextView helpView;
    private ConnectionPresenter presenter;

    @Override
    public void setUsername(String username) {
        usernameInput.setText(username);
    }

    @Override
    public void setPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public void setPort(String port) {
        portInput.setText(port);
    }

    @Override
    public String getPort() {
        // Returned as typed text; any checking of the port is left to the presenter.
        return portInput.getText().toString();
    }

    @Override
    public String getUsername() {
        return usernameInput.getText().toString();
    }

    @Override
    public void setPasswordHint(String hintText) {
        passwordInput.setHint(hintText);
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void setAddress(String address) {
        addressInput.setText(address);
    }

    @Override
    public String getAddress() {
        return addressInput.getText().toString();
    }

    @Override
    public void getView() {
        showDialog();
    }

    /**
     * Shows a help dialog; the null listener means the button only closes it.
     */
    private void initTitleBar() {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.setTitle(2131689784);
        alertBuilder.setMessage(2131690373);
        alertBuilder.setNegativeButton(2131689787, (View.OnClickListener) null);
        alertBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(2131690036);
        // Colors are applied before the content layout, next to the title setup.
        setStatusBarColor(2131099870);
        setTitleBarColor(2131099870);
        setContentLayout(2131492990);
        // The stored link settings are fetched after the layout is set, so the setters have fields
        // to write into.
        presenter.release();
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
        usernameInput = (XEditText) findViewById(R.id.et_name);
        saveButton = (Button) findViewById(R.id.btn_save);
        cancelView = (TextView) findViewById(R.id.default_proxy_cancel);
        helpView = (TextView) findViewById(R.id.default_proxy_help);
        saveButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        helpView.setOnClickListener(this);
    }

    /**
     * Shown without a title, message only.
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
    public void showErrorResId(int resId) {
        ToastHelper.showToast(this,resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_proxy_cancel:
                presenter.reset();
                break;
            case R.id.default_proxy_help:
                initTitleBar();
                break;
            case R.id.btn_save:
                presenter.save();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
