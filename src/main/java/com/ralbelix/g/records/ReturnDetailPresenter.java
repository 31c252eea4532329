/*
 * Loads the line items of one return bill and shows them as a table of product names beside lists
 * of row cells. loadData takes the bill number from the view and connects through a
 * ShortLinkResponseHandler-wrapped callback. The callback reads every row into beans, rebuilds the
 * two field lists, and posts 200 or 203 to a Handler on the main looper that calls showTable with
 * those lists. init must run first, because it supplies the view, Context and Handler that
 * loadData uses.
 */
package com.ralbelix.g.records;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustryYy.CxJthdmxBeanYY;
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
import com.ralbelix.view.yy.ReturnDetailView;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ReturnDetailPresenter extends ViewPresenter<ReturnDetailView> {
    private ReturnDetailView view;
    private Context context;
    private Handler handler;
    private String billNo;
    /**
     * Parallel to rows: the name at index i labels the cell list at index i.
     */
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();
    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Runs its messages on the main looper, so view updates requested from the callback happen
        // on the main thread.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Codes 200 and 203 take the same path, so a bill with no lines still produces
                    // a showTable call, with empty lists.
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
        // Stored in a field because the anonymous callback reads it later.
        billNo = view.getBillNo();
        view.hideEmptyView();
        view.showLoading();


        SQLLinkInfo linkInfo = SqlLinkPreferences.loadLinkInfo(context);
        SqlConnector.connectWithInfo(linkInfo, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                Connection connection = holder.getConnection();
                // The statement comes from SqlStatements.PagedQuery.returnSql for the current bill
                // number.
                ResultSet query = SqlHelper.query(connection, SqlStatements.PagedQuery.returnSql(billNo));
                //处理数据
                ArrayList<CxJthdmxBeanYY> beans = new ArrayList<>();
                while (query.next()) {
                    CxJthdmxBeanYY bean = new CxJthdmxBeanYY();
                    // These column names are lower case (p_id, p_name, p_type), unlike the P_Unit,
                    // P_tm and Useful_Life columns read below.
                    bean.setJthmx_ID(query.getString("p_id"));
                    bean.setJthmx_Name(query.getString("p_name"));
                    // sl, dj, dzl and zje go through formatDecimalOrZero. The unit, barcode, type,
                    // batch, brand and life columns are stored as returned.
                    bean.setJthmx_Sl(NumberFormatUtil.formatDecimalOrZero(query.getString("sl")));
                    bean.setJthmx_Dj(NumberFormatUtil.formatDecimalOrZero(query.getString("dj")));
                    bean.setJthmx_Dzl(NumberFormatUtil.formatDecimalOrZero(query.getString("dzl")));
                    bean.setJthmx_Zje(NumberFormatUtil.formatDecimalOrZero(query.getString("zje")));
                    bean.setJthmx_Dw(query.getString("P_Unit"));
                    bean.setJthmx_Tm(query.getString("P_tm"));
                    bean.setJthmx_Type(query.getString("p_type"));
                    bean.setJthmx_Ph(query.getString("BatchNo"));
                    bean.setJthmx_Yjlx(query.getString("P_Brand"));
                    bean.setJthmx_Yxq(query.getString("Useful_Life"));
                    beans.add(bean);
                }

                // Cleared only after the result set has been read in full, so an SQLException
                // during reading leaves the earlier table data untouched.
                if (productNames != null)
                    productNames.clear();
                if (rows != null)
                    rows.clear();

                for (CxJthdmxBeanYY bean : beans) {
                    productNames.add(bean.getJthmx_Name());

                    ArrayList<String> list = new ArrayList<>();
                    // Nine cells per row, in this order: price/unit, dzl, quantity, total, batch,
                    // brand, type, tm, life. For example, dj '3.00' with unit 'bottle' gives
                    // '3.00/bottle'.
                    list.add(bean.getJthmx_Dj() + "/" + bean.getJthmx_Dw());
                    list.add(bean.getJthmx_Dzl());
                    list.add(bean.getJthmx_Sl());
                    list.add(bean.getJthmx_Zje());
                    list.add(bean.getJthmx_Ph());
                    list.add(bean.getJthmx_Yjlx());
                    list.add(bean.getJthmx_Type());
                    list.add(bean.getJthmx_Tm());
                    list.add(bean.getJthmx_Yxq());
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
