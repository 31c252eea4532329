package com.ralbelix.view;

import com.ralbelix.Models.YsdxxBean;

import java.util.ArrayList;

/**
 * 客户收款视图接口
 */
public interface PayableView extends BaseView {

    String getPayMethod();

    void setPayMethod(String payMethod);

    /** 本次收款金额 */
    String getReceivedAmount();

    /** 本次优惠金额 */
    String getDiscountAmount();

    /** 结算账户 */
    String getSettlementAccount();

    String getOperator();

    void setOperator(String operator);

    void setCustomerName(String name);

    void setContactName(String contact);

    void setContactPhone(String phone);

    void setReceivableTotal(String amount);

    void setReceivedTotal(String amount);

    void setPrepaidTotal(String amount);

    void setDiscountTotal(String amount);

    /** 欠款或预付的标签 */
    void setDebtLabel(String label);

    void setDebtAmount(String amount);

    /** 客户的欠款单 */
    void showReceivables(ArrayList<YsdxxBean> receivables);

    void showMessage(int messageId);

    /** 保存前确认 */
    void showSaveConfirm(String message);

    void showLoading();

    void hideLoading();

    void onReceiptSaved();
}
