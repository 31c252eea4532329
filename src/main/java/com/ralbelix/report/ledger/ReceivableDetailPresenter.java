/*
 * Loads a paged list of receivable detail rows filtered by a start date, an end date and a
 * customer id. refresh reads the filters from the view, queries offset 0 and replaces the held
 * rows. loadMore queries starting at the current row count and appends. Each database callback
 * posts a code to a Handler made in init, which calls the matching view methods. Unlike the
 * payable version, loadMore never signals that no more data remains. It reports only whether the
 * whole list is empty, so the view's load-more state ends the same way however many rows came
 * back.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYsktjmxBeanQcwx;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.ReceivableDetailQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ReceivableDetailPresenter  extends ViewPresenter<ReceivableDetailQcwxView> {

    private ReceivableDetailQcwxView view;
    private Context context;
    /**
     * This list is shared by refresh, which replaces its contents, and loadMore, which appends to
     * it. Its size doubles as the paging offset, and the handler shows this same object.
     */
    private ArrayList<CxYsktjmxBeanQcwx> items = new ArrayList<>();
    /**
     * Page size, fixed at 30 by the constructor.
     */
    private int pageSize;

    /**
     * Set only in refresh and reused by loadMore, so every page follows the filters of the last
     * refresh.
     */
    private String startDate;
    private String endDate;
    private String customerId;

    private Handler handler;

    public ReceivableDetailPresenter() {
        pageSize = 30;
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // The handler uses the looper of the thread calling init. init must therefore run on a
        // looper thread, normally the UI thread, before refresh or loadMore.
        handler = new Handler(Looper.myLooper())
        {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200/203: refresh finished, 202: page appended
                switch(msg.what){
                    // Codes 200 and 203 have the same effect: stop the refresh indicator and show
                    // the current list.
                    case 200:
                        view.finishRefresh();
                        view.showItems(items);
                        break;
                    // The only outcome loadMore reports when rows exist. There is no separate
                    // no-more-data code in this handler.
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 203:
                        view.finishRefresh();
                        view.showItems(items);
                        break;
                }
            }
        };
    }

    /**
     * The offset is items.size(). For example, with 60 rows held, this asks for up to 30 rows
     * starting at 60.
     */
    public void loadMore(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder conn) throws SQLException {
                // The builder's order is offset, size, start date, customer id, then end date.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.receivableDetail(items.size(),pageSize,startDate,customerId,endDate);
                ResultSet resultSet = SqlHelper.query(conn.getConnection(),sql);
                ArrayList<CxYsktjmxBeanQcwx> newItems = new ArrayList<>();
                while(resultSet.next()) {
                    CxYsktjmxBeanQcwx item = new CxYsktjmxBeanQcwx();
                    item.setYsktjmx_ID(resultSet.getString("id"));
                    item.setYsktjmx_KhID(resultSet.getString("C_id"));
                    item.setYsktjmx_KhName(resultSet.getString("C_Name"));
                    item.setYsktjmx_DataTime(resultSet.getString("Date_Time"));
                    item.setYsktjmx_CkName(resultSet.getString("W_Name"));
                    item.setYsktjmx_FP(resultSet.getString("InvoiceNO"));
                    item.setYsktjmx_SM(resultSet.getString("sm"));
                    item.setYsktjmx_Qk(NumberFormatUtil.formatAmount(resultSet.getString("qk")));
                    item.setYsktjmx_Ssje(NumberFormatUtil.formatAmount(resultSet.getString("SS_je")));
                    item.setYsktjmx_Ysje(NumberFormatUtil.formatAmount(resultSet.getString("YS_je")));
                    item.setYsktjmx_Yfkje(NumberFormatUtil.formatAmount(resultSet.getString("yfk_je")));
                    item.setYsktjmx_Yhje(NumberFormatUtil.formatAmount(resultSet.getString("YH_je")));
                    item.setYsktjmx_Bz(resultSet.getString("bz"));
                    item.setYsktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    item.setYsktjmx_Fkfs(resultSet.getString("Settlement"));
                    item.setYsktjmx_Djzt(resultSet.getString("Dj_zt"));
                    // HK_Date_Time is the extra column that the receivable row maps and the
                    // payable row does not.
                    item.setYsktjmx_Hkrq(resultSet.getString("HK_Date_Time"));
                    newItems.add(item);
                }
                items.addAll(newItems);
                // The test is on the whole list after appending. Any rows held, even when this
                // page added none, lead to 202. Only a list that is still empty leads to 203,
                // which finishes a refresh rather than a load-more.
                if(items.size() == 0){
                    handler.sendEmptyMessage(203);
                }else{
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    /**
     * The three filters are copied from the view, then the empty view is hidden and the refreshing
     * indicator shown before querying.
     */
    public void refresh(){
        startDate  = view.getStartDate();
        customerId = view.getCustomerId();
        endDate = view.getEndDate();
        view.hideEmptyView();
        view.showRefreshing();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder conn) throws SQLException {
                // A refresh always requests the first page at offset 0.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.receivableDetail(0,pageSize,startDate,customerId,endDate);
                ResultSet resultSet = SqlHelper.query(conn.getConnection(),sql);
                ArrayList<CxYsktjmxBeanQcwx> newItems = new ArrayList<>();
                while(resultSet.next()) {
                    CxYsktjmxBeanQcwx item = new CxYsktjmxBeanQcwx();
                    item.setYsktjmx_ID(resultSet.getString("id"));
                    item.setYsktjmx_KhID(resultSet.getString("C_id"));
                    item.setYsktjmx_KhName(resultSet.getString("C_Name"));
                    item.setYsktjmx_DataTime(resultSet.getString("Date_Time"));
                    item.setYsktjmx_CkName(resultSet.getString("W_Name"));
                    item.setYsktjmx_FP(resultSet.getString("InvoiceNO"));
                    item.setYsktjmx_SM(resultSet.getString("sm"));
                    item.setYsktjmx_Qk(NumberFormatUtil.formatAmount(resultSet.getString("qk")));
                    item.setYsktjmx_Ssje(NumberFormatUtil.formatAmount(resultSet.getString("SS_je")));
                    item.setYsktjmx_Ysje(NumberFormatUtil.formatAmount(resultSet.getString("YS_je")));
                    item.setYsktjmx_Yfkje(NumberFormatUtil.formatAmount(resultSet.getString("yfk_je")));
                    item.setYsktjmx_Yhje(NumberFormatUtil.formatAmount(resultSet.getString("YH_je")));
                    item.setYsktjmx_Bz(resultSet.getString("bz"));
                    item.setYsktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    item.setYsktjmx_Fkfs(resultSet.getString("Settlement"));
                    item.setYsktjmx_Djzt(resultSet.getString("Dj_zt"));
                    item.setYsktjmx_Hkrq(resultSet.getString("HK_Date_Time"));
                    newItems.add(item);
                }
                // The contents are replaced in place, so the list reference the view received
                // earlier shows the new rows.
                if(items!=null){
                    items.clear();
                }
                items.addAll(newItems);
                // No rows leads to 203, so the view stops refreshing and is handed an empty list.
                if(items.size() == 0){
                    handler.sendEmptyMessage(203);
                }else{
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
