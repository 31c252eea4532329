/*
 * Loads repair records (PagedSqlBuilder.partsRepairs) page by page, plus the customer list for the
 * filter, each through SqlConnector.connectWithInfo with the saved link info. Results go back to
 * PaymentQcwxView through a main-looper Handler. reload stores the view's filters in fields and
 * replaces the list with the first page; loadMore reuses those fields and appends the next page,
 * using the list size as the offset. init must run before any other method, since it fetches the
 * view and context and creates the Handler.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxPjfcjlBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.sql.SqlStatements.PagedSqlBuilder;
import com.ralbelix.view.qcwx.PaymentQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PaymentPresenter extends ViewPresenter < PaymentQcwxView > {

    /**
     * Codes passed from the query callbacks to uiHandler. Only the what field is used and there is
     * no payload, because the data sits in the presenter's fields.
     */
    private static final int MSG_REFRESH_COMPLETED = 200;
    private static final int MSG_LOAD_MORE_COMPLETED = 202;
    private static final int MSG_REFRESH_RECORDS_NONE = 203;
    private static final int MSG_LOAD_MORE_NONE = 204;
    private static final int MSG_REFRESH_NAMES_COMPLETED = 220;

    private PaymentQcwxView view;
    private Context context;

    /**
     * One list for the whole screen: reload clears and refills it, loadMore appends to it, and the
     * same instance is handed to showRecords each time.
     */
    private ArrayList<CxPjfcjlBeanQcwx> records = new ArrayList<>();
    /**
     * Null until loadCustomerNames first runs; once it is non-null, later calls do not load again.
     */
    private ArrayList<String> customerNames;

    private Handler uiHandler;

    /**
     * Rows per query. loadMore's offset is the number of records already held, so after two full
     * pages it is 60.
     */
    private int pageSize = 30;
    /**
     * The filters of the last reload. loadMore pages with these rather than re-reading the view,
     * so filters edited without a reload do not affect later pages.
     */
    private String startDate;
    private String endDate;

    private String customerName;
    private String partKeyword;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Bound to the main looper so the view is only touched on the UI thread, whatever thread
        // the query callbacks run on.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case MSG_REFRESH_COMPLETED://刷新页面完成
                        view.hideLoading();
                        view.showRecords(records);
                        break;

                    // An empty first page is handled like a full one: loading is hidden and the
                    // empty list is shown.
                    case MSG_REFRESH_RECORDS_NONE: //刷新结果没有数据
                        view.hideLoading();
                        view.showRecords(records);
                        break;

                    case MSG_REFRESH_NAMES_COMPLETED: //刷新单位列表完成
                        view.hideNameLoading();
                        view.showCustomerNames(customerNames);
                        break;

                    case MSG_LOAD_MORE_COMPLETED:
                        view.finishLoadMore();
                        break;

                    case MSG_LOAD_MORE_NONE: //加载更多没有数据
                        view.showNoMore();
                        break;

                }
            }
        };
    }

    //刷新日期模式和日期标题
    public void setDateRangeTitle(){
        // Quick-time option 3 is selected before the title is built from the view's own start and
        // end dates, with R.string.hint_to between them.
        view.selectQuickTime(3);
        view.setTitle(view.getStartDate() + context.getString(R.string.hint_to) + view.getEndDate());
    }

    public void loadCustomerNames(){

        //单位列表只加载一次
        if (customerNames == null) {

            // Set before the query starts, so a second call while it is loading, or after it
            // failed, does not query again.
            customerNames = new ArrayList<>();

            view.showNameLoading();

            //连接SQL
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    //执行查询并返回结果集
                    ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.customerNames());
                    while (rs.next()) {
                        customerNames.add(rs.getString("C_Name"));
                    }
                    // The names are added on the callback's thread and reach the view only through
                    // this message, on the main thread.
                    uiHandler.sendEmptyMessage(MSG_REFRESH_NAMES_COMPLETED);
                }
            }));
        }
    }

    //加载下一页数据
    public void loadMore(){

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            // The offset is records.size() at the moment the callback runs, so each page continues
            // after what is already loaded: holding 30 records gives offset 30.
            @Override
            public void onResult(final ConnectionHolder connectionHolder) throws SQLException {
                //执行查询并返回结果集
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.partsRepairs(records.size(), pageSize, startDate, endDate,customerName,partKeyword));

                // Rows are collected into a separate list first and appended in a single step.
                ArrayList<CxPjfcjlBeanQcwx> newRecords = new ArrayList<>();

                while (resultSet.next()) {

                    CxPjfcjlBeanQcwx bean = new CxPjfcjlBeanQcwx();

                    // The column labels are the SELECT aliases of partsRepairs; each bean field
                    // takes one of them.
                    bean.setPjfcjl_Rq(resultSet.getString("Date_Time"));
                    bean.setPjfcjl_khmc(resultSet.getString("DW_Name"));
                    bean.setPjfcjl_Lxr(resultSet.getString("Linkman"));
                    bean.setPjfcjl_Lxrdh(resultSet.getString("Tel"));

                    bean.setPjfcjl_Spbh(resultSet.getString("P_ID"));
                    bean.setPjfcjl_Spmc(resultSet.getString("P_Name"));
                    bean.setPjfcjl_Spgg(resultSet.getString("P_Type"));
                    bean.setPjfcjl_Sppp(resultSet.getString("P_Brand"));
                    bean.setPjfcjl_Scdz(resultSet.getString("P_Address"));
                    bean.setPjfcjl_Wxsj(resultSet.getString("WX_Date"));
                    bean.setPjfcjl_Wxsm(resultSet.getString("WX_BZ"));
                    bean.setPjfcjl_Wxzt(resultSet.getString("WX_ZT"));
                    newRecords.add(bean);

                }
                records.addAll(newRecords);

                // No-more is reported when SqlHelper.countRows gives 0 for the result set just
                // read; otherwise the view only ends its load-more state.
                if (SqlHelper.countRows(resultSet) == 0){
                    uiHandler.sendEmptyMessage(MSG_LOAD_MORE_NONE);
                }
                else{
                    uiHandler.sendEmptyMessage(MSG_LOAD_MORE_COMPLETED);
                }


            }
        }));


    }

    //加载数据，并刷新页面
    public void reload(){

        // The filters are read from the view once, here, and kept for loadMore.
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        customerName  = view.getCustomerName();
        partKeyword = view.getPartKeyword();

        // The loading state set here ends only when uiHandler gets the 200 or 203 message.
        view.hideEmptyView();
        view.showLoading();

        //连接SQL
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            // Always queries from offset 0, the first page.
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {


                //执行查询并返回结果集
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.partsRepairs(0, pageSize, startDate, endDate,customerName,partKeyword));

                ArrayList<CxPjfcjlBeanQcwx> newRecords = new ArrayList<>();

                while (resultSet.next()) {

                    CxPjfcjlBeanQcwx bean = new CxPjfcjlBeanQcwx();

                    bean.setPjfcjl_Rq(resultSet.getString("Date_Time"));
                    bean.setPjfcjl_khmc(resultSet.getString("DW_Name"));
                    bean.setPjfcjl_Lxr(resultSet.getString("Linkman"));
                    bean.setPjfcjl_Lxrdh(resultSet.getString("Tel"));

                    bean.setPjfcjl_Spbh(resultSet.getString("P_ID"));
                    bean.setPjfcjl_Spmc(resultSet.getString("P_Name"));
                    bean.setPjfcjl_Spgg(resultSet.getString("P_Type"));
                    bean.setPjfcjl_Sppp(resultSet.getString("P_Brand"));
                    bean.setPjfcjl_Scdz(resultSet.getString("P_Address"));
                    bean.setPjfcjl_Wxsj(resultSet.getString("WX_Date"));
                    bean.setPjfcjl_Wxsm(resultSet.getString("WX_BZ"));
                    bean.setPjfcjl_Wxzt(resultSet.getString("WX_ZT"));
                    newRecords.add(bean);

                }

                // The list is cleared only after the query has returned, so the old rows stay in
                // it until the new ones arrive.
                if (records != null) records.clear();
                records.addAll(newRecords);

                //刷新
                if (records.size() == 0) uiHandler.sendEmptyMessage(MSG_REFRESH_RECORDS_NONE);
                else uiHandler.sendEmptyMessage(MSG_REFRESH_COMPLETED);

            }
        }));

    }
}
