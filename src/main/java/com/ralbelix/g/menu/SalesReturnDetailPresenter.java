/*
 * Loads the line items of one sales return bill and shows them as product names, with a row of
 * cells for each. init must be called before loadAll, because it sets view, context and the
 * main-looper uiHandler. loadAll captures the bill number, shows loading and runs the detail query
 * inside a ResultCallback. The callback maps rows into CxXthdmxBeanSJ, refills the shared names
 * and rows lists, and posts 200 or 203 so that showTable runs on the main thread.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxXthdmxBeanSJ;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.XthdmxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesReturnDetailPresenter extends ViewPresenter<XthdmxView> {

    private XthdmxView view;
    private Context context;
    private Handler uiHandler;
    private String billNo;
    /**
     * names.get(i) belongs with rows.get(i). Both lists are refilled in place, and the same
     * objects go to showTable on every load.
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
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.salesReturnDetailSql(billNo));
                ArrayList<CxXthdmxBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxXthdmxBeanSJ item = new CxXthdmxBeanSJ();
                    item.setXthdmx_ID(rs.getString("p_id"));
                    item.setXthdmx_Tm(rs.getString("P_tm"));
                    item.setXthdmx_Name(rs.getString("p_name"));
                    // The four amount columns go through NumberFormatUtil.formatDecimalOrZero.
                    // Text columns stay as returned and may be null.
                    item.setXthdmx_Dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    item.setXthdmx_DJ(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    item.setXthdmx_SL(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    item.setXthdmx_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    item.setXthdmx_Brand(rs.getString("P_Brand"));
                    item.setXthdmx_Unit(rs.getString("P_Unit"));
                    // Both P_Unit and T_P_Unit are read, but only the P_Unit value is used in the
                    // table cells below.
                    item.setXthdmx_TUnit(rs.getString("T_P_Unit"));
                    item.setXthdmx_Type(rs.getString("p_type"));
                    item.setXthdmx_Bz(rs.getString("bz"));
                    item.setXthdmx_Color(rs.getString("color_Name"));
                    item.setXthdmx_Emei(rs.getString("Emei"));
                    item.setXthdmx_Config(rs.getString("MobileConfig"));
                    receivedItems.add(item);
                }

                // Clearing waits until every row is mapped, so a failure while reading keeps the
                // old table data.
                if (names != null)
                    names.clear();
                if (rows != null)
                    rows.clear();

                for (CxXthdmxBeanSJ item : receivedItems) {
                    names.add(item.getXthdmx_Name());
                    ArrayList<String> row = new ArrayList<>();
                    // Each row has seven cells: price/unit, dzl, sl, zje, color, config, Emei.
                    // With a formatted dj of "3.00" and unit "kg", the first cell reads "3.00/kg".
                    row.add(item.getXthdmx_DJ() + "/" + item.getXthdmx_Unit());
                    row.add(item.getXthdmx_Dzl());
                    row.add(item.getXthdmx_SL());
                    row.add(item.getXthdmx_Zje());
                    row.add(item.getXthdmx_Color());
                    row.add(item.getXthdmx_Config());
                    row.add(item.getXthdmx_Emei());
                    rows.add(row);
                }

                // The code is chosen by SqlHelper.countRows on this result set, not by the sizes
                // of the lists.
                if (SqlHelper.countRows(rs) == 0)
                    uiHandler.sendEmptyMessage(203);
                else
                    uiHandler.sendEmptyMessage(200);
            }
        }));
    }
}
