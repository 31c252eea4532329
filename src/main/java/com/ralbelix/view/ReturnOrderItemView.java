package com.ralbelix.view;

import com.ralbelix.Models.CxXthdmxBean;

import java.util.ArrayList;

/**
 * 销售单与销售退货单明细视图接口
 */
public interface ReturnOrderItemView extends BaseView {

    String getBillId();

    void onRequestStart();

    void showLoading();

    void hideLoading();

    void showDetails(ArrayList<CxXthdmxBean> details);
}
