/*
 * Numeric input filter that builds on the digits-and-single-decimal-point filtering of
 * DigitsKeyListener. It also turns a leading "." into "0.", blocks digits after a lone "0", and
 * rejects any edit that would leave more than decimalPlaces digits after the point.
 */
package com.ralbelix.input;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 限制小数位数的数字输入
 */
public class DecimalKeyListener extends DigitsKeyListener {
    private int decimalPlaces = 2;//default

    public DecimalKeyListener() {
        super(false, true);
    }

    public DecimalKeyListener setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // When the parent filter altered the input, continue with its output as the whole source
        // range.
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        if (len == 0) {
            return source;
        }

        if (source.toString().equals(".") && dstart == 0)
            return "0.";

        // When the field holds only "0", anything but "." is rejected, so text like "05" cannot
        // form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        // When the point already sits before the insertion position, the count is dest length
        // minus the point position, plus the new length. With dest "1.2" and 2 places, typing "3"
        // gives 3-2+1=2 and is accepted, while a further "4" gives 3 and is rejected.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return (dlen - (i + 1) + len > decimalPlaces) ? ""
                        : new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // Digits after dend in dest plus digits after the new point must fit. Inserting
                // "." into "12345" at position 2 gives 3 decimals, which exceeds 2, so it is
                // rejected.
                if ((dlen - dend) + (end - (i + 1)) > decimalPlaces) {
                    return "";
                } else {
                    break;
                }
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }

}
