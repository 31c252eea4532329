/*
 * Builds and prints three kinds of receipt through the AidlPrinter service: a sales-return voucher
 * and a sales voucher, both from an SpxsPrintBills, and an order bill from a CxXthdBean header
 * plus its CxXthdmxBean detail rows. Each public method first reads the copy count, header text
 * and footer text from the "printInfo" preferences. It then binds the AidlPrinter from the shared
 * LklPrinterServiceHolder.printerService and fills one list of PrintItemObj lines from top to
 * bottom. Finally it sends that same list once per copy, with the shared printerCallback. The two
 * voucher methods differ only in their title, section heading and warehouse label. The order bill
 * adds payment breakdown lines and picks its title from the bill ID.
 */
package com.ralbelix.Utils.Printer;

import com.ralbelix.R;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.printer.PrintItemObj;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.util.NumberStringUtil;
import com.ralbelix.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so every call reads its settings afresh and keeps no
 * state between prints.
 */
public class BillPrinter2 {


    //打印销售退货凭证
    public static boolean printSalesReturnBill(Context context, SpxsPrintBills printBill) {
        //需要打印的张数
        int printPageNum=(Integer) SpUtils.getValue(context,"printInfo","printSpendingBillsPageNum",1);
        //打印抬头和脚部的内容
        String printTouBuBill = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo","");
        // All three receipt kinds share the "printSpendingBills" header, footer and copy-count
        // keys, so changing these settings affects every receipt this class prints.
        String printJiaoBuBill = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo","");
        //打印小票
        try {
            // The printer interface is rebound from the holder's binder on each call; a
            // RemoteException here or during printing lands in the catch below and yields false.
            AidlPrinter print = AidlPrinter.Stub.asInterface(LklPrinterServiceHolder.printerService.getSubBinder());
            // Lines are collected first and printed afterward, so the order of the add calls is
            // exactly the order on paper.
            List<PrintItemObj> printList=new ArrayList<PrintItemObj>();
            printList.add(new PrintItemObj("销售退货",12,false, PrintItemObj.ALIGN.CENTER,false,false,35));
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            // The header uses String.isEmpty, whereas the bill fields below use TextUtils.isEmpty,
            // which also treats null as empty and skips that line.
            if(!printTouBuBill.isEmpty()){
                printList.add(new PrintItemObj(printTouBuBill));
            }
            // Each optional field prints as a labelled line only when it has text; for example, an
            // empty customer name drops the customer line rather than printing a bare label.
            if (!TextUtils.isEmpty(printBill.getDjbh()))
                printList.add(new PrintItemObj("单据编号:" + printBill.getDjbh()));
            if (!TextUtils.isEmpty(printBill.getDjsj()))
                printList.add(new PrintItemObj("单据时间:" + printBill.getDjsj()));
            if (!TextUtils.isEmpty(printBill.getKhmc()))
                printList.add(new PrintItemObj("客户名称:" + printBill.getKhmc()));
            if(!TextUtils.isEmpty(printBill.getCkmc()))
                printList.add(new PrintItemObj("入货仓库:" + printBill.getCkmc()));
            // The equals line separates the bill header fields from the detail table that follows.
            printList.add(new PrintItemObj(PrintTemplate.getEqualLine()));
            printList.add(new PrintItemObj("退货明细", 12, false, PrintItemObj.ALIGN.LEFT, false, false, 32));
            // The column heading row goes through the same formatRow call as the item rows, so
            // both share the four columns: item (spec), quantity, unit price and amount.
            printList.add(new PrintItemObj(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", false)));
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            // A null item list still prints the table heading and separators, just with no rows.
            if(printBill.getListYdxm()!=null){
                for (YdxmBean yd : printBill.getListYdxm()) {
                    // Item text is the name followed by the spec in parentheses; for example, name
                    // "Cola" and spec "500ml" give "Cola(500ml)".
                    String product = yd.getYdsp_Name() + "(" + yd.getYdsp_Gg() + ")";
                    // The unit text is appended with no space directly after the quantity, as
                    // returned by NumberStringUtil.normalizeNumber.
                    String quantity = NumberStringUtil.normalizeNumber(yd.getYdsp_Sl()) + yd.getYdsp_Dw();
                    String price = NumberStringUtil.normalizeNumber(yd.getYdsp_Dj());
                    String amount = NumberStringUtil.normalizeNumber(yd.getYdsp_Ze());
                    printList.add(new PrintItemObj(PrintTemplate.formatRow(product, quantity, price, amount, false)));
                }
            }
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            // Totals (receivable, received, discount) and the operator come after the item table,
            // and each is skipped when empty.
            if (!TextUtils.isEmpty(printBill.getYsje()))
                printList.add(new PrintItemObj("应收金额:" + printBill.getYsje()));
            if(!TextUtils.isEmpty(printBill.getSsje()))
                printList.add(new PrintItemObj("实收金额:" + printBill.getSsje()));
            if(!TextUtils.isEmpty(printBill.getYhje()))
                printList.add(new PrintItemObj("优惠金额:" + printBill.getYhje()));
            if(!TextUtils.isEmpty(printBill.getCzy()))
                printList.add(new PrintItemObj("操作员:" +printBill.getCzy() ));
            if(!printJiaoBuBill.isEmpty()){
                printList.add(new PrintItemObj(printJiaoBuBill));
            }
            // Five empty items append blank lines after the footer, the last content on every
            // copy.
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            //循环打印到设置的张数
            for (int i=0 ;i<printPageNum;i++) {
                // The same list is reused for each copy. With a copy count of 3, printText is
                // called three times; with 0 or less, nothing is sent, yet true is still returned.
                print.printText(printList, LklPrinterServiceHolder.printerCallback);
            }
            // True only means every printText call was dispatched without a RemoteException; the
            // printer's own outcome is reported to the shared printerCallback.
            return true;
        } catch (RemoteException e) {
            // Only RemoteException is caught; any other exception thrown while building or
            // printing reaches the caller.
            System.out.println("获取拉卡拉打印管理服务异常");
            return false;
        }
    }

    //打印消费凭证
    public static boolean printSalesBill(Context context, SpxsPrintBills printBill) {
        //需要打印的张数
        int printPageNum=(Integer) SpUtils.getValue(context,"printInfo","printSpendingBillsPageNum",1);
        //打印抬头和脚部的内容
        String printTouBuBill = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo","");
        String printJiaoBuBill = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo","");
        //打印小票
        try {
            AidlPrinter print = AidlPrinter.Stub.asInterface(LklPrinterServiceHolder.printerService.getSubBinder());
            List<PrintItemObj> printList=new ArrayList<PrintItemObj>();
            // Same layout as the return voucher, apart from the title, the warehouse label
            // (outgoing instead of incoming) and the section heading.
            printList.add(new PrintItemObj("商品销售",12,false, PrintItemObj.ALIGN.CENTER,false,false,35));
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            if(!printTouBuBill.isEmpty()){
                printList.add(new PrintItemObj(printTouBuBill));
            }
            if (!TextUtils.isEmpty(printBill.getDjbh()))
                printList.add(new PrintItemObj("单据编号:" + printBill.getDjbh()));
            if (!TextUtils.isEmpty(printBill.getDjsj()))
                printList.add(new PrintItemObj("单据时间:" + printBill.getDjsj()));
            if (!TextUtils.isEmpty(printBill.getKhmc()))
                printList.add(new PrintItemObj("客户名称:" + printBill.getKhmc()));
            if(!TextUtils.isEmpty(printBill.getCkmc()))
                printList.add(new PrintItemObj("出货仓库:" + printBill.getCkmc()));
            printList.add(new PrintItemObj(PrintTemplate.getEqualLine()));
            printList.add(new PrintItemObj("消费明细", 12, false, PrintItemObj.ALIGN.LEFT, false, false, 32));
            printList.add(new PrintItemObj(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", false)));
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            if(printBill.getListYdxm()!=null){
                for (YdxmBean yd : printBill.getListYdxm()) {
                    String product = yd.getYdsp_Name() + "(" + yd.getYdsp_Gg() + ")";
                    String quantity = NumberStringUtil.normalizeNumber(yd.getYdsp_Sl()) + yd.getYdsp_Dw();
                    String price = NumberStringUtil.normalizeNumber(yd.getYdsp_Dj());
                    String amount = NumberStringUtil.normalizeNumber(yd.getYdsp_Ze());
                    printList.add(new PrintItemObj(PrintTemplate.formatRow(product, quantity, price, amount, false)));
                }
            }
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            if (!TextUtils.isEmpty(printBill.getYsje()))
                printList.add(new PrintItemObj("应收金额:" + printBill.getYsje()));
            if(!TextUtils.isEmpty(printBill.getSsje()))
                printList.add(new PrintItemObj("实收金额:" + printBill.getSsje()));
            if(!TextUtils.isEmpty(printBill.getYhje()))
                printList.add(new PrintItemObj("优惠金额:" + printBill.getYhje()));
            if(!TextUtils.isEmpty(printBill.getCzy()))
                printList.add(new PrintItemObj("操作员:" +printBill.getCzy() ));
            if(!printJiaoBuBill.isEmpty()){
                printList.add(new PrintItemObj(printJiaoBuBill));
            }
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            printList.add(new PrintItemObj(""));
            //循环打印到设置的张数
            for (int i=0 ;i<printPageNum;i++) {
                // Copies are sent back to back from the one list built above, as in the return
                // voucher.
                print.printText(printList, LklPrinterServiceHolder.printerCallback);
            }
            return true;
        } catch (RemoteException e) {
            System.out.println("获取拉卡拉打印管理服务异常");
            return false;
        }
    }

    //打印订单账单
    public static boolean printOrderBill(Context context, CxXthdBean cxXthd, ArrayList<CxXthdmxBean> cxXthdmx) {
        //需要打印的张数
        int printPageNum=(Integer) SpUtils.getValue(context,"printInfo","printSpendingBillsPageNum",1);

        //打印抬头和脚部的内容
        String printTouBuBill = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo","");
        String printJiaoBuBill = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo","");
        //打印小票
        try {
            // Binding happens before the title is chosen, so a RemoteException from getSubBinder
            // stops the method before any line is built.
            AidlPrinter print = AidlPrinter.Stub.asInterface(LklPrinterServiceHolder.printerService.getSubBinder());
            String bill_title="";
            // The title is picked by ID prefix, checked in the order CK, LS, XT; for example, ID
            // "LS1001" gets xthd_title_ls. An ID with none of these prefixes falls back to the
            // status field: "1" gives xthd_title_state1 and anything else gives xthd_title_other.
            if(cxXthd.getXthd_ID().startsWith("CK"))
                bill_title=context.getString(R.string.xthd_title_ck);
            else if(cxXthd.getXthd_ID().startsWith("LS"))
                bill_title=context.getString(R.string.xthd_title_ls);
            else if(cxXthd.getXthd_ID().startsWith("XT"))
                bill_title=context.getString(R.string.xthd_title_xt);
            else
                bill_title=cxXthd.getXthd_Djzt().equals("1")?context.getString(R.string.xthd_title_state1):context.getString(R.string.xthd_title_other);
            List<PrintItemObj> printList=new ArrayList<PrintItemObj>();
            // Unlike the two vouchers, this title is left-aligned and uses the same settings as
            // the section headings.
            printList.add(new PrintItemObj(bill_title,12,false, PrintItemObj.ALIGN.LEFT,false,false,32));
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            if(!printTouBuBill.isEmpty()){
                printList.add(new PrintItemObj(printTouBuBill));
            }
            if (!TextUtils.isEmpty(cxXthd.getXthd_ID()))
                printList.add(new PrintItemObj("单据编号:" + cxXthd.getXthd_ID()));
            if (!TextUtils.isEmpty(cxXthd.getXthd_DateTime()))
                printList.add(new PrintItemObj("单据时间:" + cxXthd.getXthd_DateTime()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_CkName()))
                printList.add(new PrintItemObj("仓库名称:" + cxXthd.getXthd_CkName()));
            if (!TextUtils.isEmpty(cxXthd.getXthd_KhName()))
                printList.add(new PrintItemObj("客户名称:" + cxXthd.getXthd_KhName()));
            // Money summary lines, including prepayment deducted and amount owed, come before the
            // detail table here, and each is skipped when empty.
            if (!TextUtils.isEmpty(cxXthd.getXthd_Ysje()))
                printList.add(new PrintItemObj("应收金额:" + cxXthd.getXthd_Ysje()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_Ssje()))
                printList.add(new PrintItemObj("实收金额:" + cxXthd.getXthd_Ssje()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_Yhje()))
                printList.add(new PrintItemObj("优惠金额:" + cxXthd.getXthd_Yhje()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_Yfkje()))
                printList.add(new PrintItemObj("预付款扣除:" + cxXthd.getXthd_Yfkje()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_Qkje()))
                printList.add(new PrintItemObj("欠款金额:" + cxXthd.getXthd_Qkje()));
            printList.add(new PrintItemObj(PrintTemplate.getEqualLine()));
            printList.add(new PrintItemObj("账单明细", 12, false, PrintItemObj.ALIGN.LEFT, false, false, 32));
            printList.add(new PrintItemObj(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", false)));
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            // Detail rows come from the separate cxXthdmx list, not from the header bean; a null
            // list leaves the table empty.
            if(cxXthdmx!=null){
                for (CxXthdmxBean cxmx : cxXthdmx) {
                    // The parenthesised part here is the TUnit field, and the quantity suffix is
                    // the Unit field.
                    String product = cxmx.getXthdmx_Name() + "(" + cxmx.getXthdmx_TUnit() + ")";
                    String quantity = NumberStringUtil.normalizeNumber(cxmx.getXthdmx_SL()) + cxmx.getXthdmx_Unit();
                    String price = NumberStringUtil.normalizeNumber(cxmx.getXthdmx_DJ());
                    String amount = NumberStringUtil.normalizeNumber(cxmx.getXthdmx_Zje());
                    printList.add(new PrintItemObj(PrintTemplate.formatRow(product, quantity, price, amount, false)));
                }
            }
            printList.add(new PrintItemObj(PrintTemplate.getDashLine()));
            // After the table, the payment method and the per-method amounts (cash, stored-value
            // card, credit card, voucher) print, followed by the handler, invoice number and
            // remark.
            if (!TextUtils.isEmpty(cxXthd.getXthd_Fkfs()))
                printList.add(new PrintItemObj("付款方式:" + cxXthd.getXthd_Fkfs()));
            if (!TextUtils.isEmpty(cxXthd.getXthd_FKXj()))
                printList.add(new PrintItemObj("现金:" + cxXthd.getXthd_FKXj()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_FKCzk()))
                printList.add(new PrintItemObj("储值卡:" + cxXthd.getXthd_FKCzk()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_FkXyk()))
                printList.add(new PrintItemObj("信用卡:" + cxXthd.getXthd_FkXyk()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_FKDjq()))
                printList.add(new PrintItemObj("代金券:" + cxXthd.getXthd_FKDjq()));
            if(!TextUtils.isEmpty(cxXthd.getXthd_Jsr()))
                printList.add(new PrintItemObj("经办人:" +cxXthd.getXthd_Jsr() ));
            if(!TextUtils.isEmpty(cxXthd.getXthd_FP()))
                printList.add(new PrintItemObj("发票号:" +cxXthd.getXthd_FP() ));
            if(!TextUtils.isEmpty(cxXthd.getXthd_Bz()))
                printList.add(new PrintItemObj("备注:" +cxXthd.getXthd_Bz() ));
            if(!printJiaoBuBill.isEmpty()){
                printList.add(new PrintItemObj(printJiaoBuBill));
            }
            // Four carriage-return items add the trailing blank space on this bill, rather than
            // the five empty strings the voucher methods use.
            printList.add(new PrintItemObj("\r"));
            printList.add(new PrintItemObj("\r"));
            printList.add(new PrintItemObj("\r"));
            printList.add(new PrintItemObj("\r"));
            //循环打印到设置的张数
            for (int i=0 ;i<printPageNum;i++) {
                // Each copy reuses the complete list, and the copy count comes from the same
                // preference key as the vouchers.
                print.printText(printList, LklPrinterServiceHolder.printerCallback);
            }
            return true;
        } catch (RemoteException e) {
            System.out.println("获取拉卡拉打印管理服务异常");
            return false;
        }
    }
}
