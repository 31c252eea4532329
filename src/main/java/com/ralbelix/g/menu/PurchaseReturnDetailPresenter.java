/*
 * Loads the line items of one purchase return bill and shows them as a table of product names,
 * with a row of cells for each. init must run first, because it takes the view and context and
 * builds uiHandler on the main looper. loadAll reads the bill number from the view, shows loading,
 * and runs the detail query through SqlConnector inside a ResultCallback. That callback maps each
 * row to a CxJthdmxBeanSJ, rebuilds the shared names and rows lists, then posts 200 or 203 so that
 * the view is updated on the main thread.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxJthdmxBeanSJ;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.JthdmxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseReturnDetailPresenter extends ViewPresenter<JthdmxView> {

    private JthdmxView view;
    private Context context;
    private Handler uiHandler;
    private String billNo;
    /**
     * names and rows run in parallel, so names.get(i) is the product name for rows.get(i). The
     * same two list objects are passed to showTable on every load and are refilled in place.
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
        // The bill number is captured here, before the query runs, so the callback uses the value
        // the view held when loadAll was called.
        billNo = view.getBillNo();
        view.hideEmptyView();

        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.purchaseReturnDetailSql(billNo));

                ArrayList<CxJthdmxBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxJthdmxBeanSJ item = new CxJthdmxBeanSJ();
                    item.setJthmx_ID(rs.getString("p_id"));
                    item.setJthmx_Name(rs.getString("p_name"));
                    item.setJthmx_Type(rs.getString("p_type"));
                    // Amount columns go through NumberFormatUtil.formatDecimalOrZero. Text columns
                    // keep the string JDBC returns, which is null for SQL NULL.
                    item.setJthmx_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    item.setJthmx_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    item.setJthmx_Dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    item.setJthmx_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    item.setJthmx_Dw(rs.getString("P_Unit"));
                    item.setJthmx_XH(rs.getString("P_Brand"));
                    item.setJthmx_Tm(rs.getString("P_tm"));
                    item.setJthmx_Emei(rs.getString("Emei"));
                    item.setJthmx_Color(rs.getString("color_Name"));
                    item.setJthmx_Config(rs.getString("MobileConfig"));
                    receivedItems.add(item);
                }

                // The lists are cleared only after the whole result set has been read, so an
                // exception while mapping rows leaves the previous table data in place.
                if (names != null)
                    names.clear();
                if (rows != null)
                    rows.clear();

                for (CxJthdmxBeanSJ item : receivedItems) {
                    names.add(item.getJthmx_Name());
                    ArrayList<String> row = new ArrayList<>();
                    // Each row has seven cells in this order: price/unit, dzl, sl, zje, color,
                    // config, Emei. A formatted dj of "12.50" with unit "box" gives "12.50/box".
                    row.add(item.getJthmx_Dj() + "/" + item.getJthmx_Dw());
                    row.add(item.getJthmx_Dzl());
                    row.add(item.getJthmx_Sl());
                    row.add(item.getJthmx_Zje());
                    row.add(item.getJthmx_Color());
                    row.add(item.getJthmx_Config());
                    row.add(item.getJthmx_Emei());
                    rows.add(row);
                }

                // The code sent is decided by SqlHelper.countRows on this same result set, not by
                // the size of the lists.
                if (SqlHelper.countRows(rs) == 0)
                    uiHandler.sendEmptyMessage(203);
                else
                    uiHandler.sendEmptyMessage(200);
            }
        }));
    }
}
