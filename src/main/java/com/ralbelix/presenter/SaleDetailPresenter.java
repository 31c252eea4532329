/*
 * Loads the line items of one bill for a ReturnOrderItemView. loadDetails reads the bill ID from
 * the view and queries returnOrderDetails. It maps each row into a CxXthdmxBean and swaps the
 * result into the shared details list. It then posts to a main-looper handler, which shows the
 * list. init sets view, context and handler, so it must run before loadDetails.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.ReturnOrderItemView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SaleDetailPresenter extends ViewPresenter<ReturnOrderItemView> {

    private String billId;
    private Context context;
    private Handler handler;
    /**
     * Shared with the view for the presenter's life; each load replaces its contents rather than
     * the list itself.
     */
    private ArrayList<CxXthdmxBean> details = new ArrayList<>();
    private ReturnOrderItemView view;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // 200 means rows were returned and 203 means none were. Both hide loading and show
        // details, so an empty result displays an empty list.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 200:
                        view.hideLoading();
                        view.showDetails(details);
                        break;

                    case 203:
                        view.hideLoading();
                        view.showDetails(details);
                        break;
                }
            }
        };
    }



    public void loadDetails(){
        // The bill ID is read from the view once per call and held in a field that the
        // asynchronous query later uses.
        billId=view.getBillId();
        view.onRequestStart();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.returnOrderDetails(billId));

                // Rows are built into a local list first, so an SQLException while reading leaves
                // the previous details in place.
                List<CxXthdmxBean> items = new ArrayList<>();
                while (resultSet.next()) {
                    CxXthdmxBean cxXthdmxBean = new CxXthdmxBean();
                    cxXthdmxBean.setXthdmx_ID(resultSet.getString("p_id"));
                    cxXthdmxBean.setXthdmx_Tm(resultSet.getString("P_tm"));
                    cxXthdmxBean.setXthdmx_Name(resultSet.getString("p_name"));
                    // Quantity and money columns pass through formatDecimalOrZero. The remaining
                    // text columns are stored exactly as read.
                    cxXthdmxBean.setXthdmx_Dzl(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
                    cxXthdmxBean.setXthdmx_DJ(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dj")));
                    cxXthdmxBean.setXthdmx_SL(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("sl")));
                    cxXthdmxBean.setXthdmx_Zje(NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                    cxXthdmxBean.setXthdmx_Brand(resultSet.getString("P_Brand"));
                    cxXthdmxBean.setXthdmx_Unit(resultSet.getString("P_Unit"));
                    cxXthdmxBean.setXthdmx_TUnit(resultSet.getString("T_P_Unit"));
                    cxXthdmxBean.setXthdmx_Type(resultSet.getString("p_type"));
                    cxXthdmxBean.setXthdmx_Bz(resultSet.getString("bz"));
                    items.add(cxXthdmxBean);
                }

                if (details != null) {
                    details.clear();
                }
                details.addAll(items);

                // countRows on this result set chooses between the empty code 203 and 200.
                if (SqlHelper.countRows(resultSet) == 0) {
                    handler.sendEmptyMessage(203);
                } else handler.sendEmptyMessage(200);
            }
        }));
    }
}
