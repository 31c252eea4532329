package com.ralbelix.view;

import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * 采购入库单视图接口
 */
public interface MoveProjectView extends BaseView {

    void showLoading();

    void hideLoading();

    void showToast(int messageId);

    void setSupplierName(String name);

    void setSupplierDebt(String debt);

    void setContactPerson(String person);

    void setContactPhone(String phone);

    void setContactAddress(String address);

    void setBillNo(String billNo);

    void setBillDate(Date date);

    void setWarehouseName(String warehouseName);

    void setAgentName(String agentName);

    void setPaymentMethod(String paymentMethod);

    void setItems(ArrayList<YdxmBean> items);

    void showPriceOptions(ArrayList<XzSpjeBean> prices);

    void showPriceWarning(String message);

    void onBalanceNegative();

    void onCheckPassed();

    void dismissCheckDialog();

    Boolean isContinueEntry();

    void resetDiscountRate();

    void closePage();

    String getBillNo();

    String getBillDate();

    String getSupplierName();

    String getStockWarehouse();

    String getWarehouseName();

    String getAgent();

    String getPaymentMethod();

    String getDiscountRate();

    String getPayableAmount();

    String getPaidAmount();

    String getDiscountAmount();

    String getBalance();

    String getOtherFee();

    String getRemark();

    String getInvoiceNo();
}
