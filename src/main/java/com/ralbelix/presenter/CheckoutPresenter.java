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
    private String cardNo = "";
    private Context context;
    private String tender = "0";
    private Handler handler;
    private String primaryPayment;
    private String secondaryPayment;
    private String receivedAmount = "0";
    private String pointRate = "0";
    private String paymentCode = "01";
    private String discount = "0";
    private String voucherPayment = "0";
    private String payAmount = "0";
    private String remark = "";
    private String cardType = "";
    private String extraPaymentAmount = "";
    private String extraPaymentLabel = "";
    private PosCheckView view;
    private String operatorName = "";
    private String billNo = "";
    private String extraPaymentValue = "";
    private PosCxfa promotion;
    private String totalAmount = "0";
    private String vipNo = "";
    private String cashPayment = "0";
    private String extraPaymentKey = "";

    private ArrayList<PosYdxm> moveItems;
    private String creditPayment = "0";
    private String cardPayment = "0";

    private ArrayList<String> primaryPayments = new ArrayList<>();
    private ArrayList<String> secondaryPayments = new ArrayList<>();

    @Override
    public void release() {
        view = getView();
        context = view.getContext();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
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
        primaryPayment = (String) SpUtils.getValue(context, "PosInfo", "PosFkfsBaseOne", context.getString(R.string.pos_payment_one_none));
        secondaryPayment = (String) SpUtils.getValue(context, "PosInfo", "PosFkfsBaseTwo", context.getString(R.string.pos_payment_two_none));
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection connection = connectionHolder.getConnection();
                ResultSet resultSet = SqlHelper.query(connection, SqlStatements.queryPaymentMethods());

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
                    if (settlement.equals(primaryPayment)) {
                        handler.sendEmptyMessage(2021);
                    }
                    if (settlement.equals(secondaryPayment)) {
                        handler.sendEmptyMessage(2022);
                    }
                }
                handler.sendEmptyMessage(202);
            }
        }));
    }

    public void prepareCheckout() {
        operatorName = Czy.getLocalCzyName(context);
        billNo = view.getBillNo();
        totalAmount = NumberFormatUtil.formatTwoDecimals(view.getTotalAmount());
        receivedAmount = NumberFormatUtil.formatTwoDecimals(view.getReceivedAmount());
        vipNo = view.getVipNo();
        remark = view.getRemark();
        cardNo = view.getCardNo();
        cardType = view.getCardType();
        tender = view.getTender();
        pointRate = view.getPointRate();
        promotion = view.getPromotion();
        moveItems = view.getMoveItems();
        view.initPaymentInput();
        view.showTotalAmount(totalAmount);
        view.showReceivedAmount(receivedAmount);
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardType)) {
            view.showOtherPayment();
        } else {
            Float balance = NumberFormatUtil.toFloat(totalAmount) - NumberFormatUtil.toFloat(receivedAmount);
            Float cardAmount = NumberFormatUtil.toFloat(tender);
            if (cardAmount <= 0) {
                view.showOtherPayment();
            } else {
                if (cardAmount < balance) {
                    view.showCardPayment();
                    view.showOtherPayment();
                } else {
                    view.showCardPayment();
                }
            }
        }
    }

    public void checkout() {
        discount = NumberFormatUtil.formatTwoDecimals(view.getDiscount());
        payAmount = NumberFormatUtil.formatTwoDecimals(view.getPayAmount());
        cashPayment = NumberFormatUtil.formatTwoDecimals(view.getCashPayment());
        cardPayment = NumberFormatUtil.formatTwoDecimals(view.getCardPayment());
        creditPayment = NumberFormatUtil.formatTwoDecimals(view.getCreditPayment());
        voucherPayment = NumberFormatUtil.formatTwoDecimals(view.getVoucherPayment());
        extraPaymentKey = view.getExtraPaymentKey();
        extraPaymentLabel = view.getExtraPaymentLabel();
        extraPaymentAmount = NumberFormatUtil.formatTwoDecimals(view.getExtraPaymentAmount());
        extraPaymentValue = NumberFormatUtil.formatTwoDecimals(view.getExtraPaymentValue());
        if (NumberFormatUtil.toFloat(tender) < NumberFormatUtil.toFloat(cardPayment)) {
            view.showToast(R.string.pay_card);
            return;
        }
        if (NumberFormatUtil.toFloat(payAmount) < NumberFormatUtil.toFloat(totalAmount) - NumberFormatUtil.toFloat(discount)) {
            view.showToast(R.string.pay_error);
            return;
        }
        view.showLoading();
        SqlConnector.connect(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                Connection connection = connectionHolder.getConnection();
                Date date = SqlHelper.getServerTime(connection);
                SqlHelper.query(connection, SqlStatements.checkBill(billNo, vipNo));
                SqlHelper.query(connection, SqlStatements.checkBillItems(billNo));
                String billType = context.getString(R.string.content_sales);
                String saleDate = DateTimeUtil.formatDateTime(date);
                String czyName = operatorName;
                String vipNo1 = vipNo;
                String discountNo = "";
                String settlement = context.getString(R.string.money);
                String remark1 = remark;
                String billNo1 = billNo;
                String remark2 = "";
                String remark3 = "";
                SqlHelper.executeUpdate(connection, SqlStatements.insertSaleRecord("4", billType, saleDate, czyName, vipNo1, discountNo, settlement, remark2, remark1, remark3, "", "01", billNo1));
                StringBuilder remark5 = new StringBuilder();
                remark5.append(context.getString(R.string.content_sales) + ":[");
                if (Float.parseFloat(cashPayment) > 0) {
                    remark5.append(context.getString(R.string.money) + ":" + cashPayment + ";");
                }
                if (Float.parseFloat(cardPayment) > 0) {
                    remark5.append(context.getString(R.string.card) + ":" + cardPayment + ";");
                }
                if (Float.parseFloat(creditPayment) > 0) {
                    remark5.append(context.getString(R.string.total_sales) + ":" + creditPayment + ";");
                }
                if (Float.parseFloat(voucherPayment) > 0) {
                    remark5.append(context.getString(R.string.ersum) + ":" + voucherPayment + ";");
                }
                if (Float.parseFloat(extraPaymentAmount) > 0) {
                    remark5.append(extraPaymentKey + ":" + extraPaymentAmount + ";");
                }
                if (Float.parseFloat(extraPaymentValue) > 0) {
                    remark5.append(extraPaymentLabel + ":" + extraPaymentValue + ";");
                }
                remark5.append("]");
                String billNo2 = billNo;
                String DtTime = DateTimeUtil.formatDateTime(date);
                String cardNo1 = cardNo;
                String cardType1 = cardType;
                String vipNo2 = vipNo;
                BigDecimal totalAmountDecimal = new BigDecimal(CheckoutPresenter.this.totalAmount);
                BigDecimal pay_amount = new BigDecimal(payAmount);
                BigDecimal flag_ZK_je = new BigDecimal(discount);
                String remark6 = remark;
                String billType1 = context.getString(R.string.content_sales);
                Integer isCanceled = 1;
                String pm = context.getString(R.string.money);
                BigDecimal pm_Actual_Received_Amount = new BigDecimal(payAmount);
                String pm_Name = remark5.toString();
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
                String jl_Other_7 = extraPaymentKey;
                SqlHelper.executeUpdate(connection, SqlStatements.insertSaleBill(billNo2, DtTime, cardNo1, cardType1, vipNo2, jl_Memo, totalAmountDecimal, pay_amount, flag_ZK_je, remark6, billType1, isCanceled, pm, pm_Actual_Received_Amount, pm_Name, jl_Memo, jl_Money, jl_Pm_Cash, jl_Pm_Card, jl_Pm_Chits, jl_Pm_Coupon, czyName, jl_Integral, jl_Payment, jl_Drawer, count, jl_Points, all_Details, jl_Other_7, new BigDecimal(extraPaymentAmount), extraPaymentLabel, new BigDecimal(extraPaymentValue)));
                SqlHelper.executeUpdate(connection, SqlStatements.finishBillItems(billNo));
                for (PosYdxm item : moveItems) {
                    PosSpxxKcxx goodsInfo = SqlHelper.queryFirst(SqlHelper.query(connection, SqlStatements.queryGoodsStock(item.getP_id(), vipNo)), PosSpxxKcxx.class);
                    String p_sl_string = String.valueOf(-Float.parseFloat(item.getSl().toString()));
                    SqlHelper.executeUpdate(connection, SqlStatements.insertStockChange(vipNo, item.getP_id(), new BigDecimal(p_sl_string), item.getDj()));
                    String Part_SL = String.valueOf(Float.parseFloat(goodsInfo == null ? "0" : goodsInfo.getPart_SL()) - Float.parseFloat(item.getSl().toString()));
                    SqlHelper.executeUpdate(connection, SqlStatements.updateMoveItem(item.getDj(), new BigDecimal(Part_SL), item.getBz(), item.getSl(), item.getSl(), item.getTc_Money(), item.getAuto_ID()));
                }

                // Card holders earn points from the total amount divided by the point rate
                if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardType)) {
                    int value = 0;
                    if (Float.parseFloat(pointRate) != 0) {
                        value = (int) (Float.parseFloat(totalAmount) / Float.parseFloat(pointRate));
                    }
                    SqlHelper.executeUpdate(connection, SqlStatements.updateCardPoints(value, cardPayment, cardNo));
                    SqlHelper.executeUpdate(connection, SqlStatements.insertPointsRecord(cardNo, MinuteDateUtil.formatMinute(date), new BigDecimal(value), Czy.getLocalCzyName(context), context.getString(R.string.pos_points_memo)));
                }

                SqlHelper.executeUpdate(connection, SqlStatements.finishBill(billNo));
                handler.sendEmptyMessage(2023);
            }
        }));
    }

    public PosCxfa getPromotion() {
        return promotion;
    }

    public String getTender() {
        return tender;
    }
}
