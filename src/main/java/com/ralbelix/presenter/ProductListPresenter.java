/*
 * Drives a product picking and order-line screen: it pages products into productList, loads
 * categories, and adds, updates, deletes and checks the lines of the bill whose number the view
 * supplies. Each public action reads its inputs from the view, opens a database link through
 * SqlConnector with a ShortLinkResponseHandler, and runs one statement from SqlStatements inside
 * the ResultCallback. The callback stores any rows in a field list and then posts a message code
 * to the handler. The handler, created in init, turns each code into view calls, and after a line
 * is added, updated or deleted it chains into loadOrderItems so the lines are read again. init
 * must run before any other method, since it sets view, context and handler.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.GoodsOrderView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductListPresenter extends ViewPresenter<GoodsOrderView> {
    /**
     * These line fields are assigned by addOrderItem from the view and are read by its database
     * callback when that callback runs.
     */
    private String productId;
    /**
     * Rows requested per product query; both reload and loadProducts ask for this many.
     */
    private int pageSize = 30;
    private GoodsOrderView view;
    private String billNo;
    private String price;
    private String userName;
    private String unit;
    private String memo;
    private String discountRate;
    private String expiry;
    private String barcode;
    private String quantity;
    private Context context;

    /**
     * Created in init; every database callback posts its outcome here instead of calling the view
     * directly.
     */
    private Handler handler;
    /**
     * Holds the flag passed to the last reload call, exposed through isScanSearch.
     */
    private boolean scanSearch = false;

    /**
     * Accumulates product pages: reload replaces its contents, loadProducts appends to them, and
     * its size is the first argument of the next page query.
     */
    private ArrayList<CxXzSpxxBean> productList = new ArrayList<>();
    /**
     * Each entry maps NoteName and Child_Num from one category row; loadCategories replaces the
     * whole contents and getCategories returns this same list.
     */
    private ArrayList<HashMap<String, String>> categoryList = new ArrayList<>();

    /**
     * Lines of the current bill, replaced on each loadOrderItems and handed to the view under code
     * 206.
     */
    private ArrayList<CxXzydSpxxBean> orderItemList = new ArrayList<>();
    /**
     * category changes only through setCategory and keyword only through reload, and later
     * loadProducts pages reuse both.
     */
    private String category, keyword;
    /**
     * Four price entries for one product; the same list object goes to the view each time, so
     * reloading it changes what the view already holds.
     */
    private ArrayList<XzSpjeBean> priceList = new ArrayList<>();


    @Override
    public void init() {
        view = getView();
        context = getView().getContext();

        // Bound to the looper of the thread that calls init, so messages posted from the database
        // callbacks are handled on that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2091:
                        // prices reloaded without the loading dialog
                        view.updatePrices(priceList);
                        break;
                    // 200 follows reload: it ends pull-to-refresh and shows the replaced product
                    // list.
                    case 200:
                        view.stopRefreshing();
                        view.showProducts(productList);
                        break;
                    // 201 and 202 follow loadProducts: a non-empty page finishes load-more, and an
                    // empty one marks the end of the list.
                    case 201:
                        view.loadMoreComplete();
                        break;
                    case 202:
                        view.loadMoreEnd();
                        break;
                    // 204, 208 and 210 are the success codes of add, delete and update; each hides
                    // loading and then reads the bill lines again, and that read shows loading
                    // once more.
                    case 204:
                        view.hideLoading();
                        loadOrderItems();
                        break;
                    case 205:
                        view.hideLoading();
                        view.showToast(R.string.purchase_line_save_failed);
                        break;
                    case 206:
                        view.hideLoading();
                        view.showOrderItems(orderItemList);
                        break;
                    case 207:
                        view.hideLoading();
                        view.showToast(R.string.purchase_line_delete_failed);
                        break;
                    case 208:
                        view.hideLoading();
                        loadOrderItems();
                        break;
                    case 209:
                        view.hideLoading();
                        view.showPriceDialog(priceList);
                        break;
                    case 210:
                        view.hideLoading();
                        loadOrderItems();
                        break;
                    case 211:
                        view.hideLoading();
                        view.showToast(R.string.purchase_line_update_failed);
                        break;
                    // 212 means the bill check succeeded, so the screen closes with result code
                    // 201.
                    case 212:
                        view.hideLoading();
                        view.finishWithResult(201);
                        break;
                    case 213:
                        view.hideLoading();
                        view.showToast(R.string.purchase_lines_check_failed);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Returns the live list, so its contents change once loadCategories completes.
     */
    public ArrayList<HashMap<String, String>> getCategories() {
        return categoryList;
    }

    public boolean isScanSearch() {
        return scanSearch;
    }

    /**
     * Collects one order line from the view and inserts it; the insert runs in the callback and
     * reads the fields assigned here at that moment.
     */
    public void addOrderItem() {
        // Login user name stored under LoginInfo / LoginUser, or an empty string if none is saved.
        userName = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        billNo = view.getOrderNo();
        productId = view.getProductId();
        // finishEditing is called after the bill and product ids are read and before the price and
        // the remaining entry fields are read.
        view.finishEditing();
        price = view.getPrice();
        unit = view.getUnit();
        barcode = view.getBarcode();
        expiry = view.getExpiry();
        discountRate = view.getDiscountRate();
        quantity = view.getQuantity();
        memo = view.getMemo();
        // Empty text fields become empty strings, while price, discount rate and quantity fall
        // back to the purchase_default_zero string; price and quantity are later parsed with new
        // BigDecimal, which throws on non-numeric text, so that default must be a number.
        billNo = TextUtils.isEmpty(billNo) ? "" : billNo;
        productId = TextUtils.isEmpty(productId) ? "" : productId;
        price = TextUtils.isEmpty(price) ? context.getString(R.string.purchase_default_zero) : price;
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        barcode = TextUtils.isEmpty(barcode) ? "" : barcode;
        expiry = TextUtils.isEmpty(expiry) ? "" : expiry;
        discountRate = TextUtils.isEmpty(discountRate) ? context.getString(R.string.purchase_default_zero) : discountRate;
        quantity = TextUtils.isEmpty(quantity) ? context.getString(R.string.purchase_default_zero) : quantity;
        memo = TextUtils.isEmpty(memo) ? "" : memo;
        view.showLoading();
        // The insert result picks the message: true gives 204, which hides loading and reloads the
        // lines; anything else gives 205 and a failure toast.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                boolean responseResult = Boolean.valueOf(SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.insertOrderItem(productId,
                                billNo,
                                new BigDecimal(price),
                                userName,
                                unit,
                                barcode,
                                expiry,
                                discountRate,
                                new BigDecimal(quantity),
                                memo)));
                if (responseResult) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(205);
                }

            }
        }));
    }

    /**
     * Hides the soft keyboard first, then dismisses the panel 300 ms later through the handler, so
     * init must already have run.
     */
    public void dismissDelayed() {

        view.hideSoftInput();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.dismissPanel();
            }
        }, 300);

    }

    /**
     * Fetches the page after the rows already held and appends it rather than replacing: with one
     * full page of 30 loaded, the query is called with 30 and 30.
     */
    public void loadProducts() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryProducts(productList.size(), pageSize, false, category, keyword));
                final ArrayList<CxXzSpxxBean> data = new ArrayList<>();
                while (rs.next()) {
                    CxXzSpxxBean bean = new CxXzSpxxBean();
                    bean.setXzSpxx_ID(rs.getString("P_ID"));
                    bean.setXzSpxx_Name(rs.getString("P_Name"));
                    bean.setXzSpxx_Lx(rs.getString("cx"));
                    bean.setXzSpxx_Dw(rs.getString("P_Unit"));
                    bean.setXzSpxx_FDw(rs.getString("P_A_Unit"));
                    bean.setXzSpxx_FDwgx(rs.getString("Unit_Connec_BZ"));
                    bean.setXzSpxx_Gg(rs.getString("P_Type"));
                    bean.setXzSpxx_Kcsx(rs.getString("P_StockUp"));
                    bean.setXzSpxx_Kcxx(rs.getString("P_StockDown"));
                    bean.setXzSpxx_Jhjj1(rs.getString("P_PurchasePrice1"));
                    bean.setXzSpxx_Jhjj2(rs.getString("P_PurchasePrice2"));
                    bean.setXzSpxx_Jhjj3(rs.getString("P_PurchasePrice3"));
                    bean.setXzSpxx_Scdz(rs.getString("P_Address"));
                    bean.setXzSpxx_Tm(rs.getString("P_Tm"));
                    bean.setXzSpxx_Bz(rs.getString("P_BZ"));
                    bean.setXzSpxx_Xh(rs.getString("P_Brand"));
                    bean.setXzSpxx_Jp(rs.getString("P_NameShort"));
                    bean.setXzSpxx_Yxq(rs.getString("P_Useful_Life"));
                    data.add(bean);
                }

                productList.addAll(data);
                // The count that SqlHelper.countRows returns for this result set picks the
                // message: zero ends load-more with 202, any other value sends 201.
                int count = SqlHelper.countRows(rs);
                if (count == 0) {
                    handler.sendEmptyMessage(202);
                } else {
                    handler.sendEmptyMessage(201);
                }
            }
        }));
    }

    /**
     * Reads every category row into a new list and swaps it into categoryList only after the loop,
     * so a query that throws leaves the old entries in place.
     */
    public void loadCategories() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryAllCategories());
                final ArrayList<HashMap<String, String>> data = new ArrayList<>();
                while (rs.next()) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("NoteName", rs.getString("NoteName"));
                    item.put("Child_Num", rs.getString("Child_Num"));
                    data.add(item);
                }
                categoryList.clear();
                categoryList.addAll(data);
                handler.sendEmptyMessage(203);
            }
        }));
    }

    /**
     * Both null and the code 00000001 are stored as an empty category.
     */
    public void setCategory(String category) {
        if (null == category) category = "";
        if (category.equals("00000001")) category = "";
        this.category = category;
    }

    /**
     * Runs the check statement on the view's current bill number; 212 closes the screen with
     * result 201, and 213 shows a failure toast.
     */
    public void submitSelection() {
        final String billNo = view.getOrderNo();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                boolean responseResult = Boolean.valueOf(SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.checkOrder(billNo)));
                if (responseResult) {
                    handler.sendEmptyMessage(212);
                } else {
                    handler.sendEmptyMessage(213);
                }
            }
        }));

    }

    /**
     * Writes the edited price and quantity of one line, found by its AutoID; both strings come
     * from the bean and must parse as BigDecimal, or the callback throws before any message is
     * sent.
     */
    public void updateOrderItem(final CxXzydSpxxBean target) {

        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                boolean responseResult = Boolean.valueOf(SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.updateOrderItem(target.getXzydSpxx_AutoID(),
                                new BigDecimal(target.getXzydSpxx_Dj()),
                                new BigDecimal(target.getXzydSpxx_Sl()))));
                if (responseResult) {
                    handler.sendEmptyMessage(210);
                } else {
                    handler.sendEmptyMessage(211);
                }
            }
        }));

    }

    /**
     * Reads every line of the current bill again; the handler calls it after a successful add,
     * delete or update.
     */
    private void loadOrderItems() {

        final String billNo = view.getOrderNo();

        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryOrderItems(billNo));
                final ArrayList<CxXzydSpxxBean> data = new ArrayList<>();
                while (rs.next()) {
                    CxXzydSpxxBean bean = new CxXzydSpxxBean();
                    bean.setXzydSpxx_AutoID(rs.getString("Auto_ID"));
                    bean.setXzydSpxx_ID(rs.getString("P_ID"));
                    bean.setXzydSpxx_Name(rs.getString("P_Name"));
                    bean.setXzydSpxx_Gg(rs.getString("P_Type"));
                    bean.setXzydSpxx_Dw(rs.getString("P_Unit"));
                    bean.setXzydSpxx_Tm(rs.getString("P_TM"));
                    bean.setXzydSpxx_Xh(rs.getString("P_Brand"));
                    // Price, quantity, dzl and zje pass through formatDecimalOrZero before they
                    // are stored as strings on the bean.
                    bean.setXzydSpxx_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("dj")));
                    bean.setXzydSpxx_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("sl")));
                    bean.setXzydSpxx_Dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    bean.setXzydSpxx_Zje(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    bean.setXzydSpxx_Bz(rs.getString("bz"));
                    data.add(bean);
                }
                // The list is cleared only after all rows are read, so it keeps the previous lines
                // until the new set is complete.
                orderItemList.clear();
                orderItemList.addAll(data);
                handler.sendEmptyMessage(206);
            }
        }));
    }

    /**
     * The AutoID is read before connecting, so the callback deletes exactly that line; 208 reloads
     * the lines, and 207 shows a failure toast.
     */
    public void deleteItem(CxXzydSpxxBean target) {
        final String autoId = target.getXzydSpxx_AutoID();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                boolean responseResult = Boolean.valueOf(SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.deleteOrderItem(autoId)));
                if (responseResult) {
                    handler.sendEmptyMessage(208);
                } else {
                    handler.sendEmptyMessage(207);
                }
            }
        }));

    }


    /**
     * Starts a fresh product query from 0 with the view's current keyword and the stored category,
     * then replaces productList; later loadProducts calls continue from the new size.
     */
    public void reload(boolean scanSearch) {
        this.scanSearch = scanSearch;
        keyword = view.getKeyword();
        view.startRefreshing();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryProducts(0, pageSize, false, category, keyword));
                final ArrayList<CxXzSpxxBean> data = new ArrayList<>();
                while (rs.next()) {
                    CxXzSpxxBean bean = new CxXzSpxxBean();
                    bean.setXzSpxx_ID(rs.getString("P_ID"));
                    bean.setXzSpxx_Name(rs.getString("P_Name"));
                    bean.setXzSpxx_Lx(rs.getString("cx"));
                    bean.setXzSpxx_Dw(rs.getString("P_Unit"));
                    bean.setXzSpxx_FDw(rs.getString("P_A_Unit"));
                    bean.setXzSpxx_FDwgx(rs.getString("Unit_Connec_BZ"));
                    bean.setXzSpxx_Gg(rs.getString("P_Type"));
                    bean.setXzSpxx_Tm(rs.getString("P_Tm"));
                    bean.setXzSpxx_Kcsx(rs.getString("P_StockUp"));
                    bean.setXzSpxx_Kcxx(rs.getString("P_StockDown"));
                    bean.setXzSpxx_Jhjj1(rs.getString("P_PurchasePrice1"));
                    bean.setXzSpxx_Jhjj2(rs.getString("P_PurchasePrice2"));
                    bean.setXzSpxx_Jhjj3(rs.getString("P_PurchasePrice3"));
                    bean.setXzSpxx_Scdz(rs.getString("P_Address"));
                    bean.setXzSpxx_Bz(rs.getString("P_BZ"));
                    bean.setXzSpxx_Xh(rs.getString("P_Brand"));
                    bean.setXzSpxx_Jp(rs.getString("P_NameShort"));
                    data.add(bean);
                }
                productList.clear();
                productList.addAll(data);
                handler.sendEmptyMessage(200);
            }
        }));

    }

    /**
     * Loads the price choices for one product. showLoading is unboxed, so it must not be null, and
     * it also picks the outcome: true opens the price dialog through 209, and false updates the
     * prices in place through 2091.
     */
    public void loadPrices(final String productId, Boolean showLoading) {

        if (showLoading) this.view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryProductPrices(productId));
                ArrayList<XzSpjeBean> data = new ArrayList<>();

                // Only the first row is read; its three purchase prices and its latest purchase
                // price become four labelled entries in that fixed order.
                rs.first();
                data.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_one), rs.getString("P_PurchasePrice1")));
                data.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_two), rs.getString("P_PurchasePrice2")));
                data.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_three), rs.getString("P_PurchasePrice3")));
                data.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_latest), rs.getString("Lately_PurchasePrice")));
                priceList.clear();
                priceList.addAll(data);

                if (showLoading) {
                    handler.sendEmptyMessage(209);
                } else {
                    handler.sendEmptyMessage(2091);
                }
            }
        }));
    }

}
