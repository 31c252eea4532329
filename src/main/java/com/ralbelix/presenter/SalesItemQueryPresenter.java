/*
 * Loads a paged, filterable list of per-product sales figures and passes it to the view. reload
 * copies dates, sort order and filters from the view into fields and fetches the first page.
 * loadMore reuses those stored values, with the current item count as the offset, and appends the
 * result. loadFilters fetches the warehouse, personnel, customer and category choices once. Rows
 * become CxSpxsphBean objects inside the connection callback, are collected in the shared items
 * list, and are signalled by message code to a main-looper handler.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.SalesSummaryView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class SalesItemQueryPresenter extends ViewPresenter<SalesSummaryView> {
    private Context context;
    private SalesSummaryView view;

    /**
     * These query inputs are captured by the last reload. loadMore never reads the view again, so
     * every later page follows the filters of that reload.
     */
    private String startDate;
    private String endDate;
    private int sortBy;
    private int sortOrder;
    private String warehouseFilter;
    private String personnelFilter;
    private String customerFilter;
    private String categoryFilter;
    private String keyword;

    /**
     * These lists stay null until the first loadFilters call, which is how that method tells
     * whether they were already requested.
     */
    private ArrayList<String> warehouseNames;
    private ArrayList<String> personnelNames;
    private ArrayList<String> customerNames;
    private ArrayList<HashMap<String, String>> childNoteMaps;
    /**
     * The presenter owns this one list and gives it to the view on every display. reload replaces
     * its contents and loadMore appends to it.
     */
    private ArrayList<CxSpxsphBean> items = new ArrayList<>();

    /**
     * This is the number of rows per request, used for the first page and for each further page.
     */
    private int pageSize = 30;

    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // View updates run here on the main thread. Codes 200 and 203 are handled the same way,
        // both showing items, and 203 is sent when the list is empty. Code 202 ends a load-more,
        // 204 tells the view there is no more data, and 220 delivers the filter lists.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showItems(items);
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 203:
                        view.hideLoading();
                        view.showItems(items);
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    case 220:
                        view.hideFilterLoading();
                        view.setPersonnelNames(personnelNames);
                        view.setWarehouseNames(warehouseNames);
                        view.setCustomerNames(customerNames);
                        view.setChildNoteMaps(childNoteMaps);
                        break;
                }
            }
        };
    }

    public void showSummary() {
        // The summary text joins the view's start and end dates with the connector string, and the
        // dates are read after the quick time choice is made.
        view.selectQuickTime(4);
        view.setSummaryText(view.getStartDate() + context.getString(R.string.sales_order_query_detail_connector) + view.getEndDate());
    }

    /**
     * This relies on reload having filled the filter and sort fields.
     */
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The offset is the number of rows already held. After one full page of 30 the
                // next request starts at 30, and after two pages it starts at 60.
                ResultSet rs = SqlHelper.query
                        (
                                holder.getConnection(),
                                SqlStatements.
                                        buildSalesItemQuery
                                                (
                                                        items.size(),
                                                        pageSize,
                                                        sortBy,
                                                        sortOrder,
                                                        warehouseFilter,
                                                        startDate,
                                                        endDate,
                                                        customerFilter,
                                                        keyword,
                                                        categoryFilter,
                                                        personnelFilter
                                                )
                        );
                // Rows are built into a separate list and then appended in one step.
                ArrayList<CxSpxsphBean> lastItems = new ArrayList<>();

                while (rs.next()) {
                    CxSpxsphBean bean = new CxSpxsphBean();
                    bean.setSpxsph_Spdw(rs.getString("T_P_Unit"));
                    bean.setSpxsph_Spgg(rs.getString("P_Type"));
                    bean.setSpxsph_Spid(rs.getString("P_ID"));
                    bean.setSpxsph_Splx(rs.getString("NoteName"));
                    bean.setSpxsph_Spname(rs.getString("P_Name"));
                    // Numeric columns pass through NumberFormatUtil.formatDecimalOrZero, and the
                    // text columns are stored as returned.
                    bean.setSpxsph_Ll(NumberFormatUtil.formatDecimalOrZero(rs.getString("ll")));
                    bean.setSpxsph_Lr(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr")));
                    bean.setSpxsph_Xscb(NumberFormatUtil.formatDecimalOrZero(rs.getString("xscb")));
                    bean.setSpxsph_Xsje(NumberFormatUtil.formatDecimalOrZero(rs.getString("xsje")));
                    bean.setSpxsph_Xssl(NumberFormatUtil.formatDecimalOrZero(rs.getString("xssl")));

                    lastItems.add(bean);
                }
                items.addAll(lastItems);

                // A countRows result of zero sends 204 so the view shows that there is no more
                // data. Otherwise 202 only ends the load-more indicator.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    public void loadFilters() {
        // The lists are created before the queries start, so a second call returns at once, even
        // while the first is still loading.
        if (personnelNames != null && warehouseNames != null && customerNames != null && childNoteMaps != null) {
            return;
        }

        warehouseNames = new ArrayList<>();
        personnelNames = new ArrayList<>();
        customerNames = new ArrayList<>();
        childNoteMaps = new ArrayList<>();

        view.showFilterLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(final ConnectionHolder holder) throws SQLException {
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.getWarehouseList());

                        // The all-warehouse label is added first so it is always the first choice.
                        // The personnel list gets its own all label the same way, while customers
                        // and categories get none.
                        warehouseNames.add(context.getString(R.string.sales_order_query_filler_head_all_warehouse));
                        while (rs.next()) {
                            warehouseNames.add(rs.getString("W_Name"));
                        }
                        personnelNames.add(context.getString(R.string.sales_recorder_filter_personnel_all));
                        rs = SqlHelper.query(holder.getConnection(), SqlStatements.getPersonnelList());
                        while (rs.next()) {
                            personnelNames.add(rs.getString("Personnel_Name"));
                        }
                        rs = SqlHelper.query(holder.getConnection(), SqlStatements.getCustomerList());
                        while (rs.next()) {
                            customerNames.add(rs.getString("C_Name"));
                        }
                        rs = SqlHelper.query(holder.getConnection(), SqlStatements.getChildNoteList());
                        while (rs.next()) {
                            // Each category is kept as a map with the keys Child_Num and NoteName,
                            // one map per row.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("Child_Num", rs.getString("Child_Num"));
                            hashMap.put("NoteName", rs.getString("NoteName"));
                            childNoteMaps.add(hashMap);
                        }
                        // This is sent only after all four queries finish, so the view receives
                        // every list together.
                        handler.sendEmptyMessage(220);
                    }
                }
                ));
    }

    public void reload() {
        // These values are stored in fields so loadMore can repeat the same query with a new
        // offset.
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        sortBy = view.getSortBy();
        sortOrder = view.getSortOrder();
        warehouseFilter = view.getWarehouseFilter();
        personnelFilter = view.getPersonnelFilter();
        customerFilter = view.getCustomerFilter();
        categoryFilter = view.getCategoryFilter();
        keyword = view.getKeyword();

        // The all labels, the settlement-none label and a null category are replaced by an empty
        // string before querying, so a display label is never sent as a filter value. The customer
        // filter and keyword pass through unchanged.
        if (warehouseFilter.equals(context.getString(R.string.sales_order_query_filler_head_all_warehouse))) {
            warehouseFilter = "";
        }
        if (personnelFilter.equals(context.getString(R.string.sales_recorder_filter_personnel_all))) {
            personnelFilter = "";
        }
        if (categoryFilter == null || categoryFilter.equals(context.getString(R.string.sales_recorder_filter_settlement_none))) {
            categoryFilter = "";
        }

        view.hideEmptyView();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // The offset is always 0 here because a reload replaces the whole list.
                        ResultSet rs = SqlHelper.query
                                (
                                        holder.getConnection(),
                                        SqlStatements.
                                                buildSalesItemQuery
                                                        (
                                                                0,
                                                                pageSize,
                                                                sortBy,
                                                                sortOrder,
                                                                warehouseFilter,
                                                                startDate,
                                                                endDate,
                                                                customerFilter,
                                                                keyword,
                                                                categoryFilter,
                                                                personnelFilter
                                                        )
                                );
                        ArrayList<CxSpxsphBean> lastItems = new ArrayList<>();

                        while (rs.next()) {
                            CxSpxsphBean bean = new CxSpxsphBean();
                            bean.setSpxsph_Spdw(rs.getString("T_P_Unit"));
                            bean.setSpxsph_Spgg(rs.getString("P_Type"));
                            bean.setSpxsph_Spid(rs.getString("P_ID"));
                            bean.setSpxsph_Splx(rs.getString("NoteName"));
                            bean.setSpxsph_Spname(rs.getString("P_Name"));
                            bean.setSpxsph_Ll(NumberFormatUtil.formatDecimalOrZero(rs.getString("ll")));
                            bean.setSpxsph_Lr(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr")));
                            bean.setSpxsph_Xscb(NumberFormatUtil.formatDecimalOrZero(rs.getString("xscb")));
                            bean.setSpxsph_Xsje(NumberFormatUtil.formatDecimalOrZero(rs.getString("xsje")));
                            bean.setSpxsph_Xssl(NumberFormatUtil.formatDecimalOrZero(rs.getString("xssl")));

                            lastItems.add(bean);
                        }
                        // Items are cleared only after every row has been read, so if reading
                        // throws, the earlier results stay in place.
                        if (items != null) {
                            items.clear();
                        }
                        items.addAll(lastItems);

                        // An empty result still ends in showItems through 203, so the view gets
                        // the empty list and its loading state is hidden.
                        if (items.size() == 0) {
                            handler.sendEmptyMessage(203);
                        } else {
                            handler.sendEmptyMessage(200);
                        }
                    }
                }
                ));
    }
}
