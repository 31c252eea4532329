/*
 * Loads customer rows in pages of thirty, filtered by a keyword and a customer-type code, and
 * keeps them in a list shown by the customer selection view; it also loads the list of customer
 * types. refreshCustomers queries from offset 0 and sends 200 with the page, while
 * loadMoreCustomers queries from the current list size and sends 201 with the page, or 202 when
 * SqlHelper.countRows reports none. The handler built in init is the only place customerList
 * changes, whereas customerTypes is replaced directly inside its query callback. init must run
 * first, since every other method uses the view, context or handler it sets.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.CustomerSelectView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads customer records page by page, plus the customer type list, for the customer selection view.
 */
public class XzkhPresenter extends ViewPresenter<CustomerSelectView> {

    /**
     * Built in init on the looper current then; paged results reach customerList only through it.
     */
    private Handler handler;
    private Context context;
    private CustomerSelectView view;

    /**
     * Page length; after a refresh that returned 30 rows, the next load-more starts at offset 30.
     */
    private int pageSize = 30;
    /**
     * Read from the view by refreshCustomers and used only to decide whether the type filter is
     * cleared.
     */
    private String categoryName;
    /**
     * Type code passed to every customer query; set from outside through setFilterCode and forced
     * to an empty string when the chosen category is the all-types label.
     */
    private String filterCode;
    /**
     * Captured by refreshCustomers and reused by loadMoreCustomers, so later pages keep the
     * keyword of the last refresh.
     */
    private String keyword;
    /**
     * Customers shown so far; its size is the offset of the next load-more page.
     */
    private ArrayList<CxXzKhxxBean> customerList = new ArrayList<>();
    /**
     * Each map holds the keys Child_Num and NoteName from one customer-type row; the list object
     * is kept for the presenter's lifetime and only its contents are replaced.
     */
    private ArrayList<HashMap<String, String>> customerTypes = new ArrayList<>();

    /**
     * Appends the next page using the keyword from the last refresh and the current filterCode, so
     * a filter set through setFilterCode without a refresh applies from this page on.
     */
    public void loadMoreCustomers() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        ResultSet rs = SqlHelper.query(connection.getConnection(),
                                SqlStatements.selectCustomers(customerList.size(), pageSize,
                                        keyword, filterCode));
                        ArrayList<CxXzKhxxBean> sl = new ArrayList<>();
                        while (rs.next()) {
                            CxXzKhxxBean cxXzKhxxBean = new CxXzKhxxBean();
                            cxXzKhxxBean.setXzkh_Bh(rs.getString("C_ID"));
                            cxXzKhxxBean.setXzkh_Name(rs.getString("C_Name"));
                            cxXzKhxxBean.setXzkh_Jbr(rs.getString("C_Personnel_Name"));
                            cxXzKhxxBean.setXzkh_Jp(rs.getString("C_NameShort"));
                            cxXzKhxxBean.setXzkh_Lxbh(rs.getString("C_Type"));
                            cxXzKhxxBean.setXzkh_Lxmc(rs.getString("NoteName"));
                            cxXzKhxxBean.setXzkh_Lxr(rs.getString("C_Linkman"));
                            cxXzKhxxBean.setXzkh_Lxdh(rs.getString("C_Tel"));
                            cxXzKhxxBean.setXzkh_Lxdz(rs.getString("C_Address"));
                            cxXzKhxxBean.setXzkh_Bz(rs.getString("C_BZ"));
                            cxXzKhxxBean.setXzkh_Tyzt(rs.getString("C_Stop"));
                            // The balance, owed-amount and credit-line columns go through
                            // formatMoney, while xszk and DebtDay go through formatNumber.
                            cxXzKhxxBean.setXzkh_Qcje(NumberFormatUtil.formatMoney(rs.getString("Customer_Qcje")));
                            cxXzKhxxBean.setXzkh_Qkje(NumberFormatUtil.formatMoney(rs.getString("C_Money")));
                            cxXzKhxxBean.setXzkh_Xszk(NumberFormatUtil.formatNumber(rs.getString("xszk")));
                            cxXzKhxxBean.setXzkh_Xyed(NumberFormatUtil.formatMoney(rs.getString("CreditLineM")));
                            cxXzKhxxBean.setXzkh_Zdts(NumberFormatUtil.formatNumber(rs.getString("DebtDay")));
                            sl.add(cxXzKhxxBean);
                        }
                        // The page travels as msg.obj with 201, so customerList grows on the
                        // handler's thread; when countRows reports zero, 202 is sent with no list.
                        if (SqlHelper.countRows(rs) == 0) {
                            handler.sendEmptyMessage(202);
                        } else {
                            handler.sendMessage(handler.obtainMessage(201, sl));
                        }
                    }
                }));
    }

    /**
     * Takes effect on the next query; refreshCustomers may still overwrite it with an empty string
     * when the all-types category is chosen.
     */
    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Messages are handled on the looper that is current when init runs.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200: first page loaded, 201: next page appended, 202: no further rows
                switch (msg.what) {
                    case 201:
                        // the shown list changes on the main thread, where the list view reads it
                        customerList.addAll((ArrayList<CxXzKhxxBean>) msg.obj);
                        view.finishLoadMore();
                        break;
                    case 202:
                        view.showNoMoreData();
                        break;
                    case 200:
                        // Clearing before the refill means an empty first page leaves an empty
                        // list rather than the previous results.
                        customerList.clear();
                        customerList.addAll((ArrayList<CxXzKhxxBean>) msg.obj);
                        view.detachView();
                        // The same list instance is handed over each time, so later 201 appends
                        // change what the view was given.
                        view.showCustomers(customerList);
                        break;
                }
            }
        };
    }

    /**
     * Returns the live list, not a copy; it is empty until the first loadCustomerTypes finishes
     * and its contents change whenever a later load finishes.
     */
    public ArrayList<HashMap<String, String>> getCustomerTypes() {
        return customerTypes;
    }

    /* gives the add button its animations, then brings it in 300 ms later */
    public void showAddButtonAnimated() {
        // The animations are set at once; the hide and the show both happen together on the
        // handler's thread 300 ms later.
        view.setAddButtonAnimations();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideAddButton();
                view.showAddButton();
            }
        }, 300);
    }

    /**
     * Fetches all customer types in one query with no paging and sends no message, so callers must
     * read getCustomerTypes only after the load has finished.
     */
    public void loadCustomerTypes() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.selectCustomerTypes());
                        ArrayList<HashMap<String, String>> cl = new ArrayList<>();
                        while (rs.next()) {
                            HashMap<String, String> child = new HashMap<>();
                            child.put("Child_Num", rs.getString("Child_Num"));
                            child.put("NoteName", rs.getString("NoteName"));
                            cl.add(child);
                        }
                        // The shared list is cleared only after every row was read, so a query
                        // that fails partway leaves the previous types in place.
                        customerTypes.clear();
                        customerTypes.addAll(cl);
                    }
                }));
    }

    /**
     * Reads the keyword and category from the view, then reloads from offset 0. getCategoryName
     * must not return null, because equals is called on it.
     */
    public void refreshCustomers() {
        keyword = view.getKeyword();
        categoryName = view.getCategoryName();
        // Example: when the category equals the xzkh_all_types string, filterCode becomes empty;
        // any other category keeps whatever setFilterCode stored last.
        if (categoryName.equals(context.getString(R.string.xzkh_all_types))) {
            filterCode = "";
        }
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        ResultSet rs = SqlHelper.query(connection.getConnection(),
                                SqlStatements.selectCustomers(0, pageSize,
                                        keyword, filterCode));
                        ArrayList<CxXzKhxxBean> sl = new ArrayList<>();
                        while (rs.next()) {
                            CxXzKhxxBean cxXzKhxxBean = new CxXzKhxxBean();
                            cxXzKhxxBean.setXzkh_Bh(rs.getString("C_ID"));
                            cxXzKhxxBean.setXzkh_Name(rs.getString("C_Name"));
                            cxXzKhxxBean.setXzkh_Jbr(rs.getString("C_Personnel_Name"));
                            cxXzKhxxBean.setXzkh_Jp(rs.getString("C_NameShort"));
                            cxXzKhxxBean.setXzkh_Lxbh(rs.getString("C_Type"));
                            cxXzKhxxBean.setXzkh_Lxmc(rs.getString("NoteName"));
                            cxXzKhxxBean.setXzkh_Lxr(rs.getString("C_Linkman"));
                            cxXzKhxxBean.setXzkh_Lxdh(rs.getString("C_Tel"));
                            cxXzKhxxBean.setXzkh_Lxdz(rs.getString("C_Address"));
                            cxXzKhxxBean.setXzkh_Bz(rs.getString("C_BZ"));
                            cxXzKhxxBean.setXzkh_Tyzt(rs.getString("C_Stop"));
                            cxXzKhxxBean.setXzkh_Qcje(NumberFormatUtil.formatMoney(rs.getString("Customer_Qcje")));
                            cxXzKhxxBean.setXzkh_Qkje(NumberFormatUtil.formatMoney(rs.getString("C_Money")));
                            cxXzKhxxBean.setXzkh_Xszk(NumberFormatUtil.formatNumber(rs.getString("xszk")));
                            cxXzKhxxBean.setXzkh_Xyed(NumberFormatUtil.formatMoney(rs.getString("CreditLineM")));
                            cxXzKhxxBean.setXzkh_Zdts(NumberFormatUtil.formatNumber(rs.getString("DebtDay")));
                            sl.add(cxXzKhxxBean);
                        }
                        // An empty page still sends 200, which clears the list in the handler and
                        // shows it empty.
                        handler.sendMessage(handler.obtainMessage(200, sl));
                    }
                }));
    }


}
