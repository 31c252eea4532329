/*
 * Runs a point-of-sale checkout screen. It loads the extra payment methods from the database,
 * pre-selects cash or card from the member's card balance, and on checkout checks the amounts. It
 * then writes the sale, its payment breakdown, the stock changes and the member points inside one
 * database callback. init must run first, because it sets the view, the context and the handler
 * that every callback uses to reach the view. prepareCheckout must run before checkout, because
 * checkout reads totalAmount, cardBalance, memberNo, pointRate and moveItems, and only
 * prepareCheckout fills them. Amounts are kept as two-decimal strings and parsed to float or
 * BigDecimal where they are compared or written.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosSpxxKcxx;
import com.ralbelix.Models.PosYdxm;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.MinuteDateUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.PosCheckView;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class CheckoutPresenter extends ViewPresenter<PosCheckView> {
    private String memberNo = "";
    private Context context;
    private String cardBalance = "0";
    private Handler handler;
    private String primaryPayment;
    private String secondaryPayment;
    private String promotionDiscount = "0";
    private String pointRate = "0";
    private String paymentCode = "01";
    private String discount = "0";
    private String voucherPayment = "0";
    private String payAmount = "0";
    private String salesperson = "";
    private String memberName = "";
    private String primaryPaymentAmount = "";
    private String secondaryPaymentName = "";
    private PosCheckView view;
    private String operatorName = "";
    private String billNo = "";
    private String secondaryPaymentAmount = "";
    private PosCxfa promotion;
    private String totalAmount = "0";
    private String counterName = "";
    private String cashPayment = "0";
    private String primaryPaymentName = "";

    private ArrayList<PosYdxm> moveItems;
    private String creditPayment = "0";
    private String cardPayment = "0";

    /**
     * Both option lists are rebuilt by loadPaymentMethods. Position 0 of each is always the "none"
     * entry, so view positions index these lists directly.
     */
    private ArrayList<String> primaryPayments = new ArrayList<>();
    private ArrayList<String> secondaryPayments = new ArrayList<>();

    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        // Database callbacks post message codes to this handler, so view updates run on the thread
        // that called init. That thread must have a looper.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Code 202 publishes both option lists once the whole result set has been
                    // read. Codes 2021 and 2022 restore a saved selection. Code 2023 ends the
                    // checkout after every write has finished.
                    case 202:
                        view.setPrimaryPaymentOptions(primaryPayments);
                        view.setSecondaryPaymentOptions(secondaryPayments);
                        break;
                    case 2021:
                        view.setPrimaryPayment(primaryPayment);
                        break;
                    case 2022:
                        view.setSecondaryPayment(secondaryPayment);
                        break;
                    case 2023:
                        view.hideLoading();
                        view.showToast(R.string.pay_success);
                        view.finishCheckout();
                        break;
                }
            }
        };
    }

    /**
     * The position must come from the list set by loadPaymentMethods. The choice is saved under
     * PosFkfsBaseOne so the next loadPaymentMethods can restore it.
     */
    public void selectPrimaryPayment(int selectedPos) {
        String primaryPayment = primaryPayments.get(selectedPos);
        SpUtils.putValue(context, "PosInfo", "PosFkfsBaseOne", primaryPayment);
        view.setPrimaryPayment(primaryPayment);
    }

    public void selectSecondaryPayment(int selectedPos) {
        String secondaryPayment = secondaryPayments.get(selectedPos);
        SpUtils.putValue(context, "PosInfo", "PosFkfsBaseTwo", secondaryPayment);
        view.setSecondaryPayment(secondaryPayment);
    }

    public void loadPaymentMethods() {
        // The saved choices are read before the query so that each row can be matched against
        // them. When nothing is saved, the "none" strings are used.
        primaryPayment = (String) SpUtils.getValue(context, "PosInfo", "PosFkfsBaseOne", context.getString(R.string.pos_payment_one_none));
        secondaryPayment = (String) SpUtils.getValue(context, "PosInfo", "PosFkfsBaseTwo", context.getString(R.string.pos_payment_two_none));
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection connection = connectionHolder.getConnection();
                ResultSet resultSet = SqlHelper.query(connection, SqlStatements.queryPaymentMethods());

                // Clearing first stops repeated loads from duplicating entries. The "none" entry
                // is added first so that position 0 always means no extra payment.
                primaryPayments.clear();
                secondaryPayments.clear();

                primaryPayments.add(context.getString(R.string.pos_payment_one_none));
                secondaryPayments.add(context.getString(R.string.pos_payment_two_none));
                while (resultSet.next()) {
                    String settlement = resultSet.getString("Settlement");
                    // Built-in settlement types are not offered as extra payment options
                    if (!settlement.equals(context.getString(R.string.card)) && !settlement.equals(context.getString(R.string.ersum)) && !settlement.equals(context.getString(R.string.money)) && !settlement.equals(context.getString(R.string.total_free_sales)) && !settlement.equals(context.getString(R.string.total_sales))) {
                        primaryPayments.add(settlement);
                        secondaryPayments.add(settlement);
                    }
                    // This match runs for every row, including the built-in types filtered out
                    // just above, and it can post a message more than once if settlement names
                    // repeat.
                    if (settlement.equals(primaryPayment)) {
                        handler.sendEmptyMessage(2021);
                    }
                    if (settlement.equals(secondaryPayment)) {
                        handler.sendEmptyMessage(2022);
                    }
                }
                // Handler messages are processed in order, so any 2021 or 2022 sent during the
                // loop reaches the view before the option lists are published.
                handler.sendEmptyMessage(202);
            }
        }));
    }

    /**
     * Copies the bill figures from the view into fields, shows the totals and pre-selects payment.
     * A non-member, or a member with a balance of 0 or less, gets cash. A balance below the amount
     * due gets card plus cash, and otherwise card alone.
     */
    public void prepareCheckout() {
        operatorName = Czy.getLocalCzyName(context);
        billNo = view.getBillNo();
        totalAmount = NumberFormatUtil.formatTwoDecimals(view.getTotalAmount());
        promotionDiscount = NumberFormatUtil.formatTwoDecimals(view.getPromotionDiscount());
        counterName = view.getCounterName();
        salesperson = view.getSalesperson();
        memberNo = view.getMemberNo();
        memberName = view.getMemberName();
        cardBalance = view.getCardBalance();
        pointRate = view.getPointRate();
        promotion = view.getPromotion();
        moveItems = view.getMoveItems();
        view.initPaymentInput();
        view.showTotalAmount(totalAmount);
        view.showTotalDiscount(promotionDiscount);
        if (TextUtils.isEmpty(memberNo) || TextUtils.isEmpty(memberName)) {
            view.selectCashPayment();
        } else {
            // This is the amount due, not the card balance. Example: total 100.00, promotion
            // discount 10.00, card balance 50 gives 50 < 90, so both card and cash are selected.
            Float balance = NumberFormatUtil.toFloat(totalAmount) - NumberFormatUtil.toFloat(promotionDiscount);
            Float cardAmount = NumberFormatUtil.toFloat(cardBalance);
            if (cardAmount <= 0) {
                view.selectCashPayment();
            } else {
                if (cardAmount < balance) {
                    view.selectCardPayment();
                    view.selectCashPayment();
                } else {
                    view.selectCardPayment();
                }
            }
        }
    }

    /**
     * Reads the final amounts, rejects the checkout if the card payment exceeds the card balance,
     * or if the amount paid is below total minus discount, and otherwise performs all writes in
     * one callback. Example: total 100.00, discount 5.00, paid 94.00 gives 94 < 95, so the
     * pay_error toast appears and nothing is written.
     */
    public void checkout() {
        discount = NumberFormatUtil.formatTwoDecimals(view.getDiscount());
        payAmount = NumberFormatUtil.formatTwoDecimals(view.getPayAmount());
        cashPayment = NumberFormatUtil.formatTwoDecimals(view.getCashPayment());
        cardPayment = NumberFormatUtil.formatTwoDecimals(view.getCardPayment());
        creditPayment = NumberFormatUtil.formatTwoDecimals(view.getCreditPayment());
        voucherPayment = NumberFormatUtil.formatTwoDecimals(view.getVoucherPayment());
        primaryPaymentName = view.getPrimaryPaymentName();
        secondaryPaymentName = view.getSecondaryPaymentName();
        primaryPaymentAmount = NumberFormatUtil.formatTwoDecimals(view.getPrimaryPaymentAmount());
        secondaryPaymentAmount = NumberFormatUtil.formatTwoDecimals(view.getSecondaryPaymentAmount());
        if (NumberFormatUtil.toFloat(cardBalance) < NumberFormatUtil.toFloat(cardPayment)) {
            view.showToast(R.string.pay_card);
            return;
        }
        if (NumberFormatUtil.toFloat(payAmount) < NumberFormatUtil.toFloat(totalAmount) - NumberFormatUtil.toFloat(discount)) {
            view.showToast(R.string.pay_error);
            return;
        }
        // The loading indicator is hidden again by message 2023 once every write has completed.
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection connection = connectionHolder.getConnection();
                // Server time is used for the sale date, the payment timestamp and the points
                // record, so all three match each other rather than the device clock.
                Date date = SqlHelper.getServerTime(connection);
                SqlHelper.query(connection, SqlStatements.checkBill(billNo, counterName));
                SqlHelper.query(connection, SqlStatements.checkBillItems(billNo));
                String billType = context.getString(R.string.content_sales);
                String saleDate = DateTimeUtil.formatDateTime(date);
                String discountNo = "";
                String settlement = context.getString(R.string.money);
                String remark2 = "";
                String remark3 = "";
                // Writes the sale header with cash as its settlement. The breakdown string built
                // next records the actual mix of payments.
                SqlHelper.executeUpdate(connection, SqlStatements.insertSaleRecord("4", billType, saleDate, operatorName, counterName, discountNo, settlement, remark2, salesperson, remark3, "", "01", billNo));
                // Only amounts above zero are listed. Example: cashPayment "50.00" and cardPayment
                // "40.00", with the rest zero, give the sales label, then ":[", the money label
                // with ":50.00;", the card label with ":40.00;" and a closing "]".
                StringBuilder breakdown = new StringBuilder();
                breakdown.append(context.getString(R.string.content_sales) + ":[");
                if (Float.parseFloat(cashPayment) > 0) {
                    breakdown.append(context.getString(R.string.money) + ":" + cashPayment + ";");
                }
                if (Float.parseFloat(cardPayment) > 0) {
                    breakdown.append(context.getString(R.string.card) + ":" + cardPayment + ";");
                }
                if (Float.parseFloat(creditPayment) > 0) {
                    breakdown.append(context.getString(R.string.total_sales) + ":" + creditPayment + ";");
                }
                if (Float.parseFloat(voucherPayment) > 0) {
                    breakdown.append(context.getString(R.string.ersum) + ":" + voucherPayment + ";");
                }
                if (Float.parseFloat(primaryPaymentAmount) > 0) {
                    breakdown.append(primaryPaymentName + ":" + primaryPaymentAmount + ";");
                }
                if (Float.parseFloat(secondaryPaymentAmount) > 0) {
                    breakdown.append(secondaryPaymentName + ":" + secondaryPaymentAmount + ";");
                }
                breakdown.append("]");
                String DtTime = DateTimeUtil.formatDateTime(date);
                // These BigDecimal constructors take the formatted strings directly. A string that
                // is not a plain decimal number makes them throw NumberFormatException inside the
                // callback.
                BigDecimal totalAmountDecimal = new BigDecimal(CheckoutPresenter.this.totalAmount);
                BigDecimal pay_amount = new BigDecimal(payAmount);
                BigDecimal discountDecimal = new BigDecimal(discount);
                Integer billState = 1;
                String pm = context.getString(R.string.money);
                BigDecimal pm_Actual_Received_Amount = new BigDecimal(payAmount);
                String breakdownText = breakdown.toString();
                String jl_Memo = "";
                BigDecimal jl_Money = new BigDecimal(discount);
                BigDecimal jl_Pm_Cash = new BigDecimal(cashPayment);
                BigDecimal jl_Pm_Card = new BigDecimal(cardPayment);
                BigDecimal jl_Pm_Chits = new BigDecimal(creditPayment);
                BigDecimal jl_Pm_Coupon = new BigDecimal(voucherPayment);
                BigDecimal jl_Integral = new BigDecimal("0");
                String jl_Payment = paymentCode;
                String jl_Drawer = "";
                Integer count = 0;
                BigDecimal jl_Points = new BigDecimal("0");
                Integer all_Details = 0;
                SqlHelper.executeUpdate(connection, SqlStatements.updateSalePayment(billNo, DtTime, memberNo, memberName, counterName, jl_Memo, totalAmountDecimal, pay_amount, discountDecimal, salesperson, billType, billState, pm, pm_Actual_Received_Amount, breakdownText, jl_Memo, jl_Money, jl_Pm_Cash, jl_Pm_Card, jl_Pm_Chits, jl_Pm_Coupon, operatorName, jl_Integral, jl_Payment, jl_Drawer, count, jl_Points, all_Details, primaryPaymentName, new BigDecimal(primaryPaymentAmount), secondaryPaymentName, new BigDecimal(secondaryPaymentAmount)));
                SqlHelper.executeUpdate(connection, SqlStatements.finishBillItems(billNo));
                // Stock for each moved item is read before it is updated, so Part_SL is based on
                // the stock before the sale. Example: stock 10, quantity 3 writes a stock change
                // of -3.0 and a Part_SL of 7.0. A missing stock row counts as 0, giving -3.0.
                for (PosYdxm item : moveItems) {
                    PosSpxxKcxx goodsInfo = SqlHelper.queryFirst(SqlHelper.query(connection, SqlStatements.queryGoodsStock(item.getP_id(), counterName)), PosSpxxKcxx.class);
                    // Negating the float and calling String.valueOf gives text such as "-3.0",
                    // which the BigDecimal constructor accepts.
                    String p_sl_string = String.valueOf(-Float.parseFloat(item.getSl().toString()));
                    SqlHelper.executeUpdate(connection, SqlStatements.updateGoodsStock(counterName, item.getP_id(), new BigDecimal(p_sl_string), item.getDj()));
                    String Part_SL = String.valueOf(Float.parseFloat(goodsInfo == null ? "0" : goodsInfo.getPart_SL()) - Float.parseFloat(item.getSl().toString()));
                    SqlHelper.executeUpdate(connection, SqlStatements.updateMoveItem(item.getDj(), new BigDecimal(Part_SL), item.getBz(), item.getSl(), item.getSl(), item.getTc_Money(), item.getAuto_ID()));
                }

                // Card holders earn points from the total amount divided by the point rate
                if (!TextUtils.isEmpty(memberNo) && !TextUtils.isEmpty(memberName)) {
                    // The cast truncates, and a zero rate gives 0 points instead of dividing.
                    // Example: totalAmount "95.50" with rate "10" gives 9.55, which becomes 9
                    // points. The total is used before the discount. The card payment is passed
                    // along with the points update.
                    int value = 0;
                    if (Float.parseFloat(pointRate) != 0) {
                        value = (int) (Float.parseFloat(totalAmount) / Float.parseFloat(pointRate));
                    }
                    SqlHelper.executeUpdate(connection, SqlStatements.updateCardPoints(value, cardPayment, memberNo));
                    SqlHelper.executeUpdate(connection, SqlStatements.insertPointsRecord(memberNo, MinuteDateUtil.formatMinute(date), new BigDecimal(value), Czy.getLocalCzyName(context), context.getString(R.string.pos_points_memo)));
                }

                // The bill is finished last, after sale, items, stock and points. Only then does
                // message 2023 tell the view that payment succeeded.
                SqlHelper.executeUpdate(connection, SqlStatements.finishBill(billNo));
                handler.sendEmptyMessage(2023);
            }
        }));
    }

    /**
     * Holds the promotion captured by prepareCheckout, and stays null until that has run.
     */
    public PosCxfa getPromotion() {
        return promotion;
    }

    /**
     * Holds the balance captured by prepareCheckout, and stays "0" before that.
     */
    public String getCardBalance() {
        return cardBalance;
    }
}
