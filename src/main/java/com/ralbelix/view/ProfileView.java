package com.ralbelix.view;

/**
 * 新增客户视图接口
 */
public interface ProfileView extends BaseView {

    String getCustomerId();

    void setCustomerId(String customerId);

    String getCustomerName();

    void focusContactPerson();

    String getPhone();

    String getAddress();

    String getContact();

    /** 预付款 */
    String getPrepayAmount();

    /** 销售折扣 */
    String getDiscount();

    /** 信用额度 */
    String getCreditLimit();

    /** 欠款天数 */
    String getCreditDays();

    String getRemark();

    /** 停用 */
    Boolean getStopFlag();

    /** 客户类型名称 */
    String getNoteName();

    void showNoteName(String noteName);

    /** 业务员 */
    String getStaff();

    void showStaff(String staff);

    /** 清空已选的类型和业务员 */
    void clearSelections();

    void showToast(int messageId);

    void showLoading();

    void hideLoading();

    void closePage();
}
