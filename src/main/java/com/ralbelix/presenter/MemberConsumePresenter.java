/*
 * Loads a member's consumption records in pages from the database link saved at login, grouping
 * detail rows into one bill per id. loadFirstPage captures the date range and member filter from
 * the view, and loadNextPage reuses those values, so loadFirstPage must run first. The next page's
 * offset is the number of bills already held in records. Database callbacks fill records and post
 * codes to a main-looper Handler, which updates the view.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxHyxfmxBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.MemberConsumeDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class MemberConsumePresenter extends ViewPresenter<MemberConsumeDetailView> {
    private MemberConsumeDetailView view;
    private Context context;
    /**
     * Captured only in loadFirstPage. Edits in the view after that do not affect later pages until
     * the first page is reloaded.
     */
    private String startDate, endDate, memberId, memberName;


    private Handler handler;

    /**
     * Shared with the view through showRecords. The first page replaces its contents and later
     * pages append to it.
     */
    private ArrayList<CxHyxfmxBean> records = new ArrayList<>();
    /**
     * Rows requested per query, and the limit passed with each offset.
     */
    private int pageSize = 30;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200 and 203 both show records, with 203 posted when the list is empty; 202 ends
                // the load-more state; 204 signals no more data.
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showRecords(records);
                        break;
                    case 203:
                        view.hideLoading();
                        view.showRecords(records);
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

    public void showHeader() {
        view.selectQuickTime(0);
        // The header text is the start date and end date joined by the string_space resource.
        view.setHeaderText(view.getStartDate() + context.getString(R.string.string_space) + view.getEndDate());
    }

    public void loadFirstPage() {
        this.startDate = view.getStartDate();
        this.endDate = view.getEndDate();
        this.memberName = view.getMemberName();
        this.memberId = view.getMemberId();
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connHolder) throws SQLException {
                // The first page always starts at offset 0.
                ResultSet rs = SqlHelper.query(connHolder.getConnection(), SqlStatements.selectMemberConsumeDetails(0, pageSize, startDate, endDate, memberId, memberName));
                ArrayList<CxHyxfmxBean> bills = new ArrayList<>();
                ArrayList<CxHyxfmxBean> detailList = new ArrayList<>();
                // Rows are grouped by bill: the bean holding only id and date serves as a lookup
                // key, and contains and indexOf rely on CxHyxfmxBean equality. For example, rows
                // with ids A, A, B give two bills, and the second A row's product fields go to the
                // existing bill's list setters.
                while (rs.next()) {
                    CxHyxfmxBean bean = new CxHyxfmxBean();
                    bean.setHyxfmx_ID(rs.getString("id"));
                    bean.setHyxfmx_DateTime(rs.getString("Date_Time"));
                    detailList.add(bean);
                    if (bills.contains(bean)) {
                        CxHyxfmxBean bill = bills.get(bills.indexOf(bean));
                        // Only product columns are passed for a repeat row. Member id and name
                        // stay as set from the bill's first row.
                        bill.setHyxfmx_SpidList(rs.getString("P_ID"));
                        bill.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        bill.setHyxfmx_SptmList(rs.getString("p_tm"));
                        // Numeric columns go through formatDecimalOrZero before being stored as
                        // strings.
                        bill.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        bill.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        bill.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        bill.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        bill.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    } else {
                        CxHyxfmxBean masterBean = new CxHyxfmxBean();
                        masterBean.setHyxfmx_ID(rs.getString("id"));
                        masterBean.setHyxfmx_DateTime(rs.getString("Date_Time"));
                        masterBean.setHyxfmx_Hyid(rs.getString("DW_ID"));
                        masterBean.setHyxfmx_Hyname(rs.getString("DW_Name"));
                        masterBean.setHyxfmx_SpidList(rs.getString("P_ID"));
                        masterBean.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        masterBean.setHyxfmx_SptmList(rs.getString("p_tm"));
                        masterBean.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        masterBean.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        masterBean.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        masterBean.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        masterBean.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                        bills.add(masterBean);
                    }
                }
                // The first page replaces earlier contents instead of appending to them.
                if (records != null) records.clear();
                records.addAll(bills);
                // An empty result posts 203, which still calls showRecords with the empty list.
                if (records.size() == 0) handler.sendEmptyMessage(203);
                else handler.sendEmptyMessage(200);
            }
        }));
    }

    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connHolder) throws SQLException {
                // The offset is the number of bills already held; for example, 12 bills loaded
                // gives offset 12 for the next query. The filter fields come from the last
                // loadFirstPage.
                ResultSet rs = SqlHelper.query(connHolder.getConnection(), SqlStatements.selectMemberConsumeDetails(records.size(), pageSize, startDate, endDate, memberId, memberName));
                ArrayList<CxHyxfmxBean> bills = new ArrayList<>();
                ArrayList<CxHyxfmxBean> detailList = new ArrayList<>();
                while (rs.next()) {
                    CxHyxfmxBean bean = new CxHyxfmxBean();
                    bean.setHyxfmx_ID(rs.getString("id"));
                    bean.setHyxfmx_DateTime(rs.getString("Date_Time"));
                    detailList.add(bean);
                    if (bills.contains(bean)) {
                        CxHyxfmxBean bill = bills.get(bills.indexOf(bean));
                        bill.setHyxfmx_SpidList(rs.getString("P_ID"));
                        bill.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        bill.setHyxfmx_SptmList(rs.getString("p_tm"));
                        bill.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        bill.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        bill.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        bill.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        bill.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    } else {
                        CxHyxfmxBean masterBean = new CxHyxfmxBean();
                        masterBean.setHyxfmx_ID(rs.getString("id"));
                        masterBean.setHyxfmx_DateTime(rs.getString("Date_Time"));
                        masterBean.setHyxfmx_Hyid(rs.getString("DW_ID"));
                        masterBean.setHyxfmx_Hyname(rs.getString("DW_Name"));
                        masterBean.setHyxfmx_SpidList(rs.getString("P_ID"));
                        masterBean.setHyxfmx_SpnameList(rs.getString("P_Name"));
                        masterBean.setHyxfmx_SptmList(rs.getString("p_tm"));
                        masterBean.setHyxfmx_SpdjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                        masterBean.setHyxfmx_SpslList(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                        masterBean.setHyxfmx_SpzklList(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                        masterBean.setHyxfmx_SpsjList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zhj")));
                        masterBean.setHyxfmx_SpzjeList(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                        bills.add(masterBean);
                    }
                }
                // New bills are appended after those already shown. A bill is not merged with an
                // earlier page's bill of the same id.
                records.addAll(bills);
                // When countRows reports zero rows, code 204 shows that no more data exists;
                // otherwise code 202 ends the load-more state.
                if (SqlHelper.countRows(rs) == 0) handler.sendEmptyMessage(204);
                else handler.sendEmptyMessage(202);
            }
        }));
    }

}
