/*
 * Searches repair orders by date range, car type, salesman, customer, warehouse, invoice number
 * and a settled flag, and pages the results into a list view 30 at a time. refreshOrders captures
 * the criteria from the view, turns placeholder spinner labels into empty strings, and loads the
 * first page. loadMoreOrders reuses the saved criteria, with the current list size as the offset.
 * loadFilterOptions fills the spinner choices once, over one connection that runs three queries.
 * All query callbacks report through a main-looper Handler, which alone changes the shared orders
 * list and updates the view; init must run first.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxWxdcxBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.WorkshopQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class RepairOrderPresenter extends ViewPresenter<WorkshopQcwxView> {
    private WorkshopQcwxView view;
    private Context context;
    /**
     * Message codes: 200 is a first page, 203 an empty first page, 202 a further page, 204 means
     * no further rows, and 220 means the filter choices are ready.
     */
    private Handler handler;
    /**
     * The list the view shows. Its size is the offset loadMoreOrders asks for, so it must hold
     * exactly the rows loaded for the current criteria.
     */
    private ArrayList<CxWxdcxBeanQcwx> orders = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // The main looper makes every list and view change below run on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 202:
                        // the shown list changes on the main thread, where the list view reads it
                        orders.addAll((ArrayList<CxWxdcxBeanQcwx>) msg.obj);
                        view.finishLoadMore();
                        break;
                    case 200:
                    case 203:
                        // Clearing drops the previous search's rows, so after 203 the view
                        // receives an empty list.
                        orders.clear();
                        orders.addAll((ArrayList<CxWxdcxBeanQcwx>) msg.obj);
                        view.hideLoading();
                        view.showOrders(orders);
                        break;
                    // Only the view is notified; the orders list is left as it is.
                    case 204:
                        view.showNoMore();
                        break;
                    // The three option lists were filled in the callback before 220 was sent, so
                    // they are complete when handed to the view.
                    case 220:
                        view.hideFilterLoading();
                        view.setPersonnelNames(mPersonnelNames);
                        view.setTypeNames(mTypeNames);
                        view.setCustomerNames(mCustomerNames);
                        break;
                }
            }
        };
    }

    /**
     * 刷新订单信息并填充list
     */
    public void refreshOrders() {
        // The criteria are stored in fields so that loadMoreOrders pages through the same search.
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        carType = view.getCarType();
        salesman = view.getSalesman();
        customer = view.getCustomer();
        warehouse = view.getWarehouse();
        invoiceNo = view.getInvoiceNo();
        settledOnly = view.isSettledOnly();

        // The no_personnel label, the warehouse spinner header and the no_type label are not real
        // values, so each is replaced by an empty string before the query. For example, choosing
        // the no_personnel label sends salesman as "". These getters must not return null, because
        // equals is called on their results.
        if (salesman.equals(context.getString(R.string.no_personnel))) {
            salesman = "";
        }
        if (warehouse.equals(context.getString(R.string.spinner_warehouse_header))) {
            warehouse = "";
        }
        if (carType.equals(context.getString(R.string.no_type))) {
            carType = "";
        }

        view.showLoading();
        view.hideEmptyView();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // Offset 0 and pageSize 30 request the first 30 matching orders.
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.PagedSqlBuilder.repairOrderPage(0, pageSize, startDate, endDate, salesman, carType, customer, warehouse, invoiceNo, settledOnly));
                        ArrayList<CxWxdcxBeanQcwx> newItems = new ArrayList<>();
                        while (rs.next()) {
                            CxWxdcxBeanQcwx item = new CxWxdcxBeanQcwx();
                            item.setWxdcx_Id(rs.getString("id"));
                            item.setWxdcx_DateTime(rs.getString("Date_Time"));
                            item.setWxdcx_Khbh(rs.getString("C_id"));
                            item.setWxdcx_Khmc(rs.getString("C_Name"));
                            item.setWxdcx_Khdh(rs.getString("C_Tel"));
                            item.setWxdcx_Ywy(rs.getString("C_Personnel_Name"));
                            item.setWxdcx_Cphm(rs.getString("CarNO"));
                            item.setWxdcx_Ppcx(rs.getString("CType"));
                            item.setWxdcx_Lcs(rs.getString("lcs"));
                            item.setWxdcx_Fphm(rs.getString("InvoiceNO"));
                            // Every money column passes through formatDecimalOrZero; the ids,
                            // names, dates and notes are stored as returned.
                            item.setWxdcx_Pjje(NumberFormatUtil.formatDecimalOrZero(rs.getString("pj_je")));
                            item.setWxdcx_Wxje(NumberFormatUtil.formatDecimalOrZero(rs.getString("wx_je")));
                            item.setWxdcx_Qtje(NumberFormatUtil.formatDecimalOrZero(rs.getString("Other_je")));
                            item.setWxdcx_Ysje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YS_je")));
                            item.setWxdcx_Ssje(NumberFormatUtil.formatDecimalOrZero(rs.getString("SS_je")));
                            item.setWxdcx_Yhje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YH_je")));
                            item.setWxdcx_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                            item.setWxdcx_Hkrq(rs.getString("HK_Date_Time"));
                            item.setWxdcx_Yfkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfk_je")));
                            item.setWxdcx_Fkfs(rs.getString("Settlement"));
                            item.setWxdcx_Bdlr(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr")));
                            item.setWxdcx_Ckmc(rs.getString("W_Name"));
                            item.setWxdcx_Jbr(rs.getString("Personnel_Name"));
                            item.setWxdcx_Bz(rs.getString("bz"));
                            newItems.add(item);
                        }

                        // 203: 无符合条件的记录，提示用户
                        handler.sendMessage(handler.obtainMessage(newItems.size() == 0 ? 203 : 200, newItems));

                    }
                })
        );
    }

    /**
     * 加载更多订单信息并追加到list，一页显示pagesize数量的信息
     */
    public void loadMoreOrders() {
        // Uses the criteria saved by the last refreshOrders, so a refresh must come first.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // The offset is the number of orders already listed. After a first page of
                        // 30 this asks for rows from offset 30, then from 60.
                        ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.PagedSqlBuilder.repairOrderPage(orders.size(), pageSize, startDate, endDate, salesman, carType, customer, warehouse, invoiceNo, settledOnly));
                        ArrayList<CxWxdcxBeanQcwx> newItems = new ArrayList<>();
                        while (rs.next()) {
                            CxWxdcxBeanQcwx item = new CxWxdcxBeanQcwx();
                            item.setWxdcx_Id(rs.getString("id"));
                            item.setWxdcx_DateTime(rs.getString("Date_Time"));
                            item.setWxdcx_Khbh(rs.getString("C_id"));
                            item.setWxdcx_Khmc(rs.getString("C_Name"));
                            item.setWxdcx_Khdh(rs.getString("C_Tel"));
                            item.setWxdcx_Ywy(rs.getString("C_Personnel_Name"));
                            item.setWxdcx_Cphm(rs.getString("CarNO"));
                            item.setWxdcx_Ppcx(rs.getString("CType"));
                            item.setWxdcx_Lcs(rs.getString("lcs"));
                            item.setWxdcx_Fphm(rs.getString("InvoiceNO"));
                            item.setWxdcx_Pjje(NumberFormatUtil.formatDecimalOrZero(rs.getString("pj_je")));
                            item.setWxdcx_Wxje(NumberFormatUtil.formatDecimalOrZero(rs.getString("wx_je")));
                            item.setWxdcx_Qtje(NumberFormatUtil.formatDecimalOrZero(rs.getString("Other_je")));
                            item.setWxdcx_Ysje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YS_je")));
                            item.setWxdcx_Ssje(NumberFormatUtil.formatDecimalOrZero(rs.getString("SS_je")));
                            item.setWxdcx_Yhje(NumberFormatUtil.formatDecimalOrZero(rs.getString("YH_je")));
                            item.setWxdcx_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                            item.setWxdcx_Hkrq(rs.getString("HK_Date_Time"));
                            item.setWxdcx_Yfkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfk_je")));
                            item.setWxdcx_Fkfs(rs.getString("Settlement"));
                            item.setWxdcx_Bdlr(NumberFormatUtil.formatDecimalOrZero(rs.getString("lr")));
                            item.setWxdcx_Ckmc(rs.getString("W_Name"));
                            item.setWxdcx_Jbr(rs.getString("Personnel_Name"));
                            item.setWxdcx_Bz(rs.getString("bz"));
                            newItems.add(item);
                        }
                        // When SqlHelper.countRows reports zero rows, 204 tells the view there is
                        // no more. Otherwise 202 carries the page to be appended on the main
                        // thread.
                        if (SqlHelper.countRows(rs) == 0) {
                            handler.sendEmptyMessage(204);
                        } else {
                            handler.sendMessage(handler.obtainMessage(202, newItems));
                        }
                    }
                })
        );
    }

    /**
     * 加载订单筛选条件
     */

    public void loadFilterOptions() {
        // Runs only while any of the three lists is null. All three are assigned here before the
        // query starts, so every later call skips loading.
        if (mPersonnelNames == null || mTypeNames == null || mCustomerNames == null) {
            mTypeNames = new ArrayList<>();
            mPersonnelNames = new ArrayList<>();
            mCustomerNames = new ArrayList<>();

            // 显示加载中状态
            view.showFilterLoading();

            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                    new ShortLinkResponseHandler(view, new ResultCallback() {
                        @Override
                        public void onResult(ConnectionHolder holder) throws SQLException {

                            // 获取车型数据
                            ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.PagedSqlBuilder.typeNames());
                            // Index 0 of the type list is the no_type label, the value
                            // refreshOrders turns back into an empty car type.
                            mTypeNames.add(context.getString(R.string.no_type));
                            while (rs.next()) {
                                String type = rs.getString("CType");
                                // A null or empty type becomes "", so the spinner entry count
                                // always matches the row count plus the placeholder.
                                mTypeNames.add(TextUtils.isEmpty(type) ? "" : type);
                            }

                            // 获取业务员名称数据
                            mPersonnelNames.add(context.getString(R.string.no_personnel));
                            // The same connection runs the second query. The no_personnel label
                            // was added first, so it sits at index 0, matching the check in
                            // refreshOrders.
                            ResultSet rs2 = SqlHelper.query(holder.getConnection(),  SqlStatements.personnelNames());
                            while (rs2.next()) {
                                String personnel = rs2.getString("Personnel_Name");
                                mPersonnelNames.add(TextUtils.isEmpty(personnel) ? "" : personnel);
                            }

                            // 获取客户名称数据
                            ResultSet rs3 = SqlHelper.query(holder.getConnection(), SqlStatements.customerNames());
                            // Customers get no placeholder entry, unlike types and personnel; null
                            // or empty names still become "".
                            while (rs3.next()) {
                                String customerName = rs3.getString("C_Name");
                                mCustomerNames.add(TextUtils.isEmpty(customerName) ? "" : customerName);
                            }

                            // 告知view，请求完毕
                            handler.sendEmptyMessage(220);
                        }
                    }));

        }
    }

    // 查询条件
    private String startDate;
    private String endDate;
    private String carType;
    private String salesman;
    private String customer;
    private String warehouse;
    private String invoiceNo;
    /**
     * Holds whatever view.isSettledOnly returned at the last refresh.
     */
    private Boolean settledOnly;

    /**
     * Null until the first loadFilterOptions call; the null check there depends on this starting
     * value.
     */
    private ArrayList<String> mTypeNames;
    private ArrayList<String> mPersonnelNames;
    private ArrayList<String> mCustomerNames;

    // 分页加载的页面大小
    private int pageSize = 30;

    /**
     * Resets the shown order count to 0. The summary is the view's current start date, the
     * ledger_date_to label, then the end date.
     */
    public void showSummary() {
        view.setOrderCount(0);
        view.setSummary(view.getStartDate() + context.getString(R.string.ledger_date_to) + view.getEndDate());
    }

}
