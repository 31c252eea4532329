/*
 * Loads paged repayment records for a TxRefundQcwxView over a SQL connection. query reads the
 * filter index and day count from the view, stores them and fetches the first page at offset 0,
 * replacing the contents of records. loadMore reuses the stored values with records.size() as the
 * offset and appends. Both run in a ResultCallback and report only through message codes that
 * uiHandler handles on the main looper, and init must run first to set view, context and
 * uiHandler.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxTxKhhkBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements.PagedSqlBuilder;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.TxRefundQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class RepaymentPresenter extends ViewPresenter<TxRefundQcwxView> {

    /**
     * Codes posted from the query callbacks; each one chooses the view update that uiHandler
     * performs.
     */
    private static final int MSG_REFRESH_COMPLETED = 200;
    private static final int MSG_LOAD_MORE_COMPLETED = 202;
    private static final int MSG_REFRESH_RECORDS_NONE = 203;
    private static final int MSG_LOAD_MORE_NONE = 204;

    private TxRefundQcwxView view;
    private Context context;

    /**
     * Every repayment row loaded so far, shared with the view; its size is the offset for the next
     * page.
     */
    private ArrayList<CxTxKhhkBeanQcwx> records = new ArrayList<>();

    private Handler uiHandler;

    private int pageSize = 30;
    /**
     * Captured by query and reused unchanged by loadMore, so later pages use the same filter and
     * day count.
     */
    private int filterIndex;

    private int days;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Bound to the main looper, so view calls are made on the UI thread even though the
        // messages come from the SQL callback.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case MSG_REFRESH_COMPLETED://刷新页面完成
                        view.hideLoading();
                        view.showRecords(records);
                        break;

                    // Treated like a filled refresh, so the view gets the list even when it is
                    // empty.
                    case MSG_REFRESH_RECORDS_NONE: //刷新结果没有数据
                        view.hideLoading();
                        view.showRecords(records);
                        break;

                    case MSG_LOAD_MORE_COMPLETED:
                        view.finishLoadMore();
                        break;

                    case MSG_LOAD_MORE_NONE: //加载更多没有数据
                        view.showNoMore();
                        break;

                }



            }
        };

    }

    //显示首页标题
    public void showDefaultFilter(){
        // Only selects filter 0 and uses its text as the title; no query is started here.
        view.selectFilter(0);
        view.setTitle(view.getFilterText(0));
    }

    //重新加载第一页数据
    public void query(){

        // Read once per query and kept for loadMore.
        filterIndex = view.getFilterIndex();

        days = view.getDays();

        view.hideEmptyView();
        view.showLoading();

        //连接SQL
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                //执行查询并返回结果集
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.repayments(0,pageSize,filterIndex,days));

                // Rows are built into a separate list before they replace the current records.
                ArrayList<CxTxKhhkBeanQcwx> newRecords = new ArrayList<>();

                while (resultSet.next()) {

                    CxTxKhhkBeanQcwx bean = new CxTxKhhkBeanQcwx();

                    bean.setKhhk_id(resultSet.getString("id"));
                    // Only Date_Time goes through DateTimeUtil.normalizeDateTime; HK_Date_Time is
                    // stored as the query returns it.
                    bean.setKhhk_DateTime(DateTimeUtil.normalizeDateTime(resultSet.getString("Date_Time")));
                    bean.setKhhk_KhName(resultSet.getString("C_Name"));
                    bean.setKhhk_Cph(resultSet.getString("CarNO"));
                    bean.setKhhk_Lxr(resultSet.getString("Linkman"));
                    bean.setKhhk_Lxrdh(resultSet.getString("Tel"));
                    bean.setKhhk_Jbr(resultSet.getString("Personnel_Name"));
                    // The qk amount is passed through NumberFormatUtil.formatDecimalOrZero before
                    // it is stored.
                    bean.setKhhk_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setKhhk_Hkrq(resultSet.getString("HK_Date_Time"));
                    bean.setKhhk_Bz(resultSet.getString("bz"));
                    bean.setKhhk_Ckmc(resultSet.getString("W_Name"));
                    bean.setKhhk_Djzt(resultSet.getString("Dj_zt"));

                    newRecords.add(bean);
                }

                // Cleared in place so the list object already handed to the view keeps being the
                // one that is updated.
                if (records != null) records.clear();

                records.addAll(newRecords);

                //刷新
                if (records.size() == 0) uiHandler.sendEmptyMessage(MSG_REFRESH_RECORDS_NONE);
                else uiHandler.sendEmptyMessage(MSG_REFRESH_COMPLETED);
            }
        }));

    }

    //加载分页数据
    public void loadMore(){

        // The offset is records.size(): after a 30-row first page and one more full page it is 60.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                //执行查询并返回结果集
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), PagedSqlBuilder.repayments(records.size(),pageSize,filterIndex,days));

                ArrayList<CxTxKhhkBeanQcwx> newRecords = new ArrayList<>();

                while (resultSet.next()) {

                    CxTxKhhkBeanQcwx bean = new CxTxKhhkBeanQcwx();

                    bean.setKhhk_id(resultSet.getString("id"));
                    bean.setKhhk_DateTime(DateTimeUtil.normalizeDateTime(resultSet.getString("Date_Time")));
                    bean.setKhhk_KhName(resultSet.getString("C_Name"));
                    bean.setKhhk_Cph(resultSet.getString("CarNO"));
                    bean.setKhhk_Lxr(resultSet.getString("Linkman"));
                    bean.setKhhk_Lxrdh(resultSet.getString("Tel"));
                    bean.setKhhk_Jbr(resultSet.getString("Personnel_Name"));
                    bean.setKhhk_Qkje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("qk")));
                    bean.setKhhk_Hkrq(resultSet.getString("HK_Date_Time"));
                    bean.setKhhk_Bz(resultSet.getString("bz"));
                    bean.setKhhk_Ckmc(resultSet.getString("W_Name"));
                    bean.setKhhk_Djzt(resultSet.getString("Dj_zt"));

                    newRecords.add(bean);
                }

                // Appending moves the offset forward for the next call.
                records.addAll(newRecords);

                // The no-more signal comes from SqlHelper.countRows for this result set, not from
                // newRecords.size().
                if (SqlHelper.countRows(resultSet) == 0){
                    uiHandler.sendEmptyMessage(MSG_LOAD_MORE_NONE);
                }
                else{
                    uiHandler.sendEmptyMessage(MSG_LOAD_MORE_COMPLETED);
                }


            }
        }));


    }


}
