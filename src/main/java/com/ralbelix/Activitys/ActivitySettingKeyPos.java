/*
 * Activation-code screen with the same fields and behaviour as the plain settings-key screen,
 * drawn with the pos theme colour and its own layout. It is the view of ActivationPresenter.
 * onCreate checks the activation status, and the presenter then fills the field, button label and
 * hint and enables or disables input. The submit button sends the trimmed code to
 * verifyActivationCode. Progress, messages and errors go through the base activity's dialog and
 * toast helpers.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelix.BaseClass.MTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.presenter.ActivationPresenter;
import com.ralbelix.util.EditTextEnabler;
import com.ralbelix.view.SettingsView;

public class ActivitySettingKeyPos extends MTilteActivity<SettingsView, ActivationPresenter> implements View.OnClickListener,SettingsView {

    private EditText inputField;
    private Button submitButton;
    private TextView hintView;
    /**
     * Set only in createPresenter, which must have run before onCreate calls
     * checkActivationStatus.
     */
    private ActivationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.setting_key_title);
        // The status bar and title bar take the pos theme colour before the content layout is set.
        setStatusBarColor(R.color.pos_theme_color);
        setTitleBarColor(R.color.pos_theme_color);
        setContentLayout(R.layout.activity_setting_key_pos);
        presenter.checkActivationStatus();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new ActivationPresenter();
    }

    @Override
    protected void initViews() {
        inputField = (EditText) findViewById(R.id.et_input);
        submitButton = (Button) findViewById(R.id.btn_ok);
        hintView = (TextView) findViewById(R.id.tv_credit_message);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void showErrorResId(int resId) {
        makeToastFromResource(resId);
    }

    /**
     * Detaching only dismisses the progress dialog opened by showProgressDialog.
     */
    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    /**
     * The text is trimmed, so "  ABC " yields "ABC".
     */
    @Override
    public String getActivationCode() {
        return inputField.getText().toString().trim();
    }

    @Override
    public void showProgressDialog() {
        showDialog();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void showLockTip(String hintText) {
        hintView.setText(hintText);
    }

    /**
     * Sets the submit button's label.
     */
    @Override
    public void setStatusText(String buttonText) {
        submitButton.setText(buttonText);
    }

    /**
     * Enables the field and the button together and gives the button the base colour; disableInput
     * mirrors this with the disabled colour.
     */
    @Override
    public void enableInput() {
        EditTextEnabler.setEnabledState(inputField, true);
        submitButton.setEnabled(true);
        submitButton.setTextColor(ContextCompat.getColor(ActivitySettingKeyPos.this, R.color.base_color));
    }

    @Override
    public void showActivationCode(String inputText) {
        inputField.setText(inputText);
    }

    @Override
    public void disableInput() {
        EditTextEnabler.setEnabledState(inputField, false);
        submitButton.setEnabled(false);
        submitButton.setTextColor(ContextCompat.getColor(ActivitySettingKeyPos.this, R.color.setting_key_disabled_text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                presenter.verifyActivationCode();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
