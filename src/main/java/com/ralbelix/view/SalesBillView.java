package com.ralbelix.view;

import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * Sales bill screen contract. It covers the print screen's methods plus car type, plate, status,
 * remark setter and printing to a named printer.
 */
public interface SalesBillView extends BaseView {

    /**
     * Boxed Boolean; guard against null before unboxing.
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

    void showBill(SpxsPrintBills yydd);

    void setDate(Date date);

    void setCustomerName(String customer);

    void showDialog();

    void setOrderNo(String orderNo);

    void setPhone(String tel);

    void setAddress(String address);

    void setContact(String contact);

    void setSalesman(String salesman);

    /**
     * Read separately from getCarNo and getPlate; the three values are independent fields.
     */
    String getCarType();

    void setProject(String project);

    void setProjects(ArrayList<YdxmBean> projects);

    void setCarNo(String carNo);

    void setUnit(String unit1);

    void dismiss();

    /**
     * Text value; parse it before use in any calculation.
     */
    String getTotal();

    String getRemark();

    void showPriceItems(ArrayList<XzSpjeBean> priceItemBeanArrayList);

    void setStatus(String status);

    void print();

    /**
     * Prints to the printer named by the argument, unlike print, which takes no target.
     */
    void printTo(String printerName);

    String getPlate();

    void setRemark(String remark);

    String getDateText();

    String getCustomerName();
}
