/*
 * Lists stock movement items page by page for a movement type and keyword read from the view. init
 * must run first to set view, context and the main-looper uiHandler. loadFirstPage captures the
 * type and keyword, queries from offset 0 and replaces items. loadNextPage reuses those captured
 * values with offset items.size() and appends to items. Each query runs inside a ResultCallback
 * and reports by message code on uiHandler, so the view is only touched on the main thread.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxChspkcbdBeanSJ;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.ChkcbdView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class StockListPresenter extends ViewPresenter<ChkcbdView> {

    private ChkcbdView view;
    private Context context;
    private Handler uiHandler;
    /**
     * Holds every row loaded so far. The first page replaces it, later pages append to it, and its
     * size is the next query's offset.
     */
    private ArrayList<CxChspkcbdBeanSJ> items = new ArrayList<>();
    /**
     * Captured from the view by loadFirstPage and reused unchanged by loadNextPage until the next
     * first-page load.
     */
    private int type;
    private String searchKey;
    /**
     * Page length used by both queries.
     */
    private int pageSize = 30;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        uiHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 200/203: first page loaded (203 = empty), 202: next page loaded, 204: no further rows
                switch (msg.what) {
                    case 200:
                        view.detachView();
                        view.showStockItems(items);
                        break;

                    case 204:
                        view.showNoMoreData();
                        break;

                    // This only ends the load-more state, because new rows were appended to the
                    // same items list passed to showStockItems on 200 or 203.
                    case 202:
                        view.finishLoadMore();
                        break;

                    case 203:
                        view.detachView();
                        view.showStockItems(items);
                        break;
                }
            }
        };
    }

    public void initTitle() {
        // The title is whatever getStatusText returns and does not depend on loaded data.
        view.setTitleText(view.getStatusText());
    }

    public void loadFirstPage() {
        // Copying the filters here means later loadNextPage calls page through the same query even
        // if the view's inputs change in the meantime.
        type = view.getMovementType();
        searchKey = view.getKeyword();
        view.hideEmptyView();

        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // Offset 0 restarts paging from the top, no matter what items held.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.stockListPageSql(0,
                        pageSize, type, searchKey));

                ArrayList<CxChspkcbdBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxChspkcbdBeanSJ item = new CxChspkcbdBeanSJ();
                    item.setChspkcbd_ch(rs.getString("EMei"));
                    item.setChspkcbd_ckmc(rs.getString("W_Name"));
                    item.setChspkcbd_czy(rs.getString("U_Name"));
                    item.setChspkcbd_djh(rs.getString("id"));
                    item.setChspkcbd_dw(rs.getString("T_P_Unit"));
                    item.setChspkcbd_lwdw(rs.getString("DW_Name"));
                    item.setChspkcbd_pz(rs.getString("MobileConfig"));
                    item.setChspkcbd_rq(rs.getString("Date_Time"));
                    // The Cb, Dj, dzl, sj, Kc_sl and zje columns go through
                    // NumberFormatUtil.formatDecimalOrZero. Other columns stay as JDBC returns
                    // them, which is null for SQL NULL.
                    item.setChspkcbd_cb(NumberFormatUtil.formatDecimalOrZero(rs.getString("Cb")));
                    item.setChspkcbd_dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                    item.setChspkcbd_dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    item.setChspkcbd_sj(NumberFormatUtil.formatDecimalOrZero(rs.getString("sj")));
                    item.setChspkcbd_sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("Kc_sl")));
                    item.setChspkcbd_zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    item.setChspkcbd_spbh(rs.getString("P_ID"));
                    item.setChspkcbd_spmc(rs.getString("p_name"));
                    item.setChspkcbd_ys(rs.getString("Color_Name"));
                    item.setChspkcbd_ztsm(rs.getString("ztsm"));
                    receivedItems.add(item);
                }

                // Replacement happens only after all rows are mapped, so a failed read leaves the
                // earlier list intact.
                if (items != null)
                    items.clear();
                items.addAll(receivedItems);

                // The empty case is judged from items.size() after replacement, unlike
                // loadNextPage, which uses SqlHelper.countRows.
                if (items.size() == 0)
                    uiHandler.sendEmptyMessage(203);
                else
                    uiHandler.sendEmptyMessage(200);

            }
        }));
    }

    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The offset is items.size(). With a pageSize of 30, the query starts at 30 after
                // one full page, and at 37 after a second page of 7 rows. loadNextPage needs
                // loadFirstPage to have run so that type and searchKey are set; before that, type
                // is 0 and searchKey is null.
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.SjQueries.stockListPageSql(items.size(),
                        pageSize, type, searchKey));

                ArrayList<CxChspkcbdBeanSJ> receivedItems = new ArrayList<>();
                while (rs.next()) {
                    CxChspkcbdBeanSJ item = new CxChspkcbdBeanSJ();
                    item.setChspkcbd_ch(rs.getString("EMei"));
                    item.setChspkcbd_ckmc(rs.getString("W_Name"));
                    item.setChspkcbd_czy(rs.getString("U_Name"));
                    item.setChspkcbd_djh(rs.getString("id"));
                    item.setChspkcbd_dw(rs.getString("T_P_Unit"));
                    item.setChspkcbd_lwdw(rs.getString("DW_Name"));
                    item.setChspkcbd_pz(rs.getString("MobileConfig"));
                    item.setChspkcbd_rq(rs.getString("Date_Time"));
                    item.setChspkcbd_cb(NumberFormatUtil.formatDecimalOrZero(rs.getString("Cb")));
                    item.setChspkcbd_dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                    item.setChspkcbd_dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    item.setChspkcbd_sj(NumberFormatUtil.formatDecimalOrZero(rs.getString("sj")));
                    item.setChspkcbd_sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("Kc_sl")));
                    item.setChspkcbd_zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    item.setChspkcbd_spbh(rs.getString("P_ID"));
                    item.setChspkcbd_spmc(rs.getString("p_name"));
                    item.setChspkcbd_ys(rs.getString("Color_Name"));
                    item.setChspkcbd_ztsm(rs.getString("ztsm"));
                    receivedItems.add(item);
                }

                // New rows are appended only after the whole result set has been read.
                items.addAll(receivedItems);

                // 204 is sent when SqlHelper.countRows reports zero for this result set; otherwise
                // 202 is sent.
                if (SqlHelper.countRows(rs) == 0)
                    uiHandler.sendEmptyMessage(204);
                else
                    uiHandler.sendEmptyMessage(202);
            }
        }));
    }
}
