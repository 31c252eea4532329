/*
 * Builds receipts as lists of PrintItemObj lines and sends them to a printer service reached
 * through AidlPrinter. Each of the three static methods follows the same order: read the copy
 * count, header text and footer text from the "printInfo" settings, build the lines from top to
 * bottom, queue the finished list once per copy with addText, then call start once with the shared
 * NldPrinterServiceHolder.printerCallback. The two SpxsPrintBills methods produce the same layout
 * and differ only in title and labels; the voucher method takes a CxXthdBean header plus its
 * detail rows.
 */
package com.ralbelix.Utils.Printer;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nld.cloudpos.aidl.printer.PrintItemObj;
import com.nld.cloudpos.aidl.printer.AidlPrinter;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.R;
import com.ralbelix.util.NumberStringUtil;
import com.ralbelix.util.SpUtils;
import config.constants.ConstantsA;
import config.constants.ConstantsB;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static print methods; every call builds its own list, and the only shared
 * objects are the service and callback held in NldPrinterServiceHolder.
 */
public class BillPrinter3 {

    /**
     * Prints a sales-return slip from a SpxsPrintBills. Returns true once the job is started on
     * the service and false if a RemoteException is thrown, so true does not mean paper has come
     * out.
     */
    public static boolean printSalesReturnBill(Context context, SpxsPrintBills spxsPrintBills) {
        // All three methods read the same three "printSpendingBills…" keys, so one copy count,
        // header and footer apply to every bill type. The cast requires the stored copy count to
        // be an Integer; 1 is passed as the default.
        int pageNumber = (Integer) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1);
        String headInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo", "");
        String endInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo", "");

        try {
            // asInterface wraps the sub-binder in an AidlPrinter proxy, so each later addText and
            // start call crosses into the service process and can throw the RemoteException caught
            // below.
            AidlPrinter printerService = AidlPrinter.Stub.asInterface(NldPrinterServiceHolder.printerService.getSubBinder());
            List<PrintItemObj> data = new ArrayList<>();
            
            // 打印标题
            data.add(new PrintItemObj("销售退货", 
                ConstantsA.second, 
                ConstantsB.value, 
                PrintItemObj.ALIGN.CENTER, 
                false, 
                6));
            
            // 打印分隔线
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // 打印头部信息
            if (!headInfo.isEmpty()) {
                // The configured header is added as one plain item, with no label or formatting.
                data.add(new PrintItemObj(headInfo));
            }
            
            // 打印单据基本信息
            if (!TextUtils.isEmpty(spxsPrintBills.getDjbh())) {
                // TextUtils.isEmpty is true for both null and "", so a field line appears only
                // when the bill has a value for it, and missing fields leave no blank label
                // behind.
                data.add(new PrintItemObj("单据编号:" + spxsPrintBills.getDjbh()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getDjsj())) {
                data.add(new PrintItemObj("单据时间:" + spxsPrintBills.getDjsj()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getKhmc())) {
                data.add(new PrintItemObj("客户名称:" + spxsPrintBills.getKhmc()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getCkmc())) {
                // This method labels the warehouse as the receiving warehouse; printGoodsSalesBill
                // labels the same getter as the shipping warehouse.
                data.add(new PrintItemObj("入货仓库:" + spxsPrintBills.getCkmc()));
            }
            
            // 打印分隔线
            data.add(new PrintItemObj(PrintTemplate.getEqualLine()));
            
            // 打印商品表头
            data.add(new PrintItemObj("退货明细", 
                ConstantsA.second, 
                ConstantsB.value, 
                PrintItemObj.ALIGN.LEFT, 
                false, 
                6));
            
            // 打印表格头
            data.add(new PrintItemObj(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", false)));
            // The dash line closes the column header; the item rows follow it directly.
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // 打印商品明细
            if (spxsPrintBills.getListYdxm() != null) {
                for (YdxmBean ydxmBean : spxsPrintBills.getListYdxm()) {
                    // Name and spec are joined with parentheses, e.g. name "Cola" and spec "500ml"
                    // give "Cola(500ml)". String concatenation prints a null spec as the text
                    // "null".
                    String itemName = ydxmBean.getYdsp_Name() + "(" + ydxmBean.getYdsp_Gg() + ")";
                    // The unit is appended directly after the normalized quantity with no space,
                    // e.g. a normalized "2" and unit "box" give "2box".
                    String quantity = NumberStringUtil.normalizeNumber(ydxmBean.getYdsp_Sl()) + ydxmBean.getYdsp_Dw();
                    String price = NumberStringUtil.normalizeNumber(ydxmBean.getYdsp_Dj());
                    String amount = NumberStringUtil.normalizeNumber(ydxmBean.getYdsp_Ze());
                    
                    // Each item row goes through the same formatRow call, with the same false
                    // flag, that produced the column header.
                    String itemRow = PrintTemplate.formatRow(itemName, quantity, price, amount, false);
                    data.add(new PrintItemObj(itemRow));
                }
            }
            
            // 打印合计信息
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // The totals print as stored strings and are not passed through normalizeNumber as the
            // item columns are.
            if (!TextUtils.isEmpty(spxsPrintBills.getYsje())) {
                data.add(new PrintItemObj("应收金额:" + spxsPrintBills.getYsje()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getSsje())) {
                data.add(new PrintItemObj("实收金额:" + spxsPrintBills.getSsje()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getYhje())) {
                data.add(new PrintItemObj("优惠金额:" + spxsPrintBills.getYhje()));
            }
            
            // 打印操作员信息
            if (!TextUtils.isEmpty(spxsPrintBills.getCzy())) {
                data.add(new PrintItemObj("操作员:" + spxsPrintBills.getCzy()));
            }
            
            // 打印结尾信息
            if (!endInfo.isEmpty()) {
                data.add(new PrintItemObj(endInfo));
            }
            
            // 打印空行
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            
            // 执行打印
            for (int i = 0; i < pageNumber; i++) {
                // The same list object is queued once per copy, so a count of 2 queues two
                // identical slips before printing starts. A count of 0 or less queues nothing, yet
                // start is still called.
                printerService.addText(data);
            }
            
            // start is called only after every copy has been queued, and it runs with the callback
            // shared through NldPrinterServiceHolder.
            printerService.start(NldPrinterServiceHolder.printerCallback);
            return true;
            
        } catch (RemoteException e) {
            // Only RemoteException is caught here; any other exception thrown while building or
            // queueing propagates to the caller instead of returning false.
            System.out.println("获取联迪打印管理服务异常");
            return false;
        }
    }

    /**
     * Prints a goods-sales slip from a SpxsPrintBills. The flow and return value match
     * printSalesReturnBill; only the title, the warehouse label and the detail heading differ.
     */
    public static boolean printGoodsSalesBill(Context context, SpxsPrintBills spxsPrintBills) {
        int pageNumber = (Integer) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1);
        String headInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo", "");
        String endInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo", "");

        try {
            AidlPrinter printerService = AidlPrinter.Stub.asInterface(NldPrinterServiceHolder.printerService.getSubBinder());
            List<PrintItemObj> data = new ArrayList<>();
            
            // 打印标题
            data.add(new PrintItemObj("商品销售", 
                ConstantsA.second, 
                ConstantsB.value, 
                PrintItemObj.ALIGN.CENTER, 
                false, 
                6));
            
            // 打印分隔线
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // 打印头部信息
            if (!headInfo.isEmpty()) {
                data.add(new PrintItemObj(headInfo));
            }
            
            // 打印单据基本信息
            if (!TextUtils.isEmpty(spxsPrintBills.getDjbh())) {
                data.add(new PrintItemObj("单据编号:" + spxsPrintBills.getDjbh()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getDjsj())) {
                data.add(new PrintItemObj("单据时间:" + spxsPrintBills.getDjsj()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getKhmc())) {
                data.add(new PrintItemObj("客户名称:" + spxsPrintBills.getKhmc()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getCkmc())) {
                // Here the warehouse getter is labelled as the shipping warehouse.
                data.add(new PrintItemObj("出货仓库:" + spxsPrintBills.getCkmc()));
            }
            
            // 打印分隔线
            data.add(new PrintItemObj(PrintTemplate.getEqualLine()));
            
            // 打印商品表头
            data.add(new PrintItemObj("消费明细", 
                ConstantsA.second, 
                ConstantsB.value, 
                PrintItemObj.ALIGN.LEFT, 
                false, 
                6));
            
            // 打印表格头
            data.add(new PrintItemObj(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", false)));
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // 打印商品明细
            if (spxsPrintBills.getListYdxm() != null) {
                // The rows come from the same getListYdxm list as in the return slip, built field
                // for field the same way; a null list skips the rows but keeps the surrounding
                // lines.
                for (YdxmBean ydxmBean : spxsPrintBills.getListYdxm()) {
                    String itemName = ydxmBean.getYdsp_Name() + "(" + ydxmBean.getYdsp_Gg() + ")";
                    String quantity = NumberStringUtil.normalizeNumber(ydxmBean.getYdsp_Sl()) + ydxmBean.getYdsp_Dw();
                    String price = NumberStringUtil.normalizeNumber(ydxmBean.getYdsp_Dj());
                    String amount = NumberStringUtil.normalizeNumber(ydxmBean.getYdsp_Ze());
                    
                    String itemRow = PrintTemplate.formatRow(itemName, quantity, price, amount, false);
                    data.add(new PrintItemObj(itemRow));
                }
            }
            
            // 打印合计信息
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            if (!TextUtils.isEmpty(spxsPrintBills.getYsje())) {
                data.add(new PrintItemObj("应收金额:" + spxsPrintBills.getYsje()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getSsje())) {
                data.add(new PrintItemObj("实收金额:" + spxsPrintBills.getSsje()));
            }
            
            if (!TextUtils.isEmpty(spxsPrintBills.getYhje())) {
                data.add(new PrintItemObj("优惠金额:" + spxsPrintBills.getYhje()));
            }
            
            // 打印操作员信息
            if (!TextUtils.isEmpty(spxsPrintBills.getCzy())) {
                data.add(new PrintItemObj("操作员:" + spxsPrintBills.getCzy()));
            }
            
            // 打印结尾信息
            if (!endInfo.isEmpty()) {
                data.add(new PrintItemObj(endInfo));
            }
            
            // 打印空行
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            
            // 执行打印
            for (int i = 0; i < pageNumber; i++) {
                // Each copy re-adds the full list, header through trailing blank items, so copies
                // print back to back in one job.
                printerService.addText(data);
            }
            
            printerService.start(NldPrinterServiceHolder.printerCallback);
            return true;
            
        } catch (RemoteException e) {
            System.out.println("获取联迪打印管理服务异常");
            return false;
        }
    }

    /**
     * Prints a voucher from a CxXthdBean header and its CxXthdmxBean detail rows. The title
     * depends on the bill itself, and the amounts print above the detail table with the payment
     * breakdown below it. The return value matches the other two methods.
     */
    public static boolean printVoucherBill(Context context, CxXthdBean cxXthdBean, ArrayList<CxXthdmxBean> cxXthdmxBeans) {
        int pageNumber = (Integer) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1);
        String headInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo", "");
        String endInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo", "");

        try {
            AidlPrinter printerService = AidlPrinter.Stub.asInterface(NldPrinterServiceHolder.printerService.getSubBinder());
            List<PrintItemObj> data = new ArrayList<>();
            
            // 根据单据编号前缀和单据状态确定标题
            String title;
            // The ID prefix checks run before the status check, so "XT001" with status "1" still
            // gets voucher_xthdfkd. Only IDs starting with none of "CK", "LS" or "XT" reach the
            // status test.
            if (cxXthdBean.getXthd_ID().startsWith("CK")) {
                title = context.getString(R.string.voucher_ckd);
            } else if (cxXthdBean.getXthd_ID().startsWith("LS")) {
                title = context.getString(R.string.voucher_lsd);
            } else if (cxXthdBean.getXthd_ID().startsWith("XT")) {
                title = context.getString(R.string.voucher_xthdfkd);
            } else if (cxXthdBean.getXthd_Djzt().equals("1")) {
                title = context.getString(R.string.voucher_xsfhd);
            } else {
                title = context.getString(R.string.voucher_xsd);
            }
            
            // 打印标题
            data.add(new PrintItemObj(title, 
                ConstantsA.second, 
                ConstantsB.value, 
                PrintItemObj.ALIGN.CENTER, 
                false, 
                6));
            
            // 打印分隔线
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // 打印头部信息
            if (!headInfo.isEmpty()) {
                data.add(new PrintItemObj(headInfo));
            }
            
            // 打印单据基本信息
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_ID())) {
                // The bill ID used for the title is printed again here as the document number,
                // under the same empty check as the other fields.
                data.add(new PrintItemObj("单据编号:" + cxXthdBean.getXthd_ID()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_DateTime())) {
                data.add(new PrintItemObj("单据时间:" + cxXthdBean.getXthd_DateTime()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_CkName())) {
                data.add(new PrintItemObj("仓库名称:" + cxXthdBean.getXthd_CkName()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_KhName())) {
                data.add(new PrintItemObj("客户名称:" + cxXthdBean.getXthd_KhName()));
            }
            
            // Unlike the SpxsPrintBills slips, the receivable, received and discount amounts sit
            // in the header block, followed by the prepayment deduction and the amount owed.
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Ysje())) {
                data.add(new PrintItemObj("应收金额:" + cxXthdBean.getXthd_Ysje()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Ssje())) {
                data.add(new PrintItemObj("实收金额:" + cxXthdBean.getXthd_Ssje()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Yhje())) {
                data.add(new PrintItemObj("优惠金额:" + cxXthdBean.getXthd_Yhje()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Yfkje())) {
                data.add(new PrintItemObj("预付款扣除:" + cxXthdBean.getXthd_Yfkje()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Qkje())) {
                data.add(new PrintItemObj("欠款金额:" + cxXthdBean.getXthd_Qkje()));
            }
            
            // 打印分隔线
            data.add(new PrintItemObj(PrintTemplate.getEqualLine()));
            
            // 打印商品表头
            data.add(new PrintItemObj("账单明细", 
                ConstantsA.second, 
                ConstantsB.value, 
                PrintItemObj.ALIGN.LEFT, 
                false, 
                6));
            
            // 打印表格头
            data.add(new PrintItemObj(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", false)));
            // The column header is built by the same formatRow call as in the other methods, so
            // voucher rows share the slip layout.
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // 打印商品明细
            if (cxXthdmxBeans != null) {
                for (CxXthdmxBean cxXthdmxBean : cxXthdmxBeans) {
                    // Here the parenthesised part comes from getXthdmx_TUnit, while getXthdmx_Unit
                    // is appended to the quantity, e.g. quantity "3" and unit "kg" give "3kg".
                    String itemName = cxXthdmxBean.getXthdmx_Name() + "(" + cxXthdmxBean.getXthdmx_TUnit() + ")";
                    String quantity = NumberStringUtil.normalizeNumber(cxXthdmxBean.getXthdmx_SL()) + cxXthdmxBean.getXthdmx_Unit();
                    String price = NumberStringUtil.normalizeNumber(cxXthdmxBean.getXthdmx_DJ());
                    String amount = NumberStringUtil.normalizeNumber(cxXthdmxBean.getXthdmx_Zje());
                    
                    String itemRow = PrintTemplate.formatRow(itemName, quantity, price, amount, false);
                    data.add(new PrintItemObj(itemRow));
                }
            }
            
            // 打印付款信息
            data.add(new PrintItemObj(PrintTemplate.getDashLine()));
            
            // The payment method, then cash, stored-value card, credit card and voucher amounts
            // each print only when non-empty, so a cash-only bill shows just the method and cash
            // lines.
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Fkfs())) {
                data.add(new PrintItemObj("付款方式:" + cxXthdBean.getXthd_Fkfs()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_FKXj())) {
                data.add(new PrintItemObj("现金:" + cxXthdBean.getXthd_FKXj()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_FKCzk())) {
                data.add(new PrintItemObj("储值卡:" + cxXthdBean.getXthd_FKCzk()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_FkXyk())) {
                data.add(new PrintItemObj("信用卡:" + cxXthdBean.getXthd_FkXyk()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_FKDjq())) {
                data.add(new PrintItemObj("代金券:" + cxXthdBean.getXthd_FKDjq()));
            }
            
            // 打印其他信息
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Jsr())) {
                // The handler, invoice number and remark lines follow the payment block and come
                // before the configured footer.
                data.add(new PrintItemObj("经办人:" + cxXthdBean.getXthd_Jsr()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_FP())) {
                data.add(new PrintItemObj("发票号:" + cxXthdBean.getXthd_FP()));
            }
            
            if (!TextUtils.isEmpty(cxXthdBean.getXthd_Bz())) {
                data.add(new PrintItemObj("备注:" + cxXthdBean.getXthd_Bz()));
            }
            
            // 打印结尾信息
            if (!endInfo.isEmpty()) {
                data.add(new PrintItemObj(endInfo));
            }
            
            // 打印空行
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            data.add(new PrintItemObj("\r"));
            
            // 执行打印
            for (int i = 0; i < pageNumber; i++) {
                // As in the other methods, the whole list is queued once per configured copy
                // before start runs.
                printerService.addText(data);
            }
            
            // start is called once after all copies are queued, with the shared callback.
            printerService.start(NldPrinterServiceHolder.printerCallback);
            return true;
            
        } catch (RemoteException e) {
            // Only a failure talking to the print service returns false; the caller receives no
            // other error detail.
            System.out.println("获取联迪打印管理服务异常");
            return false;
        }
    }
}
