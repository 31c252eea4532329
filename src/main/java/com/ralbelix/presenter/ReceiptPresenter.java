/*
 * Drives a customer receipt screen: it loads a customer's details, account totals and open
 * receivable rows from the database, lets the user confirm a payment, then splits the received and
 * discount amounts across the chosen rows and records the receipt. The usual order is init,
 * loadOptions and loadCustomer (or selectCustomer), then confirmSave, which reads the form into
 * fields and asks the view to confirm, and saveReceipt, which uses those fields. All database work
 * runs inside SqlConnector callbacks that share the customerId, customerName, customerInfo and
 * receivables fields, and view updates from those callbacks are posted to a main-looper handler.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.Models.YsdxxBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.PayableView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReceiptPresenter extends ViewPresenter<PayableView> {
    private PayableView view;
    private Context context;

    /**
     * Pattern for the digits of the receipt number, giving a 14-digit stamp to the second.
     */
    SimpleDateFormat idDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private ArrayList<String> personnelNames = new ArrayList<>();
    private ArrayList<String> settlementNames = new ArrayList<>();
    private String receiptNo;
    private Handler handler;
    private String customerId;
    private CxXzKhxxBean customerInfo;
    /**
     * Open receivable rows for the current customer; loadReceivables clears and refills this same
     * instance, which is also the list handed to the view, and saveReceipt processes only the rows
     * whose isChoose flag is set.
     */
    private ArrayList<YsdxxBean> receivables = new ArrayList<>();

    /**
     * Form values captured by confirmSave and read later by saveReceipt, so confirmSave has to run
     * before saveReceipt for these to hold the current form.
     */
    private String payMethod;
    private String receivedAmount;
    private String discountAmount;
    private String settlementAccount;
    private String operator;
    /**
     * Readable time stored with the receipt rows and with the operation log entry.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String receiptTime;
    private String loginUser;
    private String customerName;

    @Override
    public void init() {
        // The view and context are cached here and every other method reads these fields, so init
        // must run before any of them.
        view = getView();
        context = view.getContext();
        // Handler on the main looper that carries results from the database callbacks back to the
        // view.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads the form and the logged-in user into fields, rejects a received amount that is not
     * above zero, and otherwise builds a multi-line summary of amount, discount, payment method
     * and operator for the view's confirmation dialog.
     */
    public void confirmSave() {
        loginUser = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
        payMethod = view.getPayMethod();
        receivedAmount = view.getReceivedAmount();
        discountAmount = view.getDiscountAmount();
        settlementAccount = view.getSettlementAccount();
        operator = view.getOperator();
        // A received amount of 0 or below stops here with a message, and no confirmation dialog is
        // shown.
        if (NumberFormatUtil.toFloatSafe(receivedAmount) <= 0) {
            view.showMessage(R.string.receivedAmountMustNumber);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("请确认保存本次收款，保存后单据将不能修改?").append("\n");
        sb.append("收款金额: ").append(receivedAmount).append("元").append("\n");
        sb.append("优惠金额: ").append(discountAmount).append("元").append("\n");
        sb.append("付款方式: ").append(payMethod).append("\n");
        sb.append("经办人: ").append(operator);
        String msg = sb.toString();
        view.showSaveConfirm(msg);
    }

    /**
     * Writes one receipt over a single connection: a detail row and a balance update for each
     * chosen receivable, then the receipt header, the customer balance change and an operation log
     * entry, and finally reports success on the main looper.
     */
    public void saveReceipt() {
        // One Date feeds both the receipt number (SK followed by the yyyyMMddHHmmss digits) and
        // the stored time, so the two always agree.
        Date d = new Date();
        receiptNo = "SK" + idDateFormat.format(d);
        receiptTime = dateTimeFormat.format(d);
        view.showLoading();
        SqlConnector.connect(context, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // Collects the ids of the rows paid, each followed by a semicolon, e.g. "12;15;",
                // for the receipt note.
                StringBuffer ids = new StringBuffer();
                //剩余收款金额
                float leftAccount = NumberFormatUtil.toFloatSafe(receivedAmount);
                //剩余优惠金额
                float leftDiscountMoney = NumberFormatUtil.toFloatSafe(discountAmount);
                // Rows are handled in list order and the discount is spent before any received
                // money. Example: discount 10, received 100, chosen rows with getQk 30 and 50. Row
                // one takes discount 10 and 20 received, leaving 0 and 80; row two takes discount
                // 0 and 50 received, leaving 30 received for the header.
                for (YsdxxBean ysd : receivables) {
                    if (ysd.isChoose()) {
                        //单张欠款对应收款金额
                        float perReceiptAccount = 0;
                        //单张欠款对应优惠金额
                        float currentDiscountMoney;
                        // left is the discount still unspent after covering this whole row; a
                        // negative value is the part of the row the discount cannot cover.
                        float left = leftDiscountMoney - NumberFormatUtil.toFloatSafe(ysd.getQk());
                        if (left >= 0) {
                            // the remaining discount covers this whole debt
                            currentDiscountMoney = NumberFormatUtil.toFloatSafe(ysd.getQk());
                            leftDiscountMoney = left;
                        } else {
                            // discount is used up, the rest is paid from the received amount
                            currentDiscountMoney = leftDiscountMoney;
                            // rest is what the received pool would keep after paying the uncovered
                            // part; when it goes negative the row takes whatever received money
                            // remains and the pool drops to 0, e.g. 10 left against an uncovered
                            // 20 gives perReceiptAccount 10.
                            float rest = leftAccount - Math.abs(left);
                            if (rest >= 0) {
                                perReceiptAccount = Math.abs(left);
                                leftAccount = rest;
                            } else {
                                perReceiptAccount = leftAccount;
                                leftAccount = 0;
                            }
                            // Once any row exceeds the discount, the discount pool is empty for
                            // all later rows.
                            leftDiscountMoney = 0;
                        }
                        // Each chosen row gets a detail record under the shared receipt number,
                        // carrying its own received and discount shares.
                        SqlHelper.update(connectionHolder.getConnection(),
                                SqlStatements.insertReceiptDetail(receiptNo, receiptTime,
                                        perReceiptAccount,
                                        payMethod, ysd.getId(), 3, customerId,
                                        customerName, currentDiscountMoney, operator));
                        // Applies the same two shares to that receivable through
                        // updateInvoicePayment, keyed by customer and row id.
                        SqlHelper.executeUpdate(connectionHolder.getConnection(),
                                SqlStatements.updateInvoicePayment(currentDiscountMoney, perReceiptAccount, customerId, ysd.getId()));
                        ids.append(ysd.getId() + ";");
                    }
                }
                // The header stores the full entered amounts, parsed again here, beside what was
                // left unallocated.
                float recAccount = NumberFormatUtil.toFloat(receivedAmount);
                float currentDiscount = NumberFormatUtil.toFloat(discountAmount);
                // ssje is the received and discount money no row used, rounded when positive and
                // otherwise 0; in the example above it is 30.
                float ssje = (leftAccount + leftDiscountMoney);
                if (ssje > 0) ssje = NumberFormatUtil.roundFloat(ssje).floatValue();
                else ssje = 0;
                // Note text naming the payment method, customer, received amount and the joined
                // row ids.
                String bz = "收款:[" + payMethod + "]收款于[" + customerName
                        + "]" + receivedAmount + "元.分配给：" + ids.toString();
                SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.insertReceiptMain(
                                receiptNo, receiptTime, customerId, customerName, "", "",
                                0, leftAccount, leftDiscountMoney, operator, settlementAccount,
                                3, payMethod, recAccount, bz, currentDiscount,
                                ssje, loginUser, 0));
                // The customer's balance is updated with the full received amount, not with the
                // per-row shares.
                SqlHelper.executeUpdate(connectionHolder.getConnection(),
                        SqlStatements.updateCustomerDebt(recAccount, customerId));

                // Log text records the user and both amounts as entered.
                String logText = "操作员:" + loginUser + ";"
                        + "销售收款收款金额:" + receivedAmount + "优惠金额:" + discountAmount;
                SqlHelper.update(connectionHolder.getConnection(),
                        SqlStatements.insertOperationLog(receiptTime, loginUser, logText));
                // The success message and hiding of loading come before onReceiptSaved, all on the
                // main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMessage(R.string.execSuccess);
                        view.hideLoading();
                        view.onReceiptSaved();
                    }
                });

            }
        }));
    }

    /**
     * Picks the stored default operator and payment method when each appears in its loaded list,
     * else the first list entry, else an empty string for an empty list. It is posted only after
     * loadOptions has refilled both lists.
     */
    private void applyDefaultSelections() {
        String personnel = (String) SpUtils.getValue(context, "KhskInfo",
                "KhskDefJbrmc", "");
        String defaultPayMethod = (String) SpUtils.getValue(context, "KhskInfo",
                "KhskDefFkfs", "");
        if (personnelNames.contains(personnel)) {
            view.setOperator(personnel);
        } else {
            view.setOperator(personnelNames.isEmpty() ? "" : personnelNames.get(0));
        }
        if (settlementNames.contains(defaultPayMethod)) {
            view.setPayMethod(defaultPayMethod);
        } else {
            view.setPayMethod(settlementNames.isEmpty() ? "" : settlementNames.get(0));
        }
    }


    /**
     * Returns the live list, so its contents change whenever loadOptions completes.
     */
    public ArrayList<String> getSettlementNames() {
        return settlementNames;
    }

    public ArrayList<String> getPersonnelNames() {
        return personnelNames;
    }

    /**
     * Loads personnel names and settlement names over one connection, swaps each into its shared
     * list, then applies the stored defaults on the main looper.
     */
    public void loadOptions() {
        SqlConnector.connect(context, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.queryPersonnel());
                // This local list shadows the field; the field is cleared and refilled only after
                // the query has been read in full, so a failing query leaves the old names in
                // place.
                ArrayList<String> personnelNames = new ArrayList<>();
                while (resultSet.next()) {
                    personnelNames.add(resultSet.getString("Personnel_Name"));
                }
                ReceiptPresenter.this.personnelNames.clear();
                ReceiptPresenter.this.personnelNames.addAll(personnelNames);
                resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.querySettlements());
                ArrayList<String> settlementNames = new ArrayList<>();
                while (resultSet.next()) {
                    settlementNames.add(resultSet.getString("Settlement"));
                }
                ReceiptPresenter.this.settlementNames.clear();
                ReceiptPresenter.this.settlementNames.addAll(settlementNames);
                // Defaults are applied only after both lists are filled, because
                // applyDefaultSelections checks membership in each.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyDefaultSelections();
                    }
                });

            }
        }));
    }

    /**
     * Reads the stored default customer id, falling back to the literal in the call, fetches that
     * customer and, when found, fills customerInfo, shows the name and contact details, then loads
     * totals and receivables on the same connection.
     */
    public void loadCustomer() {
        customerId = (String) SpUtils.getValue(context, "KhskInfo",
                "KhskDefKhbh", "00001");
        SqlConnector.connect(context, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
                ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(),
                        SqlStatements.queryCustomerById(customerId));
                // When first() finds no row, nothing further is loaded or shown for the customer.
                if (resultSet.first()) {
                    customerInfo = new CxXzKhxxBean();
                    // customerId and customerName are reassigned inside these setter calls, so
                    // saveReceipt uses the values read from the database.
                    customerInfo.setXzkh_Bh(customerId = resultSet.getString("C_ID"));
                    customerInfo.setXzkh_Name(customerName = resultSet.getString("C_Name"));
                    customerInfo.setXzkh_Jbr(resultSet.getString("C_Personnel_Name"));
                    customerInfo.setXzkh_Jp(resultSet.getString("C_NameShort"));
                    customerInfo.setXzkh_Lxbh(resultSet.getString("C_Type"));
                    customerInfo.setXzkh_Lxmc(resultSet.getString("NoteName"));
                    customerInfo.setXzkh_Lxr(resultSet.getString("C_Linkman"));
                    customerInfo.setXzkh_Lxdh(resultSet.getString("C_Tel"));
                    customerInfo.setXzkh_Lxdz(resultSet.getString("C_Address"));
                    customerInfo.setXzkh_Bz(resultSet.getString("C_BZ"));
                    customerInfo.setXzkh_Qcje(resultSet.getString("Customer_Qcje"));
                    customerInfo.setXzkh_Qkje(resultSet.getString("C_Money"));
                    customerInfo.setXzkh_Tyzt(resultSet.getString("C_Stop"));
                    customerInfo.setXzkh_Xszk(resultSet.getString("xszk"));
                    customerInfo.setXzkh_Xyed(resultSet.getString("CreditLineM"));
                    customerInfo.setXzkh_Zdts(resultSet.getString("DebtDay"));
                    resultSet.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setCustomerName(customerInfo.getXzkh_Name());
                            // An empty contact name or phone shows the noData string instead.
                            view.setContactName(TextUtils.isEmpty(customerInfo.getXzkh_Lxr()) ?
                                    context.getString(R.string.noData) : customerInfo.getXzkh_Lxr());
                            view.setContactPhone(TextUtils.isEmpty(customerInfo.getXzkh_Lxdh()) ?
                                    context.getString(R.string.noData) : customerInfo.getXzkh_Lxdh());
                        }
                    });
                    // Both helpers reuse this callback's connection and run one after the other.
                    loadAccountSummary(connectionHolder, customerId);
                    loadReceivables(connectionHolder, customerId);
                }
            }
        }));
    }

    /**
     * Reads the customer's totals, formats each with formatDecimal into customerInfo (creating it
     * when null) and posts them to the view. The result set is closed whether or not a row came
     * back.
     */
    private void loadAccountSummary(ConnectionHolder connectionHolder, String customerId) throws SQLException {
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(),
                SqlStatements.queryCustomerAccountSummary(customerId));

        if (resultSet.first()) {
            if (customerInfo == null) customerInfo = new CxXzKhxxBean();
            customerInfo.setYs(NumberFormatUtil.formatDecimal(resultSet.getString("ys")));
            customerInfo.setSs(NumberFormatUtil.formatDecimal(resultSet.getString("ss")));
            customerInfo.setYh(NumberFormatUtil.formatDecimal(resultSet.getString("yh")));
            customerInfo.setYfk(NumberFormatUtil.formatDecimal(resultSet.getString("yfk")));
            customerInfo.setQkje(NumberFormatUtil.formatDecimal(resultSet.getString("qkje")));
            customerInfo.setQk(NumberFormatUtil.formatDecimal(resultSet.getString("qk")));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.setReceivableTotal(customerInfo.getYs());
                    view.setReceivedTotal(customerInfo.getSs());
                    view.setPrepaidTotal(customerInfo.getYfk());
                    view.setDiscountTotal(customerInfo.getYh());
                    // A negative value from getQk is shown under the 客户预付 label with its minus
                    // sign removed, e.g. "-25.00" shows as "25.00"; zero or positive uses the 客户欠款
                    // label.
                    if (NumberFormatUtil.toFloat(customerInfo.getQk()) < 0) {
                        view.setDebtLabel("客户预付:");
                        view.setDebtAmount(customerInfo.getQk().replace("-", ""));
                    } else {
                        view.setDebtLabel("客户欠款:");
                        view.setDebtAmount(customerInfo.getQk());
                    }
                }
            });

        }
        resultSet.close();
    }

    /**
     * Builds a new list from the receivables query, then clears and refills the shared receivables
     * list so the view keeps the same instance, and posts hideLoading and showReceivables. Amount
     * columns pass through formatDecimal; text columns are copied as read.
     */
    private void loadReceivables(ConnectionHolder connectionHolder, String customerId) throws SQLException {
        ResultSet resultSet = SqlHelper.query(connectionHolder.getConnection(),
                SqlStatements.queryReceivables(customerId));
        ArrayList<YsdxxBean> temp = new ArrayList<>();
        while (resultSet.next()) {
            YsdxxBean bean = new YsdxxBean();
            bean.setId(resultSet.getString("id"));
            bean.setDate_Time(resultSet.getString("Date_Time"));
            bean.setC_id(resultSet.getString("C_id"));
            bean.setC_Name(resultSet.getString("C_Name"));
            bean.setW_Name(resultSet.getString("W_Name"));
            bean.setInvoiceNO(resultSet.getString("InvoiceNO"));
            bean.setT_QK_je(NumberFormatUtil.formatDecimal(resultSet.getString("T_QK_je")));
            bean.setT_YH_je(NumberFormatUtil.formatDecimal(resultSet.getString("T_YH_je")));
            bean.setT_SS_je(NumberFormatUtil.formatDecimal(resultSet.getString("T_SS_je")));
            bean.setYS_je(NumberFormatUtil.formatDecimal(resultSet.getString("YS_je")));
            bean.setSS_je(NumberFormatUtil.formatDecimal(resultSet.getString("SS_je")));
            bean.setYH_je(NumberFormatUtil.formatDecimal(resultSet.getString("YH_je")));
            bean.setYfk_je(NumberFormatUtil.formatDecimal(resultSet.getString("yfk_je")));
            bean.setQk(NumberFormatUtil.formatDecimal(resultSet.getString("qk")));
            bean.setPersonnel_Name(resultSet.getString("Personnel_Name"));
            bean.setSettlement(resultSet.getString("Settlement"));
            bean.setBz((resultSet.getString("bz")));
            bean.setDj_zt(resultSet.getString("Dj_zt"));
            bean.setFk_zt(resultSet.getString("fk_zt"));
            temp.add(bean);
        }
        receivables.clear();
        receivables.addAll(temp);
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
                view.showReceivables(receivables);
            }
        });
    }

    /**
     * Takes a customer chosen in the UI, stores its id as the default for the next loadCustomer,
     * and shows its name, contact details and getXzkh_Qkje amount at once before refreshing totals
     * and receivables from the database. The later loadAccountSummary post replaces the debt
     * amount shown here.
     */
    public void selectCustomer(CxXzKhxxBean customer) {
        this.customerInfo = customer;
        customerId = customer.getXzkh_Bh();
        customerName = customer.getXzkh_Name();
        SpUtils.putValue(context, "KhskInfo",
                "KhskDefKhbh", customer.getXzkh_Bh());
        view.setCustomerName(customer.getXzkh_Name());
        view.setDebtAmount(customer.getXzkh_Qkje());
        view.setContactName(TextUtils.isEmpty(customer.getXzkh_Lxr()) ?
                context.getString(R.string.noData) : customer.getXzkh_Lxr());
        view.setContactPhone(TextUtils.isEmpty(customer.getXzkh_Lxdh()) ?
                context.getString(R.string.noData) : customer.getXzkh_Lxdh());
        SqlConnector.connect(context, new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {
               loadAccountSummary(connectionHolder,customerId);
               loadReceivables(connectionHolder,customerId);
            }
        }));
    }
}
