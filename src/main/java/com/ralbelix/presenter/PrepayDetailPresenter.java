/*
 * Loads prepayment-statistics detail rows from the database page by page and passes them to the
 * view. refreshDetails reads the date range and supplier filter from the view into fields, then
 * loads the first page and replaces detailList. loadMoreDetails reuses those stored filters and
 * uses the current list size as the offset, so new rows are appended to the same list. Each query
 * runs inside a ResultCallback given to SqlConnector.connectWithInfo, which then posts a status
 * code to the handler built in init so the view gets updated. init must run before either load
 * method, and refreshDetails must run before loadMoreDetails so the filter fields are set.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYfktjmxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.AdvanceDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

// 预付款统计明细的分页查询
public class PrepayDetailPresenter extends ViewPresenter<AdvanceDetailView>
{
    private AdvanceDetailView view;
    private Context context;
    private Handler handler;

    /**
     * The refresh path, the load-more path and the handler all share this list, and its size is
     * the offset for the next page. It must therefore hold exactly the rows already fetched, in
     * query order.
     */
    private ArrayList<CxYfktjmxBean> detailList = new ArrayList<>();//预付款统计明细列表
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String supplierId;//供货商ID
    /**
     * Rows per query. After a refresh that returns 30 rows, the next loadMoreDetails asks for rows
     * starting at offset 30.
     */
    private int pageSize = 30;
    @Override
    public void init()
    {
        view = getView();
        context = view.getContext();
        // The handler is tied to the looper of the thread that calls init. View updates in
        // handleMessage therefore run on that thread, wherever onResult itself runs.
        handler = new Handler(Looper.myLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // 200：刷新完成；202：加载更多完成；203：结果为空；204：没有更多数据
                switch (msg.what)
                {
                    // Codes 203 and 200 are handled the same way: loading is hidden and the list
                    // is passed to showDetails even when it is empty.
                    case 203:
                        view.hideLoading();
                        view.showDetails(detailList);
                        break;
                    case 200:
                        view.hideLoading();
                        view.showDetails(detailList);
                        break;
                    // Code 204 only tells the view that nothing more is available; the list itself
                    // is not shown again.
                    case 204:
                        view.showNoMoreData();
                        break;
                    case 202:
                        view.finishLoadMore();
                        break;
                }
            }
        };
    }

    /**
     * Fetches the next page using the filters stored by the last refreshDetails. The offset is
     * detailList.size(), so with 60 rows held the query starts at row 60.
     */
    public void loadMoreDetails()
    {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectPayableDetails(detailList.size(), pageSize, startDate, endDate, supplierId));
                // Rows are first collected in a separate list and only added to detailList once
                // the loop has finished.
                ArrayList<CxYfktjmxBean> temporaryList = new ArrayList<>();
                while (resultSet.next())
                {
                    CxYfktjmxBean bean = new CxYfktjmxBean();
                    bean.setYfktjmx_ID(resultSet.getString("id"));
                    bean.setYfktjmx_GhsID(resultSet.getString("Provide_id"));
                    bean.setYfktjmx_GhsName(resultSet.getString("Provide_Name"));
                    bean.setYfktjmx_DataTime(resultSet.getString("Date_Time"));
                    bean.setYfktjmx_CkName(resultSet.getString("W_Name"));
                    bean.setYfktjmx_FP(resultSet.getString("InvoiceNO"));
                    bean.setYfktjmx_SM(resultSet.getString("sm"));
                    // Amount columns go through formatDecimalOrZero before they are stored. Text
                    // columns are stored exactly as the result set returns them.
                    bean.setYfktjmx_Qk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setYfktjmx_Sfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SF_je")));
                    bean.setYfktjmx_Yfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YF_je")));
                    bean.setYfktjmx_Yfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    bean.setYfktjmx_Yfkkc(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    bean.setYfktjmx_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    bean.setYfktjmx_Bz(resultSet.getString("bz"));
                    bean.setYfktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    bean.setYfktjmx_Fkfs(resultSet.getString("Settlement"));
                    bean.setYfktjmx_Djzt(resultSet.getString("Dj_zt"));
                    temporaryList.add(bean);
                }
                // Appending grows detailList, so the next call's offset moves forward by the
                // number of rows just read.
                detailList.addAll(temporaryList);

                // The result of countRows decides the code: 204 reports that no more data is
                // available, and 202 only ends the load-more indicator.
                if (SqlHelper.countRows(resultSet) == 0)
                    handler.sendEmptyMessage(204);
                else
                    handler.sendEmptyMessage(202);
            }
        }));
    }

    /**
     * Stores the start date, end date and supplier from the view so that later load-more calls
     * page through the same filter. It then queries from offset 0.
     */
    public void refreshDetails()
    {
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        supplierId = view.getSupplierId();
        // The empty view is hidden and loading is shown before the query starts. The handler hides
        // loading again on code 200 or 203.
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectPayableDetails(0, pageSize, startDate, endDate, supplierId));
                ArrayList<CxYfktjmxBean> temporaryList = new ArrayList<>();
                while (resultSet.next())
                {
                    CxYfktjmxBean bean = new CxYfktjmxBean();
                    bean.setYfktjmx_ID(resultSet.getString("id"));
                    bean.setYfktjmx_GhsID(resultSet.getString("Provide_id"));
                    bean.setYfktjmx_GhsName(resultSet.getString("Provide_Name"));
                    bean.setYfktjmx_DataTime(resultSet.getString("Date_Time"));
                    bean.setYfktjmx_CkName(resultSet.getString("W_Name"));
                    bean.setYfktjmx_FP(resultSet.getString("InvoiceNO"));
                    bean.setYfktjmx_SM(resultSet.getString("sm"));
                    bean.setYfktjmx_Qk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setYfktjmx_Sfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SF_je")));
                    bean.setYfktjmx_Yfje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YF_je")));
                    bean.setYfktjmx_Yfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    bean.setYfktjmx_Yfkkc(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    bean.setYfktjmx_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    bean.setYfktjmx_Bz(resultSet.getString("bz"));
                    bean.setYfktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    bean.setYfktjmx_Fkfs(resultSet.getString("Settlement"));
                    bean.setYfktjmx_Djzt(resultSet.getString("Dj_zt"));
                    temporaryList.add(bean);
                }
                // The list is cleared only after the new page has been read. Until then the view's
                // list keeps its previous contents.
                if (detailList != null)
                    detailList.clear();
                detailList.addAll(temporaryList);

                // Sends 203 when the first page has no rows and 200 otherwise; both codes end the
                // loading indicator.
                if (detailList.size() == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(200);
            }
        }));
    }
}
