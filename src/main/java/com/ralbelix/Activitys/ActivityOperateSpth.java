/*
 * Runs the sales return bill screen: a header form (customer, date, bill number, warehouse,
 * handler, payment), an item list with per-line editing, and amount fields for payable, paid,
 * discount and balance. Loading, numbering and saving go through SalesReturnPresenter, and the
 * activity implements SalesPrintView so the presenter can read and fill the form. Pickers and
 * child activities feed the header, and onActivityResult reloads the customer or the items by
 * result code. setItems sums the line amounts into payable and paid, and two TextWatchers keep
 * balanceEdit current. The submit path goes through onNegativeBalance and onReadyToSave to
 * presenter.saveBill, and printBill then chooses a printer routine by stored printer type.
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
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.Utils.Printer.BillPrinter;
import com.ralbelix.Utils.Printer.BillPrinter2;
import com.ralbelix.Utils.Printer.BillPrinter3;
import com.ralbelix.Utils.Printer.SalesBillPrinter;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.view.SalesPrintView;
import com.ralbelix.presenter.SalesReturnPresenter;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.util.DecimalTextWatcher;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;

import java.util.ArrayList;
import java.util.Date;

//销售退货单
public class ActivityOperateSpth extends MDrawerTilteActivity<SalesPrintView, SalesReturnPresenter> implements SalesPrintView, View.OnClickListener, AdapterCgrkthYdxm.OnYdxmClickListener, AdapterCgrkthYdxm.OnYdxmSecondaryListener {

    /**
     * Assigned in createPresenter and used for every load, edit and save request made from this
     * screen.
     */
    private SalesReturnPresenter presenter;

    /**
     * printBill reads this box to decide whether a saved bill is printed. initPrintCheck sets its
     * starting state, and the check_print branch of onClick updates it later.
     */
    private CheckBox printCheckBox;
    private MyLableView xzspLabel;

    /**
     * Holds the most recent price-option popup so that picking a price can close it. Each
     * showPriceOptions call overwrites it.
     */
    private com.example.zhouwei.library.CustomPopWindow popupHelper;

    /**
     * Header and amount fields bound in onContentReady. The SalesPrintView getters return their
     * raw text and the setters overwrite it. payableEdit, paidEdit and discountAmountEdit feed
     * balanceEdit through paidWatcher and discountWatcher.
     */
    private XEditText customerNameEdit, contactEdit, phoneEdit, addressEdit, customerDebtEdit, billNoEdit, dateEdit, warehouseEdit, handlerEdit, paymentEdit, billDiscountRateEdit, payableEdit, paidEdit, discountAmountEdit, balanceEdit, memoEdit, settleAccountEdit;
    private ImageView customerPickImage, datePickImage, warehousePickImage, handlerPickImage, paymentPickImage, applyRateImage;
    private RecyclerView itemRecycler;
    private View emptyView, listFooter, totalFooter;
    private LinearLayout customerInfoLayout;
    private SmoothCheckBox continueCheckBox;
    private TextView countText, amountTotalText;
    private Button submitButton;

    /**
     * Stays null until the first setItems call. setItems uses that null check to tell the first
     * fill, which builds the adapter, from a refresh.
     */
    private AdapterCgrkthYdxm itemAdapter;

    /**
     * The order summary dialog most recently built by onReadyToSave. It is kept so
     * dismissSubmitDialog can close it, and it is null until the first submit reaches that point.
     */
    private AlertBuilder submitDialog;

    /**
     * The item edit dialog view is inflated once in onEditClick and reused, together with the
     * widget fields below, for every later item edit.
     */
    private View editDialogView;
    private TextView nameText, specText, barcodeText, unitText;
    private ImageView editIcon, lockIcon;
    private EditText quantityEdit, priceEdit, discountRateEdit, lineAmountEdit;
    private XEditText itemRemarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText2(R.string.public_title_SpthInfo);
        setContentLayout(R.layout.content_operate_spth);

        // Asks the presenter to load the customer, produce a bill number and load option lists.
        // initPrintCheck then sets the print box from the saved preference.
        presenter.loadCustomer();
        presenter.generateBillNo();
        presenter.loadOptions();
        initPrintCheck();
    }

    /**
     * Read by printBill after a save, so the box state at save time decides printing.
     */
    public boolean isPrintChecked() {
        return printCheckBox.isChecked();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Keeps its own reference to the presenter it hands to the base class, so the rest of the
        // activity can call presenter methods directly.
        presenter = new SalesReturnPresenter();
        return presenter;
    }

    private void initPrintCheck() {
        // The preference "checkPrintSpendingBills" in the "printInfo" store defaults to true. When
        // it is true, the box is checked only if PrinterManager reports a usable printer (second
        // argument false). When it is false, the box starts unchecked whatever printer is present.
        if ((boolean) SpUtils.getValue(ActivityOperateSpth.this, "printInfo", "checkPrintSpendingBills", true))
            printCheckBox.setChecked(PrinterManager.checkPrinterAvailable(ActivityOperateSpth.this, false));
        else
            printCheckBox.setChecked(false);
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void detachView() {
        // Here detachView only dismisses the loading indicator that showLoading put up.
        dismissLoading();
    }

    @Override
    protected void onContentReady() {
        // Binds every form widget by id. Later handlers and getters assume these fields are
        // non-null, so this must run before any of them.
        customerNameEdit = (XEditText) findViewById(R.id.edit_saleinfo_customer);
        contactEdit = (XEditText) findViewById(R.id.edit_spth_customer_contact);
        phoneEdit = (XEditText) findViewById(R.id.edit_saleinfo_phone);
        addressEdit = (XEditText) findViewById(R.id.edit_spth_customer_address);
        customerDebtEdit = (XEditText) findViewById(R.id.edit_saleinfo_khje);
        customerInfoLayout = (LinearLayout) findViewById(R.id.layout_spth_customer);
        billNoEdit = (XEditText) findViewById(R.id.edit_spth_billno);
        dateEdit = (XEditText) findViewById(R.id.edit_spth_date);
        warehouseEdit = (XEditText) findViewById(R.id.edit_spth_warehouse);
        handlerEdit = (XEditText) findViewById(R.id.edit_spth_handler);
        paymentEdit = (XEditText) findViewById(R.id.edit_spth_payment);
        billDiscountRateEdit = (XEditText) findViewById(R.id.edit_spth_description);
        payableEdit = (XEditText) findViewById(R.id.edit_spth_amount_sum);
        paidEdit = (XEditText) findViewById(R.id.edit_spth_amount_discount);
        discountAmountEdit = (XEditText) findViewById(R.id.edit_spth_amount_subtotal);
        balanceEdit = (XEditText) findViewById(R.id.edit_spth_amount_total);
        memoEdit = (XEditText) findViewById(R.id.edit_spth_other);
        settleAccountEdit = (XEditText) findViewById(R.id.edit_spth_extra);
        customerPickImage = (ImageView) findViewById(R.id.image_spth_customer);
        datePickImage = (ImageView) findViewById(R.id.image_spth_date);
        warehousePickImage = (ImageView) findViewById(R.id.image_spth_warehouse);
        handlerPickImage = (ImageView) findViewById(R.id.image_spth_handler);
        paymentPickImage = (ImageView) findViewById(R.id.image_spth_payment);
        // A click on this image runs presenter.updateDiscountRate in onClick, not a print action.
        applyRateImage = (ImageView) findViewById(R.id.image_spth_print);

        MyLableView infoLabel = (MyLableView) findViewById(R.id.labelview_spth_info);
        xzspLabel = (MyLableView) findViewById(R.id.labelview_spth_xzsp);

        itemRecycler = (RecyclerView) findViewById(R.id.recycler_cgrkth);
        emptyView = findViewById(R.id.empty_cgrkth);

        View remarkEmptyView= findViewById(R.id.empty_cgrk_remark);

        SmoothCheckBox mSmoothCheckBox = (SmoothCheckBox) findViewById(R.id.checkbox_spth_print);
        Button mButton = (Button) findViewById(R.id.button_spth_remark);

        continueCheckBox = (SmoothCheckBox) findViewById(R.id.checkbox_spth_agree);

        submitButton = (Button) findViewById(R.id.button_spth_submit);

        printCheckBox = (CheckBox) findViewById(R.id.check_print);
        listFooter = findViewById(R.id.layout_cgrkth_list);
        totalFooter = findViewById(R.id.layout_cgrkth_total);

        // Both footers stay hidden until setItems receives a non-empty list.
        listFooter.setVisibility(View.GONE);
        totalFooter.setVisibility(View.GONE);

        // Each of these views routes to onClick, which switches on the view id to pick the action.
        customerInfoLayout.setOnClickListener(this);
        customerPickImage.setOnClickListener(this);
        datePickImage.setOnClickListener(this);
        warehousePickImage.setOnClickListener(this);
        handlerPickImage.setOnClickListener(this);
        paymentPickImage.setOnClickListener(this);
        applyRateImage.setOnClickListener(this);

        xzspLabel.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        printCheckBox.setOnClickListener(this);

        // Decimal input handling is attached to the rate and amount fields before the balance
        // watchers are added below.
        DecimalTextWatcher.attach(billDiscountRateEdit);
        DecimalTextWatcher.attach(payableEdit);
        DecimalTextWatcher.attach(paidEdit);
        DecimalTextWatcher.attach(discountAmountEdit);
        DecimalTextWatcher.attach(balanceEdit);
        DecimalTextWatcher.attach(balanceEdit);

        // Each watcher recomputes balanceEdit when the paid or discount amount changes.
        paidEdit.addTextChangedListener(paidWatcher);
        discountAmountEdit.addTextChangedListener(discountWatcher);

    }

    @Override
    public void onNoItems() {
        // When the presenter reports no items, the bill discount rate field falls back to the
        // default description resource.
        billDiscountRateEdit.setText(R.string.public_default_desc);
    }

    /**
     * Shows the current customer's details in a read-only style dialog. It returns quietly when no
     * customer has been chosen yet.
     */
    private void showCustomerInfo() {
        if (presenter.getCustomer() == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_operate_sale, null);
        EditText nameEdit = (EditText) view.findViewById(R.id.edit_saleinfo_customer);
        EditText lxrEdit = (EditText) view.findViewById(R.id.edit_saleinfo_lxr);
        EditText phoneEdit = (EditText) view.findViewById(R.id.edit_saleinfo_phone);
        EditText addressEdit = (EditText) view.findViewById(R.id.edit_saleinfo_address);
        EditText khjeEdit = (EditText) view.findViewById(R.id.edit_saleinfo_khje);
        EditText typeEdit = (EditText) view.findViewById(R.id.edit_saleinfo_category);
        EditText personnelEdit = (EditText) view.findViewById(R.id.edit_saleinfo_owner);
        EditText xyedEdit = (EditText) view.findViewById(R.id.edit_saleinfo_xyed);
        EditText remarkEdit = (EditText) view.findViewById(R.id.edit_saleinfo_remark);

        CxXzKhxxBean info = presenter.getCustomer();

        nameEdit.setText(info.getXzkh_Name());
        lxrEdit.setText(info.getXzkh_Lxr());
        phoneEdit.setText(info.getXzkh_Lxdh());
        addressEdit.setText(info.getXzkh_Lxdz());
        khjeEdit.setText(info.getXzkh_Qkje());
        typeEdit.setText(info.getXzkh_Lxmc());
        personnelEdit.setText(info.getXzkh_Jbr());
        xyedEdit.setText(info.getXzkh_Xyed());
        remarkEdit.setText(info.getXzkh_Bz());

        // The dialog offers only a cancel button and nothing is read back from its fields, so
        // typing there does not change the stored customer.
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.public_title_customerinfo);
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.setCustomView2(view);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Pickers write straight into the header fields, and
        // the remaining branches hand work to the presenter or to child activities.
        switch (v.getId()) {
            case R.id.layout_spth_customer:
                showCustomerInfo();
                break;

            case R.id.image_spth_customer:
                // Opens the customer chooser with request code 100. onActivityResult picks up its
                // reply through result code 200.
                Intent intent = new Intent(this, ActivityOperateXzkh.class);
                startActivityForResult(intent, 100);
                break;

            case R.id.image_spth_date:
                // After a date is chosen the field is rewritten with DayDateUtil.formatDay and the
                // presenter regenerates the bill number, since the number follows the bill date.
                showDatePickerWithListener(dateEdit, getString(R.string.public_tip_pickdate), new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dateEdit.setText(DayDateUtil.formatDay(date));
                        presenter.regenerateBillNo();
                    }
                });
                break;

            case R.id.image_spth_warehouse:
                // The chosen warehouse is shown and also saved in the "CgrkInfo" preferences under
                // "CgrkDefCkmc". The handler and payment pickers below do the same under their own
                // keys.
                showOptionPicker(getString(R.string.public_tip_pickwarehouse), presenter.getWarehouseNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int index, String item) {
                        warehouseEdit.setText(item);
                        SpUtils.putValue(context2, "CgrkInfo","CgrkDefCkmc",item);
                        builder.dismiss();
                    }
                });
                break;

            case R.id.image_spth_handler:
                showOptionPicker(getString(R.string.public_tip_pickhandler), presenter.getHandlerNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int index, String item) {
                        handlerEdit.setText(item);
                        SpUtils.putValue(context2, "CgrkInfo","CgrkDefJbrmc",item);
                        builder.dismiss();
                    }
                });
                break;

            case R.id.image_spth_payment:
                showOptionPicker(getString(R.string.public_tip_pickpayment), presenter.getSettlementNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder builder, int index, String item) {
                        paymentEdit.setText(item);
                        SpUtils.putValue(context2, "CgrkInfo","CgrkDefFkfs",item);
                        builder.dismiss();
                    }
                });
                break;

            case R.id.image_spth_print:
                presenter.updateDiscountRate();
                break;

            case R.id.labelview_spth_xzsp:
                // Choosing items needs both a bill number and a warehouse. If either is empty, an
                // error toast is shown and nothing opens.
                if (TextUtils.isEmpty(getBillNo()) || TextUtils.isEmpty(getWarehouseName())) {
                    showErrorResId(R.string.public_tip_xzsperror);
                    return;
                }
                // Passes the bill number, warehouse name and customer code to the item chooser.
                // Its result code 201 makes onActivityResult reload the item list.
                Intent intent1 = new Intent(context2, ActivityOperateXzspToSpth.class);
                intent1.putExtra("XzSpInfoDjbh", getBillNo());
                intent1.putExtra("XzSpInfoCkmc", getWarehouseName());
                intent1.putExtra("XzSpInfoKhbh", presenter.getCustomerCode());
                startActivityForResult(intent1, 100);
                break;

            case R.id.button_spth_submit:
                // Submission starts in the presenter. The view methods onNegativeBalance and
                // onReadyToSave carry the flow on to the actual save.
                presenter.prepareSave();
                break;

            case R.id.check_print:
                // When a printer is available the preference is stored as true. Otherwise the box
                // is unchecked again and the stored preference is left unchanged.
                boolean check = PrinterManager.checkPrinterAvailable(this);
                if (check) {
                    SpUtils.putValue(this, "printInfo", "checkPrintSpendingBills", check);
                } else {
                    printCheckBox.setChecked(check);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, because both child activities are started with
        // request code 100. Code 200 carries a chosen customer and code 201 means the item list
        // changed.
        switch (resultCode) {
            case 200:
                // The customer arrives as a Serializable extra under "XzKhxxInfo" and is cast to
                // CxXzKhxxBean.
                presenter.setCustomer((CxXzKhxxBean) data.getSerializableExtra("XzKhxxInfo"));
                break;

            case 201:
                presenter.loadItems();
                break;

            default:
                break;
        }
    }

    @Override
    public String getCustomerName() {
        // These getters expose the unvalidated text of each form field through SalesPrintView.
        // Empty fields come back as empty strings.
        return customerNameEdit.getText().toString();
    }

    @Override
    public String getBillNo() {
        return billNoEdit.getText().toString();
    }

    @Override
    public String getBillDay() {
        return dateEdit.getText().toString();
    }

    @Override
    public String getWarehouseName() {
        return warehouseEdit.getText().toString();
    }

    @Override
    public String getHandlerName() {
        return handlerEdit.getText().toString();
    }

    @Override
    public String getPayType() {
        return paymentEdit.getText().toString();
    }

    @Override
    public String getDiscountRate() {
        return billDiscountRateEdit.getText().toString();
    }

    @Override
    public String getSettleAccount() {
        return settleAccountEdit.getText().toString();
    }

    @Override
    public String getPayableAmount() {
        return payableEdit.getText().toString();
    }

    @Override
    public String getPaidAmount() {
        return paidEdit.getText().toString();
    }

    @Override
    public String getMemo() {
        return memoEdit.getText().toString();
    }

    @Override
    public String getDiscountAmount() {
        return discountAmountEdit.getText().toString();
    }

    /**
     * Returns the text of balanceEdit.
     */
    @Override
    public String getBalance() {
        return balanceEdit.getText().toString();
    }

    @Override
    public Boolean isContinueAfterSave() {
        // Read through SalesPrintView to tell whether the user ticked the continue box before
        // saving.
        return continueCheckBox.isChecked();
    }

    @Override
    public void onNegativeBalance() {
        // Asks the user to confirm before going on. Only the positive button continues, and it
        // closes this dialog before opening the summary dialog through onReadyToSave.
        AlertBuilder confirmDialog = new AlertBuilder(this);
        confirmDialog.showDefaultTitle();
        confirmDialog.setMessage(R.string.cgrkth_note_submit);
        confirmDialog.setPositiveButton(R.string.public_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                onReadyToSave();
            }
        });
        confirmDialog.stylePositiveButton();
        confirmDialog.setNegativeButton(R.string.public_cancel, null);
        confirmDialog.show();
    }

    @Override
    public void showMessageResId(int messageResId) {
        // Messages given by resource id take two routes: showMessageResId shows a dialog, while
        // showErrorResId below shows a toast.
        createDialogWithResId(messageResId);
    }

    @Override
    public void showErrorResId(int messageResId) {
        makeToast(messageResId);
    }

    @Override
    public void onReadyToSave() {
        // Builds the order summary dialog from the current payable, paid, discount and balance
        // texts. The save happens only if the user confirms here.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_operate_saleth, null);
        EditText payableView = (EditText) view.findViewById(R.id.edit_spth_amount_sum);
        EditText paidView = (EditText) view.findViewById(R.id.edit_spth_amount_discount);
        EditText discountView = (EditText) view.findViewById(R.id.edit_spth_amount_subtotal);
        EditText costView = (EditText) view.findViewById(R.id.edit_saleth_amount_cost);
        EditText balanceView = (EditText) view.findViewById(R.id.edit_spth_amount_total);
        SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.checkbox_saleth_print);

        payableView.setText(getPayableAmount());
        paidView.setText(getPaidAmount());
        discountView.setText(getDiscountAmount());
        // The balance shown here comes from getBalance, which returns balanceEdit.
        balanceView.setText(getBalance());
        // The cost field always shows the default sum resource here. No cost value is computed on
        // this screen.
        costView.setText(getString(R.string.public_default_sum));
        // The print box in the summary is display only. It cannot be clicked or focused and starts
        // checked.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                if (!isChecked) {
                    // If the box is ever unchecked it is forced back to checked. The listener is
                    // detached during the reset so setChecked(true) does not call it again.
                    smoothCheckBox.setOnCheckedChangeListener(null);
                    smoothCheckBox.setChecked(true);
                    smoothCheckBox.setOnCheckedChangeListener(this);
                }
            }
        });

        submitDialog = new AlertBuilder(this);
        submitDialog.setTitle(R.string.public_title_orderinfo);
        submitDialog.setNegativeButton(R.string.public_cancel, null);
        submitDialog.setPositiveButton(R.string.public_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local operator permission getBc_xsthd gates the save. Without it a toast is
                // shown and the dialog stays open.
                CzyQxSpxs quanxian = CzyQxSpxs.getLocal(getContext());
                if (quanxian.getBc_xsthd()){
                    presenter.saveBill();
                }else {
                    showErrorResId(R.string.public_msg_null_quanxian);
                }

            }
        });
        submitDialog.stylePositiveButton();
        submitDialog.setCustomView2(view);
        submitDialog.show();
    }

    @Override
    public void dismissSubmitDialog() {
        // Guards against a call before onReadyToSave has ever built a dialog.
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void printBill(SpxsPrintBills bills) {
        // Prints only when the screen's print box is checked. A null printer type, or any type not
        // listed in the switch, skips printing.
        if (isPrintChecked()) {
            MyPrinter tag = PrinterManager.loadPrinterType(this);
            if (tag != null) {
                // Each supported printer type uses its own bill printer routine, and all of them
                // receive the same SpxsPrintBills data.
                switch (tag) {
                    case LIANDI_PRINTER:
                        BillPrinter3.printSalesReturnBill(context2, bills);
                        break;
                    case LAKALA_A8_PRINTER:
                        BillPrinter2.printSalesReturnBill(context2, bills);
                        break;
                    case BLUE_TOOTH_PRINTER:
                        BillPrinter.printReturnBill(context2, bills);
                        break;
                    case USB_PRINTER:
                        SalesBillPrinter.printSalesReturnBill(context2, bills);
                        break;
                }
            }
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setCustomerName(String name) {
        // The setters overwrite field text with values supplied through SalesPrintView and do no
        // formatting of their own, except setDate.
        customerNameEdit.setText(name);
    }

    @Override
    public void setCustomerDebt(String debt) {
        customerDebtEdit.setText(debt);
    }

    @Override
    public void setContactAddress(String addressText) {
        addressEdit.setText(addressText);
    }

    @Override
    public void setBillNo(String billNo) {
        billNoEdit.setText(billNo);
    }

    @Override
    public void setWarehouseName(String warehouseText) {
        warehouseEdit.setText(warehouseText);
    }

    @Override
    public void setContactName(String contactText) {
        contactEdit.setText(contactText);
    }

    @Override
    public void setContactPhone(String phoneText) {
        phoneEdit.setText(phoneText);
    }

    @Override
    public void setHandlerName(String handlerText) {
        handlerEdit.setText(handlerText);
    }

    @Override
    public void setPayType(String paymentText) {
        paymentEdit.setText(paymentText);
    }

    @Override
    public void setDate(Date date) {
        // Uses the same DayDateUtil.formatDay format as the date picker, so both ways of setting
        // the date give matching text.
        dateEdit.setText(DayDateUtil.formatDay(date));
    }

    private String sumLineAmounts(ArrayList<YdxmBean> ydxmList) {
        // Adds each line's Ydsp_Ze after passing it through formatDecimalOrZero and
        // Float.parseFloat. For example, lines of 12.5 and 7.25 give "19.75".
        Float total = 0.00f;
        for (YdxmBean ydxmBean : ydxmList) {
            total += Float.parseFloat(NumberFormatUtil.formatDecimalOrZero(ydxmBean.getYdsp_Ze()));
        }
        return String.valueOf(total);
    }

    @Override
    public void setItems(ArrayList<YdxmBean> ydxmList) {
        // Toggles the empty view against the two footers according to whether the list has items.
        // The null checks on the footers let this run even if they were not bound.
        if (ydxmList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (listFooter != null) {
                listFooter.setVisibility(View.GONE);
            }
            if (totalFooter != null) {
                totalFooter.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (listFooter != null) {
                listFooter.setVisibility(View.VISIBLE);
            }
            if (totalFooter != null) {
                totalFooter.setVisibility(View.VISIBLE);
            }
        }

        // On the first call this also binds the count and total labels inside totalFooter, so
        // those labels are only set once an adapter exists.
        if (itemAdapter == null) {
            countText = (TextView) totalFooter.findViewById(R.id.text_cgrkth_count);
            amountTotalText = (TextView) totalFooter.findViewById(R.id.text_cgrkth_amount);

            itemAdapter = new AdapterCgrkthYdxm(ydxmList);
            itemAdapter.setOnYdxmSecondaryListener(this);
            itemAdapter.setOnYdxmClickListener(this);

            itemRecycler.setNestedScrollingEnabled(false);
            itemRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
            itemRecycler.setAdapter(itemAdapter);
        } else {
            // Later calls do not pass ydxmList to the adapter. They only call
            // notifyDataSetChanged.
            itemAdapter.notifyDataSetChanged();
        }

        // payableEdit must be set before paidEdit. Setting paidEdit fires paidWatcher,
        // which reads payableEdit. With the old order the total would be computed from the previous
        // sum.
        String sumStr = sumLineAmounts(ydxmList);
        payableEdit.setText(sumStr);
        paidEdit.setText(sumStr);

        // Each "x" in the count and total resource strings is replaced. For example, three lines
        // summing to 19.75 put "3" in the count text and "19.75" in the total text.
        countText.setText(getString(R.string.public_tip_itemcount).replace("x", String.valueOf(ydxmList.size())));
        amountTotalText.setText(getString(R.string.public_tip_itemsumcount).replace("x", sumStr));
    }

    @Override
    public void onDeleteClick(View view, final YdxmBean ydxmBean) {
        // Confirms removal with a message naming the item. The dialog is dismissed before
        // presenter.deleteItem runs.
        final AlertBuilder builder = new AlertBuilder(this);
        builder.showDefaultTitle();
        builder.setMessage(getString(R.string.public_tip_deleteydspylx).replace("x", ydxmBean.getYdsp_Name()));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.stylePositiveButton();
        builder.setPositiveButton(R.string.public_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                presenter.deleteItem(ydxmBean);
            }
        });
        builder.show();
    }

    @Override
    public void onEditClick(View view, final YdxmBean ydxmBean) {
        // Fills the shared edit dialog from the item and attaches a fresh TextWatcher on each
        // call. Save validates the input, writes rounded values back into the same YdxmBean and
        // passes it to presenter.updateItem.
        if (editDialogView == null) {
            editDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_op_sale, null);
            nameText = (TextView) editDialogView.findViewById(R.id.text_ydsp_name);
            specText = (TextView) editDialogView.findViewById(R.id.text_ydsp_spec);
            barcodeText = (TextView) editDialogView.findViewById(R.id.text_ydsp_barcode);
            unitText = (TextView) editDialogView.findViewById(R.id.text_ydsp_unit);
            quantityEdit = (EditText) editDialogView.findViewById(R.id.edit_ydsp_quantity);
            priceEdit = (EditText) editDialogView.findViewById(R.id.edit_ydsp_price);
            discountRateEdit = (EditText) editDialogView.findViewById(R.id.edit_ydsp_unitratio);
            lineAmountEdit = (EditText) editDialogView.findViewById(R.id.edit_ydsp_lineamount);
            itemRemarkEdit = (XEditText) editDialogView.findViewById(R.id.edit_saleinfo_remark);
            lockIcon = (ImageView) editDialogView.findViewById(R.id.image_ydsp_lock);
            editIcon = (ImageView) editDialogView.findViewById(R.id.image_ydsp_edit);

            // Quantity and price accept decimal input. The discount-rate filter is given 3 digits,
            // matching the three-decimal format used when saving.
            quantityEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});
            priceEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});
            DecimalKeyListener rateFilter = new DecimalKeyListener();
            rateFilter.setDecimalPlaces(3);
            discountRateEdit.setFilters(new InputFilter[]{rateFilter});
        }
        // The lock icon is hidden each time the dialog opens.
        lockIcon.setVisibility(View.GONE);

        // Price editing depends on the local permission getTh_xgthj. Without it the price field is
        // disabled and drawn in the unclick color.
        boolean isOpen = CzyQxSpxs.getLocal(getContext()).getTh_xgthj();
        priceEdit.setTextColor(ContextCompat.getColor(getContext(), isOpen ? R.color.colorPrimaryClick : R.color.menutextUnClick));
        priceEdit.setEnabled(isOpen);
        // The edit icon asks the presenter for other price levels of this item. The result comes
        // back through showPriceOptions.
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 请求选择其他等级的价
                presenter.loadPriceOptions(ydxmBean);
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantity = quantityEdit.getText().toString();
                String rate = discountRateEdit.getText().toString();
                String price = priceEdit.getText().toString();

                // Empty fields are replaced by the default sum resource before parsing, so a
                // partly cleared form still yields a number.
                quantity = TextUtils.isEmpty(quantity) ? getString(R.string.public_default_sum) : quantity;
                rate = TextUtils.isEmpty(rate) ? getString(R.string.public_default_sum) : rate;
                price = TextUtils.isEmpty(price) ? getString(R.string.public_default_sum) : price;

                Float priceF = Float.parseFloat(price);
                Float quantityF = Float.parseFloat(quantity);
                Float rateF = Float.parseFloat(rate);

                // Line amount = price × quantity × discount rate, rounded to two decimals. For
                // example 2.5 × 4 × 0.5 = 5.00.
                String result = priceF * quantityF * rateF + "";
                result = NumberFormatUtil.formatTwoDecimals(result);

                lineAmountEdit.setText(result);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The watcher is attached before the fields are filled below. Each setText then recomputes
        // the line amount, and the last one leaves it matching the item's price, quantity and
        // rate.
        priceEdit.addTextChangedListener(watcher);
        quantityEdit.addTextChangedListener(watcher);
        discountRateEdit.addTextChangedListener(watcher);

        unitText.setText(ydxmBean.getYdsp_Dw());
        nameText.setText(ydxmBean.getYdsp_Name());
        specText.setText(ydxmBean.getYdsp_Gg());
        barcodeText.setText(ydxmBean.getYdsp_Tm());
        priceEdit.setText(ydxmBean.getYdsp_Dj());
        quantityEdit.setText(ydxmBean.getYdsp_Sl());
        discountRateEdit.setText(ydxmBean.getYdsp_Dzl());
        itemRemarkEdit.setText(ydxmBean.getYdsp_Bz());

        final AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.public_title_modifyuint);
        builder.setCustomView(editDialogView);
        builder.setNegativeButton(R.string.public_edit_cancel, null);
        builder.stylePositiveButton();
        builder.setPositiveButton(R.string.public_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save checks run in this order: price present, quantity present, quantity not
                // zero, then rate range. The first failure shows a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    ToastHelper.showToast(view.getContext(), R.string.public_hint_putinprice);
                    return;
                }
                if (TextUtils.isEmpty(quantityEdit.getText().toString())) {
                    ToastHelper.showToast(view.getContext(), R.string.public_hint_putinquantity);
                    return;
                }
                if (Float.parseFloat(quantityEdit.getText().toString()) == 0.00f) {
                    ToastHelper.showToast(view.getContext(), R.string.public_hint_putinamount);
                    return;
                }
                // The rate is first rounded to three decimals, then it must lie between 0 and 1
                // inclusive.
                Float rate = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(discountRateEdit.getText().toString()));
                // For example, a rate of 0.8 passes, while 1.2 or -0.1 is rejected.
                if (rate > 1.000f || rate < 0.000f) {
                    ToastHelper.showToast(view.getContext(), R.string.public_hint_unitratio);
                    return;
                }
                // The dialog closes before the item is updated. Quantity and price are stored with
                // two decimals and the rate with three.
                builder.dismiss();
                // The same bean object shown in the list is changed in place before
                // presenter.updateItem receives it.
                ydxmBean.setYdsp_Sl(NumberFormatUtil.formatTwoDecimals(quantityEdit.getText().toString()));
                ydxmBean.setYdsp_Dj(NumberFormatUtil.formatTwoDecimals(priceEdit.getText().toString()));
                ydxmBean.setYdsp_Dzl(NumberFormatUtil.formatThreeDecimals(discountRateEdit.getText().toString()));
                presenter.updateItem(ydxmBean);
            }
        });
        builder.show();
    }

    @Override
    public void showPriceOptions(ArrayList<XzSpjeBean> priceItems) {
        // Lists other price levels for the item being edited in a popup anchored 10 pixels below
        // the price field.
        View view = LayoutInflater.from(this).inflate(R.layout.content_xz_spje, null);
        ListView listView = (ListView) view.findViewById(R.id.list_xzspje);
        listView.setAdapter(new XzSpjeSimpleAdapter(priceItems));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen price is written with two decimals. Writing it into priceEdit also
                // fires the edit dialog's watcher, which recomputes the line amount.
                priceEdit.setText(NumberFormatUtil.formatTwoDecimals(priceItems.get(i).getJg()));
                if (popupHelper != null) {
                    popupHelper.dissmiss();
                }
            }
        });

        com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder pop = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this);
        pop.setView(view);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        final com.example.zhouwei.library.CustomPopWindow popup = pop.create();
        popup.showAsDropDown(priceEdit, 0, 10);

        // Stored after showing so the item click handler above can dismiss this popup.
        popupHelper = popup;
    }

    /**
     * Fires on edits to paidEdit, where s is the paid text. Balance = payable − paid − discount;
     * for example 100 − 10 − 5 gives 85.00. Empty fields count as 0.
     */
    TextWatcher paidWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setItems writes the same sum into payable and then paid, so this runs with payable
            // equal to paid. With an empty discount the balance becomes 0.00.
            String payableStr = payableEdit.getText().toString();
            String discountStr = discountAmountEdit.getText().toString();
            String paidStr = s.toString();

            Float payableF = TextUtils.isEmpty(payableStr) ? 0.00f : Float.parseFloat(payableStr);
            Float paidF = TextUtils.isEmpty(paidStr) ? 0.00f : Float.parseFloat(paidStr);
            Float discountF = TextUtils.isEmpty(discountStr) ? 0.00f : Float.parseFloat(discountStr);

            String total = payableF - paidF - discountF + "";

            balanceEdit.setText(NumberFormatUtil.formatTwoDecimals(total));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Fires on edits to discountAmountEdit, where s is the discount text. It uses the same formula
     * as paidWatcher, so both fields keep balanceEdit current.
     */
    TextWatcher discountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, with payable 100, paid 100 and discount 5, the balance becomes -5.00.
            String payableStr = payableEdit.getText().toString();
            String paidStr = paidEdit.getText().toString();
            String discountStr = s.toString();

            Float payableF = TextUtils.isEmpty(payableStr) ? 0.00f : Float.parseFloat(payableStr);
            Float discountF = TextUtils.isEmpty(discountStr) ? 0.00f : Float.parseFloat(discountStr);
            Float paidF = TextUtils.isEmpty(paidStr) ? 0.00f : Float.parseFloat(paidStr);

            String total = payableF - discountF - paidF + "";

            balanceEdit.setText(NumberFormatUtil.formatTwoDecimals(total));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void showMessage(String msg) {
        // Free-text messages appear as a short toast, unlike showMessageResId, which opens a
        // dialog.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
