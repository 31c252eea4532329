/*
 * Lists purchase-return bill headers in a GroupActivityView, with date, supplier, bill number,
 * warehouse, employee and payment filters and pages of 30 rows. reloadList copies the filters from
 * the view into fields and loads the first page. loadNextPage reuses those fields and takes the
 * current list size as the offset, so reloadList must run first. loadFilterOptions fills the
 * warehouse, employee and provider pickers once. Each query runs on a short-lived connection, and
 * results reach the view only through message codes on a main-looper handler created in init.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxJthdxxBean;
import com.ralbelix.R;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.GroupActivityView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseListPresenter extends ViewPresenter<GroupActivityView> {
    private Context context;
    private GroupActivityView view;
    private Handler handler;

    /**
     * Shared with the view by reference; reloadList refills it in place and loadNextPage appends
     * to it, so its size is also the offset of the next page.
     */
    private ArrayList<CxJthdxxBean> headers = new ArrayList<>();
    /**
     * The three option lists stay null until loadFilterOptions first runs; after that they are
     * never recreated.
     */
    private ArrayList<String> warehouseNames;
    private ArrayList<String> employeeNames;
    private ArrayList<String> providerNames;
    /**
     * Rows per page, used by both the first-page query and the next-page query.
     */
    private int pageSize= 30;
    /**
     * Snapshots taken by reloadList and already converted to query values, so later pages use the
     * same filters even if the view has changed since.
     */
    private String beginDate, endDate,supplierFilter,billNoFilter,warehouseFilter,employeeFilter,paymentFilter;//筛选用

    @Override
    public void init() {
        view = getView();
        context =  view.getContext();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes: 200 first page with rows, 203 first page empty, 220 filter
                // options ready, 202 more rows appended, 204 next page empty; 200 and 203 do the
                // same work, and in the empty case the view is simply shown an empty list.
                switch (msg.what){
                    case 200:
                        view.stopRefreshing();
                        view.showBills(headers);
                        break;
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouseOptions(warehouseNames);
                        view.setEmployeeOptions(employeeNames);
                        view.setProviderOptions(providerNames);
                        break;
                    case 203:
                        view.stopRefreshing();
                        view.showBills(headers);
                        break;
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

    public void showSummary() {
        // Quick time option 0 is selected before the dates are read, so the text reflects whatever
        // range that option sets.
        view.selectQuickTime(0);
        String left = view.getBeginDate();
        String right = view.getEndDate();

        // The text is the begin date, the To string, then the end date, joined with no extra
        // spaces.
        String desc = left+ context.getString(R.string.To)+right;
        view.setDateRangeText(desc);
    }

    public void loadFilterOptions() {
        // The lists are created before the query starts, so any later call does no work, including
        // a call made while loading. If the query fails, the lists stay empty and are not loaded
        // again.
        if (warehouseNames == null || employeeNames == null|| providerNames == null) {
            warehouseNames = new ArrayList<>();
            employeeNames = new ArrayList<>();
            providerNames = new ArrayList<>();

            view.showFilterLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    ResultSet warehouseResultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryWarehouses());
                    // The warehouse and employee lists start with a placeholder entry that
                    // reloadList maps back to an empty filter; the provider list gets no
                    // placeholder.
                    warehouseNames.add(context.getString(R.string.Default_All));
                    while (warehouseResultSet.next()) {
                        warehouseNames.add(warehouseResultSet.getString("W_Name"));
                    }

                    ResultSet employeeResultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryEmployees());
                    employeeNames.add(context.getString(R.string.Default_Employee));
                    while (employeeResultSet.next()) {
                        employeeNames.add(employeeResultSet.getString("Personnel_Name"));
                    }

                    ResultSet providerResultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryProviders());
                    while (providerResultSet.next()) {
                        providerNames.add(providerResultSet.getString("Provide_Name"));
                    }


                    // Sent only after all three queries have finished; an exception in the
                    // callback skips it, and the filter loading indicator is not hidden.
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    public void reloadList() {
        beginDate=view.getBeginDate();
        endDate=view.getEndDate();
        supplierFilter=view.getSupplierFilter();
        billNoFilter=view.getBillNoFilter();
        warehouseFilter=view.getWarehouseFilter();
        employeeFilter=view.getEmployeeFilter();
        paymentFilter=view.getPaymentFilter();

        // The payment label is mapped to a code: the default entry gives an empty string, Normal
        // gives "1", Pending gives "2", and any other label also gives an empty string, the same
        // as the default.
        if(paymentFilter.equals(context.getString(R.string.Default_Payment))){paymentFilter="";}
        else if(paymentFilter.equals(context.getString(R.string.Default_Payment_Normal))){paymentFilter="1";}
        else if(paymentFilter.equals(context.getString(R.string.Default_Payment_Pending))){paymentFilter="2";}
        else{paymentFilter="";}

        // The placeholder entries become empty strings; the supplier and bill number filters are
        // passed on as they were read.
        if(warehouseFilter.equals(context.getString(R.string.Default_All))){warehouseFilter="";}
        if(employeeFilter.equals(context.getString(R.string.Default_Employee))){employeeFilter="";}

        view.startRefreshing();
        view.hideEmptyView();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // First page: offset 0, 30 rows, with the filter fields just set above.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryPurchaseReturns(0,pageSize,beginDate,endDate,paymentFilter,supplierFilter,billNoFilter,warehouseFilter,employeeFilter));
                ArrayList<CxJthdxxBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxJthdxxBean body = new CxJthdxxBean();
                    body.setJthd_ID(resultSet.getString("id"));
                    body.setJthd_DateTime(resultSet.getString("Date_Time"));
                    body.setJthd_GhsID(resultSet.getString("Provide_id"));
                    body.setJthd_GhsName(resultSet.getString("Provide_Name"));
                    body.setJthd_CkName(resultSet.getString("W_Name"));
                    body.setJthd_FpNo(resultSet.getString("InvoiceNO"));
                    body.setJthd_Yfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YF_je")));
                    body.setJthd_Sfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SF_je")));
                    body.setJthd_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    body.setJthd_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    body.setJthd_Qk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    body.setJthd_YgName(resultSet.getString("Personnel_Name"));
                    body.setJthd_Fkfs(resultSet.getString("Settlement"));
                    body.setJthd_Bz(resultSet.getString("bz"));
                    body.setJthd_Djzt(resultSet.getString("Dj_zt"));
                    temp.add(body);
                }
                // Clearing and then calling addAll keeps the list object the view already holds.
                if(headers!=null){
                    headers.clear();
                }
                headers.addAll(temp);

                // Emptiness is judged here by the size of the list after the refill.
                if(headers.size()==0){
                    handler.sendEmptyMessage(203);
                }
                else{
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * Does not start the refresh indicator; the view learns the outcome only through message 202
     * or 204.
     */
    public void loadNextPage(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is the number of rows already loaded: with 30 shown this asks for 30
                // rows starting at offset 30, and after that page arrives the next call starts at
                // 60.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryPurchaseReturns(headers.size(),pageSize,beginDate,endDate,paymentFilter,supplierFilter,billNoFilter,warehouseFilter,employeeFilter));
                ArrayList<CxJthdxxBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxJthdxxBean body = new CxJthdxxBean();
                    body.setJthd_ID(resultSet.getString("id"));
                    body.setJthd_DateTime(resultSet.getString("Date_Time"));
                    body.setJthd_GhsID(resultSet.getString("Provide_id"));
                    body.setJthd_GhsName(resultSet.getString("Provide_Name"));
                    body.setJthd_CkName(resultSet.getString("W_Name"));
                    body.setJthd_FpNo(resultSet.getString("InvoiceNO"));
                    body.setJthd_Yfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YF_je")));
                    body.setJthd_Sfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SF_je")));
                    body.setJthd_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    body.setJthd_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    body.setJthd_Qk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    body.setJthd_YgName(resultSet.getString("Personnel_Name"));
                    body.setJthd_Fkfs(resultSet.getString("Settlement"));
                    body.setJthd_Bz(resultSet.getString("bz"));
                    body.setJthd_Djzt(resultSet.getString("Dj_zt"));
                    temp.add(body);
                }
                // Appended after the existing rows, so each successful call grows the list by the
                // rows returned.
                headers.addAll(temp);
                // Whether "no more data" is reported is decided by SqlHelper.countRows on the
                // result set, not by the size of temp.
                if(SqlHelper.countRows(resultSet)==0){
                    handler.sendEmptyMessage(204);
                }
                else{
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }
}
