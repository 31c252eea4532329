/*
 * Drives a paged stock report. loadFirstPage reads the warehouse and keyword from the view,
 * queries from position 0 and replaces the shared items list, while loadNextPage queries from
 * items.size() and appends. loadFilterOptions fetches the warehouse list and note records once,
 * and setFilter stores the category that the next first-page load applies. Every query runs inside
 * a connection callback that only fills fields and posts a message code. The main-thread Handler
 * created in init reads those same fields to update the view, so init must be called before any
 * load.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxChkcqkBeanSJ;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.ChkcqkView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class InventoryPresenter extends ViewPresenter<ChkcqkView> {

    private ChkcqkView view;
    private Context context;
    private String warehouseName;
    private String keyword;
    private Handler handler;

    /**
     * 已加载的报表项
     */
    private ArrayList<CxChkcqkBeanSJ> items = new ArrayList<>();
    /**
     * 每次加载的报表项数量
     */
    private int pageSize = 30;
    /**
     * 仓库列表
     */
    private ArrayList<String> warehouseNames;
    /**
     * 记录笔记科目
     */
    private ArrayList<HashMap<String, String>> noteRecords;
    /**
     * Set only through setFilter; categoryId is what reaches the query, and categoryName only
     * decides whether that filter is cleared.
     */
    private String categoryName;
    private String categoryId;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Codes 200 and 203 are handled identically: the first-page load sends 203 for
                    // an empty result and 200 otherwise, and both show the current items list.
                    case 200:
                        view.detachView();
                        view.showStockItems(items);
                        break;
                    // Sent by loadNextPage when the appended page contains rows, as judged by
                    // countRows.
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 203:
                        view.detachView();
                        view.showStockItems(items);
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    // Hands over the two lists filled by loadFilterOptions; this code is posted
                    // only after the callback has finished adding to both of them.
                    case 220:
                        view.hideFilterLoading();
                        view.setWarehouses(warehouseNames);
                        view.setNoteOptions(noteRecords);
                        break;
                }
            }
        };
    }

    /**
     * The warehouse and keyword captured here are reused by loadNextPage, so later pages follow
     * the filter of the most recent first-page load rather than what the view currently shows.
     */
    public void loadFirstPage() {
        warehouseName = view.getWarehouse();
        keyword = view.getKeyword();
        // Choosing the all2 entry becomes an empty warehouse name for the query builder; for
        // example, picking the first entry that loadFilterOptions adds sends an empty string.
        if (warehouseName.equals(context.getString(R.string.all2))) {
            warehouseName = "";
        }
        // categoryId is cleared when no filter was ever set or when the chosen name equals the
        // note_item resource. categoryName is left unchanged, so a later setFilter with a real
        // category restores the filtered query.
        if (categoryName == null || categoryId == null || categoryName.equals(context.getString(R.string.note_item))) {
            categoryId = "";
        }
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holderDb) throws SQLException {
                // Starts at position 0 with pageSize 30 and receives the normalised warehouse,
                // keyword and categoryId.
                ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.PagedSqlBuilder2.buildInventoryPagedQuery(0, pageSize, warehouseName, keyword, categoryId));
                ArrayList<CxChkcqkBeanSJ> datas = new ArrayList<>();
                while (rs.next()) {
                    CxChkcqkBeanSJ chkcqkBeanSJ = new CxChkcqkBeanSJ();
                    chkcqkBeanSJ.setChspkc_ch(rs.getString("Emei"));
                    chkcqkBeanSJ.setChspkc_ckmc(rs.getString("W_Name"));
                    chkcqkBeanSJ.setChspkc_czy(rs.getString("U_Name"));
                    chkcqkBeanSJ.setChspkc_djh(rs.getString("id"));
                    chkcqkBeanSJ.setChspkc_djlx(rs.getString("Ztsm"));
                    chkcqkBeanSJ.setChspkc_dw(rs.getString("P_Unit"));
                    chkcqkBeanSJ.setChspkc_jbr(rs.getString("Personnel_Name"));
                    chkcqkBeanSJ.setChspkc_pz(rs.getString("MobileConfig"));
                    chkcqkBeanSJ.setChspkc_rksj(rs.getString("Date_Time"));
                    // Dj, dzl, Sl and zje go through formatDecimalOrZero before they are stored;
                    // the other columns keep the raw strings from getString, which are null for
                    // SQL NULL.
                    chkcqkBeanSJ.setChspkc_dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                    chkcqkBeanSJ.setChspkc_dz(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    chkcqkBeanSJ.setChspkc_sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("Sl")));
                    chkcqkBeanSJ.setChspkc_zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    chkcqkBeanSJ.setChspkc_spbm(rs.getString("P_ID"));
                    chkcqkBeanSJ.setChspkc_spmc(rs.getString("P_Name"));
                    chkcqkBeanSJ.setChspkc_ys(rs.getString("Color_Name"));
                    datas.add(chkcqkBeanSJ);
                }
                // Rows are read into a local list first, and the previous rows in items are
                // cleared and replaced only after the whole result set has been consumed.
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
     * The filter label is reset to the all2 and note_item texts joined by 、 on every call, but the
     * database is queried only while either list is still null.
     */
    public void loadFilterOptions() {
        view.setFilterText(context.getString(R.string.all2) + "、" + context.getString(R.string.note_item));
        // Both lists are created before the request starts, so a second call made while the first
        // is still running finds them non-null and does not query again.
        if (warehouseNames == null || noteRecords == null) {
            warehouseNames = new ArrayList<>();
            noteRecords = new ArrayList<>();
            view.showFilterLoading();
            SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder holderDb) throws SQLException {
                    ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.queryWarehouses());
                    // all2 is always the first warehouse entry, and loadFirstPage maps it back to
                    // an empty warehouse filter.
                    warehouseNames.add(context.getString(R.string.all2));
                    while (rs.next()) {
                        warehouseNames.add(rs.getString("W_Name"));
                    }
                    // Both queries share one connection; each note row becomes a map with the keys
                    // Child_Num and NoteName, in the form passed to setNoteOptions.
                    rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.queryNoteRecords());
                    while (rs.next()) {
                        HashMap<String, String> row = new HashMap<>();
                        row.put("Child_Num", rs.getString("Child_Num"));
                        row.put("NoteName", rs.getString("NoteName"));
                        noteRecords.add(row);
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
                // The start position is the number of rows already loaded; for example, after one
                // full page items.size() is 30, so the query starts at 30 and uses the filters
                // stored by loadFirstPage.
                ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.PagedSqlBuilder2.buildInventoryPagedQuery(items.size(), pageSize, warehouseName, keyword, categoryId));
                ArrayList<CxChkcqkBeanSJ> datas = new ArrayList<>();
                while (rs.next()) {
                    CxChkcqkBeanSJ chkcqkBeanSJ = new CxChkcqkBeanSJ();
                    chkcqkBeanSJ.setChspkc_ch(rs.getString("Emei"));
                    chkcqkBeanSJ.setChspkc_ckmc(rs.getString("W_Name"));
                    chkcqkBeanSJ.setChspkc_czy(rs.getString("U_Name"));
                    chkcqkBeanSJ.setChspkc_djh(rs.getString("id"));
                    chkcqkBeanSJ.setChspkc_djlx(rs.getString("Ztsm"));
                    chkcqkBeanSJ.setChspkc_dw(rs.getString("P_Unit"));
                    chkcqkBeanSJ.setChspkc_jbr(rs.getString("Personnel_Name"));
                    chkcqkBeanSJ.setChspkc_pz(rs.getString("MobileConfig"));
                    chkcqkBeanSJ.setChspkc_rksj(rs.getString("Date_Time"));
                    chkcqkBeanSJ.setChspkc_dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("Dj")));
                    chkcqkBeanSJ.setChspkc_dz(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    chkcqkBeanSJ.setChspkc_sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("Sl")));
                    chkcqkBeanSJ.setChspkc_zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    chkcqkBeanSJ.setChspkc_spbm(rs.getString("P_ID"));
                    chkcqkBeanSJ.setChspkc_spmc(rs.getString("P_Name"));
                    chkcqkBeanSJ.setChspkc_ys(rs.getString("Color_Name"));
                    datas.add(chkcqkBeanSJ);
                }
                // New rows are appended to the existing items; the view learns of them only
                // through message 202 or 204, and neither message passes the list again.
                items.addAll(datas);
                // The message is chosen from SqlHelper.countRows on this result set: zero gives
                // 204 and anything else gives 202.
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
     * Only stores the values. loadFirstPage decides whether categoryId is used or cleared, while
     * loadNextPage reads the field as it currently stands.
     */
    public void setFilter(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
