/*
 * Builds a size breakdown for one bill with two queries on the same connection. The first query
 * lists every size name and turns the names into a column fragment, and the second reads the
 * bill's lines with one column per size. The size list fixes the order of size cells in every row,
 * so sizeNames, names and rows are rebuilt together before a main-looper handler message shows
 * them. init must run before loadData.
 */
package com.ralbelix.stockreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.fz.ReportRowView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class SizeReportPresenter extends ViewPresenter<ReportRowView> {

    private ReportRowView view;
    private Context context;
    private String billNo;
    /**
     * Size names in the order that sizeList returns them. They are passed to showSizeTable
     * together with names and rows.
     */
    private ArrayList<String> sizeNames = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();
    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both codes hide loading and show the table. 203 marks a countRows result of 0.
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showSizeTable(sizeNames, names, rows);
                        break;
                    case 203:
                        view.hideLoading();
                        view.showSizeTable(sizeNames, names, rows);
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
                        SqlStatements.ReportSql.sizeList());
                ArrayList<String> sizeNameList = new ArrayList<>();
                StringBuffer sizeStatement = new StringBuffer();

                // one abs([size]) column per size for the report query
                while (rs.next()) {
                    // Example: sizes S and M give the fragment "abs([S]) as [S],abs([M]) as [M],".
                    // Every entry, including the last, ends with a comma, and each name goes
                    // inside square brackets exactly as read.
                    String currentSizeName = rs.getString("size_name");
                    sizeNameList.add(currentSizeName);
                    sizeStatement.append("abs([" + currentSizeName + "]) as ["
                            + currentSizeName + "],");
                }
                // The first result set is closed before rs is reassigned to the second query.
                rs.close();
                if (sizeNames != null) {
                    sizeNames.clear();
                }
                // sizeNames is refreshed before the second query because the row loop below reads
                // each size column by these names.
                sizeNames.addAll(sizeNameList);

                rs = SqlHelper.query(connection.getConnection(),
                        SqlStatements.ReportSql.sizeReport(sizeStatement.toString(),
                                billNo));
                ArrayList<HashMap<String, String>> originalData = new ArrayList<>();
                while (rs.next()) {
                    // Each row is held as a map keyed by column name, with one entry per size name
                    // next to the fixed columns.
                    HashMap<String, String> rowItem = new HashMap<>();
                    rowItem.put("p_id", rs.getString("p_id"));
                    rowItem.put("p_name", rs.getString("p_name"));
                    rowItem.put("color_Name", rs.getString("color_Name"));
                    rowItem.put("P_tm", rs.getString("P_tm"));
                    for (String size : sizeNames) {
                        rowItem.put(size, NumberFormatUtil.formatDecimal(rs.getString(size)));
                    }
                    rowItem.put("P_Unit", rs.getString("P_Unit"));
                    rowItem.put("sl", NumberFormatUtil.formatDecimal(rs.getString("sl")));
                    rowItem.put("dj", NumberFormatUtil.formatDecimal(rs.getString("dj")));
                    rowItem.put("dzl", NumberFormatUtil.formatDecimal(rs.getString("dzl")));
                    rowItem.put("zje", NumberFormatUtil.formatDecimal(rs.getString("zje")));
                    rowItem.put("ztsm", rs.getString("ztsm"));
                    originalData.add(rowItem);
                }

                if (names != null) {
                    names.clear();
                }
                if (rows != null) {
                    rows.clear();
                }
                for (HashMap<String, String> dataItem : originalData) {
                    names.add(dataItem.get("p_name"));
                    // The cell order is color, P_tm, one cell per size in sizeNames order, price
                    // with unit, dzl, sl, zje, ztsm. With two sizes a row has nine cells.
                    ArrayList<String> rowValues = new ArrayList<>();
                    rowValues.add(dataItem.get("color_Name"));
                    rowValues.add(dataItem.get("P_tm"));
                    for (String currentSize : sizeNames) {
                        rowValues.add(dataItem.get(currentSize));
                    }
                    // For example, a dj of "8" and a P_Unit of "pcs" give the cell "8/pcs".
                    rowValues.add(dataItem.get("dj") + "/" + dataItem.get("P_Unit"));
                    rowValues.add(dataItem.get("dzl"));
                    rowValues.add(dataItem.get("sl"));
                    rowValues.add(dataItem.get("zje"));
                    rowValues.add(dataItem.get("ztsm"));
                    rows.add(rowValues);
                }

                // countRows is called after the loop has read rs, and its result alone chooses 203
                // or 200.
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
