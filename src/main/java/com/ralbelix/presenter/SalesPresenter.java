/*
 * Runs a point-of-sale bill screen against a remote database. Each public action reads what it
 * needs from the view, opens a connection through SqlConnector, runs SqlStatements queries or
 * updates inside onResult, and then posts a numeric message code to handler. The handler copies
 * results that the callbacks left in fields such as fetchedItems, orderNo, counters and staffs
 * into the view, and most write paths end in a branch that calls loadCartItems, so the displayed
 * lines are re-read from the database after every edit. init must run first, because billView,
 * context and handler stay null until it does. Pricing rules (special price, member discount,
 * special discount) are applied in both applyItemPrice and saveSale.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Ck;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.Jbr;
import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosSpxxAttrs;
import com.ralbelix.Models.PosSpxxMoney;
import com.ralbelix.Models.PosYdxm;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.db2.LongLinkResponseHandler;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.MoneyFormat;
import com.ralbelix.util.OrderNoUtils;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.PosBillView;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Presenter bound to a PosBillView obtained from ViewPresenter.getView() in init; every view call
 * goes through the cached billView field.
 */
public class SalesPresenter extends ViewPresenter<PosBillView> {
    private PosBillView billView;
    private Context context;
    /**
     * Set by loadMember to the normal-status string resource before each lookup and passed with
     * the card number into the member query.
     */
    private String memberStatus = "";
    /**
     * 会员卡号
     */
    private String memberCardNo = "";
    /**
     * Chosen in initPosData: the first loaded counter's name, replaced by the saved "PosCkmc"
     * preference when that name matches a loaded counter; pushed to the view by the 200 branch.
     */
    private String counterName = "";
    /**
     * Chosen like counterName, from staffs and the saved "PosJbr" preference.
     */
    private String staffName = "";
    /**
     * Filled by initPosData from Czy.getLocalCzyName; initTempTables reads this field, so it needs
     * initPosData to have run first or null goes into its statements.
     */
    private String operatorName;
    private String dbName;
    /**
     * Held as text, starting at "0.0"; this class only stores and returns it and never uses it in
     * a calculation.
     */
    private String discountAmount = "0.0";
    /**
     * Kept in step with hasMember by setMember and clearMember; the getters below fall back to ""
     * or "0" while it is null.
     */
    private Hyxx member;
    /**
     * Read by applyItemPrice, saveSale and repriceCartItems to decide whether the member discount
     * applies, so it must be set before any repricing runs.
     */
    private Boolean hasMember = false;
    /**
     * Refilled in initPosData and indexed by selectCounter with a position from the view.
     */
    private ArrayList<Ck> counters = new ArrayList<>();
    /**
     * Refilled in initPosData with an extra entry at index 0, so view positions passed to
     * selectStaff count that entry.
     */
    private ArrayList<Jbr> staffs = new ArrayList<>();
    /**
     * Only replaced on the handler's looper, from fetchedItems, in the 200, 201 and 313 branches;
     * callbacks only iterate it, so it reflects the last completed load, not the database at the
     * moment of a write.
     */
    private ArrayList<PosYdxm> cartItems = new ArrayList<>();
    /**
     * Staging list created fresh inside each load callback; it is handed over to cartItems only
     * when the matching message is handled.
     */
    private ArrayList<PosYdxm> fetchedItems;
    /**
     * Built by OrderNoUtils.generateOrderNo from orderPrefix, the server's current day and the
     * third column of the sequence row; the view gets it in the 200, 310 and 313 branches.
     */
    private String orderNo;
    /**
     * Passed as the prefix to OrderNoUtils.generateOrderNo each time an order number is built.
     */
    private String orderPrefix = "LS";
    /**
     * Passed with the day to selectOrderSequence whenever a new order number is fetched.
     */
    private Integer sequenceType = 4;
    /**
     * Created in init on the looper of the thread that calls it; all message codes sent by the
     * callbacks are handled there in the order they were posted.
     */
    private Handler handler;
    /**
     * First row of selectPromotion, loaded in initTempTables; stays null until that callback runs
     * or when no row is found.
     */
    private PosCxfa promotion;
    /**
     * Null until the 311 branch sets it to true; nothing here resets it to false.
     */
    private Boolean tempTablesCleared;
    /**
     * Connection kept from the LongLinkResponseHandler in initTempTables so closeConnection can
     * close it later.
     */
    private Connection connection;

    /**
     * Returns a Boolean that is null, not false, before initTempTables has completed.
     */
    public Boolean getTempTablesCleared() {
        return tempTablesCleared;
    }

    public Boolean getHasMember() {
        return hasMember;
    }

    /**
     * Returns "" while no member is set.
     */
    public String getMemberCode() {
        String code = member == null ? "" : member.getHy_Bh();
        return code;
    }

    /**
     * Returns the text "0" with no member, otherwise the member's value as stored.
     */
    public String getMemberPoints() {
        if (member == null) {
            return "0";
        } else {
            return member.getHyjb_jfM();
        }
    }

    public String getMemberName() {
        return member == null ? "" : member.getHy_mc();
    }

    public Hyxx getMember() {
        return member;
    }

    /**
     * Returns the text "0" with no member, otherwise the member's stored value unchanged.
     */
    public String getMemberBalance() {
        if (member == null) {
            return "0";
        } else {
            return member.getHy_kye();
        }
    }

    public PosCxfa getPromotion() {
        return promotion;
    }

    /**
     * Writes mark into the field targeted by updateSaleField for the line with this autoId; code
     * 309 then dismisses via detachView and calls loadCartItems, so the list shows the stored
     * value.
     */
    public void updateSaleField(final String mark, final Integer autoId) {
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.updateSaleField(mark, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * The mark written is the pos_field_sample string resource, so the stored text follows the
     * app's current locale.
     */
    public void markAsSample(final Integer autoId) {
        final String mark = context.getString(R.string.pos_field_sample);
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.markSampleLine(mark, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * Decides from cartItems as last copied by the handler, so it reflects the most recent
     * completed load.
     */
    public void updateCartControls() {
        if (cartItems.isEmpty()) {
            billView.disableCartControls();
        } else {
            billView.enableCartControls();
        }
    }

    /**
     * Same source as updateCartControls; an empty list shows the empty-cart state.
     */
    public void refreshCartView() {
        if (cartItems.isEmpty()) {
            billView.showEmptyCart();
        } else {
            billView.showCartItems();
        }
    }

    /**
     * Does nothing if initTempTables never reached onResult; a failed close is ignored and the
     * field is not cleared afterwards.
     */
    public void closeConnection() {
        if (connection != null) try {
            connection.close();
        } catch (SQLException e) {
            // 关闭失败时忽略
        }
    }

    /**
     * Only resets state; prices already written for the current lines keep the member discount
     * until repriceCartItems runs, as cancelMember does.
     */
    public void clearMember() {
        member = null;
        hasMember = false;
    }

    /**
     * Sums quantity (getSl) and amount (getZje) over cartItems with BigDecimal so no rounding
     * happens before MoneyFormat; for lines of 2 at 20.00 and 1.5 at 7.50 the view gets totals of
     * 3.5 and 27.50. An empty cart formats zero for both.
     */
    public void updateTotals() {
        BigDecimal qty = new BigDecimal("0");
        BigDecimal sl = new BigDecimal("0");
        BigDecimal money = new BigDecimal("0");
        BigDecimal je = new BigDecimal("0");
        PosYdxm posYdxm;
        for (int i = 0; i < cartItems.size(); i++) {
            posYdxm = (PosYdxm) cartItems.get(i);
            sl = posYdxm.getSl();
            money = posYdxm.getZje();
            qty = qty.add(sl);
            je = je.add(money);
        }
        billView.setTotalQty(MoneyFormat.format(qty));
        billView.setTotalAmount(MoneyFormat.format(je));
    }

    /**
     * The order number is read from the view before connecting; code 307 calls onCartCleared and
     * then reloads the lines.
     */
    public void clearOperatorSales() {
        final String orderNo = billView.getOrderNo();
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.clearOperatorSales(orderNo));
                        handler.sendEmptyMessage(307);
                    }
                }));
    }

    /**
     * Looks up the member by card number, rejects one with a password, and otherwise sets the
     * member and reprices every cart line before reporting back.
     */
    public void loadMember() {
        memberCardNo = billView.getMemberCardNo();
        memberStatus = context.getString(R.string.pos_member_status_normal);
        // An empty card number shows an error and returns without opening a connection.
        if (TextUtils.isEmpty(memberCardNo)) {
            billView.showErrorResId(R.string.pos_member_card_required);
            return;
        }
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {

                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        // Only the first row of the lookup is used, filtered by the normal-status
                        // string and the card number.
                        ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectMemberByField(memberStatus, memberCardNo));
                        Hyxx userItem = (Hyxx) SqlHelper.queryFirst(rs, Hyxx.class);
                        if (userItem != null) {
                            // A member with a non-empty password is sent as the message object on
                            // code 305 without being stored, so hasMember stays unchanged until
                            // something calls setMember after the view's password prompt.
                            boolean sign = !TextUtils.isEmpty(userItem.getHy_mm());
                            if (sign) {
                                handler.sendMessage(handler.obtainMessage(305, userItem));
                                return;
                            }
                            // Must come before the repricing loop because applyItemPrice reads
                            // hasMember and member to apply the member's discount.
                            setMember(userItem);
                            // 按会员折扣重新计算购物车商品价格
                            if (cartItems!=null && !cartItems.isEmpty()) {
                                for(PosYdxm posYdxm:cartItems) {
                                    applyItemPrice(connectionHolder, posYdxm);
                                }
                            }
                            // Code 303 shows the member details and calls loadCartItems so the
                            // view picks up the repriced lines.
                            handler.sendEmptyMessage(303);
                        } else {
                            // No matching row sends code 304, which shows the not-found message
                            // and leaves any current member in place.
                            handler.sendEmptyMessage(304);
                        }
                    }
                }));
    }

    /**
     * 清除会员后重新计算购物车商品价格
     */
    public void cancelMember() {
        // Clearing first matters: repriceCartItems then sees hasMember false and writes prices
        // without the member discount.
        clearMember();
        repriceCartItems();
    }

    /**
     * Rewrites the price of every line in cartItems using the current member state, then reloads
     * through 303 if a member is still set or 306, which hides the member panel, if not.
     */
    public void repriceCartItems() {
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        if (cartItems!=null && !cartItems.isEmpty()) {
                            for(PosYdxm posYdxm:cartItems) {
                                applyItemPrice(connectionHolder, posYdxm);
                            }
                        }
                        if (hasMember) {
                            handler.sendEmptyMessage(303);
                        } else {
                            handler.sendEmptyMessage(306);
                        }
                    }
                }));
    }

    /**
     * Session setup: the operator and database names go to the view right away, and the rest runs
     * inside one connection callback that finishes with code 200.
     */
    public void initPosData() {
        operatorName = Czy.getLocalCzyName(context);
        dbName = SqlLinkPreferences.loadLinkInfo(context).getDBname();
        billView.setOperatorName(operatorName);
        billView.setDbName(dbName);

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectCartByOperator(operatorName));
                        // Server time, not device time, drives the login log, the member-status
                        // cutoff and the order date, so all three agree with the database clock.
                        final Date serverTime = SqlHelper.getServerTime(connectionHolder.getConnection());
                        final String time = DateTimeUtil.formatDateTime(serverTime);
                        final boolean hasInLog = SqlHelper.executeUpdate(connectionHolder.getConnection(),
                                SqlStatements.insertLoginLog(time, operatorName, context.getString(R.string.pos_login_log)));
                        Log.i(getClass().toString(), "插入登录日志:"+hasInLog);
                        // The cutoff is midnight at the start of the server's current day, built
                        // from the formatted day plus a fixed time of day.
                        final boolean hasUpdateMember = SqlHelper.executeUpdate(connectionHolder.getConnection(),
                                SqlStatements.updateMemberStatus(context.getString(R.string.pos_member_status_normal), DayDateUtil.formatDay(serverTime)+" 00:00:00"));
                        Log.i(getClass().toString(), "更新今天之前的会员状态为'正常':"+hasUpdateMember);
                        boolean hasDeletePosSale = SqlHelper.executeUpdate(connectionHolder.getConnection(),
                                SqlStatements.deletePosSalesByOperator(operatorName));
                        Log.i(getClass().toString(), "清空之前该操作员的POS销售信息:"+hasDeletePosSale);
                        boolean hasDeleteOrphanLines = SqlHelper.executeUpdate(connectionHolder.getConnection(),
                                SqlStatements.deleteOrphanLinesByOperator(operatorName));
                        Log.i(getClass().toString(), "清空之前该操作员的Table1销售信息:"+hasDeleteOrphanLines);

                        // counters is cleared only after the query returns, so a failed query
                        // leaves the previous list in place.
                        ResultSet counterSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectCounters(operatorName));
                        counters.clear();
                        counters.addAll(SqlHelper.toList(counterSet, Ck.class));
                        ResultSet staffSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectStaffs());
                        staffs.clear();
                        // A blank entry made by Jbr.getInstence("") is always placed first, so
                        // staffs is never empty after this point and index 0 is the default
                        // choice.
                        staffs.add(Jbr.getInstence(""));
                        staffs.addAll(SqlHelper.toList(staffSet, Jbr.class));
                        // With counters A and B and a saved name of B, counterName becomes B; with
                        // a saved name that matches none, it stays A.
                        if (!counters.isEmpty()) {
                            counterName = counters.get(0).getW_Name();
                            String name = (String) SpUtils.getValue(context, "PosInfo", "PosCkmc", "");
                            for (Ck item : counters) {
                                if (name.equals(item.getW_Name()))
                                    counterName = name;
                            }
                        }
                        // Always true after the blank entry was added; staffName starts from that
                        // entry's name and is replaced only by a saved name that matches a loaded
                        // entry.
                        if (!staffs.isEmpty()) {
                            staffName = staffs.get(0).getPersonnel_Name();
                            String name = (String) SpUtils.getValue(context, "PosInfo", "PosJbr", "");
                            for (Jbr item : staffs) {
                                if (name.equals(item.getPersonnel_Name()))
                                    staffName = name;
                            }
                        }
                        // Only the first row of the sequence result is read; loadNextOrder and
                        // saveSale build their order numbers with the same steps.
                        String orderDate = DayDateUtil.formatDay(serverTime);
                        ResultSet seqSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectOrderSequence(orderDate, sequenceType));
                        seqSet.next();
                        String seq = seqSet.getString(3);
                        orderNo = OrderNoUtils.generateOrderNo(orderPrefix, orderDate, seq);
                        // Loads any lines already stored under the newly built number into
                        // fetchedItems for the 200 branch to publish.
                        ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectCartItemsByOrderNo(orderNo));
                        fetchedItems = new ArrayList<>();
                        fetchedItems.addAll(SqlHelper.toList(rs, PosYdxm.class));
                        handler.sendEmptyMessage(200);
                    }
                }));
    }

    /**
     * 生成新的单号并加载其购物车项
     */
    public void loadNextOrder() {
        // Builds a fresh order number from the server day and loads its lines; code 313 replaces
        // the cart, shows the number, clears the member and hides the member panel, so a member
        // never carries over to the next order.
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        Date serverTime = SqlHelper.getServerTime(connectionHolder.getConnection());
                        String orderDate = DayDateUtil.formatDay(serverTime);
                        ResultSet seqSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectOrderSequence(orderDate, sequenceType));
                        seqSet.next();
                        String seq = seqSet.getString(3);
                        orderNo = OrderNoUtils.generateOrderNo(orderPrefix, orderDate, seq);
                        ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectCartItemsByOrderNo(orderNo));
                        fetchedItems = new ArrayList<>();
                        fetchedItems.addAll(SqlHelper.toList(rs, PosYdxm.class));
                        handler.sendEmptyMessage(313);
                    }
                }));
    }

    /**
     * View values and the member's id and name are captured on the calling thread before
     * connecting, so edits made while the request runs do not change what is saved; with no member
     * both are "".
     */
    public void saveSale() {
        final String orderNo = billView.getOrderNo();
        final String ckName = billView.getCounterName();
        final String memberId = member == null ? "" : member.getHy_id();
        final String memberName = member == null ? "" : member.getHy_mc();
        final String salesperson = billView.getSalesperson();
        final String operatorName = Czy.getLocalCzyName(context);
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        Date serverTime = SqlHelper.getServerTime(connectionHolder.getConnection());
                        String time = DateTimeUtil.formatDateTime(serverTime);
                        // Deleting by order number before the insert means saving the same order
                        // again replaces its held record instead of adding a second one.
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.deleteHeldOrder(orderNo));
                        SqlHelper.update(connectionHolder.getConnection(),
                                SqlStatements.insertHeldOrder(orderNo, ckName, memberId, memberName, time,
                                "", salesperson ,operatorName));
                        // Same statement clearOperatorSales runs, here for the order being saved.
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.clearOperatorSales(orderNo));
                        // 更新每件商品的实际价格、折扣及特价标志
                        for (PosYdxm ydxm : cartItems) {
                            PosSpxxAttrs attrs = (PosSpxxAttrs) SqlHelper.queryFirst(SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectItemAttrs(ydxm.getP_ID())), PosSpxxAttrs.class);
                            PosSpxxMoney money = (PosSpxxMoney) SqlHelper.queryFirst(SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectItemMoney(ydxm.getP_ID())), PosSpxxMoney.class);
                            String p_ID = ydxm.getP_ID();
                            BigDecimal p_RetailPrice = ydxm.getP_RetailPrice();
                            BigDecimal discount = new BigDecimal(1);
                            Boolean tjjxsbz = false;
                            // 商品特价
                            if (money != null && money.getSptj().equals("1")) {
                                tjjxsbz = money.getSptj().equals("1");
                                p_RetailPrice = new BigDecimal(money.getTjje());
                            }
                            // 会员折扣
                            if (hasMember) {
                                tjjxsbz = true;
                                discount = new BigDecimal(member.getDzl());
                            }
                            // 商品特殊折扣
                            if (new BigDecimal(attrs.getSpecialDiscount()).compareTo(new BigDecimal("0")) != 0) {
                                tjjxsbz = true;
                                discount = new BigDecimal(attrs.getSpecialDiscount());
                            }
                            SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.updateItemPrice(
                                    p_RetailPrice, discount, tjjxsbz, p_ID));
                        }
                        String orderDate = DayDateUtil.formatDay(serverTime);
                        ResultSet seqSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectOrderSequence(orderDate, sequenceType));
                        seqSet.next();
                        String seq = seqSet.getString(3);
                        // Writes the field, not the local orderNo captured above, so the next
                        // order number is ready for the 310 branch, which shows it and loads its
                        // lines.
                        SalesPresenter.this.orderNo = OrderNoUtils.generateOrderNo(orderPrefix, orderDate, seq);
                        handler.sendEmptyMessage(310);
                    }
                }));
    }

    /**
     * Reads lines with selectOrderItems for the order number the view shows; code 201 copies them
     * into cartItems, calls onCartLoaded and hands the list to the view.
     */
    public void loadCartItems() {
        final String orderNo = billView.getOrderNo();
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectOrderItems(orderNo));
                        fetchedItems = new ArrayList<>();
                        fetchedItems.addAll(SqlHelper.toList(rs, PosYdxm.class));
                        handler.sendEmptyMessage(201);
                    }
                }));
    }

    /**
     * 重新加载当前单号的购物车项
     */

    public void reloadCartItems() {
        // Sends 201 and then 312 from the same callback; the handler processes them in that order,
        // so showLoadComplete runs after the list has been replaced.
        final String orderNo = billView.getOrderNo();
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        ResultSet rs = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectOrderItems(orderNo));
                        fetchedItems = new ArrayList<>();
                        fetchedItems.addAll(SqlHelper.toList(rs, PosYdxm.class));
                        handler.sendEmptyMessage(201);
                        handler.sendEmptyMessage(312);
                    }
                }));
    }

    /**
     * Uses a LongLinkResponseHandler and keeps its connection in the field for closeConnection;
     * completion is reported only through code 311, which sets tempTablesCleared without touching
     * the view.
     */
    public void initTempTables() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new LongLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        connection = connectionHolder.getConnection();
                        ResultSet rs = SqlHelper.query(connection, SqlStatements.selectPromotion());
                        promotion = (PosCxfa) SqlHelper.queryFirst(rs, PosCxfa.class);
                        // The gift table is rebuilt only when a promotion exists and its scheme
                        // type is "SendByM" or "SendByN"; the null checks keep a missing promotion
                        // or type from throwing.
                        if (promotion != null && promotion.getSchemeItemType() != null &&
                                ((promotion.getSchemeItemType().equals("SendByM")) || promotion.getSchemeItemType().equals("SendByN"))) {
                        /*
                             若满M/N赠送
                         */
                            boolean hasDelete = SqlHelper.executeUpdate(connection, SqlStatements.deleteGiftItems(operatorName));
                            boolean hasCreate = SqlHelper.executeUpdate(connection, SqlStatements.createGiftItems(operatorName));
                            Log.i(getClass().toString(), "删除操作员可赠送的商品信息表:"+hasDelete);
                            Log.i(getClass().toString(), "创建操作员可赠送的商品信息表:"+hasCreate);
                        }
                        /*
                        临时表 - 操作员可用时间的信息表
                         */
                        boolean hasDeleteTimeInfo = SqlHelper.executeUpdate(connection, SqlStatements.deleteTimeInfo(operatorName));
                        boolean hasCreateTimeInfo = SqlHelper.executeUpdate(connection, SqlStatements.createTimeInfo(operatorName));
                        Log.i(getClass().toString(), "删除操作员可用时间的信息表:"+hasDeleteTimeInfo);
                        Log.i(getClass().toString(), "创建操作员可用时间的信息表:"+hasCreateTimeInfo);
                        /*
                        临时表 - 操作员临时表
                         */
                        boolean hasDeleteTemp = SqlHelper.executeUpdate(connection, SqlStatements.deleteTempTable(operatorName));
                        boolean hasCreateTemp = SqlHelper.executeUpdate(connection, SqlStatements.createTempTable(operatorName));
                        Log.i(getClass().toString(), "删除操作员临时表:"+hasDeleteTemp);
                        Log.i(getClass().toString(), "创建操作员临时表:"+hasCreateTemp);
                        handler.sendEmptyMessage(311);
                    }
                }));
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * 选择经办人
     *
     * @param position
     */
    public void selectStaff(int position) {
        String staffName = staffs.get(position).getPersonnel_Name();
        SpUtils.putValue(context, "PosInfo", "PosJbr", staffName);
        billView.setStaffName(staffName);
    }

    @Override
    public void init() {
        // billView, context and handler are set here and nowhere else; every other method depends
        // on them.
        billView = getView();
        context = billView.getContext();
        // Looper.myLooper() ties message handling to the thread calling init, so the branches
        // below run there and not on the connection callbacks.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Publishes everything initPosData staged: the cart lines, order number,
                    // chosen counter and staff names and both pick lists.
                    case 200:
                        cartItems.clear();
                        cartItems.addAll(fetchedItems);

                        billView.setOrderNo(orderNo);
                        billView.setCounterName(counterName);
                        billView.setStaffName(staffName);
                        billView.setCounters(counters);
                        billView.setStaffs(staffs);
                        billView.setCartItems(cartItems);
                        break;
                    case 201:
                        cartItems.clear();
                        cartItems.addAll(fetchedItems);
                        billView.detachView();
                        billView.onCartLoaded();
                        billView.setCartItems(cartItems);
                        break;
                    // Calls loadCartItems so the lines repriced during the member lookup are read
                    // back and shown.
                    case 303:// 会员信息加载完毕
                        billView.detachView();
                        billView.showMemberDetail(member);
                        loadCartItems();
                        break;
                    case 304:// 未找到会员
                        billView.detachView();
                        billView.showErrorResId(R.string.pos_member_not_found);
                        break;
                    case 305:// 会员设有密码，需验证
                        billView.detachView();
                        billView.askMemberPassword((Hyxx) msg.obj);
                        break;
                    // Reached from repriceCartItems when no member remains; the member panel is
                    // hidden before the lines are reloaded.
                    case 306:
                        billView.detachView();
                        billView.hideMemberPanel();
                        loadCartItems();
                        break;
                    case 307:
                        billView.detachView();
                        billView.onCartCleared();
                        loadCartItems();
                        break;
                    case 308:// 商品删除完毕
                        billView.detachView();
                        loadCartItems();
                        break;
                    // Shared completion code for single-line and whole-order edits; it always ends
                    // in a reload of the lines.
                    case 309:
                        billView.detachView();
                        loadCartItems();
                        break;
                    // orderNo here is the field, already set in saveSale's callback to the next
                    // order number.
                    case 310:// 销售单保存完毕
                        billView.detachView();
                        billView.setOrderNo(orderNo);
                        loadCartItems();
                        break;
                    case 311:// 临时表创建完毕
                        tempTablesCleared = true;
                        break;
                    case 312:
                        billView.showLoadComplete();
                        break;
                    case 313:// 新单号加载完毕
                        billView.detachView();
                        cartItems.clear();
                        cartItems.addAll(fetchedItems);
                        billView.setOrderNo(orderNo);
                        billView.setCartItems(cartItems);
                        // Clears the member only in memory; prices of the new order's lines are
                        // not recalculated here.
                        clearMember();
                        billView.hideMemberPanel();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Same flow as updateSaleField, using the store-field statement; finishes with code 309 and a
     * reload.
     */
    public void updateStoreField(final String mark, final Integer autoId) {
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.updateStoreField(mark, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * Same flow as updateSaleField, using the operator-field statement.
     */
    public void updateOperatorField(final String mark, final Integer autoId) {
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.updateOperatorField(mark, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * Writes the pos_field_gift string resource as the mark for the line, then reloads through
     * 309.
     */
    public void markAsGift(final Integer autoId) {
        final String mark = context.getString(R.string.pos_field_gift);
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.markGiftLine(mark, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * Writes the pos_field_tax_free string resource as the mark for the line, then reloads through
     * 309.
     */
    public void markAsTaxFree(final Integer autoId) {
        final String mark = context.getString(R.string.pos_field_tax_free);
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.markTaxFreeLine(mark, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * Persists the chosen counter name under "PosCkmc", which initPosData matches against the
     * loaded counters next session.
     */
    public void selectCounter(int position) {
        String ckName = counters.get(position).getW_Name();
        SpUtils.putValue(context, "PosInfo", "PosCkmc", ckName);
        billView.setCounterName(ckName);
    }

    /**
     * Only stores the text; nothing in this class reads it back except getDiscountAmount.
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * 设置当前会员
     *
     * @param item
     */
    public void setMember(Hyxx item) {
        // Does not touch prices; loadMember reprices the cart right after calling this.
        member = item;
        hasMember = true;
    }

    /**
     * quantity is passed to the statement builder as text with no parsing here, then the lines are
     * reloaded through 309.
     */
    public void updateItemQuantity(final String quantity, final Integer autoId) {
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.updateItemQuantity(quantity, autoId));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * 按特价、会员折扣和特殊折扣重新计算单个商品的价格
     */
    private void applyItemPrice(ConnectionHolder connectionHolder, PosYdxm posYdxm) throws SQLException {
        // Both lookups keep only the first row; money may be null, which skips the special-price
        // step.
        PosSpxxAttrs attrs = (PosSpxxAttrs) SqlHelper.queryFirst(SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectItemAttrs(posYdxm.getP_ID())), PosSpxxAttrs.class);
        PosSpxxMoney money = (PosSpxxMoney) SqlHelper.queryFirst(SqlHelper.query(connectionHolder.getConnection(), SqlStatements.selectItemMoney(posYdxm.getP_ID())), PosSpxxMoney.class);
        String p_ID = posYdxm.getP_ID();
        BigDecimal p_RetailPrice = posYdxm.getP_RetailPrice();
        // Starts true and is kept when the special discount is nonzero; otherwise it takes
        // tjjxsbz, which is true after a special price or with a member set, so the stored flag is
        // true if any of the three rules applied.
        Boolean discounted = true;
        BigDecimal discount = new BigDecimal(1);
        Boolean tjjxsbz = false;
        if (money != null && money.getSptj().equals("1")) {
            tjjxsbz = money.getSptj().equals("1");
            String tjje = money.getTjje();
            p_RetailPrice = new BigDecimal(tjje);
        }
        if (hasMember) {
            String dzl = member.getDzl();
            discount = new BigDecimal(dzl);
            tjjxsbz = discounted;
        }
        String specialDiscount = attrs.getSpecialDiscount();
        // A nonzero special discount overrides the member's rate, so with a member rate of 0.9 and
        // a special discount of 0.8 the line is written with 0.8.
        if (new BigDecimal(specialDiscount).compareTo(new BigDecimal(0)) != 0) {
            discount = new BigDecimal(specialDiscount);
        } else {
            discounted = tjjxsbz;
        }
        // Writes only price, discount and flag for this product id; the caller decides when the
        // view is refreshed.
        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.updateItemPrice(p_RetailPrice, discount, discounted, p_ID));
    }

    /**
     * 修改购物车商品的单价、折扣率（单个或整单，覆盖或叠加）
     */
    private void updateCart(final QueryInfo statement) {
        // Shared runner for the price and discount edits below: one statement, then code 309 and a
        // reload.
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), statement);
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    public void updateItemPrice(String price, Integer autoId) {
        // The price text is parsed before updateCart runs, so unparseable input throws
        // NumberFormatException on the calling thread before any dialog is shown or connection
        // opened.
        updateCart(SqlStatements.updateLinePrice(new BigDecimal(price), autoId));
    }

    public void updateItemDiscount(String rate, Integer autoId) {
        // Passes false for the mode flag where multiplyItemDiscount passes true; both target one
        // line by autoId.
        updateCart(SqlStatements.updateLineDiscount(new BigDecimal(rate), autoId, false));
    }

    public void multiplyItemDiscount(String rate, Integer autoId) {
        updateCart(SqlStatements.updateLineDiscount(new BigDecimal(rate), autoId, true));
    }

    public void updateAllDiscount(String rate) {
        // Targets every line of the order number the view currently shows, with the mode flag set
        // to false.
        updateCart(SqlStatements.updateOrderDiscount(new BigDecimal(rate), billView.getOrderNo(), false));
    }

    public void multiplyAllDiscount(String rate) {
        // Same as updateAllDiscount but with the mode flag set to true.
        updateCart(SqlStatements.updateOrderDiscount(new BigDecimal(rate), billView.getOrderNo(), true));
    }

    public void removeCartItem(final PosYdxm selectedItem) {
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        // Deletes by the selected item's Auto_ID; code 308 then reloads the lines.
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.deleteCartItem(selectedItem.getAuto_ID()));
                        handler.sendEmptyMessage(308);
                    }
                }));
    }

    public void deleteOperatorRecords(final String o_AutoID) {
        final String orderNo = billView.getOrderNo();
        // The operator name here comes from the pos_operator_name string resource, not from
        // Czy.getLocalCzyName as in initPosData and saveSale.
        final String operatorName = context.getString(R.string.pos_operator_name);
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.deleteOrderLine(o_AutoID, orderNo, operatorName));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }

    /**
     * @param number
     */
    public void deleteRecordsByNumber(final String number) {
        // Uses the view's order number and the operator name from the pos_operator_name resource,
        // then reloads through 309.
        final String orderNo = billView.getOrderNo();
        final String operatorName = context.getString(R.string.pos_operator_name);
        billView.showProgressDialog();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (billView, new ResultCallback() {
                    @Override
                    public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                        SqlHelper.executeUpdate(connectionHolder.getConnection(), SqlStatements.deleteRecordsByNumber(number, orderNo, operatorName));
                        handler.sendEmptyMessage(309);
                    }
                }));
    }
}
