/*
 * Loads a paged per-customer receivable summary and the lists that feed its filter controls.
 * loadFilters fetches staff names, categories and customer names once, in a single connection, and
 * posts code 220. refresh reads the date range, the all-dates and settled flags, the salesman and
 * the customer name from the view, turns the all-salesmen choice and an unset category into empty
 * strings, and queries the first page. loadMore appends the page after the rows held. The category
 * is not read from the view in refresh; it must be pushed in through the two setters beforehand.
 * All view updates go through a Handler on the main looper.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.R;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYsktjBeanQcwx;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.ReceivableSummaryQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ReceivableSummaryPresenter  extends ViewPresenter<ReceivableSummaryQcwxView> {

    private ReceivableSummaryQcwxView view;
    private Context context;
    /**
     * Rows of the summary. refresh replaces the contents, loadMore appends, and the size is the
     * next offset.
     */
    private ArrayList<CxYsktjBeanQcwx> items = new ArrayList<>();
    private int pageSize;

    /**
     * allDates and withSettled are captured by refresh from the view and passed straight to the
     * query builder.
     */
    private boolean allDates;
    private boolean withSettled;
    private String startDate;
    private String endDate;
    private String customerName;
    private String salesman;
    private String categoryName;
    /**
     * Set only through setCategoryCode, and cleared to an empty string by refresh when no real
     * category name has been chosen.
     */
    private String categoryCode;

    private Handler handler;

    /**
     * These three lists stay null until loadFilters first runs. Their null state is what decides
     * whether loadFilters queries again.
     */
    private ArrayList<String> salesmen;
    private ArrayList<HashMap<String,String>> categories;
    private ArrayList<String> customers;

    public ReceivableSummaryPresenter() {
        pageSize = 30;
    }

    /**
     * The code is sent to the query. The name set through setCategoryName only decides whether
     * that code is kept.
     */
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // This handler is bound to the main looper whatever thread calls init, so the view methods
        // below always run on the main thread.
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200/203: refresh finished, 202: page appended, 204: no more rows, 220: filter lists loaded
                switch(msg.what){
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
                    case 204:
                        view.finishLoadMoreWithNoMoreData();
                        break;
                    // The filter lists are filled inside the database callback, then handed to the
                    // view here, after the loading indicator is hidden.
                    case 220:
                        view.hideFilterLoading();
                        view.setSalesmen(salesmen);
                        view.setCategories(categories);
                        view.setCustomers(customers);
                        break;
                }
            }
        };
    }

    /**
     * Builds the title from the view's current start date, a localized separator string and the
     * end date. Example: start "A" and end "B" give "A" + separator + "B".
     */
    public void updateTitle(){
        view.setTitleVisibility(0);
        String title = view.getStartDate()+context.getString(R.string.report_supplier_ledger_to)+view.getEndDate();
        view.setTitle(title);
    }

    public void loadFilters(){
        // Creating all three lists before the query starts means a second call during loading sees
        // them non-null and does not query again. If the callback never runs, they stay empty for
        // good.
        if(salesmen == null || categories == null || customers == null) {
            salesmen = new ArrayList<>();
            categories = new ArrayList<>();
            customers = new ArrayList<>();
            view.showFilterLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder conn) throws SQLException {
                    // The localized all entry goes first in the salesman list. refresh later maps
                    // the same string back to an empty filter.
                    salesmen.add(context.getString(R.string.alias_all));
                    ResultSet resultSet = SqlHelper.query(conn.getConnection(), SqlStatements.selectStaffNames());
                    while (resultSet.next()) {
                        salesmen.add(resultSet.getString("Personnel_Name"));
                    }

                    resultSet = SqlHelper.query(conn.getConnection(), SqlStatements.selectCategories());
                    while (resultSet.next()) {
                        // Each category becomes a map keyed by the column names Child_Num and
                        // NoteName, which the view receives as is.
                        HashMap<String, String> category = new HashMap<>();
                        category.put("Child_Num", resultSet.getString("Child_Num"));
                        category.put("NoteName", resultSet.getString("NoteName"));
                        categories.add(category);
                    }

                    resultSet = SqlHelper.query(conn.getConnection(), SqlStatements.selectCustomerNames());
                    while (resultSet.next()) {
                        customers.add(resultSet.getString("C_Name"));
                    }
                    // Posted only after all three queries finish. An exception on any query means
                    // 220 is never sent.
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    /**
     * The offset is items.size(). For example, 30 rows held gives a query for 30 more starting at
     * 30.
     */
    public void loadMore(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder conn) throws SQLException {
                // All nine filter values come from the fields that the last refresh or the setters
                // stored.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.receivableSummary(items.size(),pageSize,allDates,withSettled,startDate,endDate,customerName,categoryCode,salesman);
                ResultSet resultSet = SqlHelper.query(conn.getConnection(),sql);

                ArrayList<CxYsktjBeanQcwx> newItems = new ArrayList<>();
                while(resultSet.next()) {
                    CxYsktjBeanQcwx item = new CxYsktjBeanQcwx();
                    item.setYsktj_ID(resultSet.getString("C_id"));
                    item.setYsktj_KhName(resultSet.getString("C_Name"));
                    item.setYsktj_Ysje(NumberFormatUtil.formatAmount(resultSet.getString("YS")));
                    item.setYsktj_Ssje(NumberFormatUtil.formatAmount(resultSet.getString("SS")));
                    item.setYsktj_Yhje(NumberFormatUtil.formatAmount(resultSet.getString("YH")));
                    item.setYsktj_Yfkje(NumberFormatUtil.formatAmount(resultSet.getString("yfk")));
                    item.setYsktj_Qkje(NumberFormatUtil.formatAmount(resultSet.getString("qk")));
                    item.setYsktj_Ywy(resultSet.getString("C_Personnel_Name"));
                    item.setYsktj_Khdh(resultSet.getString("C_Tel"));
                    newItems.add(item);
                }
                items.addAll(newItems);
                // The choice between 204 and 202 is made by countRows on the result set the loop
                // has already iterated, not by newItems.size().
                int rowCount = SqlHelper.countRows(resultSet);
                if(rowCount == 0){
                    handler.sendEmptyMessage(204);
                }else{
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    public void refresh(){
        allDates = view.isAllDates();
        withSettled = view.isWithSettled();
        startDate  = view.getStartDate();
        endDate = view.getEndDate();
        salesman = view.getSalesman();
        customerName = view.getCustomerName();

        // getSalesman must not return null here, since equals is called on it. Choosing the all
        // entry clears the salesman filter to an empty string.
        if (salesman.equals(context.getString(R.string.alias_all))) {
            salesman = "";
        }

        // A null category name, or one equal to the search hint text, means no category chosen, so
        // the code sent to the query becomes empty.
        if (categoryName == null || categoryName.equals(context.getString(R.string.hint_search))) {
            categoryCode = "";
        }
        view.hideEmptyView();
        view.showRefreshing();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder conn) throws SQLException {
                // A refresh always requests the first page, at offset 0.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.receivableSummary(0,pageSize,allDates,withSettled,startDate,endDate,customerName,categoryCode,salesman);
                ResultSet resultSet = SqlHelper.query(conn.getConnection(),sql);
                ArrayList<CxYsktjBeanQcwx> newItems = new ArrayList<>();
                while(resultSet.next()) {
                    CxYsktjBeanQcwx item = new CxYsktjBeanQcwx();
                    item.setYsktj_ID(resultSet.getString("C_id"));
                    item.setYsktj_KhName(resultSet.getString("C_Name"));
                    item.setYsktj_Ysje(NumberFormatUtil.formatAmount(resultSet.getString("YS")));
                    item.setYsktj_Ssje(NumberFormatUtil.formatAmount(resultSet.getString("SS")));
                    item.setYsktj_Yhje(NumberFormatUtil.formatAmount(resultSet.getString("YH")));
                    item.setYsktj_Yfkje(NumberFormatUtil.formatAmount(resultSet.getString("yfk")));
                    item.setYsktj_Qkje(NumberFormatUtil.formatAmount(resultSet.getString("qk")));
                    item.setYsktj_Ywy(resultSet.getString("C_Personnel_Name"));
                    item.setYsktj_Khdh(resultSet.getString("C_Tel"));
                    newItems.add(item);
                }
                // The list is refilled in place, so the object the view already holds reflects the
                // new rows.
                if(items!=null){
                    items.clear();
                }
                items.addAll(newItems);
                // An empty result posts 203, which finishes the refresh and shows the empty list,
                // the same as 200 otherwise.
                if(items.size() == 0){
                    handler.sendEmptyMessage(203);
                }else{
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
