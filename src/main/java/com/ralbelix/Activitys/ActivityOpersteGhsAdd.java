/*
 * Builds a form for adding a new supplier. The presenter fills in the next supplier code through
 * setProviderId, and when the title-bar Save button is pressed it reads every field through the
 * getters and calls closePage to return result 300.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.xw.repo.XEditText;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.presenter.SupplierPresenter;
import com.ralbelix.view.ConfigView;

public class ActivityOpersteGhsAdd extends MDrawerTilteActivity<ConfigView, SupplierPresenter>
        implements ConfigView, View.OnClickListener {
    private XEditText codeField;
    private XEditText nameField;
    private XEditText contactField;
    private XEditText phoneField;
    private XEditText addressField;
    private XEditText openingAmountField;
    private XEditText remarkField;

    private SmoothCheckBox stoppedCheckBox;

    private SupplierPresenter presenter;

    @Override
    protected void onContentReady() {
        // Field names, not layout ids, decide what each getter returns: getProviderId reads the
        // view with id NameField, getProviderName reads ContactField, getOpeningAmount reads
        // AddressField, getContact reads TaxIdField, getAddress reads BankAccountField and
        // getPhone reads BankNameField.
        codeField = (XEditText) this.findViewById(R.id.NameField);
        nameField = (XEditText) this.findViewById(R.id.ContactField);
        openingAmountField = (XEditText) this.findViewById(R.id.AddressField);
        contactField = (XEditText) this.findViewById(R.id.TaxIdField);
        addressField = (XEditText) this.findViewById(R.id.BankAccountField);
        phoneField = (XEditText) this.findViewById(R.id.BankNameField);
        remarkField = (XEditText) this.findViewById(R.id.RemarkField);

        // isStopped returns this box's checked state directly, even though its id is
        // EnabledCheckBox.
        stoppedCheckBox = (SmoothCheckBox) this.findViewById(R.id.EnabledCheckBox);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText2(R.string.TitleSupplierInfo);
        this.setRightButton(R.string.ButtonSave, this);
        this.setContentLayout(R.layout.activity_operate_supplier_add);
        // Runs after setContentLayout, so the presenter can write into codeField through setProviderId.
        this.presenter.generateNextProvideId();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return this.presenter = new SupplierPresenter();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // The right-hand Save button set in onCreate.
            case R.id.activity_m_drawer_base_btn_right:
                // The presenter reads the form through the getters below.
                this.presenter.saveSupplier();
                break;
        }
    }

    @Override
    public void closePage() {
        // The caller receives 300 as the result code once the supplier is saved.
        this.setResult(300);
        this.finish();
    }

    @Override
    public void focusProviderName() {
        // Lets the presenter move focus to the name field.
        nameField.requestFocus();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void showErrorResId(int Messages) {
        makeToast(Messages);
    }

    @Override
    public void showToast(int Messages) {
        // Routed through showMessageResId, so it also shows a toast.
        showMessageResId(Messages);
    }

    @Override
    public void showMessageResId(int Messages) {
        makeToast(Messages);
    }

    @Override
    public String getRemark() {
        return remarkField.getText().toString();
    }

    @Override
    public String getOpeningAmount() {
        return openingAmountField.getText().toString();
    }

    @Override
    public Boolean isStopped() {
        // The primitive checked state is autoboxed into the Boolean return type.
        return stoppedCheckBox.isChecked();
    }

    @Override
    public String getContact() {
        return contactField.getText().toString();
    }

    @Override
    public String getProviderName() {
        return nameField.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneField.getText().toString();
    }

    @Override
    public String getProviderId() {
        return codeField.getText().toString();
    }

    @Override
    public String getAddress() {
        return addressField.getText().toString();
    }

    @Override
    public void setProviderId(String providerId) {
        // Writes the code the presenter generates into the code field.
        codeField.setText(providerId);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void detachView() {
        // Clears any loading indicator still on screen.
        dismissLoading();
    }
}
