/*
 * Drives a stock status screen. It reads filter choices from the view, runs summary and paged
 * stock queries over a short-lived SQL connection, and loads warehouse and product type lists for
 * the filter pickers. Query callbacks only store their results in fields and post a message code
 * to a main-looper Handler, whose switch then pushes those fields to the view. init must run
 * first, since it sets the view, context and handler that every other method uses. loadFirstPage
 * must come before loadNextPage, which reuses its filter snapshot and extends the same items list.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxKcqkBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.view.StockStatusView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import static com.ralbelix.util.NumberFormatUtil.formatDecimalOrZero;

public class InventoryQueryPresenter extends ViewPresenter<StockStatusView> {
    /**
     * Rows requested per page and also the paging step, e.g. after a first page of 30 rows the
     * next query starts at offset 30.
     */
    private int pageSize = 30;
    /**
     * The same instance is passed to showItems, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<CxKcqkBean> items = new ArrayList<>();
    /**
     * Filter snapshot taken in loadFirstPage and reused unchanged by loadNextPage, so later pages
     * match the first even if the view's inputs change in between.
     */
    private boolean nonZeroOnly;
    private String warehouseFilter;
    private String keyword;
    /**
     * Set through setFilter; loadFirstPage blanks categoryId when either value is null or the name
     * is the without_brand label.
     */
    private String categoryName;
    private String categoryId;

    /**
     * Summary totals filled by the first page's summary query and pushed to the view when message
     * 205 is handled.
     */
    private String productCount;
    private String stockQuantity;
    private String costTotal;
    private String salesTotal;

    public void loadFirstPage() {
        nonZeroOnly = view.isNonZeroOnly();
        warehouseFilter = view.getWarehouseFilter();
        keyword = view.getKeyword();
        // The all entry, which loadWarehousesAndNotes puts first in the warehouse list, becomes an
        // empty filter string.
        if (warehouseFilter.equals(context.getString(R.string.all))) {
            warehouseFilter = "";
        }
        // This overwrites the stored categoryId, so a blanked id stays blank until setFilter is
        // called again.
        if (categoryName == null || categoryId == null || categoryName.equals(context.getString(R.string.without_brand))) {
            categoryId = "";
        }

        view.showLoading();//显示列表加载进度
        view.hideEmptyView();//隐藏空列表提示
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.stockSummarySql(
                        nonZeroOnly,
                        warehouseFilter, keyword, categoryId
                ));
                // Totals are only updated and sent when the summary query returns a row; otherwise
                // the previous values stay on screen.
                if (rs.first()) {
                    productCount = rs.getString("spzs");
                    stockQuantity = formatDecimalOrZero(rs.getString("kczs"));
                    costTotal = formatDecimalOrZero(rs.getString("cbzj"));
                    salesTotal = formatDecimalOrZero(rs.getString("xszj"));
                    handler.sendEmptyMessage(205);
                }

                // The first page always starts at offset 0 with pageSize rows and uses the same
                // filters as the summary.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.stockPageSql(
                        0, pageSize,
                        nonZeroOnly, warehouseFilter, keyword, categoryId
                ));

                // Rows are collected in a temporary list so that items is only touched after the
                // whole result set has been read.
                ArrayList<CxKcqkBean> tempList = new ArrayList<>();
                while (resultSet.next()) {
                    CxKcqkBean item = new CxKcqkBean();
                    item.setKcqkcx_SPID(resultSet.getString("P_ID"));
                    item.setKcqkcx_SPName(resultSet.getString("P_Name"));
                    item.setKcqkcx_GGName(resultSet.getString("P_Type"));
                    item.setKcqkcx_LxName(resultSet.getString("NoteName"));
                    item.setKcqkcx_PP(resultSet.getString("P_Brand"));
                    item.setKcqkcx_Tm(resultSet.getString("p_tm"));
                    item.setKcqkcx_SPDW(resultSet.getString("P_Unit"));

                    item.setKcqkcx_Cbje(formatDecimalOrZero(resultSet.getString("cb")));
                    item.setKcqkcx_CbZje(formatDecimalOrZero(resultSet.getString("zje")));
                    item.setKcqkcx_Xsje(formatDecimalOrZero(resultSet.getString("P_RetailPrice")));
                    item.setKcqkcx_XsZje(formatDecimalOrZero(resultSet.getString("xsze")));

                    item.setKcqkcx_Zsl(formatDecimalOrZero(resultSet.getString("zsl")));
                    item.setKcqkcx_Fzdw(resultSet.getString("P_A_Unit"));
                    item.setKcqkcx_Fzdwgx(resultSet.getString("Unit_Connec_BZ"));
                    item.setKcqkcx_Fzsl(formatDecimalOrZero(resultSet.getString("fzsl")));
                    item.setKcqkcx_Jbdwkc(formatDecimalOrZero(resultSet.getString("BaseUnitNum")));
                    tempList.add(item);
                }
                if (items != null) {
                    items.clear();
                }
                items.addAll(tempList);
                // Both codes are handled the same way: the loading indicator is hidden and the
                // list, possibly empty, is shown.
                if (items.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is the number of rows already held, e.g. 30 after one full page and
                // 60 after two.
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.stockPageSql(
                        items.size(), pageSize,
                        nonZeroOnly, warehouseFilter, keyword, categoryId));
                ArrayList<CxKcqkBean> tempList = new ArrayList<>();
                while (resultSet.next()) {
                    CxKcqkBean item = new CxKcqkBean();
                    item.setKcqkcx_SPID(resultSet.getString("P_ID"));
                    item.setKcqkcx_SPName(resultSet.getString("P_Name"));
                    item.setKcqkcx_GGName(resultSet.getString("P_Type"));
                    item.setKcqkcx_LxName(resultSet.getString("NoteName"));
                    item.setKcqkcx_PP(resultSet.getString("P_Brand"));
                    item.setKcqkcx_Tm(resultSet.getString("p_tm"));
                    item.setKcqkcx_SPDW(resultSet.getString("P_Unit"));

                    item.setKcqkcx_Cbje(formatDecimalOrZero(resultSet.getString("cb")));
                    item.setKcqkcx_CbZje(formatDecimalOrZero(resultSet.getString("zje")));
                    item.setKcqkcx_Xsje(formatDecimalOrZero(resultSet.getString("P_RetailPrice")));
                    item.setKcqkcx_XsZje(formatDecimalOrZero(resultSet.getString("xsze")));

                    item.setKcqkcx_Zsl(formatDecimalOrZero(resultSet.getString("zsl")));
                    item.setKcqkcx_Fzdw(resultSet.getString("P_A_Unit"));
                    item.setKcqkcx_Fzdwgx(resultSet.getString("Unit_Connec_BZ"));
                    item.setKcqkcx_Fzsl(formatDecimalOrZero(resultSet.getString("fzsl")));
                    item.setKcqkcx_Jbdwkc(formatDecimalOrZero(resultSet.getString("BaseUnitNum")));
                    tempList.add(item);
                }

                // New rows are appended after the earlier pages rather than replacing them.
                items.addAll(tempList);

                // Code 204 tells the view that all data is loaded; code 202 only ends the
                // load-more state.
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }


    private ArrayList<String> warehouseNames;
    private ArrayList<HashMap<String, String>> childNoteMaps;

    public void loadWarehousesAndNotes() {
        // The hint is reset on every call, even when the lists are already cached.
        view.setFilterHint(context.getString(R.string.all) + "、" + context.getString(R.string.without_brand));

        // The lists are created before the query is sent, so every call after the first returns
        // here, including one made while the first query is still running.
        if (warehouseNames != null && childNoteMaps != null) {
            return;
        }

        warehouseNames = new ArrayList<>();
        childNoteMaps = new ArrayList<>();

        view.showFilterProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseSql());
                // The all label goes first, and loadFirstPage turns it back into an empty
                // warehouse filter.
                warehouseNames.add(context.getString(R.string.all));

                while (resultSet.next()) {
                    warehouseNames.add(resultSet.getString("W_Name"));
                }

                resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.productTypeSql());
                while (resultSet.next()) {
                    // Each product type becomes a map with Child_Num and NoteName keys, in query
                    // order.
                    HashMap<String, String> noteMap = new HashMap<String, String>();
                    noteMap.put("Child_Num", resultSet.getString("Child_Num"));
                    noteMap.put("NoteName", resultSet.getString("NoteName"));
                    childNoteMaps.add(noteMap);
                }
                handler.sendEmptyMessage(220);
            }
        }));
    }


    /**
     * Set in init; all other methods read these, so init must run before any of them.
     */
    private StockStatusView view;
    private Context context;
    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Bound to the main looper, so view updates triggered from query callbacks always run on
        // the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes match the ones sent by the query callbacks; any other code is ignored.
                switch (msg.what) {
                    case 200:
                        view.hideLoading();//隐藏列表加载进度
                        view.showItems(items);
                        break;
                    case 202:
                        view.finishLoadMore();//停止尾部加载
                        break;
                    case 203:
                        view.hideLoading();
                        view.showItems(items);
                        break;
                    case 204:
                        view.showNoMoreData();//宣布已经全部加载完毕
                        break;
                    case 205:
                        view.showProductCount(productCount);
                        view.showStockQuantity(stockQuantity);
                        view.showCostTotal(costTotal);
                        view.showSalesTotal(salesTotal);
                        break;
                    case 220:
                        view.dismissFilterProgress();//筛选项加载完成
                        view.showWarehouses(warehouseNames);
                        view.showProductTypes(childNoteMaps);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Only stores the values; they take effect on the next loadFirstPage, where categoryId may be
     * blanked.
     */
    public void setFilter(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

}
