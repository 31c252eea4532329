/*
 * Lists repair records page by page, filtered by a date range, a customer and a keyword, and also
 * fills a customer filter list. init must run first to set view, context and uiHandler.
 * loadFirstPage captures the filters from the view and queries from offset 0. loadMore reuses
 * those captured filters with an offset equal to the number of rows already held in items, and
 * appends to that list. loadCustomers runs a separate query only once. Each query runs inside a
 * ResultCallback and reports back through a numeric message code on uiHandler, so all view calls
 * happen on the main thread.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxWxjlBeanSJ;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.view.sj.WxjlView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class RepairRecordPresenter extends ViewPresenter<WxjlView> {

    private WxjlView view;
    private Context context;
    private Handler uiHandler;
    /**
     * This stays null until the first loadCustomers call, and that null check is what limits the
     * customer query to a single run.
     */
    private ArrayList<String> customerNames;
    private String startDate;
    private String endDate;
    /**
     * Shared across pages: the first page replaces its contents, later pages append to it, and its
     * size is the offset for the next page.
     */
    private ArrayList<CxWxjlBeanSJ> items = new ArrayList<>();
    private String customer;
    private String keyword;
    /**
     * Rows fetched per query, used as the page length for both the first page and later pages.
     */
    private int pageSize = 30;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        uiHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200/203: first page loaded (203 = empty), 202: next page loaded,
                // 204: no further rows, 220: customer names loaded
                switch (msg.what) {
                    case 200:
                        view.detachView();
                        view.showRecords(items);
                        break;

                    case 204:
                        view.showNoMoreData();
                        break;

                    // No showRecords call happens here, because appended rows go into the same
                    // items list that 200 or 203 already passed to the view.
                    case 202:
                        view.finishLoadMore();
                        break;

                    case 203:
                        view.detachView();
                        view.showRecords(items);
                        break;

                    case 220:
                        view.hideFilterLoading();
                        view.setCustomers(customerNames);
                        break;
                }
            }
        };
    }

    public void showTitle() {
        // The title is the start date, then the R.string.to text, then the end date, all read from
        // the view after checkQuickTime(3) has run.
        view.checkQuickTime(3);
        view.setTitleText(view.getStartDate() + context.getString(R.string.to) + view.getEndDate());
    }

    public void loadCustomers() {
        if (customerNames == null) {
            // The list is created before the query starts, so a second call does not query again,
            // whether the first call is still running or has failed.
            customerNames = new ArrayList<>();
            view.showFilterLoading();

            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.repairCustomerNamesSql());
                    while (rs.next()) {
                        // Names are appended in result order, and duplicates are kept as returned.
                        customerNames.add(rs.getString("C_Name"));
                    }
                    uiHandler.sendEmptyMessage(220);
                }
            }));
        }
    }

    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is items.size(). After a first page of 30 rows the next query asks
                // for rows from 30, and after a further 12 rows from 42. startDate, endDate,
                // customer and keyword are the values captured by the last loadFirstPage, so
                // loadMore must follow it.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.
                        repairRecordPageSql(items.size(), pageSize, startDate, endDate, customer, keyword));

                ArrayList<CxWxjlBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxWxjlBeanSJ item = new CxWxjlBeanSJ();
                    item.setWxjl_Address(rs.getString("P_Address"));
                    item.setWxjl_Color(rs.getString("ColorName"));
                    item.setWxjl_Djrq(rs.getString("AddDate"));
                    item.setWxjl_Emei(rs.getString("Emei"));
                    item.setWxjl_Khmc(rs.getString("CusName"));
                    item.setWxjl_Lxr(rs.getString("LinkName"));
                    item.setWxjl_Lxrdh(rs.getString("LinkTel"));
                    item.setWxjl_Spdw(rs.getString("P_Unit"));
                    item.setWxjl_Spgg(rs.getString("P_Specifications"));
                    item.setWxjl_Spid(rs.getString("Spid"));
                    item.setWxjl_Spjc(rs.getString("P_NameShort"));
                    item.setWxjl_Splx(rs.getString("P_Type"));
                    item.setWxjl_Spmc(rs.getString("P_Name"));
                    item.setWxjl_Sppp(rs.getString("P_Brand"));
                    item.setWxjl_Spsysm(rs.getString("P_Useful_Life"));
                    item.setWxjl_UserName(rs.getString("UserName"));
                    item.setWxjl_Wxbz(rs.getString("WX_BZ"));
                    item.setWxjl_Wxrq(rs.getString("WX_Date"));
                    item.setWxjl_Wxzt(rs.getString("WX_ZT"));
                    item.setWxjl_Xsrq(rs.getString("saleDate"));
                    receivedItems.add(item);
                }

                // Rows are appended only after the whole result set has been mapped.
                items.addAll(receivedItems);
                // Whether 204 or 202 is sent depends on SqlHelper.countRows for this result set,
                // not on receivedItems.size().
                if (SqlHelper.countRows(rs) == 0)
                    uiHandler.sendEmptyMessage(204);
                else
                    uiHandler.sendEmptyMessage(202);
            }
        }));
    }

    public void loadFirstPage() {
        // Filters are copied into fields here so that later loadMore calls page through the same
        // query even if the view's inputs change.
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        customer = view.getCustomer();
        keyword = view.getKeyword();

        view.showProgress();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is always 0, so this restarts paging no matter what items held
                // before.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.
                        repairRecordPageSql(0, pageSize, startDate, endDate, customer, keyword));

                ArrayList<CxWxjlBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxWxjlBeanSJ item = new CxWxjlBeanSJ();
                    item.setWxjl_Address(rs.getString("P_Address"));
                    item.setWxjl_Color(rs.getString("ColorName"));
                    item.setWxjl_Djrq(rs.getString("AddDate"));
                    item.setWxjl_Emei(rs.getString("Emei"));
                    item.setWxjl_Khmc(rs.getString("CusName"));
                    item.setWxjl_Lxr(rs.getString("LinkName"));
                    item.setWxjl_Lxrdh(rs.getString("LinkTel"));
                    item.setWxjl_Spdw(rs.getString("P_Unit"));
                    item.setWxjl_Spgg(rs.getString("P_Specifications"));
                    item.setWxjl_Spid(rs.getString("Spid"));
                    item.setWxjl_Spjc(rs.getString("P_NameShort"));
                    item.setWxjl_Splx(rs.getString("P_Type"));
                    item.setWxjl_Spmc(rs.getString("P_Name"));
                    item.setWxjl_Sppp(rs.getString("P_Brand"));
                    item.setWxjl_Spsysm(rs.getString("P_Useful_Life"));
                    item.setWxjl_UserName(rs.getString("UserName"));
                    item.setWxjl_Wxbz(rs.getString("WX_BZ"));
                    item.setWxjl_Wxrq(rs.getString("WX_Date"));
                    item.setWxjl_Wxzt(rs.getString("WX_ZT"));
                    item.setWxjl_Xsrq(rs.getString("saleDate"));
                    receivedItems.add(item);
                }

                // Clearing happens after the read, so a failed query leaves the previous records
                // in items.
                if (items != null)
                    items.clear();
                items.addAll(receivedItems);

                // Unlike loadMore, this method decides the empty case from items.size() after the
                // contents are replaced.
                if (items.size() == 0)
                    uiHandler.sendEmptyMessage(203);
                else
                    uiHandler.sendEmptyMessage(200);
            }
        }));
    }
}
