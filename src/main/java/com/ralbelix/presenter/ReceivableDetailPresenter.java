/*
 * Loads receivable-statistics detail rows page by page, filtered by a date range and a customer,
 * and passes them to the view. refreshDetails stores the filters taken from the view and replaces
 * detailList with the first page. loadMoreDetails uses the list size as the offset and appends the
 * next page with the same stored filters. The queries run in ResultCallbacks passed to
 * SqlConnector.connectWithInfo, and each one reports back through a status code posted to the
 * handler created in init. init must be called first, and refreshDetails before any
 * loadMoreDetails, otherwise the filter fields are still null.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxYsktjmxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.ReceivableDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

// 应收款统计明细的分页查询
public class ReceivableDetailPresenter extends ViewPresenter<ReceivableDetailView>
{
    private ReceivableDetailView view;
    private Context context;
    private Handler handler;

    /**
     * The start date, end date and customer id are set only by refreshDetails and are reused
     * unchanged by every later loadMoreDetails call.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String customerId;//客户ID
    /**
     * Holds every row loaded since the last refresh. Its size is the offset for the next page, so
     * nothing else should add to or remove from it.
     */
    private ArrayList<CxYsktjmxBean> detailList = new ArrayList<>();
    /**
     * Page size used by both queries. With 30, the second page starts at offset 30 and the third
     * at offset 60.
     */
    private int pageSize = 30;

    @Override
    public void init()
    {
        view = getView();
        context = view.getContext();
        // Bound to the looper of the thread that calls init, so handleMessage updates the view on
        // that thread.
        handler = new Handler(Looper.myLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // 200：刷新完成；202：加载更多完成；203：结果为空
                switch (msg.what)
                {
                    // Code 203 hides loading and shows the list just as 200 does. The empty list
                    // is still handed to showDetails.
                    case 203:
                        view.hideLoading();
                        view.showDetails(detailList);
                        break;
                    case 200:
                        view.hideLoading();
                        view.showDetails(detailList);
                        break;
                    // Code 202 only ends the load-more indicator. The appended rows are already in
                    // the list object that was given to showDetails.
                    case 202:
                        view.finishLoadMore();
                        break;
                }
            }
        };
    }

    /**
     * Requests the next page from offset detailList.size() with the filters kept from the last
     * refresh, and appends the rows it gets.
     */
    public void loadMoreDetails()
    {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                // The offset is taken when the callback runs, not when the method is called, so it
                // reflects the list size at that moment.
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectReceivableDetails(detailList.size(), pageSize, startDate, endDate, customerId));
                ArrayList<CxYsktjmxBean> temporaryList = new ArrayList<>();
                while (resultSet.next())
                {
                    CxYsktjmxBean bean = new CxYsktjmxBean();
                    bean.setYsktjmx_ID(resultSet.getString("id"));
                    bean.setYsktjmx_KhID(resultSet.getString("C_id"));
                    bean.setYsktjmx_KhName(resultSet.getString("C_Name"));
                    bean.setYsktjmx_DataTime(resultSet.getString("Date_Time"));
                    bean.setYsktjmx_CkName(resultSet.getString("W_Name"));
                    bean.setYsktjmx_FP(resultSet.getString("InvoiceNO"));
                    bean.setYsktjmx_SM(resultSet.getString("sm"));
                    bean.setYsktjmx_Qk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setYsktjmx_Ssje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SS_je")));
                    bean.setYsktjmx_Ysje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YS_je")));
                    bean.setYsktjmx_Yfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    bean.setYsktjmx_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    bean.setYsktjmx_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    bean.setYsktjmx_Bz(resultSet.getString("bz"));
                    bean.setYsktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    bean.setYsktjmx_Fkfs(resultSet.getString("Settlement"));
                    bean.setYsktjmx_Djzt(resultSet.getString("Dj_zt"));
                    // Unlike the prepayment detail rows, each receivable row also stores the
                    // HK_Date_Time column.
                    bean.setYsktjmx_Hkrq(resultSet.getString("HK_Date_Time"));
                    temporaryList.add(bean);
                }
                // Rows are added only after the whole result set has been read, which moves the
                // offset for the next call forward.
                detailList.addAll(temporaryList);

                // This test checks the whole list after appending, not just the new page. With 30
                // rows already held and an empty page, the size is 30 and 202 is sent. Code 203 is
                // sent only when the list holds no rows at all.
                if (detailList.size() == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(202);
            }
        }));
    }

    /**
     * Copies the date range and customer id from the view into fields, shows loading and queries
     * the first page from offset 0.
     */
    public void refreshDetails()
    {
        startDate = view.getStartDate();
        endDate = view.getEndDate();
        customerId = view.getCustomerId();
        // The empty view is hidden before loading starts. The handler hides loading on code 200 or
        // 203.
        view.hideEmptyView();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback()
        {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException
            {
                ResultSet resultSet = SqlHelper.query(connection.getConnection(), SqlStatements.selectReceivableDetails(0, pageSize, startDate, endDate, customerId));
                ArrayList<CxYsktjmxBean> temporaryList = new ArrayList<>();
                while (resultSet.next())
                {
                    CxYsktjmxBean bean = new CxYsktjmxBean();
                    bean.setYsktjmx_ID(resultSet.getString("id"));
                    bean.setYsktjmx_KhID(resultSet.getString("C_id"));
                    bean.setYsktjmx_KhName(resultSet.getString("C_Name"));
                    bean.setYsktjmx_DataTime(resultSet.getString("Date_Time"));
                    bean.setYsktjmx_CkName(resultSet.getString("W_Name"));
                    bean.setYsktjmx_FP(resultSet.getString("InvoiceNO"));
                    bean.setYsktjmx_SM(resultSet.getString("sm"));
                    bean.setYsktjmx_Qk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setYsktjmx_Ssje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SS_je")));
                    bean.setYsktjmx_Ysje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YS_je")));
                    bean.setYsktjmx_Yfk(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk")));
                    bean.setYsktjmx_Yfkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("yfk_je")));
                    bean.setYsktjmx_Yhje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("YH_je")));
                    bean.setYsktjmx_Bz(resultSet.getString("bz"));
                    bean.setYsktjmx_Jbr(resultSet.getString("Personnel_Name"));
                    bean.setYsktjmx_Fkfs(resultSet.getString("Settlement"));
                    bean.setYsktjmx_Djzt(resultSet.getString("Dj_zt"));
                    bean.setYsktjmx_Hkrq(resultSet.getString("HK_Date_Time"));
                    temporaryList.add(bean);
                }
                // The old rows are cleared only after the new page has been fully read, and the
                // list is refilled in place so the same object stays with the view.
                if (detailList != null)
                    detailList.clear();
                detailList.addAll(temporaryList);

                // Sends 203 for an empty first page and 200 otherwise; both hide loading and pass
                // the list to the view.
                if (detailList.size() == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(200);
            }
        }));
    }
}
