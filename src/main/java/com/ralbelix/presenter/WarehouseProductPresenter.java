/*
 * Loads a warehouse inventory report from a SQL database and hands it to a ReportTableView.
 * loadProducts reads the warehouse list and keeps either all of the warehouses or the selected
 * one. It then fetches the first page of products, with quantity and value fields for each kept
 * warehouse. loadMoreProducts appends further pages and depends on the filter, user and warehouse
 * list that loadProducts stored, so loadProducts must run first. loadWarehouseNames fills a picker
 * list once. Each query callback posts a message code to a main-looper Handler, which is where the
 * view is updated once a query returns.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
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
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.ReportTableView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class WarehouseProductPresenter extends ViewPresenter<ReportTableView> {
    private ReportTableView view;
    private Context context;

    /**
     * Warehouses kept by the last loadProducts, each a map with "id" and "W_Name". Their ids
     * decide which per-warehouse keys every product row gets, so later pages must use this same
     * list.
     */
    private ArrayList<HashMap<String, String>> warehouses = new ArrayList<>();
    /**
     * Product rows shown so far. Its size is the row offset for the next page.
     */
    private ArrayList<HashMap<String, String>> products = new ArrayList<>();
    /**
     * Stays null until the first loadWarehouseNames call, which is how the names are queried only
     * once.
     */
    private ArrayList<String> warehouseNames;
    private String loginUser;
    /**
     * Rows requested per query page.
     */
    private int pageSize = 30;
    /**
     * The value -1 keeps every warehouse. Any other value indexes the warehouse query result and
     * must be within its range.
     */
    private int warehouseIndex;
    /**
     * Filter text captured by loadProducts and reused for every later page.
     */
    private String filter;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // 200/203: first page loaded, 202: more loaded, 204: no more rows, 220: warehouse names loaded
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                // The handler is built on the main looper, so the view calls below run on the UI
                // thread whatever thread the query callback uses.
                super.handleMessage(msg);
                switch (msg.what){
                    case 220:
                        view.hideWarehouseLoading();
                        view.showWarehouseNames(warehouseNames);
                        break;
                    case 200:
                        view.hideLoading();
                        view.showProducts(products, warehouses);
                        break;
                    // Sent when the first page came back empty. The view is redrawn exactly as for
                    // 200.
                    case 203:
                        view.hideLoading();
                        view.showProducts(products, warehouses);
                        break;
                    // Rows were already appended to products before this message is sent, so only
                    // the load-more state needs closing.
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                }
            }
        };

    }

    public void loadWarehouseNames() {
        view.hideSoftInput(view.getInputView());
        // The list is created before the query starts, so a second call made while loading does
        // nothing.
        if(warehouseNames == null){
            warehouseNames = new ArrayList<>();
            view.showWarehouseLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.getWarehouses());
                    // The localized "all" entry always comes first, so each name sits one position
                    // after its row in the warehouse query.
                    warehouseNames.add(context.getString(R.string.warehouse_filter_all));
                    while (rs.next()){
                        warehouseNames.add(rs.getString("W_Name"));
                    }
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    private Handler handler;
    public void loadMoreProducts() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is products.size(). After a first page of 30 rows, this asks for rows
                // starting at 30, using the same loginUser and filter as the first page.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.getMoreProducts(products.size(), pageSize, loginUser, filter));
                ArrayList<HashMap<String,String>> pros = new ArrayList<>();
                while (rs.next()){
                    HashMap<String,String> product_i = new HashMap<>();
                    product_i.put("P_ID", rs.getString("P_ID"));
                    product_i.put("P_Name", rs.getString("P_Name"));
                    product_i.put("P_Unit", rs.getString("P_Unit"));
                    // Totals pass through formatDecimalOrZero, so every stored value is a
                    // formatted string, including for empty columns.
                    product_i.put("cbzj", NumberFormatUtil.formatDecimalOrZero(rs.getString("cbzj")));
                    product_i.put("sl", NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    product_i.put("xszj", NumberFormatUtil.formatDecimalOrZero(rs.getString("xszj")));
                    // For a warehouse id "3", this reads column "F_3_sl" into key "3sl", and
                    // likewise for cb, cbzj, xsj and xszj. The result set must contain these
                    // columns for every warehouse in the list.
                    for(int i = 0; i < warehouses.size(); i++){
                        String warehouseId = warehouses.get(i).get("id");
                        product_i.put(warehouseId + "sl",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_sl")));
                        product_i.put(warehouseId + "cb",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_cb")));
                        product_i.put(warehouseId + "cbzj",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_cbzj")));
                        product_i.put(warehouseId + "xsj",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_xsj")));
                        product_i.put(warehouseId + "xszj",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_xszj")));
                    }
                    pros.add(product_i);
                }

                // New rows are appended before the message is sent, so the view already holds them
                // when it handles 202 or 204.
                products.addAll(pros);
                // Picks 204 (no more data) or 202 (finish load-more) from SqlHelper.countRows on
                // this result set.
                if(SqlHelper.countRows(rs) == 0){
                    handler.sendEmptyMessage(204);
                }else{
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    public void loadProducts() {
        // View inputs are read here, on the calling thread, and stored in fields. The callback and
        // every later loadMoreProducts call read them from there.
        filter = view.getFilterText();
        warehouseIndex = view.getSelectedWarehouseIndex();
        // The user comes from the "LoginInfo" preferences, with an empty string when none is
        // stored.
        loginUser = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        // The loading indicator shown here is hidden only by the 200 or 203 handler message.
        view.showLoading();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // Warehouses are queried again on every search, so the per-warehouse columns
                // follow the current database list.
                ResultSet warRs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.getWarehouses());
                ArrayList<HashMap<String,String>> wars = new ArrayList<>();
                while (warRs.next()){
                    HashMap<String,String> war_i = new HashMap<>();
                    war_i.put("id", warRs.getString("id"));
                    war_i.put("W_Name", warRs.getString("W_Name"));
                    wars.add(war_i);
                }
                // The shared list is cleared and refilled in place rather than replaced.
                if(warehouses != null) {
                    warehouses.clear();
                }

                // -1 means all warehouses
                if(warehouseIndex == -1) {
                    warehouses.addAll(wars);
                }else{
                    // Only the selected warehouse is kept, so product rows get keys for that one
                    // warehouse alone.
                    warehouses.add(wars.get(warehouseIndex));
                }

                // A new search always starts at offset 0 and passes the kept warehouses, so the
                // query returns their per-warehouse columns.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.getProducts(0, pageSize, loginUser, warehouses, filter));
                ArrayList<HashMap<String,String>> pros = new ArrayList<>();
                while (rs.next()){
                    HashMap<String,String> product_i = new HashMap<>();
                    product_i.put("P_ID", rs.getString("P_ID"));
                    product_i.put("P_Name", rs.getString("P_Name"));
                    product_i.put("P_Unit", rs.getString("P_Unit"));
                    product_i.put("cbzj", NumberFormatUtil.formatDecimalOrZero(rs.getString("cbzj")));
                    product_i.put("sl", NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    product_i.put("xszj", NumberFormatUtil.formatDecimalOrZero(rs.getString("xszj")));
                    for(int i = 0; i < warehouses.size(); i++){
                        String warehouseId = warehouses.get(i).get("id");
                        product_i.put(warehouseId + "sl",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_sl")));
                        product_i.put(warehouseId + "cb",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_cb")));
                        product_i.put(warehouseId + "cbzj",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_cbzj")));
                        product_i.put(warehouseId + "xsj",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_xsj")));
                        product_i.put(warehouseId + "xszj",
                                NumberFormatUtil.formatDecimalOrZero(rs.getString("F_" + warehouseId + "_xszj")));
                    }
                    pros.add(product_i);
                }
                if(products != null){
                    // Earlier rows are dropped, so a new search resets paging: the next
                    // loadMoreProducts offset becomes this page's size.
                    products.clear();
                }
                products.addAll(pros);

                // An empty first page sends 203 instead of 200, which lets the view tell an empty
                // result from a filled one.
                if(products.size() == 0){
                    handler.sendEmptyMessage(203);
                }else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
