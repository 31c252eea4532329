/*
 * Shows a paged list of purchase orders filtered by date range, keyword and a closed-orders flag.
 * loadFirstPage copies the filters from the view into fields and replaces orderList. loadNextPage
 * reuses those copied filters with an offset of orderList.size() and appends. loadFirstPage must
 * therefore run before loadNextPage, and filter changes in the view take effect only on the next
 * first-page load. Results reach the view through numbered messages handled on the main thread.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxCgddxxBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.PurchaseOrderView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseOrderPresenter extends ViewPresenter<PurchaseOrderView> {

    private PurchaseOrderView view;
    private Context context;
    private Handler handler;

    /**
     * Shared with the view through showOrders; later pages are appended to this same instance.
     */
    private ArrayList<CxCgddxxBean> orderList = new ArrayList<>();
    /**
     * Number of rows asked for per request, both for the first page and for each later page.
     */
    private int pageSize = 30;

    private String startDate;
    private String endDate;
    private String keyword;
    /**
     * Filter snapshot taken by loadFirstPage, so every later page uses the same criteria as the
     * first.
     */
    private Boolean includeClosed;

    public void showSummary() {
        // Dates are read after selectQuickTime(0) runs, joined by the DatePick_Z string, as in
        // start + separator + end.
        view.selectQuickTime(0);
        view.setSummaryText(view.getStartDate() + context.getString(R.string.DatePick_Z) + view.getEndDate());
    }

    public void loadFirstPage() {
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        keyword = view.getKeyword();
        includeClosed = view.isIncludeClosed();

        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Offset 0 with pageSize 30 asks for the first 30 matching orders.
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectPurchaseOrders(0, pageSize,
                        startDate, endDate, keyword, includeClosed));
                ArrayList<CxCgddxxBean> tempList = new ArrayList<>();
                while (rs.next()) {
                    CxCgddxxBean entity = new CxCgddxxBean();
                    entity.setCgdd_ID(rs.getString("id"));
                    entity.setCgdd_MrckName(rs.getString("W_Name"));
                    entity.setCgdd_GhsId(rs.getString("Provide_id"));
                    entity.setCgdd_GhsName(rs.getString("Provide_Name"));
                    entity.setCgdd_DateTime(rs.getString("Date_Time"));
                    entity.setCgdd_JbrName(rs.getString("Personnel_Name"));
                    entity.setCgdd_FkfsName(rs.getString("Settlement"));
                    entity.setCgdd_UName(rs.getString("U_Name"));
                    entity.setCgdd_Jhrq(rs.getString("JhRQ"));
                    entity.setCgdd_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    entity.setCgdd_Zsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                    entity.setCgdd_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfje")));
                    entity.setCgdd_SaveZt(rs.getString("SaveZt"));
                    entity.setCgdd_GhsLxr(rs.getString("Provide_Linkman"));
                    entity.setCgdd_GhsDh(rs.getString("Provide_Tel"));
                    entity.setCgdd_GhsDz(rs.getString("Provide_Address"));
                    entity.setCgdd_GhsQk(NumberFormatUtil.formatDecimalOrZero(rs.getString("Provide_Money")));
                    entity.setCgdd_DjBz(rs.getString("dj_bz"));
                    tempList.add(entity);
                }

                // Cleared only after every row has been read, so a failed query keeps the old list
                // on screen.
                orderList.clear();
                orderList.addAll(tempList);

                // Code 203 triggers the same view calls as 200; only the code differs.
                if (orderList.size() == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }

            }
        }));
    }

    public void loadNextPage() {

        // Doesn't show the full-screen loading spinner; the view's load-more state is closed by
        // code 202 or 204.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The offset is the number of rows already held: a 30-row first page gives offset
                // 30 and then 60, while a 12-row first page gives offset 12.
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectPurchaseOrders(orderList.size(), pageSize,
                        startDate, endDate, keyword, includeClosed));
                ArrayList<CxCgddxxBean> tempList = new ArrayList<>();
                while (rs.next()) {
                    CxCgddxxBean entity = new CxCgddxxBean();
                    entity.setCgdd_ID(rs.getString("id"));
                    entity.setCgdd_MrckName(rs.getString("W_Name"));
                    entity.setCgdd_GhsId(rs.getString("Provide_id"));
                    entity.setCgdd_GhsName(rs.getString("Provide_Name"));
                    entity.setCgdd_DateTime(rs.getString("Date_Time"));
                    entity.setCgdd_JbrName(rs.getString("Personnel_Name"));
                    entity.setCgdd_FkfsName(rs.getString("Settlement"));
                    entity.setCgdd_UName(rs.getString("U_Name"));
                    entity.setCgdd_Jhrq(rs.getString("JhRQ"));
                    entity.setCgdd_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    entity.setCgdd_Zsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("zsl")));
                    entity.setCgdd_Yfje(NumberFormatUtil.formatDecimalOrZero(rs.getString("yfje")));
                    entity.setCgdd_SaveZt(rs.getString("SaveZt"));
                    entity.setCgdd_GhsLxr(rs.getString("Provide_Linkman"));
                    entity.setCgdd_GhsDh(rs.getString("Provide_Tel"));
                    entity.setCgdd_GhsDz(rs.getString("Provide_Address"));
                    entity.setCgdd_GhsQk(NumberFormatUtil.formatDecimalOrZero(rs.getString("Provide_Money")));
                    entity.setCgdd_DjBz(rs.getString("dj_bz"));
                    tempList.add(entity);
                }

                // Appended to the list the view already holds, so code 202 only has to end
                // load-more.
                orderList.addAll(tempList);

                // A page with no rows posts 204, so the view shows no more data; any rows post
                // 202.
                if (SqlHelper.countRows(rs) == 0) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        }));
    }

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Main-looper handler, so the view is only touched on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // 加载第一页成功
                    case 200:
                        view.hideLoading();
                        view.showOrders(orderList);
                        break;
                    // 加载更多页成功
                    case 202:
                        view.finishLoadMore();
                        break;
                    // 加载第一页完成但是没有数据
                    case 203:
                        view.hideLoading();
                        view.showOrders(orderList);
                        break;
                    // 加载更多页无数据
                    case 204:
                        view.showNoMoreData();
                        break;
                }

            }
        };
    }
}
