/*
 * Loads a paged report of monthly amounts between two dates, optionally limited to one warehouse,
 * and also loads the warehouse names used to choose that filter. query reads the filters from the
 * view, stores them in fields and replaces reportRows with the first page. loadMore reuses those
 * stored filters and appends the next page, so query must run before loadMore. Each database
 * callback stores its rows and posts a message code, which the handler created in init turns into
 * view calls.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYyybbBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.MonthDateUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.BusinessReportView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * @description:营业额报表presenter
 */
public class ReportPresenter extends ViewPresenter<BusinessReportView> {


    private BusinessReportView view;

    /**
     * Rows per page for both query and loadMore.
     */
    private int pageSize = 30;

    private Context context;

    /**
     * Shared with the view: query replaces its contents, loadMore appends to them, and its size is
     * the starting argument of the next page query.
     */
    private ArrayList<CxYyybbBean> reportRows = new ArrayList<>();
    /**
     * Null until the first loadWarehouses call, which creates it before querying, so any later
     * call does nothing.
     */
    private ArrayList<String> warehouseNames;

    /**
     * The three filter fields are set by query and read again by every loadMore.
     */
    private String startDate;

    private String endDate;

    private String warehouseName;

    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // 200/203: first page loaded, 202: next page loaded, 204: no more rows, 220: warehouses loaded
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // query sends 203 for an empty first page and 200 otherwise; both cases hide
                    // loading and show the same list.
                    case 200:
                        view.hideLoading();
                        view.showReportRows(reportRows);
                        break;
                    case 202:
                        view.loadMoreComplete();
                        break;
                    case 203:
                        view.hideLoading();
                        view.showReportRows(reportRows);
                        break;
                    case 204:
                        view.loadMoreEnd();
                        break;
                    case 220:
                        view.hideWarehouseLoading();
                        view.showWarehouses(warehouseNames);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sets the default range from January of the current year, written as the year followed by
     * -01, to the current month in yyyy-MM form, and shows the two joined by the
     * date_range_connector string.
     */
    public void initDefaultDates(){
        String startMonth=Calendar.getInstance().get(Calendar.YEAR) +"-01";
        String endMonth= CurrentDateUtil.formatNow(new SimpleDateFormat("yyyy-MM"));
        view.setStartMonth(startMonth);
        view.setEndMonth(endMonth);
        view.setDateRangeText(startMonth+context.getString(R.string.date_range_connector)+endMonth);
    }

    /**
     * The list is assigned before the query starts, so calls made while it loads return at once;
     * its first entry is always the warehouse_filter_all label, followed by each W_Name row.
     */
    public void loadWarehouses() {
        if (warehouseNames == null) {
            warehouseNames = new ArrayList<>();
            view.showWarehouseLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryWarehouses());
                    warehouseNames.add(context.getString(R.string.warehouse_filter_all));
                    while (rs.next()) {
                        warehouseNames.add(rs.getString("W_Name"));
                    }
                    handler.sendEmptyMessage(220);
                }
            }));

        }
    }

    /**
     * Appends the next page using the stored filters and the current row count: after one full
     * page of 30, the query is called with 30 and 30; a zero from countRows sends 204 to end
     * loading, otherwise 202.
     */
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryBusinessReport(reportRows.size(), pageSize, startDate, endDate, warehouseName));
                final ArrayList<CxYyybbBean> data = new ArrayList<>();
                while (rs.next()) {
                    CxYyybbBean bean = new CxYyybbBean();
                    // Each row's month passes through normalizeMonth, and every amount passes
                    // through formatDecimalOrZero.
                    bean.setYyybb_Datatime(MonthDateUtil.normalizeMonth(rs.getString("rq")));
                    bean.setYyybb_Rkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("rk_je")));
                    bean.setYyybb_Ckje(NumberFormatUtil.formatDecimalOrZero(rs.getString("ck_je")));
                    bean.setYyybb_Xsje(NumberFormatUtil.formatDecimalOrZero(rs.getString("xs_je")));
                    bean.setYyybb_Xscb(NumberFormatUtil.formatDecimalOrZero(rs.getString("xs_cb")));
                    bean.setYyybb_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk_je")));
                    bean.setYyybb_Jfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("jfje")));
                    bean.setYyybb_Lrje(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr_je")));
                    bean.setYyybb_Dryye(NumberFormatUtil.formatDecimalOrZero(rs.getString("yyzz")));
                    data.add(bean);
                }
                reportRows.addAll(data);
                int count = SqlHelper.countRows(rs);
                if (count == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    /**
     * getWarehouseName must not return null, since equals is called on it; the
     * warehouse_filter_all label becomes an empty name before the query runs.
     */
    public void query() {
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        warehouseName = view.getWarehouseName();
        if (warehouseName.equals(context.getString(R.string.warehouse_filter_all))) {
            warehouseName = "";
        }
        // The empty view is hidden and loading is shown before the query, and either result code
        // hides loading again.
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryBusinessReport(0, pageSize, startDate, endDate, warehouseName));
                final ArrayList<CxYyybbBean> data = new ArrayList<>();
                while (rs.next()) {
                    CxYyybbBean bean = new CxYyybbBean();
                    bean.setYyybb_Datatime(MonthDateUtil.normalizeMonth(rs.getString("rq")));
                    bean.setYyybb_Rkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("rk_je")));
                    bean.setYyybb_Ckje(NumberFormatUtil.formatDecimalOrZero(rs.getString("ck_je")));
                    bean.setYyybb_Xsje(NumberFormatUtil.formatDecimalOrZero(rs.getString("xs_je")));
                    bean.setYyybb_Xscb(NumberFormatUtil.formatDecimalOrZero(rs.getString("xs_cb")));
                    bean.setYyybb_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk_je")));
                    bean.setYyybb_Jfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("jfje")));
                    bean.setYyybb_Lrje(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr_je")));
                    bean.setYyybb_Dryye(NumberFormatUtil.formatDecimalOrZero(rs.getString("yyzz")));
                    data.add(bean);
                }

                // Rows are replaced only after the whole result is read, so a query that throws
                // leaves the previous report rows in place.
                if (reportRows != null) reportRows.clear();
                reportRows.addAll(data);
                if (reportRows.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }

        }));
    }
}
