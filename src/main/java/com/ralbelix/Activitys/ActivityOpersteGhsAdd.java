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

/**
 * Form for adding a supplier; the presenter fills in the next id and reads the fields back on
 * save.
 */
public class ActivityOpersteGhsAdd extends MDrawerTilteActivity<ConfigView, SupplierPresenter>
        implements ConfigView, View.OnClickListener {
    private XEditText nameField;
    private XEditText contactField;
    private XEditText taxIdField;
    private XEditText bankNameField;
    private XEditText bankAccountField;
    private XEditText addressField;
    private XEditText remarkField;

    private SmoothCheckBox enabledCheckBox;

    private SupplierPresenter presenter;

    @Override
    protected void onContentReady() {
        nameField = (XEditText) this.findViewById(R.id.NameField);
        contactField = (XEditText) this.findViewById(R.id.ContactField);
        addressField = (XEditText) this.findViewById(R.id.AddressField);
        taxIdField = (XEditText) this.findViewById(R.id.TaxIdField);
        bankAccountField = (XEditText) this.findViewById(R.id.BankAccountField);
        bankNameField = (XEditText) this.findViewById(R.id.BankNameField);
        remarkField = (XEditText) this.findViewById(R.id.RemarkField);

        enabledCheckBox = (SmoothCheckBox) this.findViewById(R.id.EnabledCheckBox);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText2(R.string.TitleSupplierInfo);
        this.setRightButton(R.string.ButtonSave, this);
        this.setContentLayout(R.layout.activity_operate_supplier_add);
        // Runs after setContentLayout, so the presenter can write into nameField through setProviderId.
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
                this.presenter.submitPayment();
                break;
        }
    }

    @Override
    public void closePage() {
        // Result code 300 tells the caller that a supplier was saved.
        this.setResult(300);
        this.finish();
    }

    @Override
    public void focusProviderName() {
        contactField.requestFocus();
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
    public String getAmount() {
        return addressField.getText().toString();
    }

    @Override
    public Boolean getFlag() {
        // The result is boxed to Boolean.
        return enabledCheckBox.isChecked();
    }

    @Override
    public String getSpec() {
        return taxIdField.getText().toString();
    }

    @Override
    public String getProviderName() {
        return contactField.getText().toString();
    }

    @Override
    public String getUnit() {
        return bankNameField.getText().toString();
    }

    @Override
    public String getProviderId() {
        return nameField.getText().toString();
    }

    @Override
    public String getBarcode() {
        return bankAccountField.getText().toString();
    }

    @Override
    public void setProviderId(String Name) {
        nameField.setText(Name);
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
        dismissLoading();
    }
}
