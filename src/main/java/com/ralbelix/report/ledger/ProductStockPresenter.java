/*
 * Loads the line items of one bill, picked by the view's bill id, and turns them into a table for
 * a ClaimQcwxView: a list of product names plus one row of cells per product. loadReport runs the
 * query in a ResultCallback. It first copies each result row into a map with formatted numbers,
 * then splits those maps into the two parallel lists the view takes. The result reaches the view
 * through a Handler on the main looper that init creates, so init must be called first.
 */
package com.ralbelix.report.ledger;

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
import com.ralbelix.view.qcwx.ClaimQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductStockPresenter extends ViewPresenter<ClaimQcwxView> {

    private ClaimQcwxView view;

    private Context context;
    private Handler handler;

    /**
     * productNames and rows are parallel: productNames.get(i) labels rows.get(i), and both are
     * cleared and refilled together in loadReport.
     */
    private ArrayList<String> productNames = new ArrayList<>();                     //商品名称列表
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    private String billId;

    @Override
    public void init() {
        view = getView();

        context = view.getContext();
        // Bound to the main looper, so setTableData is called on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 203 (no rows counted) and 200 take the same path, so an empty bill still
                    // reaches the view as two empty lists.
                    case 203:
                        view.detachView();
                        view.setTableData(productNames, rows);
                        break;
                    case 200:
                        view.detachView();
                        view.setTableData(productNames, rows);
                        break;
                }
            }
        };
    }

    /**刷新数据*/
    public void loadReport() {
        // The bill id is read once, before the query, and the callback uses this stored value.
        billId = view.getBillId();

        view.hideEmptyView();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectBillLines(billId));
                ArrayList<HashMap<String, String>> initData = new ArrayList<>();
                while (rs.next()) {
                    HashMap<String, String> recordData = new HashMap<>();
                    recordData.put("P_ID", rs.getString("P_ID"));
                    recordData.put("P_Name", rs.getString("P_Name"));
                    recordData.put("P_Unit", rs.getString("P_Unit"));
                    recordData.put("W_Name", rs.getString("W_Name"));
                    // The numeric columns go through formatDecimal before they are stored as
                    // strings in the map.
                    recordData.put("Dj", NumberFormatUtil.formatDecimal(rs.getString("Dj")));
                    recordData.put("sl", NumberFormatUtil.formatDecimal(rs.getString("sl")));
                    recordData.put("dzl", NumberFormatUtil.formatDecimal(rs.getString("dzl")));
                    recordData.put("zje", NumberFormatUtil.formatDecimal(rs.getString("zje")));
                    initData.add(recordData);
                }

                // Both lists are cleared in place, so the list objects given to the view earlier
                // are the same ones that now get refilled.
                if (productNames != null) productNames.clear();
                if (rows != null) rows.clear();

                for (HashMap<String, String> recordData : initData) {
                    productNames.add(recordData.get("P_Name"));

                    ArrayList<String> rowData = new ArrayList<>();
                    rowData.add(recordData.get("W_Name"));
                    // The price and unit are joined into one cell. For example, Dj "12.50" and
                    // P_Unit "box" give "12.50/box". The five cells are W_Name, price/unit, sl,
                    // dzl and zje, in that order, and the view's columns depend on this order.
                    rowData.add(recordData.get("Dj") + "/" + recordData.get("P_Unit"));
                    rowData.add(recordData.get("sl"));
                    rowData.add(recordData.get("dzl"));
                    rowData.add(recordData.get("zje"));

                    rows.add(rowData);
                }

                // The code is chosen by SqlHelper.countRows on the result set after it has been
                // read. The view is updated the same way for either code.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

}
