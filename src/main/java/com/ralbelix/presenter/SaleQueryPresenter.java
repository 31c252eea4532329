/*
 * Queries bills page by page, filtered by date range, customer, warehouse, personnel, bill number
 * and bill kind, and feeds them to a ReturnOrderView. It also loads one bill's line items for
 * printing and fills the warehouse, personnel and customer filter lists. Each query runs in a
 * ResultCallback that writes a presenter field, then posts a code to a main-looper handler that
 * hands that field to the view. reload captures the filters and loads the first page. loadMore
 * reuses them, with the current list size as offset. loadDetails stores the chosen bill and ends
 * with code 205, which prints it. init must run before any of these.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.ReturnOrderView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SaleQueryPresenter extends ViewPresenter<ReturnOrderView> {

    /**
     * Rows asked for per query. It is also the page step, since loadMore uses bills.size() as its
     * offset.
     */
    private int pageSize = 30;

    /**
     * Shared with the view. reload replaces its contents and loadMore appends to it; the list
     * object itself is never swapped.
     */
    private ArrayList<CxXthdBean> bills = new ArrayList<>();

    /**
     * These lists stay null until loadFilters runs. Once all three are non-null, later calls skip
     * the query.
     */
    private ArrayList<String> warehouseNames;
    private ArrayList<String> personnelNames;
    private ArrayList<String> customerNames;
    // 销退单
    private CxXthdBean bill;
    /**
     * Line items of that bill, replaced on each loadDetails call.
     */
    private ArrayList<CxXthdmxBean> details = new ArrayList<>();

    /**
     * These values are captured by reload and reused unchanged by loadMore, so every page is
     * fetched with the same conditions.
     */
    private String beginDate;
    private String endDate;
    private String personnelFilter;
    private String warehouseFilter;
    private String customerFilter;
    private String billKind;
    private String billNoFilter;
    private Context context;
    private Handler handler;

    private ReturnOrderView view;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Bound to the main looper so that view updates run on the main thread. Codes: 200 means
        // bills were found, 203 means none were, 202 means a page was appended, 204 means no more
        // rows, 205 means details are ready to print, and 220 means the filter lists are ready.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showBills(bills);
                        break;

                    case 201:
                        break;

                    case 202:
                        view.onLoadMoreComplete();
                        break;

                    // Both 200 and 203 show the list, so an empty result still clears what the
                    // view displayed.
                    case 203:
                        view.hideLoading();
                        view.showBills(bills);
                        break;

                    case 204:
                        view.onLoadMoreEnd();
                        break;

                    // By the time this runs, bill and details have both been set, so the view
                    // prints a matching pair.
                    case 205:
                        view.hideLoading();
                        view.printBill(bill, details);
                        break;

                    case 220:
                        view.hideFilterLoading();
                        view.setPersonnelNames(personnelNames);
                        view.setWarehouseNames(warehouseNames);
                        view.setCustomerNames(customerNames);
                        break;
                }
            }
        };
    }

    public void showDefaultRange() {
        view.selectQuickTime(0);
        // The label joins the view's begin date, the to string resource and the end date.
        view.showDateRange(view.getBeginDate() + context.getString(R.string.to) + view.getEndDate());
    }

    public void reload() {
        beginDate = view.getBeginDate();
        endDate = view.getEndDate();
        // The customer value has no hint check and is passed as read.
        customerFilter = view.getCustomer();

        // The warehouse hint is the entry loadFilters puts at index 0 of warehouseNames, so
        // choosing it gives an empty filter.
        warehouseFilter = view.getWarehouse();
        // 如果没选择仓库，则不需要 仓库过滤
        if (warehouseFilter.equals(context.getString(R.string.store_hint))) {
            warehouseFilter = "";
        }

        billNoFilter = view.getBillNo();
        // Same rule as the warehouse: the person hint sits at index 0 of personnelNames and turns
        // into an empty string.
        personnelFilter = view.getPersonnel();
        // 如果没选择人员，则不需要 经手人过滤
        if (personnelFilter.equals(context.getString(R.string.person_hint))) {
            personnelFilter = "";
        }

        // The bill kind is passed to returnOrders exactly as the view returns it.
        billKind = view.getBillKind();

        view.onRequestStart();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // The first page always starts at offset 0 with pageSize rows.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.returnOrders(0, pageSize, beginDate, endDate, customerFilter, warehouseFilter, personnelFilter, billNoFilter, billKind));

                // Rows are built locally, so bills is only touched once the whole result set has
                // been read. An exception while reading leaves the old list intact.
                List<CxXthdBean> items = new ArrayList<>();
                while (resultSet.next()) {
                    CxXthdBean item = new CxXthdBean();
                    item.setXthd_Bz(resultSet.getString("bz"));
                    item.setXthd_CkName(resultSet.getString("W_Name"));
                    item.setXthd_DateTime(resultSet.getString("Date_Time"));
                    item.setXthd_Djzt(resultSet.getString("Dj_zt"));
                    // Money columns pass through formatDecimalOrZero. IDs, names, date, status,
                    // settlement, invoice number and the two other-payment labels are stored as
                    // read.
                    item.setXthd_FKCzk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Czk")));
                    item.setXthd_FKDjq(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Djq")));
                    item.setXthd_FKXj(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Xj")));
                    item.setXthd_FkXyk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Xyk")));
                    item.setXthd_Fkfs(resultSet.getString("Settlement"));
                    item.setXthd_FP(resultSet.getString("InvoiceNO"));
                    item.setXthd_ID(resultSet.getString("id"));
                    item.setXthd_KhID(resultSet.getString("C_id"));
                    item.setXthd_Jsr(resultSet.getString("Personnel_Name"));
                    item.setXthd_KhName(resultSet.getString("C_Name"));
                    item.setXthd_Qtfk1(resultSet.getString("otherPay1"));
                    item.setXthd_Qtfk2(resultSet.getString("otherPay2"));
                    item.setXthd_Lr(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr")));
                    item.setXthd_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    item.setXthd_Ssje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SS_je")));
                    item.setXthd_Qtfkje1(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("otherPayMoney1")));
                    item.setXthd_Qtfkje2(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("otherPayMoney2")));
                    item.setXthd_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    item.setXthd_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    item.setXthd_Ysje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YS_je")));
                    items.add(item);
                }

                if (bills != null) {
                    bills.clear();
                }
                bills.addAll(items);

                // The choice is made on the refreshed list, so 203 means the first page had no
                // rows.
                if (bills.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else handler.sendEmptyMessage(200);
            }
        }));
    }

    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // The offset equals the rows already held. For example, after two full pages of 30
                // rows, this asks for 30 rows starting at 60.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.returnOrders(bills.size(), pageSize, beginDate, endDate, customerFilter, warehouseFilter, personnelFilter, billNoFilter, billKind));

                List<CxXthdBean> items = new ArrayList<>();
                while (resultSet.next()) {
                    CxXthdBean item = new CxXthdBean();
                    item.setXthd_Bz(resultSet.getString("bz"));
                    item.setXthd_CkName(resultSet.getString("W_Name"));
                    item.setXthd_DateTime(resultSet.getString("Date_Time"));
                    item.setXthd_Djzt(resultSet.getString("Dj_zt"));
                    item.setXthd_FKCzk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Czk")));
                    item.setXthd_FKDjq(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Djq")));
                    item.setXthd_FKXj(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Xj")));
                    item.setXthd_FkXyk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("FK_Xyk")));
                    item.setXthd_Fkfs(resultSet.getString("Settlement"));
                    item.setXthd_FP(resultSet.getString("InvoiceNO"));
                    item.setXthd_ID(resultSet.getString("id"));
                    item.setXthd_KhID(resultSet.getString("C_id"));
                    item.setXthd_Jsr(resultSet.getString("Personnel_Name"));
                    item.setXthd_KhName(resultSet.getString("C_Name"));
                    item.setXthd_Qtfk1(resultSet.getString("otherPay1"));
                    item.setXthd_Qtfk2(resultSet.getString("otherPay2"));
                    item.setXthd_Lr(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr")));
                    item.setXthd_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    item.setXthd_Ssje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SS_je")));
                    item.setXthd_Qtfkje1(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("otherPayMoney1")));
                    item.setXthd_Qtfkje2(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("otherPayMoney2")));
                    item.setXthd_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    item.setXthd_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    item.setXthd_Ysje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YS_je")));
                    items.add(item);
                }

                // New rows are appended after the existing ones, so the list order follows the
                // page order.
                bills.addAll(items);

                // 204 tells the view the list has ended, while 202 only completes this load-more
                // step.
                if (SqlHelper.countRows(resultSet) == 0)
                    handler.sendEmptyMessage(204);
                else handler.sendEmptyMessage(202);
            }
        }));
    }

    /**
     * item must be non-null, since its ID drives the query and it becomes the bill that gets
     * printed.
     */
    public void loadDetails(CxXthdBean item) {
        // Stored before the asynchronous query, so the 205 branch prints this bill.
        bill = item;

        view.onRequestStart();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // The bill's ID is the only parameter of the detail query.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.returnOrderDetails(item.getXthd_ID()));

                List<CxXthdmxBean> items = new ArrayList<>();
                while (resultSet.next()) {
                    CxXthdmxBean cxXthdmxBean = new CxXthdmxBean();
                    cxXthdmxBean.setXthdmx_ID(resultSet.getString("p_id"));
                    cxXthdmxBean.setXthdmx_Tm(resultSet.getString("P_tm"));
                    cxXthdmxBean.setXthdmx_Name(resultSet.getString("p_name"));
                    cxXthdmxBean.setXthdmx_Dzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
                    cxXthdmxBean.setXthdmx_DJ(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dj")));
                    cxXthdmxBean.setXthdmx_SL(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("sl")));
                    cxXthdmxBean.setXthdmx_Zje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    cxXthdmxBean.setXthdmx_Brand(resultSet.getString("P_Brand"));
                    cxXthdmxBean.setXthdmx_Unit(resultSet.getString("P_Unit"));
                    cxXthdmxBean.setXthdmx_TUnit(resultSet.getString("T_P_Unit"));
                    cxXthdmxBean.setXthdmx_Type(resultSet.getString("p_type"));
                    cxXthdmxBean.setXthdmx_Bz(resultSet.getString("bz"));
                    items.add(cxXthdmxBean);
                }

                // The old details are cleared only after every row of the new result has been
                // read.
                if (details != null) {
                    details.clear();
                }
                details.addAll(items);

                // Always posts 205 once the details are replaced, even when none were returned, so
                // the bill is printed with no lines.
                handler.sendEmptyMessage(205);
            }
        }));
    }

    public void loadFilters() {
        // If any list is null, all three are recreated and refetched. They are assigned before the
        // query so that a repeated call during loading does nothing.
        if (warehouseNames == null || personnelNames == null || customerNames == null) {

            warehouseNames = new ArrayList<>();
            personnelNames = new ArrayList<>();
            customerNames = new ArrayList<>();

            view.showFilterLoading();

            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                    // 仓库
                    ResultSet resultSet1 = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseNames());
                    // The hint is added before the rows are read, so it stays at index 0, which is
                    // the entry reload maps to an empty warehouse filter.
                    warehouseNames.add(context.getString(R.string.store_hint));
                    while (resultSet1.next()) {
                        warehouseNames.add(resultSet1.getString("W_Name"));
                    }

                    // 人员
                    personnelNames.add(context.getString(R.string.person_hint));
                    // The person hint, added just before this query, leads the personnel list for
                    // the same reason.
                    ResultSet resultSet2 = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.personnelNames());
                    while (resultSet2.next()) {
                        personnelNames.add(resultSet2.getString("Personnel_Name"));
                    }

                    // 客户
                    ResultSet resultSet3 = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.customerNames());
                    // Customer names get no hint entry, matching reload, which passes the customer
                    // value through unchanged.
                    while (resultSet3.next()) {
                        customerNames.add(resultSet3.getString("C_Name"));
                    }

                    // Posted only after all three lists are filled, so the view receives them
                    // together.
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }
}
