/*
 * Drives a goods return bill screen. It loads settings, the default supplier, dropdown lists, a
 * bill number and the bill lines from a SQL database through SqlConnector, and writes the finished
 * bill back. Each database call runs in a ResultCallback and stores its result in this presenter's
 * fields. It then posts a numbered message to a main-looper Handler, whose switch in init updates
 * the view. init must run first, and loadSysSet must have finished before the save checks read
 * sysSet. Saving starts with validateAndSubmit, which ends in view.confirmSave; checkStockShortage
 * then leads to checkAndSave and on to saveReturnBill, each step going on only when its check
 * passes or its setting turns it off.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.CxXzGhsxxBean;
import com.ralbelix.Models.SysSet;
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
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.YdxmBeanUtils;
import com.ralbelix.view.MoveProjectEditView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the whole draft bill in fields that the view-facing methods and the database callbacks
 * share; the lists are created once and refilled in place, so a view holding one of them sees
 * later loads.
 */
public class StockReturnPresenter extends ViewPresenter<MoveProjectEditView> {

    private MoveProjectEditView view;
    private Context context;
    private Handler handler;

    /**
     * Bill type passed to selectMaxBillNo and insertBillDetail, so numbering and detail rows stay
     * within this kind of bill.
     */
    private static final Integer DOC_TYPE = 3; // 单据类型商品退货
    /**
     * Server time read by generateBillNo; it feeds the new bill number and is shown as the bill
     * date by message 201.
     */
    private Date date;
    /**
     * Written by both numbering callbacks from the database and overwritten by validateAndSubmit
     * with the view's value, which is the one saveReturnBill uses.
     */
    private String billNo;
    /**
     * Filled by loadDropdownLists and read by applyDefaults; the getters hand out these same
     * instances.
     */
    private ArrayList<String> warehouseNames;
    private ArrayList<String> settlementNames;
    private ArrayList<String> personnelNames;
    /**
     * Supplier code written into the saved bill; set by loadSupplier from preferences and the
     * database row, or directly by setSupplierCode.
     */
    private String supplierCode;
    /**
     * These form fields are a snapshot taken by validateAndSubmit, so saveReturnBill must follow a
     * validateAndSubmit that read the current form.
     */
    private String supplierName;
    private String operator;
    private String billDate;
    private String warehouseName;
    private String discountRate;
    private String payMethod;
    private String payableAmount;
    private String paidAmount;
    private String discountAmount;
    private String balance;
    private String otherCost;
    private String settlementAccount;
    private String remark;
    private String loginUser;
    /**
     * Running sum of line quantities that goes into the operation log text; reset to zero at the
     * start of every save.
     */
    private Float totalQty;
    /**
     * Passed twice to the bill header and once to every detail row in saveReturnBill.
     */
    private String defaultCode = "01";
    /**
     * Bill lines as last loaded by loadItems; validation, both stock checks and the save all
     * iterate this list.
     */
    private ArrayList<YdxmBean> items;
    /**
     * Price history for one product, refilled by loadPriceHistory and handed to the view on
     * message 209.
     */
    private ArrayList<XzSpjeBean> priceItems;

    /**
     * Null until loadSysSet's callback runs; checkStockShortage and checkAndSave dereference it,
     * so calling them earlier throws NullPointerException.
     */
    private SysSet sysSet;

    /**
     * The lists are created once here; later loads clear and refill them rather than replacing
     * them, so references held elsewhere stay current.
     */
    public StockReturnPresenter() {
        warehouseNames = new ArrayList<>();
        personnelNames = new ArrayList<>();
        settlementNames = new ArrayList<>();
        items = new ArrayList<>();
        priceItems = new ArrayList<>();
    }

    /**
     * 重置当前退货单
     */
    private void resetForm() {
        // In continue-entry mode the page stays open for a new bill: the number is blanked, a
        // fresh one is requested asynchronously and arrives with message 201, and the line list is
        // emptied in place and shown. Otherwise the same toast is shown and the page is closed.
        if (view.isContinueEntry()) {
            view.showErrorResId(R.string.bill_returned_toast);
            view.resetOtherCost();
            view.setBillNo("");
            generateBillNo();
            items.clear();
            view.showItems(items);
        } else {
            view.showErrorResId(R.string.bill_returned_toast);
            view.closePage();
        }
    }

    /**
     * 应用本地保存的默认库房、经办人和付款方式
     */
    private void applyDefaults() {
        // The stored defaults are the ones this screen saves under "CgthInfo".
        String defaultWarehouse = (String) SpUtils.getValue(context, "CgthInfo", "CgrkDefCkmc", "");
        String defaultPerson = (String) SpUtils.getValue(context, "CgthInfo", "CgrkDefJbrmc", "");
        String defaultPayment = (String) SpUtils.getValue(context, "CgthInfo", "CgrkDefFkfs", "");

        // Each saved default is used only if it still appears in the freshly loaded list;
        // otherwise the first entry is chosen, or an empty string when the list is empty. For
        // example, a saved warehouse no longer in the list falls back to the first warehouse.
        if (warehouseNames.contains(defaultWarehouse))
            view.setWarehouseName(defaultWarehouse);
        else
            view.setWarehouseName(warehouseNames.isEmpty() ? "" : warehouseNames.get(0));

        if (personnelNames.contains(defaultPerson))
            view.setPersonnelName(defaultPerson);
        else
            view.setPersonnelName(personnelNames.isEmpty() ? "" : personnelNames.get(0));

        if (settlementNames.contains(defaultPayment))
            view.setSettlementName(defaultPayment);
        else
            view.setSettlementName(settlementNames.isEmpty() ? "" : settlementNames.get(0));
    }

    /**
     * Must run before any other method, since view, context and handler are only set here; the
     * handler's looper is the main one, so every view call in the switch happens on the main
     * thread.
     */
    @Override
    public void init() {
        this.view = getView();
        this.context = view.getContext();
        // 初始化消息处理器
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes. 200 is supplier loaded; 201 and 215 are bill number ready; 202 is
                // dropdowns loaded; 203 is items loaded; 207 and 208 are item delete failed or
                // succeeded; 209 is price history loaded; 210 and 211 are item update succeeded or
                // failed; 212 and 213 are items cleared or not; 214 is bill saved.
                switch (msg.what) {
                    case 200:
                        CxXzGhsxxBean bean = (CxXzGhsxxBean) msg.obj;
                        view.setSupplierName(bean.getXzghs_name());
                        view.setSupplierAmount(bean.getXzghs_je());
                        // Missing contact, phone or address is shown as the no_setting text
                        // instead of a blank field.
                        view.setSupplierContact(TextUtils.isEmpty(bean.getXzghs_lxr()) ?
                                context.getString(R.string.no_setting) : bean.getXzghs_lxr());
                        view.setSupplierPhone(TextUtils.isEmpty(bean.getXzghs_lxdh()) ?
                                context.getString(R.string.no_setting) : bean.getXzghs_lxdh());
                        view.setSupplierAddress(TextUtils.isEmpty(bean.getXzghs_lxdz()) ?
                                context.getString(R.string.no_setting) : bean.getXzghs_lxdz());
                        break;
                    // Sent by generateBillNo; shows the new number together with the server date
                    // it was built from.
                    case 201:
                        view.setBillNo(billNo);
                        view.setBillDate(date);
                        break;
                    // Runs after loadDropdownLists has refilled all three lists, so the defaults
                    // are matched against current data.
                    case 202:
                        applyDefaults();
                        break;
                    case 203:
                        // the shown list changes on the main thread, where the list view reads it
                        items.clear();
                        // msg.obj is the list built locally in loadItems' callback.
                        items.addAll((ArrayList<YdxmBean>) msg.obj);
                        view.hideProgress();
                        view.showItems(items);
                        break;
                    case 207:
                        view.hideProgress();
                        view.showErrorResId(R.string.item_delete_failure);
                        break;
                    // A successful delete, update (210) or clear (212) reloads the lines through
                    // loadItems, which shows progress again and ends in message 203, instead of
                    // editing the local list.
                    case 208:
                        view.hideProgress();
                        loadItems();
                        break;
                    case 209:
                        view.hideProgress();
                        // priceItems was refilled before 209 was posted, so the view gets the new
                        // entries.
                        view.showPriceItems(priceItems);
                        break;
                    case 210:
                        view.hideProgress();
                        loadItems();
                        break;
                    case 211:
                        view.hideProgress();
                        view.showErrorResId(R.string.item_update_failure);
                        break;
                    case 212:
                        view.hideProgress();
                        loadItems();
                        break;
                    case 213:
                        view.hideProgress();
                        view.showErrorResId(R.string.item_update_failure);
                        break;
                    // Posted only after every write in saveReturnBill has run without throwing.
                    case 214:
                        view.hideProgress();
                        resetForm();
                        break;
                    // From generateBillNoByDate; only the number changes, because the date came
                    // from the view itself.
                    case 215:
                        view.setBillNo(billNo);
                        break;
                }
            }
        };

    }

    /**
     * 获取仓库列表
     */
    public ArrayList<String> getWarehouseNames() {
        // Returns the live list, which loadDropdownLists later clears and refills.
        return warehouseNames;
    }

    /**
     * 获取结算账户列表
     */
    public ArrayList<String> getSettlementNames() {
        return settlementNames;
    }

    /**
     * 获取经办人列表
     */
    public ArrayList<String> getPersonnelNames() {
        return personnelNames;
    }

    /**
     * 检查退货数量是否超出库存
     */
    public void checkStockShortage() {
        // The shortage check runs only when getFkc() is false; when it is true the flow goes
        // straight on to checkAndSave.
        if (!sysSet.getFkc()) {
            ArrayList<YdxmBean> newItems = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            // Lines with the same product ID are merged so their quantities are compared against
            // stock as one total. For example, two lines of 2 and 3 become 5.0 against the stock
            // figure. A copy of the first line's bean is used as the merged entry.
            for (YdxmBean temp : items) {
                if (!YdxmBeanUtils.containsId(newItems, temp.getYdsp_ID())) {
                    newItems.add(YdxmBean.newInstanceForCopy(temp));
                } else {
                    YdxmBean yd = YdxmBeanUtils.findById(newItems, temp.getYdsp_ID());
                    if (yd != null) {
                        float convert1 = NumberFormatUtil.toFloat(yd.getYdsp_Sl());
                        float convert2 = NumberFormatUtil.toFloat(temp.getYdsp_Sl());
                        yd.setYdsp_Sl(String.valueOf(convert1 + convert2));
                    }
                }
            }
            for (YdxmBean temp : newItems) {
                float ydsp_Sl = NumberFormatUtil.toFloat(temp.getYdsp_Sl());
                float ydsp_DKcsl = NumberFormatUtil.toFloat(temp.getYdsp_DKcsl());
                // Strictly greater, so returning exactly the stock amount passes. Each short
                // product appends the resource text with spmc, kcsl and xssl replaced by the
                // product name, its stock and the merged quantity.
                if (ydsp_Sl > ydsp_DKcsl)
                    sb.append(context.getString(R.string.stock_shortage_for_stockReturn)
                            .replace("spmc", temp.getYdsp_Name())
                            .replace("kcsl", NumberFormatUtil.formatDecimalOrZero(temp.getYdsp_DKcsl()))
                            .replace("xssl", NumberFormatUtil.formatDecimalOrZero(temp.getYdsp_Sl())));
            }

            // An empty buffer means no product is short, so the flow continues.
            if (sb.toString().isEmpty()) {
                checkAndSave();
            } else {
                sb.insert(0, context.getString(R.string.stock_least_prefix));
                // Drops the last two characters of the built text, which relies on every appended
                // entry ending in a two-character separator; the warning is shown and this call
                // saves nothing.
                sb.delete(sb.length() - 2, sb.length());
                view.showWarning(sb.toString());
            }
        } else {
            checkAndSave();
        }
    }

    /**
     * 验证确认保存中的各数据是否正常
     */
    public void validateAndSubmit() {

        // 获取相关数据
        {
            // Every form value is re-read on each call, so the saved bill reflects the form as it
            // was at the last validation.
            loginUser = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
            supplierName = view.getSupplierName();
            billNo = view.getBillNo();
            billDate = view.getBillDate();
            warehouseName = view.getWarehouseName();
            operator = view.getOperator();
            discountRate = view.getDiscountRate();
            payMethod = view.getPayMethod();
            payableAmount = view.getPayableAmount();
            paidAmount = view.getPaidAmount();
            discountAmount = view.getDiscountAmount();
            balance = view.getBalance();
            otherCost = view.getOtherCost();
            settlementAccount = view.getSettlementAccount();
            remark = view.getRemark();
        }

        // 退货检查
        {
            // Checks stop at the first failure, each showing one message and returning before
            // confirmSave is reached.
            if (items.isEmpty()) {
                view.showErrorResId(R.string.no_data_null);
                return;
            }

            if (TextUtils.isEmpty(supplierName)) {
                view.showErrorResId(R.string.warehouse_null_error);
                return;
            }

            if (TextUtils.isEmpty(warehouseName)) {
                view.showErrorResId(R.string.storeCode_null);
                return;
            }

            if (TextUtils.isEmpty(operator)) {
                view.showErrorResId(R.string.operator_null);
                return;
            }

            if (TextUtils.isEmpty(payMethod)) {
                view.showErrorResId(R.string.payment_method_null);
                return;
            }

            // An empty discount rate is not an error; it falls back to the resource default.
            if (TextUtils.isEmpty(discountRate)) {
                discountRate = context.getString(R.string.normal_tax_rate);
            }

            // The view's date gets a space and the time in the pattern HH:mm:ss appended, so the
            // stored bill date carries a time of day; billDate is re-read from the view each call,
            // so repeated calls do not stack times.
            billDate += DateFormatter.formatNow(" HH:mm:ss");
            // Blank amounts become the normal_float_null_text resource so the later Float and
            // BigDecimal parsing in this method and in saveReturnBill gets a value.
            payableAmount = TextUtils.isEmpty(payableAmount) ?
                    context.getString(R.string.normal_float_null_text) : payableAmount;
            paidAmount = TextUtils.isEmpty(paidAmount) ?
                    context.getString(R.string.normal_float_null_text) : paidAmount;
            discountAmount = TextUtils.isEmpty(discountAmount) ?
                    context.getString(R.string.normal_float_null_text) : discountAmount;
            balance = TextUtils.isEmpty(balance) ?
                    context.getString(R.string.normal_float_null_text) : balance;
            otherCost = TextUtils.isEmpty(otherCost) ?
                    context.getString(R.string.normal_float_null_text) : otherCost;

            // parseFloat throws NumberFormatException for text that is not a number, and nothing
            // here catches it. A negative balance, such as -5, stops the flow with its own prompt
            // instead of confirming.
            float fBalance = Float.parseFloat(balance); // 欠款金额 < 0
            if (fBalance < 0) {
                view.showNegativeBalance();
                return;
            }

        }

        // Hands off to the view's confirm step; no database work starts in this method.
        view.confirmSave();
    }

    /**
     * 启用库存提示时检查库存是否足够，再保存
     */
    public void checkAndSave() {
        // Same merge by product ID and same comparison as checkStockShortage, but gated on
        // getCK_TS() being true and reported with the stock_shortage prefix through
        // showCheckWarning.
        if (sysSet.getCK_TS()) {
            ArrayList<YdxmBean> newItems = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            for (YdxmBean temp : items) {
                if (!YdxmBeanUtils.containsId(newItems, temp.getYdsp_ID())) {
                    newItems.add(YdxmBean.newInstanceForCopy(temp));
                } else {
                    YdxmBean yd = YdxmBeanUtils.findById(newItems, temp.getYdsp_ID());
                    if (yd != null) {
                        float convert1 = NumberFormatUtil.toFloat(yd.getYdsp_Sl());
                        float convert2 = NumberFormatUtil.toFloat(temp.getYdsp_Sl());
                        yd.setYdsp_Sl(String.valueOf(convert1 + convert2));
                    }
                }
            }
            for (YdxmBean temp : newItems) {
                float ydsp_Sl = NumberFormatUtil.toFloat(temp.getYdsp_Sl());
                float ydsp_DKcsl = NumberFormatUtil.toFloat(temp.getYdsp_DKcsl());
                if (ydsp_Sl > ydsp_DKcsl)
                    sb.append(context.getString(R.string.stock_shortage_for_stockReturn)
                            .replace("spmc", temp.getYdsp_Name())
                            .replace("kcsl", NumberFormatUtil.formatDecimalOrZero(temp.getYdsp_DKcsl()))
                            .replace("xssl", NumberFormatUtil.formatDecimalOrZero(temp.getYdsp_Sl())));
            }

            if (sb.toString().isEmpty()) {
                saveReturnBill();
            } else {
                sb.insert(0, context.getString(R.string.stock_shortage));
                sb.delete(sb.length() - 2, sb.length());
                view.showCheckWarning(sb.toString());
            }

        } else {
            saveReturnBill();
        }
    }

    /**
     * 保存退货单到数据库
     */
    public void saveReturnBill() {
        // Progress is hidden by message 214 after all writes; if any statement throws SQLException
        // the remaining writes and message 214 are skipped.
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Reset per save so a repeated save does not add onto the previous total.
                totalQty = 0.0F;
                for (YdxmBean temp : items) {
                    String spid = temp.getYdsp_ID();
                    String dw = temp.getYdsp_Dw();
                    String sl = temp.getYdsp_Sl();
                    String dj = temp.getYdsp_Dj();
                    String gg = temp.getYdsp_Gg();
                    String bz = temp.getYdsp_Bz();

                    // 计算总数量
                    totalQty += Float.parseFloat(NumberFormatUtil.formatTwoDecimals(sl));

                    // 检测是否初始化过库存
                    ResultSet rs_kcIsInit = SqlHelper.query(holder.getConnection(),
                            SqlStatements.selectStock(spid, warehouseName));
                    String kcsl, znkcsl;
                    // An existing stock row for this product and warehouse means an update,
                    // otherwise a new row is inserted; either way the quantity is applied negated
                    // by a text minus prefix with dj as price. A quantity that is already
                    // negative, such as -3, becomes --3 and BigDecimal throws
                    // NumberFormatException. Without a row the earlier stock is taken from the
                    // normal_int_null_text resource.
                    if (rs_kcIsInit.first()) {
                        kcsl = NumberFormatUtil.formatTwoDecimals(rs_kcIsInit.getString("Part_SL"));
                        SqlHelper.executeUpdate(holder.getConnection(),
                                SqlStatements.updateStock(warehouseName, spid, new BigDecimal("-" + sl), new BigDecimal(dj)));
                    } else {
                        kcsl = NumberFormatUtil.formatTwoDecimals(context.getString(R.string.normal_int_null_text));
                        SqlHelper.executeUpdate(holder.getConnection(),
                                SqlStatements.insertStock(warehouseName, spid, new BigDecimal("-" + sl), new BigDecimal(dj)));
                    }
                    // Stock after the return is earlier stock minus the returned quantity, for
                    // example 10 and 3 give 7, and it is stored in the detail row.
                    znkcsl = NumberFormatUtil.formatTwoDecimals(String.valueOf(Float.parseFloat(kcsl) - Float.parseFloat(sl)));

                    // 插入到明细表中
                    SqlHelper.executeUpdate(holder.getConnection(),
                            SqlStatements.insertBillDetail(billNo, DOC_TYPE, "商品退货", spid,
                                    new BigDecimal(dj), new BigDecimal("-" + sl),
                                    new BigDecimal(dj), billDate, loginUser,
                                    warehouseName, supplierName, bz, payMethod,
                                    supplierCode, operator, new BigDecimal(znkcsl),
                                    settlementAccount, dw, gg, "",
                                    new BigDecimal(sl), new BigDecimal("-" + sl),
                                    defaultCode, new BigDecimal(dj), new BigDecimal("0.000"),
                                    new BigDecimal(discountRate)));
                }

                // 插入退货单主记录
                String cw_qtbz = context.getString(R.string.stock_return_bz)
                        .replace("f", payMethod)
                        .replace("g", supplierName)
                        .replace("x", paidAmount);
                // The header stores the payable amount negated, the paid amount negated twice over
                // two columns, and the discount and other cost as entered; cw_qtbz comes from the
                // stock_return_bz text with f, g and x replaced by payment method, supplier and
                // paid amount.
                SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.insertPurchaseReturnBill(billNo, billDate, supplierCode,
                                supplierName, warehouseName, settlementAccount,
                                new BigDecimal("-" + payableAmount), new BigDecimal("-" + paidAmount),
                                new BigDecimal(discountAmount), operator, remark,
                                "2", payMethod, new BigDecimal("-" + paidAmount),
                                cw_qtbz, new BigDecimal(discountAmount),
                                loginUser, defaultCode, defaultCode,
                                new BigDecimal(otherCost)));

                // 插入到操作日志
                Date date = SqlHelper.getServerTime(holder.getConnection());
                // Fills the stock_return_czrz text with the login user, bill number, line count,
                // total quantity and the three amounts; it is stamped with the server time read
                // just above, held in a local that shadows the date field.
                String cjfs_czrz = context.getString(R.string.stock_return_czrz)
                        .replace("czy", loginUser)
                        .replace("djh", billNo)
                        .replace("spsl", String.valueOf(items.size()))
                        .replace("rksl", NumberFormatUtil.formatTwoDecimals(String.valueOf(totalQty)))
                        .replace("yfje", payableAmount)
                        .replace("sfje", paidAmount)
                        .replace("yhje", discountAmount);
                SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.insertOperationLog(DateTimeUtil.formatDateTime(date), loginUser, cjfs_czrz));

                handler.sendEmptyMessage(214);
            }
        }));
    }

    /**
     * 从数据库生成单号
     */
    public void generateBillNo() {
        // Uses the server's clock, stored in the date field, both for the day passed to
        // selectMaxBillNo and for the new number.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                date = SqlHelper.getServerTime(holder.getConnection());
                // 查询当天最大的单号
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.selectMaxBillNo(DayDateUtil.formatDay(date), DOC_TYPE));
                // Expects the query to return a row; column 3 holds the latest number for that
                // day, and null is treated as no earlier number.
                rs.next();
                String oldBillNo = rs.getString(3);
                if (oldBillNo == null)
                    oldBillNo = "";

                // The number is CT, then the date in the pattern yyyyMMdd, the seconds of the
                // server time and a hyphen, then a counter.
                String newBillNo = DateFormatter.formatDate(date, "yyyyMMddss-");
                if (TextUtils.isEmpty(oldBillNo))
                    newBillNo = "CT" + newBillNo + "0001";
                else {
                    // The pattern pads the counter to at least four digits: if toInt yields 7 the
                    // counter becomes 0008, while 12345 gives 12346 at full width.
                    DecimalFormat df = new DecimalFormat("#######0000");
                    newBillNo = "CT" + newBillNo + df.format(NumberFormatUtil.toInt(oldBillNo) + 1);
                }
                // Shown on the main thread when message 201 is handled.
                billNo = newBillNo;
                handler.sendEmptyMessage(201);
            }
        }));
    }

    /**
     * 加载最新数据到列表
     */
    public void loadItems() {
        // These locals shadow the fields and are read before the async call, so the query uses the
        // view's current number and warehouse rather than the last validated ones.
        String billNo = view.getBillNo();
        String warehouseName = view.getWarehouseName();
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Each row brings the line's stock for the chosen warehouse in SpkcslForCk, which
                // both stock checks compare quantities against.
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectBillItems(billNo, warehouseName));
                // The list is built locally; message 203 swaps it into the shared list on the main
                // thread and hands it to the view.
                ArrayList<YdxmBean> items = new ArrayList<>();
                while (rs.next()) {
                    YdxmBean bean = new YdxmBean();
                    bean.setYdsp_AutoID(rs.getString("Auto_ID"));
                    bean.setYdsp_ID(rs.getString("P_ID"));
                    bean.setYdsp_Name(rs.getString("P_Name"));
                    bean.setYdsp_Tm(rs.getString("P_Tm"));
                    bean.setYdsp_Gg(rs.getString("P_Type"));
                    bean.setYdsp_Dw(rs.getString("T_P_Unit"));
                    // Price, Dzl, quantity and total go through formatDecimalOrZero, while the
                    // stock value below is kept as read and formatted only when a shortage warning
                    // is built.
                    bean.setYdsp_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("DJ")));
                    bean.setYdsp_Dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    bean.setYdsp_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("SL")));
                    bean.setYdsp_Ze(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    bean.setYdsp_Bz(rs.getString("bz"));
                    bean.setYdsp_DKcsl(rs.getString("SpkcslForCk"));
                    items.add(bean);
                }
                handler.sendMessage(handler.obtainMessage(203, items));
            }
        }));
    }

    /**
     * 根据默认的编号获取供货商信息
     */
    public void loadSupplier() {
        // Starts from the saved preference, or 00001 when none is saved; the Provide_id of the row
        // found then replaces it.
        supplierCode = (String) SpUtils.getValue(context, "CgthInfo", "CgrkDefGhsbh", "00001");
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectSupplier(supplierCode));
                // Without a matching row no message is posted and the view keeps whatever supplier
                // fields it shows.
                if (rs.first()) {
                    CxXzGhsxxBean bean = new CxXzGhsxxBean();
                    bean.setXzghs_bh(supplierCode = rs.getString("Provide_id"));
                    bean.setXzghs_name(rs.getString("Provide_Name"));
                    bean.setXzghs_jp(rs.getString("Provide_NameShort"));
                    bean.setXzghs_lxr(rs.getString("Provide_Linkman"));
                    bean.setXzghs_lxdz(rs.getString("Provide_Address"));
                    bean.setXzghs_lxdh(rs.getString("Provide_Tel"));
                    bean.setXzghs_je(rs.getString("Provide_Money"));
                    bean.setXzghs_bz(rs.getString("Provide_BZ"));
                    bean.setXzghs_ty(rs.getString("Provide_Stop"));
                    bean.setXzghs_qcje(rs.getString("Provide_Qcje"));
                    Message msg = handler.obtainMessage(200, bean);
                    handler.sendMessage(msg);
                }
            }
        }));
    }

    /**
     * 加载下拉列表数据，库房，经办人员，结算方式
     */
    public void loadDropdownLists() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs;
                ArrayList<String> items;

                // 获取库房数据
                rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectWarehouses());
                // Each list is built locally before the shared list is cleared and refilled, so a
                // query that throws leaves its shared list as it was.
                items = new ArrayList<>();
                while (rs.next())
                    items.add(rs.getString("W_Name"));
                warehouseNames.clear();
                warehouseNames.addAll(items);

                // 获取经办人数据
                rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectPersonnel());
                items = new ArrayList<>();
                while (rs.next())
                    items.add(rs.getString("Personnel_Name"));
                personnelNames.clear();
                personnelNames.addAll(items);

                // 获取结算账户数据
                rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectSettlements());
                items = new ArrayList<>();
                while (rs.next())
                    items.add(rs.getString("Settlement"));
                settlementNames.clear();
                settlementNames.addAll(items);

                // 发送消息已经更新完毕
                handler.sendEmptyMessage(202);
            }
        }));
    }

    /**
     * 加载系统设置
     */
    public void loadSysSet() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // No message is posted; sysSet just becomes non-null once this callback finishes,
                // holding the first row mapped by queryFirst.
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectSysSet());
                sysSet = (SysSet) SqlHelper.queryFirst(rs, SysSet.class);
            }
        }));
    }

    /**
     * 通过选择的日期生成当前日期的单号
     */
    public void generateBillNoByDate() {
        // The old number is blanked at once and the date is read from the view before the async
        // call, so the callback uses the date chosen at call time.
        view.setBillNo("");
        final String billDate = view.getBillDate();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // 查询最大的单号
                ResultSet rs = SqlHelper.query(holder.getConnection(), SqlStatements.selectMaxBillNo(billDate, DOC_TYPE));
                rs.next();
                String oldBillNo = rs.getString(3);
                if (oldBillNo == null)
                    oldBillNo = "";
                // Same layout as generateBillNo, but the day is the view's date with hyphens
                // removed and the seconds come from the current time instead of the server's.
                String newBillNo = billDate.replace("-", "") + DateFormatter.formatNow("ss-");
                if (TextUtils.isEmpty(oldBillNo))
                    newBillNo = "CT" + newBillNo + "0001";
                else {
                    DecimalFormat df = new DecimalFormat("#######0000");
                    newBillNo = "CT" + newBillNo + df.format(NumberFormatUtil.toInt(oldBillNo) + 1);
                }
                StockReturnPresenter.this.billNo = newBillNo;
                // 发送创建好单号的消息
                handler.sendEmptyMessage(215);
            }
        }));
    }

    /**
     * 清空单据中的商品
     */
    public void clearItems() {
        // Number and rate come from the view; each of the three checks stops with a message, and
        // only the empty-items case also dismisses the confirm dialog.
        final String billNo = view.getBillNo();
        final String discountRate = view.getDiscountRate();

        if (TextUtils.isEmpty(billNo)) {
            view.showErrorResId(R.string.data_choose_null_error);
            return;
        }

        if (TextUtils.isEmpty(discountRate)) {
            view.showErrorResId(R.string.operator_null_error);
            return;
        }

        if (items.isEmpty()) {
            view.showErrorResId(R.string.item_null_error);
            view.dismissConfirmDialog();
            return;
        }

        // 删除操作
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // The update result picks 212, which reloads the lines, or 213, which shows the
                // update failure text.
                boolean result = SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.deleteBillItems(discountRate, billNo));
                if (result)
                    StockReturnPresenter.this.handler.sendEmptyMessage(212);
                else
                    StockReturnPresenter.this.handler.sendEmptyMessage(213);
            }
        }));
    }


    /**
     * 更新指定的商品item
     */
    public void updateItem(final YdxmBean bean) {
        // Price, quantity and Dzl text are parsed into BigDecimal inside the callback, so text
        // that is not a number throws there and neither 210 nor 211 is posted.
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                Boolean result = SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.updateBillItem(bean.getYdsp_AutoID(), new BigDecimal(bean.getYdsp_Dj()),
                                new BigDecimal(bean.getYdsp_Sl()), new BigDecimal(bean.getYdsp_Dzl())));
                if (result) {
                    StockReturnPresenter.this.handler.sendEmptyMessage(210);
                } else {
                    StockReturnPresenter.this.handler.sendEmptyMessage(211);
                }
            }
        }));
    }

    /**
     * 加载价格历史记录
     */
    public void loadPriceHistory(final YdxmBean bean) {
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // With a matching product row four entries are built, three purchase prices and
                // the latest purchase price, each labelled from a string resource; without one the
                // list is emptied and an empty list is shown.
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.selectPurchasePrices(bean.getYdsp_ID()));
                ArrayList<XzSpjeBean> beans = new ArrayList<>();
                if (rs.first()) {
                    beans.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price1),
                            rs.getString("P_PurchasePrice1")));
                    beans.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price2),
                            rs.getString("P_PurchasePrice2")));
                    beans.add(XzSpjeBean.getInstance(context.getString(R.string.purchase_price3),
                            rs.getString("P_PurchasePrice3")));
                    beans.add(XzSpjeBean.getInstance(context.getString(R.string.latelyPurchase_price),
                            rs.getString("Lately_PurchasePrice")));
                }
                priceItems.clear();
                priceItems.addAll(beans);
                handler.sendEmptyMessage(209);
            }
        }));
    }


    /**
     * 删除指定的商品item
     */
    public void deleteItem(YdxmBean bean) {
        // The ID is taken before the async call; 208 reloads the lines and 207 shows the delete
        // failure text.
        final String autoId = bean.getYdsp_AutoID();
        view.showProgress();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                Boolean result = SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.deleteBillItem(autoId));
                if (result) {
                    StockReturnPresenter.this.handler.sendEmptyMessage(208);
                } else {
                    StockReturnPresenter.this.handler.sendEmptyMessage(207);
                }
            }
        }));
    }

    /**
     * 设置供货商编号
     */
    public void setSupplierCode(String supplierCode) {
        // Used by the next saveReturnBill; a later loadSupplier replaces it with the saved
        // preference and then the matching row's code.
        this.supplierCode = supplierCode;
    }


}
