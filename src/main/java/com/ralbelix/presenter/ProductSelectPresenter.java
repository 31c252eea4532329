/*
 * Backs a product picking screen that builds a list of "move" lines for a bill. It pages through
 * the product catalogue filtered by category and keyword, shows one product's price tiers together
 * with its last sale price in a warehouse, and adds, edits, deletes and finally submits move
 * lines. Each database action opens a connection through SqlConnector using link info from
 * SqlLinkPreferences and runs inside a ShortLinkResponseHandler callback. The callback writes its
 * results into this presenter's lists, then sends a numeric message; the Handler uses that message
 * to update the view from those lists. Adding, editing and deleting all reload the move lines
 * afterwards, so the shown list always comes from the database.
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
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.GoodsDetailView;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductSelectPresenter extends ViewPresenter<GoodsDetailView> {
    private Context context;
    private Handler handler;
    private String keyword;
    private GoodsDetailView view;
    /**
     * warehouseName is read from the view by loadProductDetail. lastDiscountRate and lastPrice are
     * filled by loadProductDetail, either formatted or replaced with default strings. category is
     * set by setCategory and used by both catalogue queries.
     */
    private String warehouseName, lastDiscountRate, lastPrice, category;
    /**
     * addMoveProduct copies the add form into these fields, and the insert callback reads them
     * later. Blank values have already been turned into empty strings by then.
     */
    private String loginUser, billNo, productId, price, unit, quantity, barcode, expiry, discountRate, remark;
    /**
     * Rows per catalogue page. loadProducts always starts at offset 0, while loadProductPage uses
     * the current list size as its offset; after two full pages, the third request starts at 60.
     */
    private int pageSize = 30;
    private boolean scanSearch = false;
    /**
     * These lists are how database callbacks hand results to the handler. A callback builds a
     * local list, then clears and refills or extends the field in place, and the handler passes
     * that same object to the view.
     */
    private ArrayList<CxXzSpxxBean> productList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> categoryList = new ArrayList<>();
    private ArrayList<CxXzydSpxxBean> moveProductList = new ArrayList<>();
    private ArrayList<XzSpjeBean> summaryList = new ArrayList<>();
    private ArrayList<XzSpjeBean> priceDetailList = new ArrayList<>();

    /**
     * Returns the live list, not a copy; loadCategories clears and refills it in place.
     */
    public ArrayList<HashMap<String, String>> getCategories() {
        return categoryList;
    }

    public boolean isScanSearch() {
        return scanSearch;
    }

    @Override
    public void init() {
        view = getView();
        context = getView().getContext();
        // Uses the looper of the thread that calls init, so init must run on a thread that has a
        // looper. Every view update in handleMessage then runs on that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 200 to 202 belong to catalogue paging and 2091 to product detail; these
                    // cases do not call detachView because their requests never call showLoading.
                    // The move-line and price-list cases, whose requests do call showLoading, all
                    // call detachView first.
                    case 200:
                        view.finishRefresh();
                        view.showProducts(productList);
                        break;                                      //商品档案加载成功
                    case 201:
                        view.finishLoadMore();
                        break;                                            //商品档案加载更多成功
                    case 202:
                        view.showNoMoreData();
                        break;                                              //没有更多数据
                    case 204:
                        // On success the list is reloaded from the database instead of being
                        // patched locally, so the view shows the values the query returns, such as
                        // zje.
                        view.detachView();
                        loadMoveProducts();
                        break;                                              //保存新增移动商品成功
                    case 205:
                        view.detachView();
                        view.showErrorResId(R.string.gdView_saveMoveFail);
                        break;                                       //保存新增移动商品失败
                    case 206:
                        view.detachView();
                        view.showMoveProducts(moveProductList);
                        break;                                       //加载移动商品清单成功
                    case 207:
                        view.detachView();
                        view.showErrorResId(R.string.gdView_verifyFail);
                        break;                                         //移动商品验证失败
                    case 208:
                        view.detachView();
                        loadMoveProducts();
                        break;                                              //移动商品验证成功
                    case 209:
                        view.detachView();
                        view.showPriceList(priceDetailList);
                        break;                                       //加载价格清单成功
                    case 210:
                        view.detachView();
                        loadMoveProducts();
                        break;                                              //移动商品编辑成功
                    case 211:
                        view.detachView();
                        view.showErrorResId(R.string.gdView_minusFail);
                        break;                                          //移动商品编辑失败
                    case 212:
                        view.detachView();
                        // Reached only when both updates in submitSelection returned true; the
                        // screen then closes with result code 201.
                        view.closeWithResult(201);
                        break;                                            //移动商品清空成功
                    case 213:
                        view.detachView();
                        view.showErrorResId(R.string.gdView_clearFail);
                        break;                                           //移动商品清空失败
                    case 2091:
                        view.showProductDetail(summaryList,lastDiscountRate);
                        break;                                            //商品信息获取成功
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Runs two updates on the same connection, recalcMoveProducts first and then
     * checkMoveProducts. The screen closes through 212 only if both return true; otherwise 213
     * shows the gdView_clearFail text.
     */
    public void submitSelection() {
        String billNo = view.getBillNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                Boolean recalculated = SqlHelper.executeUpdate(conn, SqlStatements.recalcMoveProducts(billNo));
                Boolean hasLines = SqlHelper.executeUpdate(conn, SqlStatements.checkMoveProducts(billNo));
                if (recalculated && hasLines) {
                    handler.sendEmptyMessage(212);
                } else {
                    handler.sendEmptyMessage(213);
                }
            }
        }));
    }

    /**
     * Copies every form value into fields before the request, so the callback inserts exactly what
     * was on screen at the time of the call. price and discountRate must be numeric text, because
     * the callback passes them to new BigDecimal, which throws NumberFormatException on an empty
     * or non-numeric string.
     */
    public void addMoveProduct() {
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
        // TextUtils.isEmpty is true for null as well as "", so these lines turn null getter
        // results into empty strings for the insert.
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
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                Boolean result = SqlHelper.executeUpdate(conn, SqlStatements.insertMoveProduct(productId, billNo, new BigDecimal(price), loginUser, unit, quantity, barcode, expiry, new BigDecimal(discountRate), remark));
                if (result) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(205);
                }
            }
        }));
    }

    /**
     * Shows the add button, then hides it again 300 ms later on the handler's thread.
     */
    public void showAddButtonBriefly() {
    	view.showAddButton();
    	handler.postDelayed(new Runnable(){
    		@Override
    		public void run(){
    			view.hideAddButton();
			}
		},300);
    }

    /**
     * A null category and the value "00000001" both become an empty string before being stored for
     * the catalogue queries.
     */
    public void setCategory(String category) {
        if (category == null) category = "";
        this.category = category.equals("00000001") ? "" : category;
    }

    /**
     * Appends the next page. The offset is productList.size(), so loadProducts must have filled
     * the list first; keyword and category are whatever loadProducts and setCategory last stored.
     * Message 202 is sent when countRows returns 0, otherwise 201. Neither message passes the list
     * again: the new rows reach the view through productList, the same object it received with
     * code 200.
     */
    public void loadProductPage() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                ResultSet productResultSet = SqlHelper.query(conn, SqlStatements.queryProducts(productList.size(), pageSize, false, category, keyword));
                ArrayList<CxXzSpxxBean> productPageList = new ArrayList<>();
                while (productResultSet.next()) {
                    CxXzSpxxBean productInfo = new CxXzSpxxBean();
                    productInfo.setXzSpxx_ID(productResultSet.getString("P_ID"));
                    productInfo.setXzSpxx_Name(productResultSet.getString("P_Name"));
                    productInfo.setXzSpxx_Lx(productResultSet.getString("cx"));
                    productInfo.setXzSpxx_Dw(productResultSet.getString("P_Unit"));
                    productInfo.setXzSpxx_FDw(productResultSet.getString("P_A_Unit"));
                    productInfo.setXzSpxx_FDwgx(productResultSet.getString("Unit_Connec_BZ"));
                    productInfo.setXzSpxx_Gg(productResultSet.getString("P_Type"));
                    productInfo.setXzSpxx_Tm(productResultSet.getString("P_Tm"));
                    productInfo.setXzSpxx_Pfjg1(productResultSet.getString("P_TradePrice1"));
                    productInfo.setXzSpxx_Pfjg2(productResultSet.getString("P_TradePrice2"));
                    productInfo.setXzSpxx_Pfjg3(productResultSet.getString("P_TradePrice3"));
                    productInfo.setXzSpxx_Xh(productResultSet.getString("P_Brand"));
                    productInfo.setXzSpxx_Lsj(productResultSet.getString("P_RetailPrice"));
                    productPageList.add(productInfo);
                }
                // Rows are appended before the count is taken, so they stay in the list whichever
                // message follows.
                productList.addAll(productPageList);
                int count = SqlHelper.countRows(productResultSet);
                if (count == 0) {
                    handler.sendEmptyMessage(202);
                } else {
                    handler.sendEmptyMessage(201);
                }
            }
        }));
    }

    /**
     * Reads one product's four price tiers from the first row only. If there is no row,
     * priceDetailList is emptied and 209 still shows the now-empty list. rs.first() requires a
     * scrollable ResultSet; JDBC throws SQLException on a forward-only one.
     */
    public void loadPriceList(String productID) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                ResultSet rs = SqlHelper.query(conn, SqlStatements.queryProductPrices(productID));
                ArrayList<XzSpjeBean> priceList = new ArrayList<>();
                if (rs.first()) {
                    priceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint2),
                            rs.getString("P_TradePrice1")));
                    priceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint3),
                            rs.getString("P_TradePrice2")));
                    priceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint4),
                            rs.getString("P_TradePrice3")));
                    priceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint5),
                            rs.getString("P_RetailPrice")));
                }
                priceDetailList.clear();
                priceDetailList.addAll(priceList);
                handler.sendEmptyMessage(209);
            }
        }));
    }

    /**
     * Fills categoryList with NoteName and Child_Num from each row, replacing its earlier
     * contents, then sends 203.
     */
    public void loadCategories() {
    	SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                ResultSet rs = SqlHelper.query(conn, SqlStatements.queryNotes());
                ArrayList<HashMap<String, String>> notes = new ArrayList<>();
                while (rs.next()) {
                    HashMap<String, String> note = new HashMap<>();
                    note.put("NoteName", rs.getString("NoteName"));
                    note.put("Child_Num", rs.getString("Child_Num"));
                    notes.add(note);
                }
                categoryList.clear();
                categoryList.addAll(notes);
                handler.sendEmptyMessage(203);
            }
        }));
    }
    
    /**
     * Starts a fresh search at offset 0. It records whether the search came from a scan, and reads
     * the keyword once so that later pages reuse it. It then replaces productList and sends 200,
     * which ends the refresh and shows the list.
     */
    public void loadProducts(boolean scanSearch) {
        this.scanSearch = scanSearch;
        keyword = view.getKeyword();
        view.startRefresh();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                ResultSet resultSet = SqlHelper.query(conn, SqlStatements.queryProducts(0, pageSize, false, category, keyword));
                ArrayList<CxXzSpxxBean> products = new ArrayList<>();
                while (resultSet.next()) {
                    CxXzSpxxBean productInfo = new CxXzSpxxBean();
                    productInfo.setXzSpxx_ID(resultSet.getString("P_ID"));
                    productInfo.setXzSpxx_Name(resultSet.getString("P_Name"));
                    productInfo.setXzSpxx_Lx(resultSet.getString("cx"));
                    productInfo.setXzSpxx_Dw(resultSet.getString("P_Unit"));
                    productInfo.setXzSpxx_FDw(resultSet.getString("P_A_Unit"));
                    productInfo.setXzSpxx_FDwgx(resultSet.getString("Unit_Connec_BZ"));
                    productInfo.setXzSpxx_Gg(resultSet.getString("P_Type"));
                    productInfo.setXzSpxx_Tm(resultSet.getString("P_Tm"));
                    productInfo.setXzSpxx_Pfjg1(resultSet.getString("P_TradePrice1"));
                    productInfo.setXzSpxx_Pfjg2(resultSet.getString("P_TradePrice2"));
                    productInfo.setXzSpxx_Pfjg3(resultSet.getString("P_TradePrice3"));
                    productInfo.setXzSpxx_Xh(resultSet.getString("P_Brand"));
                    productInfo.setXzSpxx_Lsj(resultSet.getString("P_RetailPrice"));
                    products.add(productInfo);
                }
                // Cleared and refilled in place rather than reassigned, because the view keeps the
                // object passed to it with code 200.
                productList.clear();
                productList.addAll(products);
                handler.sendEmptyMessage(200);
            }
        }));
    }

    /**
     * Reloads every move line of the view's current bill. dj, sl, dzl and zje pass through
     * formatDecimalOrZero before they are stored in the beans, and 206 hands the refilled
     * moveProductList to the view.
     */
    public void loadMoveProducts() {
        String billNo = view.getBillNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                ResultSet productResultSet = SqlHelper.query(conn, SqlStatements.queryMoveProducts(billNo));
                ArrayList<CxXzydSpxxBean> tmpList = new ArrayList<>();
                while (productResultSet.next()) {
                    CxXzydSpxxBean productDetail = new CxXzydSpxxBean();
                    productDetail.setXzydSpxx_AutoID(productResultSet.getString("Auto_ID"));
                    productDetail.setXzydSpxx_ID(productResultSet.getString("P_ID"));
                    productDetail.setXzydSpxx_Name(productResultSet.getString("P_Name"));
                    productDetail.setXzydSpxx_Gg(productResultSet.getString("P_Type"));
                    productDetail.setXzydSpxx_Dw(productResultSet.getString("P_Unit"));
                    productDetail.setXzydSpxx_Tm(productResultSet.getString("P_TM"));
                    productDetail.setXzydSpxx_Xh(productResultSet.getString("P_Brand"));
                    productDetail.setXzydSpxx_Dj(NumberFormatUtil.formatDecimalOrZero(productResultSet.getString("dj")));
                    productDetail.setXzydSpxx_Sl(NumberFormatUtil.formatDecimalOrZero(productResultSet.getString("sl")));
                    productDetail.setXzydSpxx_Dzl(NumberFormatUtil.formatDecimalOrZero(productResultSet.getString("dzl")));
                    productDetail.setXzydSpxx_Zje(NumberFormatUtil.formatDecimalOrZero(productResultSet.getString("zje")));
                    productDetail.setXzydSpxx_Bz(productResultSet.getString("bz"));
                    tmpList.add(productDetail);
                }
                moveProductList.clear();
                moveProductList.addAll(tmpList);
                handler.sendEmptyMessage(206);
            }
        }));
    }

    /**
     * Builds the detail panel for one catalogue item. The last sale discount rate and price for
     * the current warehouse come from the database, and the four price tiers come from the item
     * itself. A blank warehouse name is sent as an empty string.
     */
    public void loadProductDetail(CxXzSpxxBean productInfo) {
        warehouseName = view.getWarehouseName();
        warehouseName = TextUtils.isEmpty(warehouseName) ? "" : warehouseName;
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(final ConnectionHolder conn) throws SQLException {
                Connection connection = conn.getConnection();
                ResultSet rs = SqlHelper.query(connection, SqlStatements.queryLastSalePrice(warehouseName, productInfo.getXzSpxx_ID()));
                ArrayList<XzSpjeBean> summaryPriceList = new ArrayList<>();
                // Only the first row is read; rs.first() needs a scrollable ResultSet here too.
                if (rs.first()) {
                    lastDiscountRate = rs.getString("dzl");
                    lastPrice = rs.getString("je");
                } else {
                    // Reset to null when there is no earlier sale, so a value left over from the
                    // previously selected product is never shown.
                    lastDiscountRate = null;
                    lastPrice = null;
                }
                // Missing values become the pd_UnitDef and pd_UnitPriceDef strings; present values
                // pass through the two-decimal and three-decimal formatters. lastDiscountRate goes
                // to the view next to summaryList, and lastPrice becomes the fifth summary row.
                lastDiscountRate = TextUtils.isEmpty(lastDiscountRate) ? context.getString(R.string.pd_UnitDef) : NumberFormatUtil.formatTwoDecimals(lastDiscountRate);
                lastPrice = TextUtils.isEmpty(lastPrice) ? context.getString(R.string.pd_UnitPriceDef) : NumberFormatUtil.formatThreeDecimals(lastPrice);
                summaryPriceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint2),
                        productInfo.getXzSpxx_Pfjg1()));
                summaryPriceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint3),
                        productInfo.getXzSpxx_Pfjg2()));
                summaryPriceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint4),
                        productInfo.getXzSpxx_Pfjg3()));
                summaryPriceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint5),
                        productInfo.getXzSpxx_Lsj()));
                summaryPriceList.add(XzSpjeBean.getInstance(context.getString(R.string.item_hint7), lastPrice));
                summaryList.clear();
                summaryList.addAll(summaryPriceList);
                handler.sendEmptyMessage(2091);
            }
        }));
    }

    /**
     * Sends the line's Auto_ID together with its Dj and Sl converted to BigDecimal. Both strings
     * must hold plain decimal text, because new BigDecimal throws NumberFormatException otherwise.
     * Success (210) reloads the lines; failure (211) shows gdView_minusFail.
     */
    public void updateMoveProduct(final CxXzydSpxxBean productDetail) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                Boolean result = SqlHelper.executeUpdate(conn, SqlStatements.updateMoveProduct(
                        productDetail.getXzydSpxx_AutoID(),
                        new BigDecimal(productDetail.getXzydSpxx_Dj()),
                        new BigDecimal(productDetail.getXzydSpxx_Sl())));
                if (result) {
                    handler.sendEmptyMessage(210);
                } else {
                    handler.sendEmptyMessage(211);
                }
            }
        }));
    }

    /**
     * Deletes one line by its Auto_ID, which is read before the request is sent. Success (208)
     * reloads the move lines; failure (207) shows the gdView_verifyFail text.
     */
    public void deleteMoveProduct(CxXzydSpxxBean productDetail) {
        final String autoId = productDetail.getXzydSpxx_AutoID();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection conn = connectionHolder.getConnection();
                Boolean deleted = SqlHelper.executeUpdate(conn, SqlStatements.deleteMoveProduct(autoId));
                if (deleted) {
                    handler.sendEmptyMessage(208);
                } else {
                    handler.sendEmptyMessage(207);
                }
            }
        }));
    }
}
