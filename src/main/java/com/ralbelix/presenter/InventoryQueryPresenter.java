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
    private int pageSize = 30;
    private ArrayList<CxKcqkBean> items = new ArrayList<>();
    private boolean stockFilterFlag;
    private String typeFilter;
    private String warehouseFilter;
    private String brandFilter;
    private String searchKeyword;

    private String productCount;
    private String stockQuantity;
    private String costTotal;
    private String salesTotal;

    public void loadFirstPage() {
        stockFilterFlag = view80.isStockFilterChecked();
        typeFilter = view80.getTypeFilter();
        warehouseFilter = view80.getWarehouseFilter();
        if (typeFilter.equals(context.getString(R.string.all))) {
            typeFilter = "";
        }
        if (brandFilter == null || searchKeyword == null || brandFilter.equals(context.getString(R.string.without_brand))) {
            searchKeyword = "";
        }

        view80.showProgressDialog();//显示progress dialog
        view80.resetRefresh();//先停止刷新，再重新刷新列表
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view80, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.stockSummarySql(
                        stockFilterFlag,
                        typeFilter, warehouseFilter, searchKeyword
                ));
                if (rs.first()) {
                    productCount = rs.getString("spzs");
                    stockQuantity = formatDecimalOrZero(rs.getString("kczs"));
                    costTotal = formatDecimalOrZero(rs.getString("cbzj"));
                    salesTotal = formatDecimalOrZero(rs.getString("xszj"));
                    handler.sendEmptyMessage(205);
                }

                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.stockPageSql(
                        0, pageSize,
                        stockFilterFlag, typeFilter, warehouseFilter, searchKeyword
                ));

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
                if (items.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view80, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.stockPageSql(
                        items.size(), pageSize,
                        stockFilterFlag, typeFilter, warehouseFilter, searchKeyword));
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

                items.addAll(tempList);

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
        view80.setFilterHint(context.getString(R.string.all) + "、" + context.getString(R.string.without_brand));

        if (warehouseNames != null && childNoteMaps != null) {
            return;
        }

        warehouseNames = new ArrayList<>();
        childNoteMaps = new ArrayList<>();

        view80.showFilterProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view80, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseSql());
                warehouseNames.add(context.getString(R.string.all));

                while (resultSet.next()) {
                    warehouseNames.add(resultSet.getString("W_Name"));
                }

                resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.productTypeSql());
                while (resultSet.next()) {
                    HashMap<String, String> noteMap = new HashMap<String, String>();
                    noteMap.put("Child_Num", resultSet.getString("Child_Num"));
                    noteMap.put("NoteName", resultSet.getString("NoteName"));
                    childNoteMaps.add(noteMap);
                }
                handler.sendEmptyMessage(220);
            }
        }));
    }


    private StockStatusView view80;
    private Context context;
    private Handler handler;

    @Override
    public void release() {
        view80 = getView();
        context = view80.getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view80.dismissProgressDialog();//关闭progress dialog
                        view80.showItems(items);
                        break;
                    case 202:
                        view80.finishLoadMore();//停止尾部加载
                        break;
                    case 203:
                        view80.dismissProgressDialog();
                        view80.showItems(items);
                        break;
                    case 204:
                        view80.showNoMoreData();//宣布已经全部加载完毕
                        break;
                    case 205:
                        view80.showProductCount(productCount);
                        view80.showStockQuantity(stockQuantity);
                        view80.showCostTotal(costTotal);
                        view80.showSalesTotal(salesTotal);
                        break;
                    case 220:
                        view80.dismissFilterProgress();//关闭progress dialog
                        view80.showWarehouses(warehouseNames);
                        view80.showProductTypes(childNoteMaps);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void setFilter(String brandFilter, String searchKeyword) {
        this.brandFilter = brandFilter;
        this.searchKeyword = searchKeyword;
    }

}
