/*
 * Loads a paged list of payable detail rows filtered by a start date, an end date and a supplier
 * id, and hands them to the view. refresh reads the filters from the view, queries the first page
 * and replaces the held rows. loadMore queries the next page, starting after the rows already
 * held, and appends to them. Both query callbacks post a message code to a Handler created in
 * init, and that handler makes every view update. init must run before refresh, and refresh must
 * run before loadMore so the filter fields are set.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYfktjmxBeanQcwx;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.AdvanceDetailQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PrepayDetailPresenter  extends ViewPresenter<AdvanceDetailQcwxView> {

    private AdvanceDetailQcwxView view;
    private Context context;
    /**
     * The one list that refresh replaces and loadMore appends to. Its size is the offset of the
     * next page, and the handler passes this same list object to view.showItems.
     */
    private ArrayList<CxYfktjmxBeanQcwx> items = new ArrayList<>();
    /**
     * Rows asked for per query. The constructor fixes it at 30.
     */
    private int pageSize;

    /**
     * These filters are captured only by refresh and reused unchanged by loadMore, so later pages
     * keep the query of the last refresh even if the view's inputs have changed since.
     */
    private String startDate;
    private String endDate;
    private String supplierId;

    private Handler handler;

    public PrepayDetailPresenter() {
        pageSize = 30;
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // The handler is bound to the looper of the thread calling init, so init must run on a
        // thread with a looper, normally the UI thread, for handleMessage to touch the view there.
        handler = new Handler(Looper.myLooper())
        {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200/203: refresh finished, 202: page appended, 204: no more rows
                switch(msg.what){
                    // Codes 200 and 203 do the same work. refresh posts 203 when it found no rows,
                    // so the view then gets an empty list.
                    case 200:
                        view.finishRefresh();
                        view.showItems(items);
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 203:
                        view.finishRefresh();
                        view.showItems(items);
                        break;
                    // Posted by loadMore to tell the view that paging has reached its end.
                    case 204:
                        view.finishLoadMoreWithNoMoreData();
                        break;
                }
            }
        };
    }

    /**
     * The next page starts at items.size(). For example, after a refresh returned 30 rows, this
     * asks for 30 rows starting at offset 30.
     */
    public void loadMore(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder conn) throws SQLException {
                // The builder takes the supplier id between the two dates. Keep this argument
                // order when editing the call.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.payableDetail(items.size(),pageSize,startDate,supplierId,endDate);
                ResultSet resultSet = SqlHelper.query(conn.getConnection(),sql);

                // Rows are mapped into a separate list first and then added to items in one
                // addAll.
                ArrayList<CxYfktjmxBeanQcwx> newItems = new ArrayList<>();
                while(resultSet.next()) {
                    CxYfktjmxBeanQcwx item = new CxYfktjmxBeanQcwx();
                    item.setYfktjmx_ID(resultSet.getString("id"));
                    item.setYfktjmx_GhsID(resultSet.getString("Provide_id"));
                    item.setYfktjmx_GhsName(resultSet.getString("Provide_Name"));
                    item.setYfktjmx_DataTime(resultSet.getString("Date_Time"));
                    item.setYfktjmx_CkName(resultSet.getString("W_Name"));
                    item.setYfktjmx_FP(resultSet.getString("InvoiceNO"));
                    item.setYfktjmx_SM(resultSet.getString("sm"));
                    // Only the amount columns pass through formatAmount. The other columns are
                    // stored as the raw strings the driver returns.
                    item.setYfktjmx_Qk(NumberFormatUtil.formatAmount(resultSet.getString("qk")));
                    item.setYfktjmx_Sfje(NumberFormatUtil.formatAmount(resultSet.getString("SF_je")));
                    item.setYfktjmx_Yfje(NumberFormatUtil.formatAmount(resultSet.getString("YF_je")));
                    item.setYfktjmx_Yfkkc(NumberFormatUtil.formatAmount(resultSet.getString("yfk_je")));
                    item.setYfktjmx_Yhje(NumberFormatUtil.formatAmount(resultSet.getString("YH_je")));
                    item.setYfktjmx_Bz(resultSet.getString("bz"));
                    item.setYfktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    item.setYfktjmx_Fkfs(resultSet.getString("Settlement"));
                    item.setYfktjmx_Djzt(resultSet.getString("Dj_zt"));
                    newItems.add(item);
                }
                items.addAll(newItems);
                // The choice between 204 and 202 comes from countRows on the result set the loop
                // above has already read through, not from newItems.size().
                int rowCount = SqlHelper.countRows(resultSet);
                if(rowCount == 0){
                    handler.sendEmptyMessage(204);
                }else{
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    /**
     * Filters are taken from the view here, and the loading indicator is shown before the query is
     * sent.
     */
    public void refresh(){
        startDate  = view.getStartDate();
        supplierId = view.getSupplierId();
        endDate = view.getEndDate();
        view.hideEmptyView();
        view.showRefreshing();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder conn) throws SQLException {
                // A refresh always starts at offset 0, so it fetches only the first page.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.payableDetail(0,pageSize,startDate,supplierId,endDate);
                ResultSet resultSet = SqlHelper.query(conn.getConnection(),sql);
                ArrayList<CxYfktjmxBeanQcwx> newItems = new ArrayList<>();
                while(resultSet.next()) {
                    CxYfktjmxBeanQcwx item = new CxYfktjmxBeanQcwx();
                    item.setYfktjmx_ID(resultSet.getString("id"));
                    item.setYfktjmx_GhsID(resultSet.getString("Provide_id"));
                    item.setYfktjmx_GhsName(resultSet.getString("Provide_Name"));
                    item.setYfktjmx_DataTime(resultSet.getString("Date_Time"));
                    item.setYfktjmx_CkName(resultSet.getString("W_Name"));
                    item.setYfktjmx_FP(resultSet.getString("InvoiceNO"));
                    item.setYfktjmx_SM(resultSet.getString("sm"));
                    item.setYfktjmx_Qk(NumberFormatUtil.formatAmount(resultSet.getString("qk")));
                    item.setYfktjmx_Sfje(NumberFormatUtil.formatAmount(resultSet.getString("SF_je")));
                    item.setYfktjmx_Yfje(NumberFormatUtil.formatAmount(resultSet.getString("YF_je")));
                    item.setYfktjmx_Yfkkc(NumberFormatUtil.formatAmount(resultSet.getString("yfk_je")));
                    item.setYfktjmx_Yhje(NumberFormatUtil.formatAmount(resultSet.getString("YH_je")));
                    item.setYfktjmx_Bz(resultSet.getString("bz"));
                    item.setYfktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    item.setYfktjmx_Fkfs(resultSet.getString("Settlement"));
                    item.setYfktjmx_Djzt(resultSet.getString("Dj_zt"));
                    newItems.add(item);
                }
                // Clearing and refilling the same list object keeps the reference the view already
                // holds pointing at the current rows.
                if(items!=null){
                    items.clear();
                }
                items.addAll(newItems);
                // An empty first page posts 203, so the view still finishes refreshing and
                // receives the empty list.
                if(items.size() == 0){
                    handler.sendEmptyMessage(203);
                }else{
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
