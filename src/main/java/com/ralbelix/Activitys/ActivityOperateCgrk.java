/*
 * Runs the screen for entering a purchase stock-in bill as the view half of a presenter pair. It
 * binds the supplier, bill, warehouse and payment fields, shows the chosen item list, and hands
 * data work to StockInPresenter, which calls back through the MoveProjectView methods to fill
 * fields and lists. Supplier and item selection happen in child activities whose results come back
 * through onActivityResult. Warehouse, handler and payment choices are picked in option dialogs
 * and stored under the CgrkInfo preferences. Two text watchers keep the balance equal to total
 * minus paid minus remission, and setItems refills total and paid whenever the item list changes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyLableView;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterCgrkthYdxm;
import com.ralbelix.Adapters.XzSpjeListAdapter;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.FullyLinearLayoutManager;
import com.ralbelix.Models.CxXzGhsxxBean;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.presenter.StockInPresenter;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.DecimalTextWatcher;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.MoveProjectView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 采购入库
 */
public class ActivityOperateCgrk extends MDrawerTilteActivity<MoveProjectView, StockInPresenter> implements MoveProjectView, View.OnClickListener, AdapterCgrkthYdxm.OnYdxmClickListener, AdapterCgrkthYdxm.OnYdxmSecondaryListener {
    /**
     * Holds the same instance that createPresenter returns; every presenter call in this class
     * goes through this field.
     */
    private StockInPresenter presenter;
    private XEditText etSupplierName;
    private XEditText etContactPerson;
    private XEditText etContactPhone;
    private XEditText etContactAddress;
    private XEditText etArrears;
    private XEditText etBillNo;
    private XEditText etDate;
    private XEditText etWarehouse;
    private XEditText etHandler;
    private XEditText etPaymentMethod;
    private XEditText etDiscountRate;
    /**
     * Total, paid, remission and balance form the payment block: total and paid are written by
     * setItems, the balance is written by the two watchers, and the getters below read all four
     * when saving.
     */
    private XEditText etTotal;
    private XEditText etPaid;
    private XEditText etRemission;
    private XEditText etBalance;
    private XEditText etOtherFee;
    private XEditText etRemark;
    private XEditText etInvoiceNo;
    private ImageView ivSelectSupplier, ivSelectDate, ivSelectWarehouse, ivSelectHandler, ivSelectPaymentMethod;
    private ImageView ivClearItems;
    private MyLableView addYdxmLabel;
    private RecyclerView rvYdxm;
    private View emptyView;
    private SmoothCheckBox cbContinueEntry;
    private Button btnSave;
    private TextView tvYdxmCount; // 已点商品数量
    private TextView tvYdxmTotal; // 已点商品总额
    private View payInfoHead, payInfoFoot, editItemView;
    private TextView tvItemName, tvItemSpec, tvItemBarcode, tvItemUnit;
    private ImageView ivPriceModify;
    private ImageView ivPriceShow;
    private EditText etItemQuantity;
    private EditText etItemPrice;
    private EditText etItemDiscountRate;
    private EditText etItemAmount;
    private XEditText etItemRemark;

    /**
     * Holds the most recent price popup so that a row click can close it; it stays null until
     * showPriceOptions first runs.
     */
    private com.example.zhouwei.library.CustomPopWindow priceListPopup;
    /**
     * Set only by onCheckPassed, so dismissCheckDialog and showPriceWarning do nothing until a
     * check dialog has been built once.
     */
    private AlertBuilder checkDialog;
    /**
     * Stays null until the first setItems call, which builds the adapter and sets up the recycler
     * view in the same step.
     */
    private AdapterCgrkthYdxm ydxmAdapter;

    @Override
    protected void onContentReady() {
        // Each field is found by its layout id, and several ids do not match the role given by the
        // field name, for example the paid amount is read from et_discount and the remark from
        // et_group_warehouse_batch.
        etSupplierName = findViewById(R.id.et_group_name_id);
        etContactPerson = findViewById(R.id.et_group_principal);
        etContactPhone = findViewById(R.id.et_contacts_phone);
        etContactAddress = findViewById(R.id.et_contacts_address);
        etArrears = findViewById(R.id.et_arrears);
        etBillNo = findViewById(R.id.et_group_code);
        etDate = findViewById(R.id.et_group_warehouse_date);
        etWarehouse = findViewById(R.id.et_group_warehouse);
        etHandler = findViewById(R.id.et_group_warehouse_oper);
        etPaymentMethod = findViewById(R.id.et_group_form);
        etDiscountRate = findViewById(R.id.et_memo);
        etTotal = findViewById(R.id.et_total);
        etPaid = findViewById(R.id.et_discount);
        etRemission = findViewById(R.id.et_remission);
        etBalance = findViewById(R.id.et_payable);
        etOtherFee = findViewById(R.id.et_paid_ing);
        etRemark = findViewById(R.id.et_group_warehouse_batch);
        etInvoiceNo = findViewById(R.id.et_invoice);

        ivSelectSupplier = findViewById(R.id.iv_add_group_name);
        ivSelectDate = findViewById(R.id.iv_add_group_warehouse_date);
        ivSelectWarehouse = findViewById(R.id.iv_add_group_warehouse);
        ivSelectHandler = findViewById(R.id.iv_add_group_warehouse_oper);
        ivSelectPaymentMethod = findViewById(R.id.iv_add_group_form); // 付款方式
        ivClearItems = findViewById(R.id.iv_actionbar_right_group);
        MyLableView titleLabel = findViewById(R.id.lbl_ydxm_title);
        addYdxmLabel = findViewById(R.id.btn_add_ydxm);
        rvYdxm = findViewById(R.id.xpb_goods_info);
        emptyView = findViewById(R.id.v_default_layout);
        findViewById(R.id.v_default_layout_background);
        SmoothCheckBox printBox = findViewById(R.id.scb_contact_print);
        Button printButton = findViewById(R.id.btn_accounts_head_receivable_print);
        cbContinueEntry = findViewById(R.id.scb_contact_settlement);
        btnSave = findViewById(R.id.btn_accounts_head_receivable_save);

        payInfoHead = findViewById(R.id.v_goods_pay_info_head);
        payInfoFoot = findViewById(R.id.v_goods_pay_info_foot);
        // The payment head and foot stay hidden until setItems receives at least one item.
        payInfoHead.setVisibility(View.GONE);
        payInfoFoot.setVisibility(View.GONE);

        // The five picker icons, the clear icon, the add-item label and the save button all share
        // this activity's onClick, which tells them apart by view id.
        ivSelectSupplier.setOnClickListener(this);
        ivSelectDate.setOnClickListener(this);
        ivSelectWarehouse.setOnClickListener(this);
        ivSelectHandler.setOnClickListener(this);
        ivSelectPaymentMethod.setOnClickListener(this);
        ivClearItems.setOnClickListener(this);
        addYdxmLabel.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // 数字输入限制规范
        DecimalTextWatcher.attach(etDiscountRate);
        DecimalTextWatcher.attach(etTotal);
        DecimalTextWatcher.attach(etPaid);
        DecimalTextWatcher.attach(etRemission);
        DecimalTextWatcher.attach(etBalance);
        DecimalTextWatcher.attach(etOtherFee);

        // Only paid and remission edits trigger the balance update; editing the total itself
        // does not.
        etPaid.addTextChangedListener(paidWatcher);
        etRemission.addTextChangedListener(remissionWatcher);
    }

    /**
     * Attached to etPaid in onContentReady, so it also runs each time setItems writes the paid
     * field, not only when the user types into it.
     */
    TextWatcher paidWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The balance is always total minus paid minus remission, each empty field counted as 0;
        // for example, total 100, paid 90 and remission 5 give 5.00. A non-numeric value in
        // any of the three fields makes Float.parseFloat throw.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str2 = etTotal.getText().toString();
            String str3 = etRemission.getText().toString();
            String str4 = s.toString();
            // In the conditional, the int literal 0 and the parsed float are both widened to float
            // before boxing, so an empty field becomes 0.0f rather than an Integer.
            Float f2 = TextUtils.isEmpty(str2) ? 0 : Float.parseFloat(str2);
            Float f4 = TextUtils.isEmpty(str4) ? 0 : Float.parseFloat(str4);
            Float f5 = TextUtils.isEmpty(str3) ? 0 : Float.parseFloat(str3);
            String f3 = String.valueOf(f2 - f4 - f5);
            etBalance.setText(NumberFormatUtil.formatTwoDecimals(f3));
        }

        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to etRemission, so a change in remission recomputes the balance from the paid value
     * that is currently stored.
     */
    TextWatcher remissionWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // This mirrors paidWatcher with the roles swapped: the typed text is the remission,
        // and the stored text of etPaid is the paid amount. Keep both formulas identical, or
        // the balance will depend on which field was edited last.
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String str2 = etTotal.getText().toString();
            String str3 = etPaid.getText().toString();
            String str4 = s.toString();
            Float f2 = TextUtils.isEmpty(str2) ? 0 : Float.parseFloat(str2);
            Float f3 = TextUtils.isEmpty(str3) ? 0 : Float.parseFloat(str3);
            Float f4 = TextUtils.isEmpty(str4) ? 0 : Float.parseFloat(str4);
            String f5 = String.valueOf(f2 - f3 - f4);
            etBalance.setText(NumberFormatUtil.formatTwoDecimals(f5));
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void closePage() {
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
    public void showMessageResId(int resId) {
        makeToast(resId);
    }

    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }

    /**
     * From here to setBillDate are presenter callbacks that only write one field each; none of
     * these fields has a watcher, so none of them changes the balance.
     */
    @Override
    public void setSupplierName(String name) {
        etSupplierName.setText(name);
    }

    @Override
    public void setSupplierDebt(String arrears) {
        etArrears.setText(arrears);
    }

    @Override
    public void setPaymentMethod(String paymentMethod) {
        etPaymentMethod.setText(paymentMethod);
    }

    @Override
    public void setAgentName(String handlerName) {
        etHandler.setText(handlerName);
    }

    @Override
    public void setContactPhone(String phone) {
        etContactPhone.setText(phone);
    }

    @Override
    public void setContactPerson(String person) {
        etContactPerson.setText(person);
    }

    @Override
    public void setWarehouseName(String warehouseName) {
        etWarehouse.setText(warehouseName);
    }

    @Override
    public void setBillNo(String billNo) {
        etBillNo.setText(billNo);
    }

    @Override
    public void setContactAddress(String address) {
        etContactAddress.setText(address);
    }

    @Override
    public void setBillDate(Date date) {
        // Uses the same DayDateUtil formatting as the date picker below, so getBillDate returns
        // text in one format whichever path set the date.
        etDate.setText(DayDateUtil.formatDay(date));
    }

    @Override
    public void showPriceOptions(ArrayList<XzSpjeBean> xzSpjes) {
        // Builds a new popup on every call, listing the price options with XzSpjeListAdapter; it
        // uses etItemPrice as its anchor, so onEditClick must have inflated the edit view before
        // the presenter calls this.
        View popContentView = LayoutInflater.from(this).inflate(R.layout.cgrk_xz_spje_list, null);
        ListView spjesList = popContentView.findViewById(R.id.lv_xz_spjes);
        spjesList.setAdapter(new XzSpjeListAdapter(xzSpjes));
        spjesList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writing the chosen price as two decimals fires the edit dialog's amount watcher,
                // so the amount field updates to the new price at once.
                etItemPrice.setText(NumberFormatUtil.formatTwoDecimals(xzSpjes.get(position).getJg()));
                // The field is set only after the popup is shown, so this guard covers a click
                // arriving before that assignment.
                if (priceListPopup == null) return;
                priceListPopup.dissmiss();
            }
        });
        // popup
        com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder builder = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this);
        builder.setView(popContentView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        final com.example.zhouwei.library.CustomPopWindow popup = builder.create();
        // Drops the list just below the price field, shifted 10 pixels down and not shifted
        // sideways.
        popup.showAsDropDown(etItemPrice, 0, 10);
        priceListPopup = popup;
    }

    @Override
    public void showPriceWarning(String reason) {
        // Closes the summary dialog first so that the warning does not open on top of it.
        if (checkDialog != null)
            checkDialog.dismiss();
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.showDefaultTitle();
        alertBuilder.setMessage(reason);
        alertBuilder.setPositiveButton(R.string.global_label_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBuilder.dismiss();
                // Confirming the warning dismisses it and calls saveBill directly, which saves the
                // bill despite the reason shown; cancel only closes the dialog.
                presenter.saveBill();
            }
        });
        alertBuilder.setNegativeButton(R.string.dialog_label_cancel, null);
        alertBuilder.stylePositiveButton();
        alertBuilder.show();
    }

    @Override
    public void dismissCheckDialog() {
        if (checkDialog != null)
            checkDialog.dismiss();
    }

    private String calcTotal(ArrayList<YdxmBean> ydxms) {
        // Adds up each item's amount after formatDecimalOrZero, so items of 12.50 and 8 give the
        // string "20.5" from String.valueOf, and an empty list gives "0.0".
        Float total = 0f;
        for (YdxmBean b2 : ydxms) {
            total += Float.parseFloat(NumberFormatUtil.formatDecimalOrZero(b2.getYdsp_Ze()));
        }
        return String.valueOf(total);
    }

    @Override
    public void setItems(ArrayList<YdxmBean> ydxms) {
        // An empty list shows the placeholder view and hides both payment sections; a non-empty
        // list does the opposite, so the payment block is visible only while there are items.
        if (ydxms.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (payInfoHead != null)
                payInfoHead.setVisibility(View.GONE);
            if (payInfoFoot != null)
                payInfoFoot.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (payInfoHead != null)
                payInfoHead.setVisibility(View.VISIBLE);
            if (payInfoFoot != null)
                payInfoFoot.setVisibility(View.VISIBLE);

        }
        // Later calls only call notifyDataSetChanged and do not pass the new list to the adapter,
        // so the rows shown come from the list the adapter was built with.
        if (ydxmAdapter == null) {
            // The count and total labels live inside payInfoFoot and are looked up only once, when
            // the adapter is first built.
            tvYdxmCount = payInfoFoot.findViewById(R.id.yfk_ydxm_num);
            tvYdxmTotal = payInfoFoot.findViewById(R.id.yfk_ydxm_total);
            ydxmAdapter = new AdapterCgrkthYdxm(ydxms);
            ydxmAdapter.setOnYdxmSecondaryListener(this);
            ydxmAdapter.setOnYdxmClickListener(this);
            rvYdxm.setNestedScrollingEnabled(false);
            rvYdxm.setLayoutManager(new FullyLinearLayoutManager(this));
            rvYdxm.setAdapter(ydxmAdapter);
        } else {
            ydxmAdapter.notifyDataSetChanged();
        }
        // The same total string fills the total field, the paid field and the footer label, so all
        // three always agree right after a refresh.
        String total = calcTotal(ydxms);
        etTotal.setText(total);
        // Setting the paid field fires paidWatcher, which recomputes the balance field
        // from total minus this value minus remission; with remission empty, a total of 120.5
        // gives a balance of 0.00 after two-decimal formatting.
        etPaid.setText(total);
        // Every "x" in each template is replaced with a number, for example three items put "3" in
        // the count label and a total of "20.5" goes into the amount label.
        tvYdxmCount.setText(getString(R.string.theme_ydsp_num).replace("x", String.valueOf(ydxms.size())));
        tvYdxmTotal.setText(getString(R.string.theme_ydsp_sumje).replace("x", total));
    }

    @Override
    public void onDeleteClick(View view, final YdxmBean ydxm) {
        // The message template has its "x" replaced by the item's name; the confirm button
        // dismisses the dialog and asks the presenter to remove that item.
        final AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.showDefaultTitle();
        alertBuilder.setMessage(getString(R.string.theme_del_spdyxm).replace("x", ydxm.getYdsp_Name()));
        alertBuilder.setNegativeButton(R.string.global_label_cancel, null);
        alertBuilder.stylePositiveButton();
        alertBuilder.setPositiveButton(R.string.global_label_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBuilder.dismiss();
                presenter.removeItem(ydxm);
            }
        });
    }

    /**
     * Used for both the supplier picker and the item picker, which is why onActivityResult tells
     * the two results apart by result code rather than by request code.
     */
    private static final int REQUEST_CODE_FOR_XZ_GHS = 100;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The switch is on the result code the child activity returned: 200 carries a chosen
        // supplier and 201 asks for the item list to be reloaded; any other code does nothing.
        switch (resultCode) {
            case 200:
                // Reads the chosen supplier from the serializable extra "XzGhsxxInfo".
                CxXzGhsxxBean info = (CxXzGhsxxBean) intent.getSerializableExtra("XzGhsxxInfo");
                // Stores the supplier code as the default under CgrkInfo and passes it to the
                // presenter before the fields are filled, so later presenter calls use the new
                // supplier.
                SpUtils.putValue(getContext(), "CgrkInfo", "CgrkDefGhsbh", info.getXzghs_bh());
                presenter.setSupplierCode(info.getXzghs_bh());
                etSupplierName.setText(info.getXzghs_name());
                etArrears.setText(info.getXzghs_je());
                // An empty contact person, phone or address is shown as the global_label_null text
                // rather than as a blank field.
                etContactPerson.setText(TextUtils.isEmpty(info.getXzghs_lxr()) ? getString(R.string.global_label_null) : info.getXzghs_lxr());
                etContactPhone.setText(TextUtils.isEmpty(info.getXzghs_lxdh()) ? getString(R.string.global_label_null) : info.getXzghs_lxdh());
                etContactAddress.setText(TextUtils.isEmpty(info.getXzghs_lxdz()) ? getString(R.string.global_label_null) : info.getXzghs_lxdz());
                break;
            case 201:
                // The presenter reloads the items, and the list comes back through setItems, which
                // also resets total and paid.
                presenter.loadItems();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_group_name:
                Intent intent = new Intent(this, ActivityOperateXzghs.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_XZ_GHS);
                break;
            case R.id.btn_accounts_head_receivable_save:
                presenter.checkBeforeSave();
                break;
            case R.id.btn_add_ydxm:
                // Adding items needs a bill number first; if the field is empty an error toast is
                // shown and no picker opens.
                String djbh = getBillNo();
                if (TextUtils.isEmpty(djbh)) {
                    showErrorResId(R.string.error_billno_not_generated);
                    return;
                }
                Intent xzSpJeBillNoIntent = new Intent(context2, ActivityOperateXzspToCgrk.class);
                xzSpJeBillNoIntent.putExtra("XzSpInfoDjbh", djbh);
                // The bill number goes to the item picker in the "XzSpInfoDjbh" extra.
                startActivityForResult(xzSpJeBillNoIntent, REQUEST_CODE_FOR_XZ_GHS);
                break;
            case R.id.iv_add_group_warehouse_date:
                showDatePickerWithListener(etDate, getString(R.string.operate_xzgh_caption_group_date), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etDate.setText(DayDateUtil.formatDay(date));
                        // Changing the date writes the new day and then asks the presenter for a
                        // bill number based on that date.
                        presenter.generateBillNoForDate();
                    }
                });
                break;
            case R.id.iv_add_group_warehouse:
                showOptionPicker(getString(R.string.operate_xzgh_caption_group_warehouse), presenter
                        .getWarehouseNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder alertBuilder, int adapterPosition, String item) {
                        etWarehouse.setText(item);
                        // Each picker below writes the chosen name into its field and stores it as
                        // a default under the CgrkInfo preferences, with a separate key for
                        // warehouse, handler and payment method.
                        SpUtils.putValue(context2, "CgrkInfo", "CgrkDefCkmc", item);
                        alertBuilder.dismiss();
                    }
                });
                break;
            case R.id.iv_add_group_warehouse_oper:
                showOptionPicker(getString(R.string.input_xzgh_caption_group_warehouse_oper), presenter.getPersonnelNames(),
                        new AlertBuilder.GridItemListener() {
                            @Override
                            public void onItemSelected(AlertBuilder alertBuilder, int adapterPosition, String item) {
                                etHandler.setText(item);
                                SpUtils.putValue(context2, "CgrkInfo", "CgrkDefJbrmc", item);
                                alertBuilder.dismiss();
                            }
                        });
                break;
            case R.id.iv_add_group_form:
                showOptionPicker(getString(R.string.operate_xzgh_caption_group_form), presenter.getSettlementNames(),
                        new AlertBuilder.GridItemListener() {
                            @Override
                            public void onItemSelected(AlertBuilder alertBuilder, int adapterPosition, String item) {
                                etPaymentMethod.setText(item);
                                SpUtils.putValue(context2, "CgrkInfo", "CgrkDefFkfs", item);
                                alertBuilder.dismiss();
                            }
                        });
                break;
            case R.id.iv_actionbar_right_group:
                // Clearing is left to the presenter; this branch changes no view directly.
                presenter.clearItems();
                break;
        }
    }

    // 编辑已点商品
    @Override
    public void onEditClick(View v, final YdxmBean ydxm) {
        // The edit view is inflated once and reused by every later dialog, so the field lookups
        // and input filters below run only on the first call.
        if (editItemView == null) {
            editItemView = LayoutInflater.from(this).inflate(R.layout.cgrk_ydxm_modifyinfo, null);
            tvItemName = editItemView.findViewById(R.id.tv_rkck_stock_flag_specials_goods_name); // 商品名称
            tvItemSpec = editItemView.findViewById(R.id.tv_rkck_stock_flag_specials_standard); // 规格
            tvItemBarcode = editItemView.findViewById(R.id.tv_rkck_stock_flag_specials_barcode);  // 条码
            tvItemUnit = editItemView.findViewById(R.id.tv_rkck_stock_flag_specials_unit);     // 单位

            etItemQuantity = editItemView.findViewById(R.id.especial_goods_quantity);
            etItemPrice = editItemView.findViewById(R.id.especial_goods_price);
            etItemDiscountRate = editItemView.findViewById(R.id.quantity_per_bag);
            etItemAmount = editItemView.findViewById(R.id.et_other_amount_modify);
            etItemRemark = editItemView.findViewById(R.id.ydsp_bz);

            ivPriceShow = editItemView.findViewById(R.id.ibtn_cgrk_price_show);
            ivPriceModify = editItemView.findViewById(R.id.ibtn_cgrk_price_modify);

            // Quantity and price use the default decimal filter, while the discount rate allows
            // three decimal places, matching formatThreeDecimals on save.
            etItemQuantity.setFilters(new InputFilter[]{new DecimalKeyListener()});
            etItemPrice.setFilters(new InputFilter[]{new DecimalKeyListener()});
            DecimalKeyListener rateFilter = new DecimalKeyListener();
            rateFilter.setDecimalPlaces(3);
            etItemDiscountRate.setFilters(new InputFilter[]{rateFilter});
        }
        // The price-show icon is hidden each time the dialog opens.
        ivPriceShow.setVisibility(View.GONE);
        // Price editing depends on the local permission flag read on each open: with it the price
        // field is black and editable, without it the field is gray and disabled.
        boolean xgjhj = CzyQxSpjh.getLocal(getContext()).getJh_xgjhj();
        etItemPrice.setTextColor(ContextCompat.getColor(getContext(), xgjhj ? R.color.colorBlack : R.color.gray));
        etItemPrice.setEnabled(xgjhj);
        // The listener is set again on each call so that it captures the item now being edited and
        // loads price options for that item.
        ivPriceModify.setOnClickListener(new View.OnClickListener() { // 展示价格选择框
            @Override
            public void onClick(View view) {
                presenter.loadPriceOptions(ydxm);
            }
        });
        // Recomputes the amount as price times quantity times discount rate, where an empty field
        // is replaced by the global_number_zero string before parsing.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String quantity = etItemQuantity.getText().toString();
                String rate = etItemDiscountRate.getText().toString();
                String price = etItemPrice.getText().toString();

                if (TextUtils.isEmpty(quantity)) {
                    quantity = getString(R.string.global_number_zero);
                }
                if (TextUtils.isEmpty(rate)) {
                    rate = getString(R.string.global_number_zero);
                }
                if (TextUtils.isEmpty(price)) {
                    price = getString(R.string.global_number_zero);
                }

                Float dPrice = Float.parseFloat(price);
                Float dQuantity = Float.parseFloat(quantity);
                Float dRate = Float.parseFloat(rate);
                // For example price 10, quantity 3 and rate 0.9 give a float close to 27, which
                // formatTwoDecimals turns into 27.00.
                String amount = String.valueOf(dPrice * dQuantity * dRate);
                amount = NumberFormatUtil.formatTwoDecimals(amount);
                etItemAmount.setText(amount);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // The watchers are attached before the item values are written below, so those setText
        // calls already fill the amount field for the current item.
        etItemPrice.addTextChangedListener(watcher);
        etItemQuantity.addTextChangedListener(watcher);
        etItemDiscountRate.addTextChangedListener(watcher);

        tvItemUnit.setText(ydxm.getYdsp_Dw());
        tvItemName.setText(ydxm.getYdsp_Name());
        tvItemSpec.setText(ydxm.getYdsp_Gg());
        tvItemBarcode.setText(ydxm.getYdsp_Tm());
        // Price, quantity, rate and remark come from the item; the amount field is not written
        // directly and gets its value from the watcher.
        etItemPrice.setText(ydxm.getYdsp_Dj());
        etItemQuantity.setText(ydxm.getYdsp_Sl());
        etItemDiscountRate.setText(ydxm.getYdsp_Dzl());
        etItemRemark.setText(ydxm.getYdsp_Bz());

        // Each open builds a new dialog that wraps the same reused edit view.
        final AlertBuilder editDialog = new AlertBuilder(this);
        editDialog.setTitle(R.string.text_title_goods_pay_info);
        editDialog.setCustomView(editItemView);
        editDialog.setNegativeButton(R.string.dialog_label_cancel, null);
        editDialog.stylePositiveButton();
        editDialog.setPositiveButton(R.string.global_label_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order matters: empty price, then empty quantity, then zero quantity,
                // then the discount rate range. Each failure keeps the dialog open.
                if (TextUtils.isEmpty(etItemPrice.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.global_warning_price_null);
                    return;
                }
                if (TextUtils.isEmpty(etItemQuantity.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.global_warning_quantity_not_propery);
                    return;
                }
                if (Float.parseFloat(etItemQuantity.getText().toString()) == 0) {
                    ToastHelper.showToast(v.getContext(), R.string.global_warning_quantity_zero);
                    return;
                }

                // The rate is rounded to three decimals before the range check, the same way it is
                // stored afterwards.
                final Float rate = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(etItemDiscountRate.getText().toString()));
                // The allowed range is 0 to 1 inclusive, so 0.85 and 1 pass while 1.2 and any
                // negative rate are rejected.
                if (rate > 1 || rate < 0) {
                    ToastHelper.showToast(v.getContext(), R.string.global_warning_pass_not_propery);
                    return;
                }
                // The dialog closes only after all checks pass, and only then is the item changed.
                editDialog.dismiss();

                // The item is changed in place: quantity and price are stored with two decimals
                // and the rate with three, and the amount field is not copied back to it.
                ydxm.setYdsp_Sl(NumberFormatUtil.formatTwoDecimals(etItemQuantity.getText().toString()));
                ydxm.setYdsp_Dj(NumberFormatUtil.formatTwoDecimals(etItemPrice.getText().toString()));
                ydxm.setYdsp_Dzl(NumberFormatUtil.formatThreeDecimals(etItemDiscountRate.getText().toString()));

                // The presenter receives the same object it handed to the adapter, now holding the
                // new values.
                presenter.updateItem(ydxm);
            }
        });
        editDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText2(R.string.operate_xzgh_spdy);
        setContentLayout(R.layout.cgrk_modify);
        // After the content layout is set, the presenter loads settings, then the supplier, then a
        // bill number, then the dropdown data, in that order.
        presenter.loadSysSettings();
        presenter.loadSupplier();
        presenter.generateBillNo();
        presenter.loadDropdownData();
    }

    @Override
    public String getSupplierName() {
        return etSupplierName.getText().toString();
    }

    @Override
    public Boolean isContinueEntry() {
        return cbContinueEntry.isChecked();
    }

    @Override
    public String getDiscountAmount() {
        // Returns the remission field, not etDiscountRate, while getPayableAmount below returns
        // the total field.
        return etRemission.getText().toString();
    }

    @Override
    public String getPayableAmount() {
        return etTotal.getText().toString();
    }

    @Override
    public void resetDiscountRate() {
        // Puts the global_default_extra string back into the discount rate field.
        etDiscountRate.setText(R.string.global_default_extra);
    }

    @Override
    public String getDiscountRate() {
        return etDiscountRate.getText().toString();
    }

    @Override
    public String getBillNo() {
        return etBillNo.getText().toString();
    }

    @Override
    public String getPaidAmount() {
        return etPaid.getText().toString();
    }

    @Override
    public String getBillDate() {
        return etDate.getText().toString();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString();
    }

    @Override
    public String getAgent() {
        return etHandler.getText().toString();
    }

    @Override
    public String getStockWarehouse() {
        // Returns the same text as getWarehouseName.
        return getWarehouseName();
    }

    @Override
    public void showToast(int resId) {
        showMessageResId(resId);
    }

    @Override
    public String getWarehouseName() {
        return etWarehouse.getText().toString();
    }

    @Override
    public String getPaymentMethod() {
        return etPaymentMethod.getText().toString();
    }

    @Override
    public String getBalance() {
        return etBalance.getText().toString();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Assigns the field and returns the same object to the base class in one statement.
        return presenter = new StockInPresenter();
    }

    @Override
    public void onCheckPassed() {
        // Builds a read-only summary of the bill's total, paid, remission and balance from a fresh
        // layout on each call.
        View view = LayoutInflater.from(this).inflate(R.layout.view_cgrk_check, null);

        EditText etCheckTotal = view.findViewById(R.id.et_total);
        EditText etCheckPaid = view.findViewById(R.id.et_discount);
        EditText etCheckRemission = view.findViewById(R.id.et_remission);
        EditText etCheckBalance = view.findViewById(R.id.et_check_payable);
        SmoothCheckBox smb = view.findViewById(R.id.scb_goods_request_remember);

        // The values are copied as they stand when the dialog opens; later edits on the main
        // screen do not reach this dialog.
        etCheckTotal.setText(getPayableAmount());
        etCheckPaid.setText(getPaidAmount());
        etCheckRemission.setText(getDiscountAmount());
        etCheckBalance.setText(getBalance());

        // The remember box cannot be clicked or focused and starts checked.
        smb.setClickable(false);
        smb.setFocusable(false);
        smb.setChecked(true);
        // If the box is ever unchecked, the listener detaches itself, checks the box again and
        // then reattaches, so that re-checking does not call it again.
        smb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (!isChecked) {
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(true);
                    checkBox.setOnCheckedChangeListener(this);
                }
            }
        });

        // This dialog is kept in a field so that dismissCheckDialog and showPriceWarning can close it
        // after the presenter responds.
        checkDialog = new AlertBuilder(this);
        checkDialog.setTitle(R.string.operate_za_check);
        checkDialog.setNegativeButton(R.string.global_label_cancel, null);
        checkDialog.setPositiveButton(R.string.global_label_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs the bill-save permission from the local permission record; with
                // it the presenter validates prices, and without it an error toast is shown and
                // the dialog stays open.
                CzyQxSpjh cj = CzyQxSpjh.getLocal(getContext());
                if (cj.getBc_jhd()) {
                    presenter.validatePrices();
                } else {
                    showErrorResId(R.string.global_warning_no_access_to_customize_price);
                }
            }
        });
        checkDialog.stylePositiveButton();
        checkDialog.setCustomView2(view);
        checkDialog.show();
    }

    @Override
    public String getInvoiceNo() {
        return etInvoiceNo.getText().toString();
    }

    @Override
    public String getOtherFee() {
        return etOtherFee.getText().toString();
    }

    @Override
    public void onBalanceNegative() {
        // Warns with the alert_message_cxxsdd_op_change text; confirming closes the warning and
        // opens the same summary dialog as a passed check, while cancel stops the save.
        final AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.showDefaultTitle();
        alertBuilder.setMessage(R.string.alert_message_cxxsdd_op_change);
        alertBuilder.setPositiveButton(R.string.global_label_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBuilder.dismiss();
                onCheckPassed();
            }
        });
        alertBuilder.stylePositiveButton();
        alertBuilder.setNegativeButton(R.string.global_label_cancel, null);
        alertBuilder.show();
    }

    @Override
    public void showMessage(String msg) {
        // Shows a plain string message, unlike showMessageResId, which takes a string resource id.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }

    @Override
    public void detachView() {
        // Detaching the view closes any loading indicator that is still shown.
        dismissLoading();
    }
}
