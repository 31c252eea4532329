/*
 * Loads the line items of one sales order bill and shows them as product names, with a row of
 * cells for each. init must run first to set view, context and the main-looper uiHandler. loadAll
 * reads the bill number, shows loading and runs the detail query in a ResultCallback. The callback
 * maps rows to CxXsddmxBeanSJ, rebuilds the shared names and rows lists, and posts 200 or 203 so
 * that the table is shown on the main thread.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxXsddmxBeanSJ;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.XsddmxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesOrderDetailPresenter extends ViewPresenter<XsddmxView> {

    private XsddmxView view;
    private Context context;
    private Handler uiHandler;
    private String billNo;
    /**
     * names.get(i) belongs with rows.get(i). Both lists are kept and refilled in place, and the
     * same objects go to showTable each time.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        uiHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200: rows loaded, 203: no rows
                switch (msg.what) {
                    case 200:
                        view.detachView();
                        view.showTable(names, rows);
                        break;

                    case 203:
                        view.detachView();
                        view.showTable(names, rows);
                        break;
                }
            }
        };
    }

    public void loadAll() {
        billNo = view.getBillNo();
        view.hideEmptyView();

        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.salesOrderDetailSql(billNo));
                ArrayList<CxXsddmxBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxXsddmxBeanSJ item = new CxXsddmxBeanSJ();
                    item.setSP_Brand(rs.getString("P_Brand"));
                    item.setSP_ID(rs.getString("P_ID"));
                    item.setSP_Name(rs.getString("P_Name"));
                    // dj, sl and zje go through NumberFormatUtil.formatDecimalOrZero. The other
                    // columns keep the string JDBC returns, which is null for SQL NULL.
                    item.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    item.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    item.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    item.setSP_Tm(rs.getString("P_Tm"));
                    item.setSP_Type(rs.getString("P_Type"));
                    item.setSP_Unit(rs.getString("T_P_Unit"));
                    item.setSP_Color(rs.getString("Color_Name"));
                    item.setSP_Emei(rs.getString("Emei"));
                    item.setSP_Config(rs.getString("MobileConfig"));
                    receivedItems.add(item);
                }

                // The lists are cleared only once all rows are read, so an exception during
                // mapping leaves the previous table contents.
                if (names != null)
                    names.clear();
                if (rows != null)
                    rows.clear();

                for (CxXsddmxBeanSJ item : receivedItems) {
                    names.add(item.getSP_Name());
                    ArrayList<String> row = new ArrayList<>();
                    // Each row has six cells and no dzl cell: price/unit, sl, zje, color, config,
                    // Emei. The unit comes from the T_P_Unit column, so a formatted dj of "8.00"
                    // with unit "pcs" gives "8.00/pcs".
                    row.add(item.getSP_Dj() + "/" + item.getSP_Unit());
                    row.add(item.getSP_Sl());
                    row.add(item.getSP_Zje());
                    row.add(item.getSP_Color());
                    row.add(item.getSP_Config());
                    row.add(item.getSP_Emei());
                    rows.add(row);
                }

                // The message code depends on SqlHelper.countRows over this result set, not on the
                // list sizes.
                if (SqlHelper.countRows(rs) == 0)
                    uiHandler.sendEmptyMessage(203);
                else
                    uiHandler.sendEmptyMessage(200);
            }
        }));
    }
}
