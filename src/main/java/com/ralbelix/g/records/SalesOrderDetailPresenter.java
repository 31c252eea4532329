/*
 * Loads the line items of one sales order bill and hands them to the view as a product name list
 * plus parallel cell rows. loadData reads the bill number, shows loading and connects through a
 * ShortLinkResponseHandler around a ResultCallback. That callback queries, maps each row to a
 * bean, rebuilds the shared lists and posts a code to a main-looper Handler. The Handler passes
 * the lists to showTable. init has to run before loadData, because it creates that Handler and
 * caches the view and Context.
 */
package com.ralbelix.g.records;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryYy.CxXsddmxBeanYY;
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
import com.ralbelix.view.yy.SalesOrderDetailView;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SalesOrderDetailPresenter extends ViewPresenter<SalesOrderDetailView> {
    private SalesOrderDetailView view;
    private Context context;
    private Handler handler;
    private String billNo;
    /**
     * productNames and rows grow together, one entry each per result row, so their indexes line
     * up.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Uses the main looper so showTable is called on the main thread, whichever thread the
        // callback posts from.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // 200 and 203 are handled identically, so with no result rows the view still
                    // receives the two, now empty, lists.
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
        // Saved in a field so the callback can build the query from it.
        billNo = view.getBillNo();
        view.hideEmptyView();
        view.showLoading();

        SQLLinkInfo linkInfo = SqlLinkPreferences.loadLinkInfo(context);
        SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                Connection connection = holder.getConnection();
                // The query text comes from SqlStatements.PagedQuery.salesOrderSql for this bill.
                ResultSet query = SqlHelper.query(connection, SqlStatements.PagedQuery.salesOrderSql(billNo));
                //处理数据
                ArrayList<CxXsddmxBeanYY> beans = new ArrayList<>();
                while (query.next()) {
                    CxXsddmxBeanYY bean = new CxXsddmxBeanYY();
                    bean.setSP_ID(query.getString("P_ID"));
                    bean.setSP_Name(query.getString("P_Name"));
                    // Only dj, sl and zje go through formatDecimalOrZero. The unit, batch, brand
                    // and barcode values are kept as read.
                    bean.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(query.getString("dj")));
                    bean.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(query.getString("sl")));
                    bean.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(query.getString("zje")));
                    bean.setSP_Unit(query.getString("T_P_Unit"));
                    bean.setSP_Ph(query.getString("BatchNo"));
                    bean.setSP_Yjlx(query.getString("P_Brand"));
                    bean.setSP_Tm(query.getString("P_Tm"));
                    beans.add(bean);
                }

                // The reset happens after the result set loop. If reading throws SQLException, the
                // lists still hold the previous bill's data.
                if (productNames != null)
                    productNames.clear();
                if (rows != null)
                    rows.clear();

                for (CxXsddmxBeanYY bean : beans) {
                    productNames.add(bean.getSP_Name());

                    ArrayList<String> list = new ArrayList<>();
                    // Six cells per row: price/unit, quantity, total, batch, brand, barcode. The
                    // unit comes from T_P_Unit, so dj '8.00' with T_P_Unit 'pcs' gives '8.00/pcs'.
                    list.add(bean.getSP_Dj() + "/" + bean.getSP_Unit());
                    list.add(bean.getSP_Sl());
                    list.add(bean.getSP_Zje());
                    list.add(bean.getSP_Ph());
                    list.add(bean.getSP_Yjlx());
                    list.add(bean.getSP_Tm());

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
