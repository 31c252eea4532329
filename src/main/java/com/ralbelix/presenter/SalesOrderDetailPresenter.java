/*
 * Loads the lines of one sales order for a detail screen. loadRecords reads the order number from
 * the view, queries its lines, maps each row into a CxXsddmxBean and posts a main-looper message
 * that hides the loading indicator and shows the list. init must run first to set the view,
 * context and handler. detailItems is shared between the database callback and the handler: the
 * callback refills it, and the handler hands it to the view.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXsddmxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.SalesOrderItemView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesOrderDetailPresenter extends ViewPresenter<SalesOrderItemView> {

    private String orderNo;
    private SalesOrderItemView view;
    private Context context;
    private Handler handler;
    private ArrayList detailItems = new ArrayList<>();
    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Binding to the main looper lets the callback post view updates from any thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Codes 200 and 203 do the same thing here, so an empty result still hides the
                    // loading indicator and shows the (empty) list.
                    case 200:
                        view.hideLoading();
                        view.showItems(detailItems);
                        break;
                    case 203:
                        view.hideLoading();
                        view.showItems(detailItems);
                        break;
                }
            }
        };
    }

    public void loadRecords() {
        orderNo = view.getOrderNo();
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.querySalesOrderDetails(orderNo));
                // Rows are collected into a local list first, so detailItems changes only after
                // every row has been read.
                ArrayList items = new ArrayList<>();
                while (resultSet.next()){
                    CxXsddmxBean bean = new CxXsddmxBean();
                    bean.setSP_Brand(resultSet.getString("P_Brand"));
                    // Price, quantity and total amount go through formatDecimalOrZero before being
                    // stored, and the other columns are copied as read.
                    bean.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dj")));
                    bean.setSP_ID(resultSet.getString("P_ID"));
                    bean.setSP_Name(resultSet.getString("P_Name"));
                    bean.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("sl")));
                    bean.setSP_Tm(resultSet.getString("P_Tm"));
                    bean.setSP_Type(resultSet.getString("P_Type"));
                    bean.setSP_Unit(resultSet.getString("T_P_Unit"));
                    bean.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    items.add(bean);
                }
                if (detailItems != null) {
                    detailItems.clear();
                }
                detailItems.addAll(items);
                // Picks the message code from the row count: 203 when the count is zero, 200
                // otherwise.
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
