/*
 * Drives a stock inquiry screen: filter options, a first page of stock, and further pages appended
 * on demand. loadFilterOptions fetches warehouse names and note types once. queryStock reads the
 * filters from the InventoryView, loads size columns when needed, and replaces stockItems with the
 * first pageSize rows. loadMoreStock reuses the filter and size state saved by the last queryStock
 * and asks for the rows after those already held. All database work runs inside a ResultCallback,
 * and every result reaches the view through one main-looper Handler keyed by message code;
 * setFilter stores a filter pair that the next queryStock reads, and init must run before
 * everything else.
 */
package com.ralbelix.stockreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryFz.CxKcqkBeanFz;
import com.ralbelix.Models.IndustryFz.CxKcqkCmBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.fz.InventoryView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 库存查询
 */

public class StockQueryPresenter extends ViewPresenter<InventoryView> {
    private InventoryView view;
    private Context context;
    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // All view updates go through this main-looper handler: 200 and 203 both show stockItems,
        // 220 fills the warehouse and note dropdowns, and 202 and 204 close a page load.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    /*查询有数据*/
                    case 200:
                        view.hideLoading();
                        view.showStockList(stockItems);
                        break;
                    /*查询无数据*/
                    case 203:
                        view.hideLoading();
                        view.showStockList(stockItems);
                        break;
                    /*过滤条件加载完成*/
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouseOptions(warehouseNames);
                        view.setNoteOptions(noteRows);
                        break;
                    /*分页加载到数据*/
                    case 202:
                        view.finishLoadMore();
                        break;
                    /*分页没有更多数据*/
                    case 204:
                        view.showNoMoreData();
                        break;
                }
            }
        };
    }

    //region 属性
    private ArrayList<CxKcqkBeanFz> stockItems = new ArrayList<>();
    /**
     * Both lists stay null until the first loadFilterOptions, and that null check is what limits
     * the option lookup to one query; after that they are reused as they are.
     */
    private ArrayList<HashMap<String, String>> noteRows;
    private ArrayList<String> warehouseNames;
    /**
     * Size-sum fragment rebuilt by every queryStock and empty when colorSizeMode is off;
     * loadMoreStock reuses it, so a queryStock call has to come first.
     */
    private StringBuffer sizeSumSql;
    private ArrayList<String> sizeNames = new ArrayList<>();
    /**
     * Row count for the first page and for each later page: the first query starts at offset 0,
     * and later ones start at stockItems.size(), for example 30 and then 60.
     */
    private int pageSize = 30;

    /**
     * These flags and the filters below are captured by queryStock and reused unchanged by
     * loadMoreStock, so later pages follow the same query even if the view's controls change in
     * between.
     */
    private boolean zeroStockShown;     /*是否显示零库存*/
    private boolean colorSizeMode;      /*是否是颜色尺码报表*/

    private String warehouseFilter;
    private String keyword;

    /**
     * Set only through setFilter; queryStock blanks valueFilter when either value is null or
     * nameFilter equals the warehouse label.
     */
    private String nameFilter;
    private String valueFilter;
    //endregion

    /**
     * 获取库存查询过滤条件
     */
    public void loadFilterOptions() {
        // The filter hint text is set on every call, even when the options are already loaded and
        // no query runs.
        view.setFilterText(context.getString(R.string.stock_query_general) + "、" + context.getString(R.string.stock_query_warehouse));
        if (warehouseNames == null || noteRows == null) {
            warehouseNames = new ArrayList<String>();
            noteRows = new ArrayList<HashMap<String, String>>();
            view.showFilterLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                    final ResultSet warehouseRs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.getWarehouseSql());
                    // The general label is always the first warehouse option, ahead of the
                    // database names; queryStock later turns that label back into an empty
                    // warehouse filter.
                    warehouseNames.add(context.getString(R.string.stock_query_general));
                    while (warehouseRs.next()) {
                        warehouseNames.add(warehouseRs.getString("W_Name"));
                    }
                    final ResultSet noteRs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.getNoteTypeSql());
                    // Each note type keeps its Child_Num and NoteName in a map under those two
                    // keys, and the view receives the maps in query order.
                    while (noteRs.next()) {
                        HashMap<String, String> noteMap = new HashMap<>();
                        noteMap.put("Child_Num", noteRs.getString("Child_Num"));
                        noteMap.put("NoteName", noteRs.getString("NoteName"));
                        noteRows.add(noteMap);
                    }

                    // Posted only after both queries finish, so the view gets warehouse and note
                    // options together.
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    /**
     * 查询库存信息
     */
    public void queryStock() {
        zeroStockShown = view.isZeroStockShown();
        colorSizeMode = view.isColorSizeMode();
        warehouseFilter = view.getWarehouseFilter();
        keyword = view.getKeyword();

        // Choosing the general option removes the warehouse restriction: the label becomes an
        // empty string before it reaches the SQL builder.
        if (warehouseFilter.equals(context.getString(R.string.stock_query_general))) warehouseFilter = "";
        // For example, after setFilter with the warehouse label as its name, valueFilter is sent
        // as "", whatever value was passed.
        if (nameFilter == null || valueFilter == null || nameFilter.equals(context.getString(R.string.stock_query_warehouse))) {
            valueFilter = "";
        }

        // Reset and loading happen on the calling thread, before the connection starts.
        view.resetView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // A new buffer for every query, so leaving color-size mode leaves an empty
                // fragment instead of the previous sizes.
                sizeSumSql = new StringBuffer();
                if (colorSizeMode) {
                    final ResultSet sizeRs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.ReportSql.getSizeNamesSql());
                    final ArrayList<String> tempSizeNames = new ArrayList<>();
                    while (sizeRs.next()) {
                        String sizeName = sizeRs.getString("size_name");
                        tempSizeNames.add(sizeName);
                        // Uses sum where the size summary uses abs: sizes S and M give "sum([S])
                        // as [S],sum([M]) as [M],".
                        sizeSumSql.append("sum([" + sizeName + "]) as [" + sizeName + "],");
                    }
                    sizeRs.close();
                    if (sizeNames != null) sizeNames.clear();
                    sizeNames.addAll(tempSizeNames);
                }
                // Offset 0 starts a new listing that replaces whatever was shown before.
                final ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.ReportSql.getStockQuerySql(0, pageSize, zeroStockShown, warehouseFilter, keyword, valueFilter, colorSizeMode, sizeSumSql.toString()));
                ArrayList<CxKcqkBeanFz> tempStockItems = new ArrayList<>();

                while (resultSet.next()) {
                    CxKcqkBeanFz stockItem = new CxKcqkBeanFz();
                    stockItem.setKcqkcx_XsColorCm(colorSizeMode);
                    stockItem.setKcqkcx_SPID(resultSet.getString("P_ID"));
                    stockItem.setKcqkcx_SPName(resultSet.getString("P_Name"));
                    stockItem.setKcqkcx_GGName(resultSet.getString("P_Type"));
                    stockItem.setKcqkcx_LxName(resultSet.getString("NoteName"));
                    stockItem.setKcqkcx_XhName(resultSet.getString("P_Brand"));
                    stockItem.setKcqkcx_Tm(resultSet.getString("p_tm"));
                    stockItem.setKcqkcx_SPDW(resultSet.getString("P_Unit"));
                    stockItem.setKcqkcx_Cbje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("cb")));
                    stockItem.setKcqkcx_CbZje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    stockItem.setKcqkcx_Xsje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("P_RetailPrice")));
                    stockItem.setKcqkcx_XsZje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xsze")));
                    stockItem.setKcqkcx_Zsl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zsl")));
                    stockItem.setKcqkcx_Fzdw(resultSet.getString("P_A_Unit"));
                    // In color-size mode each item gets a size list that always starts with the
                    // fixed 均码 column, followed by one entry per name in sizeNames; sizes S and M
                    // give three entries. color_name is read only in this mode.
                    if (colorSizeMode) {
                        ArrayList<CxKcqkCmBean> sizeList = new ArrayList<>();
                        /*第一列显示的是均码*/
                        CxKcqkCmBean group0 = new CxKcqkCmBean();
                        group0.setCmSize("均码");
                        group0.setCmInfo(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("均码")));
                        sizeList.add(group0);
                        /*动态添加尺码数据*/
                        for (String sizeName : sizeNames) {
                            CxKcqkCmBean group = new CxKcqkCmBean();
                            group.setCmSize(sizeName);
                            group.setCmInfo(NumberFormatUtil.formatDecimalOrZero(resultSet.getString(sizeName)));
                            sizeList.add(group);
                        }
                        stockItem.setKcqkcx_Cm(sizeList);
                        stockItem.setKcqkcx_Color(resultSet.getString("color_name"));
                    }
                    tempStockItems.add(stockItem);
                }

                // The contents are replaced but the list instance stays the same, so the view
                // keeps the object it was given.
                if (stockItems != null) stockItems.clear();
                stockItems.addAll(tempStockItems);

                // The code is chosen from the number of mapped items: none selects 203 and any
                // other count selects 200.
                if (stockItems.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * 查询更多库存信息
     * 分页
     */
    public void loadMoreStock() {
        // No reset and no loading indicator: rows are appended to the existing stockItems, and the
        // handler only signals the end of the page load.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is the number of items already held, so each call asks for the next
                // pageSize rows after them.
                final ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.ReportSql.getStockQuerySql(stockItems.size(), pageSize, zeroStockShown, warehouseFilter, keyword, valueFilter, colorSizeMode, sizeSumSql.toString()));
                ArrayList<CxKcqkBeanFz> tempStockItems = new ArrayList<>();

                while (resultSet.next()) {
                    CxKcqkBeanFz stockItem = new CxKcqkBeanFz();
                    stockItem.setKcqkcx_XsColorCm(colorSizeMode);
                    stockItem.setKcqkcx_SPID(resultSet.getString("P_ID"));
                    stockItem.setKcqkcx_SPName(resultSet.getString("P_Name"));
                    stockItem.setKcqkcx_GGName(resultSet.getString("P_Type"));
                    stockItem.setKcqkcx_LxName(resultSet.getString("NoteName"));
                    stockItem.setKcqkcx_XhName(resultSet.getString("P_Brand"));
                    stockItem.setKcqkcx_Tm(resultSet.getString("p_tm"));
                    stockItem.setKcqkcx_SPDW(resultSet.getString("P_Unit"));
                    stockItem.setKcqkcx_Cbje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("cb")));
                    stockItem.setKcqkcx_CbZje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    stockItem.setKcqkcx_Xsje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("P_RetailPrice")));
                    stockItem.setKcqkcx_XsZje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xsze")));
                    stockItem.setKcqkcx_Zsl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zsl")));
                    stockItem.setKcqkcx_Fzdw(resultSet.getString("P_A_Unit"));
                    if (colorSizeMode) {
                        ArrayList<CxKcqkCmBean> sizeList = new ArrayList<>();
                        /*第一列显示的是均码*/
                        CxKcqkCmBean group0 = new CxKcqkCmBean();
                        group0.setCmSize("均码");
                        group0.setCmInfo(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("均码")));
                        sizeList.add(group0);
                        /*动态添加尺码数据*/
                        for (String sizeName : sizeNames) {
                            CxKcqkCmBean group = new CxKcqkCmBean();
                            group.setCmSize(sizeName);
                            group.setCmInfo(NumberFormatUtil.formatDecimalOrZero(resultSet.getString(sizeName)));
                            sizeList.add(group);
                        }
                        stockItem.setKcqkcx_Cm(sizeList);
                        stockItem.setKcqkcx_Jm(resultSet.getString("均码"));
                        stockItem.setKcqkcx_Color(resultSet.getString("color_name"));
                    }
                    tempStockItems.add(stockItem);
                }

                // Appending moves the next offset forward by the number of rows just read.
                stockItems.addAll(tempStockItems);

                // Zero rows from countRows selects 204 (no more data); any other count selects
                // 202, which finishes the load-more state.
                int rowCount = SqlHelper.countRows(resultSet);
                if (rowCount == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    /**
     * Only stores the pair for the next queryStock and starts no query; loadMoreStock keeps using
     * the value captured by the last queryStock.
     */
    public void setFilter(String nameFilter, String valueFilter) {
        this.nameFilter = nameFilter;
        this.valueFilter = valueFilter;
    }
}
