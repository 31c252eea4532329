/*
 * Runs the promotion step of a sale: it loads the promotion scheme, checks it against the server
 * time, and fetches either a discount value or the gift types the bill qualifies for. The operator
 * can then add or remove selected gift rows, list the send items, and save the selected rows as
 * send records after a stock check. Each database call runs inside a ResultCallback and fills the
 * shared fields below. It reaches the view only by sending a message code to the handler from
 * init, which then reads those fields. init must run first, and loadScheme must set scheme before
 * the gift methods run.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosCxfaKssp;
import com.ralbelix.Models.PosCxfaYssp;
import com.ralbelix.Models.PosCxfalx;
import com.ralbelix.Models.PosSpjbxx;
import com.ralbelix.Models.PosSpxxKcxx;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.LongLinkResponseHandler;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.MoneyFormat;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.view.PosQueryView;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class PromotionPresenter extends ViewPresenter<PosQueryView> {

    /**
     * Message codes for the handler; each one decides which shared fields the handler shows.
     * DEC_M_SCHEME_QUERIED and NO_SCHEME both end scheme loading and finish on the discount path.
     */
    private static final int DEC_M_SCHEME_QUERIED = 200;
    private static final int UPDATE_GIFT_ITEMS_M = 201;
    private static final int UPDATE_GIFT_ITEMS_N = 202;
    private static final int UPDATE_SEND_ITEM = 205;
    private static final int SELECTED_GIFTS_UPDATED = 206;
    private static final int NOT_ENOUGH_NUMBER = 207;
    private static final int SAVE_SEND_RECORD_SUCCESS = 208;
    private static final int GIFT_TYPES_LOADING = 209;
    private static final int NO_SCHEME = 210;

    /**
     * Bundle keys for the NOT_ENOUGH_NUMBER message. They carry the goods name, goods id,
     * available stock and requested quantity of the first selected row that fails the stock check.
     */
    private static final String BUN_YSSP_MC = "BunYsspMc";
    private static final String BUN_YSSP_BH = "BunYsspBh";
    private static final String BUN_YSSP_KC = "BunYsspKc";
    private static final String BUN_YSSP_SL = "BunYsspSl";

    private PosQueryView view;
    private Context context;
    private Handler handler;
    private String warehouse;
    private String billAmount;
    private String czyName;
    /**
     * Discount value from the last DecM or DecFM query, formatted to two decimals. It starts as
     * "0" and keeps its previous value when that query returns no row.
     */
    private String promotePre = "0";
    /**
     * Gift types for the bill, queried again after every add or remove. The callbacks write this
     * list and the handler reads it.
     */
    private ArrayList<PosCxfalx> giftItems = new ArrayList<>();
    /**
     * Send items for the view. They are cleared whenever the selected rows change, so
     * loadSendItems must run again after an add or remove.
     */
    private ArrayList<PosCxfaKssp> sendItems = new ArrayList<>();
    /**
     * The operator's selected gift rows. They are re-read from the database after each insert or
     * delete rather than edited in memory, and saveSendRecords checks and writes exactly these
     * rows.
     */
    private ArrayList<PosCxfaYssp> schemeItems = new ArrayList<>();
    /**
     * Scheme row set by loadScheme. Its item type picks the query in loadItems and the redraw
     * branch for SELECTED_GIFTS_UPDATED, so it must be non-null before gifts are added or removed.
     */
    private PosCxfa scheme;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Bound to the looper of the thread that calls init, so view updates run there whichever
        // thread sends the message. Each case reads the shared fields at the moment it runs.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DEC_M_SCHEME_QUERIED:
                        view.finishSchemeLoad();
                        view.finishWithDiscount();
                        break;
                    case UPDATE_GIFT_ITEMS_M:
                        view.hideLoading();
                        view.finishSchemeLoad();
                        view.showGiftViews();
                        view.hideGiftTypeLoading();
                        view.showGiftTypesByMoney(giftItems);
                        view.showSelectedGifts(schemeItems);
                        break;
                    case UPDATE_GIFT_ITEMS_N:
                        view.hideLoading();
                        view.finishSchemeLoad();
                        view.showGiftViews();
                        view.hideGiftTypeLoading();
                        view.showGiftTypesByCount(giftItems);
                        view.showSelectedGifts(schemeItems);
                        break;
                    case UPDATE_SEND_ITEM:
                        view.hideLoading();
                        view.hideSendLoading();
                        view.showSendItems(sendItems);
                        break;
                    case SELECTED_GIFTS_UPDATED:
                        view.hideLoading();
                        view.hideAddingProgress();
                        // Send items are dropped once the selection changes, and the view receives
                        // the empty list so the old ones disappear.
                        sendItems.clear();
                        view.showSelectedGifts(schemeItems);
                        view.showSendItems(sendItems);
                        // Redraws the gift types in the layout that matches the scheme's type. Any
                        // other type only refreshes the selected rows.
                        switch (scheme.getSchemeItemType()) {
                            case "SendByM":
                                view.showGiftTypesByMoney(giftItems);
                                break;
                            case "SendByN":
                                view.showGiftTypesByCount(giftItems);
                                break;
                        }
                        break;
                    case NOT_ENOUGH_NUMBER:
                        Bundle data = msg.getData();
                        String mc = data.getString(BUN_YSSP_MC);
                        String bh = data.getString(BUN_YSSP_BH);
                        String kc = data.getString(BUN_YSSP_KC);
                        String sl = data.getString(BUN_YSSP_SL);
                        // fill the placeholders of the message template with the goods and stock values
                        String errorMessage = context.getString(R.string.NV_CXFALXadGV_KcZkc).replace("spbh", bh).replace("spmc", mc).replace("kcsl", kc).replace("zssl", sl);
                        view.hideLoading();
                        view.showMessage(errorMessage);
                        break;
                    case SAVE_SEND_RECORD_SUCCESS:
                        view.hideLoading();
                        view.onSendRecordsSaved();
                        break;
                    case GIFT_TYPES_LOADING:
                        view.showGiftTypeLoading();
                        break;
                    case NO_SCHEME:
                        view.finishSchemeLoad();
                        view.finishWithDiscount();
                        break;
                }
            }
        };
    }

    /**
     * Holds a discount only after a DecM or DecFM scheme matched a row; before that it is "0".
     */
    public String getPromotePre() {
        return promotePre;
    }

    /**
     * Captures the operator name, the bill amount at two decimals and the warehouse before
     * connecting, because later callbacks reuse these fields. It then reads the scheme and applies
     * it inside its date range, or on its enabled weekdays when there is no range. Every rejecting
     * path sends NO_SCHEME.
     */
    public void loadScheme() {
        czyName = Czy.getLocalCzyName(context);
        billAmount = NumberFormatUtil.formatTwoDecimals(view.getBillAmount());
        NumberFormatUtil.formatTwoDecimals(view.getBillNo());
        warehouse = view.getWarehouse();
        view.showSchemeLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet query = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectScheme());
                scheme = SqlHelper.queryFirst(query, PosCxfa.class);
                // A missing scheme, or one that is not in use, ends here with NO_SCHEME.
                if (scheme != null && scheme.getSchemeIsUse()) {
                    Date serverTime = SqlHelper.getServerTime(connectionHolder.getConnection());
                    String beginDate = scheme.getSchemeBeginDate();
                    String endDate = scheme.getSchemeEndDate();
                    String weekDate = scheme.getSchemeWeekDate();
                    // Dates are checked only when both begin and end are set; with only one of
                    // them set, the weekday rule below decides.
                    if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                        Date begin = DayDateUtil.parseDay(beginDate);
                        Date end = DayDateUtil.parseDay(endDate);
                        // Adding one day (24*60*60*1000 = 86,400,000 ms) makes the end day
                        // inclusive. If end parses to the midnight that starts the 10th, a server
                        // time of 23:00 on the 10th passes and 00:00 on the 11th fails. The
                        // comparison is strict, so a time exactly at the begin instant is
                        // rejected.
                        if (serverTime.after(begin) && serverTime.before(new Date(end.getTime() + 24L * 60 * 60 * 1000))) {
                            loadItems(connectionHolder.getConnection());
                        } else {
                            handler.sendEmptyMessage(NO_SCHEME);
                        }
                    } else if (TextUtils.isEmpty(weekDate)) {
                        loadItems(connectionHolder.getConnection());
                    } else {
                        // one character per weekday, "1" marks a day on which the scheme applies
                        int index = CurrentDateUtil.weekdayIndex(serverTime);
                        char use = weekDate.charAt(index);
                        if (String.valueOf(use).equals("1")) {
                            loadItems(connectionHolder.getConnection());
                        } else {
                            handler.sendEmptyMessage(NO_SCHEME);
                        }
                    }
                } else {
                    handler.sendEmptyMessage(NO_SCHEME);
                }
            }
        }));
    }

    /**
     * Runs the query for the scheme's item type on the caller's open connection and reports the
     * result through the handler. DecM and DecFM only set promotePre. SendByM and SendByN fill
     * giftItems from the bill amount and operator name, and send NO_SCHEME when no gift type is
     * returned.
     */
    private void loadItems(Connection connection) throws SQLException {
        switch (scheme.getSchemeItemType()) {
            case "DecM":
                ResultSet queryPromoteDecM = SqlHelper.query(connection, SqlStatements.selectPromotePreDecM(billAmount));
                // first() moves the cursor to the first row. With no row, promotePre is left
                // unchanged.
                if (queryPromoteDecM.first()) {
                    promotePre = queryPromoteDecM.getString("PromotePre");
                    promotePre = NumberFormatUtil.formatTwoDecimals(promotePre);
                }
                handler.sendEmptyMessage(DEC_M_SCHEME_QUERIED);
                break;
            case "DecFM":
                ResultSet queryPromoteDecFM = SqlHelper.query(connection, SqlStatements.selectPromotePreDecFM(billAmount));
                if (queryPromoteDecFM.first()) {
                    promotePre = queryPromoteDecFM.getString("PromotePre");
                    promotePre = NumberFormatUtil.formatTwoDecimals(promotePre);
                }
                handler.sendEmptyMessage(DEC_M_SCHEME_QUERIED);
                break;
            case "SendByM":
                // The loading message is sent before the title is posted, so the handler runs both
                // in that order and before the result message sent after the query.
                handler.sendEmptyMessage(GIFT_TYPES_LOADING);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showSchemeTitle(R.string.MainF_CxfaLxLoadBySendByM);
                    }
                });
                ResultSet queryGiftItemsM = SqlHelper.query(connection, SqlStatements.selectGiftItemsM(billAmount, czyName));
                giftItems.clear();
                giftItems.addAll(SqlHelper.toList(queryGiftItemsM, PosCxfalx.class));
                // An empty list is treated as no applicable promotion, so the view finishes the
                // same way as for a scheme that does not apply.
                if (giftItems.isEmpty()) {
                    handler.sendEmptyMessage(NO_SCHEME);
                } else {
                    handler.sendEmptyMessage(UPDATE_GIFT_ITEMS_M);
                }
                break;
            case "SendByN":
                handler.sendEmptyMessage(GIFT_TYPES_LOADING);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showSchemeTitle(R.string.MainF_CxfaLxLoadBySendByN);
                    }
                });
                ResultSet queryGiftItemsN = SqlHelper.query(connection, SqlStatements.selectGiftItemsN(billAmount, czyName));
                giftItems.clear();
                giftItems.addAll(SqlHelper.toList(queryGiftItemsN, PosCxfalx.class));
                if (giftItems.isEmpty()) {
                    handler.sendEmptyMessage(NO_SCHEME);
                } else {
                    handler.sendEmptyMessage(UPDATE_GIFT_ITEMS_N);
                }
                break;
        }

    }

    /**
     * Stores one selected row for the operator. The row is built from the send item's goods id,
     * name and quantity and the gift type's id and AddSubMoney. It then re-reads the operator's
     * selected rows and the gift types so both lists reflect the insert. It needs scheme and the
     * fields captured by loadScheme.
     */
    public void addYsspItem(final PosCxfaKssp kssp, final PosCxfalx lx) {
        view.showLoading();
        view.showAddingProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.insertYsspItem(czyName,
                                lx.getGoodsTypeId(),kssp.getGoodsId(), kssp.getGoodsName(),
                                kssp.getSendGoodsNum(), lx.getAddSubMoney(), 0));
                ResultSet querySchemeItems = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectYsspItems(czyName, 0));
                schemeItems.clear();
                schemeItems.addAll(SqlHelper.toList(querySchemeItems, PosCxfaYssp.class));
                // Gift types are queried again with the same bill amount and operator, so the
                // values shown follow the new selection.
                switch (scheme.getSchemeItemType()) {
                    case "SendByM":
                        ResultSet queryGiftItemsM = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectGiftItemsM(billAmount, czyName));
                        giftItems.clear();
                        giftItems.addAll(SqlHelper.toList(queryGiftItemsM, PosCxfalx.class));
                        break;
                    case "SendByN":
                        ResultSet queryGiftItemsN = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectGiftItemsN(billAmount, czyName));
                        giftItems.clear();
                        giftItems.addAll(SqlHelper.toList(queryGiftItemsN, PosCxfalx.class));
                        break;
                }
                handler.sendEmptyMessage(SELECTED_GIFTS_UPDATED);
            }
        }));
    }

    /**
     * Replaces sendItems with the rows of selectSendItems, which takes no filter argument, and
     * asks the handler to show them.
     */
    public void loadSendItems() {
        view.showLoading();
        view.showSendLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet querySendItems = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectSendItems());
                sendItems.clear();
                sendItems.addAll(SqlHelper.toList(querySendItems, PosCxfaKssp.class));
                handler.sendEmptyMessage(UPDATE_SEND_ITEM);
            }
        }));
    }

    /**
     * Deletes one selected row by operator and row id. It then refreshes the selected rows and
     * gift types exactly as addYsspItem does and ends with SELECTED_GIFTS_UPDATED.
     */
    public void removeYsspItem(final PosCxfaYssp yssp) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new LongLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.deleteYsspItem(czyName,
                                yssp.getId()));
                ResultSet querySchemeItems = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectYsspItems(czyName, 0));
                schemeItems.clear();
                schemeItems.addAll(SqlHelper.toList(querySchemeItems, PosCxfaYssp.class));
                switch (scheme.getSchemeItemType()) {
                    case "SendByM":
                        ResultSet queryGiftItemsM = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectGiftItemsM(billAmount, czyName));
                        giftItems.clear();
                        giftItems.addAll(SqlHelper.toList(queryGiftItemsM, PosCxfalx.class));
                        break;
                    case "SendByN":
                        ResultSet queryGiftItemsN = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectGiftItemsN(billAmount, czyName));
                        giftItems.clear();
                        giftItems.addAll(SqlHelper.toList(queryGiftItemsN, PosCxfalx.class));
                        break;
                }
                handler.sendEmptyMessage(SELECTED_GIFTS_UPDATED);
            }
        }));
    }

    /**
     * Turns the selected rows into send records in two passes. First each row's quantity is
     * checked against stock in the captured warehouse. Only if every row passes is a send record
     * inserted per row, after which the operator's pending rows are cleared. An empty selection
     * shows an error without connecting.
     */
    public void saveSendRecords() {
        if (schemeItems.isEmpty()) {
            view.showErrorResId(R.string.MainF_SpWillSwpletSend);
            return;
        }
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new LongLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                // The check pass finishes before any insert, so a shortfall on any row writes
                // nothing. Only the first failing row is reported.
                for (PosCxfaYssp yssp : schemeItems) {
                    ResultSet queryStock = SqlHelper.query(connectionHolder.getConnection(),
                            SqlStatements.selectStock(yssp.getSpId(), warehouse));
                    PosSpxxKcxx stock = SqlHelper.queryFirst(queryStock, PosSpxxKcxx.class);
                    // A goods id with no stock row counts as zero available, so any positive
                    // quantity fails.
                    BigDecimal available = stock == null ? BigDecimal.ZERO : new BigDecimal(stock.getPart_SL());
                    // compareTo returns 1 only when the requested quantity exceeds the stock, so a
                    // quantity equal to the stock passes. For example, 3 against 2 returns 1 and
                    // aborts, while 2 against 2 returns 0.
                    if(yssp.getSpSl().compareTo(available) == 1) {
                        Message message = handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putString(BUN_YSSP_MC, yssp.getSpName());
                        data.putString(BUN_YSSP_BH, yssp.getSpId());
                        data.putString(BUN_YSSP_KC, MoneyFormat.format(available));
                        data.putString(BUN_YSSP_SL, MoneyFormat.format(yssp.getSpSl()));
                        message.what = NOT_ENOUGH_NUMBER;
                        message.setData(data);
                        handler.sendMessage(message);
                        return;
                    }
                }
                // Goods info supplies the unit and barcode for each record. The unit price is a
                // string resource parsed as a BigDecimal, and the quantity is passed twice.
                for (PosCxfaYssp yssp : schemeItems) {
                    ResultSet queryGoods = SqlHelper.query(connectionHolder.getConnection(),
                            SqlStatements.selectGoodsInfo(yssp.getSpId()));
                    PosSpjbxx goods = SqlHelper.queryFirst(queryGoods, PosSpjbxx.class);
                    SqlHelper.executeUpdate(connectionHolder.getConnection(),
                            SqlStatements.insertSendRecord(billAmount,
                                            String.valueOf(yssp.getSpId()),
                                            yssp.getSpMoney(),
                                            new BigDecimal(context.getString(R.string.default_sj_uprice)),
                                            yssp.getSpSl(), czyName,
                                            yssp.getSpSl(),
                                            context.getString(R.string.promoteSendVoucherType),
                                            goods.getP_A_Unit(),
                                            goods.getP_Tm(), false));
                }
                // Pending rows are cleared only after every record is inserted, so the success
                // message always follows a complete write.
                SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.clearSendRecords(czyName));
                handler.sendEmptyMessage(SAVE_SEND_RECORD_SUCCESS);
            }
        }));
    }

}
