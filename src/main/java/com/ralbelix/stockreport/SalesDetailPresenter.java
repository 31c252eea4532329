/*
 * Loads the line items of one sales bill and shows them as product names with a row of detail
 * columns for each. loadSalesDetail reads the bill number from the view, resets the view, shows a
 * loading state and opens a connection through SqlConnector. The ResultCallback runs the query,
 * maps each row into a CxXsddmxBeanFz, then rebuilds the shared productNames and detailRows lists.
 * It then posts a code to a main-looper Handler, which hides the loading state and passes both
 * lists to the view. init must run before loading so that the view, context and handler exist.
 */
package com.ralbelix.stockreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryFz.CxXsddmxBeanFz;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.fz.SummaryView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesDetailPresenter extends ViewPresenter<SummaryView> {
    private SummaryView view;
    private Context context;
    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Bound to the main looper, so the view calls run on the UI thread whatever thread runs
        // the result callback; codes 200 and 203 render the same lists, so an empty pair also
        // reaches the view.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    /*查询有数据*/
                    case 200:
                        view.hideLoading();
                        view.showDetails(productNames,detailRows);
                        break;
                    /*查询无数据*/
                    case 203:
                        view.hideLoading();
                        view.showDetails(productNames,detailRows);
                        break;
                }
            }
        };
    }

    /**
     * Parallel lists: entry i of productNames names the product whose column values sit at entry i
     * of detailRows; the callback fills them and the handler reads them.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> detailRows = new ArrayList<>();
    /**
     * Captured before the connection starts, so the callback queries the bill number that was
     * current when loading was requested.
     */
    private String billNo;

    /**
     * 销售明细查询
     */
    public void loadSalesDetail() {
        billNo = view.getBillNo();
        view.resetView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // Rows go into a temporary list first, so the shared lists are only cleared and
                // refilled after the whole result has been read.
                final ResultSet tempRs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.ReportSql.getSalesDetailSql(billNo));
                ArrayList<CxXsddmxBeanFz> tempList = new ArrayList<>();

                while (tempRs.next()) {
                    CxXsddmxBeanFz item = new CxXsddmxBeanFz();
                    item.setSP_Brand(tempRs.getString("P_Brand"));
                    item.setSP_ID(tempRs.getString("P_ID"));
                    item.setSP_Name(tempRs.getString("P_Name"));
                    item.setSP_Tm(tempRs.getString("P_Tm"));
                    item.setSP_Type(tempRs.getString("P_Type"));
                    item.setSP_Unit(tempRs.getString("T_P_Unit"));
                    item.setSP_Color(tempRs.getString("Color_Name"));
                    // Price, quantity and amount go through formatDecimalOrZero, while the text
                    // columns above are stored exactly as read.
                    item.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(tempRs.getString("dj")));
                    item.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(tempRs.getString("sl")));
                    item.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(tempRs.getString("zje")));
                    tempList.add(item);
                }

                /*按商品拆分为名称列表和明细行*/
                if (productNames != null) productNames.clear();
                if (detailRows != null) detailRows.clear();
                for (CxXsddmxBeanFz it :
                        tempList) {
                    productNames.add(it.getSP_Name());
                    // Each detail row has six columns in this order: P_Type, color name, P_Tm,
                    // price joined to its unit, quantity and amount; a price of 12.5 with unit box
                    // gives "12.5/box".
                    ArrayList<String> tempStrings = new ArrayList<>();
                    tempStrings.add(it.getSP_Type());
                    tempStrings.add(it.getSP_Color());
                    tempStrings.add(it.getSP_Tm());
                    tempStrings.add(it.getSP_Dj() + "/" + it.getSP_Unit());
                    tempStrings.add(it.getSP_Sl());
                    tempStrings.add(it.getSP_Zje());
                    detailRows.add(tempStrings);
                }

                // The message code comes from SqlHelper.countRows on the result set: zero selects
                // 203 and any other count selects 200.
                int rowCount = SqlHelper.countRows(tempRs);
                if (rowCount == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
