/*
 * Loads a paged list of sales orders filtered by warehouse and a deadline setting, plus the
 * warehouse choices for that filter. loadOrders reads the filter from the view into fields and
 * fetches the first page. loadMore reuses those fields, with the number of orders already held as
 * the offset. loadWarehouses fills the warehouse list once. Each row becomes a CxTxXsddBean in the
 * shared orders list, and results reach the view through a handler on the main looper.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxTxXsddBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.SalesOrderView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesOrderQueryPresenter extends ViewPresenter<SalesOrderView> {
    private Context context;
    private SalesOrderView view;

    /**
     * These fields are set by loadOrders and reused unchanged by loadMore, so loadOrders must run
     * first for the later pages to match.
     */
    private String warehouseFilter;
    private int deadlineKind;
    private int days;

    private Handler handler;

    /**
     * Null means the list has not been requested yet. loadWarehouses assigns it before starting
     * its query.
     */
    private ArrayList<String> warehouseNames;
    private ArrayList<CxTxXsddBean> orders = new ArrayList<>();

    private int pageSize = 30;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Codes 200 and 203 both hide loading and show orders, and 203 comes from an empty result.
        // Code 202 ends a load-more, 204 marks the end of the data, and 220 passes the warehouse
        // names to the view.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showOrders(orders);
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 203:
                        view.hideLoading();
                        view.showOrders(orders);
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouseNames(warehouseNames);
                        break;
                }
            }
        };
    }

    public void showSummary() {
        // The summary puts the warehouse filter and the deadline name on two lines, both read
        // after the default deadline is selected.
        view.selectDefaultDeadline();
        view.setSummaryText(view.getWarehouseFilter() + "\n" + view.getDeadlineName());
    }

    public void loadWarehouses() {
        // The list is created before the query runs, so a repeated call returns here even while
        // the first load is still in progress.
        if (warehouseNames != null) {
            return;
        }

        warehouseNames = new ArrayList<>();

        view.showFilterLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(final ConnectionHolder holder) throws SQLException {
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.getWarehouseList());

                        // The all-warehouse label always comes first, ahead of the W_Name values.
                        warehouseNames.add(context.getString(R.string.sales_order_query_filler_head_all_warehouse));
                        while (rs.next()) {
                            warehouseNames.add(rs.getString("W_Name"));
                        }
                        handler.sendEmptyMessage(220);
                    }
                }
                ));
    }

    public void loadOrders() {
        warehouseFilter = view.getWarehouseFilter();
        deadlineKind = view.getDeadlineKind();
        days = view.getDays();

        // The all-warehouse label becomes an empty string, so the label text is never passed as a
        // warehouse filter.
        if (warehouseFilter.equals(context.getString(R.string.sales_order_query_filler_head_all_warehouse))) {
            warehouseFilter = "";
        }

        view.hideEmptyView();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // The offset is 0 because this call replaces the list instead of extending
                        // it.
                        ResultSet rs = SqlHelper.query
                                (
                                        holder.getConnection(),
                                        SqlStatements.
                                                buildSalesOrderQuery
                                                        (
                                                                0,
                                                                pageSize,
                                                                warehouseFilter,
                                                                deadlineKind,
                                                                days
                                                        )
                                );
                        ArrayList<CxTxXsddBean> lastOrders = new ArrayList<>();

                        while (rs.next()) {
                            CxTxXsddBean bean = new CxTxXsddBean();
                            // The zje, zsl and yfje columns pass through formatDecimalOrZero,
                            // while all other columns, C_Money included, are kept as the strings
                            // returned.
                            bean.setXsddtx_Id(rs.getString("id"));
                            bean.setXsddtx_Ckmc(rs.getString("W_Name"));
                            bean.setXsddtx_KhID(rs.getString("Provide_id"));
                            bean.setXsddtx_DateTime(rs.getString("Date_Time"));
                            bean.setXsddtx_JbrName(rs.getString("Personnel_Name"));
                            bean.setXsddtx_KhName(rs.getString("C_Name"));
                            bean.setXsddtx_KhQk(rs.getString("C_Money"));
                            bean.setXsddtx_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                            bean.setXsddtx_Zsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                            bean.setXsddtx_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfje")));
                            bean.setXsddtx_ZT(rs.getString("SaveZt"));
                            bean.setXsddtx_Bz(rs.getString("dj_bz"));
                            bean.setXsddtx_Zffs(rs.getString("Settlement"));
                            bean.setXsddtx_Jhsj(rs.getString("JhRQ"));
                            bean.setXsddtx_LxrAddress(rs.getString("C_Address"));
                            bean.setXsddtx_LxrName(rs.getString("C_Linkman"));
                            bean.setXsddtx_LxrPhone(rs.getString("C_Tel"));

                            lastOrders.add(bean);
                        }
                        // Clearing waits until all rows are read, so a failure while reading
                        // leaves the previous orders in the list.
                        if (orders != null) {
                            orders.clear();
                        }
                        orders.addAll(lastOrders);

                        // Empty and non-empty results both end in showOrders; only the message
                        // code differs.
                        if (orders.size() == 0) {
                            handler.sendEmptyMessage(203);
                        } else {
                            handler.sendEmptyMessage(200);
                        }
                    }
                }
                ));
    }

    /**
     * This relies on loadOrders having set warehouseFilter, deadlineKind and days.
     */
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // The offset is the current order count. With 30 orders held, the next
                        // request asks for rows from 30 onward, pageSize at a time.
                        ResultSet rs = SqlHelper.query
                                (
                                        holder.getConnection(),
                                        SqlStatements.
                                                buildSalesOrderQuery
                                                        (
                                                                orders.size(),
                                                                pageSize,
                                                                warehouseFilter,
                                                                deadlineKind,
                                                                days
                                                        )
                                );
                        ArrayList<CxTxXsddBean> lastOrders = new ArrayList<>();

                        while (rs.next()) {
                            CxTxXsddBean bean = new CxTxXsddBean();
                            bean.setXsddtx_Id(rs.getString("id"));
                            bean.setXsddtx_Ckmc(rs.getString("W_Name"));
                            bean.setXsddtx_KhID(rs.getString("Provide_id"));
                            bean.setXsddtx_DateTime(rs.getString("Date_Time"));
                            bean.setXsddtx_JbrName(rs.getString("Personnel_Name"));
                            bean.setXsddtx_KhName(rs.getString("C_Name"));
                            bean.setXsddtx_KhQk(rs.getString("C_Money"));
                            bean.setXsddtx_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                            bean.setXsddtx_Zsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                            bean.setXsddtx_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfje")));
                            bean.setXsddtx_ZT(rs.getString("SaveZt"));
                            bean.setXsddtx_Bz(rs.getString("dj_bz"));
                            bean.setXsddtx_Zffs(rs.getString("Settlement"));
                            bean.setXsddtx_Jhsj(rs.getString("JhRQ"));
                            bean.setXsddtx_LxrAddress(rs.getString("C_Address"));
                            bean.setXsddtx_LxrName(rs.getString("C_Linkman"));
                            bean.setXsddtx_LxrPhone(rs.getString("C_Tel"));

                            lastOrders.add(bean);
                        }
                        orders.addAll(lastOrders);

                        // A countRows result of zero sends 204 to show the end of the data.
                        // Otherwise 202 only ends the load-more indicator.
                        if (SqlHelper.countRows(rs) == 0) {
                            handler.sendEmptyMessage(204);
                        } else {
                            handler.sendEmptyMessage(202);
                        }
                    }
                }
                ));
    }

}
