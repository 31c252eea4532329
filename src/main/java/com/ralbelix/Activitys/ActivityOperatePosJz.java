/*
 * Checkout screen for a bill whose number, amount, member and promotion data arrive as intent
 * extras. Six payment inputs, each paired with a checkbox, start disabled. Checking a box enables
 * its input and fills it with the amount still outstanding; unchecking clears it. One shared
 * TextWatcher on the six inputs and on the manual-discount label recomputes the paid total and the
 * change after every edit. A CheckoutPresenter prepares the bill and payment options in onCreate,
 * reads amounts back through the getters and runs the checkout; success ends the activity with
 * result code 600 after an animation.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.StringListAdapter;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYdxm;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.PopupListWindow;
import com.ralbelix.presenter.CheckoutPresenter;
import com.ralbelix.util.DoubleClickUtils;
import com.ralbelix.util.EditTextEnabler;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.ViewAnimator;
import com.ralbelix.view.PosCheckView;

import java.util.ArrayList;

public class ActivityOperatePosJz extends
        MScreenActivity<PosCheckView, CheckoutPresenter> implements
        PosCheckView, View.OnClickListener {

    /**
     * pageContainer is the animated body of the page; summaryPanel is faded separately in
     * exitPage, finishCheckout and initPaymentInput.
     */
    private View pageContainer, summaryPanel;
    /**
     * These labels double as state: getReceivable, getDiscount, getManualDiscount and getPayAmount
     * return their current text, so whatever is displayed is what the calculations and the
     * presenter use.
     */
    private TextView paidTotalView, totalDiscountView, changeView, receivableView, manualDiscountView, primaryPaymentView, secondaryPaymentView;
    private XEditText cashInput, cardInput, yinlianyueInput, yinlianjiaoyiInput, primaryPaymentInput, secondaryPaymentInput;
    private SmoothCheckBox cashCheckBox, cardCheckBox, yinlianyueCheckBox, yinlianjiaoyiCheckBox, primaryPaymentCheckBox, secondaryPaymentCheckBox;
    private CheckoutPresenter presenter;
    private Button confirmButton, cancelButton;
    private StringListAdapter primaryPaymentAdapter;
    private StringListAdapter secondaryPaymentAdapter;
    /**
     * Filled in initViews in the order cash, card, yinlianyue, primary, yinlianjiaoyi, secondary;
     * the checkbox listener sums amounts over this array.
     */
    private XEditText[] paymentInputs;
    /**
     * One listener serves all six payment checkboxes and branches on the checkbox id.
     */
    SmoothCheckBox.OnCheckedChangeListener mOnCheckedChangeListener =
            new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    if (isChecked) {
                        // fill the checked payment with the amount still outstanding
                        Float sope = NumberFormatUtil.toFloat(
                                getReceivable());
                        // Outstanding amount = receivable - total discount - what the inputs
                        // already hold. For example, receivable 100, discount 10 and 30 already in
                        // cash leaves 60 for the newly checked input.
                        Float yhze = NumberFormatUtil.toFloat(getDiscount());
                        Float yinzhi = 0F;
                        XEditText[] txtlist = paymentInputs;
                        for (XEditText txt : txtlist) {
                            if (txt.getId() != checkBox.getId()) {
                                yinzhi += NumberFormatUtil.toFloat(
                                        txt.getText().toString());
                            }
                        }
                        String strz = NumberFormatUtil.formatDecimalOrZero(String.valueOf(sope.floatValue()-yhze.floatValue()-yinzhi.floatValue()));
                        // setText on an input fires mTextWatcher, so the paid total and change
                        // refresh right after this switch fills the field.
                        switch (checkBox.getId()) {
                            // Example of the cap: a card balance of 50 against 60 outstanding puts
                            // 50 in the card field, leaving 10 for another method.
                            case R.id.bank_checkbox:
                                EditTextEnabler.setEnabledState(cardInput, true);
                                // The card amount is capped at the card balance from the
                                // presenter. If that value cannot be parsed as a float, this line
                                // throws.
                                if(Float.parseFloat(presenter.getCardBalance())<Float.parseFloat(strz))
                                    cardInput.setText(NumberFormatUtil.formatDecimalOrZero(presenter.getCardBalance()));
                                else
                                    cardInput.setText(strz);
                                break;
                            case R.id.cash_checkbox:
                                EditTextEnabler.setEnabledState(cashInput, true);
                                cashInput.setText(strz);
                                break;
                            case R.id.yinlianyue_checkbox:
                                EditTextEnabler.setEnabledState(yinlianyueInput, true);
                                yinlianyueInput.setText(strz);
                                break;
                            case R.id.yinlianjiaoyi_checkbox:
                                EditTextEnabler.setEnabledState(yinlianjiaoyiInput, true);
                                yinlianjiaoyiInput.setText(strz);

                                break;
                            case R.id.wechat_checkbox:
                                EditTextEnabler.setEnabledState(primaryPaymentInput, true);
                                primaryPaymentInput.setText(strz);

                                break;
                            case R.id.other_pay_checkbox:
                                EditTextEnabler.setEnabledState(secondaryPaymentInput, true);
                                secondaryPaymentInput.setText(strz);

                                break;
                        }
                    } else {
                        // Unchecking disables the input and empties it; the emptied text fires
                        // mTextWatcher, so the totals drop that amount at once.
                        switch (checkBox.getId()) {
                            case R.id.bank_checkbox:
                                EditTextEnabler.setEnabledState(cardInput, false);
                                cardInput.setText("");
                                break;
                            case R.id.cash_checkbox:
                                EditTextEnabler.setEnabledState(cashInput, false);
                                cashInput.setText("");
                                break;
                            case R.id.yinlianyue_checkbox:
                                EditTextEnabler.setEnabledState(yinlianyueInput, false);
                                yinlianyueInput.setText("");
                                break;
                            case R.id.yinlianjiaoyi_checkbox:
                                EditTextEnabler.setEnabledState(yinlianjiaoyiInput, false);
                                yinlianjiaoyiInput.setText("");
                                break;
                            case R.id.wechat_checkbox:
                                EditTextEnabler.setEnabledState(primaryPaymentInput, false);
                                primaryPaymentInput.setText("");
                                break;
                            case R.id.other_pay_checkbox:
                                EditTextEnabler.setEnabledState(secondaryPaymentInput, false);
                                secondaryPaymentInput.setText("");
                                break;
                        }
                    }

                }
            };
    /**
     * Registered on all six payment inputs and on manualDiscountView; each change recomputes from
     * all current texts rather than from the single edited field.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every amount is re-read from its view on each call; no running total is kept between
            // edits.
            Float xjje = NumberFormatUtil.toFloat(
                    getCashPayment());
            Float cardAmount = NumberFormatUtil.toFloat(
                    getCardPayment());
            Float yinlianyuezf = NumberFormatUtil.toFloat(
                    getCreditPayment());
            Float primaryPaymentAmount = NumberFormatUtil.toFloat(
                    getPrimaryPaymentAmount());
            Float secondaryPaymentAmount = NumberFormatUtil.toFloat(getSecondaryPaymentAmount());
            Float voucherAmount = NumberFormatUtil.toFloat(
                    getVoucherPayment());
            Float yhze = NumberFormatUtil.toFloat(getDiscount());
            Float sope = NumberFormatUtil.toFloat(
                    getReceivable());
            // Paid total is the sum of the six payments, shown with two decimals.
            Float zc = xjje + cardAmount + yinlianyuezf +
                    primaryPaymentAmount + secondaryPaymentAmount + voucherAmount;
            setSumText(NumberFormatUtil.formatTwoDecimals(zc.toString()));
            // Change = paid + discount - receivable. With receivable 100, discount 10 and 95 paid,
            // change is 5.00. With 80 paid the result is -10, so the balance_empty string is shown
            // instead of a negative number.
            zc = zc + yhze - sope;
            if (zc > 0F) {
                setBalanceText(NumberFormatUtil.formatTwoDecimals(zc.toString()));
            } else
                setBalanceText(getString(R.string.balance_empty));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Lets the cashier type a manual discount; the total discount becomes the promotion discount
     * from the intent plus this input.
     */
    private void showDiscountInputDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.discount_with_colon);
        builder.setInputHint(R.string.promptly_preferential, new AlertBuilder.InputListener() {
            @Override
            public void onInputConfirmed(String input) {
                // An empty entry leaves both labels unchanged.
                if (!TextUtils.isEmpty(input)) {
                    // Example: promotion discount 5 and input 3 set the total to 8.00 and the
                    // manual label to 3.00. The total is written first because only the manual
                    // label carries mTextWatcher. The recalculation triggered by the next line
                    // therefore already sees the new total.
                    showTotalDiscount(NumberFormatUtil.formatTwoDecimals(""
                            + (NumberFormatUtil.toFloat(getPromotionDiscount()).floatValue()
                            + NumberFormatUtil.toFloat(input).floatValue())));
                    setManualDiscount(NumberFormatUtil.formatTwoDecimals(input));
                }

            }
        });
        builder.highlightPositiveButton();
        // Opens the dialog with the soft keyboard up for its input field.
        builder.showWithSoftInput(builder.getInputEdit());
    }

    /**
     * Anchored under the paying_way_layout row, 200 dp wide, using the adapter
     * setPrimaryPaymentOptions last built. The chosen index is handed to the presenter in the
     * order of that list.
     */
    private void showPrimaryPaymentPopup() {

        PopupListWindow popup = new PopupListWindow(findViewById(R.id.paying_way_layout),
                primaryPaymentAdapter,
                new PopupListWindow.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position) {
                        presenter.selectPrimaryPayment(position);
                    }
                });
        popup.setWidthDp(200);
        popup.show();
    }

    /**
     * Same as the primary popup, but anchored under paying_account_layout and backed by the
     * adapter from setSecondaryPaymentOptions.
     */
    private void showSecondaryPaymentPopup() {
        PopupListWindow popup = new PopupListWindow(findViewById(R.id.paying_account_layout),
                secondaryPaymentAdapter,
                new PopupListWindow.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position) {
                        presenter.selectSecondaryPayment(position);
                    }
                });
        popup.setWidthDp(200);
        popup.show();
    }

    /**
     * Opens the discount detail screen. The four extra keys match what ActivityOperatePosJzYhmx
     * reads back, and the total and manual discounts are passed as the texts shown here.
     */
    private void openDiscountDetail() {
        Intent intent = new Intent(this, ActivityOperatePosJzYhmx.class);
        intent.putExtra("PosYhmxYhfa", presenter.getPromotion());
        intent.putExtra("PosYhmxYhze", getDiscount());
        intent.putExtra("PosYhmxSdyh", getManualDiscount());
        intent.putExtra("PosYhmxDjbh", getBillNo());
        startActivityForResult(intent, 200);
    }

    /**
     * Used for both cancel and back. finish runs only from the fade-out's end callback, so the
     * activity stays on screen until the page body has faded; the summary panel is animated only
     * when it is currently visible.
     */
    private void exitPage() {
        View view = summaryPanel.getVisibility() == View.VISIBLE ? summaryPanel : null;
        if (view != null)
            ViewAnimator.fadeInWithCallback(view);
        ViewAnimator.fadeOutWithCallback(pageContainer, new ViewAnimator.AnimationEndCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public String getSecondaryPaymentName() {
        return secondaryPaymentView.getText().toString();
    }

    @Override
    public void setSecondaryPaymentOptions(ArrayList<String> list) {
        secondaryPaymentAdapter = new StringListAdapter(list);
    }

    @Override
    public String getSecondaryPaymentAmount() {
        return secondaryPaymentInput.getText().toString();
    }

    public void setSumText(String value) {
        paidTotalView.setText(value);
    }

    @Override
    public void setSecondaryPayment(String name) {
        // Appends a colon unless one is already there, so both "Cash" and "Cash:" display as
        // "Cash:".
        if (!name.endsWith(":"))
            name = name + ":";
        secondaryPaymentView.setText(name);
    }

    @Override
    public String getMemberNo() {
        // Like the other getExtras-based getters, this needs the launching intent to carry extras:
        // getExtras returns null otherwise and the call throws. A missing key falls back to the
        // default given here.
        return getIntent().getExtras().getString("PosKhbh", "");
    }

    @Override
    public String getPromotionDiscount() {
        // Defaults to a zero amount, so the sum in showDiscountInputDialog has a value even when
        // no promotion amount was passed.
        return getIntent().getExtras().getString("PosYhje", "0");
    }

    @Override
    public String getCounterName() {
        return getIntent().getExtras().getString("PosCkmc", "");
    }



    @Override
    public String getPointRate() {
        return getIntent().getExtras().getString("PosKhjfm", "0");
    }

    @Override
    public String getCashPayment() {
        return cashInput.getText().toString();
    }

    @Override
    public void setPrimaryPayment(String name) {
        if (!name.endsWith(":"))
            name = name + ":";
        primaryPaymentView.setText(name);
    }

    @Override
    public String getDiscount() {
        // The displayed total discount; the checkbox fill subtracts it and the change calculation
        // adds it.
        return totalDiscountView.getText().toString();
    }

    @Override
    public void detachView() {
        dismissDialog();
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    @Override
    public void setPrimaryPaymentOptions(ArrayList<String> list) {
        primaryPaymentAdapter = new StringListAdapter(list);
    }

    @Override
    public String getPayAmount() {
        return paidTotalView.getText().toString();
    }

    @Override
    public String getPrimaryPaymentAmount() {
        return primaryPaymentInput.getText().toString();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showToast(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMessage(String message) {
        createDialogWithText(message);
    }

    @Override
    public void updateView() {
    }



    @Override
    public void showErrorResId(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public String getCreditPayment() {
        return yinlianyueInput.getText().toString();
    }

    @Override
    public String getPrimaryPaymentName() {
        return primaryPaymentView.getText().toString();
    }

    @Override
    public String getVoucherPayment() {
        return yinlianjiaoyiInput.getText().toString();
    }

    /**
     * Checks the cash box from code; if SmoothCheckBox reports such changes to its listener, this
     * also fills cash with the outstanding amount.
     */
    @Override
    public void selectCashPayment() {
        cashCheckBox.setChecked(true);
    }

    @Override
    public PosCxfa getPromotion() {
        // Null when the caller put no PosYhfa extra.
        return (PosCxfa) getIntent().getSerializableExtra("PosYhfa");
    }

    public void setBalanceText(String value) {
        changeView.setText(value);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * This balance caps the card amount in the checkbox listener, which parses it with
     * Float.parseFloat.
     */
    @Override
    public String getCardBalance() {
        return getIntent().getExtras().getString("PosKhye", "0");
    }

    @Override
    public void onClick(View view) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.paying_account_toggle:
                showSecondaryPaymentPopup();
                break;
            case R.id.paying_way_toggle:
                showPrimaryPaymentPopup();
                break;
            // current_total_discount is the manual discount label and yhze the total discount
            // label; both get click handlers in initViews.
            case R.id.current_total_discount:
                showDiscountInputDialog();
                break;
            case R.id.yhze:
                openDiscountDetail();
                break;
            case R.id.create_button:
                presenter.checkout();
                break;
            case R.id.cancel_button:
                exitPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_pos_jz_layout);
        // prepareCheckout runs before loadPaymentMethods; the presenter field must already be
        // assigned by createPresenter here.
        presenter.prepareCheckout();
        presenter.loadPaymentMethods();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new CheckoutPresenter();
    }

    @Override
    public String getBillNo() {
        return getIntent().getExtras().getString("PosDjbh", "");
    }

    @Override
    public String getSalesperson() {
        return getIntent().getExtras().getString("PosJbrmc", "");
    }

    @Override
    public void showTotalAmount(String value) {
        receivableView.setText(value);
    }

    @Override
    public String getMemberName() {
        return getIntent().getExtras().getString("PosKhmc", "");
    }

    @Override
    protected void initViews() {
        pageContainer = findViewById(R.id.page_body);
        summaryPanel = findViewById(R.id.settlement_hint);
        receivableView = (TextView) findViewById(R.id.sope_text);
        totalDiscountView = (TextView) findViewById(R.id.yhze);
        paidTotalView = (TextView) findViewById(R.id.order_total);
        changeView = (TextView) findViewById(R.id.balance_text);
        manualDiscountView = (TextView) findViewById(R.id.current_total_discount);

        cashInput = (XEditText) findViewById(R.id.cash_amount);
        cardInput = (XEditText) findViewById(R.id.bank_amount);
        yinlianyueInput = (XEditText) findViewById(R.id.yinlianyue_amount);
        primaryPaymentInput = (XEditText) findViewById(R.id.wechat_amount);
        yinlianjiaoyiInput = (XEditText) findViewById(R.id.yinlianjiaoyi_amount);
        secondaryPaymentInput = (XEditText) findViewById(R.id.other_pay_amount);

        primaryPaymentView = (TextView) findViewById(R.id.paying_way_toggle);
        secondaryPaymentView = (TextView) findViewById(R.id.paying_account_toggle);

        cashCheckBox = (SmoothCheckBox) findViewById(R.id.cash_checkbox);
        cardCheckBox = (SmoothCheckBox) findViewById(R.id.bank_checkbox);
        yinlianyueCheckBox = (SmoothCheckBox) findViewById(R.id.yinlianyue_checkbox);
        primaryPaymentCheckBox = (SmoothCheckBox) findViewById(R.id.wechat_checkbox);
        yinlianjiaoyiCheckBox = (SmoothCheckBox) findViewById(R.id.yinlianjiaoyi_checkbox);
        secondaryPaymentCheckBox = (SmoothCheckBox) findViewById(R.id.other_pay_checkbox);

        confirmButton = (Button) findViewById(R.id.create_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        paymentInputs = new XEditText[]{cashInput, cardInput, yinlianyueInput,
                primaryPaymentInput, yinlianjiaoyiInput, secondaryPaymentInput};

        // Underlines the four labels that get click handlers below.
        totalDiscountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        manualDiscountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        primaryPaymentView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        secondaryPaymentView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        totalDiscountView.setOnClickListener(this);
        manualDiscountView.setOnClickListener(this);
        primaryPaymentView.setOnClickListener(this);
        secondaryPaymentView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // All six boxes share one listener and all inputs share one watcher; the watcher on
        // manualDiscountView makes a manual discount refresh the change too.
        cashCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cardCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        yinlianyueCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        primaryPaymentCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        yinlianjiaoyiCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        secondaryPaymentCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cashInput.addTextChangedListener(mTextWatcher);
        cardInput.addTextChangedListener(mTextWatcher);
        yinlianyueInput.addTextChangedListener(mTextWatcher);
        primaryPaymentInput.addTextChangedListener(mTextWatcher);
        yinlianjiaoyiInput.addTextChangedListener(mTextWatcher);
        secondaryPaymentInput.addTextChangedListener(mTextWatcher);
        manualDiscountView.addTextChangedListener(mTextWatcher);

        //disable edittext
        EditTextEnabler.setEnabledState(cashInput, false);
        // Inputs stay disabled until their checkbox is checked, so an amount can only be typed for
        // a chosen payment method.
        EditTextEnabler.setEnabledState(cardInput, false);
        EditTextEnabler.setEnabledState(yinlianyueInput, false);
        EditTextEnabler.setEnabledState(primaryPaymentInput, false);
        EditTextEnabler.setEnabledState(yinlianjiaoyiInput, false);
        EditTextEnabler.setEnabledState(secondaryPaymentInput, false);

        // The page body fades in at once, and the summary panel follows with no delay.
        ViewAnimator.fadeIn(pageContainer);
        ViewAnimator.fadeInDelayed(summaryPanel, 0L);
    }

    @Override
    public String getCardPayment() {
        return cardInput.getText().toString();
    }

    @Override
    public ArrayList<PosYdxm> getMoveItems() {
        // Unchecked cast of the PosDjList extra; the result is null if that extra is absent.
        return (ArrayList<PosYdxm>) getIntent().getSerializableExtra("PosDjList");
    }

    public String getManualDiscount() {
        return manualDiscountView.getText().toString();
    }

    @Override
    public void finishCheckout() {
        // Result code 600 tells the caller the checkout finished; the activity closes only when
        // the summary panel's animation ends.
        setResult(600);
        ViewAnimator.fadeOut(pageContainer);
        ViewAnimator.fadeInAfterWithCallback(summaryPanel, 0L, new ViewAnimator.AnimationEndCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * The receivable is the text the presenter set through showTotalAmount, not the raw PosDjje
     * extra.
     */
    public String getReceivable() {
        return receivableView.getText().toString();
    }

    @Override
    public String getTotalAmount() {
        // Raw bill amount from the intent, defaulting to zero; the displayed receivable comes from
        // showTotalAmount instead.
        return getIntent().getExtras().getString("PosDjje", "0");
    }

    @Override
    public void initPaymentInput() {
        // Fades the summary panel in after 100 ms only when it is not already visible, so repeated
        // calls don't restart the animation.
        if (summaryPanel.getVisibility() != View.VISIBLE)
            ViewAnimator.fadeInDelayed(summaryPanel, 100L);
    }

    @Override
    public void selectCardPayment() {
        cardCheckBox.setChecked(true);
    }


    @Override
    public void showTotalDiscount(String value) {
        totalDiscountView.setText(value);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void setManualDiscount(String msg) {
        manualDiscountView.setText(msg);
    }

}
