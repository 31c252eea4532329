/*
 * Builds a per-size summary for one sheet with two queries on the same connection. The first query
 * reads the size names and turns each one into an abs column fragment. That fragment and the sheet
 * id go into the summary query, so its result has one column per size. Each result row becomes a
 * HashMap keyed by column name and is then split into a product name and a detail row whose middle
 * columns follow sizeNames. A main-looper Handler then hides the loading state and hands sizes,
 * names and rows to the ProfitView; init must run before loadSizeSummary.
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
import com.ralbelix.view.fz.ProfitView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class SizeSummaryPresenter extends ViewPresenter<ProfitView> {
    private ProfitView view;
    private Context context;
    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Runs on the main looper; codes 200 and 203 both show the same three lists, so an empty
        // result still replaces what the view displays.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    /*查询有数据*/
                    case 200:
                        view.hideLoading();
                        view.showSizeSummary(sizeNames,productNames,detailRows);
                        break;
                    /*查询无数据*/
                    case 203:
                        view.hideLoading();
                        view.showSizeSummary(sizeNames,productNames,detailRows);
                        break;
                }
            }
        };
    }

    /**
     * Shared between the background callback, which fills them, and the handler, which reads them;
     * productNames and detailRows are index-aligned, and each detail row holds one value per entry
     * of sizeNames.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> detailRows = new ArrayList<>();
    private ArrayList<String> sizeNames = new ArrayList<>();

    /**
     * Read from the view when loading starts and used unchanged by the summary query in the
     * callback.
     */
    private String sheetId;

    /**
     * 商品尺码汇总
     */
    public void loadSizeSummary() {
        sheetId = view.getSheetId();
        view.resetView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The size list is queried first because the summary SQL can only be built once
                // the size columns are known.
                final ResultSet sizeRs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.ReportSql.getSizeNamesSql());
                final ArrayList<String> tempSizeNames = new ArrayList<>();
                final StringBuffer sizeSumSql = new StringBuffer();
                while (sizeRs.next()) {
                    String sizeName = sizeRs.getString("size_name");
                    tempSizeNames.add(sizeName);
                    // Each size adds one fragment with a trailing comma: sizes S and M give
                    // "abs([S]) as [S],abs([M]) as [M],", and the text is passed unchanged to
                    // getSizeSummarySql.
                    sizeSumSql.append("abs([" + sizeName + "]) as [" + sizeName + "],");
                }
                sizeRs.close();
                // sizeNames is replaced only after the size query has been read in full, so the
                // columns named in the SQL and the columns read back below come from the same
                // list.
                if (sizeNames != null) sizeNames.clear();
                sizeNames.addAll(tempSizeNames);


                final ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.ReportSql.getSizeSummarySql(sizeSumSql.toString(), sheetId));
                ArrayList<HashMap<String, String>> tempList = new ArrayList<>();

                while (resultSet.next()) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("p_id", resultSet.getString("p_id"));
                    item.put("p_name", resultSet.getString("p_name"));
                    item.put("color_Name", resultSet.getString("color_Name"));
                    item.put("P_tm", resultSet.getString("P_tm"));
                    // Size columns are read back by the size name itself, which is the alias
                    // written into the generated fragment.
                    for (String sizeName : sizeNames) {
                        item.put(sizeName, NumberFormatUtil.formatDecimal(resultSet.getString(sizeName)));
                    }
                    item.put("P_Unit", resultSet.getString("P_Unit"));
                    item.put("sl", NumberFormatUtil.formatDecimal(resultSet.getString("sl")));
                    item.put("dj", NumberFormatUtil.formatDecimal(resultSet.getString("dj")));
                    item.put("dzl", NumberFormatUtil.formatDecimal(resultSet.getString("dzl")));
                    item.put("zje", NumberFormatUtil.formatDecimal(resultSet.getString("zje")));
                    item.put("ztsm", resultSet.getString("ztsm"));
                    tempList.add(item);
                }

                if (productNames != null) productNames.clear();
                if (detailRows != null) detailRows.clear();
                // Row layout: color, P_tm, one value per size, price joined to its unit, dzl, sl,
                // zje, then ztsm; with sizes S and M a row has 2 + 2 + 5 = 9 columns.
                for (HashMap<String, String> item : tempList) {
                    productNames.add(item.get("p_name"));
                    ArrayList<String> rowValues = new ArrayList<>();

                    rowValues.add(item.get("color_Name"));
                    rowValues.add(item.get("P_tm"));
                    for (String sizeName : sizeNames) {
                        rowValues.add(item.get(sizeName));
                    }

                    rowValues.add(item.get("dj") + "/" + item.get("P_Unit"));
                    rowValues.add(item.get("dzl"));
                    rowValues.add(item.get("sl"));
                    rowValues.add(item.get("zje"));
                    rowValues.add(item.get("ztsm"));
                    detailRows.add(rowValues);
                }

                // Zero rows from countRows selects 203 and any other count selects 200; both paths
                // render the lists.
                int rowCount = SqlHelper.countRows(resultSet);
                if (rowCount == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
