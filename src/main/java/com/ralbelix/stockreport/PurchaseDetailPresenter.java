/*
 * Loads the lines of one purchase order, identified by the bill number that the view supplies, and
 * turns them into a table. names holds one product name per line, and rows holds that line's cells
 * at the same index. The query runs in a ResultCallback, and both lists are rebuilt there before a
 * main-looper handler message tells the view to show them. init must run before loadData.
 */
package com.ralbelix.stockreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryFz.CxCgddmxBeanFz;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.fz.TableView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseDetailPresenter extends ViewPresenter<TableView> {

    private TableView view;
    private Context context;
    private String billNo;
    private Handler handler;
    /**
     * names.get(i) and rows.get(i) describe the same order line, and the two lists are cleared and
     * refilled together.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both codes hide loading and show the table. 203 only marks the case where
                // countRows returned 0.
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showTable(names, rows);
                        break;
                    case 203:
                        view.hideLoading();
                        view.showTable(names, rows);
                        break;
                }
            }
        };
    }

    public void loadData() {
        billNo = view.getBillNo();
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                ResultSet rs = SqlHelper.query(connection.getConnection(),
                        SqlStatements.ReportSql.purchaseOrderDetail(billNo));
                // Each row is first copied into a bean, with dj, sl and zje passed through
                // formatDecimalOrZero.
                ArrayList<CxCgddmxBeanFz> datas = new ArrayList<>();
                while (rs.next()) {
                    CxCgddmxBeanFz cgddmx = new CxCgddmxBeanFz();
                    cgddmx.setSP_Brand(rs.getString("P_Brand"));
                    cgddmx.setSP_ID(rs.getString("P_ID"));
                    cgddmx.setSP_Name(rs.getString("P_Name"));
                    cgddmx.setSP_Tm(rs.getString("P_Tm"));
                    cgddmx.setSP_Type(rs.getString("P_Type"));
                    cgddmx.setSP_Unit(rs.getString("T_P_Unit"));
                    cgddmx.setSP_Color(rs.getString("Color_Name"));
                    cgddmx.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    cgddmx.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    cgddmx.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    datas.add(cgddmx);
                }

                if (names != null) {
                    names.clear();
                }
                if (rows != null) {
                    rows.clear();
                }
                for (CxCgddmxBeanFz data : datas) {
                    names.add(data.getSP_Name());
                    // The cell order is type, color, P_Tm, price with unit, sl, zje. Adding or
                    // moving a cell shifts every cell after it.
                    ArrayList<String> rowValues = new ArrayList<>();
                    rowValues.add(data.getSP_Type());
                    rowValues.add(data.getSP_Color());
                    rowValues.add(data.getSP_Tm());
                    // Price and unit share one cell, so a formatted dj of "12.5" with unit "box"
                    // gives "12.5/box".
                    rowValues.add(data.getSP_Dj() + "/" + data.getSP_Unit());
                    rowValues.add(data.getSP_Sl());
                    rowValues.add(data.getSP_Zje());
                    rows.add(rowValues);
                }

                // countRows runs on rs after the loop has read it, and its result alone chooses
                // 203 or 200.
                int totalCount = SqlHelper.countRows(rs);
                if (totalCount == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
