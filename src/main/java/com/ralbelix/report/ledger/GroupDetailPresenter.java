/*
 * Loads the detail rows for the bill id the view supplies and shows them in the view. loadDetails
 * reads the id, starts the refresh indicator and runs one query over a connection built from the
 * saved link settings. The rows become beans in a temporary list, which then refills the shared
 * details list, and a message to a main-looper Handler stops the refresh and hands the list to the
 * view. init must run before loadDetails, because it sets the view, context and handler that
 * loadDetails uses.
 */
package com.ralbelix.report.ledger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryQcwx.CxJthdmxBeanQcwx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.qcwx.TransportQcwxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 明细列表的Presenter
 */

public class GroupDetailPresenter extends ViewPresenter<TransportQcwxView> {

    /**
     * The same list object is passed to showDetails every time; it is refilled in place and never
     * replaced.
     */
    private ArrayList<CxJthdmxBeanQcwx> details = new ArrayList<>();
    //----------筛选条件相关---------------------
    private String billId;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Codes 200 and 203 are handled alike, so the view receives the list even when it is
        // empty; any other code is ignored.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 200:
                        view.hideRefreshing();
                        view.showDetails(details);
                        break;
                    case 203:
                        view.hideRefreshing();
                        view.showDetails(details);
                        break;
                }
            }
        };
    }

    private TransportQcwxView view;
    private Context context;
    //主线程的Handler
    private Handler handler;

    public void loadDetails(){
        billId = view.getBillId();

        view.hideEmptyView();
        view.showRefreshing();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                QueryInfo sql = SqlStatements.PagedSqlBuilder.groupDetailSql(billId);
                ResultSet result = SqlHelper.query(holder.getConnection(),sql);
                // Rows are gathered in a local list first, so the shared list is cleared only
                // after the whole result has been read, and a SQLException thrown mid-read leaves
                // the earlier details untouched.
                ArrayList<CxJthdmxBeanQcwx> tmp = new ArrayList<>();
                while (result.next()){
                    CxJthdmxBeanQcwx detail = new CxJthdmxBeanQcwx();
                    detail.setJthmx_ID(result.getString("P_ID"));
                    detail.setJthmx_Name(result.getString("P_Name"));
                    detail.setJthmx_Dw(result.getString("P_Unit"));
                    // Quantity, unit price and total are read as strings and passed through
                    // formatDecimalOrZero; the id, name and unit columns are stored as read.
                    detail.setJthmx_Sl(NumberFormatUtil.formatDecimalOrZero(result.getString("sl")));
                    detail.setJthmx_Dj(NumberFormatUtil.formatDecimalOrZero(result.getString("Dj")));
                    detail.setJthmx_Zje(NumberFormatUtil.formatDecimalOrZero(result.getString("zje")));
                    tmp.add(detail);
                }
                if(details!=null)details.clear();
                details.addAll(tmp);
                if(SqlHelper.countRows(result) == 0)
                    handler.sendEmptyMessage(203);
                else
                    handler.sendEmptyMessage(200);
            }
        }));
    }

}
