/*
 * Runs the screen for entering a return bill. It binds the header, supplier and amount fields,
 * shows the item list and its totals, and passes user actions to StockReturnPresenter. It also
 * implements MoveProjectEditView, whose methods fill fields, refresh the items and open dialogs.
 * Each item is edited in one reused dialog: quantity, price and rate compute a line total there,
 * and the price history popup writes into that dialog's price field. Two watchers keep the balance
 * equal to payable minus paid minus discount. Saving goes through a confirmation dialog, a
 * permission check, presenter.checkStockShortage and, when showCheckWarning is confirmed,
 * saveReturnBill.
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
import com.example.zhouwei.library.CustomPopWindow;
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
import com.ralbelix.presenter.StockReturnPresenter;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.DecimalTextWatcher;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.ToastHelper;
import com.ralbelix.view.MoveProjectEditView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 采购退货操作页面
 */
public class ActivityOperateCgth extends MDrawerTilteActivity<MoveProjectEditView, StockReturnPresenter> implements MoveProjectEditView, View.OnClickListener, AdapterCgrkthYdxm.OnYdxmClickListener, AdapterCgrkthYdxm.OnYdxmSecondaryListener {

    // Presenter
    private StockReturnPresenter presenter;

    // 内容View
    private View contentView;

    // 汇总View
    private View summaryView;


    // 供应商名称输入框
    private XEditText supplierNameEdit;
    // 联系人输入框
    private XEditText contactNameEdit;
    // 联系电话输入框
    private XEditText contactPhoneEdit;
    // 地址输入框
    private XEditText contactAddressEdit;
    // 供应商金额输入框
    private XEditText supplierAmountEdit;

    // 单据编号输入框
    private XEditText orderNumberEdit;
    // 日期输入框
    private XEditText dateEdit;
    // 仓库名称输入框
    private XEditText warehouseEdit;
    // 经办人输入框
    private XEditText handlerEdit;
    // 付款方式输入框
    private XEditText paymentEdit;
    /**
     * Bound to R.id.edit_xz_remark and filtered as a decimal. getOtherCost reads it and
     * resetOtherCost resets it.
     */
    private XEditText otherCostEdit;
    // 商品合计金额输入框
    private XEditText payableEdit;
    /**
     * discountEdit and paidEdit each carry a watcher that recomputes balanceEdit from payable,
     * paid and discount.
     */
    private XEditText discountEdit;
    private XEditText paidEdit;
    // 差额输入框
    private XEditText balanceEdit;
    /**
     * discountRateEdit, settlementEdit and remarkEdit are only read back through their getters in
     * this class.
     */
    private XEditText discountRateEdit;
    private XEditText settlementEdit;
    private XEditText remarkEdit;


    // 选择供应商按钮
    private ImageView supplierIcon;
    // 日期图标
    private ImageView dateIcon;
    // 仓库选择按钮
    private ImageView warehouseIcon;
    // 经办人图标
    private ImageView handlerIcon;
    // 付款方式图标
    private ImageView paymentIcon;


    // 刷新图标
    private ImageView clearIcon;
    // 项目标签
    private MyLableView itemsLabel;
    // 项目列表
    private RecyclerView itemsList;


    // 空项目视图
    private View emptyView;
    // 确认复选框
    private SmoothCheckBox continueCheckBox;
    // 提交按钮
    private Button submitButton;


    // 项目汇总标签
    private TextView countText;
    // 合计标签
    private TextView totalText;

    // 项目弹出框内容
    private View itemDialogView;

    /**
     * Labels inside the item dialog, filled from the item on each onEditClick.
     */
    private TextView itemNameText;
    private TextView itemSpecText;
    private TextView itemBarcodeText;

    private TextView itemUnitText;


    // 保存确认弹出框
    private AlertBuilder dialog = null;

    // 错误提示弹出框
    private AlertBuilder alertDialog = null;

    // 提示弹出框
    private AlertBuilder tipDialog = null;

    /**
     * Inputs of the reused item dialog. They stay null until the first onEditClick, and
     * showPriceItems writes into itemPriceEdit.
     */
    private EditText itemQuantityEdit;
    private EditText itemPriceEdit;
    private EditText itemRateEdit;
    private EditText itemTotalEdit;
    private XEditText itemRemarkEdit;

    /**
     * removeIcon is hidden on every open. priceHistoryButton requests the price history of the
     * item being edited.
     */
    private ImageView removeIcon;
    private ImageView priceHistoryButton;

    // 项目适配器
    private AdapterCgrkthYdxm adapter;

    /**
     * Binds every view by id and wires the click targets; the other callbacks in this class use
     * these fields without null checks. The amount fields get their decimal handling and the two
     * balance watchers here.
     */
    @Override
    protected void onContentReady() {

        // 初始化控件
        supplierNameEdit = (XEditText) findViewById(R.id.edit_xzghsname);
        contactNameEdit = (XEditText) findViewById(R.id.edit_xzghslxr);
        contactPhoneEdit = (XEditText) findViewById(R.id.edit_xzghsphone);
        contactAddressEdit = (XEditText) findViewById(R.id.edit_xzghsaddress);
        supplierAmountEdit = (XEditText) findViewById(R.id.edit_xzghsarrears);

        orderNumberEdit = (XEditText) findViewById(R.id.edit_yddd);
        dateEdit = (XEditText) findViewById(R.id.edit_xzdd_rq);
        warehouseEdit = (XEditText) findViewById(R.id.edit_xzdd_ck);
        handlerEdit = (XEditText) findViewById(R.id.edit_xzdd_jbr);
        paymentEdit = (XEditText) findViewById(R.id.edit_xzdd_fkfs);

        otherCostEdit = (XEditText) findViewById(R.id.edit_xz_remark);
        payableEdit = (XEditText) findViewById(R.id.edit_xzspinfo_sl);
        paidEdit = (XEditText) findViewById(R.id.edit_xzspinfo_dj);
        discountEdit = (XEditText) findViewById(R.id.edit_xzspinfo_ze);
        balanceEdit = (XEditText) findViewById(R.id.edit_xzspinfo_zje);
        discountRateEdit = (XEditText) findViewById(R.id.edit_xzspinfo_dzl);
        settlementEdit = (XEditText) findViewById(R.id.edit_xzdd_jbr_remark);
        remarkEdit = (XEditText) findViewById(R.id.edit_xzdd_fyremark);


        supplierIcon = findViewById(R.id.img_maninfo_2);
        dateIcon = findViewById(R.id.img_date);
        warehouseIcon = findViewById(R.id.img_maninfo_more);
        handlerIcon = findViewById(R.id.img_jbr);
        paymentIcon = findViewById(R.id.img_fkfs);
        clearIcon = findViewById(R.id.img_refresh);

        findViewById(R.id.btn_yd_start_date);
        itemsLabel = (MyLableView) findViewById(R.id.btn_yd_end_date);
        itemsList = findViewById(R.id.recycle_ydxm);

        emptyView = findViewById(R.id.view_empty_hy);
        View confirmLayout = findViewById(R.id.layout_yd_de_reason);

        findViewById(R.id.cb_empty1);
        findViewById(R.id.btn_cancel);

        continueCheckBox = findViewById(R.id.cb_empty2);


        submitButton = findViewById(R.id.btn_save);


        contentView = findViewById(R.id.view_content);
        summaryView = findViewById(R.id.view_cgrkxm_4);

        // Both panels stay hidden until showItems receives a non-empty list.
        contentView.setVisibility(View.GONE);

        summaryView.setVisibility(View.GONE);

        // 标题
        TextView titleText = (TextView) findViewById(R.id.text_title);
        titleText.setText(R.string.cgrk_operate_cgth);

        supplierIcon.setOnClickListener(this);
        dateIcon.setOnClickListener(this);
        warehouseIcon.setOnClickListener(this);
        handlerIcon.setOnClickListener(this);
        paymentIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        itemsLabel.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // DecimalTextWatcher goes on the six amount fields only. The supplier and header text
        // fields get no watcher.
        DecimalTextWatcher.attach(otherCostEdit);
        DecimalTextWatcher.attach(payableEdit);
        DecimalTextWatcher.attach(paidEdit);
        DecimalTextWatcher.attach(discountEdit);
        DecimalTextWatcher.attach(balanceEdit);
        DecimalTextWatcher.attach(discountRateEdit);

        // Only paid and discount edits recompute balanceEdit. A change to payableEdit on its own
        // leaves the balance as it was.
        paidEdit.addTextChangedListener(paidWatcher);
        discountEdit.addTextChangedListener(discountWatcher);


    }

    /**
     * Holds the latest price dropdown so that its own row click can close it. Every showPriceItems
     * call replaces it.
     */
    private CustomPopWindow popupWindow;

    /**
     * Resource-id messages go to a dialog through createDialogWithResId, while showErrorResId and
     * showMessage use toasts.
     */
    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    /**
     * Lists price entries in a dropdown placed under the item dialog's price field, offset 10
     * downward. itemPriceEdit is set only in onEditClick, so this is meant to run while that
     * dialog exists.
     */
    @Override
    public void showPriceItems(ArrayList<XzSpjeBean> list) {

        View contextView = LayoutInflater.from(this).inflate(R.layout.pop_dropdown, null);

        ListView list_price = contextView.findViewById(R.id.list_price);
        list_price.setAdapter(new XzSpjeListAdapter(list));

        list_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The picked entry's price is written with two decimals. setText fires the item
                // dialog's watcher, so itemTotalEdit is recomputed at once, even when the price
                // field is disabled.
                itemPriceEdit.setText(NumberFormatUtil.formatTwoDecimals(list.get(i).getJg()));

                if (popupWindow!=null)
                {
                    popupWindow.dissmiss();
                }

            }
        });

        CustomPopWindow.PopupWindowBuilder customPopWindow = new CustomPopWindow.PopupWindowBuilder(this);
        customPopWindow.setView(contextView);
        customPopWindow.setFocusable(true);
        customPopWindow.setOutsideTouchable(true);

        popupWindow = customPopWindow.create();
        popupWindow.showAsDropDown(itemPriceEdit, 0, 10);

    }

    @Override
    public void showItems(ArrayList<YdxmBean> d) {

        // warehouseIcon is visible only while the list is empty, so the warehouse can be picked
        // only before any items exist. The item picker in onClick also needs a warehouse name.
        if (d.isEmpty()) {
            warehouseIcon.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);

            if (contentView != null)
                contentView.setVisibility(View.GONE);


            if (summaryView != null) {
                summaryView.setVisibility(View.GONE);
            }
        } else {
            warehouseIcon.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            if (contentView != null)
                contentView.setVisibility(View.VISIBLE);


            if (summaryView != null) {
                summaryView.setVisibility(View.VISIBLE);
            }
        }


        // The adapter and the two summary labels are set up on the first call only. Later calls
        // just notify the adapter, which keeps the list object it got first, so changes show only
        // if the caller keeps updating that same list.
        if (adapter == null) {
            // 项目数量标签
            countText = summaryView.findViewById(R.id.text_xzspinfo_sl_6);
            // 金额合计标签
            totalText = summaryView.findViewById(R.id.text_xzspinfo_dj_6);
            // 创建适配器
            adapter = new AdapterCgrkthYdxm(d);
            adapter.setOnYdxmSecondaryListener(this);
            adapter.setOnYdxmClickListener(this);
            // 避免滑动冲突
            itemsList.setNestedScrollingEnabled(false);
            // 设置布局管理器
            itemsList.setLayoutManager(new FullyLinearLayoutManager(this));
            // 设置适配器
            itemsList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The sum is written to both payableEdit and paidEdit. Writing paidEdit fires
        // paidWatcher, so balanceEdit is recomputed right after every item refresh.
        String StrZje = calcTotal(d);

        payableEdit.setText(StrZje);

        paidEdit.setText(StrZje);

        // Both summary strings are resource templates whose "x" is replaced. For example, 3 items
        // put "3" in the count text, and a total of 12.5 puts "12.5" in the amount text.
        countText.setText(getString(R.string.fanzhuan_sum_zs).replace("x", String.valueOf(d.size())));
        totalText.setText(getString(R.string.fanzhuan_sum_jezj).replace("x", StrZje));

    }

    /**
     * Sums each item's amount as a Float after NumberFormatUtil.formatDecimalOrZero and returns
     * String.valueOf of the sum, which is not rounded: amounts of 10 and 2.5 give "12.5".
     * Float.parseFloat throws if a formatted value is not a number.
     */
    private String calcTotal(ArrayList<YdxmBean> d) {
        Float Zje = 0f;
        for (YdxmBean ydd : d) {
            Zje += Float.parseFloat(NumberFormatUtil.formatDecimalOrZero(ydd.getYdsp_Ze()));
        }
        return String.valueOf(Zje);
    }


    @Override
    public void showErrorResId(int resId) {
        makeToast(resId);
    }

    /**
     * Asks before removing. The message template gets the item name in place of "x", and cancel
     * only closes the dialog. Only the confirm button dismisses it and hands the same item object
     * to presenter.deleteItem.
     */
    @Override
    public void onDeleteClick(View view, YdxmBean item) {
        AlertBuilder alertBuilder = new AlertBuilder(this);
        alertBuilder.showDefaultTitle();

        alertBuilder.setMessage(getString(R.string.confirm_delete_item_fz).replace("x", item.getYdsp_Name()));

        alertBuilder.setNegativeButton(R.string.ad_cancel, null);

        alertBuilder.stylePositiveButton();
        alertBuilder.setPositiveButton(R.string.ad_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBuilder.dismiss();
                presenter.deleteItem(item);

            }
        });

        alertBuilder.show();

    }

    @Override
    public void onEditClick(View view, final YdxmBean item) {

        // The dialog layout and its field references are built on the first call only and reused
        // for every later item, so the input filters are set once. Price and quantity get the
        // default DecimalKeyListener, and rate gets one limited to three decimal places.
        if (itemDialogView == null) {

            // 加载商品项目弹出框布局
            itemDialogView = LayoutInflater.from(this).inflate(R.layout.pop_operate_spxm, null);

            // 商品名称
            itemNameText = itemDialogView.findViewById(R.id.text_spl_name_3);
            // 商品规格
            itemSpecText = itemDialogView.findViewById(R.id.text_spl_gg_3);
            // 商品条码
            itemBarcodeText = itemDialogView.findViewById(R.id.text_spl_tm_3);

            itemUnitText = itemDialogView.findViewById(R.id.text_spl_unit_3);

            // 数量输入框
            itemQuantityEdit = itemDialogView.findViewById(R.id.edit_price_info_2);
            // 单价输入框
            itemPriceEdit = itemDialogView.findViewById(R.id.edit_price_info_4);
            // 比率输入框
            itemRateEdit = itemDialogView.findViewById(R.id.edit_spxm_dzl_3);
            // 合计
            itemTotalEdit = itemDialogView.findViewById(R.id.edit_price_info_3);
            // 备注
            itemRemarkEdit = itemDialogView.findViewById(R.id.edit_xzdd_fyremark_3);
            // 删除项目
            removeIcon = itemDialogView.findViewById(R.id.img_spl_remove_3);

            priceHistoryButton = itemDialogView.findViewById(R.id.img_delete_2);


            // 设置输入过滤
            itemQuantityEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});

            itemPriceEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});

            DecimalKeyListener rateFilter = new DecimalKeyListener();
            rateFilter.setDecimalPlaces(3);
            itemRateEdit.setFilters(new InputFilter[]{rateFilter});


        }

        removeIcon.setVisibility(View.GONE);

        // Price editing depends on the local permission th_xgthj. Without it the field is disabled
        // and grey. The flag is read on every open, so a change applies from the next edit.
        boolean th_xgthj = CzyQxSpjh.getLocal(getContext()).getTh_xgthj();
        if (!th_xgthj) {
            itemPriceEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_txt));
        } else {
            itemPriceEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.black_txt));
        }
        itemPriceEdit.setEnabled(th_xgthj);

        // The listener is replaced on each open so that the price history request carries the item
        // being edited now.
        priceHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadPriceHistory(item);
            }
        });


        // Line total is price × quantity × rate, with any empty field read as the zero_amount
        // string and the product formatted by formatTwoDecimals. For example, 12.5 × 4 × 0.5 gives
        // 25.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String t1 = itemQuantityEdit.getText().toString();
                String t2 = itemRateEdit.getText().toString();
                String t3 = itemPriceEdit.getText().toString();

                if (TextUtils.isEmpty(t1)) {
                    t1 = getString(R.string.zero_amount);
                }

                if (TextUtils.isEmpty(t2)) {
                    t2 = getString(R.string.zero_amount);
                }

                if (TextUtils.isEmpty(t3)) {
                    t3 = getString(R.string.zero_amount);
                }

                Float price = Float.parseFloat(t3);
                Float quantity = Float.parseFloat(t1);
                Float rate = Float.parseFloat(t2);

                String totalString = NumberFormatUtil.formatTwoDecimals(String.valueOf(price * quantity * rate));

                itemTotalEdit.setText(totalString);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // The same watcher goes on all three inputs, so a change in any of them refreshes
        // itemTotalEdit.
        itemPriceEdit.addTextChangedListener(watcher);
        itemQuantityEdit.addTextChangedListener(watcher);
        itemRateEdit.addTextChangedListener(watcher);


        // Price, quantity and rate are written below in that order, and each write fires the
        // watcher. The shown total reflects all three of the item's values only after the rate is
        // set.
        itemUnitText.setText(item.getYdsp_Dw());

        itemNameText.setText(item.getYdsp_Name());
        itemSpecText.setText(item.getYdsp_Gg());
        itemBarcodeText.setText(item.getYdsp_Tm());

        // 单价输入框
        itemPriceEdit.setText(item.getYdsp_Dj());
        // 数量输入框
        itemQuantityEdit.setText(item.getYdsp_Sl());
        // 比率
        itemRateEdit.setText(item.getYdsp_Dzl());
        // 备注
        itemRemarkEdit.setText(item.getYdsp_Bz());

        // A new AlertBuilder wraps the shared itemDialogView on every open.
        final AlertBuilder itemDialog = new AlertBuilder(this);

        itemDialog.setTitle(R.string.yd_operate_xmxq);
        itemDialog.setCustomView(itemDialogView);

        itemDialog.setNegativeButton(R.string.dialog_cancel, null);

        itemDialog.stylePositiveButton();
        itemDialog.setPositiveButton(R.string.dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: price not empty, quantity not empty, quantity not zero,
                // then rate within 0..1 after three-decimal formatting. The first failure shows a
                // toast and keeps the dialog open. For example, a rate of 1.2 is rejected and 0.85
                // is accepted.
                String priceStr = itemPriceEdit.getText().toString();

                if (TextUtils.isEmpty(priceStr)) {
                    ToastHelper.showToast(view.getContext(), R.string.toast_alert_price);
                    return;
                }

                String quantityStr = itemQuantityEdit.getText().toString();

                if (TextUtils.isEmpty(quantityStr)) {
                    ToastHelper.showToast(view.getContext(), R.string.toast_alert_quantity);
                    return;
                }

                Float quantity = Float.parseFloat(quantityStr);

                if (quantity == 0) {
                    ToastHelper.showToast(view.getContext(), R.string.toast_alert_zero_quantity);
                    return;
                }

                Float rate = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(itemRateEdit.getText().toString()));

                if (rate > 1 || rate < 0f) {
                    ToastHelper.showToast(view.getContext(), R.string.toast_alert_box);
                    return;
                }

                // The dialog closes only after every check passes. Quantity and price are then
                // stored with two decimals and rate with three, written into the item passed in,
                // and presenter.updateItem receives that same object. Only these three values are
                // copied back.
                itemDialog.dismiss();

                item.setYdsp_Sl(NumberFormatUtil.formatTwoDecimals(itemQuantityEdit.getText().toString()));
                item.setYdsp_Dj(NumberFormatUtil.formatTwoDecimals(itemPriceEdit.getText().toString()));
                item.setYdsp_Dzl(NumberFormatUtil.formatThreeDecimals(itemRateEdit.getText().toString()));

                presenter.updateItem(item);
            }
        });

        itemDialog.show();

    }

    /**
     * Dates from the presenter and from the date picker both pass through DayDateUtil.formatDay
     * before reaching dateEdit.
     */
    @Override
    public void setBillDate(Date date) {
        dateEdit.setText(DayDateUtil.formatDay(date));
    }

    @Override
    public void closePage() {
        this.finish();
    }

    /**
     * The presenter field used below is assigned in createPresenter. After the layout is set, four
     * loads run in this order: system settings, supplier, bill number, dropdown lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置标题
        setTitleText2(R.string.operate_cgth_title);

        setContentLayout(R.layout.fragment_operate_cg_th);

        presenter.loadSysSet();
        presenter.loadSupplier();
        presenter.generateBillNo();
        presenter.loadDropdownLists();
    }

    /**
     * Stores the presenter in a field as well as returning it, because the activity calls it
     * directly throughout.
     */
    @Override
    protected ViewPresenter createPresenter() {
        presenter = new StockReturnPresenter();
        return presenter;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击项目标签
            case R.id.btn_yd_end_date:
                // The item picker needs both a bill number and a warehouse name, and receives them
                // as extras. If either is empty, an error toast appears instead. The item and
                // supplier pickers both use request code 100, so onActivityResult tells them apart
                // by result code.
                if (TextUtils.isEmpty(getBillNo()) || TextUtils.isEmpty(getWarehouseName())) {
                    showErrorResId(R.string.ad_check_fill_cgrk_data);
                    return;
                }
                Intent intent = new Intent(context2, ActivityOperateXzspToCgth.class);
                intent.putExtra("XzSpInfoDjbh", getBillNo());
                intent.putExtra("XzSpInfoCkmc", getWarehouseName());
                startActivityForResult(intent, 100);
                break;
            // 点击添加供应商按钮
            case R.id.img_maninfo_2:
                startActivityForResult(new Intent(this, ActivityOperateXzghs.class), 100);
                break;
            case R.id.img_refresh:

                // Clearing is handed to presenter.clearItems with no confirmation.
                presenter.clearItems();
                break;
            case R.id.btn_save:
                presenter.validateAndSubmit();
                break;
            case R.id.img_maninfo_more:
                // Each picker writes the chosen value into its field, stores it through SpUtils
                // under "CgthInfo" with that field's own key, and then closes itself.
                showOptionPicker(getString(R.string.warehouse), presenter.getWarehouseNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder alertBuilder, int position, String value) {
                        warehouseEdit.setText(value);
                        SpUtils.putValue(context2, "CgthInfo", "CgrkDefCkmc", value);
                        alertBuilder.dismiss();
                    }
                });
                break;
            // 点击经办人按钮
            case R.id.img_jbr:
                showOptionPicker(getString(R.string.cgrk_jbr), presenter.getPersonnelNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder alertBuilder, int position, String value) {
                        handlerEdit.setText(value);
                        SpUtils.putValue(context2, "CgthInfo", "CgrkDefJbrmc", value);
                        alertBuilder.dismiss();
                    }
                });
                break;
            // 点击付款方式按钮
            case R.id.img_fkfs:
                showOptionPicker(getString(R.string.cgrk_fkfs), presenter.getSettlementNames(), new AlertBuilder.GridItemListener() {
                    @Override
                    public void onItemSelected(AlertBuilder alertBuilder, int position, String value) {
                        paymentEdit.setText(value);
                        SpUtils.putValue(context2, "CgthInfo", "CgrkDefFkfs", value);
                        alertBuilder.dismiss();
                    }
                });

                break;

            case R.id.img_date:
                // The picked date is written before presenter.generateBillNoByDate runs, so the
                // date text is already updated when the new number is generated.
                showDatePickerWithListener(dateEdit, getString(R.string.cgrk_time), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dateEdit.setText(DayDateUtil.formatDay(date));
                        presenter.generateBillNoByDate();
                    }
                });
                break;
        }
    }

    /**
     * hideProgress and detachView both end in dismissLoading, and showProgress shows the loading
     * view through showLoading2.
     */
    @Override
    public void hideProgress() {
        detachView();
    }

    @Override
    public void showProgress() {
        showLoading2();
    }

    @Override
    public void detachView() {
        dismissLoading();
    }

    @Override
    public void setWarehouseName(String warehouseName) {
        warehouseEdit.setText(warehouseName);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setSupplierName(String supplierName) {
        supplierNameEdit.setText(supplierName);
    }

    @Override
    public void setSupplierAmount(String supplierAmount) {
        supplierAmountEdit.setText(supplierAmount);
    }

    @Override
    public void setSupplierContact(String contactName) {
        contactNameEdit.setText(contactName);
    }

    @Override
    public void setSupplierPhone(String contactPhone) {
        contactPhoneEdit.setText(contactPhone);
    }

    @Override
    public void setSupplierAddress(String contactAddress) {
        contactAddressEdit.setText(contactAddress);
    }

    @Override
    public void setBillNo(String orderNumber) {
        orderNumberEdit.setText(orderNumber);
    }

    @Override
    public void setPersonnelName(String handlerName) {
        handlerEdit.setText(handlerName);
    }

    @Override
    public void setSettlementName(String paymentMethod) {
        paymentEdit.setText(paymentMethod);
    }

    /**
     * Branches on resultCode only, not on requestCode. Code 200 carries the chosen supplier in the
     * "XzGhsxxInfo" extra, and 201 asks the presenter to reload the items. Any other code, such as
     * a cancelled pick, changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 200:
                CxXzGhsxxBean gys = (CxXzGhsxxBean) data.getSerializableExtra("XzGhsxxInfo");
                // The supplier code is saved to preferences and handed to the presenter before the
                // fields are filled. An empty contact name, phone or address shows the
                // text_default_null string instead.
                SpUtils.putValue(getContext(), "CgthInfo", "CgrkDefGhsbh", gys.getXzghs_bh());
                presenter.setSupplierCode(gys.getXzghs_bh());
                supplierNameEdit.setText(gys.getXzghs_name());
                supplierAmountEdit.setText(gys.getXzghs_je());
                contactNameEdit.setText(TextUtils.isEmpty(gys.getXzghs_lxr()) ? getString(R.string.text_default_null) : gys.getXzghs_lxr());
                contactPhoneEdit.setText(TextUtils.isEmpty(gys.getXzghs_lxdh()) ? getString(R.string.text_default_null) : gys.getXzghs_lxdh());
                contactAddressEdit.setText(TextUtils.isEmpty(gys.getXzghs_lxdz()) ? getString(R.string.text_default_null) : gys.getXzghs_lxdz());

                break;
            case 201:
                presenter.loadItems();
                break;
        }
    }

    /**
     * Every getter below returns the raw field text, untrimmed and unparsed, so any numeric check
     * is left to the caller.
     */
    @Override
    public String getOtherCost() {
        return otherCostEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getPayableAmount() {
        return payableEdit.getText().toString();
    }

    @Override
    public String getDiscountAmount() {
        return discountEdit.getText().toString();
    }

    @Override
    public String getPaidAmount() {
        return paidEdit.getText().toString();
    }

    @Override
    public String getBalance() {
        return balanceEdit.getText().toString();
    }

    @Override
    public String getDiscountRate() {
        return discountRateEdit.getText().toString();
    }

    @Override
    public String getSettlementAccount() {
        return settlementEdit.getText().toString();
    }

    @Override
    public Boolean isContinueEntry() {
        return continueCheckBox.isChecked();
    }

    @Override
    public String getSupplierName() {
        return supplierNameEdit.getText().toString();
    }

    @Override
    public String getWarehouseName() {
        return warehouseEdit.getText().toString();
    }

    @Override
    public String getBillNo() {
        return orderNumberEdit.getText().toString();
    }

    @Override
    public String getPayMethod() {
        return paymentEdit.getText().toString();
    }

    @Override
    public String getBillDate() {
        return dateEdit.getText().toString();
    }

    @Override
    public String getOperator() {
        return handlerEdit.getText().toString();
    }

    /**
     * Recomputes balanceEdit as payable minus the new paid text minus discount. It reads the other
     * two fields live, so typing in paidEdit always refreshes the difference. Empty fields
     * count as 0, e.g. 100 - 20 - 5 gives "75.00".
     */
    TextWatcher paidWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            String t1 = payableEdit.getText().toString();
            String t2 = discountEdit.getText().toString();
            String t3 = charSequence.toString();

            Float payable = TextUtils.isEmpty(t1) ? 0 : Float.parseFloat(t1);
            Float discount = TextUtils.isEmpty(t2) ? 0 : Float.parseFloat(t2);
            Float paid = TextUtils.isEmpty(t3) ? 0 : Float.parseFloat(t3);

            balanceEdit.setText(NumberFormatUtil.formatTwoDecimals(String.valueOf(payable - paid - discount)));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Mirror of paidWatcher for discountEdit: the same difference, payable - paid - discount,
     * recomputed when the discount changes. An empty field counts as 0. Text that Float.parseFloat
     * rejects throws here.
     */
    TextWatcher discountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            String t1 = payableEdit.getText().toString();
            String t2 = paidEdit.getText().toString();
            String t3 = charSequence.toString();

            Float payable = TextUtils.isEmpty(t1) ? 0 : Float.parseFloat(t1);
            Float paid = TextUtils.isEmpty(t2) ? 0 : Float.parseFloat(t2);
            Float discount = TextUtils.isEmpty(t3) ? 0 : Float.parseFloat(t3);

            balanceEdit.setText(NumberFormatUtil.formatTwoDecimals(String.valueOf(payable - paid - discount)));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Shows a one-button dialog with the confirm_exit_page text. The button has no listener, so it
     * only closes the dialog.
     */
    @Override
    public void showNegativeBalance() {
        final AlertBuilder existDialog = new AlertBuilder(this);
        existDialog.showDefaultTitle();
        existDialog.setMessage(R.string.confirm_exit_page);
        existDialog.stylePositiveButton();
        existDialog.setPositiveButton(R.string.ad_sure, null);

        existDialog.show();
    }

    /**
     * Closes the save confirmation and any earlier tip first, so only this dialog stays open. Its
     * confirm button is the only place in this class that calls presenter.saveReturnBill. Cancel
     * leaves the bill unsaved, and the confirmation dialog is already closed.
     */
    @Override
    public void showCheckWarning(String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        alertDialog = new AlertBuilder(this);
        alertDialog.showDefaultTitle();
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                presenter.saveReturnBill();
            }
        });
        alertDialog.setNegativeButton(R.string.dialog_cancel, null);
        alertDialog.stylePositiveButton();
        alertDialog.show();
    }

    /**
     * Unlike showCheckWarning, this only informs. It closes the save confirmation, leaves an
     * earlier alertDialog as it is, and its button just closes the dialog.
     */
    @Override
    public void showWarning(String message) {

        if (dialog != null) {
            dialog.dismiss();
        }

        tipDialog = new AlertBuilder(this);
        tipDialog.showDefaultTitle();
        tipDialog.setMessage(message);
        tipDialog.setPositiveButton(R.string.dialog_confirm, null);
        tipDialog.stylePositiveButton();
        tipDialog.show();

    }

    /**
     * Builds a read-only summary of payable, paid, discount and balance from the current field
     * text. These local views shadow the fields with the same names and belong to the inflated
     * layout, not to the main form.
     */
    @Override
    public void confirmSave() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.edit_bottom_2, null);

        EditText payableEdit = contentView.findViewById(R.id.edit_xzspinfo_sl);
        EditText paidEdit = contentView.findViewById(R.id.edit_xzspinfo_dj);
        EditText discountEdit = contentView.findViewById(R.id.edit_xzspinfo_ze);
        EditText balanceEdit = contentView.findViewById(R.id.txt_minu);
        SmoothCheckBox checkBox = contentView.findViewById(R.id.cb_bottom);

        payableEdit.setText(getPayableAmount());
        paidEdit.setText(getPaidAmount());
        discountEdit.setText(getDiscountAmount());
        balanceEdit.setText(getBalance());

        // The checkbox cannot be clicked or focused and starts checked. If it is still unchecked
        // somehow, the listener detaches itself, checks it again and reattaches, so the re-check
        // does not call the listener a second time.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox compoundButton, boolean isChecked) {
                if (!isChecked) {
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(true);
                    compoundButton.setOnCheckedChangeListener(this);
                }
            }
        });

        // The dialog is kept in the field so that showCheckWarning, showWarning and
        // dismissConfirmDialog can close it later.
        dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.bottom_dialog_title);
        dialog.setNegativeButton(R.string.ad_cancel, null);
        dialog.setPositiveButton(R.string.ad_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getBc_thd is read when confirm is tapped. Without that permission an error toast
                // appears and the dialog stays open. With it, the dialog also stays open while
                // presenter.checkStockShortage runs.
                if (CzyQxSpjh.getLocal(getContext()).getBc_thd()) {
                    presenter.checkStockShortage();
                } else {
                    showErrorResId(R.string.no_qx_submit_order);
                }

            }
        });
        dialog.stylePositiveButton();
        dialog.setCustomView2(contentView);
        dialog.show();
    }

    @Override
    public void resetOtherCost() {
        otherCostEdit.setText(R.string.text_default_zero_yuan);
    }

    /**
     * dialog is null until confirmSave has run once. After that, this closes the most recent
     * confirmation dialog.
     */
    @Override
    public void dismissConfirmDialog() {
        if(dialog!=null){
            dialog.dismiss();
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
