/*
 * Runs the data side of a stock-in bill screen: it loads lookup lists, the supplier, system
 * settings and the bill's item lines, and it saves the bill. Each public action opens a
 * short-lived connection through SqlConnector and does its SQL inside a ResultCallback. Results go
 * into presenter fields, and a numeric message code is posted to the main-looper handler built in
 * init, which then updates MoveProjectView. init must run before anything else. checkBeforeSave
 * copies the form into fields that saveBill later reads. validatePrices depends on
 * loadSysSettings, and saveBill uses the supplierCode set by loadSupplier or setSupplierCode.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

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
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.YdxmBeanUtils;
import com.ralbelix.view.MoveProjectView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 采购入库
 */
public class StockInPresenter extends ViewPresenter<MoveProjectView> {
    /**
     * Filled by loadDropdownData. The getters hand out these same list objects, and
     * applyDefaultSelection checks the saved defaults against them.
     */
    private ArrayList<String> warehouseNames=new ArrayList<>();
    private ArrayList<String> personnelNames=new ArrayList<>();
    private ArrayList<String> settlementNames=new ArrayList<>();
    /**
     * A snapshot of the form taken by checkBeforeSave and read later by saveBill. billNo is also
     * written by generateBillNo and generateBillNoForDate before they post 201 or 215.
     */
    private String operator,   supplierName,    billNo,billTime,   stockWarehouse,  agent, discountRate,  warehouseName;
    /**
     * supplierCode is not read from the form. loadSupplier seeds it from preferences and then
     * replaces it with the Provide_id it finds, and setSupplierCode can override it.
     */
    private String payableAmount, paidAmount,  discountAmount,   balance,  otherFee, remark,paymentMethod,supplierCode;
    /**
     * The bill lines currently shown. saveBill iterates them, and validatePrices compares their
     * latest and current prices.
     */
    private ArrayList<YdxmBean> items=new ArrayList<>();
    private MoveProjectView view;
    private Context context;
    /**
     * Server time stored by generateBillNo and shown as the bill date on message 201.
     */
    private java.util.Date date;
    /**
     * Sum of the rounded line quantities, rebuilt from zero on every saveBill and written into the
     * operation log text.
     */
    private Float totalQty;//商品总数量
    /**
     * Always set to "01" by checkBeforeSave. It is then passed to the stock change and bill header
     * inserts.
     */
    private String chainId;//连锁编号
    private Handler handler;
    /**
     * Passed to queryMaxBillNo for numbering and stored on each stock change row.
     */
    private static final Integer BILL_TYPE=2;//单据类型
    /**
     * Stays null until the loadSysSettings callback runs. validatePrices stops with a toast while
     * it is null.
     */
    private SysSet sysSet;//系统设置
    /**
     * Replaced by loadPriceOptions and handed to the view on message 209.
     */
    private ArrayList<XzSpjeBean> priceItems=new ArrayList<>();//各价格列表
    /**
     * Binds the view and context and builds the handler that every database callback reports to.
     * Other methods dereference view, context or handler, so they fail if called before this.
     */
    @Override
    public void init() {
        view = getView();
        context=view.getContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            // Callbacks never touch the view themselves; they post one of these codes. Success
            // codes for delete, update and clear reload the lines from the database rather than
            // editing the local list.
            switch (msg.what){
                // msg.obj is the bean built in loadSupplier. Empty contact fields show the t18
                // string instead of a blank.
                case 200://查询供货商信息的成功
                    CxXzGhsxxBean gs = ((CxXzGhsxxBean) msg.obj);
                    view.setSupplierName(gs.getXzghs_name());//供货商名称
                    view.setSupplierDebt(gs.getXzghs_je());//欠款金额
                    view.setContactPerson(TextUtils.isEmpty(gs.getXzghs_lxr())?context.getString(R.string.t18):gs.getXzghs_lxr());//联系人
                    view.setContactPhone(TextUtils.isEmpty(gs.getXzghs_lxdh())?context.getString(R.string.t18):gs.getXzghs_lxdh());//联系电话
                    view.setContactAddress(TextUtils.isEmpty(gs.getXzghs_lxdz())?context.getString(R.string.t18):gs.getXzghs_lxdz());//联系地址
                    break;
                // generateBillNo sets both billNo and date before posting this code.
                case 201://获取服务器时间返回成功
                    view.setBillNo(billNo);
                    view.setBillDate(date);//设置时间
                    break;
                // Posted only after all three lists have been reloaded, so the defaults are
                // checked against complete lists.
                case 202://加载下拉列表成功
                    applyDefaultSelection();
                    break;
                case 203://加载商品列表成功
                    // the shown list changes on the main thread, where the list view reads it
                    items.clear();
                    items.addAll((ArrayList<YdxmBean>) msg.obj);
                    view.hideLoading();
                    view.setItems(items);
                    break;
                case 207://删除商品失败
                    view.hideLoading();
                    view.showToast(R.string.t324);
                    break;
                case 208://删除商品成功
                    view.hideLoading();
                    loadItems();
                    break;
                case 209://获取进货价格成功
                    view.hideLoading();
                    view.showPriceOptions(priceItems);
                    break;
                case 210://更新商品成功
                    view.hideLoading();
                    loadItems();
                    break;
                case 211://更新商品失败
                    view.hideLoading();
                    view.showToast(R.string.t326);
                    break;
                case 212://删除成功
                    view.hideLoading();
                    loadItems();
                    break;
                case 213://删除失败
                    view.hideLoading();
                    view.showToast(R.string.t326);
                    break;
                // Posted only after every save step has finished without throwing.
                case 214://采购入库成功
                    view.hideLoading();
                    reset();
                    break;
                // Unlike 201, only the number is updated, leaving the date the user picked in
                // place.
                case 215://生成单号成功
                    view.setBillNo(billNo);
                    break;
            }
            }
        };
    }

    /**
     * Each saved default from the "CgrkInfo" preferences is applied only if the loaded list
     * contains it; otherwise the first entry is used, or "" when the list is empty. For example, a
     * default warehouse "A" with loaded names ["B","C"] selects "B".
     */
    private void applyDefaultSelection() {
        String defaultStore = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefCkmc", "");
        String defaultOperator = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefJbrmc", "");
        String defaultPayMethod = (String) SpUtils.getValue(context, "CgrkInfo", "CgrkDefFkfs", "");
        if (warehouseNames.contains(defaultStore)) {
            view.setWarehouseName(defaultStore);
        } else {
            view.setWarehouseName(warehouseNames.isEmpty() ? "" : warehouseNames.get(0));
        }
        if (personnelNames.contains(defaultOperator)) {
            view.setAgentName(defaultOperator);
        } else {
            view.setAgentName(personnelNames.isEmpty() ? "" : personnelNames.get(0));
        }
        if (settlementNames.contains(defaultPayMethod)) {
            view.setPaymentMethod(defaultPayMethod);
        } else {
            view.setPaymentMethod(settlementNames.isEmpty() ? "" : settlementNames.get(0));
        }
    }

    /**
     * Returns the live list, so callers see later reloads and any changes they make reach
     * applyDefaultSelection.
     */
    public ArrayList<String> getWarehouseNames() {
        return warehouseNames;
    }

    public ArrayList<String> getSettlementNames() {
        return settlementNames;
    }

    public ArrayList<String> getPersonnelNames() {
        return personnelNames;
    }

    /**
     *校验商品价格
     */
    public void validatePrices() {
        // Without settings the price threshold is unknown, so nothing is saved.
        if(sysSet==null){
            view.showToast(R.string.t346);
            return;
        }
        // getPurchasePrice_TS is parsed as a numeric threshold, and parseDouble throws if it is
        // not numeric. A zero threshold skips the comparison and saves directly.
        if(Double.parseDouble(sysSet.getPurchasePrice_TS())!=0){
            ArrayList<YdxmBean> list=new ArrayList<>();
            StringBuffer buffer=new StringBuffer();
            for(YdxmBean b:items){
                // Absolute gap between the latest purchase price (Zjje) and this bill's price
                // (Dj). With Zjje 10, Dj 12.5 and a threshold of 2, the gap is 2.5 and the line is
                // warned about. A gap exactly equal to the threshold is not.
                float diff= Math.abs(NumberFormatUtil.toFloat(b.getYdsp_Zjje())-NumberFormatUtil.toFloat(b.getYdsp_Dj()));
                 if(diff>NumberFormatUtil.toFloat(sysSet.getPurchasePrice_TS())){
                       // Lines with the same ID and the same price are reported once, even if they
                       // appear several times.
                       if(!YdxmBeanUtils.containsIdAndPrice(list,b.getYdsp_ID(),b.getYdsp_Dj())){
                           list.add(b);
                           // Fills the spmc, zjjj and bcjj placeholders in the t347 template with
                           // the name, the latest price and this price.
                           String msg=context.getString(R.string.t347);
                           msg=msg.replace("spmc",b.getYdsp_Name());//商品名称
                           msg=msg.replace("zjjj", NumberFormatUtil.formatDecimalOrZero(b.getYdsp_Zjje()));//最近进价
                           msg=msg.replace("bcjj", NumberFormatUtil.formatDecimalOrZero(b.getYdsp_Dj()));//本次进价
                           buffer.append(msg);
                       }
                 }
            }
            String message=buffer.toString();
            // With no warnings the bill is saved at once. Otherwise the view shows the warning and
            // saving waits for the user.
            if(message.isEmpty()){
                saveBill();
            }else{
                // Adds the t348 heading in front and drops the last two characters of the joined
                // messages before display.
                buffer.insert(0,context.getString(R.string.t348));
                buffer.delete(buffer.length()-2,buffer.length());
                view.showPriceWarning(buffer.toString());
            }

        }else{
            saveBill();
        }
    }
    /**
     * Snapshots the form into fields, then checks in order: items, supplier, stock warehouse,
     * agent, warehouse name. It stops at the first failure with a toast and does not save in
     * either outcome.
     */
    public void checkBeforeSave() {
        operator= (String) SpUtils.getValue(context,"LoginInfo","LoginUser","");
        supplierName=view.getSupplierName();
        billNo=view.getBillNo();
        billTime=view.getBillDate();//单据日期
        stockWarehouse=view.getStockWarehouse();
        agent=view.getAgent();
        discountRate=view.getDiscountRate();
        warehouseName=view.getWarehouseName();
        payableAmount=view.getPayableAmount();
        paidAmount=view.getPaidAmount();
        discountAmount=view.getDiscountAmount();
        balance=view.getBalance();
        otherFee=view.getOtherFee();
        remark=view.getRemark();
        paymentMethod=view.getPaymentMethod();
        chainId="01";
        if (items.isEmpty()){
            view.showToast(R.string.t341);
            return;
        }
        if (TextUtils.isEmpty(supplierName)){
            view.showToast(R.string.t339);
            return;
        }
        if (TextUtils.isEmpty(stockWarehouse)){
            view.showToast(R.string.t343);
            return;
        }
        if (TextUtils.isEmpty(agent)){
            view.showToast(R.string.t340);
            return;
        }
        if (TextUtils.isEmpty(warehouseName)){
            view.showToast(R.string.t338);
            return;
        }
    // An empty discount rate becomes t207, so the later BigDecimal conversion in saveBill gets
    // that value instead of an empty string.
    if(TextUtils.isEmpty(discountRate)){
        discountRate=context.getString(R.string.t207);
    }
    // The form supplies only the day, and the time of day comes from the device clock. The result
    // is the form date followed by something like " 14:05:09".
    billTime=billTime+DateFormatter.formatNow(" HH:mm:ss");//获取精确到秒的时间
    // Empty amount fields fall back to t208 here, because saveBill turns every amount into a
    // BigDecimal.
    payableAmount=TextUtils.isEmpty(payableAmount)?context.getString(R.string.t208):payableAmount;//应付金额默认值
    paidAmount=TextUtils.isEmpty(paidAmount)?context.getString(R.string.t208):paidAmount;//实付金额默认值
    discountAmount=TextUtils.isEmpty(discountAmount)?context.getString(R.string.t208):discountAmount;//优惠金额默认值
        balance=TextUtils.isEmpty(balance)?context.getString(R.string.t208):balance;//结余金额默认值
        otherFee=TextUtils.isEmpty(otherFee)?context.getString(R.string.t208):otherFee;//其他费用默认值
        //判断结余是否为负
        float balanceDec=Float.parseFloat(balance);
        if(balanceDec<0){
            view.onBalanceNegative();
        }else{
            view.onCheckPassed();
        }

    }



    //保存单据
    public void saveBill() {
        // The loading indicator set here is hidden by message 214 once the save completes.
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {

            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                // Reset on each call, so a second save does not add to the previous total.
                totalQty=0f;
                for(YdxmBean b:items){
                    String PartID=b.getYdsp_ID();//商品ID
                    String PartUnit=b.getYdsp_Dw();//商品单位
                    String Qty=b.getYdsp_Sl();//商品数量
                    String Price=b.getYdsp_Dj();//商品单价
                    String PartType=b.getYdsp_Gg();//商品规格
                    String remark=b.getYdsp_Bz();//商品备注
                    // Each quantity is rounded to two decimals before being summed, e.g. 1.005 and
                    // 2 add to about 3.01 rather than 3.005.
                    totalQty+=Float.parseFloat(NumberFormatUtil.formatTwoDecimals(Qty));
                    //1、更新备货信息的库存
                    ResultSet stockQtySet = SqlHelper.query(holder.getConnection(), SqlStatements.queryStock(PartID, stockWarehouse));
                    // first() reports whether a stock row exists for this part in stockWarehouse.
                    // If it does, the row is updated; otherwise it is inserted.
                    boolean resultStockIsLeft=stockQtySet.first();
                    String stockQtyStr;
                    if(resultStockIsLeft){
                      stockQtyStr=stockQtySet.getString("Part_SL");
                      stockQtyStr=NumberFormatUtil.formatTwoDecimals(stockQtyStr);
                        SqlHelper.executeUpdate(holder.getConnection(),SqlStatements.updateStock(stockWarehouse,PartID,
                              new BigDecimal(Qty),new BigDecimal(Price)));//更新备货信息库存
                    }else{
                        // With no existing row, the previous stock is taken from the t111 string
                        // resource.
                        stockQtyStr=NumberFormatUtil.formatTwoDecimals(context.getString(R.string.t111));
                        SqlHelper.executeUpdate(holder.getConnection(),SqlStatements.insertStock(stockWarehouse,PartID,
                               new BigDecimal(Qty),new BigDecimal(Price)));//新增备货信息
                    }
                    //2、新增商品信息库存变动表
                    float stockQty=Float.parseFloat(stockQtyStr);//原库存
                    float afterStockQty=Float.parseFloat(Qty);//入库数量
                    // The balance recorded on the change row is previous stock plus incoming
                    // quantity. For example, 5.00 on hand and Qty 3 gives 8.00.
                    float stockBalance=stockQty+afterStockQty;//库存结余
                    stockQtyStr=NumberFormatUtil.formatTwoDecimals(String.valueOf(stockBalance));
                    // Inside this callback the local remark is the line's note, while
                    // StockInPresenter.this.remark is the bill's remark. Both are written to the
                    // change row. new BigDecimal throws NumberFormatException on a non-numeric
                    // price, quantity or discount rate.
                    boolean r1=SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertStockChange(billNo,BILL_TYPE,"商品进货",
                            PartID,new BigDecimal(Price),new BigDecimal(Qty),
                            new BigDecimal(Price),billTime,
                            operator,stockWarehouse,supplierName,remark, warehouseName,supplierCode,agent,
                            new BigDecimal(stockQtyStr),StockInPresenter.this.remark,PartUnit,
                            PartType,"",new BigDecimal(Qty),
                            new BigDecimal(Qty),chainId,new BigDecimal(Price),
                            new BigDecimal("0.000"),new BigDecimal(discountRate)));
                    Log.i(getClass().getName(), "更新商品信息库存变动表: "+r1);
                    //3、更新商品的进货价格
                    String supplyJW="CGJH";//采购进货
                    ResultSet priceSet = SqlHelper.query(holder.getConnection(), SqlStatements.queryPartPrice(PartID, stockWarehouse, supplyJW));
                    boolean resultIsLeft=priceSet.first();
                    if(resultIsLeft){
                        boolean r2=SqlHelper.executeUpdate(holder.getConnection(),SqlStatements.updatePartPrice(PartID,supplierCode,supplyJW,new BigDecimal(Price)));//更新商品的进货价格
                        Log.i(getClass().getName(), "更新商品的进货价格: "+r2);
                    }else{
                        boolean r2=SqlHelper.executeUpdate(holder.getConnection(),SqlStatements.insertPartPrice(PartID,supplierCode,supplyJW,new BigDecimal(Price)));//插入商品的进货价格
                        Log.i(getClass().getName(), "插入商品的进货价格: "+r2);
                    }
                }
                // Builds the bill note from the t345 template by replacing the letters f, g and x
                // with the warehouse, supplier and paid amount.
                String beizhu=context.getString(R.string.t345);//单据备注
                beizhu=beizhu.replace("f",warehouseName);
                beizhu=beizhu.replace("g",supplierName);
                beizhu=beizhu.replace("x",paidAmount);

                // The header is written only after every line has been processed. paidAmount and
                // discountAmount each fill two arguments of insertPurchaseBill.
                SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.insertPurchaseBill(billNo,billTime,supplierCode,supplierName,stockWarehouse,
                         remark,new BigDecimal(payableAmount),new BigDecimal(paidAmount),new BigDecimal(discountAmount),
                         agent,paymentMethod,"1",warehouseName,new BigDecimal(paidAmount),beizhu,new BigDecimal(discountAmount),
                         operator,chainId,"",new BigDecimal(otherFee)
                ));
                // This local date shadows the field, so the bill date shown on screen is not
                // changed by the log timestamp.
                java.util.Date date=SqlHelper.getServerTime(holder.getConnection());
                // Fills the t344 log template: czy is the operator, djh the bill number, spsl the
                // line count, rksl the rounded total quantity, and the rest are the three amounts.
                String syStr=context.getString(R.string.t344);
                syStr=syStr.replace("czy",operator);//操作员
                syStr=syStr.replace("djh",billNo);//单据号
                syStr=syStr.replace("spsl",String.valueOf(items.size()));//商品数量
                syStr=syStr.replace("rksl",NumberFormatUtil.formatTwoDecimals(String.valueOf(totalQty)));//入库数量
                syStr=syStr.replace("yfje",payableAmount);//应付金额
                syStr=syStr.replace("sfje",paidAmount);//实付金额
                syStr=syStr.replace("yhje",discountAmount);//优惠金额
                SqlHelper.executeUpdate(holder.getConnection(),SqlStatements.insertOperationLog(DateTimeUtil.formatDateTime(date),operator,syStr));
                handler.sendEmptyMessage(214);
            }
        }));
    }

    /**
     * 根据服务器时间生成单号
     */
    public void generateBillNo() {
        // Produces "RK" + server date + server seconds + "-" + a sequence number from column 3 of
        // the day's highest bill for BILL_TYPE. An empty result starts at 0001.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                date = SqlHelper.getServerTime(holder.getConnection());
                String today = DayDateUtil.formatDay(date);
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryMaxBillNo(today, BILL_TYPE));//查找最大的单据号
               // Only the first row is read, and its third column is taken as the last sequence.
               rs.next();
               String lastBillNo= rs.getString(3);
               lastBillNo=lastBillNo==null?"":lastBillNo;
              // The pattern is yyyyMMdd followed by ss, so the stamp carries the server's seconds
              // and not its hour or minute.
              String times= DateFormatter.formatDate(date,"yyyyMMddss-");//时间戳
              if(TextUtils.isEmpty(lastBillNo)){
                  billNo="RK"+times+"0001";
              }else{
                  // "#######0000" pads to at least four digits. A last value of 7 becomes 8,
                  // giving "0008", while 12345 stays "12345".
                  DecimalFormat decimalFormat= new DecimalFormat("#######0000");
                  int no= NumberFormatUtil.toInt(lastBillNo)+1;
                  billNo=String.valueOf("RK"+times+decimalFormat.format(no));
              }
                handler.sendEmptyMessage(201);
            }
        }));
    }
    //加载下来列表数据
public void loadDropdownData(){
    // Runs three queries on one connection. Each shared list is cleared and refilled in place only
    // after its temporary list is fully read, so the objects returned by the getters stay the
    // same.
    SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
        @Override
        public void onResult(ConnectionHolder holder) throws SQLException {
            ResultSet rs1 = SqlHelper.query(holder.getConnection(),
                    SqlStatements.queryWarehouses());//查找仓库
            ArrayList<String> l1=new ArrayList<>();
            while(rs1.next()){
                l1.add(rs1.getString("W_Name"));//仓库名称
            }
            warehouseNames.clear();
            warehouseNames.addAll(l1);
            ResultSet rs2 = SqlHelper.query(holder.getConnection(),
                    SqlStatements.queryPersonnel());//查找经办人
            ArrayList<String> l2=new ArrayList<>();
            while(rs2.next()){
                l2.add(rs2.getString("Personnel_Name")); //经办人名称
            }
            personnelNames.clear();
            personnelNames.addAll(l2);
            ResultSet rs3 = SqlHelper.query(holder.getConnection(),
                    SqlStatements.querySettlements());//查找付款方式
            ArrayList<String> l3=new ArrayList<>();
            while(rs3.next()){
                l3.add(rs3.getString("Settlement")); //付款方式
            }
            settlementNames.clear();
            settlementNames.addAll(l3);
            handler.sendEmptyMessage(202);

        }
    }));
}
    /**
     * 加载系统设置
     */
    public void loadSysSettings(){
        // Posts no message: sysSet simply appears when the callback finishes. validatePrices
        // called before then reports t346.
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.querySysSet());//查找系统设置
               sysSet=SqlHelper.queryFirst(rs,SysSet.class);
            }
        }));
    }
    /**
     * Clears the shown number first, then builds one from the form's date with dashes removed,
     * plus the device clock's seconds, plus the same sequence rule as generateBillNo.
     */
    public void generateBillNoForDate() {//根据时间生成新的进货单号
        view.setBillNo("");
        // Read on the calling thread before connecting and captured by the callback. The form's
        // date format is what queryMaxBillNo receives.
        final String billDateStr= view.getBillDate();//单据日期
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryMaxBillNo(billDateStr, BILL_TYPE));//查找最大的单据号
                rs.next();
                String lastBillNo= rs.getString(3);
                lastBillNo=lastBillNo==null?"":lastBillNo;
                // Unlike generateBillNo, the seconds here come from the device clock, not server
                // time.
                String times= billDateStr.replace("-","")+DateFormatter.formatNow("ss-");//时间戳
                if(TextUtils.isEmpty(lastBillNo)){
                    billNo="RK"+times+"0001";
                }else{
                    DecimalFormat decimalFormat= new DecimalFormat("#######0000");
                    int no= NumberFormatUtil.toInt(lastBillNo)+1;
                    billNo="RK"+times+decimalFormat.format(no);
                }
                handler.sendEmptyMessage(215);
            }
        }));
    }



    /**
     * Captures the displayed bill number before connecting and rebuilds every line from the
     * database. Message 203 then replaces the local items.
     */
    public void loadItems() {//加载单据商品列表
          final String billNo=view.getBillNo();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.queryBillItems(billNo));
                ArrayList<YdxmBean> list=new ArrayList<>();
                while(rs.next()) {
                    YdxmBean c = new YdxmBean();
                    c.setYdsp_AutoID(rs.getString("Auto_ID"));
                    c.setYdsp_ID(rs.getString("P_ID"));
                    c.setYdsp_Name(rs.getString("P_Name"));
                    c.setYdsp_Tm(rs.getString("P_Tm"));
                    c.setYdsp_Gg(rs.getString("P_Type"));
                    c.setYdsp_Dw(rs.getString("T_P_Unit"));
                    // Price, Dzl, quantity and total go through formatDecimalOrZero. Zjje is kept
                    // raw and is used by validatePrices as the latest price.
                    c.setYdsp_Dj(NumberFormatUtil.formatDecimalOrZero(rs.getString("DJ")));
                    c.setYdsp_Dzl(NumberFormatUtil.formatDecimalOrZero(rs.getString("dzl")));
                    c.setYdsp_Sl(NumberFormatUtil.formatDecimalOrZero(rs.getString("SL")));
                    c.setYdsp_Ze(NumberFormatUtil.formatDecimalOrZero(rs.getString("zje")));
                    c.setYdsp_Bz(rs.getString("bz"));
                    c.setYdsp_Zjje(rs.getString("Lately_PurchasePrice"));//最近进价
                    list.add(c);
                }
                handler.sendMessage(handler.obtainMessage(203, list));
            }
        }));

    }

    /**
     * Seeds supplierCode from preferences, defaulting to "00001". When no supplier row matches,
     * nothing is posted and the view keeps its previous supplier.
     */
    public void loadSupplier() {
        supplierCode= (String) SpUtils.getValue(context,"CgrkInfo","CgrkDefGhsbh","00001");//默认供货商编号
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet rs = SqlHelper.query(holder.getConnection(),
                        SqlStatements.querySupplier(supplierCode));//查找供应商
                 if(rs.first()){
                     CxXzGhsxxBean gs = new CxXzGhsxxBean();
                     // The assignment inside the call also stores the database's Provide_id back
                     // into supplierCode for later saves.
                     gs.setXzghs_bh(supplierCode=rs.getString("Provide_id"));
                     gs.setXzghs_name(rs.getString("Provide_Name"));
                     gs.setXzghs_jp(rs.getString("Provide_NameShort"));
                     gs.setXzghs_lxr(rs.getString("Provide_Linkman"));
                     gs.setXzghs_lxdz(rs.getString("Provide_Address"));
                     gs.setXzghs_lxdh(rs.getString("Provide_Tel"));
                     gs.setXzghs_je(rs.getString("Provide_Money"));
                     gs.setXzghs_bz(rs.getString("Provide_BZ"));
                     gs.setXzghs_ty(rs.getString("Provide_Stop"));
                     gs.setXzghs_qcje(rs.getString("Provide_Qcje"));
                     handler.sendMessage(handler.obtainMessage(200,gs));
                 }
            }
        }));
    }
    /**
     * Requires a bill number, a discount rate and at least one local line; each failure stops with
     * its own toast. Only the empty-list case also dismisses the check dialog.
     */
    public void clearItems() {
        final String billNo=view.getBillNo();
        final String discountRate=view.getDiscountRate();
        if(TextUtils.isEmpty(billNo)){
            view.showToast(R.string.t351);
            return;
        }
        if (TextUtils.isEmpty(discountRate)){
            view.showToast(R.string.t205);
            return;
        }
        if(items.isEmpty()){
            view.showToast(R.string.t349);
            view.dismissCheckDialog();
            return;
        }
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                    // clearBillItems receives the discount rate as well as the bill number. The
                    // boolean result picks message 212 (reload) or 213 (toast).
                    boolean cleared=SqlHelper.executeUpdate(holder.getConnection(),SqlStatements.clearBillItems(discountRate,billNo));
                    if(cleared){
                        handler.sendEmptyMessage(212);
                    }else{
                        handler.sendEmptyMessage(213);
                    }
            }
        }));


    }

    /**
     * Writes the line's price, quantity and Dzl by its AutoID. Any non-numeric value makes new
     * BigDecimal throw before the update runs.
     */
    public void updateItem(final YdxmBean item) {//更新单据商品
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
               Boolean r =SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.updateBillItem(item.getYdsp_AutoID(),new BigDecimal(item.getYdsp_Dj())
                       ,new BigDecimal(item.getYdsp_Sl()),new BigDecimal(item.getYdsp_Dzl())));
               if(r){
                   handler.sendEmptyMessage(210);
               }else{
                   handler.sendEmptyMessage(211);
               }

            }
        }));
    }

    /**
     * Offers purchase prices 1–3 and the latest price of the part. If the part is not found, an
     * empty list is still posted with 209.
     */
    public void loadPriceOptions(final YdxmBean item) {
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                ResultSet r1=SqlHelper.query(holder.getConnection(),SqlStatements.queryPart(item.getYdsp_ID()));//获取商品信息
                ArrayList<XzSpjeBean> list=new ArrayList<>();
                if(r1.first()){
                    list.add(XzSpjeBean.getInstance(context.getString(R.string.t329),r1.getString("P_PurchasePrice1")));//采购价1
                    list.add(XzSpjeBean.getInstance(context.getString(R.string.t330),r1.getString("P_PurchasePrice2")));//采购价2
                    list.add(XzSpjeBean.getInstance(context.getString(R.string.t331),r1.getString("P_PurchasePrice3")));//采购价3
                    list.add(XzSpjeBean.getInstance(context.getString(R.string.t336),r1.getString("Lately_PurchasePrice")));//最近进价
                }
                priceItems.clear();
                priceItems.addAll(list);
                handler.sendEmptyMessage(209);
            }
        }));
    }

    /**
     * Deletes by the line's AutoID. Success reloads the lines (208), and failure shows a toast
     * (207).
     */
    public void removeItem(YdxmBean item) {
        final String autoId=item.getYdsp_AutoID();
        view.showLoading();
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context),new ShortLinkResponseHandler(view,new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder holder) throws SQLException {
                boolean r1=SqlHelper.executeUpdate(holder.getConnection(), SqlStatements.deleteBillItem(autoId));//删除商品
                if(r1){
                    handler.sendEmptyMessage(208);
                }else{
                    handler.sendEmptyMessage(207);
                }
            }
        }));
    }

    /**
     * For continued entry, resets the discount, blanks the bill number, asks the server for a new
     * one and empties the lines. Otherwise it closes the page. Both paths show the same t361
     * toast.
     */
    private void reset() {
        if(view.isContinueEntry()){
            view.showToast(R.string.t361);
            view.resetDiscountRate();
            view.setBillNo("");
            generateBillNo();
            items.clear();
            view.setItems(items);
        }else{
            view.showToast(R.string.t361);
            view.closePage();//关闭当页面
        }
    }

    /**
     * Only changes the code that saveBill writes; the supplier name shown on screen is not
     * touched.
     */
    public void setSupplierCode(String code) {
        this.supplierCode=code;
    }
}
