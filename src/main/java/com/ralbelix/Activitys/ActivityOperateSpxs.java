/*
 * Drives the sales bill entry screen. It binds the customer, bill header, payment and goods-list
 * widgets, gives their text to SalesBillPresenter through the SalesBillView getters, and draws
 * what the presenter pushes back through the setters. Saving runs as a chain of dialogs, and each
 * OK button hands the next step to the presenter: the summary confirmation calls
 * checkMinimumPrice, the minimum-price prompt calls checkOverStock, and the stock warning calls
 * saveSaleBill. Goods lines come back from picker screens through onActivityResult, and setItems
 * recomputes the total, received amount and balance from them. Two text watchers keep the balance
 * equal to total minus discount minus received, and the item editor recomputes each line's amount
 * from price, quantity and discount rate.
 */
package com.ralbelix.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.MyLableView;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterCgrkthYdxm;
import com.ralbelix.Adapters.XzSpjeSimpleAdapter;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.FullyLinearLayoutManager;
import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.Utils.Printer.BillPrinter;
import com.ralbelix.Utils.Printer.BillPrinter2;
import com.ralbelix.Utils.Printer.BillPrinter3;
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.Utils.Printer.SalesBillPrinter;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.presenter.SalesBillPresenter;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.DecimalTextWatcher;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.util.ViewAnimator;
import com.ralbelix.view.SalesBillView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the presenter's SalesBillView and also as the click and row listener for its own
 * widgets and goods adapter, so every callback on this screen lands in this class.
 */
public class ActivityOperateSpxs extends MDrawerTilteActivity<SalesBillView, SalesBillPresenter> implements SalesBillView,
        View.OnClickListener, AdapterCgrkthYdxm.OnYdxmClickListener, AdapterCgrkthYdxm.OnYdxmSecondaryListener {

    private XEditText customerNameEdit;
    private XEditText phoneEdit;
    private XEditText addressEdit;
    private XEditText contactNameEdit;
    private XEditText customerDebtEdit;
    private LinearLayout customerLayout;
    private XEditText docNoEdit;
    private XEditText dateEdit;
    private XEditText warehouseEdit;
    private XEditText handlerEdit;
    private XEditText paymentMethodEdit;
    private XEditText memoEdit;
    private XEditText totalEdit;
    private XEditText discountEdit;
    private XEditText receivedEdit;
    private XEditText balanceEdit;
    private XEditText billDiscountRateEdit;
    private XEditText freightEdit;
    private XEditText deliveryDateEdit;
    private XEditText customerCodeEdit;

    private ImageView customerPickButton;
    private ImageView datePickButton;
    private ImageView warehousePickButton;
    private ImageView handlerPickButton;
    private ImageView paymentPickButton;
    private ImageView clearItemsButton;
    private ImageView deliveryDatePickButton;

    private MyLableView selectGoodsLabel;
    private RecyclerView goodsRecyclerView;
    private View emptyView;
    private SmoothCheckBox continueCheckBox;
    private SmoothCheckBox deliveryCheckBox;
    private CheckBox printCheckBox;
    private Button saveButton;

    private TextView itemCountText;
    private TextView totalAmountText;
    private View summaryView;
    private View summaryFooterView;

    private AdapterCgrkthYdxm ydxmAdapter;
    /**
     * Typed reference to the presenter, assigned inside createPresenter. Every button and dialog
     * on the screen routes its action through it.
     */
    private SalesBillPresenter presenter;
    /**
     * These are kept as fields rather than locals so that a later step in the save chain can
     * dismiss an earlier dialog that is still open. Each one is replaced with a new builder every
     * time the method that shows it runs.
     */
    private AlertBuilder submitDialog, minimumPriceDialog, overStockDialog, stockWarningDialog;

    /**
     * The item editor view is inflated on the first onEditClick and then reused. The widget fields
     * below are bound in that same step, so they stay null until an item has been edited.
     */
    private View editItemView;
    private TextView itemNameText;
    private TextView specText;
    private TextView barcodeText;
    private TextView unitText;
    private ImageView priceListButton;
    private ImageView discountIcon;
    private EditText quantityEdit;
    private EditText priceEdit;
    private EditText discountRateEdit;
    private EditText amountEditField;
    private XEditText itemRemarkField;

    /**
     * The price-list popup shown most recently, stored so that tapping a price row can close it.
     */
    private com.example.zhouwei.library.CustomPopWindow pricePopup;

    /**
     * Looks up the widgets, routes their clicks to onClick and sets the starting state. The
     * summary rows stay hidden until setItems receives a non-empty list, and the delivery date
     * starts at today.
     */
    @Override
    protected void onContentReady() {
        customerNameEdit = (XEditText) findViewById(R.id.spxs_info_khmc);
        phoneEdit = (XEditText) findViewById(R.id.spxs_info_lxdh);
        addressEdit = (XEditText) findViewById(R.id.spxs_info_dwlxfs);
        contactNameEdit = (XEditText) findViewById(R.id.spxs_info_lxr);
        customerDebtEdit = (XEditText) findViewById(R.id.spxs_info_xsddh);
        customerLayout = (LinearLayout) findViewById(R.id.spxs_info_lyt_cgys);

        docNoEdit = (XEditText) findViewById(R.id.spxs_info_djbh);
        dateEdit = (XEditText) findViewById(R.id.spxs_info_djrq);
        warehouseEdit = (XEditText) findViewById(R.id.spxs_info_ckmc);
        handlerEdit = (XEditText) findViewById(R.id.spxs_info_jbrmc);
        paymentMethodEdit = (XEditText) findViewById(R.id.spxs_info_fkfs);
        memoEdit = (XEditText) findViewById(R.id.spxs_info_dfje);
        totalEdit = (XEditText) findViewById(R.id.spxs_info_jsje);
        discountEdit = (XEditText) findViewById(R.id.spxs_info_zkhje);
        receivedEdit = (XEditText) findViewById(R.id.spxs_info_skje);
        balanceEdit = (XEditText) findViewById(R.id.spxs_info_qkje);
        billDiscountRateEdit = (XEditText) findViewById(R.id.spxs_info_bz);
        freightEdit = (XEditText) findViewById(R.id.spxs_info_yfje);
        deliveryDateEdit = (XEditText) findViewById(R.id.spxs_info_jhrq);
        customerCodeEdit = (XEditText) findViewById(R.id.spxs_info_khbm);

        customerPickButton = (ImageView) findViewById(R.id.spxs_ibt_pick_gysmc);
        datePickButton = (ImageView) findViewById(R.id.spxs_info_ibt_date);
        warehousePickButton = (ImageView) findViewById(R.id.spxs_ibt_kc_add);
        handlerPickButton = (ImageView) findViewById(R.id.spxs_info_ibt_pick_jbr);
        paymentPickButton = (ImageView) findViewById(R.id.spxs_info_ibt_pick_fkfs);
        clearItemsButton = (ImageView) findViewById(R.id.ibt_popup_spxs_info_js);
        deliveryDatePickButton = (ImageView) findViewById(R.id.spxs_info_ibt_jhrq);

        selectGoodsLabel = (MyLableView) findViewById(R.id.lbv_popup_spxs_info_xzsp);
        MyLableView otherLabel = (MyLableView) findViewById(R.id.lbv_popup_spxs_info_qt);

        deliveryCheckBox = (SmoothCheckBox) findViewById(R.id.spxs_info_chk_jhrq);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.rc_popup_spxs_info_spxx);
        emptyView = (View) findViewById(R.id.lyt_operate_spxs_empty_holder);
        findViewById(R.id.txt_operate_spxs_summary);
        SmoothCheckBox detailsCheckBox = (SmoothCheckBox) findViewById(R.id.spxs_info_chk_spmx);
        Button actionButton = (Button) findViewById(R.id.bt_popup_spxs_info_jxtj);
        continueCheckBox = (SmoothCheckBox) findViewById(R.id.spxs_info_chk_qr);
        saveButton = (Button) findViewById(R.id.bt_popup_spxs_info_bc);
        printCheckBox = (CheckBox) findViewById(R.id.spxs_info_chk_dy);

        summaryView = (View) findViewById(R.id.lyt_operate_spxs_summary);
        summaryFooterView = (View) findViewById(R.id.lyt_operate_spxs_footer_summary);
        // Both summary areas start hidden. setItems shows them once the list has at least one line
        // and hides them again when it is empty.
        summaryView.setVisibility(View.GONE);
        summaryFooterView.setVisibility(View.GONE);

        customerLayout.setOnClickListener(this);
        customerPickButton.setOnClickListener(this);
        datePickButton.setOnClickListener(this);
        warehousePickButton.setOnClickListener(this);
        handlerPickButton.setOnClickListener(this);
        paymentPickButton.setOnClickListener(this);
        clearItemsButton.setOnClickListener(this);
        deliveryDatePickButton.setOnClickListener(this);
        selectGoodsLabel.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deliveryCheckBox.setOnClickListener(this);
        printCheckBox.setOnClickListener(this);


        // Restricts these fields to decimal input.
        DecimalTextWatcher.attach(memoEdit);
        DecimalTextWatcher.attach(totalEdit);
        DecimalTextWatcher.attach(discountEdit);
        DecimalTextWatcher.attach(receivedEdit);
        DecimalTextWatcher.attach(balanceEdit);
        DecimalTextWatcher.attach(billDiscountRateEdit);

        // Fills in the delivery date even though the delivery checkbox may be off. getDeliveryDate
        // sends this text only while the box is ticked.
        deliveryDateEdit.setText(CurrentDateUtil.today());

        // The watchers are attached after the rest of the setup, so no earlier setText here
        // triggers a balance calculation. From this point on, any change to discount or received
        // rewrites balanceEdit.
        discountEdit.addTextChangedListener(discountWatcher);
        receivedEdit.addTextChangedListener(receivedWatcher);
    }

    @Override
    public String getWarehouseId() {
        return customerCodeEdit.getText().toString();
    }

    @Override
    public String getCustomerName() {
        return customerNameEdit.getText().toString();
    }

    @Override
    public boolean isContinueAfterSave() {
        // The presenter reads this to decide whether to stay on the screen after a save.
        return continueCheckBox.isChecked();
    }


    @Override
    public String getActualAmount() {
        return receivedEdit.getText().toString();
    }

    /**
     * printBill checks this before it prints anything.
     */
    public boolean isPrintChecked() {
        return printCheckBox.isChecked();
    }

    /**
     * Restores the print checkbox from the printInfo preference, which defaults to true when
     * nothing is stored. Even when the preference is on, the box is ticked only if PrinterManager
     * reports a printer. With no printer, the box always starts unticked.
     */
    private void initPrintCheck() {
        // The stored value is cast to boolean, so this key must hold a Boolean value.
        boolean checkPrint = (boolean) SpUtils.getValue(this, "printInfo", "checkPrintSpendingBills", true);
        if (checkPrint) {
            printCheckBox.setChecked(PrinterManager.checkPrinterAvailable(this, false));
        } else {
            printCheckBox.setChecked(false);
        }
    }

    /**
     * Fills a dialog with the presenter's current customer record. When no customer is set,
     * tapping the customer area does nothing. The dialog has only a cancel button, and nothing
     * reads its fields back, so edits made there never reach the bill.
     */
    private void showCustomerInfo() {
        if (presenter.getCustomer() != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_popup_xzkh_info, null);
            EditText name = (EditText) view.findViewById(R.id.spxs_info_khmc);
            EditText contacts = (EditText) view.findViewById(R.id.xzkh_info_lxr);
            EditText phone = (EditText) view.findViewById(R.id.spxs_info_dwlxfs);
            EditText address = (EditText) view.findViewById(R.id.xzkh_info_lxdz);
            EditText debt = (EditText) view.findViewById(R.id.spxs_info_xsddh);
            EditText jobTitle = (EditText) view.findViewById(R.id.xzkh_info_lxmc);
            EditText operator = (EditText) view.findViewById(R.id.xzkh_info_jbr);
            EditText quota = (EditText) view.findViewById(R.id.xzkh_info_xyed);
            EditText remarks = (EditText) view.findViewById(R.id.et_popup_goods_modify_bz);
            CxXzKhxxBean customer = presenter.getCustomer();
            name.setText(customer.getXzkh_Name());
            contacts.setText(customer.getXzkh_Lxr());
            phone.setText(customer.getXzkh_Lxdh());
            address.setText(customer.getXzkh_Lxdz());
            debt.setText(customer.getXzkh_Qkje());
            jobTitle.setText(customer.getXzkh_Lxmc());
            operator.setText(customer.getXzkh_Jbr());
            quota.setText(customer.getXzkh_Xyed());
            remarks.setText(customer.getXzkh_Bz());
            AlertBuilder builder = new AlertBuilder(this);
            builder.setTitle(R.string.s_customer_info);
            builder.setNegativeButton(R.string.s_cancel, (View.OnClickListener) null);
            builder.setCustomView(view);
            builder.show();
        }
    }


    @Override
    public void resetMemo() {
        memoEdit.setText(R.string.s_bill_unpaid);
    }

    @Override
    public String getDiscountAmount() {
        return discountEdit.getText().toString();
    }

    @Override
    public String getMemo() {
        return memoEdit.getText().toString();
    }

    @Override
    public String getBillNo() {
        return docNoEdit.getText().toString();
    }

    /**
     * Closes the summary dialog, if one was opened, when the bill turns out to have no lines, so
     * that an empty bill's summary does not stay on screen.
     */
    @Override
    public void onBillItemsEmpty() {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
    }

    @Override
    public String getReceivableAmount() {
        return totalEdit.getText().toString();
    }

    @Override
    public String getBillDateText() {
        return dateEdit.getText().toString();
    }

    @Override
    public String getExtraAmount() {
        return freightEdit.getText().toString();
    }

    @Override
    public String getSellerName() {
        return handlerEdit.getText().toString();
    }

    @Override
    public String getWarehouseName() {
        return warehouseEdit.getText().toString();
    }

    @Override
    public String getBalance() {
        return balanceEdit.getText().toString();
    }

    /**
     * Builds the summary dialog shown before saving. Its fields copy the form getters at the
     * moment it opens, so later edits to the form do not update it. OK checks the operator
     * permission before the minimum-price step begins.
     */
    @Override
    public void confirmSubmit() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_popup_spxs_comfirm, null);
        EditText salesText = (EditText) view.findViewById(R.id.spxs_info_jsje);
        EditText discountText = (EditText) view.findViewById(R.id.spxs_info_zkhje);
        EditText paidText = (EditText) view.findViewById(R.id.spxs_info_skje);
        EditText shippingText = (EditText) view.findViewById(R.id.popup_spxs_confirm_yfje);
        EditText balanceText = (EditText) view.findViewById(R.id.spxs_info_qkje);
        SmoothCheckBox settledCheckBox = (SmoothCheckBox) view.findViewById(R.id.popup_spxs_confirm_chk_js);

        salesText.setText(getReceivableAmount());
        discountText.setText(getDiscountAmount());
        paidText.setText(getActualAmount());
        // The shipping field in the summary shows the bill discount rate, not freightEdit.
        shippingText.setText(getBillDiscountRate());
        balanceText.setText(getBalance());

        // The box is made non-clickable and non-focusable and is ticked up front. The listener
        // below puts the tick back if anything still clears it.
        settledCheckBox.setClickable(false);
        settledCheckBox.setFocusable(false);
        settledCheckBox.setChecked(true);
        // the box always stays checked
        settledCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (!isChecked) {
                    // The listener is removed around setChecked(true) so that the re-tick does not
                    // call this same method again. It is put back afterwards to catch the next
                    // change.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(true);
                    checkBox.setOnCheckedChangeListener(this);
                }
            }
        });

        // Stored in the field so that onBillItemsEmpty and the later dialogs in the chain can
        // dismiss it.
        submitDialog = new AlertBuilder(this);
        submitDialog.setTitle(R.string.dialog_check_spxsxx);
        submitDialog.setNegativeButton(R.string.s_cancel, (View.OnClickListener) null);
        submitDialog.setPositiveButton(R.string.s_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locally stored permission decides whether the save goes on. Without it, only
                // a no-permission toast is shown and no presenter check starts.
                if (CzyQxSpxs.getLocal(getContext()).getBc_xsd()) {
                    presenter.checkMinimumPrice();
                } else {
                    ActivityOperateSpxs.this.showErrorResId(R.string.s_you_no_permission);
                }
            }
        });
        submitDialog.showButtons();
        submitDialog.setCustomView(view);
        submitDialog.show();
    }

    @Override
    public String getBillDiscountRate() {
        return billDiscountRateEdit.getText().toString();
    }

    @Override
    public String getDeliveryDate() {
        // Returns an empty string while the delivery checkbox is off. The date text, which
        // defaults to today, is sent only when the box is ticked.
        return deliveryCheckBox.isChecked() ? deliveryDateEdit.getText().toString() : "";
    }

    /**
     * A prompt shown before the summary. OK closes it and opens confirmSubmit, so the save chain
     * continues from there. Cancel ends the chain.
     */
    @Override
    public void showNegativeBalanceConfirm() {
        final AlertBuilder builder = new AlertBuilder(this);
        builder.hideTitle();
        builder.setMessage(R.string.dialog_spxs_save_tip);
        builder.setPositiveButton(R.string.s_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                confirmSubmit();
            }
        });
        builder.showButtons();
        builder.setNegativeButton(R.string.s_cancel, (View.OnClickListener) null);
        builder.show();
    }

    /**
     * Both picker screens are started with request code 100, so their results are told apart by
     * resultCode. A result of 200 carries the chosen customer in the XzKhxxInfo extra, and 201
     * reloads the goods list. Any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 200:
                presenter.setCustomer((CxXzKhxxBean) data.getSerializableExtra("XzKhxxInfo"));
                break;
            case 201:
                presenter.loadItems();
                break;
        }
    }

    /**
     * Single click handler for every widget registered in onContentReady, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spxs_ibt_pick_gysmc:
                // Opens the customer picker. The chosen customer comes back through
                // onActivityResult with result code 200.
                Intent intent = new Intent(this, ActivityOperateXzkh.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.spxs_info_ibt_jhrq:
                showDatePickerWithListener(deliveryDateEdit, getString(R.string.hint_input_jhrq), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the delivery date text changes here. Unlike the bill date, it does
                        // not affect the bill number.
                        deliveryDateEdit.setText(DayDateUtil.formatDay(date));
                    }
                });
                break;
            case R.id.spxs_info_ibt_date:
                showDatePickerWithListener(dateEdit, getString(R.string.hint_input_djrq), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // After the bill date changes, the presenter is asked for a refreshed bill
                        // number.
                        dateEdit.setText(DayDateUtil.formatDay(date));
                        presenter.refreshBillNo();
                    }
                });
                break;
            case R.id.spxs_info_chk_jhrq:
                // Shows or hides the delivery-date picker button so that it matches the box.
                if (deliveryCheckBox.isChecked()) {
                    ViewAnimator.fadeIn(deliveryDatePickButton);
                } else {
                    ViewAnimator.fadeOut(deliveryDatePickButton);
                }
                break;
            case R.id.spxs_info_lyt_cgys:
                showCustomerInfo();
                break;
            case R.id.spxs_info_ibt_pick_jbr:
                // Picks the handler from the presenter's personnel list. The chosen name fills
                // handlerEdit and is also written to the CgrkInfo preferences.
                showOptionPicker(getString(R.string.hint_input_handler_name), presenter.getPersonnels(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String name) {
                        handlerEdit.setText(name);
                        SpUtils.putValue(context2, "CgrkInfo", "CgrkDefJbrmc", name);
                        builder.dismiss();
                    }
                });
                break;
            case R.id.spxs_ibt_kc_add:
                // Same pattern as the handler picker, using the presenter's warehouse list and its
                // own preference key.
                showOptionPicker(getString(R.string.hint_input_warehouse), presenter.getWarehouses(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String name) {
                        warehouseEdit.setText(name);
                        SpUtils.putValue(context2, "CgrkInfo", "CgrkDefCkmc", name);
                        builder.dismiss();
                    }
                });
                break;
            case R.id.bt_popup_spxs_info_bc:
                // Saving starts with the presenter's validation. The dialogs of the save chain are
                // opened through the SalesBillView methods further down.
                presenter.validateAndPrepare();
                break;
            case R.id.spxs_info_ibt_pick_fkfs:
                showOptionPicker(getString(R.string.hint_input_payment_method), presenter.getSettlements(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int position, String name) {
                        paymentMethodEdit.setText(name);
                        SpUtils.putValue(context2, "CgrkInfo", "CgrkDefFkfs", name);
                        builder.dismiss();
                    }
                });
                break;
            case R.id.lbv_popup_spxs_info_xzsp:
                // Goods can be picked only when there is a bill number and a warehouse name,
                // because both are passed to the picker as extras along with the presenter's
                // customer code.
                if (TextUtils.isEmpty(getBillNo()) || TextUtils.isEmpty(getWarehouseName())) {
                    showErrorResId(R.string.pls_select_bill_doc_and_warehouse);
                    return;
                }
                Intent intentItem = new Intent(context2, ActivityOperateXzspToSpxs.class);
                intentItem.putExtra("XzSpInfoDjbh", getBillNo());
                intentItem.putExtra("XzSpInfoCkmc", getWarehouseName());
                intentItem.putExtra("XzSpInfoKhbh", presenter.getCustomerCode());
                startActivityForResult(intentItem, 100);
                break;
            case R.id.ibt_popup_spxs_info_js:
                // The clear icon deletes the bill's lines through the presenter.
                presenter.deleteBill();
                break;
            case R.id.spxs_info_chk_dy:
                // A click checks for a printer again. When one is found, the preference is set to
                // true. When none is found, the box is forced back off and the preference is left
                // unchanged.
                boolean hasPrinter = PrinterManager.checkPrinterAvailable(this);
                if (hasPrinter) {
                    SpUtils.putValue(this, "printInfo", "checkPrintSpendingBills", hasPrinter);
                } else {
                    printCheckBox.setChecked(hasPrinter);
                }
                break;
        }
    }

    /**
     * Sets the layout, then asks the presenter to load system settings, the customer, a new bill
     * number and reference data. initPrintCheck runs last because it reads printCheckBox, which
     * must already be bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.s_spxsd);
        setContentLayout(R.layout.activity_operate_spxs);
        presenter.loadSysSet();
        presenter.loadCustomer();
        presenter.generateBillNo();
        presenter.loadReferenceData();
        initPrintCheck();
    }

    /**
     * Assigns the field while returning. The activity keeps a typed SalesBillPresenter, and the
     * caller receives it as a ViewPresenter.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return presenter = new SalesBillPresenter();
    }

    /**
     * Shows the given prices in a drop-down 10 pixels below priceEdit. Tapping a row writes that
     * price to priceEdit with two decimals, which also triggers the editor's amount watcher, and
     * then closes the popup. priceEdit is bound only after onEditClick has run at least once.
     */
    @Override
    public void showPriceList(final ArrayList<XzSpjeBean> priceItems) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_xzsp_price, null);
        ListView listView = (ListView) view.findViewById(R.id.lst_popup_xzsp_price);
        XzSpjeSimpleAdapter adapter = new XzSpjeSimpleAdapter(priceItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                priceEdit.setText(NumberFormatUtil.formatTwoDecimals(priceItems.get(position).getJg()));
                if ((pricePopup != null)) {
                    pricePopup.dissmiss();
                }
            }
        });

        com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder builder = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this);
        builder.setView(view);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        com.example.zhouwei.library.CustomPopWindow popupWindow = builder.create();
        popupWindow.showAsDropDown(priceEdit, 0, 10);
        // Stored after showing so that the row click listener above can dismiss this popup.
        pricePopup = popupWindow;
    }

    /**
     * Any other open dialog is closed first so the minimum-price prompt is the only one showing. OK hands
     * the retry to the presenter.
     */
    @Override
    public void showMinimumPriceDialog(String message) {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }

        if (stockWarningDialog != null) {
            stockWarningDialog.dismiss();
        }

        if (overStockDialog != null) {
            overStockDialog.dismiss();
        }

        minimumPriceDialog = new AlertBuilder(this);
        minimumPriceDialog.hideTitle();
        minimumPriceDialog.setMessage(message);
        minimumPriceDialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimumPriceDialog.dismiss();
                // OK means the user accepts the price warning, and the next check in the chain is
                // stock.
                presenter.checkOverStock();
            }
        });
        minimumPriceDialog.setNegativeButton(R.string.dialog_cancel, (View.OnClickListener) null);
        minimumPriceDialog.showButtons();
        minimumPriceDialog.show();
    }

    @Override
    public void closePage() {
        finish();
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
    public void setSettlement(String name) {
        paymentMethodEdit.setText(name);
    }

    @Override
    public void setPersonnel(String name) {
        handlerEdit.setText(name);
    }

    @Override
    public void setContactAddress(String address) {
        addressEdit.setText(address);
    }

    @Override
    public void setContactPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void setWarehouse(String warehouse) {
        warehouseEdit.setText(warehouse);
    }

    @Override
    public void setBillNo(String billNo) {
        docNoEdit.setText(billNo);
    }

    @Override
    public void setContactName(String contactName) {
        contactNameEdit.setText(contactName);
    }

    @Override
    public void setCustomerDebt(String debt) {
        customerDebtEdit.setText(debt);
    }

    @Override
    public void setCustomerName(String name) {
        customerNameEdit.setText(name);
    }

    /**
     * The submit and stock-warning dialogs are closed so this message replaces them.
     */
    @Override
    public void showOverStockDialog(String message) {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }

        if (stockWarningDialog != null) {
            stockWarningDialog.dismiss();
        }

        // This dialog has only an OK button, and that button starts nothing. The save chain ends
        // here.
        overStockDialog = new AlertBuilder(this);
        overStockDialog.hideTitle();
        overStockDialog.setMessage(message);
        overStockDialog.setPositiveButton(R.string.dialog_ok, (View.OnClickListener) null);
        overStockDialog.showButtons();
        overStockDialog.show();
    }

    @Override
    public String getPayType() {
        return paymentMethodEdit.getText().toString();
    }

    /**
     * Closes the submit dialog; OK lets the presenter carry on past the warning, and cancel stops
     * the save.
     */
    @Override
    public void showStockWarningDialog(String message) {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }

        // Stored in the field so that showOverStockDialog and showMinimumPriceDialog can close it.
        stockWarningDialog = new AlertBuilder(this);
        stockWarningDialog.hideTitle();
        stockWarningDialog.setMessage(message);
        stockWarningDialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stockWarningDialog.dismiss();
                presenter.saveSaleBill();
            }
        });
        stockWarningDialog.setNegativeButton(R.string.dialog_cancel, (View.OnClickListener) null);
        stockWarningDialog.showButtons();
        stockWarningDialog.show();
    }

    /**
     * Adds up each line's Ydsp_Ze as a Float, passing each value through formatDecimalOrZero
     * before parsing it. The result comes from String.valueOf on a Float, so lines of 12.50 and
     * 7.5 give "20.0", not "20.00", and an empty list gives "0.0".
     */
    private String sumAmount(ArrayList<YdxmBean> stockList) {
        Float sum = 0f;

        for (YdxmBean stockItems : stockList) {
            String amountText = stockItems.getYdsp_Ze();
            Float amount = Float.parseFloat(NumberFormatUtil.formatDecimalOrZero(amountText));
            sum += amount;
        }

        return String.valueOf(sum);
    }

    /**
     * Shows a resource message as a dialog, while showErrorResId below shows one as a toast.
     */
    public void showMessage(int message) {
        createDialogWithResId(message);
    }

    public void showErrorResId(int message) {
        makeToast(message);
    }

    /**
     * Redraws the goods area for the given lines. With no lines, the empty placeholder and the
     * warehouse button show and the summary rows hide. With lines, it is the reverse, so the
     * warehouse button is hidden while the bill has lines.
     */
    @Override
    public void setItems(ArrayList<YdxmBean> stockList) {
        if (stockList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            warehousePickButton.setVisibility(View.VISIBLE);
            if (summaryView != null) summaryView.setVisibility(View.GONE);
            if (summaryFooterView != null) summaryFooterView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            warehousePickButton.setVisibility(View.GONE);
            if (summaryView != null) summaryView.setVisibility(View.VISIBLE);
            if (summaryFooterView != null) summaryFooterView.setVisibility(View.VISIBLE);
        }

        // The adapter and the footer text views are created on the first call only. Later calls
        // just call notifyDataSetChanged and do not pass the new list to the adapter.
        if (ydxmAdapter == null) {
            itemCountText = (TextView) summaryFooterView.findViewById(R.id.txt_ydxm_header_spsl);
            totalAmountText = (TextView) summaryFooterView.findViewById(R.id.txt_ydxm_header_dfje);
            ydxmAdapter = new AdapterCgrkthYdxm(stockList);
            ydxmAdapter.setOnYdxmSecondaryListener(this);
            ydxmAdapter.setOnYdxmClickListener(this);
            goodsRecyclerView.setNestedScrollingEnabled(false);
            goodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
            goodsRecyclerView.setAdapter(ydxmAdapter);
        } else {
            ydxmAdapter.notifyDataSetChanged();
        }

        String totalValue = sumAmount(stockList);
        // The total goes into both totalEdit and receivedEdit. For example, lines summing to 20.0
        // set both fields to "20.0".
        totalEdit.setText(totalValue);
        // Setting the received amount to the full total fires receivedWatcher, which recomputes
        // the balance as total - discount - total. Any received amount typed earlier is
        // overwritten every time the list refreshes.
        receivedEdit.setText(totalValue);
        // String.replace swaps every lowercase x in the resource text, so with 3 lines a text of
        // "x items" becomes "3 items". The total label below uses the same placeholder.
        itemCountText.setText(getString(R.string.hint_item_count).replace("x", String.valueOf(stockList.size())));
        totalAmountText.setText(getString(R.string.label_total_due).replace("x", totalValue));
    }


    @Override
    public void setBillDate(Date date) {
        dateEdit.setText(DayDateUtil.formatDay(date));
    }


    /**
     * Asks for confirmation before a line is removed and names the line in the message through the
     * same x placeholder. Only OK passes the bean to presenter.deleteItem.
     */
    @Override
    public void onDeleteClick(View view, final YdxmBean bean) {
        final AlertBuilder builder = new AlertBuilder(this);
        builder.hideTitle();
        builder.setMessage(getString(R.string.message_delete_item).replace("x", bean.getYdsp_Name()));
        builder.setNegativeButton(R.string.s_cancel, (View.OnClickListener) null);
        builder.showButtons();
        builder.setPositiveButton(R.string.s_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                presenter.deleteItem(bean);
            }
        });
        builder.show();
    }

    /**
     * Opens the line editor for one bean. The editor view is reused, price editing follows the
     * operator permission, and OK validates the fields before it writes them back into the bean.
     */
    @Override
    public void onEditClick(View view, final YdxmBean bean) {
        if (editItemView == null) {
            editItemView = LayoutInflater.from(this).inflate(R.layout.layout_operate_spxs_edit_item, null);
            itemNameText = (TextView) editItemView.findViewById(R.id.txt_popup_goods_modify_spmc);
            specText = (TextView) editItemView.findViewById(R.id.txt_popup_goods_modify_gg);
            barcodeText = (TextView) editItemView.findViewById(R.id.txt_popup_goods_modify_tm);
            unitText = (TextView) editItemView.findViewById(R.id.txt_popup_goods_modify_dw);
            quantityEdit = (EditText) editItemView.findViewById(R.id.et_popup_goods_modify_sl);
            priceEdit = (EditText) editItemView.findViewById(R.id.et_popup_goods_modify_dj);
            discountRateEdit = (EditText) editItemView.findViewById(R.id.popup_goods_modify_et_dzl);
            amountEditField = (EditText) editItemView.findViewById(R.id.et_popup_goods_modify_je);
            itemRemarkField = (XEditText) editItemView.findViewById(R.id.et_popup_goods_modify_bz);
            discountIcon = (ImageView) editItemView.findViewById(R.id.ibt_spxs_modify_dzl_ts);
            priceListButton = (ImageView) editItemView.findViewById(R.id.ibt_popup_goods_modify_delete);
            // Quantity and price use a DecimalKeyListener filter with its default settings. The
            // discount rate uses one set to 3 decimal places, matching the three-decimal format it
            // is saved with.
            quantityEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});
            priceEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});
            DecimalKeyListener rateFilter = new DecimalKeyListener();
            rateFilter.setDecimalPlaces(3);
            discountRateEdit.setFilters(new InputFilter[]{rateFilter});
        }

        discountIcon.setVisibility(View.GONE);
        // Without the price-change permission, priceEdit is disabled and drawn in grey. With it,
        // the field is enabled and drawn in black.
        boolean canChangePrice = CzyQxSpxs.getLocal(getContext()).getXs_xgxsj();

        int priceTextColor = ContextCompat.getColor(getContext(),
                canChangePrice ? R.color.black_text_view : R.color.grey_text_view);
        priceEdit.setTextColor(priceTextColor);
        priceEdit.setEnabled(canChangePrice);

        // This button (the delete button's id) opens the item's price list. Choosing an entry there
        // fills priceEdit through showPriceList.
        priceListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPriceList(bean);
            }
        });

        // amount = price * quantity * discount rate
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantityText = quantityEdit.getText().toString();
                String rateText = discountRateEdit.getText().toString();
                String priceText = priceEdit.getText().toString();

                quantityText = TextUtils.isEmpty(quantityText) ? getString(R.string.s_zero) : quantityText;
                rateText = TextUtils.isEmpty(rateText) ? getString(R.string.s_zero) : rateText;
                priceText = TextUtils.isEmpty(priceText) ? getString(R.string.s_zero) : priceText;

                Float price = Float.parseFloat(priceText);
                Float quantity = Float.parseFloat(quantityText);
                Float rate = Float.parseFloat(rateText);

                // For example, 12.5 × 4 × 0.9 = 45.00. An empty field counts as zero, so clearing
                // any one of them shows 0.00.
                Float sum = price * quantity * rate;
                String result = NumberFormatUtil.formatTwoDecimals(String.valueOf(sum));
                amountEditField.setText(result);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // The watcher is attached before the bean's values are set below, so those setText calls
        // already compute the amount. For example, price 10, quantity 3 and rate 1 fill in 30.00.
        priceEdit.addTextChangedListener(watcher);
        quantityEdit.addTextChangedListener(watcher);
        discountRateEdit.addTextChangedListener(watcher);
        unitText.setText(bean.getYdsp_Dw());
        itemNameText.setText(bean.getYdsp_Name());
        specText.setText(bean.getYdsp_Gg());
        barcodeText.setText(bean.getYdsp_Tm());
        priceEdit.setText(bean.getYdsp_Dj());
        quantityEdit.setText(bean.getYdsp_Sl());
        discountRateEdit.setText(bean.getYdsp_Dzl());
        itemRemarkField.setText(bean.getYdsp_Bz());

        final AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.s_edit_goods);
        builder.setCustomView(editItemView);
        builder.setNegativeButton(R.string.dialog_cancel, (View.OnClickListener) null);

        builder.showButtons();
        builder.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = priceEdit.getText().toString();

                // Each check shows a toast and returns before builder.dismiss(), so nothing is
                // written to the bean until all of them pass.
                if (TextUtils.isEmpty(price)) {
                    ToastHelper.showToast(v.getContext(), R.string.invalid_price);
                    return;
                }

                String quantity = quantityEdit.getText().toString();

                if (TextUtils.isEmpty(quantity)) {
                    ToastHelper.showToast(v.getContext(), R.string.invalid_quantity);
                    return;
                }

                Float quantityValue = Float.parseFloat(quantity);

                // Comparing the parsed Float with 0 catches both "0" and "0.00".
                if (quantityValue == 0) {
                    ToastHelper.showToast(v.getContext(), R.string.ivalid_quantity_2);
                    return;
                }

                String discount = NumberFormatUtil.formatThreeDecimals(discountRateEdit.getText().toString());
                Float discountValue = Float.parseFloat(discount);
                // The rate must lie between 0 and 1 inclusive. For example, 0.85 passes, while 1.2
                // or -0.1 is rejected.
                if ((discountValue > 1f) || (discountValue < 0f)) {
                    ToastHelper.showToast(v.getContext(), R.string.h_invalid_discount_rate_2);
                    return;
                }

                builder.dismiss();
                // The bean is mutated in place and then handed to the presenter. If the
                // presenter's list holds this same object, the row changes even before
                // updateItem runs.
                bean.setYdsp_Sl(NumberFormatUtil.formatTwoDecimals(quantityEdit.getText().toString()));
                bean.setYdsp_Dj(NumberFormatUtil.formatTwoDecimals(priceEdit.getText().toString()));
                bean.setYdsp_Dzl(NumberFormatUtil.formatThreeDecimals(discountRateEdit.getText().toString()));
                bean.setYdsp_Bz(itemRemarkField.getText().toString());

                presenter.updateItem(bean);
            }
        });

        builder.show();
    }

    /**
     * Prints only while the print box is ticked. The stored printer type chooses one of four
     * printer helpers. With no stored type nothing prints, and a type not matched by any case also
     * prints nothing.
     */
    @Override
    public void printBill(SpxsPrintBills bills) {
        if (isPrintChecked()) {
            MyPrinter printer = PrinterManager.loadPrinterType(this);
            if (printer == null) {
                return;
            }
            switch (printer) {
                case LIANDI_PRINTER:
                    BillPrinter3.printGoodsSalesBill(context2, bills);
                    break;
                case LAKALA_A8_PRINTER:
                    BillPrinter2.printSalesBill(context2, bills);
                    break;
                case BLUE_TOOTH_PRINTER:
                    BillPrinter.printSalesBill(context2, bills);
                    break;
                case USB_PRINTER:
                    SalesBillPrinter.printSalesBill(context2, bills);
                    break;
            }
        }
    }

    @Override
    public Context getContext() {
        // The activity itself is the context given to the presenter and to the permission and
        // printer helpers.
        return this;
    }

    // balance = total - discount - received
    TextWatcher discountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String totalText = totalEdit.getText().toString();
            String receivedText = receivedEdit.getText().toString();
            String discountText = s.toString();
            Float total = TextUtils.isEmpty(totalText) ? 0f : Float.parseFloat(totalText);
            Float discount = TextUtils.isEmpty(discountText) ? 0f : Float.parseFloat(discountText);
            Float received = TextUtils.isEmpty(receivedText) ? 0f : Float.parseFloat(receivedText);
            // Both watchers use the same formula but read the field that changed from s and the
            // other two from their widgets. For example, total 100, discount 90 and received 50
            // give a balance of -50.00, because nothing stops the balance going below zero. An
            // empty field counts as 0, but a lone "." or "-" makes parseFloat throw.
            Float balance = total - discount - received;
            balanceEdit.setText(NumberFormatUtil.formatTwoDecimals(String.valueOf(balance)));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // balance = total - discount - received
    TextWatcher receivedWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String totalText = totalEdit.getText().toString();
            String discountText = discountEdit.getText().toString();
            String receivedText = s.toString();
            Float total = TextUtils.isEmpty(totalText) ? 0f : Float.parseFloat(totalText);
            Float discount = TextUtils.isEmpty(discountText) ? 0f : Float.parseFloat(discountText);
            Float received = TextUtils.isEmpty(receivedText) ? 0f : Float.parseFloat(receivedText);
            // This is the same balance formula as the discount watcher. For example, total 100,
            // discount 100 and received 30 give a balance of 70.00. It only runs when received
            // changes; typing in totalEdit triggers neither watcher, so the balance goes stale
            // until discount or received is edited again.
            Float balance = total - discount - received;
            balanceEdit.setText(NumberFormatUtil.formatTwoDecimals(String.valueOf(balance)));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * When the presenter detaches, this only closes the loading indicator and clears no other
     * state.
     */
    @Override
    public void detachView() {
        dismissLoading();
    }

    @Override
    public void showMessageResId(int messageId) {
        createDialogWithResId(messageId);
    }

    @Override
    public void showMessage(String msg) {
        // String messages are shown as a short toast, while resource-id messages go to a dialog
        // through showMessageResId.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
