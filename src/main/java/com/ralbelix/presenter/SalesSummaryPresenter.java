/*
 * Runs the sales-summary queries behind one view: the goods categories, the sales orders, a
 * per-goods summary and the goods flow, each stored in its own list. initDateRange must be called
 * first. It sets the default range from one year ago to now, reads the local operator name used by
 * every query, and starts the category load. Each list query re-reads the keyword and dates from
 * the view, runs in a ResultCallback through SqlConnector.connect, refills its list in place and
 * posts its own code. The handler on the main looper then shows that list. selectCategory sets
 * childNum, which the summary and flow queries use as a filter and the order query ignores.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.PosSpfl;
import com.ralbelix.Models.PosXsSphz;
import com.ralbelix.Models.PosXsSpls;
import com.ralbelix.Models.PosXsd;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.view.PosSalesView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

// 销售汇总：商品分类、销售单、商品汇总和商品流水的查询
public class SalesSummaryPresenter extends ViewPresenter<PosSalesView>
{
    private PosSalesView view;
    private Context context;
    private Handler handler;

    /**
     * Set only by initDateRange and passed to all three list queries. Before that call it is null.
     */
    private String czyName;//操作人名字
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String keyword;//关键字（单号或商品编号）
    /**
     * An empty string means no category is selected. Only selectCategory changes it.
     */
    private String childNum = "";//分类ID

    private ArrayList<PosSpfl> spflList = new ArrayList<>();//分类列表
    private ArrayList<PosXsd> xsdList = new ArrayList<>();//销售单列表
    private ArrayList<PosXsSphz> sphzList = new ArrayList<>();//商品汇总列表
    private ArrayList<PosXsSpls> splsList = new ArrayList<>();//商品流水列表

    @Override
    public void init()
    {
        view = getView();
        context = getView().getContext();
        // Bound to the main looper, so the list updates in handleMessage always run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // 200/201/202：各列表查询完成；300：分类加载完成
                switch (msg.what)
                {
                    case 200:
                        view.hideLoading();
                        view.showXsdList(xsdList);
                        break;
                    case 201:
                        view.hideLoading();
                        view.showSphzList(sphzList);
                        break;
                    case 202:
                        view.hideLoading();
                        view.showSplsList(splsList);
                        break;
                    // Code 300 shows the categories without calling hideLoading, because
                    // loadSpflList never calls showLoading.
                    case 300:
                        view.showSpflList(spflList);
                        break;
                }
            }
        };
    }

    /**
     * The index must fall within spflList, which is empty until code 300 has arrived. An index
     * that is out of range makes get throw.
     */
    public void selectCategory(int index)
    {
        PosSpfl posSpfl = spflList.get(index);
        view.setCategoryName(posSpfl.getNoteName());
        childNum = posSpfl.getChild_Num();
    }

    /**
     * Replaces spflList with every row mapped to PosSpfl. It does not depend on the stored dates
     * or keyword.
     */
    public void loadSpflList()
    {
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectGoodsCategories());
                spflList.clear();
                spflList.addAll(SqlHelper.toList(resultSet, PosSpfl.class));
                handler.sendEmptyMessage(300);
            }
        }));
    }

    public void loadXsdList()
    {
        // The keyword and dates are read from the view on every call, so edits made since the last
        // query take effect here.
        keyword = view.getKeyword();
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                // The order query is filtered by date, operator and keyword only. childNum is not
                // passed to it.
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectSalesOrders(startDate, endDate, czyName, keyword));
                xsdList.clear();
                // The list is cleared and refilled in place with rows mapped through
                // toListWithDecimals, so the view keeps the same list object.
                xsdList.addAll(SqlHelper.toListWithDecimals(resultSet, PosXsd.class));
                handler.sendEmptyMessage(200);
            }
        }));
    }

    public void loadSphzList()
    {
        keyword = view.getKeyword();
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                // Unlike the order query, the goods summary is also filtered by the selected
                // category childNum.
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectSalesGoodsSummary(startDate, endDate, czyName, keyword, childNum));
                sphzList.clear();
                sphzList.addAll(SqlHelper.toListWithDecimals(resultSet, PosXsSphz.class));
                handler.sendEmptyMessage(201);
            }
        }));
    }

    public void loadSplsList()
    {
        keyword = view.getKeyword();
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                // Goods flow uses the same five filters as the summary and reports back with its
                // own code, 202.
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectSalesGoodsFlow(startDate, endDate, czyName, keyword, childNum));
                splsList.clear();
                splsList.addAll(SqlHelper.toListWithDecimals(resultSet, PosXsSpls.class));
                handler.sendEmptyMessage(202);
            }
        }));
    }

    public void initDateRange()
    {
        // The start date is one year before the current moment, and the end date is
        // DateTimeUtil.now(). Both are written to the view so that later queries read them back
        // from there.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.YEAR, -1);
        startDate = DateTimeUtil.formatCalendarDate(now);
        view.setStartDate(startDate);
        endDate = DateTimeUtil.now();
        view.setEndDate(endDate);

        czyName = Czy.getLocalCzyName(context);
        // The operator name replaces the literal text "czy" inside the main_rep_ywy string.
        view.setOperatorText(context.getString(R.string.main_rep_ywy).replace("czy", czyName));

        // Categories are loaded last, after the dates and operator name have been set.
        loadSpflList();
    }

}
