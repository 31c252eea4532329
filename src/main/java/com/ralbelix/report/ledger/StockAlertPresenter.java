/*
 * Loads the stock alarm list page by page (PagedSqlBuilder.stockAlarmSql) and reports to
 * StockAlertQcwxView through a main-looper Handler. loadFirstPage reads the product name and alarm
 * type from the view, turns the type name into its position in R.array.qcwx_stock_alarm_type, and
 * replaces the list. loadNextPage keeps those filters and appends the next page, using the list
 * size as the offset. init must run first, because it sets view, context and handler.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.R;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxKcslbjBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.StockAlertQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 库存数量报警界面
 */

public class StockAlertPresenter extends ViewPresenter<StockAlertQcwxView> {

    /**
     * Shared by both loads and passed as is to showAlarms; its size is loadNextPage's offset.
     */
    private ArrayList<CxKcslbjBeanQcwx> alarms = new ArrayList<>();
    private int pageSize = 30;
    //----------筛选条件相关---------------------
    private int typeIndex;
    /**
     * The filters of the last loadFirstPage, reused unchanged by loadNextPage.
     */
    private String productName;
    private String typeName;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The codes match the ones the callbacks send: 202 means a page was appended, 204
                // means nothing more, and 200 or 203 means the first page loaded with or without
                // rows. Both 200 and 203 show the list, even when it is empty.
                switch (msg.what){
                    case 202:
                        view.finishLoadMore();
                        break;
                    case 204:
                        view.showNoMoreData();
                        break;
                    case 200:
                        view.hideRefreshing();
                        view.showAlarms(alarms);
                        break;
                    case 203:
                        view.hideRefreshing();
                        view.showAlarms(alarms);
                        break;
                }
            }
        };
    }

    /**
     * 显示当前所查询的类型名称
     */
    public void showTypeName(){
        view.showFilterText(view.getTypeName());
    }

    /**
     * Set in init; every other method depends on them.
     */
    private StockAlertQcwxView view;
    private Context context;
    //主线程的Handler
    private Handler handler;

    /**
     * 即使是刷新数据，也只是load
     */
    public void loadFirstPage(){
        productName = view.getProductName();
        typeName = view.getTypeName();
        // The type name's position in this array becomes typeIndex, which stockAlarmSql reads as
        // alarmType. With no match, typeIndex keeps its previous value (0 on the first load); with
        // duplicate names, the last match wins.
        String[] array = context.getResources().getStringArray(R.array.qcwx_stock_alarm_type);
        for (int i = 0; i < array.length; i++) {
            if(array[i].equals(typeName)){
                typeIndex = i;
            }
        }
        // The refreshing indicator goes on before the query and is hidden only by the 200 or 203
        // message.
        view.hideEmptyView();
        view.showRefreshing();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The first page always starts at offset 0.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.stockAlarmSql(0,
                        pageSize, typeIndex, productName);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                ArrayList<CxKcslbjBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxKcslbjBeanQcwx alarm = new CxKcslbjBeanQcwx();
                    alarm.setKcslbj_Bjlx(result.getString("lx"));
                    // Quantity and both limits pass through NumberFormatUtil.formatDecimalOrZero
                    // before they are stored on the bean.
                    alarm.setKcslbj_Kcsl(NumberFormatUtil.formatDecimalOrZero( result.getString( "sl")));
                    alarm.setKcslbj_Kcsx(NumberFormatUtil.formatDecimalOrZero( result.getString( "P_StockUp")));
                    alarm.setKcslbj_Kcxx(NumberFormatUtil.formatDecimalOrZero( result.getString( "P_StockDown")));
                    alarm.setKcslbj_Spbm(result.getString("p_id"));
                    alarm.setKcslbj_Spdw(result.getString("P_Unit"));
                    alarm.setKcslbj_Spgg(result.getString("P_Type"));
                    alarm.setKcslbj_Spmc(result.getString("p_name"));
                    tmp.add(alarm);
                }
                // Cleared only after the query returned, so the previous rows stay until the new
                // page is ready.
                if(alarms!=null)alarms.clear();
                alarms.addAll(tmp);
                // An empty result sends 203 instead of 200; the Handler treats both the same way.
                if(alarms.size() == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(200);
            }
        }));
    }

    public void loadNextPage(){
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The offset is the number of alarms already held: after one full page, 30.
                QueryInfo sql = SqlStatements.PagedSqlBuilder.stockAlarmSql(alarms.size(),
                        pageSize, typeIndex, productName);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                ArrayList<CxKcslbjBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxKcslbjBeanQcwx alarm = new CxKcslbjBeanQcwx();
                    alarm.setKcslbj_Bjlx(result.getString("lx"));
                    alarm.setKcslbj_Kcsl(NumberFormatUtil.formatDecimalOrZero( result.getString( "sl")));
                    alarm.setKcslbj_Kcsx(NumberFormatUtil.formatDecimalOrZero( result.getString( "P_StockUp")));
                    alarm.setKcslbj_Kcxx(NumberFormatUtil.formatDecimalOrZero( result.getString( "P_StockDown")));
                    alarm.setKcslbj_Spbm(result.getString("p_id"));
                    alarm.setKcslbj_Spdw(result.getString("P_Unit"));
                    alarm.setKcslbj_Spgg(result.getString("P_Type"));
                    alarm.setKcslbj_Spmc(result.getString("p_name"));
                    tmp.add(alarm);
                }
                alarms.addAll(tmp);
                // 204 when SqlHelper.countRows gives 0 for the result just read; otherwise 202
                // ends the view's load-more state.
                if(SqlHelper.countRows(result) == 0)
                    handler.sendEmptyMessage(204);
                else
                    handler.sendEmptyMessage(202);
            }
        }));
    }


}
