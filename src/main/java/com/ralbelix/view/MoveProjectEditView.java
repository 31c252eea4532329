package com.ralbelix.view;

import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * 采购退货单视图接口
 */
public interface MoveProjectEditView extends BaseView {

    void showProgress();

    void hideProgress();

    void setSupplierName(String supplierName);

    void setSupplierAmount(String supplierAmount);

    void setSupplierContact(String contact);

    void setSupplierPhone(String phone);

    void setSupplierAddress(String address);

    void setBillNo(String billNo);

    void setBillDate(Date date);

    void setWarehouseName(String warehouseName);

    void setPersonnelName(String personnelName);

    void setSettlementName(String settlementName);

    void showItems(ArrayList<YdxmBean> items);

    void showPriceItems(ArrayList<XzSpjeBean> prices);

    void showWarning(String message);

    void showCheckWarning(String message);

    void showNegativeBalance();

    void confirmSave();

    void dismissConfirmDialog();

    Boolean isContinueEntry();

    void resetOtherCost();

    void closePage();

    String getSupplierName();

    String getBillNo();

    String getBillDate();

    String getWarehouseName();

    String getOperator();

    String getDiscountRate();

    String getPayMethod();

    String getPayableAmount();

    String getPaidAmount();

    String getDiscountAmount();

    String getBalance();

    String getOtherCost();

    String getSettlementAccount();

    String getRemark();
}
