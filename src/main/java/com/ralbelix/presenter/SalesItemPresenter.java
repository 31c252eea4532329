/*
 * Backs a screen where products are searched and added as line items to a bill, and where those
 * line items are listed, edited, deleted, priced and finally submitted. Every operation opens a
 * short SQL connection from the stored link info, runs a statement from SqlStatements inside a
 * ResultCallback, stores any rows in one of the presenter's lists, and posts a numbered message to
 * the Handler built in init. That handler runs on the looper of the thread that called init and
 * hands the lists to the view or shows an error. Successful add, update and delete messages chain
 * into loadXzydItems, so the bill's line list is reread after each change. init must run first
 * because view, context and handler are only set there.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.GoodsEditView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 销售商品项Presenter
 */
public class SalesItemPresenter extends ViewPresenter<GoodsEditView> {
    //Data
    private ArrayList<CxXzSpxxBean> productList = new ArrayList<>();
    /**
     * Filled by loadCategories with one map per row holding NoteName and Child_Num; getCategories
     * returns this same list object, so callers holding it see later reloads.
     */
    private ArrayList<HashMap<String, String>> categoryList = new ArrayList<>();
    /**
     * Line items of the current bill as read by loadXzydItems; the whole content is replaced on
     * each load.
     */
    private ArrayList<CxXzydSpxxBean> xzydList = new ArrayList<>();
    /**
     * Built by loadPriceItems: the four prices of the chosen product followed by the formatted je
     * text as the fifth entry.
     */
    private ArrayList<XzSpjeBean> priceItems = new ArrayList<>();
    /**
     * Built by loadPriceDetails from the first row of the price query; left empty when that query
     * returns no row.
     */
    private ArrayList<XzSpjeBean> priceDetails = new ArrayList<>();

    //Params
    private int pageSize = 30;
    /**
     * Records the mode passed to the last loadProducts call for isScanSearch; the product query
     * itself is built with false either way.
     */
    private boolean scanSearch = false;

    //Filter
    private String keyword, categoryFilter, stockWarehouse;

    /**
     * Inputs are kept in fields by addXzydItem and loadPriceItems so the asynchronous callbacks
     * can read them after the method returns; dzlText is also read by the handler for message
     * 2091.
     */
    private String billNo, productId, price, loginUser, unit, quantity, barcode, expiry,
            discountRate, remark, warehouseName, dzlText,
            jeText;

    /**
     * view, handler and context stay null until init runs.
     */
    private GoodsEditView view;
    private Handler handler;

    private Context context;


    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        // Looper.myLooper() binds the handler to the thread that calls init, so every posted
        // message and the delayed dismiss run on that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Success codes 204, 210 and 208 (add, update, delete) all reload the line list;
                // 205, 211, 207 and 213 show the matching error; 212 closes the screen with result
                // 201.
                switch (msg.what) {
                    case 200:
                        view.stopRefreshing();
                        view.showProductList(productList);
                        break;
                    case 201:
                        view.showMoreProducts();
                        break;
                    case 202:
                        view.showNoMoreProducts();
                        break;
                    case 206:
                        view.hideLoading();
                        view.showXzydList(xzydList);
                        break;
                    case 204:
                        view.hideLoading();
                        loadXzydItems();
                        break;
                    case 205:
                        view.hideLoading();
                        view.showErrorResId(R.string.sqllink_insert_xzydspsj_error);
                        break;
                    case 212:
                        view.hideLoading();
                        view.closeWithResult(201);
                        break;
                    case 213:
                        view.hideLoading();
                        view.showErrorResId(R.string.sqllink_codename_exists_error);
                        break;
                    case 209:
                        view.hideLoading();
                        view.showPriceItems(priceDetails);
                        break;
                    // 2091 does not hide loading, matching loadPriceItems, which never shows it.
                    case 2091:
                        view.showPriceDetail(priceItems, dzlText);
                        break;
                    case 210:
                        view.hideLoading();
                        loadXzydItems();
                        break;
                    case 211:
                        view.hideLoading();
                        view.showErrorResId(R.string.sqllink_update_xzydspsj_error);
                        break;
                    case 208:
                        view.hideLoading();
                        loadXzydItems();
                        break;
                    case 207:
                        view.hideLoading();
                        view.showErrorResId(R.string.sqllink_delete_xzydspsj_error);
                        break;
                }
            }
        };
    }

    public ArrayList<HashMap<String, String>> getCategories() {
        return categoryList;
    }

    public boolean isScanSearch() {
        return scanSearch;
    }

    public void addXzydItem() {
        // The login user comes from shared preferences and defaults to an empty string when none
        // is stored.
        loginUser = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        billNo = view.getBillNo();
        productId = view.getProductId();
        price = view.getPrice();
        unit = view.getUnit();
        quantity = view.getQuantity();
        barcode = view.getBarcode();
        expiry = view.getExpiry();
        discountRate = view.getDiscountRate();
        remark = view.getRemark();

        // Null or empty view values all become empty strings before the callback passes them to
        // the statement builder.
        billNo = TextUtils.isEmpty(billNo) ? "" : billNo;
        productId = TextUtils.isEmpty(productId) ? "" : productId;
        price = TextUtils.isEmpty(price) ? "" : price;
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        quantity = TextUtils.isEmpty(quantity) ? "" : quantity;
        barcode = TextUtils.isEmpty(barcode) ? "" : barcode;
        expiry = TextUtils.isEmpty(expiry) ? "" : expiry;
        discountRate = TextUtils.isEmpty(discountRate) ? "" : discountRate;
        remark = TextUtils.isEmpty(remark) ? "" : remark;

        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
                new ShortLinkResponseHandler(view, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder holder) throws SQLException {
                        // Price and discount text are turned into BigDecimal inside the callback;
                        // true posts 204, which reloads the line list, and false posts 205.
                        Boolean result = SqlHelper.executeUpdate(holder.getConnection(),
                                SqlStatements.insertXzydItem(
                                        productId,
                                        billNo,
                                        new BigDecimal(price),
                                        loginUser,
                                        unit,
                                        quantity,
                                        barcode,
                                        expiry,
                                        new BigDecimal(discountRate),
                                        remark
                                ));
                        if (result) {
                            handler.sendEmptyMessage(204);
                        } else {
                            handler.sendEmptyMessage(205);
                        }
                    }
                }));
    }

    public void showAddButtonAndDismissLoading() {
        view.showAddButton();
        // The loading indicator is dismissed 300 ms after the add button is shown, through the
        // same handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.dismissLoading();
            }
        }, 300);
    }

    public void loadMoreProducts() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The current list size is the offset: with 30 items loaded, the next page starts
                // at row 30 and asks for pageSize more. The filters are the ones captured by the
                // last loadProducts call and setCategoryFilter, so paging continues the same
                // search.
                ResultSet resultSet = SqlHelper.query(holder.getConnection(),
                        SqlStatements.selectProducts(productList.size(), pageSize, false,
                                categoryFilter, keyword, stockWarehouse));
                ArrayList<CxXzSpxxBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxXzSpxxBean item = new CxXzSpxxBean();
                    item.setXzSpxx_ID(resultSet.getString("P_ID"));
                    item.setXzSpxx_Name(resultSet.getString("P_Name"));
                    item.setXzSpxx_Lx(resultSet.getString("cx"));
                    item.setXzSpxx_Dw(resultSet.getString("P_Unit"));
                    item.setXzSpxx_FDw(resultSet.getString("P_A_Unit"));
                    item.setXzSpxx_FDwgx(resultSet.getString("Unit_Connec_BZ"));
                    item.setXzSpxx_Gg(resultSet.getString("P_Type"));
                    item.setXzSpxx_Tm(resultSet.getString("P_Tm"));
                    item.setXzSpxx_Pfjg1(resultSet.getString("P_TradePrice1"));
                    item.setXzSpxx_Pfjg2(resultSet.getString("P_TradePrice2"));
                    item.setXzSpxx_Pfjg3(resultSet.getString("P_TradePrice3"));
                    item.setXzSpxx_Xh(resultSet.getString("P_Brand"));
                    item.setXzSpxx_Lsj(resultSet.getString("P_RetailPrice"));
                    item.setXzSpxx_Kcsl(resultSet.getString("Part_SL"));
                    temp.add(item);
                }
                // New rows are appended rather than replacing, so earlier pages stay in the list.
                productList.addAll(temp);
                // 202 tells the view no further page came back, 201 that one was loaded.
                int count = SqlHelper.countRows(resultSet);
                if (count == 0) {
                    handler.sendEmptyMessage(202);
                } else {
                    handler.sendEmptyMessage(201);
                }
            }
        }));
    }

    public void loadCategories() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(holder.getConnection(), SqlStatements.selectNoteList());

                ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
                while (resultSet.next()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("NoteName", resultSet.getString("NoteName"));
                    map.put("Child_Num", resultSet.getString("Child_Num"));
                    tempList.add(map);
                }

                // Rows are collected in a temporary list first, so categoryList is cleared only
                // after the whole result has been read.
                categoryList.clear();
                categoryList.addAll(tempList);
                handler.sendEmptyMessage(203);

            }
        }));
    }

    public void submitSelection() {
        final String billNo = view.getBillNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Both statements run in order and both execute before the check, even when the
                // first reports false; only when both succeed does 212 close the screen, otherwise
                // 213 shows the error.
                Boolean amountsUpdated = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.recalcXzydItems(billNo));
                Boolean amountsUpdatedAgain = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.checkXzydItems(billNo));
                if (amountsUpdated && amountsUpdatedAgain) {
                    handler.sendEmptyMessage(212);
                } else {
                    handler.sendEmptyMessage(213);
                }
            }
        }));
    }

    public void setCategoryFilter(String category) {
        // Null becomes an empty string, meaning no filter; for example null and "00000001" both
        // end as "", while any other id is kept unchanged.
        categoryFilter = category == null ? "" : category;
        // "00000001" means no category filter
        categoryFilter = categoryFilter.equals("00000001") ? "" : categoryFilter;
    }

    public void loadPriceDetails(final String productId) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(holder.getConnection(), SqlStatements.selectPriceDetails(productId));
                ArrayList<XzSpjeBean> tempList = new ArrayList<>();
                // Only the first row is used, giving trade prices one to three then retail in that
                // order; with no row the list stays empty and 209 still shows it.
                if (resultSet.first()) {
                    tempList.add(XzSpjeBean.getInstance(context.getString(R.string.price_trade1), resultSet.getString("P_TradePrice1")));
                    tempList.add(XzSpjeBean.getInstance(context.getString(R.string.price_trade2), resultSet.getString("P_TradePrice2")));
                    tempList.add(XzSpjeBean.getInstance(context.getString(R.string.price_trade3), resultSet.getString("P_TradePrice3")));
                    tempList.add(XzSpjeBean.getInstance(context.getString(R.string.price_retail), resultSet.getString("P_RetailPrice")));
                }
                priceDetails.clear();
                priceDetails.addAll(tempList);
                handler.sendEmptyMessage(209);
            }
        }));
    }

    public void loadProducts(boolean scanSearch) {
        // Keyword and warehouse are captured here and reused by loadMoreProducts, so later pages
        // follow this search.
        this.scanSearch = scanSearch;
        keyword = view.getKeyword();
        stockWarehouse = view.getStockWarehouse();
        view.startRefreshing();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Offset 0 restarts paging; productList is then replaced, and its new size becomes
                // the offset for the next loadMoreProducts call.
                ResultSet resultSet = SqlHelper.query(holder.getConnection(),
                        SqlStatements.selectProducts(0, pageSize, false,
                                categoryFilter, keyword, stockWarehouse));
                ArrayList<CxXzSpxxBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxXzSpxxBean item = new CxXzSpxxBean();
                    item.setXzSpxx_ID(resultSet.getString("P_ID"));
                    item.setXzSpxx_Name(resultSet.getString("P_Name"));
                    item.setXzSpxx_Lx(resultSet.getString("cx"));
                    item.setXzSpxx_Dw(resultSet.getString("P_Unit"));
                    item.setXzSpxx_FDw(resultSet.getString("P_A_Unit"));
                    item.setXzSpxx_FDwgx(resultSet.getString("Unit_Connec_BZ"));
                    item.setXzSpxx_Gg(resultSet.getString("P_Type"));
                    item.setXzSpxx_Tm(resultSet.getString("P_Tm"));
                    item.setXzSpxx_Pfjg1(resultSet.getString("P_TradePrice1"));
                    item.setXzSpxx_Pfjg2(resultSet.getString("P_TradePrice2"));
                    item.setXzSpxx_Pfjg3(resultSet.getString("P_TradePrice3"));
                    item.setXzSpxx_Xh(resultSet.getString("P_Brand"));
                    item.setXzSpxx_Lsj(resultSet.getString("P_RetailPrice"));
                    item.setXzSpxx_Kcsl(resultSet.getString("Part_SL"));
                    temp.add(item);
                }
                productList.clear();
                productList.addAll(temp);
                handler.sendEmptyMessage(200);
            }
        }));
    }

    private void loadXzydItems() {
        // The bill number is read once before connecting and captured, so the query uses the
        // number current when the reload started.
        final String billNo = view.getBillNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(holder.getConnection(),
                        SqlStatements.selectXzydItems(billNo));
                ArrayList<CxXzydSpxxBean> temp = new ArrayList<>();
                while (resultSet.next()) {
                    CxXzydSpxxBean item = new CxXzydSpxxBean();
                    item.setXzydSpxx_AutoID(resultSet.getString("Auto_ID"));
                    item.setXzydSpxx_ID(resultSet.getString("P_ID"));
                    item.setXzydSpxx_Name(resultSet.getString("P_Name"));
                    item.setXzydSpxx_Gg(resultSet.getString("P_Type"));
                    item.setXzydSpxx_Dw(resultSet.getString("P_Unit"));
                    item.setXzydSpxx_Tm(resultSet.getString("P_TM"));
                    item.setXzydSpxx_Xh(resultSet.getString("P_Brand"));
                    // Unit price, quantity, dzl and zje pass through NumberFormatUtil.formatNumber
                    // for display; the other columns stay as raw strings.
                    item.setXzydSpxx_Dj(NumberFormatUtil.formatNumber(resultSet.getString("dj")));
                    item.setXzydSpxx_Sl(NumberFormatUtil.formatNumber(resultSet.getString("sl")));
                    item.setXzydSpxx_Dzl(NumberFormatUtil.formatNumber(resultSet.getString("dzl")));
                    item.setXzydSpxx_Zje(NumberFormatUtil.formatNumber(resultSet.getString("zje")));
                    item.setXzydSpxx_Bz(resultSet.getString("bz"));
                    temp.add(item);
                }
                xzydList.clear();
                xzydList.addAll(temp);
                handler.sendEmptyMessage(206);
            }
        }));
    }

    public void updateXzydItem(final CxXzydSpxxBean item) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Only the row id, unit price and quantity are written; success posts 210, which
                // reloads the line list.
                Boolean result = SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.updateXzydItem(item.getXzydSpxx_AutoID(),
                                new BigDecimal(item.getXzydSpxx_Dj()),
                                new BigDecimal(item.getXzydSpxx_Sl())));
                if (result) {
                    handler.sendEmptyMessage(210);
                } else {
                    handler.sendEmptyMessage(211);
                }
            }
        }));
    }

    public void deleteXzydItem(CxXzydSpxxBean item) {
        // The row id is read before connecting, so the callback captures only the id, not the
        // bean.
        final String autoID = item.getXzydSpxx_AutoID();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                Boolean result = SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.deleteXzydItem(autoID));
                if (result) {
                    handler.sendEmptyMessage(208);
                } else {
                    handler.sendEmptyMessage(207);
                }
            }
        }));
    }

    public void loadPriceItems(final CxXzSpxxBean product) {
        // An empty or null warehouse name is sent as an empty string.
        warehouseName = view.getWarehouseName();
        warehouseName = TextUtils.isEmpty(warehouseName) ? "" : warehouseName;
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(holder.getConnection(),
                        SqlStatements.selectPriceItems(warehouseName, product.getXzSpxx_ID()));
                ArrayList<XzSpjeBean> temp = new ArrayList<>();
                // dzl and je come from the first row; with no row both become null and fall to the
                // placeholder texts below.
                if (resultSet.first()) {
                    dzlText = resultSet.getString("dzl");
                    jeText = resultSet.getString("je");
                } else {
                    dzlText = null;
                    jeText = null;
                }
                // Empty or missing values show the price_no_ texts; otherwise formatDzl and
                // formatJe format them for display.
                dzlText = TextUtils.isEmpty(dzlText) ? context.getString(R.string.price_no_dzl) : NumberFormatUtil.formatDzl(dzlText);
                jeText = TextUtils.isEmpty(jeText) ? context.getString(R.string.price_no_je) : NumberFormatUtil.formatJe(jeText);

                // The four prices come from the product bean already in the list, not from this
                // query; only je is appended from the query, while dzlText goes to the view
                // separately with message 2091.
                temp.add(XzSpjeBean.getInstance(context.getString(R.string.price_trade1), product.getXzSpxx_Pfjg1()));
                temp.add(XzSpjeBean.getInstance(context.getString(R.string.price_trade2), product.getXzSpxx_Pfjg2()));
                temp.add(XzSpjeBean.getInstance(context.getString(R.string.price_trade3), product.getXzSpxx_Pfjg3()));
                temp.add(XzSpjeBean.getInstance(context.getString(R.string.price_retail), product.getXzSpxx_Lsj()));
                temp.add(XzSpjeBean.getInstance(context.getString(R.string.price_je), jeText));

                priceItems.clear();
                priceItems.addAll(temp);
                handler.sendEmptyMessage(2091);
            }
        }));
    }
}
