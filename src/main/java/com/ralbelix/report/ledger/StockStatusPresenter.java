/*
 * Queries product stock status with paging and four filters: whether to include zero stock, a
 * warehouse, a keyword and a product type. loadFilterOptions fetches the warehouse names and
 * product types once and keeps them for later calls, and setProductType records the chosen type.
 * loadFirstPage reads the other filters from the view, maps the all-warehouse and no-selection
 * choices to empty strings and replaces the statuses list. loadNextPage appends the next page
 * using the same filters. Each result reaches the view through a main-looper Handler by message
 * code.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.R;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxKcqkBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.InventoryQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 库存情况查询界面的Presenter
 */

public class StockStatusPresenter extends ViewPresenter<InventoryQcwxView> {

    /**
     * This is the list handed to showStatuses; both loaders change it in place, and its size is
     * the offset for loadNextPage.
     */
    private ArrayList<CxKcqkBeanQcwx> statuses = new ArrayList<>();
    private int pageSize = 30;
    //----------筛选条件相关---------------------
    private boolean includeZero;
    private String warehouseName;
    private String keyword;
    private String typeName;
    /**
     * Set by setProductType and read by loadFirstPage; typeCode is overwritten with an empty
     * string when no type is chosen, while typeName keeps its value.
     */
    private String typeCode;

    //仓库名称与商品类型预加载存储
    private ArrayList<String> warehouseNames;
    /**
     * Each map holds the keys Child_Num and NoteName, one map per product type row.
     */
    private ArrayList<HashMap<String,String>> noteTypes;

    /**
     * The values are read by the next loadFirstPage, and loadNextPage uses typeCode as it stands
     * when it runs.
     */
    public void setProductType(String typeName,String typeCode){
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // 220 arrives once both option queries finish, and it hands the kept lists to
                    // the view.
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouseNames(warehouseNames);
                        view.setNoteTypes(noteTypes);
                        break;
                    // 202 only ends the load-more state; the new rows were added to statuses
                    // before the message was sent.
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    // 200 and 203 are handled alike, so the view receives the list even when it is
                    // empty.
                    case 200:
                        view.hideRefreshing();
                        view.showStatuses(statuses);
                        break;
                    case 203:
                        view.hideRefreshing();
                        view.showStatuses(statuses);
                        break;
                }
            }
        };
    }

    private InventoryQcwxView view;
    private Context context;
    //主线程的Handler
    private Handler handler;



    /**
     * 获取所有仓库和商品类型
     */
    public void loadFilterOptions(){
        // The filter summary is reset to the all-warehouse label and the no-selection label on
        // every call, even when the options are already loaded.
        view.showFilterText(context.getString(R.string.qcwx_stock_status_all_warehouse) + "、" +
        context.getString(R.string.qcwx_filter_non_selected) );
        // Both lists are created before the query starts, so a second call returns here even while
        // the first is still loading, and the options are fetched at most once per presenter.
        if(warehouseNames!=null && noteTypes!=null) return;
        warehouseNames = new ArrayList<>();
        noteTypes = new ArrayList<>();
        view.showFilterLoading();//筛选条件加载动画
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                //查仓库名称
                ResultSet wResult = SqlHelper.query(holder.getConnection(), SqlStatements.warehouseSql());
                //插入全部
                warehouseNames.add(context.getString(R.string.qcwx_stock_status_all_warehouse));
                // Because the all-warehouse label comes first, index 0 stands for every warehouse
                // and the real names follow in query order.
                while (wResult.next()){
                    warehouseNames.add(wResult.getString("W_Name"));
                }
                //查商品类型
                ResultSet nResult = SqlHelper.query(holder.getConnection(), SqlStatements.noteTypeSql());
                while (nResult.next()){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("Child_Num",nResult.getString("Child_Num"));
                    map.put("NoteName",nResult.getString("NoteName"));
                    noteTypes.add(map);
                }
                handler.sendEmptyMessage(220);
            }
        }));
    }

    /**
     * 即使是刷新数据，也只是load
     */
    public void loadFirstPage(){
        includeZero = view.isIncludeZero();
        warehouseName = view.getWarehouseName();
        keyword = view.getKeyword();

        //"所有库房"对应的值为""，所以替换
        if(warehouseName.equals(context.getString(R.string.qcwx_stock_status_all_warehouse))){
            warehouseName = "";
        }

        // typeCode falls back to an empty string when no type was ever set or the no-selection
        // label was chosen; for example, a typeName equal to that label sends an empty code
        // whatever typeCode held.
        if(typeName == null || typeCode == null
                || typeName.equals(context.getString(R.string.qcwx_filter_non_selected))){
            typeCode = "";
        }

        view.hideEmptyView();
        view.showRefreshing();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The first page always starts at offset 0 and covers pageSize rows.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.stockStatusSql(0,
                        pageSize, includeZero, warehouseName, keyword, typeCode);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                ArrayList<CxKcqkBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxKcqkBeanQcwx status = new CxKcqkBeanQcwx();
                    status.setKcqkcx_SPID(result.getString("P_ID"));
                    status.setKcqkcx_SPName(result.getString("P_Name"));
                    status.setKcqkcx_GGName(result.getString("P_Type"));
                    status.setKcqkcx_LxName(result.getString("NoteName"));
                    status.setKcqkcx_SPDW(result.getString("P_Unit"));
                    status.setKcqkcx_Cbje(NumberFormatUtil.formatDecimalOrZero(result.getString("cb")));
                    status.setKcqkcx_CbZje(NumberFormatUtil.formatDecimalOrZero( result.getString( "zje")));
                    status.setKcqkcx_Xsje(NumberFormatUtil.formatDecimalOrZero( result.getString( "P_RetailPrice")));
                    status.setKcqkcx_XsZje(NumberFormatUtil.formatDecimalOrZero( result.getString( "xsze")));
                    status.setKcqkcx_Zsl(NumberFormatUtil.formatDecimalOrZero( result.getString( "zsl")));
                    status.setKcqkcx_Hjwz(result.getString("hjwz"));
                    tmp.add(status);
                }
                // The list is cleared only after all rows are read, so a failure during the read
                // leaves the previous page on screen.
                if(statuses!=null)statuses.clear();
                statuses.addAll(tmp);
                if(statuses.size() == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(200);
            }
        }));
    }

    public void loadNextPage(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The offset is the current list size, read in the connection callback; with 30
                // rows loaded, the query asks for rows from 30 onward.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.stockStatusSql(statuses.size(),
                        pageSize, includeZero, warehouseName, keyword, typeCode);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                ArrayList<CxKcqkBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxKcqkBeanQcwx status = new CxKcqkBeanQcwx();
                    status.setKcqkcx_SPID(result.getString("P_ID"));
                    status.setKcqkcx_SPName(result.getString("P_Name"));
                    status.setKcqkcx_GGName(result.getString("P_Type"));
                    status.setKcqkcx_LxName(result.getString("NoteName"));
                    status.setKcqkcx_SPDW(result.getString("P_Unit"));
                    status.setKcqkcx_Cbje(NumberFormatUtil.formatDecimalOrZero(result.getString("cb")));
                    status.setKcqkcx_CbZje(NumberFormatUtil.formatDecimalOrZero( result.getString( "zje")));
                    status.setKcqkcx_Xsje(NumberFormatUtil.formatDecimalOrZero( result.getString( "P_RetailPrice")));
                    status.setKcqkcx_XsZje(NumberFormatUtil.formatDecimalOrZero( result.getString( "xsze")));
                    status.setKcqkcx_Zsl(NumberFormatUtil.formatDecimalOrZero( result.getString( "zsl")));
                    status.setKcqkcx_Hjwz(result.getString("hjwz"));
                    tmp.add(status);
                }
                statuses.addAll(tmp);
                // When countRows reports zero, 204 tells the view there is no more data; in that
                // case the tmp list added just above is empty and leaves statuses unchanged.
                if(SqlHelper.countRows(result) == 0)
                    handler.sendEmptyMessage(204);
                else
                    handler.sendEmptyMessage(202);
            }
        }));
    }


}
