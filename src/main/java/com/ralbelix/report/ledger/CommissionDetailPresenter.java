/*
 * Loads a salesperson's commission detail rows from the database 30 at a time and feeds them to a
 * list view. refreshDetails reads the salesman and date range from the view, queries the first
 * page and replaces the list. loadMoreDetails reuses those saved criteria and asks for the next
 * page, starting at the current list size. Both query callbacks build a fresh item list and hand
 * it to a main-looper Handler by message code, and only that Handler changes the shared
 * commissions list before passing it to the view. init must run first, since it sets the view, the
 * context and the Handler.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxWxygtcmxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.WorkshopDetailQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CommissionDetailPresenter extends ViewPresenter<WorkshopDetailQcwxView> {
    private WorkshopDetailQcwxView view;
    private Context context;
    /**
     * Created in init. The query callbacks never touch the view directly; they send it a message
     * with code 200, 202, 203 or 204.
     */
    private Handler handler;
    /**
     * The list the view shows. Its size doubles as the row offset for the next page, so it must
     * hold exactly the rows loaded so far for the current criteria.
     */
    private ArrayList<CxWxygtcmxBeanQcwx> commissions = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // posts to it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200 and 203 replace the list with a fresh first page, 203 being the empty
                // result. 202 appends a further page, and 204 only tells the view there is nothing
                // more.
                switch (msg.what) {
                    case 202:
                        // the shown list changes on the main thread, where the list view reads it
                        commissions.addAll((ArrayList<CxWxygtcmxBeanQcwx>) msg.obj);
                        view.finishLoadMore();
                        break;
                    case 200:
                    case 203:
                        // Clearing first drops the rows from the previous criteria, so after 203
                        // the view is handed an empty list.
                        commissions.clear();
                        commissions.addAll((ArrayList<CxWxygtcmxBeanQcwx>) msg.obj);
                        view.hideLoading();
                        view.showCommissions(commissions);
                        break;
                    case 204:
                        view.showNoMore();
                        break;
                }
            }
        };
    }

    /**
     * 刷新信息并填充工程提成明细list
     */
    public void refreshDetails() {
        // The criteria are saved in fields so later loadMoreDetails calls page through the same
        // query, even if the view's inputs change in the meantime.
        salesman = view.getSalesman();
        dateFrom = view.getDateFrom();
        dateTo = view.getDateTo();

        view.showLoading();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // Offset 0 with pageSize 30 asks for the first 30 matching rows.
                        ResultSet rs = SqlHelper.query(holder.getConnection(),  SqlStatements.PagedSqlBuilder.commissionPage(0, pageSize, dateFrom, dateTo, salesman));
                        ArrayList<CxWxygtcmxBeanQcwx> newItems = new ArrayList<>();
                        while (rs.next()) {
                            CxWxygtcmxBeanQcwx item = new CxWxygtcmxBeanQcwx();
                            item.setWxygtcmx_ID(rs.getString("id"));
                            item.setWxygtcmx_Rq(rs.getString("Date_Time"));
                            item.setWxygtcmx_Khmc(rs.getString("DW_Name"));
                            item.setWxygtcmx_Ckmc(rs.getString("W_Name"));
                            item.setWxygtcmx_Xmdm(rs.getString("P_ID"));
                            item.setWxygtcmx_Xmmc(rs.getString("R_Name"));
                            // Numeric columns pass through formatDecimalOrZero before being stored
                            // as strings on the item.
                            item.setWxygtcmx_Gs(NumberFormatUtil.formatDecimalOrZero(rs.getString("Sl")));
                            item.setWxygtcmx_Msgf(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                            item.setWxygtcmx_Tcje(NumberFormatUtil.formatDecimalOrZero(rs.getString("TC")));
                            item.setWxygtcmx_Wxfy(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                            item.setWxygtcmx_Zkl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                            newItems.add(item);
                        }
                        // 203: 无符合条件的记录，提示用户
                        handler.sendMessage(handler.obtainMessage(newItems.size() == 0 ? 203 : 200, newItems));

                    }
                })
        );
    }

    /**
     * 加载工程提成明细信息并追加到list，一页显示pagesize数量的信息
     */
    public void loadMoreDetails() {
        // Relies on the criteria fields set by the last refreshDetails, so refreshDetails must
        // have run at least once before this.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // The offset is the count of rows already shown. After a first page of 30
                        // this asks for rows from offset 30, and after one more full page from
                        // offset 60.
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.PagedSqlBuilder.commissionPage(commissions.size(), pageSize, dateFrom, dateTo, salesman));
                        ArrayList<CxWxygtcmxBeanQcwx> newItems = new ArrayList<>();
                        while (rs.next()) {
                            CxWxygtcmxBeanQcwx item = new CxWxygtcmxBeanQcwx();
                            item.setWxygtcmx_Ckmc(rs.getString("W_Name"));
                            item.setWxygtcmx_Gs(rs.getString("Sl"));
                            item.setWxygtcmx_ID(rs.getString("id"));
                            item.setWxygtcmx_Khmc(rs.getString("DW_Name"));
                            item.setWxygtcmx_Msgf(rs.getString("Dj"));
                            item.setWxygtcmx_Rq(rs.getString("Date_Time"));
                            item.setWxygtcmx_Tcje(rs.getString("TC"));
                            item.setWxygtcmx_Wxfy(rs.getString("zje"));
                            item.setWxygtcmx_Xmdm(rs.getString("P_ID"));
                            item.setWxygtcmx_Xmmc(rs.getString("R_Name"));
                            item.setWxygtcmx_Zkl(rs.getString("dzl"));
                            newItems.add(item);
                        }
                        // When SqlHelper.countRows reports no rows, message 204 tells the view
                        // there is no more. Otherwise 202 carries the new page so it is appended
                        // on the main thread.
                        if (SqlHelper.countRows(rs) == 0) {
                            handler.sendEmptyMessage(204);
                        } else {
                            handler.sendMessage(handler.obtainMessage(202, newItems));
                        }
                    }
                })
        );
    }

    // 查询条件
    private String salesman;
    private String dateFrom;
    private String dateTo;

    // 分页加载的页面大小
    private int pageSize = 30;

    /**
     * Builds the header from the view's current salesman and summary date, not from the saved
     * criteria: person label, salesman name, three tabs, date label, then the date.
     */
    public void showSummary() {
        view.setSummary(context.getString(R.string.report_commission_detail_person) +
                view.getSalesman() + "\t\t\t" + context.getString(R.string.report_commission_detail_date) +
                view.getSummaryDate());
    }

}
