/*
 * Presents a paged daily ledger report. refresh() reads the date range and warehouse filter from
 * the view, queries the first page over a short-lived connection, maps each row into a report bean
 * and replaces the shared reports list. loadMore() appends the next page, using the current list
 * size as its offset and the filter fields captured by the last refresh, so refresh must run
 * first. Database callbacks never touch the view directly: they post integer codes to a
 * main-looper Handler, which calls the matching view method. loadWarehouses() fills the warehouse
 * dropdown once per presenter.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.R;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxYyrbbBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.sql.SqlStatements.PagedSqlBuilder;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.DailyReportQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DailyReportPresenter extends ViewPresenter<DailyReportQcwxView> {
  private DailyReportQcwxView view;
  private Context context;
  /**
   * The one list shared by refresh, loadMore and the Handler. Its size is also the paging offset,
   * so only refresh should clear it.
   */
  private ArrayList<CxYyrbbBeanQcwx> reports = new ArrayList<>();

  private Handler handler;
  private String startDate;
  private String endDate;
  private String warehouseName;
  /**
   * Rows fetched per query. With 30, refresh reads from offset 0 and the first loadMore reads from
   * offset 30.
   */
  private int pageSize = 30;
  //下拉列表中的仓库名
  private ArrayList<String> warehouseNames;

  @Override
  public void init() {
    view = getView();
    context = view.getContext();
    // Bound to the main looper, so messages are handled on the UI thread whichever thread sends
    // them. Codes 200 and 203 show the refreshed list (203 is the empty result), 202 and 204 mark
    // whether more pages may follow, and 220 delivers warehouse names. init must run before any
    // load method, because it sets the view, the context and this handler.
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
          case 200:
            view.hideLoading();
            view.showReports(reports);
            break;
          case 202:
            view.showMoreAvailable();
            break;
          case 203:
            view.hideLoading();
            view.showReports(reports);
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

  public void loadTitle() {
    // The title is read back from the view after this quick-time selection, so it shows whatever
    // range index 3 put there.
    view.selectQuickTime(3);
    view.setTitle(view.getStartDate() + context.getString(R.string.to) + view.getEndDate());
  }

  public void loadWarehouses() {
    // The null check makes this a one-time load. The list is assigned before the query starts, so
    // a second call made while the first is still running does not query again.
    if (warehouseNames == null) {
      warehouseNames = new ArrayList<>();
      view.showFilterLoading();
      SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
        @Override
        public void onResult(ConnectionHolder connectionHolder) throws SQLException {
          ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.warehouseNames());
          // The "all warehouses" label is always entry 0. refresh maps that selection to an empty
          // string.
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
        // The offset is the number of rows already held. For example, after a refresh and one full
        // loadMore at page size 30 it is 60.
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.dailyReport(reports.size(), pageSize, startDate, endDate, warehouseName));
        ArrayList<CxYyrbbBeanQcwx> dailyReportBeans = new ArrayList<>();
        while (resultSet.next()) {
          CxYyrbbBeanQcwx item = new CxYyrbbBeanQcwx();
          item.setRyybb_Datatime(DayDateUtil.normalizeDay(resultSet.getString("rq")));
          item.setRyybb_Rkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("rk_je")));
          item.setRyybb_Ckje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("ck_je")));
          item.setRyybb_Xscb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_cb")));
          item.setRyybb_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk_je")));
          item.setRyybb_Yyje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_je")));
          item.setRyybb_Ghsyfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("g_yfk")));
          item.setRyybb_Lrje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr_je")));
          item.setRyybb_Khyfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("k_yfk")));
          dailyReportBeans.add(item);
        }
        // Rows are appended rather than replaced, so earlier pages stay in the list.
        reports.addAll(dailyReportBeans);
        // A zero from countRows sends 204, telling the view there are no more pages. Anything else
        // sends 202.
        if (SqlHelper.countRows(resultSet) == 0) {
          handler.sendEmptyMessage(204);
        } else {
          handler.sendEmptyMessage(202);
        }
      }
    }));
  }

  public void refresh() {
    startDate = view.getStartDate();
    endDate = view.getEndDate();
    warehouseName = view.getWarehouseName();
    // The localized "all warehouses" label is swapped for an empty string before querying, so the
    // label text itself never reaches the query builder. getWarehouseName must not return null
    // here.
    if (warehouseName.equals(context.getString(R.string.all_warehouses))) {
      warehouseName = "";
    }
    view.hideEmptyView();
    view.showLoading();
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
      @Override
      public void onResult(ConnectionHolder connectionHolder) throws SQLException {
        // The offset is always 0, so a refresh restarts paging from the first page.
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.dailyReport(0, pageSize, startDate, endDate, warehouseName));
        ArrayList<CxYyrbbBeanQcwx> dailyReportBeans = new ArrayList<>();
        while (resultSet.next()) {
          CxYyrbbBeanQcwx item = new CxYyrbbBeanQcwx();
          item.setRyybb_Datatime(resultSet.getString("rq"));
          item.setRyybb_Rkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("rk_je")));
          item.setRyybb_Ckje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("ck_je")));
          item.setRyybb_Xscb(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_cb")));
          item.setRyybb_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk_je")));
          item.setRyybb_Yyje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("xs_je")));
          item.setRyybb_Ghsyfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("g_yfk")));
          item.setRyybb_Lrje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("lr_je")));
          item.setRyybb_Khyfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("k_yfk")));
          dailyReportBeans.add(item);
        }
        // Old rows are dropped only after the new page has been fully read. The same list object
        // is then refilled, so the Handler and the view keep one shared reference.
        if (reports != null) {
          reports.clear();
        }
        reports.addAll(dailyReportBeans);
        // An empty result sends 203, which the Handler treats the same as 200.
        if (reports.size() == 0) {
          handler.sendEmptyMessage(203);
        } else {
          // 切记，在后台线程里不能操作ui线程，线程间通信使用handler
          handler.sendEmptyMessage(200);
        }
      }
    }));
  }
}
