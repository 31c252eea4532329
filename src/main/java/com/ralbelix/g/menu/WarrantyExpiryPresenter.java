/*
 * Runs a paged warranty report filtered by warehouse, filter kind and a day count. loadFirstPage
 * snapshots those three values from the view, queries from position 0 and replaces the shared
 * items list; loadNextPage reuses the snapshot, queries from items.size() and appends.
 * loadWarehouses fills the warehouse picker once. All queries run in connection callbacks that
 * only fill fields and post a message code, which the main-thread Handler created in init turns
 * into view calls, so init must run before any load.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxBxqcxBeanSJ;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.BxqcxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class WarrantyExpiryPresenter extends ViewPresenter<BxqcxView> {

    private BxqcxView view;
    private Context context;
    private String warehouse;
    /**
     * Read from the view only in loadFirstPage, so every later page uses the same filter kind and
     * day count as the first.
     */
    private int filterKind;
    private int days;
    private Handler handler;

    /**
     * Shared between the callbacks, which fill it, and the Handler, which passes it to
     * showReportItems; its size is also the start position for the next page.
     */
    private ArrayList<CxBxqcxBeanSJ> items = new ArrayList<>();
    private int pageSize = 30;

    private ArrayList<String> warehouseNames;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Posted codes: 200 and 203 show the refreshed first page, 202 ends a load-more, 204
        // reports that no more data exists, and 220 fills the warehouse picker.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.detachView();
                        view.showReportItems(items);
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 203:
                        view.detachView();
                        view.showReportItems(items);
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    // warehouseNames already holds all2 followed by every W_Name row when this
                    // code arrives.
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouses(warehouseNames);
                        break;
                }
            }
        };
    }

    /**
     * Snapshots warehouse, filter kind and days into fields so that loadNextPage queries with
     * exactly the same filters even if the view changes in between.
     */
    public void loadFirstPage() {
        warehouse = view.getWarehouse();
        filterKind = view.getFilterKind();
        days = view.getDays();
        // The all2 entry is turned into an empty warehouse name, which is what the query builder
        // receives for the unfiltered case.
        if (warehouse.equals(context.getString(R.string.all2))) {
            warehouse = "";
        }
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holderDb) throws SQLException {
                // The first page starts at position 0 and requests pageSize 30 rows with the
                // stored warehouse, filterKind and days.
                ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.PagedSqlBuilder2.buildPagedQuery(0, pageSize, warehouse, filterKind, days));
                ArrayList<CxBxqcxBeanSJ> datas = new ArrayList<>();
                while (rs.next()) {
                    CxBxqcxBeanSJ bxqcxBeanSJ = new CxBxqcxBeanSJ();
                    bxqcxBeanSJ.setBxqcx_djh(rs.getString("id"));
                    bxqcxBeanSJ.setBxqcx_bxq(rs.getString("Useful_Life"));
                    bxqcxBeanSJ.setBxqcx_ckmc(rs.getString("W_Name"));
                    bxqcxBeanSJ.setBxqcx_rq(rs.getString("Date_Time"));
                    bxqcxBeanSJ.setBxqcx_spbh(rs.getString("P_ID"));
                    bxqcxBeanSJ.setBxqcx_spmc(rs.getString("P_name"));
                    // Only the quantity column Unit_SL is normalised with formatDecimalOrZero; the
                    // remaining columns are stored as the raw strings, null for SQL NULL.
                    bxqcxBeanSJ.setBxqcx_spsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("Unit_SL")));
                    bxqcxBeanSJ.setBxqcx_zt(rs.getString("zt"));
                    datas.add(bxqcxBeanSJ);
                }
                // The old rows are cleared and replaced only after all new rows have been read; an
                // empty result sends 203 and any rows send 200, and both show the list.
                if (items != null) {
                    items.clear();
                }
                items.addAll(datas);
                if (items.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));

    }

    /**
     * 显示仓库
     */
    public void loadWarehouses() {
        // The list is created before the request starts, so repeated calls query only once, even
        // while the first request is still running.
        if (warehouseNames == null) {
            warehouseNames = new ArrayList<>();
            view.showFilterLoading();
            SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder holderDb) throws SQLException {
                    ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.queryWarehouses());
                    // all2 is added first so that selecting it maps back to an empty warehouse in
                    // loadFirstPage.
                    warehouseNames.add(context.getString(R.string.all2));
                    while (rs.next()) {
                        warehouseNames.add(rs.getString("W_Name"));
                    }
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    public void loadNextPage() {
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holderDb) throws SQLException {
                // Continues from the rows already loaded; for example, with 30 items the query
                // starts at 30 and reuses the warehouse, filterKind and days from the last
                // first-page load.
                ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.PagedSqlBuilder2.buildPagedQuery(items.size(), pageSize, warehouse, filterKind, days));
                ArrayList<CxBxqcxBeanSJ> datas = new ArrayList<>();
                while (rs.next()) {
                    CxBxqcxBeanSJ bxqcxBeanSJ = new CxBxqcxBeanSJ();
                    bxqcxBeanSJ.setBxqcx_djh(rs.getString("id"));
                    bxqcxBeanSJ.setBxqcx_bxq(rs.getString("Useful_Life"));
                    bxqcxBeanSJ.setBxqcx_ckmc(rs.getString("W_Name"));
                    bxqcxBeanSJ.setBxqcx_rq(rs.getString("Date_Time"));
                    bxqcxBeanSJ.setBxqcx_spbh(rs.getString("P_ID"));
                    bxqcxBeanSJ.setBxqcx_spmc(rs.getString("P_name"));
                    bxqcxBeanSJ.setBxqcx_spsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("Unit_SL")));
                    bxqcxBeanSJ.setBxqcx_zt(rs.getString("zt"));
                    datas.add(bxqcxBeanSJ);
                }
                items.addAll(datas);
                // SqlHelper.countRows on this result set decides the message: zero sends 204 and
                // anything else sends 202; the rows were already appended either way.
                int total = SqlHelper.countRows(rs);
                if (total == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    /**
     * Resets the view to its all option, then builds the filter label from the resulting warehouse
     * and option name, separated by a line break.
     */
    public void initFilter() {
        view.checkAllOption();
        view.setFilterText(view.getWarehouse() + "\n" + view.getOptionName());
    }
}
