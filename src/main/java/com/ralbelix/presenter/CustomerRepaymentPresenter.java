/*
 * Loads a paged list of customer repayment rows from the remote database for a chosen date range,
 * thirty rows at a time. loadFirstPage captures the filter from the view, replaces the shared
 * records list and shows it. loadNextPage reuses that filter, queries from an offset equal to the
 * number of rows already held, and appends the results. Results reach the view through numbered
 * messages to a main-looper Handler built in init, which must run first.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxTxKhhkBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.CustomerPaymentView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CustomerRepaymentPresenter extends ViewPresenter<CustomerPaymentView> {
    private Context context;
    private int customDays;
    private Handler handler;
    /**
     * Rows per query, used as the limit for both the first page and later pages.
     */
    private int pageSize = 30;
    /**
     * A single list instance for the screen's lifetime. showRecords receives it, and later pages
     * are appended to this same instance before 202 is posted.
     */
    private ArrayList<CxTxKhhkBean> records = new ArrayList<>();
    /**
     * The date-range index and custom day count are captured by loadFirstPage and reused unchanged
     * by loadNextPage, even if the view's selection has changed since.
     */
    private int dateRangeIndex;
    private CustomerPaymentView view;

    @Override
    public void init() {
        this.view = getView();
        this.context = this.view.getContext();
        // 200/203: first page loaded, 202: next page loaded, 204: no more pages
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        CustomerRepaymentPresenter.this.view.hideLoading();
                        CustomerRepaymentPresenter.this.view.showRecords(CustomerRepaymentPresenter.this.records);
                        return;
                    case 202:
                        CustomerRepaymentPresenter.this.view.loadMoreComplete();
                        return;
                    // An empty first page is handled the same way as 200: the loading view is
                    // hidden and the empty list is passed to showRecords.
                    case 203:
                        CustomerRepaymentPresenter.this.view.hideLoading();
                        CustomerRepaymentPresenter.this.view.showRecords(CustomerRepaymentPresenter.this.records);
                        return;
                    case 204:
                        CustomerRepaymentPresenter.this.view.loadMoreEnd();
                        return;
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Selects the first date-range option and shows its label. loadFirstPage later reads the index
     * back from the view.
     */
    public void selectDefaultDateRange() {
        this.view.selectDateRange(0);
        this.view.showDateRange(this.view.getDateRangeLabel(0));
    }

    /**
     * Hides the empty view and shows the loading view before the query; the loading view is hidden
     * again on 200 or 203.
     */
    public void loadFirstPage() {
        this.dateRangeIndex = this.view.getDateRangeIndex();
        this.customDays = this.view.getCustomDays();
        this.view.hideEmptyView();
        this.view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                // Offset 0 with a limit of pageSize fetches the first page for the captured range
                // index and custom day count.
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryCustomerRepayment(0, CustomerRepaymentPresenter.this.pageSize, CustomerRepaymentPresenter.this.dateRangeIndex, CustomerRepaymentPresenter.this.customDays));
                ArrayList<CxTxKhhkBean> tmp = new ArrayList<>();
                while (rs.next()) {
                    // Each row maps onto one CxTxKhhkBean. The same column-to-setter mapping is
                    // repeated in loadNextPage, so a change must be made in both places.
                    CxTxKhhkBean cx = new CxTxKhhkBean();
                    cx.setKhhk_Bz(rs.getString("bz"));
                    cx.setKhhk_Ckmc(rs.getString("W_Name"));
                    cx.setKhhk_DateTime(DateTimeUtil.normalizeDateTime(rs.getString("Date_Time")));
                    cx.setKhhk_Djzt(rs.getString("Dj_zt"));
                    cx.setKhhk_Hkrq(rs.getString("HK_Date_Time"));
                    cx.setKhhk_id(rs.getString("id"));
                    cx.setKhhk_Jbr(rs.getString("Personnel_Name"));
                    cx.setKhhk_khName(rs.getString("C_Name"));
                    cx.setKhhk_Lxr(rs.getString("C_Linkman"));
                    cx.setKhhk_Lxrdh(rs.getString("C_Tel"));
                    cx.setKhhk_Lxrdz(rs.getString("C_Address"));
                    cx.setKhhk_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                    cx.setKhhk_Zqts(rs.getString("DebtDay"));
                    tmp.add(cx);
                }
                // The list is cleared and refilled only after the rows are read, so a failing
                // query keeps the old rows. 203 is posted when there are no rows, 200 otherwise.
                if (CustomerRepaymentPresenter.this.records != null) {
                    CustomerRepaymentPresenter.this.records.clear();
                }
                CustomerRepaymentPresenter.this.records.addAll(tmp);
                if (CustomerRepaymentPresenter.this.records.size() == 0) {
                    CustomerRepaymentPresenter.this.handler.sendEmptyMessage(203);
                } else {
                    CustomerRepaymentPresenter.this.handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * Must follow loadFirstPage, because it reuses the filter captured there. No loading view is
     * shown here; the outcome is reported through loadMoreComplete or loadMoreEnd.
     */
    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                // The offset is the number of rows already held. After a full first page it is 30,
                // and after a second page of 12 rows it is 42.
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryCustomerRepayment(CustomerRepaymentPresenter.this.records.size(), CustomerRepaymentPresenter.this.pageSize, CustomerRepaymentPresenter.this.dateRangeIndex, CustomerRepaymentPresenter.this.customDays));
                ArrayList<CxTxKhhkBean> tmp = new ArrayList<>();
                while (rs.next()) {
                    CxTxKhhkBean cx = new CxTxKhhkBean();
                    cx.setKhhk_Bz(rs.getString("bz"));
                    cx.setKhhk_Ckmc(rs.getString("W_Name"));
                    cx.setKhhk_DateTime(DateTimeUtil.normalizeDateTime(rs.getString("Date_Time")));
                    cx.setKhhk_Djzt(rs.getString("Dj_zt"));
                    cx.setKhhk_Hkrq(rs.getString("HK_Date_Time"));
                    cx.setKhhk_id(rs.getString("id"));
                    cx.setKhhk_Jbr(rs.getString("Personnel_Name"));
                    cx.setKhhk_khName(rs.getString("C_Name"));
                    cx.setKhhk_Lxr(rs.getString("C_Linkman"));
                    cx.setKhhk_Lxrdh(rs.getString("C_Tel"));
                    cx.setKhhk_Lxrdz(rs.getString("C_Address"));
                    cx.setKhhk_Qkje(NumberFormatUtil.formatDecimalOrZero(rs.getString("qk")));
                    cx.setKhhk_Zqts(rs.getString("DebtDay"));
                    tmp.add(cx);
                }
                CustomerRepaymentPresenter.this.records.addAll(tmp);
                // 204 ends load-more when SqlHelper.countRows reports zero for this result set;
                // otherwise 202 marks this page as done.
                if (SqlHelper.countRows(rs) == 0) {
                    CustomerRepaymentPresenter.this.handler.sendEmptyMessage(204);
                } else {
                    CustomerRepaymentPresenter.this.handler.sendEmptyMessage(202);
                }
            }
        }));
    }
}
