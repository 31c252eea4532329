/*
 * Declares the sales bill entry screen contract. Getters read the header fields, amounts,
 * warehouse id, delivery date and memo as text. Setters fill in the bill number, date, warehouse,
 * personnel, settlement and customer contact details. Dialog and confirm callbacks let the driving
 * code raise warnings or move on to submitting and printing.
 */
package com.ralbelix.view;

import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * 商品销售单视图接口
 */
public interface SalesBillView extends BaseView {

    /** 保存后继续开单 */
    boolean isContinueAfterSave();

    void resetMemo();

    void closePage();

    String getBillNo();

    void setBillNo(String billNo);

    String getBillDateText();

    void setBillDate(Date date);

    String getWarehouseName();

    void setWarehouse(String warehouse);

    String getSellerName();

    void setPersonnel(String personnel);

    String getPayType();

    void setSettlement(String settlement);

    String getCustomerName();

    void setCustomerName(String customer);

    void setCustomerDebt(String debt);

    void setContactName(String contactName);

    void setContactPhone(String phone);

    void setContactAddress(String address);

    /** 整单折扣率 */
    String getBillDiscountRate();

    /**
     * Amounts come back as strings, so parsing them and handling empty or non-numeric text falls
     * to the caller.
     */
    String getReceivableAmount();

    String getActualAmount();

    String getDiscountAmount();

    String getBalance();

    String getExtraAmount();

    String getWarehouseId();

    String getDeliveryDate();

    String getMemo();

    void setItems(ArrayList<YdxmBean> items);

    void onBillItemsEmpty();

    void showPriceList(ArrayList<XzSpjeBean> priceItems);

    /**
     * The over-stock, stock-warning and minimum-price dialogs each take a prepared message string,
     * not the raw values.
     */
    void showOverStockDialog(String message);

    void showStockWarningDialog(String message);

    void showMinimumPriceDialog(String message);

    /**
     * Unlike the three dialogs above, this confirm takes no message text.
     */
    void showNegativeBalanceConfirm();

    void confirmSubmit();

    void showLoading();

    void hideLoading();

    void printBill(SpxsPrintBills bills);
}
