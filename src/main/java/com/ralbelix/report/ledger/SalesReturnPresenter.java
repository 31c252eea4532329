/*
 * Presents a paged list of sales return records for an HoursQcwxView, filtered by date range,
 * search text, warehouse, staff, customer and status. refresh copies those filters from the view
 * into fields, queries the first page and replaces records. loadMore reuses the stored filters and
 * asks for the page after records.size() rows. loadNames fills three picker lists once. Query work
 * runs in ResultCallback.onResult, and the view hears of results only through codes sent to a
 * main-looper Handler built in init, which must be called before the other methods.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxXthdBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.HoursQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesReturnPresenter extends ViewPresenter<HoursQcwxView> {

    private HoursQcwxView view;

    private Context context;
    private Handler handler;

    /**
     * Holds all loaded rows. refresh clears and refills it, loadMore appends to it, and the view
     * gets this same list object, so its size is the offset for the next page.
     */
    private ArrayList<CxXthdBeanQcwx> records = new ArrayList<>();
    /**
     * These stay null until loadNames runs. Their null check keeps loadNames from loading twice.
     */
    private ArrayList<String> staffNames, customerNames, warehouseNames;

    /**
     * Rows per query. For example, with 60 rows already loaded, the next loadMore asks for 30 rows
     * starting at offset 60.
     */
    private int pageSize = 30;

    private String startDate, endDate;

    /**
     * These are snapshots of the view's filter choices taken by refresh, so loadMore pages keep
     * the filters of the first page.
     */
    private String keyword;
    private String warehouseFilter, staffFilter, customerFilter, statusFilter;

    @Override
    public void init() {
        view = getView();

        context = view.getContext();
        // The handler is bound to the main looper, so the view calls below run on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 202 marks a load-more that returned rows. 204 marks one that returned none,
                    // so the view stops asking for more.
                    case 202:
                        view.loadMoreComplete();
                        break;
                    case 204:
                        view.loadMoreEnd();
                        break;
                    // 203 (no rows after refresh) and 200 take the same path: detachView, then the
                    // full list goes to the view.
                    case 203:
                        view.detachView();
                        view.setRecords(records);
                        break;
                    case 200:
                        view.detachView();
                        view.setRecords(records);
                        break;
                    // 220 hands over all three picker lists at once, after loadNames has filled
                    // every one.
                    case 220:
                        view.hideFilterLoading();
                        view.setStaffNames(staffNames);
                        view.setWarehouseNames(warehouseNames);
                        view.setCustomerNames(customerNames);
                        break;
                }
            }
        };
    }

    /**起始日期*/
    public void showDateRange() {
        // 0 is the value of View.VISIBLE.
        view.setDateRangeVisibility(0);
        view.setDateRangeText(view.getStartDate() + context.getString(R.string.stringTo) + view.getEndDate());
    }

    /**加载筛选条件中的名称列表*/
    public void loadNames() {
        // All three lists are created before the query, so a call made while a load is running, or
        // after one has finished, finds them non-null and does nothing.
        if (staffNames == null || warehouseNames == null || customerNames == null) {
            warehouseNames = new ArrayList<>();
            staffNames = new ArrayList<>();
            customerNames = new ArrayList<>();

            view.showFilterLoading();

            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    //从仓库表中查询仓库名称
                    ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectWarehouseNames());
                    // The "all warehouses" label becomes entry 0. It is added after the query is
                    // issued but before any row is read, so it still comes first.
                    warehouseNames.add(context.getString(R.string.make_all));
                    while (rs.next()) {
                        warehouseNames.add(rs.getString("W_Name"));
                    }
                    //从人员表中查询人员名称
                    staffNames.add(context.getString(R.string.make_allStaff));
                    rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectStaffNames());
                    while (rs.next()) {
                        staffNames.add(rs.getString("Personnel_Name"));
                    }
                    //从客户信息表中查询客户名称
                    rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectCustomerNames());
                    while (rs.next()) {
                        customerNames.add(rs.getString("C_Name"));
                    }
                    handler.sendEmptyMessage(220);
                }
            }));
        }

    }

    /**加载更多*/
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is records.size(). All nine stored filters are passed unchanged, so
                // the next page matches the query that refresh ran.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectSalesReturns(records.size(), pageSize, startDate, endDate, keyword, warehouseFilter, staffFilter, customerFilter, statusFilter));
                ArrayList<CxXthdBeanQcwx> moreData = new ArrayList<>();
                while (rs.next()) {
                    CxXthdBeanQcwx cxXthdBean = new CxXthdBeanQcwx();
                    // Text columns are copied as they are, and the amount columns pass through
                    // formatDecimalOrZero. The same mapping is repeated in refresh, so a column
                    // change must be made in both places.
                    cxXthdBean.setXthd_Bz(rs.getString("bz"));
                    cxXthdBean.setXthd_CkName(rs.getString("W_Name"));
                    cxXthdBean.setXthd_DateTime(rs.getString("Date_Time"));
                    cxXthdBean.setXthd_Djzt(rs.getString("Dj_zt"));
                    cxXthdBean.setXthd_Fkfs(rs.getString("Settlement"));
                    cxXthdBean.setXthd_FP(rs.getString("InvoiceNO"));
                    cxXthdBean.setXthd_ID(rs.getString("id"));
                    cxXthdBean.setXthd_KhID(rs.getString("C_id"));
                    cxXthdBean.setXthd_Jsr(rs.getString("Personnel_Name"));
                    cxXthdBean.setXthd_KhName(rs.getString("C_Name"));
                    cxXthdBean.setXthd_Lr(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr")));
                    cxXthdBean.setXthd_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                    cxXthdBean.setXthd_Ssje(NumberFormatUtil.formatDecimalOrZero(rs.getString("SS_je")));
                    cxXthdBean.setXthd_Yfkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfk_je")));
                    cxXthdBean.setXthd_Yhje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YH_je")));
                    cxXthdBean.setXthd_Ysje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YS_je")));
                    moreData.add(cxXthdBean);
                }
                // Rows are appended before the handler is told, so the view sees the longer list
                // when it handles 202.
                records.addAll(moreData);

                // SqlHelper.countRows runs on the result set after the loop has read it. A 0
                // result sends 204; otherwise 202 is sent.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    /**刷新数据*/
    public void refresh() {
        startDate = view.getStartDate();
        endDate = view.getEndDate();

        // All filters are read from the view here, before the query, and stay fixed for later
        // loadMore calls until the next refresh.
        keyword = view.getSearchText();
        warehouseFilter = view.getSelectedWarehouse();
        customerFilter = view.getSelectedCustomer();
        staffFilter = view.getSelectedStaff();
        statusFilter = view.getSelectedStatus();

        // Choosing the "all" label for warehouse or staff is sent as an empty string instead of
        // the label text. The customer and status choices are passed as the view returns them.
        if (warehouseFilter.equals(context.getString(R.string.make_all))) warehouseFilter = "";
        if (staffFilter.equals(context.getString(R.string.make_allStaff))) staffFilter = "";

        // The empty view is hidden and loading is shown before the query. The handler then calls
        // detachView when the result code arrives.
        view.hideEmptyView();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // Offset 0 always fetches the first page, whatever was loaded before.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectSalesReturns(0, pageSize, startDate, endDate, keyword, warehouseFilter, staffFilter, customerFilter, statusFilter));
                ArrayList<CxXthdBeanQcwx> initData = new ArrayList<>();
                while (rs.next()) {
                    CxXthdBeanQcwx cxXthdBean = new CxXthdBeanQcwx();
                    cxXthdBean.setXthd_Bz(rs.getString("bz"));
                    cxXthdBean.setXthd_CkName(rs.getString("W_Name"));
                    cxXthdBean.setXthd_DateTime(rs.getString("Date_Time"));
                    cxXthdBean.setXthd_Djzt(rs.getString("Dj_zt"));
                    cxXthdBean.setXthd_Fkfs(rs.getString("Settlement"));
                    cxXthdBean.setXthd_FP(rs.getString("InvoiceNO"));
                    cxXthdBean.setXthd_ID(rs.getString("id"));
                    cxXthdBean.setXthd_KhID(rs.getString("C_id"));
                    cxXthdBean.setXthd_Jsr(rs.getString("Personnel_Name"));
                    cxXthdBean.setXthd_KhName(rs.getString("C_Name"));
                    cxXthdBean.setXthd_Lr(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr")));
                    cxXthdBean.setXthd_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                    cxXthdBean.setXthd_Ssje(NumberFormatUtil.formatDecimalOrZero(rs.getString("SS_je")));
                    cxXthdBean.setXthd_Yfkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfk_je")));
                    cxXthdBean.setXthd_Yhje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YH_je")));
                    cxXthdBean.setXthd_Ysje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YS_je")));
                    initData.add(cxXthdBean);
                }

                // The list is emptied and refilled in place, so the view's earlier reference now
                // sees the new rows.
                if (records != null) records.clear();
                records.addAll(initData);

                // For example, a keyword that matches nothing leaves records empty and sends 203.
                // Any match sends 200.
                if (records.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

}
