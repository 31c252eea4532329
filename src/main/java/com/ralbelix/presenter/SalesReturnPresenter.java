/*
 * Drives a sales-return bill screen: it loads the default customer, the warehouse, handler and
 * settlement choices and the bill's item rows, and creates bill numbers from the largest number
 * already stored for the day. It also edits, deletes and re-prices items, then validates and saves
 * the whole return. Every database step opens a link through SqlConnector and runs inside a
 * ResultCallback, which stores its result in a field or builds a list and then posts a numbered
 * message to the Handler. That Handler runs on the main looper and is the only place that passes
 * results to the view. init must run first, because it sets view, context and handler. prepareSave
 * must run before saveBill, because saveBill reads only the fields that prepareSave fills.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzKhxxBean;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DateFormatter;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.MoneyFormat;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.SalesPrintView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Gets its view from the ViewPresenter base class through getView, and every result reaches that
 * view through the message codes handled in init.
 */
public class SalesReturnPresenter extends ViewPresenter<SalesPrintView> {

    // 业务类型: 5 - 销售退货
    private static final Integer RETURN_TYPE = 5;

    /**
     * Both this field and context stay null until init runs, so every other method depends on init
     * having been called.
     */
    private SalesPrintView view;
    private Context context;

    /**
     * Created in init and shared by every callback; message codes 200 to 215 select what the main
     * thread does with a result.
     */
    private Handler handler;
    /**
     * These three lists are the same instances that the getters return; loadOptions clears and
     * refills them instead of replacing them, so the references a caller holds still see new data.
     */
    private ArrayList<String> warehouseNames = new ArrayList<>();
    private ArrayList<String> settlementNames = new ArrayList<>();
    private ArrayList<String> handlerNames = new ArrayList<>();
    /**
     * Rows of the open bill, replaced only in message 203; saveBill walks it, and the print data
     * passes on this same list.
     */
    private ArrayList<YdxmBean> billItems = new ArrayList<>();
    /**
     * Filled by loadPriceOptions, then given to the view in message 209.
     */
    private ArrayList<XzSpjeBean> priceOptions = new ArrayList<>();
    /**
     * Comes from preferences in loadCustomer, is then overwritten with the stored C_ID, and is set
     * by setCustomer; saveBill writes it into the stock, price and bill rows.
     */
    private String customerCode;
    private CxXzKhxxBean customer;
    /**
     * saveBill sets both totals to zero before its loop, so saving a second time does not add onto
     * the first save's sums.
     */
    private Float totalQty;
    private Float totalCost;
    /**
     * generateBillNo and regenerateBillNo set this field from their callbacks, but prepareSave
     * reloads it from the view, so a save uses whatever number the view shows.
     */
    private String billNo;
    /**
     * Holds the server time that generateBillNo fetched; message 201 passes it to the view.
     */
    private Date billDate;
    /**
     * The fields from here to cardPay, voucherPay and the extras are the snapshot that prepareSave
     * takes and saveBill consumes.
     */
    private String operator;
    private String customerName;
    private String billTime;
    private String warehouseName;
    private String handlerName;
    private String discountRate;
    private String payType;
    private String payableAmount;
    private String paidAmount;
    private String discountAmount;
    private String balanceDue;
    private String balance;
    private String settleAccount;
    private String memo;
    private String cashPay;
    private String cardPay;
    private String creditPay;
    private String voucherPay;
    private String extraCharge;
    private String extraDiscount;
    /**
     * Written unchanged into every stock record and into the bill header.
     */
    private String storeCode = "01";
    /**
     * This field and cjbh are passed as they stand to insertBill; no method in this class assigns
     * them.
     */
    private String cjsj = "";
    private String cjbh = "";


    /**
     * Needs getView to return a view that is attached; it caches that view and its context and
     * builds the Handler that applies every result.
     */
    @Override
    public void init() {

        view = getView();
        context = view.getContext();

        // Because it is bound to the main looper, handleMessage always runs on the main thread,
        // whatever thread sent the message; this is what makes touching the view in the cases
        // below allowed.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A code not listed here is dropped without effect; each code is sent by exactly
                // one method or result below.
                switch (msg.what) {

                    /** 获取默认客户信息成功 */
                    case 200:
                        // Any empty contact name, phone or address is shown as the R.string.diag
                        // text, so the view never receives an empty field.
                        CxXzKhxxBean customer = (CxXzKhxxBean) msg.obj;
                        view.setCustomerName(customer.getXzkh_Name());
                        view.setCustomerDebt(customer.getXzkh_Qkje());
                        view.setContactName(TextUtils.isEmpty(customer.getXzkh_Lxr()) ? context.getString(R.string.diag) : customer.getXzkh_Lxr());
                        view.setContactPhone(TextUtils.isEmpty(customer.getXzkh_Lxdh()) ? context.getString(R.string.diag) : customer.getXzkh_Lxdh());
                        view.setContactAddress(TextUtils.isEmpty(customer.getXzkh_Lxdz()) ? context.getString(R.string.diag) : customer.getXzkh_Lxdz());
                        break;

                    /** 生成销售退货单号成功 */
                    case 201:
                        // Reads the fields that generateBillNo's callback set just before it sent
                        // 201, so both values are complete by the time this runs.
                        view.setBillNo(billNo);
                        view.setDate(billDate);
                        break;

                    /** 加载下拉选项数据成功 */
                    case 202:

                        // The saved defaults come from the CgrkInfo preferences; one is used only
                        // if the freshly loaded list contains it. For example, with warehouses A
                        // and B and a saved default C, A is shown; with an empty list, an empty
                        // string is shown.
                        String defWarehouse = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefCkmc", "");
                        String defHandler = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefJbrmc", "");
                        String defPayType = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefFkfs", "");

                        if (warehouseNames.contains(defWarehouse)) {
                            view.setWarehouseName(defWarehouse);
                        } else {
                            view.setWarehouseName(warehouseNames.isEmpty() ? "" : warehouseNames.get(0));
                        }
                        if (handlerNames.contains(defHandler)) {
                            view.setHandlerName(defHandler);
                        } else {
                            view.setHandlerName(handlerNames.isEmpty() ? "" : handlerNames.get(0));
                        }
                        if (settlementNames.contains(defPayType)) {
                            view.setPayType(defPayType);
                        } else {
                            view.setPayType(settlementNames.isEmpty() ? "" : settlementNames.get(0));
                        }
                        break;

                    /** 加载现有商品明细成功 */
                    case 203:
                        // the shown list changes on the main thread, where the list view reads it
                        billItems.clear();
                        // The cast is unchecked; the only sender of 203 is loadItems, which always
                        // posts an ArrayList of YdxmBean.
                        billItems.addAll((ArrayList<YdxmBean>) msg.obj);
                        // Every case that follows a showLoading call invokes detachView before it
                        // updates or reports anything.
                        view.detachView();
                        view.setItems(billItems);
                        break;

                    /** 删除商品失败 */
                    case 207:
                        view.detachView();
                        view.showErrorResId(R.string.main_header_123);
                        break;

                    /** 删除商品成功 */
                    case 208:
                        // After a delete, the rows are read again from the database, not removed
                        // locally, so the list matches the server; codes 210 and 212 reload the
                        // same way.
                        view.detachView();
                        loadItems();
                        break;

                    /** 加载商品价格选项成功 */
                    case 209:
                        view.detachView();
                        view.showPriceOptions(priceOptions);
                        break;

                    /** 更新数据明细成功 */
                    case 210:
                        view.detachView();
                        loadItems();
                        break;

                    /** 更新数据明细失败 */
                    case 211:
                        view.detachView();
                        view.showErrorResId(R.string.salerT_r_f);
                        break;

                    /** 更新折扣率成功 */
                    case 212:
                        view.detachView();
                        loadItems();
                        break;

                    /** 更新折扣率失败 */
                    case 213:
                        view.detachView();
                        view.showErrorResId(R.string.salerT_r_f);
                        break;

                    /** 销售提交成功 */
                    case 214:

                        // The print runs before resetBill, which may clear billItems, and the
                        // print data holds that same list.
                        view.printBill((SpxsPrintBills) msg.obj);
                        view.detachView();
                        resetBill();
                        break;

                    /** 更新最新单号成功 */
                    case 215:
                        // Only the number changes here; unlike 201, the date in the view stays as
                        // the user set it.
                        view.setBillNo(billNo);
                        break;
                }
            }
        };
    }


    /**
     * Shows the same message in both branches. When the view asks to continue, the number field is
     * blanked until the new number from generateBillNo arrives through message 201, and the item
     * list is emptied in place.
     */
    private void resetBill() {
        if (view.isContinueAfterSave()) {
            view.showErrorResId(R.string.error_operation);
            view.dismissSubmitDialog();
            view.setBillNo("");
            generateBillNo();
            billItems.clear();
            view.setItems(billItems);
        } else {
            view.showErrorResId(R.string.error_operation);
            view.closePage();
        }
    }

    public String getCustomerCode() {
        return customerCode;
    }

    /**
     * Returns the live list itself, so its contents change whenever loadOptions finishes.
     */
    public ArrayList<String> getWarehouseNames() {
        return warehouseNames;
    }

    public ArrayList<String> getSettlementNames() {
        return settlementNames;
    }

    public ArrayList<String> getHandlerNames() {
        return handlerNames;
    }

    public CxXzKhxxBean getCustomer() {
        return customer;
    }

    /**
     * Fields are assigned before the checks, so a save that fails validation still leaves this
     * partial snapshot in the fields. The checks run in order: items, customer, warehouse,
     * handler, then pay type, and only the first failure is reported. This method never calls
     * saveBill itself; it only ends in either onNegativeBalance or onReadyToSave.
     */
    public void prepareSave() {

        operator = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");

        customerName = view.getCustomerName();
        billNo = view.getBillNo();
        billTime = view.getBillDay();
        warehouseName = view.getWarehouseName();
        handlerName = view.getHandlerName();
        discountRate = view.getDiscountRate();
        payType = view.getPayType();
        payableAmount = view.getPayableAmount();
        paidAmount = view.getPaidAmount();
        discountAmount = view.getDiscountAmount();
        balanceDue = view.getBalance();
        settleAccount = view.getSettleAccount();
        memo = view.getMemo();

        context.getString(R.string.index_11);
        // extraDiscount is later parsed with new BigDecimal in saveBill, so its string resource
        // has to hold a plain number.
        extraCharge = context.getString(R.string.diag);
        extraDiscount = context.getString(R.string.index_11);

        if (billItems.isEmpty()) {
            view.showErrorResId(R.string.main_header_1234567);
            return;
        }

        if (TextUtils.isEmpty(customerName)) {
            view.showErrorResId(R.string.index_3);
            return;
        }

        if (TextUtils.isEmpty(warehouseName)) {
            view.showErrorResId(R.string.main_header_1230);
            return;
        }

        if (TextUtils.isEmpty(handlerName)) {
            view.showErrorResId(R.string.main_header_1234);
            return;
        }

        if (TextUtils.isEmpty(payType)) {
            view.showErrorResId(R.string.MainActivity_1);
            return;
        }

        // An empty discount rate takes the R.string.diag2 text, because saveBill turns
        // discountRate into a BigDecimal for each stock record.
        if (TextUtils.isEmpty(discountRate)) {
            discountRate = context.getString(R.string.diag2);
        }

        // The view gives only the day, so the current time is appended with a leading space,
        // giving a day and a time of day in one string.
        billTime += DateFormatter.formatNow(" HH:mm:ss");

        // Empty amounts are given the R.string.index_11 text so that the Float and BigDecimal
        // parsing later never sees an empty string. balance is not read from the view: on the
        // first call it is null and takes that text, and later calls keep it.
        payableAmount = TextUtils.isEmpty(payableAmount) ? context.getString(R.string.index_11) : payableAmount;
        paidAmount = TextUtils.isEmpty(paidAmount) ? context.getString(R.string.index_11) : paidAmount;
        discountAmount = TextUtils.isEmpty(discountAmount) ? context.getString(R.string.index_11) : discountAmount;
        balanceDue = TextUtils.isEmpty(balanceDue) ? context.getString(R.string.index_11) : balanceDue;
        balance = TextUtils.isEmpty(balance) ? context.getString(R.string.index_11) : balance;
        // Only the field whose code matches the pay type gets the paid amount, with a minus sign
        // added because a return is stored as negative money. For example, a pay type that maps to
        // xj with a paid amount of 50 makes cashPay "-50", while the other three take the
        // R.string.index_11 text.
        cashPay = MoneyFormat.toPayTypeCode(payType).equals("xj") ? "-" + paidAmount : context.getString(R.string.index_11);
        cardPay = MoneyFormat.toPayTypeCode(payType).equals("czk") ? "-" + paidAmount : context.getString(R.string.index_11);
        creditPay = MoneyFormat.toPayTypeCode(payType).equals("xyk") ? "-" + paidAmount : context.getString(R.string.index_11);
        voucherPay = MoneyFormat.toPayTypeCode(payType).equals("djq") ? "-" + paidAmount : context.getString(R.string.index_11);

        // balanceDue has already been given a default, so it is never empty here; the sign decides
        // which view callback finishes the check.
        if (Float.parseFloat(balanceDue) < 0) {
            view.onNegativeBalance();
        } else {
            view.onReadyToSave();
        }
    }


    /**
     * 生成销售单号
     */
    public void generateBillNo() {

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                // 数据库时间
                billDate = SqlHelper.getServerTime(holder.getConnection());

                // 查询该业务当天最大单号
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.queryMaxBillNo(DayDateUtil.formatDay(billDate), RETURN_TYPE));
                // Only the first row is read, and its column 3 is the last number; a null value is
                // treated like no bill yet that day.
                rs.next();
                String lastBillNo = rs.getString(3);
                if (lastBillNo == null) {
                    lastBillNo = "";
                }

                String billNoPrefix = DateFormatter.formatDate(billDate, "yyyyMMddss-");
                if (TextUtils.isEmpty(lastBillNo)) {
                    // The day's first return gets sequence 0001.
                    billNo = "XT" + billNoPrefix + "0001";
                } else {
                    DecimalFormat df = new DecimalFormat("#######0000");
                    // The integer addition happens before the string concatenation, so a value of
                    // 12 gives "13", not "121".
                    String lastBillNoCut = NumberFormatUtil.toInt(lastBillNo) + 1 + "";
                    // The pattern pads to at least four digits and does not truncate: 13 becomes
                    // 0013, and 9999 plus one becomes 10000.
                    billNo = "XT" + billNoPrefix + df.format(Integer.parseInt(lastBillNoCut));
                }
                handler.sendEmptyMessage(201);
            }
        })
        );
    }


    /**
     * 加载所有商品明细
     */
    public void loadItems() {

        final String billNoValue = view.getBillNo();

        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                ResultSet rst = SqlHelper.query(holder.getConnection(), SqlStatements.queryBillItems(billNoValue));

                // A new list is built here and only handed over through message 203, so billItems
                // is never changed inside this callback.
                ArrayList<YdxmBean> items = new ArrayList<>();

                YdxmBean item = null;
                while (rst.next()) {
                    item = new YdxmBean();
                    item.setYdsp_AutoID(rst.getString("Auto_ID"));
                    item.setYdsp_ID(rst.getString("P_ID"));
                    item.setYdsp_Name(rst.getString("P_Name"));
                    item.setYdsp_Tm(rst.getString("P_Tm"));
                    item.setYdsp_Gg(rst.getString("P_Type"));
                    item.setYdsp_Dw(rst.getString("T_P_Unit"));
                    // Price, discount, quantity and total pass through formatDecimalOrZero, while
                    // the text columns are stored as read.
                    item.setYdsp_Dj(NumberFormatUtil.formatDecimalOrZero(rst.getString("DJ")));
                    item.setYdsp_Dzl(NumberFormatUtil.formatDecimalOrZero(rst.getString("dzl")));
                    item.setYdsp_Sl(NumberFormatUtil.formatDecimalOrZero(rst.getString("SL")));
                    item.setYdsp_Ze(NumberFormatUtil.formatDecimalOrZero(rst.getString("zje")));
                    item.setYdsp_Bz(rst.getString("bz"));
                    items.add(item);
                }
                handler.sendMessage(handler.obtainMessage(203, items));
            }
        })
        );
    }


    /**
     * 加载销售客户详细信息
     */
    public void loadCustomer() {

        customerCode = (String) SpUtils.getValue(context, "SpxsInfo", "SpxsDefKhbh", "00001");

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                ResultSet rst = SqlHelper.query(holder.getConnection(), SqlStatements.queryCustomer(customerCode));

                // Only the first row is used; if there is none, no message is sent and the view
                // keeps what it showed before.
                if (rst.first()) {
                    customer = new CxXzKhxxBean();
                    // The assignment inside the argument also replaces customerCode with the C_ID
                    // stored in the database.
                    customer.setXzkh_Bh(customerCode = rst.getString("C_ID"));
                    customer.setXzkh_Name(rst.getString("C_Name"));
                    customer.setXzkh_Jbr(rst.getString("C_Personnel_Name"));
                    customer.setXzkh_Jp(rst.getString("C_NameShort"));
                    customer.setXzkh_Lxbh(rst.getString("C_Type"));
                    customer.setXzkh_Lxmc(rst.getString("NoteName"));
                    customer.setXzkh_Lxr(rst.getString("C_Linkman"));
                    customer.setXzkh_Lxdh(rst.getString("C_Tel"));
                    customer.setXzkh_Lxdz(rst.getString("C_Address"));
                    customer.setXzkh_Bz(rst.getString("C_BZ"));
                    customer.setXzkh_Qcje(rst.getString("Customer_Qcje"));
                    customer.setXzkh_Qkje(rst.getString("C_Money"));
                    customer.setXzkh_Tyzt(rst.getString("C_Stop"));
                    customer.setXzkh_Xszk(rst.getString("xszk"));
                    customer.setXzkh_Xyed(rst.getString("CreditLineM"));
                    customer.setXzkh_Zdts(rst.getString("DebtDay"));
                    handler.sendMessage(handler.obtainMessage(200, customer));
                }
            }
        })
        );
    }


    /**
     * 加载界面下拉选项数据
     */
    public void loadOptions() {

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                // 仓库:
                ResultSet warehouseResult = SqlHelper.query(holder.getConnection(), SqlStatements.queryWarehouses());
                ArrayList<String> warehouses = new ArrayList<>();
                // This local variable, like handlerName below it, hides the field of the same
                // name, so loading options never changes the save snapshot.
                String warehouseName;
                while (warehouseResult.next()) {
                    warehouseName = warehouseResult.getString("W_Name");
                    warehouses.add(warehouseName);
                }
                warehouseNames.clear();
                warehouseNames.addAll(warehouses);

                // 经手人:
                ResultSet handlersResult = SqlHelper.query(holder.getConnection(), SqlStatements.queryPersonnel());
                ArrayList<String> handlers = new ArrayList<>();
                String handlerName;
                while (handlersResult.next()) {
                    handlerName = handlersResult.getString("Personnel_Name");
                    handlers.add(handlerName);
                }
                handlerNames.clear();
                handlerNames.addAll(handlers);

                // 结算方式:
                ResultSet settlementResult = SqlHelper.query(holder.getConnection(), SqlStatements.querySettlements());
                ArrayList<String> settlements = new ArrayList<>();
                String settlement;
                while (settlementResult.next()) {
                    settlement = settlementResult.getString("Settlement");
                    settlements.add(settlement);
                }
                settlementNames.clear();
                settlementNames.addAll(settlements);
                handler.sendEmptyMessage(202);
            }
        }));
    }


    /**
     * 重置销售单号
     */
    public void regenerateBillNo() {

        // The number field stays blank until message 215 arrives with the new number.
        view.setBillNo("");
        final String billDay = view.getBillDay();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.queryMaxBillNo(billDay, RETURN_TYPE));
                rs.next();
                String lastBillNo = rs.getString(3);
                if (lastBillNo == null) {
                    lastBillNo = "";
                }

                // Dashes are removed from the view's day string, then the two-digit seconds and a
                // dash are appended, matching the layout that generateBillNo produces.
                String billNoPrefix = billDay.replace("-", "") + DateFormatter.formatNow("ss-");
                if (TextUtils.isEmpty(lastBillNo)) {
                    billNo = "XT" + billNoPrefix + "0001";
                } else {
                    DecimalFormat df = new DecimalFormat("#######0000");
                    String lastBillNoCut = NumberFormatUtil.toInt(lastBillNo) + 1 + "";
                    billNo = "XT" + billNoPrefix + df.format(Integer.parseInt(lastBillNoCut));
                }
                handler.sendEmptyMessage(215);
            }
        })
        );
    }


    /**
     * 更新折扣率
     */
    public void updateDiscountRate() {

        final String billNoValue = this.view.getBillNo();
        final String discountValue = this.view.getDiscountRate();

        if (TextUtils.isEmpty(billNoValue)) {
            this.view.showErrorResId(R.string.addProduct_2);
            return;
        }

        if (TextUtils.isEmpty(discountValue)) {
            this.view.showErrorResId(R.string.bd);
            return;
        }

        if (billItems.isEmpty()) {
            this.view.showErrorResId(R.string.index_12);
            this.view.onNoItems();
            return;
        }

        this.view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                // A true result reloads the rows through 212, so the totals shown come back from
                // the database.
                boolean successed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.clearReturnItems(discountValue, billNoValue));
                if (successed) {
                    handler.sendEmptyMessage(212);
                } else {
                    handler.sendEmptyMessage(213);
                }
            }
        })
        );
    }


    /**
     * 修改商品明细
     */
    public void updateItem(final YdxmBean item) {

        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                boolean successed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.updateBillItem(item.getYdsp_AutoID(), new BigDecimal(item.getYdsp_Dj()), new BigDecimal(item.getYdsp_Sl()), new BigDecimal(item.getYdsp_Dzl())));
                if (successed) {
                    handler.sendEmptyMessage(210);
                } else {
                    handler.sendEmptyMessage(211);
                }
            }
        })
        );
    }


    /**
     * 查询商品所有可用的价格选项
     */
    public void loadPriceOptions(final YdxmBean item) {

        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                ResultSet rst = SqlHelper.query(holder.getConnection(), SqlStatements.queryPartPrices(item.getYdsp_ID()));
                ArrayList<XzSpjeBean> items = new ArrayList<>();
                if (rst.first()) {
                    items.add(XzSpjeBean.getInstance(context.getString(R.string.bq), rst.getString("P_TradePrice1")));
                    items.add(XzSpjeBean.getInstance(context.getString(R.string.br), rst.getString("P_TradePrice2")));
                    items.add(XzSpjeBean.getInstance(context.getString(R.string.bs), rst.getString("P_TradePrice3")));
                    items.add(XzSpjeBean.getInstance(context.getString(R.string.bp), rst.getString("P_RetailPrice")));
                }
                priceOptions.clear();
                priceOptions.addAll(items);
                handler.sendEmptyMessage(209);
            }
        })
        );
    }


    /**
     * 根据自动编号删除商品明细
     */
    public void deleteItem(YdxmBean item) {

        // The auto id is taken before connecting; on success, message 208 reloads the list instead
        // of removing the row locally.
        final String autoId = item.getYdsp_AutoID();
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                boolean successed = SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.deleteBillItem(autoId));
                if (successed) {
                    handler.sendEmptyMessage(208);
                } else {
                    handler.sendEmptyMessage(207);
                }
            }
        })
        );
    }


    /**
     * Saves the code as the new default that loadCustomer reads next time, and fills the view the
     * same way message 200 does, with the same R.string.diag fallback.
     */
    public void setCustomer(CxXzKhxxBean customer) {
        this.customer = customer;
        this.customerCode = customer.getXzkh_Bh();
        SpUtils.putValue(context, "SpxsInfo", "SpxsDefKhbh", customer.getXzkh_Bh());
        view.setCustomerName(customer.getXzkh_Name());
        view.setCustomerDebt(customer.getXzkh_Qkje());
        view.setContactName(TextUtils.isEmpty(customer.getXzkh_Lxr()) ? context.getString(R.string.diag) : customer.getXzkh_Lxr());
        view.setContactPhone(TextUtils.isEmpty(customer.getXzkh_Lxdh()) ? context.getString(R.string.diag) : customer.getXzkh_Lxdh());
        view.setContactAddress(TextUtils.isEmpty(customer.getXzkh_Lxdz()) ? context.getString(R.string.diag) : customer.getXzkh_Lxdz());
    }


    /**
     * 提交销售信息
     */
    public void saveBill() {

        this.view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {

                String itemId, itemDw, itemNum, itemCost, itemPro, itemTm, itemRemark;

                totalQty = 0f;
                totalCost = 0f;

                for (YdxmBean item : billItems) {

                    // 退货商品详情
                    itemId = item.getYdsp_ID();
                    itemDw = item.getYdsp_Dw();
                    itemNum = item.getYdsp_Sl();
                    itemCost = item.getYdsp_Dj();
                    itemPro = item.getYdsp_Gg();
                    itemTm = item.getYdsp_Tm();
                    itemRemark = item.getYdsp_Bz();

                    // The quantity is rounded to two decimals before it is added to totalQty, and
                    // totalQty is used only in the log text.
                    totalQty += Float.parseFloat(NumberFormatUtil.formatTwoDecimals(itemNum));

                    // 更新商品库存
                    ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.queryPartStock(itemId, warehouseName));
                    // rs.first() moves back to the first row on every call; when there is no stock
                    // row, the stock quantity and unit cost both come from the R.string.c0 text.
                    String kcl = rs.first() ? NumberFormatUtil.formatTwoDecimals(rs.getString("Part_SL")) : NumberFormatUtil.formatTwoDecimals(context.getString(R.string.c0));
                    String kcje = rs.first() ? NumberFormatUtil.formatTwoDecimals(rs.getString("Part_CB")) : NumberFormatUtil.formatTwoDecimals(context.getString(R.string.c0));
                    // Cost is the stored unit cost times the returned quantity. For example, a
                    // unit cost of 3.00 with 2 returned adds 6.00 to totalCost.
                    totalCost += NumberFormatUtil.toFloat(kcje) * NumberFormatUtil.toFloat(itemNum);
                    // A return adds its quantity back to stock: 10 on hand with 2 returned gives
                    // 12.00.
                    String stockAfter = NumberFormatUtil.formatTwoDecimals(String.valueOf(Float.parseFloat(kcl) + Float.parseFloat(itemNum)));

                    // 商品成本计算
                    if (rs.first()) {
                        SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.updatePartStock(warehouseName, itemId, new BigDecimal(itemNum), new BigDecimal(itemCost)));
                    } else {
                        SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertPartStock(warehouseName, itemId, new BigDecimal(itemNum), new BigDecimal(itemCost)));
                    }

                    // 保存商品出入库明细记录 (写入失败时忽略)
                    try {
                        // Quantities are written with a minus sign, as money is in the header, and
                        // stockAfter records the level reached after this return.
                        SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertStockRecord(billNo, RETURN_TYPE, "销售退货", itemId, new BigDecimal(itemCost),
                                new BigDecimal("-" + itemNum), new BigDecimal(kcje), billTime, operator, warehouseName, customerName, itemRemark, payType,
                                customerCode, handlerName, new BigDecimal(stockAfter), settleAccount, itemDw, itemTm, "", new BigDecimal(itemNum),
                                new BigDecimal("-" + itemNum), storeCode, new BigDecimal(itemCost), new BigDecimal("0.000"), new BigDecimal(discountRate)));
                    } catch (SQLException ignored) {
                    }

                    // 修改客户销售退货单价
                    boolean contains = SqlHelper.query(holder.getConnection(), SqlStatements.queryPartPrice(itemId, warehouseName, "XSTH")).first();
                    // The XSTH price row is updated when one exists and inserted otherwise, so the
                    // customer ends up with one row holding the latest price.
                    if (contains) {
                        SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.updateCustomerPrice(itemId, customerCode, "XSTH", new BigDecimal(itemCost)));
                    } else {
                        SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertCustomerPrice(itemId, customerCode, "XSTH", new BigDecimal(itemCost)));
                    }
                }

                // String.replace replaces every occurrence, so each placeholder letter is swapped
                // wherever it appears in the template.
                String remark = context.getString(R.string.o3)
                        .replace("f", payType)
                        .replace("k", customerName)
                        .replace("x", paidAmount);

                // 保存销售出入库主单信息
                SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertBill(billNo, billTime, customerCode, customerName, warehouseName, settleAccount,
                        new BigDecimal("-" + payableAmount), new BigDecimal("-" + paidAmount), new BigDecimal(discountAmount), handlerName,
                        memo, Integer.parseInt("2"), payType, new BigDecimal("-" + paidAmount), remark, cjsj, new BigDecimal(discountAmount),
                        new BigDecimal(cashPay), new BigDecimal(cardPay), new BigDecimal(creditPay), new BigDecimal(voucherPay), operator, new BigDecimal(totalCost), storeCode,
                        cjbh, new BigDecimal(balance), extraCharge, new BigDecimal(extraDiscount)));

                // The log time comes from the server, while billTime was built on the device in
                // prepareSave.
                Date opDate = SqlHelper.getServerTime(holder.getConnection());
                String infoRemark = context.getString(R.string.o4)
                        .replace("czy", operator)
                        .replace("djh", billNo)
                        .replace("spsl", String.valueOf(billItems.size()))
                        .replace("rksl", NumberFormatUtil.formatTwoDecimals(String.valueOf(totalQty)))
                        .replace("ysje", payableAmount)
                        .replace("ssje", paidAmount)
                        .replace("yhje", discountAmount);

                SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertOperationLog(DateTimeUtil.formatDateTime(opDate), operator, infoRemark));

                // The print data holds the billItems list itself, which is still full because
                // message 214 prints before resetBill runs.
                final SpxsPrintBills data = new SpxsPrintBills();
                data.setListYdxm(billItems);
                data.setDjbh(billNo);        // 单据编号
                data.setDjsj(billTime);      // 单据时间
                data.setKhbh(customerCode);  // 客户编号
                data.setKhmc(customerName);  // 客户名称
                data.setCkmc(warehouseName); // 仓库名称

                data.setYsje(payableAmount); // 商品金额
                data.setSsje(paidAmount);    // 实收金额
                data.setYhje(discountAmount);// 优惠金额
                data.setCzy(operator);       // 操作员

                handler.sendMessage(handler.obtainMessage(214, data));
            }
        })
        );
    }

}
