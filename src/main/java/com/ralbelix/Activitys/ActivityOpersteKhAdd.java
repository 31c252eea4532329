/*
 * Builds a form for adding a new customer. After the layout is set, the presenter loads the lookup
 * lists and the next customer id, and it writes values back through setCustomerId, showNoteName,
 * showStaff and clearSelections. Two picker dialogs hand the chosen map to the presenter, and the
 * title-bar Save button calls saveCustomer, which reads the fields through the getters; closePage
 * then returns result 300.
 */
package com.ralbelix.Activitys;

import android.widget.Toast;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.xw.repo.XEditText;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.AddCustomerPresenter;
import com.ralbelix.util.EditTextEnabler;
import com.ralbelix.view.ProfileView;

import java.util.HashMap;

public class ActivityOpersteKhAdd extends MDrawerTilteActivity<ProfileView, AddCustomerPresenter>
        implements ProfileView, View.OnClickListener {
    private XEditText nameField;
    private XEditText phoneField;
    private XEditText contactPersonField;
    private XEditText addressField;
    private XEditText customerIdField;
    private XEditText customerTypeField;
    private XEditText personnelField;
    private XEditText prepayAmountField;
    private XEditText discountField;
    private XEditText creditLimitField;
    private XEditText debtDaysField;
    private XEditText remarkField;

    private ImageView noteButton;
    private ImageView personnelButton;

    private SmoothCheckBox stopCheckBox;

    private AddCustomerPresenter presenter;

    @Override
    protected void onContentReady() {
        nameField = (XEditText) this.findViewById(R.id.CustomerNameField);
        noteButton = (ImageView) this.findViewById(R.id.NoteButton);
        phoneField = (XEditText) this.findViewById(R.id.PhoneField);
        contactPersonField = (XEditText) this.findViewById(R.id.ContactPersonField);
        addressField = (XEditText) this.findViewById(R.id.AddressField);
        // Layout ids do not match the field names: customerIdField is TaxIdField,
        // customerTypeField is BankAccountField, prepayAmountField is PostCodeField, discountField
        // is FaxField, creditLimitField is MobileField and debtDaysField is EmailField. The
        // getters follow the field names.
        customerIdField = (XEditText) this.findViewById(R.id.TaxIdField);
        customerTypeField = (XEditText) this.findViewById(R.id.BankAccountField);
        personnelField = (XEditText) this.findViewById(R.id.PersonnelField);
        personnelButton = (ImageView) this.findViewById(R.id.PersonnelButton);
        prepayAmountField = (XEditText) this.findViewById(R.id.PostCodeField);
        discountField = (XEditText) this.findViewById(R.id.FaxField);
        creditLimitField = (XEditText) this.findViewById(R.id.MobileField);
        debtDaysField = (XEditText) this.findViewById(R.id.EmailField);
        remarkField = (XEditText) this.findViewById(R.id.RemarkField);

        stopCheckBox = (SmoothCheckBox) this.findViewById(R.id.EnabledCheckBox);

        // Only the two picker buttons are wired here; Save is registered through setRightButton in
        // onCreate.
        noteButton.setOnClickListener(this);
        personnelButton.setOnClickListener(this);
    }

    /**
     * Shows the customer-type picker; the presenter handles what the chosen entry does.
     */
    private void showCustomerTypePicker() {
        final AlertBuilder dialog = new AlertBuilder(this.getContext());
        dialog.setTitle(R.string.TitleMenuCustomerNote);
        // Entries are labelled by their "NoteName" key, and the full map of the chosen entry goes
        // to the presenter.
        dialog.setItems(this.presenter.getNoteItems(), "NoteName", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(final AlertBuilder sender, final int position, final HashMap<String, String> item) {
                ActivityOpersteKhAdd.this.presenter.onNoteSelected(item);
                dialog.dismiss();
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    /**
     * Shows the personnel picker, keyed by "Personnel_Name".
     */
    private void showPersonnelPicker() {
        final AlertBuilder dialog = new AlertBuilder(this.getContext());
        dialog.setTitle(R.string.TitlePersonnelChoices);
        dialog.setItems(this.presenter.getPersonnelItems(), "Personnel_Name", new AlertBuilder.HashMapItemListener() {
            @Override
            public void onItemSelected(final AlertBuilder sender, final int position, final HashMap<String, String> item) {
                // The full map of the chosen entry goes to the presenter; showStaff is the view
                // call that writes a name into personnelField.
                ActivityOpersteKhAdd.this.presenter.onPersonnelSelected(item);
                dialog.dismiss();
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText2(R.string.TitleCustomerInfo);
        this.setRightButton(R.string.ButtonSave, this);
        this.setContentLayout(R.layout.activity_operate_customer_add);
        // Both loads run after setContentLayout, so setCustomerId and the picker fields have views
        // to write into.
        this.presenter.loadLookups();
        this.presenter.loadNextCustomerId();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return this.presenter = new AddCustomerPresenter();
    }

    @Override
    public void closePage() {
        // The caller receives 300 as the result code once the customer is saved.
        this.setResult(300);
        this.finish();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.NoteButton:
                this.showCustomerTypePicker();
                break;
            case R.id.PersonnelButton:
                this.showPersonnelPicker();
                break;
            // the right-hand Save button set in onCreate
            case R.id.activity_m_drawer_base_btn_right:
                // The presenter reads the form through the getters below.
                this.presenter.saveCustomer();
                break;
        }
    }

    @Override
    public String getDiscount() {
        return this.discountField.getText().toString();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void focusContactPerson() {
        contactPersonField.requestFocus();
    }

    @Override
    public String getStaff() {
        return this.personnelField.getText().toString();
    }

    @Override
    public String getContact() {
        return contactPersonField.getText().toString();
    }

    @Override
    public String getRemark() {
        return this.remarkField.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPrepayAmount() {
        return this.prepayAmountField.getText().toString();
    }

    @Override
    public String getAddress() {
        return this.addressField.getText().toString();
    }

    @Override
    public String getCustomerName() {
        return this.nameField.getText().toString();
    }

    public void disableNameInput() {
        // Unlike the other methods it is not an interface override; it locks the name field
        // through EditTextEnabler.
        EditTextEnabler.setEnabledState(nameField, false);
    }

    @Override
    public String getNoteName() {
        return customerTypeField.getText().toString();
    }

    @Override
    public void showStaff(String Name) {
        personnelField.setText(Name);
    }

    @Override
    public String getCreditLimit() {
        return this.creditLimitField.getText().toString();
    }

    @Override
    public String getCreditDays() {
        return this.debtDaysField.getText().toString();
    }

    @Override
    public void showToast(int id) {
        makeToast(id);
    }

    @Override
    public void clearSelections() {
        // Empties both picker-filled fields, the customer type and the staff name.
        customerTypeField.setText("");
        personnelField.setText("");
    }

    @Override
    public void showMessageResId(int id) {
        // Unlike showToast and showErrorResId, which show toasts, this shows a dialog built from
        // the resource id.
        createDialogWithResId(id);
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
    public void showNoteName(final String Name) {
        customerTypeField.setText(Name);
    }

    @Override
    public Boolean getStopFlag() {
        // Returns the checked state of the box with id EnabledCheckBox, autoboxed into a Boolean.
        return stopCheckBox.isChecked();
    }

    @Override
    public String getPhone() {
        return phoneField.getText().toString();
    }

    @Override
    public String getCustomerId() {
        return customerIdField.getText().toString();
    }

    @Override
    public void setCustomerId(final String customerId) {
        // Writes the next customer id that the presenter loaded.
        customerIdField.setText(customerId);
    }

    @Override
    public void detachView() {
        // Clears any loading indicator still on screen.
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
