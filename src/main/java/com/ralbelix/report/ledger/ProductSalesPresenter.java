/*
 * Loads a paged product sales ranking, plus the warehouse, staff, customer and category option
 * lists, over a SQL connection and hands them to a SalesQcwxView. reload reads every filter from
 * the view into fields, turns the default choices into empty strings and fetches the first page.
 * loadMore reuses those stored fields and asks for the page that starts at the current record
 * count, appending to the same records list. Each query runs in a ResultCallback and reports back
 * only by posting a message code to uiHandler, which updates the view on the main looper. init
 * must run before any other method, because it sets view, context and uiHandler.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxSpxsphBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.sql.SqlStatements.PagedSqlBuilder;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.SalesQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductSalesPresenter extends ViewPresenter<SalesQcwxView> {

    /**
     * Message codes posted from the query callbacks to uiHandler; each code picks which view
     * update runs on the main thread.
     */
    private static final int MSG_REFRESH_COMPLETED = 200;
    private static final int MSG_LOAD_MORE_COMPLETED = 202;
    private static final int MSG_REFRESH_RECORDS_NONE = 203;
    private static final int MSG_LOAD_MORE_NONE = 204;
    private static final int MSG_REFRESH_NAMES_COMPLETED = 220;

    private SalesQcwxView view;
    private Context context;

    /**
     * Every row loaded so far, and the same list object is passed to the view. reload replaces its
     * contents and loadMore appends to it, so its size is always the offset of the next page.
     */
    private ArrayList<CxSpxsphBean> records = new ArrayList<>();

    private Handler uiHandler;
    /**
     * Rows asked for per page; after a full first page records.size() is 30, so the next loadMore
     * asks from offset 30.
     */
    private int pageSize = 30;
    /**
     * The option lists stay null until loadFilterOptions first runs, and that null check is what
     * makes them load only once.
     */
    private ArrayList<String> staffNames;
    private ArrayList<HashMap<String, String>> categories;//商品分类，每项含Child_Num和NoteName
    private ArrayList<String> warehouseNames;
    private ArrayList<String> customerNames;

    /**
     * Ranking field and direction taken from the view at the last reload; loadMore sends the same
     * values so later pages keep the same order.
     */
    private int rankBy;
    private int rankOrder;

    /**
     * Filter values captured by reload; for warehouse, staff and category an empty string means no
     * filter.
     */
    private String warehouseName;
    private String startDate;
    private String endDate;
    private String productKeyword;
    private String staffFilter;
    private String categoryCode;
    private String customerFilter;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Bound to the main looper, so the view calls below run on the UI thread even though the
        // messages come from the SQL callback.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case MSG_REFRESH_COMPLETED://刷新页面完成
                        view.hideLoading();
                        view.showRecords(records);
                        break;

                    // Handled the same way as a filled refresh, so the view gets the list even
                    // when it is empty.
                    case MSG_REFRESH_RECORDS_NONE: //刷新结果没有数据
                        view.hideLoading();
                        view.showRecords(records);
                        break;

                    case MSG_LOAD_MORE_COMPLETED:
                        view.finishLoadMore();
                        break;

                    case MSG_LOAD_MORE_NONE: //加载更多没有数据
                        view.showNoMore();
                        break;

                    // The four lists are shown together, and only after all four queries in
                    // loadFilterOptions have filled them.
                    case MSG_REFRESH_NAMES_COMPLETED: //刷新筛选条件完成
                        view.hideNameLoading();
                        view.showStaffNames(staffNames);
                        view.showWarehouseNames(warehouseNames);
                        view.showCustomerNames(customerNames);
                        view.showCategories(categories);
                        break;
                }
            }
        };

    }


    //刷新日期模式和日期标题
    public void setDateRangeTitle(){
        // Selects quick-time option 4 in the view, then titles the screen with the view's start
        // and end dates joined by the hint_to string.
        view.selectQuickTime(4);
        view.setTitle(view.getStartDate() + context.getString(R.string.hint_to) + view.getEndDate());
    }

    //加载下一页数据
    public void loadMore(){

        // Uses the filter fields stored by the last reload instead of reading the view again, so
        // every page matches the first one; before any reload those fields are still null or zero.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                //执行查询并返回结果集
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(),
                        SqlStatements.productSalesPage(records.size(), pageSize, rankBy, rankOrder, warehouseName,
                                startDate, endDate, productKeyword, customerFilter, categoryCode, staffFilter));

                // Rows are gathered in a separate list and added to records only after the whole
                // result set has been read.
                ArrayList<CxSpxsphBean> newRecords = new ArrayList<>();

                while (resultSet.next()) {

                    CxSpxsphBean bean = new CxSpxsphBean();

                    bean.setSpxsph_Spdw(resultSet.getString("P_Unit"));
                    bean.setSpxsph_Spgg(resultSet.getString("P_Type"));
                    bean.setSpxsph_Spid(resultSet.getString("P_ID"));
                    bean.setSpxsph_Splx(resultSet.getString("NoteName"));
                    bean.setSpxsph_Spname(resultSet.getString("P_Name"));
                    // Numeric columns go through NumberFormatUtil.formatDecimalOrZero and are
                    // stored as text.
                    bean.setSpxsph_Ll(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("ll")));
                    bean.setSpxsph_Lr(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr")));
                    bean.setSpxsph_Xscb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xscb")));
                    bean.setSpxsph_Xsje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xsje")));
                    bean.setSpxsph_Xssl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xssl")));

                    newRecords.add(bean);
                }
                // Appending grows records.size(), which moves the offset used by the next
                // loadMore.
                records.addAll(newRecords);

                // Whether more data is reported depends on SqlHelper.countRows for this result
                // set, not on newRecords.size().
                if (SqlHelper.countRows(resultSet) == 0){
                    uiHandler.sendEmptyMessage(MSG_LOAD_MORE_NONE);
                }
                else{
                    uiHandler.sendEmptyMessage(MSG_LOAD_MORE_COMPLETED);
                }

            }
        }));
    }

    //加载筛选条件
    public void loadFilterOptions(){

        //筛选条件只加载一次
        if (staffNames == null || warehouseNames == null || customerNames == null || categories ==null) {

            // All four lists are replaced before the connection is tried, so a second call made
            // while the first is still running finds non-null lists and does nothing.
            warehouseNames = new ArrayList<>();
            staffNames = new ArrayList<>();
            customerNames = new ArrayList<>();
            categories = new ArrayList<>();

            // The matching hideNameLoading runs in the MSG_REFRESH_NAMES_COMPLETED handler.
            view.showNameLoading();

            //连接SQL
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    //执行查询并返回结果集
                    ResultSet rs_ck = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseNames());
                    // The first warehouse entry is the spn_begin_warehouse label, and reload
                    // treats that same label as no warehouse filter.
                    warehouseNames.add(context.getString(R.string.spn_begin_warehouse));

                    while (rs_ck.next()) {
                        warehouseNames.add(rs_ck.getString("W_Name"));
                    }

                    // Staff works the same way: the spn_rpt_staff label comes first, and reload
                    // clears staffFilter when it is chosen.
                    staffNames.add(context.getString(R.string.spn_rpt_staff));
                    ResultSet rs_jbr = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.staffNames());
                    while (rs_jbr.next()) {
                        staffNames.add(rs_jbr.getString("Personnel_Name"));
                    }

                    // The customer list gets no leading label, and reload passes customerFilter on
                    // unchanged.
                    ResultSet rs_dw = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.customerNames());
                    while (rs_dw.next()) {
                        customerNames.add(rs_dw.getString("C_Name"));
                    }

                    ResultSet rs_spfl = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.categories());
                    while (rs_spfl.next()) {

                        // Each category row becomes a map keyed by its column names, Child_Num and
                        // NoteName.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Child_Num", rs_spfl.getString("Child_Num"));
                        map.put("NoteName", rs_spfl.getString("NoteName"));
                        categories.add(map);
                    }


                    // Posted only after all four queries have run, so the handler reads lists that
                    // are already complete.
                    uiHandler.sendEmptyMessage(MSG_REFRESH_NAMES_COMPLETED);
                }
            }));
        }
    }

    //加载数据，并刷新页面
    public void reload(){

        // Every filter is read from the view again on each reload and kept in fields for the later
        // loadMore calls.
        startDate = view.getStartDate();
        endDate = view.getEndDate();

        rankBy = view.getRankBy();
        rankOrder = view.getRankOrder();
        warehouseName = view.getWarehouseName();
        staffFilter = view.getStaffFilter();
        productKeyword = view.getProductKeyword();
        categoryCode = view.getCategoryCode();
        customerFilter = view.getCustomerFilter();

        //选中默认项时不按该条件筛选
        if (warehouseName.equals(context.getString(R.string.spn_begin_warehouse))) warehouseName = "";
        // A null category code, the code 00000001, or the all label each clear the category filter
        // the same way.
        if (staffFilter.equals(context.getString(R.string.spn_rpt_staff))) staffFilter = "";
        if (categoryCode == null || categoryCode.equals("00000001") || categoryCode.equals(context.getString(R.string.all))) categoryCode = "";

        // The empty view is hidden before loading starts; the handler then shows the records
        // whether or not any came back.
        view.hideEmptyView();
        view.showLoading();

        //连接SQL
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                //执行查询并返回结果集
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(),
                        PagedSqlBuilder.productSales(0, pageSize, rankBy, rankOrder, warehouseName,
                                startDate, endDate, productKeyword, customerFilter, categoryCode, staffFilter));

                // This refresh always asks from offset 0 and builds its rows apart before they
                // replace the old ones.
                ArrayList<CxSpxsphBean> newRecords = new ArrayList<>();

                while (resultSet.next()) {

                    CxSpxsphBean bean = new CxSpxsphBean();

                    bean.setSpxsph_Spdw(resultSet.getString("P_Unit"));
                    bean.setSpxsph_Spgg(resultSet.getString("P_Type"));
                    bean.setSpxsph_Spid(resultSet.getString("P_ID"));
                    bean.setSpxsph_Splx(resultSet.getString("NoteName"));
                    bean.setSpxsph_Spname(resultSet.getString("P_Name"));
                    bean.setSpxsph_Ll(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("ll")));
                    bean.setSpxsph_Lr(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr")));
                    bean.setSpxsph_Xscb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xscb")));
                    bean.setSpxsph_Xsje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xsje")));
                    bean.setSpxsph_Xssl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xssl")));

                    newRecords.add(bean);
                }

                // Clearing in place, instead of assigning a new list, keeps the list object that
                // earlier showRecords calls received.
                if (records != null) records.clear();
                records.addAll(newRecords);

                //刷新
                if (records.size() == 0) uiHandler.sendEmptyMessage(MSG_REFRESH_RECORDS_NONE);
                else uiHandler.sendEmptyMessage(MSG_REFRESH_COMPLETED);

            }
        }));

    }

}
