/*
 * Connects a goods-selection screen to a remote SQL database. Each loading or saving method opens
 * a short-lived connection through SqlConnector with the stored link settings and runs one
 * SqlStatements statement inside a ResultCallback. It copies any rows into a presenter field and
 * reports the outcome as a numeric message to the Handler from init(), which turns codes into view
 * calls, so init() must run before any of these methods. Successful save, update and delete calls
 * all chain into loadDetailItems(), which refreshes detailList and shows it. Product paging shares
 * the category, keyword and warehouse fields between setCategory, reload and loadMore.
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
import com.ralbelix.view.GoodsSelectView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for picking goods into a document: pages the product list, loads and edits the
 * document's detail lines, and fetches purchase prices. Database callbacks fill the list fields,
 * then post a message code to the handler built in init(), which drives the view.
 */
public class GoodsQueryPresenter extends ViewPresenter<GoodsSelectView> {
    /**
     * Rows per page for both reload() and loadMore(). Because loadMore uses itemList.size() as the
     * offset, after a first page of 30 rows the next query starts at offset 30.
     */
    private int pageSize = 30;
    private Context context;
    private Handler handler;

    /**
     * Written only by reload(boolean) and read only through isScanSearch(); the queries here do
     * not use it.
     */
    private boolean scanSearch = false;
    private GoodsSelectView view;
    /**
     * Product rows accumulated across pages: reload() replaces the contents and loadMore() appends
     * to them. Its size is the next page offset, so anything that changes its length shifts where
     * loadMore() continues.
     */
    private ArrayList<CxXzSpxxBean> itemList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> categoryList = new ArrayList<>();
    /**
     * category, keyword and warehouseName form the paging filter shared by reload() and
     * loadMore(). The remaining fields hold the line that save() reads from the view and its
     * callback later sends.
     */
    private String category,keyword,warehouseName,productId,billNo,price,unit,barcode,expiry,discountRate,quantity,remark;

    /**
     * Lines of the current document, replaced as a whole by loadDetailItems() and handed to the
     * view on message 206.
     */
    private ArrayList<CxXzydSpxxBean> detailList = new ArrayList<>();

    /**
     * After a successful loadPurchasePrices() it holds four entries in a fixed order: purchase
     * price one, two, three, then the latest purchase price.
     */
    private ArrayList<XzSpjeBean> priceList = new ArrayList<>();


    /**
     * Fetches the lines of the document number currently shown in the view. All rows are read into
     * a temporary list before detailList is touched, so a query that throws partway through leaves
     * the previous lines intact. Message 206 then detaches the loading view and shows the lines.
     */
    public void loadDetailItems() {
        // A local that shadows the billNo field, so reloading the lines does not disturb the
        // values that save() stored.
        String billNo = view.getDocumentNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Auto_ID, read below, is the key that updateDetail() and deleteDetail() later use
                // to address a single line.
                ResultSet set = SqlHelper.query(holder.getConnection(), SqlStatements.selectDocumentItems(billNo));
                ArrayList<CxXzydSpxxBean> tempList = new ArrayList<>();
                while (set.next()) {
                    CxXzydSpxxBean item = new CxXzydSpxxBean();
                    item.setXzydSpxx_AutoID(set.getString("Auto_ID"));
                    item.setXzydSpxx_ID(set.getString("P_ID"));
                    item.setXzydSpxx_Name(set.getString("P_Name"));
                    item.setXzydSpxx_Gg(set.getString("P_Type"));
                    item.setXzydSpxx_Dw(set.getString("P_Unit"));
                    item.setXzydSpxx_Tm(set.getString("P_TM"));
                    item.setXzydSpxx_Xh(set.getString("P_Brand"));
                    // Numeric columns go through formatDecimalOrZero before being stored as
                    // strings; updateDetail later builds BigDecimal values from the price and
                    // quantity strings.
                    item.setXzydSpxx_Dj(NumberFormatUtil.formatDecimalOrZero(set.getString("dj")));
                    item.setXzydSpxx_Sl(NumberFormatUtil.formatDecimalOrZero(set.getString("sl")));
                    item.setXzydSpxx_Dzl(NumberFormatUtil.formatDecimalOrZero(set.getString("dzl")));
                    item.setXzydSpxx_Zje(NumberFormatUtil.formatDecimalOrZero(set.getString("zje")));
                    item.setXzydSpxx_Bz(set.getString("bz"));
                    tempList.add(item);
                }
                // Cleared only after the loop completes, so the view never sees a half-filled list
                // from this query.
                detailList.clear();
                detailList.addAll(tempList);
                handler.sendEmptyMessage(206);
            }
        }));
    }

    /**
     * A null category becomes "", and the category "00000001" is also stored as "", so both
     * select every category in selectProducts.
     */
    public void setCategory(String category) {
        if (category == null){
            category = "";
        }
        this.category = category.equals("00000001") ? "" : category;
    }

    /**
     * Writes the edited price and quantity of one document line, identified by its Auto_ID. On
     * success it sends 210, which reloads the lines; on failure it sends 211, which shows the
     * update error. Price and quantity strings are parsed with new BigDecimal inside the callback,
     * so a value such as "12.50" is accepted, but an empty or non-numeric string throws
     * NumberFormatException there.
     */
    public void updateDetail(final CxXzydSpxxBean item) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // executeUpdate returns a Boolean that is unboxed in the if below, so a null
                // result would throw instead of taking the failure branch.
                Boolean succeed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.updateItemPriceAndQuantity(item.getXzydSpxx_AutoID(), new BigDecimal(item.getXzydSpxx_Dj()), new BigDecimal(item.getXzydSpxx_Sl())));
                if (succeed) {
                    handler.sendEmptyMessage(210);
                } else {
                    handler.sendEmptyMessage(211);
                }
            }
        }));
    }

    @Override
    public void init() {
        // Every query reads its link settings through context, and every result reaches the screen
        // through view, so both must be set here before any other method runs.
        view= getView();
        context = getView().getContext();
        // Results posted back from the database callbacks
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 200, 201, 202 and 2091 make no detachView call, which matches the calls
                // that send them: reload, loadMore and a dialog-less price load never call
                // showLoading. Codes 204 to 213 follow calls that did show loading, so each one
                // detaches first. 203 from loadCategories has no case and is dropped.
                switch (msg.what) {
                    case 2091:
                        view.updatePurchasePrices(priceList);
                        break;
                    case 200:
                        view.stopRefreshing();
                        view.showProducts(itemList);
                        break;
                    case 201:
                        view.finishLoadMore();
                        break;
                    case 202:
                        view.showNoMoreData();
                        break;
                    case 204:
                        view.detachView();
                        loadDetailItems();
                        break;
                    case 205:
                        view.detachView();
                        view.showErrorResId(R.string.purchase_line_save_failed);
                        break;
                    case 206:
                        view.detachView();
                        view.showDocumentItems(detailList);
                        break;
                    case 207:
                        view.detachView();
                        view.showErrorResId(R.string.purchase_line_delete_failed);
                        break;
                    case 208:
                        view.detachView();
                        loadDetailItems();
                        break;
                    case 209:
                        view.detachView();
                        view.showPurchasePrices(priceList);
                        break;
                    case 210:
                        view.detachView();
                        loadDetailItems();
                        break;
                    case 211:
                        view.detachView();
                        view.showErrorResId(R.string.purchase_line_update_failed);
                        break;
                    case 212:
                        view.detachView();
                        // Result code 201 is passed to the view when closing and is unrelated to
                        // message code 201 above, which only ends a load-more.
                        view.closeWithResult(201);
                        break;
                    case 213:
                        view.detachView();
                        view.showErrorResId(R.string.purchase_lines_check_failed);
                        break;
                }
            }
        };
    }

    /**
     * Returns the same list that loadCategories() clears and refills, so a reference taken earlier
     * reflects the next completed load.
     */
    public ArrayList<HashMap<String, String>> getCategories() {
        return categoryList;
    }

    public boolean isScanSearch() {
        return scanSearch;
    }

    /**
     * Reads the entered goods line from the view and the login user from preferences, then saves
     * it to the document. Empty text fields become "", and the price, discount rate and quantity
     * fall back to a string resource. Price and quantity are turned into BigDecimal, so that
     * resource and any user input must parse as numbers or the callback throws.
     */
    public void save() {
        String userName = (String) SpUtils.getValue(context,"LoginInfo","LoginUser","");
        // Kept in fields rather than locals because the values are reassigned below; a reassigned
        // local could not be read inside the anonymous callback, while fields can.
        this.billNo = view.getDocumentNo();
        this.productId = view.getProductId();
        this.price = view.getPrice();
        this.unit = view.getUnit();
        this.barcode = view.getBarcode();
        this.expiry = view.getExpiry();
        this.discountRate = view.getDiscountRate();
        this.quantity = view.getQuantity();
        this.remark = view.getRemark();
        billNo = TextUtils.isEmpty(billNo) ? "" : billNo;
        productId = TextUtils.isEmpty(productId) ? "" : productId;
        price = TextUtils.isEmpty(price) ? context.getString(R.string.purchase_default_zero) : price;
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        barcode = TextUtils.isEmpty(barcode) ? "" : barcode;
        expiry = TextUtils.isEmpty(expiry) ? "" : expiry;
        // discountRate receives the same numeric default but is sent on as a string, while price
        // and quantity are converted to BigDecimal in the callback.
        discountRate = TextUtils.isEmpty(discountRate) ? context.getString(R.string.purchase_default_zero) : discountRate;
        quantity = TextUtils.isEmpty(quantity) ? context.getString(R.string.purchase_default_zero) : quantity;
        remark = TextUtils.isEmpty(remark) ? "" : remark;
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Success sends 204, which reloads the document lines so the new line appears;
                // failure sends 205, which shows the save-failed message.
                Boolean succeed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertDocumentItem(productId,billNo,new BigDecimal(price),userName,unit,barcode,expiry,discountRate,new BigDecimal(quantity),remark));
                if (succeed) {
                    handler.sendEmptyMessage(204);
                } else {
                    handler.sendEmptyMessage(205);
                }
            }
        }));
    }


    /**
     * Hides the floating button, then shows it 300 ms later on the handler's thread; the handler
     * must already exist from init().
     */
    public void showAddButtonDelayed() {
        view.hideAddButton();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.showAddButton();
            }
        }, 300);
    }

    /**
     * Fetches the next page at offset itemList.size(), using the filter stored by the last
     * reload(), and appends it. For example, with 60 rows already loaded it asks for up to 30 rows
     * starting at offset 60. Calling this before reload() pages with whatever category, keyword
     * and warehouse values are still unset.
     */
    public void loadMore() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Apart from the offset, this is the same query that reload() runs, so the two
                // together walk one consistent result.
                ResultSet set = SqlHelper.query(holder.getConnection(), SqlStatements.selectProducts(itemList.size(), pageSize, false, category, keyword, warehouseName));
                ArrayList<CxXzSpxxBean> tempList = new ArrayList<>();
                while (set.next()) {
                    CxXzSpxxBean item = new CxXzSpxxBean();
                    item.setXzSpxx_ID(set.getString("P_ID"));//商品ID
                    item.setXzSpxx_Name(set.getString("P_Name"));//商品名称
                    item.setXzSpxx_Lx(set.getString("cx"));//查询商品类型信息
                    item.setXzSpxx_Dw(set.getString("P_Unit"));//查询商品单位
                    item.setXzSpxx_FDw(set.getString("P_A_Unit"));//查询商品辅助单位
                    item.setXzSpxx_FDwgx(set.getString("Unit_Connec_BZ"));//查询商品换算关系
                    item.setXzSpxx_Gg(set.getString("P_Type"));//查询商品规格
                    item.setXzSpxx_Tm(set.getString("P_Tm"));//查询商品条码
                    item.setXzSpxx_Jhjj1(set.getString("P_PurchasePrice1"));//查询商品进货价1
                    item.setXzSpxx_Jhjj2(set.getString("P_PurchasePrice2"));//查询商品进货价2
                    item.setXzSpxx_Jhjj3(set.getString("P_PurchasePrice3"));//查询商品进货价3
                    item.setXzSpxx_Xh(set.getString("P_Brand"));//查询商品型号
                    item.setXzSpxx_Kcsl(set.getString("Part_SL"));//查询商品库存数量
                    tempList.add(item);
                }
                // Appended in place. Message 201 only ends the load-more state and does not pass
                // the list to the view again.
                itemList.addAll(tempList);
                // The end-of-data choice depends on SqlHelper.countRows for the set that was just
                // read: zero sends 202 (no more data) and any other count sends 201 (page loaded).
                if (SqlHelper.countRows(set) == 0) {
                    handler.sendEmptyMessage(202);
                } else {
                    handler.sendEmptyMessage(201);
                }
            }
        }));
    }

    /**
     * Loads the product categories (NoteName, Child_Num) into categoryList, replacing its contents.
     * Message 203 has no case in the handler, so nothing in the view is updated directly; callers
     * read the list through getCategories().
     */
    public void loadCategories() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet set = SqlHelper.query(holder.getConnection(), SqlStatements.selectNotes());
                ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
                while (set.next()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("NoteName", set.getString("NoteName"));
                    map.put("Child_Num", set.getString("Child_Num"));
                    tempList.add(map);
                }
                categoryList.clear();
                categoryList.addAll(tempList);
                handler.sendEmptyMessage(203);
            }
        }));
    }

    public void submitSelection() {
        // Captured before connecting, so the check runs on the document number shown at the moment
        // of the call.
        final String billNo = view.getDocumentNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The check statement runs as an update. Success sends 212, which closes the
                // screen; failure sends 213, which shows the check-failed error.
                boolean succeed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.checkDocument(billNo));
                if (succeed) {
                    handler.sendEmptyMessage(212);
                } else {
                    handler.sendEmptyMessage(213);
                }
            }
        }));
    }


    /**
     * Reloads the first page, offset 0, with the view's current keyword and warehouse and replaces
     * itemList; the category set through setCategory is also used. The keyword and warehouse are
     * kept so later loadMore() calls page with the same filter.
     */
    public void reload(boolean scanSearch) {
        // Only recorded for isScanSearch(); the query below does not depend on it.
        this.scanSearch = scanSearch;
        keyword = view.getKeyword();
        warehouseName = view.getWarehouseName();
        view.startRefreshing();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet set = SqlHelper.query(holder.getConnection(), SqlStatements.selectProducts(0, pageSize, false, category, keyword, warehouseName));
                ArrayList<CxXzSpxxBean> tempList = new ArrayList<>();
                while (set.next()) {
                    CxXzSpxxBean item = new CxXzSpxxBean();
                    item.setXzSpxx_ID(set.getString("P_ID"));//商品ID
                    item.setXzSpxx_Name(set.getString("P_Name"));//商品名称
                    item.setXzSpxx_Lx(set.getString("cx"));//查询商品类型信息
                    item.setXzSpxx_Dw(set.getString("P_Unit"));//查询商品单位
                    item.setXzSpxx_FDw(set.getString("P_A_Unit"));//查询商品辅助单位
                    item.setXzSpxx_FDwgx(set.getString("Unit_Connec_BZ"));//查询商品换算关系
                    item.setXzSpxx_Gg(set.getString("P_Type"));//查询商品规格
                    item.setXzSpxx_Tm(set.getString("P_Tm"));//查询商品条码
                    item.setXzSpxx_Jhjj1(set.getString("P_PurchasePrice1"));//查询商品进货价1
                    item.setXzSpxx_Jhjj2(set.getString("P_PurchasePrice2"));//查询商品进货价2
                    item.setXzSpxx_Jhjj3(set.getString("P_PurchasePrice3"));//查询商品进货价3
                    item.setXzSpxx_Xh(set.getString("P_Brand"));//查询商品型号
                    item.setXzSpxx_Kcsl(set.getString("Part_SL"));//查询商品库存数量
                    tempList.add(item);
                }
                // Replaced only after the whole first page is read, so the next loadMore() offset
                // equals the size of this page.
                itemList.clear();
                itemList.addAll(tempList);
                handler.sendEmptyMessage(200);
            }
        }));
    }

    /**
     * Deletes one document line by its Auto_ID. Success sends 208, which reloads the lines;
     * failure sends 207, which shows the delete error.
     */
    public void deleteDetail(final CxXzydSpxxBean item) {
        // Read before the connection starts, so the delete targets the id the bean held at call
        // time.
        final String detailId = item.getXzydSpxx_AutoID();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                boolean succeed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.deleteItem(detailId));
                if (succeed) {
                    handler.sendEmptyMessage(208);
                } else {
                    handler.sendEmptyMessage(207);
                }
            }
        }));
    }


    /**
     * Loads the four purchase prices of one product into priceList. hasDialog decides both the
     * loading view and the follow-up message: true shows loading and ends with 209, which detaches
     * it and opens the price list. False shows nothing and ends with 2091, which only updates the
     * prices in the view. hasDialog is unboxed, so it must not be null.
     */
    public void loadPurchasePrices(final String productId, Boolean hasDialog) {
        if (hasDialog) {
            view.showLoading();
        }
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet set = SqlHelper.query(holder.getConnection(), SqlStatements.selectPurchasePrices(productId));
                ArrayList<XzSpjeBean> tempList = new ArrayList<>();
                // Only the first row is read; each of the four labels comes from a string resource
                // and is paired with the matching price column of that row.
                set.first();
                tempList.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_one), set.getString("P_PurchasePrice1")));
                tempList.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_two), set.getString("P_PurchasePrice2")));
                tempList.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_three), set.getString("P_PurchasePrice3")));
                tempList.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price_latest), set.getString("Lately_PurchasePrice")));
                priceList.clear();
                priceList.addAll(tempList);
                if (hasDialog) {
                    handler.sendEmptyMessage(209);
                } else {
                    handler.sendEmptyMessage(2091);
                }
            }
        }));
    }
}
