/*
 * Runs the sales bill screen: it loads reference lists, the customer, the account settings and the
 * bill's lines from the database, checks a bill before submission, saves it, and reports each
 * result to the view. Each database method opens a connection through SqlConnector. Its callback
 * stores data in fields and posts a numbered message to a main-looper Handler, which updates the
 * view. Submission runs in order: validateAndPrepare copies the view's values into fields, then
 * checkMinimumPrice, checkOverStock and checkStockWarning each either show a dialog or pass on to
 * the next step, ending in saveSaleBill. init must run first, and loadSysSet must have finished
 * before any check runs.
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
import com.ralbelix.util.MoneyFormat;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.YdxmBeanUtils;
import com.ralbelix.view.SalesBillView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Presenter for SalesBillView; many fields are snapshots that one method writes and another reads
 * later, so the order of calls matters.
 */
public class SalesBillPresenter extends ViewPresenter<SalesBillView> {

  // region 成员变量
  private final static Integer DOC_TYPE = 4;
  /**
   * Refilled by loadReferenceData; the getters below return these same list objects, so callers
   * see each later refill.
   */
  private ArrayList<String> warehouseList = new ArrayList<>();
  private ArrayList<String> personnelList = new ArrayList<>();
  private ArrayList<String> settlementList = new ArrayList<>();
  /**
   * The bill lines being edited; replaced as a whole by message 203, cleared after a save that
   * continues, and read by every check and by saveSaleBill.
   */
  private ArrayList<YdxmBean> items = new ArrayList<>();
  /**
   * Filled by loadPriceList and handed to the view by message 209.
   */
  private ArrayList<XzSpjeBean> priceList = new ArrayList<>();
  private Context context;
  private SalesBillView view;
  // 账套设置
  private SysSet sysSet;
  // 客户
  private CxXzKhxxBean customerInfo;
  /**
   * Server time taken by generateBillNo; shown with the new number by message 201.
   */
  private Date billDate;
  private String customerCode;
  private String customerName;
  /**
   * Written by generateBillNo and refreshBillNo, then overwritten from the view by
   * validateAndPrepare, so the saved number is whatever the view shows at submit time.
   */
  private String billNo;
  /**
   * Date text from the view plus the current time of day, appended in validateAndPrepare.
   */
  private String billTime;
  private String warehouseName;
  private String sellerName;
  private String billDiscountRate;
  /**
   * This amount field and those below it, down to couponAmount, are filled only by
   * validateAndPrepare; saveSaleBill passes them to new BigDecimal, so they must hold numeric text
   * by then.
   */
  private String receivableAmount;
  private String actualAmount;
  private String discountAmount;
  private String balance;
  private String warehouseId;
  private String deliveryDate;
  private String loginUser;
  /**
   * Running totals that saveSaleBill resets to zero at the start of each save and builds up line
   * by line.
   */
  private Float totalQty;
  private Float totalCost;
  private String memo;
  private String cashAmount;
  private String cardAmount;
  private String creditCardAmount;
  private String couponAmount;
  /**
   * Resource texts read in validateAndPrepare and passed as the last two values of the sales bill
   * record.
   */
  private String emptyText;
  private String blankText;
  /**
   * Passed unchanged to both the stock detail rows and the sales bill record.
   */
  private String chainId = "01";
  private String extraAmount;
  private String payType;
  private String extraMemo = "";
  /**
   * Created in init on the main looper; every database callback reports back only through this
   * handler.
   */
  private Handler handler;
  // endregion 成员变量

  /**
   * 保存后的重置
   */
  private void resetAfterSave() {
    // Both branches report success first; only the continue flag decides whether the page stays
    // open for a new bill.
    if (view.isContinueAfterSave()) {
      view.showErrorResId(R.string.msg_submit_success);
      // 重置金额
      view.resetMemo();
      // 重置单号
      view.setBillNo("");
      // The number is filled later, when message 201 arrives, so the bill number field stays empty
      // until the server answers.
      generateBillNo();
      // 清空列表
      items.clear();
      view.setItems(items);
    } else {
      view.showErrorResId(R.string.msg_submit_success);
      view.closePage();
    }
  }

  /**
   * 应用默认选择
   */
  private void applyDefaultSelections() {
    // The saved defaults come from the preference group and keys shown here, not from the sales
    // group that loadCustomer uses.
    String defWarehouse = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefCkmc", "");
    String defPersonnel = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefJbrmc", "");
    String defSettlement = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefFkfs", "");

    // A saved default is used only if the freshly loaded list still contains it; for example, with
    // warehouses [A, B] and a saved C, A is selected, and an empty list selects "".
    if (warehouseList.contains(defWarehouse)) {
      view.setWarehouse(defWarehouse);
    } else {
      view.setWarehouse(warehouseList.isEmpty() ? "" : warehouseList.get(0));
    }

    if (personnelList.contains(defPersonnel)) {
      view.setPersonnel(defPersonnel);
    } else {
      view.setPersonnel(personnelList.isEmpty() ? "" : personnelList.get(0));
    }

    if (settlementList.contains(defSettlement)) {
      view.setSettlement(defSettlement);
    } else {
      view.setSettlement(settlementList.isEmpty() ? "" : settlementList.get(0));
    }
  }

  @Override
  public void init() {
    // View and context are cached here, so init must run before any other method.
    view = getView();
    context = view.getContext();
    // Bound to the main looper so that every view call in handleMessage happens on the UI thread,
    // whichever thread sent the message.
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          // 客户信息加载完成
          case 200:
            // The same fields are shown here as in setCustomer; contact fields that are empty show
            // the msg_empty text instead of a blank.
            CxXzKhxxBean bean = (CxXzKhxxBean) msg.obj;
            view.setCustomerName(bean.getXzkh_Name());
            view.setCustomerDebt(bean.getXzkh_Qkje());
            view.setContactName(
                TextUtils.isEmpty(bean.getXzkh_Lxr()) ? context.getString(R.string.msg_empty)
                    : bean.getXzkh_Lxr());
            view.setContactPhone(
                TextUtils.isEmpty(bean.getXzkh_Lxdh()) ? context.getString(R.string.msg_empty)
                    : bean.getXzkh_Lxdh());
            view.setContactAddress(
                TextUtils.isEmpty(bean.getXzkh_Lxdz()) ? context.getString(R.string.msg_empty)
                    : bean.getXzkh_Lxdz());
            break;
          // 单号生成完成
          case 201:
            // billDate was set by generateBillNo before it sent this message, so both values come
            // from the same server read.
            view.setBillNo(billNo);
            view.setBillDate(billDate);
            break;
          // 下拉数据加载完成
          case 202:
            // Sent only after all three lists have been refilled, so the defaults are checked
            // against complete lists.
            applyDefaultSelections();
            break;
          // 商品明细加载完成
          case 203:
            // The loaded list replaces the current lines in place, keeping the same list object
            // that getters and the view already hold.
            items.clear();
            items.addAll((ArrayList<YdxmBean>) msg.obj);
            view.hideLoading();
            view.setItems(items);
            break;
          // 删除商品项失败
          case 207:
            view.hideLoading();
            view.showErrorResId(R.string.msg_item_delete_fail);
            break;
          // 删除商品项成功
          case 208:
            view.hideLoading();
            // A successful delete reloads the lines from the database instead of removing the line
            // locally.
            loadItems();
            break;
          // 商品价格加载完成
          case 209:
            view.hideLoading();
            // Shows priceList, which is empty when the product row was not found.
            view.showPriceList(priceList);
            break;
          // 更新商品项成功
          case 210:
            view.hideLoading();
            loadItems();
            break;
          // 更新商品项失败
          case 211:
            view.hideLoading();
            view.showErrorResId(R.string.msg_item_update_fail);
            break;
          // 删除单据成功
          case 212:
            view.hideLoading();
            loadItems();
            break;
          // 删除单据失败
          case 213:
            view.hideLoading();
            view.showErrorResId(R.string.msg_item_update_fail);
            break;
          // 提交成功
          case 214:
            // The print request goes out before the reset, so the print object still refers to the
            // items of the bill that was just saved.
            view.printBill((SpxsPrintBills) msg.obj);
            view.hideLoading();
            // Ends with resetAfterSave, which either starts a new bill or closes the page.
            resetAfterSave();
            break;
          // 单号刷新完成
          case 215:
            // Only the number changes here; unlike message 201, the bill date is left as it was.
            view.setBillNo(billNo);
            break;
          default:
            break;
        }
      }
    };
  }

  public String getCustomerCode() {
    return customerCode;
  }

  /**
   * Returns the live list, not a copy, so it is empty until loadReferenceData has run.
   */
  public ArrayList<String> getWarehouses() {
    return warehouseList;
  }

  public ArrayList<String> getSettlements() {
    return settlementList;
  }

  public ArrayList<String> getPersonnels() {
    return personnelList;
  }

  public CxXzKhxxBean getCustomer() {
    return customerInfo;
  }

  /**
   * 检查超库存销售
   */
  public void checkOverStock() {
    // This check runs only when getFkc() is false; otherwise control goes straight to the stock
    // warning check.
    if (!sysSet.getFkc()) {
      // 商品库存数量判断
      ArrayList<YdxmBean> list = new ArrayList<>();
      StringBuffer sb = new StringBuffer();
      // Lines with the same product ID are merged into copies with their quantities added, so the
      // original items are left unchanged; for example, two lines of 2 and 3 become one entry of
      // 5.0 that is compared with the stock.
      for (YdxmBean item : items) {
        // 不存在的添加
        if (!YdxmBeanUtils.containsId(list, item.getYdsp_ID())) {
          list.add(YdxmBean.newInstanceForCopy(item));
        } else {
          // 相同的累加数量
          YdxmBean ydxmBean = YdxmBeanUtils.findById(list, item.getYdsp_ID());
          if (ydxmBean != null) {
            // Quantities are added as floats and stored back as text, so a merged quantity reads
            // like "5.0".
            ydxmBean.setYdsp_Sl(String.valueOf(
                NumberFormatUtil.toFloat(ydxmBean.getYdsp_Sl()) + NumberFormatUtil
                    .toFloat(item.getYdsp_Sl())));
          }
        }
      }

      // An entry is reported only when its summed quantity is strictly greater than its stock
      // value; equal amounts pass, so quantity 4 against stock 4 shows no message.
      for (YdxmBean item : list) {
        // 库存小于销售
        if (NumberFormatUtil.toFloat(item.getYdsp_Sl()) > NumberFormatUtil
            .toFloat(item.getYdsp_DKcsl())) {
          // The placeholder words in the resource text are replaced with the product name, the
          // stock and the sale quantity, each formatted by formatDecimalOrZero.
          String content = context.getString(R.string.message_stock_ready)
              .replace("spmc", item.getYdsp_Name())
              .replace("kcsl",
                  NumberFormatUtil.formatDecimalOrZero(item.getYdsp_DKcsl()))
              .replace("xssl", NumberFormatUtil.formatDecimalOrZero(item.getYdsp_Sl()));
          sb.append(content);
        }
      }
      // When anything was reported, the title goes in front and the last two characters are
      // removed from the end. The chain then stops at the dialog, and checkStockWarning is not
      // called from here.
      if (!sb.toString().isEmpty()) {
        sb.insert(0, context.getString(R.string.message_stock_title));
        sb.delete(sb.length() - 2, sb.length());
        view.showOverStockDialog(sb.toString());
      } else {
        checkStockWarning();
      }
    } else {
      // When getFkc() is true, the over-stock dialog is never shown.
      checkStockWarning();
    }
  }

  /**
   * 检查库存预警
   */
  public void checkStockWarning() {
    // Uses the same merge and comparison as checkOverStock, but under the getCK_TS() flag with a
    // warning title. If nothing is reported, or the flag is off, the bill is saved at once.
    if (sysSet.getCK_TS()) {
      // 商品出库数量判断
      ArrayList<YdxmBean> list = new ArrayList<>();
      StringBuffer sb = new StringBuffer();
      for (YdxmBean item : items) {
        // 不存在的添加
        if (!YdxmBeanUtils.containsId(list, item.getYdsp_ID())) {
          list.add(YdxmBean.newInstanceForCopy(item));
        } else {
          // 相同的累加数量
          YdxmBean ydxmBean = YdxmBeanUtils.findById(list, item.getYdsp_ID());
          if (ydxmBean != null) {
            ydxmBean.setYdsp_Sl(String.valueOf(
                NumberFormatUtil.toFloat(ydxmBean.getYdsp_Sl()) + NumberFormatUtil
                    .toFloat(item.getYdsp_Sl())));
          }
        }
      }
      for (YdxmBean item : list) {
        // 库存小于销售
        if (NumberFormatUtil.toFloat(item.getYdsp_Sl()) > NumberFormatUtil
            .toFloat(item.getYdsp_DKcsl())) {
          String content = context.getString(R.string.message_stock_ready)
              .replace("spmc", item.getYdsp_Name())
              .replace("kcsl",
                  NumberFormatUtil.formatDecimalOrZero(item.getYdsp_DKcsl()))
              .replace("xssl", NumberFormatUtil.formatDecimalOrZero(item.getYdsp_Sl()));
          sb.append(content);
        }
      }
      if (!sb.toString().isEmpty()) {
        sb.insert(0, context.getString(R.string.message_stock_title_warning));
        sb.delete(sb.length() - 2, sb.length());
        view.showStockWarningDialog(sb.toString());
      } else {
        saveSaleBill();
      }
    } else {
      // 保存单据
      saveSaleBill();
    }
  }

  /**
   * 检查最低售价
   */
  public void checkMinimumPrice() {
    // First step of the pre-save chain; when getP_MinimumPrice_TS() is off, it goes straight to
    // checkOverStock.
    if (sysSet.getP_MinimumPrice_TS()) {
      ArrayList<YdxmBean> list = new ArrayList<>();
      StringBuffer sb = new StringBuffer();
      // A line is reported when its value from getYdsp_Zxsj() is greater than its getYdsp_Dj()
      // value. Lines with the same ID and price are reported once; the same product at another
      // price is reported again.
      for (YdxmBean item : items) {
        // 最低售价大于商品售价
        if (NumberFormatUtil.toFloat(item.getYdsp_Zxsj()) > NumberFormatUtil
            .toFloat(item.getYdsp_Dj()) && !YdxmBeanUtils
            .containsIdAndPrice(list, item.getYdsp_ID(), item.getYdsp_Dj())) {
          // Only the line itself is added here, as the key for the duplicate test above; nothing
          // else reads this list.
          list.add(item);
          String content = context.getString(R.string.message_minimum_price_ready)
              .replace("spmc", item.getYdsp_Name())
              .replace("zdsj",
                  NumberFormatUtil.formatDecimalOrZero(item.getYdsp_Zxsj()))
              .replace("bcsj", NumberFormatUtil.formatDecimalOrZero(item.getYdsp_Dj()));
          sb.append(content);
        }
      }
      // As in the stock checks, a non-empty report shows a dialog and stops the chain; an empty
      // report moves on to checkOverStock.
      if (!sb.toString().isEmpty()) {
        sb.insert(0, context.getString(R.string.message_minimum_price_title));
        sb.delete(sb.length() - 2, sb.length());
        view.showMinimumPriceDialog(sb.toString());
      } else {
        // 检查超库存销售
        checkOverStock();
      }
    } else {
      // 检查超库存销售
      checkOverStock();
    }
  }

  /**
   * 执行提交
   */
  public void validateAndPrepare() {
    // Every value saveSaleBill writes is copied from the view here, so this method must run before
    // the save, and later edits in the view are not saved until it runs again.
    loginUser = (String) SpUtils.getValue(context, "LoginInfo", "LoginUser", "");
    customerName = view.getCustomerName();
    billNo = view.getBillNo();
    billTime = view.getBillDateText();
    warehouseName = view.getWarehouseName();
    sellerName = view.getSellerName();
    billDiscountRate = view.getBillDiscountRate();
    payType = view.getPayType();
    receivableAmount = view.getReceivableAmount();
    actualAmount = view.getActualAmount();
    discountAmount = view.getDiscountAmount();
    balance = view.getBalance();
    extraAmount = view.getExtraAmount();
    warehouseId = view.getWarehouseId();
    deliveryDate = view.getDeliveryDate();
    memo = view.getMemo();
    context.getString(R.string.txt_number_0);
    emptyText = context.getString(R.string.msg_empty);
    blankText = context.getString(R.string.txt_number_0);
    // Checks run in this order, and only the first failure is reported: no items, then customer,
    // warehouse, seller and pay type.
    if (items.isEmpty()) {
      view.showErrorResId(R.string.err_item_empty);
      return;
    }
    if (TextUtils.isEmpty(customerName)) {
      view.showErrorResId(R.string.err_customer_empty);
      return;
    }
    if (TextUtils.isEmpty(warehouseName)) {
      view.showErrorResId(R.string.err_warehouse_empty);
      return;
    }
    if (TextUtils.isEmpty(sellerName)) {
      view.showErrorResId(R.string.err_personnel_empty);
      return;
    }
    if (TextUtils.isEmpty(payType)) {
      view.showErrorResId(R.string.err_payment_empty);
      return;
    }

    if (TextUtils.isEmpty(billDiscountRate)) {
      // An empty rate is replaced with the default (1) before saving.
      billDiscountRate = context.getString(R.string.default_bill_remark);
    }

    // The bill time is the view's date text plus the current time of day. billTime is re-read from
    // the view above, so repeated calls do not stack times.
    billTime += DateFormatter.formatNow(" HH:mm:ss");
    // 初始化金额
    receivableAmount =
        TextUtils.isEmpty(receivableAmount) ? context.getString(R.string.txt_number_0)
            : receivableAmount;
    // Empty amounts become the txt_number_0 resource text so that the later BigDecimal and
    // parseFloat calls get numeric text.
    actualAmount =
        TextUtils.isEmpty(actualAmount) ? context.getString(R.string.txt_number_0) : actualAmount;
    discountAmount =
        TextUtils.isEmpty(discountAmount) ? context.getString(R.string.txt_number_0)
            : discountAmount;
    balance = TextUtils.isEmpty(balance) ? context.getString(R.string.txt_number_0)
        : balance;
    extraAmount = TextUtils.isEmpty(extraAmount) ? context.getString(R.string.txt_number_0)
        : extraAmount;
    // The actual amount goes to exactly one of four payment columns, chosen by toPayTypeCode; the
    // other three get the zero text. A pay type that maps to none of the four codes leaves all
    // four at zero.
    cashAmount =
        MoneyFormat.toPayTypeCode(payType).equals("xj") ? actualAmount
            : context.getString(R.string.txt_number_0);
    cardAmount =
        MoneyFormat.toPayTypeCode(payType).equals("czk") ? actualAmount
            : context.getString(R.string.txt_number_0);
    creditCardAmount =
        MoneyFormat.toPayTypeCode(payType).equals("xyk") ? actualAmount
            : context.getString(R.string.txt_number_0);
    couponAmount =
        MoneyFormat.toPayTypeCode(payType).equals("djq") ? actualAmount
            : context.getString(R.string.txt_number_0);
    // A negative balance asks for a separate confirmation and skips confirmSubmit; a balance that
    // is not numeric makes parseFloat throw.
    if (Float.parseFloat(balance) < 0) {
      view.showNegativeBalanceConfirm();
      return;
    }
    // Passing validation only asks the view to confirm; nothing is saved until the check chain
    // reaches saveSaleBill.
    view.confirmSubmit();
  }

  /**
   * 提交销售单
   */
  public void saveSaleBill() {
    // The loading indicator is hidden by message 214 once the whole save has finished.
    view.showLoading();

    // For each line, the save moves stock, adds a stock detail row and updates the price record.
    // It then writes the bill record and an operation log, and finally posts the print data.
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // The totals are reset at the start of each save because they are fields and
                    // would otherwise carry over from an earlier save.
                    totalQty = 0f;
                    totalCost = 0f;
                    // 普通单据保存
                    for (YdxmBean item : items) {
                      String productId = item.getYdsp_ID();
                      String productUnit = item.getYdsp_Dw();
                      String productQty = item.getYdsp_Sl();
                      String productPrice = item.getYdsp_Dj();
                      String barCode = item.getYdsp_Tm();
                      String lineRemark = item.getYdsp_Bz();
                      // The quantity is rounded to two decimals before it is added to totalQty;
                      // the cost below uses the unrounded quantity.
                      totalQty += Float.parseFloat(NumberFormatUtil.formatTwoDecimals(productQty));
                      // 查询库存数量
                      String productPartQty;
                      String productPartPrice;
                      ResultSet rs = SqlHelper.query(holder.getConnection(),
                          SqlStatements.queryPartStock(productId,
                              warehouseName));
                      // When a stock row exists, its quantity and cost are read and the stock is
                      // updated with the negative quantity. Cost adds stock cost times quantity;
                      // for example, a cost of 2.50 and a quantity of 4 add 10 to totalCost.
                      if (rs.first()) {
                        productPartQty =
                            NumberFormatUtil.formatTwoDecimals(rs.getString("Part_SL"));
                        productPartPrice =
                            NumberFormatUtil.formatTwoDecimals(rs.getString("Part_CB"));
                        // 计算成本
                        totalCost += NumberFormatUtil.toFloat(productPartPrice)
                            * NumberFormatUtil.toFloat(productQty);
                        // 产品有出入库记录的出库
                        SqlHelper.executeUpdate(holder.getConnection(),
                            SqlStatements.updatePartStock(warehouseName, productId,
                                new BigDecimal(
                                    "-" + productQty),
                                new BigDecimal(productPartPrice)));
                      } else {
                        // With no stock row, the txt_number_default resource text is used as both
                        // quantity and cost, and a new stock row is inserted with the negative
                        // quantity.
                        productPartQty = NumberFormatUtil
                            .formatTwoDecimals(context.getString(R.string.txt_number_default));
                        productPartPrice = NumberFormatUtil
                            .formatTwoDecimals(context.getString(R.string.txt_number_default));
                        // 计算成本
                        totalCost += NumberFormatUtil.toFloat(productPartPrice)
                            * NumberFormatUtil.toFloat(productQty);
                        // 产品无出入库记录的直接出库
                        SqlHelper.executeUpdate(holder.getConnection(),
                            SqlStatements.insertPartStock(warehouseName, productId,
                                new BigDecimal(
                                    "-" + productQty),
                                new BigDecimal(productPartPrice)));
                      }

                      // The remaining stock after this line is written to the detail row; for
                      // example, a stock of 10.00 and a quantity of 3 give 7.00.
                      float surplus =
                          Float.parseFloat(productPartQty) - Float.parseFloat(productQty);
                      productPartQty = NumberFormatUtil
                          .formatTwoDecimals(String.valueOf(surplus));

                      // 添加出入库明细，写入失败时忽略
                      try {
                        // Because failures are swallowed, a detail row that cannot be written does
                        // not stop the price update or the later lines of the same save.
                        SqlHelper.executeUpdate(holder.getConnection(),
                            SqlStatements.insertStockDetail(billNo, DOC_TYPE,
                                "\u5546\u54c1\u9500\u552e",
                                productId,
                                new BigDecimal(productPrice),
                                new BigDecimal(
                                    productQty),
                                new BigDecimal(productPartPrice),
                                billTime, loginUser,
                                warehouseName, customerName, lineRemark,
                                payType,
                                customerCode, sellerName,
                                new BigDecimal(productPartQty),
                                warehouseId, productUnit,
                                barCode, "", new BigDecimal(productQty),
                                new BigDecimal(productQty),
                                chainId,
                                new BigDecimal(productPrice),
                                new BigDecimal("0.000"), new BigDecimal(billDiscountRate)));
                      } catch (SQLException ignored) {
                      }
                      // 查询销售价格记录
                      ResultSet result = SqlHelper.query(holder.getConnection(),
                          SqlStatements.queryPriceRecord(productId, warehouseName, "SPXS"));
                      // 有销售价格记录则更新
                      if (result.first()) {
                        // The price record is updated when one is found and inserted otherwise,
                        // with the line's price as the new value.
                        SqlHelper.executeUpdate(holder.getConnection(),
                            SqlStatements.updatePriceRecord(productId, customerCode, "SPXS",
                                new BigDecimal(productPrice)));
                      } else {
                        // 无销售价格记录则添加
                        SqlHelper.executeUpdate(holder.getConnection(),
                            SqlStatements.insertPriceRecord(productId, customerCode, "SPXS",
                                new BigDecimal(productPrice)));
                      }
                    }

                    // 添加销售单主记录
                    String payMemo = context.getString(R.string.message_xs_memo)
                        .replace("f", payType)
                        .replace("k", customerName)
                        .replace("x", actualAmount);

                    // The bill record is written only after all lines are processed, so it carries
                    // the final totalCost, converted to text and then to BigDecimal.
                    SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.insertSalesBill(
                            billNo,
                            billTime,
                            customerCode,
                            customerName,
                            warehouseName,
                            warehouseId,
                            new BigDecimal(receivableAmount),
                            new BigDecimal(actualAmount),
                            new BigDecimal(discountAmount),
                            sellerName,
                            deliveryDate,
                            Integer.valueOf(Integer.parseInt("1")),
                            payType,
                            new BigDecimal(actualAmount),
                            payMemo,
                            memo,
                            new BigDecimal(
                                discountAmount),
                            new BigDecimal(cashAmount),
                            new BigDecimal(cardAmount),
                            new BigDecimal(creditCardAmount),
                            new BigDecimal(couponAmount),
                            loginUser,
                            new BigDecimal(String.valueOf(totalCost)),
                            chainId,
                            extraMemo,
                            new BigDecimal(extraAmount),
                            emptyText,
                            new BigDecimal(blankText)));

                    // The log timestamp comes from the database server, while billTime uses the
                    // time read on the device in validateAndPrepare.
                    Date now = SqlHelper.getServerTime(holder.getConnection());
                    // 添加日志
                    String log = context.getString(R.string.message_log)
                        .replace("czy", loginUser)
                        .replace("djh", billNo)
                        .replace("spsl", String.valueOf(items.size()))
                        .replace("rksl",
                            NumberFormatUtil.formatTwoDecimals(String.valueOf(totalQty)))
                        .replace("ysje", receivableAmount)
                        .replace("ssje", actualAmount)
                        .replace("yhje", discountAmount);
                    // 记录操作日志
                    SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.insertOperationLog(DateTimeUtil.formatDateTime(
                            now), loginUser, log));

                    // The print object carries the bill header values and the items list; it
                    // travels in message 214, which prints, hides loading and resets the page.
                    SpxsPrintBills spxsPrintBills = new SpxsPrintBills();
                    spxsPrintBills.setListYdxm(items);
                    spxsPrintBills.setDjbh(billNo);
                    spxsPrintBills.setDjsj(billTime);
                    spxsPrintBills.setKhbh(customerCode);
                    spxsPrintBills.setKhmc(customerName);
                    spxsPrintBills.setCkmc(warehouseName);
                    spxsPrintBills.setYsje(receivableAmount);
                    spxsPrintBills.setSsje(actualAmount);
                    spxsPrintBills.setYhje(discountAmount);
                    spxsPrintBills.setCzy(loginUser);
                    // 通知打印并重置
                    handler.sendMessage(
                        handler.obtainMessage(214,
                            spxsPrintBills));

                  }
                }));
  }

  /**
   * 生成单号
   */
  public void generateBillNo() {
    // Builds a new bill number from the highest serial the server reports for today and this
    // document type, then posts message 201.
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // The server's clock, not the device's, decides which day the serial search
                    // uses.
                    billDate = SqlHelper.getServerTime(holder.getConnection());
                    ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryMaxSerial(DayDateUtil.formatDay(billDate), DOC_TYPE));
                    // The return value of next() is not checked, so the query is expected to
                    // return a row; column 3 holds the highest serial.
                    rs.next();
                    String serial = rs.getString(3);
                    serial = serial == null ? "" : serial;
                    // The prefix is the date in yyyyMMdd, then the seconds field, then a hyphen.
                    String currentDay = DateFormatter.formatDate(billDate, "yyyyMMddss-");
                    // A null or empty serial starts at 0001. Otherwise the serial is incremented
                    // and padded to at least four digits: 0007 becomes 0008, and 12345 becomes
                    // 12346 with no cut.
                    if (TextUtils.isEmpty(serial)) {
                      billNo = "CK" + currentDay + "0001";
                    } else {
                      DecimalFormat df = new DecimalFormat("#######0000");
                      billNo = "CK" + currentDay + df.format(NumberFormatUtil.toInt(serial) + 1);
                    }
                    handler.sendEmptyMessage(201);
                  }
                }));
  }

  /**
   * 加载商品销售单内容
   */
  public void loadItems() {
    // The bill number and warehouse are read once, before the connection, so the query uses the
    // values shown when the load began.
    final String billNo = view.getBillNo();
    final String warehouseName = view.getWarehouseName();
    view.showLoading();
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // 查询表数据
                    ResultSet resultSet = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryBillItems(billNo, warehouseName));
                    ArrayList<YdxmBean> list = new ArrayList<>();
                    // The numeric columns are normalised with formatDecimalOrZero. The last two
                    // fields are kept as raw text because the minimum-price and stock checks parse
                    // them later.
                    while (resultSet.next()) {
                      YdxmBean ydxmBean = new YdxmBean();
                      ydxmBean.setYdsp_AutoID(resultSet.getString("Auto_ID"));
                      ydxmBean.setYdsp_ID(resultSet.getString("P_ID"));
                      ydxmBean.setYdsp_Name(resultSet.getString("P_Name"));
                      ydxmBean.setYdsp_Tm(resultSet.getString("P_Tm"));
                      ydxmBean.setYdsp_Gg(resultSet.getString("P_Type"));
                      ydxmBean.setYdsp_Dw(resultSet.getString("T_P_Unit"));
                      ydxmBean
                          .setYdsp_Dj(
                              NumberFormatUtil.formatDecimalOrZero(resultSet.getString("DJ")));
                      ydxmBean
                          .setYdsp_Dzl(
                              NumberFormatUtil.formatDecimalOrZero(resultSet.getString("dzl")));
                      ydxmBean
                          .setYdsp_Sl(
                              NumberFormatUtil.formatDecimalOrZero(resultSet.getString("SL")));
                      ydxmBean
                          .setYdsp_Ze(
                              NumberFormatUtil.formatDecimalOrZero(resultSet.getString("zje")));
                      ydxmBean.setYdsp_Bz(resultSet.getString("bz"));
                      ydxmBean.setYdsp_Zxsj(resultSet.getString("P_MinimumPrice"));
                      ydxmBean.setYdsp_DKcsl(resultSet.getString("SpkcslForCk"));
                      list.add(ydxmBean);
                    }
                    // items is replaced only after all rows are read, so a failed read leaves the
                    // old lines in place; it changes on the main thread, where the list view reads it.
                    handler.sendMessage(handler.obtainMessage(203, list));
                  }
                }));
  }

  /**
   * 加载客户信息
   */
  public void loadCustomer() {
    // The default customer code saved by setCustomer is used here, falling back to 00001.
    customerCode = (String) SpUtils.getValue(context, "SpxsInfo", "SpxsDefKhbh",
        "00001");
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    ResultSet resultSet = SqlHelper
                        .query(holder.getConnection(), SqlStatements.queryCustomer(customerCode));
                    // When no customer row is found, no message is sent and customerInfo keeps its
                    // earlier value.
                    if (resultSet.first()) {
                      customerInfo = new CxXzKhxxBean();
                      // customerCode is overwritten with the code the database returns for the
                      // row.
                      customerInfo.setXzkh_Bh(customerCode = resultSet.getString("C_ID"));
                      customerInfo.setXzkh_Name(resultSet.getString("C_Name"));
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
                      // 填充客户数据
                      handler.sendMessage(
                          handler.obtainMessage(200, customerInfo));
                    }
                  }
                }));
  }

  /**
   * 加载初始数据源
   */
  public void loadReferenceData() {
    // The three lists are queried one after another on the same connection, and message 202 is
    // sent only after all three are refilled.
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // 加载仓库名称
                    ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryWarehouses());
                    ArrayList<String> warehouseLoad = new ArrayList<>();
                    while (rs.next()) {
                      warehouseLoad.add(rs.getString("W_Name"));
                    }
                    // Rows are read into a local list first and copied in afterwards, so a read
                    // that fails partway leaves the old entries in place.
                    warehouseList.clear();
                    warehouseList.addAll(warehouseLoad);

                    // 加载经办人名称
                    ResultSet rp = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryPersonnel());
                    ArrayList<String> personnelLoad = new ArrayList<>();
                    while (rp.next()) {
                      personnelLoad.add(rp.getString("Personnel_Name"));
                    }
                    personnelList.clear();
                    personnelList.addAll(personnelLoad);

                    // 加载付款方式
                    ResultSet rt = SqlHelper.query(holder.getConnection(),
                        SqlStatements.querySettlements());
                    ArrayList<String> settlementLoad = new ArrayList<>();
                    while (rt.next()) {
                      settlementLoad.add(rt.getString("Settlement"));
                    }
                    settlementList.clear();
                    settlementList.addAll(settlementLoad);
                    handler.sendEmptyMessage(202);
                  }
                }));
  }

  /**
   * 加载账套设置
   */
  public void loadSysSet() {
    // Sends no message; it only sets sysSet, which the three check methods read without a null
    // test.
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // 查询表数据
                    ResultSet resultSet = SqlHelper.query(holder.getConnection(),
                        SqlStatements.querySysSet());
                    // queryFirst maps the first row to a SysSet object.
                    sysSet = (SysSet) SqlHelper.queryFirst(resultSet, SysSet.class);
                  }
                }));
  }

  /**
   * 刷新单号
   */
  public void refreshBillNo() {
    // The number field is cleared at once, so the view shows no number until message 215 brings
    // the new one.
    view.setBillNo("");
    // The date text typed in the view decides the day, so a bill can be numbered for a day other
    // than today.
    final String datePrefix = view.getBillDateText();

    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryMaxSerial(datePrefix, DOC_TYPE));
                    rs.next();
                    String serial = rs.getString(3);
                    serial = serial == null ? "" : serial;
                    // The prefix is the view's date with its hyphens removed, plus the seconds of
                    // the current time and a hyphen. Incrementing and padding work as in
                    // generateBillNo.
                    String currentDay =
                        datePrefix.replace("-", "") + DateFormatter.formatNow("ss-");
                    if (TextUtils.isEmpty(serial)) {
                      billNo = "CK" + currentDay + "0001";
                    } else {
                      DecimalFormat df = new DecimalFormat("#######0000");
                      billNo = "CK" + currentDay + df.format(NumberFormatUtil.toInt(serial) + 1);
                    }
                    handler.sendEmptyMessage(215);
                  }
                }));
  }

  /**
   * 删除商品销售单
   */
  public void deleteBill() {
    // Both values are read from the view before validation, and all three checks must pass before
    // any database call.
    final String billNo = view.getBillNo();
    final String billDiscountRate = view.getBillDiscountRate();
    if (TextUtils.isEmpty(billNo)) {
      view.showErrorResId(R.string.err_bill_empty);
      return;
    }
    if (TextUtils.isEmpty(billDiscountRate)) {
      view.showErrorResId(R.string.hint_bill_remark);
      return;
    }
    // Besides the error message, the view is told that the bill has no lines so it can react.
    if (items.isEmpty()) {
      view.showErrorResId(R.string.err_bill_items_empty);
      view.onBillItemsEmpty();
      return;
    }

    view.showLoading();
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // Success is decided by the boolean from executeUpdate; a true result reloads
                    // the lines through message 212.
                    if (SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.deleteBillItems(billDiscountRate, billNo))) {
                      handler.sendEmptyMessage(212);
                    } else {
                      handler.sendEmptyMessage(213);
                    }
                  }
                }));
  }

  /**
   * 更新商品项
   */
  public void updateItem(final YdxmBean item) {
    view.showLoading();
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    // Price, quantity and the getYdsp_Dzl value are converted to BigDecimal before
                    // the update, so text that is empty or not numeric throws here instead of
                    // reaching the update.
                    if (Boolean.valueOf(SqlHelper.executeUpdate(
                        holder.getConnection(), SqlStatements
                            .updateBillItem(item.getYdsp_AutoID(),
                                new BigDecimal(item.getYdsp_Dj()),
                                new BigDecimal(item.getYdsp_Sl()),
                                new BigDecimal(item.getYdsp_Dzl()), item.getYdsp_Bz())))) {
                      handler.sendEmptyMessage(210);
                    } else {
                      handler.sendEmptyMessage(211);
                    }
                  }
                }));
  }

  /**
   * 加载产品价格
   */
  public void loadPriceList(final YdxmBean item) {
    view.showLoading();
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryProductPrices(item.getYdsp_ID()));
                    ArrayList<XzSpjeBean> priceItems = new ArrayList<>();
                    // When a product row is found, four labelled prices are listed; otherwise the
                    // list stays empty, and the view still gets message 209.
                    if (rs.first()) {
                      priceItems.add(
                          XzSpjeBean.getInstance(context.getString(R.string.item_order_price_1),
                              rs.getString("P_TradePrice1")));
                      priceItems.add(
                          XzSpjeBean.getInstance(context.getString(R.string.item_order_price_2),
                              rs.getString("P_TradePrice2")));
                      priceItems.add(
                          XzSpjeBean.getInstance(context.getString(R.string.item_order_price_3),
                              rs.getString("P_TradePrice3")));
                      priceItems.add(
                          XzSpjeBean.getInstance(context.getString(R.string.item_order_price_4),
                              rs.getString("P_RetailPrice")));
                    }
                    // priceList is cleared and refilled in place, so the view holds the same list
                    // object from one load to the next.
                    priceList.clear();
                    priceList.addAll(priceItems);
                    handler.sendEmptyMessage(209);
                  }
                }));
  }

  /**
   * 删除商品项
   */
  public void deleteItem(final YdxmBean item) {
    // The row is found by its auto ID; on success the lines are reloaded by message 208, and on
    // failure message 207 shows an error.
    final String autoId = item.getYdsp_AutoID();
    view.showLoading();
    SqlConnector
        .connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),
            new ShortLinkResponseHandler(view,
                new ResultCallback() {
                  @Override
                  public void onResult(ConnectionHolder holder) throws SQLException {
                    if (SqlHelper.executeUpdate(holder.getConnection(),
                        SqlStatements.deleteBillItem(autoId))) {
                      handler.sendEmptyMessage(208);
                    } else {
                      handler.sendEmptyMessage(207);
                    }
                  }
                }));
  }

  /**
   * Takes a customer picked in the view and shows it in the same way as message 200; a null
   * customer would throw at the next line.
   */
  public void setCustomer(CxXzKhxxBean customer) {
    customerInfo = customer;
    customerCode = customer.getXzkh_Bh();
    // The code is saved as the default, so the next loadCustomer starts with this customer.
    SpUtils.putValue(context, "SpxsInfo", "SpxsDefKhbh", customer.getXzkh_Bh());
    view.setCustomerName(customer.getXzkh_Name());
    view.setCustomerDebt(customer.getXzkh_Qkje());
    view.setContactName(
        TextUtils.isEmpty(customer.getXzkh_Lxr()) ? context.getString(R.string.msg_empty)
            : customer.getXzkh_Lxr());
    view.setContactPhone(
        TextUtils.isEmpty(customer.getXzkh_Lxdh()) ? context.getString(R.string.msg_empty)
            : customer.getXzkh_Lxdh());
    view.setContactAddress(
        TextUtils.isEmpty(customer.getXzkh_Lxdz()) ? context.getString(R.string.msg_empty)
            : customer.getXzkh_Lxdz());
  }
}
