/*
 * Shows a paged list of repair staff performance rows for a WorkshopReportQcwxView, filtered by a
 * date range and one staff name. The query callbacks never touch records. Each one packs its rows
 * into a new list and sends it as msg.obj, and the main-looper Handler built in init clears or
 * appends before telling the view. refresh stores the filters from the view; loadMore reuses them
 * and uses records.size() as the offset. loadNames reloads the staff list on every call.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxWxygyjBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.WorkshopReportQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class RepairReportPresenter extends ViewPresenter<WorkshopReportQcwxView> {

    private WorkshopReportQcwxView view;

    private Context context;
    private Handler handler;

    /**
     * Changed only inside handleMessage, on the main thread, and passed to the view as the same
     * list object each time.
     */
    private ArrayList<CxWxygyjBeanQcwx> records = new ArrayList<>();
    /**
     * Created once and cleared at the start of each loadNames, so repeated calls do not pile up
     * duplicates.
     */
    private ArrayList<String> staffNames = new ArrayList<>();

    private int pageSize = 30;

    private String startDate, endDate;

    private String staffFilter;

    @Override
    public void init() {
        view = getView();

        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The casts of msg.obj assume that 202, 203 and 200 are always sent with an
                // ArrayList of CxWxygyjBeanQcwx, as loadMore and refresh do.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 202:
                        // the shown list changes on the main thread, where the list view reads it
                        records.addAll((ArrayList<CxWxygyjBeanQcwx>) msg.obj);
                        view.loadMoreComplete();
                        break;
                    case 204:
                        view.loadMoreEnd();
                        break;
                    // 203 (no rows) falls through to 200. In both cases the list is replaced in
                    // place, so an empty result clears what was shown before.
                    case 203:
                    case 200:
                        records.clear();
                        records.addAll((ArrayList<CxWxygyjBeanQcwx>) msg.obj);
                        view.detachView();
                        view.setRecords(records);
                        break;
                    // Unlike the other codes, 220 carries no object; the handler reads the
                    // staffNames field that the callback filled.
                    case 220:
                        view.hideFilterLoading();
                        view.setStaffNames(staffNames);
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
        // The list is cleared before the query starts, so until the 220 message arrives it holds
        // only what the running query has added.
        staffNames.clear();

        view.showFilterLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The "all" label is entry 0. refresh turns that label back into an empty staff
                // filter.
                staffNames.add(context.getString(R.string.stringAll));

                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectRepairStaffNames());
                while (rs.next()) {
                    String name = rs.getString("Personnel_Name");
                    // TextUtils.isEmpty is true for null as well as "", so a null name is stored
                    // as "" and the list holds no nulls.
                    staffNames.add(TextUtils.isEmpty(name) ? "" : name);
                }
                handler.sendEmptyMessage(220);
            }
        }));

    }

    /**加载更多*/
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // records.size() is read when the query is built. Because records grows only when
                // the 202 message is handled, two load-mores started before the first one is
                // handled would ask for the same offset.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectRepairStaffPerformance(records.size(), pageSize, startDate, endDate, staffFilter));
                ArrayList<CxWxygyjBeanQcwx> moreData = new ArrayList<>();
                while (rs.next()) {
                    CxWxygyjBeanQcwx cxWxygyjBean = new CxWxygyjBeanQcwx();
                    cxWxygyjBean.setWxygyj_Name(rs.getString("Personnel_Name_wx"));
                    cxWxygyjBean.setWxygyj_Wxcs(NumberFormatUtil.formatDecimalOrZero(rs.getString("cs")));
                    cxWxygyjBean.setWxygyj_Bzgs(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                    cxWxygyjBean.setWxygyj_Gsf(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    cxWxygyjBean.setWxygyj_Tcje(NumberFormatUtil.formatDecimalOrZero(rs.getString("tcje")));
                    moreData.add(cxWxygyjBean);
                }
                // SqlHelper.countRows runs on the result set after the loop has read it. A 0
                // result sends 204 with no data; otherwise the new page travels to the handler as
                // msg.obj.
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
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        // The filters are stored in fields so that loadMore pages use the same date range and
        // staff as this first page.
        staffFilter = view.getSelectedStaff();
        // The "all" label means no staff choice, so an empty string is passed instead of the label
        // text.
        if (staffFilter.equals(context.getString(R.string.stringAll))) {
            staffFilter = "";
        }

        view.hideEmptyView();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.PagedSqlBuilder.selectRepairStaffPerformance(0, pageSize, startDate, endDate, staffFilter));
                ArrayList<CxWxygyjBeanQcwx> initData = new ArrayList<>();
                while (rs.next()) {
                    CxWxygyjBeanQcwx cxWxygyjBean = new CxWxygyjBeanQcwx();
                    cxWxygyjBean.setWxygyj_Name(rs.getString("Personnel_Name_wx"));
                    cxWxygyjBean.setWxygyj_Wxcs(NumberFormatUtil.formatDecimalOrZero(rs.getString("cs")));
                    cxWxygyjBean.setWxygyj_Bzgs(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                    cxWxygyjBean.setWxygyj_Gsf(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    cxWxygyjBean.setWxygyj_Tcje(NumberFormatUtil.formatDecimalOrZero(rs.getString("tcje")));
                    initData.add(cxWxygyjBean);
                }

                // The code depends on the row count. For example, 0 rows send 203, so the handler
                // empties records; 30 rows send 200 with those 30 rows.
                handler.sendMessage(handler.obtainMessage(initData.size() == 0 ? 203 : 200, initData));
            }
        }));
    }

}
