/*
 * Loads the line items of one repair order and turns them into two parallel lists for a
 * table-style view: item names, and for each item a row of six display strings. loadItems reads
 * the order id from the view, runs one query, rebuilds both lists in the callback, then signals a
 * main-looper Handler. The Handler hides the loading indicator and passes the lists to the view.
 * init must run before loadItems, since it sets the view, the context and the Handler.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxWxdmxBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.ExportQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class RepairDetailPresenter extends ViewPresenter<ExportQcwxView> {
    private ExportQcwxView view;
    private Context context;
    /**
     * Codes 200 and 203 get the same handling, so an order with no items still refreshes the view,
     * just with empty lists.
     */
    private Handler handler;
    /**
     * productNames.get(i) labels productRows.get(i). Both are filled together, one entry per item,
     * so their sizes match after each load.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> productRows = new ArrayList<>();
    private String orderId;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showItems(productNames, productRows);
                        break;
                    case 203:
                        view.hideLoading();
                        view.showItems(productNames, productRows);
                        break;
                }
            }
        };
    }

    /**
     * 刷新订单明细信息
     */
    public void loadItems() {
        // The order id is read once here, so the callback queries the id shown when the load
        // started.
        orderId = view.getOrderId();

        view.showLoading();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.PagedSqlBuilder.orderItems(orderId));
                        ArrayList<CxWxdmxBeanQcwx> newItems = new ArrayList<>();
                        while (rs.next()) {
                            CxWxdmxBeanQcwx detailItem = new CxWxdmxBeanQcwx();
                            detailItem.setWxdmx_Spbh(rs.getString("P_ID"));
                            detailItem.setWxdmx_Spmc(rs.getString("P_Name"));
                            detailItem.setWxdmx_Spdw(rs.getString("P_Unit"));
                            // Price, discount, quantity and total pass through
                            // formatDecimalOrZero; the text columns are stored as returned.
                            detailItem.setWxdmx_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                            detailItem.setWxdmx_Dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                            detailItem.setWxdmx_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                            detailItem.setWxdmx_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                            detailItem.setWxdmx_Ckmc(rs.getString("W_Name"));
                            detailItem.setWxdmx_Ztsm(rs.getString("Ztsm"));
                            newItems.add(detailItem);
                        }
                        // Both lists are cleared before refilling, so a second load replaces the
                        // previous order's items instead of appending to them.
                        if (productNames != null) {
                            productNames.clear();
                        }
                        if (productRows != null) {
                            productRows.clear();
                        }
                        for (CxWxdmxBeanQcwx item : newItems) {
                            productNames.add(item.getWxdmx_Spmc());
                            ArrayList<String> single = new ArrayList<>();
                            String dw = item.getWxdmx_Spdw();
                            // Price and unit are joined: price "12.50" with unit "pcs" gives
                            // "12.50/pcs". An empty or null unit leaves just "12.50", since
                            // TextUtils.isEmpty is true for both.
                            single.add(item.getWxdmx_Dj() + (TextUtils.isEmpty(dw) ?
                                    "" : "/" + dw));
                            // The remaining cells follow in a fixed order: quantity, dzl, zje,
                            // warehouse name, Ztsm. The view must read each cell by this position.
                            single.add(item.getWxdmx_Sl());
                            single.add(item.getWxdmx_Dzl());
                            single.add(item.getWxdmx_Zje());
                            single.add(item.getWxdmx_Ckmc());
                            single.add(item.getWxdmx_Ztsm());
                            productRows.add(single);
                        }
                        // The lists are complete before any message is sent, so the Handler shows
                        // the rebuilt data. 203 is chosen when SqlHelper.countRows reports zero
                        // rows.
                        if (SqlHelper.countRows(rs) == 0) {
                            handler.sendEmptyMessage(203);
                        } else {
                            handler.sendEmptyMessage(200);
                        }

                    }
                })
        );
    }
}
