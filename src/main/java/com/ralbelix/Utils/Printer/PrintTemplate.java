/*
 * Builds plain-text receipt lines for a print width of 32, measuring text in GB2312 bytes, where a
 * Chinese character counts two columns and an ASCII character one. Separator, centering and
 * right-align helpers pad with spaces against that width. formatRow splits a goods row into
 * columns of 12, 6, 6 and 8 bytes, which add up to 32. fillColumn and fillColumnWrapped each write
 * one slice of a value and return the part that did not fit, and formatRow keeps calling them
 * until every column has run out.
 */
package com.ralbelix.Utils.Printer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ralbelix.util.AppInfo;

import java.nio.charset.Charset;

public class PrintTemplate {
    static String getDashLine() {
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<32;i++){
            sb.append("-");
        }
        return sb.toString();
    }

    static String getEqualLine() {
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<32;i++){
            sb.append("=");
        }
        return sb.toString();
    }

    /**
     * 获取字符串的GB2312字节长度，中文占两个字节,英文数字占一个字节
     *
     * @param value 指定的字符串
     * @return 字符串的字节长度
     */
    @SuppressLint("NewApi")
    private static int getGbkLength(String value) {
        int valueLength = 0;
        // A null value counts as width 0, so callers pad it as if it were empty.
        if (value != null) {
            valueLength = value.getBytes(Charset.forName("GB2312")).length;
        }
        return valueLength;
    }
    public static String centerText(String text){
        StringBuffer sb=new StringBuffer();
        // Pads (32 - width) / 2 spaces, rounding down, so a 7-byte text gets 12 spaces. Text of 32
        // bytes or more gets no padding and is not cut.
        for(int i=0;i<(32-getGbkLength(text))/2;i++){
            sb.append(" ");
        }
        sb.append(text);
        return sb.toString()+"\n";
    }

    public static String alignRight(String text){
        StringBuffer sb=new StringBuffer();
        // A 10-byte text gets 22 leading spaces so that it ends at column 32.
        for(int i=0;i<32-getGbkLength(text);i++){
            sb.append(" ");
        }
        sb.append(text);
        return sb.toString()+"\n";
    }
    public static String formatRow(String product, String price, String quantity, String amount,boolean lineFeed) {
        StringBuffer stringBuilder = new StringBuffer();
        // The first pass always runs, so a row whose values are all empty still emits 32 spaces.
        product = fillColumnWrapped(12, stringBuilder, product);
        price = fillColumn(6, stringBuilder, price);
        quantity = fillColumn(6, stringBuilder, quantity);
        amount = fillColumn(8, stringBuilder, amount);
        if(lineFeed)stringBuilder.append("\n");
        // The non-short-circuit | tests all four remainders. Columns that are already used up are
        // written as blanks until every remainder is empty.
        while (!TextUtils.isEmpty(product) | !TextUtils.isEmpty(price) | !TextUtils.isEmpty(quantity) | !TextUtils.isEmpty(amount)) {
            product = fillColumnWrapped(12, stringBuilder, product);
            price = fillColumn(6, stringBuilder, price);
            quantity = fillColumn(6, stringBuilder, quantity);
            amount = fillColumn(8, stringBuilder, amount);
            if(lineFeed)stringBuilder.append("\n");
        }
        return stringBuilder.toString();

    }
    /**
     * Text longer than limit is cut before the character that would pass limit bytes, and the rest
     * is returned for the next row. Shorter text is right-aligned by leading spaces, and "" is
     * returned.
     */
    public static String fillColumn(int limit, StringBuffer stringBuilder, String s) {
        int sLength = getGbkLength(s);
        if (sLength > limit) {
            int end = s.length();
            // Drops one char at a time from the end until the prefix fits. With limit 6, "单价合计" (8
            // bytes) keeps "单价合" and returns "计".
            while (getGbkLength(s.substring(0, end)) > limit) {
                end--;
            }
            // A cut can fall one byte short. For example, "a单价合" at limit 6 keeps "a单价" (5 bytes),
            // which is padded by one space.
            for (int i = getGbkLength(s.substring(0, end)); i < limit; i++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(s.substring(0, end));
            return s.substring(end);
        } else {
            for (int i = 0; i < limit - sLength; i++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(s);
            return "";
        }
    }

    private static String fillColumnWrapped(int limit, StringBuffer stringBuilder, String s) {
        int sLength = getGbkLength(s);
        if (sLength > limit) {
            // Adds up per-char byte counts until the total passes 32, then writes the bytes before
            // that char, pads them to 32 and returns the rest. A 40-byte ASCII name writes 32
            // bytes and returns 8. If a two-byte char would straddle byte 32, only 31 bytes are
            // written, plus one space.
            if (sLength > 32) {
                int counter = 0;
                for (int i = 0; i < s.length(); i++) {
                    String element = String.valueOf(s.charAt(i));
                    byte[] elementBytes = element.getBytes(Charset.forName("GB2312"));
                    counter = counter + elementBytes.length;
                    if (counter > 32) {
                        byte[] products = new byte[counter - elementBytes.length];
                        System.arraycopy(s.getBytes(Charset.forName("GB2312")), 0, products, 0, counter - elementBytes.length);
                        stringBuilder.append(new String(products, Charset.forName("GB2312")));
                        //fill with spaces
                        for (int j = 0; j < 32 - counter + elementBytes.length; j++) {
                            stringBuilder.append(" ");
                        }
                        byte[] surplus = new byte[sLength - counter + elementBytes.length];
                        System.arraycopy(s.getBytes(Charset.forName("GB2312")), products.length, surplus, 0, sLength - counter + elementBytes.length);
                        return new String(surplus, Charset.forName("GB2312"));
                    }
                }
            } else {
                // A name of 13 to 32 bytes is written whole and padded to 32 plus 12 more spaces,
                // so this pass's other columns begin 12 columns into the next 32-byte line. A
                // 20-byte name gets 24 spaces.
                stringBuilder.append(s);
                for (int i = 0; i < 32 - sLength + limit; i++) {
                    stringBuilder.append(" ");
                }
            }
            return "";
        } else {
            stringBuilder.append(s);
            for (int i = 0; i < limit - sLength; i++) {
                stringBuilder.append(" ");
            }
            return "";
        }
    }

    /**
     * 生成测试数据
     */
    public static String buildTestPrintText(Context context) {
        // centerText and alignRight already end in a newline, so each extra "\n" adds a blank
        // line.
        StringBuffer sb=new StringBuffer();


        sb.append(PrintTemplate.centerText("欢迎使用"+ AppInfo.getAppName(context))).append("\n");
        sb.append(PrintTemplate.getDashLine());
        sb.append("看到这行文字，说明您已经成功连接打印机。").append("\n").append("\n");
        sb.append("现在即可进行收款并使用打印功能，祝您生意兴旺!").append("\n").append("\n");
        sb.append(alignRight("官网:www.shop.example"));
        sb.append(alignRight("----测试打印----")).append("\n").append("\n").append("\n");
        return sb.toString();
    }
}
