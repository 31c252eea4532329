/*
 * Loads a paged summary of amounts per provider over a database connection and hands it to the
 * list view, along with staff and provider names for the filter controls. refresh copies the
 * current filters from the view into fields and fetches the first page, and loadMore reuses those
 * fields with the current list size as the offset. The database callbacks build result lists and
 * post them as numbered messages to a main-looper handler, which is the only place that edits the
 * records list and updates the view. init must run first, because it sets the view, context and
 * handler that every other method uses.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYfktjBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.ReceivableQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AdvancePaymentPresenter extends ViewPresenter<ReceivableQcwxView> {

    private ReceivableQcwxView view;

    private Context context;
    private Handler handler;

    /**
     * Shared by the handler and paging: its size is the offset of the next page, and this same
     * list object is given to the view by setRecords, so appends in case 202 change what the view
     * holds.
     */
    private ArrayList<CxYfktjBeanQcwx> records = new ArrayList<>();
    /**
     * Both stay null until loadNames first runs and are never reset here, so the names load only
     * once per presenter.
     */
    private ArrayList<String> staffNames, providerNames;

    /**
     * Rows per page: refresh asks for rows from offset 0, and a loadMore with 30 rows already
     * shown asks for rows from offset 30.
     */
    private int pageSize = 30;

    /**
     * Filters copied by refresh and reused by loadMore, so later pages use the same conditions as
     * the first page.
     */
    private boolean allDates;
    private String startDate, endDate;
    private String providerFilter, staffFilter;

    @Override
    public void init() {
        view = getView();

        context = view.getContext();
        // Built on the main looper, so messages posted from the database callbacks are handled on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 202:
                        // the shown list changes on the main thread, where the list view reads it
                        records.addAll((ArrayList<CxYfktjBeanQcwx>) msg.obj);
                        view.loadMoreComplete();
                        break;
                    case 204:
                        view.loadMoreEnd();
                        break;
                    // 201 is sent for an empty first page and 200 for one with rows; both replace
                    // the list in the same way here.
                    case 201:
                    case 200:
                        records.clear();
                        records.addAll((ArrayList<CxYfktjBeanQcwx>) msg.obj);
                        view.detachView();
                        view.setRecords(records);
                        break;
                    // Sent only after both name lists have been filled.
                    case 220:
                        view.hideFilterLoading();
                        view.setStaffNames(staffNames);
                        view.setProviderNames(providerNames);
                        break;
                }
            }
        };
    }

    /**起始日期*/
    public void showDateRange() {
        view.setDateRangeVisibility(0);
        // The text is the start date, the localized joining word, then the end date.
        view.setDateRangeText(view.getStartDate() + context.getString(R.string.stringTo) + view.getEndDate());
    }

    /**加载筛选条件中的名称列表*/
    public void loadNames() {
        // The lists are created before the query starts, so a second call while names are still
        // loading does not start another load.
        if (staffNames == null || providerNames == null) {
            staffNames = new ArrayList<>();
            providerNames = new ArrayList<>();

            view.showFilterLoading();

            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    //从人员表中查询员工名称
                    staffNames.add(context.getString(R.string.make_allStaff));
                    ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectStaffNames());
                    while (rs.next()) {
                        staffNames.add(rs.getString("Personnel_Name"));
                    }
                    //从供应商信息表中查询供应商名称
                    rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectProviderNames());
                    while (rs.next()) {
                        providerNames.add(rs.getString("Provide_Name"));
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
                // The offset is records.size(), read inside the database callback; for example,
                // with 60 rows shown the query starts at offset 60.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectPayableSummary(records.size(), pageSize, allDates, startDate, endDate, providerFilter, staffFilter));
                ArrayList<CxYfktjBeanQcwx> moreData = new ArrayList<>();
                while (rs.next()) {
                    CxYfktjBeanQcwx cxYfktjBean = new CxYfktjBeanQcwx();
                    cxYfktjBean.setYfktj_ID(rs.getString("Provide_id"));
                    cxYfktjBean.setYfktj_Name(rs.getString("Provide_Name"));
                    // Each amount column is passed through formatDecimalOrZero before it is stored
                    // in the bean.
                    cxYfktjBean.setYfktj_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                    cxYfktjBean.setYfktj_Sfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("SF")));
                    cxYfktjBean.setYfktj_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YF")));
                    cxYfktjBean.setYfktj_Yfkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfk")));
                    cxYfktjBean.setYfktj_Yhje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YH")));
                    moreData.add(cxYfktjBean);
                }
                // countRows chooses between 204, which ends paging in the view, and 202, which
                // carries the new rows.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendMessage(handler.obtainMessage(202, moreData));
                }
            }
        }));
    }

    /**刷新数据*/
    public void refresh() {
        // The filters are read here on the calling thread and kept in fields for later loadMore
        // calls.
        allDates = view.isAllDates();
        startDate = view.getStartDate();
        endDate = view.getEndDate();

        providerFilter = view.getSelectedProvider();
        staffFilter = view.getSelectedStaff();

        // The catch-all staff entry added by loadNames becomes an empty filter.
        if (staffFilter.equals(context.getString(R.string.make_allStaff))) staffFilter = "";

        view.hideEmptyView();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is always 0, so a refresh restarts from the first page.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectPayableSummary(0, pageSize, allDates, startDate, endDate, providerFilter, staffFilter));
                ArrayList<CxYfktjBeanQcwx> initData = new ArrayList<>();

                while (rs.next()) {
                    CxYfktjBeanQcwx cxYfktjBean = new CxYfktjBeanQcwx();
                    cxYfktjBean.setYfktj_ID(rs.getString("Provide_id"));
                    cxYfktjBean.setYfktj_Name(rs.getString("Provide_Name"));
                    cxYfktjBean.setYfktj_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                    cxYfktjBean.setYfktj_Sfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("SF")));
                    cxYfktjBean.setYfktj_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YF")));
                    cxYfktjBean.setYfktj_Yfkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfk")));
                    cxYfktjBean.setYfktj_Yhje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YH")));
                    initData.add(cxYfktjBean);
                }

                // An empty first page is sent as 201, and any rows are sent as 200.
                handler.sendMessage(handler.obtainMessage(initData.size() == 0 ? 201 : 200, initData));
            }
        }));
    }

}
