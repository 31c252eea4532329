/*
 * Formats sales receipts as plain text and sends them to the printer. Each public method reads the
 * same three print settings (copy count, header, footer) from the printInfo preferences. It then
 * appends a centred title, the header, the non-empty bill fields, an item table built with
 * PrintTemplate, totals and the footer into one StringBuffer. Finally it obtains a
 * PrinterConnection and submits one PrintJob per copy through the PrinterManager instance. The
 * methods share no state; they differ in title, field labels and section order.
 */
package com.ralbelix.Utils.Printer;

import android.content.Context;
import android.text.TextUtils;

import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.Models.SpxsPrintBills;
import com.ralbelix.Models.YdxmBean;
import com.ralbelix.R;
import com.ralbelix.util.NumberStringUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.util.printjob.PrintJob;
import com.ralbelix.util.printer.PrinterConnection;
import com.ralbelix.util.printer.PrinterConnectionFactory;
import com.ralbelix.util.printer.PrinterManager;

import java.util.ArrayList;

/**
 * 销售相关打印
 *
 */
public class SalesBillPrinter {

    /**
     * 打印销售退货
     *
     * @param context ： 上下文
     * @param data:   打印数据
     */
    public static boolean printSalesReturnBill(Context context, SpxsPrintBills data) {
        // Copy count, defaulting to 1 when unset; the cast requires the stored value to be an
        // Integer. All three methods read these same keys, so one setting controls every receipt
        // type here.
        int mPageNum = (int) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1);
        // Header and footer default to an empty string, so the isEmpty check below drops the
        // header line when nothing is configured.
        String mHeadInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo", "");
        String mFootInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo", "");
        StringBuffer p = new StringBuffer();
        p.append("\n");
        p.append(PrintTemplate.centerText("销售退货"));
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        if (!mHeadInfo.isEmpty()) {
            p.append(mHeadInfo);
            p.append("\n");
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing field drops its whole line,
        // label included.
        if (!TextUtils.isEmpty(data.getDjbh())) {
            p.append("单据编号:");
            p.append(data.getDjbh());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getDjsj())) {
            p.append("单据时间:");
            p.append(data.getDjsj());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getKhmc())) {
            p.append("客户名称:");
            p.append(data.getKhmc());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getCkmc())) {
            // The warehouse field is labelled as incoming here; printSalesBill gives the same
            // field an outgoing label.
            p.append("入货仓库:");
            p.append(data.getCkmc());
            p.append("\n");
        }

        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        // Only the return receipt adds an equal-sign rule under the dash rule before its detail
        // table.
        p.append(PrintTemplate.getEqualLine());
        p.append("\n");
        p.append("退货明细");
        p.append("\n");
        p.append(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", true));
        p.append(PrintTemplate.getDashLine());
        // A null list prints the table header and rules with no rows, exactly as an empty list
        // does.
        if (data.getListYdxm() != null) {
            for (int i = 0; i < data.getListYdxm().size(); i++) {
                YdxmBean ydxm = data.getListYdxm().get(i);
                // Each row is name(spec), quantity with its unit appended directly, unit price and
                // line total; for example, a normalized quantity of 3 with unit 件 shows as 3件. A
                // null name or spec concatenates as the text null, giving Name(null) in the first
                // column.
                p.append(PrintTemplate.formatRow(ydxm.getYdsp_Name() + "(" + ydxm.getYdsp_Gg() + ")", NumberStringUtil.normalizeNumber(ydxm.getYdsp_Sl()) + ydxm.getYdsp_Dw(), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Dj()), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Ze()), true));
            }
        }
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        if (!TextUtils.isEmpty(data.getYsje())) {
            p.append("应收金额:");
            p.append(data.getYsje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getSsje())) {
            p.append("实收金额:");
            p.append(data.getSsje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getYhje())) {
            p.append("优惠金额:");
            p.append(data.getYhje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getCzy())) {
            p.append("操作员:");
            p.append(data.getCzy());
            p.append("\n");
        }
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        p.append("\n");

        // The footer is appended even when empty, and the trailing newlines leave blank paper
        // after the last printed line.
        p.append(mFootInfo);
        p.append("\n");
        p.append("\n");
        p.append("\n");
        p.append("\n");

        String str = p.toString();
        // The manager is fetched before the connection check, so it is obtained even on the path
        // that returns false.
        PrinterManager printerManager = PrinterManager.getInstance(context, null);
        PrinterConnection printerConnection = PrinterConnectionFactory.createConnection(context);
        // With no connection nothing is printed and false is returned; this is the only false
        // result.
        if (printerConnection == null) {
            return false;
        }
        // The text is built once and turned into bytes again for each copy through a fresh
        // PrintJob, so an mPageNum of 2 submits the same receipt twice. A count of 0 or less
        // submits nothing yet still returns true. The outcome of print is not checked, so true
        // only means a connection was obtained.
        for (int i = 0; i < mPageNum; i++) {
            PrintJob job = new PrintJob();
            job.append(str);
            printerManager.print(printerConnection, job.toBytes());
        }

        return true;
    }

    /**
     * 打印商品销售
     *
     * @param context ： 上下文
     * @param data:   打印数据
     */
    public static boolean printSalesBill(Context context, SpxsPrintBills data) {
        // Reads the same copy count, header and footer settings as printSalesReturnBill, so both
        // receipts follow one configuration.
        int mPageNum = (int) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1);
        String mHeadInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo", "");
        String mFootInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo", "");
        StringBuffer p = new StringBuffer();
        p.append("\n");
        p.append(PrintTemplate.centerText("商品销售"));
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        if (!mHeadInfo.isEmpty()) {
            p.append(mHeadInfo);
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getDjbh())) {
            p.append("单据编号:");
            p.append(data.getDjbh());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getDjsj())) {
            p.append("单据时间:");
            p.append(data.getDjsj());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getKhmc())) {
            p.append("客户名称:");
            p.append(data.getKhmc());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getCkmc())) {
            // The outgoing warehouse label here is the only header field that differs from the
            // return receipt.
            p.append("出货仓库:");
            p.append(data.getCkmc());
            p.append("\n");
        }

        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        p.append("消费明细");
        p.append("\n");
        p.append(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", true));
        p.append(PrintTemplate.getDashLine());
        if (data.getListYdxm() != null) {
            for (int i = 0; i < data.getListYdxm().size(); i++) {
                YdxmBean ydxm = data.getListYdxm().get(i);
                // Rows use the same columns and concatenation as the return receipt, including the
                // text null for a missing name or spec.
                p.append(PrintTemplate.formatRow(ydxm.getYdsp_Name() + "(" + ydxm.getYdsp_Gg() + ")", NumberStringUtil.normalizeNumber(ydxm.getYdsp_Sl()) + ydxm.getYdsp_Dw(), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Dj()), NumberStringUtil.normalizeNumber(ydxm.getYdsp_Ze()), true));
            }
        }
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        if (!TextUtils.isEmpty(data.getYsje())) {
            p.append("应收金额:");
            p.append(data.getYsje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getSsje())) {
            p.append("实收金额:");
            p.append(data.getSsje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getYhje())) {
            p.append("优惠金额:");
            p.append(data.getYhje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(data.getCzy())) {
            p.append("操作员:");
            p.append(data.getCzy());
            p.append("\n");
        }

        // Unlike the other two receipts, there is no closing dash rule after the totals; a single
        // blank line separates them from the footer.
        p.append("\n");

        p.append(mFootInfo);
        p.append("\n");
        p.append("\n");
        p.append("\n");
        p.append("\n");

        String str = p.toString();
        PrinterManager printerManager = PrinterManager.getInstance(context, null);
        PrinterConnection printerConnection = PrinterConnectionFactory.createConnection(context);
        if (printerConnection == null) {
            return false;
        }
        // Same copy loop as the return receipt: a count of zero prints nothing, and true is
        // returned once a connection exists.
        for (int i = 0; i < mPageNum; i++) {
            PrintJob job = new PrintJob();
            job.append(str);
            printerManager.print(printerConnection, job.toBytes());
        }

        return true;
    }

    /**
     * 打印账单
     */
    public static boolean printOrderBill(Context context, CxXthdBean xthdmaster, ArrayList<CxXthdmxBean> xthddetaillist) {
        int mPageNum = (int) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1);
        String mHeadInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsHeadInfo", "");
        String mFootInfo = (String) SpUtils.getValue(context, "printInfo", "printSpendingBillsFootInfo", "");
        // Empty until the prefix checks below assign one of the string resources.
        String title = "";

        // The title is chosen by bill ID prefix, tested in the order CK, LS, XT; for example, an
        // ID of LS0012 takes R.string.zhenger. getXthd_ID() is dereferenced here before the
        // isEmpty check further down, so the ID must be non-null for this method.
        if (xthdmaster.getXthd_ID().startsWith("CK")) {
            title = context.getString(R.string.dingdan);
        } else if (xthdmaster.getXthd_ID().startsWith("LS")) {
            title = context.getString(R.string.zhenger);
        } else if (xthdmaster.getXthd_ID().startsWith("XT")) {
            title = context.getString(R.string.dianmian);
        } else {
            // IDs with none of the three prefixes fall back to the status field: "1" selects
            // R.string.jiezhang and any other value selects R.string.xiaoshou. Djzt must be
            // non-null on this branch because equals is called on it.
            title = xthdmaster.getXthd_Djzt().equals("1") ? context.getString(R.string.jiezhang) : context.getString(R.string.xiaoshou);
        }

        StringBuffer p = new StringBuffer();
        p.append("\n");
        p.append(PrintTemplate.centerText(title));
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        if (!mHeadInfo.isEmpty()) {
            p.append(mHeadInfo);
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_ID())) {
            p.append("单据编号:");
            p.append(xthdmaster.getXthd_ID());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_DateTime())) {
            p.append("单据时间:");
            p.append(xthdmaster.getXthd_DateTime());
            p.append("\n");
        }
        //仓库名称
        if (!TextUtils.isEmpty(xthdmaster.getXthd_CkName())) {
            p.append("仓库名称:");
            p.append(xthdmaster.getXthd_CkName());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_KhName())) {
            p.append("客户名称:");
            p.append(xthdmaster.getXthd_KhName());
            p.append("\n");
        }
        // In this bill the amount lines come before the item table, while the payment breakdown
        // follows it.
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Ysje())) {
            p.append("应收金额:");
            p.append(xthdmaster.getXthd_Ysje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Ssje())) {
            p.append("实收金额:");
            p.append(xthdmaster.getXthd_Ssje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Yhje())) {
            p.append("优惠金额:");
            p.append(xthdmaster.getXthd_Yhje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Yfkje())) {
            p.append("预付款扣除:");
            p.append(xthdmaster.getXthd_Yfkje());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Qkje())) {
            p.append("欠款金额:");
            p.append(xthdmaster.getXthd_Qkje());
            p.append("\n");
        }
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        p.append("账单明细");
        p.append("\n");
        p.append(PrintTemplate.formatRow("项目(规格)", "数量", "单价", "金额", true));
        p.append(PrintTemplate.getDashLine());

        // Detail rows put the TUnit value in parentheses after the name, where the other receipts
        // put the spec. A null list prints only the header row and rules.
        if (xthddetaillist != null) {
            for (int i = 0; i < xthddetaillist.size(); i++) {
                CxXthdmxBean item = xthddetaillist.get(i);
                p.append(PrintTemplate.formatRow(item.getXthdmx_Name() + "(" + item.getXthdmx_TUnit() + ")", NumberStringUtil.normalizeNumber(item.getXthdmx_SL()) + item.getXthdmx_Unit(), NumberStringUtil.normalizeNumber(item.getXthdmx_DJ()), NumberStringUtil.normalizeNumber(item.getXthdmx_Zje()), true));
            }
        }
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        // Each tender line is tested on its own, so only the payment amounts that are non-empty
        // appear.
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Fkfs())) {
            p.append("付款方式:");
            p.append(xthdmaster.getXthd_Fkfs());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_FKXj())) {
            p.append("现金:");
            p.append(xthdmaster.getXthd_FKXj());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_FKCzk())) {
            p.append("储值卡:");
            p.append(xthdmaster.getXthd_FKCzk());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_FkXyk())) {
            p.append("信用卡:");
            p.append(xthdmaster.getXthd_FkXyk());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_FKDjq())) {
            p.append("代金券:");
            p.append(xthdmaster.getXthd_FKDjq());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Jsr())) {
            p.append("经办人:");
            p.append(xthdmaster.getXthd_Jsr());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_FP())) {
            p.append("发票号:");
            p.append(xthdmaster.getXthd_FP());
            p.append("\n");
        }
        if (!TextUtils.isEmpty(xthdmaster.getXthd_Bz())) {
            p.append("备注:");
            p.append(xthdmaster.getXthd_Bz());
            p.append("\n");
        }
        p.append(PrintTemplate.getDashLine());
        p.append("\n");
        p.append("\n");

        p.append(mFootInfo);
        p.append("\n");
        p.append("\n");
        p.append("\n");
        p.append("\n");

        String str = p.toString();
        PrinterManager printerManager = PrinterManager.getInstance(context, null);
        PrinterConnection printerConnection = PrinterConnectionFactory.createConnection(context);
        if (printerConnection == null) {
            return false;
        }
        // Copies are submitted the same way as in the other two methods, with the same handling of
        // a zero count and an unchecked print outcome.
        for (int i = 0; i < mPageNum; i++) {
            PrintJob job = new PrintJob();
            job.append(str);
            printerManager.print(printerConnection, job.toBytes());
        }

        return true;
    }
}
