/*
 * Fetches paged supplier payable statistics, plus the personnel and supplier filter lists, from a
 * SQL server and hands them to a PaymentStatView. Each query runs through SqlConnector with a
 * ResultCallback. The callback fills a field of this presenter, then posts a message code to a
 * main-looper Handler, which pushes that field to the view. reload captures the date range and
 * filters from the view and fetches the first page. loadMore reuses those captured values to fetch
 * the next page, so reload has to run before it. init sets view, context and handler, so it must
 * be called before any other method.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYfktjBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.PaymentStatView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PayableStatPresenter extends ViewPresenter<PaymentStatView> {

    /**
     * Rows asked for per query. It is also the step between pages, because loadMore uses the
     * current list size as its offset.
     */
    private int pageSize = 30;

    /**
     * One list instance is shared with the view for the presenter's whole life. reload replaces
     * its contents and loadMore appends to it, so the view always holds the same object.
     */
    private ArrayList<CxYfktjBean> payables = new ArrayList<>();

    /**
     * Both lists stay null until loadFilters first runs. Once they are non-null, later loadFilters
     * calls skip the query.
     */
    private ArrayList<String> personnelNames;
    private ArrayList<String> supplierNames;

    /**
     * These values are captured by reload and reused unchanged by loadMore, so every page of one
     * listing is queried with the same conditions.
     */
    private String beginDate;
    private String endDate;
    private String personnelFilter;
    private String supplierFilter;
    private boolean allDates;
    private Context context;
    private Handler handler;

    private PaymentStatView view;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Bound to the main looper, so view calls triggered by query callbacks run on the main
        // thread. Codes: 200 means the first page has rows, 201 means the first page is empty, 202
        // means a page was appended, 204 means a further page returned nothing, and 220 means the
        // filter lists are ready.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showPayables(payables);
                        break;

                    // An empty first page takes the same path as 200: loading is hidden and the
                    // view receives the now-empty list.
                    case 201:
                        view.hideLoading();
                        view.showPayables(payables);
                        break;

                    case 202:
                        view.onLoadMoreComplete();
                        break;

                    case 204:
                        view.onLoadMoreEnd();
                        break;

                    case 220:
                        view.hideFilterLoading();
                        view.setPersonnelNames(personnelNames);
                        view.setSupplierNames(supplierNames);
                        break;
                }
            }
        };
    }

    public void showDefaultRange() {
        view.setSelectedTab(0);
        // Builds the label from the view's begin date, the to string resource and the end date, in
        // that order.
        view.showDateRange(view.getBeginDate() + context.getString(R.string.to) + view.getEndDate());
    }

    public void reload() {
        allDates = view.isAllDates();
        beginDate = view.getBeginDate();
        endDate = view.getEndDate();
        supplierFilter = view.getSupplier();
        personnelFilter = view.getPersonnel();
        // The person hint is the entry loadFilters puts first in personnelNames. Picking it means
        // no personnel choice, so it becomes an empty string before it reaches payableStats. The
        // supplier value has no such check and is passed as read.
        if (personnelFilter.equals(context.getString(R.string.person_hint))) {
            personnelFilter = "";
        }

        view.onRequestStart();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // The first page always starts at offset 0 and asks for pageSize rows, for example
                // rows 0 to 29.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.payableStats(0, pageSize, allDates, beginDate, endDate, supplierFilter, personnelFilter));

                // Rows are collected into a local list first, so payables changes only after the
                // whole result set has been read. An SQLException thrown while reading leaves the
                // old list untouched.
                List<CxYfktjBean> items = new ArrayList<>();
                while (resultSet.next()) {
                    CxYfktjBean item = new CxYfktjBean();
                    item.setYfktj_ID(resultSet.getString("Provide_id"));
                    item.setYfktj_Name(resultSet.getString("Provide_Name"));
                    // Amount columns pass through formatDecimalOrZero, while the supplier ID and
                    // name are stored as read.
                    item.setYfktj_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    item.setYfktj_Qkye(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qkye")));
                    item.setYfktj_Sfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SF")));
                    item.setYfktj_Wfyf(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfkje")));
                    item.setYfktj_Yfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YF")));
                    item.setYfktj_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    item.setYfktj_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH")));
                    items.add(item);
                }

                if (payables != null) {
                    payables.clear();
                }
                payables.addAll(items);

                // The empty-or-not choice is made on the refreshed list, so 201 is posted exactly
                // when the first page returned no rows.
                if (payables.size() == 0) {
                    handler.sendEmptyMessage(201);
                } else handler.sendEmptyMessage(200);
            }
        }));
    }

    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // The offset is the number of rows already held. For example, after one full page
                // of 30 rows this query asks for 30 rows starting at offset 30. The filters are
                // the ones stored by the last reload.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.payableStats(payables.size(), pageSize, allDates, beginDate, endDate, supplierFilter, personnelFilter));

                List<CxYfktjBean> items = new ArrayList<>();
                while (resultSet.next()) {
                    CxYfktjBean item = new CxYfktjBean();
                    item.setYfktj_ID(resultSet.getString("Provide_id"));
                    item.setYfktj_Name(resultSet.getString("Provide_Name"));
                    item.setYfktj_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    item.setYfktj_Qkye(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qkye")));
                    item.setYfktj_Sfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SF")));
                    item.setYfktj_Wfyf(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfkje")));
                    item.setYfktj_Yfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YF")));
                    item.setYfktj_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    item.setYfktj_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH")));
                    items.add(item);
                }

                // New rows go after the existing ones, so the list order follows the page order.
                payables.addAll(items);

                // 204 tells the view there are no more pages, while 202 only ends the current
                // load-more step.
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(204);
                } else handler.sendEmptyMessage(202);
            }
        }));
    }

    public void loadFilters() {
        // Both lists are created before the asynchronous query starts. A second call made while
        // the first is still loading therefore skips the query. Once the lists are filled they are
        // never fetched again.
        if (personnelNames == null || supplierNames == null) {
            personnelNames = new ArrayList<>();
            supplierNames = new ArrayList<>();
            view.showFilterLoading();

            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    // 人员
                    personnelNames.add(context.getString(R.string.person_hint));
                    // The hint was added before the query results, so it sits at index 0. That is
                    // the value reload turns into an empty personnel filter.
                    ResultSet resultSet1 = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.personnelNames());
                    while (resultSet1.next()) {
                        personnelNames.add(resultSet1.getString("Personnel_Name"));
                    }

                    // 供应商
                    ResultSet resultSet2 = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.supplierNames());
                    while (resultSet2.next()) {
                        // The supplier list gets no hint entry, only the names the query returns.
                        supplierNames.add(resultSet2.getString("Provide_Name"));
                    }

                    // Posted only after both queries have filled their lists, so the view receives
                    // both lists together.
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }
}
