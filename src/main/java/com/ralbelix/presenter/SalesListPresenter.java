/*
 * Loads a paged list of customer sales rows, optionally filtered by idle days and a minimum
 * amount, into one shared records list, and tells the view when a page is shown, appended or
 * exhausted. loadFirstPage snapshots the filter settings from the view and must run before
 * loadMore, which reuses them and continues from the current list size. Database callbacks do not
 * touch the view directly; they send message codes to a main-looper handler that hides loading,
 * shows the list or ends the load-more state.
 */
package com.ralbelix.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxTxKhxsBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.CustomerSalesView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesListPresenter extends ViewPresenter<CustomerSalesView> {

    /**
     * Filter settings captured by loadFirstPage; loadMore reads them unchanged, so later pages
     * keep the first page's filters even if the view's controls change.
     */
    private boolean amountFilterOn;
    private Handler handler;
    private CustomerSalesView view;
    private android.content.Context context;
    private ArrayList<CxTxKhxsBean> records = new ArrayList<>();
    /**
     * Rows fetched per query, used both as the first page size and as each later page size.
     */
    private int pageSize = 30;
    private boolean idleFilterOn;
    private int idleDays;
    private int minAmount;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Maps message codes to view actions: 200 and 203 both hide loading and show records, 202
        // finishes a load-more, and 204 marks that no more rows follow.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.hideLoading();
                        view.showSalesList(records);
                        break;
                    case 202:
                        view.loadMoreComplete();
                        break;
                    case 203:
                        view.hideLoading();
                        view.showSalesList(records);
                        break;
                    case 204:
                        view.loadMoreEnd();
                        break;
                }
            }
        };
    }

    /**
     * Only shows the noLinkDb message; no query is made.
     */
    public void showNoCondition() {
        view.showMessage(context.getString(R.string.noLinkDb));
    }

    /**
     * Reads the filters, hides the empty view, shows loading and queries pageSize rows from offset
     * 0. The list is then replaced, and code 203 is sent when it is empty and 200 otherwise; both
     * display the list.
     */
    public void loadFirstPage() {
        idleFilterOn = view.isIdleFilterOn();
        amountFilterOn = view.isAmountFilterOn();
        minAmount = view.getMinAmount();
        idleDays = view.getIdleDays();
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryCustomerSales(0, pageSize, idleFilterOn, idleDays, amountFilterOn, minAmount));
                ArrayList<CxTxKhxsBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxTxKhxsBean bean = new CxTxKhxsBean();
                    bean.setKhxstx_Bz(resultSet.getString("C_BZ"));
                    bean.setKhxstx_DateTime(resultSet.getString("rq"));
                    bean.setKhxstx_Khid(resultSet.getString("C_ID"));
                    bean.setKhxstx_Khname(resultSet.getString("C_Name"));
                    bean.setKhxstx_Lxrdh(resultSet.getString("C_Tel"));
                    bean.setKhxstx_Lxrdz(resultSet.getString("C_Address"));
                    bean.setKhxstx_Lxrmc(resultSet.getString("C_Linkman"));
                    bean.setKhxstx_Zje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    temp.add(bean);
                }
                // Existing rows are cleared only after the new page has been read, so a query that
                // throws leaves the previous list in place.
                if (records != null) records.clear();
                records.addAll(temp);
                if (records.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * Fetches the next page using the current list size as the offset, e.g. with 30 rows loaded it
     * asks for rows from 30, and appends them to records. SqlHelper.countRows on the result set
     * chooses code 204 for the end or 202 for a finished load.
     */
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryCustomerSales(records.size(), pageSize, idleFilterOn, idleDays, amountFilterOn, minAmount));
                ArrayList<CxTxKhxsBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxTxKhxsBean bean = new CxTxKhxsBean();
                    bean.setKhxstx_Bz(resultSet.getString("C_BZ"));
                    bean.setKhxstx_DateTime(resultSet.getString("rq"));
                    bean.setKhxstx_Khid(resultSet.getString("C_ID"));
                    bean.setKhxstx_Khname(resultSet.getString("C_Name"));
                    bean.setKhxstx_Lxrdh(resultSet.getString("C_Tel"));
                    bean.setKhxstx_Lxrdz(resultSet.getString("C_Address"));
                    bean.setKhxstx_Lxrmc(resultSet.getString("C_Linkman"));
                    bean.setKhxstx_Zje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    temp.add(bean);
                }
                records.addAll(temp);
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }
}
