/*
 * Collects a customer's payment against their outstanding receivables and acts as the view for
 * ReceiptPresenter. onCreate asks the presenter to load the option lists and the customer, and the
 * presenter fills the form through the setters and showReceivables. The user picks a customer in
 * another activity, an operator and a payment method, and ticks rows; the ticked rows' debt is
 * summed into the footer total. Save goes to presenter.confirmSave, whose confirm dialog calls
 * presenter.saveReceipt, and onReceiptSaved then closes the screen.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xw.repo.XEditText;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterYskxx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.FullyLinearLayoutManager;
import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.Models.YsdxxBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.ReceiptPresenter;
import com.ralbelix.util.DecimalTextWatcher;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.PayableView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActivityOperateKhsk extends MDrawerTilteActivity<PayableView, ReceiptPresenter>
        implements PayableView, View.OnClickListener, AdapterYskxx.OnItemCheckListener {

    /**
     * Kept from createPresenter so clicks and dialog callbacks can reach the presenter; onCreate
     * calls it right after super.onCreate, so createPresenter must already have run by then.
     */
    private ReceiptPresenter presenter;

    /**
     * Field names follow their role, not the layout ids bound in onContentReady: for example
     * debtAmountInput is R.id.et_address and receivableTotalInput is R.id.et_code.
     */
    private XEditText customerNameInput, phoneInput, debtAmountInput, receivableTotalInput, receivedTotalInput, discountTotalInput, prepaidTotalInput, contactNameInput;
    private XEditText receivedAmountInput, settlementAccountInput, discountAmountInput;
    private TextView debtLabelText, operatorText, paymentText;
    private ImageView pickCustomerButton;
    private View pickOperatorButton, pickPaymentButton, footerView;
    private RecyclerView listView;
    private View emptyView;
    private Button saveButton;

    private TextView countText;
    private AdapterYskxx adapter;
    private TextView totalText;

    @Override
    public void onReceiptSaved() {
        // The presenter calls this once the save has gone through, and closing the screen is the
        // only follow-up.
        finish();
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void detachView() {
        dismissLoading();
    }

    @Override
    public void showMessage(int messageId) {
        makeToast(messageId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setCustomerName(String text) {
        customerNameInput.setText(text);
    }

    @Override
    public void setPrepaidTotal(String text) {
        prepaidTotalInput.setText(text);
    }

    @Override
    public void setReceivableTotal(String text) {
        receivableTotalInput.setText(text);
    }

    @Override
    public void setContactPhone(String text) {
        phoneInput.setText(text);
    }

    @Override
    public void setDebtLabel(String text) {
        debtLabelText.setText(text);
    }

    @Override
    public String getDiscountAmount() {
        // The presenter reads these inputs as trimmed raw strings, so an empty field arrives as an
        // empty string rather than null.
        return discountAmountInput.getText().toString().trim();
    }

    @Override
    public String getSettlementAccount() {
        return settlementAccountInput.getText().toString().trim();
    }

    @Override
    public void setDebtAmount(String text) {
        debtAmountInput.setText(text);
    }

    @Override
    public void setReceivedTotal(String text) {
        receivedTotalInput.setText(text);
    }

    @Override
    public String getReceivedAmount() {
        return receivedAmountInput.getText().toString().trim();
    }

    @Override
    protected ViewPresenter createPresenter() {
        presenter = new ReceiptPresenter();
        return presenter;
    }

    @Override
    protected void onContentReady() {
        // Every view the presenter callbacks write to is bound here, so those callbacks must not
        // run before this method has finished.
        customerNameInput = findViewById(R.id.et_name);
        phoneInput = findViewById(R.id.et_phone);
        debtAmountInput = findViewById(R.id.et_address);
        debtLabelText = findViewById(R.id.tv_status);
        contactNameInput = findViewById(R.id.et_postcode);
        operatorText = findViewById(R.id.tv_operator);
        paymentText = findViewById(R.id.tv_payment);
        receivableTotalInput = findViewById(R.id.et_code);
        receivedTotalInput = findViewById(R.id.et_contact);
        prepaidTotalInput = findViewById(R.id.et_bank);
        discountTotalInput = findViewById(R.id.et_tax);
        pickCustomerButton = findViewById(R.id.iv_add);
        pickOperatorButton = findViewById(R.id.v_select_operator);
        pickPaymentButton = findViewById(R.id.v_select_payment);
        listView = findViewById(R.id.lv_list);
        emptyView = findViewById(R.id.v_empty);
        receivedAmountInput = findViewById(R.id.et_limit);
        settlementAccountInput = findViewById(R.id.et_remark);
        discountAmountInput = findViewById(R.id.et_source);
        saveButton = findViewById(R.id.b_save);
        footerView = findViewById(R.id.v_footer);

        // The footer stays hidden until showReceivables receives at least one item, so the count and
        // total never show against an empty list.
        footerView.setVisibility(View.GONE);

        pickCustomerButton.setOnClickListener(this);
        pickOperatorButton.setOnClickListener(this);
        pickPaymentButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Only the four total fields get the decimal watcher; the received, account and discount
        // entry fields are read as typed.
        DecimalTextWatcher.attach(receivableTotalInput);
        DecimalTextWatcher.attach(receivedTotalInput);
        DecimalTextWatcher.attach(prepaidTotalInput);
        DecimalTextWatcher.attach(discountTotalInput);
    }

    @Override
    public void showReceivables(ArrayList<YsdxxBean> items) {
        // An empty list shows the empty view and hides the footer, while a non-empty list does the
        // reverse; both views are toggled together on every call.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }
        }

        // The adapter keeps the list from the first call and later calls only notify it, so new
        // data shows only if the presenter refills that same list instance.
        if (adapter == null) {
            // These lookups need footerView; it is set in onContentReady, so showReceivables must not run
            // before the content is ready.
            countText = footerView.findViewById(R.id.tv_count);
            totalText = footerView.findViewById(R.id.tv_total);
            adapter = new AdapterYskxx(items);
            adapter.setOnItemCheckListener(this);
            listView.setNestedScrollingEnabled(false);
            listView.setLayoutManager(new FullyLinearLayoutManager(this));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The total is recalculated on every refresh, so rows that come back already ticked are
        // counted straight away.
        updateTotal(items);

        // Every literal "x" in the template is replaced with the row count, so 3 rows puts "3"
        // wherever the template has "x".
        countText.setText(getString(R.string.text_fill_unit_piece_count_x).replace(
                "x",
                String.valueOf(items.size())
        ));
    }

    /**
     * Adds the getQk value of each ticked row, normalised by NumberFormatUtil.formatDecimalOrZero,
     * and skips unticked rows; ticked rows of "12.50" and "3" give 15.50. It needs totalText,
     * which is only bound on the first showReceivables call.
     */
    private void updateTotal(ArrayList<YsdxxBean> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (YsdxxBean item : items) {
            if (item.isChoose()) {
                sum = sum.add(new BigDecimal(NumberFormatUtil.formatDecimalOrZero(item.getQk()).trim()));
            }
        }
        // The decimal sum is printed through toPlainString, keeping the scale of the amounts added.
        totalText.setText(getString(R.string.text_check_balance_output_y).replace("x", sum.toPlainString()));
    }

    @Override
    public void setContactName(String text) {
        contactNameInput.setText(text);
    }

    @Override
    public void setDiscountTotal(String text) {
        discountTotalInput.setText(text);
    }

    @Override
    public String getOperator() {
        return operatorText.getText().toString();
    }

    @Override
    public String getPayMethod() {
        return paymentText.getText().toString();
    }

    @Override
    public void showMessageResId(int formatResId) {
        // A resource-id message from the presenter opens a dialog rather than a toast.
        createDialogWithResId(formatResId);
    }

    @Override
    public void showSaveConfirm(String message) {
        // The cancel button only closes the dialog; the positive button closes it and then starts
        // presenter.saveReceipt, which is the only save path on this screen.
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.showDefaultTitle();
        dialog.setMessage(message);
        dialog.addCancelButton();
        dialog.styleNegativeButton();
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.saveReceipt();
            }
        });
        dialog.show();
    }

    @Override
    public void showErrorResId(int formatResId) {
        makeToast(formatResId);
    }

    @Override
    public void setOperator(String text) {
        operatorText.setText(text);
    }

    @Override
    public void setPayMethod(String text) {
        paymentText.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.title_activity_operate_kh);
        setContentLayout(R.layout.actiivty_operate_khsk);

        presenter.loadOptions();
        presenter.loadCustomer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 200:
                CxXzKhxxBean customer = (CxXzKhxxBean) data.getSerializableExtra("XzKhxxInfo");
                presenter.selectCustomer(customer);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // The picker is started with request code 100, but onActivityResult does not check
                // it.
                Intent intent = new Intent(this, ActivityOperateXzkh.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.b_save:
                presenter.confirmSave();
                break;
            case R.id.v_select_operator:
                // The chosen operator name is shown and also saved under "KhskInfo"/"KhskDefJbrmc"
                // through SpUtils.
                showOptionPicker(getString(R.string.text_fill_marker), presenter.getPersonnelNames(),
                        new AlertBuilder.GridItemListener() {
                            @Override
                            public void onItemSelected(AlertBuilder dialog, int position, String itemContent) {
                                operatorText.setText(itemContent);
                                SpUtils.putValue(context2, "KhskInfo", "KhskDefJbrmc", itemContent);
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.v_select_payment:
                // Same flow as the operator picker, using the settlement names and the saved key
                // "KhskDefFkfs".
                showOptionPicker(getString(R.string.text_pay_methord_d), presenter.getSettlementNames(),
                        new AlertBuilder.GridItemListener() {
                            @Override
                            public void onItemSelected(AlertBuilder dialog, int position, String itemContent) {
                                paymentText.setText(itemContent);
                                SpUtils.putValue(context2, "KhskInfo", "KhskDefFkfs", itemContent);
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * The row's flag follows the checkbox, and then the whole adapter list is re-summed instead of
     * adding or subtracting just one row.
     */
    @Override
    public void onItemCheck(SmoothCheckBox checkBox, YsdxxBean item) {
        if (adapter.getItems() != null) {
            item.setChoose(checkBox.isChecked());
            updateTotal(adapter.getItems());
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
