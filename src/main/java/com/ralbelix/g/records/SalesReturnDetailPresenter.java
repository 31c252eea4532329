/*
 * Loads the line items of one sales return bill and presents them as product names plus a ten-cell
 * row for each item. loadData fetches the bill number from the view, shows loading and connects
 * through a ShortLinkResponseHandler-wrapped callback. The callback reads all rows into beans,
 * rebuilds the field lists productNames and rows, then posts 200 or 203 to a main-looper Handler
 * that calls showTable with them. init must be called before loadData, because it sets the view,
 * Context and Handler that loadData depends on.
 */
package com.ralbelix.g.records;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryYy.CxXthdmxBeanYY;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.SQLClient.entity.SQLLinkInfo;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.yy.SalesReturnDetailView;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesReturnDetailPresenter extends ViewPresenter<SalesReturnDetailView> {
    private SalesReturnDetailView view;
    private Context context;
    private Handler handler;
    private String billNo;
    /**
     * Parallel to rows: each product name sits at the same index as its cell list.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Bound to the main looper so the view receives showTable on the main thread.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Both result codes lead to the same calls, so an empty bill reaches showTable
                    // with empty lists.
                    case 200:
                        view.detachView();
                        view.showTable(productNames,rows);
                        break;
                    case 203:
                        view.detachView();
                        view.showTable(productNames,rows);
                        break;
                }
            }
        };
    }

    public void loadData() {
        // Held in a field so the callback can pass it to salesReturnSql.
        billNo = view.getBillNo();
        view.hideEmptyView();
        view.showLoading();

        SQLLinkInfo linkInfo = SqlLinkPreferences.loadLinkInfo(context);
        SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                Connection connection = holder.getConnection();
                // The SQL comes from SqlStatements.PagedQuery.salesReturnSql for this bill number.
                ResultSet query = SqlHelper.query(connection, SqlStatements.PagedQuery.salesReturnSql(billNo));
                //处理数据
                ArrayList<CxXthdmxBeanYY> beans = new ArrayList<>();
                while (query.next()) {
                    CxXthdmxBeanYY bean = new CxXthdmxBeanYY();
                    bean.setXthdmx_ID(query.getString("p_id"));
                    bean.setXthdmx_Name(query.getString("p_name"));
                    // dzl, dj, sl and zje pass through formatDecimalOrZero. The remaining columns,
                    // including both P_Unit and T_P_Unit, are stored exactly as read.
                    bean.setXthdmx_Dzl(NumberFormatUtil.formatDecimalOrZero(query.getString("dzl")));
                    bean.setXthdmx_DJ(NumberFormatUtil.formatDecimalOrZero(query.getString("dj")));
                    bean.setXthdmx_SL(NumberFormatUtil.formatDecimalOrZero(query.getString("sl")));
                    bean.setXthdmx_Zje(NumberFormatUtil.formatDecimalOrZero(query.getString("zje")));
                    bean.setXthdmx_Tm(query.getString("P_tm"));
                    bean.setXthdmx_Unit(query.getString("P_Unit"));
                    bean.setXthdmx_TUnit(query.getString("T_P_Unit"));
                    bean.setXthdmx_Brand(query.getString("P_Brand"));
                    bean.setXthdmx_Type(query.getString("p_type"));
                    bean.setXthdmx_Ph(query.getString("BatchNo"));
                    bean.setXthdmx_Yxq(query.getString("Useful_Life"));
                    bean.setXthdmx_Ztsm(query.getString("Ztsm"));
                    beans.add(bean);
                }

                // Both lists are reset only after the loop has read every row, so an SQLException
                // while reading leaves their earlier contents as they were.
                if (productNames != null)
                    productNames.clear();
                if (rows != null)
                    rows.clear();

                for (CxXthdmxBeanYY bean : beans) {
                    productNames.add(bean.getXthdmx_Name());

                    ArrayList<String> list = new ArrayList<>();
                    // This row layout differs from the other detail presenters. Descriptive cells
                    // come first, then numbers: type, brand, batch, barcode, life, dzl,
                    // price/unit, quantity, total, Ztsm.
                    list.add(bean.getXthdmx_Type());
                    list.add(bean.getXthdmx_Brand());
                    list.add(bean.getXthdmx_Ph());
                    list.add(bean.getXthdmx_Tm());
                    list.add(bean.getXthdmx_Yxq());
                    list.add(bean.getXthdmx_Dzl());
                    // The price is joined with P_Unit, not with the T_P_Unit value also read into
                    // the bean. For example, dj '5.00' with P_Unit 'kg' gives '5.00/kg'.
                    list.add(bean.getXthdmx_DJ() + "/" + bean.getXthdmx_Unit());
                    list.add(bean.getXthdmx_SL());
                    list.add(bean.getXthdmx_Zje());
                    list.add(bean.getXthdmx_Ztsm());
                    rows.add(list);
                }

                // Posts 203 when countRows reports zero for the result set, and 200 otherwise.
                if (SqlHelper.countRows(query) == 0){
                    handler.sendEmptyMessage(203);
                }else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
