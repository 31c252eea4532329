/*
 * Presents paged stock movement details for one product, filtered by date range and warehouse and
 * ordered by a chosen sort. query() captures all filters from the view, resolves the sort name to
 * an index and replaces the details list with the first page. loadMore() appends the following
 * pages, reusing those captured fields and the list size as its offset. loadTotal() separately
 * fetches a summed amount for the product and warehouse. All database callbacks report through
 * integer codes to a main-looper Handler, which is the only place the view is updated.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.R;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxKcqkmxBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.sql.SqlStatements.PagedSqlBuilder;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.InventoryDetailQcwxView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class StockDetailPresenter extends ViewPresenter<InventoryDetailQcwxView> {
  private InventoryDetailQcwxView view;
  private Context context;
  private Handler handler;

  /**
   * Shared between the callbacks and the Handler. Its size is the offset loadMore passes to the
   * query builder.
   */
  private ArrayList<CxKcqkmxBeanQcwx> details = new ArrayList<>();
  private String startDate;
  private String endDate;
  private String warehouseName;
  /**
   * Written by both query and loadTotal. Whichever ran last decides the product that loadMore
   * pages through.
   */
  private String productId;
  /**
   * Rows per query. With 30, query reads offset 0 and the first loadMore reads offset 30.
   */
  private int pageSize = 30;
  //下拉列表中的仓库名
  private ArrayList<String> warehouseNames;
  /**
   * Set by the loadTotal callback and read by the Handler on code 221. It holds "0" when the
   * summed value is null.
   */
  private String totalAmount;
  private String sortName;
  /**
   * Position of sortName within R.array.list_sorting_order. It stays 0 until a query finds a
   * match.
   */
  private int sortIndex;

  @Override
  public void init() {
    view = getView();
    context = view.getContext();
    // Runs on the main thread. 200 and 203 show the details list, 202 and 204 report whether more
    // pages may follow, 220 fills the warehouse filter, and 221 shows the total.
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
          case 200:
            view.hideLoading();
            view.showDetails(details);
            break;
          case 202:
            view.showMoreAvailable();
            break;
          case 203:
            view.hideLoading();
            view.showDetails(details);
            break;
          case 204:
            view.showNoMore();
            break;
          case 220:
            view.hideFilterLoading();
            view.setWarehouseNames(warehouseNames);
            break;
          case 221:
            view.showTotal(totalAmount);
            break;
          default:
            break;
        }
      }
    };
  }

  public void loadTitle() {
    // The title is read back after quick-time index 0 is selected, so it reflects the range that
    // selection placed in the view.
    view.selectQuickTime(0);
    view.setTitle(view.getStartDate() + context.getString(R.string.to) + view.getEndDate());
  }

  public void loadWarehouses() {
    // One-time load. Assigning the list first keeps repeated calls from querying again.
    if (warehouseNames == null) {
      warehouseNames = new ArrayList<>();
      view.showFilterLoading();
      SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
        @Override
        public void onResult(ConnectionHolder connectionHolder) throws SQLException {
          ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseNames());
          // Entry 0 is always the "all warehouses" label, which query and loadTotal turn into an
          // empty string.
          warehouseNames.add(context.getString(R.string.all_warehouses));
          while (resultSet.next()) {
            warehouseNames.add(resultSet.getString("W_Name"));
          }
          handler.sendEmptyMessage(220);
        }
      }));
    }
  }

  /**
   * Every filter is copied into fields here because loadMore has no view access of its own and
   * pages with these values.
   */
  public void query() {
    startDate = view.getStartDate();
    endDate = view.getEndDate();
    productId = view.getProductId();
    warehouseName = view.getWarehouseName();
    sortName = view.getSortName();
    if (warehouseName.equals(context.getString(R.string.all_warehouses))) { //如果是全部仓库
      warehouseName = "";
    }

    // 按排序名称取得其在排序列表中的下标
    String[] sortingOrder = context.getResources().getStringArray(R.array.list_sorting_order);
    // The loop does not break, so the last matching entry wins. If nothing matches, sortIndex
    // keeps its previous value. For example, a sortName equal to the third array entry gives
    // sortIndex 2.
    for (int i = 0; i < sortingOrder.length; i++) {
      if (sortingOrder[i].equals(sortName)) {
        sortIndex = i;
      }
    }

    view.hideEmptyView();
    view.showLoading();
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
      @Override
      public void onResult(ConnectionHolder connectionHolder) throws SQLException {
        // Offset 0 restarts paging. The resolved sortIndex, not the sort name, goes to the query
        // builder.
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.stockDetail(0, pageSize, warehouseName, productId, startDate, endDate, sortIndex));
        ArrayList<CxKcqkmxBeanQcwx> stockDetailBeans = new ArrayList<>();
        while (resultSet.next()) {
          CxKcqkmxBeanQcwx stockDetailBean = new CxKcqkmxBeanQcwx();
          stockDetailBean.setKcqkmx_ID(resultSet.getString("id"));
          stockDetailBean.setKcqkmx_Djlx(resultSet.getString("zt"));
          stockDetailBean.setKcqkmx_DateTime(resultSet.getString("Date_Time"));
          stockDetailBean.setKcqkmx_CkName(resultSet.getString("W_Name"));
          stockDetailBean.setKcqkmx_Czy(resultSet.getString("U_Name"));
          stockDetailBean.setKcqkmx_Djlxsm(resultSet.getString("ztsm"));
          stockDetailBean.setKcqkmx_Fkfs(resultSet.getString("Settlement"));
          stockDetailBean.setKcqkmx_Jsr(resultSet.getString("Personnel_Name"));
          stockDetailBean.setKcqkmx_Cb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("Cb")));
          stockDetailBean.setKcqkmx_Cksl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("csl")));
          stockDetailBean.setKcqkmx_Kcsl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("KC_sl")));
          stockDetailBean.setKcqkmx_Rksl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("rsl")));
          stockDetailBean.setKcqkmx_Spdj(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("Dj")));
          stockDetailBean.setKcqkmx_Spdzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
          stockDetailBean.setKcqkmx_Spzje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
          stockDetailBean.setKcqkmx_Spdzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
          stockDetailBean.setKcqkmx_SPID(resultSet.getString("P_ID"));
          stockDetailBean.setKcqkmx_SPName(resultSet.getString("p_name"));
          stockDetailBean.setKcqkmx_Bz(resultSet.getString("bz"));
          stockDetailBean.setKcqkmx_DwName(resultSet.getString("DW_Name"));
          stockDetailBeans.add(stockDetailBean);
        }

        // Old rows are removed only after the new rows are read, and the same list is refilled for
        // the Handler.
        if (details != null) {
          details.clear();
        }
        details.addAll(stockDetailBeans);

        // An empty result sends 203, which the Handler handles the same as 200.
        if (details.size() == 0) {
          handler.sendEmptyMessage(203);
        } else {
          // 切记，在后台线程里不能操作ui线程，线程间通信使用handler
          handler.sendEmptyMessage(200);
        }
      }
    }));
  }

  public void loadMore() {
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
      @Override
      public void onResult(ConnectionHolder connectionHolder) throws SQLException {
        // The offset is the number of rows held, for example 60 after one refresh and one full
        // page. If loadTotal ran since the last query, its freshly read product and warehouse are
        // used here instead.
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.stockDetail(details.size(), pageSize, warehouseName, productId, startDate, endDate, sortIndex));
        ArrayList<CxKcqkmxBeanQcwx> stockDetailBeans = new ArrayList<>();
        while (resultSet.next()) {
          CxKcqkmxBeanQcwx stockDetailBean = new CxKcqkmxBeanQcwx();
          stockDetailBean.setKcqkmx_ID(resultSet.getString("id"));
          stockDetailBean.setKcqkmx_Djlx(resultSet.getString("zt"));
          stockDetailBean.setKcqkmx_DateTime(resultSet.getString("Date_Time"));
          stockDetailBean.setKcqkmx_CkName(resultSet.getString("W_Name"));
          stockDetailBean.setKcqkmx_Czy(resultSet.getString("U_Name"));
          stockDetailBean.setKcqkmx_Djlxsm(resultSet.getString("ztsm"));
          stockDetailBean.setKcqkmx_Fkfs(resultSet.getString("Settlement"));
          stockDetailBean.setKcqkmx_Jsr(resultSet.getString("Personnel_Name"));
          stockDetailBean.setKcqkmx_Cb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("Cb")));
          stockDetailBean.setKcqkmx_Cksl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("csl")));
          stockDetailBean.setKcqkmx_Kcsl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("KC_sl")));
          stockDetailBean.setKcqkmx_Rksl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("rsl")));
          stockDetailBean.setKcqkmx_Spdj(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("Dj")));
          stockDetailBean.setKcqkmx_Spdzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
          stockDetailBean.setKcqkmx_Spzje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
          stockDetailBean.setKcqkmx_SPID(resultSet.getString("P_ID"));
          stockDetailBean.setKcqkmx_SPName(resultSet.getString("p_name"));
          stockDetailBean.setKcqkmx_Bz(resultSet.getString("bz"));
          stockDetailBean.setKcqkmx_DwName(resultSet.getString("DW_Name"));
          stockDetailBean.setKcqkmx_Spdzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
          stockDetailBeans.add(stockDetailBean);
        }
        // Appends, so rows already shown keep their positions.
        details.addAll(stockDetailBeans);
        // A zero from countRows sends 204 (no more); otherwise 202.
        if (SqlHelper.countRows(resultSet) == 0) {
          handler.sendEmptyMessage(204);
        } else {
          handler.sendEmptyMessage(202);
        }
      }
    }));
  }

  /**
   * Uses only the product and warehouse, not the date range. It also overwrites the productId and
   * warehouseName fields that loadMore reads.
   */
  public void loadTotal() {
    productId = view.getProductId();
    warehouseName = view.getWarehouseName();
    if (warehouseName.equals(context.getString(R.string.all_warehouses))) { //如果是全部仓库
      warehouseName = "";
    }
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
      @Override
      public void onResult(ConnectionHolder connectionHolder) throws SQLException {
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.totalAmount(productId, warehouseName));
        // first() moves to the first row. If there is none, no message is sent and the previous
        // totalAmount stays.
        if (resultSet.first()) {
          // The sum is read from column 1, the first column of the result.
          BigDecimal amount = resultSet.getBigDecimal(1);
          if (amount == null) {
            totalAmount = "0";
          } else {
            // Scaling to two decimals means a value of 12.5 becomes "12.50" before formatting.
            totalAmount = NumberFormatUtil.formatDecimalOrZero(amount.setScale(2).toString());
          }
          handler.sendEmptyMessage(221);
        }
      }
    }));
  }
}
