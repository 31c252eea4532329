/*
 * Loads a paged inventory movement list from a SQL database, plus a warehouse name list and a
 * total amount, and hands the results to a StockDetailView. Each query goes through SqlConnector
 * with a ShortLinkResponseHandler callback. The callback fills a presenter field (records,
 * warehouseNames or totalAmount) and posts a numeric code to a main-looper Handler, which then
 * updates the view. loadFirstPage reads the filters from the view and stores them, and
 * loadNextPage reuses them, so loadFirstPage must run before any paging. init must run before
 * every other method because it sets view, context and handler.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxKcqkmxBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.StockDetailView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class InventoryDetailPresenter extends ViewPresenter<StockDetailView> {

    private StockDetailView view;

    private Context context;
    private Handler handler;
    /**
     * Stays null until loadWarehouses first runs, so it doubles as the run-once guard for the
     * warehouse query.
     */
    private ArrayList<String> warehouseNames;
    /**
     * Also the step for paging: the next offset is records.size(), so after one full page the
     * second query starts at 30.
     */
    private int pageSize = 30;
    /**
     * These filter fields are written by loadFirstPage (and partly by loadTotalAmount) and read
     * inside the query callbacks.
     */
    private String startDate;
    private String endDate;
    private String productId;
    private String warehouseFilter;
    private String categoryName;
    /**
     * The same list instance is passed to view.showRecords every time; it is cleared and refilled,
     * never reassigned.
     */
    private ArrayList<CxKcqkmxBean> records = new ArrayList<>();
    private String totalAmount;
    /**
     * Position of categoryName in the up_moment_name array; starts at 0 and keeps its previous
     * value when no entry matches.
     */
    private int categoryIndex;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // The query callbacks only post message codes; all view calls happen here on the main
        // looper.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //第一页有数据
                    case 200:
                        view.hideProgress();
                        view.showRecords(records);
                        break;
                    //下一页有数据
                    case 202:
                        view.finishLoadMore();
                        break;
                    //第一页没有数据
                    case 203:
                        view.hideProgress();
                        view.showRecords(records);
                        break;
                    //没有更多数据
                    case 204:
                        view.showNoMore();
                        break;
                    //仓库列表加载完成
                    case 220:
                        view.hideWarehouseLoading();
                        view.setWarehouseNames(warehouseNames);
                        break;
                    //合计金额查询完成
                    case 221:
                        view.setTotalAmount(totalAmount);
                        break;
                }
            }
        };
    }

    public void showHeader() {
        //设置默认的页码
        view.selectQuickTime(0);
        // Header is start date, the to_data string and end date joined with no extra separators.
        StringBuilder sb = new StringBuilder();
        sb.append(view.getStartDate());
        sb.append(context.getString(R.string.to_data));
        sb.append(view.getEndDate());
        view.setHeaderText(sb.toString());
    }

    public void loadWarehouses() {
        // The list is assigned before the query starts, so a second call returns at once even
        // while the first query is still running.
        if (warehouseNames == null) {
            warehouseNames = new ArrayList<>();
            view.showWarehouseLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                    new ShortLinkResponseHandler(view, new ResultCallback() {
                        @Override
                        public void onResult(ConnectionHolder holder) throws SQLException {
                            ResultSet rs = SqlHelper.query(holder.getConnection(),
                                    SqlStatements.warehouseListSql());
                            // The "all warehouse" entry goes in at index 0; loadFirstPage and
                            // loadTotalAmount turn it back into an empty filter.
                            warehouseNames.add(context.getString(R.string.all_warehouse));
                            while (rs.next()) {
                                warehouseNames.add(rs.getString("W_Name"));
                            }
                            handler.sendEmptyMessage(220);
                        }
                    }));
        }
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        productId = view.getProductId();
        warehouseFilter = view.getWarehouseFilter();
        categoryName = view.getCategoryName();
        // The SQL builder receives an empty string for "all"; getWarehouseFilter must return
        // non-null or equals throws here.
        if (warehouseFilter.equals(context.getString(R.string.all_warehouse))) {
            warehouseFilter = "";
        }
        String[] upMomentNameArr = context.getResources().getStringArray(R.array.up_moment_name);
        // Linear scan with no break: if names repeat, the last match wins.
        for (int i = 0; i < upMomentNameArr.length; i++) {
            String s = upMomentNameArr[i];
            if (s.equals(categoryName)) {
                categoryIndex = i;
            }
        }
        view.showLoading();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.inventoryDetailSql(0, pageSize, warehouseFilter, productId, startDate, endDate, categoryIndex));
                ArrayList<CxKcqkmxBean> temp = new ArrayList<>();
                while (rs.next()) {
                    CxKcqkmxBean newItem = new CxKcqkmxBean();
                    // Text columns are stored as read; the numeric columns (Cb, csl, KC_sl, rsl,
                    // sj, zje) pass through NumberFormatUtil.formatNumber first.
                    newItem.setKcqkmx_ID(rs.getString("id"));
                    newItem.setKcqkmx_Djlx(rs.getString("zt"));
                    newItem.setKcqkmx_DateTime(rs.getString("Date_Time"));
                    newItem.setKcqkmx_CkName(rs.getString("W_Name"));
                    newItem.setKcqkmx_Czy(rs.getString("U_Name"));
                    newItem.setKcqkmx_Djlxsm(rs.getString("ztsm"));
                    newItem.setKcqkmx_Fkfs(rs.getString("Settlement"));
                    newItem.setKcqkmx_Jsr(rs.getString("Personnel_Name"));
                    newItem.setKcqkmx_Cb(NumberFormatUtil.formatNumber(rs.getString("Cb")));
                    newItem.setKcqkmx_Cksl(NumberFormatUtil.formatNumber(rs.getString("csl")));
                    newItem.setKcqkmx_Kcsl(NumberFormatUtil.formatNumber(rs.getString("KC_sl")));
                    newItem.setKcqkmx_Rksl(NumberFormatUtil.formatNumber(rs.getString("rsl")));
                    newItem.setKcqkmx_Spdj(NumberFormatUtil.formatNumber(rs.getString("sj")));
                    newItem.setKcqkmx_Spzje(NumberFormatUtil.formatNumber(rs.getString("zje")));
                    newItem.setKcqkmx_Spdw(rs.getString("T_P_Unit"));
                    newItem.setKcqkmx_Spid(rs.getString("P_ID"));
                    newItem.setKcqkmx_Spname(rs.getString("p_name"));
                    newItem.setKcqkmx_Bz(rs.getString("bz"));
                    temp.add(newItem);
                }
                // Rows are collected in temp first, so an SQLException during rs.next leaves the
                // previous records untouched.
                if (records != null) {
                    records.clear();
                }
                records.addAll(temp);
                // Code 203 for an empty first page, 200 otherwise; both are handled the same way
                // above.
                if (records.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Does not read the view again; it reuses the filters stored by the last loadFirstPage (or
        // loadTotalAmount for product and warehouse).
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.inventoryDetailSql(records.size(), pageSize, warehouseFilter, productId, startDate, endDate, categoryIndex));
                ArrayList<CxKcqkmxBean> temp = new ArrayList<>();
                while (rs.next()) {
                    CxKcqkmxBean newItem = new CxKcqkmxBean();
                    newItem.setKcqkmx_ID(rs.getString("id"));
                    newItem.setKcqkmx_Djlx(rs.getString("zt"));
                    newItem.setKcqkmx_DateTime(rs.getString("Date_Time"));
                    newItem.setKcqkmx_CkName(rs.getString("W_Name"));
                    newItem.setKcqkmx_Czy(rs.getString("U_Name"));
                    newItem.setKcqkmx_Djlxsm(rs.getString("ztsm"));
                    newItem.setKcqkmx_Fkfs(rs.getString("Settlement"));
                    newItem.setKcqkmx_Jsr(rs.getString("Personnel_Name"));
                    newItem.setKcqkmx_Cb(NumberFormatUtil.formatNumber(rs.getString("Cb")));
                    newItem.setKcqkmx_Cksl(NumberFormatUtil.formatNumber(rs.getString("csl")));
                    newItem.setKcqkmx_Kcsl(NumberFormatUtil.formatNumber(rs.getString("KC_sl")));
                    newItem.setKcqkmx_Rksl(NumberFormatUtil.formatNumber(rs.getString("rsl")));
                    newItem.setKcqkmx_Spdj(NumberFormatUtil.formatNumber(rs.getString("sj")));
                    newItem.setKcqkmx_Spzje(NumberFormatUtil.formatNumber(rs.getString("zje")));
                    newItem.setKcqkmx_Spdw(rs.getString("T_P_Unit"));
                    newItem.setKcqkmx_Spid(rs.getString("P_ID"));
                    newItem.setKcqkmx_Spname(rs.getString("p_name"));
                    newItem.setKcqkmx_Bz(rs.getString("bz"));
                    temp.add(newItem);
                }
                // Appended, not replaced, so the shared list grows with each page.
                records.addAll(temp);
                // Code 204 when SqlHelper.countRows reports zero for this result set, otherwise
                // 202.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    public void loadTotalAmount() {
        // These writes update the same fields that loadNextPage later reuses for paging.
        productId = view.getProductId();
        warehouseFilter = view.getWarehouseFilter();
        if (warehouseFilter.equals(context.getString(R.string.all_warehouse))) {
            warehouseFilter = "";
        }
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The total query takes only product and warehouse; the date range and category
                // are not passed.
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.totalAmountSql(productId, warehouseFilter));
                // With no row returned, no message is sent and the view keeps its previous total.
                if (rs.first()) {
                    BigDecimal total = rs.getBigDecimal(1);
                    // A SQL NULL sum becomes "0"; otherwise the value is set to scale 2 (12.5
                    // becomes "12.50") and then formatted.
                    if (total == null) {
                        totalAmount = "0";
                    } else {
                        totalAmount = NumberFormatUtil.formatNumber(total.setScale(2).toString());
                    }
                    handler.sendEmptyMessage(221);
                }
            }
        }));
    }
}
