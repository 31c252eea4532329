/*
 * Loads a paged list of stock alert rows from the remote database, filtered by a keyword and by a
 * category chosen from the category_kcslbj string array. loadFirstPage maps the category text to
 * its array index, replaces the shared items list and shows it. loadNextPage appends the next
 * thirty rows, using the same filter and an offset equal to the rows already held. A main-looper
 * Handler built in init turns the callbacks' numbered messages into view calls, so init must run
 * first.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxKcslbjBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.StockAlertView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class StockAlertPresenter extends ViewPresenter<StockAlertView> {
    private Context context;
    private Handler handler;
    private String category;
    /**
     * Position of the chosen category within category_kcslbj; the query receives this index rather
     * than the text.
     */
    private int categoryIndex;
    /**
     * Shared list handed to showItems; later pages are appended to this same instance.
     */
    private ArrayList<CxKcslbjBean> items = new ArrayList<>();
    /**
     * keyword, category and categoryIndex are captured by loadFirstPage and reused by
     * loadNextPage.
     */
    private String keyword;
    private int pageSize = 30;
    private StockAlertView view;

    @Override
    public void init() {
        this.view = getView();
        this.context = this.view.getContext();
        // 200/203: first page loaded, 202: next page loaded, 204: no more pages
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        StockAlertPresenter.this.view.hideLoading();
                        StockAlertPresenter.this.view.showItems(StockAlertPresenter.this.items);
                        return;
                    case 202:
                        StockAlertPresenter.this.view.loadMoreComplete();
                        return;
                    case 203:
                        StockAlertPresenter.this.view.hideLoading();
                        StockAlertPresenter.this.view.showItems(StockAlertPresenter.this.items);
                        return;
                    case 204:
                        StockAlertPresenter.this.view.loadMoreEnd();
                        return;
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Shows the category the view currently holds as its title.
     */
    public void showCategoryTitle() {
        this.view.showCategory(this.view.getCategory());
    }

    public void loadFirstPage() {
        this.keyword = this.view.getKeyword();
        this.category = this.view.getCategory();
        String[] catNames = this.context.getResources().getStringArray(R.array.category_kcslbj);
        // The loop does not break, so when a name repeats the last match wins. When nothing
        // matches, categoryIndex keeps its previous value, which is 0 before any match. For
        // example, with entries A, B, C and category B, the index becomes 1.
        for (int i = 0; i < catNames.length; i++) {
            if (catNames[i].equals(this.category)) {
                this.categoryIndex = i;
            }
        }
        this.view.hideEmptyView();
        this.view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                // Offset 0 with a limit of pageSize fetches the first page for the captured
                // category index and keyword.
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryStockAlert(0, StockAlertPresenter.this.pageSize, StockAlertPresenter.this.categoryIndex, StockAlertPresenter.this.keyword));
                ArrayList<CxKcslbjBean> tempItems = new ArrayList<>();
                while (rs.next()) {
                    // Each row becomes one CxKcslbjBean: the three quantity columns go through
                    // formatDecimalOrZero and the rest are copied as text. The same mapping is
                    // repeated in loadNextPage.
                    CxKcslbjBean cx = new CxKcslbjBean();
                    cx.setKcslbj_Bjlx(rs.getString("lx"));
                    cx.setKcslbj_Kcsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    cx.setKcslbj_Kcsx(NumberFormatUtil.formatDecimalOrZero(rs.getString("P_StockUp")));
                    cx.setKcslbj_Kcxx(NumberFormatUtil.formatDecimalOrZero(rs.getString("P_StockDown")));
                    cx.setKcslbj_Spbm(rs.getString("p_id"));
                    cx.setKcslbj_Spdw(rs.getString("P_Unit"));
                    cx.setKcslbj_Spgg(rs.getString("P_Type"));
                    cx.setKcslbj_Spmc(rs.getString("p_name"));
                    cx.setKcslbj_Sptm(rs.getString("P_TM"));
                    tempItems.add(cx);
                }
                // The list is cleared only after the new rows are read, so a failing query leaves
                // the shown items. 203 is posted when there are no rows and 200 otherwise; both
                // hide the loader and show the list.
                if (StockAlertPresenter.this.items != null) {
                    StockAlertPresenter.this.items.clear();
                }
                StockAlertPresenter.this.items.addAll(tempItems);
                if (StockAlertPresenter.this.items.size() == 0) {
                    StockAlertPresenter.this.handler.sendEmptyMessage(203);
                } else {
                    StockAlertPresenter.this.handler.sendEmptyMessage(200);
                }
            }
        }));
    }

    /**
     * Depends on the keyword and category index stored by loadFirstPage. No loading view is shown;
     * the result is reported through loadMoreComplete or loadMoreEnd.
     */
    public void loadNextPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                // The offset equals the number of items already held: 30 after one full page, 60
                // after two.
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryStockAlert(StockAlertPresenter.this.items.size(), StockAlertPresenter.this.pageSize, StockAlertPresenter.this.categoryIndex, StockAlertPresenter.this.keyword));
                ArrayList<CxKcslbjBean> tempItems = new ArrayList<>();
                while (rs.next()) {
                    CxKcslbjBean cx = new CxKcslbjBean();
                    cx.setKcslbj_Bjlx(rs.getString("lx"));
                    cx.setKcslbj_Kcsl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    cx.setKcslbj_Kcsx(NumberFormatUtil.formatDecimalOrZero(rs.getString("P_StockUp")));
                    cx.setKcslbj_Kcxx(NumberFormatUtil.formatDecimalOrZero(rs.getString("P_StockDown")));
                    cx.setKcslbj_Spbm(rs.getString("p_id"));
                    cx.setKcslbj_Spdw(rs.getString("P_Unit"));
                    cx.setKcslbj_Spgg(rs.getString("P_Type"));
                    cx.setKcslbj_Spmc(rs.getString("p_name"));
                    cx.setKcslbj_Sptm(rs.getString("P_TM"));
                    tempItems.add(cx);
                }
                StockAlertPresenter.this.items.addAll(tempItems);
                // 204 ends load-more when SqlHelper.countRows reports zero for this result set;
                // otherwise 202 marks the page as done.
                if (SqlHelper.countRows(rs) == 0) {
                    StockAlertPresenter.this.handler.sendEmptyMessage(204);
                } else {
                    StockAlertPresenter.this.handler.sendEmptyMessage(202);
                }
            }
        }));
    }
}
