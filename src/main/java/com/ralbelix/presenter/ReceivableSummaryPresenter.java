/*
 * Loads a paged receivable summary per customer and the options used to filter it.
 * loadFilterOptions fills the salesman names and category maps only once, each list starting with
 * a placeholder entry, and reports back with code 220. refreshSummary reads the date mode, settled
 * flag, dates, salesman and keyword from the view and turns the placeholder choices into empty
 * filters. It then replaces summaryList with the first page. loadMoreSummary appends later pages
 * with the same stored filters, using the list size as the offset. All queries run in
 * ResultCallbacks given to SqlConnector.connectWithInfo and post codes to a handler on the main
 * looper that updates the view.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYsktjBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.ReceivableSummaryView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

// 应收款统计汇总的分页查询及筛选
public class ReceivableSummaryPresenter extends ViewPresenter<ReceivableSummaryView>
{
    private ReceivableSummaryView view;
    private Context context;
    private Handler handler;

    private String startDate;//开始时间
    private String endDate;//结束时间
    /**
     * allDates and includeSettled are read from the view by refreshSummary and passed to every
     * summary query until the next refresh.
     */
    private boolean allDates;
    private boolean includeSettled;
    /**
     * Holds an empty string when the placeholder entry is selected, so the query receives no
     * salesman restriction.
     */
    private String salesman;
    /**
     * categoryName and categoryFilter are set from outside through the setters. refreshSummary
     * clears categoryFilter when the name is null or is the placeholder entry, and otherwise keeps
     * whatever filter was set.
     */
    private String categoryName;
    private String categoryFilter;
    private String keyword;
    /**
     * personnelNames and noteMaps start as null, and that null state is what allows
     * loadFilterOptions to load them. Once both exist they are never loaded again.
     */
    private ArrayList<String> personnelNames;
    /**
     * Each map has a NoteName key, plus Child_Num for real categories. The first, placeholder map
     * has no Child_Num key.
     */
    private ArrayList<HashMap<String, String>> noteMaps;
    /**
     * Shared between both query paths and the handler. Its size is the offset used by
     * loadMoreSummary.
     */
    private ArrayList<CxYsktjBean> summaryList = new ArrayList<>();
    private int pageSize = 30;

    public void setCategoryFilter(String categoryFilter)
    {
        this.categoryFilter = categoryFilter;
    }
    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    @Override
    public void init()
    {
        view = getView();
        context = view.getContext();

        // Bound to the main looper, so every view call in handleMessage runs on the main thread
        // whichever thread posts the code.
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // 200：刷新完成；202：加载更多完成；203：结果为空；204：没有更多数据；220：筛选项加载完成
                switch (msg.what)
                {
                    case 203:
                        view.hideLoading();
                        view.showSummary(summaryList);
                        break;
                    case 200:
                        view.hideLoading();
                        view.showSummary(summaryList);
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                    // Code 220 is sent once both option lists have been filled. It hides the
                    // filter loading and passes both lists to the view.
                    case 220:
                        view.hideFilterLoading();
                        view.setPersonnelNames(personnelNames);
                        view.setNoteMaps(noteMaps);
                        break;
                }
            }
        };
    }

    /**
     * The dates are read only after selectQuickTime(0), so the title uses whatever dates the view
     * holds after that call, joined by the rep_arrears_hz1 string.
     */
    public void showTitle()
    {
        view.selectQuickTime(0);
        view.setSummaryTitle(view.getStartDate() + context.getString(R.string.rep_arrears_hz1) + view.getEndDate());
    }

    public void loadFilterOptions()
    {
        // 筛选项只加载一次
        if (personnelNames == null || noteMaps == null)
        {
            personnelNames = new ArrayList<>();
            noteMaps = new ArrayList<>();
            view.showFilterLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
            {
                @Override
                public void onResult(ConnectionHolder connection) throws SQLException
                {
                    // The placeholder salesman entry goes first. refreshSummary compares the
                    // selected salesman against this same string to clear the filter.
                    personnelNames.add(context.getString(R.string.main_search_sw));
                    ResultSet resultSet1 = SqlHelper.query(connection.getConnection(), SqlStatements.selectPersonnel());
                    while (resultSet1.next())
                    {
                        String personnelName = resultSet1.getString("Personnel_Name");
                        personnelNames.add(personnelName);
                    }
                    // The category placeholder goes first with only a NoteName, matching the
                    // string that refreshSummary treats as no category.
                    HashMap<String, String> allCategories = new HashMap<>();
                    allCategories.put("NoteName", context.getString(R.string.main_search_yehu));
                    noteMaps.add(allCategories);
                    ResultSet resultSet2 = SqlHelper.query(connection.getConnection(), SqlStatements.selectCategories());
                    while (resultSet2.next())
                    {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Child_Num", resultSet2.getString("Child_Num"));
                        map.put("NoteName", resultSet2.getString("NoteName"));
                        noteMaps.add(map);
                    }
                    // Both queries share one connection in a fixed order: personnel first, then
                    // categories. Only after both have been read is code 220 posted.
                    handler.sendEmptyMessage(220);
                }
            }));
        }
    }

    /**
     * Fetches the next page from offset summaryList.size() with the filters stored by the last
     * refreshSummary, then appends the rows.
     */
    public void loadMoreSummary()
    {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectReceivableSummary(summaryList.size(), pageSize, allDates, includeSettled, startDate, endDate, keyword, categoryFilter, salesman));
                ArrayList<CxYsktjBean> temporaryList = new ArrayList<>();
                while (resultSet.next())
                {
                    CxYsktjBean bean = new CxYsktjBean();
                    bean.setYsktj_ID(resultSet.getString("C_id"));
                    bean.setYsktj_KhName(resultSet.getString("C_Name"));
                    // Each amount column is stored after passing through formatDecimalOrZero, and
                    // the customer id and name are stored as returned.
                    bean.setYsktj_Ysje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YS")));
                    bean.setYsktj_Ssje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SS")));
                    bean.setYsktj_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH")));
                    bean.setYsktj_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    bean.setYsktj_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setYsktj_khyf(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfkje")));
                    bean.setYsktj_Qkye(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qkye")));
                    temporaryList.add(bean);
                }
                summaryList.addAll(temporaryList);

                // The code sent depends on countRows: 204 makes the view show that no more data is
                // available, and 202 ends the load-more indicator.
                if (SqlHelper.countRows(resultSet) == 0)
                    handler.sendEmptyMessage(204);
                else
                    handler.sendEmptyMessage(202);
            }
        }));
    }

    /**
     * view.getSalesman() must not return null, because equals is called on its result.
     */
    public void refreshSummary()
    {
        allDates = view.isAllDates();
        includeSettled = view.isIncludeSettledChecked();
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        salesman = view.getSalesman();
        keyword = view.getKeyword();
        // When the selected salesman is the placeholder from loadFilterOptions, it becomes an
        // empty string before the query.
        if (salesman.equals(context.getString(R.string.main_search_sw)))
            salesman = "";
        // A null category name also clears the filter. Before any category is chosen, the query
        // therefore has no category restriction.
        if (categoryName == null || categoryName.equals(context.getString(R.string.main_search_yehu)))
            categoryFilter = "";
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectReceivableSummary(0, pageSize, allDates, includeSettled, startDate, endDate, keyword, categoryFilter, salesman));
                ArrayList<CxYsktjBean> temporaryList = new ArrayList<>();
                while (resultSet.next())
                {
                    CxYsktjBean bean = new CxYsktjBean();
                    bean.setYsktj_ID(resultSet.getString("C_id"));
                    bean.setYsktj_KhName(resultSet.getString("C_Name"));
                    bean.setYsktj_Ysje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YS")));
                    bean.setYsktj_Ssje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SS")));
                    bean.setYsktj_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH")));
                    bean.setYsktj_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    bean.setYsktj_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setYsktj_khyf(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfkje")));
                    bean.setYsktj_Qkye(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qkye")));
                    temporaryList.add(bean);
                }
                // The list is cleared only after the new page has been read, and it is refilled in
                // place so the view keeps the same object.
                if (summaryList != null)
                    summaryList.clear();
                summaryList.addAll(temporaryList);

                // Sends 203 when the first page is empty and 200 otherwise; both hide loading and
                // show the list.
                if (summaryList.size() == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(200);
            }
        }));
    }

}
