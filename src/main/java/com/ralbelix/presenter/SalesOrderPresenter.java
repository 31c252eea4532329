/*
 * Loads a paged list of sales orders, filtered by date range, customer key and done flag, and
 * shows it in the order view. refreshOrders copies the filters from the view into fields and loads
 * the first page, replacing the list. loadMore fetches the next page with its offset set to the
 * number of orders already held, so it must follow a refresh. Both methods map each row into a
 * CxXsddxxBean inside a database callback and notify the view through a main-looper handler that
 * reads the shared orders list.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXsddxxBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.SalesOrderDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesOrderPresenter extends ViewPresenter<SalesOrderDetailView> {

    /**
     * Message codes for the handler. The first-page and empty-page cases both hide loading and
     * show the whole list, because an empty list is also shown.
     */
    private static final int FIRST_PAGE_LOADED = 200;
    private static final int NEXT_PAGE_LOADED = 202;
    private static final int FIRST_PAGE_EMPTY = 203;
    private static final int NO_MORE_ORDERS = 204;

    private SalesOrderDetailView view;
    private Context context;
    private Handler handler;
    /**
     * All orders loaded so far. Its size is the offset of the next page, so it must hold exactly
     * the rows already fetched for the current filters.
     */
    private ArrayList<CxXsddxxBean> orders = new ArrayList<>();
    /**
     * Filter values fixed at the last refreshOrders, so paging keeps the same query even if the
     * view's inputs change afterwards.
     */
    private String billFrom;
    private String billTo;
    private String customerKey;
    private Boolean includeDone;
    /**
     * Rows per page: with 30 orders held, the next loadMore asks for offset 30 and up to 30 more.
     */
    private int pageSize = 30;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Bound to the main looper, so the view calls in handleMessage run on the UI thread
        // whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FIRST_PAGE_LOADED:
                        view.hideLoading();
                        view.showOrders(orders);
                        break;
                    case NEXT_PAGE_LOADED:
                        // Later pages are appended to orders in the callback; only the load-more
                        // indicator is stopped here.
                        view.finishLoadMore();
                        break;
                    case NO_MORE_ORDERS:
                        view.showNoMoreData();
                        break;
                    case FIRST_PAGE_EMPTY:
                        view.hideLoading();
                        view.showOrders(orders);
                        break;
                }
            }
        };
    }

    /**
     * Selects quick-time option 0 and writes the from date, the T2 string and the to date, all
     * taken from the view, into the summary.
     */
    public void showDateRangeTitle() {
        view.selectQuickTime(0);
        view.setSummaryText(view.getBillFrom() + context.getString(R.string.T2) + view.getBillTo());
    }

    /**
     * Appends the next page for the fixed filters. It sends NO_MORE_ORDERS when the page has no
     * rows and NEXT_PAGE_LOADED otherwise.
     */
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(),
                        SqlStatements.selectOrders(orders.size(), pageSize, billFrom, billTo, customerKey, includeDone));
                ArrayList<CxXsddxxBean> list = new ArrayList<>();
                while (rs.next()) {
                    CxXsddxxBean order = new CxXsddxxBean();
                    order.setXsdd_ID(rs.getString("id"));
                    order.setXsdd_Mrck(rs.getString("W_Name"));
                    order.setXsdd_KhID(rs.getString("Provide_id"));
                    order.setXsdd_KhName(rs.getString("C_Name"));
                    order.setXsdd_DateTime(rs.getString("Date_Time"));
                    order.setXsdd_JbrName(rs.getString("Personnel_Name"));
                    order.setXsdd_Zffs(rs.getString("Settlement"));
                    order.setXsdd_UName(rs.getString("U_Name"));
                    order.setXsdd_Jhsj(rs.getString("JhRQ"));
                    // Total amount, quantity and paid amount go through formatDecimalOrZero; the
                    // other columns are stored as read.
                    order.setXsdd_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    order.setXsdd_Zsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                    order.setXsdd_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfje")));
                    order.setXsdd_ZT(rs.getString("SaveZt"));
                    order.setXsdd_LxrName(rs.getString("C_Linkman"));
                    order.setXsdd_LxrPhone(rs.getString("C_Tel"));
                    order.setXsdd_LxrAddress(rs.getString("C_Address"));
                    order.setXsdd_KhQk(rs.getString("C_Money"));
                    order.setXsdd_Bz(rs.getString("dj_bz"));
                    list.add(order);
                }
                orders.addAll(list);
                // An empty page tells the view that there is nothing more to load.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(NO_MORE_ORDERS);
                } else {
                    handler.sendEmptyMessage(NEXT_PAGE_LOADED);
                }
            }
        }));
    }

    /**
     * Reads the filters from the view, loads page one at offset 0 and replaces orders with it.
     */
    public void refreshOrders() {
        billFrom = view.getBillFrom();
        billTo = view.getBillTo();
        customerKey = view.getCustomerKey();
        includeDone = view.isIncludeDone();
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(),
                        SqlStatements.selectOrders(0, pageSize, billFrom, billTo, customerKey, includeDone));
                ArrayList<CxXsddxxBean> list = new ArrayList<>();
                while (rs.next()) {
                    CxXsddxxBean order = new CxXsddxxBean();
                    order.setXsdd_ID(rs.getString("id"));
                    order.setXsdd_Mrck(rs.getString("W_Name"));
                    order.setXsdd_KhID(rs.getString("Provide_id"));
                    order.setXsdd_KhName(rs.getString("C_Name"));
                    order.setXsdd_DateTime(rs.getString("Date_Time"));
                    order.setXsdd_JbrName(rs.getString("Personnel_Name"));
                    order.setXsdd_Zffs(rs.getString("Settlement"));
                    order.setXsdd_UName(rs.getString("U_Name"));
                    order.setXsdd_Jhsj(rs.getString("JhRQ"));
                    order.setXsdd_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    order.setXsdd_Zsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                    order.setXsdd_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfje")));
                    order.setXsdd_ZT(rs.getString("SaveZt"));
                    order.setXsdd_LxrName(rs.getString("C_Linkman"));
                    order.setXsdd_LxrPhone(rs.getString("C_Tel"));
                    order.setXsdd_LxrAddress(rs.getString("C_Address"));
                    order.setXsdd_KhQk(rs.getString("C_Money"));
                    order.setXsdd_Bz(rs.getString("dj_bz"));
                    list.add(order);
                }
                // Clearing after the query rather than before it keeps the old list intact if the
                // query throws.
                if (orders != null) {
                    orders.clear();
                }
                orders.addAll(list);
                // An empty first page sends FIRST_PAGE_EMPTY, but the handler treats both outcomes
                // the same way.
                if (orders.size() == 0) {
                    handler.sendEmptyMessage(FIRST_PAGE_EMPTY);
                } else {
                    handler.sendEmptyMessage(FIRST_PAGE_LOADED);
                }
            }
        }));
    }


}
