/*
 * Loads a monthly ledger report into a view in pages of 30 rows over a database connection, and
 * fills the warehouse filter list once. init must run first, because it sets the view, context and
 * handler that every other method uses. refresh reads the month range and warehouse from the view
 * and fetches the first page; loadMore fetches the next page with the same filters, so it relies
 * on refresh having set them. Query results are sent as coded messages to a Handler on the main
 * looper, which updates the shared reports list and the view.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.R;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYyybbBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.sql.SqlStatements.PagedSqlBuilder;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.MonthlyReportQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MonthlyReportPresenter extends ViewPresenter<MonthlyReportQcwxView> {
  private MonthlyReportQcwxView view;
  private Context context;
  private Handler handler;

  /**
   * Rows currently shown; its size is the offset loadMore uses, so it is changed only inside the
   * handler.
   */
  private ArrayList<CxYyybbBeanQcwx> reports = new ArrayList<>();
  private String startMonth;
  private String endMonth;
  private String warehouseName;
  /**
   * Rows requested per query, for both the first page and each further page.
   */
  private int pageSize = 30;
  //下拉列表中的仓库名
  private ArrayList<String> warehouseNames;


  @Override
  public void init() {
    view = getView();
    context = view.getContext();
    // Message codes: 200 is a first page with rows and 203 an empty first page, and both replace
    // the list; 202 appends a further page; 204 means no more rows; 220 means the warehouse names
    // are ready.
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
          case 200:
          case 203:
            // the shown list changes on the main thread, where the list view reads it
            reports.clear();
            reports.addAll((ArrayList<CxYyybbBeanQcwx>) message.obj);
            view.hideLoading();
            view.showReports(reports);
            break;
          case 202:
            // Appends to the same list instance passed earlier to showReports, then only signals
            // that more rows may be available.
            reports.addAll((ArrayList<CxYyybbBeanQcwx>) message.obj);
            view.showMoreAvailable();
            break;
          case 204:
            view.showNoMore();
            break;
          case 220:
            view.hideFilterLoading();
            view.setWarehouseNames(warehouseNames);
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * Sets the default range from January of the current year to the current month, for example
   * "YYYY-01" to the current "YYYY-MM", and shows it as the title.
   */
  public void loadTitle() {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    String yearFirstMonth = year + "-01";
    String nowMonth = CurrentDateUtil.formatNow(new SimpleDateFormat("yyyy-MM"));
    view.setStartMonth(yearFirstMonth);
    view.setEndMonth(nowMonth);
    view.setTitle(yearFirstMonth + context.getString(R.string.to) + nowMonth);
  }

  public void loadWarehouses() {
    // The list is created before the query starts, so a second call, even one made while loading,
    // skips the load; names are fetched only once per presenter.
    if (warehouseNames == null) {
      warehouseNames = new ArrayList<>();
      view.showFilterLoading();
      SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
        @Override
        public void onResult(ConnectionHolder connectionHolder) throws SQLException {
          ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseNames());
          // The "all warehouses" entry is always first; refresh turns that choice into an empty
          // filter.
          warehouseNames.add(context.getString(R.string.all_warehouses));
          while (resultSet.next()) {
            warehouseNames.add(resultSet.getString("W_Name"));
          }
          handler.sendEmptyMessage(220);
        }
      }));
    }
  }

  public void loadMore() {
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
      @Override
      public void onResult(ConnectionHolder connectionHolder) throws SQLException {
        // The offset is the number of rows already held: after a first page of 30 rows, this query
        // starts at 30. The filters come from the last refresh.
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.monthlyReport(reports.size(), pageSize, startMonth, endMonth, warehouseName));
        ArrayList<CxYyybbBeanQcwx> monthlyReportBeans = new ArrayList<>();
        while (resultSet.next()) {
          CxYyybbBeanQcwx item = new CxYyybbBeanQcwx();
          item.setRyybb_Datatime(resultSet.getString("rq"));
          item.setRyybb_Rkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("rk_je")));
          item.setRyybb_Ckje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("ck_je")));
          item.setRyybb_Lrje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr_je")));
          item.setRyybb_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk_je")));
          item.setRyybb_Xscb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_cb")));
          item.setRyybb_Yyje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_je")));
          monthlyReportBeans.add(item);
        }
        // When SqlHelper.countRows reports zero, the fetched rows are dropped and 204 is sent;
        // otherwise the page is appended through 202.
        if (SqlHelper.countRows(resultSet) == 0) {
          handler.sendEmptyMessage(204);
        } else {
          handler.sendMessage(handler.obtainMessage(202, monthlyReportBeans));
        }
      }
    }));
  }

  public void refresh() {
    startMonth = view.getStartMonth();
    endMonth = view.getEndMonth();
    warehouseName = view.getWarehouseName();
    // An empty warehouse name is what the query builder receives for the whole set of warehouses.
    if (warehouseName.equals(context.getString(R.string.all_warehouses))) { //如果是全部仓库
      warehouseName = "";
    }
    view.hideEmptyView();
    view.showLoading();
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
      @Override
      public void onResult(ConnectionHolder connectionHolder) throws SQLException {
        // Offset 0 always restarts from the first page, so the old rows are discarded when the
        // handler replaces the list.
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.monthlyReport(0, pageSize, startMonth, endMonth, warehouseName));
        ArrayList<CxYyybbBeanQcwx> monthlyReportBeans = new ArrayList<>();
        while (resultSet.next()) {
          CxYyybbBeanQcwx item = new CxYyybbBeanQcwx();
          item.setRyybb_Datatime(resultSet.getString("rq"));
          item.setRyybb_Rkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("rk_je")));
          item.setRyybb_Ckje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("ck_je")));
          item.setRyybb_Lrje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr_je")));
          item.setRyybb_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk_je")));
          item.setRyybb_Xscb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_cb")));
          item.setRyybb_Yyje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_je")));
          monthlyReportBeans.add(item);
        }
        // An empty result is sent as 203 and any other as 200; both clear and replace the list on
        // the main thread.
        handler.sendMessage(handler.obtainMessage(monthlyReportBeans.size() == 0 ? 203 : 200, monthlyReportBeans));
      }
    }));
  }
}
