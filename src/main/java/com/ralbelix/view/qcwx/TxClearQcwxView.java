package com.ralbelix.view.qcwx;

import com.ralbelix.Models.IndustryQcwx.CxTxClbyBeanQcwx;
import com.ralbelix.view.BaseView;

import java.util.ArrayList;

/**
 * Paged list contract where item names are read by position.
 */
public interface TxClearQcwxView extends BaseView {
    void showRecords(ArrayList<CxTxClbyBeanQcwx> cxPjfcjlBeanArrayList);

    void setKeyword(String mTips);

    void refresh();

    void show();

    void hide();

    void setPosition(int page);

    /**
     * position should lie in 0 to getItemCount() - 1; the contract does not say what happens
     * outside that range.
     */
    String getItemName(int position);

    int getItemCount();

    int getPageIndex();
}
