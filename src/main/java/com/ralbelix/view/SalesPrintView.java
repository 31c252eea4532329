/*
 * Declares the sales return bill screen contract. Header and amount fields are read as text, and
 * customer, warehouse, handler and pay-type fields are set from outside. Callbacks report an empty
 * item list, a negative balance and readiness to save, then carry the print data and close the
 * page.
 */
package com.ralbelix.view;

import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * 商品销售退货单视图接口
 */
public interface SalesPrintView extends BaseView {

    String getBillNo();

    void setBillNo(String billNo);

    String getBillDay();

    void setDate(Date date);

    String getCustomerName();

    void setCustomerName(String customerName);

    void setCustomerDebt(String debt);

    void setContactName(String contactName);

    void setContactPhone(String phone);

    void setContactAddress(String address);

    String getWarehouseName();

    void setWarehouseName(String warehouse);

    String getHandlerName();

    void setHandlerName(String handler);

    String getPayType();

    void setPayType(String payType);

    /** 整单折扣率 */
    String getDiscountRate();

    String getPayableAmount();

    String getPaidAmount();

    String getDiscountAmount();

    /** 欠款金额 */
    String getBalance();

    String getSettleAccount();

    String getMemo();

    /** 保存后继续开单 */
    Boolean isContinueAfterSave();

    void dismissSubmitDialog();

    void setItems(ArrayList<YdxmBean> items);

    void onNoItems();

    void showPriceOptions(ArrayList<XzSpjeBean> priceItems);

    /**
     * These two callbacks take no arguments; the driving code decides which one to call.
     */
    void onNegativeBalance();

    void onReadyToSave();

    void showLoading();

    void printBill(SpxsPrintBills bills);

    void closePage();
}
