/*
 * Drives a paged inventory report. loadWarehouses fills the filter's warehouse list once,
 * loadFirstPage captures the filter and reads the first page, and loadNextPage reads further pages
 * starting at the number of rows already held. Each query opens its own connection through
 * SqlConnector with a ShortLinkResponseHandler and maps rows on the connection's worker thread.
 * Results are posted to a main-looper Handler under local codes: 200 or 203 replace the list, 202
 * appends, 204 marks the end, and 220 delivers warehouses. init must run before the other methods,
 * and loadFirstPage before loadNextPage.
 */
package com.ralbelix.g.records;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryYy.CxYxqcxBeanYY;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.yy.InventoryQueryView;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class InventoryQueryPresenter extends ViewPresenter<InventoryQueryView> {

    private InventoryQueryView view;
    private Context context;
    private Handler handler;
    /**
     * These filter values are captured by loadFirstPage and reused by loadNextPage, so later pages
     * match the first even if the view's controls change in between. An empty warehouse means no
     * warehouse filter.
     */
    private String warehouse;
    private int filterKind;
    private int days;
    /**
     * Stays null until loadWarehouses runs, and is non-null from then on, even if that load
     * failed.
     */
    private ArrayList<String> warehouseNames;
    private ArrayList<CxYxqcxBeanYY> records = new ArrayList<>();
    /**
     * Used as the row limit of every query. Through records.size() it also sets how far each next
     * page's offset moves.
     */
    private int pageSize = 30;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Bound to the main looper. These message codes are local to this presenter and are
        // separate from SqlConnector's result codes, even where the numbers match.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Codes 200 and 203 both redraw the full list, so an empty first page still
                    // clears the old rows. The shown list changes here, on the main thread, where
                    // the list view reads it.
                    case 200:
                    case 203:
                        records.clear();
                        records.addAll((ArrayList<CxYxqcxBeanYY>) msg.obj);
                        view.detachView();
                        view.showReportItems(records);
                        break;
                    // Code 202 means a next page arrived; its rows are appended to records.
                    case 202:
                        records.addAll((ArrayList<CxYxqcxBeanYY>) msg.obj);
                        view.finishLoadMore();
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    case 220:
                        // The warehouse list reaches the view only here, on the main thread, after
                        // the worker thread has finished adding to it.
                        view.hideFilterLoading();
                        view.setWarehouses(warehouseNames);
                        break;
                }
            }
        };
    }

    public void initFilter() {
        view.checkAllOption();
        // The filter text shows the warehouse on one line and the option name on the next.
        view.setFilterText(view.getWarehouse() + "\n" + view.getOptionName());
    }

    public void loadWarehouses() {
        // The list is created before the query starts, so later calls do nothing, whether the
        // first load is still running or has failed.
        if (warehouseNames == null) {
            warehouseNames = new ArrayList<>();
            view.showFilterLoading();
            SQLLinkInfo linkInfo = SqlLinkPreferences.loadLinkInfo(context);
            SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder response) throws SQLException {
                    Connection conn = response.getConnection();
                    ResultSet resultSet = SqlHelper.query(conn, SqlStatements.getWarehouseSql());
                    // The all-warehouse label is added first, and only after the query succeeds.
                    // It is the same string loadFirstPage compares against.
                    warehouseNames.add(context.getString(R.string.all_warehouse));
                    while (resultSet.next()) {
                        warehouseNames.add(resultSet.getString("W_Name"));
                    }
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    public void loadFirstPage() {
        warehouse = view.getWarehouse();
        filterKind = view.getFilterKind();
        days = view.getDays();
        // Choosing the all-warehouse entry is turned into an empty warehouse string for the query.
        if (warehouse.equals(context.getString(R.string.all_warehouse))) {
            warehouse = "";
        }
        view.hideEmptyView();
        view.showLoading();
        SQLLinkInfo linkInfo = SqlLinkPreferences.loadLinkInfo(context);
        SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder response) throws SQLException {
                Connection con = response.getConnection();
                // Offset 0 with pageSize 30 asks for the first 30 rows that match the captured
                // filter.
                QueryInfo sql = SqlStatements.PagedQuery.build(0, pageSize, warehouse, filterKind, days);
                ResultSet resultSet = SqlHelper.query(con, sql);
                ArrayList<CxYxqcxBeanYY> list = new ArrayList<>();
                while (resultSet.next()) {
                    // Each row's columns map onto one bean, and Unit_SL passes through
                    // NumberFormatUtil before it is stored.
                    CxYxqcxBeanYY bean = new CxYxqcxBeanYY();
                    bean.setYxqcx_djh(resultSet.getString("id"));
                    bean.setYxqcx_bxq(resultSet.getString("Useful_Life"));
                    bean.setYxqcx_ckmc(resultSet.getString("W_Name"));
                    bean.setYxqcx_rq(resultSet.getString("Date_Time"));
                    bean.setYxqcx_spbh(resultSet.getString("P_ID"));
                    bean.setYxqcx_spmc(resultSet.getString("P_name"));
                    bean.setYxqcx_spsl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("Unit_SL")));
                    bean.setYxqcx_zt(resultSet.getString("zt"));
                    list.add(bean);
                }
                // The old rows are replaced only after the new ones are read, so a failed query
                // leaves the current list in place.
                handler.sendMessage(handler.obtainMessage(list.size() == 0 ? 203 : 200, list));
            }
        }));
    }

    /**
     * Relies on loadFirstPage having set warehouse and the filters. For example, with 30 rows
     * already loaded, this asks for the rows from offset 30 onward.
     */
    public void loadNextPage() {
        SQLLinkInfo linkInfo = SqlLinkPreferences.loadLinkInfo(context);
        SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connHolder) throws SQLException {
                Connection con = connHolder.getConnection();
                // Read on the worker thread at query time. With 60 rows held, this request starts
                // at offset 60.
                QueryInfo sql = SqlStatements.PagedQuery.build(records.size(), pageSize, warehouse, filterKind, days);
                ResultSet resultSet = SqlHelper.query(con, sql);
                ArrayList<CxYxqcxBeanYY> list = new ArrayList<>();
                while (resultSet.next()) {
                    CxYxqcxBeanYY bean = new CxYxqcxBeanYY();
                    bean.setYxqcx_djh(resultSet.getString("id"));
                    bean.setYxqcx_bxq(resultSet.getString("Useful_Life"));
                    bean.setYxqcx_ckmc(resultSet.getString("W_Name"));
                    bean.setYxqcx_rq(resultSet.getString("Date_Time"));
                    bean.setYxqcx_spbh(resultSet.getString("P_ID"));
                    bean.setYxqcx_spmc(resultSet.getString("P_name"));
                    bean.setYxqcx_spsl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("Unit_SL")));
                    bean.setYxqcx_zt(resultSet.getString("zt"));
                    list.add(bean);
                }
                // An empty page sends 204 (no more rows); otherwise 202 (a page arrived).
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendMessage(handler.obtainMessage(202, list));
                }
            }
        }));
    }

}
