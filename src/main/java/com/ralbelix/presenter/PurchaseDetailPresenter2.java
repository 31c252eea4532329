/*
 * Loads the line items of one purchase-return bill and shows them in a GroupActivityDetailView.
 * loadDetails reads the bill number from the view, queries on a short-lived connection and fills a
 * temporary list in the callback. The shared details list is then refilled in place, and the
 * main-looper handler tells the view to stop refreshing and show it. init must run before
 * loadDetails so that view, context and handler are set.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxJthdmxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.GroupActivityDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseDetailPresenter2 extends ViewPresenter<GroupActivityDetailView> {
    private Context context;
    private GroupActivityDetailView view;
    private Handler handler;

    /**
     * The same list instance is passed to the view on every refresh; it is cleared and refilled,
     * never replaced.
     */
    private ArrayList<CxJthdmxBean> details = new ArrayList<>();

    private String billNo;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Codes 200 (rows found) and 203 (none found) both stop the refresh and show the list;
        // with no rows the view gets an empty list.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.stopRefreshing();
                        view.showItems(details);
                        break;
                    case 203:
                        view.stopRefreshing();
                        view.showItems(details);
                        break;
                }
            }
        };
    }

    public void loadDetails() {
        // Kept in a field because the callback below reads it.
        billNo = view.getBillNo();

        view.startRefreshing();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryPurchaseReturnItems(billNo));
                ArrayList<CxJthdmxBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxJthdmxBean body = new CxJthdmxBean();
                    body.setJthmx_ID(resultSet.getString("p_id"));
                    body.setJthmx_Name(resultSet.getString("p_name"));
                    body.setJthmx_Type(resultSet.getString("p_type"));
                    // Numeric columns go through formatDecimalOrZero, while text columns are
                    // copied as they are, so an SQL NULL arrives as null.
                    body.setJthmx_Sl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("sl")));
                    body.setJthmx_Dj(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dj")));
                    body.setJthmx_Dzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
                    body.setJthmx_Zje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    body.setJthmx_Dw(resultSet.getString("P_Unit"));
                    body.setJthmx_XH(resultSet.getString("P_Brand"));
                    body.setJthmx_Tm(resultSet.getString("P_tm"));
                    temp.add(body);
                }
                // Rows are collected in temp first, so the shared list is touched only after the
                // whole result has been read without an exception.
                if (details != null) {
                    details.clear();
                }
                details.addAll(temp);
                // Whether 203 or 200 is sent is decided by SqlHelper.countRows on the result set,
                // not by the size of temp.
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
