/*
 * Runs a work-order screen that lists the logged-in operator's work orders for a date range,
 * filtered by personnel and keyword. It also shows the details of one order and lets the selected
 * order be completed. loadPersonnel is the starting call: it sets both dates to today, loads the
 * personnel list and then the orders. loadWorkOrders reruns the order query with the view's
 * filters, and loadDetails fetches the lines of a chosen order. Database callbacks fill workOrders
 * and workOrderDetails and post codes, and the main-looper handler copies them into workOrderList
 * and detailList for the view. completeWorkOrder needs czyName, which only a prior load sets.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.Jbr;
import com.ralbelix.Models.PosGzd;
import com.ralbelix.Models.PosGzdJbxx;
import com.ralbelix.Models.PosGzdmx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.view.WorkOrderView;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ListIterator;

public class WorkOrderPresenter extends ViewPresenter<WorkOrderView> {
    private String startTime;
    /**
     * Only the handler changes this list, and completeWorkOrder indexes it with the view's
     * selected position.
     */
    private ArrayList<PosGzd> workOrderList = new ArrayList<>();
    private ArrayList<PosGzdmx> detailList = new ArrayList<>();
    private ArrayList<PosGzdJbxx> jbxxList = new ArrayList<>();
    /**
     * Each query replaces this list with a new object, and the handler later copies it into
     * workOrderList.
     */
    private ArrayList<PosGzd> workOrders;
    private ArrayList<PosGzdmx> workOrderDetails;
    private Context context;
    private WorkOrderView view;
    private Handler handler;
    private String endTime;
    private ArrayList<Jbr> personnelList = new ArrayList<>();
    private String czyName;

    private String personnelName;
    private String keyword;
    private PosGzd selectedWorkOrder;

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        // Message codes tie each database callback to its view update on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        view.showPersonnelList(personnelList);
                        break;
                    case 201:
                        workOrderList.clear();
                        workOrderList.addAll(workOrders);
                        view.hideListLoading();
                        view.showWorkOrders(workOrderList);
                        break;
                    case 202:
                        detailList.clear();
                        detailList.addAll(workOrderDetails);
                        view.hideDetailLoading();
                        view.showWorkOrderDetails(detailList);
                        break;
                    // Code 203 shows the detail spinner before the first order's details are
                    // fetched. Code 202 then hides it.
                    case 203:
                        view.showDetailLoading();
                        break;
                    case 204:
                        view.onWorkOrderCompleted(selectedWorkOrder);
                        break;
                }
            }
        };
    }

    /**
     * Refuses to run while details are loading, and returns silently when no orders are listed.
     * Otherwise it marks the selected order finished under czyName and writes each of its items'
     * current stock back to the item row.
     */
    public void completeWorkOrder() {
        if (view.isDetailLoading()){
            view.showToast(R.string.content_select_none_work_order_select1);
            return;
        }
        if (workOrderList.isEmpty()) {
            return;
        }
        // The view's selected position must be a valid index into workOrderList.
        selectedWorkOrder = workOrderList.get(view.getSelectedPosition());
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                SqlHelper.update(connectionHolder.getConnection(),SqlStatements.finishWorkOrder(czyName,selectedWorkOrder.getId()));
                ResultSet resultSet1 = SqlHelper.query(connectionHolder.getConnection(),SqlStatements.queryWorkOrderItems(selectedWorkOrder.getId()));
                jbxxList.clear();
                jbxxList.addAll(SqlHelper.toList(resultSet1,PosGzdJbxx.class));
                ListIterator<PosGzdJbxx> listIterator= jbxxList.listIterator();
                while (listIterator.hasNext()){
                    PosGzdJbxx jbxxXx = listIterator.next();
                    // Stock falls back to 0 when the part has no stock row
                    String Part_SL = "0";
                    ResultSet resultSet2 = SqlHelper.query(connectionHolder.getConnection(),SqlStatements.queryStock(jbxxXx.getP_ID(),selectedWorkOrder.getW_Name()) );
                    // first() checks only the first stock row, and a null Part_SL column keeps the
                    // "0" fallback.
                    if (resultSet2.first()){
                        String stockValue = resultSet2.getString("Part_SL");
                        if (stockValue != null) {
                            Part_SL = stockValue;
                        }
                    }
                    SqlHelper.executeUpdate(connectionHolder.getConnection(),SqlStatements.updateWorkOrderItemStock(new BigDecimal(Part_SL),jbxxXx.getAuto_ID()));
                }
                // The view receives the completed order. The lists are not reloaded here.
                handler.sendEmptyMessage(204);
            }
        }));
    }

    public void loadWorkOrders() {
        // The day bounds make the range cover the whole of both chosen days, from 00:00:00 of the
        // start date to 23:59:59 of the end date.
        startTime = view.getStartDate() + " 00:00:00";
        endTime = view.getEndDate() + " 23:59:59";
        // The "whole" label stands for no personnel filter and is sent as an empty string.
        if (view.getPersonnelName().equals(context.getString(R.string.whole_invoice))) {
            personnelName = "";
        }else {
            personnelName = view.getPersonnelName();
        }
        czyName = Czy.getLocalCzyName(context);
        keyword = view.getKeyword();
        view.showListLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                queryWorkOrders(connectionHolder);
            }
        }));
    }

    public void loadPersonnel() {
        view.setStartDate(DayDateUtil.today());
        view.setEndDate(DayDateUtil.today());
        startTime = DayDateUtil.today() + " 00:00:00";
        endTime = DayDateUtil.today() + " 23:59:59";
        if (view.getPersonnelName().equals(context.getString(R.string.whole_invoice))) {
            personnelName = "";
        }else {
            personnelName = view.getPersonnelName();
        }
        keyword = view.getKeyword();
        czyName = Czy.getLocalCzyName(context);
        view.showListLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection connection = connectionHolder.getConnection();
                ResultSet resultSet = SqlHelper.query(connection, SqlStatements.queryPersonnel());
                personnelList.clear();
                // A synthetic first entry carrying the "whole" label lets position 0 mean all
                // personnel. loadWorkOrders maps that label back to an empty filter.
                personnelList.add(Jbr.getInstence(context.getString(R.string.whole_invoice)));
                personnelList.addAll(SqlHelper.toList(resultSet, Jbr.class));
                handler.sendEmptyMessage(200);
                // The order query reuses the same connection after the personnel list has been
                // posted.
                queryWorkOrders(connectionHolder);
            }
        }));
    }

    public void selectPersonnel(int position) {
        view.setPersonnelName(personnelList.get(position).getPersonnel_Name());
    }

    /**
     * Posts 201 with the orders. If any exist, it posts 203, loads the details of the first order
     * and posts 202. If none exist, it posts 202 with an empty details list. New list objects are
     * made each time, so the handler copies a complete list.
     */
    private void queryWorkOrders(ConnectionHolder connectionHolder) throws SQLException {
        Connection connection = connectionHolder.getConnection();
        ResultSet resultSet = SqlHelper.query(connection, SqlStatements.queryWorkOrders(czyName, startTime, endTime, personnelName, keyword));
        workOrders = new ArrayList<>();
        workOrders.addAll(SqlHelper.toList(resultSet, PosGzd.class));
        handler.sendEmptyMessage(201);
        PosGzd workOrder;
        if (!workOrders.isEmpty()) {
            handler.sendEmptyMessage(203);
            workOrder = workOrders.get(0);
            resultSet = SqlHelper.query(connection, SqlStatements.queryWorkOrderDetails(workOrder.getId()));
            workOrderDetails = new ArrayList<>();
            workOrderDetails.addAll(SqlHelper.toList(resultSet, PosGzdmx.class));
            handler.sendEmptyMessage(202);
        } else {
            workOrderDetails = new ArrayList<>();
            handler.sendEmptyMessage(202);
        }
    }

    /**
     * The given order is captured by the callback, and its details replace workOrderDetails before
     * code 202 updates the view.
     */
    public void loadDetails(PosGzd workOrder) {
        view.showDetailLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryWorkOrderDetails(workOrder.getId()));
                workOrderDetails = new ArrayList<>();
                workOrderDetails.addAll(SqlHelper.toList(resultSet, PosGzdmx.class));
                handler.sendEmptyMessage(202);
            }
        }));
    }
}
