/*
 * Loads the line items of one purchase order, using the SQL settings saved at login. It turns each
 * row into a CxCgddmxBean and hands the list to the view on the main thread. loadDetails takes the
 * order id from the view, runs the query in the connection callback, refills detailItems in place
 * and posts code 200 or 203. init must run first so that view, context and handler exist.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxCgddmxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.PurchaseDetailView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PurchaseDetailPresenter extends ViewPresenter<PurchaseDetailView> {

    private PurchaseDetailView view;
    private Context context;
    private Handler handler;

    /**
     * Created once and filled in place, so the view is given the same list instance on every load.
     */
    private ArrayList detailItems = new ArrayList();
    /**
     * Read from the view at the start of each load and used by the query inside the callback.
     */
    private String orderId;

    public void loadDetails() {
        orderId = view.getOrderId();

        view.hideEmptyView();
        view.showLoading();

        // Uses the settings LoginPresenter saved after a successful login, not the ones held by a
        // login attempt in progress.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectPurchaseOrderDetails(orderId));

                // Rows are gathered in a temporary list first, so detailItems is only emptied once
                // the whole result has been read; an SQLException mid-loop leaves the previous
                // contents.
                ArrayList<CxCgddmxBean> tempList = new ArrayList<>();

                while (rs.next()) {
                    CxCgddmxBean entity = new CxCgddmxBean();
                    entity.setSP_Brand(rs.getString("P_Brand"));
                    // Price, quantity and total are passed through formatDecimalOrZero before
                    // being stored on the bean.
                    entity.setSP_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    entity.setSP_ID(rs.getString("P_ID"));
                    entity.setSP_Name(rs.getString("P_Name"));
                    entity.setSP_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    entity.setSP_Tm(rs.getString("P_Tm"));
                    entity.setSP_Type(rs.getString("P_Type"));
                    entity.setSP_Unit(rs.getString("T_P_Unit"));
                    entity.setSP_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));

                    tempList.add(entity);
                }

                if (detailItems != null) {
                    detailItems.clear();
                }

                detailItems.addAll(tempList);

            // Both codes lead to the same view calls; the empty case only has its own code.
            if (SqlHelper.countRows(rs) == 0) {
                // 加载完成没有数据
                handler.sendEmptyMessage(203);
            } else {
                // 加载完成且有数据
                handler.sendEmptyMessage(200);
            }

            }
        }));

    }


    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // Main-looper handler, so the view is only touched on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        // 加载明细成功
                        view.hideLoading();
                        // 添加表格内容
                        view.showDetails(detailItems);
                        break;
                    case 203:
                        view.hideLoading();
                        view.showDetails(detailItems);
                        break;
                }

            }

        };
    }
}
