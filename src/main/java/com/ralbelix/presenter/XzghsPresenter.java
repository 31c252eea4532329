/*
 * Loads supplier rows from the SQL server in pages of thirty and keeps them in one list that the
 * supplier view shows. refreshSuppliers reads the search text, queries from offset 0 and sends
 * message 200 with the page, whose handler replaces the list and shows it. loadMoreSuppliers
 * queries from the current list size and appends the rows. Each query runs inside a ResultCallback
 * given to SqlConnector, and list and view changes after a query go through the handler created in
 * init, so init must run before any other method.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzGhsxxBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.view.SupplierInfoView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Loads supplier records page by page from the SQL server and hands them to the view.
 */
public class XzghsPresenter extends ViewPresenter<SupplierInfoView> {

    /**
     * Taken from the view in init and used to load the saved link settings for every connection.
     */
    private Context context;
    /**
     * Created in init on the looper current at that time; both query callbacks report through it,
     * so the list and the view change on that thread.
     */
    private Handler handler;
    private SupplierInfoView view;

    /**
     * Rows per query; after a refresh that returned 30 rows, the first load-more asks for rows 30
     * to 59.
     */
    private int pageSize = 30;
    /**
     * Set only by refreshSuppliers and reused by loadMoreSuppliers, so appended pages keep the
     * filter of the last refresh even if the search box has changed since.
     */
    private String searchKeyword;
    /**
     * Rows shown so far; its size is the offset of the next load-more query, and it is changed
     * only on the handler's thread.
     */
    private ArrayList<CxXzGhsxxBean> supplierList = new ArrayList<>();

    /**
     * Fetches the next page starting at the current list size. The list grows only when the posted
     * runnable runs, so a second call made before that asks for the same offset again.
     */
    public void loadMoreSuppliers() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        // Offset, page size and keyword all go to SqlStatements.selectSuppliers;
                        // the keyword is the one stored by the last refresh, or null if no refresh
                        // has run yet.
                        ResultSet rs = SqlHelper.query(connection.getConnection(),
                                SqlStatements.selectSuppliers(supplierList.size(), pageSize,
                                        searchKeyword));
                        // Rows are first gathered into a local list so the shared list is not
                        // touched from inside the callback.
                        ArrayList<CxXzGhsxxBean> page = new ArrayList<>();
                        while (rs.next()) {
                            CxXzGhsxxBean cxXzGhsxxBean = new CxXzGhsxxBean();
                            cxXzGhsxxBean.setXzghs_bh(rs.getString("Provide_id"));
                            cxXzGhsxxBean.setXzghs_name(rs.getString("Provide_Name"));
                            cxXzGhsxxBean.setXzghs_jp(rs.getString("Provide_NameShort"));
                            cxXzGhsxxBean.setXzghs_lxr(rs.getString("Provide_Linkman"));
                            cxXzGhsxxBean.setXzghs_lxdz(rs.getString("Provide_Address"));
                            cxXzGhsxxBean.setXzghs_lxdh(rs.getString("Provide_Tel"));
                            cxXzGhsxxBean.setXzghs_je(rs.getString("Provide_Money"));
                            cxXzGhsxxBean.setXzghs_bz(rs.getString("Provide_BZ"));
                            cxXzGhsxxBean.setXzghs_ty(rs.getString("Provide_Stop"));
                            cxXzGhsxxBean.setXzghs_qcje(rs.getString("Provide_Qcje"));
                            page.add(cxXzGhsxxBean);
                        }
                        // The append is posted before 201 or 202 is sent to the same handler, so
                        // the rows are already in the list when finishLoadMore or showNoMoreData
                        // runs.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                supplierList.addAll(page);
                            }
                        });
                        // When SqlHelper.countRows reports zero for this result set, the view is
                        // told there is no more data; otherwise it only stops the load-more
                        // indicator.
                        if (SqlHelper.countRows(rs) == 0) {
                            handler.sendEmptyMessage(202);
                        } else {
                            handler.sendEmptyMessage(201);
                        }

                    }
                }));
    }

    @Override
    public void init() {
        // Order matters: the view is needed for its context, and the handler must exist before any
        // query callback tries to send through it.
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200: first page loaded, 201: next page appended, 202: no further rows
                switch (msg.what) {
                    case 201:
                        view.finishLoadMore();
                        break;
                    case 202:
                        view.showNoMoreData();
                        break;
                    case 200:
                        // the shown list changes on the main thread, where the list view reads it
                        supplierList.clear();
                        // msg.obj is the page built by refreshSuppliers; the cast holds because
                        // only that method sends 200 with a list.
                        supplierList.addAll((ArrayList<CxXzGhsxxBean>) msg.obj);
                        view.detachView();
                        // The same list instance is passed every time, so rows appended later by
                        // load-more end up in the list the view was given.
                        view.showSuppliers(supplierList);
                        break;
                }
            }
        };
    }

    /* hides the add button, then gives it its animations and shows it again */
    public void initAddButton() {
        view.hideAddButton();
        // The runnable runs on the handler's thread 300 ms after this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAddButtonAnimations();
                view.showAddButton();
            }
        }, 300);
    }

    /**
     * Starts over from offset 0 with the keyword now in the view; showLoading is called before the
     * connection is requested. An empty result still sends 200, which clears the list and shows it
     * empty.
     */
    public void refreshSuppliers() {
        searchKeyword = view.getSupplierName();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connection) throws SQLException {
                        ResultSet rs = SqlHelper.query(connection.getConnection(),
                                SqlStatements.selectSuppliers(0, pageSize,
                                        searchKeyword));
                        ArrayList<CxXzGhsxxBean> page = new ArrayList<>();
                        while (rs.next()) {
                            CxXzGhsxxBean cxXzGhsxxBean = new CxXzGhsxxBean();
                            cxXzGhsxxBean.setXzghs_bh(rs.getString("Provide_id"));
                            cxXzGhsxxBean.setXzghs_name(rs.getString("Provide_Name"));
                            cxXzGhsxxBean.setXzghs_jp(rs.getString("Provide_NameShort"));
                            cxXzGhsxxBean.setXzghs_lxr(rs.getString("Provide_Linkman"));
                            cxXzGhsxxBean.setXzghs_lxdz(rs.getString("Provide_Address"));
                            cxXzGhsxxBean.setXzghs_lxdh(rs.getString("Provide_Tel"));
                            cxXzGhsxxBean.setXzghs_je(rs.getString("Provide_Money"));
                            cxXzGhsxxBean.setXzghs_bz(rs.getString("Provide_BZ"));
                            cxXzGhsxxBean.setXzghs_ty(rs.getString("Provide_Stop"));
                            cxXzGhsxxBean.setXzghs_qcje(rs.getString("Provide_Qcje"));
                            page.add(cxXzGhsxxBean);
                        }
                        // The page travels as msg.obj, so clearing and refilling the list happen
                        // only in the handler.
                        handler.sendMessage(handler.obtainMessage(200, page));
                    }
                }));
    }
}
