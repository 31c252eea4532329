package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxTxKhhkBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Paged list contract where item names are read by position.
 */
public interface TxRefundQcwxView extends BaseView{
    void setKeyword(String mTips);

    void refresh();

    void show();

    void hide();

    void setPosition(int page);

    /**
     * position should lie in 0 to getItemCount() - 1 for a valid lookup.
     */
    String getItemName(int position);

    int getItemCount();

    int getPageIndex();

    void showRecords(ArrayList<CxTxKhhkBeanQcwx> cxPjfcjlBeanArrayList);
}
