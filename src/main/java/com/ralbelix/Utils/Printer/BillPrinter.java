/*
 * Builds plain-text slips for a sales return, a sale and an account bill, then sends them to a
 * Bluetooth printer. Each public method reads a copy count, a header and a footer from the
 * "printInfo" settings. It then fills a StringBuffer from top to bottom with labelled header
 * fields, a four-column detail table built with PrintTemplate, totals and the footer, and only
 * then prints. The finished text is sent once per copy, each send placed between sendCommand(6)
 * and sendCommand(5). The methods are static and share no state; each works only from its
 * arguments and the stored settings.
 */
package com.ralbelix.Utils.Printer;

import android.content.Context;
import android.text.TextUtils;

import com.ralbelix.R;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.util.NumberStringUtil;
import com.ralbelix.util.SpUtils;

import java.util.ArrayList;

/**
 *  打印单据
 */
public class BillPrinter {

    /**
     * Prints a sales return slip from dpxsbean and returns the result of the last printText call.
     * The layout matches printSalesBill except for the title, the warehouse label and the detail
     * heading, and this slip leaves two blank lines before the footer instead of one.
     */
    public static boolean printReturnBill(Context context, SpxsPrintBills dpxsbean){

        // All three methods read the same "printSpendingBills" keys, so the copy count, header and
        // footer are shared by every bill type.
        int pagenum = (int) SpUtils.getValue(context,"printInfo","printSpendingBillsPageNum", 1);
        String headInfo = (String) SpUtils.getValue(context,"printInfo","printSpendingBillsHeadInfo", "");
        String footInfo = (String) SpUtils.getValue(context,"printInfo","printSpendingBillsFootInfo", "");

        // The whole slip is assembled in memory first, so every copy prints identical text.
        StringBuffer builder = new StringBuffer();
        builder.append("\n");
        builder.append(PrintTemplate.centerText("销售退货"));
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        // An empty header adds nothing, not even a blank line. The footer has no such check, so an
        // empty footer still leaves its surrounding blank lines.
        if(!headInfo.isEmpty()){
            builder.append(headInfo);
            builder.append("\n");
        }

        // TextUtils.isEmpty is true for null or "", so a missing field drops its whole labelled
        // line rather than printing the label alone.
        if(!TextUtils.isEmpty(dpxsbean.getDjbh())) {
            builder.append("单据编号:");
            builder.append(dpxsbean.getDjbh());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getDjsj())) {
            builder.append("单据时间:");
            builder.append(dpxsbean.getDjsj());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getKhmc())) {
            builder.append("客户名称:");
            builder.append(dpxsbean.getKhmc());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getCkmc())) {
            builder.append("入货仓库:");
            builder.append(dpxsbean.getCkmc());
            builder.append("\n");
        }
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        builder.append("退货明细");
        builder.append("\n");
        // The column header row goes through the same formatRow call, with the same trailing true,
        // as the item rows below it.
        builder.append(PrintTemplate.formatRow("项目(规格)","数量","单价","金额",true));
        builder.append(PrintTemplate.getDashLine());
        // A null item list prints the table header and two dash lines with no rows between them.
        if(dpxsbean.getListYdxm()!=null){
            for (YdxmBean ydxm : dpxsbean.getListYdxm()){
                // The first column is the name with the spec in parentheses: name "Cola" and spec
                // "500ml" give "Cola(500ml)". The unit follows the normalized quantity with no
                // space, so a quantity of "2" and unit "box" give "2box".
                builder.append(PrintTemplate.formatRow(ydxm.getYdsp_Name()+"("+ydxm.getYdsp_Gg()+")", NumberStringUtil.normalizeNumber(ydxm.getYdsp_Sl())+ydxm.getYdsp_Dw(), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Dj()), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Ze()),true));
            }
        }
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        // The totals are printed as the bean's raw strings, without the normalizeNumber step
        // applied to the item columns.
        if(!TextUtils.isEmpty(dpxsbean.getYsje())) {
            builder.append("应收金额:");
            builder.append(dpxsbean.getYsje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getSsje())) {
            builder.append("实收金额:");
            builder.append(dpxsbean.getSsje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getYhje())) {
            builder.append("优惠金额:");
            builder.append(dpxsbean.getYhje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getCzy())) {
            builder.append("操作员:");
            builder.append(dpxsbean.getCzy());
            builder.append("\n");
        }
        builder.append("\n");
        builder.append("\n");
        builder.append(footInfo);
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");

        // This stays false if the loop never runs, so a stored copy count of 0 or less prints
        // nothing and returns false.
        boolean result = false;

        for (int i = 0;i<pagenum;i++){
            com.ralbelix.util.bluetooth.BluetoothUtils.sendCommand(6);
            // Result is overwritten on each copy, so only the last copy decides the return value.
            // With 3 copies where the first two fail and the third succeeds, the method returns
            // true.
            result = com.ralbelix.util.bluetooth.BluetoothUtils.printText(builder.toString());
            com.ralbelix.util.bluetooth.BluetoothUtils.sendCommand(5);
        }

        return result;
    }

    /**
     * Prints a sales slip from dpxsbean, with the same flow, settings keys and return rule as
     * printReturnBill.
     */
    public static boolean printSalesBill(Context context,SpxsPrintBills dpxsbean){

        int pagenum = (int) SpUtils.getValue(context,"printInfo","printSpendingBillsPageNum", 1);
        String headInfo = (String) SpUtils.getValue(context,"printInfo","printSpendingBillsHeadInfo", "");
        String footInfo = (String) SpUtils.getValue(context,"printInfo","printSpendingBillsFootInfo", "");

        StringBuffer builder = new StringBuffer();
        builder.append("\n");
        builder.append(PrintTemplate.centerText("商品销售"));
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        if(!headInfo.isEmpty()){
            builder.append(headInfo);
            builder.append("\n");
        }

        if(!TextUtils.isEmpty(dpxsbean.getDjbh())) {
            builder.append("单据编号:");
            builder.append(dpxsbean.getDjbh());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getDjsj())) {
            builder.append("单据时间:");
            builder.append(dpxsbean.getDjsj());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getKhmc())) {
            builder.append("客户名称:");
            builder.append(dpxsbean.getKhmc());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getCkmc())) {
            // Both slips print the same getCkmc field, but this one labels it as the outgoing
            // warehouse and the return slip labels it as the receiving warehouse.
            builder.append("出货仓库:");
            builder.append(dpxsbean.getCkmc());
            builder.append("\n");
        }
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        builder.append("消费明细");
        builder.append("\n");
        builder.append(PrintTemplate.formatRow("项目(规格)","数量","单价","金额",true));
        builder.append(PrintTemplate.getDashLine());
        if(dpxsbean.getListYdxm()!=null){
            for (YdxmBean ydxm : dpxsbean.getListYdxm()){
                builder.append(PrintTemplate.formatRow(ydxm.getYdsp_Name()+"("+ydxm.getYdsp_Gg()+")", (NumberStringUtil.normalizeNumber(ydxm.getYdsp_Sl()))+ydxm.getYdsp_Dw(), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Dj()), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Ze()),true));
            }
        }
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        if(!TextUtils.isEmpty(dpxsbean.getYsje())) {
            builder.append("应收金额:");
            builder.append(dpxsbean.getYsje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getSsje())) {
            builder.append("实收金额:");
            builder.append(dpxsbean.getSsje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getYhje())) {
            builder.append("优惠金额:");
            builder.append(dpxsbean.getYhje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(dpxsbean.getCzy())) {
            builder.append("操作员:");
            builder.append(dpxsbean.getCzy());
            builder.append("\n");
        }
        // Only one blank line comes before the footer here, so a sales slip is one line shorter
        // than a return slip with the same content.
        builder.append("\n");
        builder.append(footInfo);
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");

        boolean result = false;

        for (int i = 0;i<pagenum;i++){
            com.ralbelix.util.bluetooth.BluetoothUtils.sendCommand(6);
            result = com.ralbelix.util.bluetooth.BluetoothUtils.printText(builder.toString());
            com.ralbelix.util.bluetooth.BluetoothUtils.sendCommand(5);
        }

        return result;
    }

    /**
     * Prints a bill from a header bean and its detail rows. The title depends on the bill number.
     * Amounts and balances come before the item table; payment channels, handler, invoice and
     * remark follow it. mCxXthdBean and its ID must be non-null, because startsWith is called on
     * the ID before any emptiness check. Like the other methods, it returns the last copy's
     * printText result.
     */
    public static boolean printAccountBill(Context context, CxXthdBean mCxXthdBean, ArrayList<CxXthdmxBean> mListCxXthdmxBean){

        int pagenum = (int) SpUtils.getValue(context,"printInfo","printSpendingBillsPageNum", 1);
        String headInfo = (String) SpUtils.getValue(context,"printInfo","printSpendingBillsHeadInfo", "");
        String footInfo = (String) SpUtils.getValue(context,"printInfo","printSpendingBillsFootInfo", "");

        // This initial value is always replaced by one of the four branches below.
        String title = "";

        // 标题取决于单据编号前缀
        if (mCxXthdBean.getXthd_ID().startsWith("CK")) {
            // Prefix tests are case-sensitive and run in the order CK, LS, XT, so the first match
            // wins. An ID such as "ck01" matches none of them and falls through to the status
            // test.
            title = context.getString(R.string.paySourceTitle);
        } else if (mCxXthdBean.getXthd_ID().startsWith("LS")) {
            title = context.getString(R.string.lsCzkXfBillDetailsTitle);
        } else if (mCxXthdBean.getXthd_ID().startsWith("XT")) {
            title = context.getString(R.string.gysPmntFlowDetailsTitle);
        } else {
            // For any other ID, only a status of exactly "1" selects the return title. Any other
            // status, including "", gets the ordinary bill title.
            title = mCxXthdBean.getXthd_Djzt().equals("1") ? context.getString(R.string.orderReturn) : context.getString(R.string.orderBill);
        }

        StringBuffer builder = new StringBuffer();
        builder.append("\n");
        builder.append(PrintTemplate.centerText(title));
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        if(!headInfo.isEmpty()){
            builder.append(headInfo);
            builder.append("\n");
        }

        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_ID())) {
            builder.append("单据编号:");
            builder.append(mCxXthdBean.getXthd_ID());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_DateTime())) {
            builder.append("单据时间:");
            builder.append(mCxXthdBean.getXthd_DateTime());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_CkName())) {
            builder.append("仓库名称:");
            builder.append(mCxXthdBean.getXthd_CkName());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_KhName())) {
            builder.append("客户名称:");
            builder.append(mCxXthdBean.getXthd_KhName());
            builder.append("\n");
        }
        // Receivable, received, discount, prepayment deduction and amount owed go in the header
        // block, above the detail table. The other two methods print their totals below the table
        // instead.
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Ysje())) {
            builder.append("应收金额:");
            builder.append(mCxXthdBean.getXthd_Ysje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Ssje())) {
            builder.append("实收金额:");
            builder.append(mCxXthdBean.getXthd_Ssje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Yhje())) {
            builder.append("优惠金额:");
            builder.append(mCxXthdBean.getXthd_Yhje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Yfkje())) {
            builder.append("预付款扣除:");
            builder.append(mCxXthdBean.getXthd_Yfkje());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Qkje())) {
            builder.append("欠款金额:");
            builder.append(mCxXthdBean.getXthd_Qkje());
            builder.append("\n");
        }
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        builder.append("账单明细");
        builder.append("\n");
        builder.append(PrintTemplate.formatRow("项目(规格)","数量","单价","金额",true));
        builder.append(PrintTemplate.getDashLine());
        // A null detail list leaves the table with its header and dash lines but no rows.
        if(mListCxXthdmxBean!=null){
            for (CxXthdmxBean ydxm : mListCxXthdmxBean){
                // The parentheses hold getXthdmx_TUnit rather than a spec, and getXthdmx_Unit is
                // appended to the quantity. For example, name "Cola", TUnit "box", quantity "2"
                // and unit "can" give "Cola(box)" and "2can".
                builder.append(PrintTemplate.formatRow(ydxm.getXthdmx_Name()+"("+ydxm.getXthdmx_TUnit()+")", (NumberStringUtil.normalizeNumber(ydxm.getXthdmx_SL()))+ydxm.getXthdmx_Unit(), NumberStringUtil.normalizeNumber(ydxm.getXthdmx_DJ()), NumberStringUtil.normalizeNumber(ydxm.getXthdmx_Zje()),true));
            }
        }
        builder.append(PrintTemplate.getDashLine());
        builder.append("\n");
        // The payment method and each channel (cash, stored-value card, credit card, voucher)
        // print only when present. A bill with only the cash field filled shows just the cash line
        // under the method.
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Fkfs())) {
            builder.append("付款方式:");
            builder.append(mCxXthdBean.getXthd_Fkfs());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_FKXj())) {
            builder.append("现金:");
            builder.append(mCxXthdBean.getXthd_FKXj());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_FKCzk())) {
            builder.append("储值卡:");
            builder.append(mCxXthdBean.getXthd_FKCzk());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_FkXyk())) {
            builder.append("信用卡:");
            builder.append(mCxXthdBean.getXthd_FkXyk());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_FKDjq())) {
            builder.append("代金券:");
            builder.append(mCxXthdBean.getXthd_FKDjq());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Jsr())) {
            builder.append("经办人:");
            builder.append(mCxXthdBean.getXthd_Jsr());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_FP())) {
            builder.append("发票号:");
            builder.append(mCxXthdBean.getXthd_FP());
            builder.append("\n");
        }
        if(!TextUtils.isEmpty(mCxXthdBean.getXthd_Bz())) {
            builder.append("备注:");
            builder.append(mCxXthdBean.getXthd_Bz());
            builder.append("\n");
        }
        // Two blank lines come before the footer and four after, matching the return slip.
        builder.append("\n");
        builder.append("\n");
        builder.append(footInfo);
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");

        boolean result = false;

        // The copy loop is the same as in the other methods: the same stored count, the same
        // command pair around each send, and the last result wins.
        for (int i = 0;i<pagenum;i++){
            com.ralbelix.util.bluetooth.BluetoothUtils.sendCommand(6);
            result = com.ralbelix.util.bluetooth.BluetoothUtils.printText(builder.toString());
            com.ralbelix.util.bluetooth.BluetoothUtils.sendCommand(5);
        }

        return result;
    }

    }
