package com.ralbelix.view;

import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * Contract between a presenter and the screen that fills in and prints a sales bill. Every text
 * field is read and written as a String, so parsing and formatting happen on the presenter side.
 */
public interface SalesPrintView extends BaseView {

    /**
     * Returns a boxed Boolean; unboxing a null result into a boolean throws NullPointerException,
     * so compare with Boolean.TRUE.
     */
    Boolean isChecked();

    String getOrderNo();

    void clearInput();

    String getPhone();

    String getAddress();

    String getContact();

    void reset();

    String getSalesman();

    String getWarehouse();

    String getProject();

    String getCarNo();

    String getUnit();

    /**
     * Fills the form from one bill object; the plain setters below can also write each field on
     * its own.
     */
    void showBill(SpxsPrintBills yydd);

    void setDate(Date date);

    void setCustomerName(String customer);

    void showDialog();

    void setOrderNo(String orderNo);

    void setPhone(String tel);

    void setAddress(String address);

    void setContact(String contact);

    void setSalesman(String salesman);

    void setProject(String project);

    /**
     * Takes the list of choices, while setProject sets only the current value.
     */
    void setProjects(ArrayList<YdxmBean> projects);

    void setCarNo(String carNo);

    void setUnit(String unit1);

    void dismiss();

    /**
     * The total comes back as text, so the caller must parse it before any arithmetic.
     */
    String getTotal();

    String getRemark();

    void showPriceItems(ArrayList<XzSpjeBean> priceItemBeanArrayList);

    void print();

    /**
     * Returns the date as shown text, which can differ from the Date passed to setDate.
     */
    String getDateText();

    String getCustomerName();
}
