/*
 * Builds a paged daily report for a date range and an optional warehouse, and loads the warehouse
 * names offered as filter choices. refreshReports reads the dates and the warehouse from the view
 * and queries from offset 0; loadMoreReports queries from the current report count with the same
 * stored values. Unlike the other paged lists here, reportList is filled directly inside the query
 * callbacks, and messages to the handler only tell the view to redraw, stop loading or take the
 * warehouse names. init must run before any other method.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYyrbbBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.StaffReportView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Keeps the report rows, the filter values of the last refresh and the lazily loaded warehouse
 * names for a StaffReportView.
 */
public class YyrbbPresenter extends ViewPresenter<StaffReportView> {

    /**
     * Rows per page; after a refresh that returned 30 rows, the next load-more starts at offset
     * 30.
     */
    private int pageSize = 30;
    private Context context;
    /**
     * Created in init on the main looper, so view updates run on the main thread whichever thread
     * called init.
     */
    private Handler handler;
    private StaffReportView view;
    /**
     * Warehouse name passed to the query; empty when the all-warehouses label is chosen.
     */
    private String warehouse;
    /**
     * Null until loadWarehouses first runs; the first entry it adds is the all-warehouses label.
     */
    private ArrayList<String> warehouseNames;
    /**
     * Created once in the constructor and never replaced; its size is the offset of the next
     * load-more page.
     */
    private ArrayList<CxYyrbbBean> reportList;
    /**
     * beginDate and endDate are captured by refreshReports and reused by loadMoreReports.
     */
    private String beginDate;
    private String endDate;


    public YyrbbPresenter() {
        reportList = new ArrayList<>();
    }

    /**
     * The dates are read after selectQuickTime(3), so the summary reflects the view's state after
     * that call; context is needed, so init must have run.
     */
    public void showDateRange() {
        view.selectQuickTime(3);
        /* set the date title according to the date range */
        view.setSummaryText("" + view.getStartDate() + context.getString(R.string.date_range_connector) + view.getEndDate());
    }

    /**
     * Loads the names only once: warehouseNames is assigned before the query starts, so any later
     * call, even one made while loading, returns at once. showFilterLoading here is paired with
     * hideFilterLoading in the 220 handler.
     */
    public void loadWarehouses() {
        if (warehouseNames == null) {
            warehouseNames = new ArrayList<>();
            view.showFilterLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                    new ShortLinkResponseHandler(view, new ResultCallback() {
                        @Override
                        public void onResult(ConnectionHolder connection) throws SQLException {
                            ResultSet set = SqlHelper.query(connection.getConnection(), SqlStatements.selectWarehouses());
                            // The all-warehouses label goes in ahead of the database names, so it
                            // is the first choice; refreshReports maps it back to an empty
                            // warehouse.
                            warehouseNames.add(context.getString(R.string.warehouse_filter_all));
                            while (set.next()) {
                                String n = set.getString("W_Name");
                                warehouseNames.add(n);
                            }
                            handler.sendEmptyMessage(220);
                        }
                    }));
        }
    }

    /**
     * Fetches the next page with the dates and warehouse of the last refresh, starting at
     * reportList.size(); with 30 rows shown, rows 30 to 59 are asked for.
     */
    public void loadMoreReports() {
        // connect to the SQL Server and query ...
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        ResultSet resultSet = SqlHelper.query(connection.getConnection(),
                                SqlStatements.selectDailyReport(reportList.size(), pageSize, beginDate, endDate, warehouse));
                        ArrayList<CxYyrbbBean> page = new ArrayList<>();
                        while (resultSet.next()) {//遍历集合存放显示的东西
                            CxYyrbbBean cxYyrbbBean = new CxYyrbbBean();
                            cxYyrbbBean.setRyybb_Datatime(DayDateUtil.normalizeDay(resultSet.getString("rq")));//每日管理
                            cxYyrbbBean.setRyybb_Rkje(NumberFormatUtil.formatNumber(resultSet.getString("rk_je")));//入库金额
                            cxYyrbbBean.setRyybb_Ckje(NumberFormatUtil.formatNumber(resultSet.getString("ck_je")));//出库金额
                            cxYyrbbBean.setRyybb_Xsje(NumberFormatUtil.formatNumber(resultSet.getString("xs_je")));//销售金额
                            cxYyrbbBean.setRyybb_Xscb(NumberFormatUtil.formatNumber(resultSet.getString("xs_cb")));//销售成本
                            cxYyrbbBean.setRyybb_Qkje(NumberFormatUtil.formatNumber(resultSet.getString("qk_je")));//其他收入金额
                            cxYyrbbBean.setRyybb_Jfje(NumberFormatUtil.formatNumber(resultSet.getString("jfje")));//其中计费
                            cxYyrbbBean.setRyybb_Lrje(NumberFormatUtil.formatNumber(resultSet.getString("lr_je")));//每日利润
                            cxYyrbbBean.setRyybb_Dryye(NumberFormatUtil.formatNumber(resultSet.getString("yyzz")));//经营总额
                            page.add(cxYyrbbBean);
                        }
                        // The page is appended here in the callback before any message is sent, so
                        // the 202 handler only has to stop the load-more indicator.
                        reportList.addAll(page);
                        // When countRows reports zero rows, 204 shows that there is no more data;
                        // otherwise 202 is sent.
                        if (SqlHelper.countRows(resultSet) == 0) {
                            handler.sendEmptyMessage(204);
                        } else {
                            handler.sendEmptyMessage(202);
                        }
                    }
                }));
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200/203: report refreshed, 202: next page appended, 204: no further rows,
                // 220: warehouse names loaded
                switch (msg.what) {
                    case 200:
                        view.detachView();
                        view.showReportItems(reportList);
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                    // Sent by refreshReports when the new list is empty; it still redraws, now
                    // showing no rows.
                    case 203:
                        view.detachView();
                        view.showReportItems(reportList);
                        break;
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouses(warehouseNames);
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                }
            }
        };
    }

    /**
     * Captures the date range and warehouse from the view so loadMoreReports reuses them, then
     * reloads from offset 0. getWarehouse must not return null, because equals is called on it.
     */
    public void refreshReports() {
        beginDate = view.getStartDate();
        endDate = view.getEndDate();
        warehouse = view.getWarehouse();
        // Example: choosing the warehouse_filter_all label sends an empty warehouse to
        // selectDailyReport; any other name is sent as chosen.
        if (warehouse.equals(context.getString(R.string.warehouse_filter_all))) {
            warehouse = "";
        }
        // The empty view is hidden and loading shown before the connection is requested.
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        ResultSet rs = SqlHelper.query(connection.getConnection(),
                                SqlStatements.selectDailyReport(0, pageSize, beginDate, endDate, warehouse));
                        ArrayList<CxYyrbbBean> page = new ArrayList<>();
                        while (rs.next()) {
                            CxYyrbbBean cxYyrbbBean = new CxYyrbbBean();
                            /* fill the report bean from the current row */
                            cxYyrbbBean.setRyybb_Datatime(DayDateUtil.normalizeDay(rs.getString("rq")));//每日管理
                            cxYyrbbBean.setRyybb_Rkje(NumberFormatUtil.formatNumber(rs.getString("rk_je")));//入库金额
                            cxYyrbbBean.setRyybb_Ckje(NumberFormatUtil.formatNumber(rs.getString("ck_je")));//出库金额
                            cxYyrbbBean.setRyybb_Xsje(NumberFormatUtil.formatNumber(rs.getString("xs_je")));//销售金额
                            cxYyrbbBean.setRyybb_Xscb(NumberFormatUtil.formatNumber(rs.getString("xs_cb")));//销售成本
                            cxYyrbbBean.setRyybb_Qkje(NumberFormatUtil.formatNumber(rs.getString("qk_je")));//其他收入金额
                            cxYyrbbBean.setRyybb_Jfje(NumberFormatUtil.formatNumber(rs.getString("jfje")));//其中计费
                            cxYyrbbBean.setRyybb_Lrje(NumberFormatUtil.formatNumber(rs.getString("lr_je")));//每日利润
                            cxYyrbbBean.setRyybb_Dryye(NumberFormatUtil.formatNumber(rs.getString("yyzz")));//经营总额
                            page.add(cxYyrbbBean);
                        }
                        // The old rows are dropped only after the new page has been read, so a
                        // query that fails partway keeps the previous report.
                        if (reportList != null) {
                            reportList.clear();
                        }
                        reportList.addAll(page);
                        if (reportList.size() == 0) {
                            handler.sendEmptyMessage(203);
                        } else {
                            handler.sendEmptyMessage(200);
                        }
                    }
                }));
    }
}
