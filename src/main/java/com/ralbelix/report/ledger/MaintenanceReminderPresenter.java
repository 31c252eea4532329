/*
 * Shows a paged list of reminder rows, each carrying a car number, customer, contact, staff name
 * and two service dates, filtered by a filter index and a day count taken from the view.
 * loadFirstPage captures those filters and queries the first pageSize rows. loadNextPage queries
 * the following page with the same filters, offset by the number of rows already shown. Both build
 * beans in the connection callback and post them to a main-looper Handler, which alone changes the
 * shared reminders list: 200 and 203 replace it, 202 appends to it, and 204 reports that no rows
 * are left. loadFirstPage must run before loadNextPage so that the filters are set.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxTxClbyBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.view.qcwx.TxClearQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 车辆保养提醒界面
 */

public class MaintenanceReminderPresenter extends ViewPresenter<TxClearQcwxView> {

    /**
     * This is the list given to showReminders, and its size is the offset for the next page.
     */
    private ArrayList<CxTxClbyBeanQcwx> reminders = new ArrayList<>();
    /**
     * Rows per query: with 30, the first page covers rows 0 to 29 and the next page starts at
     * offset 30.
     */
    private int pageSize = 30;
    //----------筛选条件相关---------------------
    private int filterIndex;
    /**
     * filterIndex and customDays are captured by loadFirstPage and reused unchanged by
     * loadNextPage, so paging always follows the filter of the last refresh.
     */
    private int customDays;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 202:
                        // the shown list changes on the main thread, where the list view reads it
                        reminders.addAll((ArrayList<CxTxClbyBeanQcwx>) msg.obj);
                        view.finishLoadMore();
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    // An empty first page (203) and a non-empty one (200) both replace the list,
                    // so a refresh that returns no rows empties what was shown.
                    case 200:
                    case 203:
                        reminders.clear();
                        reminders.addAll((ArrayList<CxTxClbyBeanQcwx>) msg.obj);
                        view.hideRefreshing();
                        view.showReminders(reminders);
                        break;
                }
            }
        };
    }

    /**
     * 选中第一个筛选项并显示其名称
     */
    public void showDefaultFilter(){
        // Index 0 is the starting filter, and its label is shown as the current choice.
        view.selectFilter(0);
        view.showFilterText(view.getFilterText(0));
    }


    private TxClearQcwxView view;
    private Context context;
    //主线程的Handler
    private Handler handler;

    /**
     * 即使是刷新数据，也只是load
     */
    public void loadFirstPage(){

        filterIndex = view.getFilterIndex();
        customDays = view.getCustomDays();

        view.hideEmptyView();
        view.showRefreshing();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                QueryInfo sql = SqlStatements.PagedSqlBuilder.maintenanceReminderSql(0,
                        pageSize, filterIndex, customDays);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                ArrayList<CxTxClbyBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxTxClbyBeanQcwx reminder = new CxTxClbyBeanQcwx();
                    reminder.setClbyTx_Bz(result.getString("bz"));
                    reminder.setClbyTx_Cphm(result.getString("CarNO"));
                    reminder.setClbyTx_Jbr(result.getString("Personnel_Name"));
                    reminder.setClbyTx_Khmc(result.getString("C_Name"));
                    reminder.setClbyTx_Lxr(result.getString("Linkman"));
                    reminder.setClbyTx_Lxrdh(result.getString("Tel"));
                    reminder.setClbyTx_Scbysj(result.getString("Date_Time"));
                    reminder.setClbyTx_Txbysj(result.getString("next_by"));
                    tmp.add(reminder);
                }
                // The message code depends only on the size of the collected list: zero rows gives
                // 203 and any other count gives 200, with the rows carried as the message object.
                handler.sendMessage(handler.obtainMessage(tmp.size()==0 ? 203 : 200, tmp));
            }
        }));
    }

    public void loadNextPage(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The offset is the size of the list now shown: after one page of 30 it is 30, and
                // after a second page it is 60.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.maintenanceReminderSql(reminders.size(),
                        pageSize, filterIndex, customDays);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                ArrayList<CxTxClbyBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxTxClbyBeanQcwx reminder = new CxTxClbyBeanQcwx();
                    reminder.setClbyTx_Bz(result.getString("bz"));
                    reminder.setClbyTx_Cphm(result.getString("CarNO"));
                    reminder.setClbyTx_Jbr(result.getString("Personnel_Name"));
                    reminder.setClbyTx_Khmc(result.getString("C_Name"));
                    reminder.setClbyTx_Lxr(result.getString("Linkman"));
                    reminder.setClbyTx_Lxrdh(result.getString("Tel"));
                    reminder.setClbyTx_Scbysj(result.getString("Date_Time"));
                    reminder.setClbyTx_Txbysj(result.getString("next_by"));
                    tmp.add(reminder);
                }
                // When countRows reports zero, 204 is posted and nothing is appended; otherwise
                // the page travels as the message object and is added to the list on the main
                // thread.
                if(SqlHelper.countRows(result) == 0)
                    handler.sendEmptyMessage(204);
                else
                    handler.sendMessage(handler.obtainMessage(202, tmp));
            }
        }));
    }


}
