/*
 * Loads the line items of one bill and turns them into a two-part table for the view: a list of
 * product names and a parallel list of value rows. loadDetails reads the bill number from the view
 * and queries its detail rows through connectWithInfo. The callback rebuilds both lists and posts
 * a message code. The main-thread Handler built in init then passes the lists to showTable, so
 * init must be called first.
 */
package com.ralbelix.g.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.IndustrySj.CxCgddmxBeanSJ;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.sj.CgddmxView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseDetailPresenter extends ViewPresenter<CgddmxView> {
    private ArrayList<String> productNames = new ArrayList<>();
    /**
     * Parallel to productNames: entry i holds the six display values for the product named at
     * index i.
     */
    private ArrayList<ArrayList<String>> productRows = new ArrayList<>();

    private CgddmxView view;
    private Context context;
    private Handler handler;
    private String orderNo;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200 and 203 do the same thing, so an empty result still calls showTable, with
                // both lists empty.
                switch (msg.what) {
                    case 200:
                        view.hideProgress();
                        view.showTable(productNames, productRows);
                        break;
                    case 203:
                        view.hideProgress();
                        view.showTable(productNames, productRows);
                        break;
                }
            }
        };
    }

    public void loadDetails() {
        // Stored in a field because the asynchronous callback reads it; the whole bill is loaded
        // in one query, with no paging.
        orderNo = view.getBillNo();
        view.hideEmptyView();
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holderDb) throws SQLException {
                ResultSet rs = SqlHelper.query(holderDb.getConnection(), SqlStatements.PagedSqlBuilder2.buildDetailQuery(orderNo));
                ArrayList<CxCgddmxBeanSJ> datas = new ArrayList<>();
                while (rs.next()) {
                    CxCgddmxBeanSJ beanSJ = new CxCgddmxBeanSJ();
                    beanSJ.setSP_Brand(rs.getString("P_Brand"));
                    beanSJ.setSP_ID(rs.getString("P_ID"));
                    beanSJ.setSP_Name(rs.getString("P_Name"));
                    beanSJ.setSP_Tm(rs.getString("P_Tm"));
                    beanSJ.setSP_Type(rs.getString("P_Type"));
                    beanSJ.setSP_Unit(rs.getString("T_P_Unit"));
                    beanSJ.setSP_Color(rs.getString("Color_Name"));
                    beanSJ.setSP_Emei(rs.getString("Emei"));
                    beanSJ.setSP_Config(rs.getString("MobileConfig"));
                    beanSJ.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    beanSJ.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    beanSJ.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    datas.add(beanSJ);
                }

                // Both lists are cleared before they are refilled, so reloading the same bill
                // replaces its rows instead of appending duplicates.
                if (productNames != null) {
                    productNames.clear();
                }
                if (productRows != null) {
                    productRows.clear();
                }
                for (CxCgddmxBeanSJ beanSJ : datas) {
                    productNames.add(beanSJ.getSP_Name());
                    ArrayList<String> row = new ArrayList<>();
                    // Columns are price/unit, quantity, total, color, config and Emei. For
                    // example, a price 12.5 with unit pcs gives 12.5/pcs, and a null unit shows as
                    // the text null through string concatenation.
                    row.add(beanSJ.getSP_Dj() + "/" + beanSJ.getSP_Unit());
                    row.add(beanSJ.getSP_Sl());
                    row.add(beanSJ.getSP_Zje());
                    row.add(beanSJ.getSP_Color());
                    row.add(beanSJ.getSP_Config());
                    row.add(beanSJ.getSP_Emei());
                    productRows.add(row);
                }
                // The code is chosen by SqlHelper.countRows on the result set: zero sends 203 and
                // anything else sends 200, and both redraw the table.
                int total = SqlHelper.countRows(rs);
                if (total == 0) {
                    handler.sendEmptyMessage(203);
                } else {
                    handler.sendEmptyMessage(200);
                }
            }
        }));
    }
}
