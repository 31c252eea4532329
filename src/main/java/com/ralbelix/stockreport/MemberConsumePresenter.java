/*
 * Loads a member's consumption detail for a date range in pages of pageSize rows, merging result
 * rows that belong to the same record into one CxHyxfmxBeanFz. loadFirstPage captures the date
 * range and member filters from the view, replaces records and shows them, while loadNextPage
 * reuses those captured filters and appends to records. Queries run inside
 * ResultCallback.onResult, and every view update is sent as a message code to a main-looper
 * handler. So records is filled in the callback and read by the view on the main thread. init must
 * run before any load, and loadFirstPage before loadNextPage.
 */
package com.ralbelix.stockreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryFz.CxHyxfmxBeanFz;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.fz.IndustryDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class MemberConsumePresenter extends ViewPresenter<IndustryDetailView> {
    private IndustryDetailView view;
    private Context context;
    private String startDate;
    private String endDate;
    private String memberId;
    private String memberName;
    /**
     * Shared between the query callbacks and the handler. Its size is also the offset for the next
     * page.
     */
    private ArrayList<CxHyxfmxBeanFz> records = new ArrayList<>();
    /**
     * Row count requested by both the first-page and next-page queries.
     */
    private int pageSize = 30;
    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200 and 203 both hide loading and show records, and 203 is sent when the first
                // page is empty. 202 ends a load-more, and 204 reports that the next page returned
                // nothing.
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showRecords(records);
                        break;
                    case 202:
                        view.onLoadMoreFinished();
                        break;
                    case 203:
                        view.hideLoading();
                        view.showRecords(records);
                        break;
                    case 204:
                        view.onNoMoreData();
                        break;
                }
            }
        };
    }

    /**
     * Selects quick-time option 0, then writes the header as the start date, the fz_header_mtme
     * text and the end date.
     */
    public void initDateRange() {
        view.checkQuickTime(0);
        view.setHeaderText(view.getStartDate() + context.getString(R.string.fz_header_mtme)
                + view.getEndDate());
    }

    /**
     * The four filters are kept in fields because loadNextPage reads them. Until this method runs
     * they are null.
     */
    public void loadFirstPage() {
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        memberName = view.getMemberName();
        memberId = view.getMemberId();
        view.hideEmptyView();
        view.showLoading();
        // onResult may throw SQLException. The exception then leaves onResult to its caller, and
        // this callback sends no handler message.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                // The first page always starts at offset 0.
                ResultSet rs = SqlHelper.query(connection.getConnection(),
                        SqlStatements.memberConsumeDetail(0, pageSize, startDate, endDate, memberId, memberName));
                ArrayList<CxHyxfmxBeanFz> cxHyxfmxData = new ArrayList<>();
                ArrayList<CxHyxfmxBeanFz> cxHyxfmxFirst = new ArrayList<>();

                // rows with the same record are merged into one bean
                while (rs.next()) {
                    // Probe bean that carries only id and Date_Time. contains and indexOf compare
                    // it through CxHyxfmxBeanFz.equals, so that method decides which rows merge.
                    // Example: if equals matches on these two fields, rows with ids A, A, B become
                    // two beans, and the second A row's product fields go to the first A bean's
                    // setters.
                    CxHyxfmxBeanFz cxhyxfmxTemp = new CxHyxfmxBeanFz();
                    cxhyxfmxTemp.setHyxfmx_ID(rs.getString("id"));
                    cxhyxfmxTemp.setHyxfmx_DateTime(rs.getString("Date_Time"));
                    cxHyxfmxFirst.add(cxhyxfmxTemp);

                    if (cxHyxfmxData.contains(cxhyxfmxTemp)) {
                        CxHyxfmxBeanFz cxHyxfmxBean = cxHyxfmxData.get(cxHyxfmxData.indexOf(cxhyxfmxTemp));
                        cxHyxfmxBean.setHyxfmx_SpidList(rs.getString("P_ID"));
                        cxHyxfmxBean.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        cxHyxfmxBean.setHyxfmx_SptmList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        cxHyxfmxBean.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        cxHyxfmxBean.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        cxHyxfmxBean.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        cxHyxfmxBean.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                        cxHyxfmxBean.setHyxfmx_SpkhList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpcolorList(rs.getString("color_name"));
                    } else {
                        // A new record also takes the member id and name from DW_ID and DW_Name,
                        // which the merge branch never sets again.
                        CxHyxfmxBeanFz cxHyxfmxBean = new CxHyxfmxBeanFz();
                        cxHyxfmxBean.setHyxfmx_ID(rs.getString("id"));
                        cxHyxfmxBean.setHyxfmx_DateTime(rs.getString("Date_Time"));
                        cxHyxfmxBean.setHyxfmx_Hyid(rs.getString("DW_ID"));
                        cxHyxfmxBean.setHyxfmx_Hyname(rs.getString("DW_Name"));
                        cxHyxfmxBean.setHyxfmx_SpidList(rs.getString("P_ID"));
                        cxHyxfmxBean.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        cxHyxfmxBean.setHyxfmx_SptmList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        cxHyxfmxBean.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        cxHyxfmxBean.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        cxHyxfmxBean.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        cxHyxfmxBean.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                        cxHyxfmxBean.setHyxfmx_SpkhList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpcolorList(rs.getString("color_name"));
                        cxHyxfmxData.add(cxHyxfmxBean);
                    }
                }

                // Clearing keeps the same list object that the handler later passes to
                // showRecords.
                if (records != null) {
                    records.clear();
                }
                records.addAll(cxHyxfmxData);

                // The empty or non-empty choice counts merged beans, not raw rows.
                if (records.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * Fetches the next page with the filters captured by loadFirstPage. It shows no loading
     * indicator and reports only through 202 or 204.
     */
    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                // The offset is records.size(), which is the number of merged beans held, not the
                // number of raw rows read. After a first page of 30 rows that merged into 25
                // beans, this query starts at 25.
                ResultSet rs = SqlHelper.query(connection.getConnection(),
                        SqlStatements.ReportSql.memberConsumePage(records.size(), pageSize, startDate, endDate, memberId, memberName));
                ArrayList<CxHyxfmxBeanFz> cxHyxfmxData = new ArrayList<>();
                ArrayList<CxHyxfmxBeanFz> cxHyxfmxFirst = new ArrayList<>();

                while (rs.next()) {
                    CxHyxfmxBeanFz cxhyxfmxTemp = new CxHyxfmxBeanFz();
                    cxhyxfmxTemp.setHyxfmx_ID(rs.getString("id"));
                    cxhyxfmxTemp.setHyxfmx_DateTime(rs.getString("Date_Time"));
                    cxHyxfmxFirst.add(cxhyxfmxTemp);

                    if (cxHyxfmxData.contains(cxhyxfmxTemp)) {
                        CxHyxfmxBeanFz cxHyxfmxBean = cxHyxfmxData.get(cxHyxfmxData.indexOf(cxhyxfmxTemp));
                        cxHyxfmxBean.setHyxfmx_SpidList(rs.getString("P_ID"));
                        cxHyxfmxBean.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        cxHyxfmxBean.setHyxfmx_SptmList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        cxHyxfmxBean.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        cxHyxfmxBean.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        cxHyxfmxBean.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        cxHyxfmxBean.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                        cxHyxfmxBean.setHyxfmx_SpkhList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpcolorList(rs.getString("color_name"));
                    } else {
                        CxHyxfmxBeanFz cxHyxfmxBean = new CxHyxfmxBeanFz();
                        cxHyxfmxBean.setHyxfmx_ID(rs.getString("id"));
                        cxHyxfmxBean.setHyxfmx_DateTime(rs.getString("Date_Time"));
                        cxHyxfmxBean.setHyxfmx_Hyid(rs.getString("DW_ID"));
                        cxHyxfmxBean.setHyxfmx_Hyname(rs.getString("DW_Name"));
                        cxHyxfmxBean.setHyxfmx_SpidList(rs.getString("P_ID"));
                        cxHyxfmxBean.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        cxHyxfmxBean.setHyxfmx_SptmList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        cxHyxfmxBean.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        cxHyxfmxBean.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        cxHyxfmxBean.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        cxHyxfmxBean.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                        cxHyxfmxBean.setHyxfmx_SpkhList(rs.getString("p_tm"));
                        cxHyxfmxBean.setHyxfmx_SpcolorList(rs.getString("color_name"));
                        cxHyxfmxData.add(cxHyxfmxBean);
                    }
                }

                // Merging happens only among this page's rows, and the resulting beans are
                // appended to records as they are.
                records.addAll(cxHyxfmxData);
                // countRows is called on rs after the loop has read it. A result of 0 sends 204,
                // and any other value sends 202.
                int totalCount = SqlHelper.countRows(rs);
                if (totalCount == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }
}
